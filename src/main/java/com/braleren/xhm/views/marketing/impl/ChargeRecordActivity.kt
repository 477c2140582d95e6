/*
 * Shows the user's paged recharge and usage records, filtered by a radio group, with
 * pull-to-refresh and pull-up paging. Every load starts in refreshList or onLoadMore, goes through
 * getDataList to the presenter, and comes back in getChargeRecordListCallback or getDataFail.
 * These methods share currentPage, totalPage and the dataBeans list. RecordAdapter reads dataBeans
 * directly, so each change to the list is followed by a notify call. A filter change or a
 * pull-down discards all loaded rows and starts again from page 1.
 */
package com.braleren.xhm.views.marketing.impl

import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView

import com.andview.refreshview.XRefreshView
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.braleren.xhm.R
import com.braleren.xhm.bean.ChargeRecordListRes
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.ChargeRecordPresenter
import com.braleren.xhm.utils.CommonUtils
import com.braleren.xhm.views.marketing.IChargeRecordView
import com.braleren.xhm.widget.NoMoreDataFooterView
import com.braleren.xhm.widget.TopNaviBar

import java.util.ArrayList
import java.util.HashMap

import kotterknife.bindView

/**
 * 充值记录
 */
class ChargeRecordActivity : MvpActivity<ChargeRecordPresenter>(), IChargeRecordView {
    val topbar: TopNaviBar by bindView(R.id.topbar)
    val xRefreshView: XRefreshView by bindView(R.id.xrefreshView)
    val recyclerview: RecyclerView by bindView(R.id.recyclerview)
    val empty: TextView by bindView(R.id.empty)
    val radio: RadioGroup by bindView(R.id.radio)
    /**
     * Filter sent as the "type" request parameter: 0 for the all button, 1 for charge and 2 for
     * used, as set by the radio listener in initUI.
     */
    private var type = 0
    /**
     * Page number (starting at 1) of the latest request. refreshList resets it to 1, and
     * onLoadMore raises it only while it is below totalPage.
     */
    var currentPage = 1
    /**
     * Stays 0 after a reset until a successful response arrives, so only the first callback after
     * each reset sets the page count.
     */
    var totalPage = 0
    /**
     * Holds the rows of every page loaded since the last reset, in load order; positions in the
     * adapter index straight into this list.
     */
    private var dataBeans: MutableList<ChargeRecordListRes.DataBean.ListBean>? = ArrayList()
    private var adapter: RecordAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_charge_record)
        initUI()
        initData()
    }

    private fun initData() {
        refreshList()
    }

    private fun initUI() {
        // initListView must run before initRefresh, because initRefresh installs the footer
        // through adapter?. and that call does nothing while the adapter is still null.
        initTopBar()
        initListView()
        initRefresh()
        // Any check change restarts paging with the current type. A checked id outside the three
        // cases leaves type as it was but still reloads.
        radio.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.all -> type = 0
                R.id.charge -> type = 1
                R.id.used -> type = 2
            }
            refreshList()
        }
    }

    private fun initTopBar() {
        topbar.setNaviTitle("充值使用记录")
        topbar.setMyBackground(R.color.titlebar_bg)
        topbar.setLeftBtnImage(R.mipmap.back)
        topbar.setNaviOnClickedListener(object : TopNaviBar.NaviBarClickedListener {
            override fun onClickedRightBtn() {}
            override fun onClickedLeftBtn() {
                // The keyboard is hidden before finishing so it does not stay open over the
                // previous screen.
                CommonUtils.hideSoftInputFromWindow(this@ChargeRecordActivity)
                finish()
            }
        })
    }

    private fun initListView() {
        recyclerview.setHasFixedSize(true)
        recyclerview.layoutManager = LinearLayoutManager(this)
        adapter = RecordAdapter()
        recyclerview.adapter = adapter
    }

    private fun initRefresh() {
        xRefreshView.setPinnedTime(500)
        xRefreshView.setPullLoadEnable(true)
        xRefreshView.setAutoLoadMore(false)
        xRefreshView.enableReleaseToLoadMore(true)
        xRefreshView.enableRecyclerViewPullUp(true)
        xRefreshView.enablePullUpWhenLoadCompleted(true)
        adapter?.setCustomLoadMoreView(NoMoreDataFooterView(this))
        xRefreshView.setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {
            override fun onRefresh(isPullDown: Boolean) {
                super.onRefresh(isPullDown)
                refreshList()
            }

            override fun onLoadMore(isSilence: Boolean) {
                super.onLoadMore(isSilence)
                // Example: with page 2 of 3 loaded, a pull-up requests page 3. At page 3 of 3 no
                // request is sent, and the footer is stopped in its no-more-data state.
                if (currentPage < totalPage) {
                    currentPage++
                    getDataList()
                } else {
                    xRefreshView.stopLoadMore(false)
                }
            }
        })
    }

    /**
     * The result arrives asynchronously in getChargeRecordListCallback on success, or in
     * getDataFail otherwise.
     */
    private fun getDataList() {
        val map = HashMap<String, String>()
        map["type"] = type.toString()
        map["page"] = currentPage.toString()
        mvpPresenter.getChargeRecordList(map)
    }

    /**
     * Clearing and notifying before the request means old rows never mix with the first page of
     * the new filter.
     */
    private fun refreshList() {
        currentPage = 1
        totalPage = 0
        dataBeans?.clear()
        adapter?.notifyDataSetChanged()
        getDataList()
    }

    /**
     * On success, the page is appended, the list or the empty view is shown, and load-more is
     * settled. stopLoadMore(false) is used once currentPage reaches totalPage; for example, a
     * first response with pageCount 1 ends paging at once. On failure, the message is shown and
     * the code is passed to checkLogin. stopRefresh runs in both cases.
     */
    override fun getChargeRecordListCallback(model: ChargeRecordListRes) {
        if (model.isSuccess) {
            model.data?.let {
                dataBeans?.addAll(it.list)
                adapter?.notifyDataSetChanged()
            }
            // The !! depends on dataBeans staying non-null; it starts as an empty list and is only
            // ever cleared.
            if (dataBeans?.size!! > 0) showListView() else hideListView()
            if (totalPage <= 0) {
                totalPage = model.data?.pageCount ?: 0
            }
            if (currentPage >= totalPage) {
                xRefreshView.stopLoadMore(false)
            } else {
                xRefreshView.stopLoadMore()
            }
        } else {
            toastShow(model.msg)
            xRefreshView.stopLoadMore()
            checkLogin(model.code)
        }
        xRefreshView.stopRefresh()
    }

    private fun hideListView() {
        xRefreshView.visibility = View.GONE
        empty.visibility = View.VISIBLE
    }

    private fun showListView() {
        xRefreshView.visibility = View.VISIBLE
        empty.visibility = View.GONE
    }

    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        dismissProgress()
    }

    override fun getDataFail(msg: String?) {
        toastShow(msg)
        // Undoes the increment from onLoadMore so the next pull-up asks for the same page again.
        if (currentPage > 1) currentPage--
        xRefreshView.stopRefresh()
        xRefreshView.stopLoadMore()
        hideListView()
    }

    override fun createPresenter(): ChargeRecordPresenter {
        return ChargeRecordPresenter(this)
    }

    inner class RecordAdapter : BaseRecyclerAdapter<RecordAdapter.ViewHolder>() {
        val inflater: LayoutInflater? = LayoutInflater.from(this@ChargeRecordActivity)

        override fun getViewHolder(view: View): ViewHolder {
            return ViewHolder(view)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int, isItem: Boolean): ViewHolder {
            return ViewHolder(inflater!!.inflate(R.layout.item_charge_record_layout, parent, false))
        }

        /**
         * Type 2 records are usage: the count is negated (items 50 shows as -50) and gets the
         * usage color and icon. Every other type is shown as a positive charge.
         */
        override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
            val bean = dataBeans?.get(position)
            holder?.title?.text = bean?.title ?: ""
            holder?.date?.text = bean?.create_time
            var msg_count = bean?.items ?: 0
            if (bean?.type == 2) {
                msg_count = -msg_count
                holder?.msgCount?.setTextColor(Color.parseColor("#1e1e1e"))
                holder?.unit?.setTextColor(Color.parseColor("#1e1e1e"))
                holder?.img?.setImageResource(R.mipmap.ic_sms_used)
            } else {
                holder?.msgCount?.setTextColor(Color.parseColor("#fa5f44"))
                holder?.unit?.setTextColor(Color.parseColor("#fa5f44"))
                holder?.img?.setImageResource(R.mipmap.ic_sms_charge)
            }
            holder?.msgCount?.text = msg_count.toString()
            // The last row hides its divider and shows a trailing space. For example, with 10
            // rows, position 9 matches size 10.
            if (position + 1 == dataBeans?.size) {
                holder?.line?.visibility = View.INVISIBLE
                holder?.space?.visibility = View.VISIBLE
            } else {
                holder?.line?.visibility = View.VISIBLE
                holder?.space?.visibility = View.GONE
            }
        }

        override fun getAdapterItemCount(): Int {
            return dataBeans?.size ?: 0
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var line: View? = itemView.findViewById(R.id.line)
            var space: View? = itemView.findViewById(R.id.space)
            var img: ImageView? = itemView.findViewById(R.id.img)
            var title: TextView? = itemView.findViewById(R.id.title)
            var date: TextView? = itemView.findViewById(R.id.date)
            var msgCount: TextView? = itemView.findViewById(R.id.msg_count_tv)
            var unit: TextView? = itemView.findViewById(R.id.unit)
        }
    }
}
