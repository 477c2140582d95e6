/*
 * Shows the details of one marketing activity, identified by the "activityId" intent extra, loaded
 * through the presenter. Data goes from getActivityDetail into getActivityDetailCallback, which
 * stores dataBean and crowdList, rebuilds both list adapters, fills the SMS text views and reveals
 * only the action buttons the response names. Edit opens an editor screen, while copy, delete and
 * finish go back through the presenter. Each successful copy, finish or delete sets update, so
 * leaving the screen reports RESULT_OK to the caller. initData hides every button before each
 * request, so each reload starts from an empty button bar.
 */
package com.braleren.xhm.views.marketing.impl

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.braleren.xhm.R
import com.braleren.xhm.bean.ActivityDetailRes
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.CrowdListRes
import com.braleren.xhm.bean.SampleBean
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.ActivityDetailPresenter
import com.braleren.xhm.utils.DensityUtil
import com.braleren.xhm.utils.RecycleViewDivider
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.marketing.IActivityDetailView
import com.braleren.xhm.widget.TipDialog

import kotterknife.bindView

/**
 * Acts as the view for ActivityDetailPresenter, receiving its callbacks, and handles clicks on the
 * nav-back and four action buttons through a single onClick.
 */
class ActivityDetailActivity : MvpActivity<ActivityDetailPresenter>(), IActivityDetailView, View.OnClickListener {

    val tvNavLeft: TextView by bindView(R.id.tvNavLeft)
    val tvNavTitle: TextView by bindView(R.id.tvNavTitle)

    val empty: TextView by bindView(R.id.empty)

    val finishBtn: TextView by bindView(R.id.btn_finish_activity)
    val editBtn: TextView by bindView(R.id.btn_edit)
    val delBtn: TextView by bindView(R.id.btn_delete)
    val copyBtn: TextView by bindView(R.id.btn_copy)

    val basicRecyclerView: RecyclerView by bindView(R.id.basic_recyclerview)
    val targetRecyclerView: RecyclerView by bindView(R.id.target_recyclerview)
    val smsTextCountTv: TextView by bindView(R.id.text_count)
    val smsContentTv: TextView by bindView(R.id.msg_content)
    val sendWayTv: TextView by bindView(R.id.send_way)

    val space1: View by bindView(R.id.space1)
    val space3: View by bindView(R.id.space3)

    val bottomLayout:LinearLayout by bindView(R.id.bottom_layout)
    val emptyLayout:LinearLayout by bindView(R.id.empty_layout)

    private var basicAdapter: BasicListAdapter? = null
    private var targetAdapter: TargetListAdapter? = null
    /**
     * Rows for the basic-info list; it is created lazily and cleared and refilled on every
     * successful load, so BasicListAdapter always reads the latest rows.
     */
    var basicList: MutableList<SampleBean>? = null
    /**
     * Shared with TargetListAdapter, which reads it by position. It is replaced by the response's
     * crowdList before the target list is rebuilt.
     */
    var crowdList: MutableList<CrowdListRes.DataBean.ListBean>? = ArrayList()
    /**
     * Last detail payload returned by the server. Labels, status text, button codes and the edit
     * screen's extra are all derived from it, so it must be set before those helpers run.
     */
    var dataBean: ActivityDetailRes.DataBean? = null
    private var dialog: TipDialog? = null
    private var finishDialog: TipDialog? = null
    private var activityId: String? = ""
    /**
     * Set by any successful copy, finish or delete; onBackPressed turns it into RESULT_OK so the
     * opener knows to refresh.
     */
    private var update: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.marketing_activity_detail)
        // The id must be present, because initData and every action force-unwrap activityId when
        // building request maps.
        activityId = intent.getStringExtra("activityId")
        initUI()
        initData()
    }

    /**
     * Hides all buttons before requesting, so a reload after edit or finish cannot leave buttons
     * from the previous state visible.
     */
    private fun initData() {
        initBtn()
        val map = HashMap<String, String>()
        map["id"] = activityId!!
        mvpPresenter?.getActivityDetail(map)
    }

    private fun initUI() {
        tvNavLeft.setOnClickListener(this)

        editBtn.setOnClickListener(this)
        copyBtn.setOnClickListener(this)
        delBtn.setOnClickListener(this)
        finishBtn.setOnClickListener(this)
        // Returning true consumes every touch on the empty overlay, so content underneath cannot
        // be tapped while it is shown.
        emptyLayout?.setOnTouchListener { v, event -> true }

    }

    private fun initBtn() {
        editBtn.visibility = View.GONE
        copyBtn.visibility = View.GONE
        delBtn.visibility = View.GONE
        finishBtn.visibility = View.GONE
        space1.visibility = View.GONE
        space3.visibility = View.GONE
        bottomLayout.visibility = View.GONE
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvNavLeft -> onBackPressed()
            // Request code 3000 is matched in onActivityResult, so the details reload only when
            // this editor returns RESULT_OK.
            R.id.btn_edit -> startActivityForResult(Intent(this, ActivityBasicInfoActivity::class.java)
                    .putExtra("dataBean", dataBean), 3000)
            R.id.btn_delete -> {
                showDeleteDialog()
            }
            R.id.btn_finish_activity -> {
                showFinishDialog()
            }
            R.id.btn_copy -> {
                // Copying does not reload the page; it only shows a toast and flags update in
                // copyActivityCallback.
                mvpPresenter.copyActivity(hashMapOf("id" to activityId!!))
            }
        }
    }

    private fun deleteActivity() {
        mvpPresenter.deleteActivity(hashMapOf("id" to activityId!!))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 3000 && resultCode == Activity.RESULT_OK) {
            initData()
        }
    }

    /**
     * The divider is added only while basicAdapter is still null, i.e. on the first load, so
     * repeated loads do not stack extra dividers. A fresh adapter is then attached each time.
     */
    private fun initBasicListView() {

        setBasicData()
        basicRecyclerView.setHasFixedSize(true)
        if (basicAdapter == null) {
            basicRecyclerView.addItemDecoration(RecycleViewDivider(this, LinearLayoutManager.VERTICAL,
                    DensityUtil.dip2px(this, 1f), resources.getColor(R.color.gray_background)))
        }
        basicRecyclerView.layoutManager = LinearLayoutManager(this)
        basicAdapter = BasicListAdapter()
        basicRecyclerView.adapter = basicAdapter
    }

    private fun initTargetListView() {
        targetRecyclerView.setHasFixedSize(true)
        if (targetAdapter == null) {
            targetRecyclerView.addItemDecoration(RecycleViewDivider(this, LinearLayoutManager.VERTICAL,
                    DensityUtil.dip2px(this, 1f), resources.getColor(R.color.gray_background)))
        }
        targetRecyclerView.layoutManager = LinearLayoutManager(this)
        targetAdapter = TargetListAdapter()
        targetRecyclerView.adapter = targetAdapter
    }

    /**
     * Builds nine label/value rows from dataBean, reusing the same list instance. Dashes in the
     * start and end times become dots, e.g. "a-b-c" becomes "a.b.c", and the two are joined with "
     * - ".
     */
    private fun setBasicData() {
        if (basicList == null) {
            basicList = ArrayList()
        } else {
            basicList!!.clear()
        }
        var startTime = dataBean?.startTime
        if (StringUtils.stringIsNotEmpty(startTime)) {
            if (startTime!!.contains("-")) {
                startTime = startTime.replace("-", ".")
            }
        }
        var endTime = dataBean?.endTime
        if (StringUtils.stringIsNotEmpty(endTime)) {
            if (endTime!!.contains("-")) {
                endTime = endTime.replace("-", ".")
            }
        }

        basicList?.add(SampleBean("活动名称", dataBean?.title ?: ""))
        basicList?.add(SampleBean("针对门店", dataBean?.shopName ?: ""))
        basicList?.add(SampleBean("计划时间", "$startTime - $endTime"))
        basicList?.add(SampleBean("创建时间", dataBean?.sendTime ?: ""))
        basicList?.add(SampleBean("活动状态", getActivityStatus()))
        basicList?.add(SampleBean("短信发送状态", getSmsSendStatus()))
        // toString on the nullable number yields text even when the field is absent, unlike the
        // elvis fallbacks above.
        basicList?.add(SampleBean("目标人数", dataBean?.number.toString()))
        basicList?.add(SampleBean("已发人数", dataBean?.sendNumber.toString()))
        basicList?.add(SampleBean("发送成功率", dataBean?.successRate))
    }


    /**
     * 复制活动回调
     */
    override fun copyActivityCallback(model: BaseBeanRes<List<String>>) {
        // A failed response shows the server message and passes the code to checkLogin, which is
        // the same failure handling used by the other callbacks.
        if (model.isSuccess) {
            toastShow("活动复制成功")
            update = true
        } else {
            toastShow(model.msg)
            checkLogin(model.code)
        }
    }

    override fun onBackPressed() {
        if (update) {
            // The result must be set before super.onBackPressed finishes the activity, or the
            // caller would not receive it.
            setResult(Activity.RESULT_OK)
        }
        super.onBackPressed()
    }

    /**
     * 结束活动回调
     */
    override fun finishActivityCallback(model: BaseBeanRes<List<String>>) {
        if (model.isSuccess) {
            toastShow("活动结束成功")
            // Reloading after finishing re-fetches the details, so the status rows and allowed
            // buttons reflect the ended state.
            initData()
            update = true
        } else {
            toastShow(model.msg)
            checkLogin(model.code)
        }
    }

    /**
     * 删除活动回调
     */
    override fun deleteActivityallback(model: BaseBeanRes<List<String>>) {
        if (model.isSuccess) {
            toastShow("活动删除成功")
            // update is set before onBackPressed, so the closing screen returns RESULT_OK to its
            // caller.
            update = true
            onBackPressed()
        } else {
            toastShow(model.msg)
            checkLogin(model.code)
        }
    }


    override fun getCrowdListCallback(model: CrowdListRes) {
        model.isSuccess
    }

    override fun getActivityDetailCallback(model: ActivityDetailRes) {
        if (model.isSuccess) {
            dataBean = model.data
            // A successful response with no data is treated like a failure and shows the empty
            // overlay instead of the lists.
            if (dataBean == null) {
                showEmpty()
                return
            }
            hideEmpty()
            // crowdList must be assigned before initTargetListView, because the new
            // TargetListAdapter reads it for its count and rows.
            crowdList = dataBean!!.crowdList
            initBasicListView()
            initTargetListView()
            smsContentTv?.text = dataBean?.smsContent ?: ""
            smsTextCountTv?.text = dataBean?.smsContentLength.toString()
            sendWayTv?.text = getSmsSendWay()
            showBtn()
        } else {
            showEmpty()
            toastShow(model.msg)
            checkLogin(model.code)
        }
    }


    /**
     * Maps each server code to a button: 1 edit, 2 delete, 3 copy, 4 finish; unknown codes are
     * ignored. The spacers appear only when more than one code is present. For example, [1, 4]
     * shows the bar, both spacers, edit and finish, while [2] shows only delete with the spacers
     * hidden.
     */
    private fun showBtn() {
        val showBtn = dataBean?.showBtn ?: ArrayList()
        if (showBtn.isNotEmpty()) {
            if (showBtn.size > 1) {
                space1.visibility = View.VISIBLE
                space3.visibility = View.VISIBLE
            } else {
                space1.visibility = View.GONE
                space3.visibility = View.GONE
            }
            for (each in showBtn) {
                bottomLayout.visibility = View.VISIBLE
                if (each == 1) {
                    editBtn.visibility = View.VISIBLE
                }
                if (each == 2) {
                    delBtn.visibility = View.VISIBLE
                }
                if (each == 3) {
                    copyBtn.visibility = View.VISIBLE
                }
                if (each == 4) {
                    finishBtn.visibility = View.VISIBLE
                }
            }
        } else {
            // An empty or missing list hides the whole bottom bar again.
            initBtn()
        }
    }

    private fun showEmpty() {
        emptyLayout.visibility = View.VISIBLE
        empty.visibility = View.VISIBLE
    }

    private fun hideEmpty() {
        emptyLayout.visibility = View.GONE
        empty.visibility = View.GONE
    }

    private fun showDeleteDialog() {
        // Returns early if the dialog is already showing, so repeated taps cannot stack
        // confirmation dialogs.
        if (dialog != null && dialog!!.isShowing) {
            return
        }
        dialog = TipDialog(this, false, object : TipDialog.TipDialogButtonListener {
            // The left button is the confirm action; it sends the delete request and then closes
            // the dialog, and the result arrives in deleteActivityallback.
            override fun onLeftBtnClicked() {
                deleteActivity()
                dialog?.dismiss()
            }

            override fun onRightBtnClicked() {
                dialog?.dismiss()
            }

            override fun onCenterBtnClicked() {
            }

        })
        // Buttons and text are configured after show(); the same order is used in
        // showFinishDialog.
        dialog?.show()
        dialog?.setLeftButtonVisibility(true)
        dialog?.setRigheButtonVisibility(true)
        dialog?.setLeftButtonText("确定")
        dialog?.setRightButtonText("取消")
        dialog?.setCenterButtonVisibility(false)
        dialog?.setMsg("确定要删除该活动？", Gravity.CENTER)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
    }

    private fun showFinishDialog() {
        if (finishDialog != null && finishDialog!!.isShowing) {
            return
        }
        finishDialog = TipDialog(this, false, object : TipDialog.TipDialogButtonListener {
            override fun onLeftBtnClicked() {
                // Confirming sends the finish request; finishActivityCallback then reloads the
                // details on success.
                mvpPresenter.finishActivity(hashMapOf("id" to activityId!!))
                finishDialog?.dismiss()
            }

            override fun onRightBtnClicked() {
                finishDialog?.dismiss()
            }

            override fun onCenterBtnClicked() {
            }

        })
        finishDialog?.show()
        finishDialog?.setLeftButtonVisibility(true)
        finishDialog?.setRigheButtonVisibility(true)
        finishDialog?.setLeftButtonText("确定")
        finishDialog?.setRightButtonText("取消")
        finishDialog?.setCenterButtonVisibility(false)
        finishDialog?.setMsg("结束活动，短信将中止发送，确认结束？", Gravity.CENTER)
        finishDialog?.setDesc("结束后24h内将计算已经实际提交发送的短信条数，7日后将根据实际到达人数进行最终扣减。", Gravity.CENTER)
        finishDialog?.setCanceledOnTouchOutside(true)
        finishDialog?.setCancelable(true)
    }

    /**
     * sendNow 0 gives the scheduled label followed by sendTime, 1 gives the immediate label, and
     * null or any other value gives an empty string.
     */
    private fun getSmsSendWay(): String {
        var sendWay = ""
        when (dataBean?.sendNow) {
            0 -> {
                sendWay = "定时发送 " + (dataBean?.sendTime ?: "")
            }
            1 -> {
                sendWay = "立即发送"
            }
        }
        return sendWay
    }

    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        dismissProgress()
    }

    override fun getDataFail(msg: String?) {
        toastShow(msg)
    }

    override fun createPresenter(): ActivityDetailPresenter {
        return ActivityDetailPresenter(this)
    }

    /**
     * Only state -1 maps to the draft label; every other value, including a null state, maps to
     * the normal label.
     */
    private fun getActivityStatus(): String {
        var status = ""
        when (dataBean?.state) {
            -1 -> {
                status = "草稿"
            }
            else -> {
                status = "正常"
            }
        }
        return status
    }

    //短信发送状态(草稿，未开始，发送中，已完成，已结束)
    private fun getSmsSendStatus(): String {
        var status = ""
        when (dataBean?.state) {
            -1 -> {
                status = "草稿"
            }
            0 -> {
                status = "未开始"
            }
            1 -> {
                status = "发送中"
            }
            2 -> {
                status = "已完成"
            }
            3 -> {
                status = "已结束"
            }
            4 -> {
                status = ""
            }
            5 -> {
                status = ""
            }
        }
        return status
    }

    /**
     * Inner class so it can read the activity's basicList directly instead of holding its own copy
     * of the rows.
     */
    inner class BasicListAdapter : BaseRecyclerAdapter<BasicListAdapter.ViewHolder>() {
        //返回外部传递使用的ViewHolder,用于addHeadView()或addFooterView()
        override fun getViewHolder(view: View): ViewHolder {
            return ViewHolder(view)
        }

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): ViewHolder {
            val root = LayoutInflater.from(this@ActivityDetailActivity).inflate(R.layout.item_activity_detail_basic_layout, parent, false)
            return ViewHolder(root)
        }

        override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
            // The position is used directly as the list index, matching getAdapterItemCount, which
            // counts only basicList.
            val bean: SampleBean? = basicList?.get(position)
            holder?.name?.text = bean?.name
            holder?.value?.text = bean?.value
        }

        //除去头和尾的真实数据长度
        override fun getAdapterItemCount(): Int {
            // A null list counts as zero rows, so binding is never attempted before data arrives.
            return basicList?.size ?: 0
        }


        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var name: TextView? = itemView.findViewById(R.id.name)
            var value: TextView? = itemView.findViewById(R.id.value)

        }
    }

    /**
     * Inner class reading the activity's crowdList, which getActivityDetailCallback replaces on
     * every successful load.
     */
    inner class TargetListAdapter : BaseRecyclerAdapter<TargetListAdapter.ViewHolder>() {
        //返回外部传递使用的ViewHolder,用于addHeadView()或addFooterView()
        override fun getViewHolder(view: View): ViewHolder {
            return ViewHolder(view)
        }

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): ViewHolder {
            val root = LayoutInflater.from(this@ActivityDetailActivity).inflate(R.layout.item_activity_detail_crowd_layout, parent, false)
            return ViewHolder(root)
        }

        override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
            val bean: CrowdListRes.DataBean.ListBean? = crowdList?.get(position)
            holder?.title?.text = bean?.name
            // The refresh value is converted to text and followed by a fixed suffix, so a missing
            // value still produces a non-empty label.
            holder?.date?.text = bean?.refresh.toString()+" 统计"
            holder?.tag?.text = bean?.flag
            holder?.count?.text = bean?.number
        }

        //除去头和尾的真实数据长度
        override fun getAdapterItemCount(): Int {
            // A null crowdList counts as zero rows, so the target list renders empty rather than
            // failing.
            return crowdList?.size ?: 0
        }


        /**
         * The views are looked up once per holder and typed as nullable, so binding uses safe
         * calls when a layout id is absent.
         */
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var title: TextView? = itemView.findViewById(R.id.title)
            var date: TextView? = itemView.findViewById(R.id.date)
            var tag: TextView? = itemView.findViewById(R.id.tag)
            var count: TextView? = itemView.findViewById(R.id.count)
        }
    }
}
