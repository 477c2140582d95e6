/*
 * Shows refund and return requests in three tabs, each backed by a FpayRefundFragment page, and
 * adds a keyword search and a date filter when the user's type_id is 3. The filter state lives in
 * companion fields. init() clears those fields, the search and date handlers update them, and then
 * the handlers ask the fragment on the current tab to reload. Typing is debounced by a Timer that
 * posts to a main-thread Handler. The date filter is a ViewPager holding the MONTHS_LIMIT earlier
 * months plus the current month. The activity is its own DatePickerController and answers range
 * queries from a DefaultDateRangeLimiter that initial() configures.
 */
package com.braleren.xhm.views.fastpay.impl

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.braleren.xhm.R
import com.braleren.xhm.adapter.DatePickerVpAdapter
import com.braleren.xhm.adapter.PageAdapter
import com.braleren.xhm.bean.LoginRes
import com.braleren.xhm.interfaces.OnDateSelectListener
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.PersonRefundPresenter
import com.braleren.xhm.utils.CommonUtils
import com.braleren.xhm.utils.ConstantXhm
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.utils.NumberUtils
import com.braleren.xhm.views.DataLoadFragment
import com.braleren.xhm.views.fastpay.IPersonRefundView
import com.braleren.xhm.widget.RTextView
import com.braleren.xhm.widget.TopNaviBar
import com.wdullaer.materialdatetimepicker.Utils
import com.wdullaer.materialdatetimepicker.date.DatePickerController
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.date.DateRangeLimiter
import com.wdullaer.materialdatetimepicker.date.DefaultDateRangeLimiter
import com.wdullaer.materialdatetimepicker.date.MonthAdapter.CalendarDay
import com.wdullaer.materialdatetimepicker.date.MonthView
import com.wdullaer.materialdatetimepicker.date.SimpleMonthView

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask

import kotterknife.bindView

/**
 * Acts as the MVP view, the month pages' day-select listener and the picker's controller. It also
 * handles touches on the picker overlay and clicks on the date label and the clear button.
 */
class PersonRefundActivity : MvpActivity<PersonRefundPresenter>(),
    IPersonRefundView, OnDateSelectListener, View.OnTouchListener, DatePickerController,
    View.OnClickListener {

    private var titles: Array<String>? = null
    val topNaviBar by bindView<TopNaviBar>(R.id.top_navi_bar)

    val searchLayout by bindView<RelativeLayout>(R.id.search_layout)
    val searchEt by bindView<EditText>(R.id.search_view)
    val dateView by bindView<RTextView>(R.id.date_view)
    val pickerVp by bindView<ViewPager>(R.id.date_picker_vp)
    val prePage by bindView<ImageView>(R.id.pre)
    val nextPage by bindView<ImageView>(R.id.next)
    val pickerLayout by bindView<LinearLayout>(R.id.picker_layout)
    val clear by bindView<TextView>(R.id.clear)

    /**
     * Index of the month page currently shown in pickerVp, which is not necessarily the page
     * holding the selected day. updateButtonVisiable and invalidate read it.
     */
    private var currentPosition:Int = 0

    var vpAdpater:DatePickerVpAdapter?=null
    private var viewPagerAdapter: PageAdapter? = null
    /**
     * Index into fragments of the tab in the foreground. Every loadData call targets this
     * fragment.
     */
    private var currentPageIndex = 0
    private val fragments: ArrayList<DataLoadFragment<*>> = arrayListOf()
    val viewPagerFixed by bindView<ViewPager>(R.id.view_pager_fixed)
    val mTablayout by bindView<TabLayout>(R.id.tabLayout)
    private var userBean: LoginRes.UserBean? = null
    companion object {
        /**
         * These live in the companion, so they outlive any single activity instance and are shared
         * by all instances. init() resets them at the start of each qualifying onCreate.
         */
        var searchKeys: String? = ""
        var date: String = ""
        var selectYear:Int=0
        /**
         * Stored 1-based (Calendar.MONTH + 1), unlike the 0-based months passed to the month
         * views.
         */
        var selectMonth:Int=0
        var selectDay:Int=0
        /**
         * Number of months before the current one that the picker offers. It also sets the last
         * page index, since the picker has MONTHS_LIMIT + 1 pages.
         */
        val MONTHS_LIMIT = 5
    }

    private fun init() {
        selectYear=0
        selectMonth=0
        selectDay=0
        date=""
        searchKeys = ""
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        LogUtil.log(TAG, "onNewIntent")
        // Re-delivery of the activity refreshes the visible tab without the search flag.
        fragments?.get(currentPageIndex)?.loadData(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_person_refund)
        userBean = ConstantXhm.getUserBean()
        initTopNaviBar()
        // Only type_id 3 clears the previous filters and computes today's selection and the
        // allowed date range.
        if(userBean?.type_id==3){
            init()
            initial()
        }
        // initVp must run before initDateList. The adapter holds the same monthViewList that
        // initDateList fills, and notifyDataSetChanged only shows the new pages if that adapter
        // exists.
        initUI()
        initVp()
        initDateList()
    }

    override fun onDestroy() {
        // Cancelling the timer and dropping any queued message 1 before super stops a pending
        // debounced search from loading data after destruction.
        searchTimer?.cancel()
        handler.removeMessages(1)
        super.onDestroy()
    }
    //1.默认选中今天 2.使用mDateRangeLimiter来限定有效时间范围
    private fun initial() {
        // Uses getTimeZone(), which falls back to the default zone while mTimezone is null.
        mCalendar = Utils.trimToMidnight(Calendar.getInstance(timeZone))
        pickerController=this
        mDefaultLimiter.setController(pickerController)
        val startDate = Calendar.getInstance(TimeZone.getDefault())
        // The limiter keeps this reference. The following add and set calls are applied to
        // startDate only after setMaxDate has received it.
        mDefaultLimiter.setMaxDate(startDate)//最大日期为当前
        // Example: on the 15th of July, moving back five months and setting day 1 gives a minimum
        // of the 1st of February.
        startDate.add(Calendar.MONTH, -MONTHS_LIMIT)
        startDate.set(Calendar.DAY_OF_MONTH, 1)
        mDefaultLimiter.setMinDate(startDate)//最小日期
        //根据新旧最大最小日期，调整当前日期的有效性
        mCalendar = this.mDateRangeLimiter.setToNearestDate(mCalendar)
        selectYear=mCalendar.get(Calendar.YEAR)
        selectMonth=mCalendar.get(Calendar.MONTH)+1
        selectDay=mCalendar.get(Calendar.DAY_OF_MONTH)
    }

    private fun initTopNaviBar() {
        topNaviBar.setNaviTitle("退款/退货申请")
        topNaviBar.setLeftBtnImage(R.mipmap.back)
        topNaviBar.setNaviOnClickedListener(object : TopNaviBar.NaviBarClickedListener {
            override fun onClickedLeftBtn() {
                onBackPressed()
            }

            override fun onClickedRightBtn() {
            }
        })
    }

    override fun onBackPressed() {
        // When opened with the extra "from" equal to "refund", back flags the order list to
        // refresh and goes to the home page instead of just finishing.
        if(intent.getStringExtra("from")=="refund"){
            FastOrderFragment.needRefresh = true
            toHomePage("refund")
        }else{
            super.onBackPressed()
        }
    }

    private fun initUI() {
        titles = arrayOf("处理中", "已核准", "已拒绝")
        searchLayout.visibility = View.GONE
        if (userBean?.type_id == 3) {
            titles = arrayOf("待处理", "已核准", "已拒绝")
            searchLayout.visibility = View.VISIBLE
            // Shows a stored "yyyy-MM-dd" date as month and day only when the split yields at
            // least three parts.
            val list = date?.split("-") ?: ArrayList()
            if (list.isNotEmpty() && list.size > 2) {
                dateView.text = list[1] + "月" + list[2]
            }
        }

        if (mTablayout != null)
            mTablayout?.setTabMode(TabLayout.MODE_FIXED)

        // Three pages whose indices 0, 1 and 2 line up with the three titles.
        fragments.add(FpayRefundFragment.newInstance(0, ""))
        fragments.add(FpayRefundFragment.newInstance(1, ""))
        fragments.add(FpayRefundFragment.newInstance(2, ""))
        viewPagerAdapter = PageAdapter(supportFragmentManager, this, fragments, titles)

        viewPagerFixed.adapter = viewPagerAdapter
        if (mTablayout != null)
            mTablayout?.setupWithViewPager(viewPagerFixed)
        for (i in 0 until mTablayout!!.tabCount) {
            val tab = mTablayout!!.getTabAt(i)
            tab?.customView = viewPagerAdapter!!.getTabView(i)
        }

        viewPagerFixed.offscreenPageLimit = 0

        mTablayout?.getTabAt(currentPageIndex)!!.customView!!.isSelected = true

        viewPagerFixed.currentItem=currentPageIndex
        fragments[currentPageIndex].setForground(true);
        viewPagerFixed.addOnPageChangeListener (object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // Moves the foreground flag from the old tab to the new one, then reloads the
                // newly shown tab.
                if(currentPageIndex!=-1)fragments?.get(currentPageIndex)?.setForground(false)
                currentPageIndex = position

                fragments!![position].setForground(true);
                fragments!![position].loadData()
            }
        })
        CommonUtils.setTabIndicatorWidth(this, mTablayout, 0, 0, 0)

        // The search key on the keyboard triggers an immediate load without the search flag.
        // Returning true consumes every editor action.
        searchEt.setOnEditorActionListener { textView, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                loadData()
            }
            true
        }

        searchEt?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // The text is stored at once, but loading waits until 300 ms pass with no further
                // change. Each edit cancels the previous timer and starts a new one.
                searchKeys = s.toString()

                // 输入停止300ms后再搜索
                searchTimer?.let {
                    it.cancel()
                }
                searchTimer = Timer()
                searchTimer?.schedule(object : TimerTask() {
                    override fun run() {
                        // TimerTask runs on the timer's own thread, so it only posts message 1.
                        // The actual load happens in the handler on the thread that created it.
                        handler.sendEmptyMessage(1)
                    }

                }, 300);
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        })
        pickerLayout.setOnTouchListener(this)
        dateView.setOnClickListener(this)
        clear.setOnClickListener(this)
        dateView.text="选择日期"
    }

    /**
     * Created in a field initializer, so it is bound to the looper of the thread that builds the
     * activity. Any message triggers a search load.
     */
    internal var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            loadData(true)
        }
    }
    private var searchTimer: Timer? = null
    private fun initDateList(){
        // The default selection is the limiter's end date, which initial() set to now.
        mSelectedDay = CalendarDay(endDate, timeZone)
        // Adds one page per earlier month, oldest first: i runs from MONTHS_LIMIT down to 1. Each
        // page is pinned to day 1 of its month, and -1 means no highlighted day.
        for (i in MONTHS_LIMIT downTo 1){
            var startDate=endDate
            startDate.add(Calendar.MONTH, -i)
            startDate.set(Calendar.DAY_OF_MONTH, 1)
            // Each entry in monthList is kept at the same index as its view in monthViewList.
            // invalidate relies on this pairing.
            monthList?.add(CalendarDay(startDate, timeZone).setSelected(false))
            val simpleMonthView = SimpleMonthView(this, null, this)
            simpleMonthView?.setMonthParams(
                -1,
                startDate.get(Calendar.YEAR),
                startDate.get(Calendar.MONTH),
                firstDayOfWeek)
            monthViewList?.add(simpleMonthView)
        }


        val dayHolder = CalendarDay(timeZone)
        dayHolder.set(mSelectedDay)
        dayHolder.setSelected(true)

        val simpleMonthView = SimpleMonthView(this, null, this)
        // The last page is the selected day's own month, with that day highlighted.
        simpleMonthView?.setMonthParams(dayHolder.day, dayHolder.year, dayHolder.month, firstDayOfWeek)
        simpleMonthView?.invalidate()

        monthViewList?.add(simpleMonthView)
        monthList?.add(dayHolder)

        // With five earlier months this gives 6 pages, so both the selected and shown positions
        // become index 5, where the next-page arrow is hidden.
        selectedPosition = (monthViewList?.size?:1)-1
        currentPosition=selectedPosition
        pickerVp?.setCurrentItem(currentPosition)
        vpAdpater?.notifyDataSetChanged()
        updateButtonVisiable()
    }

    /**
     * Both the search and date paths go through here. The fragment on the current tab does the
     * actual loading, using the shared companion filters.
     */
    private fun loadData(isSearch: Boolean=false) {
        fragments?.get(currentPageIndex)?.loadData(isSearch)
    }

    override fun onClick(v: View?) {
        // Clear resets the label and date string, recomputes today, returns to the last page with
        // today highlighted, and reloads. Any other click on this listener, which comes from
        // dateView, toggles the picker.
        if(v!=null&&v.id == R.id.clear){
            hideDatePickerView()
            dateView?.text="选择日期"
            date=""
            initial()
            selectedPosition = (monthViewList?.size?:1)-1
            currentPosition = selectedPosition
            // Subtracting 1 converts the 1-based selectMonth back to the 0-based month the month
            // views expect.
            invalidate(selectDay, selectYear, selectMonth - 1)
            pickerVp?.setCurrentItem(currentPosition)
            vpAdpater?.notifyDataSetChanged()
            loadData()
        } else{
            if (!isDatePickerShow()) showDatePickerView()
            else hideDatePickerView()
        }
    }
    //确认选择日期
    override fun onDaySelected(year: Int, month: Int, day: Int) {
        LogUtil.log(TAG, "onDayClick，year = $year，month = $month，day = $day，selectedPosition = $currentPosition")
        // month arrives 0-based, as for Calendar.MONTH.
        mCalendar.set(Calendar.YEAR, year)
        mCalendar.set(Calendar.MONTH, month)
        mCalendar.set(Calendar.DAY_OF_MONTH, day)
        invalidate(day, year, month)
        selectedPosition = currentPosition
        selectYear=mCalendar.get(Calendar.YEAR)
        selectMonth=mCalendar.get(Calendar.MONTH)+1
        selectDay=mCalendar.get(Calendar.DAY_OF_MONTH)
        hideDatePickerView()
        // Example: month 2 and day 7 give selectMonth 3, the label "03月07日" and date "year-03-07",
        // assuming getNumWithZero pads to two digits.
        dateView?.text=NumberUtils.getNumWithZero(selectMonth)+"月"+ NumberUtils.getNumWithZero(selectDay)+"日"
        date= "$year-${NumberUtils.getNumWithZero(selectMonth)}-${NumberUtils.getNumWithZero(selectDay)}"
        loadData()
    }
    private fun invalidate(day: Int, year: Int, month: Int){
        for (i in monthViewList!!.indices){
            // Only the page being viewed gets the highlighted day. Every other page is redrawn
            // with -1, using its year and month from monthList, so at most one day stays
            // highlighted.
            if(i == currentPosition){
                monthViewList?.get(i)?.setMonthParams(day, year, month, firstDayOfWeek)
            }else monthViewList?.get(i)?.setMonthParams(
                -1,
                monthList?.get(i)?.year!!,
                monthList?.get(i)?.month!!,
                firstDayOfWeek
            )
            monthViewList?.get(i)?.invalidate()
        }
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Releasing a touch on the overlay closes the picker. Returning true consumes all events
        // so they do not reach views underneath.
        if (event.action == MotionEvent.ACTION_UP && isDatePickerShow()) {
            hideDatePickerView()
        }
        return true
    }

    private fun hideDatePickerView(){
        if (pickerLayout.visibility == View.VISIBLE) {
            // INVISIBLE keeps the layout's space. The arrow icon follows the picker's state.
            pickerLayout?.visibility = View.INVISIBLE
            dateView.setIconNormal(resources.getDrawable(R.mipmap.down_arrow))
        }
    }
    private fun showDatePickerView(){
        if (pickerLayout.visibility != View.VISIBLE) {
            pickerLayout?.visibility = View.VISIBLE
            dateView.setIconNormal(resources.getDrawable(R.mipmap.up_arrow))
        }
    }
    private fun isDatePickerShow():Boolean{
        return pickerLayout.visibility == View.VISIBLE
    }
    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        dismissProgress()
    }

    override fun getDataFail(msg: String?) {
        LogUtil.log(TAG, msg)
    }

    override fun createPresenter(): PersonRefundPresenter {
        return PersonRefundPresenter(this)
    }
    //<editor-fold desc="日历的控制">
    // 1.1 保存日期
    private var mCalendar: Calendar =Utils.trimToMidnight(Calendar.getInstance(timeZone))

    // 1.2 限制有效时间范围
    private val mDefaultLimiter=DefaultDateRangeLimiter()
    private var mDateRangeLimiter: DateRangeLimiter = mDefaultLimiter
    // 1.3 默认
    private var mTimezone: TimeZone? = null
    private var mLocale: Locale = Locale.getDefault()
    //2.实现DatePickerController接口
    private var pickerController: DatePickerController?=null

    /**
     * Month views ask the controller for the selected day, which is built from mCalendar.
     */
    override fun getSelectedDay(): CalendarDay {
        return CalendarDay(mCalendar, timeZone)
    }

    override fun getAccentColor(): Int {
        return Color.parseColor("#fb664c")
    }

    override fun onYearSelected(year: Int) {

    }

    override fun getFirstDayOfWeek(): Int {
        return -1
    }

    override fun getMinYear(): Int {
        // The range queries all delegate to the limiter, so they reflect whatever initial() last
        // set.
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

    override fun isThemeDark(): Boolean {
        return false
    }

    override fun isOutOfRange(year: Int, month: Int, day: Int): Boolean {
        return mDateRangeLimiter.isOutOfRange(year, month, day)
    }

    override fun isHighlighted(year: Int, month: Int, day: Int): Boolean {
        //日程标星
        return false
    }

    override fun getTimeZone(): TimeZone {
        // mTimezone is only assigned here if set elsewhere. Until then, every time-zone lookup
        // falls back to the device default.
        return if (mTimezone == null) {
            TimeZone.getDefault()
        } else mTimezone!!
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

    override fun tryVibrate() {

    }

    override fun registerOnDateChangedListener(listener: DatePickerDialog.OnDateChangedListener?) {
    }

    override fun unregisterOnDateChangedListener(listener: DatePickerDialog.OnDateChangedListener?) {

    }

    override fun onDayOfMonthSelected(year: Int, month: Int, day: Int) {

    }
    //</editor-fold>

    //<editor-fold desc="日历标星">
    private var monthList:ArrayList<CalendarDay>? = ArrayList<CalendarDay>()
    private var mSelectedDay = CalendarDay(timeZone)
    /**
     * Tracks which month page holds the selected day. onDaySelected and clear update it.
     */
    private var selectedPosition = 0//默认点击到的位置和选中日期一致
    private var monthViewList: MutableList<MonthView>? = ArrayList<MonthView>()

    private fun initVp() {
        vpAdpater=DatePickerVpAdapter(monthViewList)
        vpAdpater?.onDateSelectListener = this
        pickerVp?.currentItem = 0
        // A limit of MONTHS_LIMIT keeps all six month pages alive at once.
        pickerVp?.offscreenPageLimit=MONTHS_LIMIT
        pickerVp.adapter = vpAdpater
        pickerVp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Paging only changes which month is shown. The selection itself changes only in
                // onDaySelected or clear.
                currentPosition = position
                updateButtonVisiable()
            }
        })
    }
    private fun updateButtonVisiable(){
        // Hides the back arrow on the first page and the forward arrow at index MONTHS_LIMIT, the
        // last page.
        prePage?.visibility=if(currentPosition==0) View.INVISIBLE else View.VISIBLE
        nextPage?.visibility=if(currentPosition==MONTHS_LIMIT) View.INVISIBLE else View.VISIBLE
    }
    //</editor-fold>
}
