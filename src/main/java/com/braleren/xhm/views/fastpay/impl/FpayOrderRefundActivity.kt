/*
 * Runs the refund-request screen for one order. It fetches the order's refundable goods through
 * the presenter, and the response callback stores them in dataBeans and shows or hides the refund
 * buttons and image section by order_type. The plus and minus buttons in ListAdapter call back
 * into onAddClick and onMinusClick, which change the row's count and copy it into params.
 * enableBtn then enables the two refund buttons only when params is non-empty and a reason has
 * been typed. A refund button opens a confirm dialog, whose left button calls sumbit. sumbit joins
 * params into a goods string and sends it with or without the picked images, and a success code
 * opens a dialog that leads to PersonRefundActivity.
 */
package com.braleren.xhm.views.fastpay.impl

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.andview.refreshview.XRefreshView
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.bumptech.glide.Glide
import com.braleren.xhm.R
import com.braleren.xhm.XhmApplication
import com.braleren.xhm.adapter.FeedbackImageAdapter
import com.braleren.xhm.bean.FpayRefundListRes
import com.braleren.xhm.bean.FpayRefundRes
import com.braleren.xhm.interfaces.RcOnItemClickListener
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.FpayOrderRefundPresenter
import com.braleren.xhm.utils.DensityUtil
import com.braleren.xhm.utils.GridSpacingItemDecoration
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.utils.NumberUtils
import com.braleren.xhm.utils.RecycleViewDivider
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.fastpay.IFpayOrderRefundView
import com.braleren.xhm.widget.TipDialog
import com.braleren.xhm.widget.TopNaviBar
import com.yuyh.library.imgsel.ImageLoader
import com.yuyh.library.imgsel.ImgSelActivity
import com.yuyh.library.imgsel.ImgSelConfig

import kotterknife.bindView

/**
 * Acts as the presenter's view and as the list's OnOptClickListener, so row button taps come back
 * here as positions into dataBeans.
 */
class FpayOrderRefundActivity : MvpActivity<FpayOrderRefundPresenter>(), IFpayOrderRefundView, View.OnClickListener, OnOptClickListener {

    private var adapter:ListAdapter? = null

    val xrefreshView: XRefreshView by bindView(R.id.xrefreshView)
    val recyclerview:RecyclerView by bindView(R.id.recyclerview)

    /**
     * currentPage and totalPage are changed only by refreshList and onLoadMore, and loading more
     * goes on only while currentPage is below totalPage.
     */
    private var currentPage = 1
    private var totalPage = 0

    val bottom_layout:LinearLayout by bindView(R.id.bottom_layout)
    val refund_original:TextView by bindView(R.id.refund_original)
    val refund_cash:TextView by bindView(R.id.refund_cash)
    val space:View by bindView(R.id.space)
    val refund_all:TextView by bindView(R.id.refund_all)
    val empty:TextView by bindView(R.id.empty)
    val container:LinearLayout by bindView(R.id.container)
    var inflater: LayoutInflater? = null
    private var orderSn = ""
    private var from = ""
    var dialog: TipDialog? = null
    var confirmDialog: TipDialog? = null
    /**
     * Maps each chosen goods key, from getKeyByType, to its refund quantity; only positive counts
     * are kept, so its size tells whether anything is selected, and sumbit turns it into the goods
     * parameter.
     */
    private var params: HashMap<String, Int>? = HashMap()


    /**
     * Holds the data of the last successful list response; its order_type decides whether goods
     * are keyed by id or g_id.
     */
    private var dataBean: FpayRefundListRes.DataBean? = null

    /**
     * Holds the image paths from the selector; an empty list makes sumbit call submitWithoutImage
     * instead of submit.
     */
    private var pathList: ArrayList<String> = arrayListOf()
    var imgSelConfig: ImgSelConfig? = null
    private val loader = ImageLoader { context, path, imageView -> Glide.with(context).load(path).into(imageView) }
    private var feedbackImageAdapter: FeedbackImageAdapter? = null
    private var isWholly = false
    /**
     * Holds the rows shown by ListAdapter; the chosen quantity lives in each bean's count field,
     * and a successful response replaces the whole list.
     */
    private var dataBeans:MutableList<FpayRefundListRes.DataBean.GoodsListBean>? = mutableListOf()


    val topbar:TopNaviBar by bindView(R.id.topbar)

    val feedbackContentEt: EditText by bindView(R.id.feedback_content_et)
    val feedbackImageListRv:RecyclerView by bindView(R.id.feedback_imageList_rv)
    val countTv:TextView by bindView(R.id.reason_count)
    val image_layout:LinearLayout by bindView(R.id.image_layout)




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fpay_order_refund)
        inflater = LayoutInflater.from(this)
        // A missing extra becomes an empty string, so later comparisons such as from == "detail"
        // need no null check.
        orderSn = intent.getStringExtra("order_sn") ?: ""
        from = intent.getStringExtra("from") ?: ""
        initTopNaviBar()
        initUI()
        initData()
    }

    private fun initData() {
        getDataList()
    }

    private fun initUI() {
        initList()
        initRefresh()
        initImageRv()

        refund_all.setOnClickListener(this)
        refund_original.setOnClickListener(this)
        refund_cash.setOnClickListener(this)

        feedbackContentEt.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Shows the reason length against 100 and re-runs enableBtn, because the refund
            // buttons depend on the reason being non-empty.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val curSize = feedbackContentEt.text.toString().length
                countTv.text = "$curSize/100"

                enableBtn()
            }
        })
    }

    /**
     * Both refund buttons first ask for confirmation; the number passed on is sent as refundType,
     * 2 for refund_original and 1 for refund_cash.
     */
    override fun onClick(v: View) {
        when(v.id){
            R.id.refund_all -> {
                selectAll()
            }

            R.id.refund_original -> {
                showConfirmDialog(2)
            }
            R.id.refund_cash -> {
                showConfirmDialog(1)

            }


        }
    }

    /**
     * Sets every row to its full can_refund_num; for example, rows allowing 3 and 0 end with
     * params holding only the first row's key with value 3, because zero counts are removed rather
     * than stored.
     */
    private fun selectAll() {
        dataBeans?.apply {
            val length = this.size
            for (index in 0 until length){
                val bean = get(index)
                val count = bean.can_refund_num
                dataBeans!![index].count = count
                if (count > 0) params?.put(getKeyByType(bean), count) else params?.remove(getKeyByType(bean))
            }

            enableBtn()
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Reads the trimmed reason and stops with a toast when it is empty, before any request is
     * built.
     */
    private fun sumbit(type: Int) {
        val content = feedbackContentEt.text.toString().trim()
        if(StringUtils.stringIsEmpty(content)){
            toastShow("请输入退款原因")
            return
        }

        val map = HashMap<String,String>()

        map["orderSn"] = orderSn
        map["isWholly"] = "0"
        map["refundType"] = type.toString()
        map["refundReason"] = content

        // Joins params into pairs such as "a:2,b:1," and cuts the last comma, giving "a:2,b:1";
        // the size check keeps substring from running on an empty string, and the pair order
        // follows HashMap iteration.
        when{
            params?.size?:0 > 0 ->{
                val stringBuilder = StringBuilder()
                params?.entries!!.forEach{
                    val key = it.key
                    val value = it.value
                    val str:String = "$key:$value,"

                    stringBuilder.append(str)
                }
                var goods = stringBuilder.toString()
                goods = goods.substring(0,goods.length-1)
                map["goods"] = goods
            }
        }

        // The path map passed to submit is empty; the images travel as pathList.
        if(pathList.size <= 0){
            mvpPresenter.submitWithoutImage(map)
        }else{
            val path = HashMap<String,String>()

            mvpPresenter.submit(map,path,pathList)
        }
    }

    /**
     * 数量+
     */
    override fun onAddClick(position: Int) {
        // Raises the row's count by one up to can_refund_num; for example, 2 of 3 becomes 3 and is
        // stored in params, while a count already at 3 changes nothing.
        val bean = dataBeans?.get(position)
        val beanCount = bean?.count?:0
        val totalNum = bean?.can_refund_num?:0


        when{
            beanCount >= totalNum -> {


            }

            else ->{

                var count = beanCount+1
                dataBeans?.get(position)?.count = count
                adapter?.notifyItemChanged(position,"123")
                params?.put(getKeyByType(bean!!), count)

                enableBtn()
            }
        }
    }

    /**
     * Kuaifu orders key goods by id and others by g_id, so dataBean must be loaded before any key
     * is built.
     */
    private fun getKeyByType(bean:FpayRefundListRes.DataBean.GoodsListBean): String {
        if(isKF()){
            return bean.id
        }else{
            return bean.g_id
        }
    }

    /**
     * 数量-
     */
    override fun onMinusClick(position: Int) {
        // Lowers the row's count by one but never below zero; when it reaches 0 the key leaves
        // params, which can disable the refund buttons.
        val bean = dataBeans?.get(position)

        when{
            bean?.count?:0 <= 0 ->{

            }

            else ->{
                var count = bean?.count?:0
                count -= 1

                dataBeans?.get(position)?.count = count
                adapter?.notifyItemChanged(position,"123")
                when{
                    count <= 0 -> {
                        params?.remove(getKeyByType(bean!!))
                    }
                    else ->{
                        params?.put(getKeyByType(bean!!), count)
                    }
                }

                enableBtn()
            }
        }
    }


    /**
     * Reads the order type of the last loaded response; before any response it is false.
     */
    private fun isKF():Boolean{
        return dataBean?.order_type == "kuaifu"
    }

    private fun initList() {
        recyclerview.layoutManager = LinearLayoutManager(this)

        // Adds a 1dp divider in #e6e6e6 between rows.
        var itemDecoration = RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(this, 1f),Color.parseColor("#e6e6e6"))
        recyclerview.addItemDecoration(itemDecoration)

        adapter = ListAdapter()
        adapter?.onOptClickListener = this
        recyclerview.adapter = adapter
    }

    /**
     * Pull-to-refresh and pull-to-load are both switched off here; the listener below still sets
     * what happens if they fire, a reload from page 1 or the next page while one remains.
     */
    private fun initRefresh() {
        xrefreshView.setPinnedTime(500)
        xrefreshView.pullLoadEnable = false
        xrefreshView.pullRefreshEnable = false
        xrefreshView.setAutoLoadMore(false)
        xrefreshView.enableReleaseToLoadMore(true)
        xrefreshView.enableRecyclerViewPullUp(true)
        xrefreshView.enablePullUpWhenLoadCompleted(true)

        xrefreshView.setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {
            override fun onRefresh(isPullDown: Boolean) {
                super.onRefresh(isPullDown)

                refreshList()
            }

            override fun onLoadMore(isSilence: Boolean) {
                super.onLoadMore(isSilence)
                // Stops loading more with false once currentPage has reached totalPage.
                if (currentPage < totalPage) {
                    currentPage++
                    getDataList()
                } else {
                    xrefreshView.stopLoadMore(false)
                }
            }
        })
    }

    /**
     * Lays the attached images out in a four-column grid; tapping any cell reopens the image
     * selector.
     */
    private fun initImageRv() {

        feedbackImageListRv.setHasFixedSize(true)
        feedbackImageListRv.layoutManager = GridLayoutManager(this, 4)
        val spacingInPixels = resources.getDimensionPixelSize(R.dimen.grid_layout_margin)
        feedbackImageListRv.addItemDecoration(GridSpacingItemDecoration(4, spacingInPixels, true, 0))
        feedbackImageAdapter = FeedbackImageAdapter(this, pathList, 4)
        feedbackImageListRv.adapter = feedbackImageAdapter
        feedbackImageAdapter?.setOnItemClickLIstener(object : RcOnItemClickListener {
            override fun onClick(view: View?, position: Int) {
                Multiselect()
            }
        })
    }


    /**
     * Request code 0 matches the one used in Multiselect; the selector result replaces pathList,
     * and the image adapter is given the new list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                pathList = data.getStringArrayListExtra(ImgSelActivity.INTENT_RESULT)
                feedbackImageAdapter?.setNewList(pathList)
            }
        }
    }

    /**
     * Requests the refundable goods by order number only.
     */
    private fun getDataList() {
        val map = HashMap<String, String>()
        map["orderNo"] = orderSn
        mvpPresenter.getFpayRefundList(map)
    }

    /**
     * Resets paging and empties the shown rows before reloading, so stale rows are not shown while
     * the request runs.
     */
    private fun refreshList() {

        currentPage = 1
        totalPage = 0
        dataBeans?.clear()
        adapter?.notifyDataSetChanged()

        getDataList()
    }

    /**
     * A code of "0000" means success; any other code shows the message and passes the code to
     * checkLogin.
     */
    override fun submitRefundCallback(model: FpayRefundRes) {
        if(model.code == "0000"){
            val outOrder = model?.data?.order_sn ?: ""
            showDialog(outOrder)
        }else{
            toastShow(model.msg)
            checkLogin(model.code)
        }
    }

    /**
     * Builds a success dialog with only a centre button that cannot be cancelled, so leaving needs
     * an explicit tap. That tap opens PersonRefundActivity with from=refund; when this screen came
     * from "detail" it also finishes the activity stored under "fpay_detail" in the application's
     * activityMap, then closes this screen.
     */
    private fun showDialog(orderSn:String) {
        dialog = TipDialog(this, false, object : TipDialog.TipDialogButtonListener {
            override fun onLeftBtnClicked() {
                dialog?.dismiss()
            }

            override fun onRightBtnClicked() {
                dialog?.dismiss()
            }

            override fun onCenterBtnClicked() {
                dialog?.dismiss()
                this@FpayOrderRefundActivity.startActivity(Intent(this@FpayOrderRefundActivity, PersonRefundActivity::class.java).putExtra("from", "refund"))
                if(from == "detail"){
                    val activityMap = XhmApplication.instance.activityMap
                    if (activityMap != null && activityMap.containsKey("fpay_detail")) {
                        val activity = activityMap["fpay_detail"]
                        activity?.finish()
                    }
                }
                this@FpayOrderRefundActivity.finish()
            }
        })
        dialog?.show()
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setLeftButtonVisibility(false)
        dialog?.setRigheButtonVisibility(false)
        dialog?.setCenterButtonVisibility(true)
        dialog?.setCenterButtonText("确定")
        dialog?.setTitle("提示")
        dialog?.setMsg("申请成功！\n若营运经理未能及时响应请于微信群催促或打电话催促")
    }

    /*退款确认弹窗*/
    private fun showConfirmDialog(type:Int) {
        confirmDialog = TipDialog(this, false, object : TipDialog.TipDialogButtonListener {
            override fun onLeftBtnClicked() {
                sumbit(type)
                confirmDialog?.dismiss()
            }

            override fun onRightBtnClicked() {
                confirmDialog?.dismiss()
            }

            override fun onCenterBtnClicked() {
                confirmDialog?.dismiss()
            }
        })
        confirmDialog?.show()
        confirmDialog?.setCancelable(true)
        confirmDialog?.setCanceledOnTouchOutside(true)
        confirmDialog?.setLeftButtonVisibility(true)
        confirmDialog?.setRigheButtonVisibility(true)
        confirmDialog?.setCenterButtonVisibility(false)
        confirmDialog?.setCenterButtonText("确定")
        confirmDialog?.setTitle("提示")
        confirmDialog?.setMsg("确定申请退款？", 3)
    }

    /**
     * Treats isSucceed or code "0000" as success and replaces dataBean and the rows. A non-empty
     * list shows the bottom bar: kuaifu orders also show refund_original and hide the image
     * section, and other orders do the reverse. A failure shows the message, calls checkLogin, and
     * closes the screen after 500 ms unless the code is "4000"; the refresh view is stopped in
     * every case.
     */
    override fun getFpayRefundListCallback(model: FpayRefundListRes) {
        when{
            model?.isSucceed == true || model.code == "0000" -> {
                dataBean = model.data

                dataBeans = model.data.goods_list
                adapter?.notifyDataSetChanged()

                if(dataBeans?.size?:0 > 0){
                    showListView()

                    refund_cash.visibility = View.VISIBLE

                    when {
                        model!!.data.order_type == "kuaifu" -> {
                            space.visibility = View.VISIBLE
                            refund_original.visibility = View.VISIBLE


                            image_layout.visibility = View.GONE

                        }
                        else ->{
                            space.visibility = View.GONE
                            refund_original.visibility = View.GONE
                            image_layout.visibility = View.VISIBLE

                        }
                    }

                    enableBtn()

                }else{
                    hideListView()
                }
            }

            else ->{
                toastShow(model.msg)
                checkLogin(model.code)
                if (model.code != "4000") {
                    Handler().postDelayed({ finish() }, 500)
                }
            }
        }

        xrefreshView.stopRefresh()
    }


    /**
     * Both buttons use the same test, at least one goods entry in params and a non-empty reason,
     * written in two forms.
     */
    private fun enableBtn() {
        refund_original.isEnabled = (params?.size ?: 0) > 0 && feedbackContentEt.text.toString().length > 0
        refund_cash.isEnabled = !((params?.size ?: 0) <= 0 || feedbackContentEt.text.toString().length == 0)
    }

    /**
     * Opens the image selector with up to 4 images and the camera allowed; the current pathList is
     * passed in so the returned list is the full selection, under request code 0.
     */
    fun Multiselect(){
        imgSelConfig = ImgSelConfig.Builder(this, loader)
                .multiSelect(true)
                .rememberSelected(true)
                .needCamera(true)
                .insertImagelist(pathList)
                .maxNum(4)
                .titleBgColor(ContextCompat.getColor(this, R.color.red_button))
                .statusBarColor(ContextCompat.getColor(this, R.color.red_button))
                .build()
        ImgSelActivity.startActivity(this, imgSelConfig, 0)
    }

    /**
     * Hides the list and bottom bar and shows the empty text when the order has no refundable
     * goods.
     */
    private fun hideListView() {
        container.visibility = View.GONE
        empty.visibility = View.VISIBLE
        bottom_layout.visibility = View.GONE
    }

    private fun showListView() {
        container.visibility = View.VISIBLE
        empty.visibility = View.GONE
        bottom_layout.visibility = View.VISIBLE
    }

    /**
     * 初始化顶部导航栏

     */
    private fun initTopNaviBar() {
        topbar.setNaviTitle("退款/退货")
        topbar.setLeftBtnImage(R.mipmap.back)
        topbar.setNaviOnClickedListener(object : TopNaviBar.NaviBarClickedListener {
            override fun onClickedLeftBtn() {
                this@FpayOrderRefundActivity.finish()
            }

            override fun onClickedRightBtn() {

            }
        })
    }

    /**
     * Loading state from the presenter is shown with the base activity's progress indicator.
     */
    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        dismissProgress()
    }

    /**
     * Logs the failure message and also shows it as a toast.
     */
    override fun getDataFail(msg: String?) {
        LogUtil.log(TAG, msg)
        toastShow(msg)
    }

    /**
     * Creates the presenter with this activity as its view.
     */
    override fun createPresenter(): FpayOrderRefundPresenter {
        return FpayOrderRefundPresenter(this)
    }

    /**
     * Reads the activity's dataBeans field directly, so a list replaced in the callback shows
     * after the next notify call.
     */
    inner class ListAdapter:BaseRecyclerAdapter<ListAdapter.ViewHolder>() {
        var onOptClickListener:OnOptClickListener? = null

        override fun getAdapterItemCount(): Int {
            return dataBeans?.size?:0
        }

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): ViewHolder {
            val view = inflater!!.inflate(R.layout.layout_fpay_order_refund_item, parent, false)
            return ViewHolder(view)
        }

        override fun getViewHolder(view: View): ViewHolder {
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
            // Picks the plus icon by count. With can_refund_num 3, a count of 0 shows the plain
            // icon and hides minus and count, 1 or 2 shows fast_order_add_2, and 3 shows
            // fast_order_add_3 with plus disabled.
            val bean = dataBeans?.get(position)

            when{
                (bean?.count?:0 > 0) ->{
                    when{
                        bean?.can_refund_num?:0 > 0 && (bean?.count?:0 == bean?.can_refund_num?:0) ->
                            holder?.add?.setImageResource(R.mipmap.fast_order_add_3)
                        else ->
                            holder?.add?.setImageResource(R.mipmap.fast_order_add_2)
                    }

                    holder?.reduce?.visibility = View.VISIBLE
                    holder?.count?.visibility = View.VISIBLE
                }

                else ->{
                    holder?.reduce?.visibility = View.GONE
                    holder?.count?.visibility = View.GONE
                    holder?.add?.setImageResource(R.mipmap.fast_order_add)
                }
            }

            // Disables plus once count reaches can_refund_num, which matches the cap in
            // onAddClick.
            holder?.add?.isEnabled = (bean?.count?:0) < (bean?.can_refund_num?:0)
            holder?.count?.text = bean?.count?.toString() ?: "0"

            holder?.name?.text = bean?.goods_name?:""
            holder?.num?.text = bean?.goods_code?:""
            holder?.totalCount?.text = "退款总数：${bean?.can_refund_num?:0}"
            holder?.price?.text = "商品单价：¥ ${NumberUtils.returnTwo(bean?.goods_price?:0.0)}"
        }

        /**
         * Forwards taps on plus and minus with the holder's adapterPosition, so the listener can
         * look up the row in dataBeans.
         */
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var name:TextView? = null
            var num:TextView? = null
            var price:TextView? = null
            var totalCount:TextView? = null
            var count:TextView? = null
            var add:ImageView? = null
            var reduce:ImageView? = null
            init {
                name = itemView.findViewById(R.id.goods_name)
                num = itemView.findViewById(R.id.goods_num)
                price = itemView.findViewById(R.id.goods_price)
                totalCount = itemView.findViewById(R.id.goods_total_count)
                count = itemView.findViewById(R.id.count)

                name = itemView.findViewById(R.id.goods_name)
                add = itemView.findViewById(R.id.add)
                reduce = itemView.findViewById(R.id.reduce)

                reduce?.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        onOptClickListener?.onMinusClick(adapterPosition)
                    }
                })

                add?.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        onOptClickListener?.onAddClick(adapterPosition)
                    }
                })
            }
        }
    }
}
