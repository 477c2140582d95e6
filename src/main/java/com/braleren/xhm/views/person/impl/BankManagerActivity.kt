/*
 * Shows the user's bank account entries in a pull-to-refresh list and lets them add, edit or
 * delete one. The list is requested through the presenter when the screen is created, and
 * getBankListCallback either fills the adapter or shows the empty view. Add and edit open
 * BankEditActivity for a result, and any RESULT_OK return reloads the list. A delete confirmed in
 * a TipDialog also reloads the list once it succeeds. Failures stop the refresh animation and
 * toast the message, and a response code of "4000" clears the stored user and opens login.
 */
package com.braleren.xhm.views.person.impl

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.andview.refreshview.XRefreshView
import com.braleren.xhm.R
import com.braleren.xhm.adapter.BankManagerAdapter
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.PayBankListRes
import com.braleren.xhm.interfaces.OnOperateListener
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.BankManagerPresenter
import com.braleren.xhm.utils.ConstantXhm
import com.braleren.xhm.utils.DensityUtil
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.utils.RecycleViewDivider
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.person.IBankManagerView
import com.braleren.xhm.widget.TipDialog
import com.braleren.xhm.widget.TopNaviBar

import kotterknife.bindView

class BankManagerActivity : MvpActivity<BankManagerPresenter>(), IBankManagerView, OnOperateListener {

    val topbar: TopNaviBar by bindView(R.id.topbar)
    val recyclerview: RecyclerView by bindView(R.id.recyclerview)
    val xRefreshView: XRefreshView by bindView(R.id.xrefreshview)
    val addBankLayout: LinearLayout by bindView(R.id.add_bank_layout)
    val empty: TextView by bindView(R.id.empty)

    /**
     * Holds whether the last BankEditActivity launch was an edit rather than an add.
     */
    var isEdit: Boolean = false
    /**
     * Index of the row last passed to edit or delete.
     */
    private var operatePosition: Int = 0
    private var adapter: BankManagerAdapter? = null
    /**
     * The list is replaced by the list in each successful response, so it can become null; edit
     * and delete index into whatever it currently holds.
     */
    private var bankList: MutableList<PayBankListRes.BankData>? = ArrayList()
    private var tipDialog: TipDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bank_manager)
        initUI()
    }

    /**
     * Any RESULT_OK from a launched screen reloads the list, whatever the request code, so an
     * added or changed account shows up.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            refreshList()
        }
    }

    /**
     * The refresh view and the adapter must exist before refreshList, which clears the adapter and
     * stops the refresh animation in its callback.
     */
    private fun initUI() {
        initTopBar()
        initRefresh()
        initListView()
        refreshList()
        addBankLayout.setOnClickListener {
            add()
        }
    }

    private fun initListView() {
        recyclerview.setHasFixedSize(true)
        recyclerview.addItemDecoration(RecycleViewDivider(this, LinearLayoutManager.VERTICAL,
                DensityUtil.dip2px(this, 10f), this.resources.getColor(R.color.gray_background)))
        // The adapter starts with no data; refreshList and getBankListCallback push lists into it
        // through setData.
        adapter = BankManagerAdapter(this, null)
        recyclerview.adapter = adapter
        recyclerview.layoutManager = LinearLayoutManager(this)
        // Row buttons call back into edit, delete and the other OnOperateListener methods below.
        adapter?.setOnOperateListener(this)
    }

    /**
     * Only pull-down refresh is active. Pull-up loading is disabled and any load-more callback is
     * stopped at once, since the request sends no page parameter.
     */
    private fun initRefresh() {
        xRefreshView.pinnedTime = 500
        xRefreshView.setPullLoadEnable(false)
        xRefreshView.setAutoLoadMore(false)
        xRefreshView.enableReleaseToLoadMore(false)
        xRefreshView.enableRecyclerViewPullUp(true)
        xRefreshView.enablePullUpWhenLoadCompleted(false)
        xRefreshView.setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {

            override fun onRefresh(isPullDown: Boolean) {
                super.onRefresh(isPullDown)
                refreshList()
            }

            override fun onLoadMore(isSilence: Boolean) {
                super.onLoadMore(isSilence)
                xRefreshView.stopLoadMore()
            }

        })
    }

    /**
     * Extras are attached only for an edit that has a bundle, so an add opens the edit screen with
     * no extras. The request code 1000 is not checked when the result returns.
     */
    private fun addOrEditBank(isEdit: Boolean, bundle: Bundle?) {
        val intent = Intent(this, BankEditActivity::class.java)
        if (isEdit && bundle != null) {
            intent.putExtra("data", bundle)
            intent.putExtra("isEdit", isEdit)
        }
        this.isEdit = isEdit
        startActivityForResult(intent, 1000)
    }

    /**
     * The shown rows are cleared before the request, so stale entries disappear while it is in
     * flight; the empty HashMap means the request carries no parameters.
     */
    private fun refreshList() {
        bankList?.clear()
        adapter?.setData(bankList)
        mvpPresenter.getBankList(HashMap())
    }

    private fun initTopBar() {
        topbar.setLeftBtnImage(R.mipmap.back)
        topbar.setNaviTitle("汇款账号管理")
        topbar.setNaviOnClickedListener(object : TopNaviBar.NaviBarClickedListener {
            override fun onClickedLeftBtn() {
                finish()
            }

            override fun onClickedRightBtn() {

            }
        })
    }

    override fun onItemClicked(position: Int) {

    }

    /**
     * The row's bean goes into a Bundle under "data", and addOrEditBank puts that bundle under the
     * same key together with isEdit true.
     */
    override fun edit(position: Int) {
        operatePosition = position
        val data = bankList?.get(position)
        val bundle = Bundle()
        bundle.putSerializable("data", data)
        addOrEditBank(true, bundle)
    }

    override fun add() {
        addOrEditBank(false, null)
    }

    /**
     * Asks for confirmation first. The left button confirms and sends the row's id to the
     * presenter; the right button only closes the dialog.
     */
    override fun delete(position: Int) {
        operatePosition = position
        tipDialog = TipDialog(this, false, object : TipDialog.TipDialogButtonListener {
            override fun onLeftBtnClicked() {
                tipDialog?.dismiss()
                val map = HashMap<String, String>()
                // A null list gives a null id, which toString turns into the text "null" in the
                // request.
                val id = if (bankList != null) bankList!![position]?.id else null
                map["id"] = id.toString()
                mvpPresenter.deleteBank(map)
            }

            override fun onRightBtnClicked() {
                tipDialog?.dismiss()
            }

            override fun onCenterBtnClicked() {

            }
        })
        tipDialog?.show()
        tipDialog?.setCanceledOnTouchOutside(false)
        tipDialog?.setCenterButtonVisibility(false)
        tipDialog?.setLeftButtonText("确定")
        tipDialog?.setRightButtonText("取消")
        tipDialog?.setMsg("确认删除该账号信息？")
    }

    override fun setDefault(oldPosition: Int, position: Int) {

    }

    override fun createPresenter(): BankManagerPresenter {
        return BankManagerPresenter(this)
    }

    /**
     * Both animations are stopped before the result is inspected. A successful but empty list
     * shows the empty view; a failed response keeps the list visible and toasts the server
     * message.
     */
    override fun getBankListCallback(model: PayBankListRes) {
        xRefreshView.stopRefresh()
        xRefreshView.stopLoadMore()
        if (model.isSuccess) {
            bankList = model.data
            if (bankList != null && bankList!!.size > 0) {
                adapter?.setData(bankList)
                hideEmpty()
            } else {
                showEmpty()
            }
        } else {
            hideEmpty()
            toastShow(model.msg)
            // Code "4000" clears the stored user and sends the user to the login screen.
            if (StringUtils.stringIsNotEmpty(model.code) && model.code == "4000") {
                ConstantXhm.setUserBeanNull(null)
                toLogin()
            }
        }
    }

    fun hideEmpty() {
        empty.visibility = View.GONE
        xRefreshView.visibility = View.VISIBLE
    }

    fun showEmpty() {
        empty.visibility = View.VISIBLE
        xRefreshView.visibility = View.GONE
    }

    /**
     * A successful delete reloads the whole list instead of removing the single row.
     */
    override fun deleteBankCallback(model: BaseBeanRes<Int>) {
        if (model.isSuccess) {
            toastShow("删除成功")
            refreshList()
        } else {
            toastShow(model.msg)
            if (StringUtils.stringIsNotEmpty(model.code) && model.code == "4000") {
                ConstantXhm.setUserBeanNull(null)
                toLogin()
            }
        }
    }

    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        dismissProgress()
    }

    /**
     * Request failures keep the list visible, log the message and toast it when it is present.
     */
    override fun getDataFail(msg: String?) {
        LogUtil.log(msg)
        xRefreshView.stopRefresh()
        xRefreshView.stopLoadMore()
        hideEmpty()
        msg?.let { toastShow(it) }
    }
}
