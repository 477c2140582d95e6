/*
 * Lets the user add a new goods entry or edit an existing one, which arrives as the serializable
 * "data" extra. onCreate binds the layout and sets up the title bar. It then turns on edit mode
 * when that extra is present, fills the fields, and asks the presenter about the store; the answer
 * comes back in isSeinforceStoreCallback. The scan and image clicks open other screens, and their
 * results come back through onActivityResult into the barcode field or currentSelectedImgPath.
 * Confirm checks the input and calls the presenter's update or save, whose callbacks finish with
 * RESULT_OK on success; back navigation asks before discarding changed input.
 */
package com.braleren.xhm.views.person.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.facebook.drawee.view.SimpleDraweeView
import com.braleren.xhm.R
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.FpayGoodsListRes
import com.braleren.xhm.bean.JudgeSeinforceStoreRes
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.FpayGoodsDetailPresenter
import com.braleren.xhm.utils.CommonUtils
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.person.IFpayGoodsDetailView
import com.braleren.xhm.widget.ClearEditText
import com.braleren.xhm.widget.TipDialog
import com.braleren.xhm.widget.TopNaviBar
import com.tencent.bugly.crashreport.BuglyLog
import com.yuyh.library.imgsel.ImageLoader
import com.yuyh.library.imgsel.ImgSelActivity
import com.yuyh.library.imgsel.ImgSelConfig

import java.io.File
import java.util.HashMap

import kotterknife.bindView

class FpayGoodsDetailActivity : MvpActivity<FpayGoodsDetailPresenter>(), IFpayGoodsDetailView, View.OnClickListener {

    /**
     * These views are bound lazily by kotterknife, so they can only be touched after
     * setContentView has run in onCreate.
     */
    val topbar by bindView<TopNaviBar>(R.id.top_bar)
    val barcode by bindView<ClearEditText>(R.id.barcode)
    val goods_name by bindView<ClearEditText>(R.id.goods_name)
    val name_mi by bindView<TextView>(R.id.name_mi)
    val goods_price by bindView<EditText>(R.id.goods_price)
    val confirm by bindView<TextView>(R.id.confirm)
    val cancel by bindView<TextView>(R.id.cancel)
    val scan by bindView<ImageView>(R.id.scan)
    val goods_image by bindView<SimpleDraweeView>(R.id.goods_image)

    /**
     * Set once in onCreate from whether dataBean is null, and it picks update over save on
     * confirm.
     */
    var isEdit: Boolean = false //当前页面为编辑页面还是新增页面
    /**
     * The entry passed in by the caller, or null when adding. Its img_url is the fallback image,
     * its id is sent with the request, and its fields are compared on back.
     */
    var dataBean: FpayGoodsListRes.DataBean.ListBean? = null
    /**
     * Stays false until isSeinforceStoreCallback sets it from the presenter's response.
     */
    var isSeinforceStore = false // 是否为单品店铺
    var dialog: TipDialog? = null
    /**
     * Local path returned by the image picker. When it is non-empty it replaces dataBean's img_url
     * and tells the presenter that a newly picked image is involved.
     */
    var currentSelectedImgPath: String? = null

    // 图片加载器
    private val loader = object : ImageLoader {
        // Used by the image selector to show images through Glide.
        override fun displayImage(context: Context, path: String?, imageView: ImageView) {
            Glide.with(context)
                    .load(path)
                    .into(imageView)
        }
    }

    override fun createPresenter(): FpayGoodsDetailPresenter {
        return FpayGoodsDetailPresenter(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fpay_goods_detail)
        initTopBar()
        // The cast is to a nullable type, so a missing extra gives null and the page works in add
        // mode.
        dataBean = intent.getSerializableExtra("data") as FpayGoodsListRes.DataBean.ListBean?
        isEdit = dataBean != null
        initUI()
        initData()
    }

    private fun initData() {
        val token = HashMap<String, String>()
        // The request is made with an empty map, and the result arrives in
        // isSeinforceStoreCallback.
        mvpPresenter.isSeinforceStore(token)
    }

    private fun initUI() {
        scan.setOnClickListener(this)
        goods_image.setOnClickListener(this)
        cancel.setOnClickListener(this)
        confirm.setOnClickListener(this)

        if (isEdit) {
            // Defaults to "" so that setSelection below always gets a valid length.
            val sku_code = dataBean?.sku_code ?: ""
            barcode.setText(sku_code)
            goods_name.setText(dataBean?.goods_name ?: "")
            goods_price.setText(dataBean?.price ?: "")
            goods_image.setImageURI(dataBean?.img_url)
            // The scan button is shown only when adding, so in edit mode the barcode can be
            // changed only by typing.
            scan.visibility = View.GONE
            try {
                // Puts the cursor after the existing barcode; any exception is printed and logged
                // to Bugly instead of stopping the screen.
                barcode.setSelection(sku_code.length)
            } catch (e: Exception) {
                e.printStackTrace()
                BuglyLog.e(TAG, e.message)
            }
        } else {
            scan.visibility = View.VISIBLE
        }



    }

    override fun onClick(v: View?) {
        when (v?.id) {
            //图片选择
            R.id.goods_image -> multiSelect(3001)

            //取消返回
            R.id.cancel -> onBackPressed()

            //完成
            R.id.confirm -> {
                // The checks run in this order: barcode, name, price, image. The first empty one
                // shows its toast and stops the submit.
                val barcodeContent = barcode.text.toString().trim()
                if (StringUtils.stringIsEmpty(barcodeContent)) {
                    toastShow("请输入条码")
                    return
                }
                val goodsName = goods_name.text.toString().trim()
                if (StringUtils.stringIsEmpty(goodsName)) {
                    toastShow("请输入商品名称")
                    return
                }
                val goodsPrice = goods_price.text.toString().trim()
                if (StringUtils.stringIsEmpty(goodsPrice)) {
                    toastShow("请输入价格")
                    return
                }
                // An image is required only when neither a picked path nor an existing url exists.
                // For example, editing an entry that already has an img_url passes without picking
                // a new one.
                if (StringUtils.stringIsEmpty(currentSelectedImgPath) && StringUtils.stringIsEmpty(dataBean?.img_url)) {
                    toastShow("请选择商品图片")
                    return
                }

                val params = HashMap<String, String>()
                params.put("sku_code", barcodeContent)
                params.put("goods_name", goodsName)
                params.put("price", goodsPrice)

                // A newly picked local path wins over the stored url, which falls back to "".
                val img_url = if (StringUtils.stringIsNotEmpty(currentSelectedImgPath)) currentSelectedImgPath else (dataBean?.img_url ?: "")
                params.put("img_url", img_url!!)

                // An id is sent only when dataBean exists, so add requests carry no id.
                dataBean?.let {
                    if (StringUtils.stringIsNotEmpty(it.id.toString())) {
                        params["id"] = it.id.toString()
                    }
                }
                // The first argument is true only when a new local image was picked in this
                // session.
                if (isEdit) mvpPresenter.updateGoodsInfo(StringUtils.stringIsNotEmpty(currentSelectedImgPath), params)
                else mvpPresenter.saveGoodsInfo(StringUtils.stringIsNotEmpty(currentSelectedImgPath), params)
            }

            //扫码
            R.id.scan -> toCameraCaptureActivity(10, 1001)
        }
    }

    override fun uploadImageFailed(msg: String) {
        toastShow(msg)
    }

    /**
     * Opens a single-image picker with camera and a 1:1 crop at 650 by 650. The chosen path
     * returns under "result" to onActivityResult.
     */
    fun multiSelect(requestCode: Int) {
        val config = ImgSelConfig.Builder(this, loader)
                // 是否多选
                .multiSelect(false)
                // 是否记住上次选中记录
                .rememberSelected(true)
                // TitleBar背景色
                .titleBgColor(ContextCompat.getColor(this, R.color.red_button))
                // 状态栏颜色
                .statusBarColor(ContextCompat.getColor(this, R.color.red_button))
                // 第一个是否显示相机
                .needCamera(true)
                .needCrop(true)
                .cropSize(1, 1, 650, 650)
                .maxNum(1).build()
        // 跳转到图片选择器
        ImgSelActivity.startActivity(this, config, requestCode)

    }

    override fun onBackPressed() {
        val barcodeContent = barcode.text.toString().trim()
        val goodsName = goods_name.text.toString().trim()
        val goodsPrice = goods_price.text.toString().trim()
        // Leaves at once when all three fields are empty. In edit mode it also leaves when
        // barcode, name and price equal dataBean's values; the picked image is not compared. For
        // example, changing only the price from the stored value shows the dialog.
        if (!StringUtils.stringIsNotEmpty(barcodeContent)
                && !StringUtils.stringIsNotEmpty(goodsName)
                && !StringUtils.stringIsNotEmpty(goodsPrice)) {
            super.onBackPressed()
        } else {
            if (isEdit) {
                if (barcodeContent == dataBean?.sku_code && goodsName == dataBean?.goods_name
                        && goodsPrice == dataBean?.price) {
                    super.onBackPressed()
                    return
                }
            }
            showCancelDialog()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            // Both branches handle only RESULT_OK, so a cancelled scan or pick leaves the fields
            // as they were.
            if (requestCode == 1001) {
                val result = data?.getStringExtra("result") ?: ""
                barcode.setText(result)
                barcode.setSelection(result.length)
            } else if (requestCode == 3001) {
                if (resultCode == Activity.RESULT_OK) {
                    // The picker returns a list; a null or empty list leaves the current image
                    // unchanged.
                    val pathList = data?.getStringArrayListExtra("result")
                    if (pathList == null || pathList.size == 0) return
                    //  单选，只取第一个元素
                    currentSelectedImgPath = pathList[0]
                    // The local path is turned into a file URI string so SimpleDraweeView can show
                    // it.
                    goods_image.setImageURI(File(currentSelectedImgPath).toURI().toString())
                }
            }
        }
    }

    override fun isSeinforceStoreCallback(model: JudgeSeinforceStoreRes) {
        val data = model.data
        // True only when the response passes isOk, data is present, and is_single_product equals
        // "1".
        this.isSeinforceStore = isOk(model.msg, model.code) && data != null && data.is_single_product == "1"
    }

    override fun updateGoodsInfoCallback(model: BaseBeanRes<Any>) {
        // Counts as success when isSuccess is set or the code is "0000". It then returns RESULT_OK
        // to the starting activity and closes this one.
        if (model.isSuccess || "0000" == model.code) {
            toastShow("修改成功")
            setResult(Activity.RESULT_OK)
            this.finish()
        } else {
            showInterfaceFailureMsg(model.msg, model.code)
        }
    }

    override fun saveGoodsInfoCallback(model: BaseBeanRes<Any>) {
        // Uses the same success rule as updateGoodsInfoCallback.
        if (model.isSuccess || "0000" == model.code) {
            toastShow("保存成功")
            setResult(Activity.RESULT_OK)
            this.finish()
        } else {
            showInterfaceFailureMsg(model.msg, model.code)
        }
    }

    private fun showCancelDialog() {
        // The left button closes the page and drops the input; the right button only dismisses the
        // dialog. The center button is hidden below.
        dialog = TipDialog(this, false, object : TipDialog.TipDialogButtonListener {
            override fun onLeftBtnClicked() {
                this@FpayGoodsDetailActivity.finish()
                dialog?.dismiss()
            }

            override fun onRightBtnClicked() {
                dialog?.dismiss()
            }

            override fun onCenterBtnClicked() {
                dialog?.dismiss()
            }

        })
        // The dialog is shown first, and its buttons and texts are set afterwards.
        dialog?.show()
        dialog?.setLeftButtonVisibility(true)
        dialog?.setRigheButtonVisibility(true)
        dialog?.setCenterButtonVisibility(false)
        dialog?.setLeftButtonText("确定")
        dialog?.setRightButtonText("取消")
        dialog?.setTitle("提示")
        dialog?.setMsg("确定离开当前页面？\n离开后所补录的商品信息将不会被保存。", 3)
    }

    //初始化标题栏
    private fun initTopBar() {
        topbar.setNaviTitle("商品详情")
        topbar.setLeftBtnImage(R.mipmap.back)
        topbar.setNaviOnClickedListener(object : TopNaviBar.NaviBarClickedListener {
            override fun onClickedLeftBtn() {
                // Hides the keyboard, then runs the same unsaved-input check as the system back
                // key.
                CommonUtils.hideSoftInputFromWindow(this@FpayGoodsDetailActivity)
                this@FpayGoodsDetailActivity.onBackPressed()
            }

            override fun onClickedRightBtn() {
            }
        })
    }

    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        dismissProgress()
    }

    /**
     * Shows the failure message and also logs it to Bugly.
     */
    override fun getDataFail(msg: String?) {
        toastShow(msg)
        BuglyLog.e(TAG, msg)
    }


}
