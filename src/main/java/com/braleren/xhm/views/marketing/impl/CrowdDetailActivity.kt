/*
 * Shows one crowd's details, loaded by the id passed in the "crowd_id" extra, and offers edit,
 * copy, delete and name-list actions. onCreate binds the buttons and asks the presenter for the
 * detail. The presenter answers through getCrowdDetailCallback, which fills basicList with five
 * name/value rows and gives the label groups to a sectioned adapter; each label row nests a
 * horizontal list of its values. The refresh icon on the fourth basic row goes through the
 * RcOnItemClickListener onClick to a presenter refresh, whose callback rewrites those five rows in
 * place. A successful copy or delete sets needFreshList, so going back returns RESULT_OK to the
 * caller.
 */
package com.braleren.xhm.views.marketing.impl

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.braleren.xhm.R
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.CrowdCopyRes
import com.braleren.xhm.bean.CrowdDetailRefreshRes
import com.braleren.xhm.bean.CrowdDetailRes
import com.braleren.xhm.bean.SampleBean
import com.braleren.xhm.interfaces.RcOnItemClickListener
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.CrowdDetailPresenter
import com.braleren.xhm.utils.DensityUtil
import com.braleren.xhm.utils.RecycleViewDivider
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.marketing.ICrowdDetailView
import com.braleren.xhm.widget.TipDialog
import com.braleren.xhm.widget.sectionlistview.SectionedRecyclerViewAdapter

import java.io.Serializable

import kotterknife.bindView

/**
 * Serves as the presenter's view, as the listener for its own buttons, and as the listener for
 * refresh taps on basic rows. The two onClick overloads are told apart by their signatures.
 */
class CrowdDetailActivity : MvpActivity<CrowdDetailPresenter>(), ICrowdDetailView ,View.OnClickListener, RcOnItemClickListener {

    /**
     * kotterknife bindView looks each view up on first access, so none of these may be read before
     * setContentView.
     */
    val tvNavLeft: TextView by bindView(R.id.tvNavLeft)
    val tvNavTitle: TextView by bindView(R.id.tvNavTitle)
    val basicRecyclerView: RecyclerView by bindView(R.id.basic_recyclerview)
    val labelsRecyclerView: RecyclerView by bindView(R.id.tags_recyclerview)
    val editBtn: TextView by bindView(R.id.btn_edit)
    val copyBtn: TextView by bindView(R.id.btn_copy)
    val delBtn: TextView by bindView(R.id.btn_delete)
    val lookNameListBtn: TextView by bindView(R.id.btn_look_name_list)
    val empty: TextView by bindView(R.id.tv_empty)
    val emptyLayout: LinearLayout by bindView(R.id.empty_layout)

    /**
     * After setBasicData runs, this holds exactly five rows in a fixed order: name, definition,
     * reach count, refresh time, state. refreshCallback's indices and the adapter's position 3
     * check both depend on that order.
     */
    var basicList: MutableList<SampleBean>? = null
    /**
     * Replaced by the server's labelData on each successful detail load, so it can become null.
     */
    private var labelGroupList: List<CrowdDetailRes.DataBean.LabelDataBean>? = ArrayList()                    //标签列表
    /**
     * Stays empty when the extra is missing; copy and delete check for that before calling the
     * presenter.
     */
    private var crowdId =""
    private var dialog: TipDialog? = null
    /**
     * Set only after a successful copy or delete; onBackPressed reads it to decide the result
     * code.
     */
    private var needFreshList = false
    private var controlPosition = -1
    private var basicAdapter: BasicListAdapter? = null
    /**
     * Assigned only in initLabelListView, which runs only when there is at least one label group.
     * Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var labelAdapter: LabelSectionAdapter
    /**
     * Latest loaded detail. The edit button checks its isUse and passes it whole to the editor.
     */
    private var dataBean: CrowdDetailRes.DataBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before initUI, because the bindView lookups resolve against this layout.
        setContentView(R.layout.activity_crowd_detail)
        val intent = intent
        // A null intent or a missing extra both fall back to "", which copy and delete later
        // reject with a toast.
        crowdId = intent?.getStringExtra("crowd_id") ?: ""
        initUI()
        initData()
    }

    private fun initData() {
        //获取人群详情
        val map = HashMap<String, String>()
        map["id"] = crowdId
        // The request carries only the id; the answer arrives in getCrowdDetailCallback.
        mvpPresenter.getCrowdDetailById(map)
    }

    private fun initUI() {
        tvNavLeft.setOnClickListener(this)
        editBtn.setOnClickListener(this)
        copyBtn.setOnClickListener(this)
        delBtn.setOnClickListener(this)
        lookNameListBtn.setOnClickListener(this)
        tvNavTitle.text = "人群详情"
        //点击背景，防止穿透
        emptyLayout.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // Returning true marks every touch as consumed, so nothing behind the overlay
                // reacts while it is visible.
                return true
            }
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvNavLeft-> onBackPressed()
            R.id.btn_copy-> {
                // On success copyCallback does not reload this screen; it only flags the caller
                // for a refresh.
                if (StringUtils.stringIsNotEmpty(crowdId)) {
                    mvpPresenter.copyCrowd(hashMapOf("id" to crowdId))
                } else
                    toastShow("系统错误(未知人群id)")

            }
            R.id.btn_delete->showDeleteDialog()
            R.id.btn_edit-> {
                // A null dataBean, meaning the detail is not loaded or came back empty, also takes
                // the else branch and shows the same in-progress toast.
                if (dataBean != null && !dataBean!!.isUse)
                    // The editor receives the edit flag, the id and the whole detail object, cast
                    // to Serializable for the extra.
                    startActivity(Intent(this, LabelSelectActivity::class.java).putExtra("edit", true).putExtra("crowd_id", crowdId).putExtra("dataBean", dataBean as Serializable))
                else
                    toastShow("该人群关联活动正在进行中，暂时不能编辑")
            }
            // The name list screen receives only the crowd id.
            R.id.btn_look_name_list-> startActivity(Intent(this, CrowdListActivity::class.java).putExtra("crowd_id", crowdId))
        }
    }

    //删除人群dialog
    private fun showDeleteDialog() {
        // A second delete tap while the dialog is showing does nothing; otherwise a fresh
        // TipDialog replaces the stored reference.
        if (dialog?.isShowing == true) {
            return
        }
        dialog = TipDialog(this, false, object : TipDialog.TipDialogButtonListener {
            // The left button is labelled as confirm below, so it starts the deletion and then
            // closes the dialog.
            override fun onLeftBtnClicked() {
                deleteCrowd()
                dialog?.dismiss()
            }

            override fun onRightBtnClicked() {
                dialog?.dismiss()
            }

            override fun onCenterBtnClicked() {}
        })
        dialog?.show()
        dialog?.setLeftButtonVisibility(true)
        dialog?.setRigheButtonVisibility(true)
        dialog?.setCenterButtonVisibility(false)
        dialog?.setLeftButtonText("确定")
        dialog?.setRightButtonText("取消")
        dialog?.setMsg("确定删除该人群？", Gravity.CENTER)
        // Tapping outside or pressing back closes the dialog without deleting, the same as the
        // right button.
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
    }

    private fun deleteCrowd() {
        // Uses the same empty-id guard as copy; the outcome arrives in delCrowdCallback.
        if (StringUtils.stringIsNotEmpty(crowdId)) {
            mvpPresenter.deleteCrowd(hashMapOf("id" to crowdId))
        } else
            toastShow("系统错误(未知人群id)")
    }

    override fun onBackPressed() {
        if (needFreshList)
            // Without a successful copy or delete no result is set, and the caller sees the
            // default RESULT_CANCELED.
            setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    /**
     * 刷新人群基本信息
     * @param view View?
     * @param position Int
     */
    override fun onClick(view: View?, position: Int) {
        controlPosition = position
        val map = HashMap<String, String>()
        map["id"] = crowdId
        // The request sends the crowd id whatever row was tapped; new values arrive in
        // refreshCallback.
        mvpPresenter.refresh(map)
    }

    override fun delCrowdCallback(model: BaseBeanRes<List<String>>) {
        if (model.isSuccess) {
            toastShow("删除成功")
            // Must be set before onBackPressed, which reads it to return RESULT_OK as this screen
            // closes.
            needFreshList = true
            onBackPressed()
        } else {
            toastShow(model.msg)
            // On failure the server message is shown and the response code goes to checkLogin;
            // copy and refresh failures do the same.
            checkLogin(model.code)
        }
    }

    override fun copyCallback(model: CrowdCopyRes) {
        if (model.isSuccess) {
            toastShow("复制成功")
            // The screen stays open after a copy, but backing out will now report RESULT_OK.
            needFreshList = true
        } else {
            toastShow(model.msg)
            checkLogin(model.code)
        }
    }

    override fun refreshCallback(model: CrowdDetailRefreshRes) {
        if (model.isSuccess) {
            val data = model.data
            if (data != null) {
                // If basicList is still null, the safe calls skip every assignment. The catch
                // stops an index outside the list from closing the screen.
                try {
                    basicList?.get(0)?.value = data.name
                    basicList?.get(1)?.value = data.flag
                    basicList?.get(2)?.value = data.number
                    basicList?.get(3)?.value = data.refresh
                    // This compares the state as a number: 1 gives the enabled label and any other
                    // value, for example 0, gives the disabled one.
                    basicList?.get(4)?.value = if (data.state == 1) "启用" else "禁用"
                    basicAdapter?.notifyDataSetChanged()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The success toast also shows when data is null and no row changed.
            toastShow("刷新成功")
        } else {
            toastShow(model.msg)
            checkLogin(model.code)
        }
    }

    /**
     * There are three outcomes. Null data shows only the empty overlay. Data with a null or empty
     * label list still builds the basic rows but shows the overlay. Data with labels builds both
     * lists.
     */
    override fun getCrowdDetailCallback(model: CrowdDetailRes) {
        if (model.isSuccess) {
            this.dataBean = model.data
            if (dataBean == null)
                showEmpty()
            else {
                hideEmpty()
                initBasicListView()
                // Stored before initLabelListView because the section adapter reads the groups
                // through this outer field, not through a copy.
                labelGroupList = dataBean?.labelData
                if (labelGroupList != null && !labelGroupList!!.isEmpty())
                    initLabelListView()
                else
                    showEmpty()
            }
        } else {
            showEmpty()
            toastShow(model.msg)
            checkLogin(model.code)
        }
    }

    private fun initBasicListView() {
        // Filled first so the adapter reports five rows as soon as it is attached.
        setBasicData()
        basicRecyclerView.setHasFixedSize(true)
        basicRecyclerView.addItemDecoration(RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(this, 1f), resources.getColor(R.color.gray_background)))
        basicRecyclerView.setLayoutManager(LinearLayoutManager(this))
        basicAdapter = BasicListAdapter()
        basicRecyclerView.adapter = basicAdapter
        // Set after attaching, which is still in time because each ViewHolder reads the listener
        // only when clicked.
        basicAdapter?.onItemClickListener = this
    }

    private fun initLabelListView() {
        labelsRecyclerView.setHasFixedSize(true)
        labelsRecyclerView.setLayoutManager(LinearLayoutManager(this))
        labelAdapter = LabelSectionAdapter()
        labelsRecyclerView.adapter = labelAdapter
    }

    private fun setBasicData() {
        // Reuses the existing list when there is one, so any adapter reading basicList sees the
        // new rows.
        if (basicList == null)
            basicList = ArrayList()
        else
            basicList?.clear()
        basicList?.add(SampleBean("人群名称", dataBean?.name?:""))
        basicList?.add(SampleBean("人群定义", dataBean?.flag?:""))
        // A null count becomes 0 and shows as "0".
        basicList?.add(SampleBean("触达人数", (dataBean?.number?:0).toString() + ""))
        basicList?.add(SampleBean("数据刷新时间", dataBean?.refresh?:""))
        // Here the state is compared as the string "1"; any other value, including null, shows the
        // disabled label.
        basicList?.add(SampleBean("状态", if (dataBean?.state == "1") "启用" else "禁用"))
    }

    /**
     * Reads the activity's basicList directly, so it reports zero rows while that list is null.
     */
    inner class BasicListAdapter : BaseRecyclerAdapter<BasicListAdapter.ViewHolder>() {
        var onItemClickListener: RcOnItemClickListener? = null
        val inflater: LayoutInflater = LayoutInflater.from(this@CrowdDetailActivity)

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): BasicListAdapter.ViewHolder {
            val view = inflater.inflate(R.layout.item_crowd_basic_layout, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: BasicListAdapter.ViewHolder?, position: Int, isItem: Boolean) {
            val bean = if (basicList == null) null else basicList!![position]
            holder?.name?.text = bean?.name
            holder?.value?.text = bean?.value
            // Only the refresh-time row at index 3 shows the refresh icon, so only that row can
            // start a refresh.
            holder?.refresh?.visibility = if (position == 3) View.VISIBLE else View.GONE
        }

        override fun getViewHolder(view: View): BasicListAdapter.ViewHolder {
            return ViewHolder(view)
        }

        override fun getAdapterItemCount(): Int {
            return if (basicList == null) 0 else basicList!!.size
        }

        /**
         * Registers its click handler once, when the holder is created, and reports the holder's
         * current adapterPosition at click time.
         */
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

            var name = itemView?.findViewById<TextView>(R.id.name)
            var value = itemView?.findViewById<TextView>(R.id.value)
            var refresh = itemView?.findViewById<ImageView>(R.id.refresh)

            init {
                refresh?.setOnClickListener(this)
            }

            override fun onClick(v: View?) {
                if (onItemClickListener != null)
                    // adapterPosition is RecyclerView.NO_POSITION (-1) if the holder is no longer
                    // bound to the list.
                    onItemClickListener?.onClick(v, adapterPosition)
            }
        }
    }

    /**
     * Makes one section per label group and one item per label in that group. Each section header
     * shows the group title.
     */
    inner class LabelSectionAdapter
        : SectionedRecyclerViewAdapter<LabelSectionAdapter.HeaderViewHolder, LabelSectionAdapter.LabelViewHolder, LabelSectionAdapter.FooterViewHolder>() {
        val inflater: LayoutInflater = LayoutInflater.from(this@CrowdDetailActivity)
        // A single divider instance is shared by every nested value list.
        val decoration: DividerItemDecoration = DividerItemDecoration(this@CrowdDetailActivity, LinearLayoutManager.HORIZONTAL)

        init {
            decoration.setDrawable(resources.getDrawable(R.drawable.h_decoration))
        }
        override fun getSectionCount(): Int {
            return if (labelGroupList == null) 0 else labelGroupList!!.size
        }

        override fun getItemCountForSection(section: Int): Int {
            // A group whose labelList is null counts as having no items.
            return labelGroupList?.get(section)?.labelList?.size?:0
        }

        override fun hasFooterInSection(section: Int): Boolean {
            return false
        }

        override fun onCreateSectionHeaderViewHolder(parent: ViewGroup?, viewType: Int): HeaderViewHolder {
            val view = inflater.inflate(R.layout.item_crowd_detail_header_layout, parent, false)
            return HeaderViewHolder(view)
        }

        override fun onCreateSectionFooterViewHolder(parent: ViewGroup?, viewType: Int): FooterViewHolder {
            val view = inflater.inflate(R.layout.item_crowd_detail_footer_layout, parent, false)
            return FooterViewHolder(view)
        }

        override fun onCreateItemViewHolder(parent: ViewGroup?, viewType: Int): LabelViewHolder {
            val view = inflater.inflate(R.layout.item_crowd_detail_label_layout, parent, false)
            return LabelViewHolder(view)
        }

        override fun onBindSectionHeaderViewHolder(holder: HeaderViewHolder?, section: Int) {
            val bean = if (labelGroupList == null) null else labelGroupList!![section]
            // A null group or group title shows an empty header.
            holder?.title?.text =  bean?.groupTitle?:""
        }

        override fun onBindSectionFooterViewHolder(holder: FooterViewHolder?, section: Int) {

        }

        override fun onBindItemViewHolder(holder: LabelViewHolder?, section: Int, position: Int) {
            holder?.title?.text = labelGroupList?.get(section)?.labelList?.get(position)?.labelTitle
            holder?.listview?.setHasFixedSize(true)
            // Because holders are recycled, the shared decoration is removed before it is added,
            // so dividers do not stack on a rebound list.
            holder?.listview?.removeItemDecoration(decoration)
            holder?.listview?.addItemDecoration(decoration)
            // Each bind creates a new horizontal layout manager and, below, a new value adapter
            // for the nested list.
            holder?.listview?.setLayoutManager(LinearLayoutManager(this@CrowdDetailActivity, LinearLayoutManager.HORIZONTAL, false))
            // Values may be null, in which case LabelValueAdapter reports zero items.
            val values = labelGroupList?.get(section)?.labelList?.get(position)?.values
            val adapter = LabelValueAdapter(values)
            holder?.listview?.adapter = adapter
        }

        inner class LabelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var title = itemView?.findViewById<TextView>(R.id.title)
            var listview = itemView?.findViewById<RecyclerView>(R.id.label_recyclerview)
        }

        inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            var title : TextView? = itemView?.findViewById<TextView>(R.id.title)

        }

        inner class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        }

        // Shows one horizontal entry per value string and inflates from the outer adapter's
        // inflater.
        inner class LabelValueAdapter(var list: List<String>?) : BaseRecyclerAdapter<LabelValueAdapter.ViewHolder>() {
            override fun getViewHolder(view: View): ViewHolder {
                return ViewHolder(view)
            }

            override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): ViewHolder {
                val view = inflater.inflate(R.layout.item_crowd_detail_label_value_layout, parent, false)
                return ViewHolder(view)
            }

            override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
                // A null entry shows a dash placeholder instead.
                holder?.label?.text = list?.get(position)?:"  --  "
            }

            override fun getAdapterItemCount(): Int {
                return list?.size?:0
            }

            inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
                var label = itemView?.findViewById<TextView>(R.id.label)
            }
        }
    }

    override fun showLoading() {
        // Loading states are passed to the base activity's progress helpers.
        showProgress()
    }

    override fun hideLoading() {
        dismissProgress()
    }

    override fun getDataFail(msg: String?) {
        // Shows the failure message only; no view state changes.
        toastShow(msg)
    }

    override fun createPresenter(): CrowdDetailPresenter {
        // Builds the presenter with this activity as its view.
        return CrowdDetailPresenter(this)
    }

    private fun showEmpty(){
        // The overlay and its text are always shown together, and are hidden together below.
        emptyLayout.visibility = View.VISIBLE
        empty.visibility = View.VISIBLE
    }

    private fun hideEmpty(){
        emptyLayout.visibility = View.GONE
        empty.visibility = View.GONE
    }
}
