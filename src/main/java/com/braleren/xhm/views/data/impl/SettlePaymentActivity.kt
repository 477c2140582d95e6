/*
 * Hosts the pending-settlement and payment-record screen. It picks which fragment fills
 * R.id.content from the logged-in user's type_id, and for type 3 also from personnel_type. The
 * right nav button toggles between the normal settlement fragment and a cross-order fragment,
 * tracked by isCrossPay. switchFragment is the one path that swaps fragments, wires the page
 * listener and records currentFragment. onNewIntent lets other screens come back with a "from"
 * extra to refresh the current page or to enter or leave cross mode. The selected store and brand
 * live in companion fields that onDestroy resets.
 */
package com.braleren.xhm.views.data.impl

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import android.widget.TextView
import com.braleren.xhm.R
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.SettlePaymentPresenter
import com.braleren.xhm.utils.ConstantXhm
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.data.ISettlePaymentView
import kotterknife.bindView

////(待结算) 缴费记录
class SettlePaymentActivity : MvpActivity<SettlePaymentPresenter>(), ISettlePaymentView, View.OnClickListener, SettlePaymentFragment.OnPageChangedListener {

    /**
     * Holds the "from" extra of the latest onNewIntent; the value "detail" lets changePage skip
     * the store check.
     */
    private var from:String? = null
    var pageIndex = 0
    val tvNavLeft by bindView<TextView>(R.id.tvNavLeft)
    val tvNavRight by bindView<TextView>(R.id.tvNavRight)
    /**
     * True while the cross-order fragment is shown; changePage, onBackPressed and
     * exitFromCrossOrder branch on it.
     */
    var isCrossPay = false

    /**
     * Set only by switchFragment; onNewIntent checks its type to choose which refresh call to
     * make.
     */
    var currentFragment:Fragment? = null
    var settlePaymentFragment:SettlePaymentFragment? = null

    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        dismissProgress()
    }

    override fun getDataFail(msg: String?) {
        LogUtil.log(msg)
    }

    override fun createPresenter(): SettlePaymentPresenter {
        return SettlePaymentPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settle_payment)
        initUI()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Companion fields outlive this instance, so they are cleared here so the next opening
        // starts with no store or brand selected.
        storeName = ""
        brandName = ""
        shop_id = ""
        brand_no = ""
        selectedStoreIndex = 0
        selectedBrandIndex = 0
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see the new extras.
        setIntent(intent)
        from = intent?.getStringExtra("from")
        when(from){
            "record_detail" ->{
                // "record_detail" reloads whichever fragment is showing, without switching it.
                if(currentFragment is SettlePaymentFragment){
                    (currentFragment as SettlePaymentFragment)?.refreshView()
                }
                else if(currentFragment is CrossSettleFragment){
                    (currentFragment as CrossSettleFragment).loadData()
                }
            }
            "detail" ->{
                // Forcing normal mode makes changePage enter cross mode. from is still "detail"
                // during that call, so the store check is bypassed. It is cleared afterwards so a
                // later tap needs a store again.
                isCrossPay = false
                changePage()
                from = null
            }
            "bank" ->{
                // With isCrossPay true, changePage calls exitFromCrossOrder, whose own check then
                // passes and restores the normal fragment.
                isCrossPay = true
                changePage()
            }
            "match_confirm" ->{
                // Leaves cross mode by rebuilding the fragment for the user type, rather than
                // through exitFromCrossOrder.
                isCrossPay = false
                tvNavRight.text = "跨单支付"
                setViews()
            }
        }
    }

    private fun initUI(){
        initTopNaviBar()
        // Without a user, no fragment is ever placed.
        if(ConstantXhm.userBean == null){
            toLogin()
        }else{
            setViews()
        }
    }

    fun setViews(){
        // Only types 4 and 6 show the cross-order button and keep the fragment in
        // settlePaymentFragment; any other type_id leaves the content unchanged.
        when(ConstantXhm.userBean?.type_id){
            1 ->{//(商家或品牌)待结算
                tvNavRight.visibility = View.GONE
                switchFragment(SettleServiceFragment.newInstance(1, ""))
            }
            2 ->{//服务商
                tvNavRight.visibility = View.GONE
                switchFragment(SettleServiceFragment.newInstance(2, ""))
            }
            3 ->{
                // Type 3 with personnel_type "5" or "20" gets the three-tab payment fragment with
                // code 35; other type 3 users get the service view.
                if(ConstantXhm.userBean?.personnel_type == "5" ||
                        ConstantXhm.userBean?.personnel_type == "20"){//会计
                    tvNavRight.visibility = View.GONE
                    switchFragment(SettlePaymentFragment.newInstance("费用单", "收集箱", "缴费记录", 35))
                }
                else{
                    tvNavRight.visibility = View.GONE
                    switchFragment(SettleServiceFragment.newInstance(2, ""))
                }
            }
            4 ->{
                tvNavRight.visibility = View.VISIBLE
                settlePaymentFragment = SettlePaymentFragment.newInstance("费用单", "缴费记录", 4)
                switchFragment(settlePaymentFragment!!)
            }
            6 ->{
                tvNavRight.visibility = View.VISIBLE
                settlePaymentFragment = SettlePaymentFragment.newInstance("费用单", "缴费记录", 6)
                switchFragment(settlePaymentFragment!!)
            }
        }
    }

    private fun switchFragment(to:Fragment){
        // The transaction is committed asynchronously, but the listener and currentFragment are
        // updated at once.
        supportFragmentManager.beginTransaction()
                .replace(R.id.content, to)
                .commit()
        if(to is SettlePaymentFragment){
            to.listener = this
        }
        currentFragment = to
    }

    override fun onPageChanged(index: Int) {
        // Index 0 shows the cross button only for types 4 and 6; any other index hides it.
        if(index == 0){//费用单
            when(ConstantXhm.userBean?.type_id){
                6, 4 -> {
                    tvNavRight.visibility = View.VISIBLE
                }
                else ->{ }
            }
        }else{//缴费记录
            tvNavRight.visibility = View.GONE
        }
    }

    private fun initTopNaviBar(){
        tvNavLeft.setOnClickListener(this)
        tvNavRight.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.tvNavLeft ->{
                onBackPressed()
            }
            R.id.tvNavRight ->{
                changePage()
            }
            else ->{}
        }
    }

    fun changePage() {
        if (!isCrossPay) {
            if(currentFragment is SettlePaymentFragment){
                // && binds tighter than ||, so from == "detail" alone is enough; otherwise shop_id
                // must be non-empty and not "-1". For example, a shop_id of "-1" shows the toast.
                if(from == "detail" ||
                        StringUtils.stringIsNotEmpty(shop_id) && shop_id != "-1"){
                    enterCrossOrderPage()
                }else toastShow("请选择门店！跨单支付不支持跨店！")
            }
        }
        else{
            exitFromCrossOrder()
        }
    }

    fun enterCrossOrderPage(){
        tvNavRight.text = "退出跨单支付"
        isCrossPay = true
        // Passes type_id, or 0 if there is no user, along with the selected store and brand names.
        switchFragment(CrossSettleFragment.newInstance(ConstantXhm.userBean?.type_id?:0, storeName, brandName))
    }

    override fun onBackPressed() {
        // In cross mode, back returns to the normal fragment instead of closing the screen.
        if(isCrossPay)
            exitFromCrossOrder()
        else
            super.onBackPressed()
    }

    fun exitFromCrossOrder(){
        if(isCrossPay){
            tvNavRight.text = "跨单支付"
            isCrossPay = false
            val typeId = ConstantXhm.userBean?.type_id
            // Requires a logged-in user, since typeId!! throws when type_id is null.
            settlePaymentFragment = SettlePaymentFragment.newInstance("缴费单", "缴费记录", typeId!!)
            switchFragment(settlePaymentFragment!!)
        }
    }

    companion object {
        /**
         * Static selection state shared by every instance; changePage and enterCrossOrderPage read
         * it.
         */
        var storeName:String? = ""
        var brandName:String? = ""
        var shop_id:String? = ""
        var brand_no:String? = ""
        var selectedStoreIndex = 0
        var selectedBrandIndex = 0
    }
}
