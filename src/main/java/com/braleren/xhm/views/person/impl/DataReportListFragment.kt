/*
 * Shows a list of data report entries for a date range and lets the user change that range with
 * start and end date pickers. The range lives in static fields on DataReportingActivity
 * (startDate, endDate, mCalendar) that other screens can also read, and each change is announced
 * as a DateChangeEvent over EventBus so any registered subscriber redraws its date labels.
 * refreshList resets paging, empties the list and asks the presenter for rows using
 * start_day/end_day parameters. The presenter answers through getDataReportListCallback or
 * getDataFail, which fill the list and stop the refresh spinner. Tapping a row or its update
 * button opens DataReportDetailActivity for a result, and an OK reply reloads the list.
 */
package com.braleren.xhm.views.person.impl

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.andview.refreshview.XRefreshView
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.braleren.xhm.R
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.DataReportInfo
import com.braleren.xhm.bean.event.DateChangeEvent
import com.braleren.xhm.interfaces.OnDateSelectListener
import com.braleren.xhm.interfaces.RcOnItemClickListener
import com.braleren.xhm.presenter.DataReportListPresenter
import com.braleren.xhm.utils.DateTimeUtils
import com.braleren.xhm.utils.NumberUtils
import com.braleren.xhm.utils.RecycleViewDivider
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.DataLoadFragment
import com.braleren.xhm.views.person.IDataReportListView
import com.braleren.xhm.widget.DatePicker
import com.braleren.xhm.widget.RTextView

import java.util.Calendar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DataReportListFragment : DataLoadFragment<DataReportListPresenter>(), IDataReportListView, View.OnClickListener, OnDateSelectListener {

    override fun createPresenter(): DataReportListPresenter {
        return DataReportListPresenter(this)
    }

    private var reportAdapter: ReportListAdapter? = null
    /**
     * Paging state, reset to 0 and 1 by refreshList; onLoadMore advances currentPage only while it
     * is below totalPage.
     */
    internal var totalPage: Int = 0
    internal var currentPage = 1
    /**
     * Backing store the adapter reads for both count and binding; refreshList clears it and the
     * presenter callback appends to it.
     */
    private var list: MutableList<DataReportInfo.DataReportItem> = ArrayList()
    /**
     * Last successful response body, kept so its day_section can seed the date pickers.
     */
    private var data: DataReportInfo? = null

    override fun loadData() {
        refreshList()
    }

    /**
     * Runs on the main thread because it touches views; passes 0 millis to the formatter when a
     * shared date is unset.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDateChangeEvent(event: DateChangeEvent) {
        requireView().findViewById<RTextView>(R.id.date_start)?.text = DateTimeUtils.formatDate(DataReportingActivity.startDate?.timeInMillis
                ?: 0, "yyyy-MM-dd")
        requireView().findViewById<RTextView>(R.id.date_end)?.text = DateTimeUtils.formatDate(DataReportingActivity.endDate?.timeInMillis
                ?: 0, "yyyy-MM-dd")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so the subscription spans the fragment's
        // whole life rather than just its view's life.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_data_report_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Triggers the first load once the host activity exists; loadData, used by the base class,
        // goes through the same refreshList reset.
        refreshList()
    }

    private fun initUI() {
        initXrefreshview()
        initRecyclerview()
    }

    private fun initRecyclerview() {
        reportAdapter = ReportListAdapter()
        val itemDecoration = RecycleViewDivider(context, LinearLayoutManager.VERTICAL, 1, Color.parseColor("#f5f5f5"))
        requireView().findViewById<RecyclerView>(R.id.recyclerview).addItemDecoration(itemDecoration)
        requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter = reportAdapter
        // One listener serves both the row body and its update button; the clicked view's id tells
        // them apart.
        reportAdapter?.onItemClickedListener = object : RcOnItemClickListener {
            override fun onClick(view: View, i: Int) {
                // Rows with status -1 are unsubmitted and are blocked with a toast instead of
                // opening the detail screen.
                if (list != null && list!![i] != null && list!![i].status == -1) {
                    toastShow("不能操作未提交的手报")
                    return
                }
                // For example, tapping updateBtn on position 3 sends list[3].input_no with type 1
                // under request code UPDATE (2000), while tapping the row body sends type 2.
                startActivityForResult(Intent(context, DataReportDetailActivity::class.java).putExtra("input_no", list?.get(i)?.input_no).putExtra("type", if (view.id == R.id.updateBtn) 1 else 2), UPDATE)
            }
        }

    }


    inner class ReportListAdapter : BaseRecyclerAdapter<ReportListAdapter.ViewHolder>() {

        var onItemClickedListener: RcOnItemClickListener? = null

        /**
         * Both clickable children forward to the adapter's listener with adapterPosition, so the
         * fragment receives the clicked view plus the row index.
         */
        inner class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!), View.OnClickListener {
            var date: TextView? = itemView?.findViewById(R.id.date)
            var money: TextView? = itemView?.findViewById(R.id.money)
            var status: TextView? = itemView?.findViewById(R.id.status)
            var updateBtn: TextView? = itemView?.findViewById(R.id.updateBtn)
            var layout: RelativeLayout? = itemView?.findViewById(R.id.layout)

            init {
                updateBtn?.setOnClickListener(this)
                layout?.setOnClickListener(this)
            }

            override fun onClick(v: View) {
                onItemClickedListener?.onClick(v, adapterPosition)
            }
        }

        override fun getViewHolder(view: View?): ViewHolder {
            return ViewHolder(view)
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup?, type: Int, isItem: Boolean): ViewHolder {
            return ViewHolder(LayoutInflater.from(this@DataReportListFragment.context).inflate(R.layout.item_data_report_list_layout, viewGroup, false))
        }

        override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
            val item = list?.get(position)
            holder?.date?.text = item?.day
            holder?.money?.text = item?.sale_amount.toString()
            // Only status 2 gets the pending-review label; every other status leaves the field
            // blank.
            holder?.status?.text = if (item?.status == 2) {
                "待审核"
            } else {
                ""
            }
            // INVISIBLE rather than GONE keeps the button's space, so rows without it stay aligned
            // with rows that have it.
            holder?.updateBtn?.visibility = if (item?.is_change == true) View.VISIBLE else View.INVISIBLE
        }

        override fun getAdapterItemCount(): Int {
            return list?.size ?: 0
        }
    }

    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        dismissProgress()
    }

    /**
     * Stops the spinner so the pull gesture ends even on failure; a null message shows no toast.
     */
    override fun getDataFail(msg: String?) {
        view?.findViewById<XRefreshView>(R.id.xrefreshview)?.stopRefresh()
        msg?.let { toastShow(it) }
    }

    /**
     * 日期选择相关
     */
    private var dateType = 0// 1 选择开始日期   2 选择结束日期

    /**
     * The picker reports a 1-based month, while Calendar.MONTH is 0-based: month 3 is stored as
     * MONTH 2. mCalendar is updated as well, so it becomes the default date the next time a dialog
     * opens without a chosen date.
     */
    override fun onDaySelected(year: Int, month: Int, day: Int) {
        datePicker?.dismiss()
        val dateText = "$year-${NumberUtils.addZeroToNum(month)}-${NumberUtils.addZeroToNum(day)}"
        DataReportingActivity.mCalendar?.set(Calendar.YEAR, year)
        DataReportingActivity.mCalendar?.set(Calendar.MONTH, month - 1)
        DataReportingActivity.mCalendar?.set(Calendar.DAY_OF_MONTH, day)
        // Any other dateType, including the initial 0, changes only mCalendar. Fresh Calendar
        // instances keep the current time of day, and only the date fields are overwritten.
        when (dateType) {
            1 -> {
                DataReportingActivity.startDate = Calendar.getInstance()
                DataReportingActivity.startDate?.set(Calendar.YEAR, year)
                DataReportingActivity.startDate?.set(Calendar.MONTH, month - 1)
                DataReportingActivity.startDate?.set(Calendar.DAY_OF_MONTH, day)
                requireView().findViewById<RTextView>(R.id.date_start)?.text = dateText
            }
            2 -> {
                requireView().findViewById<RTextView>(R.id.date_end)?.text = dateText
                DataReportingActivity.endDate = Calendar.getInstance()
                DataReportingActivity.endDate?.set(Calendar.YEAR, year)
                DataReportingActivity.endDate?.set(Calendar.MONTH, month - 1)
                DataReportingActivity.endDate?.set(Calendar.DAY_OF_MONTH, day)
            }
        }
        // The event updates other subscribers' labels, and the reload then refetches rows for the
        // new range.
        EventBus.getDefault().post(DateChangeEvent())
        refreshList()
    }

    companion object {

        /**
         * Request code for the detail screen, checked again in onActivityResult.
         */
        const val UPDATE = 2000
    }


    /**
     * The bounds keep the range ordered. The start picker runs from getMinDate up to the chosen
     * end date, or today. The end picker runs from the chosen start date, or getMinDate, up to
     * today.
     */
    override fun onClick(v: View) {

        when (v.id) {
            R.id.date_start -> {
                dateType = 1
                showDateDialog(DataReportingActivity.startDate ?: DataReportingActivity.mCalendar, getMinDate(), DataReportingActivity.endDate ?: getMaxDate())
            }
            R.id.date_end -> {
                dateType = 2
                showDateDialog(DataReportingActivity.endDate ?: DataReportingActivity.mCalendar, DataReportingActivity.startDate ?: getMinDate(), getMaxDate())
            }
        }
    }

    /**
     * Parameters : 当前选中的时间，允许选择的开始时间，允许选择的结束时间
     */
    private fun showDateDialog(calendar: Calendar?, startDate: Calendar?, endDate: Calendar?) {
        // Each null argument falls back to the current moment.
        datePicker = DatePicker(requireContext(), calendar ?: Calendar.getInstance(), startDate ?: Calendar.getInstance(), endDate ?: Calendar.getInstance())
        datePicker?.onDateSelectListener = this
        datePicker?.show()
    }

    /**
     * Goes back 24 months and then snaps to day 1. For example, from day 17 of a month, it returns
     * day 1 of the same month two years earlier.
     */
    private fun getMinDate(): Calendar {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, -24)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        return calendar
    }

    private fun getMaxDate(): Calendar {
        val calendar = Calendar.getInstance()
        return calendar
    }

    private var datePicker: DatePicker? = null


    private fun initXrefreshview() {
        requireView().findViewById<XRefreshView>(R.id.xrefreshview).setPinnedTime(500)
        requireView().findViewById<XRefreshView>(R.id.xrefreshview).setPullLoadEnable(false)
        requireView().findViewById<XRefreshView>(R.id.xrefreshview).setAutoLoadMore(false)
        requireView().findViewById<XRefreshView>(R.id.xrefreshview).enableReleaseToLoadMore(false)
        requireView().findViewById<XRefreshView>(R.id.xrefreshview).enableRecyclerViewPullUp(true)
        requireView().findViewById<XRefreshView>(R.id.xrefreshview).enablePullUpWhenLoadCompleted(true)

        requireView().findViewById<XRefreshView>(R.id.xrefreshview).setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {

            override fun onRefresh(isPullDown: Boolean) {
                super.onRefresh(isPullDown)
                refreshList()
            }

            // The footer is stopped after 2000 ms whether or not a request went out; the next page
            // is requested only while pages remain.
            override fun onLoadMore(isSilence: Boolean) {
                super.onLoadMore(isSilence)
                // Handler() binds to the calling thread's looper, which is the main thread for
                // this listener callback.
                Handler().postDelayed({
                    // Re-looks up the refresh view when the delayed task runs.
                    if (requireView().findViewById<XRefreshView>(R.id.xrefreshview) != null) {
                        requireView().findViewById<XRefreshView>(R.id.xrefreshview).stopLoadMore(true)
                    }
                }, 2000)
                if (currentPage < totalPage) {
                    currentPage++
                    loadData()
                }
            }
        })
    }

    /**
     * Clears and redraws before the request so stale rows from the previous range are not shown
     * during loading.
     */
    internal fun refreshList() {
        totalPage = 0
        currentPage = 1
        list?.clear()
        reportAdapter?.notifyDataSetChanged()
        // Only the dates that are set are sent; with neither set, the presenter receives an empty
        // map.
        val params = HashMap<String, String>()
        if (DataReportingActivity.startDate != null) {
            params["start_day"] = DateTimeUtils.formatDate(DataReportingActivity.startDate!!.timeInMillis, "yyyy-MM-dd")
        }
        if (DataReportingActivity.endDate != null) {
            params["end_day"] = DateTimeUtils.formatDate(DataReportingActivity.endDate!!.timeInMillis, "yyyy-MM-dd")
        }
        mvpPresenter?.getDataReportList(params)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //修改成功
        if (resultCode == Activity.RESULT_OK && requestCode == UPDATE) {
            refreshList()
        }
    }

    override fun getDataReportListCallback(model: BaseBeanRes<DataReportInfo>) {


        // On success, rows are appended and the empty view is toggled by the resulting size.
        if (isOk(model.msg, model.code)) {
            if (model.data != null) {
                data = model.data
                list?.addAll(model.data?.list!!)
                reportAdapter?.notifyDataSetChanged()
                // Each successful response overwrites the shared start and end dates with the
                // day_section it returned.
                initDatePicker(data?.day_section?.start_day, data?.day_section?.end_day)
            }
            if ((list?.size ?: 0) > 0) {
                showListView()
            } else {
                hideListView()
            }
        }
        // Runs whether the response was ok or not, so the pull-to-refresh always finishes.
        requireView().findViewById<XRefreshView>(R.id.xrefreshview)?.stopRefresh()
    }

    /**
     * Swaps the whole refresh view for the empty text, so the refresh gesture is hidden while
     * nothing is listed.
     */
    private fun hideListView() {
        requireView().findViewById<XRefreshView>(R.id.xrefreshview)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.empty)?.visibility = View.VISIBLE
    }

    private fun showListView() {
        requireView().findViewById<XRefreshView>(R.id.xrefreshview)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.empty)?.visibility = View.GONE
    }

    /**
     * Returns early if either bound is empty, leaving the date bar hidden and its click listeners
     * unset. Otherwise it shows the bar, wires both labels to onClick, parses the strings into the
     * shared calendars and announces the change.
     */
    private fun initDatePicker(start: String?, end: String?) {
        if (StringUtils.stringIsEmpty(start) || StringUtils.stringIsEmpty(end)) return
        requireView().findViewById<LinearLayout>(R.id.guide_date_ll).visibility = View.VISIBLE
        requireView().findViewById<RTextView>(R.id.date_start).setOnClickListener(this)
        requireView().findViewById<RTextView>(R.id.date_end).setOnClickListener(this)
        DataReportingActivity.startDate = Calendar.getInstance()
        DataReportingActivity.startDate?.timeInMillis = DateTimeUtils.getTime(start, "yyyy-MM-dd")
        DataReportingActivity.endDate = Calendar.getInstance()
        DataReportingActivity.endDate?.timeInMillis = DateTimeUtils.getTime(end, "yyyy-MM-dd")
        requireView().findViewById<RTextView>(R.id.date_start)?.text = start
        requireView().findViewById<RTextView>(R.id.date_end)?.text = end
        // Lets other subscribers pick up the range that was just set from the server.
        EventBus.getDefault().post(DateChangeEvent())
    }
}
