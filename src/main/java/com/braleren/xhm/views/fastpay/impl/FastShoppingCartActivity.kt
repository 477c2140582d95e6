/*
 * Shows the fast-pay shopping cart as a pull-to-refresh list and sends every cart change (check,
 * add, minus, clear) to FastShoppingCartPresenter as a string map, then updates the screen from
 * the presenter's callbacks. Most callbacks reload the whole cart through refreshList;
 * checkGoodsCallback instead flips one row locally, using the clickedPosition that checkGoods
 * saved before the request. Submitting opens a member dialog, where a typed or scanned phone
 * number goes to getCrmInfo. A successful lookup fills a fixed rights list and opens a second
 * dialog, which passes the member and the chosen right to FastOrderConfirmActivity. The dataBeans
 * list is shared with the row adapter, and isSelectCrm stops onResume from reloading after a scan
 * returns.
 */
package com.braleren.xhm.views.fastpay.impl

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.andview.refreshview.XRefreshView
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.braleren.xhm.R
import com.braleren.xhm.XhmApplication
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.FPayCrmInfo
import com.braleren.xhm.bean.FpayClearShopCartRes
import com.braleren.xhm.bean.FpayShopCartListRes
import com.braleren.xhm.bean.SampleBean
import com.braleren.xhm.interfaces.RcOnItemClickListener
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.FastShoppingCartPresenter
import com.braleren.xhm.utils.DensityUtil
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.utils.NumberUtils
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.fastpay.IFastShoppingCartView
import com.braleren.xhm.widget.ClearEditText
import com.braleren.xhm.widget.DividerItemDecoration
import com.braleren.xhm.widget.FPayDialog
import com.braleren.xhm.widget.TipDialog
import com.braleren.xhm.widget.TopNaviBar
import com.tencent.bugly.crashreport.BuglyLog

import java.io.Serializable

import kotterknife.bindView

/**
 * Activity that acts as the view for the cart presenter and as the click listener for its own
 * rows, its buttons and its top bar.
 */
class FastShoppingCartActivity : MvpActivity<FastShoppingCartPresenter>(), View.OnClickListener, IFastShoppingCartView, OnCartItemClickListener {
    /**
     * Confirmation dialog built by showDialog; a new one replaces it on each call.
     */
    var dialog: TipDialog? = null
    /**
     * Holds whichever member dialog is open; showCrmInputDialog and showCrmRightsDialog both
     * assign it, so the button callbacks act on the latest one.
     */
    var fPayCrmAuthDialog: FPayDialog? = null
    /**
     * True while the phone field holds non-blank text; it decides what the input dialog's right
     * button does and is passed on to the order screen.
     */
    var isCrm: Boolean = false
    /**
     * Phone field of the most recent input dialog; getCrm reads it and onActivityResult fills it
     * with a scanned value.
     */
    var num: ClearEditText? = null
    /**
     * Error hint in the input dialog, shown when a member lookup fails and hidden when one
     * succeeds.
     */
    var tips: TextView? = null

    private var inflater:LayoutInflater? = null

    private var adapter: CartListAdapter? = null

    /**
     * Rows the adapter draws by position; getShoppingCartListCallback replaces this reference with
     * the server's list instead of filling it.
     */
    private var dataBeans: MutableList<FpayShopCartListRes.DataBean.ListBean>? = ArrayList()

    /**
     * Data from the last successful list response; its count goes to the scanner and its
     * checkedCount drives enableBtn.
     */
    private var dataBean: FpayShopCartListRes.DataBean? = null
    /**
     * Paging state that refreshList resets; getDataList sends no page, so the whole cart comes
     * back in one response.
     */
    private var totalPage: Int = 0
    private var currentPage: Int = 1

    /**
     * Set in onActivityResult when a phone scan returns, so the following onResume skips its
     * reload and keeps the open dialog's context.
     */
    private var isSelectCrm:Boolean = false

    private var crmInfo:FPayCrmInfo? = null

    /**
     * Row sent by the last checkGoods call and read back by checkGoodsCallback; -1 until a row is
     * tapped.
     */
    private var clickedPosition:Int = -1

    /**
     * Launch source from the intent; "home" makes an empty cart open the scanner once.
     */
    private var from:String = ""

    /**
     * Membership options shown in the rights dialog; getCrmInfoCallback rebuilds it before each
     * showing.
     */
    private var rightsList:MutableList<SampleBean>? = ArrayList()

    val topbar: TopNaviBar by bindView(R.id.topbar)

    val scan_btn: LinearLayout by bindView(R.id.scan_btn)
    val scan_bottom: ImageView by bindView(R.id.scan_bottom)

    val price:TextView by bindView(R.id.price)
    val submit:TextView by bindView(R.id.submit)
    val delete: ImageView by bindView(R.id.delete)
    val radio: CheckBox by bindView(R.id.radio)
    val title_2:TextView by bindView(R.id.title)
    val selectAllBtn: LinearLayout by bindView(R.id.select_all)
    val xRefreshView: XRefreshView by bindView(R.id.xrefreshView)
    val recyclerview: RecyclerView by bindView(R.id.recyclerview)
    val listLayout: RelativeLayout by bindView(R.id.list_layout)
    val empty: RelativeLayout by bindView(R.id.empty_layout)
    val bottom_layout: RelativeLayout by bindView(R.id.bottom_layout)

    /**
     * Index of the chosen right in rightsList; getCrmInfoCallback sets it to 1 to match the entry
     * it marks selected.
     */
    private var selectedRightsPosition:Int = -1
    /**
     * Registers this screen in the application's activity map under "shop_cart"; only
     * onBackPressed removes it.
     */
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        XhmApplication.instance.activityMap.put("shop_cart", this)
        setContentView(R.layout.activity_fast_shopping_cart)
        inflater = LayoutInflater.from(this)
        from = intent.getStringExtra("from") ?: ""
        initTopNaviBar()
        initUI()
    }

    /**
     * Reloads the cart on every return to the screen, except once right after a phone scan; the
     * flag is cleared so the next resume reloads again.
     */
    protected override fun onResume() {
        super.onResume()
        if (!isSelectCrm){
            refreshList()
        }
        isSelectCrm = false
    }

    /**
     * The top bar's back button also routes here, so both ways out drop the "shop_cart"
     * registration.
     */
    override fun onBackPressed() {
        XhmApplication.instance.activityMap.remove("shop_cart")
        super.onBackPressed()
    }

    private fun initUI(){
        initListView()
        initRefresh()
        scan_btn.setOnClickListener(this)
        scan_bottom.setOnClickListener(this)

        submit.setOnClickListener(this)
        selectAllBtn.setOnClickListener(this)
        delete.setOnClickListener(this)
    }

    /**
     * Allows only pull-down refresh: loading more is disabled, and any load-more event is stopped
     * at once.
     */
    private fun initRefresh(){
        xRefreshView.setPinnedTime(500)
        xRefreshView.setPullLoadEnable(false)
        xRefreshView.setAutoLoadMore(false)
        xRefreshView.setPullRefreshEnable(true)
        xRefreshView.enableReleaseToLoadMore(true)
        xRefreshView.enableRecyclerViewPullUp(true)
        xRefreshView.enablePullUpWhenLoadCompleted(true)

        xRefreshView.setXRefreshViewListener(object: XRefreshView.SimpleXRefreshListener() {

            override fun onRefresh(isPullDown: Boolean) {
                super.onRefresh(isPullDown)
                // A pull-down discards the rows and fetches the whole cart again.
                refreshList()

            }

            override fun onLoadMore(isSilence: Boolean) {
                super.onLoadMore(isSilence)
                // Ends the load-more state right away, since the cart has no further pages to
                // fetch.
                xRefreshView.stopLoadMore()
            }
        })
    }

    /**
     * The adapter reports row taps and quantity buttons back to this activity through
     * OnCartItemClickListener.
     */
    private fun initListView() {
        recyclerview.setHasFixedSize(true)
        recyclerview.layoutManager = LinearLayoutManager(this)

        adapter = CartListAdapter()

        adapter?.onCartItemClickListener = this

        recyclerview.adapter = adapter
    }

    /**
     * Sends an empty parameter map, so the request always asks for the full cart.
     */
    private fun getDataList() {
        mvpPresenter.getShoppingCartList(HashMap<String, String>())
    }

    /**
     * Empties the visible list and notifies the adapter before the request, so old rows are gone
     * while the new data loads.
     */
    private fun refreshList() {
        currentPage = 1
        totalPage = 0
        dataBeans?.clear()
        adapter?.notifyDataSetChanged()
        getDataList()
    }

    private fun initTopNaviBar() {
        topbar.setNaviTitle("快付购物车")
        topbar.setLeftBtnImage(R.mipmap.back)
        topbar.setNaviOnClickedListener(object: TopNaviBar.NaviBarClickedListener{
            override fun onClickedLeftBtn() {
                onBackPressed()
            }

            override fun onClickedRightBtn() {

            }
        })
    }

    override fun onItemClick(position: Int) {
        LogUtil.log("onItemClick：$position")
        checkGoods(position)
    }

    /**
     * Asks the server to set the opposite of the row's current state: a checked row sends "0" and
     * an unchecked one sends "1". The local flag changes only in checkGoodsCallback.
     */
    private fun checkGoods(position: Int){
        clickedPosition = position
        val bean = dataBeans?.get(position)
        val map: MutableMap<String, String> = HashMap()
        map["barcode"] = bean?.barcode ?: ""
        map["id"] = dataBeans?.get(position)?.id ?: ""
        map["checked"] = if(bean?.isChecked == true) "0" else "1"
        mvpPresenter.checkGoods(map)
    }

    /**
     * Parses the row's number string; a count of 1, or a missing number read as 0, asks for
     * confirmation (type 2) before removing. A count of 3 goes straight to delete, which lowers it
     * by one.
     */
    override fun onMinusBtnClick(position: Int) {
        LogUtil.log("onMinusBtnClick：$position")
        val count = dataBeans?.get(position)?.number?.toInt() ?: 0
        if (count <= 1){
            showDialog(2, "确认删除该商品？", position)
        }else{
            delete(position)
        }
    }

    override fun onAddBtnClick(position: Int) {
        LogUtil.log("onAddBtnClick：$position")
        add(position)

    }

    /**
     * Always adds a single unit; addGoodsCountCallback then reloads the cart so the totals stay in
     * step.
     */
    private fun add(position: Int) {
        val map: MutableMap<String, String> = HashMap()

        map["barcode"] = dataBeans?.get(position)?.barcode ?: ""
        map["id"] = dataBeans?.get(position)?.id ?: ""
        map["number"] = "1"
        mvpPresenter?.addGoodsCount(map)
    }

    /**
     * Lowers the row's quantity by one; the -1 check covers a call with no valid row position.
     */
    private fun delete(position: Int) {
        if (position == -1) {
            toastShow("删除失败")
            return
        }
        val map: MutableMap<String, String> = HashMap()

        map["barcode"] = dataBeans?.get(position)?.barcode ?: ""
        map["id"] = dataBeans?.get(position)?.id ?: ""
        map["number"] = "1"
        mvpPresenter?.minusGoodsCount(map)
    }

    /**
     * Select-all sends the barcode "all" with the opposite of the footer checkbox's state; it is
     * not tied to any row.
     */
    override fun onClick(v: View) {
        when(v.id){
            R.id.select_all -> {
                val map: MutableMap<String, String> = HashMap()
                map["barcode"] = "all"
                map["checked"] = if(radio.isChecked) "0" else "1"
                mvpPresenter.checkGoods(map)
            }
            R.id.submit -> {
                showCrmInputDialog()
            }
            R.id.delete -> {
                showDialog(1, "确认清空我的购物车?", -1)
            }
            R.id.scan_bottom,R.id.scan_btn ->{
                toScan()
            }

        }
    }

    /**
     * Opens the scanner with the cart's item count, or 0 before any list has loaded.
     */
    private fun toScan(){
        toCameraCaptureActivity(2, 4000, "total", dataBean?.count ?: 0)
    }

    /**
     * Handles only a successful result for request code 1005, which the scan icon in the member
     * dialog uses. onActivityResult runs before onResume, so the flag set here takes effect in
     * time.
     */
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == Activity.RESULT_OK) {//接收结果，进行处理
            if(requestCode == 1005) {
                isSelectCrm = true
                val result = data?.getStringExtra("result")
                // Setting the text fires the TextWatcher, so a non-blank scan also switches isCrm
                // and the button label before the lookup starts.
                num?.setText(result ?: "")
                num?.setSelection(result?.length ?: 0)
                getCrm(num)
            }
        }
    }
    
    /**
     * Builds a fresh dialog view each time, rebinds num and tips to it, and starts in the
     * non-member state.
     */
    private fun showCrmInputDialog(){
        isCrm = false
        val v = inflater?.inflate(R.layout.dialog_crm_auth_layout, null)
        
        num = v?.findViewById(R.id.number)
        tips = v?.findViewById(R.id.tips)

        val scan = v?.findViewById<ImageView>(R.id.scan)
        scan?.setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View) {
                toCameraCaptureActivity(3,1005)
            }

        })

        // Toggles the right button between a verify action, when the field holds text, and a
        // non-member action, when it is blank; the clear icon follows the same state.
        num?.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                val str = num?.text.toString().trim()
                if (StringUtils.stringIsNotEmpty(str)){
                    fPayCrmAuthDialog?.setRightButtonText("验证")
                    fPayCrmAuthDialog?.setRightButtonBackground(R.drawable.red_bt_confirm)
                    num?.setClearIconVisible(true)
                    isCrm = true
                }else{
                    fPayCrmAuthDialog?.setRightButtonText("非会员")
                    fPayCrmAuthDialog?.setRightButtonBackground(R.drawable.red_bt_confirm_fba244)
                    num?.setClearIconVisible(false)
                    scan?.visibility = View.VISIBLE
                    isCrm = false

                }
            }

            // Runs before each edit, so typing the first character into a blank field hides the
            // scan icon; afterTextChanged shows it again once the field is empty.
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                val str = num?.text.toString().trim()
                if (StringUtils.stringIsEmpty(str)){
                    scan?.visibility = View.GONE
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        // Forces the soft keyboard to stay visible in the dialog whenever the field gains focus.
        num?.setOnFocusChangeListener(object: View.OnFocusChangeListener{
            override fun onFocusChange(view: View, hasFocus: Boolean) {
                if (hasFocus){
                    fPayCrmAuthDialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                }
            }
        })
        fPayCrmAuthDialog = FPayDialog(this, v, false, object: FPayDialog.TipDialogButtonListener{
            override fun onLeftBtnClicked() {
                fPayCrmAuthDialog?.dismiss()
            }

            // With a phone number, it starts the lookup and leaves the dialog open until the
            // callback. Without one, it goes straight to order confirmation as a non-member.
            override fun onRightBtnClicked() {
                if (isCrm){
                    getCrm(num)
                }else{
                    fPayCrmAuthDialog?.dismiss()
                    startActivity(Intent(this@FastShoppingCartActivity, FastOrderConfirmActivity::class.java).putExtra("isCrm", isCrm))
                }
            }

            override fun onCenterBtnClicked() {

            }

        })
        // Title and button labels are applied after show() and match the blank-field state of the
        // TextWatcher.
        fPayCrmAuthDialog?.show()
        fPayCrmAuthDialog?.setMyTitle("会员验证")
        fPayCrmAuthDialog?.setLeftButtonText("取消")
        fPayCrmAuthDialog?.setRightButtonText("非会员")
        fPayCrmAuthDialog?.setRightButtonBackground(R.drawable.red_bt_confirm_fba244)
        scan?.visibility = View.VISIBLE
    }

    /**
     * Two-column list of membership options that reads rightsList directly; taps are forwarded
     * with the holder's adapterPosition.
     */
    inner class RightsAdapter : RecyclerView.Adapter<RightsAdapter.VH>() {
        var onItemClickListener: RcOnItemClickListener? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {

            return VH(LayoutInflater.from(parent.context).inflate(R.layout.item_fpay_rights_layout, parent, false))
        }


        override fun getItemCount(): Int {
            return rightsList?.size ?: 0
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            val bean = rightsList?.get(position)
            holder.checkBox?.isChecked = bean?.selected ?: false
            holder.checkBox?.text = bean?.name
        }

        inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
            var checkBox: CheckBox? = null

            init {
                checkBox = itemView.findViewById(R.id.checkbox)
                itemView.setOnClickListener(this)
            }

            override fun onClick(v: View?) {
                onItemClickListener?.onClick(v, adapterPosition)
            }
        }

    }
    
    /**
     * Shows nothing unless a lookup has produced member info and at least one right.
     */
    private fun showCrmRightsDialog(){
        if (rightsList.isNullOrEmpty() || crmInfo == null){
            return
        }
        val v = inflater?.inflate(R.layout.dialog_crm_rights_layout, null)
        val name = v?.findViewById<TextView>(R.id.name)
        val list = v?.findViewById<RecyclerView>(R.id.list)

        // The dialog header shows the member name and member number separated by two spaces.
        name?.text = crmInfo!!.memberName + "  " + crmInfo!!.memberNo

        val adapter = RightsAdapter()
        adapter.onItemClickListener = object: RcOnItemClickListener{
            override fun onClick(v: View?, position: Int) {
                // Keeps exactly one option selected; tapping the option that is already selected
                // changes nothing.
                if (selectedRightsPosition != position){
                    selectedRightsPosition = position
                    for (i in rightsList!!.indices) {
                        rightsList?.get(i)?.selected = i == position
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        }

        // Lays the options out in two columns with 10dp white dividers.
        list?.layoutManager = GridLayoutManager(this, 2)
        list?.addItemDecoration(DividerItemDecoration(this, 2, DensityUtil.dip2px(this, 10f), Color.parseColor("#ffffff")))
        list?.adapter = adapter

        // Replaces the input dialog in the shared field; getCrmInfoCallback has already dismissed
        // that dialog.
        fPayCrmAuthDialog = FPayDialog(this, v, false, object: FPayDialog.TipDialogButtonListener{
            override fun onLeftBtnClicked() {
                fPayCrmAuthDialog?.dismiss()
            }

            override fun onRightBtnClicked() {
                // Sends the chosen right's value string. With the default selection index 1, that
                // is "2".
                startActivity(Intent(this@FastShoppingCartActivity, FastOrderConfirmActivity::class.java).putExtra("isCrm", isCrm).putExtra("crm", crmInfo as Serializable?).putExtra("right", rightsList?.get(selectedRightsPosition)?.value ?: ""))
                fPayCrmAuthDialog?.dismiss()
            }

            override fun onCenterBtnClicked() {

            }

        })
        fPayCrmAuthDialog?.show()
        fPayCrmAuthDialog?.setMyTitle("会员验证")
        fPayCrmAuthDialog?.setLeftButtonText("取消")
        fPayCrmAuthDialog?.setRightButtonText("提交")
    }
    
    /**
     * Sends the trimmed field text as the "phone" parameter; the result arrives in
     * getCrmInfoCallback.
     */
    private fun getCrm(num: ClearEditText?){
        val map: MutableMap<String, String> = HashMap()
        
        map["phone"] = num?.text.toString().trim()
        mvpPresenter.getCrmInfo(map)
    }

    /**
     * Type 1 clears the whole cart and type 2 removes the row at position. The left button
     * confirms and the right one cancels, and any other type simply closes the dialog.
     */
    private fun showDialog(type: Int, msg: String, position: Int){
        dialog = TipDialog(this, false, object: TipDialog.TipDialogButtonListener{
            override fun onLeftBtnClicked() {
                if (type == 1){
                    mvpPresenter.clearShopCart(HashMap<String, String>())
                }else if (type == 2){
                    delete(position)
                }
                dialog?.dismiss()
            }

            override fun onRightBtnClicked() {
                dialog?.dismiss()
            }

            override fun onCenterBtnClicked() {

            }

        })
        dialog?.show()
        dialog?.setLeftButtonVisibility(true)
        dialog?.setRigheButtonVisibility(true)
        dialog?.setCenterButtonVisibility(false)
        dialog?.setLeftButtonText("确定")
        dialog?.setRightButtonText("取消")
        dialog?.setTitle("提示")
        dialog?.setMsg(msg)
    }

    /**
     * Enables submit when at least one item is checked, and ticks the select-all box when the
     * checked count equals the row count, for example 3 of 3. An empty list with a checked count
     * of 0 also counts as a match.
     */
    private fun enableBtn() {
        submit.isEnabled = (dataBean?.checkedCount ?: 0) > 0
        radio.isChecked = dataBeans != null && (dataBean?.checkedCount ?: 0) == dataBeans?.size
    }

    /**
     * When launched from "home", an empty cart opens the scanner; from is cleared so later empty
     * reloads do not open it again.
     */
    private fun hideListView(){
        listLayout.visibility = View.GONE
        bottom_layout.visibility = View.GONE
        empty.visibility = View.VISIBLE
        when(from){
            "home" -> {
                from = ""
                toScan()
            }
        }
    }

    private fun showListView(){
        listLayout.visibility = View.VISIBLE
        bottom_layout.visibility = View.VISIBLE
        empty.visibility = View.GONE
    }

    /**
     * Row adapter built on XRefreshView's BaseRecyclerAdapter, which takes its row count from
     * getAdapterItemCount and binds through the isItem overloads.
     */
    inner class CartListAdapter: BaseRecyclerAdapter<CartListAdapter.ViewHolder>() {
        private val inflater: LayoutInflater = LayoutInflater.from(this@FastShoppingCartActivity)
        var onCartItemClickListener: OnCartItemClickListener? = null
        
        override fun getViewHolder(view: View): ViewHolder {
            return ViewHolder(view)
        }

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): ViewHolder {
            return ViewHolder(inflater.inflate(R.layout.layout_cart_item_fpay, parent, false))
        }


        /**
         * Caches the row's views and turns taps on the row body, the plus button and the minus
         * button into listener calls.
         */
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener{
            var title: TextView? = null
            var strategy: TextView? = null
            var radio: ImageView? = null
            var number: TextView? = null
            var real_number:TextView? = null
            var price: TextView? = null
            var oldPrice: TextView? = null
            var minus: ImageView? = null
            var add: ImageView? = null
            var count: TextView? = null
            var line: View? = null
            var space: View? = null
            var layout: LinearLayout? = null
            var opt_layout: LinearLayout? = null

            init {
                title = itemView.findViewById(R.id.title)
                strategy = itemView.findViewById(R.id.strategy)
                radio = itemView.findViewById(R.id.radio)
                number = itemView.findViewById(R.id.number)
                real_number = itemView.findViewById(R.id.real_number)
                price = itemView.findViewById(R.id.price)
                oldPrice = itemView.findViewById(R.id.oldPrice)
                minus = itemView.findViewById(R.id.minus)
                add = itemView.findViewById(R.id.add)
                count = itemView.findViewById(R.id.count)
                line = itemView.findViewById(R.id.line)
                space = itemView.findViewById(R.id.space)
                layout = itemView.findViewById(R.id.layout)
                opt_layout = itemView.findViewById(R.id.opt_layout)

                layout?.setOnClickListener(this)
                add?.setOnClickListener(this)
                minus?.setOnClickListener(this)

                // swallow all touches on the quantity controls area
                opt_layout?.setOnTouchListener(object : View.OnTouchListener {
                    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                        return true
                    }

                })
            }

            /**
             * Passes adapterPosition, which RecyclerView reports as -1 while a row is not bound;
             * delete's -1 check covers that case.
             */
            override fun onClick(v: View) {
                onCartItemClickListener?.let {
                    when (v.id) {
                        R.id.layout -> it.onItemClick(adapterPosition)
                        R.id.add -> it.onAddBtnClick(adapterPosition)
                        R.id.minus -> it.onMinusBtnClick(adapterPosition)
                    }
                }
            }
        }

        /**
         * The last row hides its divider line and shows a bottom spacer, while every other row
         * does the opposite.
         */
        override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
            val bean = dataBeans?.get(position)
            holder?.radio?.setImageResource(if(bean?.isChecked == true) R.mipmap.fast_select else R.mipmap.fast_desel)
            holder?.line?.visibility = if (position == adapterItemCount - 1) View.GONE else View.VISIBLE
            holder?.space?.visibility = if (position != adapterItemCount - 1) View.GONE else View.VISIBLE
            holder?.title?.text = bean?.goodsName
            holder?.count?.text = bean?.number
            holder?.oldPrice?.text = "¥ " + NumberUtils.returnTwo(bean?.marketPrice)
            // Strikes through the market price so it reads as the original price beside the sale
            // price.
            holder?.oldPrice?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
            holder?.price?.text =  "¥ " + NumberUtils.returnTwo(bean?.salePrice)
            if (StringUtils.stringIsNotEmpty(bean?.barcode)){
                holder?.number?.visibility = View.VISIBLE
                holder?.number?.text = bean?.barcode
            }else{
                holder?.number?.visibility = View.GONE
            }
            if (StringUtils.stringIsNotEmpty(bean?.msg)){
                holder?.strategy?.visibility = View.VISIBLE
                holder?.strategy?.text = bean?.msg
            }else{
                // INVISIBLE instead of GONE keeps the row height the same whether or not the row
                // has a message.
                holder?.strategy?.visibility = View.INVISIBLE
            }
            // Shows the row's code only when codeType is positive; 0 or a missing type hides it.
            if ((bean?.codeType ?: 0) > 0){
                holder?.real_number?.visibility = View.VISIBLE
                holder?.real_number?.text = bean?.code ?: ""
            }else{
                holder?.real_number?.visibility = View.GONE
            }
        }

        override fun getAdapterItemCount(): Int {
            return dataBeans?.size ?: 0
        }

    }

    /**
     * Success is accepted from either the flag or the code "0000". On failure the message is shown
     * and checkLogin receives the code.
     */
    override fun clearShoppingCartListCallback(model: FpayClearShopCartRes) {
        if (model.isSucceed || model.code == "0000"){
            toastShow("删除成功")
            refreshList()
        }else{
            toastShow(model.msg)
            checkLogin(model.code)

        }
    }

    /**
     * On success, closes the input dialog and rebuilds four fixed options with the second one
     * preselected, then opens the rights dialog. On failure, shows the tip and keeps the input
     * dialog open.
     */
    override fun getCrmInfoCallback(model: BaseBeanRes<FPayCrmInfo>) {
        if (model.isSuccess || model.code == "0000"){
            tips?.visibility = View.INVISIBLE
            fPayCrmAuthDialog?.dismiss()
            crmInfo = model.data
            rightsList?.clear()
            rightsList?.add(SampleBean("不参与活动", "1", false))
            rightsList?.add(SampleBean("只积分", "2", true))
            rightsList?.add(SampleBean("只打折", "3", false))
            rightsList?.add(SampleBean("打折且积分", "4", false))
            selectedRightsPosition = 1
            showCrmRightsDialog()
        }else{
            tips?.visibility = View.VISIBLE
            toastShow(model.msg)
            checkLogin(model.code)

        }
    }

    /**
     * Flips the stored flag of the row saved in clickedPosition and redraws only that row with a
     * change payload, instead of reloading the list.
     */
    override fun checkGoodsCallback(model: FpayShopCartListRes) {
        if (model.isSucceed){
            val bean = dataBeans?.get(clickedPosition)
            dataBeans?.get(clickedPosition)?.isChecked = bean != null && !bean.isChecked

            adapter?.notifyItemChanged(clickedPosition, "123")

        }else{
            toastShow(model.msg)
            checkLogin(model.code)

        }
    }

    /**
     * Any minus result, success or not, reloads the cart so the quantities and total come from the
     * server.
     */
    override fun minusGoodsCountCallback(model: FpayShopCartListRes) {
        refreshList()
    }

    /**
     * Any add result reloads the cart the same way as a minus result.
     */
    override fun addGoodsCountCallback(model: FpayShopCartListRes) {
        refreshList()
    }

    /**
     * Takes the server's list as the adapter's data. A response without data leaves the previous
     * rows as they are, and an empty list switches to the empty layout.
     */
    override fun getShoppingCartListCallback(model: FpayShopCartListRes) {
        LogUtil.log(TAG, "getShoppingCartListCallback")
        if (model.isSucceed || model.code == "0000"){
            dataBean = model.data
            if (dataBean != null){

                dataBeans = dataBean?.list

                price.text = "¥ " + NumberUtils.returnTwo(dataBean?.total)

                if (dataBeans.isNullOrEmpty()){
                    hideListView()
                }else{
                    showListView()
                    adapter?.notifyDataSetChanged()

                }
            }

        }else{
            toastShow(model.msg)
        }
        // Runs whether or not the request succeeded, so the footer state is updated and the
        // refresh header is closed on every reply.
        enableBtn()
        xRefreshView.stopRefresh()
    }

    override fun showLoading() {
        showProgress(true)
    }

    override fun hideLoading() {
        dismissProgress()
    }

    /**
     * Failures are only written to the Bugly log; nothing is shown to the user here.
     */
    override fun getDataFail(msg: String?) {
        BuglyLog.e(TAG, msg)
    }

    /**
     * The MvpActivity base calls this to create the presenter that the mvpPresenter calls above
     * use.
     */
    override fun createPresenter(): FastShoppingCartPresenter = FastShoppingCartPresenter(this)

}
