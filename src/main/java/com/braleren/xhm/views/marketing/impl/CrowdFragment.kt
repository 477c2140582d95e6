/*
 * Lists crowd entries page by page, with pull-to-refresh, load-more and a per-row refresh action.
 * refreshList resets paging and requests page 1 (only while isForground is true), and
 * getCrowdLabelListCallback appends each page and settles the footer. Tapping a row opens
 * CrowdDetailActivity with request code 3000, and an OK result reloads the list. Tapping a row's
 * refresh icon stores controlPosition and sends a refresh request; refreshCallback then patches
 * that single row in place. Toolbar expand and fold events switch between pull-down refresh and
 * load-more, and scroll, refresh and empty-list changes are forwarded to onScrollListener.
 */
package com.braleren.xhm.views.marketing.impl

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.andview.refreshview.XRefreshView
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.braleren.xhm.R
import com.braleren.xhm.bean.CrowdDetailRefreshRes
import com.braleren.xhm.bean.CrowdListRes
import com.braleren.xhm.interfaces.OnScrollListener
import com.braleren.xhm.interfaces.OnToolbarExpandListener
import com.braleren.xhm.presenter.CrowdPresenter
import com.braleren.xhm.utils.CommonUtils
import com.braleren.xhm.views.DataLoadFragment
import com.braleren.xhm.views.marketing.ICrowdView
import com.braleren.xhm.widget.NoMoreDataFooterView
import com.braleren.xhm.widget.OrderRecyclerViewDivider

import kotlin.jvm.JvmStatic

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * Implementation of our [DataLoadFragment].
 */
class CrowdFragment : DataLoadFragment<CrowdPresenter>(), ICrowdView, OnToolbarExpandListener, View.OnClickListener, OnItemClickListener {

    var recyclerview: RecyclerView? = null
    var xrefreshview: XRefreshView? = null
    var empty: LinearLayout? = null
    var btn_new : TextView? = null
    var onScrollListener :OnScrollListener? = null
    private var adapter: CrowdAdapter? = null
    /**
     * -1 means no row is targeted. refreshList resets it to -1, and refreshCallback skips the row
     * update while it is negative.
     */
    private var controlPosition = -1 // 当前刷新项的position

    /**
     * 当前页数
     */
    private var currentPage: Int = 1

    /**
     * 总页数
     */
    private var totalPage: Int = 0

    /**
     * 数据集合
     */
    private var dataBeans: MutableList<CrowdListRes.DataBean.ListBean>? = ArrayList()
    /**
     * Filled in onCreate from the arguments bundle that newInstance writes.
     */
    private var param1: String? = null
    private var param2: String? = null

    override fun createPresenter(): CrowdPresenter {
        return CrowdPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            param1 = arguments!!.getString("param1")
            param2 = arguments!!.getString("param2")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val root = inflater.inflate(R.layout.fragment_crowd, container, false)
        initUI(root)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first load happens here because initUI, run from onCreateView, has already bound the
        // views and the adapter.
        refreshList()
    }

    override fun onResume() {
        super.onResume()
        // When the host activity's intent carries "from" equal to "label_edit", the list reloads
        // once. The extra is then overwritten with an empty string, so later resumes do not reload
        // again.
        val from = activity?.intent?.getSerializableExtra("from")
        if (from == "label_edit") {
            refreshList()
            activity?.intent?.putExtra("from", "")
        }
    }

    private fun initUI(root: View) {
        recyclerview = findView(root, R.id.recyclerview)
        xrefreshview = findView(root, R.id.xrefreshView)
        empty = findView(root, R.id.empty)
        btn_new = findView(root, R.id.btn_new)
        btn_new?.setOnClickListener(this)
        initRecyclerView()
        initXrefreshview()
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.btn_new -> {
                // The new button opens label selection with "edit" set to false.
                startActivity(Intent(context, LabelSelectActivity::class.java).putExtra("edit", false))
            }
        }
    }

    override fun onItemClicked(position: Int) {
        // Passes the tapped row's id as a string. Request code 3000 is matched in
        // onActivityResult.
        startActivityForResult(Intent(activity, CrowdDetailActivity::class.java)
                .putExtra("crowd_id", dataBeans?.get(position)?.id.toString()), 3000)
    }

    override fun onRefreshClicked(position: Int) {
        // The position must be stored before refreshCrowd, because both refreshCrowd and
        // refreshCallback read the row through controlPosition.
        controlPosition = position
        refreshCrowd()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the detail screen triggers a full reload; cancelling leaves the
        // loaded pages as they are.
        if (requestCode == 3000 && resultCode == Activity.RESULT_OK) {
            refreshList()
        }
    }

    /**
     * With the toolbar fully expanded, only pull-down refresh is allowed.
     */
    override fun onExpandComplete() {
        if (isForground) {
            xrefreshview?.setPullRefreshEnable(true)
            xrefreshview?.setPullLoadEnable(false)
        }
    }

    /**
     * With the toolbar folded, only load-more is allowed.
     */
    override fun onFoldComplete() {
        if (isForground) {
            xrefreshview?.setPullRefreshEnable(false)
            xrefreshview?.setPullLoadEnable(true)
        }
    }

    /**
     * While the toolbar is folding, both gestures are disabled. Each of these three handlers acts
     * only while isForground is true.
     */
    override fun onFolding() {
        if (isForground) {
            xrefreshview?.setPullRefreshEnable(false)
            xrefreshview?.setPullLoadEnable(false)
        }
    }

    private fun initXrefreshview() {
        //设置刷新完成以后，headerview固定的时间
        xrefreshview?.setPinnedTime(500)
        xrefreshview?.setPullLoadEnable(true)
        xrefreshview?.setAutoLoadMore(true)
        xrefreshview?.enableReleaseToLoadMore(true)
        xrefreshview?.enableRecyclerViewPullUp(true)
        xrefreshview?.enablePullUpWhenLoadCompleted(true)
        adapter?.setCustomLoadMoreView(NoMoreDataFooterView(activity))
        xrefreshview?.setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {

            override fun onRefresh(isPullDown: Boolean) {
                super.onRefresh(isPullDown)
                // The listener hears about the refresh before refreshList runs, and refreshList
                // may still return early when the fragment is not in the foreground.
                onScrollListener?.onRefresh()
                refreshList()
            }

            override fun onLoadMore(isSilence: Boolean) {
                super.onLoadMore(isSilence)
                // Example: with pageCount 4 and page 4 loaded, no request is sent and the footer
                // is stopped in its no-more-data state.
                if(currentPage < totalPage) {
                    currentPage += 1
                    getDataList()
                } else {
                    xrefreshview?.stopLoadMore(false)
                }
            }
        })
    }

    /**
     * Sends a refresh request for the row at controlPosition. If that row has no id, an error
     * toast is shown and no request is made.
     */
    private fun refreshCrowd() {
        val params: MutableMap<String, String> = HashMap()
        val id : Int? = dataBeans?.get(controlPosition)?.id
        if (null == id) {
            toastShow("系统错误(无效id)")
            return
        }
        params["id"] = id.toString()
        mvpPresenter.refresh(params)
    }

    /**
     * Unlike a refresh, this request carries only the page number, with no filter.
     */
    private fun getDataList() {
        val params: MutableMap<String, String> = HashMap()
        params["page"] = currentPage.toString()
        mvpPresenter?.getCrowdLabelList(params)
    }

    private fun refreshList() {
        // 切换fragment后不需要继续执行
        if (!isForground) {
            return
        }
        // Load-more is stopped, the refresh target cleared and paging reset before the old rows
        // are dropped and page 1 is requested.
        xrefreshview?.stopLoadMore()
        controlPosition = -1
        currentPage = 1
        totalPage = 0
        dataBeans?.clear()
        adapter?.notifyDataSetChanged()
        getDataList()
    }

    private fun initRecyclerView() {
        recyclerview?.setHasFixedSize(true)
        val margin = activity!!.resources.getDimensionPixelSize(R.dimen.home_margin)
        recyclerview?.addItemDecoration(OrderRecyclerViewDivider(activity,
                1, margin, CommonUtils.getColor(activity, R.color.bg_grey)))
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(activity)
        recyclerview?.layoutManager = layoutManager
        adapter = CrowdAdapter()
        recyclerview?.adapter = adapter
        // The fragment itself receives row taps, so body taps reach onItemClicked and refresh-icon
        // taps reach onRefreshClicked.
        adapter?.onItemClickListener = this
        recyclerview?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (!isForground) {
                    return
                }
                // State 0 is RecyclerView.SCROLL_STATE_IDLE and is reported as a stop. Dragging
                // and settling are both reported as scrolling.
                if (newState == 0) {
                    onScrollListener?.onStopScoll()
                } else {
                    onScrollListener?.onScroll()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            }
        })
    }

    /**
     * On success, five fields are copied onto the stored row and only that item is notified, with
     * a payload. The success toast is shown even when data is null or no row is targeted. On
     * failure, the message is shown and the code goes to checkLogin.
     */
    override fun refreshCallback(model: CrowdDetailRefreshRes) {
        if (model.isSuccess) {
            val bean: CrowdDetailRefreshRes.DataBean? = model.data
            if (null != bean && controlPosition >= 0) {
                dataBeans?.get(controlPosition)?.number = bean.number
                dataBeans?.get(controlPosition)?.name = bean.name
                dataBeans?.get(controlPosition)?.flag = bean.flag
                dataBeans?.get(controlPosition)?.refresh = bean.refresh
                dataBeans?.get(controlPosition)?.state = bean.state
                adapter?.notifyItemChanged(controlPosition, "123")
            }
            toastShow("刷新成功")
        } else {
            toastShow(model.msg)
            checkLogin(model.code)
        }
    }

    override fun getCrowdLabelListCallback(model: CrowdListRes) {
        if (model.isSuccess) {
            if (model.data != null) {
                // Pages are appended in load order, so row positions stay stable while more pages
                // load.
                dataBeans?.addAll(model.data.list)
                adapter?.notifyDataSetChanged()
            }
            // Shows the empty view when no rows have been loaded since the last reset, even if
            // this response succeeded.
            if (dataBeans == null || dataBeans!!.isEmpty()) {
                hideListView()
            } else {
                showListView()
            }
            // Only the first successful response after a reset sets the page count, because
            // totalPage is 0 until then.
            if (totalPage <= 0 && model.data != null) {
                totalPage = model.data.pageCount
            }
            // Example: currentPage 2 and totalPage 2 give stopLoadMore(false), so no further page
            // is offered.
            if (currentPage >= totalPage) {
                xrefreshview?.stopLoadMore(false)
            } else {
                xrefreshview?.stopLoadMore()
            }
        } else {
            toastShow(model.msg)
            // Rolls back the page increment from onLoadMore so a retry asks for the same page.
            if (currentPage > 1) currentPage--
            xrefreshview?.stopLoadMore()
            checkLogin(model.code)
        }
        xrefreshview?.stopRefresh()
    }

    /**
     * The empty state is reported to onScrollListener only while in the foreground; the views are
     * toggled either way.
     */
    private fun hideListView() {
        xrefreshview?.visibility = View.GONE
        empty?.visibility = View.VISIBLE
        if (isForground) {
            onScrollListener?.onEmptyList(true)
        }
    }

    private fun showListView() {
        xrefreshview?.visibility = View.VISIBLE
        empty?.visibility = View.GONE
        if (isForground) {
            onScrollListener?.onEmptyList(false)
        }
    }

    /**
     * Reads dataBeans directly instead of keeping its own copy, so the fragment must notify it
     * after every change to the list.
     */
    inner class CrowdAdapter : BaseRecyclerAdapter<CrowdAdapter.ViewHolder>() {
        var inflater: LayoutInflater? = null
        init {
            inflater = LayoutInflater.from(context)
        }
        var onItemClickListener: OnItemClickListener?=null

        override fun getViewHolder(view: View?): ViewHolder {
            return ViewHolder(view!!)
        }

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): ViewHolder {
            val view = inflater!!.inflate(R.layout.item_crowd_layout, parent, false)
            return ViewHolder(view)
        }

        // 更新某一项状态
        override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
            var model: CrowdListRes.DataBean.ListBean? = dataBeans?.get(position)
            holder?.title?.text = model?.name ?: ""
            holder?.date?.text = model?.refresh ?: ""
            holder?.tag?.text = model?.flag ?: ""
            holder?.count?.text = (model?.number ?: 0).toString()
            // A state of 1 shows the open icon; any other value, including a missing row, shows
            // the forbidden icon.
            holder?.icon?.setImageResource(if (model?.state == 1) R.mipmap.ic_open else R.mipmap.ic_forbidden)
            showSpaceView(position, holder)
        }

        /**
         * Only the first row shows its top space.
         */
        private fun showSpaceView(position: Int, holder: ViewHolder?) {
            if (position == 0) {
                holder?.space?.visibility = View.VISIBLE
            } else {
                holder?.space?.visibility = View.GONE
            }
        }

        override fun getAdapterItemCount(): Int {
            return dataBeans?.size ?: 0
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
            var space: View? = null
            var layout: LinearLayout? = null
            var bottom_space: View? = null
            var title: TextView? = null
            var icon: ImageView? = null
            var date: TextView? = null
            var refresh: ImageView? = null
            var tag: TextView? = null
            var count: TextView? = null

            init {
                space = itemView.findViewById(R.id.space)
                layout = itemView.findViewById(R.id.layout)
                bottom_space = itemView.findViewById(R.id.bottom_space)
                title = itemView.findViewById(R.id.title)
                icon = itemView.findViewById(R.id.icon)
                date = itemView.findViewById(R.id.date)
                refresh = itemView.findViewById(R.id.refresh)
                tag = itemView.findViewById(R.id.tag)
                count= itemView.findViewById(R.id.count)

                layout?.setOnClickListener(this)
                refresh?.setOnClickListener(this)
            }

            /**
             * Taps do nothing until onItemClickListener is set. Both actions use the holder's
             * current adapterPosition rather than the position it had when it was bound.
             */
            override fun onClick(v: View) {
                if (null != onItemClickListener) {
                    when (v.id) {
                        R.id.refresh -> {
                            onItemClickListener!!.onRefreshClicked(adapterPosition)
                        }
                        R.id.layout -> {
                            onItemClickListener!!.onItemClicked(adapterPosition)
                        }
                    }
                }
            }
        }
    }

    override fun showLoading() {
        // The progress indicator is skipped while isGuidPageShowing is true; hideLoading dismisses
        // it either way.
        if (!isGuidPageShowing) {
            showProgress()
        }
    }

    override fun hideLoading() {
        dismissProgress()
    }

    override fun getDataFail(msg: String?) {
        // Rolls back a load-more page increment, then shows the empty view even if rows from
        // earlier pages are loaded.
        if (currentPage > 1) currentPage--
        toastShow(msg)
        hideListView()
    }

    override fun loadData() {
        // Goes through refreshList, so the reload still does nothing unless isForground is true.
        refreshList()
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment CrowdFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                CrowdFragment().apply {
                    // Stored under the same "param1" and "param2" keys that onCreate reads back.
                    arguments = Bundle().apply {
                        putString("param1", param1)
                        putString("param2", param2)
                    }
                }
    }
}
