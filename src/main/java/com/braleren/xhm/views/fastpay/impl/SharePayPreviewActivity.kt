/*
 * Lets staff complete and share a paid order's goods. On create it asks SharePayPreviewPresenter
 * for the order's preview by order number, and the callback fills the editable goods list
 * (ListAdapter) and the horizontal delivery options (DeliveryAdapter). Tapping an item's complete
 * button opens a dialog whose fields, image picker (request 3001) and scanner (request 3004) feed
 * a presenter submit; the submit callback writes the returned values back into the list and
 * re-checks whether sharing is allowed. The dialog, the activity results and the callbacks all
 * work on the shared fields list, clickedPosition, goodsCodeEt and currentSelectedImgPath. Share
 * starts SharePayShareActivity for request 3003, and a successful result leads to the order detail
 * screen, which finishes the screens registered in the application's activity map.
 */
package com.braleren.xhm.views.fastpay.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v4.content.ContextCompat
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.bumptech.glide.Glide
import com.facebook.drawee.view.SimpleDraweeView
import com.braleren.xhm.R
import com.braleren.xhm.XhmApplication
import com.braleren.xhm.bean.FpayPreShareRes
import com.braleren.xhm.bean.FpayShareGoodsSubmitRes
import com.braleren.xhm.bean.FpayShareRes
import com.braleren.xhm.bean.ShareBean
import com.braleren.xhm.bean.ShareResult
import com.braleren.xhm.interfaces.OnTipDialogButtonClickListener
import com.braleren.xhm.interfaces.RcOnItemClickListener
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.SharePayPreviewPresenter
import com.braleren.xhm.utils.DensityUtil
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.utils.PictureUtil
import com.braleren.xhm.utils.StringUtils.stringIsEmpty
import com.braleren.xhm.utils.StringUtils.stringIsNotEmpty
import com.braleren.xhm.views.fastpay.ISharePayPreviewView
import com.braleren.xhm.widget.ClearEditText
import com.braleren.xhm.widget.FPayDialog
import com.braleren.xhm.widget.RTextView
import com.braleren.xhm.widget.RecyclerViewDivider
import com.braleren.xhm.widget.TopNaviBar
import com.braleren.xhm.widget.WaterMarkBg
import com.braleren.xhm.wxapi.WXUtil
import com.braleren.xhm.zxing.utils.BarCodeUtil
import com.tencent.tauth.Tencent
import com.yuyh.library.imgsel.ImageLoader
import com.yuyh.library.imgsel.ImgSelActivity
import com.yuyh.library.imgsel.ImgSelConfig

import java.io.File

import kotterknife.bindView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the view that SharePayPreviewPresenter reports to through the *Callback methods, and
 * as the click listener for the cancel and share buttons.
 */
class SharePayPreviewActivity : MvpActivity<SharePayPreviewPresenter>(), ISharePayPreviewView, View.OnClickListener {

    val topbar: TopNaviBar by bindView(R.id.topbar)
    val deliveryRecyclerview: RecyclerView by bindView(R.id.delivery_list)
    val recyclerview: RecyclerView by bindView(R.id.recyclerview)
    val cancel: TextView by bindView(R.id.cancel)
    val share: TextView by bindView(R.id.share)
    val bottomLayout: LinearLayout by bindView(R.id.bottomLayout)
    val scrollView: NestedScrollView by bindView(R.id.share_preview)
    val shareTitle: RTextView by bindView(R.id.share_title)
    val guideName: TextView by bindView(R.id.share_guide)
    val goods_listview: RecyclerView by bindView(R.id.goods_listview)
    val orderNo: TextView by bindView(R.id.share_order_no)
    val amount: TextView by bindView(R.id.share_amount)
    val member: TextView by bindView(R.id.share_member)
    val qrcode: ImageView by bindView(R.id.qrcode)
    val deliveryLl: LinearLayout by bindView(R.id.delivery_ll)
    val deliveryRg: RadioGroup by bindView(R.id.delivery_type_rg)
    val freeShippingRb: RadioButton by bindView(R.id.free_shipping)
    val freightCollectRb: RadioButton by bindView(R.id.freight_collected)

    var adapter: ListAdapter? = null
    var deliveryAdapter: DeliveryAdapter? = null
    var dataBean: FpayPreShareRes.DataBean? = null

    /**
     * Goods rows behind both ListAdapter and GoodsAdapter. Both adapters read this property on
     * every call, so replacing it in getSharePayPreviewListCallback and then notifying is enough
     * to redraw them.
     */
    var list: ArrayList<FpayPreShareRes.DataBean.Goods>? = ArrayList()
    /**
     * Delivery options for DeliveryAdapter. The isChecked flag on each entry decides which row is
     * highlighted, and selectedDeliveryPos indexes into this list when the delivery type is sent.
     */
    var deliveryList: ArrayList<FpayPreShareRes.DataBean.Delivery>? = ArrayList()
    var shareBean = ShareBean()

    /**
     * Index into list of the item whose dialog was opened last. It stays -1 until an item is
     * tapped, and image picker results are ignored while it is -1.
     */
    var clickedPosition: Int = -1
    /**
     * Set from the current dialog's view so onActivityResult can write a scan result (request
     * 3004) into it after the scanner returns.
     */
    var goodsCodeEt: ClearEditText? = null
    /**
     * Set from the current dialog's view so onActivityResult can preview an image picked for
     * request 3001.
     */
    var goodsImage: SimpleDraweeView? = null
    /**
     * Local path picked in the dialog and not yet submitted. It is cleared when the dialog is
     * dismissed and after a successful submit, so the next dialog starts with no pending image.
     */
    var currentSelectedImgPath: String? = null
    var orderSn: String? = null
    var completeDialog: FPayDialog? = null
    /**
     * Set by the share threads once they hand off the share. onResume reads it and clears it, so
     * the confirmation dialog appears once per share.
     */
    var goShare = false
    /**
     * Set to 1 when the free shipping radio is checked and to 2 when the freight collected radio
     * is checked; it starts at 2.
     */
    var deliveryType = 2
    /**
     * Starts at 0, so the first delivery entry is used until another one is tapped.
     */
    var selectedDeliveryPos = 0
    var goodsAdapter: GoodsAdapter? = null
    var mTencent: Tencent? = null


    /**
     * 判断数据是否完善
     */
    fun List<FpayPreShareRes.DataBean.Goods>.imageCompleted(): Boolean {
        forEach {
            // Because && binds tighter than ||, an item fails when its image or its name is empty,
            // or when both barcode and code are empty. For example, an item with an empty barcode
            // but code "A1" passes. An empty list returns true.
            if (stringIsEmpty(it.img_url) || stringIsEmpty(it.name)
                    || stringIsEmpty(it.barcode) && stringIsEmpty(it.code)) {
                return false
            }
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_pay_preview)
        // Registers under "share_preview" so toOrderDetail can find this screen in the activity
        // map and finish it.
        XhmApplication.instance.activityMap["share_preview"] = this
        // When the extra is missing, orderSn is null and every request sends "" as order_no.
        orderSn = intent?.getStringExtra("sn")

        initTopNaviBar()
        // initUI runs before getData so the adapters already exist when the preview callback calls
        // notifyDataSetChanged on them.
        initUI()
        getData()
        initTencent()
        // Registered here and unregistered in onDestroy, so ShareResult events are received only
        // while the activity is alive.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        // After the user returns from sharing, this asks whether the share worked. The left
        // handler goes to order detail and the right handler requests the share again.
        if (goShare) {
            showSimpleDialog("确定分享成功？", "重新分享", "确定", object : OnTipDialogButtonClickListener {
                override fun onLeftBtnClicked() {
                    toOrderDetail()
                }

                override fun onRightBtnClicked() {
                    share()
                }

            })
            goShare = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareEvent(result: ShareResult) {
        LogUtil.log("分享事件：$result")
        result.isSuccess()
    }

    private fun toOrderDetail() {
        // Opens order detail with "from" set to "pay", then removes and finishes the confirm, cart
        // and preview screens. remove returns null for any key that is not in the map, so those
        // entries are skipped.
        startActivity(Intent(this, FpayOrderDetailActivity::class.java).putExtra("order_sn", orderSn)
                .putExtra("from", "pay"))
        XhmApplication.instance.activityMap.remove("fpay_order_confirm")?.finish()
        XhmApplication.instance.activityMap.remove("shop_cart")?.finish()
        XhmApplication.instance.activityMap.remove("share_preview")?.finish()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun initTencent() {
        // Initialises WXUtil with this context; the share methods call WXUtil later.
        WXUtil.InitWXAPI(this, "YOUR_WECHAT_APP_ID")
    }

    private fun getData() {
        // Requests the preview for this order; the reply arrives in
        // getSharePayPreviewListCallback, or in getDataFail on failure.
        mvpPresenter?.getSharePayPreviewList(hashMapOf(
                "order_no" to (orderSn ?: "")
        ))
    }

    private fun initUI() {
        cancel.setOnClickListener(this)
        share.setOnClickListener(this)
        // Only records deliveryType; an id other than the two radios leaves it unchanged.
        deliveryRg.setOnCheckedChangeListener { group, id ->
            run {
                when (id) {
                    R.id.free_shipping -> {//包邮
                        LogUtil.log(TAG, "包邮")
                        deliveryType = 1
                    }
                    R.id.freight_collected -> {//到付
                        LogUtil.log(TAG, "到付")
                        deliveryType = 2
                    }
                }
            }
        }
        initListView()
        initDeliveryListView()
    }

    private fun initDeliveryListView() {
        deliveryRecyclerview.setHasFixedSize(true)
        deliveryRecyclerview.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        deliveryAdapter = DeliveryAdapter()
        deliveryAdapter?.rcOnItemClickListener = object : RcOnItemClickListener {
            override fun onClick(view: View?, position: Int) {
                // Tapping the selected entry again does nothing. Any other tap checks only the
                // tapped index, clears the rest and redraws the whole list.
                if (selectedDeliveryPos == position) {
                    return
                }
                selectedDeliveryPos = position
                for (i in deliveryList?.indices!!) {
                    deliveryList?.get(i)?.isChecked = i == selectedDeliveryPos
                }
                deliveryAdapter?.notifyDataSetChanged()
            }
        }
        deliveryRecyclerview.adapter = deliveryAdapter
        // Adds a 10dp gap, converted to pixels, between the horizontal delivery items.
        deliveryRecyclerview.addItemDecoration(RecyclerViewDivider(this, 0, DensityUtil.dip2px(this, 10f), 0))
    }

    private fun initListView() {
        recyclerview.setHasFixedSize(true)
        adapter = ListAdapter()
        recyclerview.adapter = adapter
        adapter?.onItemClickListener = object : RcOnItemClickListener {
            override fun onClick(view: View?, position: Int) {
                // isFastClick drops rapid repeat taps so that one tap opens only one dialog.
                if (isFastClick()) {
                    return
                }
                clickedPosition = position
                showCompleteDialog()
            }

        }
    }

    fun multiSelect(requestCode: Int) {
        // Opens a single-image picker with a camera option and a 1:1 crop to 650x650. The chosen
        // path comes back in onActivityResult as the first entry of the "result" list, under the
        // requestCode passed in.
        val config = ImgSelConfig.Builder(this, loader)
                .multiSelect(false)
                .rememberSelected(true)
                .needCamera(true)
                .needCrop(true)
                .cropSize(1, 1, 650, 650)
                .maxNum(1)
                .titleBgColor(ContextCompat.getColor(this, R.color.red_button))
                .statusBarColor(ContextCompat.getColor(this, R.color.red_button)).build()
        ImgSelActivity.startActivity(this, config, requestCode)
    }

    // 自定义图片加载器
    private val loader = object : ImageLoader {
        override fun displayImage(context: Context, path: String, imageView: ImageView) {
            Glide.with(context).load(path).into(imageView)
        }
    }

    /**
     * Created during construction on the main thread, so messages sent from the share threads run
     * the progress calls there: message 1 shows the progress and message 2 dismisses it.
     */
    val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message?) {
            when (msg?.what) {
                1 -> {//生成图片
                    showProgress("生成图片...", false)
                }
                2 -> {
                    dismissProgress()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            3000 -> if (resultCode == Activity.RESULT_OK) {
                val list = data?.getStringArrayListExtra("result")
                // An empty result, or no item selected yet, ends handling without changes.
                if (list == null || list.size == 0 || clickedPosition == -1) {
                    return
                }
                LogUtil.log(TAG, "image = $list")
                // Request 3000 writes the picked path straight into the item's img_url without a
                // submit, then redraws that row and re-checks whether share is enabled.
                this.list?.get(clickedPosition)?.img_url = list[0]
                // ListAdapter does not override the payload variant of onBindViewHolder, so the
                // "123" payload still leads to a full bind of the row.
                adapter?.notifyItemChanged(clickedPosition, "123")
                updateShare()
            }
            3001 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val list = data?.getStringArrayListExtra("result")
                    if (list == null || list.size == 0 || clickedPosition == -1) {
                        return
                    }
                    // Request 3001 only stores the path as pending and previews it as a file URI;
                    // the path is sent only when the dialog is confirmed.
                    currentSelectedImgPath = list[0]
                    goodsImage?.setImageURI(File(list[0]).toURI().toString())
                }
            }
            3003 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Request 3003 comes from SharePayShareActivity; only RESULT_OK moves on to
                    // order detail.
                    toOrderDetail()
                }
            }
            3004 -> {//接收扫码结果
                if (resultCode == Activity.RESULT_OK) {
                    val barcode = data?.getStringExtra("result") ?: ""
                    // A missing scan result becomes "", and the cursor is placed at the end of the
                    // text.
                    this.goodsCodeEt?.setText(barcode)
                    this.goodsCodeEt?.setSelection(barcode.length)
                }
            }
        }
    }

    private fun showCompleteDialog() {
        //show dialog
        val view = layoutInflater.inflate(R.layout.dialog_layout_share_pay_complete, null)
        val etGoodsName = view.findViewById<ClearEditText>(R.id.goods_name)
        // A new dialog view is inflated on every open, and these fields are pointed at the new
        // views each time.
        this.goodsCodeEt = view.findViewById<ClearEditText>(R.id.goods_code)
        val goodsPrice = view.findViewById<ClearEditText>(R.id.goods_price)
        val scanIv = view.findViewById<ImageView>(R.id.scan)
        this.goodsImage = view.findViewById<SimpleDraweeView>(R.id.goods_image)

        // Tapping the image opens the picker under 3001, so the result fills this dialog's preview
        // and not the list row.
        this.goodsImage?.setOnClickListener {
            multiSelect(3001)
        }
        // clickedPosition is set by the item click before this method runs, so this is the tapped
        // row.
        val goodsInfo = this.list?.get(clickedPosition)

        val imgUrl = goodsInfo?.img_url
        if (stringIsNotEmpty(imgUrl)) {
            //加载图片
            this.goodsImage?.setImageURI(imgUrl)
        }
        val goodsName = goodsInfo?.name ?: ""
        etGoodsName.setText(goodsName)
        etGoodsName.isEnabled = true
        etGoodsName.setSelection(goodsName.length)
        // If the item has a barcode, the code field is locked to it and the scan icon is hidden.
        // Otherwise the field is prefilled with code when one exists, stays editable, and the scan
        // icon opens the camera capture with request 3004.
        if (stringIsNotEmpty(goodsInfo?.barcode)) {
            this.goodsCodeEt?.setText(goodsInfo?.barcode ?: "")
            this.goodsCodeEt?.isEnabled = false
            scanIv.visibility = View.GONE
        } else {
            if (stringIsNotEmpty(goodsInfo?.code)) {
                this.goodsCodeEt?.setText(goodsInfo?.code ?: "")
            }
            this.goodsCodeEt?.isEnabled = true
            scanIv.visibility = View.VISIBLE
            scanIv.setOnClickListener {
                toCameraCaptureActivity(11, 3004)
            }
        }
        // Price is shown read-only with a ¥ prefix, or left blank when the item has no price.
        goodsPrice.setText(if (stringIsNotEmpty(goodsInfo?.price)) "¥" + goodsInfo?.price else "")
        goodsPrice.isEnabled = false
        this.completeDialog = FPayDialog(this, view, false, object : FPayDialog.TipDialogButtonListener {
            override fun onLeftBtnClicked() {
                completeDialog?.dismiss()
            }

            override fun onCenterBtnClicked() {

            }

            // Checks run in order: name, then code, then image. The first failure shows a toast
            // and returns while the dialog stays open.
            override fun onRightBtnClicked() {
                val goodsName = etGoodsName.text.toString().trim()
                if (stringIsEmpty(goodsName)) {
                    toastShow("请输入商品名称")
                    etGoodsName.requestFocus()
                    return
                }
                val barcode = goodsCodeEt?.text?.toString()?.trim() ?: ""
                if (stringIsEmpty(barcode)) {
                    toastShow("请输入专柜单品码")
                    this@SharePayPreviewActivity.goodsCodeEt?.requestFocus()
                    return
                }
                // An image counts if one is pending or if the item already had an img_url; for
                // example, an item with an existing URL and no new pick passes.
                if (stringIsEmpty(currentSelectedImgPath) && stringIsEmpty(imgUrl)) {
                    toastShow("请选择图片")
                    return
                }

                // True only when a new local path was picked; it is passed to submit together with
                // the params.
                var isChangedImage = false

                val params = hashMapOf(
                        "goods_id" to (goodsInfo?.id ?: "")
                        , "order_no" to (orderSn ?: "")
                        , "barcode" to barcode
                        , "mycode" to (goodsInfo?.mycode ?: "")
                        , "price" to (goodsInfo?.price ?: "")
                        , "goods_name" to goodsName
                        , "img_url" to (currentSelectedImgPath ?: "")
                )


                if (stringIsNotEmpty(currentSelectedImgPath)) {
                    isChangedImage = true
                }

                params["img_url"] = if (stringIsNotEmpty(currentSelectedImgPath)) {
                    currentSelectedImgPath ?: ""
                } else {
                    imgUrl ?: ""
                }

                mvpPresenter?.submit(isChangedImage, params)
            }
        })
        completeDialog?.apply {
            show()
            noTitle()
            setCenterButtonVisibility(false)
            setLeftButtonVisibility(true)
            setRigheButtonVisibility(true)
            setLeftButtonText("取消")
            setRightButtonText("确定")

            // Clearing the pending path on dismiss keeps a cancelled pick from carrying over into
            // the next item's dialog.
            setOnDismissListener {
                LogUtil.log(TAG, "OnDismiss")
                currentSelectedImgPath = ""
            }
        }
    }

    private fun updateShare() {
        // Enabled only when list is non-null and every item passes imageCompleted; a null list
        // gives false.
        share.isEnabled = this.list?.imageCompleted() == true
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.cancel -> this.onBackPressed()
            R.id.share -> {
                toShare()
            }
        }
    }


    private fun toShare() {
        // Sends the type of the selected delivery entry, or 2 when there is no entry at that
        // index. The result returns under 3003.
        startActivityForResult(Intent(this, SharePayShareActivity::class.java)
                .putExtra("order_no", orderSn)
                .putExtra("delivery_type", deliveryList?.getOrNull(selectedDeliveryPos)?.type ?: 2), 3003)
    }

    private fun shareImageToWx() {
        if (WXUtil.isWXAppInstalled()) {
            // The render, save and share steps run off the main thread, and the handler switches
            // the progress display on and off around them.
            object : Thread() {
                override fun run() {
                    handler.sendEmptyMessage(1)
                    // The scroll view is rendered only once and kept in shareBean.pic, so repeat
                    // shares reuse the first bitmap.
                    if (shareBean.pic == null) {
                        shareBean.pic = PictureUtil.getScrollViewBitmap(scrollView)
                    }
                    LogUtil.log(TAG, "图片大小：" + WXUtil.getBitmapSize(shareBean.pic))

                    val picPath = PictureUtil.savePic(shareBean.pic)
                    handler.sendEmptyMessage(2)
                    WXUtil.shareImageToWx(shareBean, picPath)
                    goShare = true
                }
            }.start()
        } else {
            toastShow("请先安装微信应用")
        }
    }

    private fun shareWebToWx(shareResult: FpayShareRes.DataBean) {
        if (WXUtil.isWXAppInstalled()) {
            // Builds a new ShareBean from the server's title, description and share_url, with the
            // launcher icon as the picture, and shares it as a web page on a background thread.
            object : Thread() {
                override fun run() {
                    val shareBean = ShareBean()
                    shareBean.pic = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
                    shareBean.title = shareResult.title
                    shareBean.description = shareResult.description
                    shareBean.url = shareResult.share_url
                    WXUtil.shareWebToWxFriend(shareBean)
                    goShare = true
                }
            }.start()
        } else {
            toastShow("请先安装微信应用")
        }
    }

    private fun share() {
        // Sends the order number and the selected delivery type, or 1 when there is no entry at
        // that index. A successful reply reaches shareCallback, which calls shareWebToWx.
        mvpPresenter?.share(hashMapOf(
                "order_no" to (orderSn ?: "")
                , "delivery_type" to (deliveryList?.getOrNull(selectedDeliveryPos)?.type ?: 1).toString()
        ))
    }

    private fun makeShareContent() {
        // Fills the share card from dataBean. A non-empty phone shows the member line; otherwise
        // the card shows a non-member label.
        shareTitle.text = dataBean?.title
        guideName.text = "导购：" + dataBean?.guider_name
        orderNo.text = "订单号 " + dataBean?.order_no
        amount.text = "¥" + dataBean?.amount
        if (stringIsNotEmpty(dataBean?.phone)) {
            member.text = "星悦会员 " + dataBean?.phone
        } else {
            member.text = "非会员"
        }
        // Builds a square QR code from code_url at the configured size. A null bitmap leaves the
        // image view as it was.
        val qrBitmap = BarCodeUtil.createQRCode(dataBean?.code_url, resources.getDimensionPixelOffset(R.dimen.share_preview_qrcode_size), resources.getDimensionPixelOffset(R.dimen.share_preview_qrcode_size))
        if (qrBitmap != null) {
            qrcode.setImageBitmap(qrBitmap)
        }
        // More than three goods use the MORE layout, with padding and a watermark on the whole
        // list. Otherwise each LITTLE row gets its own watermark in VH.
        goodsAdapter = GoodsAdapter(if (isMoreItems()) AdapterType.MORE else AdapterType.LITTLE)
        this.goods_listview.adapter = goodsAdapter!!
        this.goods_listview.isNestedScrollingEnabled = false
        this.goods_listview.setHasFixedSize(true)
        if (isMoreItems()) {
            this.goods_listview.setPadding(DensityUtil.dip2px(this, 10f), DensityUtil.dip2px(this, 10f), DensityUtil.dip2px(this, 10f), 0)
            this.goods_listview.background = WaterMarkBg(this)
        }
    }

    private fun isMoreItems(): Boolean {
        // A null list counts as 0 items; for example, 4 items give true and 3 give false.
        return (list?.size ?: 0) > 3
    }


    /**
     * Read-only goods rows for the share card, with the row layout chosen once by type.
     */
    inner class GoodsAdapter(val type: AdapterType) : RecyclerView.Adapter<GoodsAdapter.VH>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            return VH(layoutInflater.inflate(if (type == AdapterType.LITTLE) R.layout.item_sharepay_preview_little else R.layout.item_sharepay_preview_more, parent, false))
        }

        override fun getItemCount(): Int {
            return list?.size ?: 0
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            val goods = list?.get(position)
            if (stringIsEmpty(goods?.img_url)) {
                holder?.image?.setImageURI(Uri.parse("res://com.braleren.xhm/2131624225"))
            } else {
                holder?.image?.setImageURI(Uri.parse("file://" + goods?.img_url))
            }
            // Falls back to barcode only when name is null, not when it is an empty string.
            holder?.desc?.text = goods?.name ?: goods?.barcode
            holder?.count?.text = "x${goods?.number}"
            holder?.price?.text = "¥ ${goods?.price}"
        }

        inner class VH(v: View) : RecyclerView.ViewHolder(v) {
            var image: ImageView? = null
            var desc: TextView? = null
            var price: TextView? = null
            var count: TextView? = null
            var layout: LinearLayout? = null

            init {
                image = v?.findViewById(R.id.image)
                desc = v?.findViewById(R.id.desc)
                price = v?.findViewById(R.id.price)
                count = v?.findViewById(R.id.count)
                layout = v?.findViewById(R.id.layout)
                // In LITTLE mode each row carries its own watermark background.
                if (type == AdapterType.LITTLE) {
                    layout?.background = WaterMarkBg(this@SharePayPreviewActivity)
                }
            }


        }

    }

    private fun initTopNaviBar() {
        topbar.setNaviTitle("完善分享信息")
        topbar.setLeftBtnImage(R.mipmap.back)
        topbar.setNaviOnClickedListener(object : TopNaviBar.NaviBarClickedListener {
            override fun onClickedLeftBtn() {
                this@SharePayPreviewActivity.onBackPressed()
            }

            override fun onClickedRightBtn() {

            }
        })
    }

    override fun createPresenter(): SharePayPreviewPresenter {
        return SharePayPreviewPresenter(this)
    }

    override fun showLoading(msg: String, cancelable: Boolean) {
        showProgress(msg, cancelable)
    }

    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        dismissProgress()
    }

    override fun getDataFail(msg: String?) {
        // Failures are only logged; the screen keeps whatever it already shows.
        LogUtil.log(TAG, "msg = $msg")
    }

    override fun getSharePayPreviewListCallback(model: FpayPreShareRes) {
        // The data is applied only when isOk accepts the response's msg and code.
        if (isOk(model.msg, model.code)) {
            this.dataBean = model.data

            // A missing delivery list becomes empty, which hides the delivery section.
            this.deliveryList = this.dataBean?.delivery ?: ArrayList()
            if (deliveryList.isNullOrEmpty()) {
                deliveryLl.visibility = View.GONE
            } else {
                deliveryAdapter?.notifyDataSetChanged()
                deliveryLl.visibility = View.VISIBLE
            }

            this.list = this.dataBean?.goods ?: ArrayList()
            // With no goods, both the bottom bar and the delivery section are hidden, even if
            // delivery options were returned.
            if (list.isNullOrEmpty()) {
                bottomLayout.visibility = View.GONE
                deliveryLl.visibility = View.GONE
            } else {
                adapter?.notifyDataSetChanged()
                bottomLayout.visibility = View.VISIBLE
                updateShare()
            }
        }
    }

    override fun submitGoodsInfoCallback(model: FpayShareGoodsSubmitRes) {
        // On a successful submit the dialog is closed if it is open and the pending path is
        // cleared. The server's name, img_url and barcode are written into the clicked item, with
        // barcode stored in code, and the row and the share button are then updated.
        if (isOk(model.msg, model.code)) {
            toastShow("提交成功")
            if (completeDialog != null && completeDialog!!.isShowing) {
                completeDialog?.dismiss()
            }
            this.currentSelectedImgPath = ""
            this.list?.get(clickedPosition)?.name = model.data?.goods_name
            this.list?.get(clickedPosition)?.img_url = model.data?.img_url
            this.list?.get(clickedPosition)?.code = model.data?.barcode
            adapter?.notifyItemChanged(clickedPosition, "123")
            updateShare()
        }
    }

    override fun uploadImageFailed(msg: String) {
        // runOnUiThread puts the toast on the main thread whichever thread calls this method.
        runOnUiThread { toastShow(msg) }
    }

    override fun failedToShareCallback(code: Int, msg: String) {
        toastShow(msg)
    }

    override fun shareCallback(model: FpayShareRes) {
        // Only an accepted response leads to the web share with the returned data.
        if (isOk(model.msg, model.code)) {
            shareWebToWx(model.data)
        }
    }

    /**
     * Editable goods rows; only each row's complete button reports a click.
     */
    inner class ListAdapter : RecyclerView.Adapter<ListAdapter.VH>() {
        var onItemClickListener: RcOnItemClickListener? = null
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            return VH(layoutInflater.inflate(R.layout.item_fpay_share_pay_preview, parent, false))
        }

        override fun getItemCount(): Int {
            return list?.size ?: 0
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            val goods = list?.get(position)
            if (stringIsEmpty(goods?.img_url))
                holder?.image?.setImageURI(Uri.parse("res://com.braleren.xhm/2131624512"))
            else
                holder?.image?.setImageURI(goods?.img_url)
            holder?.title?.text = goods?.name ?: goods?.barcode
            // The code line shows barcode, or code when barcode is empty, and stays blank when
            // both are empty.
            var barcode = goods?.barcode
            if (stringIsEmpty(barcode)) {
                barcode = goods?.code
            }
            holder?.barcode?.text = if (stringIsNotEmpty(barcode)) "单品码 $barcode" else ""
            holder?.mycode?.text = if (stringIsNotEmpty(goods?.mycode)) "星悦码 ${goods?.mycode}" else ""
            holder?.count?.text = "x${goods?.number}"
            holder?.price?.text = "¥ ${goods?.price}"

        }

        inner class VH(v: View) : RecyclerView.ViewHolder(v) {
            var image: SimpleDraweeView? = null
            var title: TextView? = null
            var barcode: TextView? = null
            var mycode: TextView? = null
            var price: TextView? = null
            var count: TextView? = null
            var complete: RTextView? = null

            init {
                image = v?.findViewById(R.id.image)
                title = v?.findViewById(R.id.title)
                barcode = v?.findViewById(R.id.barcode)
                mycode = v?.findViewById(R.id.mycode)
                price = v?.findViewById(R.id.price)
                count = v?.findViewById(R.id.count)
                complete = v?.findViewById(R.id.complete)
                // Reports adapterPosition at the moment of the click, so the position stays
                // correct after rows are inserted or moved.
                complete?.setOnClickListener {
                    onItemClickListener?.onClick(it, adapterPosition)
                }
            }

        }

    }

    inner class DeliveryAdapter : RecyclerView.Adapter<DeliveryAdapter.DVH>() {
        var rcOnItemClickListener: RcOnItemClickListener? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DVH {
            return DVH(layoutInflater.inflate(R.layout.item_fpay_share_delivery, parent, false))
        }

        override fun getItemCount(): Int {
            return deliveryList?.size ?: 0
        }

        override fun onBindViewHolder(holder: DVH, position: Int) {
            val delivery = deliveryList?.get(position)
            // A checked row shows the icon, the checked background and red text. An unchecked row
            // uses INVISIBLE so the icon still takes up its space, with the unchecked background
            // and grey text.
            val checked = delivery?.isChecked == true
            holder?.icon?.visibility = if (checked) View.VISIBLE else View.INVISIBLE
            holder?.item?.background = resources.getDrawable(if (checked) {
                R.drawable.bg_delivery_checked
            } else {
                R.drawable.bg_delivery_unchecked
            })
            val textColor = if (checked) {
                R.color.share_pay_red
            } else {
                R.color.color_999999
            }
            holder?.text?.setTextColor(resources.getColor(textColor))
            holder?.text?.setText(delivery?.desc)
        }

        inner class DVH(v: View) : RecyclerView.ViewHolder(v) {
            var text: TextView? = null
            var item: FrameLayout? = null
            var icon: ImageView? = null

            init {
                text = v?.findViewById(R.id.text)
                item = v?.findViewById(R.id.item)
                icon = v?.findViewById(R.id.icon)
                // The whole item frame receives the tap and reports the holder's current
                // adapterPosition.
                item?.setOnClickListener {
                    rcOnItemClickListener?.onClick(item, adapterPosition)
                }
            }
        }
    }
}
