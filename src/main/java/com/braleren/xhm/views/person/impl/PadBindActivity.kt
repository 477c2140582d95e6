/*
 * Shows a list of PAD terminals and lets the user bind or unbind one by tapping its switch icon.
 * Once a bound terminal exists, it also offers a test print. Every request goes through
 * PadBindPresenter, and each reply comes back through an IPadBindView callback. Binding, unbinding
 * and the first load all end in getList. Its callback replaces dataBeans, redraws the adapter and
 * recomputes dataBean. The inner ListAdapter reads dataBeans directly, so that one list decides
 * both the rows shown and which terminal counts as bound. onCreate runs initTopBar, initUI and
 * initData in that order, so the adapter and refresh listener are set up before the first list
 * request goes out.
 */
package com.braleren.xhm.views.person.impl

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.andview.refreshview.XRefreshView
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.braleren.xhm.R
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.PadBindListRes
import com.braleren.xhm.interfaces.OnCheckListener
import com.braleren.xhm.interfaces.OnTipDialogButtonClickListener
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.PadBindPresenter
import com.braleren.xhm.utils.DensityUtil
import com.braleren.xhm.utils.RecycleViewDivider
import com.braleren.xhm.views.person.IPadBindView
import com.braleren.xhm.widget.TipDialog
import com.braleren.xhm.widget.TopNaviBar
import com.braleren.xhm.widget.XhmNoMoreDataFooterView
import com.tencent.bugly.crashreport.BuglyLog

import java.util.ArrayList
import java.util.HashMap

import kotterknife.bindView

class PadBindActivity : MvpActivity<PadBindPresenter>(), IPadBindView, OnCheckListener {


    /**
     * Dialog for confirming a test print, kept in a field so its own button handlers can dismiss
     * it.
     */
    var tipDialog: TipDialog? = null
    private var totalPage = 0
    private var adapter: ListAdapter? = null
    val topbar: TopNaviBar by bindView(R.id.topbar)
    val xrefreshView: XRefreshView by bindView(R.id.xrefreshView)
    val recyclerview: RecyclerView by bindView(R.id.recyclerview)
    val empty: FrameLayout by bindView(R.id.empty)
    val contentLayout: LinearLayout by bindView(R.id.content_layout)
    val print_test: TextView by bindView(R.id.print_test)
    /**
     * Rows shown by ListAdapter; each successful list reply replaces the whole list rather than
     * appending to it.
     */
    private var dataBeans: MutableList<PadBindListRes.DataBean?>? = ArrayList()
    private var currentPage = 1
    /**
     * Row index of the most recent bind or unbind tap.
     */
    private var controllPosition = -1
    /**
     * First terminal in dataBeans with bind_status 1, or null; the test-print button is enabled
     * only while this is set.
     */
    internal var dataBean: PadBindListRes.DataBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The flag is set before the window content is created, so screenshots and screen
        // recordings of this screen are blocked from the start.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pad_bind)
        initTopBar()
        initUI()
        initData()
    }

    private fun initData() {
        getList()
    }

    private fun initUI() {
        print_test.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The test-print dialog opens only while a bound terminal is known; otherwise the
                // tap does nothing.
                if (dataBean != null) {
                    tipDialog = showSimpleDialog("确定测试打印？", "取消", "确定", object : OnTipDialogButtonClickListener {
                        override fun onLeftBtnClicked() {
                            // Sends an empty parameter map, and the result arrives in
                            // testPrintCallback.
                            mvpPresenter!!.testPrint(HashMap())
                            tipDialog?.apply {
                                dismiss()
                            }
                        }

                        override fun onRightBtnClicked() {
                            tipDialog?.apply {
                                dismiss()
                            }
                        }
                    })
                }
            }
        })
        initGoodsListView()
        initRefresh()
    }

    private fun initTopBar() {
        topbar.setNaviTitle("绑定PAD")
        topbar.setLeftBtnImage(R.mipmap.back)
        topbar.setNaviOnClickedListener(object : TopNaviBar.NaviBarClickedListener {
            override fun onClickedLeftBtn() {
                onBackPressed()
            }

            override fun onClickedRightBtn() {

            }
        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Called by ListAdapter when a row's switch icon is tapped. The checked flag is ignored; the
     * row's current bind_status decides the request. Example: a row with bind_status 1 sends
     * unbindPad with its terminal_id, and any other status sends bind. Either success callback
     * then reloads the list.
     */
    override fun onChecked(position: Int, checked: Boolean) {
        controllPosition = position
        var map: MutableMap<String, String> = HashMap()
        map["terminal_id"] = dataBeans?.get(position)?.terminal_id.toString()
        if (dataBeans?.get(position)?.bind_status == 1) {
            mvpPresenter!!.unbindPad(map)
        } else {
            mvpPresenter!!.bind(map)
        }

    }

    private fun initGoodsListView() {
        recyclerview.setHasFixedSize(true)
        recyclerview.addItemDecoration(RecycleViewDivider(this@PadBindActivity, LinearLayoutManager.VERTICAL,
                DensityUtil.dip2px(this@PadBindActivity, 10f), resources.getColor(R.color.gray_background)))
        recyclerview.layoutManager = LinearLayoutManager(this@PadBindActivity)
        adapter = ListAdapter()
        recyclerview.adapter = adapter
        if (adapter != null)
            adapter!!.onItemClickedListener = this
    }

    private fun initRefresh() {
        // Only pull-down refresh is active, because getList has no paging and each reply replaces
        // the list; onLoadMore just closes the footer.
        xrefreshView.setPinnedTime(500)
        xrefreshView.setPullLoadEnable(false)
        xrefreshView.setAutoLoadMore(false)
        xrefreshView.setPullRefreshEnable(true)
        if (adapter != null)
            adapter!!.setCustomLoadMoreView(XhmNoMoreDataFooterView(this@PadBindActivity))
        xrefreshView.enableReleaseToLoadMore(true)
        xrefreshView.enableRecyclerViewPullUp(true)
        xrefreshView.enablePullUpWhenLoadCompleted(true)
        xrefreshView.setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {
            override fun onRefresh(isPullDown: Boolean) {
                super.onRefresh(isPullDown)
                getList()

            }

            override fun onLoadMore(isSilence: Boolean) {
                super.onLoadMore(isSilence)
                xrefreshView.stopLoadMore()
            }
        })
    }

    /**
     * Scans in list order and returns the first row whose bind_status is 1. Returns null for a
     * null or empty list, or when no row is bound.
     */
    private fun getBindPad(): PadBindListRes.DataBean? {
        if (dataBeans == null || dataBeans!!.isEmpty()) {
            return null
        }
        dataBeans!!.forEach {
            if (it!!.bind_status == 1) {
                return it
            }
        }
        return null
    }

    /**
     * Requests the full terminal list with no parameters. The reply lands in getPadListCallback,
     * which also ends the pull-down refresh.
     */
    private fun getList() {
        var map: MutableMap<String, String> = HashMap()
        mvpPresenter!!.getList(map)
    }

    /**
     * A code of "0000" counts as success here and in the other callbacks. Any other code goes to
     * showInterfaceFailureMsg along with the server message.
     */
    override fun testPrintCallback(model: BaseBeanRes<Any>) {
        if (model.code == "0000") {
            toastShow("测试请求发送成功，请注意打印设备")
        } else {
            showInterfaceFailureMsg(model.msg, model.code)
        }
    }

    /**
     * On success the list is reloaded, so the switch icons and the test-print state match the
     * server's new binding.
     */
    override fun unbindPadPadCallback(model: BaseBeanRes<Any>) {
        if (model.code == "0000") {
            getList()
        } else {
            showInterfaceFailureMsg(model.msg, model.code)
        }
    }

    override fun bindPadCallback(model: BaseBeanRes<Any>) {
        if (model.code == "0000") {
            getList()
        } else {
            showInterfaceFailureMsg(model.msg, model.code)
        }
    }

    /**
     * Stops the refresh spinner first, so it ends on every outcome. On success with data, the list
     * is swapped in, the empty view is toggled by size, and dataBean is recomputed so the print
     * button is enabled only when some row is bound. A null data field shows the empty view but
     * leaves dataBeans and the button as they were.
     */
    override fun getPadListCallback(model: PadBindListRes) {
        xrefreshView.stopRefresh()
        if (model.code == "0000") {
            if (model.data != null) {
                dataBeans = model.data
                if (adapter != null) {
                    adapter!!.notifyDataSetChanged()
                }
                if (dataBeans?.size ?: 0 > 0) {
                    showListView()
                } else {
                    hideListView()
                }
                dataBean = getBindPad()
                print_test.isEnabled = dataBean != null
            } else {
                hideListView()
            }
        } else {
            showInterfaceFailureMsg(model.msg, model.code)
        }
    }

    private fun hideListView() {
        contentLayout.visibility = View.GONE
        empty.visibility = View.VISIBLE
    }

    private fun showListView() {
        contentLayout.visibility = View.VISIBLE
        empty.visibility = View.GONE
    }


    override fun createPresenter(): PadBindPresenter {
        return PadBindPresenter(this)
    }

    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        dismissProgress()
    }

    /**
     * Failure path: shows the message, ends both the refresh and load-more indicators so the pull
     * gesture works again, and writes the message to the Bugly log.
     */
    override fun getDataFail(msg: String?) {
        toastShow(msg)
        xrefreshView.stopLoadMore()
        xrefreshView.stopRefresh()
        BuglyLog.e(TAG, msg)
    }

    /**
     * Binds dataBeans rows to item_pad_bind_layout and forwards switch taps to the activity
     * through onItemClickedListener.
     */
    inner class ListAdapter : BaseRecyclerAdapter<ListAdapter.ViewHolder>() {

        var onItemClickedListener: OnCheckListener? = null

        override fun getViewHolder(view: View): ViewHolder {
            return ViewHolder(view)
        }

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): ViewHolder {
            return ViewHolder(LayoutInflater.from(this@PadBindActivity).inflate(R.layout.item_pad_bind_layout, parent, false))
        }

        /**
         * Shows the on icon only for bind_status 1; a null row shows the off icon with empty
         * texts. The click listener is replaced on every bind and reports the position it was
         * bound with, always with checked set to true.
         */
        override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
            val t = dataBeans?.get(position)
            holder?.checkbox?.setImageResource(if (t != null && t.bind_status == 1) R.mipmap.fast_on else R.mipmap.fast_off)
            holder?.checkbox?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (onItemClickedListener != null) {
                        onItemClickedListener!!.onChecked(position, true)
                    }
                }
            })
            holder?.terminal_name?.text = t?.terminal_name ?: ""
            holder?.terminal_num?.text = t?.terminal_no ?: ""
            holder?.terminal_mac?.text = t?.mac_addr ?: ""
        }

        /**
         * Returns zero while dataBeans is null, so the list renders empty before the first reply.
         */
        override fun getAdapterItemCount(): Int {
            return dataBeans?.size ?: 0
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var terminal_num: TextView? = itemView.findViewById(R.id.terminal_num)
            var terminal_name: TextView? = itemView.findViewById(R.id.terminal_name)
            var terminal_mac: TextView? = itemView.findViewById(R.id.terminal_mac)
            var checkbox: ImageView? = itemView.findViewById(R.id.checkbox)
        }
    }
}
