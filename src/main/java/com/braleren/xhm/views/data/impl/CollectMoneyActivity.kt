/*
 * Shows one payment fragment chosen by the pay_type extra: 1 for mobile, 2 for POS and 3 for bank
 * transfer. It sets the matching title and passes isCrossOrder from the intent to the mobile and
 * bank fragments. Back presses are handed to that fragment's onBackPress instead of closing the
 * activity directly. The left navigation view routes its clicks through onBackPressed.
 */
package com.braleren.xhm.views.data.impl

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.braleren.xhm.R
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.CollectMoneyPresenter
import com.braleren.xhm.views.DataLoadFragment
import com.braleren.xhm.views.data.ICollectMoneyView

import kotterknife.bindView

class CollectMoneyActivity : MvpActivity<CollectMoneyPresenter>(), ICollectMoneyView, View.OnClickListener {
    override fun onClick(v: View) {
      when(v.id){
          R.id.tvNavLeft->
              onBackPressed()
      }
    }

    override fun onBackPressed() {
        // super is not called. With no fragment, such as when pay_type is missing and reads -1,
        // back does nothing.
        currentFragment?.onBackPress()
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

    override fun createPresenter(): CollectMoneyPresenter {
        return CollectMoneyPresenter(this)
    }

    val tvNavTitle :TextView by bindView(R.id.tvNavTitle)
    var payType = 0  //1 mobile 2 pos  3 bank
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_collect_money)

        payType = intent.getIntExtra("pay_type",-1)
        isCrossOrder = intent.getBooleanExtra("isCrossOrder",false)
        initUI()

    }

    var isCrossOrder = false
    private fun initUI() {
        when(payType){
            1 ->{
                tvNavTitle.text = "支付收银台"
                switchFragment(MobilePayFragment.newInstance(isCrossOrder,""))
            }
            2 ->{
                tvNavTitle.text = "POS收银支付"
                switchFragment(PosPayFragment.newInstance("",""))
            }
            3 ->{
                tvNavTitle.text = "银行转账"
                switchFragment(BankPayFragment.newInstance(isCrossOrder,""))
            }
        }
    }

    //当前显示的fragment，返回键交给它处理
    var currentFragment : DataLoadFragment<*>? = null
    /**
     * Stores the fragment before replacing the content, so back presses reach the one on screen.
     */
    private fun switchFragment(to: DataLoadFragment<*>) {
        currentFragment = to
        supportFragmentManager.beginTransaction().replace(R.id.content,to).commit()
    }

}
