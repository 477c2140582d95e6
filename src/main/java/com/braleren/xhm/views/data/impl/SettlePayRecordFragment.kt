/*
 * Shows a paged list of settlement payment records filtered by a horizontal strip of dates, and
 * lets the user upload invoice images for a record. After the view is created the date list is
 * requested first; its callback builds the date beans, selects the first one on the first load,
 * rebuilds the strip and only then requests page 1 of records. Refresh, load-more and the two
 * failure callbacks share currentPage, totalPage and loadingMore. A failed load-more is rolled
 * back so the same page is asked for again. Uploading goes from onUploadClicked to the image
 * picker, then onActivityResult, uploadImages, uploadSuccess and uploadInvoice, and ends with a
 * reload.
 */
package com.braleren.xhm.views.data.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView

import com.andview.refreshview.XRefreshView
import com.bumptech.glide.Glide
import com.braleren.xhm.R
import com.braleren.xhm.adapter.SettlePayDateAdapter
import com.braleren.xhm.adapter.SettlePayRecordListAdapter
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.SettleDateBean
import com.braleren.xhm.bean.SettlePayRecordRes
import com.braleren.xhm.bean.UploadRes
import com.braleren.xhm.interfaces.RcOnItemClickListener
import com.braleren.xhm.presenter.SettlePayRecordPresenter
import com.braleren.xhm.utils.ConstantXhm
import com.braleren.xhm.utils.DensityUtil
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.utils.RecycleViewDivider
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.DataLoadFragment
import com.braleren.xhm.views.data.ISettlePayRecordView
import com.braleren.xhm.widget.HorizontalListView
import com.braleren.xhm.widget.NoMoreDataFooterView
import com.yuyh.library.imgsel.ImageLoader
import com.yuyh.library.imgsel.ImgSelActivity
import com.yuyh.library.imgsel.ImgSelConfig

import java.io.File

/**
 * Bundle keys written by newInstance and read back in onCreate.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class SettlePayRecordFragment : DataLoadFragment<SettlePayRecordPresenter>(), ISettlePayRecordView,
                                RcOnItemClickListener, SettlePayRecordListAdapter.OnOperateClickedListener {

    private var param1: String? = null
    private var param2: String? = null
    /**
     * Passed to the image picker, checked in onActivityResult and forwarded through uploadImages
     * back into uploadSuccess.
     */
    private val CODE_SELECT_PICS: Int = 10001
    var adapter:SettlePayRecordListAdapter? = null
    var appBarLayout: AppBarLayout? = null
    var dateAdapter:SettlePayDateAdapter? = null
    /**
     * Holds one SettleDateBean per date string from the server; exactly one bean should have
     * isCurrentItem set after a tap. The date adapter gets an array copy, so flag changes show up
     * through the shared bean objects, but a new list needs a new adapter.
     */
    var dateList:MutableList<SettleDateBean>? = arrayListOf()
    /**
     * The same list instance is handed to the record adapter: refreshList clears it and each
     * successful page appends to it.
     */
    var dataBeans: MutableList<SettlePayRecordRes.DataEntity.ListEntity> ? = arrayListOf()
    /**
     * Pages start at 1; totalPage 0 means the page count is not yet known for the current refresh.
     */
    var currentPage:Int = 1
    var totalPage: Int = 0
    /**
     * -1 means no date has been chosen yet; getSettleDateListCallback preselects index 0 only in
     * that state.
     */
    private var currentPosition:Int = -1
    /**
     * True only while a load-more request is pending, so rollBackLoadMore knows whether to undo
     * the page increment.
     */
    private var loadingMore: Boolean = false
    var listView: HorizontalListView? = null
    var empty: TextView? = null
    var recyclerview: RecyclerView? = null
    var xRefreshView: XRefreshView? = null
    var selectedDate:SettleDateBean? = null

    companion object {

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                SettlePayRecordFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }

    /**
     * Given to the picker as its preselected images; after a pick it holds only the first returned
     * path.
     */
    private val avatarList = ArrayList<String>()

    /**
     * Lets the picker draw its thumbnails with Glide.
     */
    private val loader = object : ImageLoader {
        override fun displayImage(context: Context?, imgPath: String?, imageView: ImageView?) {
            Glide.with(context).load(imgPath).into(imageView)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun createPresenter(): SettlePayRecordPresenter {
        return SettlePayRecordPresenter(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_settle_pay_record, container, false)
        recyclerview = view.findViewById(R.id.recyclerview) as RecyclerView
        xRefreshView = view.findViewById(R.id.xRefreshView) as XRefreshView
        appBarLayout = view.findViewById(R.id.appBarLayout) as AppBarLayout
        listView = view.findViewById(R.id.date_listview) as HorizontalListView
        empty = view.findViewById(R.id.empty) as TextView
        initUI()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Records are not requested here; initDateListView requests them once the dates have
        // arrived.
        getRecordDate()
    }

    /**
     * Also called after an invoice upload, so the list reloads from page 1 with the same selected
     * date.
     */
    override fun loadData() {
        refreshList()
    }

    fun getRecordDate() {
        val map = hashMapOf<String, String>()
        mvpPresenter.getSettleDateList(map)
    }

    /**
     * The query always has "page"; "date" is added only when the selected date is non-empty, e.g.
     * page 2 with no date sends only page=2.
     */
    private fun getRecordList() {
        val map = hashMapOf<String, String>()
        if (StringUtils.stringIsNotEmpty(selectedDate?.date)) {
            map["date"] = selectedDate?.date!!
        }
        map["page"] = currentPage.toString()
        if (!isShowing) {
            showProgress()
        }
        mvpPresenter.getSettleRecordList(map)
    }

    private fun initUI() {
        initListView()
        initRefresh()
        // Pull-to-refresh works only while the app bar is fully expanded (offset 0); otherwise a
        // pull scrolls the app bar.
        appBarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            xRefreshView?.setPullRefreshEnable(verticalOffset == 0)
        })
    }

    /**
     * Tapping the already selected position does nothing. Any other tap moves the selection flag,
     * sets selectedDate and reloads from page 1. Records are fetched at the end only while the
     * fragment is in the foreground; otherwise the progress is dismissed.
     */
    private fun initDateListView() {

        dateAdapter = SettlePayDateAdapter(context!!, dateList?.toTypedArray())
        listView?.adapter = dateAdapter
        listView?.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            LogUtil.log("position  = $position")
            if (currentPosition != position) {
                currentPosition = position
                //重新设置所有item的currentSelected状态
                for (index in 0 until dateList!!.size) {
                    dateList?.get(index)?.isCurrentItem = index == position
                }
                //设置选中的日期bean
                selectedDate = dateList?.get(position)
                dateAdapter?.notifyDataSetChanged()
                refreshList()
            }
        }

        if (isForground) {
            getRecordList()
        } else {
            dismissProgress()
        }
    }

    private fun initRefresh() {
        xRefreshView?.setPinnedTime(500)
        xRefreshView?.setPullLoadEnable(true)
        xRefreshView?.setAutoLoadMore(true)
        // initListView runs before initRefresh in initUI, so the adapter already exists here;
        // reversing that order would skip setting the footer.
        adapter?.setCustomLoadMoreView(NoMoreDataFooterView(context))
        xRefreshView?.enableReleaseToLoadMore(true)
        xRefreshView?.enableRecyclerViewPullUp(true)
        xRefreshView?.enablePullUpWhenLoadCompleted(true)
        xRefreshView?.setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {
            override fun onRefresh(isPullDown: Boolean) {
                super.onRefresh(isPullDown)
                refreshList()
            }

            override fun onLoadMore(isSilence: Boolean) {
                super.onLoadMore(isSilence)
                // E.g. page 2 of 3 moves to 3 and requests it; at page 3 of 3 no request is sent
                // and loading is stopped.
                if (currentPage < totalPage) {
                    currentPage += 1
                    loadingMore = true
                    getRecordList()
                } else {
                    xRefreshView?.stopLoadMore(false)
                }
            }
        })
    }

    /**
     * Emptying the shared list before the request means the adapter shows nothing until the first
     * page comes back.
     */
    private fun refreshList() {
        currentPage = 1
        totalPage = 0
        loadingMore = false
        dataBeans?.clear()
        adapter?.setData(dataBeans)
        getRecordList()
    }

    /**
     * E.g. a failed request for page 3 sets currentPage back to 2, so the next load-more asks for
     * page 3 again.
     */
    private fun rollBackLoadMore() {
        if (loadingMore) {
            currentPage -= 1
            loadingMore = false
        }
    }

    private fun initListView() {
        recyclerview?.setHasFixedSize(true)
        // Adds a 10dp divider in the gray background color between records.
        recyclerview?.addItemDecoration(RecycleViewDivider(context, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(context, 10f), resources.getColor(R.color.gray_background)))
        recyclerview?.layoutManager = LinearLayoutManager(context)
        adapter = SettlePayRecordListAdapter(context, dataBeans)
        adapter?.setListener(this)
        adapter?.setOnOperateClickedListener(this)
        recyclerview?.adapter = adapter
    }

    override fun onClick(view: View?, position: Int) {
        // po_id goes as a string and order_sn as is; each falls back to an empty string when
        // missing.
        startActivity(Intent(activity, SettlePayRecordDetailActivity::class.java)
                .putExtra("id", dataBeans?.get(position)?.po_id?.toString() ?: "")
                .putExtra("order_sn", dataBeans?.get(position)?.order_sn ?: ""))
    }

    override fun onCloseBtnClicked(position: Int) {

    }

    override fun onPaySuccessBtnClicked(position: Int) {

    }

    override fun onRecognizeBtnClicked(position: Int) {

    }

    override fun onPayBtnClicked(position: Int) {

    }

    override fun onUploadClicked(position: Int) {
        // The record's po_id travels through the picker and comes back as the "po_id" extra of the
        // result intent.
        multiSelect(CODE_SELECT_PICS, dataBeans?.get(position)!!.po_id)
    }

    fun multiSelect(requestCode: Int, po_id: Int) {
        // Camera allowed, no cropping, multi-select capped at 9 images, preloaded with avatarList.
        val config = ImgSelConfig.Builder(context, loader)
                .rememberSelected(false)
                .needCamera(true)
                .needCrop(false)
                .insertImagelist(avatarList)
                .multiSelect(true)
                /* 配置多选时 的 最大数 */
                .maxNum(9)
                .titleBgColor(ContextCompat.getColor(context!!, R.color.red_button)).statusBarColor(ContextCompat.getColor(context!!, R.color.red_button))
                .build()

        ImgSelActivity.startActivity(this, config, requestCode, po_id)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for this request code is handled; a null or empty "result" list
        // returns without uploading.
        if (requestCode == CODE_SELECT_PICS && resultCode == Activity.RESULT_OK) {
            //返回图片数据
            val result = data!!.getStringArrayListExtra("result")
            if (result == null || result.size == 0) {
                return
            }
            avatarList.clear()
            avatarList.add(result[0])
            val file = File(result[0])
            val map = hashMapOf<String, String>()
            // The tag, the whole path list, the request code and po_id go to the presenter, which
            // hands requestCode and po_id back to uploadSuccess.
            map["tag"] = "enter"

            mvpPresenter.uploadImages(map, result, requestCode, data.getIntExtra("po_id",0))
        }
    }

    override fun getSettleRecordListCallback(model: SettlePayRecordRes) {
        // On success the page is appended and the list or empty view is shown. totalPage is taken
        // only when it is still 0, i.e. once per refresh. E.g. pageCount 3 at page 1 keeps
        // load-more open; at page 3 it is stopped with false.
        if (model.isSuccess) {
            loadingMore = false
            // A null data body appends nothing, but the visibility and paging steps below still
            // run.
            if (model.getData() != null) {
                val list = model.getData().list
                dataBeans?.addAll(list!!)
                adapter?.setData(dataBeans)
            }

            if (dataBeans!!.size > 0) {
                showListView()
            } else {
                hideListView()
            }

            if (totalPage <= 0) {
                totalPage = model.getData()?.pageCount ?: 0
            }

            if (currentPage >= totalPage) {
                xRefreshView?.stopLoadMore(false)
            } else {
                xRefreshView?.stopLoadMore()
            }

        } else {
            // On failure the message is shown and any pending load-more is undone.
            toastShow(model.getMsg())
            rollBackLoadMore()
            xRefreshView?.stopLoadMore()
            // When the code is "4000", the stored user is cleared and the login screen is opened.
            if (StringUtils.stringIsNotEmpty(model.getCode()) && model.getCode() == "4000") {
                ConstantXhm.setUserBeanNull(null)
                toLogin()
            }
        }
        // Runs in both branches, so a pull-to-refresh always ends.
        xRefreshView?.stopRefresh()
    }

    override fun uploadSuccess(data: List<UploadRes.DataBean>, requestCode: Int, po_id: Int) {
        // Joins the uploaded URLs with commas and drops the trailing one, e.g. a and b give
        // "a,b,", then "a,b". An empty upload leaves imgList as "".
        val map = hashMapOf<String, String>()
        map["po_id"] = po_id.toString()
        val sb = StringBuilder()
        data.forEach {
            sb.append(it.url).append(",")
        }
        if (StringUtils.stringIsNotEmpty(sb.toString()))
            sb.deleteCharAt(sb.length - 1)
        map["imgList"] = sb.toString()
        mvpPresenter.uploadInvoice(map)
    }

    override fun uploadInvoiceCallback() {
        // Reloads from page 1 so the record shows its new invoice state.
        toastShow(R.string.upload_success)
        loadData()
    }


    /**
     * Every successful non-empty reply replaces the date beans and rebuilds the strip, which then
     * requests records. An empty reply shows a toast and the empty view, and no records are
     * requested.
     */
    override fun getSettleDateListCallback(model: BaseBeanRes<ArrayList<String>>) {
        if (model.isSuccess) {
            if (model.getData() != null && !model.getData().isEmpty()) {
                dateList?.clear()
                model.getData().forEach {
                    dateList?.add(SettleDateBean(it))
                }
                if (currentPosition == -1 && dateList!=null && !dateList!!.isEmpty()) {
                    dateList?.get(0)?.isCurrentItem = true
                    selectedDate = dateList?.get(0)
                    currentPosition = 0
                }
                initDateListView()
            } else {
                toastShow("获取日期列表为空")
                hideListView()
            }
        } else {
            toastShow(model.msg)
            if (StringUtils.stringIsNotEmpty(model.getCode()) && model.getCode() == "4000") {
                ConstantXhm.setUserBeanNull(null)
                toLogin()
            }
        }
    }

    /**
     * Swaps the list for the empty text and locks app bar scrolling while there is nothing to
     * show.
     */
    private fun hideListView() {
        xRefreshView?.visibility = View.GONE
        empty?.visibility = View.VISIBLE
        forbidAppBarScroll(appBarLayout, true)
    }

    /**
     * Reverses hideListView once there is at least one record.
     */
    private fun showListView() {
        xRefreshView?.visibility = View.VISIBLE
        empty?.visibility = View.GONE
        forbidAppBarScroll(appBarLayout, false)
    }

    /**
     * Same cleanup as getDataFail below, plus a toast of the message.
     */
    override fun getDataFailed(code: Int, msg: String) {
        toastShow(msg)
        rollBackLoadMore()
        xRefreshView?.stopRefresh()
        xRefreshView?.stopLoadMore(true)
    }

    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        dismissProgress()
    }

    /**
     * Undoes a pending load-more and ends both refresh and load-more, without showing a message.
     */
    override fun getDataFail(msg: String?) {
        rollBackLoadMore()
        xRefreshView?.stopRefresh()
        xRefreshView?.stopLoadMore(true)
    }

}
