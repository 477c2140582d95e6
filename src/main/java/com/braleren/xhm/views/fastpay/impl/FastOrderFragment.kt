/*
 * Hosts the order list screen. A pay-way radio row at the top writes the shared companion type and
 * reloads the visible page. Below it, a tab layout, a filter radio group and a non-swipeable
 * ViewPager hold one FpayOrderChildFragment per order-status filter. Each visible page reports
 * scroll state back through OnRecyclerViewStateChangedListener, and those callbacks shrink or
 * restore the filter area and switch refresh and paging on or off. Setup must run in order:
 * onCreate reads dimensions, onCreateView binds views and attaches listeners, and onViewCreated
 * fills the filters before the pages are built from them.
 */
package com.braleren.xhm.views.fastpay.impl

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.app.hubert.guide.util.ScreenUtils
import com.braleren.xhm.R
import com.braleren.xhm.bean.FpayOrderFilterBean
import com.braleren.xhm.interfaces.OnRecyclerViewStateChangedListener
import com.braleren.xhm.presenter.FpayOrderPresenter
import com.braleren.xhm.utils.CommonUtils
import com.braleren.xhm.utils.DensityUtil
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.utils.NumberUtils
import com.braleren.xhm.views.DataLoadFragment
import com.braleren.xhm.views.fastpay.IFpayOrderView
import com.braleren.xhm.widget.StickyViewPager
import com.braleren.xhm.widget.nested.OnOffsetChangedListener
import com.braleren.xhm.widget.nested.behavior.fpay_order.ListBehavior
import com.braleren.xhm.widget.nested.behavior.fpay_order.PayTypeBehavior
import com.braleren.xhm.widget.radio.NomalyRadioGroup
import com.braleren.xhm.widget.radio.XhmRadioButton

import java.util.ArrayList

import kotlin.jvm.JvmStatic

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class FastOrderFragment : DataLoadFragment<FpayOrderPresenter>(), IFpayOrderView, View.OnClickListener, OnRecyclerViewStateChangedListener, RadioGroup.OnCheckedChangeListener,
        XhmRadioButton.OnXhmCheckedChangedListener {

    /**
     * This callback comes from the visible page; isScoll becomes false only while the user drags
     * the list.
     */
    override fun onScrollStateChanged(state: Int) {
        this.isScoll = state != RecyclerView.SCROLL_STATE_DRAGGING
    }

    private var titleLayout:CoordinatorLayout? = null
    private var countTv: TextView? = null
    private var summaryTv: TextView? = null
    private var radioGroup: NomalyRadioGroup? = null
    private var viewpager: StickyViewPager? = null
    private var mTablayout: TabLayout? = null
    private var filterLayout: FrameLayout? = null
    private var searchLayout: RelativeLayout? = null
    private var listLayout:LinearLayout? = null
    private var dateRadio:RadioGroup? = null
    private var latest2DaysRadio:RadioButton? = null
    private var dateSelectRadio:RadioButton? = null
    /**
     * This empty array is only handed to toArray in initDataLayout, which then allocates an array
     * of the needed size.
     */
    private var titles = arrayOf<String>()
    /**
     * There is one child page per filter, in filter order. The list is kept on this instance, so a
     * re-created view reuses the same fragments.
     */
    private val fragments = ArrayList<FpayOrderChildFragment>()
    private var viewPagerAdapter: PageAdapter? = null
    /**
     * This is the page that receives reloads, refresh toggles and the state listener. Only
     * onPageSelected and initDataLayout change it.
     */
    private var currentFragment: FpayOrderChildFragment? = null
    private var currentPageIndex = 0
    private var filterRadioGroup: NomalyRadioGroup? = null
    private var inflater: LayoutInflater? = null
    private var param1: String? = null
    private var param2: String? = null
    /**
     * These three heights stay 0 until the first layout pass, when the global layout listeners
     * record them once.
     */
    private var searchHeight: Int = 0
    private var titleHeight: Int = 0
    private var filterHeight: Int = 0
    private var margin: Int = 0
    private var filters: MutableList<FpayOrderFilterBean>? = ArrayList()
    private var payWays: MutableList<FpayOrderFilterBean>? = ArrayList()

    private var maxOffset = 0
    private var minOffset = 0
    /**
     * Holds the summed width of all filter labels plus fpadding. A value of 0 means initDataLayout
     * has not run yet, and the filter layout listener checks for that.
     */
    private var maxTextWidth = 0
    private var fpadding = 0
    private var searchView: TextView? = null
    private var maxMargin = 0
    private var screenWidth = 0
    /**
     * Holds -1 before initDataLayout. Afterwards it is the last width used to space the filter
     * labels, so spacing is recomputed only when the width changes.
     */
    private var filterWidth = -1
    private var tmp_text: TextView? = null
    /**
     * 1 means the latest two days and 2 means a picked date. It starts as 1 and is changed by
     * initUI, setSelectDate and the two-day radio click.
     */
    private var dateType = 1
    /**
     * Set by the host, which reacts to date choices; every call on it is null-safe.
     */
    var onChildViewClickListener:OnChildViewClickListener? = null
    private var radioBehavior: PayTypeBehavior? = null
    private var listBehavior: ListBehavior? = null
    private var isScoll = false
    private var tabHeight = 0

    /**
     * onDateRadioClick receives 1 for the two-day radio and 2 for the date radio.
     */
    interface OnChildViewClickListener{
        fun onDateRadioClick(type:Int)
        fun onSearchViewClick()
    }

    /**
     * Dimensions and screen width are read here, before any view exists, because initUI and
     * initDataLayout compute margins and spacing from them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
        inflater = LayoutInflater.from(context)
        maxMargin = context?.resources?.getDimensionPixelOffset(R.dimen.fpay_margin) ?: 0
        fpadding = context?.resources?.getDimensionPixelOffset(R.dimen.fpay_padding) ?: 0
        screenWidth = CommonUtils.getWidth(context)
    }

    /**
     * Every view is bound first, then initUI attaches listeners to them. Data and pages are set up
     * later, in onViewCreated.
     */
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_fast_order_back_1, container, false)
        radioGroup = view.findViewById(R.id.radio)
        filterRadioGroup = view.findViewById(R.id.filter_radio)
        mTablayout = view.findViewById(R.id.tabLayout)
        viewpager = view.findViewById(R.id.viewpager)
        filterLayout = view.findViewById(R.id.filter_layout)
        titleLayout = view.findViewById(R.id.header_layout)
        searchLayout = view.findViewById(R.id.search_layout)
        summaryTv = view.findViewById(R.id.summary)
        searchView = view.findViewById(R.id.search_view)
        listLayout = view.findViewById(R.id.list_layout)
        dateRadio = view.findViewById(R.id.date_rg)
        latest2DaysRadio = view.findViewById(R.id.latest_2days)
        dateSelectRadio = view.findViewById(R.id.date)
        tmp_text = view.findViewById(R.id.tmp_text)
        initUI()

        return view
    }

    /**
     * initData fills the filters that initDataLayout builds the pages from, so it must come first.
     * Resetting type to 0 matches the first pay-way radio, which is checked by default.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        type = 0
        initDataLayout()
    }

    /**
     * needRefresh lives in the companion and is shared by all instances. The reload happens only
     * when the activity was started with from = "refund", and it clears the flag, so later resumes
     * do not reload again.
     */
    override fun onResume() {
        super.onResume()
        LogUtil.log("from = ${activity?.intent?.getStringExtra("from")}")
        if (needRefresh){
            if (activity?.intent?.getStringExtra("from") == "refund"){
                needRefresh = false
                currentFragment?.loadData()
            }
        }
    }

    /**
     * Also builds the pay-way radio row. Any earlier filter list is cleared, so a repeated call
     * does not duplicate entries.
     */
    private fun initData(){
        // Filter type codes 0 to 4 also become page positions and child arguments, so the order
        // matters. A view made again on this instance starts them anew.
        filters?.clear()
        filters?.add(FpayOrderFilterBean("全部", 0, true))
        filters?.add(FpayOrderFilterBean("待付款", 1, false))
        filters?.add(FpayOrderFilterBean("已完成", 2, false))
        filters?.add(FpayOrderFilterBean("已关闭", 3, false))
        filters?.add(FpayOrderFilterBean("退款退货", 4, false))

        // Each button index becomes the pay-way type through the checked listener in initUI. The
        // button order must therefore match the codes listed in the companion's type comment.
        val radioButtons = ArrayList<XhmRadioButton>()
        radioButtons.add(XhmRadioButton.Builder(context)
                .text("全部")
                .background(context?.resources?.getDrawable(R.drawable.bg_radio_red_gray))
                .textColor(context?.resources?.getColorStateList(R.color.color_radio_red_gray))
                .index(0)
                .checked(true)
                .build())
        radioButtons.add(XhmRadioButton.Builder(context)
                .text("快付")
                .background(context?.resources?.getDrawable(R.drawable.bg_radio_red_gray))
                .textColor(context?.resources?.getColorStateList(R.color.color_radio_red_gray))
                .index(1)
                .build())
        radioButtons.add(XhmRadioButton.Builder(context)
                .text("收银台")
                .background(context?.resources?.getDrawable(R.drawable.bg_radio_red_gray))
                .textColor(context?.resources?.getColorStateList(R.color.color_radio_red_gray))
                .index(2)
                .build())
        radioButtons.add(XhmRadioButton.Builder(context)
                .text("pad")
                .background(context?.resources?.getDrawable(R.drawable.bg_radio_red_gray))
                .textColor(context?.resources?.getColorStateList(R.color.color_radio_red_gray))
                .index(3)
                .build())
        radioButtons.add(XhmRadioButton.Builder(context)
                .text("茂乐惠")
                .background(context?.resources?.getDrawable(R.drawable.bg_radio_red_gray))
                .textColor(context?.resources?.getColorStateList(R.color.color_radio_red_gray))
                .index(4)
                .build())
        radioGroup?.addButton(radioButtons)
    }

    private fun initUI(){
        margin = context?.resources?.getDimensionPixelSize(R.dimen.fpay_margin) ?: 0
        // Global layout listeners fire on every layout pass; the <= 0 check keeps only the first
        // non-zero measured height.
        mTablayout?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                if (tabHeight <= 0){
                    tabHeight = mTablayout?.measuredHeight ?: 0
                    LogUtil.log(TAG, "tabHeight = $tabHeight")
                }
            }
        })

        viewpager?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
            }
        })

        searchLayout?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                if (searchHeight <= 0){
                    searchHeight = searchLayout?.measuredHeight ?: 0
                    LogUtil.log(TAG, "searchHeight = $searchHeight")
                }
            }
        })
        
        // Keeps the first measured height and re-spaces the filter labels whenever the measured
        // width differs from filterWidth.
        filterLayout?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                if (filterHeight <= 0){
                    filterHeight = filterLayout?.measuredHeight ?: 0
                }
                val width = filterLayout?.measuredWidth ?: 0
                // Runs only after initDataLayout has summed the label widths. Example: width 1000,
                // maxTextWidth 700 and 20dp = 60 px give (1000-700-60)/4 = 60 px between the five
                // labels.
                if (maxTextWidth > 0 && width > 0 && width != filterWidth){
                    filterRadioGroup?.let {
                       val spacing = (width - maxTextWidth - ScreenUtils.dip2px(context, 20f)) / (filters!!.size - 1)
                        it.setHorizontalSpacing(spacing)
                    }
                    filterWidth = width
                }
            }
        })
        
        radioGroup?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                if (titleHeight <= 0){
                    titleHeight = radioGroup?.measuredHeight ?: 0
                    LogUtil.log(TAG, "titleHeight = $titleHeight")
                }
            }
        })

        // On a check, the index becomes the shared type, which child pages send as "type", and the
        // visible page reloads with it.
        radioGroup?.setOnXhmCheckedChangedListener(object : XhmRadioButton.OnXhmCheckedChangedListener{
            override fun onXhmCheckedChanged(
                    isChecked: Boolean,
                    index: Int
            ) {
                if (isChecked){
                    LogUtil.log(TAG, "index = $index")
                    type = index
                    currentFragment?.loadData()
                }
            }
        })
        // Both behaviors come from the CoordinatorLayout params of their views. They are null when
        // the view or its params are missing, and every later use is null-safe.
        radioBehavior = (radioGroup?.layoutParams as CoordinatorLayout.LayoutParams?)?.behavior as PayTypeBehavior?
        listBehavior = (listLayout?.layoutParams as CoordinatorLayout.LayoutParams?)?.behavior as ListBehavior?
        radioBehavior?.onOffsetChangedListener = (object : OnOffsetChangedListener{
            override fun onOffsetChanged(verticalOffset: Int) {
                currentFragment?.enableRefresh(false)
            }

            override fun onReachTop(offset: Int) {
                currentFragment?.enableRefresh(false)
            }
            override fun onReachBottom(offset: Int) {
                currentFragment?.enableRefresh(true)
            }
        })
        // Swiping between pages stays off until onReachTop turns it on.
        viewpager?.scrollable = false
        summaryTv?.setOnClickListener(this)
        searchView?.setOnClickListener(this)
        dateSelectRadio?.setOnClickListener(this)
        latest2DaysRadio?.setOnClickListener(this)
        latest2DaysRadio?.isChecked = true
        // Matches the two-day radio checked just above, so the click handler treats that radio as
        // already selected.
        dateType = 1        //默认两天为最近时间
    }

    /**
     * The host calls this with a picked date. Only month and day are shown, zero-padded by
     * NumberUtils. dateType 2 records that a date is in use before the visible page reloads.
     */
    fun setSelectDate(year:Int, month:Int, day:Int){
        dateSelectRadio?.text = "${NumberUtils.getNumWithZero(month)}月${NumberUtils.getNumWithZero(day)}日"
        dateSelectRadio?.isChecked = true
        dateType = 2
        currentFragment?.loadData()
    }

    /**
     * Re-checks the two-day radio when no date has been applied, so a tap on the date radio that
     * never reached setSelectDate leaves the earlier choice showing.
     */
    fun hasNotSelectedDate(){
        if (dateType == 1){
            latest2DaysRadio?.isChecked = true
        }
    }

    /**
     * At the top, refresh, page swiping and pay-type scrolling are all turned on.
     */
    override fun onReachTop(offset: Int) {
        LogUtil.log(TAG, "onReachTop offset = $offset")
        currentFragment?.enableRefresh(true)
        viewpager?.scrollable = true
        radioBehavior?.setCanScroll(true)
    }

    /**
     * Records the offset at which the header is fully collapsed. onHeaderScroll divides by this
     * value and does nothing while it is still 0.
     */
    override fun onReachBottom(offset: Int) {
        LogUtil.log(TAG, "onReachBottom offset = $offset")
        maxOffset = offset
        currentFragment?.enableRefresh(true)
        viewpager?.scrollable = false
        radioBehavior?.setCanScroll(false)
    }

    /**
     * Scales margins and filter height linearly with dy/maxOffset. Example: maxOffset 300, dy 150,
     * margin 30, searchHeight 100 and filterHeight 160 give margins of 15, a search part of 50 and
     * a height of 160-100+50 = 110. At dy 0 the search part is gone and the margins are 0.
     */
    override fun onHeaderScroll(dy: Int) {
        if (maxOffset <= 0) return
        val layoutParams = filterLayout?.layoutParams as LinearLayout.LayoutParams?
        val realMargin = (dy.toFloat() / maxOffset.toFloat() * (margin)).toInt()
        val realSearchHeight = (dy.toFloat() / maxOffset.toFloat() * (searchHeight)).toInt()
        val filterRealHeight = filterHeight - searchHeight + realSearchHeight
        layoutParams?.leftMargin = realMargin
        layoutParams?.topMargin = realMargin
        layoutParams?.rightMargin = realMargin

        layoutParams?.height = filterRealHeight
        filterLayout?.layoutParams = layoutParams

        // While the header moves, refresh, swiping and pay-type scrolling are all held off.
        currentFragment?.enableRefresh(false)
        viewpager?.scrollable = false
        radioBehavior?.setCanScroll(false)
    }

    /**
     * Puts the full margins and height back and resets both behaviors. filterLayout must already
     * have LinearLayout params, because this cast is not null-safe.
     */
    fun restoreLayout(){
        val layoutParams = filterLayout?.layoutParams as LinearLayout.LayoutParams
        layoutParams.leftMargin = margin
        layoutParams.topMargin = margin
        layoutParams.rightMargin = margin
        layoutParams.height = filterHeight
        filterLayout?.layoutParams = layoutParams
        currentFragment?.enableRefresh(true)
        radioBehavior?.restore()
        listBehavior?.restore()
    }

    /**
     * Measures the hidden tmp_text with unspecified specs (0), so measuredWidth is the natural
     * width of the label in the normal typeface. The result is 0 when tmp_text is missing.
     */
    private fun getTextWidth(text:String):Int{
        tmp_text?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        tmp_text?.text = text
        tmp_text?.measure(0, 0)
        return tmp_text?.measuredWidth ?: 0
    }

    /**
     * Builds one filter radio and one page per filter and sums the label widths. It then spaces
     * the labels, wires the pager, tabs and first page, and listens for page changes. It needs the
     * filters that initData fills.
     */
    private fun initDataLayout(){
        val datas = ArrayList<String>()
        maxTextWidth = 0
        filters?.let { list->
            val radios = ArrayList<XhmRadioButton>()
            list.forEachIndexed { index, it ->
                datas.add(it.name)
                radios.add(XhmRadioButton.Builder(context)
                        .text(it.name)
                        .background(null)
                        .padding(0, context?.resources?.getDimensionPixelOffset(R.dimen.tab_padding_top) ?: 0, 0, context?.resources?.getDimensionPixelOffset(R.dimen.tab_padding_top) ?: 0)
                        .textColor(context?.resources?.getColorStateList(R.color.invoice_category_txt_color))
                        .textSize(DensityUtil.sp2px(14f, 1f).toFloat())
                        .index(index)
                        .checked(index == 0)
                        .build())
                // Each page is bound to its filter's type code, passed as a string. A view made
                // again keeps the pages made first, which the child fragment manager still holds.
                if (fragments.size <= index) fragments.add(FpayOrderChildFragment.newInstance(it.type.toString(), ""))
                // Label widths are summed here; fpadding is added once after the loop.
                maxTextWidth += getTextWidth(it.name)
            }
            filterRadioGroup?.addButton(radios)
            filterRadioGroup?.setOnXhmCheckedChangedListener(this)
            maxTextWidth += fpadding
            // This is the estimate used before layout. Example: 1080 - 40 with maxTextWidth 800
            // gives (1040-800)/4 = 60 px. The filterLayout listener replaces it once the real
            // width is measured.
            filterWidth = screenWidth - maxMargin
            LogUtil.log(TAG, "filterWidth = $filterWidth，maxTextWidth = $maxTextWidth")
            filterRadioGroup?.let {
                val spacing = (filterWidth - maxTextWidth) / (list.size - 1)
                it.setHorizontalSpacing(spacing)
            }

            mTablayout?.tabMode = TabLayout.MODE_SCROLLABLE
            // Tab titles come from the same filter names, in the same order as the pages.
            viewPagerAdapter = PageAdapter(childFragmentManager, context, fragments, datas.toArray(titles))
            viewpager?.adapter = viewPagerAdapter
            mTablayout?.setupWithViewPager(viewpager)
            // ViewPager raises limits below 1 to its default of 1, so the pages next to the
            // current one are still created.
            viewpager?.offscreenPageLimit = 0
            mTablayout?.getTabAt(currentPageIndex)?.customView?.isSelected = true
            viewpager?.currentItem = currentPageIndex
            // currentPageIndex is 0 on the first build, and after a view re-creation it is the
            // last page that was shown.
            currentFragment = fragments[currentPageIndex]
            currentFragment?.apply {
                setForground(true)
                onStateChangedListener = this@FastOrderFragment
            }
            viewpager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                ) {
                }

                // The guard skips repeated selection of the same page. On a real change, the old
                // page loses the foreground flag and the new one gets it, along with the state
                // listener and a reload. The filter radio is moved to match the page.
                override fun onPageSelected(position: Int) {
                    if (currentPageIndex != position){
                        filterRadioGroup?.setSelected(position)
                        currentFragment?.setForground(false)
                        currentFragment = fragments[position]
                        currentFragment?.apply {
                            setForground(true)
                            onStateChangedListener = this@FastOrderFragment
                            loadData()
                        }
                        currentPageIndex = position
                    }
                }
            })
        }
    }

    /**
     * A filter radio tap only moves the pager; onPageSelected then does the switching and the
     * reload.
     */
    override fun onXhmCheckedChanged(isChecked: Boolean, index: Int) {
        if (isChecked){
            viewpager?.currentItem = index
        }
    }

    companion object {
        private val ARG_PARAM1 = "param1"
        private val ARG_PARAM2 = "param2"
        /**
         * Static, so every page shares it; FpayOrderChildFragment sends it as the "type" request
         * parameter.
         */
        var type = 0     //支付方式：0 全部，1 快付，2 收银台，3 pad，4 茂乐惠
        /**
         * Starts as true for the process. onResume clears it after the first refund-driven reload.
         */
        var needRefresh = true

        @JvmStatic
        fun newInstance(param1: String, param2: String) = FastOrderFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_PARAM1, param1)
                putString(ARG_PARAM2, param2)
            }
        }
    }

    /**
     * Positions map to fragments by modulo, but getCount equals the list size, so the index always
     * equals the position.
     */
    inner class PageAdapter(fm: FragmentManager?, val context: Context?, val fragments:List<FpayOrderChildFragment>?, val titles:Array<String>?) : FragmentPagerAdapter(fm){
        override fun getPageTitle(position: Int): CharSequence {
            return if (titles != null && fragments != null) titles!![position % fragments!!.size] else ""
        }

        override fun getItem(position: Int): Fragment? {
            return if (fragments != null) fragments!![position % fragments.size] else null
        }

        override fun getCount(): Int {
            return fragments?.size ?: 0
        }

        fun getTabView(position: Int):View{
            val view = LayoutInflater.from(context).inflate(R.layout.item_tab_fpay, null)
            val textView = view.findViewById<View>(R.id.title) as TextView
            if (titles != null && titles.isNotEmpty())
                textView.text = titles[position]
            return view
        }
        /**
         * Left empty, so the base class never detaches a page; every page stays attached to the
         * child fragment manager once it has been added.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        }

        /**
         * POSITION_NONE tells the pager to treat every item as changed on notifyDataSetChanged.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }
    }

    override fun createPresenter() = FpayOrderPresenter(this)


    /**
     * Reloads only the visible page; other pages load when they are selected.
     */
    override fun loadData() {
        currentFragment?.loadData()
    }

    override fun onEmpty() {

    }

    override fun onScroll(top: Int) {

    }

    /**
     * Summary and search open their screens directly. The two-day radio notifies the host only
     * when dateType changes. The date radio notifies with 2 on every tap, while dateType changes
     * later, in setSelectDate.
     */
    override fun onClick(v: View) {
        when(v.id){
            R.id.summary -> startActivity(Intent(context, FpayOrderSummaryActivity::class.java))
            R.id.search_view -> startActivity(Intent(context, FpayOrderSearchActivity::class.java))
            R.id.latest_2days -> {
                if (dateType != 1) {
                    onChildViewClickListener?.onDateRadioClick(1)
                    dateType = 1
                }
            }
            R.id.date -> {
                onChildViewClickListener?.onDateRadioClick(2)
            }

        }
    }

    /**
     * Both radios are set explicitly, so exactly one shows as checked; any type other than 1
     * selects the date radio.
     */
    fun onDateRadioChanged(type:Int){
        if (type == 1){
            latest2DaysRadio?.isChecked = true
            dateSelectRadio?.isChecked = false
        } else {
            dateSelectRadio?.isChecked = true
            latest2DaysRadio?.isChecked = false
        }
    }

    /**
     * Only the two-day radio is handled: it notifies the host with 1 and reloads the visible page.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when(checkedId){
            R.id.latest_2days -> {
                onChildViewClickListener?.onDateRadioClick(1)
                currentFragment?.loadData()
            }
        }
    }

    /**
     * Lists the same filters as the filter radios. Each row takes one of two text colors, chosen
     * by the filter's selected flag.
     */
    inner class FilterAdapter: BaseRecyclerAdapter<FilterAdapter.ViewHolder>(){
        override fun getViewHolder(view: View): ViewHolder {
            return ViewHolder(view)
        }

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): ViewHolder {
            // inflater is set in onCreate, so holders can be created only after that.
            return ViewHolder(inflater!!.inflate(R.layout.layout_fpay_filter_item, parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
            val filter = filters?.get(position)
            holder?.filter?.text = filter?.name
            holder?.filter?.setTextColor(Color.parseColor(if (filter?.selected == true) "#fb664c" else "#1e1e1e"))
        }

        override fun getAdapterItemCount(): Int {
            return filters?.size ?: 0
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
            var filter: TextView? = null

            init {
                filter = itemView.findViewById(R.id.filter)
            }
        }

    }

}
