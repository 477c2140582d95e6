/*
 * Lists records of submitted sales report changes page by page, with a status filter, and lets a
 * reviewer refuse, approve or cancel each one. The type argument chooses the query: type 1 filters
 * by a start and end date picked in a DatePicker, type 2 by the single day in
 * DataReportingActivity.mCalendar. Both add the page, the status filter and an optional brand
 * keyword. The dates live in DataReportingActivity's companion fields, so other screens share
 * them, and date changes are broadcast as DateChangeEvent, which this fragment uses to redraw its
 * labels. refreshList resets paging and fetches again, onLoadMore asks for later pages up to
 * totalPage, and getReportRecordListCallback appends each page. Row actions go to
 * dataReportStatusChange, and its callback updates or removes the row locally.
 */
package com.braleren.xhm.views.person.impl

import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.andview.refreshview.XRefreshView
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.facebook.drawee.view.SimpleDraweeView
import com.braleren.xhm.R
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.DataReportRecord
import com.braleren.xhm.bean.FpayOrderFilterBean
import com.braleren.xhm.bean.event.DateChangeEvent
import com.braleren.xhm.interfaces.OnDateSelectListener
import com.braleren.xhm.interfaces.OnValueChangeListener
import com.braleren.xhm.presenter.DataReportRecordPresenter
import com.braleren.xhm.utils.DateTimeUtils
import com.braleren.xhm.utils.DensityUtil
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.utils.NumberUtils
import com.braleren.xhm.utils.RecycleViewDivider
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.DataLoadFragment
import com.braleren.xhm.views.person.IDataReportRecordView
import com.braleren.xhm.views.person.impl.DataReportingActivity.Companion.endDate
import com.braleren.xhm.views.person.impl.DataReportingActivity.Companion.keyword
import com.braleren.xhm.views.person.impl.DataReportingActivity.Companion.mCalendar
import com.braleren.xhm.views.person.impl.DataReportingActivity.Companion.startDate
import com.braleren.xhm.widget.DatePicker
import com.braleren.xhm.widget.RTextView
import com.braleren.xhm.widget.TipDialog
import com.braleren.xhm.widget.XhmNoMoreDataFooterView
import com.braleren.xhm.widget.radio.NomalyRadioGroup
import com.braleren.xhm.widget.radio.XhmRadioButton
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class DataReportRecordFragment : DataLoadFragment<DataReportRecordPresenter>(), IDataReportRecordView, OnDateSelectListener, View.OnClickListener {
    /**
     * The dialog currently open, kept so that onDaySelected can dismiss it.
     */
    private var datePicker: DatePicker? = null
    /**
     * The query mode from ARG_PARAM1: 1 uses the date range and 2 the single day. It also decides
     * whether the date bar or the status radio group is shown.
     */
    private var type: Int? = null
    private var param2: String? = null

    private var reportAdapter: ReportRecordAdapter? = null
    /**
     * One-based page sent with each request; refreshList resets it to 1.
     */
    private var currentPage = 1
    /**
     * The page count from the first response after a refresh. A value of 0 means it is not yet
     * known, and later responses set it only while it is still 0.
     */
    private var totalPage = 0

    private var data: DataReportRecord? = null
    /**
     * All rows loaded so far across pages. The adapter reads it directly, and the status callback
     * edits it by optPosition.
     */
    var list: MutableList<DataReportRecord.BrandInfo>? = ArrayList()
    private var filters = ArrayList<FpayOrderFilterBean>()
    /**
     * Index of the checked radio button, 0 to 3, sent as the status parameter.
     */
    private var filterType = 0
    /**
     * Tells which date the open picker edits: 1 for start, 2 for end.
     */
    private var dateType = 0
    private var tipDialog: TipDialog? = null
    /**
     * The row whose action button was pressed last, read by dataReportStatusChangeCallback; it is
     * -1 until a button is pressed.
     */
    var optPosition = -1

    /**
     * A null initial date or bound falls back to the current time, so a missing minimum makes
     * today the earliest selectable day.
     */
    private fun showDateDialog(calendar: Calendar?, min: Calendar?, max: Calendar?) {

        datePicker = DatePicker(requireContext(),
                calendar ?: Calendar.getInstance(),
                min ?: Calendar.getInstance(),
                max ?: Calendar.getInstance())
        datePicker?.onDateSelectListener = this
        datePicker?.show()
    }

    /**
     * The earliest selectable date is the first day of the month 24 months back; called on the
     * 15th of a month, it returns the 1st of that month two years earlier.
     */
    private fun getMinDate(): Calendar {
        val minDate = Calendar.getInstance()
        minDate.add(Calendar.MONTH, -24) // 24个月前的月份
        return minDate.apply {
            set(Calendar.DAY_OF_MONTH, 1)
        }
    }

    private fun getMaxDate(): Calendar {
        val maxDate = Calendar.getInstance()
        return maxDate
    }

    /**
     * The month arrives one-based and becomes Calendar's zero-based month, so month 3 is stored as
     * Calendar.MONTH 2. The day goes into mCalendar and then into startDate or endDate according
     * to dateType, after which an event is posted and the list is reloaded.
     */
    override fun onDaySelected(year: Int, month: Int, day: Int) {
        datePicker?.dismiss()
        val date =
                "${year}-${NumberUtils.addZeroToNum(month)}-${NumberUtils.addZeroToNum(day)}"
        mCalendar?.set(Calendar.YEAR, year)
        mCalendar?.set(Calendar.MONTH, month - 1)
        mCalendar?.set(Calendar.DAY_OF_MONTH, day)
        if (dateType == 1) {
            // A new Calendar keeps startDate separate from mCalendar, which was just changed as
            // well.
            startDate = Calendar.getInstance()
            startDate?.set(Calendar.YEAR, year)
            startDate?.set(Calendar.MONTH, month - 1)
            startDate?.set(Calendar.DAY_OF_MONTH, day)
            requireView().findViewById<RTextView>(R.id.date_start)?.text = date
        } else if (dateType == 2) {
            requireView().findViewById<RTextView>(R.id.date_end)?.text = date
            endDate = Calendar.getInstance()
            endDate?.set(Calendar.YEAR, year)
            endDate?.set(Calendar.MONTH, month - 1)
            endDate?.set(Calendar.DAY_OF_MONTH, day)
        }
        EventBus.getDefault().post(DateChangeEvent())
        refreshList()
    }

    /**
     * Runs after every list response that carries data and resets startDate and endDate from the
     * server's sec_day range, so a response overwrites a date picked earlier. If either day is
     * empty, it does nothing, and the date labels are never made clickable.
     */
    private fun initDatePicker(start_day: String?, end_day: String?) {
        if (StringUtils.stringIsEmpty(start_day) || StringUtils.stringIsEmpty(end_day)) {
            return
        }
        requireView().findViewById<RTextView>(R.id.date_start).setOnClickListener(this)
        requireView().findViewById<RTextView>(R.id.date_end).setOnClickListener(this)

        startDate = Calendar.getInstance()
        startDate?.timeInMillis = DateTimeUtils.getTime(start_day, "yyyy-MM-dd")

        endDate = Calendar.getInstance()
        endDate?.timeInMillis = DateTimeUtils.getTime(end_day, "yyyy-MM-dd")

        requireView().findViewById<RTextView>(R.id.date_start)?.text = start_day
        requireView().findViewById<RTextView>(R.id.date_end)?.text = end_day

        EventBus.getDefault().post(DateChangeEvent())
    }

    /**
     * Redraws both labels from the shared Calendars on the main thread; a null Calendar is shown
     * as time 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDateChangeEvent(event: DateChangeEvent) {
        requireView().findViewById<RTextView>(R.id.date_start)?.text =
                DateTimeUtils.formatDate(startDate?.timeInMillis ?: 0L,
                        "yyyy-MM-dd")
        requireView().findViewById<RTextView>(R.id.date_end)?.text =
                DateTimeUtils.formatDate(endDate?.timeInMillis ?: 0L,
                        "yyyy-MM-dd")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getInt(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
        // Stays registered for the fragment's whole lifetime and is paired with the unregister
        // call in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_data_report_record, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    /**
     * The adapter must exist before initXrefreshview, which installs its load-more footer.
     */
    private fun initUI() {
        initRecyclerview()
        initXrefreshview()
        initFilterButtons()

        // Type 1 shows the date range bar; other types show the status radio group with a 15dp top
        // padding.
        if (type == 1) {
            requireView().findViewById<LinearLayout>(R.id.guide_date_ll).visibility = View.VISIBLE
            requireView().findViewById<NomalyRadioGroup>(R.id.radio).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.guide_date_ll).visibility = View.GONE
            requireView().findViewById<NomalyRadioGroup>(R.id.radio).visibility = View.VISIBLE
            requireView().findViewById<NomalyRadioGroup>(R.id.radio).setPadding(
                    requireView().findViewById<NomalyRadioGroup>(R.id.radio).paddingLeft,
                    DensityUtil.dip2px(context, 15f),
                    requireView().findViewById<NomalyRadioGroup>(R.id.radio).paddingRight,
                    requireView().findViewById<NomalyRadioGroup>(R.id.radio).paddingBottom)
        }

    }

    /**
     * Each picker is bounded by the other end of the range: the start can go from 24 months back
     * up to endDate, and the end from startDate up to today. Without a chosen date, the picker
     * opens at mCalendar.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.date_start -> {
                dateType = 1
                showDateDialog(if (startDate == null) mCalendar else startDate,
                        getMinDate(),
                        if (endDate == null) getMaxDate() else endDate)
            }
            R.id.date_end -> {
                dateType = 2
                showDateDialog(if (endDate == null) mCalendar else endDate,
                        if (startDate == null)
                            getMinDate()
                        else
                            startDate,
                        getMaxDate())
            }
        }
    }

    private fun initRecyclerview() {
        reportAdapter = ReportRecordAdapter()
        requireView().findViewById<RecyclerView>(R.id.recyclerview)
                .addItemDecoration(RecycleViewDivider(requireContext(),
                        LinearLayoutManager.VERTICAL,
                        DensityUtil.dip2px(requireContext(), 10f),
                        Color.parseColor("#f5f5f5")))
        requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter = reportAdapter
        // The listener's type is the OPT_ action, not the fragment's type. Refuse asks for a
        // reason and sends status 3 with check_desc, while approve and cancel ask for confirmation
        // and send status 2 or 4. The action is passed on, so the callback can tell the actions
        // apart.
        reportAdapter?.onOptClickListener = object : OnOptButtonClickListener {
            override fun onOptButtonClick(position: Int, type: Int) {
                optPosition = position
                when (type) {
                    OPT_REFUSE ->
                        showReasonDialog("请输入拒绝原因",
                                "取消",
                                "确定",
                                "提示",
                                object : OnValueChangeListener<String> {
                                    override fun onValueChanged(data: String) {
                                        // Returns without sending a request when there is no
                                        // presenter.
                                        mvpPresenter ?: return
                                        mvpPresenter?.dataReportStatusChange(hashMapOf(Pair("apply_no",
                                                list?.get(position)?.apply_no
                                                        ?: ""),
                                                Pair("status", "3"),
                                                Pair("check_desc", data)),
                                                type)
                                    }
                                },
                                View.OnClickListener {
                                    simpleReasonDialog?.dismiss()
                                })
                    OPT_APPROVED, OPT_CANCEL ->
                        showDialog(
                                if (type == OPT_APPROVED) "确定要核准吗？" else "确定要取消修改吗？",
                                "取消",
                                "确定",
                                "提示",
                                17,
                                View.OnClickListener {
                                    simpleDialog.dismiss()
                                    mvpPresenter ?: return@OnClickListener
                                    // Cancel sends status 4 and approve sends status 2, with the
                                    // record's apply_no, or an empty string when the row is
                                    // missing.
                                    mvpPresenter?.dataReportStatusChange(hashMapOf(Pair("apply_no",
                                            list?.get(position)?.apply_no
                                                    ?: ""),
                                            Pair("status", if (type == OPT_CANCEL) "4" else "2")),
                                            type)
                                },
                                View.OnClickListener { simpleDialog.dismiss() })
                }
            }

        }
    }

    /**
     * Pull-up loading starts disabled, and getReportRecordListCallback enables it while more pages
     * remain. Release-to-load and pull-up after completion are switched on.
     */
    private fun initXrefreshview() {
        requireView().findViewById<XRefreshView>(R.id.xrefreshview).setPinnedTime(500)
        requireView().findViewById<XRefreshView>(R.id.xrefreshview).setPullLoadEnable(false)
        requireView().findViewById<XRefreshView>(R.id.xrefreshview).setAutoLoadMore(false)
        requireView().findViewById<XRefreshView>(R.id.xrefreshview).enableReleaseToLoadMore(true)
        requireView().findViewById<XRefreshView>(R.id.xrefreshview).enableRecyclerViewPullUp(true)
        requireView().findViewById<XRefreshView>(R.id.xrefreshview)
                .enablePullUpWhenLoadCompleted(true)
        // Gives the adapter a no-more-data footer.
        reportAdapter?.setCustomLoadMoreView(XhmNoMoreDataFooterView(requireContext()))
        requireView().findViewById<XRefreshView>(R.id.xrefreshview)
                .setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {
                    override fun onRefresh(isPullDown: Boolean) {
                        super.onRefresh(isPullDown)
                        refreshList()
                    }

                    override fun onLoadMore(isSilence: Boolean) {
                        super.onLoadMore(isSilence)
                        // 这里一定要判断当前的currentPage和maxPage之间的关系
                        if (currentPage < totalPage) {
                            // The page is advanced before getData, which reads currentPage, so the
                            // next page is requested; once currentPage reaches totalPage nothing
                            // is requested.
                            currentPage++
                            getData()
                        }
                    }

                })
    }

    /**
     * Four buttons whose indexes 0 to 3 become filterType; the first starts checked, which matches
     * the initial filterType of 0.
     */
    private fun initFilterButtons() {
        val buttons = ArrayList<XhmRadioButton>()
        val button1 = XhmRadioButton.Builder(requireContext())
                .text("全部")
                .background(requireContext().resources
                        .getDrawable(R.drawable.bg_radio_red_gray))
                .textColor(requireContext()
                        .resources
                        .getColorStateList(R.color.color_radio_red_gray))
                .index(0)
                .checked(true)
                .build()
        buttons.add(button1)

        val button2 = XhmRadioButton.Builder(requireContext())
                .text("待审核")
                .background(requireContext().resources
                        .getDrawable(R.drawable.bg_radio_red_gray))
                .textColor(requireContext()
                        .resources
                        .getColorStateList(R.color.color_radio_red_gray))
                .index(1)
                .build()
        buttons.add(button2)

        val button3 = XhmRadioButton.Builder(requireContext())
                .text("已核准")
                .background(requireContext().resources
                        .getDrawable(R.drawable.bg_radio_red_gray))
                .textColor(requireContext()
                        .resources
                        .getColorStateList(R.color.color_radio_red_gray))
                .index(2)
                .build()
        buttons.add(button3)

        val button4 = XhmRadioButton.Builder(requireContext())
                .text("已拒绝")
                .background(requireContext().resources
                        .getDrawable(R.drawable.bg_radio_red_gray))
                .textColor(requireContext()
                        .resources
                        .getColorStateList(R.color.color_radio_red_gray))
                .index(3)
                .build()
        buttons.add(button4)

        requireView().findViewById<NomalyRadioGroup>(R.id.radio)?.addButton(buttons)
        requireView().findViewById<NomalyRadioGroup>(R.id.radio)
                ?.setOnXhmCheckedChangedListener(object :
                        XhmRadioButton.OnXhmCheckedChangedListener {
                    override fun onXhmCheckedChanged(isChecked: Boolean, index: Int) {
                        // Only the newly checked button triggers a reload, not the one that was
                        // unchecked.
                        if (isChecked) {
                            filterType = index
                            refreshList()
                        }
                    }
                })
    }

    /**
     * The given map is ignored, and any load request restarts from page 1.
     */
    override fun loadData(list: Map<String, String>?) {
        refreshList()
    }

    /**
     * Resets paging and clears rows before fetching, so a reload never mixes with old pages;
     * totalPage 0 lets the next response set it again.
     */
    private fun refreshList() {
        totalPage = 0
        currentPage = 1
        list?.clear()
        reportAdapter?.notifyDataSetChanged()
        getData()
    }

    /**
     * Builds the query from shared state: the dates as yyyy-MM-dd depending on type, the page, the
     * status filter and the brand keyword when it is not empty. Type 2 needs mCalendar to be
     * non-null.
     */
    private fun getData() {
        val map = HashMap<String, String>()
        if (type == 1 && startDate != null) map["start_day"] =
                DateTimeUtils.formatDate(startDate!!.timeInMillis, "yyyy-MM-dd")
        if (type == 1 && endDate != null) map["end_day"] =
                DateTimeUtils.formatDate(endDate!!.timeInMillis, "yyyy-MM-dd")
        if (type == 2) map["day"] =
                DateTimeUtils.formatDate(mCalendar!!.timeInMillis, "yyyy-MM-dd")
        map["page"] = currentPage.toString()
        map["status"] = filterType.toString()
        if (StringUtils.stringIsNotEmpty(keyword)) map["brand_name"] = keyword!!
        mvpPresenter?.getReportRecordList(map)
    }

    override fun loadData() {
        refreshList()
    }

    /**
     * Here type is the OPT_ action sent with the request. Action 3 (cancel) removes the row,
     * action 2 (approve) shows a notice whose center button marks the row approved, and action 1
     * (refuse) marks it refused with the reason. Each branch first checks that optPosition lies
     * inside list.
     */
    override fun dataReportStatusChangeCallback(model: BaseBeanRes<Any>, type: Int, reason: String?) {
        if (isOk(model.msg, model.code)) {
            LogUtil.log(TAG, "optPosition = $optPosition")
            if (type == 3) {
                if (optPosition != -1 && optPosition < list?.size ?: 0) {
                    list?.removeAt(optPosition)
                    reportAdapter?.notifyDataSetChanged()
                }
            } else if (type == 2) {
                // For approval only the center button updates the row; the left and right buttons
                // just close the dialog.
                tipDialog = TipDialog(requireContext(), true,
                        object : TipDialog.TipDialogButtonListener {
                            override fun onLeftBtnClicked() {
                                tipDialog?.dismiss()
                            }

                            override fun onRightBtnClicked() {
                                tipDialog?.dismiss()
                            }

                            override fun onCenterBtnClicked() {
                                tipDialog?.dismiss()
                                if (optPosition != -1 && optPosition < list?.size ?: 0) {
                                    // Status 2 shows the row as approved, and the cleared but_list
                                    // hides its action buttons on the next bind.
                                    list?.get(optPosition)?.status = 2
                                    list?.get(optPosition)?.but_list?.clear()
                                    reportAdapter?.notifyItemChanged(optPosition, "123")
                                }
                            }

                        })
                tipDialog?.show()
                tipDialog?.setCanceledOnTouchOutside(false)
                tipDialog?.setCenterButtonVisibility(true)
                tipDialog?.setLeftButtonText("确定")
                tipDialog?.setRightButtonText("取消")
                tipDialog?.setMsg("核查数据10分钟后生效")
                tipDialog?.setMyTitle("审核通过")
            } else if (type == 1) {
                if (optPosition != -1 && optPosition < list?.size ?: 0) {
                    // Status 3 shows the row as refused, and the reason becomes its check_desc,
                    // which the bind shows only for status 3.
                    list?.get(optPosition)?.status = 3
                    list?.get(optPosition)?.but_list?.clear()
                    list?.get(optPosition)?.check_desc = reason ?: ""
                    reportAdapter?.notifyItemChanged(optPosition, "123")
                }
            }
        }
    }

    /**
     * Appends the page to list and then chooses the list or the empty view by the total row count.
     * Paging is decided against totalPage, and stopRefresh runs whether the response succeeded or
     * not.
     */
    override fun getReportRecordListCallback(model: BaseBeanRes<DataReportRecord>) {
        if (isOk(model.msg, model.code)) {
            if (model.data != null) {
                data = model.data
                list?.addAll(model.data!!.list)
                reportAdapter?.notifyDataSetChanged()
                // Sets the shared dates from the range in the response.
                initDatePicker(data?.sec_day?.start_day, data?.sec_day?.end_day)
            }

            if ((list?.size ?: throw KotlinNullPointerException()) > 0) {
                showListView()
            } else {
                hideListView()
            }
            // totalPage is taken only once per refresh. With a pageCount of 3, pages 1 and 2
            // enable further loading and page 3 disables it.
            if (totalPage <= 0) totalPage = model.data?.pageCount ?: 0
            if (currentPage >= totalPage) {
                requireView().findViewById<XRefreshView>(R.id.xrefreshview)
                        .setPullLoadEnable(false)
                requireView().findViewById<XRefreshView>(R.id.xrefreshview)
                        .setAutoLoadMore(false)
                // The last page ends loading with the completed flag, while other pages end it
                // plainly and leave auto-load on.
                requireView().findViewById<XRefreshView>(R.id.xrefreshview)?.stopLoadMore(true)
            } else {
                requireView().findViewById<XRefreshView>(R.id.xrefreshview)
                        .setPullLoadEnable(true)
                requireView().findViewById<XRefreshView>(R.id.xrefreshview)
                        .setAutoLoadMore(true)
                requireView().findViewById<XRefreshView>(R.id.xrefreshview)?.stopLoadMore()
            }
        } else {
            // A failed page stops the load-more animation without changing paging.
            requireView().findViewById<XRefreshView>(R.id.xrefreshview)?.stopLoadMore()
        }
        requireView().findViewById<XRefreshView>(R.id.xrefreshview)?.stopRefresh()
    }

    override fun createPresenter() = DataReportRecordPresenter(this)

    private fun hideListView() {
        requireView().findViewById<XRefreshView>(R.id.xrefreshview)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.empty)?.visibility = View.VISIBLE
    }

    private fun showListView() {
        requireView().findViewById<XRefreshView>(R.id.xrefreshview)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.empty)?.visibility = View.GONE
    }

    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        dismissProgress()
    }

    /**
     * Stops only the refresh animation; the view may be gone by this point, hence the safe call.
     */
    override fun getDataFail(msg: String?) {
        view?.findViewById<XRefreshView>(R.id.xrefreshview)?.stopRefresh()
        msg?.let { toastShow(it) }
    }

    /**
     * position is the adapter position, and type is one of the OPT_ constants.
     */
    interface OnOptButtonClickListener {
        fun onOptButtonClick(position: Int, type: Int)
    }

    companion object {
        /**
         * 拒绝
         */
        const val OPT_REFUSE = 1

        /**
         * 核准
         */
        const val OPT_APPROVED = 2

        /**
         * 取消修改
         */
        const val OPT_CANCEL = 3

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param type Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment DataReportRecordFragment.
         */
        @JvmStatic
        fun newInstance(type: Int, param2: String) =
                DataReportRecordFragment().apply {
                    arguments = Bundle().apply {
                        putInt(ARG_PARAM1, type)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }

    /**
     * Rows come from list. Each row nests a DeviceAdapter, which nests an ItemAdapter per change,
     * which in turn nests an ImageAdapter for changed images.
     */
    inner class ReportRecordAdapter : BaseRecyclerAdapter<ReportRecordAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int,
                                        isItem: Boolean): ViewHolder {
            return ViewHolder(LayoutInflater.from(requireContext())
                    .inflate(R.layout.item_data_report_record_layout, parent, false))
        }

        override fun getAdapterItemCount(): Int {
            return list?.size ?: 0
        }

        override fun getViewHolder(view: View?): ViewHolder {
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder?, position: Int,
                                      isItem: Boolean) {
            // Buttons are hidden first because holders are recycled, and setBtns then shows only
            // those listed in but_list.
            initBtns(holder)
            val brandInfo = list?.get(position)
            val btns = brandInfo?.but_list ?: ArrayList()
            if (!btns.isEmpty()) setBtns(holder, btns)
            holder?.brand?.text = brandInfo?.brand_name ?: ""
            holder?.date?.text = brandInfo?.apply_time ?: ""
            holder?.title?.text = "${brandInfo?.day} 销售手报"
            holder?.reason?.text = brandInfo?.update_desc ?: ""
            // Only refused records (status 3) show the review note.
            if (brandInfo?.status == 3) {
                holder?.audit_desc_rl?.visibility = View.VISIBLE
                holder?.audit_desc?.text = brandInfo.check_desc
            } else {
                holder?.audit_desc_rl?.visibility = View.GONE
            }
            // Statuses 1, 2 and 3 map to pending, approved and refused, the same labels as filters
            // 1 to 3; any other value shows no text.
            holder?.status?.text = when (brandInfo?.status) {
                1 -> "待审核"
                2 -> "已核准"
                3 -> "已拒绝"
                else -> ""
            }
            holder?.status?.setTextColor(
                    Color.parseColor(
                            when (brandInfo?.status) {
                                1 -> "#FFFBA244"
                                3 -> "#FA5F44"
                                else -> "#222222"
                            }
                    )
            )
            setChildRecyclerview(holder, brandInfo)
        }

        private fun initBtns(holder: ViewHolder?) {
            holder?.bottom_layout?.visibility = View.GONE
            holder?.refuse?.visibility = View.GONE
            holder?.approve?.visibility = View.GONE
            holder?.change_cancel?.visibility = View.GONE
        }

        /**
         * Each OPT_ code in but_list reveals its button. The bottom bar appears whenever the list
         * is non-empty, and unknown codes are ignored.
         */
        private fun setBtns(holder: ViewHolder?,
                            btns: List<Int>) {
            holder?.bottom_layout?.visibility = View.VISIBLE
            btns.forEach {
                when (it) {
                    OPT_REFUSE -> holder?.refuse?.visibility = View.VISIBLE
                    OPT_APPROVED -> holder?.approve?.visibility = View.VISIBLE
                    OPT_CANCEL -> holder?.change_cancel?.visibility = View.VISIBLE
                }
            }
        }

        private fun setChildRecyclerview(holder: ViewHolder?,
                                         brandInfo: DataReportRecord.BrandInfo?) {
            // Device names show only for records whose type is 2.
            holder?.recyclerview?.adapter = DeviceAdapter(brandInfo?.device,
                    brandInfo?.type == 2)
        }

        inner class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!),
                View.OnClickListener {
            var bottom_layout: LinearLayout? = null
            var recyclerview: RecyclerView? = null
            var brand: TextView? = null
            var status: TextView? = null
            var title: TextView? = null
            var date: TextView? = null
            var reason: TextView? = null
            var refuse: TextView? = null
            var approve: TextView? = null
            var change_cancel: TextView? = null
            var audit_desc: TextView? = null
            var audit_desc_rl: RelativeLayout? = null
            init {
                bottom_layout = itemView?.findViewById(R.id.bottom_layout)
                recyclerview = itemView?.findViewById(R.id.recyclerview)
                brand = itemView?.findViewById(R.id.brand)
                status = itemView?.findViewById(R.id.status)
                title = itemView?.findViewById(R.id.title)
                date = itemView?.findViewById(R.id.date)
                reason = itemView?.findViewById(R.id.reason)
                refuse = itemView?.findViewById(R.id.refuse)
                approve = itemView?.findViewById(R.id.approve)
                change_cancel = itemView?.findViewById(R.id.change_cancel)
                audit_desc = itemView?.findViewById(R.id.audit_desc)
                audit_desc_rl = itemView?.findViewById(R.id.audit_desc_rl)
                refuse?.setOnClickListener(this)
                approve?.setOnClickListener(this)
                change_cancel?.setOnClickListener(this)
            }

            /**
             * Refuse and approve map by view id, and any other clicked view, which here is the
             * cancel button, maps to OPT_CANCEL. adapterPosition gives the row's position at click
             * time.
             */
            override fun onClick(v: View) {
                onOptClickListener?.onOptButtonClick(adapterPosition,
                        when (v.id) {
                            R.id.refuse -> OPT_REFUSE
                            R.id.approve -> OPT_APPROVED
                            else -> OPT_CANCEL
                        })
            }
        }

        /**
         * One row per device of a record; showDeviceName toggles the name and SN block.
         */
        inner class DeviceAdapter(val deviceList: List<DataReportRecord.BrandInfo.Device>? = ArrayList(),
                                  val showDeviceName: Boolean = false) : RecyclerView.Adapter<DeviceAdapter.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup,
                                            viewType: Int): ViewHolder {
                return ViewHolder(LayoutInflater.from(requireContext())
                        .inflate(R.layout.item_data_report_record_child_layout, parent, false))
            }

            override fun getItemCount(): Int {
                return deviceList?.size ?: 0
            }

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                val device = deviceList?.get(position)
                if (showDeviceName) {
                    holder?.device_name?.text = device?.w_name
                    holder?.device_sn?.text = "设备SN：${device?.w_sn}"
                    holder?.deviceLl?.visibility = View.VISIBLE
                } else {
                    holder?.deviceLl?.visibility = View.GONE
                }
                // Each device row gets its own ItemAdapter over the device's change_list.
                holder?.childRecyclerView?.adapter = ItemAdapter(device?.change_list)
            }

            inner class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
                var childRecyclerView: RecyclerView? = null
                var device_name: TextView? = null
                var device_sn: TextView? = null
                var deviceLl: LinearLayout? = null
                init {
                    childRecyclerView = itemView?.findViewById(R.id.child_recyclerview)
                    device_name = itemView?.findViewById(R.id.device_name)
                    device_sn = itemView?.findViewById(R.id.device_sn)
                    deviceLl = itemView?.findViewById(R.id.deviceLl)
                }
            }

            inner class ItemAdapter(val items: List<DataReportRecord.BrandInfo.Device.ChangeList>? = ArrayList()) : RecyclerView.Adapter<ItemAdapter.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup,
                                                viewType: Int): ViewHolder {
                    return ViewHolder(LayoutInflater.from(requireContext())
                            .inflate(R.layout.item_data_report_record_child_child_layout, parent, false))
                }

                override fun getItemCount(): Int {
                    return items?.size ?: 0
                }

                override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                    val change = items?.get(position)
                    holder?.title?.text = change?.title ?: ""
                    // The value shows "old changed to new" with the new value in red, and only
                    // when both are non-empty.
                    if (StringUtils.stringIsNotEmpty(change?.old)
                            && StringUtils.stringIsNotEmpty(change?.now)) holder?.value?.text =
                            Html.fromHtml("${change?.old} 修改为 <font color='#FA5F44'>${change?.now}</font>")
                    // A change with images replaces that text with an image label and shows the
                    // thumbnails.
                    if (change?.img == null || change.img.isEmpty()) {
                        holder?.imageRl?.visibility = View.GONE
                    } else {
                        holder?.value?.text = "图片修改"
                        holder?.imageRl?.visibility = View.VISIBLE
                        holder?.imageRecyclerView?.adapter = ImageAdapter(change.img)
                    }
                }

                inner class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
                    var imageRecyclerView: RecyclerView? = null
                    var title: TextView? = null
                    var value: TextView? = null
                    var imageRl: LinearLayout? = null
                    init {
                        imageRecyclerView = itemView?.findViewById(R.id.image_recyclerview)
                        title = itemView?.findViewById(R.id.title)
                        value = itemView?.findViewById(R.id.value)
                        imageRl = itemView?.findViewById(R.id.imageRl)
                    }
                }

                inner class ImageAdapter(val imgs: List<String>? = ArrayList()) : RecyclerView.Adapter<ImageAdapter.ViewHolder>() {
                    override fun onCreateViewHolder(parent: ViewGroup,
                                                    viewType: Int): ViewHolder {
                        return ViewHolder(LayoutInflater.from(requireContext())
                                .inflate(R.layout.item_image_data_report_record, parent, false))
                    }

                    override fun getItemCount(): Int {
                        return imgs?.size ?: 0
                    }

                    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                        // SimpleDraweeView loads the URI string through Fresco.
                        holder?.image?.setImageURI(imgs?.get(position))
                    }

                    inner class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
                        var image: SimpleDraweeView? = null
                        init {
                            image = itemView?.findViewById(R.id.image)
                        }
                    }
                }
            }
        }

        /**
         * Set by the fragment in initRecyclerview; the row holders call it from their click
         * handler.
         */
        var onOptClickListener: OnOptButtonClickListener? = null
    }
}
