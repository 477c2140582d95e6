/*
 * Shows a paged list of data report check items and lets the user open an amount entry screen,
 * read a manual check message, or archive a row. refreshList resets paging and clears the rows,
 * getData sends the current page request with filters read from DataReportingActivity, and
 * dataReportCheckListCallbacks appends the returned page and turns load-more on or off;
 * XRefreshView pull-down and pull-up drive these calls. optPosition holds the row last clicked,
 * and the archive dialog and archive callback read it later. Archiving runs getArchive, then
 * getArchiveCallbacks, then showArchiveDialog, where amounts can be edited in place, then
 * doArchive, and finally doArchiveCallbacks updates the row.
 */
package com.braleren.xhm.views.person.impl

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.andview.refreshview.XRefreshView
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.braleren.xhm.R
import com.braleren.xhm.adapter.PaymentItemsAdapter
import com.braleren.xhm.bean.ArchiveInfo
import com.braleren.xhm.bean.ArchiveResult
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.DataReportCheckListItem
import com.braleren.xhm.bean.PageData
import com.braleren.xhm.interfaces.RcOnItemClickListener
import com.braleren.xhm.presenter.DataReportOverviewPresenter
import com.braleren.xhm.utils.CommonUtils
import com.braleren.xhm.utils.DateTimeUtils
import com.braleren.xhm.utils.DensityUtil
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.utils.RecycleViewDivider
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.DataLoadFragment
import com.braleren.xhm.views.person.IDataReportOverviewView
import com.braleren.xhm.widget.MaxHeightRecyclerView
import com.braleren.xhm.widget.NoEmojiEditText
import com.braleren.xhm.widget.RTextView
import com.braleren.xhm.widget.XhmNoMoreDataFooterView

import java.math.BigDecimal

/**
 * Implements IDataReportOverviewView so the presenter can hand back list pages, archive options
 * and archive results, and handles clicks on the status header itself.
 */
class DataReportOverviewFragment : DataLoadFragment<DataReportOverviewPresenter>(),
        IDataReportOverviewView,
        View.OnClickListener {

    /**
     * Created in initRecyclerview during onViewCreated, so it stays null until the view exists.
     */
    private var reportAdapter: ReportOverviewListAdapter? = null
    /**
     * Page count from the first successful response after a refresh; 0 means not yet known, so the
     * callback only fills it while it is 0 or less.
     */
    private var totalPage = 0
    /**
     * One-based number of the page that getData requests; load-more increments it before calling
     * getData.
     */
    private var currentPage = 1
    /**
     * Rows from all loaded pages, in order; ReportOverviewListAdapter reads it directly by
     * position, so every change must be followed by a notify call.
     */
    var list: MutableList<DataReportCheckListItem>? = mutableListOf()
    /**
     * Adapter position of the row last clicked, or -1 before any click; showArchiveDialog and
     * doArchiveCallbacks use it to find the row being archived.
     */
    var optPosition = -1
    var archiveList: List<ArchiveInfo>? = mutableListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_data_report_overview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The first load happens here, after onViewCreated has already built the adapter that the
        // callback notifies.
        refreshList()
    }

    private fun initUI() {
        initRecyclerview()
        initXrefreshview()
        requireView().findViewById<LinearLayout>(R.id.status)?.setOnClickListener(this)
    }

    private fun initRecyclerview() {
        reportAdapter = ReportOverviewListAdapter()
        requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter = reportAdapter
        // One listener serves three child views of a row; the view id selects the action, and i is
        // the holder's adapter position.
        reportAdapter?.onItemClickedListener = object : RcOnItemClickListener {
            override fun onClick(view: View?, i: Int) {
                // Stored before branching, so a later archive confirm and its callback act on this
                // row.
                optPosition = i
                if (view?.id == R.id.manual_input_amount) {
                    val type: Int
                    val input_no: String?
                    // 4: an amount has already been entered, 3: nothing entered yet
                    type = when {
                        // For example, a hand_amount of "0.00" parses to 0.0 and gives type 3,
                        // while "12.5" gives type 4; an empty hand_amount also gives type 3.
                        !StringUtils.stringIsEmpty(list?.get(i)?.hand_amount) && BigDecimal(list?.get(i)?.hand_amount
                                ?: "0").toDouble() != 0.0 -> 4
                        else -> 3
                    }
                    // Type 3 sends recnnr and type 4 sends input_no, both under the same
                    // "input_no" extra.
                    input_no = when (type) {
                        3 -> list?.get(i)?.recnnr
                        else -> list?.get(i)?.input_no
                    }
                    // Uses request code UPDATE, so onActivityResult reloads the list when the
                    // detail screen returns RESULT_OK.
                    startActivityForResult(Intent(context, DataReportDetailActivity::class.java)
                            .putExtra("input_no", input_no)
                            .putExtra("type", type),
                            UPDATE)
                } else if (view?.id == R.id.ballFl) {
                    showDialog(true,
                            list?.get(i)?.msg
                                    ?: "", "", "确定", "人工核查结果", Gravity.CENTER, View.OnClickListener { simpleDialog.dismiss() }, View.OnClickListener { simpleDialog.dismiss() })
                } else if (view?.id == R.id.archive) {
                    // Asks for the archive options of this row's check_id; the reply comes back
                    // through getArchiveCallbacks, which opens the dialog.
                    mvpPresenter?.getArchive(hashMapOf("check_id" to (list?.get(i)?.check_id
                            ?: "")))
                }

            }

        }
    }

    private fun initXrefreshview() {
        requireView().findViewById<XRefreshView>(R.id.xrefreshview).setPinnedTime(500)
        requireView().findViewById<XRefreshView>(R.id.xrefreshview).pullLoadEnable = true
        requireView().findViewById<XRefreshView>(R.id.xrefreshview).setAutoLoadMore(true)
        requireView().findViewById<XRefreshView>(R.id.xrefreshview).enableReleaseToLoadMore(true)
        requireView().findViewById<XRefreshView>(R.id.xrefreshview).enableRecyclerViewPullUp(true)
        requireView().findViewById<XRefreshView>(R.id.xrefreshview).enablePullUpWhenLoadCompleted(true)
        // Sets the footer that the adapter shows below the rows for load-more.
        reportAdapter?.setCustomLoadMoreView(XhmNoMoreDataFooterView(context))
        requireView().findViewById<XRefreshView>(R.id.xrefreshview).setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {
            override fun onRefresh(isPullDown: Boolean) {
                super.onRefresh(isPullDown)
                refreshList()
            }

            override fun onLoadMore(isSilence: Boolean) {
                super.onLoadMore(isSilence)
                // Loads only while pages remain; with totalPage 3 and currentPage 3, a pull-up
                // requests nothing.
                if (currentPage < totalPage) {
                    currentPage++
                    getData()
                }
            }
        })
    }


    /**
     * Ignores the map and always reloads from page 1, the same as the no-argument overload.
     */
    override fun loadData(map: Map<String, String>?) {
        refreshList()
    }

    private fun refreshList() {
        // Paging is reset before getData, so the request asks for page 1 and the callback reads
        // pageCount again.
        totalPage = 0
        currentPage = 1
        list?.clear()
        // Notifies right after the clear, so the adapter does not bind positions from the old list
        // while the request is pending.
        reportAdapter?.notifyDataSetChanged()
        getData()
    }

    private fun getData() {
        val params = hashMapOf<String, String>()
        // Filters come from values held by DataReportingActivity, so each request reflects the
        // latest status, date and keyword set there.
        params["status"] = DataReportingActivity.status.toString()
        // The date is sent only when a calendar is set, formatted as yyyy-MM-dd from its time in
        // milliseconds.
        if (DataReportingActivity.mCalendar != null) {
            val date = DateTimeUtils.formatDate(DataReportingActivity.mCalendar?.timeInMillis
                    ?: throw NullPointerException(), "yyyy-MM-dd")
            params["date"] = date
        }
        params["page"] = currentPage.toString()
        // brand_name is added only when the keyword is non-empty; otherwise no brand filter is
        // sent.
        if (StringUtils.stringIsNotEmpty(DataReportingActivity.keyword)) {
            params["brand_name"] = DataReportingActivity.keyword ?: ""
        }
        mvpPresenter?.dataReportCheckList(params)

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.status -> showTips()
        }
    }

    private fun showArchiveDialog(archiveList: List<ArchiveInfo>) {
        LogUtil.log(TAG, "archiveList = $archiveList")
        // Builds the archive choice dialog from the options returned for the clicked row.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_data_report_archive, null)
        val recyclerView = view.findViewById<MaxHeightRecyclerView>(R.id.recyclerView)
        // Caps the option list at half of the height that CommonUtils.getHeight returns, so long
        // lists scroll inside the dialog.
        recyclerView.setMaxHeight((CommonUtils.getHeight(context) * 0.5).toInt())
        val archiveAdapter = ArchiveAdapter(archiveList)
        recyclerView.adapter = archiveAdapter
        // Separates the options with a white 10dp gap.
        recyclerView.addItemDecoration(RecycleViewDivider(context, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(context, 10f), Color.parseColor("#ffffff")))
        // Captured by both the option click listener and the confirm button; -1 means no option
        // has been picked yet.
        var selectPosition = -1
        archiveAdapter.onItemClickListener = object : RcOnItemClickListener {
            override fun onClick(view: View?, element: Int) {
                // Tapping the option that is already picked does nothing; otherwise exactly one
                // entry is marked checked, and ArchiveAdapter expands only that one.
                if (element != selectPosition) {
                    for (index in archiveList.indices) {
                        archiveList[index].checked = element == index
                    }
                    archiveList[element].selected = true
                    selectPosition = element
                    archiveAdapter.notifyDataSetChanged()
                }
            }

        }
        showCustomDialog(view,
                false,
                false,
                "取消",
                "确定", View.OnClickListener {
            // Confirming with nothing picked leaves the dialog open and sends nothing.
            if (selectPosition == -1) return@OnClickListener
            simpleCustomDialog?.dismiss()
            val detail = archiveList[selectPosition].detail
            val barcodeSb = StringBuilder()
            val saleSb = StringBuilder()
            // Joins barcodes and sale amounts into two comma-separated strings in the same order;
            // details (A, "10.0") and (B, "5") give "A,B" and "10.0,5". The amounts include any
            // edits made in ArchiveChildAdapter.
            detail?.forEachIndexed { index, it ->
                barcodeSb.append(it.barcode)
                saleSb.append(it.sale_amount)
                if (index < detail.size - 1) {
                    barcodeSb.append(",")
                    saleSb.append(",")
                }
            }
            // check_id comes from the row at optPosition, or is empty when no row has been
            // clicked.
            mvpPresenter?.doArchive(mutableMapOf("check_id" to (if (optPosition == -1) "" else list?.get(optPosition)?.check_id
                    ?: ""),
                    "type" to archiveList[selectPosition].type.toString(),
                    "barcodes" to barcodeSb.toString(),
                    "sale_amount" to saleSb.toString()))
        }, View.OnClickListener {
            simpleCustomDialog?.dismiss()
        })
    }

    /**
     * Shows a tips dialog with no button labels or listeners; only its close icon dismisses it.
     */
    private fun showTips() {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_data_report_overview_tips, null)
        view.findViewById<ImageView>(R.id.close)
                .setOnClickListener {
                    simpleCustomDialog?.dismiss()
                }
        showCustomDialog(view,
                true,
                true,
                "", "",
                null, null
        )
    }

    override fun createPresenter(): DataReportOverviewPresenter {
        return DataReportOverviewPresenter(this)
    }

    /**
     * Swaps the list for the empty text view; showListView below does the reverse.
     */
    private fun hideListView() {
        requireView().findViewById<XRefreshView>(R.id.xrefreshview)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.empty)?.visibility = View.VISIBLE
    }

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
     * A failed request changes nothing in the view.
     */
    override fun getDataFail(msg: String?) {
    }

    override fun loadData() {
        refreshList()
    }

    override fun doArchiveCallbacks(model: BaseBeanRes<ArchiveResult>) {
        // On success, copies the returned status and is_archive into the clicked row and redraws
        // only that row, passing a payload string.
        if (isOk(model.msg, model.code)) {
            toastShow("归档成功")
            val data = model.data
            if (optPosition != -1 && data != null) {
                list?.get(optPosition)?.status = data.status
                list?.get(optPosition)?.is_archive = data.is_archive
                reportAdapter?.notifyItemChanged(optPosition, "123")
            }
        }
    }

    /**
     * Appends each successful page to list, then decides whether the list or the empty view shows
     * and whether more pages can load.
     */
    override fun dataReportCheckListCallbacks(model: BaseBeanRes<PageData<DataReportCheckListItem>>) {
        if (isOk(model.msg, model.code)) {
            model.data?.let {
                list?.addAll(it.list)
                reportAdapter?.notifyDataSetChanged()
            }
            // An empty list after a successful reply shows the empty text view instead of the
            // refresh view.
            if ((list?.size ?: throw NullPointerException()) > 0) {
                showListView()
            } else {
                hideListView()
            }
            // totalPage is taken only from the first reply after a refresh, so later pages cannot
            // change it.
            if (totalPage <= 0) {
                totalPage = model.data?.pageCount ?: 0
            }
            // For example, with a pageCount of 2, the reply for page 2 turns off pull and auto
            // load, and stopLoadMore is passed true; on page 1 both stay on.
            if (currentPage >= totalPage) {
                requireView().findViewById<XRefreshView>(R.id.xrefreshview).pullLoadEnable = false
                requireView().findViewById<XRefreshView>(R.id.xrefreshview).setAutoLoadMore(false)
                requireView().findViewById<XRefreshView>(R.id.xrefreshview)?.stopLoadMore(true)
            } else {
                requireView().findViewById<XRefreshView>(R.id.xrefreshview).pullLoadEnable = true
                requireView().findViewById<XRefreshView>(R.id.xrefreshview).setAutoLoadMore(true)
                requireView().findViewById<XRefreshView>(R.id.xrefreshview)?.stopLoadMore()
            }
        } else {
            // A failed reply only ends the load-more state; the rows and paging stay as they were.
            requireView().findViewById<XRefreshView>(R.id.xrefreshview)?.stopLoadMore()
        }
        // Runs in both outcomes, so a pull-down refresh always ends once a reply arrives.
        requireView().findViewById<XRefreshView>(R.id.xrefreshview)?.stopRefresh()
    }

    /**
     * Binds rows straight from the fragment's list and sends child clicks to
     * onItemClickedListener.
     */
    inner class ReportOverviewListAdapter : BaseRecyclerAdapter<ReportOverviewListAdapter.ViewHolder>() {
        var onItemClickedListener: RcOnItemClickListener? = null

        override fun getViewHolder(view: View?): ViewHolder {
            return ViewHolder(view)
        }

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): ViewHolder {
            return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_data_report_overview, parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
            val listItem = list?.get(position)
            holder?.title?.text = "${listItem?.brand_name}-${listItem?.floor}"
            // The label is hand_amount when it parses to a non-zero value; otherwise it is "未提交".
            val status = when {
                !StringUtils.stringIsEmpty(listItem?.hand_amount) && BigDecimal(listItem?.hand_amount
                        ?: "0.0").toDouble() != 0.0 -> listItem?.hand_amount
                else -> "未提交"
            }
            // A row whose is_archive is "1" and whose push_sap is true shows the label in the
            // disable colour without underline. Any other row is underlined, dark when an amount
            // was entered and orange when not.
            val tipsText = when {
                listItem?.is_archive == "1" && (listItem.push_sap == true) -> {
                    holder?.manual_input_amount?.setTextColor(resources.getColor(R.color.disable))
                    status
                }
                else -> {
                    val tail = when {
                        !StringUtils.stringIsEmpty(listItem?.hand_amount) && BigDecimal(listItem?.hand_amount
                                ?: "0").toDouble() != 0.0 -> "#222222"
                        else -> "#FBA244"
                    }
                    holder?.manual_input_amount?.setTextColor(Color.parseColor(tail))
                    "<u>$status</u>"
                }
            }
            // Html.fromHtml turns the <u> markup into an underline.
            holder?.manual_input_amount?.text = Html.fromHtml(tipsText)
            holder?.amount?.text = listItem?.gather_amount
            holder?.day_amount?.text = listItem?.day_amount
            holder?.archive?.visibility = when {
                listItem?.archive_button == true -> View.VISIBLE
                else -> View.INVISIBLE
            }
            holder?.status?.visibility = when {
                listItem?.is_archive == "1" -> View.VISIBLE
                else                        -> View.INVISIBLE
            }
            holder?.status?.text = when {
                listItem?.is_archive == "1" -> "已归档"
                else                        -> ""
            }
            // Status "0" hides the ball; "1", "2" and "3" pick green, blue and yellow, and any
            // other value picks grey.
            if (listItem?.status == "0") {
                holder?.ball?.visibility = View.INVISIBLE
            } else {
                holder?.ball?.visibility = View.VISIBLE
                holder?.ball?.background = resources.getDrawable(when {
                    listItem?.status == "1" -> R.drawable.green_ball
                    listItem?.status == "2" -> R.drawable.blue_ball
                    listItem?.status == "3" -> R.drawable.yellow_ball
                    else                    -> R.drawable.grey_ball
                })
            }
            // The ball area is clickable, and the point marker visible, only when the row has a
            // msg.
            holder?.ballFl?.isEnabled = StringUtils.stringIsNotEmpty(listItem?.msg)
            holder?.point?.visibility = if (StringUtils.stringIsNotEmpty(listItem?.msg)) View.VISIBLE else View.INVISIBLE
            // A locked row disables the amount view, so it cannot open the detail screen;
            // anti-aliasing is set in both branches.
            if (listItem?.is_archive == "1" && (listItem.push_sap == true)) {
                holder?.manual_input_amount?.isEnabled = false
                holder?.manual_input_amount?.paint?.isAntiAlias = true
            } else {
                holder?.manual_input_amount?.isEnabled = true
                holder?.manual_input_amount?.paint?.isAntiAlias = true
            }
        }

        override fun getAdapterItemCount(): Int {
            return list?.size ?: 0
        }

        /**
         * Forwards clicks on the amount, ball area and archive button together with
         * adapterPosition; the fragment's listener tells them apart by view id.
         */
        inner class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!), View.OnClickListener {
            var ballFl: FrameLayout? = itemView?.findViewById(R.id.ballFl)
            var title: TextView? = itemView?.findViewById(R.id.title)
            var status: TextView? = itemView?.findViewById(R.id.status)
            var manual_input_amount: TextView? = itemView?.findViewById(R.id.manual_input_amount)
            var amount: TextView? = itemView?.findViewById(R.id.amount)
            var day_amount: TextView? = itemView?.findViewById(R.id.day_amount)
            var ball: TextView? = itemView?.findViewById(R.id.ball)
            var point: TextView? = itemView?.findViewById(R.id.point)
            var archive: TextView? = itemView?.findViewById(R.id.archive)

            init {
                manual_input_amount?.setOnClickListener(this)
                ballFl?.setOnClickListener(this)
                archive?.setOnClickListener(this)
            }

            override fun onClick(v: View?) {
                // adapterPosition is read at click time, so the position matches the current
                // binding of this holder.
                onItemClickedListener?.onClick(v, adapterPosition)
            }


        }


    }


    /**
     * Lists the archive options with a radio icon for the checked one; a checked option with more
     * than one detail expands its editable detail list.
     */
    inner class ArchiveAdapter(val archiveList: List<ArchiveInfo>? = mutableListOf()) : RecyclerView.Adapter<ArchiveAdapter.ViewHolder>() {
        var onItemClickListener: RcOnItemClickListener? = null
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_data_report_archive, parent, false))
        }

        override fun getItemCount(): Int {
            return archiveList?.size ?: 0
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val info = archiveList!![position]
            holder?.title?.text = info.type_desc
            holder?.amount?.text = "¥ ${info.total_amount}"
            // The icon follows info.checked, which the dialog's click listener sets before calling
            // notifyDataSetChanged.
            holder?.title?.setIconNormal(resources.getDrawable(if (info.checked) R.mipmap.ic_order_radio_sel else R.mipmap.ic_order_radio_def))
            LogUtil.log("title = ${info.type_desc}，type = ${info.type}")
            // Detail amounts are editable for every type except 1.
            val adapter = ArchiveChildAdapter(info.detail, info.type != 1)
            holder?.recyclerView?.adapter = adapter
            // A new listener is set on each bind; it captures this option's position, so edits
            // land in the right option's details.
            adapter.onPriceChangedListener = object : PaymentItemsAdapter.OnPriceChangedListener {
                override fun onPriceChanged(detailIndex: Int, price: Double) {
                    // Edits are written back into archiveList, so the dialog's confirm button
                    // sends the edited amounts.
                    archiveList!![position].detail[detailIndex].sale_amount = price.toString()
                }

            }
            // For example, a checked option with three details shows the child list, and shows the
            // tips unless its type is 1; an option with a single detail stays collapsed.
            if (info.checked && info.detail.size > 1) {
                holder?.child_rl?.visibility = View.VISIBLE
                holder?.tipsRl?.visibility = if (info.type == 1) View.GONE else View.VISIBLE
            } else {
                holder?.child_rl?.visibility = View.GONE
                holder?.tipsRl?.visibility = View.GONE
            }
        }

        inner class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
            var tipsRl: RelativeLayout? = itemView?.findViewById(R.id.tipsRl)
            var child_rl: RelativeLayout? = itemView?.findViewById(R.id.child_rl)
            var layout: RelativeLayout? = itemView?.findViewById(R.id.layout)
            var recyclerView: RecyclerView? = itemView?.findViewById(R.id.recyclerView)
            var amount: TextView? = itemView?.findViewById(R.id.amount)
            var title: RTextView? = itemView?.findViewById(R.id.title)

            init {
                // A tap anywhere on the option row reports adapterPosition to the selection
                // listener set in showArchiveDialog.
                layout?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        onItemClickListener?.onClick(itemView, adapterPosition)
                    }
                })
            }
        }

        /**
         * Shows one option's details with a sale amount field that is editable only when edit is
         * true, and reports edits through onPriceChangedListener.
         */
        inner class ArchiveChildAdapter(val list: List<ArchiveInfo.Detail>? = mutableListOf(), val edit: Boolean = false) : RecyclerView.Adapter<ArchiveChildAdapter.ViewHolder>() {
            var onPriceChangedListener: PaymentItemsAdapter.OnPriceChangedListener? = null
            override fun getItemCount(): Int {
                return list?.size ?: 0
            }

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                LogUtil.log("ArchiveChildAdapter edit = $edit")
                holder?.amount?.isEnabled = edit
                // drop the watcher of the previously bound item before refilling the field
                if (holder?.amount?.tag is TextWatcher) {
                    holder.amount?.removeTextChangedListener(holder.amount?.tag as TextWatcher)
                }
                // The field is filled before the new watcher is attached, so loading the stored
                // amount does not fire onPriceChanged.
                holder?.amount?.setText(list!![position].sale_amount)
                holder?.code?.text = list!![position].barcode
                holder?.category?.text = list!![position].barcode_title
                val textWatcher = object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        var price = holder?.amount?.text.toString().trim()
                        // A cleared field counts as "0", so the reported price is 0.0.
                        if (StringUtils.stringIsEmpty(price)) {
                            price = "0"
                        }
                        // Input such as ".5" becomes "0.5" and is written back with the cursor at
                        // the end. That setText runs this watcher again, which reports "0.5"
                        // before this pass reports it too.
                        if (StringUtils.stringIsNotEmpty(price) && price.startsWith(".")) {
                            price = "0$price"
                            holder?.amount?.setText(price)
                            holder?.amount?.setSelection(price.length)
                        }
                        // Reports the detail's index and the parsed value; "12.30" becomes 12.3
                        // and is stored back as "12.3".
                        onPriceChangedListener?.onPriceChanged(position, BigDecimal(price).toDouble())

                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    }

                }
                holder?.amount?.addTextChangedListener(textWatcher)
                // The tag keeps this watcher so the next bind of this holder can remove it.
                holder?.amount?.tag = textWatcher
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_data_report_archive_child, parent, false))
            }

            inner class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
                var code: TextView? = itemView?.findViewById(R.id.code)
                var amount: NoEmojiEditText? = itemView?.findViewById(R.id.amount)
                var category: TextView? = itemView?.findViewById(R.id.category)
            }
        }
    }


    /**
     * Opens the archive dialog only for a successful reply.
     */
    override fun getArchiveCallbacks(model: BaseBeanRes<MutableList<ArchiveInfo>>) {
        if (isOk(model.msg, model.code)) {
            showArchiveDialog(model.data)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads from page 1 only when the detail screen opened with UPDATE returns RESULT_OK.
        if (requestCode == UPDATE && resultCode == Activity.RESULT_OK) {
            refreshList()
        }
    }

    companion object {
        /**
         * Request code for the detail screen started from a row's amount.
         */
        const val UPDATE = 2000
    }
}
