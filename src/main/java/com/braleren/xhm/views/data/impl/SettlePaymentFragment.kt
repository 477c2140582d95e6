/*
 * Hosts a tabbed pager of settlement pages, and which pages it holds depends on the integer "type"
 * argument. Type 35 gives a service page, a pay-record page and a collection-box page, while types
 * 4 and 6 each give a payment-list page and a pay-record page. Tab titles come from the string
 * arguments read in onCreate, the pages come from initFragments, and initUI joins both through
 * PageAdapter to the TabLayout and StickyViewPager. currentFragment holds the page in front: when
 * a swipe settles, the old page goes to background and the new one to foreground, and the new one
 * reloads unless it is the collection-box page. getSomething and refreshView pass through to that
 * page, and listener hears every page selection.
 */
package com.braleren.xhm.views.data.impl

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.braleren.xhm.R
import com.braleren.xhm.utils.CommonUtils
import com.braleren.xhm.views.DataLoadFragment
import com.braleren.xhm.widget.StickyViewPager

/**
 *
 * A simple [Fragment] subclass.
 * Use the [SettlePaymentFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class SettlePaymentFragment : AdapterFragment(){

    /**
     * Feeds the fragment list to the pager. getItem and getPageTitle take the position modulo the
     * fragment count, so with 3 fragments position 4 maps to index 1. getTabView, by contrast,
     * indexes titles directly.
     */
    inner class PageAdapter(fm: FragmentManager?, val context: Context?, val fragments: List<DataLoadFragment<*>>?, val titles:Array<String>?) : FragmentPagerAdapter(fm) {

        /**
         * Left empty, so pages the pager scrolls away from are not detached from the child
         * FragmentManager the way FragmentPagerAdapter's default would detach them.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {

        }

        override fun getItem(position: Int): Fragment? {
            return fragments?.get(position % fragments.size)
        }

        /**
         * POSITION_NONE makes the pager treat every item as changed on notifyDataSetChanged, so it
         * asks for all pages again.
         */
        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_NONE
        }

        override fun getPageTitle(position: Int): CharSequence {
            // Yields an empty title when either list is null; otherwise it uses the same modulo
            // mapping as getItem.
            return if (titles != null && fragments != null) titles[position % fragments.size] else ""
        }

        /**
         * A null fragment list counts as zero pages.
         */
        override fun getCount(): Int {
            return fragments?.size ?: 0
        }

        /**
         * Inflates item_settle_tab_layout for one tab. The title is set only when titles is
         * non-empty; otherwise the layout's own text stays.
         */
        fun getTabView(position: Int): View {
            var v = LayoutInflater.from(context).inflate(R.layout.item_settle_tab_layout,null)
            var title = v.findViewById(R.id.title) as TextView
            if(!titles.isNullOrEmpty())
                title.text =  titles[position]
            return v
        }
    }

    /**
     * Answers with whatever the page currently in front returns, and gives null before initUI has
     * picked a page.
     */
    override fun getSomething(): Any? {
        return currentFragment?.getSomething()
    }

    private var param1: String? = null
    private var param2: String? = null
    private var param4: String? = null
    /**
     * Chooses the page set in initFragments. Values 35, 4 and 6 have cases, and any other value
     * adds no pages.
     */
    private var type:Int? = null
    /**
     * Receives the new index on every onPageSelected, before the foreground swap that happens when
     * scrolling goes idle.
     */
    var listener : OnPageChangedListener? = null

    /**
     * Natural height of the tab bar, measured at the end of initUI.
     */
    private var tabLayoutHeight = 0

    /**
     * Page that was last put in foreground; every load and getSomething call goes to it.
     */
    private var currentFragment:DataLoadFragment<*>? = null
    private var titles:MutableList<String> = ArrayList()
    private val fragments:MutableList<DataLoadFragment<*>> = ArrayList()
    private var adapter:PageAdapter? = null
    /**
     * Selected page index. It starts at 0, or at 1 when the hosting activity's "from" extra equals
     * "match_confirm".
     */
    private var currentPageIndex = 0
    private var isTabLayoutShowing = true

    interface OnPageChangedListener{
        fun onPageChanged(index: Int)
    }

    /**
     * Reloads only the page in front; the other pages are left as they are.
     */
    fun refreshView(){
        currentFragment?.loadData()
    }

    /**
     * Builds the titles in tab order: param1, then param4 only if it is non-empty, then param2.
     * With param4 there are three titles, without it two, and missing strings become empty titles.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
            param4 = it.getString("param4")
            // getInt returns 0 when "type" is absent, and initFragments has no case for 0.
            type = it.getInt("type")
        }
        titles.add(param1 ?: "")
        if(!TextUtils.isEmpty(param4))
            titles.add(param4 ?: "")
        titles.add(param2 ?: "")
    }


    var tabLayout: TabLayout? = null
    var viewpager: StickyViewPager? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        var view = inflater.inflate(R.layout.fragment_settle_payment, container, false)
        tabLayout = view.findViewById(R.id.tabLayout) as TabLayout
        viewpager = view.findViewById(R.id.viewpager) as StickyViewPager
        initUI()
        return view
    }


    /**
     * Order matters here. The pages must exist before the adapter is built, setupWithViewPager
     * creates the tabs, and only after that can each tab get its custom view.
     */
    private fun initUI() {
        initFragments()
        val from = activity?.intent?.getStringExtra("from")
        if ("match_confirm" == from) { // opened from match confirmation: start on the second tab
            currentPageIndex = 1
        }
        tabLayout?.tabMode = TabLayout.MODE_FIXED
        adapter = PageAdapter(childFragmentManager,context,fragments,titles.toTypedArray())
        viewpager?.adapter = adapter
        tabLayout?.setupWithViewPager(viewpager)
        // Puts the custom view from getTabView in place of each tab's default view.
        for (i in 0 until tabLayout!!.tabCount) {
            val tab = tabLayout?.getTabAt(i) ?: continue
            tab.customView  = adapter?.getTabView(i)
        }
        // Needs at least currentPageIndex + 1 pages from initFragments; the starting page is made
        // foreground before the pager shows it.
        currentFragment = fragments[currentPageIndex]
        (currentFragment as DataLoadFragment<*>).setForground(true)
        viewpager?.offscreenPageLimit = 0
        // Marks the starting tab's custom view as selected, so its selected styling shows before
        // any swipe.
        tabLayout?.getTabAt(currentPageIndex)?.customView?.isSelected = true
        viewpager?.currentItem = currentPageIndex
        viewpager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Only records the index and tells listener; the foreground swap waits until the
            // scroll has settled.
            override fun onPageSelected(position: Int) {
                currentPageIndex = position
                listener?.onPageChanged(currentPageIndex)
            }

            override fun onPageScrollStateChanged(state: Int) {
                // When scrolling stops, the previous page goes to background and the page at
                // currentPageIndex to foreground, then that page loads.
                // SettleCollectionBoxFragment is not asked to load here. If the scroll ends on the
                // same page, that page is flipped off and on and still reloads.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    currentFragment?.setForground(false)
                    currentFragment = fragments[currentPageIndex]
                    currentFragment?.setForground(true)
                    if(currentFragment !is SettleCollectionBoxFragment)
                        currentFragment?.loadData()
                }
            }
        })

        // Adjusts the tab indicator width through CommonUtils.
        CommonUtils.setTabIndicatorWidth(context, tabLayout, 1, 0, 0)
        // UNSPECIFIED measure specs give the tab bar's natural height even before the first layout
        // pass.
        tabLayout?.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        tabLayoutHeight = tabLayout!!.measuredHeight
    }
    fun initFragments() {
        // Keeps pages from being added a second time when the view is recreated while this
        // fragment instance survives.
        if (fragments.isNotEmpty())
            return
        when(type){
            35 -> {
                fragments.add(SettleServiceFragment.newInstance(35,""))
                fragments.add(SettlePayRecordFragment.newInstance("",""))
                fragments.add(SettleCollectionBoxFragment.newInstance("",""))
            }
            4 -> {
                fragments.add(SettlePaymentListFragment.newInstance(4,""))
                fragments.add(SettlePayRecordFragment.newInstance("",""))
            }
            6 -> {
                fragments.add(SettlePaymentListFragment.newInstance(6,""))
                fragments.add(SettlePayRecordFragment.newInstance("",""))
            }
        }
    }

    private fun hideTabLayout() {
        if (!isTabLayoutShowing) {
            return
        }
        isTabLayoutShowing = false
        val valueAnimator = ValueAnimator.ofInt(tabLayoutHeight, 0)
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
        })
        valueAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            if (tabLayout != null && tabLayout!!.layoutParams != null) {
                val params = tabLayout!!.layoutParams
                params.height = value
            }
            tabLayout?.requestLayout()
        }
        valueAnimator.duration = 100
        valueAnimator.start()
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment SettlePaymentFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String,   param3: Int) =
                SettlePaymentFragment().apply {
                    // Only three arguments are stored here, so onCreate builds two titles (param1,
                    // then param2).
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                        putInt("type",param3)
                    }
                }

        @JvmStatic
        fun newInstance(param1: String, param2: String, param4:String,  param3: Int) =
                SettlePaymentFragment().apply {
                    // Adds param4, which onCreate puts as the middle title when it is non-empty.
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString("param4", param4)
                        putString(ARG_PARAM2, param2)
                        putInt("type",param3)
                    }
                }
    }
}
