/*
 * Lets a user type a barcode, looks it up through the presenter and opens a dialog, chosen by the
 * reply, that adds the item to the cart. The confirm button or the keyboard's DONE key calls
 * getData, which sends the trimmed text to getGoodInfo. getGoodInfoCallback then picks a dialog by
 * businessType, isSeinforce and the "1002" failure code. The price-entry dialog calls getCodeList,
 * and its callback replaces that dialog with a barcode list. The other dialogs call addGoodsCount,
 * and a successful addGoodsToShopCartCallback dismisses the dialog and finishes back to the
 * scanner. Every dialog reuses goodsDialog, mGoodsCount and selectedPosition, and each new dialog
 * overwrites goodsDialog.
 */
package com.braleren.xhm.views.fastpay.impl

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.braleren.xhm.R
import com.braleren.xhm.adapter.JointBarcodeAdapter
import com.braleren.xhm.bean.BarcodeBean
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.FpayGoodsInfoRes
import com.braleren.xhm.bean.FpayShopCartListRes
import com.braleren.xhm.interfaces.RcOnItemClickListener
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.FastManualInputPresenter
import com.braleren.xhm.utils.CommonUtils
import com.braleren.xhm.utils.DensityUtil
import com.braleren.xhm.utils.NumberUtils
import com.braleren.xhm.utils.RecycleViewDivider
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.fastpay.IFastManualInputView
import com.braleren.xhm.widget.ClearEditText
import com.braleren.xhm.widget.FPayDialog
import com.braleren.xhm.widget.MaxHeightRecyclerView
import com.braleren.xhm.widget.TopNaviBar
import com.tencent.bugly.crashreport.BuglyLog

import kotterknife.bindView

/**
 * Implements IFastManualInputView so the presenter can report results through the callback
 * methods, and is its own click listener for the top-bar and confirm views.
 */
class FastManualInputActivity : MvpActivity<FastManualInputPresenter>(), IFastManualInputView, View.OnClickListener {
    
    val topRelativeLayout: RelativeLayout by bindView(R.id.topRelativeLayout)
    val tvNavLeft: TextView by bindView(R.id.tvNavLeft)
    val tvNavTitle: TextView by bindView(R.id.tvNavTitle)
    val switch_scan: TextView by bindView(R.id.switch_scan)
    val confirm: TextView by bindView(R.id.confirm)
    val input: ClearEditText by bindView(R.id.input)
    val topbar: TopNaviBar by bindView(R.id.topbar)
    /**
     * The dialog built most recently; each show method assigns a new one, and the callbacks check
     * isShowing before dismissing it.
     */
    internal var goodsDialog: FPayDialog? = null

    
    /**
     * Quantity chosen in the open dialog. Every show method resets it to 1, and minus is disabled
     * at 1, so the buttons keep it at least 1; for example, two taps on add give 3 and enable
     * minus.
     */
    private var mGoodsCount = 1
    /**
     * Cart count from the last successful add; the shown code only writes it.
     */
    private var totalGoodsCount = 0
    /**
     * Adapter of the barcode list built last; showJointGoodsDialog and showCodeListDialog each
     * replace it.
     */
    var codeAdapter: JointBarcodeAdapter? = null
    /**
     * Index of the checked barcode in the open list, or -1 for none. Both list dialogs reset it to
     * -1 on dismiss so the next list starts with nothing selected.
     */
    var selectedPosition = -1
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initTopNaviBar and initUI, because kotterknife bindView looks the views
        // up lazily on first access and needs the content view to be set.
        setContentView(R.layout.activity_fast_manual_input)
        setStateBarColor(R.color.color_2e2924)
        initTopNaviBar()
        initUI()
    }
    
    /**
     * Trimmed input captured each time a lookup is sent, by the confirm button or the DONE key.
     * The no-code branch of the normal dialog sends this as the barcode.
     */
    private var result = ""
    /**
     * Called by MvpActivity to build mvpPresenter, which gets this activity as its view.
     */
    override fun createPresenter(): FastManualInputPresenter {
        return FastManualInputPresenter(this)
    }
    
    private fun initUI() {
        switch_scan.setOnClickListener(this)
        confirm.setOnClickListener(this)
        tvNavLeft.setOnClickListener(this)
        
        input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The check trims every character up to and including a space, so a field holding
                // only spaces leaves confirm disabled.
                confirm.isEnabled = StringUtils.stringIsNotEmpty(input.text.toString().trim { it <= ' ' })
            }
            
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Only IME_ACTION_DONE triggers a lookup. Unlike a confirm tap, this path calls getData
        // without checking for empty text. Returning true consumes every action id, so the
        // keyboard's default handling never runs.
        input.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        getData()
                    }
                }
                return true
            }
        })
        
    }
    
    /**
     * Dialog for businessType 1. It shows the name and sale price with a quantity picker, and the
     * right button sends the item's own barcode and count to addGoodsCount. The dialog is not
     * dismissed here: addGoodsToShopCartCallback closes it on success and leaves it open on
     * failure.
     */
    private fun showGoodsDialog(data: FpayGoodsInfoRes.DataBean) {
        mGoodsCount = 1
        val context = this
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.dialog_add_2_cart_fpay, null)
        val tv_goods_name = view?.findViewById<TextView>(R.id.goods_name)
        val tv_goods_price = view?.findViewById<TextView>(R.id.goods_price)
        val count = view?.findViewById<TextView>(R.id.count)
        val add = view?.findViewById<ImageView>(R.id.add)
        val minus = view?.findViewById<ImageView>(R.id.minus)
        
        tv_goods_name?.text = data.goodsName
        tv_goods_price?.text = "¥ " + NumberUtils.returnTwo(data.salePrice)
        count?.text = mGoodsCount.toString() + ""
        // Starts disabled because the count was just reset to 1.
        minus?.isEnabled = mGoodsCount > 1
        add?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mGoodsCount++
                minus?.isEnabled = mGoodsCount > 1
                count?.text = mGoodsCount.toString() + ""
            }
        })
        minus?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mGoodsCount--
                minus?.isEnabled = mGoodsCount > 1
                count?.text = mGoodsCount.toString() + ""
            }
            
        })
        // The false flag and the button listener are handed to FPayDialog; the left button only
        // closes the dialog.
        goodsDialog = FPayDialog(context, view, false, object : FPayDialog.TipDialogButtonListener {
            override fun onLeftBtnClicked() {
                goodsDialog!!.dismiss()
            }
            
            override fun onRightBtnClicked() {
                val map = HashMap<String, String>()
                map.put("barcode", data.barcode)
                map.put("number", mGoodsCount.toString() + "")
                mvpPresenter.addGoodsCount(map)
            }
            
            override fun onCenterBtnClicked() {
            }
            
        })
        goodsDialog?.show()
        goodsDialog?.setMyTitle("提示")
        goodsDialog?.setTitleVisibility(false)
        goodsDialog?.setLeftButtonText("取消")
        goodsDialog?.setRightButtonText("加入购物车")
        
    }
    
    /**
     * Dialog for businessType 2 with isSeinforce 1. It lists data.codeList, and the right button
     * sends the code the user checked, not data.barcode, together with the count to addGoodsCount.
     * The sale price goes through NumberUtils.returnTwo, while buyPrice is shown as it comes.
     */
    private fun showJointGoodsDialog(data: FpayGoodsInfoRes.DataBean) {
        mGoodsCount = 1
        val context = this
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.dialog_add_cart_fpay_joint, null)
        val tv_goods_name = view?.findViewById<TextView>(R.id.goods_name)
        val tv_goods_code = view?.findViewById<TextView>(R.id.goods_code)
        val tv_goods_price = view?.findViewById<TextView>(R.id.goods_price)
        val tv_original_price = view?.findViewById<TextView>(R.id.original_price)
        val count = view?.findViewById<TextView>(R.id.count)
        val add = view?.findViewById<ImageView>(R.id.add)
        val minus = view?.findViewById<ImageView>(R.id.minus)
        val barcodeRecyclerView = view?.findViewById<RecyclerView>(R.id.goods_list)
        barcodeRecyclerView?.setHasFixedSize(true)
        barcodeRecyclerView?.setLayoutManager(LinearLayoutManager(context))
        
        val codeList = data.codeList
        codeAdapter = JointBarcodeAdapter(context, codeList)
        codeAdapter?.onItemClickListener = (object : RcOnItemClickListener {
            override fun onClick(view: View?, position: Int) {
                // Tapping the row that is already selected does nothing. Any other tap checks only
                // the tapped row and refreshes the whole list; with three codes, a tap on row 2
                // sets the flags to false, false, true and selectedPosition to 2.
                if (selectedPosition != position) {
                    
                    for (i in 0 until codeList.size) {
                        codeList[i].setChecked(i == position)
                    }
                    codeAdapter?.notifyDataSetChanged()
                    selectedPosition = position
                }
                
            }
        })
        barcodeRecyclerView?.setAdapter(codeAdapter)
        barcodeRecyclerView?.addItemDecoration(RecycleViewDivider(context, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(context, 10f),
            resources.getColor(R.color.gray_background)))
        
        tv_goods_name?.text = data.goodsName
        tv_goods_price?.text = "¥ " + NumberUtils.returnTwo(data.salePrice)
        tv_original_price?.text = "¥ " + data.buyPrice
        count?.text = mGoodsCount.toString() + ""
        tv_goods_code?.text = data.barcode
        minus?.isEnabled = mGoodsCount > 1
        add?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mGoodsCount++
                minus?.isEnabled = mGoodsCount > 1
                count?.text = mGoodsCount.toString() + ""
            }
        })
        minus?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mGoodsCount--
                minus?.isEnabled = mGoodsCount > 1
                count?.text = mGoodsCount.toString() + ""
            }
            
        })
        goodsDialog = FPayDialog(context, view, false, object : FPayDialog.TipDialogButtonListener {
            override fun onLeftBtnClicked() {
                goodsDialog?.run {
                    dismiss()
                }
            }
            
            override fun onRightBtnClicked() {
                
                // Adding is blocked until a barcode is checked, and a toast is shown instead.
                if (selectedPosition == -1) {
                    toastShow("请选择一种条码")
                    return
                }
                val map = HashMap<String, String>()
                if (codeList != null && codeList.size > 0 && selectedPosition != -1) {
                    val code = codeList[selectedPosition]
                    map.put("barcode", code.code)
                    map.put("number", mGoodsCount.toString() + "")
                    mvpPresenter.addGoodsCount(map)
                }
            }
            
            override fun onCenterBtnClicked() {
            }
            
        })
        goodsDialog?.show()
        goodsDialog?.setMyTitle("提示")
        goodsDialog?.setTitleVisibility(false)
        goodsDialog?.setLeftButtonText("取消")
        goodsDialog?.setRightButtonText("加入购物车")
        goodsDialog?.setCanceledOnTouchOutside(false)
        // Clearing the index here means a later list never inherits a selection from this one.
        goodsDialog?.setOnDismissListener {
            selectedPosition = -1
        }
    }
    
    /**
     * Price-entry dialog. With noCode set, the name and code rows are hidden. With a record, it
     * shows the record's name, barcode and sale price. Without a record, it shows a placeholder
     * name, the typed text as the code and an empty price. Both calls in this class pass noCode
     * false. The right button needs a price and then asks getCodeList for barcodes instead of
     * adding to the cart.
     */
    private fun showJointNormalGoodsDialog(data: FpayGoodsInfoRes.DataBean?, noCode: Boolean, hasRecorded: Boolean) {
    
        // Closes any dialog still on screen before goodsDialog is replaced, so the old one is not
        // left open without a reference.
        if (goodsDialog?.run {
                isShowing
            } == true) {
            goodsDialog?.run { dismiss() }
        }
        mGoodsCount = 1
        val context = this
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.dialog_archived_fpay_join_normal, null)
        val tv_goods_name = view?.findViewById<TextView>(R.id.goods_name)
        val tv_goods_code = view?.findViewById<TextView>(R.id.goods_code)
        val tv_goods_price = view?.findViewById<ClearEditText>(R.id.goods_price)
        val count = view?.findViewById<TextView>(R.id.count)
        val add = view?.findViewById<ImageView>(R.id.add)
        val minus = view?.findViewById<ImageView>(R.id.minus)
        val priceLayout = view?.findViewById<RelativeLayout>(R.id.price_layout)
        
        if (!noCode) {
            tv_goods_name?.visibility = View.VISIBLE
            tv_goods_code?.visibility = View.VISIBLE
            if (hasRecorded) {
                tv_goods_name?.text = data!!.goodsName ?: ""
                tv_goods_code?.text = data?.barcode ?: ""
            } else {
                tv_goods_name?.text = "商品名称：--"
                tv_goods_code?.text = input.text.toString().trim { it <= ' ' }
            }
        } else {
            tv_goods_name?.visibility = View.GONE
            tv_goods_code?.visibility = View.GONE
        }
        // A recorded item has its price filled in, and the surrounding layout is made focusable.
        // Otherwise the price field is made focusable and cleared so the user must type a price.
        if (!noCode && hasRecorded) {
            priceLayout?.isFocusable = true
            priceLayout?.isFocusableInTouchMode = true
            tv_goods_price?.isFocusable = false
            tv_goods_price?.isFocusableInTouchMode = true
            tv_goods_price?.setText(NumberUtils.returnTwo(data!!.salePrice))
            
        } else {
            priceLayout?.isFocusable = false
            priceLayout?.isFocusableInTouchMode = false
            tv_goods_price?.isFocusable = true
            tv_goods_price?.isFocusableInTouchMode = true
            tv_goods_price?.setText("")
            // When the price field gains focus, the dialog window is asked to keep the soft
            // keyboard visible. A null window makes the !! throw, and the catch only prints the
            // stack trace.
            tv_goods_price?.onFocusChangeListener = object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    if (hasFocus && goodsDialog != null) {
                        try {
                            goodsDialog?.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                
            }
        }
        count?.text = mGoodsCount.toString() + ""
        minus?.isEnabled = mGoodsCount > 1
        add?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mGoodsCount++
                minus?.isEnabled = mGoodsCount > 1
                count?.text = mGoodsCount.toString() + ""
            }
        })
        minus?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mGoodsCount--
                minus?.isEnabled = mGoodsCount > 1
                count?.text = mGoodsCount.toString() + ""
            }
            
        })
        goodsDialog = FPayDialog(context, view, false, object : FPayDialog.TipDialogButtonListener {
            override fun onLeftBtnClicked() {
                goodsDialog?.run {
                    dismiss()
                }
            }
            
            override fun onRightBtnClicked() {
                
                // Only blank text is rejected here; the trimmed text is sent as the price without
                // further checks.
                val price = tv_goods_price?.text.toString().trim { it <= ' ' }
                if (StringUtils.stringIsEmpty(price)) {
                    toastShow("请输入单价")
                    return
                }
                val map = HashMap<String, String>()
                // Without a record the barcode comes from result, so it is the value captured when
                // the lookup was sent.
                if (noCode || data == null) {
                    map.put("barcode", result)
                } else {
                    map.put("barcode", data.barcode)
                }
                map.put("price", price)
                map.put("number", mGoodsCount.toString() + "")
                // The map with barcode, price and number is passed back by the presenter to
                // getCodeListCallback, which hands it on to showCodeListDialog as params.
                mvpPresenter.getCodeList(map)
            }
            
            override fun onCenterBtnClicked() {
            }
            
        })
        goodsDialog?.show()
        goodsDialog?.setMyTitle("提示")
        goodsDialog?.setTitleVisibility(false)
        goodsDialog?.setLeftButtonText("取消")
        goodsDialog?.setRightButtonText("选择星禾条码")
        goodsDialog?.setCanceledOnTouchOutside(false)
        // With both cancel flags off, neither the back key nor an outside tap closes the dialog.
        // Only the left button or a later callback dismisses it.
        goodsDialog?.setCancelable(false)
        goodsDialog?.setOnDismissListener {
        
        }
    }
    
    /**
     * Shows the barcodes returned for a price-entry request. The list height is capped at 70% of
     * CommonUtils.getHeight, so a value of 2000 caps it at 1400. The right button sends the
     * checked code under "mycode" plus the earlier barcode, price and number to addGoodsCount.
     */
    private fun showCodeListDialog(codeList: MutableList<BarcodeBean>, params: Map<String, String>) {
        val context = this
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.dialog_fpay_code_list, null)
        val barcodeRecyclerView = view?.findViewById<MaxHeightRecyclerView>(R.id.goods_list)
        barcodeRecyclerView?.also {
            barcodeRecyclerView.setMaxHeight((CommonUtils.getHeight(context) * 0.7).toInt())
        }
        barcodeRecyclerView?.setHasFixedSize(true)
        barcodeRecyclerView?.setLayoutManager(LinearLayoutManager(context))
        
        codeAdapter = JointBarcodeAdapter(context, codeList)
        codeAdapter?.onItemClickListener = (object : RcOnItemClickListener {
            override fun onClick(view: View?, position: Int) {
                // Same single-selection rule as the joint dialog's list: only the tapped row stays
                // checked.
                if (selectedPosition != position) {
                    
                    for (i in 0 until codeList.size) {
                        codeList[i].setChecked(i == position)
                    }
                    codeAdapter?.notifyDataSetChanged()
                    selectedPosition = position
                }
                
            }
        })
        barcodeRecyclerView?.setAdapter(codeAdapter)
        barcodeRecyclerView?.addItemDecoration(RecycleViewDivider(context, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(context, 10f),
            resources.getColor(R.color.gray_background)))
        
        
        goodsDialog = FPayDialog(context, view, false, object : FPayDialog.TipDialogButtonListener {
            override fun onLeftBtnClicked() {
                goodsDialog?.run {
                    dismiss()
                }
            }
            
            override fun onRightBtnClicked() {
                
                if (selectedPosition == -1) {
                    toastShow("请选择一种条码")
                    return
                }
                val map = HashMap<String, String>()
                if (codeList.size > 0 && selectedPosition != -1) {
                    val code = codeList[selectedPosition].code
                    map.put("mycode", code)
                    // Added after "mycode"; the params from the price-entry dialog hold only
                    // barcode, price and number, so no key is overwritten.
                    map.putAll(params)
                    mvpPresenter.addGoodsCount(map)
                }
            }
            
            override fun onCenterBtnClicked() {
            }
            
        })
        goodsDialog?.show()
        goodsDialog?.setMyTitle("提示")
        goodsDialog?.setTitleVisibility(false)
        goodsDialog?.setLeftButtonText("取消")
        goodsDialog?.setRightButtonText("加入购物车")
        goodsDialog?.setCanceledOnTouchOutside(false)
        goodsDialog?.setOnDismissListener {
            selectedPosition = -1
        }
    }
    
    private fun initTopNaviBar() {
        tvNavTitle.text = "手动输入"
    }
    
    /**
     * The back arrow and the switch-to-scan text both finish this screen through toScan.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvNavLeft -> {
                toScan()
            }
            R.id.switch_scan -> {
                toScan()
            }
            R.id.confirm -> {
                // The confirm tap stores result here, and getData stores it again for both the
                // confirm tap and the DONE key.
                result = input.text.toString().trim { it <= ' ' }
                if (StringUtils.stringIsNotEmpty(result)) {
                    getData()
                }
            }
        }
    }
    
    /**
     * Both switching back and a successful add end here. A caller that started this screen for a
     * result sees RESULT_OK in both cases.
     */
    private fun toScan() {
        setResult(Activity.RESULT_OK)
        finish()
        
    }
    
    /**
     * Stores the trimmed text in result before sending it, so the price-entry dialog later uses
     * the barcode as it was at lookup time.
     */
    private fun getData() {
        val map = HashMap<String, String>()
        result = input.text.toString().trim { it <= ' ' }
        map.put("barcode", result)
        mvpPresenter.getGoodInfo(map)
    }
    
    private fun toShoppingCart() {
        val intent = Intent(this, FastShoppingCartActivity::class.java)
        startActivity(intent)
        finish()
    }
    
    /**
     * Both loading hooks only forward to the progress helpers MvpActivity provides.
     */
    override fun showLoading() {
        showProgress()
    }
    
    override fun hideLoading() {
        dismissProgress()
    }
    
    /**
     * A reply counts as success when isSucceed is true or the code is "0000". businessType 1 opens
     * the simple dialog. businessType 2 opens the barcode-list dialog when isSeinforce is 1 and
     * the price dialog with a record otherwise. Any other type, or null data, shows nothing. On
     * failure, "1002" opens the price dialog without a record; any other code shows the message
     * toast and passes the code to checkLogin.
     */
    override fun getGoodInfoCallback(model: FpayGoodsInfoRes) {
        if (model.isSucceed || model.code == "0000") {
            val data = model.data
            data?.run {
                when (data.businessType) {
                    1 -> {
                        showGoodsDialog(data)
                    }
                    2 -> {
                        if (data.isSeinforce == 1) {
                            showJointGoodsDialog(data)
                        } else {
                            showJointNormalGoodsDialog(data, false, true)
                        }
                        
                        
                    }
                }
            }
        } else {//查询商品信息失败
            if ("1002" == model.code) {
                showJointNormalGoodsDialog(null, false, false)
            } else {
                toastShow(model.msg)
                checkLogin(model.code)
            }
        }
    }
    
    /**
     * On success, closes any open dialog, stores the cart count, shows a toast and finishes
     * through toScan. On failure, the dialog stays open so the user can retry or cancel.
     */
    override fun addGoodsToShopCartCallback(model: FpayShopCartListRes) {
        if (model.isSucceed) {
            if (goodsDialog?.run { isShowing } == true) {
                goodsDialog?.run {
                    dismiss()
                }
            }
            val data = model.data
            totalGoodsCount = data.count
            toastShow("添加成功")
            toScan()
            
        } else {
            toastShow(model.msg)
            checkLogin(model.code)
        }
    }
    
    /**
     * Only code "0000" counts as success here. A non-empty list replaces the price dialog with the
     * code-list dialog and carries the request map along. A null or empty list only shows a toast,
     * which leaves the price dialog open.
     */
    override fun getCodeListCallback(model: BaseBeanRes<List<BarcodeBean>>, map: Map<String, String>) {
        if ("0000" == model.code) {
            if (model.data != null && model.data.size > 0) {
    
                if (goodsDialog?.run { isShowing } == true) {
                    goodsDialog?.run {
                        dismiss()
                    }
                }
                showCodeListDialog(model.data!!.toMutableList(), map)
            } else {
                toastShow("未找到星禾条码")
            }
        } else {
            toastShow(model.msg)
            checkLogin(model.code)
        }
    }
    
    /**
     * Failures reported here are only logged through BuglyLog under TAG. No toast is shown and the
     * open dialog is left unchanged.
     */
    override fun getDataFail(msg: String?) {
        BuglyLog.e(TAG, msg)
    }
}
