/*
 * Shows a list of SMS marketing bundles and lets the user pick one or enter a custom quantity. The
 * user also chooses WeChat or Alipay, places an order and then opens a payment screen. onCreate
 * asks the presenter for the bundle list, and getSmsBundleListCallback stores it in list and
 * preselects the recommended entry. Row taps go from the inner adapter to onClick(view, position),
 * which keeps list, selectedPosition and selectedBundle in step; the adapter reads those same
 * fields when it binds rows. The buy button sends the selection through createOrder, and
 * createOrderCallback opens TransparentPayActivity for a result. onActivityResult then finishes
 * this screen with RESULT_OK when payment is reported done.
 */
package com.braleren.xhm.views.marketing.impl

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.andview.refreshview.XRefreshView
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.braleren.xhm.R
import com.braleren.xhm.bean.SmsAddOrderRes
import com.braleren.xhm.bean.SmsBundleListRes
import com.braleren.xhm.interfaces.RcOnItemClickListener
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.SmsMarketingBuyPresenter
import com.braleren.xhm.utils.Arith
import com.braleren.xhm.utils.CommonUtils
import com.braleren.xhm.utils.DensityUtil
import com.braleren.xhm.utils.NumberUtils
import com.braleren.xhm.utils.RecycleViewDivider
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.data.impl.TransparentPayActivity
import com.braleren.xhm.views.login.impl.UserProtocolActivity
import com.braleren.xhm.views.marketing.ISmsMarketingBuyView
import com.braleren.xhm.widget.TipDialog
import com.braleren.xhm.widget.TopNaviBar
import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap
import kotterknife.bindView

/**
 *  短信营销套餐包购买页
 */
class SmsBuyActivity : MvpActivity<SmsMarketingBuyPresenter?>(), ISmsMarketingBuyView, View.OnClickListener,
  RcOnItemClickListener {

  /**
   * kotterknife bindView looks each view up lazily on first access, so these fields are only
   * usable after setContentView in onCreate.
   */
  val topbar: TopNaviBar by bindView(R.id.topbar)
  val xRefreshView: XRefreshView by bindView(R.id.xrefreshView)
  val recyclerview: RecyclerView by bindView(R.id.recyclerview)
  val empty: TextView by bindView(R.id.empty)
  val protoco: TextView by bindView(R.id.protoco)
  val buyBtn: TextView by bindView(R.id.btn_buy)
  val cancelBtn: TextView by bindView(R.id.btn_cancel)
  val wxLayout: RelativeLayout by bindView(R.id.wx_pay_layout)
  val aliLayout: RelativeLayout by bindView(R.id.ali_pay_layout)
  val dataLayout: LinearLayout by bindView(R.id.data_layout)
  val bottomLayout: LinearLayout by bindView(R.id.bottom_layout)
  val wxRadio: CheckBox by bindView(R.id.wx_radio)
  val aliRadio: CheckBox by bindView(R.id.alipay_radio)

  private var adapter: SmsBundleAdapter? = null
  private var dialog: TipDialog? = null
  /**
   * Holds the same element object as list at selectedPosition, so quantity and amount written
   * through either reference are what the adapter displays and what createOrder sends.
   */
  private var selectedBundle: SmsBundleListRes.DataBean? = null
  /**
   * Replaced wholesale by the server response and read directly by the inner adapter; it may
   * become null if the response carries no data.
   */
  private var list: List<SmsBundleListRes.DataBean>? = ArrayList()
  /**
   * -1 means nothing is selected yet; onClick compares against it to detect a repeated tap on the
   * same row.
   */
  private var selectedPosition = -1
  /**
   * 2 means WeChat and 1 means Alipay, matching the two checkboxes; the value is sent as pay_type
   * when the order is created.
   */
  private var payType = 2
  /**
   * Caller-supplied origin; isFromEditPage uses it to choose the request code for the payment
   * screen.
   */
  private var from: String? = ""
  private var orderSn: String? = ""

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The layout must be set before the init calls, because they touch the lazily bound views.
    setContentView(R.layout.activity_sms_buy)
    from = intent.getStringExtra("from")
    initTopBar()
    initUI()
    initData()
  }

  /**
   * Compared literally with "sms_eidt"; only this value makes the payment screen use request code
   * 3000.
   */
  private fun isFromEditPage(): Boolean {
    return from == "sms_eidt"
  }
  private fun isFromHome(): Boolean {
    return from == "sms_home"
  }

  private fun initData() {
    val map = HashMap<String, String>()
    // Requests the full bundle list with no filter parameters; the answer arrives in
    // getSmsBundleListCallback or getDataFail.
    mvpPresenter?.getSmsBundleList(map)
  }

  private fun initUI() {
    buyBtn.setOnClickListener(this)
    cancelBtn.setOnClickListener(this)
    wxLayout.setOnClickListener(this)
    aliLayout.setOnClickListener(this)
    protoco.text = Html.fromHtml("4.点击\"立即订购\"即表示同意<font color=\"#4ca2fb\">《示例短信购买服务协议》</font>")
    protoco.setOnClickListener(this)
    initListView()
    initRefresh()
    setDefaultPayType(2)
  }

  /**
   * Sets the field and both checkboxes together, so for 1 or 2 exactly one box is checked; any
   * other value leaves both unchecked.
   */
  private fun setDefaultPayType(payType: Int) {
    this.payType = payType
    wxRadio.isChecked = payType == 2
    aliRadio.isChecked = payType == 1
  }

  private fun initListView() {
    recyclerview.setHasFixedSize(true)
    recyclerview.addItemDecoration(RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(this, 10f), resources.getColor(R.color.white)))
    recyclerview.layoutManager = LinearLayoutManager(this)
    adapter = SmsBundleAdapter()
    recyclerview.adapter = adapter
    adapter?.onItemClickListener = this
  }

  /**
   * Pull-to-refresh and load-more are all disabled; the listeners stop any refresh or load that
   * still fires, so the spinner never stays visible.
   */
  private fun initRefresh() {
    xRefreshView.setPinnedTime(500)
    xRefreshView.setPullRefreshEnable(false)
    xRefreshView.setPullLoadEnable(false)
    xRefreshView.setAutoLoadMore(false)
    xRefreshView.enableReleaseToLoadMore(false)
    xRefreshView.enableRecyclerViewPullUp(false)
    xRefreshView.enablePullUpWhenLoadCompleted(false)
    xRefreshView.setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {
      override fun onRefresh(isPullDown: Boolean) {
        super.onRefresh(isPullDown)
        xRefreshView.stopRefresh()
      }

      override fun onLoadMore(isSilence: Boolean) {
        super.onLoadMore(isSilence)
        xRefreshView.stopLoadMore()
      }
    })
  }

  /**
   * On success with a non-empty order_sn, opens payment for a result, using request code 3000 when
   * opened from the edit page and 3001 otherwise. onActivityResult treats the two codes
   * differently. On failure the server message is shown and the code is passed to checkLogin.
   */
  override fun createOrderCallback(model: SmsAddOrderRes) {
    if (model.isSuccess) {
      orderSn = model.data.order_sn
      if (StringUtils.stringIsNotEmpty(orderSn)) {
        val intent = Intent(this, TransparentPayActivity::class.java)
        startActivityForResult(intent.putExtra("order_sn", orderSn).putExtra("pay_type", model.data.pay_type?.toInt())
          .putExtra("from", "sms_buy"), if (isFromEditPage()) 3000 else 3001)
      }

    } else {
      toastShow(model.msg)
      checkLogin(model.code)
    }
  }

  /**
   * For 3000 any RESULT_OK closes this screen. For 3001 the result must also carry
   * pay_success=true. In both cases the caller receives RESULT_OK.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == 3000) {
      if (resultCode == Activity.RESULT_OK) {
        setResult(Activity.RESULT_OK)
        finish()
      }
    } else if (requestCode == 3001){
      if (resultCode == Activity.RESULT_OK && data!=null && data.getBooleanExtra("pay_success", false)) {
        setResult(Activity.RESULT_OK)
        finish()
      }
    }
  }

  override fun getSmsBundleListCallback(model: SmsBundleListRes) {
    if (model.isSuccess) {
      list = model.data
      // A null or empty list hides the list and the buy bar and shows the empty view instead.
      if (list == null || list?.isEmpty() == true) {
        hideListView()
        return
      }
      showListView()
      // 默认选中推荐套餐数据
      for (i in list!!.indices) {
        val bundle: SmsBundleListRes.DataBean? = list?.get(i)
        if(bundle!=null && bundle.is_commend == 1) {
          selectedPosition = i
          selectedBundle = bundle
          list?.get(i)?.selected = true
          break
        }
      }
      adapter?.notifyDataSetChanged()
    } else {
      hideListView()
      toastShow(model.msg)
      checkLogin(model.code)
    }

  }

  private fun hideListView() {
    dataLayout.visibility = View.GONE
    bottomLayout.visibility = View.GONE
    empty.visibility = View.VISIBLE
  }

  private fun showListView() {
    dataLayout.visibility = View.VISIBLE
    bottomLayout.visibility = View.VISIBLE
    empty.visibility = View.GONE
  }

  /**
   * Row tap handler called by the adapter's ViewHolder. Tapping the already selected row does
   * nothing unless it is a custom bundle, where it reopens the quantity dialog. For example, with
   * row 2 selected and not custom, tapping row 2 returns at once. The loop clears every other
   * selected flag, so only one row is highlighted.
   */
  override fun onClick(view: View?, position: Int) {
    // 重复点击只对自定义套餐生效（重新弹出数量输入框）
    if (selectedPosition == position && list?.get(position)?.is_custom != 1) {
      return
    }
    selectedPosition = position
    for (i in 0 until list!!.size) {
      list?.get(i)?.selected = position == i
    }
    selectedBundle = list?.get(position)
    adapter?.notifyDataSetChanged()
    if(selectedBundle?.is_custom==1) {
      showDialog()
    }
  }

  /**
   * Returns early while a dialog is already showing, so repeated taps on the custom row cannot
   * stack dialogs.
   */
  private fun showDialog() {
    if (dialog != null && dialog!!.isShowing) {
      return
    }
    dialog = TipDialog(this, false, object : TipDialog.TipDialogButtonListener {
      override fun onLeftBtnClicked() {
        // The left button confirms. Empty input and quantities below 1000 are rejected with a
        // toast, leaving the bundle unchanged.
        val sWant = dialog?.secondRemark?.toString()?.trim()
        if (StringUtils.stringIsEmpty(sWant)) {
          toastShow("请输入购买的短信数量")
          return
        } else if (sWant!!.toLong() < 1000) {
          toastShow("自定义套餐1000条起购！")
          return
        }
        selectedBundle?.items = sWant.toLong()
        // The amount is derived from the bundle's unit price and the entered quantity through
        // Arith.mul.
        selectedBundle?.amount = Arith.mul(selectedBundle?.price, selectedBundle?.items.toString()).toString()
        list?.get(selectedPosition)?.items = sWant.toLong()
        val totalPrice = Arith.mul(selectedBundle?.price, selectedBundle?.items.toString())
        // Rounds half-up to two decimals only to test whether the total has a fractional part.
        val big = BigDecimal(totalPrice).setScale(2, BigDecimal.ROUND_HALF_UP)
        //取小数部分字符串
        val s: String = big.toString()
        var decimalPlace = 0
        if (s.contains(".")) {
          decimalPlace = s.split(".")[1].toInt()
        }
        // If Arith.mul yields 50, big is "50.00", its decimal part "00" parses to 0, and the row
        // shows "50". If it yields 45.045, big is "45.05", the decimal part is 5, and the
        // unrounded totalPrice string is stored instead.
        if(decimalPlace==0){
          list?.get(selectedPosition)?.amount = big.toLong().toString()
        }else{
          list?.get(selectedPosition)?.amount = totalPrice.toString()
        }
        // Rebinds only the edited row, so the new quantity and total appear without redrawing the
        // whole list.
        adapter?.notifyItemChanged(selectedPosition,"123")
        dialog?.dismiss()
      }

      override fun onRightBtnClicked() {
        // Cancelling keeps whatever quantity was there before. A custom bundle that was never
        // confirmed keeps items == 0, which createOrder rejects.
        dialog?.dismiss()
      }

      override fun onCenterBtnClicked() {

      }

    })
    // The TipDialog is configured after show(): it keeps both left and right buttons, hides the
    // message and shows the second remark input used as the quantity field.
    dialog?.show()
    dialog?.setLeftButtonVisibility(true)
    dialog?.setRigheButtonVisibility(true)
    dialog?.setCenterButtonVisibility(false)
    dialog?.setLeftButtonText("确定")
    dialog?.setRightButtonText("取消")
    dialog?.setCloseButtonVisibility(false)
    dialog?.hideMsg()
    dialog?.showSecondRemark()
    dialog?.setTitle("提示")

  }

  override fun onClick(v: View) {
    when (v.id) {
      R.id.wx_pay_layout -> {
        // Switches only when the other method is active, so tapping the current method changes
        // nothing.
        if (payType == 1) {
          setDefaultPayType(2)
        }
      }
      R.id.ali_pay_layout -> {
        if (payType == 2) {
          setDefaultPayType(1)
        }
      }
      R.id.btn_buy -> createOrder()
      R.id.protoco -> startActivity(Intent(this, UserProtocolActivity::class.java).putExtra("type", "sms"))
      R.id.btn_cancel -> finish()
    }
  }

  /**
   * 创建订单
   */
  private fun createOrder() {
    // Blocks ordering with no selection, or with a custom bundle whose quantity was never
    // confirmed (items == 0).
    if (selectedBundle == null) {
      toastShow("请选择套餐")
      return
    }
    if (selectedBundle!!.is_custom == 1 && selectedBundle!!.items == 0L) {
      toastShow("请输入购买的短信数量")
      return
    }
    // The server receives the pay method, the bundle id and the quantity, all as strings.
    val map = HashMap<String, String>()
    map["pay_type"] = payType.toString()
    map["package_id"] = selectedBundle!!.id.toString()
    map["quantity"] = selectedBundle!!.items.toString()
    mvpPresenter?.createOrder(map)
  }

  private fun initTopBar() {
    topbar.setNaviTitle("短信营销套餐")
    topbar.setMyBackground(R.color.titlebar_bg)
    topbar.setLeftBtnImage(R.mipmap.back)
    topbar.setNaviOnClickedListener(object : TopNaviBar.NaviBarClickedListener {
      override fun onClickedLeftBtn() {
        // Hides the keyboard before closing, since the quantity dialog may have left it open.
        CommonUtils.hideSoftInputFromWindow(this@SmsBuyActivity)
        finish()
      }

      override fun onClickedRightBtn() {}
    })
  }

  override fun showLoading() {
    showProgress()
  }

  override fun hideLoading() {
    dismissProgress()
  }

  /**
   * A failed request shows the message and falls back to the empty view, hiding the buy bar.
   */
  override fun getDataFail(msg: String?) {
    toastShow(msg)
    hideListView()
  }

  override fun createPresenter(): SmsMarketingBuyPresenter {
    return SmsMarketingBuyPresenter(this)
  }

  /**
   * Inner class that reads the activity's list directly, so its count and contents always match
   * that field after each notify call.
   */
  inner class SmsBundleAdapter : BaseRecyclerAdapter<SmsBundleAdapter.ViewHolder>() {

    var onItemClickListener: RcOnItemClickListener? = null
    val inflater: LayoutInflater? = LayoutInflater.from(this@SmsBuyActivity)
    override fun getViewHolder(view: View?): ViewHolder {
      return ViewHolder(view!!)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): ViewHolder {
      return ViewHolder(inflater!!.inflate(R.layout.item_sms_bundle_layout, parent, false))
    }

    /**
     * Rows are recycled, so initView first hides every optional part. A custom bundle with no
     * quantity shows only the custom prompt card. A custom bundle with a quantity shows the main
     * card without the struck-through original price. A standard bundle shows the main card with a
     * recommend icon whenever is_commend is not 0. Text fields are filled for every row
     * afterwards.
     */
    override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
      val bundle = list?.get(position)
      initView(holder)
      if(bundle?.is_custom==1){
          // 自定义套餐
          holder?.customPrice?.text = NumberUtils.getPriceWithUnit(bundle.price ?: "") + "/条"
          if (bundle.items == 0L) {
            holder?.customLayout?.visibility = View.VISIBLE
            holder?.customLayout?.setBackgroundResource(if (!bundle.selected) R.drawable.bg_custom_del else R.drawable.bg_custom_sel)
          } else {
            holder?.layout?.visibility = View.VISIBLE
            holder?.line?.visibility = View.INVISIBLE
            holder?.oldTotalPrice?.visibility = View.GONE
            holder?.layout?.setBackgroundResource(if (!bundle.selected) R.drawable.bg_custom_del else R.drawable.bg_custom_sel)
            holder?.typeIcon?.visibility = View.VISIBLE
            holder?.typeIcon?.setImageResource(R.mipmap.ic_custom)
            holder?.selectedIcon?.visibility = if (bundle.selected) View.VISIBLE else View.GONE
          }

      }else{
        holder?.layout?.visibility = View.VISIBLE
        holder?.line?.visibility = View.VISIBLE
        holder?.oldTotalPrice?.visibility = View.VISIBLE
        holder?.layout?.setBackgroundResource(if (bundle?.selected == true) R.drawable.bg_text_fff8f8_solid_stroke else R.drawable.bg_text_white_solid_stroke)
        if (bundle?.is_commend == 0) {
          holder?.typeIcon?.visibility = View.GONE
        } else {
          holder?.typeIcon?.visibility = View.VISIBLE
          holder?.typeIcon?.setImageResource(R.mipmap.ic_recommond_sms)
        }
        holder?.selectedIcon?.visibility = if (bundle?.selected == true) View.VISIBLE else View.GONE
      }
      // A null quantity is shown as 0.
      holder?.msgCountTv?.text = (bundle?.items?:0).toString()
      holder?.price?.text = NumberUtils.getPriceWithUnit(bundle?.price ?:"")+"/条"
      holder?.totalPrice?.text = "¥" + bundle?.amount
      holder?.oldTotalPrice?.text = "¥" + (bundle?.origal.toString())
    }

    /**
     * Resets the visibility of the optional parts that onBindViewHolder turns back on for each row
     * type.
     */
    private fun initView(holder: ViewHolder?) {
      holder?.customLayout?.visibility = View.GONE
      holder?.layout?.visibility = View.GONE
      holder?.typeIcon?.visibility = View.GONE
      holder?.selectedIcon?.visibility = View.GONE
    }

    override fun getAdapterItemCount(): Int {
      return list?.size?:0
    }

    /**
     * Looks up the row views once per holder and forwards taps to the adapter's listener.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
      var line: View? = null
      var customLayout:RelativeLayout?= null
      var layout: LinearLayout? = null
      var msgCountTv: TextView? = null
      var price: TextView? = null
      var customPrice: TextView? = null
      var totalPrice: TextView? = null
      var oldTotalPrice: TextView? = null
      var typeIcon: ImageView? = null
      var selectedIcon: ImageView? = null

      init {
        line = itemView.findViewById(R.id.line)
        customLayout = itemView.findViewById(R.id.custom_layout)
        layout = itemView.findViewById(R.id.layout)
        msgCountTv = itemView.findViewById(R.id.msg_count_tv)
        price = itemView.findViewById(R.id.price)
        customPrice = itemView.findViewById(R.id.custom_price)
        totalPrice = itemView.findViewById(R.id.total_price)
        oldTotalPrice = itemView.findViewById(R.id.old_total_price)
        typeIcon = itemView.findViewById(R.id.icon_type)
        selectedIcon = itemView.findViewById(R.id.icon_selected)
        itemView.setOnClickListener(this)
        // Sets only strike-through and anti-alias, so the original price always renders crossed
        // out.
        oldTotalPrice?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
      }

      override fun onClick(v: View?) {
        if (onItemClickListener != null) {
          // Passes the holder's current adapter position, which the activity uses as an index into
          // list.
          onItemClickListener?.onClick(v, adapterPosition)
        }
      }
    }

  }
}
