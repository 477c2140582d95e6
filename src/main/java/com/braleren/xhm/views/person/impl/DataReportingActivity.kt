/*
 * Hosts the sales-data reporting screen: a tab strip drives a pager of data-loading fragments, and
 * date, status and keyword filters make the visible fragment reload. ConstantXhm.isGuide() picks
 * between two layouts: two tabs with a start/end date range, or three tabs with a single operation
 * date and a report-status picker. Each filter change writes the shared companion-object fields
 * first and then calls loadData() on the fragment at currentPageIndex, so the fields must be set
 * before that call. onCreate resets those fields, sets the default date to yesterday, and then
 * builds the bar, the tabs and the date controls, in that order.
 */
package com.braleren.xhm.views.person.impl

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Trace
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView

import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.braleren.xhm.R
import com.braleren.xhm.adapter.PageAdapter
import com.braleren.xhm.bean.DataCollectInfo
import com.braleren.xhm.bean.DataExamineStatus
import com.braleren.xhm.bean.TitleTabBean
import com.braleren.xhm.interfaces.DataLoadStatus
import com.braleren.xhm.interfaces.OnDataLoadListener
import com.braleren.xhm.interfaces.OnDateSelectListener
import com.braleren.xhm.utils.ConstantXhm
import com.braleren.xhm.utils.DateTimeUtils
import com.braleren.xhm.utils.DensityUtil
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.utils.NumberUtils
import com.braleren.xhm.views.BaseActivity
import com.braleren.xhm.views.DataLoadFragment
import com.braleren.xhm.widget.DatePicker
import com.braleren.xhm.widget.NoEmojiEditText
import com.braleren.xhm.widget.RTextView
import com.braleren.xhm.widget.StickyViewPager
import com.braleren.xhm.widget.TopNaviBar
import com.braleren.xhm.widget.wheelpicker.DataPicker
import com.braleren.xhm.widget.wheelpicker.OnDataPickListener
import com.braleren.xhm.widget.wheelpicker.PickOption

import java.util.ArrayList
import java.util.Calendar

class DataReportingActivity : BaseActivity(), View.OnClickListener, OnDateSelectListener, OnDataLoadListener<Any?>, DataCollectFragment.OnReportItemClickListener {
    /**
     * PageAdapter
     */
    private var viewPagerAdapter: PageAdapter? = null
    /**
     * Pages in tab order: the index into this list is the same as the pager position and the tab
     * position, and currentPageIndex indexes it.
     */
    private val fragments = ArrayList<DataLoadFragment<*>>()

    val titlesList = ArrayList<CustomTabEntity>()


    /**
     * 日期选择dialog
     */
    private var datePicker: DatePicker? = null
    private var dateType: Int = 0//1 起始时间，2 结束时间

    private var viewType = ViewType.INPUT
    /**
     * Position of the fragment that is marked foreground and receives every loadData() call from
     * the filters.
     */
    private var currentPageIndex = 0

    private var operation_date_ll: LinearLayout? = null

    /**
     * Filter state lives here, not on the instance, so it outlives any single activity; init()
     * must reset it or a new screen would start with the previous screen's filters.
     */
    companion object {
        /**
         * Operation date being queried; onDaySelected and the report-click callbacks change this
         * instance in place rather than replacing it.
         */
        var mCalendar: Calendar = Calendar.getInstance()

        /**
         * Trimmed search text, rewritten on every edit; it stays null until the user types.
         */
        var keyword: String? = null

        /**
         * 0 means no status filter; it is kept equal to selectedDataExamineStatus.key wherever
         * either one is assigned.
         */
        var status = 0;//1 未报 2 已报

        /**
         * Null means no bound has been chosen yet, and the date dialogs then fall back to
         * mCalendar, minDate or maxDate.
         */
        var startDate: Calendar? = null
        var endDate: Calendar? = null

        var selectedDataExamineStatus: DataExamineStatus = DataExamineStatus(0, "全部")
    }

    /**
     * Puts every companion field back to its default, including a fresh mCalendar, before any view
     * reads them.
     */
    private fun init() {
        startDate = null
        endDate = null
        mCalendar = Calendar.getInstance()
        keyword = null
        status = 0
        selectedDataExamineStatus = DataExamineStatus(0, "全部")
    }

    /**
     * The order matters: init() must come before initUI(), which shows selectedDataExamineStatus,
     * and mCalendar must hold yesterday before initDatePicker() formats it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_data_reporting)
        Trace.beginSection("data_reporting_activity")
        init()
        /**默认时间设置昨天*/
        val default = Calendar.getInstance()
        // Calendar carries the day across a month boundary, so on the first of a month the default
        // becomes the last day of the previous month.
        default.add(Calendar.DATE, -1)
        mCalendar = default
        initTopNaviBar()
        initUI()
        initDatePicker()
        Trace.endSection()
    }

    private fun isGuide(): Boolean {
        return ConstantXhm.isGuide()
    }

    /**
     * Relies on initUI() having already set operation_date_ll. Guide mode wires only the range
     * fields; the other mode shows the single-date row, prefilled with mCalendar as yyyy-MM-dd.
     */
    private fun initDatePicker() {
        if (isGuide()) {
            findViewById<RTextView>(R.id.date_start).setOnClickListener(this)
            findViewById<RTextView>(R.id.date_end).setOnClickListener(this)
        } else {
            operation_date_ll?.visibility = VISIBLE
            findViewById<RTextView>(R.id.operation_date)
                    ?.setText(DateTimeUtils.formatDate(mCalendar!!.timeInMillis, "yyyy-MM-dd"))
            findViewById<RTextView>(R.id.operation_date).setOnClickListener(this)
        }
    }

    private fun initUI() {


        operation_date_ll=findViewById<LinearLayout>(R.id.operation_date_ll)
        findViewById<RTextView>(R.id.tv_status).setOnClickListener(this)
        findViewById<RTextView>(R.id.tv_status)
                ?.setText(selectedDataExamineStatus.value)
        // The two branches build different tab sets. Fragment order must match the titles, because
        // the page-selection code uses hard-coded positions.
        if (isGuide()) {
            titlesList.add(TitleTabBean("销售提报"))
            titlesList.add(TitleTabBean("修改记录"))
            operation_date_ll?.visibility = GONE
            val dataReportingFragment :DataReportingFragment = DataReportingFragment.newInstance(0, "")
            // Only this fragment registers the activity as its load listener, and onDataLoad does
            // nothing with the callbacks.
            dataReportingFragment.addDataLoadListener(this)
            fragments.add(dataReportingFragment)
            fragments.add(DataReportRecordFragment.newInstance(1, ""))
        } else {
            titlesList.add(TitleTabBean("数据核查"))
            titlesList.add(TitleTabBean("数据汇总"))
            titlesList.add(TitleTabBean("手报修改审核"))
            fragments.add(DataReportOverviewFragment())
            val dataCollectFragment = DataCollectFragment();
            dataCollectFragment.setReportClickListener(this)
            fragments.add(dataCollectFragment)
            fragments.add(DataReportRecordFragment.newInstance(2, ""))
        }

        viewPagerAdapter = PageAdapter(supportFragmentManager, this, fragments,null)
        findViewById<StickyViewPager>(R.id.viewpager)?.scrollable = false
        findViewById<StickyViewPager>(R.id.viewpager)?.staticChange = true
        findViewById<StickyViewPager>(R.id.viewpager)?.setAdapter(viewPagerAdapter)
        findViewById<CommonTabLayout>(R.id.tab2).setTabData(titlesList)
        // Selecting a tab only moves the pager; the foreground flag and loading are handled by the
        // page-change listener.
        findViewById<CommonTabLayout>(R.id.tab2).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                findViewById<StickyViewPager>(R.id.viewpager).currentItem = position
            }

            override fun onTabReselect(position: Int) {

            }
        })
        findViewById<StickyViewPager>(R.id.viewpager)?.setOffscreenPageLimit(0)
        findViewById<StickyViewPager>(R.id.viewpager)?.setCurrentItem(currentPageIndex)
        // The page-change listener is added only after the first item is set, so onPageSelected
        // never fires for it and page 0 must be marked foreground here.
        fragments[currentPageIndex].setForground(true)
        findViewById<StickyViewPager>(R.id.viewpager)?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Moves the foreground flag from the old page to the new one and then reloads it with
            // the current filters. In the three-tab layout, position 1 hides the date row,
            // position 0 shows the date and the status picker, and position 2 shows the date but
            // hides the status.
            override fun onPageSelected(position: Int) {
                if (currentPageIndex != -1) {
                    fragments[currentPageIndex].setForground(false)
                }
                currentPageIndex = position
                fragments[currentPageIndex].setForground(true)
                fragments[currentPageIndex].loadData()
                if(isGuide()) {
                    operation_date_ll?.visibility = GONE
                }else{
                   if(position== 1){
                       operation_date_ll?.visibility = GONE
                    }else{
                       operation_date_ll?.visibility = VISIBLE
                       if(position== 0){
                           findViewById<RTextView>(R.id.tv_status)?.visibility = VISIBLE
                       }else{
                           findViewById<RTextView>(R.id.tv_status)?.visibility = GONE
                       }
                    }
                }
            }
        })
        // The search action only reloads the current page; the keyword itself is already stored by
        // the text watcher below. Returning true consumes every editor action, not just search.
        findViewById<NoEmojiEditText>(R.id.search)?.setOnEditorActionListener(object : TextView.OnEditorActionListener {

            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                LogUtil.log(TAG, "setOnEditorActionListener")
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    LogUtil.log(TAG, "setOnEditorActionListener search")

                    fragments[currentPageIndex].loadData()
                }
                return true
            }
        })
        findViewById<NoEmojiEditText>(R.id.search)
                ?.addTextChangedListener(object : TextWatcher {
                    // Reads the view text rather than the Editable argument, trimming it so that
                    // surrounding spaces never reach the query.
                    override fun afterTextChanged(s: Editable?) {
                        keyword = findViewById<NoEmojiEditText>(R.id.search)
                                .text
                                .toString()
                                .trim()
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    }

                })
    }


    /**
     * Status choices, rebuilt with keys 0, 1 and 2 on each click so repeated opens never duplicate
     * entries.
     */
    var dataExamineStatusList:MutableList<DataExamineStatus> = mutableListOf()
    /**
     * 获取pickDefaultOptionBuilder
     * @param context 上下文
     * @return     pickOptionBuilder
     */
    private fun getPickDefaultOptionBuilder(context: Context): PickOption.Builder {
        val pickDefaultOptionBuilder = PickOption.getPickDefaultOptionBuilder(context)
        //设置取消按钮文字颜色
                .setLeftTitleColor(resources.getColor(R.color.color_646464))
        //设置确定按钮文字颜色
                .setRightTitleColor(resources.getColor(R.color.color_FA6147))
        //设置中间文字颜色
                .setMiddleTitleColor(-0xcccccd)
        //设置上部titleBar背景色
                .setTitleBackground(resources.getColor(R.color.white))
                .setLeftTitleText("取消")
                .setRightTitleText("确定")
        return pickDefaultOptionBuilder
    }

    @SuppressLint("ResourceType")
    override fun onClick(v: View) {
        when (v.id) {
            R.id.date_start -> {
                dateType = 1
                // The start date dialog is capped by the chosen end date, if there is one, so the
                // start can never be picked after the end.
                showDateDialog(startDate ?: mCalendar, minDate, endDate ?: maxDate)
            }
            R.id.date_end -> {
                dateType = 2
                // The mirror case: the end date dialog's lower bound is the chosen start date,
                // falling back to minDate.
                showDateDialog(endDate ?: mCalendar, startDate ?: minDate, maxDate)
            }
            R.id.operation_date -> {
                // dateType is not set here, because onDaySelected ignores it outside guide mode.
                showDateDialog(mCalendar, minDate, maxDate)
            }
            R.id.tv_status -> {
                dataExamineStatusList.clear()
                dataExamineStatusList.add( DataExamineStatus(0,"全部"))
                dataExamineStatusList.add( DataExamineStatus(1,"未报"))
                dataExamineStatusList.add( DataExamineStatus(2,"已报"))
                val pickDefaultOptionBuilder = getPickDefaultOptionBuilder(this)
                val option: PickOption?  = pickDefaultOptionBuilder?.build()
                DataPicker.pickData(this, selectedDataExamineStatus, dataExamineStatusList, option, object : OnDataPickListener<DataExamineStatus> {


                    override fun onDataPicked(position: Int, text: String?, item: DataExamineStatus?) {
                        // The non-null assertion throws if the picker reports no item. The key
                        // becomes the status filter before the current page reloads.
                        selectedDataExamineStatus = item!!;
                        status = item.key
                        findViewById<RTextView>(R.id.tv_status)
                                ?.setText(text)
                        fragments[currentPageIndex].loadData()
                    }
                })
            }
        }
    }


    /**
     * Builds a new dialog on every call and keeps it in datePicker, so that onDaySelected can
     * dismiss it once a valid day is chosen.
     */
    private fun showDateDialog(calendar: Calendar, minCalendar: Calendar, maxCalendar: Calendar) {
        Log.e("-------", calendar[Calendar.YEAR].toString() + "-" + calendar[Calendar.MONTH].toString() + "-" + calendar[Calendar.DAY_OF_MONTH].toString())
        Log.e("-------min", minCalendar[Calendar.YEAR].toString() + "-" + minCalendar[Calendar.MONTH].toString() + "-" + minCalendar[Calendar.DAY_OF_MONTH].toString())
        Log.e("-------max", maxCalendar[Calendar.YEAR].toString() + "-" + maxCalendar[Calendar.MONTH].toString() + "-" + maxCalendar[Calendar.DAY_OF_MONTH].toString())
        datePicker = DatePicker(this, calendar, minCalendar, maxCalendar).apply {
            onDateSelectListener = this@DataReportingActivity
            show()
        }
    }

    /**
     * 得到minDate
     */
    private val minDate: Calendar
        get() {
            // Earliest day a dialog allows: 24 months back, snapped to the first of that month, so
            // mid-month of any year gives the 1st of the same month two years earlier.
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.MONTH, -24)
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            return calendar
        }

    private val maxDate: Calendar
        get() {
            val yestoday = Calendar.getInstance()
            yestoday.add(Calendar.DAY_OF_MONTH, 0)
            val lastDayOfMonth = Calendar.getInstance()
            // The value returned is a fresh current time, so dialogs are bounded by today; picking
            // today is then rejected in onDaySelected.
            return lastDayOfMonth
        }


    /**
     * The month argument is 1-based, which is why it is compared with Calendar.MONTH + 1 and
     * stored as month - 1. Choosing today shows a toast and returns early, leaving the dialog
     * open.
     */
    override fun onDaySelected(year: Int, month: Int, day: Int) {
        val today = Calendar.getInstance()
        Log.e("-------", today[Calendar.YEAR].toString() + "-" + today[Calendar.MONTH].toString() + "-" + today[Calendar.DAY_OF_MONTH].toString())
        if (today[Calendar.YEAR] == year && today[Calendar.MONTH] + 1 == month && today[Calendar.DAY_OF_MONTH] == day) {
            toastShow(R.string.not_supported_search_current_day_data)
            return
        }
        datePicker?.dismiss()
        // Display text is year-month-day, with the month and day each passed through
        // NumberUtils.addZeroToNum; it is used only for the text fields.
        val date = year.toString() + "-" + NumberUtils.addZeroToNum(month) + "-" + NumberUtils.addZeroToNum(day)

        // mCalendar takes the chosen day in both modes, even when only a range bound was being
        // picked.
        mCalendar?.set(Calendar.YEAR, year)
        mCalendar?.set(Calendar.MONTH, month - 1)
        mCalendar?.set(Calendar.DAY_OF_MONTH, day)
        // In guide mode, dateType decides which bound is replaced, each with a fresh Calendar, and
        // nothing reloads. The other mode reloads the current page at once.
        if(isGuide()) {
            when (dateType) {
                1 -> {
                    startDate = Calendar.getInstance()
                    startDate?.set(Calendar.YEAR, year)
                    startDate?.set(Calendar.MONTH, month - 1)
                    startDate?.set(Calendar.DAY_OF_MONTH, day)
                    findViewById<RTextView>(R.id.date_start)
                            ?.setText(date)
                }
                2 -> {
                    findViewById<RTextView>(R.id.date_end)
                            ?.setText(date)
                    endDate = Calendar.getInstance()
                    endDate?.set(Calendar.YEAR, year)
                    endDate?.set(Calendar.MONTH, month - 1)
                    endDate?.set(Calendar.DAY_OF_MONTH, day)
                }
            }
        } else {
            findViewById<RTextView>(R.id.operation_date)
                    ?.setText(date)
            fragments[currentPageIndex].loadData()
        }


    }

    override fun statusBarColor(): Int {
        return R.color.white
    }

    override fun onDataLoad(status: DataLoadStatus, data: Any?) {

    }

    private fun initTopNaviBar() {
        //设置标题
        findViewById<TopNaviBar>(R.id.topbar).setNaviTitle("销售数据提报")
        //设置返回按钮图片
        findViewById<TopNaviBar>(R.id.topbar).setLeftBtnImage(R.mipmap.back)
        findViewById<TopNaviBar>(R.id.topbar).setMyBackground(R.color.white)
        // Left button behaves like system back; the right button has no action.
        findViewById<TopNaviBar>(R.id.topbar).setNaviOnClickedListener(object : TopNaviBar.NaviBarClickedListener {
            override fun onClickedLeftBtn() {
                onBackPressed()
            }

            override fun onClickedRightBtn() {

            }
        })
    }

    /**
     * Expects day as three numeric parts split on '-'. A null day throws at the assertion, and
     * fewer parts or non-numbers throw while parsing. It sets the date and the status 2 filter,
     * then switches to page 0; the reload comes from onPageSelected, so the filters must be
     * written before the switch.
     */
    override fun onReportedClick(data: DataCollectInfo.DataCollectInfoBean?) {

        val day = data?.day
        val split = day!!.split("-")
        mCalendar?.set(Calendar.YEAR, split[0].toInt())
        mCalendar?.set(Calendar.MONTH, split[1].toInt() - 1)
        mCalendar?.set(Calendar.DAY_OF_MONTH, split[2].toInt())
        findViewById<RTextView>(R.id.operation_date)
                ?.setText(data?.day)
        findViewById<RTextView>(R.id.tv_status)
                ?.setText("已报")
        status = 2

        selectedDataExamineStatus = DataExamineStatus(2,"已报")
        // Both the pager and the tab strip are moved, because the tab listener only syncs tab to
        // pager and the tab indicator would otherwise stay on the old tab.
        findViewById<StickyViewPager>(R.id.viewpager).setCurrentItem(0, true)
        findViewById<CommonTabLayout>(R.id.tab2).setCurrentTab(0)
    }

    /**
     * Same flow as onReportedClick, but it filters on status 1.
     */
    override fun onNotReportClick(data: DataCollectInfo.DataCollectInfoBean?) {
        val day = data?.day
        val split = day!!.split("-")
        mCalendar?.set(Calendar.YEAR, split[0].toInt())
        mCalendar?.set(Calendar.MONTH, split[1].toInt() - 1)
        mCalendar?.set(Calendar.DAY_OF_MONTH, split[2].toInt())
        findViewById<RTextView>(R.id.operation_date)
                ?.setText(data?.day)
        findViewById<RTextView>(R.id.tv_status)
                ?.setText("未报")
        status = 1
        selectedDataExamineStatus = DataExamineStatus(1,"未报")
        findViewById<StickyViewPager>(R.id.viewpager).setCurrentItem(0, true)
        findViewById<CommonTabLayout>(R.id.tab2).setCurrentTab(0)
    }


    /**
     * Runs after layout via post. It reaches TabLayout's private mTabStrip by reflection, then
     * reads each tab's inner view through the field named fieldName. Each tab loses its padding
     * and is sized to that view's unconstrained measured width, with 10dp on each side. Any
     * reflection or cast failure is caught and printed, leaving the tabs unchanged from that point
     * on.
     */
    fun TabLayout.setTabWidthBy(fieldName: String) {
        post(Runnable {
            try {
                //拿到tabLayout的mTabStrip属性
                val mTabStripField = this@setTabWidthBy.javaClass.getDeclaredField("mTabStrip")
                mTabStripField.isAccessible = true

                val mTabStrip = mTabStripField.get(this@setTabWidthBy) as LinearLayout
                val dp10 = DensityUtil.dip2px(this@setTabWidthBy.context, 10F)

                //tab的count(数量)
                val childCount = mTabStrip.childCount
                for (i in 0 until childCount) {
                    //获得每一个tab
                    val tabView = mTabStrip.getChildAt(i)

                    //通过反射按字段名拿到tab内的view
                    val textViewField = tabView.javaClass.getDeclaredField(fieldName)
                    //解除封装限制
                    textViewField.isAccessible = true
                    val textView = textViewField.get(tabView) as View
                    tabView.setPadding(0, 0, 0, 0)
                    //tab宽度设为内容宽度，左右各留10dp间距
                    textView.measure(0, 0)
                    val width = textView.measuredWidth

                    (tabView.layoutParams as LinearLayout.LayoutParams).also {
                        it.width = width
                        it.leftMargin = dp10
                        it.rightMargin = dp10
                        tabView.layoutParams = it
                    }

                    tabView.invalidate()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }
}
