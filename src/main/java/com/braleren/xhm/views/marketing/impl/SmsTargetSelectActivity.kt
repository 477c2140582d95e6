/*
 * Lets the user pick target crowds for an SMS campaign from a paged list, and keeps the picks as a
 * list of integer ids. On create it reads the shared DataStore bean and parses its comma-separated
 * crowdIds into selectedDataList, then builds the top bar and list and asks the presenter for page
 * 1. Results arrive in getCrowdListCallback, which marks each loaded row as selected if its id is
 * already picked, appends it and decides whether more pages may load. Row taps change both the row
 * flag and selectedDataList. Leaving by back or next joins the ids into crowdId and writes them to
 * DataStore.
 */
package com.braleren.xhm.views.marketing.impl

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import com.andview.refreshview.XRefreshView
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.braleren.xhm.R
import com.braleren.xhm.bean.ActivityDetailRes
import com.braleren.xhm.bean.CrowdListRes
import com.braleren.xhm.interfaces.RcOnItemClickListener
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.SmsTargetSelectPresenter
import com.braleren.xhm.utils.CommonUtils
import com.braleren.xhm.utils.DensityUtil
import com.braleren.xhm.utils.RecycleViewDivider
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.marketing.ISmsTargetSelectView
import com.braleren.xhm.widget.NoMoreDataFooterView
import com.braleren.xhm.widget.TopNaviBar

import java.util.ArrayList
import java.util.HashMap

import kotterknife.bindView

class SmsTargetSelectActivity : MvpActivity<SmsTargetSelectPresenter>(), ISmsTargetSelectView, View.OnClickListener, RcOnItemClickListener {

    //顶部bar
    val topbar: TopNaviBar by bindView(R.id.topbar)

    private fun initTopBar() {
        topbar.setNaviTitle("选择短信目标人群")
        topbar.setMyBackground(R.color.titlebar_bg)
        topbar.setLeftBtnImage(R.mipmap.back)
        topbar.setNaviOnClickedListener(object : TopNaviBar.NaviBarClickedListener {
            override fun onClickedLeftBtn() {
                CommonUtils.hideSoftInputFromWindow(this@SmsTargetSelectActivity)
                onBackPressed()
            }

            override fun onClickedRightBtn() {
            }

        })
    }

    //刷新控件
    val xRefreshView: XRefreshView by bindView(R.id.xrefreshView)

    //列表
    val recyclerview: RecyclerView by bindView(R.id.recyclerview)

    val empty: TextView by bindView(R.id.empty)

    val nextBtn: TextView by bindView(R.id.btn_next)

    val preBtn: TextView by bindView(R.id.btn_pre)

    /**
     * Page number starting at 1 for the next request; failures step it back so the next load-more
     * asks for the same page.
     */
    var currentPage: Int = 1

    /**
     * Zero means the page count is not yet known; it is filled from the first successful response
     * and reset only by refreshList.
     */
    var totalPage: Int = 0

    private var dataBeans: MutableList<CrowdListRes.DataBean.ListBean>? = ArrayList()
    /**
     * The selection itself; row flags are derived from it by process(), so picks survive paging
     * and refresh.
     */
    private var selectedDataList: MutableList<Int?>? = ArrayList()
    private var dataBean: ActivityDetailRes.DataBean? = null
    /**
     * Comma-joined form of selectedDataList, e.g. [3, 7] becomes "3,7".
     */
    private var crowdId = ""

    private var adapter: CrowdAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sms_target_select)

        init()
        initTopBar()
        initUI()
        initData()
    }

    /**
     * Seeds the selection from the stored bean, e.g. crowdIds "3,7" gives [3, 7] and "5" gives
     * [5]; a piece that is not a number makes toInt throw.
     */
    private fun init() {
        dataBean = DataStore.get().dataBean
        if (dataBean != null) {
            if (StringUtils.stringIsNotEmpty(dataBean!!.crowdIds)) {
                crowdId = dataBean?.crowdIds ?: ""
                if (crowdId.contains(",")) {
                    val arr = crowdId.split(",")
                    arr.forEach {
                        selectedDataList?.add(it.toInt())
                    }
                } else selectedDataList?.add(crowdId.toInt())
            }
        }
    }

    private fun initUI() {
        initListView()
        initRefresh()
        nextBtn.setOnClickListener(this)
        preBtn.setOnClickListener(this)
        enableNextBtn()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_next -> {
                // An empty selection stops here with a toast; otherwise setData writes the joined
                // ids to DataStore.
                if (checkParams()) {
                    startActivity(Intent(this, SetSmsContentActivity::class.java))
                    setData()
                }
            }
            R.id.btn_pre -> {
                onBackPressed()
            }
        }
    }

    /**
     * Back also stores the selection, so picks made here are kept when returning to the previous
     * step.
     */
    override fun onBackPressed() {
        setData()
        super.onBackPressed()
    }

    /**
     * generateCrowdIds must run first so crowdId matches the current list before it is written to
     * both the bean and DataStore.
     */
    private fun setData() {
        generateCrowdIds()
        DataStore.get().dataBean = dataBean
        DataStore.get().dataBean?.crowdIds = crowdId
        DataStore.get().crowdId = crowdId
    }

    private fun checkParams(): Boolean {
        // A null list passes this check; only an empty one is rejected.
        if (selectedDataList != null && selectedDataList!!.isEmpty()) {
            toastShow("请选择目标人群")
            return false
        }
        generateCrowdIds()
        return true
    }

    /**
     * The comma is added after every element except the last, so [3, 7, 9] gives "3,7,9" and an
     * empty list gives "".
     */
    private fun generateCrowdIds() {
        val sb = StringBuilder()
        selectedDataList!!.forEachIndexed { index, i ->
            sb.append(i)
            if (index < selectedDataList!!.size - 1) sb.append(",")
        }
        crowdId = sb.toString()
    }

    private fun initData() {
        refreshList()
    }

    private fun initListView() {
        recyclerview.setHasFixedSize(true)
        // Gray 8dp gap between rows.
        recyclerview.addItemDecoration(RecycleViewDivider(this@SmsTargetSelectActivity,
                DividerItemDecoration.VERTICAL, DensityUtil.dip2px(this@SmsTargetSelectActivity, 8F),
                this@SmsTargetSelectActivity.resources.getColor(R.color.gray_background)))
        recyclerview.layoutManager = LinearLayoutManager(this@SmsTargetSelectActivity)
        // The adapter is created here, so initListView must run before initRefresh, which sets the
        // adapter's footer.
        adapter = CrowdAdapter()
        recyclerview.adapter = adapter
        adapter?.onItemClickListener = this
    }

    /**
     * Row id 4, unselected and not in the list: 4 is added and the row becomes selected. Tapping
     * again finds 4 in the list with the row selected, so 4 is removed and the row is cleared. The
     * list is updated before the flag flips because both branches read the old flag.
     */
    override fun onClick(view: View?, position: Int) {
        val bean = dataBeans?.get(position)
        if (selectedDataList == null || !selectedDataList!!.contains(bean?.id)) {
            if (bean != null && bean.selected)
                selectedDataList?.remove(bean.id)
            else selectedDataList?.add(bean?.id)
        } else if (bean != null && bean.selected) selectedDataList?.remove(bean.id)
        enableNextBtn()
        dataBeans?.get(position)?.selected = bean != null && !bean.selected
        // Only this row is rebound, which redraws its checkbox from the new flag.
        adapter?.notifyItemChanged(position, "123")
    }

    /**
     * Runs at start-up, so ids loaded from DataStore enable the button, and after every tap.
     */
    private fun enableNextBtn() {
        nextBtn.isEnabled = selectedDataList != null && !selectedDataList!!.isEmpty()
    }

    /**
     * Pull-down refresh is off; new pages load only by scrolling to the end, through onLoadMore.
     */
    private fun initRefresh() {
        xRefreshView.setPinnedTime(500)
        xRefreshView.setPullRefreshEnable(false)
        xRefreshView.setPullLoadEnable(true)
        xRefreshView.setAutoLoadMore(true)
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
                // When the last known page is reached, the footer is told there is no more data
                // and no request is sent.
                if (currentPage < totalPage) {
                    currentPage++
                    getDataList()
                } else
                    xRefreshView.stopLoadMore(false)
            }
        })


    }

    private fun getDataList() {
        val params = HashMap<String, String>()
        params["page"] = currentPage.toString()
        // Without a stored bean the request is sent with activityId 0.
        params["activityId"] = (dataBean?.id ?: 0).toString()
        mvpPresenter!!.getCrowdLabelList(params)
    }

    /**
     * Resets paging and empties the list before fetching, so the callback appends page 1 to an
     * empty list.
     */
    private fun refreshList() {
        currentPage = 1
        totalPage = 0
        dataBeans?.clear()
        adapter?.notifyDataSetChanged()
        getDataList()
    }

    /**
     * Sets each row's flag from selectedDataList, so rows loaded later show picks made earlier.
     */
    private fun process(list: MutableList<CrowdListRes.DataBean.ListBean>): MutableList<CrowdListRes.DataBean.ListBean> {
        for (i in list.indices) {
            list[i].selected = selectedDataList != null && selectedDataList!!.contains(list[i].id)
        }
        return list
    }

    /**
     * With pageCount 3, totalPage becomes 3. On page 1, 1 < 3, so load-more stays open; on page 3,
     * 3 >= 3, so it stops with no more data. stopRefresh runs on both success and failure.
     */
    override fun getCrowdListCallback(model: CrowdListRes) {
        if (model.isSuccess) {
            if (model.data != null && model.data.list != null) {
                dataBeans?.addAll(process(model.data.list))
                adapter?.notifyDataSetChanged()
            }
            // The empty label shows only when no rows have loaded at all.
            if (dataBeans!!.size > 0)
                showListView()
            else
                hideListView()
            // Only the first known page count is kept; later responses cannot change it until
            // refreshList sets it back to 0.
            if (totalPage <= 0 && model.data != null)
                totalPage = model.data.pageCount
            if (currentPage >= totalPage) {
                xRefreshView.stopLoadMore(false)
            } else {
                xRefreshView.stopLoadMore()
            }
        } else {
            toastShow(model.msg)
            // Steps back from the page that failed so the next load-more retries it; page 1 is
            // never stepped below.
            if (currentPage > 1) currentPage--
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

    /**
     * Uses the same page rollback as a failed callback.
     */
    override fun getDataFail(msg: String?) {
        toastShow(msg)
        if (currentPage > 1) currentPage--
        xRefreshView.stopLoadMore()
    }

    override fun createPresenter(): SmsTargetSelectPresenter {
        return SmsTargetSelectPresenter(this@SmsTargetSelectActivity)
    }


    /**
     * Reads the activity's dataBeans directly, so the item count and row content always follow
     * that list.
     */
    inner class CrowdAdapter : BaseRecyclerAdapter<CrowdAdapter.ViewHolder>() {

        var inflater: LayoutInflater? = LayoutInflater.from(this@SmsTargetSelectActivity)
        var onItemClickListener: RcOnItemClickListener? = null

        override fun getViewHolder(view: View): ViewHolder {
            return ViewHolder(view)
        }

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): ViewHolder {
            val view = inflater!!.inflate(R.layout.item_activity_crowd_layout, parent, false)
            return ViewHolder(view)
        }

        /**
         * Every row field is taken from the bean at this position; the checkbox shows its selected
         * flag.
         */
        override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
            val bean = dataBeans?.get(position)

            holder?.checkBox?.isChecked = bean?.selected ?: false
            holder?.title?.text = bean?.name
            holder?.tag?.text = bean?.flag
            holder?.date?.text = "${bean?.refresh} 统计"
            val number = bean?.number ?: 0
            holder?.count?.text = "$number"
        }

        override fun getAdapterItemCount(): Int {
            return dataBeans?.size ?: 0
        }

        /**
         * Only the inner layout view takes clicks; the holder passes its current adapter position
         * to the activity's onClick, which uses it as an index into dataBeans.
         */
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

            var checkBox: CheckBox? = itemView.findViewById(R.id.checkbox)
            var space: View? = itemView.findViewById(R.id.space)
            var layout: LinearLayout? = itemView.findViewById(R.id.layout)
            var bottom_space: View? = itemView.findViewById(R.id.bottom_space)
            var title: TextView? = itemView.findViewById(R.id.title)
            var date: TextView? = itemView.findViewById(R.id.date)
            var tag: TextView? = itemView.findViewById(R.id.tag)
            var count: TextView? = itemView.findViewById(R.id.count)

            init {
                layout?.setOnClickListener(this)
            }

            override fun onClick(v: View) {
                onItemClickListener?.onClick(v, adapterPosition)
            }

        }
    }
}
