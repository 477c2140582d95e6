/*
 * Runs the fast-pay statistics screen. It shows a tabbed pager of order and sales fragments chosen
 * by the user's role, a header with store, brand and floor selectors, a month-by-month date
 * picker, and a cart badge with a fly-in animation. StatisticPresenter loads the store tree, brand
 * list and cart count, and its IStatisticView callbacks fill the selector adapters and the
 * companion-object selection (shop_no, brandNo, floor, date and the rest) that child fragments
 * read. Opening a picker overlay saves TabBehavior.canScroll and locks header scrolling; hiding
 * the overlay puts the saved value back. EventBus is registered only from onResume to onPause, so
 * cart and data-load events that arrive while paused are not handled here.
 */
package com.braleren.xhm.views.fastpay.impl

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PointF
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.widget.AbsListView
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.braleren.xhm.R
import com.braleren.xhm.XhmApplication
import com.braleren.xhm.bean.BusinessStoreBrandRes
import com.braleren.xhm.bean.FpayShopCartListRes
import com.braleren.xhm.bean.FpayStoreListRes
import com.braleren.xhm.bean.LoginRes
import com.braleren.xhm.bean.ShopCartSampleRes
import com.braleren.xhm.bean.StaffStoreRes
import com.braleren.xhm.bean.StoreCommonBean
import com.braleren.xhm.bean.StoreListRes
import com.braleren.xhm.bean.event.AddShopCartEvent
import com.braleren.xhm.bean.event.DataLoadEvent
import com.braleren.xhm.interfaces.OnChildItemClickListener
import com.braleren.xhm.interfaces.OnDateSelectListener
import com.braleren.xhm.presenter.StatisticPresenter
import com.braleren.xhm.utils.CommonUtils
import com.braleren.xhm.utils.ConstantXhm
import com.braleren.xhm.utils.DensityUtil
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.utils.NumberUtils
import com.braleren.xhm.utils.RecycleViewDivider
import com.braleren.xhm.utils.SPUtils
import com.braleren.xhm.utils.StoreManager
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.DataLoadFragment
import com.braleren.xhm.views.data.v3.DataCenterFragment
import com.braleren.xhm.views.data.v3.SaleDataDetailFragment
import com.braleren.xhm.views.fastpay.IStatisticView
import com.braleren.xhm.views.person.impl.MyDepartmentActivity
import com.braleren.xhm.widget.FPayDialog
import com.braleren.xhm.widget.StickyViewPager
import com.braleren.xhm.widget.nested.OnOffsetChangedListener
import com.braleren.xhm.widget.nested.behavior.statistics.ContentBehavior
import com.braleren.xhm.widget.nested.behavior.statistics.HeaderBehavior
import com.braleren.xhm.widget.nested.behavior.statistics.TabBehavior
import com.braleren.xhm.widget.sectionlistview.SectionedRecyclerViewAdapter
import com.tencent.bugly.crashreport.BuglyLog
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

import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.xutils.DbManager
import org.xutils.x

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * One object serves as presenter view, click/touch/radio listener, date-picker controller for the
 * month views, and listener for FastOrderFragment and the store-list rows, so most callbacks from
 * those parts arrive here.
 */
class StatisticFragment : DataLoadFragment<StatisticPresenter>(), IStatisticView, View.OnClickListener, DatePickerFragment.OnDateSetListener, DatePickerController, OnDateSelectListener, FastOrderFragment.OnChildViewClickListener, View.OnTouchListener, RadioGroup.OnCheckedChangeListener, OnChildItemClickListener {
    /**
     * The response counts as failed only when isSucceed is false and code is not "0000"; then the
     * message is shown and checkLogin gets the code. Otherwise the event kept by
     * onAddShopCartEvent is animated. scaleX shrinks the label's width toward the cart icon's
     * height: a 200 px wide label and a 50 px cart give 50 / 200 = 0.25, and Y is always scaled to
     * 0.2.
     */
    override fun addGoodsToShopCartCallback(model: FpayShopCartListRes) {
        if (!model.isSucceed && model.code != "0000") {
            toastShow(model.msg)
            checkLogin(model.code)
        } else {
            event?.let {
                addCart(it, cartHeight.toFloat() / it.targetWidth, 0.2F)
            }
        }
    }

    /**
     * Clears the selection held in the companion object. Those fields outlive any single instance,
     * so onCreate calls this to keep a new fragment from inheriting the previous store, brand,
     * floor or date.
     */
    private fun init() {
        selectYear = 0
        selectMonth = 0
        selectDay = 0
        date = ""
        position = -1
        floor = ""
        shop_no = ""
        shop_name = ""
        recnnr = ""
        brandNo = ""
        brandName = ""
        selectedBrand = null
    }

    /**
     * A null data object counts as 0. A failed response leaves both the old count and the badge
     * unchanged.
     */
    override fun getGoodsCountCallback(model: ShopCartSampleRes) {
        if (model.isSucceed || model.code == "0000") {
            mGoodsCount = model.data?.count ?: 0
            badgeView?.text = "$mGoodsCount"
        }
    }

    companion object {
        const val ONLY_BRAND = 3
        const val ONLY_STORE = 2
        const val STORE_BRAND = 1
        const val TYPE_BUSINESS = 2
        const val TYPE_STAFF = 1
        /**
         * selectMonth is 1-based (Calendar month + 1), unlike mCalendar, whose month is 0-based.
         */
        var selectYear = 0
        var selectMonth = 0
        var selectDay = 0
        var date: String = ""                 //日期
        var position: Int = -1
        var floor: String = ""                 //楼层
        var shop_no: String = ""               //门店id
        var shop_name = ""               //门店名称
        var recnnr: String = ""                    //管店id
        var brandNo: String = ""                    // 选中的品牌id
        /**
         * Nullable because it is copied from brand_cname, which the code reads as nullable.
         */
        var brandName: String? = ""
        var selectedBrand: BusinessStoreBrandRes.BusinessStoreBrand? = null
        /**
         * The two arguments are read back into param1 and param2 in onCreate.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String): StatisticFragment {
            val fragment = StatisticFragment()
            val args = Bundle()
            args.putString("param1", param1)
            args.putString("param2", param2)
            fragment.arguments = args
            return fragment
        }
    }

    private var isInit: Boolean = false
    private var param1: String? = null
    private var param2: String? = null
    private var maskView: FrameLayout? = null
    private var noticeDialog: FPayDialog? = null
    private var emptyTv: TextView? = null
    private var tabBehavior: TabBehavior? = null
    private var contentBehavior: ContentBehavior? = null
    private var headerBeHavior: HeaderBehavior? = null

    private var searchHeight: Int = 0

    private var appBarLayout: AppBarLayout? = null
    private var mTablayout: TabLayout? = null

    /**
     * Index-aligned with titles; a page index from the pager or TabBehavior selects the fragment
     * that receives header callbacks.
     */
    private val fragments = ArrayList<DataLoadFragment<*>>()
    private var viewPagerAdapter: PageAdapter? = null
    private var currentFragment: DataLoadFragment<*>? = null
    private var viewPagerFixed: StickyViewPager? = null
    private var titles: Array<String>? = null

    private var searchLayout: RelativeLayout? = null
    private var dataLayout: CoordinatorLayout? = null
    private var onlyDataLayout: FrameLayout? = null
    private var headerLayout: FrameLayout? = null
    private var brandWhiteLayout: LinearLayout? = null
    private var brandBlackLayout: LinearLayout? = null
    private var brandWhiteTv: TextView? = null
    private var brandTv: TextView? = null
    private var storeTv: TextView? = null
    private var floorTv: TextView? = null
    private var brandTriangleTv: TextView? = null
    private var triangleTv: TextView? = null
    private var tvNavLeft: TextView? = null
    private var topbar: LinearLayout? = null
    private var searchView: ImageView? = null

    private var shopCartLayout: FrameLayout? = null
    private var shopCartView: ImageView? = null
    private var badgeView: TextView? = null
    private var mainLayout: FrameLayout? = null

    private var staffBrandLL: LinearLayout? = null
    private var staffBrandTv: TextView? = null


    private var radioGroup: RadioGroup? = null
    private var radioLatest2Days: RadioButton? = null
    private var radioDate: RadioButton? = null

    private var pickerLayout: View? = null
    private var brandPickerLayout: View? = null
    private var storePickerLayout: View? = null
    private var datePickerView: View? = null
    private var storeView: View? = null

    private var datePickerLayout: FrameLayout? = null
    private var datePickerRecyclerView: RecyclerView? = null
    private var brandRecyclerView: RecyclerView? = null
    private var storeRecyclerView: RecyclerView? = null
    private var pickerVp: ViewPager? = null
    private var prePage: ImageView? = null
    private var nextPage: ImageView? = null

    var vpAdpater: VpAdpater? = null
    private var pickerAdapter: DatePickerAdapter? = null
    private var pickerView: DatePickerView? = null

    private var dpf: DatePickerFragment? = null
    private val mDefaultLimiter = DefaultDateRangeLimiter()
    private var mDateRangeLimiter: DateRangeLimiter = mDefaultLimiter
    /**
     * One pre-built month page per pickerVp page. Index i must match monthList index i, because
     * onDaySelected reads the year and month of page i from monthList.
     */
    private var monthViewList: MutableList<MonthView>? = ArrayList<MonthView>()
    private var fastOrderFragment: FastOrderFragment? = null
    private var dataCenterFragment: DataCenterFragment? = null
    private var saleDataFragment: SaleDataDetailFragment? = null

    private var selectedPosition = 0
    /**
     * Index of the visible tab in fragments. It also chooses the nav title, and it decides which
     * fragment receives the header offset callbacks.
     */
    private var currentPageIndex: Int = 0
    /**
     * Page visible in pickerVp. selectedPosition is the page holding the chosen day, and the two
     * differ after the user swipes away from the chosen month.
     */
    private var currentPosition = 0

    private var cartWidth = 0
    private var cartHeight = 0
    private var appBarHeight = 0
    private var maxOffset = 0
    /**
     * Compared with the current time in onDateRadioClick to detect a repeat tap on the date radio
     * within 200 ms.
     */
    private var tmpTime = 0L//上次点击事件的点击时间
    /**
     * Holds TabBehavior.canScroll while a store or brand panel is open, so hiding the panel can
     * restore it.
     */
    private var tmpCanScroll = true
    /**
     * Set when TabBehavior reports the header fully collapsed and cleared on any other offset;
     * onBackPress uses it to decide whether back expands the header.
     */
    private var reachTop: Boolean = false
    private var mGoodsCount: Int = 0
    private var pickerController: DatePickerController? = null
    private var mLocale: Locale = Locale.getDefault()
    private var mTimezone: TimeZone? = null
    /**
     * Becomes true once the cart icon reports a window position other than (0,0); until then the
     * layout listener keeps retrying.
     */
    private var isEndPointInit = false
    private var db: DbManager? = null
    /**
     * Midnight-trimmed date that holds the picked day; onCreate clamps it into the limiter's
     * range.
     */
    private var mCalendar = Utils.trimToMidnight(Calendar.getInstance(timeZone))
    private var mWeekStart = mCalendar.firstDayOfWeek
    private var monthList: ArrayList<MonthAdapter.CalendarDay>? = ArrayList<MonthAdapter.CalendarDay>()
    private var mSelectedDay = MonthAdapter.CalendarDay(timeZone)
    private var dpd: DatePickerDialog? = null

    /**
     * Five earlier months plus the end month give six picker pages. The last page index is
     * therefore 5, and updateButtonVisiable compares against it.
     */
    private val MONTHS_LIMIT = 5
    private var isHeaderHide: Boolean = false
    private var emptyList: Boolean = true
    private var storeId: String = ""
    private var userBean: LoginRes.UserBean? = null
    private var storeAdapter: StoreAdapter? = null
    private var brandAdapter: StoreAdapter? = null
    private var businessStoreBrandList: ArrayList<BusinessStoreBrandRes.BusinessStoreBrand>? = ArrayList<BusinessStoreBrandRes.BusinessStoreBrand>()
    private var staffStoreBeanList: ArrayList<StaffStoreRes.StaffStoreBean>? = ArrayList<StaffStoreRes.StaffStoreBean>()
    private var brandStrList: ArrayList<String>? = ArrayList<String>()
    private var fpayStoreList: List<FpayStoreListRes.AreaBean>? = ArrayList<FpayStoreListRes.AreaBean>()
    private var storeCommonBeanList: MutableList<StoreCommonBean>? = ArrayList<StoreCommonBean>()
    private var brandCommonBeanList: MutableList<StoreCommonBean>? = ArrayList<StoreCommonBean>()
    private var areaCommonBeanList: MutableList<StoreCommonBean>? = ArrayList<StoreCommonBean>()
    private var currCommonBeanList: MutableList<StoreCommonBean>? = ArrayList<StoreCommonBean>()
    /**
     * Window x and y of the cart icon, filled by the global layout listener in initUI and used as
     * the target point of the fly-in animation.
     */
    private lateinit var endPoint: IntArray
    private var event: AddShopCartEvent? = null

    var timer: Timer? = null

    /**
     * Tells onChildItemClicked and StoreAdapter how to read a tapped row. showStoreLayout sets it
     * to STORE_BRAND or ONLY_STORE, and showBrandLayout sets it to ONLY_BRAND.
     */
    private var storeType: Int = STORE_BRAND//1 商家  2 员工

    init {
        endPoint = IntArray(2)
    }

    /**
     * The limits are set before mCalendar is clamped. If today is day 20 of month M, the allowed
     * range runs from day 1 of month M-5 to day 20 of month M, which matches the six pages
     * initDateList builds.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
        init()
        pickerController = this
        mDefaultLimiter.setController(this)
        val today = Calendar.getInstance(TimeZone.getDefault())
        mDefaultLimiter.setMaxDate(today)
        today.add(Calendar.MONTH, -MONTHS_LIMIT)
        today[Calendar.DATE] = 1
        mDefaultLimiter.setMinDate(today)

        // Pulls the initial selection into the range, so the select fields start at the limiter's
        // nearest valid date.
        mCalendar = mDateRangeLimiter.setToNearestDate(mCalendar)
        selectYear = mCalendar[Calendar.YEAR]
        selectMonth = mCalendar[Calendar.MONTH] + 1
        selectDay = mCalendar[Calendar.DATE]

        // Local database used to look up the home-screen store from the saved "storeId" when
        // choosing the default staff or business store.
        db = x.getDb((activity?.applicationContext as XhmApplication).getDaoConfig())
        userBean = ConstantXhm.getUserBean()

    }

    /**
     * Registers for events on every resume, paired with the unregister in onPause, and refreshes
     * the badge count from the server.
     */
    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
        mvpPresenter?.getGoodsCount(HashMap())
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    fun onDataChangeEvent(event: DataLoadEvent) {
        // A type_id of 1 sets emptyList and locks header scrolling; any other value unlocks it.
        // onPageSelected reads emptyList again for page 0.
        emptyList = event.type_id == 1
        tabBehavior?.canScroll = !emptyList
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    fun onAddShopCartEvent(event: AddShopCartEvent) {
        // The end point is shifted so the label's centre meets the cart's centre: x = cartX -
        // labelWidth/2 + cartWidth/2 + labelHeight*0.2. For example, cart x 600, label width 200,
        // cart width 60 and label height 40 give 600 - 100 + 30 + 8 = 538. Only ADD events send a
        // request; the event is kept in this.event so the callback can animate it.
        LogUtil.log("measuredWidth = ${event.targetWidth}，measuredHeight = ${event.targetHeight}")
        event.setEndPoint(intArrayOf(endPoint[0] - event.targetWidth / 2 + cartWidth / 2 + (event.targetHeight * 0.2).toInt(), endPoint[1]))
        if (event.type == AddShopCartEvent.OptType.ADD) {
            this.event = event
            val hashMap = HashMap<String, String>()
            // mycode is sent only when the event carries a non-empty code; barcode, a quantity of
            // one and price are always sent.
            if (StringUtils.stringIsNotEmpty(event.code)) {
                hashMap["mycode"] = event.code
            }
            hashMap["barcode"] = event.barcode
            hashMap["number"] = "1"
            hashMap["price"] = event.price
            mvpPresenter.addGoodsCount(hashMap)
        } else {
            if (event.type == AddShopCartEvent.OptType.DELETE) {

            }
        }
    }

    /**
     * Increments the local count right away, shows the cart, and restarts the ten-second hide
     * timer. It then flies a TextView holding event.msg from the start point to the end point
     * along the curve from BezierTypeEvaluator and the event's control point. Position, scale and
     * a 90° rotation run together for 800 ms with linear timing.
     */
    private fun addCart(event: AddShopCartEvent, scaleX: Float, scaleY: Float) {
        mGoodsCount += 1
        showShopCart()

        delayHideShopCart()

        badgeView?.text = "$mGoodsCount"
        val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT)


        val view = TextView(context)
        view.setTextColor(Color.parseColor("#1e1e1e"))
        view.text = event.msg
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        view.setLayoutParams(layoutParams)

        // The label is added to mainLayout before x and y are set, so its coordinates are taken
        // relative to that layout.
        mainLayout?.addView(view)
        view.setLayoutParams(layoutParams)
        view.visibility = View.VISIBLE
        view.x = event.startPointF.x
        view.y = event.startPointF.y
        val valueAnimator = ValueAnimator.ofObject(BezierTypeEvaluator(event.controllPointF), event.startPointF, event.endPointF)
        // 沿贝塞尔曲线移动飞入购物车的文字
        valueAnimator.addUpdateListener { animation ->
            val pointF = animation.animatedValue as PointF
            view.x = pointF.x
            view.y = pointF.y
        }
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator?) {
                // Removes the label when the path animation ends, so repeated adds do not leave
                // views behind.
                mainLayout?.removeView(view)
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }

        })
        //属性动画 开始
        var animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.3f)
        val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1f, scaleX)
        val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1f, scaleY)
        val rotationAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 90f)


        val set = AnimatorSet()
        set.duration = 800
        set.interpolator = LinearInterpolator()
        // All four animators play together; the path animator's end listener removes the label
        // when the set finishes.
        set.play(valueAnimator).with(scaleXAnimator).with(scaleYAnimator).with(rotationAnimator)
        set.start();
    }

    /**
     * Cancels any pending timer, so each add pushes the hide ten seconds past the latest add.
     * TimerTask runs on a background thread, so the hide goes through runOnUiThread; a null
     * activity skips it.
     */
    private fun delayHideShopCart() {
        timer?.cancel()
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                activity?.runOnUiThread { hideShopCart() }
            }
        }, 10000)
    }

    /**
     * Every view reference is looked up before initUI runs, because initUI and the methods it
     * calls read them. Empty text, content, store panel and date picker start hidden until data
     * arrives.
     */
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_statistic_back, container, false)
        mTablayout = view.findViewById(R.id.tabLayout)
        appBarLayout = view.findViewById(R.id.appBarLayout)
        viewPagerFixed = view.findViewById(R.id.vp)
        topbar = view.findViewById(R.id.topbar)
        headerLayout = view.findViewById(R.id.header_view)
        brandWhiteLayout = view.findViewById(R.id.brand_white_layout)
        brandBlackLayout = view.findViewById(R.id.brand_black_layout)
        tvNavLeft = view.findViewById(R.id.tvNavLeft)
        brandWhiteTv = view.findViewById(R.id.brand_white)
        brandTv = view.findViewById(R.id.brand)
        storeTv = view.findViewById(R.id.store)
        floorTv = view.findViewById(R.id.floor_tv)
        brandTriangleTv = view.findViewById(R.id.brand_triangle)
        triangleTv = view.findViewById(R.id.triangle)
        staffBrandLL = view.findViewById(R.id.staff_brand_ll)
        staffBrandTv = view.findViewById(R.id.staff_brand)
        searchView = view.findViewById(R.id.search)
        radioGroup = view.findViewById(R.id.date_rg)
        radioLatest2Days = view.findViewById(R.id.latest_2days)
        radioDate = view.findViewById(R.id.date)
        pickerLayout = view.findViewById(R.id.picker_layout)
        datePickerLayout = view.findViewById(R.id.date_picker)
        datePickerRecyclerView = view.findViewById(R.id.date_picker_recyclerview)
        pickerVp = view.findViewById(R.id.date_picker_vp)
        prePage = view.findViewById(R.id.pre)
        nextPage = view.findViewById(R.id.next)
        maskView = view.findViewById(R.id.mask_view)
        emptyTv = view.findViewById(R.id.empty_tv)
        dataLayout = view.findViewById(R.id.content_layout)
        onlyDataLayout = view.findViewById(R.id.only_data_layout)
        searchLayout = view.findViewById(R.id.search_layout)
        shopCartView = view.findViewById(R.id.shop_cart)
        shopCartLayout = view.findViewById(R.id.cart_layout)
        badgeView = view.findViewById(R.id.badge)
        mainLayout = view.findViewById(R.id.main_layout)
        // storeLayout and brandLayout are declared further down the class but must be assigned
        // here, before initUI sets their minimum heights.
        storeLayout = view.findViewById(R.id.store_layout)
        brandLayout = view.findViewById(R.id.brand_layout)
        storePickerLayout = view.findViewById(R.id.store_picker_layout)
        brandPickerLayout = view.findViewById(R.id.brand_picker_layout)
        storeRecyclerView = view.findViewById(R.id.store_recyclerview)
        brandRecyclerView = view.findViewById(R.id.brand_recyclerview)
        emptyTv?.visibility = View.GONE
        dataLayout?.visibility = View.GONE
        storePickerLayout?.visibility = View.GONE
        pickerLayout?.visibility = View.GONE
        initUI()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Month pages are built here, after initUI has already given vpAdpater the same
        // monthViewList, so the pages added now appear when initDateList refreshes the adapter.
        initDateList()
        getStoreList()
        // The notice appears for marketing users until the preference "notice_associate" is stored
        // as true.
        if (isMarketingUser() && (SPUtils.get(context, "notice_associate", false) as Boolean?) != true) {
            showNotice()
        }
    }

    /**
     * Each checkbox toggle writes the preference immediately, so dismissing with the box ticked
     * stops later notices. The right button opens MyDepartmentActivity. The buttons and title are
     * set after show().
     */
    private fun showNotice() {
        var inflater = LayoutInflater.from(context)
        var view = inflater.inflate(R.layout.dialog_notice_again, null)
        var box = view?.findViewById<CheckBox>(R.id.checkbox)
        box?.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { _, isChecked ->
            SPUtils.put(context, "notice_associate", isChecked)
        })
        noticeDialog = FPayDialog(context, view, false, object :
            FPayDialog.TipDialogButtonListener {
            override fun onLeftBtnClicked() {
                noticeDialog?.dismiss()
            }

            override fun onRightBtnClicked() {
                startActivity(Intent(context, MyDepartmentActivity::class.java))
                noticeDialog?.dismiss()
            }

            override fun onCenterBtnClicked() {

            }
        })
        noticeDialog?.show()
        noticeDialog?.setLeftButtonVisibility(true)
        noticeDialog?.setRigheButtonVisibility(true)
        noticeDialog?.setCenterButtonVisibility(false)
        noticeDialog?.setRightButtonText("前往关联")
        noticeDialog?.setMyTitle("温馨提示")
    }

    private var brandLayout: LinearLayout? = null
    private var storeLayout: LinearLayout? = null

    /**
     * Builds six pages. For i from 5 down to 1 it adds day 1 of the month i months before the end
     * date, oldest first, with no selected day (-1). It then adds the end-date month with its day
     * selected. With an end date of day 20 of month M, pages 0 to 4 are M-5 to M-1 and page 5 is M
     * with day 20. selectedPosition and currentPosition both become size - 1, which is 5.
     */
    private fun initDateList() {
        val maxDate = getEndDate()
        mSelectedDay = MonthAdapter.CalendarDay(maxDate, timeZone)
        for (i in MONTHS_LIMIT downTo 1) {
            val calendarDay = getEndDate()
            calendarDay.add(Calendar.MONTH, -i)
            calendarDay.set(Calendar.DAY_OF_MONTH, 1)
            monthList?.add(MonthAdapter.CalendarDay(calendarDay, timeZone).setSelected(false))
            var monthView = SimpleMonthView(context, null, this)
            monthView.setMonthParams(-1, calendarDay.get(Calendar.YEAR), calendarDay.get(Calendar.MONTH), firstDayOfWeek)
            LogUtil.log(TAG, "monthView ID = " + monthView.id)
            monthViewList?.add(monthView)
        }
        val calendarDay = MonthAdapter.CalendarDay(timeZone)
        calendarDay.set(mSelectedDay)
        calendarDay.setSelected(true)
        var monthView = SimpleMonthView(context, null, this)
        monthView.setMonthParams(calendarDay.day, calendarDay.year, calendarDay.month, firstDayOfWeek)
        LogUtil.log(TAG, "monthView ID = " + monthView.id)
        monthView.invalidate()

        monthViewList?.add(monthView)
        monthList?.add(calendarDay)

        selectedPosition = (monthViewList?.size ?: 1) - 1
        currentPosition = selectedPosition
        LogUtil.log(TAG, "monthList = $monthList")
        pickerVp?.setCurrentItem(currentPosition)
        vpAdpater?.notifyDataSetChanged()
        updateButtonVisiable()
    }

    /**
     * Attached to the overlay backgrounds. A finger release closes every open panel. The date
     * picker closes with isChanged true, so the radio falls back to latest_2days. Returning true
     * keeps the touch from reaching the content behind.
     */
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            if (isDatePickerShow()) {
                hideDatePickerView(true)
            }
            if (isStoreLayoutShowing()) {
                hideStoreLayout()
            }
            if (isBrandLayoutShowing()) {
                hideBrandLayout()
            }
        }
        return true
    }

    /**
     * The date radio tells fastOrderFragment type 2; any other id clears date, reports type 1 and
     * closes the picker without resetting the radio.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.date -> {
                fastOrderFragment?.onDateRadioChanged(2)
            }
            else -> {
                date = ""
                fastOrderFragment?.onDateRadioChanged(1)
                hideDatePickerView(false)
            }
        }
    }

    /**
     * Role decides which selectors appear. Business users see the brand and floor labels.
     * Marketing users get the staff brand selector and its list. Other users get neither, and only
     * they see onlyDataLayout.
     */
    private fun initUI() {
        initDatePickerView()
        pickerLayout?.setOnTouchListener(this)
        storePickerLayout?.setOnTouchListener(this)
        brandPickerLayout?.setOnTouchListener(this)
        // Store and brand panels are at least a quarter of CommonUtils.getHeight tall.
        storeLayout?.minimumHeight = CommonUtils.getHeight(context) / 4
        brandLayout?.minimumHeight = CommonUtils.getHeight(context) / 4
        // Consumes touches inside the store panel, so they do not reach the overlay's listener,
        // which would close the panel.
        storeLayout?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                return true
            }

        })
        initStoreListView()
        brandWhiteLayout?.setOnClickListener(this)
        brandBlackLayout?.setOnClickListener(this)
        staffBrandLL?.setOnClickListener(this)
        searchView?.setOnClickListener(this)
        storeTv?.setOnClickListener(this)
        shopCartLayout?.setOnClickListener(this)

        if (isBusinessUser()) {
            brandTv?.visibility = View.VISIBLE
            floorTv?.visibility = View.VISIBLE
            staffBrandLL?.visibility = View.GONE
        } else {
            brandTv?.visibility = View.GONE
            floorTv?.visibility = View.GONE
            if (isMarketingUser()) {
                staffBrandLL?.visibility = View.VISIBLE
                initBrandListView()
            } else {
                staffBrandLL?.visibility = View.GONE
            }
        }
        if (isOtherInnerUser()) {
            onlyDataLayout?.visibility = View.VISIBLE
        } else {
            onlyDataLayout?.visibility = View.GONE
        }
        // Page 0 and page 2 have nav titles; page 1 shows an empty title.
        tvNavLeft?.text = if (currentPageIndex == 0) "订单查询" else if (currentPageIndex == 2) "数据服务" else ""
        // The listener runs on every layout pass until the cart icon reports a non-(0,0) window
        // position. It then records the icon's size, hides the cart and sets the flag so later
        // passes do nothing.
        shopCartView?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (!isEndPointInit) {
                    shopCartView?.getLocationInWindow(endPoint)
                    if (endPoint[0] == 0 && endPoint[1] == 0) {

                    } else {
                        isEndPointInit = true
                        cartWidth = shopCartView?.measuredWidth ?: 0
                        cartHeight = shopCartView?.measuredHeight ?: 0
                        hideShopCart()
                    }

                }
            }

        })
    }

    /**
     * Vertical sectioned list with 10 dp white dividers. Rows report taps to onChildItemClicked.
     * The panel starts hidden.
     */
    private fun initStoreListView() {
        storeRecyclerView?.layoutManager = LinearLayoutManager(context)
        storeRecyclerView?.hasFixedSize()
        storeRecyclerView?.addItemDecoration(
                RecycleViewDivider(
                        context,
                        LinearLayoutManager.VERTICAL,
                        DensityUtil.dip2px(context, 10f),
                        Color.parseColor("#ffffff")
                )
        )
        storeAdapter = StoreAdapter(storeCommonBeanList)
        storeAdapter?.onChildItemClickListener = this
        storeRecyclerView?.adapter = storeAdapter
        hideStoreLayout()
    }

    /**
     * Same setup as the store list, but fed from brandCommonBeanList and shown only for marketing
     * users.
     */
    private fun initBrandListView() {
        brandRecyclerView?.layoutManager = LinearLayoutManager(context)
        brandRecyclerView?.hasFixedSize()
        brandRecyclerView?.addItemDecoration(
                RecycleViewDivider(
                        context,
                        LinearLayoutManager.VERTICAL,
                        DensityUtil.dip2px(context, 10f),
                        Color.parseColor("#ffffff")
                )
        )
        brandAdapter = StoreAdapter(brandCommonBeanList)
        brandAdapter?.onChildItemClickListener = this
        brandRecyclerView?.adapter = brandAdapter
        hideBrandLayout()
    }

    /**
     * How the positions are read depends on storeType. STORE_BRAND: sections are stores and rows
     * are floor-brand entries; the choice goes to the companion fields and StoreManager, then the
     * current tab reloads. ONLY_STORE: sections are areas and rows are stores. ONLY_BRAND: the
     * section is the selected store and rows are its brands; brand and floor change but the shop
     * does not.
     */
    override fun onChildItemClicked(parentPosition: Int, childPosition: Int) {
        LogUtil.log(TAG, "parentPosition = $parentPosition ，childPosition = $childPosition")
        if (storeType == STORE_BRAND) {
            val storeBean = storeCommonBeanList?.get(parentPosition) as FpayStoreListRes.AreaBean.StoreBean
            val childBean = storeBean?.getChild(childPosition) as FpayStoreListRes.AreaBean.StoreBean.FloorBrandBean?
            LogUtil.log(TAG, "storeBean ：$storeBean")
            brandNo = childBean?.brand_no ?: ""
            floor = childBean?.floor ?: ""
            shop_no = childBean?.shop_id ?: ""
            shop_name = childBean?.shop_name ?: ""
            brandName = childBean?.brand_cname
            recnnr = childBean?.recnnr ?: ""
            val instance = StoreManager.getInstance()
            selectedBrand = BusinessStoreBrandRes.BusinessStoreBrand()
            selectedBrand?.shop_name = shop_name
            selectedBrand?.brand_no = brandNo
            selectedBrand?.floor = floor
            selectedBrand?.brand_cname = brandName
            selectedBrand?.shop_id = shop_no
            selectedBrand?.recnnr = childBean?.recnnr
            selectedBrand?.recnnrs = childBean?.recnnr
            instance.setSelectedStoreBrand(selectedBrand)
            setStoreTxt()
            storeAdapter?.notifyDataSetChanged()
            currentFragment?.loadData()
            hideStoreLayout()
        } else if (storeType == ONLY_STORE) {
            val areaBean = storeCommonBeanList?.get(parentPosition) as FpayStoreListRes.AreaBean
            val storeBean = areaBean?.getChild(childPosition) as FpayStoreListRes.AreaBean.StoreBean
            // Tapping the store that is already selected only closes the panel, without reloading.
            if (shop_no != storeBean.id) {
                shop_no = storeBean.id?:""
                shop_name = storeBean.name?:""
                recnnr = storeBean.recnnr?:""
                // Switching stores resets brandNo and floor to "", so the "全部品牌" row that
                // getBrandList builds for the new store is the one highlighted.
                brandNo = ""
                floor = ""
                brandName = "全部品牌"
                val instance = StoreManager.getInstance()
                // Creates an empty staff entry when none is selected, so the fields below always
                // have a target.
                if (instance.getSelectedStaff() == null) {
                    instance.setSelectedStaff(StaffStoreRes.StaffStoreBean())
                }
                instance.getSelectedStaff()?.group_id = storeBean.group_id
                instance.getSelectedStaff()?.werks = shop_no
                instance.getSelectedStaff().shop_id = shop_no
                instance.getSelectedStaff().shop_name = shop_name
                instance.getSelectedStaff().recnnrs = recnnr
                instance.getSelectedStaff().name1 = shop_name
                instance.getSelectedStaff().name2 = shop_name
                setStoreTxt()
                storeAdapter?.notifyDataSetChanged()
                // Other inner users reload saleDataFragment directly. Marketing users reload the
                // current tab and rebuild the brand list for the new store.
                if (isOtherInnerUser()) {
                    saleDataFragment?.loadData()
                } else if (isMarketingUser()) {
                    currentFragment?.loadData()
                    getBrandList()
                }
            }
            hideStoreLayout()
        } else if (storeType == ONLY_BRAND) {
            val areaBean = brandCommonBeanList?.get(parentPosition) as FpayStoreListRes.AreaBean.StoreBean
            val storeBean = areaBean?.getChild(childPosition) as FpayStoreListRes.AreaBean.StoreBean.FloorBrandBean?
            brandNo = storeBean?.brand_no?:""
            floor = storeBean?.floor?:""
            brandName = storeBean?.brand_cname
            setStoreTxt()
            brandAdapter?.notifyDataSetChanged()
            hideBrandLayout()
            currentFragment?.loadData()
        }
    }

    /**
     * Rebuilds the brand panel's data. Each area is scanned for a store whose id equals shop_no;
     * the break ends only the inner loop, so each area can add at most one match. The first
     * matched store's brand list must start with a "全部品牌" row whose brand_no and floor are "".
     * That row is inserted at index 0 when the first brand differs, or added as the only row when
     * the store has no brands.
     */
    private fun getBrandList() {
        brandCommonBeanList?.clear()
        storeCommonBeanList?.let {
            if (it.isNotEmpty()) {
                for (bean1 in it) {
                    val areaBean = bean1 as FpayStoreListRes.AreaBean
                    val storeBeans = areaBean.getNodes()
                    for (storeBean in storeBeans) {
                        if (storeBean.id == shop_no) {
                            brandCommonBeanList?.add(storeBean)
                            break
                        }
                    }
                }
            }
        }

        // Only the first matched store is used for the inserted row; an empty match list leaves
        // the panel empty.
        if ((brandCommonBeanList?.size ?: 0) > 0) {
            brandCommonBeanList?.let {
                val child = (it.get(0))
                val bean = child as FpayStoreListRes.AreaBean.StoreBean?
                val childs: MutableList<FpayStoreListRes.AreaBean.StoreBean.FloorBrandBean> = bean?.getNodes() ?: ArrayList()
                if (childs.size > 0) {
                    val firstBrand = (brandCommonBeanList?.get(0) as FpayStoreListRes.AreaBean.StoreBean?)?.nodes?.get(0)
                    if (firstBrand != null && firstBrand.brand_cname != "全部品牌") {
                        var floorBean = FpayStoreListRes.AreaBean.StoreBean.FloorBrandBean()
                        floorBean.brand_cname = ""
                        floorBean.floor = ""
                        floorBean.shop_id = shop_no
                        floorBean.shop_name = shop_name
                        floorBean.brand_cname = "全部品牌"
                        floorBean.brand_no = ""
                        (brandCommonBeanList?.get(0) as FpayStoreListRes.AreaBean.StoreBean?)?.nodes?.add(0, floorBean)
                    }
                } else {
                    var floorBean = FpayStoreListRes.AreaBean.StoreBean.FloorBrandBean()
                    floorBean.brand_cname = ""
                    floorBean.floor = ""
                    floorBean.shop_id = shop_no
                    floorBean.shop_name = shop_name
                    floorBean.brand_cname = "全部品牌"
                    floorBean.brand_no = ""
                    childs.add(floorBean)
                    (it.get(0) as FpayStoreListRes.AreaBean.StoreBean?)?.setNodes(childs)
                }
                Unit
            }
        }
        // ONLY_BRAND makes the adapter cast each row to FloorBrandBean and highlight by brand_no,
        // floor and shop_id.
        brandAdapter?.setData(brandCommonBeanList, ONLY_BRAND)
    }

    /**
     * Copies the companion selection into every header label; call it after any change to those
     * fields.
     */
    private fun setStoreTxt() {
        brandTv?.text = brandName
        brandWhiteTv?.text = brandName
        staffBrandTv?.text = brandName
        floorTv?.text = floor
        storeTv?.text = shop_name
    }

    /**
     * 请求门店、品牌、楼层数据成功回调
     */
    override fun getBrandStrListCallbacks(model: Map<String, Any>) {
        // Reads the keys "defaultBrand" and "list". A non-null default brand overwrites the whole
        // selection. The triangle appears, and the store toggle is enabled, only when the list has
        // more than one entry.
        selectedBrand = model["defaultBrand"] as BusinessStoreBrandRes.BusinessStoreBrand?
        brandStrList = model["list"] as ArrayList<String>?
        if (selectedBrand != null) {
            shop_no = selectedBrand!!.shop_id
            shop_name = selectedBrand!!.shop_name
            brandNo = selectedBrand!!.brand_no
            brandName = selectedBrand!!.brand_cname
            floor = selectedBrand!!.floor
            recnnr = selectedBrand!!.recnnr

        }
        setStoreTxt()
        if ((brandStrList?.size ?: 0) > 1) {
            triangleTv?.visibility = View.VISIBLE
            brandBlackLayout?.isEnabled = true
        } else {
            triangleTv?.visibility = View.GONE
            brandBlackLayout?.isEnabled = false
        }
    }

    /**
     * 请求楼层列表数据成功回调
     */
    override fun getShopFloorBrandListCallback(model: FpayStoreListRes) {
        // On success with a non-empty list, business users get every area's stores flattened into
        // one list (STORE_BRAND). Other users get the areas themselves as sections (ONLY_STORE)
        // and a rebuilt brand list. showContent then builds the tabs. An empty list shows "暂无权限"
        // instead of content.
        if (!model.isSucceed && model.code != "0000") {
            hideLoading()
            showErrorLayout(model.msg, false)
        } else {
            fpayStoreList = model.data
            if ((fpayStoreList?.size ?: 0) > 0) {
                storeCommonBeanList?.clear()
                if (isBusinessUser()) {
                    for (bean in fpayStoreList!!) {
                        storeCommonBeanList?.addAll(bean.nodes)
                    }
                    storeAdapter?.setData(storeCommonBeanList, STORE_BRAND)
                } else {
                    for (bean in fpayStoreList!!) {
                        storeCommonBeanList?.add(bean)
                    }
                    storeAdapter?.setData(storeCommonBeanList, ONLY_STORE)
                    getBrandList()
                }
                showContent()
            } else {
                hideLoading()
                showErrorLayout("暂无权限", false)
            }
        }
    }

    /**
     * 员工关联门店列表
     */
    override fun getStaffStoreCallbacks(staffStoreBeanList: List<StaffStoreRes.StaffStoreBean>?, code: String, msg: String?) {
        // Only the code "0000" is accepted. A non-empty list is copied, the entry matching the
        // home-screen store is chosen, both are given to StoreManager, and the brand resets to
        // "全部品牌" with empty brandNo and floor.
        if (StringUtils.stringIsNotEmpty(code) && "0000" == code) {
            this.staffStoreBeanList = staffStoreBeanList?.let { ArrayList(it) }
            staffStoreBeanList?.let {
                if (it.isNotEmpty()) {
                    val index = getStaffCurrentStoreIndex()
                    LogUtil.log(TAG, "员工门店列表加载完毕 index = $index")
                    StoreManager.getInstance().setStaffStores(this.staffStoreBeanList)
                    StoreManager.getInstance().setSelectedStaff(staffStoreBeanList[index])
                    StoreManager.getInstance().getSelectedStaff()?.let {
                        shop_no = it.shop_id
                        shop_name = it.shop_name
                        recnnr = it.recnnrs
                        brandNo = ""
                        floor = ""
                        brandName = "全部品牌"
                        setStoreTxt()
                    }
                }
            }
        }
    }

    /**
     * Reads the saved "storeId", loads that StoreBean from the local database and returns the
     * first staff store with the same werks. It returns 0 when nothing matches, nothing is saved
     * or any step throws.
     */
    private fun getStaffCurrentStoreIndex(): Int {
        var index = 0
        try {
            storeId = SPUtils.get(activity, "storeId", "") as String
            val storeBean = db!!.selector(StoreListRes.StoreBean::class.java).where("id", "=", storeId).findFirst()
            if (storeBean != null) {
                staffStoreBeanList?.let {
                    for (i in 0 until it.size) {
                        val staffStore = it[i]
                        if (storeBean.werks == staffStore.werks) {
                            index = i
                            break
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return index
    }

    /**
     * 商家关联门店列表
     */
    override fun getBusinessStoreCallbacks(model: BusinessStoreBrandRes) {
        // Picks the business store matching the home-screen store, defaulting to index 0, hands
        // the list and the choice to StoreManager and copies the choice into the companion fields.
        if (model.isSuccess) {
            businessStoreBrandList = model.data
            businessStoreBrandList?.let {
                if (it.isNotEmpty()) {
                    val index = getBusinessCurrentStoreIndex()
                    LogUtil.log(TAG, "商家门店列表加载完毕 index = $index")
                    StoreManager.getInstance().setBusinessStores(businessStoreBrandList)
                    selectedBrand = businessStoreBrandList?.get(index)
                    StoreManager.getInstance().setSelectedStoreBrand(selectedBrand)
                    StoreManager.getInstance().getSelectedStoreBrand()?.let {
                        shop_no = it.shop_id
                        shop_name = it.shop_name
                        brandNo = it.brand_no
                        brandName = it.brand_cname
                        floor = it.floor
                        recnnr = it.recnnr
                    }
                    setStoreTxt()
                }
            }
        }
    }

    /**
     * Same lookup as getStaffCurrentStoreIndex, but the saved store's werks is compared with each
     * entry's shop_id; 0 is the fallback.
     */
    private fun getBusinessCurrentStoreIndex(): Int {
        try {
            storeId = SPUtils.get(activity, "storeId", "") as String
            val storeBean = db!!.selector(StoreListRes.StoreBean::class.java).where("id", "=", storeId).findFirst()
            LogUtil.log(TAG, "首页选择门店：$storeBean")
            if (storeBean != null) {
                businessStoreBrandList?.let {
                    for (i in 0 until it.size) {
                        if (storeBean.werks == it[i].shop_id) {
                            return i
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    private fun showShopCart() {
        shopCartLayout?.visibility = View.VISIBLE
        // Counts of zero or below are shown as "0".
        if (mGoodsCount <= 0) {
            badgeView?.text = "0"
        } else {
            badgeView?.text = "$mGoodsCount"
        }
    }

    internal fun hideShopCart() {
        shopCartLayout?.visibility = View.GONE
    }

    /**
     * 根据角色类型加载数据
     */
    private fun showContent() {
        // Other inner users get only SaleDataDetailFragment in only_data_layout and no tabs. Every
        // role then sets up the header behaviors.
        dataLayout?.visibility = View.VISIBLE
        emptyTv?.visibility = View.GONE
        if (!isOtherInnerUser()) {
            initTabs()
        } else {
            saleDataFragment = SaleDataDetailFragment()
            getChildFragmentManager().beginTransaction().replace(R.id.only_data_layout, saleDataFragment!!).commit()
        }
        initBehavior()
    }

    /**
     * A null message falls back to "系统错误". isEnable sets whether the empty label is enabled.
     */
    private fun showErrorLayout(msg: String?, isEnable: Boolean) {
        dataLayout?.visibility = View.GONE
        emptyTv?.visibility = View.VISIBLE
        emptyTv?.isEnabled = isEnable
        emptyTv?.text = msg ?: "系统错误"
    }

    /**
     * Re-reads the user on every call. A missing user starts toLogin and returns false, so role
     * checks can navigate as a side effect. Only type_id 4 or 6 returns true.
     */
    private fun isBusinessUser(): Boolean {
        userBean = ConstantXhm.getUserBean()
        if (userBean == null) {
            toLogin()
            return false
        } else {
            if (userBean!!.type_id == 4 || userBean?.type_id == 6) {
                return true
            }
        }
        return false
    }

    /**
     * True only for type_id 3 with personnel_type "5" or "20".
     */
    private fun isMarketingUser(): Boolean {
        userBean = ConstantXhm.getUserBean()
        if (userBean == null) {
            toLogin()
            return false
        } else {
            if (userBean!!.type_id == 3 && ("5" == userBean?.personnel_type || "20" == userBean?.personnel_type)) {
                return true
            }
        }
        return false
    }

    /**
     * && binds tighter than ||, so this is type_id 3 with any other personnel_type, or type_id 0,
     * 1 or 2. That never overlaps the marketing or business checks.
     */
    private fun isOtherInnerUser(): Boolean {
        userBean = ConstantXhm.getUserBean()
        if (userBean == null) {
            toLogin()
            return false
        } else {
            if (userBean!!.type_id == 3 && ("5" != userBean?.personnel_type && "20" != userBean?.personnel_type)
                    || userBean?.type_id == 1 || userBean?.type_id == 2 || userBean?.type_id == 0
            ) {
                return true
            }
        }
        return false
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.search -> toSearch()

            R.id.cart_layout -> {
                startActivity(Intent(context, FastShoppingCartActivity::class.java))
            }

            R.id.date -> onDateRadioClick(2)
            R.id.latest_2days -> onDateRadioClick(1)

            // Moves the month pager one page either way; onPageSelected then updates
            // currentPosition and the arrows.
            R.id.pre -> pickerVp?.setCurrentItem(currentPosition - 1)
            R.id.next -> pickerVp?.setCurrentItem(currentPosition + 1)

            // Store toggle: closes the date picker and brand panel first, so at most one overlay
            // is open at a time.
            R.id.brand_black_layout, R.id.store -> {
                if (isDatePickerShow()) {
                    hideDatePickerView(true)
                }
                if (isBrandLayoutShowing()) {
                    hideBrandLayout()
                }
                if (isStoreLayoutShowing()) {
                    hideStoreLayout()
                } else {
                    showStoreLayout()
                }
            }

            // brand_white_layout works as a back button (see back); staff_brand_ll toggles the
            // brand panel after closing the other overlays.
            R.id.staff_brand_ll, R.id.brand_white_layout -> {
                if (v.id == R.id.brand_white_layout) {
                    back()
                } else {
                    if (isDatePickerShow()) {
                        hideDatePickerView(true)
                    }
                    if (isStoreLayoutShowing()) {
                        hideStoreLayout()
                    }
                    if (isBrandLayoutShowing()) {
                        hideBrandLayout()
                    } else {
                        showBrandLayout()
                    }
                }
            }
        }
    }


    private fun isStoreLayoutShowing(): Boolean {
        return storePickerLayout?.visibility == View.VISIBLE
    }

    /**
     * storeType is set only when the panel goes from hidden to visible. The current canScroll
     * value is saved before the header is locked.
     */
    private fun showStoreLayout() {
        LogUtil.log(TAG, "showStoreLayout")
        if (storePickerLayout?.visibility != View.VISIBLE) {
            storePickerLayout?.visibility = View.VISIBLE
            storeType = if (isBusinessUser()) STORE_BRAND else ONLY_STORE
        }
        tmpCanScroll = tabBehavior?.canScroll ?: true
        tabBehavior?.canScroll = false
    }

    private fun isBrandLayoutShowing(): Boolean {
        return brandPickerLayout?.visibility == View.VISIBLE
    }

    /**
     * The panel is made INVISIBLE rather than GONE. The saved scroll state is restored and the
     * saved value resets to true; with no TabBehavior yet, as when initStoreListView calls this,
     * nothing changes.
     */
    private fun hideStoreLayout() {
        LogUtil.log(TAG, "hideStoreLayout")
        if (storePickerLayout?.visibility == View.VISIBLE) {
            storePickerLayout?.visibility = View.INVISIBLE
        }
        tabBehavior?.canScroll = tmpCanScroll
        tmpCanScroll = true
    }

    /**
     * Like showStoreLayout, but always uses ONLY_BRAND, which makes taps read as brand picks.
     */
    private fun showBrandLayout() {
        LogUtil.log(TAG, "showBrandLayout")
        if (brandPickerLayout?.visibility != View.VISIBLE) {
            brandPickerLayout?.visibility = View.VISIBLE
            storeType = ONLY_BRAND
        }
        tmpCanScroll = tabBehavior?.canScroll ?: true
        tabBehavior?.canScroll = false
    }

    private fun hideBrandLayout() {
        LogUtil.log(TAG, "hideBrandLayout")
        if (brandPickerLayout?.visibility == View.VISIBLE) {
            brandPickerLayout?.visibility = View.INVISIBLE
        }
        tabBehavior?.canScroll = tmpCanScroll
        tmpCanScroll = true
    }

    /**
     * isChanged true means the picker closed without a day being picked: fastOrderFragment is told
     * that no date is selected and the radio falls back to latest_2days.
     */
    private fun hideDatePickerView(isChanged: Boolean) {
        LogUtil.log(TAG, "hideDatePickerView")
        if (isChanged) {
            fastOrderFragment?.hasNotSelectedDate()
            setRadioStatus(1, true)
        }
        if (pickerLayout?.visibility == View.VISIBLE) {
            pickerLayout?.visibility = View.INVISIBLE
        }
    }

    private fun showDatePickerView() {
        LogUtil.log(TAG, "showDatePickerView")
        if (pickerLayout?.visibility != View.VISIBLE) {
            pickerLayout?.visibility = View.VISIBLE
        }
    }

    private fun isDatePickerShow(): Boolean {
        return pickerLayout?.visibility == View.VISIBLE
    }

    /**
     * Builds the month pager before wiring the arrows and radios; the picker starts hidden without
     * touching the radio state.
     */
    private fun initDatePickerView() {
        initVp()
        prePage?.setOnClickListener(this)
        nextPage?.setOnClickListener(this)
        radioDate?.setOnClickListener(this)
        radioLatest2Days?.setOnClickListener(this)
        hideDatePickerView(false)
    }

    /**
     * The behaviors come from the CoordinatorLayout params of the tab layout, the pager and the
     * header, and the casts require the layout to declare those behaviors. Header scrolling starts
     * locked. Offsets are forwarded to the fragment at currentPageIndex, and the pager can be
     * swiped only while the offset is above 0.
     */
    private fun initBehavior() {
        searchHeight = context?.resources?.getDimensionPixelSize(R.dimen.fpay_search_height) ?: 0
        val params = mTablayout?.layoutParams
        tabBehavior = (params as CoordinatorLayout.LayoutParams).behavior as TabBehavior
        tabBehavior?.canScroll = false
        tabBehavior?.onOffsetChangedListener = (object : OnOffsetChangedListener {
            override fun onReachTop(offset: Int) {
                fragments[currentPageIndex]?.onReachTop(offset)
                reachTop = true
            }

            override fun onReachBottom(offset: Int) {
                maxOffset = offset
                fragments[currentPageIndex]?.onReachBottom(offset)
                reachTop = false
            }

            override fun onOffsetChanged(verticalOffset: Int) {
                enableVpScrollable(verticalOffset > 0)
                fragments[currentPageIndex]?.onHeaderScroll(verticalOffset)
                reachTop = false
            }
        })
        val contentParams = viewPagerFixed?.layoutParams
        contentBehavior = (contentParams as CoordinatorLayout.LayoutParams).behavior as ContentBehavior?
        val headerParams = headerLayout?.layoutParams
        headerBeHavior = (headerParams as CoordinatorLayout.LayoutParams).behavior as HeaderBehavior?
        topbar?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                return true
            }
        })
    }

    /**
     * Builds fragments and titles per role, index-aligned: business users get order, sales and
     * data-service pages; marketing users get order and sales; others get a single sales page.
     */
    private fun initTabs() {
        mTablayout?.tabMode = TabLayout.MODE_FIXED
        fragments.clear()

        if (isBusinessUser()) {
            fastOrderFragment = FastOrderFragment.newInstance("", "").apply {
                onChildViewClickListener = this@StatisticFragment
            }
            fragments.add(fastOrderFragment!!)

            saleDataFragment = SaleDataDetailFragment()
            fragments.add(saleDataFragment!!)

            dataCenterFragment = DataCenterFragment()
            fragments.add(dataCenterFragment!!)

            titles = Array(3, init = {
                return@Array when (it) {
                    0 -> {
                        "订单查询"
                    }
                    1 -> {
                        "营业统计"
                    }

                    else -> {
                        "数据服务"
                    }
                }
            })
        } else if (isMarketingUser()) {
            titles = Array(2, init = {
                return@Array when (it) {
                    0 -> {
                        "订单查询"
                    }

                    else -> {
                        "营业统计"
                    }
                }
            })
            fastOrderFragment = FastOrderFragment.newInstance("", "").apply {
                onChildViewClickListener = this@StatisticFragment
            }
            fragments.add(fastOrderFragment!!)

            saleDataFragment = SaleDataDetailFragment()
            fragments.add(saleDataFragment!!)
        } else {

            titles = Array(1, init = {
                return@Array when (it) {
                    0 -> {
                        "营业统计"
                    }

                    else -> {
                        "营业统计"
                    }
                }
            })

            fragments.add(SaleDataDetailFragment())
        }

        viewPagerAdapter = PageAdapter(childFragmentManager, context, fragments, titles)
        viewPagerFixed?.adapter = viewPagerAdapter
        mTablayout?.setupWithViewPager(viewPagerFixed)
        for (i in 0 until mTablayout!!.tabCount) {
            val tab = mTablayout!!.getTabAt(i)
            tab?.customView = viewPagerAdapter!!.getTabView(i)
        }
        viewPagerFixed?.offscreenPageLimit = 0
        // currentPageIndex must be below the tab count, and every tab must have a custom view, or
        // the forced unwraps throw.
        mTablayout?.getTabAt(currentPageIndex)!!.customView!!.isSelected = true


        viewPagerFixed?.setCurrentItem(currentPageIndex)
        currentFragment = fragments[currentPageIndex]
        viewPagerFixed?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Page 0 can scroll the header only when its list is not empty. Page 1 is always
            // locked, and higher pages are unlocked. Search shows only on page 0, and for
            // marketing users so does the staff brand selector.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    tabBehavior?.canScroll = !emptyList
                } else {
                    tabBehavior?.canScroll = position != 1
                }
                tvNavLeft?.text = if (position == 0) "订单查询" else if (position == 2) "数据服务" else ""
                headerBeHavior?.showSearchView = position == 0
                searchLayout?.visibility = if (position == 0) View.VISIBLE else View.INVISIBLE
                currentPageIndex = position
                if (isMarketingUser()) {
                    if (position == 0) {
                        staffBrandLL?.visibility = View.VISIBLE
                    } else {
                        staffBrandLL?.visibility = View.INVISIBLE
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                // The current fragment is swapped only when scrolling settles, so loadData runs
                // once per settled page and not during a swipe.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    currentFragment?.setForground(false)
                    currentFragment = fragments[currentPageIndex]
                    currentFragment?.setForground(true)
                    currentFragment?.loadData()
                }
            }
        })
        CommonUtils.setTabIndicatorWidth(context, mTablayout, 0, DensityUtil.dip2px(context, 5f), 0)
        // Records the tab layout height once, on the first layout pass that measures it above 0.
        mTablayout?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (appBarHeight <= 0) {
                    appBarHeight = mTablayout?.measuredHeight ?: 0
                }
            }

        })
    }

    /**
     * The adapter holds the monthViewList reference, so pages that initDateList adds later appear
     * after the next refresh. MONTHS_LIMIT as the offscreen limit keeps all six pages alive.
     */
    private fun initVp() {
        vpAdpater = VpAdpater(monthViewList)
        vpAdpater?.onDateSelectListener = this
        pickerVp?.currentItem = 0
        pickerVp?.offscreenPageLimit = MONTHS_LIMIT
        pickerVp?.adapter = vpAdpater
        pickerVp?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                currentPosition = position
                updateButtonVisiable()
            }
        })
    }

    /**
     * The previous arrow hides on page 0 and the next arrow on page 5, the first and last of the
     * six pages.
     */
    private fun updateButtonVisiable() {
        prePage?.visibility = if (currentPosition == 0) View.INVISIBLE else View.VISIBLE
        nextPage?.visibility = if (currentPosition == MONTHS_LIMIT) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Redraws every month page, with the selection only on currentPosition; other pages take their
     * year and month from monthList. If day 7 of the 0-based month 2 is tapped, selectMonth
     * becomes 3, the radio label shows 03 and 07, and date becomes year-03-07. The picker then
     * closes without resetting the radio.
     */
    override fun onDaySelected(year: Int, month: Int, day: Int) {
        LogUtil.log(TAG, "onDayClick，year = $year，month = $month，day = $day，selectedPosition = $currentPosition")
        mCalendar[Calendar.YEAR] = year
        mCalendar[Calendar.MONTH] = month
        mCalendar[Calendar.DAY_OF_MONTH] = day
        for (i in 0 until monthViewList!!.size) {
            if (i == currentPosition) {
                monthViewList?.get(i)?.setMonthParams(day, year, month, firstDayOfWeek)
            } else {
                monthViewList?.get(i)?.setMonthParams(-1, monthList?.get(i)?.year!!, monthList?.get(i)?.month!!, firstDayOfWeek)
            }
            monthViewList?.get(i)?.invalidate()
        }
        selectedPosition = currentPosition
        selectYear = mCalendar[Calendar.YEAR]
        selectMonth = mCalendar[Calendar.MONTH] + 1
        selectDay = mCalendar[Calendar.DAY_OF_MONTH]
        hideDatePickerView(false)
        setRadioStatus(2, false)
        radioDate?.text = "${NumberUtils.getNumWithZero(selectMonth)}月${NumberUtils.getNumWithZero(selectDay)}日"
        date = "$year-${NumberUtils.getNumWithZero(selectMonth)}-${NumberUtils.getNumWithZero(selectDay)}"
        fastOrderFragment?.setSelectDate(selectYear, selectMonth, selectDay)
    }

    /**
     * Pager adapter over pre-built MonthViews. The same view objects are added and removed as
     * pages come and go, and POSITION_NONE makes every refresh re-instantiate all pages.
     */
    inner class VpAdpater(var list: List<MonthView>?) : PagerAdapter(), MonthView.OnDayClickListener {
        var onDateSelectListener: OnDateSelectListener? = null

        fun setData(list: List<MonthAdapter.CalendarDay>?) {
            notifyDataSetChanged()
        }

        var mChildCount = 0

        /**
         * Records the count at each refresh in mChildCount before the pager is told to rebuild.
         */
        override fun notifyDataSetChanged() {
            mChildCount = count
            super.notifyDataSetChanged()
        }

        override fun onDayClick(view: MonthView, day: MonthAdapter.CalendarDay) {
            onDateSelectListener?.onDaySelected(day.year, day.month, day.day)
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun getCount(): Int {
            return list?.size ?: 0
        }

        /**
         * A null entry falls back to a new blank SimpleMonthView. The day listener is set again on
         * every instantiation, so taps always reach onDaySelected.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): MonthView {
            var monthView = list?.get(position)
            if (monthView == null) {
                monthView = SimpleMonthView(context)
            }
            monthView.setOnDayClickListener(this)
            monthView.invalidate()
            container.addView(monthView)
            return monthView
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(list?.get(position))
        }

        override fun getItemPosition(obj: Any): Int {
            return PagerAdapter.POSITION_NONE
        }
    }


    override fun getFirstDayOfWeek(): Int {
        return -1
    }

    override fun getMinYear(): Int {
        return mDateRangeLimiter.getMinYear()
    }

    override fun getMaxYear(): Int {
        return mDateRangeLimiter.getMaxYear()
    }

    override fun getStartDate(): Calendar {
        return mDateRangeLimiter.getStartDate()
    }

    override fun getEndDate(): Calendar {
        return mDateRangeLimiter.getEndDate()
    }

    override fun isOutOfRange(year: Int, month: Int, day: Int): Boolean {
        return mDateRangeLimiter.isOutOfRange(year, month, day)
    }

    override fun isHighlighted(year: Int, month: Int, day: Int): Boolean {
        return false
    }

    override fun getTimeZone(): TimeZone {
        // Falls back to the device time zone while mTimezone is null.
        return mTimezone ?: TimeZone.getDefault()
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

    /**
     * Called through DatePickerAdapter; updates the monthList entry for the visible picker page
     * and refreshes that adapter.
     */
    override fun onDayOfMonthSelected(year: Int, month: Int, day: Int) {
        mCalendar[Calendar.YEAR] = year
        mCalendar[Calendar.MONTH] = month
        mCalendar[Calendar.DAY_OF_MONTH] = day
        mSelectedDay = getSelectedDay()
        monthList?.get(currentPosition)?.set(mSelectedDay)
        LogUtil.log(TAG, "year = $year，month = $month，day = $day，mSelectedDay = $mSelectedDay")
        pickerAdapter?.notifyDataSetChanged()
    }

    override fun getSelectedDay(): MonthAdapter.CalendarDay {
        return MonthAdapter.CalendarDay(mCalendar, timeZone)
    }

    override fun tryVibrate() {

    }

    override fun isThemeDark(): Boolean {
        return false
    }

    override fun getAccentColor(): Int {
        return Color.parseColor("#fb664c")
    }

    override fun onYearSelected(year: Int) {

    }

    override fun registerOnDateChangedListener(listener: DatePickerDialog.OnDateChangedListener?) {
    }

    override fun unregisterOnDateChangedListener(listener: DatePickerDialog.OnDateChangedListener?) {
    }

    override fun onDateSet(view: DatePickerFragment?, year: Int, monthOfYear: Int, dayOfMonth: Int) {

    }

    override fun onSearchViewClick() {
        toSearch()
    }

    /**
     * Type 1 closes the picker, checks latest_2days, clears date and reloads the order list. Type
     * 2 opens the picker if it is hidden. If it is already open, a tap within 200 ms of the last
     * one jumps back to the page with the chosen day. While tmpTime is still 0 the first such tap
     * counts as immediate, since tmpTime is set to now just before the comparison.
     * fastOrderFragment always receives the type.
     */
    override fun onDateRadioClick(type: Int) {
        if (type == 1) {
            if (isDatePickerShow()) {
                hideDatePickerView(false)
            }
            setRadioStatus(1, true)
            date = ""
            fastOrderFragment?.loadData()
        } else {
            if (!isDatePickerShow()) {
                showDatePickerView()
            } else {//快速再次点击时，切回已选日期所在的月份
                if (tmpTime == 0L) {
                    tmpTime = System.currentTimeMillis()
                }
                if (System.currentTimeMillis() - tmpTime < 200) {
                    if (currentPosition != selectedPosition) {
                        pickerVp?.setCurrentItem(selectedPosition)
                    }
                }
                tmpTime = System.currentTimeMillis()
            }
        }
        fastOrderFragment?.onDateRadioChanged(type)
    }

    private var dateType: Int = 1
    /**
     * checked true selects latest_2days and false selects the date radio; null counts as false.
     */
    private fun setRadioStatus(type: Int, checked: Boolean?) {
        dateType = type
        radioLatest2Days?.isChecked = checked ?: false
        radioDate?.isChecked = !(checked ?: false)
    }

    /**
     * Consumes back only while the header is fully collapsed, and expands it.
     */
    override fun onBackPress(): Boolean {
        if (reachTop) {
            restore()
            return true
        }
        return false
    }

    /**
     * Closes an open date picker with the radio reset; otherwise it expands the header.
     */
    private fun back() {
        if (isDatePickerShow()) {
            hideDatePickerView(true)
        } else {
            restore()
        }
    }


    private fun toSearch() {
        startActivity(Intent(context, FpayOrderSearchActivity::class.java))
    }

    /**
     * Asks ContentBehavior for a manual layout, resets TabBehavior, re-enables pager swiping and
     * tells the order fragment to restore its layout.
     */
    private fun restore() {
        contentBehavior?.manualLayout = true
        tabBehavior?.restore()
        enableVpScrollable(true)
        fastOrderFragment?.restoreLayout()
    }

    private fun enableVpScrollable(enable: Boolean) {
        viewPagerFixed?.scrollable = enable
    }

    /**
     * getItem and getPageTitle wrap the position modulo the fragment count. destroyItem is empty,
     * so fragments are not detached when their pages leave the pager.
     */
    inner class PageAdapter(fm: FragmentManager?, val context: Context?, val fragments: List<DataLoadFragment<*>>?, val titles: Array<String>?) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment? {
            return fragments?.get(position % fragments.size)
        }

        /**
         * position must be within titles when titles is non-empty; a null or empty titles array
         * leaves the label as inflated.
         */
        fun getTabView(position: Int): View {
            val view = LayoutInflater.from(context).inflate(R.layout.item_tab_statistics_layout, null)
            val title = view.findViewById<TextView>(R.id.title)
            if (titles != null && titles.size != 0) {
                title.text = titles[position]
            }
            return view
        }

        override fun getCount(): Int {
            return fragments?.size ?: 0
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return if (titles == null || fragments == null) {
                ""
            } else {
                titles[position % fragments.size]
            }
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        }

        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_NONE
        }
    }

    /**
     * RecyclerView month adapter driven by monthList and mSelectedDay; a tap goes through
     * onDayOfMonthSelected.
     */
    inner class DatePickerAdapter : RecyclerView.Adapter<DatePickerAdapter.ViewHolder>(), MonthView.OnDayClickListener {
        override fun onDayClick(view: MonthView, day: MonthAdapter.CalendarDay) {
            onDayTapped(day)
        }

        private fun onDayTapped(day: MonthAdapter.CalendarDay) {
            tryVibrate()
            onDayOfMonthSelected(day.year, day.month, day.day)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val v = SimpleMonthView(context, null, this@StatisticFragment)
            // Set up the new view
            val params = AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
            v.layoutParams = params
            v.isClickable = true
            v.setOnDayClickListener(this)
            return ViewHolder(v)
        }

        override fun getItemCount(): Int {
            return monthList?.size ?: 0
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(this@StatisticFragment, monthList?.get(position)!!, mSelectedDay)
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            fun bind(mController: DatePickerController, calendarDay: MonthAdapter.CalendarDay, mSelectedDay: MonthAdapter.CalendarDay?) {
                val month = calendarDay.month
                val year = calendarDay.year
                // A month shows a selection only when mSelectedDay has the same year and month.
                // The highlighted day comes from that month's own calendarDay entry; other months
                // get -1.
                val selectedDay = if (isSelectedDayInMonth(mSelectedDay, year, month)) calendarDay.day else -1
                val mv = itemView as MonthView
                mv.setMonthParams(selectedDay, year, month, mController.firstDayOfWeek)
                itemView.invalidate()
            }

            private fun isSelectedDayInMonth(selectedDay: MonthAdapter.CalendarDay?, year: Int, month: Int): Boolean {
                return selectedDay != null && selectedDay.year == year && selectedDay.month == month
            }
        }
    }


    override fun loadData() {

    }

    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        dismissProgress()
    }

    override fun getDataFail(msg: String?) {
        BuglyLog.e(TAG, "msg：$msg")
    }

    /**
     * Replaces both lists from the map keys "monthList" and "monthViewList" and moves to the last
     * page, the end month.
     */
    override fun getDateListCallbacks(map: HashMap<String, Any>) {
        LogUtil.log(TAG, "thread：" + Thread.currentThread().name + " ，日历列表：" + map)
        monthList = map["monthList"] as ArrayList<MonthAdapter.CalendarDay>?
        monthViewList = map["monthViewList"] as MutableList<MonthView>?
        selectedPosition = (monthViewList?.size ?: 1) - 1
        currentPosition = selectedPosition
        LogUtil.log(TAG, "monthList = $monthList")
        pickerVp?.setCurrentItem(currentPosition)
        vpAdpater?.notifyDataSetChanged()
        updateButtonVisiable()
    }

    override fun createPresenter(): StatisticPresenter {
        return StatisticPresenter(this)
    }

    private fun getStoreList() {
        LogUtil.log(TAG, "加载门店列表")
        // Business users request TYPE_BUSINESS (2), all others TYPE_STAFF (1).
        mvpPresenter.getShopAndBrandList(HashMap(), if (isBusinessUser()) TYPE_BUSINESS else TYPE_STAFF)
    }

    /**
     * Sections are the list entries, rows come from getChild and getChildSize, and sections have
     * no footers. storeType must match what the list holds, because binding casts rows by it;
     * setData sets both together.
     */
    inner class StoreAdapter(var list: List<StoreCommonBean>?) : SectionedRecyclerViewAdapter<StoreAdapter.HeaderHolder, StoreAdapter.ContentHolder, StoreAdapter.FooterHolder>() {
        var onChildItemClickListener: OnChildItemClickListener? = null
        private val inflater = LayoutInflater.from(context)
        var storeType = 1

        fun setData(list: List<StoreCommonBean>?, type: Int) {
            // A null list becomes an empty one, so the counts return 0 instead of dereferencing
            // null.
            this.list = list ?: ArrayList()
            storeType = type
            notifyDataSetChanged()
        }

        override fun getSectionCount(): Int {
            return list?.size ?: 0
        }

        override fun getItemCountForSection(section: Int): Int {
            return list?.get(section)?.getChildSize() ?: 0
        }

        override fun hasFooterInSection(section: Int): Boolean {
            return false
        }

        override fun onCreateSectionHeaderViewHolder(parent: ViewGroup?, viewType: Int): HeaderHolder {
            val view = inflater.inflate(R.layout.item_store_list_header_fpay_layout, parent, false)
            return HeaderHolder(view)
        }

        override fun onCreateSectionFooterViewHolder(parent: ViewGroup?, viewType: Int): FooterHolder {
            val view = inflater.inflate(R.layout.item_label_footer_layout, parent, false)
            return FooterHolder(view)
        }

        override fun onCreateItemViewHolder(parent: ViewGroup?, viewType: Int): ContentHolder {
            val view = inflater.inflate(R.layout.item_store_list_fpay_layout, parent, false)
            return ContentHolder(view)
        }

        override fun onBindSectionHeaderViewHolder(holder: HeaderHolder?, section: Int) {
            holder?.nameTv?.text = list?.get(section)?.getTitle()
        }

        override fun onBindSectionFooterViewHolder(holder: FooterHolder?, section: Int) {
        }

        /**
         * The floor label is written only when the row's desc is non-empty. The highlight rule
         * depends on storeType: ONLY_STORE compares the store id with shop_no, and the other two
         * types need brand_no, floor and shop_id all to match.
         */
        override fun onBindItemViewHolder(holder: ContentHolder?, section: Int, position: Int) {
            LogUtil.log(TAG, "list:" + System.identityHashCode(this.list))
            val childBean = list?.get(section)?.getChild(position)
            val brand = childBean?.getTitle()
            val desc = childBean?.getDesc() ?: ""

            if (holder != null) {
                holder?.brandTv?.text = brand
            }
            if (StringUtils.stringIsNotEmpty(desc) && holder != null) {
                holder?.floorTv?.text = desc
            }
            if (storeType == ONLY_STORE) {
                var storeBean = childBean as FpayStoreListRes.AreaBean.StoreBean
                if (storeBean.id == shop_no) {
                    holder?.layout?.setBackgroundResource(R.drawable.bg_red_round)
                    holder?.brandTv?.setTextColor(Color.parseColor("#ffffff"))
                } else {
                    holder?.layout?.setBackgroundResource(R.drawable.bg_gray_round)
                    holder?.brandTv?.setTextColor(Color.parseColor("#1e1e1e"))
                }
            } else if (storeType == STORE_BRAND) {
                var storeBean = childBean as FpayStoreListRes.AreaBean.StoreBean.FloorBrandBean
                if (brandNo == storeBean.brand_no &&
                        storeBean.floor == floor &&
                        storeBean.shop_id == shop_no
                ) {
                    holder?.layout?.setBackgroundResource(R.drawable.bg_red_round)
                    holder?.floorTv?.setTextColor(Color.parseColor("#ffffff"))
                    holder?.brandTv?.setTextColor(Color.parseColor("#ffffff"))
                } else {
                    holder?.layout?.setBackgroundResource(R.drawable.bg_gray_round)
                    holder?.floorTv?.setTextColor(Color.parseColor("#1e1e1e"))
                    holder?.brandTv?.setTextColor(Color.parseColor("#1e1e1e"))
                }
            } else if (storeType == ONLY_BRAND) {
                var storeBean = childBean as FpayStoreListRes.AreaBean.StoreBean.FloorBrandBean
                if (brandNo == storeBean.brand_no &&
                        storeBean.floor == floor &&
                        storeBean.shop_id == shop_no
                ) {
                    holder?.layout?.setBackgroundResource(R.drawable.bg_red_round)
                    holder?.floorTv?.setTextColor(Color.parseColor("#ffffff"))
                    holder?.brandTv?.setTextColor(Color.parseColor("#ffffff"))
                } else {
                    holder?.layout?.setBackgroundResource(R.drawable.bg_gray_round)
                    holder?.floorTv?.setTextColor(Color.parseColor("#1e1e1e"))
                    holder?.brandTv?.setTextColor(Color.parseColor("#1e1e1e"))
                }
            }
            // Reports the section and row to the listener, which is the fragment for both lists.
            holder?.layout?.setOnClickListener {
                onChildItemClickListener?.onChildItemClicked(section, position)
            }
        }

        inner class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var nameTv: TextView? = itemView.findViewById(R.id.name)

        }

        inner class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        }

        inner class ContentHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var brandTv: TextView? = itemView.findViewById(R.id.brand)
            var floorTv: TextView? = itemView.findViewById(R.id.floor)
            var layout: RelativeLayout? = itemView.findViewById(R.id.layout)
        }


    }
}
