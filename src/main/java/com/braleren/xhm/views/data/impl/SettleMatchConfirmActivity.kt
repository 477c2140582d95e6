/*
 * Shows a confirmation screen for matching collection-box records against pay items and submits
 * the match. The launching Intent supplies the selected box records, item ids, an amount and a map
 * of pay items; the map goes to the presenter, which answers through processDataCallback with the
 * rows for SettlePayItemAdapter. The first box record becomes the only entry of the account list
 * shown by the inner BankAdapter, and tapping an entry marks it default. The confirm button joins
 * box ids and item ids into comma-separated params for the presenter; on success a dialog appears,
 * and closing it opens SettlePaymentActivity and finishes this one.
 */
package com.braleren.xhm.views.data.impl

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.braleren.xhm.R
import com.braleren.xhm.XhmApplication
import com.braleren.xhm.adapter.SettlePayItemAdapter
import com.braleren.xhm.bean.BankPayDataRes.DataEntity.UserAccountListEntity
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.SettleCollectionBoxListRes.DataEntity.ListEntity
import com.braleren.xhm.bean.SettlePayItemBean
import com.braleren.xhm.bean.StoreListRes
import com.braleren.xhm.interfaces.OnChildItemClickListener
import com.braleren.xhm.interfaces.RcOnItemClickListener
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.SettleMatchConfirmPresenter
import com.braleren.xhm.utils.ConstantXhm
import com.braleren.xhm.utils.DensityUtil
import com.braleren.xhm.utils.NumberUtils
import com.braleren.xhm.utils.RecycleViewDivider
import com.braleren.xhm.utils.SPUtils
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.data.ISettleMatchConfirmView
import com.braleren.xhm.widget.StatusDialog

import java.util.ArrayList
import java.util.HashMap

import kotterknife.bindView

import org.xutils.DbManager
import org.xutils.x

class SettleMatchConfirmActivity : MvpActivity<SettleMatchConfirmPresenter>(),
        ISettleMatchConfirmView,
        View.OnClickListener,
        RcOnItemClickListener,
        OnChildItemClickListener {

    val tvNavLeft: TextView by bindView(R.id.tvNavLeft)
    val storeName: TextView by bindView(R.id.store_name)
    val itemRecyclerView: RecyclerView by bindView(R.id.payment_recyclerview)
    val totalMoney: TextView by bindView(R.id.total_money)
    val payAccountRecyclerView: RecyclerView by bindView(R.id.bank_recyclerview)
    val confirmBtn: TextView by bindView(R.id.confirm)

    var adapter: SettlePayItemAdapter? = null
    var bankAdapter: BankAdapter? = null
    private var db: DbManager? = null
    var statusDialog: StatusDialog? = null
    /**
     * Read from the "amount" extra and displayed through NumberUtils.returnTwo with a leading
     * currency sign.
     */
    var totalAmount = 0.0
    var selectedDataList: ArrayList<ListEntity>? = arrayListOf()// 收退款箱中的数据
    var userAccountList: MutableList<UserAccountListEntity>? = arrayListOf()
    var billList: List<SettlePayItemBean>? = arrayListOf()
    /**
     * Taken from the "item_ids" extra; sent comma-joined as the "item_ids" parameter on confirm.
     */
    var selectedItemIds: ArrayList<String>? = arrayListOf()
    /**
     * Starts at -1 so the first tap on any row, position 0 included, passes the same-position
     * check in onClick(View?, Int).
     */
    var selectedAccountPos = -1

    override fun createPresenter(): SettleMatchConfirmPresenter {
        return SettleMatchConfirmPresenter(this)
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
     * A failure with code "4000" clears the stored user bean and sends the user to login; any
     * other failure only shows the message.
     */
    override fun confirmCallback(model: BaseBeanRes<String>) {
        if (model.isSuccess) {
            showStatusDialog()
        } else {
            toastShow(model.msg)
            if (StringUtils.stringIsNotEmpty(model.code) && model.code == "4000") {
                ConstantXhm.setUserBeanNull(null)
                toLogin()
            }
        }
    }

    override fun processDataCallback(model: List<SettlePayItemBean>) {
        adapter?.setData(model)
    }

    /**
     * Order matters: the layout must be set before the bound views are touched, db must be opened
     * before initView queries it, and initData must fill totalAmount and userAccountList before
     * initView builds the text and adapters.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settle_match_confirm)
        initTopNaviBar()
        db = x.getDb((applicationContext as XhmApplication).daoConfig)
        initData()
        initView()
    }

    private fun initData() {
        // A missing "item_ids" or "box" extra leaves these null, and checkParams then rejects the
        // confirm.
        selectedItemIds = intent?.getSerializableExtra("item_ids") as ArrayList<String>?
        selectedDataList = intent?.getSerializableExtra("box") as ArrayList<ListEntity>?
        totalAmount = intent?.getDoubleExtra("amount",0.0) ?: 0.0
        // 收款箱来的账户
        if (selectedDataList != null && selectedDataList!!.isNotEmpty()) {
            // Only the first box record feeds the account list, copying its payment name and
            // number; brand_branch stays unset, so the bank name row shows an empty string.
            val listEntity = selectedDataList!![0]
            val entity = UserAccountListEntity()
            entity.account_name = listEntity.payment_account
            entity.account_number = listEntity.payment_number
            userAccountList?.add(entity)
        }

        // The "map" extra must be present: the cast is to a non-null HashMap, so a missing extra
        // throws here.
        val map = intent?.getSerializableExtra("map") as HashMap<String, SettlePayItemBean>
        mvpPresenter?.processData(map)

    }

    private fun initView() {
        // Finds the store whose id matches the "storeId" preference, defaulting to an empty id;
        // the label prefers short_name, then name1, then an empty string.
        val storeRes = db?.selector(StoreListRes.StoreBean::class.java)?.where("id", "=", SPUtils.get(this, "storeId", "") as String)?.findFirst()
        storeName.text = storeRes?.short_name ?: (storeRes?.name1 ?: "")
        totalMoney.text = "¥${NumberUtils.returnTwo(totalAmount)}"
        confirmBtn.setOnClickListener(this)
        initPayItemsListView()
        initUserBankListView()
    }


    private fun initPayItemsListView() {
        itemRecyclerView.setHasFixedSize(true)
        // Puts a 20dp white gap between bill rows.
        itemRecyclerView.addItemDecoration(RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(this, 20f), this.resources.getColor(R.color.white)))
        itemRecyclerView.layoutManager = LinearLayoutManager(this)
        adapter = SettlePayItemAdapter(this, billList)
        adapter?.isCrossOrder = true
        adapter?.listener = this
        itemRecyclerView.adapter = adapter

    }

    private fun initUserBankListView() {
        payAccountRecyclerView.setHasFixedSize(true)
        // Puts a 1dp gray divider between account rows.
        payAccountRecyclerView.addItemDecoration(RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(this, 1f), this.resources.getColor(R.color.gray_background)))
        payAccountRecyclerView.layoutManager = LinearLayoutManager(this)
        bankAdapter = BankAdapter()
        bankAdapter?.listener = this
        payAccountRecyclerView.adapter = bankAdapter

    }

    private fun initTopNaviBar() {
        tvNavLeft.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })
    }


    /**
     *  对账成功
     */
    private fun showStatusDialog() {
        // Closing the dialog dismisses it and leaves for the collection box screen.
        statusDialog = StatusDialog(this, false, object : StatusDialog.TipDialogButtonListener {
            override fun onCloseButtonClicked() {
                statusDialog?.dismiss()
                toCollectionBox()
            }
        })
        statusDialog?.show()
        statusDialog?.setMsg("匹配成功")
        statusDialog?.setStatusIcon(R.mipmap.ic_process_success)
        statusDialog?.setOnDismissListener {
        }
    }

    /**
     * Flips the selected flag of one child item and redraws only its parent row with payload "11";
     * for example a child with selected false becomes true. If billList, the parent row or its
     * items are null, entity is null and the safe calls on the next line change nothing.
     */
    override fun onChildItemClicked(parentPosition: Int, childPosition: Int) {
        val entity = if (billList != null && billList!![parentPosition] != null && billList!![parentPosition].items != null) {
            billList!![parentPosition].items[childPosition]
        } else null
        billList?.get(parentPosition)?.items?.get(childPosition)?.selected = entity != null && !entity.selected
        adapter?.notifyItemChanged(parentPosition, "11")

    }

    /**
     * Keeps one default account: for a tap on position 1 of three accounts, is_default becomes 0,
     * 1, 0, and a repeat tap on 1 returns early without redrawing.
     */
    override fun onClick(view: View?, position: Int) {
        if (selectedAccountPos == position) return
        selectedAccountPos = position
        var size = userAccountList!!.size
        for (i in 0 until size) {
            if (i == position) {
                userAccountList!![i].is_default = 1
            } else {
                userAccountList!![i].is_default = 0
            }
        }
        bankAdapter?.notifyDataSetChanged()
    }

    /**
     * A null result from checkParams means a required list was empty or joining failed, so a toast
     * is shown and nothing is sent.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.confirm) {
            val params = checkParams()
            if (params == null) {
                toastShow("参数错误")
                return
            }
            mvpPresenter.confirm(params)
        }

    }

    /**
     * Both lists must be non-empty, which guarantees each joined string ends in a comma that
     * substring can strip; for box ids 5 and 9 the builder holds "5,9," and "ids" becomes "5,9".
     * Any exception while building is printed and leads to null.
     */
    private fun checkParams(): Map<String, String>? {
        if (selectedDataList == null || selectedDataList!!.isEmpty()) return null
        if (selectedItemIds == null || selectedItemIds!!.isEmpty()) return null
        try {
            val params = hashMapOf<String, String>()
            // id=1,2,3
            val builder = StringBuilder()
            selectedDataList!!.forEach {
                builder.append(it.id).append(",")
            }
            var ids: String = builder.toString()
            ids = ids.substring(0, ids.length - 1)
            params.put("ids", ids)

            val builder1 = StringBuilder()
            selectedItemIds!!.forEach {
                builder1.append(it).append(",")
            }
            var item_ids = builder1.toString()
            item_ids = item_ids.substring(0, item_ids.length - 1)
            params.put("item_ids", item_ids)
            return params

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Reads the activity's userAccountList directly rather than holding its own copy, so
     * notifyDataSetChanged after editing that list is enough to redraw.
     */
    inner class BankAdapter : BaseRecyclerAdapter<BankAdapter.ViewHolder>() {


        var listener: RcOnItemClickListener? = null

        override fun getViewHolder(view: View): ViewHolder {
            return ViewHolder(view)
        }

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): ViewHolder {
            val view = LayoutInflater.from(this@SettleMatchConfirmActivity).inflate(R.layout.item_settle_bank_layout, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
            // The checkbox state follows is_default == 1, but the checkbox is then hidden with
            // GONE, so the chosen account is not shown visually.
            val entity = if (userAccountList != null) userAccountList!![position] else null
            holder?.username?.text = entity?.account_name ?: ""
            holder?.bankNum?.text = entity?.account_number ?: ""
            holder?.bankName?.text = entity?.brand_branch ?: ""
            holder?.radio?.isChecked = entity != null && entity.is_default == 1
            holder?.radio?.visibility = View.GONE
        }

        override fun getAdapterItemCount(): Int {
            // A null userAccountList gives zero rows.
            return if (userAccountList != null) userAccountList!!.size else 0
        }

        /**
         * Row clicks are forwarded with adapterPosition to listener, which the activity sets to
         * itself, so they arrive in onClick(View?, Int).
         */
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
            var username: TextView? = null
            var bankNum: TextView? = null
            var bankName: TextView? = null
            var radio: CheckBox? = null

            init {
                username = itemView.findViewById(R.id.user_name)
                bankNum = itemView.findViewById(R.id.bank_num)
                bankName = itemView.findViewById(R.id.bank_name)
                radio = itemView.findViewById(R.id.radio)

                itemView.setOnClickListener(this)
            }

            override fun onClick(v: View?) {
                if (listener != null) {
                    listener!!.onClick(v, adapterPosition)
                }
            }
        }


    }

    /**
     * Passes "from" = "match_confirm" to SettlePaymentActivity and finishes, so Back does not
     * return to this confirmed screen.
     */
    private fun toCollectionBox() {
        startActivity(Intent(this,SettlePaymentActivity::class.java).putExtra("from","match_confirm"))
        finish()
    }
}
