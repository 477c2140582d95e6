package com.braleren.xhm.views.fastpay.impl

import android.content.DialogInterface
import android.content.Intent
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.braleren.xhm.R
import com.braleren.xhm.adapter.AdditionAdapter
import com.braleren.xhm.bean.AdditionGoodsBean
import com.braleren.xhm.bean.FpayOrderDetailRes
import com.braleren.xhm.interfaces.OnOperateClickedListener
import com.braleren.xhm.interfaces.RcOnItemClickListener
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.FpayOrderDetailPresenter
import com.braleren.xhm.utils.CommonUtils
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.fastpay.IFpayOrderDetailView
import com.braleren.xhm.views.person.impl.FpayGoodsManageActivity
import com.braleren.xhm.widget.FPayDialog
import com.braleren.xhm.widget.MaxHeightRecyclerView
import com.braleren.xhm.widget.RTextView
import com.braleren.xhm.widget.TipDialog
import com.braleren.xhm.widget.WrapContentHeightViewPager
import com.braleren.xhm.widget.indicator.CirclePageIndicator

class FpayOrderDetailActivity : MvpActivity<FpayOrderDetailPresenter>(),IFpayOrderDetailView,View.OnClickListener,
        RcOnItemClickListener {
    private var inflater: LayoutInflater?=null
    private var refundDialog: FPayDialog?=null
    private var recordDialog:FPayDialog?=null
    private  var vp:WrapContentHeightViewPager?=null
    private var statusTv:RTextView?=null
    private var btnCenter:TextView?=null
    private var recordVpAdapter:RecordVpAdapter?=null
    private var hasAddRecord = false
    private var dialog:TipDialog?=null
    private var recordGoodsList = mutableListOf<FpayOrderDetailRes.DataBean.GoodsBean>()
    private var additionDialog: FPayDialog?=null
    private var additionAdapter: AdditionAdapter?=null
    private var from = ""
    private var dataBean: FpayOrderDetailRes.DataBean?=null
    private var controlledRecordPos = -1
    private var controllPosition = -1
    private var tempGoodsList = mutableListOf<AdditionGoodsBean.DataBean.GoodsBean>()
    private var hasAdditionGoodsChanged = false


    private var hasSelectAdditionGoods:Boolean? = false

    private fun showRefuseDialog() {
        val contentView = inflater?.inflate(R.layout.dialog_refuse_reason,null)
        val reasonEt = contentView?.findViewById<EditText>(R.id.reason_edit)
        refundDialog = FPayDialog(this,contentView,false, object:FPayDialog.TipDialogButtonListener{
            override fun onLeftBtnClicked() {
                refundDialog?.dismiss()
            }
            override fun onRightBtnClicked() {
                LogUtil.log(TAG,"reasonEt = ${reasonEt?.text?.toString()?.trim()}")
                val reason =  reasonEt?.text?.toString()?.trim()
                // An empty trimmed reason keeps the dialog open and sends nothing.
                if(StringUtils.stringIsEmpty(reason)){
                    toastShow("请输入拒绝原因！")
                    return
                }
                approvedOrRefuse(reason,2)
                refundDialog?.dismiss()
            }

            override fun onCenterBtnClicked() {
            }

        })
        refundDialog?.show()
        refundDialog?.setMyTitle("退款/退货申请")
        refundDialog?.setTitleVisibility(true)
        refundDialog?.setLeftButtonText("取消")
        refundDialog?.setRightButtonText("提交")
    }

    private fun approvedOrRefuse(reason:String?,state:Int) {
        val params = HashMap<String, String>()
        // A missing apply_no extra is sent as an empty string rather than null.
        params["applyNo"] = intent.getStringExtra("apply_no") ?: ""
        // A reason is sent only for state 2, the refusal path.
        if(state == 2){
            params["reason"] = reason ?: ""
        }
        params["auditState"] = state.toString()
        mvpPresenter?.approveRefundOrder(params)
    }

    private fun showRecordDialog() {
        recordGoodsList.clear()
        dataBean?.goods?.forEach {
            // Only goods with input_status below 2 can be recorded. If none qualify, a toast is
            // shown and no dialog is built.
            if (it.input_status < 2)
                    recordGoodsList.add(it)

        }
        if(recordGoodsList.isEmpty()){
            toastShow("没有可以录单的商品")
            return
        }
        // Reset for each dialog, so dismissing it reloads the order through initData only when
        // hasAddRecord is true.
        hasAddRecord = false
        val contentView = LayoutInflater.from(this).inflate(R.layout.dialog_goods_add_record,null)
        vp = contentView.findViewById(R.id.vp)
        statusTv = contentView.findViewById(R.id.status_text)
        btnCenter = contentView.findViewById(R.id.btnCenter)
        val cancel: ImageView? = contentView.findViewById(R.id.close)
        val indicator = contentView.findViewById<CirclePageIndicator>(R.id.indicator)
        btnCenter?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                 var requestBody = HashMap<String,String>()
                 requestBody["order_sn"] = dataBean?.order_sn ?: ""
                 // Sends the row of the page currently shown. This relies on onPageSelected
                 // keeping controlledRecordPos in step with the pager.
                 requestBody["row_num"] = recordGoodsList[controlledRecordPos].row_num.toString()
                 mvpPresenter?.goodsRecord(requestBody)
            }
        })
        cancel?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                recordDialog?.dismiss()
            }
        })

        recordVpAdapter = RecordVpAdapter(this,recordGoodsList)
        vp?.adapter = recordVpAdapter

        indicator?.setViewPager(vp)
        // The page listener is attached after this, so the first page's status is applied by hand
        // here. From then on, controlledRecordPos tracks the selected page, and the record button
        // reads it.
        controlledRecordPos = 0
        vp?.currentItem = controlledRecordPos
        changeRecordStatus(controlledRecordPos)
        vp?.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                controlledRecordPos = position
                changeRecordStatus(position)
            }
        })

        recordDialog = FPayDialog(this,contentView,true,false,object: FPayDialog.TipDialogButtonListener {
            override fun onLeftBtnClicked() {
            }
            override fun onRightBtnClicked() {
            }

            override fun onCenterBtnClicked() {
            }
        })
        recordDialog?.show()
        recordDialog?.noTitle()
        recordDialog?.noButton()
        recordDialog?.setOnDismissListener(object:DialogInterface.OnDismissListener{
            override fun onDismiss(dialog: DialogInterface?) {
                if(hasAddRecord)
                    initData()
            }
        })
    }

    /**
     * Status 1 shows the status text, 0 shows the record button, and any other value hides both.
     * The position must be a valid index into recordGoodsList.
     */
    private fun changeRecordStatus(position: Int) {
        val status = recordGoodsList[position].input_status
        when(status){
            1->{
                statusTv?.visibility = View.VISIBLE
                btnCenter?.visibility = View.INVISIBLE
            }
            0->{
                statusTv?.visibility = View.INVISIBLE
                btnCenter?.visibility = View.VISIBLE
            }

            else->{
                statusTv?.visibility = View.INVISIBLE
                btnCenter?.visibility = View.INVISIBLE
            }
        }
    }

    private fun getAdditionGoods() {
        val params = HashMap<String,String>()
        params["orderSn"] = dataBean?.order_sn ?: ""
        mvpPresenter?.getAdditionGoods(params)
    }

    private fun showAdditionDialog() {
        // Cleared for each new dialog, so a stale row from an earlier dialog is never targeted.
        controllPosition = -1
        hasAdditionGoodsChanged = false
        val contentView =
                LayoutInflater.from(this).inflate(R.layout.dialog_goods_addition_fpay,null)
        val mrv = contentView?.findViewById<MaxHeightRecyclerView>(R.id.rcv)
        // Caps the list at 70% of the height returned by CommonUtils.getHeight. For example, 1920
        // gives 1344.
        mrv?.setMaxHeight((CommonUtils.getHeight(this).toDouble() * 0.7).toInt())
        mrv?.layoutManager = LinearLayoutManager(this)

        additionAdapter = AdditionAdapter(dataBean?.isSeinforce ?: 0,tempGoodsList,this)
        mrv?.adapter = additionAdapter
        additionAdapter?.setOnOperateClickedListener(object : OnOperateClickedListener{
            override fun onOperateClicked(position: Int, operation: Int) {
                controllPosition = position
                // When isSeinforce is 1, the goods page is opened with the row's barcode and
                // request code 1003. Otherwise camera capture is started with request code 1005.
                // controllPosition is set just before either call, so the result can be matched to
                // the row.
                if(dataBean != null&&dataBean?.isSeinforce == 1){
                    startActivityForResult(Intent(this@FpayOrderDetailActivity,FpayGoodsManageActivity::class.java)
                            .putExtra("from","detail")
                            .putExtra("barcode",tempGoodsList[controllPosition].additionGoodsCode),1003)
                }else{
                    toCameraCaptureActivity(9, 1005)
                }
            }
        })

        additionDialog = FPayDialog(this,contentView
                , false, object :FPayDialog.TipDialogButtonListener{
            override fun onLeftBtnClicked() {
                // The confirmation appears only when hasSelectAdditionGoods is exactly true. This
                // field is nullable, so null closes the dialog directly.
                if(hasSelectAdditionGoods == true){
                    showTipDialog(2,"确定离开当前页面？\n离开后所补录的商品信息将不会被保存。")
                }
                else
                    additionDialog?.dismiss()
            }

            override fun onRightBtnClicked() {
                // A null or empty result from checkParams both count as incomplete input. orderSn
                // is added only after the emptiness check, so it cannot make an incomplete map
                // pass.
                val params = checkParams(tempGoodsList)
                //  补录商品信息
               val finalParams = (params ?: HashMap())
                if(!finalParams.isEmpty()){
                  finalParams["orderSn"] = dataBean?.order_sn ?: ""
                  mvpPresenter.goodsAddition(finalParams)
                }else{
                    toastShow("请补全所有商品信息")
                }
            }
            override fun onCenterBtnClicked() {
            }
        })
        additionDialog?.show()
        // Back and outside touches are disabled, so the dialog closes only through the left or
        // right button handling.
        additionDialog?.setCancelable(false)
        additionDialog?.setCanceledOnTouchOutside(false)
        additionDialog?.noTitle()
        additionDialog?.setMyTitle("提示")
        additionDialog?.setTitleVisibility(false)

        additionDialog?.setLeftButtonText("取消")
        additionDialog?.setRightButtonText("确定")
    }
}
