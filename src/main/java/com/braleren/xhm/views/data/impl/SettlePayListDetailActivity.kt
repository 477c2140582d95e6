/*
 * Hosts the bill detail screen and chooses the fragment from the intent's "type". A type of 2
 * shows SettleListDetailFragment under a settlement title, and 1 shows PaymentListDetailFragment
 * under a payment-bill title. Any other value, including a missing extra read as -1, leaves the
 * content area empty.
 */
package com.braleren.xhm.views.data.impl

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import android.widget.TextView

import com.braleren.xhm.R
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.SettlePayListDetailPresenter
import com.braleren.xhm.views.data.ISettlePayListDetailView

import kotterknife.bindView

/**
 * 待结算账单
 */
class SettlePayListDetailActivity : MvpActivity<SettlePayListDetailPresenter>(), ISettlePayListDetailView, View.OnClickListener {
    val tvNavLeft by bindView<TextView>(R.id.tvNavLeft)
    val tvNavTitle by bindView<TextView>(R.id.tvNavTitle)
    var type = 2 //类型，1：缴费详情，2：账单详情

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settle_pay_list_detail)

        type = intent.getIntExtra("type",-1)
        initUI()
    }

    private fun initUI() {
        tvNavLeft.setOnClickListener(this)
        if (type == 2) {
            tvNavTitle.text = "结算单详情"
            switchFragment(SettleListDetailFragment.newInstance("",""))
        } else if (type == 1) {
            tvNavTitle.text = "缴费单详情"
            switchFragment(PaymentListDetailFragment.newInstance("",""))
        }
    }

    private fun switchFragment(to: Fragment) {
        // Runs once from initUI. Both fragments read their bill id from this activity's intent,
        // not from their arguments.
        supportFragmentManager.beginTransaction().replace(R.id.content, to).commit()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvNavLeft -> finish()
        }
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

    override fun createPresenter(): SettlePayListDetailPresenter {
        return SettlePayListDetailPresenter(this)
    }

}
