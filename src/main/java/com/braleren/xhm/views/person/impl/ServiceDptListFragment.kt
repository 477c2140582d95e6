/*
 * Shows a service department's staff list in a pull-to-refresh RecyclerView. When the fragment is
 * created with isService true, it also lets the user choose which members become managers.
 * onCreate reads the arguments, onCreateView binds the views and sets up the list and the refresh
 * control, and onViewCreated asks the presenter for the list; the list callback then replaces
 * dataList and redraws the adapter. Edit mode is one isEdit flag shared by the fragment and its
 * inner adapter: entering it snapshots dataList into tmpDataList for cancel, taps switch members
 * between personnel_type 5 and 20, and confirm sends the type-5 ids to the presenter. A successful
 * save leaves edit mode and reloads the list.
 */
package com.braleren.xhm.views.person.impl

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.andview.refreshview.XRefreshView
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.facebook.drawee.view.SimpleDraweeView
import com.makeramen.roundedimageview.RoundedImageView
import com.braleren.xhm.R
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.DepartmentRes
import com.braleren.xhm.interfaces.RcOnItemClickListener
import com.braleren.xhm.mvp.MvpFragment
import com.braleren.xhm.presenter.ServiceDeptListPresenter
import com.braleren.xhm.utils.DensityUtil
import com.braleren.xhm.utils.RecycleViewDivider
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.utils.Utils
import com.braleren.xhm.views.person.IServiceDeptListView
import com.tencent.bugly.crashreport.BuglyLog

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * 物业人员管理
 */
class ServiceDptListFragment : MvpFragment<ServiceDeptListPresenter>(), IServiceDeptListView, RcOnItemClickListener, View.OnClickListener {

    /**
     * Read from the "param1" argument. It stays null when the fragment has no arguments, and
     * initUI then hides the edit bar just as it does for false.
     */
    private var isService: Boolean? = null
    private var param2: String? = null

    /**
     * Rows that the adapter binds. Each list response and each cancel replaces the whole list, and
     * the adapter reads it through the fragment instead of keeping its own copy.
     */
    private var dataList: MutableList<DepartmentRes.DataBean.ListBean>? = ArrayList<DepartmentRes.DataBean.ListBean>()
    /**
     * Deep copy of dataList taken when edit mode starts. Cancel swaps it back in, which drops the
     * type changes made by taps.
     */
    private var tmpDataList: MutableList<DepartmentRes.DataBean.ListBean> = ArrayList()


    /**
     * Flipped by initConfigView. The adapter reads it on every bind to decide whether a row shows
     * a checkbox or the hint and arrow.
     */
    var isEdit = false; //是否在编辑状态

    private var adapter: DeptAdapter? = null

    var empty: TextView? = null

    var recyclerview: RecyclerView? = null

    var editBt: TextView? = null
    var cancel: TextView? = null
    var confirm: TextView? = null
    var edit_layout: RelativeLayout? = null
    var content_layout: RelativeLayout? = null
    var confirm_layout: LinearLayout? = null

    var xRefreshView: XRefreshView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // The keys are the literals that newInstance writes. getBoolean gives false if
            // "param1" is missing.
            isService = this!!.arguments!!.getBoolean("param1")
            param2 = this!!.arguments!!.getString("param2")
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after onCreateView has bound the views and the adapter, so the response has a list
        // view to fill.
        initData()
    }

    private fun initData() {
        val params: MutableMap<String, String> = HashMap()
        // Sends an empty parameter map. The result arrives in getServiceDeptListCallback or in
        // getDataFail.
        mvpPresenter!!.getServiceDeptList(params)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_service_dpt_list, container, false)

        recyclerview = view.findViewById(R.id.recyclerview) as RecyclerView

        xRefreshView = view.findViewById(R.id.xRefreshView) as XRefreshView

        empty = view.findViewById(R.id.empty) as TextView
        editBt = view.findViewById(R.id.editBt) as TextView
        cancel = view.findViewById(R.id.cancel) as TextView
        confirm = view.findViewById(R.id.confirm) as TextView
        edit_layout = view.findViewById(R.id.edit_layout) as RelativeLayout
        content_layout = view.findViewById(R.id.content_layout) as RelativeLayout
        confirm_layout = view.findViewById(R.id.confirm_layout) as LinearLayout


        initUI()

        return view
    }

    private fun initUI() {
        initListView()

        initRefresh()


        // isService comes from newInstance(isService, …) and decides whether the edit bar is
        // offered at all.
        if (isService == true) {
            edit_layout?.visibility = View.VISIBLE
        } else {
            edit_layout?.visibility = View.GONE
        }

        editBt?.setOnClickListener(this)
        cancel?.setOnClickListener(this)
        confirm?.setOnClickListener(this)
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.editBt -> {
                initConfigView()
                dataList?.let {
                    // Taken after isEdit is set. Taps change beans in place, so the deep copy
                    // keeps those changes out of the snapshot that cancel restores.
                    tmpDataList = Utils.depCopy(it)
                }
                adapter?.notifyDataSetChanged()
            }
            R.id.cancel -> {
                initConfigView()
                // initConfigView has flipped isEdit back. The list now points at the snapshot, and
                // the edited beans are dropped.
                dataList = tmpDataList
                adapter?.notifyDataSetChanged()
            }
            R.id.confirm -> {
                val params: MutableMap<String, String> = HashMap()
                val builder = StringBuilder()
                // Collects the ids of members now marked type 5. For example, ids 7 (5), 9 (20)
                // and 12 (5) build "7,12,", and the trim below turns that into "7,12". With no
                // type-5 member the string stays empty and is sent as it is.
                dataList!!.forEach {
                    if (it.personnel_type == 5) {
                        builder.append(it.id)
                        builder.append(",")
                    }
                }

                var userIds = builder.toString()

                if (userIds.contains(",")) {
                    val tmpId = userIds.lastIndexOf(",")
                    userIds = userIds.substring(0, tmpId)
                }

                params["userIds"] = userIds
                // Edit mode is left in setDeptManagerCallback, and only on success, so a failed
                // save keeps the user editing.
                mvpPresenter?.setDeptManager(params)
            }
        }

        // Runs after each click handled here. Pull refresh is off while editing, so a reload
        // cannot replace dataList in the middle of an edit.
        xRefreshView?.setPullRefreshEnable(!isEdit)
    }

    /**
     * 根据状态刷新view
     */
    private fun initConfigView() {
        // Entering edit mode hides the edit bar and shows cancel and confirm. The next call puts
        // both back.
        isEdit = !isEdit
        edit_layout?.visibility = if (isEdit) View.GONE else View.VISIBLE
        confirm_layout?.visibility = if (isEdit) View.VISIBLE else View.GONE
    }


    /**
     * Called by ViewHolder with the adapter position of the tapped row.
     */
    override fun onClick(view: View?, position: Int) {
        if (isEdit) {
            val tmpBean = dataList?.get(position)
            // Toggle: type 5 becomes 20, and any other type becomes 5. Each change also sets the
            // matching display name.
            if (tmpBean != null && tmpBean.personnel_type == 5) {
                dataList?.get(position)?.personnel_type = 20
                dataList?.get(position)?.personnel_name = "营运主任"
            } else {
                dataList?.get(position)?.personnel_type = 5
                dataList?.get(position)?.personnel_name = "营运经理"
            }
            // Redraws only this row, so its checkbox and position label follow the new type.
            adapter?.notifyItemChanged(position, "123")
        } else {

            val intent = Intent(activity, DeptDetailActivity::class.java);

            // The first row is marked for the detail screen as the viewer's own entry.
            intent.putExtra("isMine", position == 0)
            intent.putExtra("id", dataList?.get(position)?.id.toString())
            intent.putExtra("personnel_type", dataList?.get(position)?.personnel_type)
            startActivity(intent)


        }
    }

    private fun initListView() {
        recyclerview?.setHasFixedSize(true)
        // Rows are separated by a gray divider 10dp high, converted to pixels.
        recyclerview?.addItemDecoration(RecycleViewDivider(context, LinearLayout.VERTICAL,
                DensityUtil.dip2px(context, 10f), resources!!.getColor(R.color.gray_background)))
        recyclerview?.layoutManager = LinearLayoutManager(context)

        adapter = DeptAdapter()
        adapter?.onItemClickListener = this

        // With isManagement true, the adapter also binds the position label, hint, arrow and
        // checkbox.
        adapter?.isManagement = true

        recyclerview?.adapter = adapter
    }

    /**
     * 下拉刷新参数设置
     */
    private fun initRefresh() {

        xRefreshView?.setPinnedTime(500)

        // Only pull-down refresh is used. Load-more is switched off, and onLoadMore below does
        // nothing beyond the base call.
        xRefreshView?.setPullRefreshEnable(true)
        xRefreshView?.setPullLoadEnable(false)
        xRefreshView?.setAutoLoadMore(false)
        xRefreshView?.enableReleaseToLoadMore(false)
        xRefreshView?.enableRecyclerViewPullUp(true)
        xRefreshView?.enablePullUpWhenLoadCompleted(true)

        xRefreshView?.setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {
            override fun onRefresh(isPullDown: Boolean) {
                super.onRefresh(isPullDown)
                // A pull reloads the full list. stopRefresh is called later from the list callback
                // or from getDataFail.
                initData()
            }

            override fun onLoadMore(isSilence: Boolean) {
                super.onLoadMore(isSilence)
            }
        })
    }

    /**
     * 管理员列表设置回调
     */
    override fun setDeptManagerCallback(model: BaseBeanRes<List<String>>) {

        // On success, leave edit mode, re-enable pull refresh and reload, so the labels match what
        // the server returns.
        if (model.isSuccess) {
            initConfigView()
            xRefreshView?.setPullRefreshEnable(!isEdit)
            initData()
        } else {
            toastShow(model.msg)
            checkLogin(model.code)
        }

    }

    /**
     * 服务部门列表回调
     */
    override fun getServiceDeptListCallback(model: DepartmentRes) {
        if (model.isSuccess) {
            // Replaces the list reference, so tmpDataList and any earlier bean edits now belong to
            // the old list.
            dataList = model.data.list

            // An empty list shows the empty text. A null list goes to showListView with zero rows,
            // because getAdapterItemCount returns 0.
            if (dataList != null && dataList!!.isEmpty()) {
                showEmptyView()
            } else {
                showListView()
            }
            adapter?.notifyDataSetChanged()
        } else {
            toastShow(model.msg)
            checkLogin(model.code)
            showEmptyView()
        }

        // Ends the pull animation whatever the outcome.
        xRefreshView?.stopRefresh()
    }

    private fun showListView() {
        empty?.visibility = View.GONE
        content_layout?.visibility = View.VISIBLE
    }

    private fun showEmptyView() {
        empty?.visibility = View.VISIBLE
        content_layout?.visibility = View.GONE
    }

    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        dismissProgress()
    }

    /**
     * Request failure: shows a generic message, ends the refresh and logs the detail.
     */
    override fun getDataFail(msg: String?) {
        toastShow("系统错误")
        xRefreshView?.stopRefresh()
        BuglyLog.e("ServiceDptListFragment", msg)
    }


    /**
     * An inner class, so it reads the fragment's dataList and isEdit directly and owns no data of
     * its own.
     */
    inner class DeptAdapter : BaseRecyclerAdapter<DeptAdapter.ViewHolder>() {
        private var inflater: LayoutInflater? = null
        var onItemClickListener: RcOnItemClickListener? = null
        var isManagement: Boolean = true

        init {
            inflater = LayoutInflater.from(context)
        }

        override fun getViewHolder(view: View): ViewHolder {
            return ViewHolder(view)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int, isItem: Boolean): ViewHolder {
            val view = inflater!!.inflate(R.layout.item_my_dept_layout, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int, isItem: Boolean) {
            // Binds straight from the fragment's list, so any change there shows up on the next
            // bind.
            val dept = dataList?.get(position)
            holder.name?.text = dept?.real_name
            val avatar = dept?.avatar

            // A remote avatar is loaded as a bitmap with a placeholder and disk caching of the
            // source image. Without one, a local default drawable is shown.
            if (StringUtils.stringIsNotEmpty(avatar)) {
                Glide.with(context)
                        .load("$avatar")
                        .asBitmap()
                        .placeholder(R.mipmap.headportrait)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(holder.avatar)
            } else {
                Uri.parse("res://com.braleren.xhm/2131231054")
                holder.avatar?.setImageResource(R.drawable.ic_defual)
            }

            if (isManagement) {
                // The label shows only for type-5 members. In edit mode the checkbox replaces the
                // hint and arrow and is checked for type 5, so a tap that toggles the type also
                // toggles the box once notifyItemChanged rebinds the row.
                holder.position_2?.visibility = if (dept != null && dept.personnel_type == 5) View.VISIBLE else View.GONE
                holder.position_2?.text = dept?.personnel_name
                holder.hint?.visibility = if (isEdit) View.GONE else View.VISIBLE
                holder.arrow?.visibility = if (isEdit) View.GONE else View.VISIBLE
                holder.checkbox?.visibility = if (isEdit) View.VISIBLE else View.GONE

                if (isEdit) {
                    holder.checkbox?.isChecked = dept != null && dept.personnel_type == 5
                } else {
                    holder.checkbox?.isChecked = false
                }
            }
        }

        override fun getAdapterItemCount(): Int {
            // Zero before the first response arrives.
            return if (dataList != null) dataList!!.size else 0
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
            var layout: RelativeLayout? = null
            var avatar: RoundedImageView? = null
            var img: SimpleDraweeView? = null
            var name: TextView? = null
            var position_2: TextView? = null
            var hint: TextView? = null
            var arrow: ImageView? = null
            var checkbox: CheckBox? = null

            init {

                // Only the row layout gets the click listener. The other views are just bound
                // here.
                layout = itemView.findViewById(R.id.layout) as RelativeLayout?
                avatar = itemView.findViewById(R.id.avatar) as RoundedImageView?
                img = itemView.findViewById(R.id.staff_avatar) as SimpleDraweeView?
                name = itemView.findViewById(R.id.name) as TextView?
                position_2 = itemView.findViewById(R.id.position) as TextView?
                hint = itemView.findViewById(R.id.hint) as TextView?
                arrow = itemView.findViewById(R.id.arrow) as ImageView?
                checkbox = itemView.findViewById(R.id.checkbox) as CheckBox?

                layout?.setOnClickListener(this)
            }

            override fun onClick(v: View) {
                if (onItemClickListener != null) {
                    // Forwards the row's current adapter position to the fragment's onClick(view,
                    // position).
                    onItemClickListener!!.onClick(v, adapterPosition)
                }
            }
        }
    }

    companion object {
        /**
         * Stores isService under "param1" and param2 under "param2", the keys that onCreate reads
         * back.
         */
        @JvmStatic
        fun newInstance(isService: Boolean, param2: String): ServiceDptListFragment {
            val fragment = ServiceDptListFragment()
            val args = Bundle()
            args.putBoolean("param1", isService)
            args.putString("param2", param2)
            fragment.arguments = args
            return fragment
        }
    }

    override fun createPresenter(): ServiceDeptListPresenter {
        // The presenter gets this view so it can call the callbacks and loading hooks above.
        return ServiceDeptListPresenter(this)
    }
}
