/*
 * A full-screen bottom-sheet date picker that shows one month per ViewPager page, covering the
 * span from minDate to maxDate. It acts as its own DatePickerController for the library's
 * SimpleMonthView pages and uses a DefaultDateRangeLimiter for range checks. The constructor
 * clamps the start calendar into range and writes the year, month and day into companion fields
 * that every instance shares. onCreate then builds the pager and the month views in that order. A
 * tap on a day updates mCalendar, redraws every month view and reports the date with a 1-based
 * month to onDateSelectListener.
 */
package com.braleren.xhm.widget

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.BottomSheetDialog
import android.support.v4.view.ViewPager
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.braleren.xhm.R
import com.braleren.xhm.adapter.DatePickerVpAdapter
import com.braleren.xhm.interfaces.OnDateSelectListener
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.utils.Utils
import com.wdullaer.materialdatetimepicker.date.DatePickerController
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.date.DateRangeLimiter
import com.wdullaer.materialdatetimepicker.date.DefaultDateRangeLimiter
import com.wdullaer.materialdatetimepicker.date.MonthAdapter
import com.wdullaer.materialdatetimepicker.date.MonthView
import com.wdullaer.materialdatetimepicker.date.SimpleMonthView
import kotterknife.bindView
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class DatePicker(val mContext: Context, var mCalendar: Calendar = Calendar.getInstance(), var minDate: Calendar = Calendar.getInstance(), var maxDate: Calendar = Calendar.getInstance()) : BottomSheetDialog(mContext), DatePickerController, OnDateSelectListener {

    val TAG = "DatePicker"
    val pickerVp: ViewPager by bindView(R.id.date_picker_vp)
    val prePage: ImageView by bindView(R.id.pre)
    val nextPage: ImageView by bindView(R.id.next)
    private var monthViewList: MutableList<MonthView>? = ArrayList()
    private val mDefaultLimiter = DefaultDateRangeLimiter()
    private var mDateRangeLimiter: DateRangeLimiter = mDefaultLimiter
    private var monthList: ArrayList<MonthAdapter.CalendarDay>? = ArrayList()
    var mSelectedDay: MonthAdapter.CalendarDay? = MonthAdapter.CalendarDay(timeZone)
    /**
     * Replaced in initial() by the month count between minDate and maxDate. The pager has
     * monthLimit + 1 pages, and the last index is monthLimit.
     */
    var monthLimit: Int = 4
    var onDateSelectListener: OnDateSelectListener? = null

    /**
     * These fields are static, so each new picker and each selection overwrites the values every
     * other caller reads. selectMonth is 1-based.
     */
    companion object {
        //当前选择的年份
        var selectYear: Int = 0
        //当前选择的月份
        var selectMonth: Int = 0
        //当前选择的天数
        var selectDay: Int = 0
        //搜索关键字
        var searchKeys: String? = ""

    }

    private var pickerController: DatePickerController? = null

    // 记录用户上次的选择
    private var selectedPosition = 0

    var vpAdpater: DatePickerVpAdapter? = null

    private var currentPosition = 0

    init {
        initial()
    }
    /**
     * Clears the shared fields. initial() calls it and then overwrites them with the clamped start
     * date.
     */
    fun init(){
        selectYear=0
        selectMonth=0
        selectDay=0
        searchKeys=""
    }

    /**
     * The limiter needs its controller and bounds before setToNearestDate clamps mCalendar into
     * range. Calendar.MONTH is 0-based, so March (2) is stored as selectMonth 3.
     */
    private fun initial() {
        init()
        pickerController = this
        mDefaultLimiter.setController(this)
        mDefaultLimiter.setMaxDate(maxDate)
        mDefaultLimiter.setMinDate(minDate)
        mCalendar = mDateRangeLimiter.setToNearestDate(mCalendar)
        selectYear = mCalendar.get(Calendar.YEAR)
        selectMonth = mCalendar.get(Calendar.MONTH) + 1
        selectDay = mCalendar.get(Calendar.DAY_OF_MONTH)
        monthLimit = monthsIn2Date()
    }


    /**
     * The content view has to be set before the bound views are used. initVp gives the adapter the
     * list that initDateList then fills and notifies.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_date_picker)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        initVp()
        initDateList()
    }

    /**
     * 获取两个月份之间相隔的月数
     */
    private fun monthsIn2Date(): Int {
        return Utils.monthsIn2Date(minDate, maxDate)
    }

    /**
     * Counts down from monthLimit to 0 and builds the month that lies that many months before the
     * end date. With monthLimit 2 and an end date in June, page 0 is April and page 2 is June.
     * Only the month that holds mSelectedDay gets its day highlighted; the others get -1.
     */
    private fun initDateList() {
        monthList?.clear()
        monthViewList?.clear()

        /**
         * 选中第一次打开picker view的日期
         */
        mSelectedDay = MonthAdapter.CalendarDay(mCalendar, timeZone)

        val mTmpDay = MonthAdapter.CalendarDay(timeZone)
        mTmpDay.set(mSelectedDay)
        mTmpDay.setSelected(true)

        var index = 0
        var tempIndex = monthLimit

        while (tempIndex >= 0) {
            var temp: Calendar = endDate
            temp.add(Calendar.MONTH, -tempIndex)
            temp.set(Calendar.DAY_OF_MONTH, 1)
            monthList?.add(MonthAdapter.CalendarDay(temp, timeZone).setSelected(false))
            var simpleMonthView = SimpleMonthView(mContext, null, this)
            if (mTmpDay.year == temp.get(Calendar.YEAR) && temp.get(Calendar.MONTH) == mTmpDay.month) {
                simpleMonthView.setMonthParams(mTmpDay.day, mTmpDay.year, mTmpDay.month, firstDayOfWeek)
                index = tempIndex
            } else {
                simpleMonthView.setMonthParams(-1, temp.get(Calendar.YEAR), temp.get(Calendar.MONTH), firstDayOfWeek)
            }
            monthViewList?.add(simpleMonthView)
            tempIndex--
        }
        // Turns the months-back index into a page index. For example, with 3 pages and the
        // selected month one month before the end, the position is 3 − 1 − 1 = 1.
        selectedPosition = (monthViewList?.size ?: 1) - index - 1
        currentPosition = selectedPosition

        pickerVp?.currentItem = currentPosition

        vpAdpater?.notifyDataSetChanged()

        updateButtonVisiable()
    }

    override fun getSelectedDay(): MonthAdapter.CalendarDay = MonthAdapter.CalendarDay(mCalendar, timeZone)

    override fun getAccentColor(): Int = Color.parseColor("#fb664c")

    override fun getMinYear(): Int = mDateRangeLimiter.minYear

    override fun getMaxYear(): Int = mDateRangeLimiter.maxYear

    override fun getStartDate(): Calendar = mDateRangeLimiter.startDate

    override fun getEndDate(): Calendar = mDateRangeLimiter.endDate

    override fun isHighlighted(year: Int, month: Int, day: Int): Boolean = false

    override fun isOutOfRange(year: Int, month: Int, day: Int): Boolean = mDateRangeLimiter.isOutOfRange(year, month, day)

    override fun isThemeDark(): Boolean {
        return false
    }

    override fun getTimeZone(): TimeZone {
        return TimeZone.getDefault()
    }

    override fun getLocale(): Locale {
        return Locale.getDefault()
    }

    override fun getFirstDayOfWeek(): Int {
        return -1
    }

    override fun getVersion(): DatePickerDialog.Version {
        return DatePickerDialog.Version.VERSION_2
    }

    override fun getScrollOrientation(): DatePickerDialog.ScrollOrientation {
        return DatePickerDialog.ScrollOrientation.HORIZONTAL
    }

    /**
     * The off-screen limit equals monthLimit, so all monthLimit + 1 pages stay alive and
     * invalidate() redraws them in place. The arrow buttons move one page at a time, and
     * updateButtonVisiable hides each button at its end.
     */
    private fun initVp() {
        vpAdpater = DatePickerVpAdapter(monthViewList)
        vpAdpater?.onDateSelectListener = this
        pickerVp?.currentItem = 0
        pickerVp?.offscreenPageLimit = monthLimit
        pickerVp?.adapter = vpAdpater
        pickerVp?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            /**
             * 当子View被选中时回调
             * @param position 子View的position
             */
            override fun onPageSelected(position: Int) {
                currentPosition = position
                updateButtonVisiable()
            }

        })
        prePage?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The pre-decrement updates currentPosition before the page changes.
                // onPageSelected then stores the same value again.
                pickerVp?.setCurrentItem(--currentPosition)
            }
        })
        nextPage?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                pickerVp?.setCurrentItem(++currentPosition)
            }

        })
    }

    /**
     * The previous button hides on the first page and the next button on page monthLimit, the last
     * page.
     */
    private fun updateButtonVisiable() {
        prePage?.visibility = if (currentPosition == 0) View.INVISIBLE else View.VISIBLE
        nextPage?.visibility = if (currentPosition == monthLimit) View.INVISIBLE else View.VISIBLE
    }

    /**
     * picker的子view (MonthView)被点击时的回调
     * @param year 选择的年份
     * @param month 选择的月份
     * @param day   选择的日期
     */
    override fun onDaySelected(year: Int, month: Int, day: Int) {
        // month arrives 0-based and is set directly into Calendar.MONTH. It is reported 1-based,
        // so month 4 reaches the listener as 5.
        LogUtil.log(TAG, "onDayClick，year = $year，month = $month，day = $day，selectedPosition = $currentPosition")
        mCalendar.set(Calendar.YEAR, year)
        mCalendar.set(Calendar.MONTH, month)
        mCalendar.set(Calendar.DAY_OF_MONTH, day)
        invalidate(day, year, month)
        selectedPosition = currentPosition
        selectYear = mCalendar.get(Calendar.YEAR)
        selectMonth = mCalendar.get(Calendar.MONTH) + 1
        selectDay = mCalendar.get(Calendar.DAY_OF_MONTH)
        onDateSelectListener?.onDaySelected(selectYear, selectMonth, selectDay)
    }

    /**
     * 更新可见以及不可见的MonthView
     * @param selectedDate 选择的日期
     * @param selectedYear 选择的年份
     * @param selectedMonth 选择的月份
     * @description 更新可见以及不可见的MonthView选择的日期
     */
    private fun invalidate(selectedDate: Int, selectedYear: Int, selectedMonth: Int) {
        var length = monthViewList?.size ?: throw NullPointerException()
        for (i in 0 until length) {
            if (i == currentPosition) {
                monthViewList?.get(i)?.setMonthParams(selectedDate, selectedYear, selectedMonth, firstDayOfWeek)
            } else {
                monthViewList?.get(i)?.setMonthParams(-1, monthList?.get(i)?.year
                        ?: throw NullPointerException(), monthList?.get(i)?.month ?: throw NullPointerException(), firstDayOfWeek)
            }
            monthViewList?.get(i)?.invalidate()
        }
    }

    /**
     * These controller callbacks are left as no-ops.
     */
    override fun registerOnDateChangedListener(listener: DatePickerDialog.OnDateChangedListener?) {
    }

    override fun unregisterOnDateChangedListener(listener: DatePickerDialog.OnDateChangedListener?) {
    }

    override fun tryVibrate() {
    }

    override fun onYearSelected(year: Int) {
    }

    override fun onDayOfMonthSelected(year: Int, month: Int, day: Int) {
    }


}
