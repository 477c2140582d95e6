/*
 * Shows a paged list of marketing activities inside a pull-to-refresh view, loads the pages
 * through the presenter, and opens the detail or creation screens. initUI builds the recycler view
 * before the refresh view, because the refresh setup attaches a footer to the adapter created
 * there. Every reload goes through refreshList, which resets the page counters and clears
 * dataBeans, the list shared with the inner adapter. getActivityListCallback then appends each
 * page and stores the page count from the first successful response. Toolbar fold and expand
 * callbacks switch between pull-to-refresh and load-more, and scroll, refresh and empty-list
 * events are forwarded to onScrollListener.
 */
package com.braleren.xhm.views.marketing.impl

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.andview.refreshview.XRefreshView
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.braleren.xhm.R
import com.braleren.xhm.bean.ActivityListRes
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.interfaces.OnScrollListener
import com.braleren.xhm.interfaces.OnToolbarExpandListener
import com.braleren.xhm.interfaces.RcOnItemClickListener
import com.braleren.xhm.presenter.ActivityPresenter
import com.braleren.xhm.utils.CommonUtils
import com.braleren.xhm.views.DataLoadFragment
import com.braleren.xhm.views.marketing.IActivityView
import com.braleren.xhm.widget.LabelProgressBar
import com.braleren.xhm.widget.NoMoreDataFooterView
import com.braleren.xhm.widget.OrderRecyclerViewDivider

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class ActivityFragment : DataLoadFragment<ActivityPresenter>(), IActivityView, OnToolbarExpandListener,
    RcOnItemClickListener, View.OnClickListener {
    private var param1: String? = null
    private var param2: String? = null
    private var recyclerview: RecyclerView? = null
    private var xrefreshview: XRefreshView? = null
    var empty: LinearLayout? = null
    private var adapter: ActivityListAdapter? = null
    private var totalPage: Int = 0
    var btn_new: TextView? = null
    private var controlPosition = -1
    var onScrollListener: OnScrollListener? = null //reyclerview上下滚动监听
    /**
     * Page number of the last page requested, starting at 1; totalPage stays 0 until a response
     * supplies the page count.
     */
    private var currentPage = 1
    /**
     * Rows shown by ActivityListAdapter; pages are appended here, and only refreshList clears it.
     */
    var dataBeans: MutableList<ActivityListRes.DataBean.ListBean>? = ArrayList()



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the two strings written by newInstance; with no arguments both stay null.
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_activity, container, false)
        initUI(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        //刷新列表
        if(activity?.intent?.getSerializableExtra("from")=="sms_edit"){
            refreshList()
            activity?.intent?.putExtra("from","")
        }
    }

    private fun initUI(view: View?) {
        recyclerview = findView(view, R.id.recyclerview) as RecyclerView
        xrefreshview = findView(view, R.id.xrefreshView) as XRefreshView
        empty = findView(view, R.id.empty) as LinearLayout
        btn_new = findView(view, R.id.btn_new) as TextView
        btn_new?.setOnClickListener(this)
        // initRecyclerView must run first, because initXrefreshview sets the load-more footer on
        // the adapter it creates, and with a null adapter that call would be skipped.
        initRecyclerView()
        initXrefreshview()

    }

    override fun onClick(v: View) {
        if (v.id == R.id.btn_new) {
            checkIsCanCreateNewActivity()
        }
    }
    private fun checkIsCanCreateNewActivity() {
        // The editor is not opened here; the presenter answers through
        // isCanCreateNewActivityCallback, which opens it only on success.
        mvpPresenter.isCanCreateNewActivity(HashMap())
    }
    private fun toCreateNewActivity() {
        startActivity(
                Intent(context, ActivityBasicInfoActivity::class.java)
                        .putExtra("edit", false))
    }

    private fun initXrefreshview() {
        xrefreshview?.run {
            setPinnedTime(500)
            setPullLoadEnable(true)
            setAutoLoadMore(true)
            enableReleaseToLoadMore(true)
            enableRecyclerViewPullUp(true)
            enablePullUpWhenLoadCompleted(true)

        }
        adapter?.setCustomLoadMoreView(NoMoreDataFooterView(activity))
        xrefreshview?.setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {
            override fun onRefresh(isPullDown: Boolean) {
                super.onRefresh(isPullDown)
                // A pull-down tells the listener first, then restarts from page 1.
                onScrollListener?.onRefresh()
                refreshList()
            }


            override fun onLoadMore(isSilence: Boolean) {
                super.onLoadMore(isSilence)
                // Example: with totalPage 3 and currentPage 2, page 3 is requested; at currentPage
                // 3 stopLoadMore(false) is called, the same call getActivityListCallback makes on
                // the last page.
                if (currentPage < totalPage) {
                    currentPage++
                    getDataList()
                } else
                    xrefreshview?.stopLoadMore(false)
            }
        })
    }

    private fun getDataList() {
        val map = HashMap<String, String>()
        // The request carries only the page number as a string, e.g. "2".
        map["page"] = currentPage.toString()

        mvpPresenter?.getActivityList(map)
    }
    private fun refreshList(){
        // Ends any load-more in progress, then resets paging; setting totalPage back to 0 lets the
        // next successful response set it again. The list is emptied and the adapter notified
        // before the request, so old rows disappear at once.
        xrefreshview?.stopLoadMore()
        currentPage = 1
        totalPage = 0
        dataBeans?.clear()
        adapter?.notifyDataSetChanged()
        getDataList()
    }

    private fun initRecyclerView() {
        recyclerview?.setHasFixedSize(true)
        //设置分隔线
        val dimensionPixelSize = activity!!.resources.getDimensionPixelSize(R.dimen.home_margin)
        recyclerview?.addItemDecoration(OrderRecyclerViewDivider(activity, LinearLayoutManager.VERTICAL, dimensionPixelSize, CommonUtils.getColor(activity, R.color.bg_grey)))

        adapter = ActivityListAdapter()
        adapter?.onItemClickListener = this
        recyclerview?.adapter = adapter


        val manager = LinearLayoutManager(activity)
        recyclerview?.layoutManager = manager

        recyclerview?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Scroll state reaches onScrollListener only while isForground is true; idle maps
                // to onStopScoll, while dragging or settling maps to onScroll.
                if (isForground) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        //停止滚动
                        onScrollListener?.onStopScoll()
                    } else
                        onScrollListener?.onScroll()
                }
            }
        })

    }

    override fun onClick(view: View, position: Int) {
        // Reached from ViewHolder clicks with the row position; the detail screen gets the row id
        // as a string and request code 3000, which onActivityResult matches.
        startActivityForResult(
                Intent(context, ActivityDetailActivity::class.java)
                        .putExtra("activityId", dataBeans?.get(position)?.id.toString()), 3000)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the detail screen reloads the list from page 1.
        if (requestCode == 3000 && resultCode == Activity.RESULT_OK) {
            refreshList()
        }
    }


    /**
     * While the toolbar is expanded only pull-down refresh is allowed, once folded only load-more,
     * and during folding neither; all three callbacks do nothing unless isForground is true.
     */
    override fun onExpandComplete() {
        if (isForground) {
            xrefreshview?.setPullRefreshEnable(true)
            xrefreshview?.setPullLoadEnable(false)
        }

    }

    override fun onFoldComplete() {
        if (isForground) {
            xrefreshview?.setPullRefreshEnable(false)
            xrefreshview?.setPullLoadEnable(true)
        }
    }

    override fun onFolding() {
        if (isForground) {
            xrefreshview?.setPullRefreshEnable(false)
            xrefreshview?.setPullLoadEnable(false)
        }
    }

    override fun isCanCreateNewActivityCallback(model: BaseBeanRes<Boolean>) {
        // On refusal the server message is shown and the code is passed to checkLogin.
        if (model.isSuccess)
            toCreateNewActivity()
        else{
            toastShow(model.msg)
            checkLogin(model.code)
        }

    }
    override fun getActivityListCallback(model: ActivityListRes) {
        if (model.isSuccess){
            if (model.data!=null) {
                // Pages are appended in arrival order; a null data leaves the list unchanged but
                // still updates the empty state below.
                dataBeans?.addAll(model.data.list)
                adapter?.notifyDataSetChanged()
            }
            if (dataBeans == null || dataBeans!!.isEmpty())
                hideListView()
            else
                showListView()

            // totalPage is taken only from the first successful response after a reset, and later
            // pages do not overwrite it. Example: a first response with pageCount 4 sets totalPage
            // 4, and at currentPage 4 stopLoadMore(false) ends paging.
            if (totalPage <= 0) {
                totalPage = model.data?.pageCount ?: 0
            }
            if (currentPage >= totalPage) {
                xrefreshview?.stopLoadMore(false)
            } else {
                xrefreshview?.stopLoadMore()
            }
        }else{
            toastShow(model.msg)
            // Rolls back the page number raised in onLoadMore, so the next load-more asks for the
            // same page again; page 1 is never lowered.
            if (currentPage > 1) currentPage--
            xrefreshview?.stopLoadMore()
            checkLogin(model.code)
        }

        // Runs after both branches, so the pull-down indicator always stops.
        xrefreshview?.stopRefresh()

    }

    private fun hideListView() {
        xrefreshview?.visibility= View.GONE
        empty?.visibility= View.VISIBLE
        if(isForground)
            // onScrollListener learns of the empty state only while isForground is true.
            onScrollListener?.onEmptyList(true)
    }
    private fun showListView() {
        xrefreshview?.visibility= View.VISIBLE
        empty?.visibility= View.GONE
        if(isForground)
            onScrollListener?.onEmptyList(false)
    }
    override fun hideLoading() {
        dismissProgress()
    }

    override fun getDataFail(msg: String?) {
        // Same page rollback as a failed list callback, after which the empty view replaces the
        // list.
        if (currentPage > 1) currentPage--
        toastShow(msg)
        hideListView()
    }

    override fun showLoading() {
        // The progress indicator is skipped while isGuidPageShowing is true.
        if(!isGuidPageShowing)
        showProgress()
    }


    /**
     * An inner class, so it reads the fragment's dataBeans directly; the item count and the
     * binding both use that list.
     */
    inner class ActivityListAdapter : BaseRecyclerAdapter<ActivityListAdapter.ViewHolder>() {

        var onItemClickListener: RcOnItemClickListener? = null
        var inflater: LayoutInflater? = null

        init {
            inflater = LayoutInflater.from(context)
        }

        override fun getViewHolder(view: View): ViewHolder {
            return ViewHolder(view)
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int, isItem: Boolean): ViewHolder {
            val view = inflater?.inflate(R.layout.item_activity_list_layout, parent, false)
            return ViewHolder(view!!)
        }

        override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
            val bean = dataBeans?.get(position)
            holder?.run {
                title?.text = bean?.title
                date?.text = "${bean?.startTime} 至 ${bean?.endTime}"
                count?.text = bean?.number.toString()
                send_amount?.text = "已发人数：${bean?.sendNumber}"
                // successRate is a string; a percent sign is stripped and the number divided by
                // 100, e.g. "45%" becomes 45 and a rate of 0.45. A null rate gives 0.
                progressBar?.rate = ((bean?.successRate?.run {
                    if ("%".toRegex().containsMatchIn(this))
                        replace("%", "")
                    else
                        this
                })?.toFloat() ?: 0F) / 100
                // A null state maps to -1, the draft icon.
                icon?.setImageResource(getImgResId(bean?.state?:-1))
                showSpaceView(position,this)
            }
        }

        private fun showSpaceView(position: Int, holder: ViewHolder?) {
            // Only the first row shows the top spacer; every other row hides it, since holders are
            // reused.
            if(position==0){
                holder?.space?.visibility=View.VISIBLE
            }else
                holder?.space?.visibility=View.GONE
        }


        override fun getAdapterItemCount(): Int {
            return dataBeans?.size ?: 0
        }

        private fun getImgResId(state: Int): Int {
            // States 0 to 3 each pick their own icon; -1 and any other value fall back to the
            // draft icon.
            return when (state) {
                -1 -> R.mipmap.ic_activity_draft
                0 -> R.mipmap.ic_activity_waiting
                1 -> R.mipmap.ic_activity_sending
                2 -> R.mipmap.ic_activity_complete
                3 -> R.mipmap.ic_activity_done
                else -> R.mipmap.ic_activity_draft
            }
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
            var space: View? = null
            var progressBar: LabelProgressBar? = null
            var layout: LinearLayout? = null
            var bottom_space: View? = null
            var title: TextView? = null
            var icon: ImageView? = null
            var date: TextView? = null
            var refresh: ImageView? = null
            var send_amount: TextView? = null
            var count: TextView? = null

            init {
                space = itemView.findViewById(R.id.space) as View?
                progressBar = itemView.findViewById(R.id.progressBar) as LabelProgressBar?
                layout = itemView.findViewById(R.id.layout) as LinearLayout?
                bottom_space = itemView.findViewById(R.id.bottom_space) as View?
                title = itemView.findViewById(R.id.title) as TextView?
                icon = itemView.findViewById(R.id.icon) as ImageView?
                date = itemView.findViewById(R.id.date) as TextView?
                refresh = itemView.findViewById(R.id.refresh) as ImageView?
                send_amount = itemView.findViewById(R.id.send_amount) as TextView?
                count = itemView.findViewById(R.id.count) as TextView?
                layout?.setOnClickListener(this)
                // The row layout and the refresh icon both forward to the same listener with the
                // holder's adapter position, so either one opens the detail screen.
                refresh?.setOnClickListener(this)
            }

            override fun onClick(v: View) {
                onItemClickListener?.onClick(v, adapterPosition)
            }
        }

    }

    override fun loadData() {
        // The initial load is the same reset as a pull-down refresh.
        refreshList()
    }
    override fun createPresenter(): ActivityPresenter {
        return ActivityPresenter(this)
    }

    override fun process(obj: Any?) {
        // The passed object is ignored; this only starts the check on whether a new activity can
        // be created.
        checkIsCanCreateNewActivity()
    }

    companion object {

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                ActivityFragment().apply {
                    // Stores both strings under the keys that onCreate reads back.
                    arguments = Bundle().apply {
                        putString("param1", param1)
                        putString("param2", param2)
                    }
                }
    }
}
