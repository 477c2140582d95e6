package com.braleren.xhm.views.fastpay.impl

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.design.widget.BottomSheetDialog
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import com.braleren.xhm.R
import com.braleren.xhm.adapter.AdditionAdapter
import com.braleren.xhm.bean.AdditionGoodsBean
import com.braleren.xhm.bean.DeliveryCompany
import com.braleren.xhm.bean.FpayOrderDetailRes
import com.braleren.xhm.interfaces.RcOnItemClickListener
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.FpayOrderDetailPresenter
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.fastpay.IFpayOrderDetailView
import com.braleren.xhm.widget.ClearEditText
import com.braleren.xhm.widget.FPayDialog
import com.braleren.xhm.widget.RTextView
import com.braleren.xhm.widget.TipDialog
import com.braleren.xhm.widget.picker.SinglePicker

class FpayOrderDetailActivity : MvpActivity<FpayOrderDetailPresenter>(),IFpayOrderDetailView,View.OnClickListener,RcOnItemClickListener {

    private var additionAdapter: AdditionAdapter? = null
    private var context: Context? = null
    private var dialog: TipDialog? = null
    var tvExpressFee: EditText? = null
    private var companyList: List<DeliveryCompany>? = ArrayList()
    private var selectedCompanyIndex = 0
    private var selectedCompany: DeliveryCompany? = null
    var expressNoEt: ClearEditText?=null
    var companyTv:RTextView? = null
    private var goodsList: List<FpayOrderDetailRes.DataBean.GoodsBean> = ArrayList()
    private var orderNo = ""
    private var controllPosition = -1

    private var hasSelectAdditionGoods: Boolean? = false
    private var tempGoodsList: List<AdditionGoodsBean.DataBean.GoodsBean>? = ArrayList()
    /**
     * 校验参数，如果有商品条码为空，返回null
     */

    private fun checkParams(goodsList: List<AdditionGoodsBean.DataBean.GoodsBean>?):HashMap<String,String>? {
        // Stays null for a null or empty list, so callers get null both for "nothing to check" and
        // for "a code is missing".
        var hashMap: HashMap<String, String>? = null
        val sb = StringBuilder()
        if((goodsList?.size ?: 0)>0){
            hashMap = HashMap()
            goodsList?.forEachIndexed { index, bean ->
                if(StringUtils.stringIsEmpty(bean.additionGoodsCode)){
                    // This return leaves checkParams itself, not just the lambda, so one blank
                    // addition code makes the whole result null.
                    return null
                }
                // Builds "rowNo:code" pairs joined by ";", e.g. rows 1 and 2 with codes A and B
                // give "1:A;2:B".
                sb.append(bean.rowNo).append(":").append(bean.additionGoodsCode)
                // The separator goes only between entries, so the string has no trailing ";".
                if(index<goodsList.size-1)sb.append(";")
            }
            hashMap["goodsMap"] = sb.toString()
            return hashMap
        }
        return hashMap
    }

    private fun showDeliverySelectDialog() {
        val view: View? = layoutInflater?.inflate(R.layout.dialog_share_delivery, null)
        companyTv = view?.findViewById(R.id.delivery_company)
        tvExpressFee = view?.findViewById(R.id.tv_express_fee)
        expressNoEt = view?.findViewById(R.id.goods_code)
        val scan: ImageView? = view?.findViewById(R.id.scan)

        // With no company chosen yet the field shows blank, and the confirm button below then
        // refuses to send.
        companyTv?.text = selectedCompany?.name ?: ""
        val exNo = express?.express_no
        if(StringUtils.stringIsNotEmpty(exNo)){
            expressNoEt?.setText(exNo)
            // Places the caret after the prefilled waybill number.
            expressNoEt?.setSelection(exNo?.length ?: 0)
        }
        companyTv?.setOnClickListener {
            showDeliveryDialog()
        }

        scan?.setOnClickListener {
            //启动二维码扫描
            toCameraCaptureActivity(11,1007)
        }

        deliverySelectDialog = FPayDialog(this, view, false, object : FPayDialog.TipDialogButtonListener {
            override fun onLeftBtnClicked() {
                deliverySelectDialog?.dismiss()
            }

            override fun onRightBtnClicked() {
                // Checks run in this order: company, then waybill number, then fee. Only the first
                // failure is reported.
                if(selectedCompany==null){
                    toastShow("请选择承运人")
                    return
                }

                val exNo = expressNoEt?.text?.toString()?.trim() ?: ""
                if(StringUtils.stringIsEmpty(exNo)){
                    toastShow("请输入运单号")
                    expressNoEt?.requestFocus()
                    return
                }
                // The fee is only checked for being non-empty. It is sent as typed, without
                // parsing.
                if (TextUtils.isEmpty(tvExpressFee?.text.toString())) {
                    toastShow("请输入快递费")
                    return
                }
                mvpPresenter?.sendGoods(mapOf(
                        "price" to tvExpressFee?.text.toString(),
                        "order_sn" to orderNo,
                        "name_sn" to (selectedCompany?.name_sn ?: ""),
                        "express_no" to exNo))
            }

            override fun onCenterBtnClicked() {

            }
        })
        deliverySelectDialog?.show()
        deliverySelectDialog?.noTitle()
        deliverySelectDialog?.setLeftButtonText("取消")
        deliverySelectDialog?.setRightButtonText("确定")
        deliverySelectDialog?.setCanceledOnTouchOutside(false)
    }


    /**
     * 显示快递公司选择dialog
     */
    private fun showDeliveryDialog() {
        // No picker opens without companies, so selectedCompany stays unchanged.
        if(companyList.isNullOrEmpty())return
        val picker = SinglePicker(this, companyList)
        picker.setDividerColor(Color.parseColor("#e6e6e6"))
        picker.setTextSize(17)
        // The wheel moves only this local copy, so cancelling keeps the previous company and
        // index.
        var curIndex = selectedCompanyIndex
        picker.setSelectedIndex(curIndex)
        picker.setOnWheelListener(object : SinglePicker.OnWheelListener<DeliveryCompany>{
            override fun onWheeled(index: Int, item: DeliveryCompany?) {
                curIndex = index
            }
        })
        val pickerView = picker.createView()
        val dialog = BottomSheetDialog(this)
        val window = dialog.window
        window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        val view = layoutInflater.inflate(R.layout.dialog_delivery_company_select, null)
        val cancel: RTextView = view.findViewById(R.id.cancel)
        val confirm: RTextView = view.findViewById(R.id.confirm)
        val content: FrameLayout = view.findViewById(R.id.content)
        cancel.setOnClickListener {
            dialog.dismiss()
        }
        confirm.setOnClickListener {
            // The early return above guarantees a non-empty list here, and curIndex comes from the
            // picker over that same list.
            selectedCompany = companyList!![curIndex]
            selectedCompanyIndex = curIndex
            companyTv?.text = selectedCompany?.name
            dialog.dismiss()
        }
        content.addView(pickerView)
        dialog.setContentView(view)
        dialog.show()
    }

    var deliverySelectDialog:FPayDialog? = null
    private var express: FpayOrderDetailRes.DataBean.Express? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Cancelled or failed results are ignored for every request code.
        if(resultCode == RESULT_OK){
            when(requestCode){
                1007->{
                    // A scan result from the 1007 request replaces whatever waybill number was
                    // typed.
                    val extra = data?.getStringExtra("result") ?:""
                    expressNoEt?.setText(extra)
                    expressNoEt?.setSelection(extra.length)
                }
                3003->{
                    toastShow("分享成功")
                }
                1001->{
                    initData()
                }
                1002->{
                    // The new order number must be stored before initData so the reload uses it.
                    orderNo = data?.getStringExtra("order_sn") ?: ""
                    initData()
                }
                1003, 1004, 1005->{
                    hasSelectAdditionGoods=true
                    val code = data?.getStringExtra("barcode")
                    val goodsName = data?.getStringExtra("goodsName")
                    val price = data?.getStringExtra("price")
                    // Fills the row at controllPosition in place. Missing extras become empty
                    // strings.
                    tempGoodsList?.get(controllPosition)?.additionGoodsName = goodsName?:""
                    tempGoodsList?.get(controllPosition)?.additionGoodsCode = code?:""
                    tempGoodsList?.get(controllPosition)?.additionGoodsPrice = price?:""

                    // Rebinds only the edited row and passes a payload instead of refreshing the
                    // whole list.
                    additionAdapter?.notifyItemChanged(controllPosition,"123")
                }
                else->{}
            }

        }
    }
}
