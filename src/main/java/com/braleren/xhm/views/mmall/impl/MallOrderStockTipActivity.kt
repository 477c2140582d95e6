/*
 * Shows the goods an order cannot fully supply and lets the user pick, item by item, how to handle
 * the shortfall. The goods list and an order type arrive in the Intent. Each item's choice is
 * stored on the shared bean list that the adapter renders, then encoded into one string for the
 * presenter. The presenter's callbacks drive navigation: a successful submission either triggers
 * order confirmation, whose result opens the order-submit screen, or returns to the mall home.
 * init runs after setContentView because the bound views are looked up from that layout.
 */
package com.braleren.xhm.views.mmall.impl

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.app.hubert.guide.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braleren.xhm.R
import com.braleren.xhm.adapter.MallOrderStockTipAdapter
import com.braleren.xhm.bean.MallConfirmOrderBean
import com.braleren.xhm.bean.MallGoodsStockBean
import com.braleren.xhm.bean.event.ChangeOrderTabEvent
import com.braleren.xhm.mvp.MvpScreenActivity
import com.braleren.xhm.presenter.MallOrderStockTipPresenter
import com.braleren.xhm.utils.SpacesItemDecoration
import com.braleren.xhm.views.mmall.IMallStockTipView
import com.braleren.xhm.widget.TopNaviBar
import java.io.Serializable
import kotterknife.bindView
import org.greenrobot.eventbus.EventBus

/**
 * 库存不足
 * */
class MallOrderStockTipActivity : MvpScreenActivity<MallOrderStockTipPresenter>(),IMallStockTipView,View.OnClickListener {

    /**
     * kotterknife delegates resolve the view on first access, so these must not be read before
     * setContentView.
     */
    val topNaviBar : TopNaviBar by bindView(R.id.top_bar)
    val tvSubmit: TextView by bindView(R.id.tv_submit)
    val tvCancel: TextView by bindView(R.id.tv_cancel)
    val recyclerView: RecyclerView by bindView(R.id.recyclerView)

    lateinit var adapter: MallOrderStockTipAdapter
    /**
     * The same list instance is handed to the adapter, so edits to selectType and currentBuyNum
     * here are what the rows display and what submitPurchase reads.
     */
    lateinit var data: MutableList<MallGoodsStockBean>
    /**
     * Lives in the list footer, not the activity layout; assigned in init and read when
     * submitting.
     */
    lateinit var editRemark : EditText
    lateinit var orderType : String


    override fun statusBarColor(): Int  = R.color.white

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mall_stock_tip)
        init()
    }

    override fun createPresenter(): MallOrderStockTipPresenter {
        return MallOrderStockTipPresenter(this)
    }


    fun init(){
        topNaviBar.setNaviTitle("库存不足")
        topNaviBar.setLeftBtnImage(R.mipmap.back)
        topNaviBar.setMyBackground(R.color.white)
        topNaviBar.setNaviOnClickedListener(object : TopNaviBar.NaviBarClickedListener {
            override fun onClickedLeftBtn() {
                finish()
            }

            override fun onClickedRightBtn() {
            }

        })

        tvCancel.setOnClickListener(this)
        tvSubmit.setOnClickListener(this)

        orderType = intent.getStringExtra("orderType")
        data = intent.getSerializableExtra("data") as MutableList<MallGoodsStockBean>

        // An empty list closes the screen before the adapter and remark field are created.
        if (data == null || data.size == 0){
            finish()
            return
        }
        // Default option per item: no saleable stock (stock_sale 0) starts on option 3; any other
        // stock_sale, e.g. 4, starts on option 1.
        for (item in data){
            if (item.stock_sale == 0){
                item.selectType = 3
            }else{
                item.selectType = 1
            }
        }
        adapter = MallOrderStockTipAdapter(data,orderType)
        // The footer carries the remark EditText and is added after the goods rows.
        val footView = LayoutInflater.from(this).inflate(R.layout.footer_mall_stock_tip,null)
        editRemark = footView.findViewById(R.id.et_remark)
        adapter.addFooterView(footView)
        // 10dp is converted to pixels for the vertical gap between rows.
        val spacing = ScreenUtils.dip2px(this,10f)
        recyclerView.addItemDecoration(SpacesItemDecoration(0,spacing))
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        // Each option row in an item rewrites that item's selectType. Option 2 sets currentBuyNum
        // to the item's stock_sale; the other options reset it to 0.
        adapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                when(view.id){
                    R.id.rl_select_first ->{
                        data[position].selectType = 1
                        data[position].currentBuyNum = 0
                    }
                    R.id.rl_select_second ->{
                        data[position].selectType = 2
                        data[position].currentBuyNum = data[position].stock_sale
                    }
                    R.id.rl_select_third ->{
                        data[position].selectType = 3
                        data[position].currentBuyNum = 0
                    }
                    R.id.rl_select_fourth ->{
                        data[position].selectType = 4
                        data[position].currentBuyNum = 0
                    }
                }
                // Only the tapped row is redrawn so its option state matches the new selectType.
                adapter.notifyItemChanged(position)
            }

        })
    }


    override fun checkError(code: String, msg: String) {
        // Passes msg before code to the base class isOk.
        isOk(msg,code)
    }

    override fun showLoading() {
        showProgress(false)
    }

    override fun hideLoading() {
        dismissProgress()
    }

    override fun submitPurchaseSuccess(orderType: String, is_buy: Int) {
        // is_buy 1 asks the presenter to confirm the order, with the result arriving in
        // confirmOrderSuccess or confirmOrderFail; 2 goes home with goToIndex 3; any other value
        // goes home with 2.
        when(is_buy){
            1 ->{
                mvpPresenter.confirmGoodsOrder(orderType)
            }
            2 ->{
                goMain(3)
            }
            else ->{
                goMain(2)
            }
        }
    }

    private fun goMain(goToIndex : Int) {
        // Posted sticky so a subscriber that registers after this call still receives the latest
        // ChangeOrderTabEvent.
        EventBus.getDefault().postSticky(ChangeOrderTabEvent(5))

        val intent = Intent(this,MallHomeActivity::class.java)
        intent.putExtra("goToIndex", goToIndex)
        startActivity(intent)

        finish()
    }

    override fun submitPurchaseFail() {
    }

    override fun confirmOrderSuccess(confirmOrderBean: MallConfirmOrderBean, order_type: String) {
        val intent = Intent(this,MallOrderSubmitActivity::class.java)
        // The cast picks the Serializable putExtra overload and throws if the bean does not
        // implement Serializable.
        intent.putExtra("orderInfo",confirmOrderBean as Serializable)
        intent.putExtra("order_type",order_type)
        startActivity(intent)
        finish()
    }

    override fun confirmOrderFail() {
        finish()
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tv_cancel ->{
                finish()
            }
            R.id.tv_submit ->{
                submitPurchase()
            }
        }
    }

    /**
     * Builds comma-separated "id:sku_code:purchaseNum:orderNum" entries with no trailing comma.
     * For example, id 7, sku A1, number 5, stock_sale 2 on option 1 yields "7:A1:3:2".
     */
    private fun submitPurchase(){
        val stringBuilder = StringBuilder()
        for ((index, item) in data.withIndex()){
            var purchaseNum = 0
            var orderNum = 0
            // Option 1 orders the available stock and purchases the shortfall; option 2 orders
            // currentBuyNum only; option 3 purchases the full quantity. Option 4 and any other
            // value leave both counts at 0.
            when(item.selectType){
                1 ->{
                    purchaseNum = item.number - item.stock_sale
                    orderNum = item.stock_sale
                }
                2 ->{
                    purchaseNum = 0
                    orderNum = item.currentBuyNum
                }
                3 ->{
                    purchaseNum = item.number
                    orderNum = 0
                }
            }
            stringBuilder.append(item.id).append(":")
                    .append(item.sku_code).append(":")
                    .append(purchaseNum).append(":")
                    .append(orderNum)
            if (index != data.size - 1){
                stringBuilder.append(",")
            }
        }

        // shop_no comes from the first item only; init has already closed the screen if the list
        // was empty.
        mvpPresenter.submitPurchase(data[0].shop_no,orderType,stringBuilder.toString(),editRemark.text.toString())
    }
}
