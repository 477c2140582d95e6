/*
 * Shows a paged, searchable list of one crowd's members, picked by the "crowd_id" extra, with
 * pull-down refresh and automatic load-more on scroll. Every request goes through getDataList,
 * which builds a query map from the search text, the crowd id and currentPage and passes it to the
 * presenter. Results return through getCrowdListCallback, or through getDataFail on failure. The
 * activity owns one list that the inner adapter reads directly, so refreshList clears it and
 * notifies the adapter before asking for page one. currentPage and totalPage together decide
 * whether XRefreshView is told that more pages remain.
 */
package com.braleren.xhm.views.marketing.impl

import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.andview.refreshview.XRefreshView
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.facebook.drawee.view.SimpleDraweeView
import com.braleren.xhm.R
import com.braleren.xhm.bean.CrowdNameListRes
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.CrowdListPresenter
import com.braleren.xhm.utils.CommonUtils
import com.braleren.xhm.utils.DensityUtil
import com.braleren.xhm.utils.RecycleViewDivider
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.marketing.ICrowdListView
import com.braleren.xhm.widget.IconCenterEditText
import com.braleren.xhm.widget.NoMoreDataFooterView
import com.braleren.xhm.widget.RTextView
import com.braleren.xhm.widget.TopNaviBar

import kotterknife.bindView

/**
 * Serves as the view for the CrowdListPresenter it builds in createPresenter, and as the click
 * listener for the search and back-to-top buttons.
 */
class CrowdListActivity : MvpActivity<CrowdListPresenter>(), ICrowdListView, View.OnClickListener {
    val topbar: TopNaviBar by bindView(R.id.top_navi_bar)
    val xRefreshView: XRefreshView by bindView(R.id.xRefreshView)
    val recyclerview: RecyclerView by bindView(R.id.recyclerview)
    val appBarLayout: AppBarLayout by bindView(R.id.appBarLayout)
    val empty: TextView by bindView(R.id.empty)
    val btn_search: TextView by bindView(R.id.btn_search)
    val search_et: IconCenterEditText by bindView(R.id.search_et)
    val backTopBtn: ImageView by bindView(R.id.btn_back_top)
    private var adapter: CrowdListAdapter? = null
    /**
     * The 1-based page last requested. onLoadMore raises it before a request, and a failed request
     * lowers it again, so the next attempt asks for the same page.
     */
    var currentPage = 1
    /**
     * Zero means the page count is not yet known. It is set from the first successful response and
     * then kept until refreshList resets it.
     */
    var totalPage = 0
    /**
     * Shared with CrowdListAdapter, which reads its size and its rows directly, so any change here
     * must be followed by an adapter notify.
     */
    var list: MutableList<CrowdNameListRes.DataBean.ListBean>? = ArrayList()

    private var crowdId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crowd_list)
        // A missing extra leaves an empty string, and getDataList then sends no "id" key.
        crowdId = intent?.getStringExtra("crowd_id")?:""
        initTopBar()
        initUI()
        initData()
    }

    private fun initData() {
        refreshList()
    }

    private fun initTopBar() {
        topbar.setNaviTitle("人群名单")
        topbar.setMyBackground(R.color.titlebar_bg)
        topbar.setLeftBtnImage(R.mipmap.back)
        topbar.setNaviOnClickedListener(object : TopNaviBar.NaviBarClickedListener {
            override fun onClickedLeftBtn() {
                CommonUtils.hideSoftInputFromWindow(this@CrowdListActivity)
                finish()
            }

            override fun onClickedRightBtn() {
            }
        })
    }

    private fun initUI() {
        initListView()
        initRefresh()
        btn_search.setOnClickListener(this)
        backTopBtn.setOnClickListener(this)

        // Pull-to-refresh only while the app bar is fully expanded
        appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                xRefreshView.setPullRefreshEnable(verticalOffset == 0)
            }
        })

        search_et.setOnSearchClickListener(object : IconCenterEditText.OnSearchClickListener {
            override fun onSearchClick(view: View?) {
                refreshList()
            }

        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_search -> refreshList()
            R.id.btn_back_top -> recyclerview.scrollToPosition(0)
        }
    }

    private fun initListView() {
        recyclerview.setHasFixedSize(true)
        // The 8dp value is converted to pixels for the screen density before it reaches the
        // divider.
        recyclerview.addItemDecoration(RecycleViewDivider(this, 1
                , DensityUtil.dip2px(this, 8f), resources.getColor(R.color.gray_background)))
        recyclerview.layoutManager = LinearLayoutManager(this)
        adapter = CrowdListAdapter()
        recyclerview.adapter = adapter
    }

    private fun initRefresh() {
        xRefreshView.setPinnedTime(500)
        xRefreshView.setPullLoadEnable(true)
        xRefreshView.setAutoLoadMore(true)
        xRefreshView.enableReleaseToLoadMore(true)
        xRefreshView.enableRecyclerViewPullUp(true)
        xRefreshView.enablePullUpWhenLoadCompleted(true)
        // This works only because initUI calls initListView first; otherwise adapter would still
        // be null and the footer would silently not be set.
        adapter?.setCustomLoadMoreView(NoMoreDataFooterView(this))
        xRefreshView.setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {
            override fun onRefresh(isPullDown: Boolean) {
                super.onRefresh(isPullDown)
                refreshList()
            }

            override fun onLoadMore(isSilence: Boolean) {
                super.onLoadMore(isSilence)
                // For example, with currentPage 2 and totalPage 3, page 3 is requested; once
                // currentPage is 3, no request is sent.
                if (currentPage < totalPage) {
                    currentPage++
                    getDataList()
                } else {
                    xRefreshView.stopLoadMore(false)
                }
            }
        })
    }

    private fun getDataList() {
        val map = HashMap<String, String>()
        val phoneStr = search_et.text?.toString()?.trim()
        // The text is trimmed first, so a search made only of spaces sends no "phone" filter.
        if (StringUtils.stringIsNotEmpty(phoneStr)) map["phone"] =  phoneStr!!
        if (StringUtils.stringIsNotEmpty(crowdId)) map["id"] =  crowdId
        // "page" is always sent, unlike the optional filters above.
        map["page"] = currentPage.toString()
        mvpPresenter.getCrowdList(map)
    }

    private fun refreshList() {
        // Resetting totalPage to zero lets the next response set the page count again. Clearing
        // the list and notifying before the request keeps the adapter's count in step with the
        // emptied list.
        currentPage = 1
        totalPage = 0
        list?.clear()
        adapter?.notifyDataSetChanged()
        getDataList()
    }

    override fun getDataFail(msg: String?) {
        // This undoes the increment from onLoadMore. Page 1 is never lowered, so an initial load
        // that fails stays on page 1.
        if (currentPage > 1) currentPage--
        toastShow(msg)
        xRefreshView.stopLoadMore()
    }

    private fun hideListView() {
        xRefreshView.visibility = View.GONE
        empty.visibility = View.VISIBLE
    }

    private fun showListView() {
        xRefreshView.visibility = View.VISIBLE
        empty.visibility = View.GONE
    }

    override fun getCrowdListCallback(model: CrowdNameListRes) {
        if (model.isSuccess) {
            if (model.data != null) {
                // New rows are appended, so successive pages build up in request order until
                // refreshList clears them.
                list?.addAll(model.data.list)
                adapter?.notifyDataSetChanged()
            }
            val size = list!!.size
            // An empty result hides the list and shows the empty label instead.
            if (size > 0) {
                showListView()
            } else {
                hideListView()
            }
            // Only the first successful response after a reset sets totalPage; later pages do not
            // change it.
            if (totalPage <= 0) {
                totalPage = model.data?.pageCount ?: 0
            }
            // For example, a pageCount of 1 with currentPage 1 tells XRefreshView that no more
            // pages remain.
            if (currentPage >= totalPage) {
                xRefreshView.stopLoadMore(false)
            } else {
                xRefreshView.stopLoadMore()
            }
        } else {
            // Mirrors getDataFail by rolling back the page and ending load-more, then passes the
            // response code to checkLogin.
            if (currentPage > 1) currentPage--
            toastShow(model.msg)
            xRefreshView.stopLoadMore()
            checkLogin(model.code)
        }
        // Runs on both the success and failure branches, so the pull-down indicator ends either
        // way.
        xRefreshView.stopRefresh()
    }

    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        dismissProgress()
    }

    override fun createPresenter(): CrowdListPresenter {
        return CrowdListPresenter(this)
    }

    inner class CrowdListAdapter : BaseRecyclerAdapter<CrowdListAdapter.ViewHolder>() {

        /**
         * Created once per adapter from the activity context and reused for every row.
         */
        val inflater: LayoutInflater = LayoutInflater.from(this@CrowdListActivity)

        override fun getViewHolder(view: View): ViewHolder {
            return ViewHolder(view)
        }

        override fun getAdapterItemCount(): Int {
            // Reports zero rows when the list is null.
            return list?.size?:0
        }

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): ViewHolder {
            val view = inflater.inflate(R.layout.item_crowd_list_layout, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
            // The position indexes the shared list directly, so the list and the reported item
            // count must agree at bind time.
            val bean = if (list != null) list!![position] else null
            holder?.name?.text = bean?.name
            holder?.phone?.text = bean?.phone
            holder?.birth?.text = bean?.birthday
            holder?.enterDate?.text = bean?.joinDay
            holder?.icon?.setImageURI(bean?.img)
            // Only the first row shows the space view. Rows are recycled, so the else branch must
            // hide it again on every other position.
            if (position == 0) {
                holder?.space?.visibility = View.VISIBLE
            } else {
                holder?.space?.visibility = View.GONE
            }
        }

        /**
         * Child views are looked up once, when the row is inflated, and reused on each later bind.
         */
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var icon: SimpleDraweeView? = itemView.findViewById(R.id.icon)
            var name: TextView? = itemView.findViewById(R.id.name)
            var phone: TextView? = itemView.findViewById(R.id.phone)
            var birth: RTextView ? = itemView.findViewById<RTextView>(R.id.birth)
            var enterDate: RTextView ? = itemView.findViewById<RTextView>(R.id.enter)
            var space: View? = itemView.findViewById(R.id.space)
        }
    }


}
