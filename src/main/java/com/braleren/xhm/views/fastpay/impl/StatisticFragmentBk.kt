/*
 * Shows a statistics screen with three fixed tabs: one FastOrderFragment page and two
 * BusinessStatisticsFragment pages. The header collapses, and its offsets from both AppBarLayout
 * and TabBehavior go to the order fragment and gate pager swiping. A DatePickerView is embedded in
 * a frame that becomes visible when the date radio is checked. EventBus stays registered from
 * onCreate to onDestroy: a ClickEvent opens order search and a DataSynEvent sets header scrolling.
 * It also acts as DatePickerController for a horizontal month list built from monthList.
 */
package com.braleren.xhm.views.fastpay.impl

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v7.widget.PagerSnapHelper
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AbsListView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.braleren.xhm.R
import com.braleren.xhm.adapter.PageAdapter
import com.braleren.xhm.bean.BusinessStoreBrandRes
import com.braleren.xhm.bean.DataSynEvent
import com.braleren.xhm.bean.FpayShopCartListRes
import com.braleren.xhm.bean.FpayStoreListRes
import com.braleren.xhm.bean.ShopCartSampleRes
import com.braleren.xhm.bean.StaffStoreRes
import com.braleren.xhm.bean.event.ClickEvent
import com.braleren.xhm.mvp.MvpFragment
import com.braleren.xhm.presenter.StatisticPresenter
import com.braleren.xhm.utils.CommonUtils
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.views.DataLoadFragment
import com.braleren.xhm.views.fastpay.IStatisticView
import com.braleren.xhm.widget.MyLinearLayoutManager
import com.braleren.xhm.widget.StickyViewPager
import com.braleren.xhm.widget.nested.OnOffsetChangedListener
import com.braleren.xhm.widget.nested.behavior.statistics.ContentBehavior
import com.braleren.xhm.widget.nested.behavior.statistics.TabBehavior
import com.wdullaer.materialdatetimepicker.Utils
import com.wdullaer.materialdatetimepicker.date.DatePickerController
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.date.DatePickerFragment
import com.wdullaer.materialdatetimepicker.date.DatePickerView
import com.wdullaer.materialdatetimepicker.date.DateRangeLimiter
import com.wdullaer.materialdatetimepicker.date.DefaultDateRangeLimiter
import com.wdullaer.materialdatetimepicker.date.MonthAdapter
import com.wdullaer.materialdatetimepicker.date.MonthView
import com.wdullaer.materialdatetimepicker.date.SimpleMonthView

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * Extends MvpFragment directly, and is both click listener and date controller for its own picker
 * views.
 */
class StatisticFragmentBk : MvpFragment<StatisticPresenter>(), IStatisticView, View.OnClickListener, DatePickerController, DatePickerFragment.OnDateSetListener {


    override fun getGoodsCountCallback(model: ShopCartSampleRes) {
        TODO("not implemented")
    }

    override fun addGoodsToShopCartCallback(model: FpayShopCartListRes) {
        TODO("not implemented")
    }

    override fun getShopFloorBrandListCallback(model: FpayStoreListRes) {
        TODO("not implemented")
    }

    override fun getBrandStrListCallbacks(model: Map<String, Any>) {
        TODO("not implemented")
    }

    override fun getStaffStoreCallbacks(staffStoreBeanList: List<StaffStoreRes.StaffStoreBean>?, code: String, msg: String?) {
        TODO("not implemented")
    }

    override fun getBusinessStoreCallbacks(model: BusinessStoreBrandRes) {
        TODO("not implemented")
    }

    override fun getDateListCallbacks(map: HashMap<String, Any>) {
        TODO("not implemented")
    }

    override fun showLoading() {
        TODO("not implemented")
    }

    override fun hideLoading() {
        TODO("not implemented")
    }

    override fun getDataFail(msg: String?) {
        TODO("not implemented")
    }

    override fun createPresenter(): StatisticPresenter = StatisticPresenter(this)

    private var param1: String? = null
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }

        // Registration spans onCreate to onDestroy, so events are handled even while the fragment
        // is paused.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private var titles: Array<String>? = null
    private val fragments = ArrayList<DataLoadFragment<*>>()
    private var viewPagerAdapter: PageAdapter? = null
    private var currentPageIndex: Int = 0

    private var mTablayout: TabLayout? = null
    private var appBarLayout: AppBarLayout? = null
    private var viewPagerFixed: StickyViewPager? = null

    private var fastOrderFragment: FastOrderFragment? = null

    private var topbar: LinearLayout? = null
    private var brandWhiteLayout: LinearLayout? = null
    private var brandBlackLayout: LinearLayout? = null
    private var brand: TextView? = null
    private var store: TextView? = null
    private var tvNavLeft: TextView? = null
    private var floor: TextView? = null
    private var searchView: ImageView? = null

    private var radioGroup: RadioGroup? = null
    private var radioLatest2Days: RadioButton? = null
    private var radioDate: RadioButton? = null
    private var pickerLayout: FrameLayout? = null
    private var content: FrameLayout? = null
    private var pickerView: DatePickerView? = null

    /**
     * Any ClickEvent opens the order search screen; the event's content is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickEvent(event: ClickEvent) {
        toSearch()
    }

    /**
     * A type_id of 1 locks header scrolling; any other value unlocks it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    fun onDataChangeEvent(event: DataSynEvent) {
        tabBehavior?.setCanScroll(event.type_id != 1)
    }

    /**
     * initUI dereferences mTablayout with !!, so the layout must contain tabLayout, and the
     * lookups must come first.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_statistic_back, container, false)

        mTablayout = view.findViewById(R.id.tabLayout)
        appBarLayout = view.findViewById(R.id.appBarLayout)
        viewPagerFixed = view.findViewById(R.id.view_pager_fixed)

        topbar = view.findViewById(R.id.linear_topbar)
        brandWhiteLayout = view.findViewById(R.id.brand_white_layout)
        brandBlackLayout = view.findViewById(R.id.brand_black_layout)
        tvNavLeft = view.findViewById(R.id.tvNavLeft)
        brand = view.findViewById(R.id.brand)
        store = view.findViewById(R.id.store)
        floor = view.findViewById(R.id.floor)
        searchView = view.findViewById(R.id.search_view)


        radioGroup = view.findViewById(R.id.date_rg)
        radioLatest2Days = view.findViewById(R.id.latest_2days)
        radioDate = view.findViewById(R.id.date)
        pickerLayout = view.findViewById(R.id.picker_layout)
        content = view.findViewById(R.id.date_picker)

        datePickerRecyclerView = view.findViewById(R.id.date_picker_recyclerview)

        initUI()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    private var pickerAdapter: DatePickerAdapter? = null
    private var pickerController: DatePickerController? = null
    private var datePickerRecyclerView: RecyclerView? = null

    private val mDefaultLimiter : DefaultDateRangeLimiter = DefaultDateRangeLimiter()
    private var mDateRangeLimiter: DateRangeLimiter = mDefaultLimiter
    private var mLocale: Locale = Locale.getDefault()
    /**
     * Trimmed to midnight so it holds only the picked day.
     */
    private var mCalendar: Calendar = Calendar.getInstance(timeZone)
            .run(Utils::trimToMidnight)

    private var mWeekStart: Int = mCalendar.firstDayOfWeek
    private var monthList: ArrayList<MonthAdapter.CalendarDay>? = ArrayList()
    private var mSelectedDay: MonthAdapter.CalendarDay? = MonthAdapter.CalendarDay(timeZone)
    private val MONTHS_LIMIT = 5

    /**
     * Adds day 1 of each of the five months before the end date, oldest first, then mSelectedDay
     * (the end date itself) as the sixth entry. The last item is therefore the current month with
     * its day selected.
     */
    private fun initDateList() {
        val currentDate = endDate
        mSelectedDay = MonthAdapter.CalendarDay(currentDate, timeZone)

        for (i in MONTHS_LIMIT downTo 1) {
            val date = endDate
            date.add(Calendar.MONTH, -i)
            date.set(Calendar.DAY_OF_MONTH, 1)
            monthList?.add(MonthAdapter.CalendarDay(date, timeZone))
        }

        monthList?.add(mSelectedDay!!)

        pickerAdapter?.notifyDataSetChanged()
    }

    /**
     * Titles and fragments are index-aligned; the two last pages use the same fragment class.
     */
    private fun initUI() {
        titles = arrayOf("我的概况", "楼层数据", "楼层榜单")

        mTablayout?.tabMode = TabLayout.MODE_FIXED

        fastOrderFragment = FastOrderFragment.newInstance("", "")
        fragments.add(fastOrderFragment!!)
        fragments.add(BusinessStatisticsFragment.newInstance("", ""))
        fragments.add(BusinessStatisticsFragment.newInstance("", ""))

        viewPagerAdapter = PageAdapter(childFragmentManager, context, fragments, titles)
        viewPagerFixed?.adapter = viewPagerAdapter
        mTablayout?.setupWithViewPager(viewPagerFixed)
        for (i in 0 until mTablayout!!.tabCount) {
            mTablayout!!.getTabAt(i)?.customView = viewPagerAdapter!!.getTabView(i)
        }

        viewPagerFixed?.offscreenPageLimit = 0
        val tabAt = mTablayout?.getTabAt(currentPageIndex)
        tabAt!!.customView!!.isSelected = true
        viewPagerFixed?.currentItem = currentPageIndex
        viewPagerFixed?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
            }
        })

        CommonUtils.setTabIndicatorWidth(context, mTablayout, 0, 0, 0)

        mTablayout?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (appBarHeight <= 0) appBarHeight = mTablayout?.measuredHeight ?: 0
            }
        })

        // Swiping is allowed only while the collapse is below the tab height. With appBarHeight
        // 120, an offset of -120 gives abs 120: swiping stops and onReachTop(120) fires. An offset
        // of 0 fires onReachBottom(0).
        appBarLayout?.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                val abs = Math.abs(verticalOffset)
                enableVpScrollable(abs < appBarHeight)
                fastOrderFragment?.onHeaderScroll(abs)
                if (appBarHeight == abs) {
                    fastOrderFragment?.onReachTop(abs)
                } else if (abs == 0) {
                    fastOrderFragment?.onReachBottom(0)
                }

            }
        })

        searchHeight = (context?.resources?.getDimensionPixelSize(R.dimen.fpay_search_height)).let {
            it ?: 0
        }

        // This listener forwards to the same order fragment as the AppBarLayout listener, so both
        // offset sources reach it.
        tabBehavior = (mTablayout?.layoutParams as CoordinatorLayout.LayoutParams).behavior as TabBehavior
        tabBehavior?.canScroll = false
        tabBehavior?.setOnOffsetChangedListener(object : OnOffsetChangedListener {
            override fun onReachTop(offset: Int) {
                fastOrderFragment?.onReachTop(offset)
            }

            override fun onReachBottom(offset: Int) {
                maxOffset = offset
                fastOrderFragment?.onReachBottom(offset)
            }

            override fun onOffsetChanged(verticalOffset: Int) {
                enableVpScrollable(verticalOffset > 0)
                fastOrderFragment?.onHeaderScroll(verticalOffset)
            }
        })

        contentBehavior = (viewPagerFixed?.layoutParams as CoordinatorLayout.LayoutParams).behavior as ContentBehavior?

        // consume touches so they don't fall through to the views below
        topbar?.setOnTouchListener { _, _ -> true }
        pickerLayout?.setOnTouchListener { _, _ -> true }

        brandWhiteLayout?.setOnClickListener(this)
        brandBlackLayout?.setOnClickListener(this)
        searchView?.setOnClickListener(this)

        // The date radio shows the picker frame, and the other choice removes it with GONE.
        radioGroup?.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                if (checkedId == R.id.date) {
                    pickerLayout?.visibility = View.VISIBLE

                } else {
                    pickerLayout?.visibility = View.GONE
                }
            }
        })

        val calendar = Calendar.getInstance()
        // The picker fragment starts at today's date.
        dpf = DatePickerFragment.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))

        dpf?.autoDismiss(true)

        // Date selections from this view go to an empty listener.
        pickerView = DatePickerView(context!!, DatePickerView.OnDateSetListener { _, _, _, _ -> })
        pickerView?.autoDismiss(true)
        content?.apply {
            addView(pickerView)
        }
    }

    override fun onDateSet(view: DatePickerFragment?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        LogUtil.log("year = $year，monthOfYear = $monthOfYear，dayOfMonth = $dayOfMonth")

    }

    override fun onClick(v: View) {
        when (v.id) {
            // The white brand area expands the header back; the search icon opens order search.
            R.id.brand_white_layout -> restore()
            R.id.brand_black_layout -> {

            }
            R.id.search_view -> {
                toSearch()
            }
        }
    }

    private fun toSearch() {
        val intent = Intent(context, FpayOrderSearchActivity::class.java)
        startActivity(intent)
    }

    /**
     * Same steps as the other fragment's restore: manual layout, TabBehavior reset, swipe enabled,
     * order layout restored.
     */
    private fun restore() {
        contentBehavior?.setManualLayout(true)
        tabBehavior?.restore()
        enableVpScrollable(true)
        fastOrderFragment?.restoreLayout()
    }

    private fun enableVpScrollable(scrollable: Boolean) {
        viewPagerFixed?.setScrollable(scrollable)
    }

    /**
     * Horizontal list snapping one month per page. findTargetSnapPosition stores the snap target
     * in selectedPosition, which onDayOfMonthSelected uses to pick the monthList entry to update.
     */
    private fun initDatePicker() {
        datePickerRecyclerView?.hasFixedSize()

        //创建布局管理
        val layoutManager = MyLinearLayoutManager(context)
        //设置为横向布局
        layoutManager.orientation = RecyclerView.HORIZONTAL
        //设置布局管理器
        datePickerRecyclerView?.layoutManager = layoutManager

        pickerAdapter = DatePickerAdapter()
        datePickerRecyclerView?.adapter = pickerAdapter

        val snapHelper: PagerSnapHelper = object : PagerSnapHelper() {
            override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
                val p = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
                LogUtil.log(TAG, "position = $p")
                selectedPosition = p
                return p
            }

            override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
                val snapView: View? = super.findSnapView(layoutManager)
                return snapView
            }
        }

        snapHelper.attachToRecyclerView(datePickerRecyclerView)
    }

    private var mTimezone: TimeZone? = null
    private var selectedPosition: Int = 0

    /**
     * Updates the monthList entry at the last snapped position and refreshes the adapter.
     */
    override fun onDayOfMonthSelected(year: Int, month: Int, day: Int) {
        mCalendar[Calendar.YEAR] = year
        mCalendar[Calendar.MONTH] = month
        mCalendar[Calendar.DAY_OF_MONTH] = day
        mSelectedDay = selectedDay

        monthList?.get(selectedPosition)?.set(mSelectedDay)
        LogUtil.log(TAG, "year = $year，month = $month，day = $day，mSelectedDay = $mSelectedDay")

        pickerAdapter?.notifyDataSetChanged()
    }

    /**
     * Gets the day that the popup should be initialized to
     * @return a CalendarDay with the year, month, and day to set the popup to
     */
    override fun getSelectedDay(): MonthAdapter.CalendarDay {
        return MonthAdapter.CalendarDay(mCalendar, timeZone)
    }

    override fun getAccentColor(): Int {
        return Color.parseColor("#fb664c")
    }

    override fun isHighlighted(year: Int, month: Int, day: Int): Boolean = false

    /**
     * @return True if the theme is dark, false for light
     */
    override fun isThemeDark(): Boolean {
        return false
    }

    override fun getFirstDayOfWeek(): Int {
        // Week start taken from mCalendar's locale when the field was initialised.
        return mWeekStart
    }

    override fun getMinYear(): Int {
        return mDateRangeLimiter.minYear
    }

    override fun getMaxYear(): Int {
        return mDateRangeLimiter.maxYear
    }

    override fun getStartDate(): Calendar {
        return mDateRangeLimiter.startDate
    }

    override fun getEndDate(): Calendar {
        return mDateRangeLimiter.endDate
    }

    override fun isOutOfRange(year: Int, month: Int, day: Int): Boolean {
        return mDateRangeLimiter.isOutOfRange(year, month, day)
    }

    override fun tryVibrate() {

    }

    override fun getTimeZone(): TimeZone {
        return mTimezone ?: TimeZone.getDefault()
    }

    override fun onYearSelected(year: Int) {

    }

    override fun registerOnDateChangedListener(listener: DatePickerDialog.OnDateChangedListener?) {

    }

    override fun unregisterOnDateChangedListener(listener: DatePickerDialog.OnDateChangedListener?) {

    }

    override fun getLocale(): Locale {
        return mLocale
    }

    override fun getVersion(): DatePickerDialog.Version {
        return DatePickerDialog.Version.VERSION_2
    }

    override fun getScrollOrientation(): DatePickerDialog.ScrollOrientation {
        return DatePickerDialog.ScrollOrientation.HORIZONTAL
    }


    private var isInit: Boolean = false

    private var dpf: DatePickerFragment? = null
    private var dpd: DatePickerDialog? = null
    private var tabBehavior: TabBehavior? = null
    private var contentBehavior: ContentBehavior? = null

    private var isHeaderHide: Boolean = false

    private var searchHeight: Int = 0
    private var appBarHeight: Int = 0
    private var maxOffset: Int = 0

    /**
     * Same month adapter as in StatisticFragment: one SimpleMonthView per monthList entry,
     * selection shown only in mSelectedDay's month.
     */
    open inner class DatePickerAdapter : RecyclerView.Adapter<DatePickerAdapter.ViewHolder>(), MonthView.OnDayClickListener {

        override fun onDayClick(view: MonthView, day: MonthAdapter.CalendarDay) {
            onDayTapped(day)
        }

        /**
         * Maintains the same hour/min/sec but moves the day to the tapped day.
         * @param day - The day that was tapped
         */
        private fun onDayTapped(day: MonthAdapter.CalendarDay) {
            tryVibrate()
            this@StatisticFragmentBk.onDayOfMonthSelected(day.year, day.month, day.day)
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val v: SimpleMonthView = SimpleMonthView(context, null, this@StatisticFragmentBk)
            v.layoutParams = AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT)
            v.isClickable = true
            v.setOnDayClickListener(this)
            return ViewHolder(v)
        }

        override fun getItemCount(): Int = monthList?.size ?: 0

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(this@StatisticFragmentBk, monthList?.get(position)!!, mSelectedDay)
        }

        override fun getItemId(position: Int) = position.toLong()

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            fun bind(mController: DatePickerController, calendarDay: MonthAdapter.CalendarDay, mSelectedDay: MonthAdapter.CalendarDay?) {
                val month = calendarDay.month
                val year = calendarDay.year
                // Shows the selection only when mSelectedDay's year and month match this entry;
                // otherwise -1.
                val day = if (isSelectedDayInMonth(mSelectedDay, year, month)) calendarDay.day else -1

                (itemView as MonthView).setMonthParams(day, year, month, mController.firstDayOfWeek)
                itemView.invalidate()
            }

            private fun isSelectedDayInMonth(selectedDay: MonthAdapter.CalendarDay?, year: Int, month: Int): Boolean {
                return selectedDay != null && selectedDay.year == year && selectedDay.month == month
            }
        }
    }

    companion object {
        /**
         * Stores both arguments in the Bundle that onCreate reads back.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                StatisticFragmentBk().apply {
                    arguments = Bundle().apply {
                        putString("param1", param1)
                        putString("param2", param2)
                    }
                }
    }
}
