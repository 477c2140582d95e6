/*
 * Shows one sales report as a list of devices, each with per-barcode sale amount and total fields
 * plus photos, and lets the user fill it in, edit it and submit it. The type argument picks the
 * mode: 0 and 3 fill a new report, 1 edits an existing record with a required reason, and 2 and 4
 * are read-only views that may offer an edit button. loadData requests either the report detail or
 * the device list depending on type, and getReportDetailCallback stores the result in reportDetail
 * and deviceList. The nested adapters write typed values straight back into the barcode beans of
 * deviceList, and enableBtn re-checks every value after each change. onClick then sends deviceList
 * with parameters that depend on the mode.
 */
package com.braleren.xhm.views.person.impl

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.braleren.xhm.R
import com.braleren.xhm.adapter.DataReportImageAdapter
import com.braleren.xhm.adapter.OnImageItemClickListener
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.DataReportDetail
import com.braleren.xhm.bean.SampleBean
import com.braleren.xhm.interfaces.DataLoadStatus
import com.braleren.xhm.interfaces.OnValueChangedListener
import com.braleren.xhm.presenter.DataReportPresenter
import com.braleren.xhm.utils.DateTimeUtils
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.DataLoadFragment
import com.braleren.xhm.views.person.IDataReportFView
import com.braleren.xhm.widget.NoEmojiEditText
import com.braleren.xhm.widget.imagegallery.ImageGalleryActivity
import com.bumptech.glide.Glide
import com.yuyh.library.imgsel.ImageLoader
import com.yuyh.library.imgsel.ImgSelActivity
import com.yuyh.library.imgsel.ImgSelConfig
import java.util.ArrayList
import java.util.HashMap
import java.math.BigDecimal

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
private const val ARG_PARAM3 = "param3"

/**
 * True only when the barcode list of every device passes isOk; an empty device list counts as
 * prepared.
 */
fun List<DataReportDetail.DeviceInfo>.isPrepared(): Boolean {
    for (i in 0 until size) {
        if (!this[i].barcode.isOk()) return false
    }
    return true
}

/**
 * Each barcode needs a non-empty sale_amount that parses as a non-negative decimal and a non-empty
 * total that parses as a non-negative integer. For example, "12.5" with "3" passes, while "" or
 * "-1" fails. A non-numeric string makes BigDecimal or toBigInteger throw NumberFormatException
 * instead of returning false.
 */
fun List<DataReportDetail.DeviceInfo.Barcode>.isOk(): Boolean {
    for (i in 0 until size) {
        val barcode = this[i]
        if (StringUtils.stringIsEmpty(barcode.sale_amount)
                || BigDecimal(barcode.sale_amount).toDouble() < 0
                || StringUtils.stringIsEmpty(barcode.total)
                || barcode.total.toBigInteger().signum() < 0) return false
    }
    return true
}

class DataReportFragment : DataLoadFragment<DataReportPresenter>(), IDataReportFView, View.OnClickListener {
    private var reportAdapter: ReportAdapter? = null
    private var reportDetail: DataReportDetail? = null
    /**
     * The record number passed in; it is sent as input_no or as recnnr, depending on type.
     */
    private var input: String? = null
    /**
     * The mode read from the arguments; the edit button switches it to 1.
     */
    private var type: Int? = null
    /**
     * Controls whether fields, photo removal and the bottom buttons are enabled; it is false only
     * for types 2 and 4.
     */
    private var edit: Boolean = false
    private var modify: Boolean = false
    /**
     * Device index of the last photo tap, read when a picked image comes back; it is -1 until the
     * first tap.
     */
    private var optPosition: Int = -1
    /**
     * Photo index inside that device from the last tap.
     */
    private var childImagePosition: Int = -1

    override fun createPresenter(): DataReportPresenter {
        return DataReportPresenter(this)
    }

    companion object {
        /**
         * Request code for the image preview, passed at the launch and checked in
         * onActivityResult.
         */
        const val PREVIEW = 1000

        /**
         * The type is stored under param3, and onCreate reads it from the same key.
         */
        @JvmStatic
        fun newInstance(input: String, type: Int) =
                DataReportFragment().apply {
                    arguments = Bundle().apply {
                        putString("param1", input)
                        putInt("param3", type)
                    }
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            input = it.getString("param1")
            type = it.getInt("param3")
        }
        // Types 2 and 4 are view-only. Every other value, including a null type when there are no
        // arguments, allows editing.
        edit = type != 2 && type != 4
        LogUtil.log(TAG, "type = $type， edit = $edit")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_data_report, container, false)
    }

    /**
     * initUI must run after inflation, since it finds the child views through view!!.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        loadData()
    }

    /**
     * The edit button runs this again after changing type and edit, so a new adapter is built with
     * the editable state.
     */
    private fun initUI() {
        initRecyclerview()
        view!!.findViewById<TextView>(R.id.cancel).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.submit).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.btn_edit).setOnClickListener(this)
        // Sets the initial state before any data arrives. With the initial empty deviceList the
        // button is enabled unless the type is 1, where the reason must be filled in first.
        enableBtn()

        // Type 1 requires a reason, so every change to this field re-checks the submit button.
        view!!.findViewById<NoEmojiEditText>(R.id.reasonEt).addTextChangedListener(object :
                TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                enableBtn()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * Opens the image picker; its result comes back to onActivityResult under request code 0.
     */
    private fun selectPicture(multi: Boolean, max: Int, selected: ArrayList<String>) {
        // Glide loads the thumbnails inside the picker. The camera option is offered and the given
        // paths are pre-selected.
        val config = ImgSelConfig.Builder(context, ImageLoader { ctx, path, imageView -> Glide.with(ctx).load(path).into(imageView) })
                .multiSelect(multi)
                .needCamera(true)
                .insertImagelist(selected)
                .maxNum(max)
                .build()
        ImgSelActivity.startActivity(this, config, 0)
    }

    private fun initRecyclerview() {
        reportAdapter = ReportAdapter()
        reportAdapter?.onImageItemClickListener = object : OnImageItemClickListener {
            override fun onImageItemClick(groupPosition: Int, position: Int, viewType: Int) {
                optPosition = groupPosition
                childImagePosition = position
                // A viewType of 0 opens the single-image picker; any other value previews the
                // tapped image in the gallery.
                if (viewType == 0) {
                    selectPicture(false, 3, ArrayList<String>())
                } else {
                    val intent = Intent(context, ImageGalleryActivity::class.java)
                    intent.putExtra("position", position)
                    // Only the tapped image is sent, as a one-element list, while position still
                    // carries its index in the device's full list.
                    intent.putStringArrayListExtra("list", arrayListOf(deviceList!!.get(groupPosition).img?.get(position)))
                    startActivityForResult(intent, PREVIEW)
                }
            }

            override fun onImageDelClick(groupPosition: Int, position: Int, viewType: Int) {
                optPosition = groupPosition
                childImagePosition = position
                // Removal works only in edit mode. It removes the image from the device's img list
                // in place, and the row is then fully rebound because onBindViewHolder ignores the
                // payload.
                if (edit) {
                    deviceList?.get(optPosition)?.img?.removeAt(childImagePosition)
                    reportAdapter?.notifyItemChanged(optPosition, "123")
                    enableBtn()
                }
            }
        }
        view!!.findViewById<RecyclerView>(R.id.recyclerview).adapter = reportAdapter
        // Any value typed in a nested field ends up here and re-checks the submit button.
        reportAdapter?.onValueChangedListener = object: OnValueChangedListener<Any>{
            override fun onValueChanged(position: Int, value: Any) {
                enableBtn()
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_edit -> {
                // Turns a read-only view into edit mode for an existing record: type 1 shows the
                // reason row, and submit then sends an update. The screen is set up again and the
                // data is fetched again.
                type = 1

                modify = true
                edit = true
                initUI()
                loadData()
            }
            R.id.submit -> {
                val params: HashMap<String, String> = HashMap()
                // Every mode sends the same edited deviceList with different keys. Type 1 sends
                // the record number and the trimmed reason. Type 0 sends the report's day, recnnr
                // and type. Type 3 sends the input as recnnr. Types 2 and 4 send nothing.
                if (type == 1) {
                    val reason = view!!.findViewById<NoEmojiEditText>(R.id.reasonEt).getText().toString().trim()
                    params.put("input_no", input ?: "")
                    params.put("update_desc", reason)
                    mvpPresenter?.updateReportInput(params, deviceList)
                } else if (type == 0) {
                    params.put("day", reportDetail?.day ?: "")
                    params.put("recnnr", reportDetail?.recnnr ?: "")
                    // A null report type is sent as the text "null".
                    params.put("type", reportDetail?.type.toString())
                    mvpPresenter?.submit(params, deviceList)
                } else if (type == 3) {
                    params.put("recnnr", input ?: "")
                    params.put("day", reportDetail?.day ?: "")
                    params.put("type", reportDetail?.type.toString())
                    mvpPresenter?.updateReportInputForChecker(params, deviceList)
                }
            }
            R.id.cancel -> onBackPress()
            else -> {
            }
        }
    }

    /**
     * Enabled when deviceList is non-null and every barcode passes isOk, and, for type 1 only,
     * when the trimmed reason is non-empty. For example, type 0 with a sale_amount of "" is
     * disabled, and type 1 with valid values but a blank reason is disabled.
     */
    fun enableBtn() {
        val btn = view!!.findViewById<TextView>(R.id.submit)
        btn.isEnabled = (deviceList != null && deviceList!!.isPrepared() && ((type == 1 && type == 1 && StringUtils.stringIsNotEmpty(view!!.findViewById<NoEmojiEditText>(R.id.reasonEt).text.toString().trim())) || type != 1))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The picker (request code 0) and the preview (PREVIEW) are handled the same way: the
        // first returned path is appended to the device chosen at tap time, and any further paths
        // are ignored.
        if (requestCode == 0 || requestCode == PREVIEW) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val list = data.getStringArrayListExtra("result")
                // optPosition stays -1 until a photo has been tapped, which guards the list index.
                if (list != null && !list.isEmpty() && optPosition >= 0) {
                    deviceList?.get(optPosition)?.img?.add(list.get(0))
                    reportAdapter?.notifyItemChanged(optPosition, "123")
                }
            }
        }
    }

    override fun updateReportInputForCheckerCallback(model: BaseBeanRes<Any>) {
        // When isOk accepts the message and code, the host activity finishes with RESULT_OK.
        if (isOk(model.msg, model.code)) {
            activity!!.setResult(Activity.RESULT_OK)
            activity!!.finish()
        }
    }

    override fun updateReportCallback(model: BaseBeanRes<Any>) {
        if (isOk(model.msg, model.code)) {
            activity!!.setResult(Activity.RESULT_OK)
            activity!!.finish()
        }
    }

    /**
     * The first submission reports SUCCESS to onDataLoadListener instead of closing the activity;
     * the hosting DataReportingFragment reacts by fetching its authority again.
     */
    override fun addReportCallback(model: BaseBeanRes<Any>) {
        if (isOk(model.msg, model.code)) {
            onDataLoadListener?.onDataLoad(DataLoadStatus.SUCCESS, "")
        }
    }

    /**
     * Stores the report, fills the last-submitter fields and shows the list only when there is at
     * least one device. The local val holds a copy of the field, so the later checks work on a
     * non-changing reference.
     */
    override fun getReportDetailCallback(model: BaseBeanRes<DataReportDetail>) {
        if (isOk(model.msg, model.code)) {
            reportDetail = model.data
            val reportDetail = reportDetail
            view!!.findViewById<TextView>(R.id.tv_last_submit_person)?.text = reportDetail?.last_submit
            view!!.findViewById<TextView>(R.id.tv_last_submit_time)?.text = reportDetail?.last_submit_time
            deviceList = reportDetail?.list
            // Here reportDetail is the local copy; a missing report or an empty device list shows
            // the empty view.
            if (reportDetail == null || deviceList == null || deviceList!!.isEmpty()) {
                hideListView()
            } else {
                view!!.findViewById<TextView>(R.id.brand).text = reportDetail.brand_name
                showListView()
                reportAdapter?.notifyDataSetChanged()
                enableBtn()
            }
        }
    }

    /**
     * Hides everything tied to the list, including the bottom buttons and the reason row, and
     * shows the empty text.
     */
    private fun hideListView() {
            view!!.findViewById<LinearLayout>(R.id.bottom_layout).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.reasonLl).visibility = View.GONE
            view!!.findViewById<ConstraintLayout>(R.id.ly_last_submit).visibility = View.GONE
            view!!.findViewById<RecyclerView>(R.id.recyclerview)?.visibility = View.GONE
            view!!.findViewById<TextView>(R.id.empty)?.visibility = View.VISIBLE
            view!!.findViewById<RelativeLayout>(R.id.brand_layout).visibility = View.GONE
    }

    /**
     * The bottom buttons appear only when editable, and the edit button appears only in read-only
     * mode when show_edit allows it. The reason row shows only for type 1, the last-submit block
     * only for 2 and 4, and the brand header only for 3 and 4.
     */
    private fun showListView() {
        view!!.findViewById<LinearLayout>(R.id.bottom_layout).visibility = if (edit) View.VISIBLE else View.GONE
        if(!edit){
            view!!.findViewById<TextView>(R.id.btn_edit).visibility = if(reportDetail!!.show_edit) View.VISIBLE else View.GONE
        }else{
            view!!.findViewById<TextView>(R.id.btn_edit).visibility = View.GONE
        }

        view!!.findViewById<LinearLayout>(R.id.reasonLl).visibility = if (type == 1) View.VISIBLE else View.GONE
        view!!.findViewById<ConstraintLayout>(R.id.ly_last_submit).visibility = if (type == 2 || type == 4) View.VISIBLE else View.GONE
        view!!.findViewById<RecyclerView>(R.id.recyclerview)?.visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.empty)?.visibility = View.GONE
        if (type == 3 || type == 4) {
            view!!.findViewById<RelativeLayout>(R.id.brand_layout).visibility = View.VISIBLE
        } else {
            view!!.findViewById<RelativeLayout>(R.id.brand_layout).visibility = View.GONE
        }
    }

    /**
     * The devices being shown and edited. The adapters read from and write into this same list,
     * submit sends it, and each detail response replaces it.
     */
    private var deviceList: List<DataReportDetail.DeviceInfo>? = ArrayList()

    /**
     * Types 1, 2 and 4 request the report detail keyed by input_no; all other types request the
     * device list keyed by recnnr. An empty input sends no key, and types 3 and 4 also send the
     * day of DataReportingActivity.mCalendar as yyyy-MM-dd.
     */
    override fun loadData() {
        if (type == 1 || type == 2 || type == 4) {
            val params_tmp = if (StringUtils.stringIsNotEmpty(input)) hashMapOf("input_no" to input!!) else HashMap<String, String>()
            if (type == 4) {
                params_tmp.put("day", DateTimeUtils.formatDate(DataReportingActivity.mCalendar.timeInMillis, "yyyy-MM-dd"))
            }
            mvpPresenter?.getReportDetail(params_tmp)
        } else {
            val params_tmp = if (StringUtils.stringIsNotEmpty(input)) hashMapOf("recnnr" to input!!) else HashMap<String, String>()
            if (type == 3) {
                params_tmp.put("day", DateTimeUtils.formatDate(DataReportingActivity.mCalendar.timeInMillis, "yyyy-MM-dd"))
            }
            mvpPresenter?.getReportDeviceList(params_tmp)
        }
    }

    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        dismissProgress()
    }

    override fun getDataFail(msg: String?) {

    }

    /**
     * One row per device. Each row holds two ReportMultiCodeAdapters over the same barcodes, one
     * for sale amounts and one for totals, plus an image adapter, and all three are rebuilt on
     * every bind.
     */
    inner class ReportAdapter : RecyclerView.Adapter<ReportAdapter.ViewHolder>() {
        var onImageItemClickListener: OnImageItemClickListener? = null
        var onValueChangedListener: OnValueChangedListener<Any>? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_data_report_layout, parent, false))
        }

        override fun getItemCount(): Int {
            return deviceList?.size ?: 0
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            if (holder != null) {
                if (holder.device_name != null) {
                    // The device name and SN are visible only for reports whose type is 2.
                    holder.device_name!!.visibility = if (reportDetail != null && (reportDetail!!.type == 2)) View.VISIBLE else View.GONE
                }
                if (holder.device_sn != null) {
                    holder.device_sn!!.visibility = if (reportDetail != null && (reportDetail!!.type == 2)) View.VISIBLE else View.GONE
                }
                val device: DataReportDetail.DeviceInfo? = if (deviceList != null) deviceList!!.get(position) else null
                holder.device_name?.text = device?.w_name ?: ""
                holder.device_sn?.text = "设备SN：" + device?.w_sn
                // The label wraps the report day in read-only wording for types 2 and 4 and in
                // input-prompt wording for the other types.
                holder.report_date?.text = (if (type == 2 || type == 4) "" else "请录入") + reportDetail?.day +
                        if (type == 2 || type == 4) "销售手报" else "销售数据"
                // These SampleBeans are display copies only. Edits are written back into the
                // barcode beans by index through the listener below.
                val devList = device?.barcode?.map {
                    SampleBean(it.sale_amount_title, it.sale_amount)
                }?.toMutableList()
                val sale_adapter = ReportMultiCodeAdapter(devList, 1)
                sale_adapter.onValueChangedListener = object : OnValueChangedListener<String> {
                    override fun onValueChanged(childPos: Int, value: String) {
                        // childPos indexes the same barcode list the SampleBeans were mapped from,
                        // so it addresses the matching bean.
                        deviceList?.get(position)?.barcode?.get(childPos)?.sale_amount = value
                        onValueChangedListener?.onValueChanged(position, "")
                    }
                }
                holder.sale_amount_recyclerview?.adapter = sale_adapter
                val traDevList = device?.barcode?.map {
                    SampleBean(it.total_title, it.total)
                }?.toMutableList()
                val tra_adapter = ReportMultiCodeAdapter(traDevList, 2)
                tra_adapter.onValueChangedListener = object : OnValueChangedListener<String> {
                    override fun onValueChanged(childPos: Int, value: String) {
                        deviceList?.get(position)?.barcode?.get(childPos)?.total = value
                        onValueChangedListener?.onValueChanged(position, "")
                    }
                }
                holder.transactions_recyclerview?.adapter = tra_adapter
                // The image adapter receives the row position and the current edit flag.
                val adapter = DataReportImageAdapter(context!!, device?.img, 3, position, edit)
                holder.image_recyclerview?.adapter = adapter
                adapter.onItemClickListener = onImageItemClickListener
                // Sets the fragment-level last-submit block on every bind, using the same rule as
                // showListView.
                view!!.findViewById<ConstraintLayout>(R.id.ly_last_submit)?.visibility = if (type == 2 || type == 4) View.VISIBLE else View.GONE
                if (holder.space != null)
                    holder.space!!.visibility = if (type == 2 || type == 4) View.VISIBLE else View.GONE
            }
        }

        inner class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
            var space: View? = itemView?.findViewById(R.id.space)
            var space1: View? = itemView?.findViewById(R.id.space1)
            var tv_last_submit_person: TextView? = itemView?.findViewById(R.id.tv_last_submit_person)
            var tv_last_submit_time: TextView? = itemView?.findViewById(R.id.tv_last_submit_time)
            var sale_amount_title: TextView? = itemView?.findViewById(R.id.sale_amount_title)
            var transactions_title: TextView? = itemView?.findViewById(R.id.transactions_title)
            var device_name: TextView? = itemView?.findViewById(R.id.device_name)
            var device_sn: TextView? = itemView?.findViewById(R.id.device_sn)
            var report_date: TextView? = itemView?.findViewById(R.id.report_date)
            var sale_amount: EditText? = itemView?.findViewById(R.id.sale_amount)
            var transactions: EditText? = itemView?.findViewById(R.id.transactions)
            var sale_amount_recyclerview: RecyclerView? = itemView?.findViewById(R.id.sale_amount_recyclerview)
            var transactions_recyclerview: RecyclerView? = itemView?.findViewById(R.id.transactions_recyclerview)
            var image_recyclerview: RecyclerView? = itemView?.findViewById(R.id.image_recyclerview)
        }

        /**
         * Its own type shadows the fragment's type inside this class. Type 1 is the sale amount
         * column and accepts decimals, and type 2 is the total column and accepts whole numbers
         * only.
         */
        inner class ReportMultiCodeAdapter(var codeList: List<SampleBean>? = ArrayList(), val type: Int) : RecyclerView.Adapter<ReportMultiCodeAdapter.ViewHolder>() {
            var onValueChangedListener: OnValueChangedListener<String>? = null

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_data_report_multi_code_layout, parent, false))
            }

            override fun getItemCount(): Int {
                return codeList?.size ?: 0
            }

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                holder?.title?.text = codeList?.get(position)?.name ?: ""
                var value = codeList?.get(position)?.value
                if (StringUtils.stringIsNotEmpty(value)) {
                    if (value!!.toDouble() == .0) {
                        value = if (edit) "" else "0"
                    }
                }
                // The mi label appears only on the first row and only in edit mode.
                holder?.mi?.visibility = if (position == 0 && edit) View.VISIBLE else View.INVISIBLE
                // The text is set before setEt attaches the new watcher, so that watcher sees only
                // later changes.
                holder?.priceEt?.setText(value)
                setEt(holder?.priceEt, position, if (type == 1) InputType.TYPE_CLASS_NUMBER or InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL else InputType.TYPE_CLASS_NUMBER, onValueChangedListener)
            }

            inner class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
                var mi: TextView? = itemView?.findViewById(R.id.mi)
                var title: TextView? = itemView?.findViewById(R.id.title)
                var priceEt: EditText? = itemView?.findViewById(R.id.value)

                init {
                    // Fields are enabled or disabled from the fragment's edit flag when the holder
                    // is created.
                    priceEt?.isEnabled = edit
                }
            }
        }

        /**
         * Removes the watcher kept in the view's tag and installs a new one bound to this
         * position, so a recycled field reports to its current row only.
         */
        private fun setEt(et: EditText?, position: Int, inputType: Int, onValueChangedListener: OnValueChangedListener<String>?) {
            et?.inputType = inputType
            // The tag holds the watcher from a previous bind so it can be replaced
            if (et?.tag is TextWatcher && et != null) {
                et.removeTextChangedListener(et.tag as TextWatcher)
            }
            val tw = object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    var value = et?.text?.toString()?.trim()
                    // An emptied field is reported as "0", so isOk still sees a valid number.
                    if (StringUtils.stringIsEmpty(value)) {
                        value = "0"
                    }

                    // A leading dot gets a zero in front, so ".5" becomes "0.5". The setText call
                    // runs this watcher once more, and that second pass no longer finds a leading
                    // dot.
                    if (value!!.startsWith(".")) {
                        value = "0$value"
                        et?.setText(value)
                        et?.setSelection(value.length)
                    }
                    onValueChangedListener?.onValueChanged(position, value)
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }
            }
            et?.addTextChangedListener(tw)
            et?.tag = tw
        }
    }
}
