/*
 * Shows a department list screen for the stored user. On creation it loads the layout and, with no
 * stored user, calls toLogin; otherwise it puts a ServiceDptListFragment into the content
 * container. Tapping the left navigation text closes the screen.
 */
package com.braleren.xhm.views.person.impl

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import android.widget.TextView

import com.braleren.xhm.R
import com.braleren.xhm.bean.LoginRes
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.UselessPresenter
import com.braleren.xhm.utils.ConstantXhm
import com.braleren.xhm.views.IUselessView

import kotterknife.bindView

class MyDepartmentActivity : MvpActivity<UselessPresenter>(), IUselessView,
        View.OnClickListener {

    val tvNavLeft: TextView by bindView(R.id.tvNavLeft)
    val tvNavRight: TextView by bindView(R.id.tvNavRight)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_department)
        val userBean: LoginRes.UserBean? = ConstantXhm.userBean
        if (userBean == null) {
            toLogin()
        } else {
            // The flag is true only when personnel_type equals "4"; Kotlin's == is null-safe, so a
            // null type gives false.
            switchFragment(ServiceDptListFragment.newInstance("4" == userBean.personnel_type, ""))
        }
        // This runs even after toLogin.
        tvNavLeft.setOnClickListener(this)

    }

    /**
     * replace removes any fragment already in R.id.content before adding the new one.
     */
    private fun switchFragment(to: Fragment) {
        supportFragmentManager
                .beginTransaction()
                ?.replace(R.id.content, to)?.commit()
    }

    override fun createPresenter(): UselessPresenter {
        return UselessPresenter(this)
    }

    /**
     * Every registered view finishes the activity, and only tvNavLeft is registered.
     */
    override fun onClick(v: View?) {
        finish()
    }

}
