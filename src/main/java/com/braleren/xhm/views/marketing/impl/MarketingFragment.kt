/*
 * Shows a marketing screen with a collapsing header that holds the remaining SMS count, two tabbed
 * pages in a ViewPager, and a bottom action bar. onCreate reads the arguments and the header
 * height. onCreateView inflates the layout and calls initUI, which sets up the top bar, the pager
 * and the app bar offset listener, in that order. Every onResume builds a three-page newbie guide
 * and asks the presenter for the SMS balance, which comes back through getRemainsSMsCountCallback.
 * The two child pages get this fragment as their scroll listener, so their scrolling hides or
 * shows the bottom bar. The app bar offset fades the tab background and recolours the tab text,
 * and the pages are told about each expand or fold through expandListeners.
 */
package com.braleren.xhm.views.marketing.impl

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CollapsingToolbarLayout
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnGuideChangedListener
import com.app.hubert.guide.listener.OnLayoutInflatedListener
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighLight
import com.app.hubert.guide.model.RelativeGuide
import com.braleren.xhm.R
import com.braleren.xhm.bean.SmsRemainsRes
import com.braleren.xhm.interfaces.OnScrollListener
import com.braleren.xhm.interfaces.OnToolbarExpandListener
import com.braleren.xhm.mvp.MvpFragment
import com.braleren.xhm.presenter.MarketingPresenter
import com.braleren.xhm.utils.CommonUtils
import com.braleren.xhm.utils.DensityUtil
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.utils.TextUtil
import com.braleren.xhm.views.DataLoadFragment
import com.braleren.xhm.views.marketing.IMarketingView
import com.braleren.xhm.widget.RTextView
import com.braleren.xhm.widget.TopNaviBar
import com.tencent.bugly.crashreport.BuglyLog

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * Each interface has a distinct role: IMarketingView receives presenter results, OnClickListener
 * serves the recharge, record and bottom-bar views, OnScrollListener takes events from the child
 * pages, and OnTabSelectedListener restyles tab text.
 */
class MarketingFragment : MvpFragment<MarketingPresenter>(), IMarketingView, View.OnClickListener, OnScrollListener, TabLayout.OnTabSelectedListener {

    var tabLayout: TabLayout? = null
    var viewPager: ViewPager? = null
    /**
     * Assigned only in initViewPager; this adapter keeps every page it creates instead of
     * destroying it.
     */
    private var viewPagerAdapter: PageAdapter? = null
    /**
     * The page currently marked foreground; the page-change listener compares it with
     * fragments[currentPageIndex] to detect a real switch.
     */
    private var currentFragment: DataLoadFragment<*>? = null
    /**
     * Written by onPageSelected and read by the bottom-bar click, the button label, the tab
     * styling and the page-switch logic, so all of them follow the selected tab.
     */
    private var currentPageIndex: Int = 0
    /**
     * The order is fixed by initViewPager: index 0 is the crowd page and index 1 is the activity
     * page; onClick relies on index 1 being the activity page.
     */
    private val fragments: ArrayList<DataLoadFragment<*>> = arrayListOf<DataLoadFragment<*>>()
    var topbar: TopNaviBar? = null
    var appBar: AppBarLayout? = null
    var toolBar: CollapsingToolbarLayout? = null
    var tab_ll: FrameLayout? = null
    /**
     * Together with folded, this makes the "fully expanded" and "fully folded" branches of the
     * offset listener run once per arrival instead of on every callback.
     */
    private var expanded = false//组件是否全部展开了
    private var folded = false//组件是否收起了tab
    /**
     * Pixel distance the header collapses, so the app bar offset runs from 0 down to -headerHight.
     */
    private var headerHight: Int = 0//头部要伸缩的距离
    private var enterAnimation: AlphaAnimation? = null
    private var exitAnimation: AlphaAnimation? = null
    var toolbar_placeholder: View? = null
    var tab_background: View? = null
    var msgCountTv: TextView? = null
    var msgFreezedTv: TextView? = null
    var rechargeBtn: ImageView? = null
    var chargeRecordBtn: ImageView? = null
    var layoutBottom: LinearLayout? = null
    var addCrowdTagBt: TextView? = null
    var msgCountLayout: RelativeLayout? = null
    private var param1: String? = null
    private var param2: String? = null
    private var titles: Array<String>? = null

    var behavior: AppBarLayout.Behavior? = null
    /**
     * Set at the start of show/hide rather than when the animation ends, so repeated scroll
     * callbacks during the 50 ms animation don't restart it.
     */
    var showing: Boolean = true//底部栏是否显示
    /**
     * Lets the first onPageScrolled callback after setup through without hiding the bottom bar.
     */
    private var isInit = false
    /**
     * Target height in pixels for show(); filled from dp_44 in initUI, and null would make the
     * animators use 0.
     */
    var bottomHeight: Int? = 0//底部栏的高度
    /**
     * Holds both child pages after initViewPager; each offset state change is broadcast to every
     * entry.
     */
    private var expandListeners: MutableList<OnToolbarExpandListener>? = mutableListOf()
    /**
     * Kept in step with the guide's onShowed/onRemoved and copied into a page when it becomes
     * current, so a newly shown page knows whether the guide overlay is up.
     */
    private var isGuidePageShowing = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }

        // Read once here and used by the app bar listener both to detect the folded end and as the
        // divisor for the fade ratio.
        headerHight = resources.getDimensionPixelSize(R.dimen.marketing_header_height)
        enterAnimation = AlphaAnimation(0.0f, 1.0f)
        enterAnimation?.duration = 600
        enterAnimation?.fillAfter = true
        exitAnimation = AlphaAnimation(1.0f, 0.0f)
        exitAnimation?.duration = 600
        exitAnimation?.fillAfter = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var view: View = inflater.inflate(R.layout.fragment_marketing, container, false)
        // The view returned by createStatusBar replaces the inflated one, and initUI searches
        // inside it.
        view = createStatusBar(view, resources.getColor(R.color.grey_statusbar))
        initUI(view)
        return view
    }

    /**
     * Both run on every resume: the guide builder is called each time with alwaysShow(false), and
     * the SMS count is fetched again so the header stays current after leaving the screen.
     */
    override fun onResume() {
        super.onResume()
        showGuidePage()
        initData()
    }

    private fun initData() {
        // The request carries no parameters; the empty map is just what getRemainsSMsCount
        // accepts.
        val map = hashMapOf<String, String>()
        mvpPresenter.getRemainsSMsCount(map)
    }

    private fun initUI(view: View) {
        tab_ll = findView(view, R.id.tab_ll)
        layoutBottom = findView(view, R.id.layout_bottom)
        addCrowdTagBt = findView(view, R.id.addCrowdTagBt)
        toolbar_placeholder = findView(view, R.id.toolbar_placeholder)
        tab_background = findView(view, R.id.tab_background)
        topbar = findView(view, R.id.topbar)
        appBar = findView(view, R.id.appBar)
        toolBar = findView(view, R.id.toolBar)
        viewPager = findView(view, R.id.viewPager)
        tabLayout = findView(view, R.id.tablayout)
        msgCountTv = findView(view, R.id.msg_count_tv)
        msgFreezedTv = findView(view, R.id.msg_freezed)
        rechargeBtn = findView(view, R.id.recharge)
        chargeRecordBtn = findView(view, R.id.charge_record)
        msgCountLayout = findView(view, R.id.msg_count_layout)
        rechargeBtn?.setOnClickListener(this)
        chargeRecordBtn?.setOnClickListener(this)
        layoutBottom?.setOnClickListener(this)
        // Must be set before any show() call, or the bar would animate back to height 0.
        bottomHeight = resources.getDimensionPixelSize(R.dimen.dp_44)
        // btnTexts is a property initialised at construction, so it is already filled when initUI
        // runs even though it is declared further down.
        addCrowdTagBt?.text = btnTexts[currentPageIndex]
        initTopNaviBar()
        initViewPager()
        listenAppbar()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.recharge -> {
                // Request code 3000 is matched in onActivityResult, where a RESULT_OK return
                // reloads the SMS balance.
                startActivityForResult(Intent(context, SmsBuyActivity::class.java).putExtra("from", "sms_home"), 3000)
            }
            R.id.charge_record -> {
                startActivity(Intent(context, ChargeRecordActivity::class.java))
            }
            R.id.layout_bottom -> {
                // On the crowd page the bottom bar opens label selection in non-edit mode; on any
                // other page it hands an empty string to the activity page's process().
                if (currentPageIndex == 0) {
                    startActivity(Intent(context, LabelSelectActivity::class.java).putExtra("edit", false))
                } else {
                    val fragment1 = fragments[1]
                    fragment1.process("")
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes, and cancelled results, leave the displayed count unchanged.
        if (requestCode == 3000 && resultCode == Activity.RESULT_OK) {
            initData()
        }
    }

    override fun getRemainsSMsCountCallback(model: SmsRemainsRes) {

        // A success with null data changes nothing. A failure is logged and its code is passed to
        // checkLoginWithoutPost.
        if (model.isSuccess) {
            if (model.data != null) {
                val data = model.data
                msgCountTv?.text = data.remains.toString()
                // For example, freezes = 5 shows "其中 5 条冻结" beneath the remaining count.
                msgFreezedTv?.text = "其中 ${data.freezes} 条冻结"
            }

        } else {
            LogUtil.log("getRemainsSMsCountCallback : ${model.msg}")
            checkLoginWithoutPost(model.code)
        }

    }

    /**
     * Indexed by currentPageIndex: entry 0 labels the bottom button on the crowd page and entry 1
     * on the activity page.
     */
    var btnTexts = arrayOf("新建标签人群", "新建营销活动")

    /**
     * When a child list stops scrolling, the bottom bar comes back only if it is currently hidden.
     */
    override fun onStopScoll() {
        if (!showing) {
            show()
        }
    }

    override fun onScroll() {

        if (showing) {
            hide()
        }
    }

    /**
     * An empty list hides the bottom bar and a non-empty one restores it; the showing flag keeps
     * either call from running twice.
     */
    override fun onEmptyList(empty: Boolean) {
        if (empty) {
            if (showing)
                hide()
        } else {
            if (!showing) {
                show()
            }
        }
    }

    /**
     * A pull-to-refresh in a child page refreshes the header's SMS balance too.
     */
    override fun onRefresh() {
        initData()
    }

    /**
     * Animates the bar's layout height from 0 to bottomHeight over 50 ms, setting
     * layoutParams.height and requesting layout on each frame; for example, 44 dp at density 3
     * grows from 0 to 132 px.
     */
    fun show() {
        val animator = ValueAnimator.ofInt(0, bottomHeight ?: 0)
        animator.duration = 50
        animator.addUpdateListener { valueAnimator ->
            layoutBottom?.layoutParams?.height = valueAnimator.animatedValue as Int
            layoutBottom?.requestLayout()
        }
        animator.start()
        showing = true
    }

    /**
     * The mirror of show(): the height shrinks from bottomHeight to 0, so the bar collapses in
     * place instead of being set GONE.
     */
    fun hide() {
        val animator = ValueAnimator.ofInt(bottomHeight ?: 0, 0)
        animator.duration = 50
        animator.addUpdateListener { valueAnimator ->
            layoutBottom?.layoutParams?.height = valueAnimator.animatedValue as Int
            layoutBottom?.requestLayout()
        }
        animator.start()
        showing = false
    }

    /**
     * verticalOffset is 0 when the header is fully open and falls to -headerHight when it is fully
     * collapsed; three branches handle the two ends and the range between.
     */
    private fun listenAppbar() {
        appBar?.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                LogUtil.log("verticalOffset = $verticalOffset")
                // Runs once per arrival at the top: the tab background and placeholder become
                // fully transparent and the tab text turns white to sit over the header.
                if (verticalOffset == 0 && !expanded) {//全部展开了
                    if (expandListeners != null && expandListeners!!.isNotEmpty()) {
                        for (listener in expandListeners!!) {
                            listener.onExpandComplete()
                        }
                    }
                    tab_background?.alpha = 0f
                    toolbar_placeholder?.alpha = 0f
                    tabLayout?.setTabTextColors(Color.parseColor("#ffffff"), Color.parseColor("#ffffff"))
                    TextUtil.setTabTextStyle(context, tabLayout, true, currentPageIndex)
                    expanded = true
                    folded = false
                } else if (verticalOffset > -headerHight && verticalOffset < 0) {//在展开y收起的过程中
                    if (expandListeners != null && expandListeners!!.isNotEmpty()) {
                        for (listener in expandListeners!!) {
                            listener.onFolding()
                        }
                    }
                    val f: Float = Math.abs(verticalOffset).toFloat() / headerHight.toFloat()//取0-1之间是标准
                    tab_background?.alpha = f
                    toolbar_placeholder?.alpha = f
                    expanded = false
                    folded = false
                } else if (verticalOffset == -headerHight && !folded) {//全部收起了
                    if (expandListeners != null && expandListeners!!.isNotEmpty()) {
                        for (listener in expandListeners!!) {
                            listener.onFoldComplete()
                        }
                    }
                    tab_background?.alpha = 1f
                    toolbar_placeholder?.alpha = 1f
                    tabLayout?.setTabTextColors(Color.parseColor("#1e1e1e"), Color.parseColor("#1e1e1e"))
                    TextUtil.setTabTextStyle(context, tabLayout, true, currentPageIndex)
                    folded = true
                }
            }
        })

    }

    private fun initTopNaviBar() {
        topbar?.setNaviTitle("营销服务")
        topbar?.setMyBackground(R.color.titlebar_bg)
        topbar?.setLineVisibility(true)
        topbar?.setNaviOnClickedListener(object : TopNaviBar.NaviBarClickedListener {
            override fun onClickedLeftBtn() {

            }

            override fun onClickedRightBtn() {
            }
        })
    }

    /**
     * Both lists are cleared before refilling, so building the view again does not add duplicate
     * pages or listeners.
     */
    private fun initViewPager() {
        titles = arrayOf("我的人群", "我的活动")
        tabLayout?.tabMode = TabLayout.MODE_FIXED
        val crowdFragment = CrowdFragment.newInstance("", "")
        crowdFragment.onScrollListener = this
        val activityFragment = ActivityFragment.newInstance("", "")
        activityFragment.onScrollListener = this
        expandListeners?.clear()
        fragments.clear()
        expandListeners?.add(crowdFragment)
        expandListeners?.add(activityFragment)
        fragments.add(crowdFragment)
        fragments.add(activityFragment)
        // context!! throws if the fragment is not attached when the view is built.
        viewPagerAdapter = PageAdapter(childFragmentManager, context!!, fragments)
        viewPager?.adapter = viewPagerAdapter
        tabLayout?.setupWithViewPager(viewPager)
        tabLayout?.addOnTabSelectedListener(this)
        viewPager?.offscreenPageLimit = 2
        // The starting page is marked foreground here, because the page-change listener only
        // reacts to later switches.
        currentFragment = fragments[currentPageIndex]
        currentFragment?.setForground(true)
        // This second call is the one that sticks; ViewPager raises limits below 1 to 1, which
        // with two pages still keeps both alive.
        viewPager?.offscreenPageLimit = 0
        viewPager?.currentItem = currentPageIndex
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // onPageSelected sets currentPageIndex before the pager settles. At IDLE, if that page
            // differs from currentFragment, the old page leaves the foreground first, then the new
            // one gets the foreground, the guide state and loadData, and the button label is
            // updated.
            override fun onPageScrollStateChanged(state: Int) {
                val fragment = fragments[currentPageIndex]
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (fragment != currentFragment) {
                        currentFragment?.setForground(false)
                        currentFragment = fragments[currentPageIndex]
                        currentFragment?.setForground(true)
                        currentFragment?.isGuidPageShowing = isGuidePageShowing
                        currentFragment?.loadData()
                        addCrowdTagBt?.text = btnTexts[currentPageIndex]
                    }
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // The first scroll callback, triggered by the initial layout, is consumed here so
                // the bar isn't hidden on startup; every later swipe hides the bar until a child
                // page reports it has stopped scrolling.
                if (!isInit) {
                    isInit = true
                    return
                }
                if (showing) {
                    hide()
                }
            }

            override fun onPageSelected(position: Int) {
                currentPageIndex = position
            }
        })

        // Applied once at setup so the initially selected tab has the selected text style before
        // any tab event fires.
        CommonUtils.setTabIndicatorWidth(context, tabLayout, 0, 0, 0)
        TextUtil.setTabTextStyle(context, tabLayout, true, currentPageIndex)
    }

    /**
     * Depends on TabLayout's inner layout: its first child is a LinearLayout of tab items, and the
     * second child of each item is returned. The casts throw if the tabs are not built yet, which
     * is why this is called only from onResume, after onCreateView.
     */
    private fun getTabView(position: Int): View {
        val tab = tabLayout?.getChildAt(0) as LinearLayout
        val tabItem: LinearLayout = tab.getChildAt(position) as LinearLayout
        val view = tabItem.getChildAt(1)
        return view
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    /**
     * Unselected and selected tabs differ only in the boolean passed to setTabTextStyle, which
     * keeps the text style in step with the selection.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {
        TextUtil.setTabTextStyle(context, tabLayout, false, tab.position)
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        TextUtil.setTabTextStyle(context, tabLayout, true, tab.position)
    }

    /**
     * Serves the fragments from the given list instead of creating new ones, so getItem hands back
     * the same instances that this class keeps as listeners.
     */
    inner class PageAdapter(fm: FragmentManager, private val mContext: Context, private val fragments: List<DataLoadFragment<*>>?) : FragmentPagerAdapter(fm) {
        var fm = fm

        fun getTabView(position: Int, color: Int): View {
            val v = LayoutInflater.from(mContext).inflate(R.layout.item_marketing_tab_layout, null)
            val tv = v.findViewById<View>(R.id.title) as TextView
            tv.setTextColor(color)
            if (titles != null) {
                val title: Array<String> = titles!!
                if (title != null && title.isNotEmpty()) {
                    tv.text = title[position]
                }
            }
            return v
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // The modulo wraps positions onto the list, for example position 3 with two pages
            // reads title 1; titles and fragments must both be non-null and have matching lengths.
            return titles!![position % fragments!!.size]
        }

        override fun getItem(position: Int): Fragment {
            return fragments!![position % fragments.size]
        }

        override fun getCount(): Int {
            return fragments?.size ?: 0
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            //不销毁页面，保留已创建的Fragment
        }

        /**
         * POSITION_NONE tells the pager that every page changed whenever notifyDataSetChanged is
         * called.
         */
        override fun getItemPosition(obj: Any): Int {
            return FragmentPagerAdapter.POSITION_NONE
        }
    }

    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        dismissProgress()
    }

    /**
     * The message is shown to the user and also written to the Bugly log under TAG.
     */
    override fun getDataFail(msg: String?) {
        toastShow(msg)
        BuglyLog.e(TAG, msg)
    }

    override fun createPresenter(): MarketingPresenter {
        return MarketingPresenter(this)
    }


    /**
     * Adds three guide pages: the first tab, the second tab, then the SMS count area. Each page
     * draws a dot and an arrow around its target. setEverywhereCancelable(false) means only each
     * page's "next" view moves the guide forward. onShowed/onRemoved keep isGuidePageShowing in
     * sync with the overlay.
     */
    private fun showGuidePage() {
        NewbieGuide.with(this)//传入fragment
                .setLabel("page")//设置引导页标识，用于区分不同的引导页，必传！！！
                .setOnGuideChangedListener(object : OnGuideChangedListener {
                    override fun onShowed(controller: Controller) {
                        isGuidePageShowing = true
                    }

                    override fun onRemoved(controller: Controller) {
                        isGuidePageShowing = false
                    }
                })
                .alwaysShow(false)
                .addGuidePage(
                        GuidePage.newInstance()
                                .addHighLight(getTabView(0), HighLight.Shape.ROUND_RECTANGLE, DensityUtil.dip2px(context, 5f), DensityUtil.dip2px(context, 10f), object : RelativeGuide(R.layout.layout_relative_dot, Gravity.RIGHT, 0) {
                                    override fun offsetMargin(marginInfo: RelativeGuide.MarginInfo, viewGroup: ViewGroup?, view: View?) {
                                        // Raises the dot 15 dp so it sits above the highlighted
                                        // tab's right edge.
                                        marginInfo.topMargin -= DensityUtil.dip2px(context, 15f)
                                    }
                                })
                                .addHighLight(getTabView(0), HighLight.Shape.ROUND_RECTANGLE, DensityUtil.dip2px(context, 5f), DensityUtil.dip2px(context, 10f), object : RelativeGuide(R.layout.layout_relative_right_arrow, Gravity.BOTTOM, 0) {
                                    override fun offsetMargin(marginInfo: RelativeGuide.MarginInfo, viewGroup: ViewGroup?, view: View?) {
                                        // Moves the arrow 30 dp to the right from its position
                                        // below the first tab.
                                        marginInfo.leftMargin += DensityUtil.dip2px(context, 30f)
                                    }
                                })
                                .setLayoutRes(R.layout.layout_marketing_guid_1)
                                .setOnLayoutInflatedListener(object : OnLayoutInflatedListener {
                                    override fun onLayoutInflated(view: View, controller: Controller) {

                                        view.findViewById<RTextView>(R.id.next).setOnClickListener(object : View.OnClickListener {
                                            override fun onClick(view: View) {
                                                // Moves the guide to its second page and switches
                                                // the pager to the activity tab, which the second
                                                // page highlights.
                                                controller.showPage(1)
                                                viewPager?.currentItem = 1
                                            }

                                        })
                                    }

                                }).setEverywhereCancelable(false)//设置蒙层是否不可点击
                                .setBackgroundColor(transparentColor)//引导页颜色

                )
                .addGuidePage(
                        GuidePage.newInstance()
                                .addHighLight(getTabView(1), HighLight.Shape.ROUND_RECTANGLE, DensityUtil.dip2px(context, 5f), DensityUtil.dip2px(context, 10f), object : RelativeGuide(R.layout.layout_relative_dot, Gravity.RIGHT, 0) {
                                    override fun offsetMargin(marginInfo: RelativeGuide.MarginInfo, viewGroup: ViewGroup?, view: View?) {
                                        marginInfo.topMargin -= DensityUtil.dip2px(context, 15f)
                                    }
                                })
                                .addHighLight(getTabView(1), HighLight.Shape.ROUND_RECTANGLE, DensityUtil.dip2px(context, 5f), DensityUtil.dip2px(context, 10f), object : RelativeGuide(R.layout.layout_relative_left_arrow, Gravity.BOTTOM, 0) {
                                    override fun offsetMargin(marginInfo: RelativeGuide.MarginInfo, viewGroup: ViewGroup?, view: View?) {
                                        // The left arrow is shifted 48 dp to the left so it points
                                        // back at the second tab.
                                        marginInfo.leftMargin -= DensityUtil.dip2px(context, 48f)
                                    }
                                })
                                .setLayoutRes(R.layout.layout_marketing_guid_2)
                                .setOnLayoutInflatedListener(object : OnLayoutInflatedListener {
                                    override fun onLayoutInflated(view: View, controller: Controller) {

                                        view.findViewById<RTextView>(R.id.next).setOnClickListener(object : View.OnClickListener {
                                            override fun onClick(view: View) {
                                                controller.showPage(2)
                                            }

                                        })

                                    }

                                }).setEverywhereCancelable(false)//设置蒙层是否不可点击
                                .setBackgroundColor(transparentColor)//引导页颜色

                )
                .addGuidePage(
                        GuidePage.newInstance()
                                .addHighLight(msgCountLayout, HighLight.Shape.ROUND_RECTANGLE, DensityUtil.dip2px(context, 5f), DensityUtil.dip2px(context, 10f), object : RelativeGuide(R.layout.layout_relative_dot, Gravity.RIGHT, 0) {
                                    override fun offsetMargin(marginInfo: RelativeGuide.MarginInfo, viewGroup: ViewGroup?, view: View?) {
                                        marginInfo.topMargin -= DensityUtil.dip2px(context, 15f)
                                    }
                                })
                                .addHighLight(msgCountLayout, HighLight.Shape.ROUND_RECTANGLE, DensityUtil.dip2px(context, 5f), DensityUtil.dip2px(context, 10f), object : RelativeGuide(R.layout.layout_relative_right_arrow, Gravity.BOTTOM, 0) {
                                    override fun offsetMargin(marginInfo: RelativeGuide.MarginInfo, viewGroup: ViewGroup?, view: View?) {
                                        // Moves the arrow 60 dp to the right under the SMS count
                                        // area.
                                        marginInfo.leftMargin += DensityUtil.dip2px(context, 60f)
                                    }
                                })
                                .setLayoutRes(R.layout.layout_marketing_guid_3)
                                .setOnLayoutInflatedListener(object : OnLayoutInflatedListener {
                                    override fun onLayoutInflated(view: View, controller: Controller) {

                                        view.findViewById<RTextView>(R.id.next).setOnClickListener(object : View.OnClickListener {
                                            override fun onClick(view: View) {
                                                // The last "next" closes the guide, which triggers
                                                // onRemoved and clears isGuidePageShowing.
                                                controller.remove()
                                            }

                                        })
                                    }

                                }).setEverywhereCancelable(false)//设置蒙层是否不可点击

                                .setBackgroundColor(transparentColor)//引导页颜色
                )
                .show()
    }

    /**
     * ARGB value whose alpha byte 0xC0 (192 of 255) gives a mostly opaque black dimming layer; the
     * colour string is parsed again on each read.
     */
    private val transparentColor: Int
        get() = Color.parseColor("#c0000000")

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment MarketingFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                MarketingFragment().apply {
                    // Saved under the same literal keys that onCreate reads back, so a key must be
                    // changed in both places at once.
                    arguments = Bundle().apply {
                        putString("param1", param1)
                        putString("param2", param2)
                    }
                }
    }
}
