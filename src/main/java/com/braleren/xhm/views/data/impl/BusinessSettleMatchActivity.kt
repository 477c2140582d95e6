/*
 * Hosts BusinessSettleMatchFragment in R.id.content under a top bar whose left item closes the
 * screen. The presenter's loading and failure callbacks map to the base progress dialog and a
 * toast.
 */
package com.braleren.xhm.views.data.impl

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.braleren.xhm.R
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.BusinessSettleMatchPresenter
import com.braleren.xhm.views.data.IBusinessSettleMatchView

import kotterknife.bindView

class BusinessSettleMatchActivity : MvpActivity<BusinessSettleMatchPresenter>(), IBusinessSettleMatchView {

    /**
     * Bound lazily by kotterknife on first access, so it is read only after setContentView in
     * onCreate.
     */
    val tvNavLeft : TextView by bindView(R.id.tvNavLeft)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_business_settle_match)

        initTopNaviBar()
        // The fragment is added on first creation only; after recreation the restored
        // fragment stays in R.id.content.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.content,BusinessSettleMatchFragment
                    .newInstance("","")).commit()
        }
    }

    private fun initTopNaviBar() {
        tvNavLeft.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                finish()
            }
        })
    }

    override fun createPresenter(): BusinessSettleMatchPresenter {
       return BusinessSettleMatchPresenter(this)
    }

    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        dismissProgress()
    }

    override fun getDataFail(msg: String?) {
        toastShow(msg)
    }

}
