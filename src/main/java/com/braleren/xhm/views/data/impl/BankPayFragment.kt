/*
 * Lets the user pay chosen bill items by bank transfer and then shows the order's recognize code.
 * onCreateView binds the views, and onViewCreated asks BankPayPresenter for the bills, the
 * receiving shop account and the user's own accounts; these come back through the *Callback
 * methods. Item toggles go to the server as addItem or delItem, and the returned pool totals in
 * the Pool* fields decide whether the create-code button looks active. toPay submits the chosen
 * payer account or the pay-by-other flag. addOrderCallback then splits the code into codeList,
 * opens the code sheet and freezes the page into a one-account summary.
 */
package com.braleren.xhm.views.data.impl

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.BottomSheetDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.braleren.xhm.R
import com.braleren.xhm.adapter.SettlePayItemAdapter
import com.braleren.xhm.bean.BankPayDataRes
import com.braleren.xhm.bean.BankPayDataRes.DataEntity
import com.braleren.xhm.bean.BankPayDataRes.DataEntity.UserAccountListEntity
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.OrderBean
import com.braleren.xhm.bean.SettlePayItemBean
import com.braleren.xhm.bean.SettlePayItemBean.ItemsEntity
import com.braleren.xhm.bean.SettlePayItemOperateRes
import com.braleren.xhm.bean.ShareBean
import com.braleren.xhm.interfaces.OnChildItemClickListener
import com.braleren.xhm.interfaces.RcOnItemClickListener
import com.braleren.xhm.presenter.BankPayPresenter
import com.braleren.xhm.utils.ConstantXhm
import com.braleren.xhm.utils.DensityUtil
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.utils.NumberUtils
import com.braleren.xhm.utils.RecycleViewDivider
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.DataLoadFragment
import com.braleren.xhm.views.data.IBankPayFView
import com.braleren.xhm.views.person.impl.BankEditActivity
import com.braleren.xhm.widget.TipDialog
import com.braleren.xhm.widget.TipDialog.TipDialogButtonListener
import com.braleren.xhm.wxapi.Response
import com.braleren.xhm.wxapi.WXUtil
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

import java.util.ArrayList
import java.util.HashMap

import kotlin.jvm.JvmStatic

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [BankPayFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class BankPayFragment : DataLoadFragment<BankPayPresenter>(), IBankPayFView,
    View.OnClickListener, OnChildItemClickListener, RcOnItemClickListener {

    /**
     * Last successful payload from getBankPayDataCallback; share(type) does nothing while it is
     * null.
     */
    var data: DataEntity? = null
    /**
     * True once the pay-by-other row is picked. It excludes a chosen payer account, so
     * selectedAccountPos is kept at -1 while it is set; change it through payByOther so the
     * checkbox follows.
     */
    var isPayByOther = false
    var accountName: TextView? = null
    var title: TextView? = null
    var accountTitle: TextView? = null
    var accountNum: TextView? = null
    var accountBankName: TextView? = null
    var storeName: TextView? = null
    var totalMoney: TextView? = null
    var itemRecyclerView: RecyclerView? = null
    /**
     * Bill groups, each with an items list. getBankPayDataCallback replaces the whole list, and
     * setViews hands the new one to SettlePayItemAdapter through setData.
     */
    var billList: MutableList<SettlePayItemBean>? = ArrayList()
    var adapter: SettlePayItemAdapter? = null
    var payAccountRecyclerView: RecyclerView? = null
    /**
     * Payer accounts. BankAdapter reads this field directly on every bind, so reassigning it needs
     * only notifyDataSetChanged; the row with is_default 1 is drawn as checked.
     */
    var userAccountList: MutableList<UserAccountListEntity>? = ArrayList()
    var bankAdapter: BankAdapter? = null
    var addBankBt: LinearLayout? = null
    var other_ll: LinearLayout? = null
    var recreateCodeLayout: LinearLayout? = null
    var addBankFl: FrameLayout? = null
    var createCodeBt: TextView? = null
    var recognizeCodeBt: TextView? = null
    var reEditBt: TextView? = null
    /**
     * Receiving account shown at the top. toPay refuses to submit while it is null, and setViews
     * hides its name and number.
     */
    var shopAccount: DataEntity.ShopAccountEntity? = null
    /**
     * Holds one single-character string per character of code and is the data behind CodeAdapter.
     */
    var codeList: MutableList<String>? = ArrayList()

    //item
    private var groupPosition = -1
    /**
     * Together with groupPosition above, marks the item last clicked. updateItemStatus writes the
     * confirmed state back to this position, so it must still point at that item when the server
     * reply arrives.
     */
    private var childPosition = -1

    //bank:
    var selectedAccountPos = -1
    /**
     * Natural width of the code list, measured in showRecognizeDialog and used to size the copy
     * button.
     */
    var listWidth = 0

    /**
     * Read from the "param1" argument. False hides the store name. True retitles the list, closes
     * the activity after a successful re-edit, and skips the item filtering in showSucceedPage.
     */
    private var isCrossOrder = false
    private var param2: String? = null

    //the recognize code of the current order
    private var code = ""
    /**
     * Registered in onCreate; unregistered and cleared in onDestroy.
     */
    private var receiver: ResponseReceiver? = null
    /**
     * Share outcome text set by the QQ listener or by ResponseReceiver; onResume toasts it once
     * and empties it.
     */
    var result: String = ""

    var clipboardManager: ClipboardManager? = null

    /**
     * Taken from the host activity's "order_id" extra; getBankData sends it as bill_id when it is
     * not empty.
     */
    private var orderId: String? = null
    var otherPayLayout: RelativeLayout? = null
    var otherPayRadio: CheckBox? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // isCrossOrder is the boolean that newInstance wrote under the same key.
        arguments?.let {
            isCrossOrder = it.getBoolean("param1")
            param2 = it.getString("param2")
        }
        clipboardManager =
            context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        orderId = activity?.intent?.getStringExtra("order_id")
        receiver = ResponseReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.braleren.xhm.views.ResponseReceiver")
        // The receiver is tied to the fragment rather than to its view, so it lives until
        // onDestroy removes it.
        context?.registerReceiver(receiver, intentFilter)
        WXUtil.InitWXAPI(context?.applicationContext, "YOUR_WX_APP_ID")
        // mTencent must exist before shareQQ runs; its ?. call would otherwise skip the share
        // without notice.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_bank_pay, container, false)
        accountName = view.findViewById(R.id.account_name)
        title = view.findViewById(R.id.title)
        accountTitle = view.findViewById(R.id.account_title)
        accountNum = view.findViewById(R.id.account_num)
        accountBankName = view.findViewById(R.id.account_bank_name)
        storeName = view.findViewById(R.id.store_name)
        itemRecyclerView = view.findViewById(R.id.listview)
        totalMoney = view.findViewById(R.id.total_money)
        payAccountRecyclerView = view.findViewById(R.id.bank_recyclerview)
        addBankBt = view.findViewById(R.id.add_bank_layout)
        other_ll = view.findViewById(R.id.other_ll)
        recreateCodeLayout = view.findViewById(R.id.recreate_code_layout)
        recognizeCodeBt = view.findViewById(R.id.recognize_code)
        createCodeBt = view.findViewById(R.id.create_recognize_code)
        reEditBt = view.findViewById(R.id.reEdit)
        addBankFl = view.findViewById(R.id.add_bank_fl)
        otherPayLayout = view.findViewById(R.id.pay_by_other_layout)
        otherPayRadio = view.findViewById(R.id.cb_pay_by_other)
        // Every view is looked up before initView, because initView attaches listeners and
        // adapters to them.
        initView()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only after the view exists, because its callback writes straight into the bound
        // views.
        getBankData()
    }

    /**
     * Attaches the copy touch zones and click listeners, builds both lists, and applies the
     * visibility rules that depend on the user type and on isCrossOrder.
     */
    private fun initView() {
        // a touch on the right drawable counts as a click (copy)
        accountName?.setOnTouchListener(View.OnTouchListener { v, event ->
            val drawable = accountName?.compoundDrawables
            // compoundDrawables is ordered left, top, right, bottom, so index 2 is the right-hand
            // icon.
            if (drawable != null && drawable.size > 2 && drawable[2] != null) {
                val rightDrawable = drawable[2]
                // A DOWN touch counts only when x lies inside the icon at the right edge. With
                // width 600, paddingRight 20 and an icon 40 wide, x must exceed 540; onClick(v)
                // then copies according to the view id.
                if (event.action == MotionEvent.ACTION_DOWN && event.x > accountName!!.width - accountName!!.paddingRight - rightDrawable!!.intrinsicWidth) {
                    onClick(v)
                }
            }
            // Returning false leaves the touch to the view's normal handling.
            false
        })
        accountNum?.setOnTouchListener(View.OnTouchListener { v, event ->
            val drawable = accountNum?.compoundDrawables
            if (drawable != null && drawable.size > 2 && drawable[2] != null) {
                val rightDrawable = drawable[2]
                if (event.action == MotionEvent.ACTION_DOWN && event.x > accountNum!!.width - accountNum!!.paddingRight - rightDrawable!!.intrinsicWidth) {
                    onClick(v)
                }
            }
            false
        })
        addBankBt?.setOnClickListener(this)
        recognizeCodeBt?.setOnClickListener(this)
        reEditBt?.setOnClickListener(this)
        createCodeBt?.setOnClickListener(this)

        otherPayLayout?.setOnClickListener(this)

        // Both adapters are created here, so the data callback can feed them later.
        initPayItemsListView()
        initUserBankListView()
        val bean = ConstantXhm.getUserBean()
        // Only a user whose type_id is 6 gets the add-bank entry; recreateCodeCallback applies the
        // same rule when it leaves summary mode.
        if (bean != null && bean.type_id == 6) {
            addBankFl?.visibility = View.VISIBLE
        } else {
            addBankFl?.visibility = View.GONE
        }
        if (!isCrossOrder) {
            storeName?.visibility = View.GONE
        }
        if (isCrossOrder) title?.text = "本次缴费项目清单"
    }

    private fun initPayItemsListView() {
        itemRecyclerView?.setHasFixedSize(true)
        itemRecyclerView?.addItemDecoration(
            RecycleViewDivider(
                context, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(
                    context, 20f
                ), resources.getColor(R.color.white)
            )
        )
        itemRecyclerView?.layoutManager = LinearLayoutManager(context)
        // Starts on the empty list; the server's list arrives later through setData in setViews.
        adapter = SettlePayItemAdapter(context, billList)
        adapter?.isCrossOrder = isCrossOrder
        // Item taps come back to onChildItemClicked.
        adapter?.listener = this
        itemRecyclerView?.adapter = adapter
    }

    private fun initUserBankListView() {
        payAccountRecyclerView?.setHasFixedSize(true)
        payAccountRecyclerView?.addItemDecoration(
            RecycleViewDivider(
                context, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(
                    context, 1f
                ), resources.getColor(R.color.gray_background)
            )
        )
        payAccountRecyclerView?.layoutManager = LinearLayoutManager(context)
        // BankAdapter is an inner class that reads userAccountList itself; its row taps come back
        // to onClick(view, position).
        bankAdapter = BankAdapter()
        bankAdapter?.listener = this
        payAccountRecyclerView?.adapter = bankAdapter
    }

    /**
     * Handles a row tap from BankAdapter; selectedAccountPos is -1 when no account is chosen or
     * pay-by-other is on. A tap is ignored on the row already chosen and in summary mode (single).
     * Otherwise only the tapped row gets is_default 1: tapping index 1 of three rows gives 0, 1,
     * 0. Pay-by-other is then turned off.
     */
    override fun onClick(view: View?, position: Int) {
        if (selectedAccountPos == position || bankAdapter?.single == true) return
        selectedAccountPos = position
        for (i in 0 until userAccountList!!.size) {
            if (i == position) userAccountList!![i].is_default = 1 else userAccountList!![i].is_default =
                0
        }
        // Rerun so the button look reflects the new choice.
        enablePayBtn()
        bankAdapter?.notifyDataSetChanged()
        payByOther(false)
    }

    /**
     * Keeps the flag and its checkbox in step.
     */
    private fun payByOther(yes: Boolean) {
        isPayByOther = yes
        otherPayRadio?.isChecked = yes
    }

    /**
     * payType is always "3", and bill_id is added only when the host passed an order id. The reply
     * arrives in getBankPayDataCallback.
     */
    fun getBankData() {
        val param: MutableMap<String, String> = HashMap()
        if (StringUtils.stringIsNotEmpty(orderId)) {
            param["bill_id"] = orderId!!
        }
        param["payType"] = "3"
        mvpPresenter.getBankPayData(param)
    }

    /**
     * Asks the server to add the item to the pool. The reply goes through addItemCallback to
     * operateCallback, which updates the totals and the item's checkbox.
     */
    private fun addItem(id: Int) {
        val param: MutableMap<String, String> = HashMap()
        param["itemId"] = id.toString()
        mvpPresenter.addItem(param)
    }

    /**
     * Removal counterpart of addItem, answered through delItemCallback.
     */
    private fun delItem(id: Int) {
        val param: MutableMap<String, String> = HashMap()
        param["itemId"] = id.toString()
        mvpPresenter.delItem(param)
    }

    private fun checkItem(id: Int, isChecked: Boolean) {
        if (isChecked) addItem(id) else delItem(id)
    }

    /**
     * Remembers the clicked position for updateItemStatus. It asks the server to add the item when
     * it is not yet selected and to delete it when it is. The local selected flag flips only after
     * a successful reply.
     */
    override fun onChildItemClicked(groupPosition: Int, childPosition: Int) {
        this.groupPosition = groupPosition
        this.childPosition = childPosition
        currentItemBean = billList?.get(groupPosition)?.items?.get(childPosition)
        checkItem(currentItemBean?.id!!, currentItemBean == null || !currentItemBean!!.selected)
    }

    /**
     * Totals computed by the server, refreshed by getBankPayDataCallback and operateCallback.
     * PoolTotalAmount drives the button look, the shown total and the first check in toPay;
     * PoolItems holds item ids as strings for showSucceedPage.
     */
    private var PoolTotalAmount: Double? = 0.0
    private var PoolAlipayRate: String? = null
    private var PoolWeixinRate: String? = null
    private var PoolAlipayRateMoney: Double? = 0.0
    private var PoolWeixinRateMoney: Double? = 0.0
    private var PoolPayMoney: Double? = 0.0
    private var PoolItems: List<String>? = ArrayList()
    /**
     * Item with an add or delete still pending; its selected value at click time decides the new
     * state in updateItemStatus.
     */
    private var currentItemBean: ItemsEntity? = null


    /**
     * Dispatches clicks by view id; account_name and account_num also arrive here from the touch
     * handlers in initView.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.account_name -> copyAccountName()
            R.id.account_num -> copyAccountNum()
            R.id.add_bank_layout -> addPayBankInfo()
            R.id.create_recognize_code -> createRecognizeCode()
            R.id.pay_by_other_layout -> {
                // Another tap does not turn pay-by-other off; only picking an account does.
                if (isPayByOther) return
                payByOther(true)
                // Clearing the index and every is_default leaves no account row checked, so toPay
                // sends paysBehalf 1 without userBandId.
                selectedAccountPos = -1
                if (userAccountList != null && userAccountList!!.isNotEmpty()) {
                    for (i in 0 until userAccountList!!.size) userAccountList!![i].is_default =
                        0
                    bankAdapter?.notifyDataSetChanged()
                }
                enablePayBtn()
            }
            R.id.reEdit -> recreateRecognizeCodeDialog()
            R.id.recognize_code -> showRecognizeDialog()
        }
    }

    /**
     * Copies the shop account name, then reads the clipboard back. The success toast appears only
     * when the first clip is plain text equal to the non-empty name.
     */
    private fun copyAccountName() {
        val text = accountName?.text
        val clipData = ClipData.newPlainText("account name", text)
        clipboardManager?.primaryClip = clipData
        if (clipboardManager != null && clipboardManager!!.hasPrimaryClip() && clipboardManager?.primaryClipDescription?.hasMimeType(
                ClipDescription.MIMETYPE_TEXT_PLAIN
            ) == true
        ) {
            val clipData1 =
                clipboardManager?.primaryClip
            val clipItem = clipData1?.getItemAt(0)
            val pasteString = clipItem?.text
            if (text != null && StringUtils.stringIsNotEmpty(text.toString()) && text == pasteString) {
                toastShow("复制成功")
            }
        }
    }

    /**
     * Same copy-and-verify steps as copyAccountName, for the account number.
     */
    private fun copyAccountNum() {
        val text = accountNum?.text
        val clipData = ClipData.newPlainText("account num", text)
        clipboardManager?.primaryClip = clipData
        if (clipboardManager != null && clipboardManager!!.hasPrimaryClip() && clipboardManager?.primaryClipDescription?.hasMimeType(
                ClipDescription.MIMETYPE_TEXT_PLAIN
            ) == true
        ) {
            val clipData1 =
                clipboardManager?.primaryClip
            val clipItem = clipData1?.getItemAt(0)
            val pasteString = clipItem?.text
            if (text != null && StringUtils.stringIsNotEmpty(text.toString()) && text == pasteString) {
                toastShow("复制成功")
            }
        }
    }

    /**
     * Opens the account editor; request code 1004 is what onActivityResult looks for.
     */
    private fun addPayBankInfo() {
        startActivityForResult(
            Intent(context, BankEditActivity::class.java),
            1004
        )
    }

    /**
     * Builds a new account from the extras BankEditActivity returns, inserts it at index 0 and
     * selects it. Inserting at the front shifts the old rows, so the index is set to 0 rather than
     * kept. A missing id extra becomes 0.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1004 && data != null) {
                val bean = UserAccountListEntity()
                bean.id = data.getStringExtra("id")?.toInt() ?: 0
                bean.account_name = data.getStringExtra("account_name")
                bean.account_number = data.getStringExtra("account_number")
                bean.brand_branch = data.getStringExtra("brand_branch")
                selectedAccountPos = 0
                userAccountList?.add(0, bean)
                for (i in 0 until userAccountList!!.size) {
                    if (i == selectedAccountPos) userAccountList!![i].is_default = 1 else userAccountList!![i].is_default =
                        0
                }
                bankAdapter?.notifyDataSetChanged()
                enablePayBtn()
                payByOther(false)
            }
        }
    }

    /**
     * Button handler for creating the code; the work is done in toPay.
     */
    fun createRecognizeCode() {
        toPay()
    }

    /**
     * Checks run in order: a positive PoolTotalAmount, a receiving account, then a payer account
     * unless pay-by-other is on. Example: total 35.0, a shop account, pay-by-other off and index 2
     * chosen sends shopBandId, paysBehalf "0" and the userBandId of row 2. The reply goes to
     * addOrderCallback.
     */
    private fun toPay() {
        if ((PoolTotalAmount ?: 0.0) <= 0) {
            // notice is set by enablePayBtn, which has not run when the checkout was refused; the
            // total is then still 0.
            toastShow(notice ?: "实付金额为零，请勾选正值项目")
            return
        }
        if (shopAccount == null) {
            toastShow("无收款账户")
            return
        }
        if (!isPayByOther && selectedAccountPos == -1) {
            toastShow("请选择付款账户")
            return
        }
        val param: MutableMap<String, String> = HashMap()
        param["shopBandId"] = shopAccount!!.id.toString()
        if (isPayByOther) {
            param["paysBehalf"] = "1"
        } else {
            param["paysBehalf"] = "0"
            param["userBandId"] = userAccountList?.get(selectedAccountPos)?.id.toString()
        }
        mvpPresenter?.toPay(param)
    }

    /**
     * Sets the clicked item to the opposite of currentItemBean.selected. currentItemBean was taken
     * from that same position, and the right side is read before the write, so the flag flips
     * once. Only the group row is rebound, with a payload, and then the button look is refreshed.
     */
    fun updateItemStatus() {
        billList?.get(groupPosition)?.items?.get(childPosition)?.selected = currentItemBean != null && !currentItemBean!!.selected
        adapter?.notifyItemChanged(groupPosition, "11")
        enablePayBtn()
    }

    /**
     * Set by enablePayBtn: a message when the total is negative or zero, null when it is positive;
     * toPay shows it.
     */
    private var notice: String? = null
    /**
     * Recomputes the create-code button background and the total text from PoolTotalAmount. The
     * button looks active only when the total is above 0 and either pay-by-other is on or an
     * account index is set. This changes the look only; toPay checks again. Example: total 20.0
     * with no account chosen gives the disabled background.
     */
    fun enablePayBtn() {
        createCodeBt?.setBackgroundResource(
            if ((PoolTotalAmount ?: 0.0) > 0) {
                if (isPayByOther || !isPayByOther && selectedAccountPos != -1) R.drawable.red_bt else R.drawable.bt_disabled
            } else {
                R.drawable.bt_disabled
            }
        )
        totalMoney?.setText("¥ " + NumberUtils.returnTwo(PoolTotalAmount ?: 0.0))
        notice = when {
            (PoolTotalAmount ?: 0.0) < 0 -> {
                "实付金额为负值 ，请勾选正值项目"
            }
            (PoolTotalAmount ?: 0.0) == 0.0 -> {
                "实付金额为零，请勾选正值项目"
            }
            else -> {
                null
            }
        }
    }

    /**
     * Shared handler for add and delete replies. On success with data, every pool value is
     * replaced before updateItemStatus, so the button look uses the new total. Code "4000" clears
     * the stored user and goes to login.
     */
    fun operateCallback(response: SettlePayItemOperateRes) {
        if (response.isSuccess) {
            if (response.data != null) {
                PoolTotalAmount = response.data?.poolTotalAmount
                PoolAlipayRate = response.data?.poolAlipayRate
                PoolWeixinRate = response.data?.poolWeixinRate
                PoolAlipayRateMoney = response.data?.poolAlipayRateMoney
                PoolWeixinRateMoney = response.data?.poolWeixinRateMoney
                PoolPayMoney = response.data?.poolPayMoney
                PoolItems = response.data?.poolItems
                updateItemStatus()
            } else {
                toastShow("系统错误")
            }
        } else {
            toastShow(response.msg)
            if (StringUtils.stringIsNotEmpty(response.code) && response.code == "4000") {
                ConstantXhm.setUserBeanNull(null)
                toLogin()
            }
        }
    }

    /**
     * Handles a successful re-edit request. A cross order closes the activity. Otherwise the
     * summary mode from showSucceedPage is undone: the account list, the other-pay row and the
     * create button return, single is cleared, the titles are reset and getBankData reloads
     * everything.
     */
    override fun recreateCodeCallback(responseRes: BaseBeanRes<List<String>>) {
        if (responseRes.isSuccess) {
            if (isCrossOrder) {
                activity?.finish()
            } else {
                val bean = ConstantXhm.getUserBean()
                if (bean != null && bean.type_id == 6) {
                    addBankFl?.visibility = View.VISIBLE
                }
                other_ll?.visibility = View.VISIBLE
                payAccountRecyclerView?.visibility = View.VISIBLE
                // The list is about to be reloaded, so no earlier row index stays valid.
                selectedAccountPos = -1
                recreateCodeLayout?.visibility = View.GONE
                createCodeBt?.visibility = View.VISIBLE
                bankAdapter?.single = false
                accountTitle?.text = "请选择本次缴费付款账户信息"
                title?.text = "请选择本次缴费项目清单"
                payByOther(false)
                getBankData()
            }
        } else {
            toastShow(responseRes.msg)
            if (StringUtils.stringIsNotEmpty(responseRes.code) && responseRes.code == "4000") {
                ConstantXhm.setUserBeanNull(null)
                toLogin()
            }
        }
    }

    /**
     * Turns the page into a read-only summary after an order is made. For non-cross orders the
     * first group keeps only items whose id is in PoolItems: with PoolItems ["12"], items 12 and
     * 15 reduce to 12. The account list shrinks to one row, either the chosen account or a
     * placeholder for pay-by-other, and single hides the radios.
     */
    fun showSucceedPage() {
        if (!isCrossOrder) {
            val items = billList?.get(0)?.items
            if (items != null) {
                val newList: MutableList<ItemsEntity> =
                    ArrayList()
                for (item in items) {
                    if (PoolItems?.contains(item.id.toString()) == true) newList.add(item)
                }
                billList?.get(0)?.items = newList
                adapter?.isCrossOrder = true
                adapter?.notifyDataSetChanged()
            }
        }
        addBankFl?.visibility = View.GONE
        other_ll?.visibility = View.GONE
        // The bean is taken before the clear below. toPay submits only with an index set when
        // pay-by-other is off.
        val bean = if (isPayByOther) {
            UserAccountListEntity().apply {
                account_name = "等待代付..."
                account_number = "快快快！用别人的钱，买自己的单！"
                brand_branch = ""
            }
        } else {
            userAccountList!![selectedAccountPos]
        }
        userAccountList?.clear()
        userAccountList?.add(bean)
        bankAdapter?.single = true
        bankAdapter?.isPayByOther = isPayByOther
        bankAdapter?.notifyDataSetChanged()
        accountTitle?.text = "本次缴费付款账户信息"
        title?.text = "本次缴费项目清单"
    }

    /**
     * On success the order and its sn are stored for sharing and re-editing. Each character of the
     * code becomes one codeList entry, so "A7K2" gives A, 7, K, 2. codeList must be filled first
     * because showRecognizeDialog does nothing while it is empty. A missing code shows an error
     * and leaves the page editable.
     */
    override fun addOrderCallback(responseRes: BaseBeanRes<OrderBean>) {
        if (responseRes.isSuccess) {
            orderBean = responseRes.data
            orderSn = responseRes.data!!.orderSn
            if (StringUtils.stringIsNotEmpty(responseRes.data!!.code)) {
                code = responseRes.data!!.code!!
                codeList?.clear()
                for (c in code) {
                    codeList?.add(c.toString())
                }
                showRecognizeDialog()
                showSucceedPage()
            } else {
                toastShow("系统错误")
            }
        } else {
            toastShow(responseRes.msg)
            checkLogin(responseRes.code)
        }
    }

    private fun enableItems(enable: Boolean) {
        adapter?.notifyDataSetChanged()
    }

    /**
     * Add and delete replies carry the same fields, so both go to operateCallback.
     */
    override fun addItemCallback(response: SettlePayItemOperateRes) {
        operateCallback(response)
    }

    override fun delItemCallback(response: SettlePayItemOperateRes) {
        operateCallback(response)
    }


    override fun getDataFail(code: Int, msg: String) {
        toastShow(msg)
    }

    /**
     * On success the lists, the shop account and the pool totals are replaced by the server's
     * values, then enablePayBtn and setViews push them to the screen. Null data leaves the page as
     * it was; code "4000" sends the user to login.
     */
    override fun getBankPayDataCallback(response: BankPayDataRes) {
        if (response.isSuccess) {
            data = response.data
            if (data != null) {
                billList = data?.billList
                shopAccount = data?.shopAccount
                // Assigning the field is enough for BankAdapter, which reads it on each bind.
                userAccountList = data?.userAccountList
                PoolTotalAmount = data?.poolTotalAmount
                PoolAlipayRate = data?.poolAlipayRate
                PoolWeixinRate = data?.poolWeixinRate
                PoolAlipayRateMoney = data?.poolAlipayRateMoney
                PoolWeixinRateMoney = data?.poolWeixinRateMoney
                PoolPayMoney = data?.poolPayMoney
                PoolItems = data?.poolItems

                enablePayBtn()
                setViews()
            }
        } else {
            toastShow(response.msg)
            if (StringUtils.stringIsNotEmpty(response.code) && response.code == "4000") {
                ConstantXhm.setUserBeanNull(null)
                toLogin()
            }
        }
    }

    /**
     * Pushes the loaded data into the views. Without a shop account the name and number become
     * INVISIBLE, which keeps their space in the layout.
     */
    private fun setViews() {
        adapter?.isCrossOrder = isCrossOrder
        adapter?.setData(billList)
        bankAdapter?.notifyDataSetChanged()
        storeName?.text = data?.shop_name ?: ""
        accountName?.text = shopAccount?.account_name ?: ""
        accountNum?.text = shopAccount?.account_number ?: ""
        accountBankName?.text = shopAccount?.brand_branch ?: ""
        if (shopAccount == null) {
            accountName?.visibility = View.INVISIBLE
            accountNum?.visibility = View.INVISIBLE
        } else {
            accountName?.visibility = View.VISIBLE
            accountNum?.visibility = View.VISIBLE
        }
    }

    private var orderSn: String? = null

    /**
     * 显示汇款识别码/发送代付请求对话框
     */
    private fun showRecognizeDialog() {
        if (codeList != null && codeList!!.isNotEmpty()) {
            if (dialog != null && dialog!!.isShowing) {
                dialog!!.show()
                return
            }
            dialog = BottomSheetDialog(context!!)
            val view: View =
                LayoutInflater.from(context).inflate(R.layout.bottom_sheet_bank_pay, null)
            val copyView: TextView? = view.findViewById(R.id.copy)
            val informationView: TextView? = view.findViewById(R.id.information)
            val codeListView = view.findViewById<View>(R.id.code_listview) as RecyclerView
            if (isPayByOther) {
                copyView?.text = "发送代付请求"
                informationView?.text = "通过微信、QQ将代付请求发送给对方补全付款账户信息并告知按照页面提示进行汇款操作。"
            } else {
                copyView?.text = "一键复制"
                informationView?.text = "汇款时请将此识别码填写至【用途】或【附言】等栏内！此验证码用于保证费用及时核销，务必填写正确，请勿增加其他文字说明！"
            }
            // match the button width to the measured width of the code list
            codeListView.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                // Measuring with UNSPECIFIED gives the list's full natural width. The button gets
                // that width minus the result of dip2px(10): a 300 px list and a 20 px result give
                // 280 px.
                override fun onGlobalLayout() {
                    codeListView.measure(
                        View.MeasureSpec.UNSPECIFIED,
                        View.MeasureSpec.UNSPECIFIED
                    )
                    listWidth = codeListView.measuredWidth
                    val params = copyView?.layoutParams
                    val width = listWidth - DensityUtil.dip2px(context, 10f)
                    // Set only when it changes: setting it asks for another layout pass, which
                    // would run this listener again without end.
                    if (params != null && params.width != width) {
                        params.width = width
                        copyView?.setLayoutParams(params)
                    }
                }
            })
            copyView?.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View?) {
                    if (isPayByOther) share() else copy()
                }
            })
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            setCodeListView(codeListView)
            dialog?.setContentView(view)
            dialog?.show()
            // On the first dismissal the page switches to its after-order state: the recreate
            // layout appears with a label that matches isPayByOther, and the create button hides.
            // The visibility check keeps later dismissals from repeating this.
            dialog?.setOnDismissListener(object : DialogInterface.OnDismissListener{
                override fun onDismiss(di: DialogInterface?) {
                    if (recreateCodeLayout == null || recreateCodeLayout!!.visibility != View.VISIBLE) {
                        recreateCodeLayout?.visibility = View.VISIBLE
                        if (isPayByOther) recognizeCodeBt?.text = "发送代付请求" else recognizeCodeBt?.text =
                            "查看汇款识别码"
                        createCodeBt?.visibility = View.GONE
                    }
                }

            })
        }
    }

    var dialog: BottomSheetDialog? = null
    /**
     * Closes the code sheet before the share sheet opens.
     */
    private fun share() {
        dialog?.dismiss()
        showShareDialog()
    }

    private var shareDialog: BottomSheetDialog? = null
    /**
     * Reuses a share sheet still on screen, or else builds one. WeChat maps to share(1) and QQ to
     * share(3).
     */
    private fun showShareDialog() {
        if (shareDialog != null && shareDialog!!.isShowing) {
            shareDialog!!.show()
            return
        }
        shareDialog = BottomSheetDialog(context!!)
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.dialog_payment_share, null)
        val wx_friends = view.findViewById<View>(R.id.wx_friends) as LinearLayout
        val qq_friends = view.findViewById<View>(R.id.qq_friends) as LinearLayout
        wx_friends.setOnClickListener {
            share(1)
        }
        qq_friends.setOnClickListener {
            share(3)
        }
        shareDialog?.setContentView(view)
        shareDialog?.show()
    }

    private var mTencent: Tencent? = null
    /**
     * Builds the share card from orderBean. The title appends its date, the description holds the
     * amount, the code and the first ten characters of valid_time on separate lines, and the link
     * carries the order sn. Type 1 goes to WeChat, 3 goes to QQ, and any other type does nothing.
     */
    fun share(type: Int) {
        if (data == null) return
        val shareBean = ShareBean()
        shareBean.pic = BitmapFactory.decodeResource(resources, R.mipmap.ic_share_payment)
        shareBean.title = "缴费通知函-" + orderBean?.date
        shareBean.description = "费用合计 ${NumberUtils.returnTwo(
            orderBean?.amount ?: 0.0
        )}\r\n汇款识别码 ${orderBean?.code}\r\n有效期至 ${orderBean?.valid_time?.subSequence(0, 10)}"
        shareBean.url =
            "http://api.example/" + "html/paymentNotice/index.html?order_sn=" + orderBean?.orderSn
        when (type) {
            1 -> WXUtil.shareWebToWxFriend(shareBean)
            3 -> {
                shareQQ(shareBean)
            }
        }
    }

    /**
     * The listener stores the outcome in result for onResume; success and error also toast right
     * away.
     */
    private fun shareQQ(shareBean: ShareBean) {

        val listen = object : IUiListener {
            override fun onComplete(o: Any) {
                toastShow("分享成功")
                LogUtil.log("QQ分享成功")
                result = "分享成功"
            }

            override fun onError(uiError: UiError) {
                LogUtil.log("分享失败：errorCode : " + uiError.errorCode + "，errorMessage : " + uiError.errorMessage + "，errorDetail : " + uiError.errorDetail)
                toastShow(uiError.errorMessage)
                result = "分享失败"
            }

            override fun onCancel() {
                result = "分享取消"
            }
        }
        mTencent?.shareToQQ(activity, getShareQQParams(shareBean), listen)
    }

    /**
     * Packs the card into the Bundle handed to Tencent.shareToQQ: target link, title, a fixed
     * image, summary, app name and req_type 1.
     */
    private fun getShareQQParams(shareBean: ShareBean): Bundle? {
        val params = Bundle()
        params.putString(
            "targetUrl",
            shareBean.url
        )
        params.putString("title", shareBean.title)
        params.putString(
            "imageUrl",
            "https://img.example/share/ic_share_payment.png"
        )
        params.putString("summary", shareBean.description)
        params.putString("appName", "示例商户服务")
        params.putInt("req_type", 1)
        return params
    }

    /**
     * Returning from the share app lands here. A pending result is shown once and cleared, and the
     * share sheet is closed.
     */
    override fun onResume() {
        super.onResume()
        if (StringUtils.stringIsNotEmpty(result)) {
            toastShow(result)
            result = ""
        }
        if (shareDialog != null && shareDialog!!.isShowing) shareDialog!!.dismiss()
    }

    /**
     * Copies the recognize code with the same write-and-verify steps as the account copies; an
     * empty code copies nothing.
     */
    fun copy() {
        val text: CharSequence = code
        if (StringUtils.stringIsEmpty(text.toString())) return
        val clipData = ClipData.newPlainText("account num", text)
        clipboardManager?.primaryClip = clipData
        if (clipboardManager != null && clipboardManager!!.hasPrimaryClip() && clipboardManager?.primaryClipDescription?.hasMimeType(
                ClipDescription.MIMETYPE_TEXT_PLAIN
            ) == true
        ) {
            val clipData1 =
                clipboardManager?.primaryClip
            val clipItem = clipData1?.getItemAt(0)
            val pasteString = clipItem?.text
            if (StringUtils.stringIsNotEmpty(
                    text.toString()
                ) && text == pasteString
            ) {
                toastShow("复制成功")
            }
        }
    }

    private var orderBean: OrderBean? = null

    /**
     * 设置识别码列表
     *
     * @param codeListView
     */
    private fun setCodeListView(codeListView: RecyclerView?) {
        codeListView?.setHasFixedSize(true)
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        codeListView?.layoutManager = manager
        val adapter: CodeAdapter =
            CodeAdapter()
        codeListView?.adapter = adapter
    }

    private var tipDialog: TipDialog? = null

    /**
     * 确认重新编辑后重新生成识别码
     */
    private fun recreateRecognizeCodeDialog() {
        tipDialog = TipDialog(context, false, object : TipDialogButtonListener {
            override fun onLeftBtnClicked() {
                tipDialog?.dismiss()
                val param: MutableMap<String, String> = HashMap()
                if (StringUtils.stringIsNotEmpty(orderSn)) {
                    param["orderSn"] = orderSn!!
                }
                mvpPresenter.recreateCode(param)
            }

            override fun onRightBtnClicked() {
                tipDialog?.dismiss()
            }

            override fun onCenterBtnClicked() {}
        })
        tipDialog?.show()
        tipDialog?.setLeftButtonVisibility(true)
        tipDialog?.setRigheButtonVisibility(true)
        tipDialog?.setCenterButtonVisibility(false)
        tipDialog?.setLeftButtonText("确定")
        tipDialog?.setRightButtonText("取消")
        tipDialog?.setCanceledOnTouchOutside(false)
        tipDialog?.setCancelable(true)
        tipDialog?.setCloseButtonVisibility(false)
        tipDialog?.setMyTitle("提示")
        tipDialog?.setMsg("重新编辑后原识别码将作废，重新生成新的识别码")
    }

    /**
     * Cells of the code sheet, backed by the enclosing fragment's codeList.
     */
    inner class CodeAdapter : BaseRecyclerAdapter<CodeAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): ViewHolder {
            val view: View =
                LayoutInflater.from(context).inflate(R.layout.item_recognize_code, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
            holder?.text?.text = codeList?.get(position) ?: ""
        }

        override fun getAdapterItemCount(): Int {
            return codeList?.size ?: 0
        }

        inner class ViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            var text: TextView? = null

            init {
                text = itemView.findViewById<View>(per.goweii.burred.R.id.text) as TextView
            }
        }

        override fun getViewHolder(view: View): ViewHolder {
            return ViewHolder(view)
        }
    }

    /**
     * Payer account rows, backed by the fragment's userAccountList. single switches to the one-row
     * summary with the radio hidden; there, isPayByOther only picks the name colour.
     */
    inner class BankAdapter : BaseRecyclerAdapter<BankAdapter.ViewHolder>() {
        var isPayByOther = false
        var listener: RcOnItemClickListener? = null
        var single = false

        override fun getViewHolder(view: View): ViewHolder {
            return ViewHolder(view)
        }

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): ViewHolder {
            val view: View =
                LayoutInflater.from(context).inflate(R.layout.item_settle_bank_layout, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
            val bean = userAccountList?.get(position)
            holder?.username?.text = bean?.account_name ?: ""
            holder?.bankNum?.text = bean?.account_number ?: ""
            holder?.bankName?.text = bean?.brand_branch ?: ""
            // The radio follows is_default, so the selection is changed by editing the list and
            // notifying, not through the checkbox.
            holder?.radio?.isChecked = bean != null && bean.is_default == 1
            if (single) {
                holder?.username?.setTextColor(if (isPayByOther) Color.parseColor("#fd664a") else Color.parseColor("#1e1e1e"))
                holder?.radio?.visibility = View.GONE
            } else holder?.radio?.visibility = View.VISIBLE
        }

        override fun getAdapterItemCount(): Int {
            return userAccountList?.size ?: 0
        }

        inner class ViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView), View.OnClickListener {

            var username: TextView? = null
            var bankNum: TextView? = null
            var bankName: TextView? = null
            var radio: CheckBox? = null

            init {
                username = itemView.findViewById(R.id.user_name)
                bankNum = itemView.findViewById(R.id.bank_num)
                bankName = itemView.findViewById(R.id.bank_name)
                radio = itemView.findViewById(per.goweii.burred.R.id.radio)
                itemView.setOnClickListener(this)
            }

            override fun onClick(v: View?) {
                // Hands adapterPosition to the fragment's onClick(view, position) through
                // listener.
                listener?.onClick(v, adapterPosition)
            }
        }
    }

    override fun createPresenter(): BankPayPresenter {
        return BankPayPresenter(this)
    }

    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        dismissProgress()
    }

    override fun getDataFail(msg: String?) {
        toastShow(msg)
    }

    /**
     * Once an order exists (code is not empty), going back also opens SettlePaymentActivity with
     * from set to bank; the base handling still runs afterwards.
     */
    override fun onBackPress(): Boolean {
        if (StringUtils.stringIsNotEmpty(code)) {
            toSettleHomePage()
        }
        return super.onBackPress()
    }

    private fun toSettleHomePage() {
        startActivity(
            Intent(
                context,
                SettlePaymentActivity::class.java
            ).putExtra("from", "bank")
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: Boolean, param2: String): BankPayFragment {
            // param1 becomes isCrossOrder in onCreate; param2 is stored as param2.
            return BankPayFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("param1", param1)
                    putString("param2", param2)
                }
            }
        }
    }

    /**
     * Receives the share-result broadcast registered in onCreate. The errCode of the Response
     * extra is turned into a message: 0, -2, -4 and -5 each have their own text, and any other
     * value gets a generic one. The message is kept in result and toasted.
     */
    inner class ResponseReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val response = intent.getParcelableExtra<Response>("share_result")
            LogUtil.log("type: " + response!!.type)
            LogUtil.log("errCode: " + response.errCode)
            result = when (response.errCode) {
                0 -> "分享成功"
                -2 -> "分享取消"
                -5 -> "不支持错误"
                -4 -> "发送被拒绝"
                else -> "发送返回"
            }
            toastShow(result)
        }
    }

    override fun onDestroy() {
        // Unregisters the receiver from onCreate and clears the field, so a second pass finds
        // nothing to unregister.
        receiver?.let { context?.unregisterReceiver(it) }
        receiver = null
        super.onDestroy()
    }

    /**
     * Left empty; loading starts from onViewCreated through getBankData.
     */
    override fun loadData() {

    }
}
