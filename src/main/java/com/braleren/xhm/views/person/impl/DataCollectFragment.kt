/*
 * Shows one month's data-collection rows, with a month picker and pull-to-refresh. When the
 * activity is created, the presenter is asked for the available months. getSummaryDaysSuccess
 * picks the first month and starts loading. getDataCollectSuccess and getDataFail then fill the
 * shared list and stop the refresh indicators. The inner adapter reads the fragment's list
 * directly, so every change to that list is followed by notifyDataSetChanged. Taps on a row's two
 * count cells go from ViewHolder to the adapter's onItemClickedListener and then to
 * childClickListener. A request is only sent once currentMonth is non-empty.
 */
package com.braleren.xhm.views.person.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.andview.refreshview.XRefreshView
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.braleren.xhm.R
import com.braleren.xhm.bean.ArchiveInfo
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.DataCollectInfo
import com.braleren.xhm.interfaces.RcOnItemClickListener
import com.braleren.xhm.presenter.DataCollectPresenter
import com.braleren.xhm.views.DataLoadFragment
import com.braleren.xhm.views.person.IDataCollectView
import com.braleren.xhm.widget.RTextView
import com.braleren.xhm.widget.XhmNoMoreDataFooterView
import com.braleren.xhm.widget.wheelpicker.DataPicker
import com.braleren.xhm.widget.wheelpicker.OnDataPickListener
import com.braleren.xhm.widget.wheelpicker.PickOption

/**
 * 数据录入
 */
class DataCollectFragment : DataLoadFragment<DataCollectPresenter>(), IDataCollectView, View.OnClickListener {

    private var listener: View.OnClickListener? = null
    /**
     * Rows shared with DataCollectListAdapter. refreshList clears it and getDataCollectSuccess
     * appends to it, and the adapter counts and binds straight from it.
     */
    private var list: MutableList<DataCollectInfo.DataCollectInfoBean>? = mutableListOf()
    private var dataCollectAdapter: DataCollectListAdapter? = null
    /**
     * Page counters used by onLoadMore; refreshList resets them to 1 and 0.
     */
    private var currentPage = 1
    private var totalPage = 0
    /**
     * Month sent as "ym". While it is empty, getData makes no request. It is set from the first
     * summary entry or from a picker choice.
     */
    var currentMonth: String = ""
    /**
     * Months offered by the picker; the picker opens only when this list is non-null and
     * non-empty.
     */
    private var summaryDayList: List<String>? = mutableListOf()
    /**
     * Set to the tapped row's adapter position by the item click listener, before any report
     * callback runs.
     */
    private var optPosition = -1 //点击操作的按钮对应的数据position
    /**
     * 品牌未上报点击事件回调
     */
    var childClickListener: OnReportItemClickListener? = null
    var archiveList: List<ArchiveInfo>? = mutableListOf()

    fun childClickListener(listener: View.OnClickListener) {
        this.listener = listener
    }

    companion object {
        /**
         * Request code checked in onActivityResult; a RESULT_OK reply with this code reloads the
         * list from page 1.
         */
        const val UPDATE = 2000
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_data_collect, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has inflated the layout, because initUI looks up views through
        // requireView.
        initUI()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val params = mutableMapOf<String, String>()
        // Sends empty params; the reply arrives in getSummaryDaysSuccess, which triggers the first
        // list load.
        mvpPresenter.getSummaryDays(params)
    }

    /**
     * Styles the month picker's title bar with cancel on the left and confirm on the right.
     */
    private fun getPickDefaultOptionBuilder(context: Context): PickOption.Builder? {
        return PickOption.getPickDefaultOptionBuilder(context)
            .setLeftTitleColor(resources.getColor(R.color.color_646464))
            .setRightTitleColor(resources.getColor(R.color.color_FA6147))
            .setMiddleTitleColor(0xff333333.toInt())
            .setTitleBackground(resources.getColor(R.color.white))
            .setLeftTitleText("取消")
            .setRightTitleText("确定")
    }

    private fun initUI() {
        requireView().findViewById<RTextView>(R.id.btn_not_report).setOnClickListener(this)
        requireView().findViewById<RTextView>(R.id.tv_data).setOnClickListener(this)
        // The adapter must exist before initXrefreshview, because that step attaches the footer
        // view to it.
        initRecyclerview()
        initXrefreshview()
        this.requireView().findViewById<LinearLayout>(R.id.status)?.setOnClickListener(this)
    }

    private fun initRecyclerview() {
        dataCollectAdapter = DataCollectListAdapter()
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerview)
        recyclerView.adapter = dataCollectAdapter

        dataCollectAdapter?.onItemClickedListener = object : RcOnItemClickListener {
            override fun onClick(view: View?, position: Int) {
                //记录点击操作的按钮对应的list数据position
                optPosition = position
                if (view?.id == R.id.tv_brand_not_report) {
                    if (list?.get(position)?.undo != 0)
                        childClickListener?.onNotReportClick(list?.get(position))
                } else if (view?.id == R.id.tv_brand_reported) {
                    if (list?.get(position)?.done != 0)
                        childClickListener?.onReportedClick(list?.get(position))
                }
            }
        }
    }

    private fun initXrefreshview() {
        // Turns off the built-in pull-to-load, auto-load and release-to-load, and keeps
        // RecyclerView pull-up enabled, including after a load completes.
        requireView().findViewById<XRefreshView>(R.id.xrefreshview).setPinnedTime(500)
        requireView().findViewById<XRefreshView>(R.id.xrefreshview).setPullLoadEnable(false)
        requireView().findViewById<XRefreshView>(R.id.xrefreshview).setAutoLoadMore(false)
        requireView().findViewById<XRefreshView>(R.id.xrefreshview).enableReleaseToLoadMore(false)
        requireView().findViewById<XRefreshView>(R.id.xrefreshview).enableRecyclerViewPullUp(true)
        requireView().findViewById<XRefreshView>(R.id.xrefreshview).enablePullUpWhenLoadCompleted(true)
        dataCollectAdapter?.customLoadMoreView = XhmNoMoreDataFooterView(this.requireContext())
        requireView().findViewById<XRefreshView>(R.id.xrefreshview).setXRefreshViewListener(object :
            XRefreshView.SimpleXRefreshListener() {
            override fun onRefresh(isPullDown: Boolean) {
                super.onRefresh(isPullDown)
                // A pull-down always restarts from page 1 through refreshList.
                refreshList()
            }

            override fun onLoadMore(isSilence: Boolean) {
                super.onLoadMore(isSilence)
                // Asks for another page only while currentPage is below totalPage. Just after
                // refreshList, totalPage is 0, so this is false until totalPage is raised.
                if (currentPage < totalPage) {
                    ++currentPage
                    getData()
                }
            }
        })
    }

    /**
     * This overload ignores the map and restarts the list, the same as loadData().
     */
    override fun loadData(map: MutableMap<String, String>?) {
        refreshList()
    }

    /**
     * 刷新清空操作
     */
    private fun refreshList() {
        totalPage = 0
        currentPage = 1
        // The list is cleared and the adapter notified before the request, so old rows are gone
        // before new ones are appended.
        list?.clear()
        dataCollectAdapter?.notifyDataSetChanged()
        getData()
    }

    /**
     * 获取列表
     */
    private fun getData() {
        val params = mutableMapOf<String, String>()
        // No request is made while no month is chosen, so a refresh before getSummaryDaysSuccess,
        // or after a null pick, only stops the refresh and load-more indicators.
        if (!TextUtils.isEmpty(currentMonth)) {
            // Example: if currentMonth is the first summary entry, the request carries it as ym.
            // With no month chosen, the else branch only stops the indicators.
            params["ym"] = currentMonth
            mvpPresenter?.getDataCollectList(params)
        } else {
            view?.findViewById<XRefreshView>(R.id.xrefreshview)?.stopRefresh()
            view?.findViewById<XRefreshView>(R.id.xrefreshview)?.stopLoadMore()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_data -> {
                // No picker is shown until getSummaryDaysSuccess has delivered at least one month.
                if (summaryDayList != null && summaryDayList?.size != 0) {
                    DataPicker.pickData(
                        requireContext(), currentMonth, summaryDayList,
                        getPickDefaultOptionBuilder(requireContext())?.build(),
                        object : OnDataPickListener<String> {
                            override fun onDataPicked(index: Int, item: String?, data: String?) {
                                requireView().findViewById<RTextView>(R.id.tv_data).text = data
                                // A null pick empties currentMonth, so refreshList clears the rows
                                // and getData only stops the indicators.
                                currentMonth = data ?: ""
                                refreshList()
                            }
                        })
                }
            }

            R.id.btn_not_report -> {
                //未上报品牌弹窗
                showTips()
            }
        }
    }


    override fun loadData() {
        refreshList()
    }

    override fun getDataCollectSuccess(model: BaseBeanRes<DataCollectInfo>) {
        // isOk is decided by the base class from msg and code. On failure the rows stay unchanged,
        // but the indicators below are still stopped.
        if (isOk(model.msg, model.code)) {
            // Shows the response amount with a "¥" prefix.
            requireView().findViewById<TextView>(R.id.tv_reported_amount).text = "¥" + model.data?.amount.toString()

            model.data?.let {
                // Appends rather than replaces, so a fresh month relies on refreshList having
                // cleared the list first.
                list?.addAll(it.list)
                dataCollectAdapter?.notifyDataSetChanged()
            }
            // The empty view appears only when no rows have been collected across all appended
            // pages.
            if (list?.size ?: 0 > 0) {
                showListView()
            } else hideListView()
        }
        // Stops both indicators whatever the outcome, so a pull never stays spinning after a
        // reply.
        requireView().findViewById<XRefreshView>(R.id.xrefreshview)?.stopRefresh()
        requireView().findViewById<XRefreshView>(R.id.xrefreshview)?.stopLoadMore()
    }

    override fun getSummaryDaysSuccess(summaryDayList: List<String>) {
        this.summaryDayList = summaryDayList
        // With an empty reply, currentMonth stays as it was and no list load starts.
        if (summaryDayList.size != 0) {
            currentMonth = summaryDayList[0]
            requireView().findViewById<RTextView>(R.id.tv_data)?.text = currentMonth
            refreshList()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == UPDATE && resultCode == Activity.RESULT_OK) {
            refreshList()
        }
    }

    override fun createPresenter(): DataCollectPresenter {
        return DataCollectPresenter(this)
    }

    /**
     * 隐藏列表，显示空视图
     */
    private fun hideListView() {
        requireView().findViewById<XRefreshView>(R.id.xrefreshview)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.empty)?.visibility = View.VISIBLE
    }

    /**
     * 显示列表，隐藏空视图
     */
    private fun showListView() {
        requireView().findViewById<XRefreshView>(R.id.xrefreshview)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.empty)?.visibility = View.GONE
    }

    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        dismissProgress()
    }

    /**
     * Shows the message and stops the indicators; rows that were already loaded stay visible.
     */
    override fun getDataFail(msg: String?) {
        toastShow(msg)
        requireView().findViewById<XRefreshView>(R.id.xrefreshview)?.stopRefresh()
        requireView().findViewById<XRefreshView>(R.id.xrefreshview)?.stopLoadMore()
    }

    /**
     * dialog显示
     */
    private fun showTips() {
        val tipsDialogView =
            LayoutInflater.from(requireContext()).inflate(R.layout.dialog_not_report_brand_tips, null)
        tipsDialogView.findViewById<ImageView>(R.id.close).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Closes the dialog held by the base class through simpleCustomDialog.
                simpleCustomDialog?.dismiss()
            }
        })
        showCustomDialog(tipsDialogView, true, true, "", "", null, null)
    }


    /**
     * 数据录入列表点击item 回调
     */
    interface OnReportItemClickListener {
        /**
         * Called when the not-reported count is tapped and its undo value is not 0.
         */
        fun onNotReportClick(data: DataCollectInfo.DataCollectInfoBean?)
        /**
         * Called when the reported count is tapped and its done value is not 0.
         */
        fun onReportedClick(data: DataCollectInfo.DataCollectInfoBean?)
    }

    /**
     * 外部设置点击事件回调接口
     */
    fun setReportClickListener(listener: OnReportItemClickListener) {
        // Same effect as assigning childClickListener directly.
        childClickListener = listener
    }

    /**
     * 数据录入列表
     */
    inner class DataCollectListAdapter :
        BaseRecyclerAdapter<DataCollectListAdapter.ViewHolder>() {
        /**
         * Assigned in initRecyclerview; ViewHolder forwards count-cell taps to it.
         */
        var onItemClickedListener: RcOnItemClickListener? = null

        override fun getViewHolder(convertView: View): ViewHolder {
            return ViewHolder(convertView)
        }

        override fun getAdapterItemCount(): Int {
            // Follows the fragment's list; a null list counts as 0 rows.
            return list?.size ?: 0
        }

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): ViewHolder {
            val view = LayoutInflater.from(this@DataCollectFragment.requireContext())
                .inflate(R.layout.item_data_collect, parent, false)
            return ViewHolder(view)

        }

        override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
            val model = list?.get(position)
            // Alternates row backgrounds: positions 0, 2, 4 get f6f6f6 and positions 1, 3, 5 get
            // white.
            if ((position + 2) % 2 == 0) holder?.itemView?.setBackgroundColor(
                this@DataCollectFragment.requireContext().resources.getColor(R.color.f6f6f6)
            ) else holder?.itemView?.setBackgroundColor(
                this@DataCollectFragment.requireContext().resources.getColor(R.color.white)
            )
            //下划线
            holder?.tv_brand_not_report?.paint?.flags = if (model?.undo != 0) 8 else 1
            holder?.tv_brand_reported?.paint?.flags = if (model?.done != 0) 8 else 1

            // substring(5) drops the first five characters and the dashes become dots, so a day
            // like "yyyy-MM-dd" shows as "MM.dd".
            holder?.tv_date?.text = model?.day?.substring(5)?.replace("-", ".")
            // An empty or null ratio shows as "0% ". The ratio is drawn dark only when it equals
            // "100%", ignoring case, and red otherwise.
            holder?.tv_process?.text = if (TextUtils.isEmpty(model?.ratio)) "0% " else model?.ratio
            holder?.tv_brand_not_report?.text = model?.undo.toString()
            // The not-reported and reported counts are drawn dark when 0 and blue otherwise, which
            // matches their underline and click rules.
            holder?.tv_brand_reported?.text = model?.done.toString()
            holder?.tv_money_reported?.text = model?.amount
            //文字颜色
            //百分比
            holder?.tv_process?.setTextColor(
                if (model?.ratio.equals("100%", false))
                    this@DataCollectFragment.requireContext().resources.getColor(R.color.color_FF1E1E1E)
                else
                    this@DataCollectFragment.requireContext().resources.getColor(R.color.red_FA5F44)
            )
            //未上报品牌
            holder?.tv_brand_not_report?.setTextColor(
                if (model?.undo == 0)
                    this@DataCollectFragment.requireContext().resources.getColor(R.color.color_FF1E1E1E)
                else this@DataCollectFragment.requireContext().resources.getColor(R.color.color_298DFD)
            )
            //已上报品牌
            holder?.tv_brand_reported?.setTextColor(
                if (model?.done == 0)
                    this@DataCollectFragment.requireContext().resources.getColor(R.color.color_FF1E1E1E)
                else this@DataCollectFragment.requireContext().resources.getColor(R.color.color_298DFD)
            )
        }

        /**
         * Requires a non-null itemView. It registers itself as the click listener for both count
         * cells, so the cells' view ids tell the fragment which one was tapped.
         */
        inner class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!), View.OnClickListener {
            var tv_date = itemView?.findViewById<TextView>(R.id.tv_date)
            var tv_process = itemView?.findViewById<TextView>(R.id.tv_process)
            var tv_brand_reported = itemView?.findViewById<TextView>(R.id.tv_brand_reported)
            var tv_brand_not_report = itemView?.findViewById<TextView>(R.id.tv_brand_not_report)
            var tv_money_reported = itemView?.findViewById<TextView>(R.id.tv_money_reported)

            init {
                tv_brand_not_report?.setOnClickListener(this)
                tv_brand_reported?.setOnClickListener(this)
            }

            override fun onClick(v: View?) {
                // Reads adapterPosition at click time rather than at bind time, so the position
                // stays correct after the list is re-notified.
                onItemClickedListener?.onClick(v, adapterPosition)
            }

        }
    }
}
