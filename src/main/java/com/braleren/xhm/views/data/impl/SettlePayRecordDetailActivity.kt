/*
 * Hosts SettlePayRecordDetailFragment, passing it the intent's isCrossOrder flag, and lets the
 * fragment set the title through OnLoadEndEvent on EventBus. The registration in onCreate is
 * paired with the unregister in onDestroy. When the intent's from is "mobile", as set by
 * MobilePayFragment after a payment, back goes to SettlePaymentActivity instead of the previous
 * screen.
 */
package com.braleren.xhm.views.data.impl

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import android.widget.TextView

import com.braleren.xhm.R
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.SettlePayRecordDetailPresenter
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.data.ISettlePayRecordDetailView

import kotterknife.bindView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 缴费记录-》缴费单详情
 */
class SettlePayRecordDetailActivity : MvpActivity<SettlePayRecordDetailPresenter>(), ISettlePayRecordDetailView, View.OnClickListener {
    val tvNavLeft by bindView<TextView>(R.id.tvNavLeft)
    val tvNavTitle by bindView<TextView>(R.id.tvNavTitle)
    private var isCrossOrder = false
    /**
     * Starts at 2 and is not read from the intent here, so initUI takes the order-detail branch.
     * Both branches add the same fragment, and the fragment's event later replaces the title.
     */
    var type = 2 //类型，1：结算单详情，2：订单详情
    private var from: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settle_pay_record_detail)
        EventBus.getDefault().register(this)
        from = intent.getStringExtra("from")
        isCrossOrder = intent.getBooleanExtra("isCrossOrder", false)
        initUI()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun initUI() {
        tvNavLeft.setOnClickListener(this)
        if (type == 1) {
            tvNavTitle.text = "结算单详情"
            switchFragment(SettlePayRecordDetailFragment.newInstance(isCrossOrder, ""))
        } else if (type == 2) {
            tvNavTitle.text = "订单详情"
            switchFragment(SettlePayRecordDetailFragment.newInstance(isCrossOrder, ""))
        }
    }

    private fun switchFragment(to: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.content, to).commit()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvNavLeft -> onBackPressed()
        }
    }

    override fun onBackPressed() {
        // Parsed as (from ?: "") == "mobile", so a null from takes the normal back path.
        if (from?:"" == "mobile") {
            startActivity(Intent(this, SettlePaymentActivity::class.java).putExtra("from", "record_detail").putExtra("isCrossOrder", isCrossOrder))
            finish()
        } else {
            super.onBackPressed()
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

    override fun createPresenter(): SettlePayRecordDetailPresenter {
        return SettlePayRecordDetailPresenter(this)
    }

    /**
     * 用加载结果中的信息更新标题
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoadEndEvent(event: OnLoadEndEvent) {
        // Empty messages are ignored so that the current title stays.
        if (StringUtils.stringIsNotEmpty(event.msg)) {
            tvNavTitle.text = event.msg
        }
    }

}
