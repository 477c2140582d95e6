/*
 * Shows completion-rate data as pages in a vertical pager, with a three-column grid that lets the
 * user pick a date range (day, month or year) or an area. onCreate reads the shop id and type, and
 * onViewCreated builds the date options before calling loadData. loadData resets the screen and
 * asks the presenter for data. The reply is handled in getDataListCallback, which fills dataList
 * and areaList and rebuilds the pager. Both toggle buttons share selectList and one AreaAdapter,
 * and panelType records which list the grid shows. Picking an option changes showType or areaId
 * and reloads. A tap on an item inside a page is posted on EventBus as a PanelItemClickEvent.
 */
package com.braleren.xhm.views.xhm.impl

import android.os.Bundle
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.braleren.xhm.R
import com.braleren.xhm.adapter.HomeDataPanelItemAdapter
import com.braleren.xhm.bean.DataPanelRes
import com.braleren.xhm.bean.event.PanelItemClickEvent
import com.braleren.xhm.interfaces.OnDispatchTouchEvent
import com.braleren.xhm.interfaces.OnItemClickListener
import com.braleren.xhm.interfaces.RcOnItemClickListener
import com.braleren.xhm.presenter.PersonPanelPresenter
import com.braleren.xhm.utils.ConstantXhm
import com.braleren.xhm.utils.DensityUtil
import com.braleren.xhm.utils.GridSpacingItemDecoration
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.DataLoadFragment
import com.braleren.xhm.views.xhm.IPersonPanelView
import com.braleren.xhm.widget.XhmSeekBar
import com.braleren.xhm.widget.indicator.CirclePageIndicator
import com.braleren.xhm.widget.verticalviewpager.VerticalViewPager

import org.greenrobot.eventbus.EventBus

private val ARG_PARAM1 = "param1"
private val ARG_PARAM2 = "param2"

class PersonPanelFragment : DataLoadFragment<PersonPanelPresenter>(), IPersonPanelView, OnDispatchTouchEvent, OnChildItemClickListener, CompoundButton.OnCheckedChangeListener,
    RcOnItemClickListener {

    private var loading: ProgressBar? = null
    private var statusLayout: FrameLayout? = null
    private var statusTv: TextView? = null
    private var title: TextView? = null
    private var rateTv: TextView? = null
    private var viewpager: VerticalViewPager? = null
    private var indicator: CirclePageIndicator? = null
    private var adapter: PanelPageAdapter? = null


    /**
     * Set only in initViewPager: true when dataList holds more than one page, false otherwise.
     */
    var canTurnPage = false               //是否可翻页

    /**
     * Type 1 calls getDataList and gives each page adapter its page index as type. Type 2 calls
     * getStoreDataList, may send areaId, and gives every page adapter type 2.
     */
    private var type: Int = 1//1.个人 2.门店

    private var shopId: String? = null
    /**
     * One entry per pager page. getDataListCallback replaces this list and loadData clears it, so
     * PanelPageAdapter always reads the current list.
     */
    private var dataList = mutableListOf<DataPanelRes.DataBean.ShowDataBean>()
    private var areaList = mutableListOf<DataPanelRes.DataBean.AreaListBean>()
    /**
     * Backing list for AreaAdapter. It is refilled from dateList or areaList each time the grid
     * opens. It holds the same bean objects, so setting selected in onClick also changes the
     * source list and the choice is kept the next time the grid opens.
     */
    private var selectList = mutableListOf<DataPanelRes.DataBean.AreaListBean>()
    /**
     * Fixed day, month and year options built once by initDateList. Each areaId doubles as the
     * showType value sent to the server.
     */
    private var dateList = mutableListOf<DataPanelRes.DataBean.AreaListBean>()


    private var completeRateBt: CheckBox? = null
    private var areaBt: CheckBox? = null
    private var selectRecyclerView: RecyclerView? = null
    private var selectLayout: LinearLayout? = null
    private var dataLayout: RelativeLayout? = null

    private var areaAdapter: AreaAdapter? = null
    /**
     * Updated on every layout pass of rootview. ViewHolder uses it to split the grid width into
     * three columns.
     */
    private var mWidth = 0//根布局宽度
    /**
     * Kept across reloads. setDataPanel clamps it when a new list is shorter.
     */
    var currentPosition = 0
    private var panelType = 0// 0.主界面 1.区域面板 2.日期面板
    /**
     * Sent as "showType" in every request and chooses the label prefix in onChildItemClicked.
     */
    private var showType = "month"
    /**
     * Sent only for type 2 and only when non-empty. It comes from the area marked selected in the
     * response or from a grid pick.
     */
    private var areaId = ""

    companion object {
        /**
         * The two arguments are read back in onCreate under the same keys.
         */
        @JvmStatic
        fun newInstance(shopId: String, type: Int) =
            PersonPanelFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", shopId)
                    putInt("param2", type)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            shopId = it.getString("param1")
            type = it.getInt("param2")
        }
        needPush = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_person_panel, container, false)
        initView(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before loadData so that showType is already "month" when the first request is
        // built.
        initDateList()
        loadData()
    }

    /**
     * Month starts as the selected option, which matches the "月完成率" button text set in initView
     * and the default showType.
     */
    private fun initDateList() {
        var bean = DataPanelRes.DataBean.AreaListBean()
        bean.selected = 0
        bean.areaTitle = "日完成率"
        bean.areaId = "day"
        dateList.add(bean)

        bean = DataPanelRes.DataBean.AreaListBean()
        bean.selected = 1
        bean.areaTitle = "月完成率"
        bean.areaId = "month"
        showType = "month"
        dateList.add(bean)

        bean = DataPanelRes.DataBean.AreaListBean()
        bean.selected = 0
        bean.areaTitle = "年完成率"
        bean.areaId = "year"
        dateList.add(bean)
    }

    private var rootview: FrameLayout? = null

    private fun initView(view: View) {
        loading = findView(view, R.id.loading)
        rootview = findView(view, R.id.rootview)
        statusLayout = findView(view, R.id.loading_fl)
        statusTv = findView(view, R.id.status_tv)
        title = findView(view, R.id.title)
        rateTv = findView(view, R.id.rate_tv)
        completeRateBt = findView(view, R.id.complete_rate_tv)
        areaBt = findView(view, R.id.area_tv)
        selectRecyclerView = findView(view, R.id.select_rv)
        selectLayout = findView(view, R.id.select_layout)
        dataLayout = findView(view, R.id.data_layout)
        indicator = findView(view, R.id.indicator)
        viewpager = findView(view, R.id.viewpager)
        areaBt?.setOnCheckedChangeListener(this)
        completeRateBt?.setOnCheckedChangeListener(this)
        completeRateBt?.text = "月完成率"
        viewpager?.setOnDispatchTouchEvent(this)
        viewpager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {

            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

            }

            // Keeps the header in step with the visible page. The rate shows mim only when diff is
            // positive: diff 3 and mim 85 give "85%", while diff 0 gives "0%".
            override fun onPageSelected(position: Int) {
                currentPosition = position
                val bean = dataList[position]
                title?.text = bean.name
                rateTv?.let {
                    it.text = "${if (bean.diff > 0) bean.mim else 0}%"
                }
            }
        })

        // Initial visibility only. getDataListCallback later shows or hides areaBt depending on
        // whether the response has areas.
        if (type == 1)  {
            areaBt?.visibility = View.GONE
            indicator?.visibility = View.VISIBLE
        } else {
            areaBt?.visibility = View.VISIBLE
            indicator?.visibility = View.INVISIBLE
        }

        // The listener is never removed, so mWidth follows every later size change of rootview.
        rootview?.viewTreeObserver?.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                mWidth = rootview?.width ?: 0
            }
        })

        initSelectRv()
    }

    private fun initSelectRv() {
        selectRecyclerView?.setHasFixedSize(true)
        val gridLayoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
        selectRecyclerView?.layoutManager = gridLayoutManager
        val spacingInPx = resources.getDimensionPixelSize(R.dimen.home_area_space)
        // Three columns, matching the ViewHolder width split and the spacing decoration.
        selectRecyclerView?.addItemDecoration(GridSpacingItemDecoration(3, spacingInPx, true, 0))

        areaAdapter = AreaAdapter()
        areaAdapter?.onItemClickListener = this
        selectRecyclerView?.adapter = areaAdapter
    }

    /**
     * A tap on the option that is already selected does nothing. Otherwise exactly the tapped
     * entry becomes selected, and its value is stored by panelType. For example, tapping index 0
     * of the date grid sets showType to "day" and the button text to "日完成率". Unchecking the button
     * fires onCheckedChanged, which hides the grid, and then loadData requests the new data.
     */
    override fun onClick(v: View?, position: Int) {
        val bean = selectList?.get(position)
        if (bean?.selected == 1) return  //选中状态下，不可点击

        for (i in 0 until selectList.size) {
            if (i != position) {
                selectList[i].selected = 0
            } else {
                selectList[i].selected = 1
                if (panelType == 1) {//区域面板
                    areaId = selectList[i].areaId
                    areaBt?.text = selectList[i].areaTitle
                } else if (panelType == 2) {
                    completeRateBt?.text = selectList[i].areaTitle
                    showType = selectList[i].areaId
                }
            }
        }

        if (panelType == 1) {
            areaBt?.isChecked = false
        } else if (panelType == 2) {
            completeRateBt?.isChecked = false
        }
        areaAdapter?.notifyDataSetChanged()
        loadData()
    }

    /**
     * Looks up the tapped child of page parentPosition and posts its tap coordinates with two
     * labels. For example, showType "day", rate 90 and ranking 3 give "日完成率：90%" and "门店排名：No.3".
     * If showType has no match, the prefix is empty.
     */
    override fun onChildItemClicked(x: Int, y: Int, parentPosition: Int, childPosition: Int) {
        LogUtil.log("点击x = $x ,  y = $y")
        val bean = dataList[parentPosition]?.list?.get(childPosition)
        bean?.let {
            EventBus.getDefault().post(PanelItemClickEvent(x, y, it.name, "${when (showType) {
                "day" -> "日完成率："
                "month" -> "月完成率："
                "year" -> "年完成率："
                else -> ""
            }}${it.rate}%", "门店排名：No.${it.ranking}"))
        }
    }

    /**
     * Passes the intercept flag on to the listener held by the parent fragment class, if one is
     * set.
     */
    override fun onDispatchTouchEvent(t: Int, intercept: Boolean) {
        //父类获取分发事件
        onDispatchTouchEvent?.onDispatchTouchEvent(type, intercept)
    }

    /**
     * The two buttons share one grid. Checking one button first unchecks the other if the other's
     * panel is showing. That nested call hides the grid, so the following show call finds it
     * hidden and refills it with the right list instead of keeping the old entries.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, checked: Boolean) {
        when (buttonView.id) {
            R.id.complete_rate_tv -> {//完成率按钮
                if (checked) {//显示日期查看面板
                    if (panelType == 1) {// 区域按钮 --> 日期按钮
                        areaBt?.isChecked = false
                    }
                    showDatePanel()
                } else {//隐藏日期查看面板
                    hideDatePanel()
                    title?.visibility = View.VISIBLE
                }
            }
            R.id.area_tv -> {
                if (checked) {
                    if (panelType == 2) {// 日期按钮 --> 区域按钮
                        completeRateBt?.isChecked = false
                    }
                    showAreaPanel()
                } else {
                    hideAreaPanel()
                    title?.visibility = View.VISIBLE
                }
            }
        }

    }

    private fun hideAreaPanel() {
        selectLayout?.visibility = View.GONE
    }

    private fun hideDatePanel() {
        selectLayout?.visibility = View.GONE
    }

    /**
     * Sets panelType before the grid can be tapped, because onClick reads it to decide what a pick
     * means. The list is refilled only when the grid was hidden, so repeated calls while it is
     * open do not reset it.
     */
    private fun showDatePanel() {
        panelType = 2
        title?.visibility = View.INVISIBLE

        statusLayout?.visibility = View.GONE
        if (selectLayout?.visibility != View.VISIBLE) {
            selectLayout?.visibility = View.VISIBLE
            selectList.clear()
            dateList?.let {
                selectList.addAll(dateList)
            }
            areaAdapter?.notifyDataSetChanged()
        }
    }

    private fun showAreaPanel() {
        panelType = 1
        title?.visibility = View.INVISIBLE

        statusLayout?.visibility = View.GONE
        if (selectLayout?.visibility != View.VISIBLE) {
            selectLayout?.visibility = View.VISIBLE
            selectList.clear()
            areaList?.let {
                selectList.addAll(areaList)
            }
            areaAdapter?.notifyDataSetChanged()
        }
    }

    private fun showDataPanel() {
        panelType = 0
        title?.visibility = View.VISIBLE


        hideStatusLayout()
        if (dataLayout?.visibility != View.VISIBLE) {
            dataLayout?.visibility = View.VISIBLE
        }
    }

    private fun hideDataPanel() {
        dataLayout?.visibility = View.GONE
    }

    /**
     * On success both lists are replaced, using empty lists when the response has no data. When
     * there are no pages, the status text is shown instead of the pager. The first area marked
     * selected sets areaId and the button text, and the area button is visible only when areas
     * exist, whatever the type. On failure, code "4000" clears the user and shows a logout toast.
     * An empty code or any other code goes to getDataFail.
     */
    override fun getDataListCallback(model: DataPanelRes) {
        LogUtil.log(TAG, "getDataListCallback")
        if (model.isSuccess) {
            dataList = model.data?.showData ?: arrayListOf()
            areaList = model.data?.areaList ?: arrayListOf()
            if (dataList != null && !dataList.isEmpty()) {
                setDataPanel()
                hideStatusLayout()
            } else {
                showStatusText("暂无相关数据")
            }

            if (areaList != null && !areaList.isEmpty()) {
                var bean: DataPanelRes.DataBean.AreaListBean
                for (i in areaList.indices) {
                    bean = areaList[i]
                    if (bean.selected == 1) {
                        areaId = bean.areaId
                        areaBt?.text = bean.areaTitle
                        break
                    }
                }
                areaBt?.visibility = View.VISIBLE

            } else {
                areaBt?.visibility = View.INVISIBLE
            }
        } else {
            LogUtil.log(TAG, model.msg)
            if (!StringUtils.stringIsNotEmpty(model.code) || model.code != "4000") {
                getDataFail("服务器内部错误")
            } else {//退出登录
                ConstantXhm.setUserBeanNull(null)
                toastShow("账号已退出登录")
            }
        }
    }

    /**
     * Clamps the remembered page to the new list. For example, position 4 with a new list of 3
     * pages becomes 2. Callers only reach this with a non-empty dataList.
     */
    private fun setDataPanel() {
        //显示数据
        if (currentPosition >= dataList.size) currentPosition = dataList.size - 1
        val bean = dataList[currentPosition]
        title?.text = bean.name
        rateTv?.let {
            it.text = "${if (bean.diff > 0) bean.mim else 0}%"
        }
        initViewPager()
    }

    /**
     * A new adapter is built on each load, so every page view is rebuilt from the current
     * dataList. The indicator appears only when there is more than one page.
     */
    private fun initViewPager() {
        adapter = PanelPageAdapter()
        viewpager?.adapter = adapter
        viewpager?.currentItem = currentPosition

        if (dataList.size > 1) {
            indicator?.visibility = View.VISIBLE
            canTurnPage = true
        } else {
            indicator?.visibility = View.GONE
            canTurnPage = false
        }
        indicator?.setOrientation(LinearLayout.VERTICAL)
        // The orientation is set before the pager is attached.
        indicator?.setViewPager(viewpager)

        indicator?.currentItem = currentPosition
        adapter?.onChildItemClickListener = this
    }

    /**
     * Hides the title while the status area covers the panel. hideStatusLayout restores it.
     */
    private fun showStatusLayout() {
        statusLayout?.visibility = View.VISIBLE
        title?.visibility = View.INVISIBLE
    }

    private fun hideStatusLayout() {
        statusLayout?.visibility = View.GONE
        title?.visibility = View.VISIBLE
    }

    private fun showStatusText(status: String) {
        showStatusLayout()
        statusTv?.visibility = View.VISIBLE
        statusTv?.let {
            it.text = status
        }
    }

    private fun hideStatusText() {
        statusTv?.visibility = View.GONE
    }

    /**
     * Shows the status area with only the spinner, hiding any earlier status text.
     */
    override fun showLoading() {
        showStatusLayout()
        statusTv?.visibility = View.GONE
        loading?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loading?.visibility = View.GONE
    }

    /**
     * Always shows the same fixed text, whatever msg says. The tap-to-retry listener set here is
     * cleared again at the start of loadData.
     */
    override fun getDataFail(msg: String?) {
        LogUtil.log(msg)
        showStatusText("服务器内部错误")
        statusLayout?.setOnClickListener {
            loadData()
        }
    }

    /**
     * Only "shopId" is taken from the map. Every other setting comes from the fragment's own
     * fields.
     */
    override fun loadData(param: Map<String, String>?) {
        param?.let {
            shopId = it["shopId"]
        }
        loadData()
    }

    /**
     * Resets the screen before each request: both buttons are unchecked, the grid and status text
     * are hidden, and the pages are emptied so the pager shows nothing while loading. A null
     * shopId is sent as an empty string. A type other than 1 or 2 sends no request.
     */
    override fun loadData() {
        areaBt?.isChecked = false
        completeRateBt?.isChecked = false
        hideAreaPanel()
        hideDatePanel()
        hideStatusText()
        statusLayout?.setOnClickListener (null)
        dataList!!.clear()
        adapter?.notifyDataSetChanged()
        val map = HashMap<String, String>()
        map["shopId"] = shopId ?: ""
        map["showType"] = showType
        if (type == 1) {
            mvpPresenter?.getDataList(map)
        } else if (type ==2) {
            if (StringUtils.stringIsNotEmpty(areaId)) {
                map["areaId"] = areaId
            }
            mvpPresenter?.getStoreDataList(map)
        }

    }

    override fun createPresenter(): PersonPanelPresenter {
        return PersonPanelPresenter(this)
    }

    /**
     * Pages are the inflated views themselves, so isViewFromObject compares by identity.
     */
    inner class PanelPageAdapter() : PagerAdapter() {
        private var inflater: LayoutInflater = LayoutInflater.from(context)
        var onChildItemClickListener: OnChildItemClickListener? = null

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun getCount(): Int {
            return dataList.size
        }

        /**
         * Builds one page as a horizontal list of the page's children. A seek bar under the list
         * reflects how far the list has scrolled. Child taps are passed up with this page's
         * position, so onChildItemClicked can find the bean.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val bean = dataList[position]

            val v = inflater.inflate(R.layout.item_data_panel_vp_layout, null)
            val seekBar = v.findViewById<View>(R.id.seekbar) as XhmSeekBar
            val selectRv: RecyclerView = v.findViewById(R.id.recyclerview)
            selectRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            selectRv.hasFixedSize()
            val homeAdapter = HomeDataPanelItemAdapter(bean, context)
            if (type == 1) {
                homeAdapter.type = position
            } else {
                homeAdapter.type = 2
            }
            homeAdapter.onItemClickListener = (object: OnItemClickListener{
                override fun onItemClicked(x: Int, y: Int, childPosition: Int) {
                    onChildItemClickListener?.onChildItemClicked(x, y, position, childPosition)
                }
            })
            selectRv.adapter = homeAdapter

            val manager = selectRv.layoutManager as LinearLayoutManager
        var maxScrollWidth = 0

        var itemWidth = 0
            //监听控件绘制情况，目的：为获得可以滚动总宽度
            selectRv.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener{
                override fun onGlobalLayout() {
                    val rIndex = manager.findLastVisibleItemPosition()
                    val itemView = manager.findViewByPosition(rIndex)
                    itemWidth = itemView?.width ?: 0//获得条目宽度

                    maxScrollWidth = itemWidth * (bean?.list?.size ?: 0) - selectRv.width
                }
            })

            // Estimates the scrolled distance from the first visible item. Position 2, width 200
            // and right edge 150 give 2*200 - 150 + 200 = 450. Against a maximum of 1000, the seek
            // bar rate becomes 0.45. The bar is updated only when the content is wider than the
            // list.
            selectRv.addOnScrollListener(object: RecyclerView.OnScrollListener(){
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val leftItemPosition = manager.findFirstVisibleItemPosition()
                    val leftItemView = manager.findViewByPosition(leftItemPosition)
                    val left = leftItemView?.right ?: 0
                    val leftItemWidth = leftItemView?.width ?: 0

                    val hasScrollWidth = leftItemPosition * leftItemWidth - left + leftItemWidth
                    if (maxScrollWidth > 0) {
                        seekBar.rate = hasScrollWidth.toFloat() / maxScrollWidth
                        seekBar.invalidate()
                    }
                }
            })
            container.addView(v)
            return v
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

    }

    /**
     * Binds the shared selectList. An option's checkbox is checked only when its bean has selected
     * == 1.
     */
    inner class AreaAdapter: BaseRecyclerAdapter<AreaAdapter.ViewHolder>() {
        var onItemClickListener: RcOnItemClickListener? = null

        override fun getViewHolder(view: View): ViewHolder {
            return ViewHolder(view)
        }

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): ViewHolder {
            val v = LayoutInflater.from(context).inflate(R.layout.item_area_panel, parent, false)
            return ViewHolder(v)
        }

        override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
            val bean = selectList?.get(position)
            holder?.checkbox?.isChecked = bean != null && bean.selected == 1
            holder?.checkbox?.text = bean?.areaTitle
        }

        override fun getAdapterItemCount(): Int {
            return selectList?.size ?: 0
        }


        /**
         * Sizes each checkbox to a third of the root width less twice a 20 dp margin. For example,
         * a 1080 px root and a 60 px margin give 320 px. A tap on the row layout reports the
         * holder's adapterPosition to the fragment's onClick.
         */
        inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView), View.OnClickListener {

            var checkbox: CheckBox? = itemView.findViewById(R.id.checkbox)
            var layout: LinearLayout? = itemView.findViewById(R.id.layout)

            init {
                val layoutParams = checkbox?.layoutParams as LinearLayout.LayoutParams?
                val margin = DensityUtil.dip2px(context, 20F)
                var width = (mWidth - 2 * margin) / 3
                layoutParams?.width = width
                checkbox?.layoutParams = layoutParams
                checkbox?.setBackgroundResource(R.drawable.area_bg)
                layout?.setOnClickListener(this)
            }

            override fun onClick(v: View?) {
                onItemClickListener?.onClick(v, adapterPosition)
            }
        }

    }
}
