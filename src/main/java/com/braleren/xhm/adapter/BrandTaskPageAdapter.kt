/*
 * Pages through task statistics with one TaskStatisticView per item, built on the andview
 * BaseRecyclerAdapter. Each bind gives the view its DataEntity, role_type, taskType and a flag
 * taken from the user read once at construction. Pull-to-refresh is switched off on the first page
 * and pull-to-load on the last. The view's release gestures become onPrePage and onNextPage calls
 * with the neighbouring index, and title and settings taps are passed on with the page position.
 */
package com.braleren.xhm.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.google.gson.Gson
import com.braleren.xhm.R
import com.braleren.xhm.bean.LoginRes
import com.braleren.xhm.bean.TaskProcessRes.DataEntity
import com.braleren.xhm.utils.ConstantXhm
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.widget.statistics.TaskStatisticView

class BrandTaskPageAdapter(private val context: Context?,
 list: List<DataEntity>?, private val role_type: Int, private val taskType: Int) : BaseRecyclerAdapter<BrandTaskPageAdapter.ViewHolder>() {
    /**
     * This starts empty and is then replaced in the init block at the end, which runs after these
     * property initializers.
     */
    private var list: List<DataEntity> = ArrayList()
    var listener: OnPageChangedListener? = null

    interface OnPageChangedListener {
        fun onPrePage(prePageIndex: Int)
        fun onNextPage(nextPageIndex: Int)
        fun onTitleClicked(position: Int)
        fun onSettingClicked(position: Int)
    }

    /**
     * This is set to true once position 0 has been bound and is never reset here.
     */
    var hasShown = false


    /**
     * Read once in init, so a later call to ConstantXhm.getUserBean is not seen by this adapter.
     */
    private val userBean: LoginRes.UserBean?


    fun setTaskData(list: List<DataEntity>?) {
        this.list = list ?: ArrayList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, isItem: Boolean): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_task, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
        // Holders are kept out of the recycle pool, so the per-page state and listener set below
        // stay with this position.
        holder?.setIsRecyclable(false)
        LogUtil.log("list ; ${Gson().toJson(list[position])}")
        if (position == 0) {
            holder?.taskStatisticView?.canShow = true
            hasShown = true
        } else {
            holder?.taskStatisticView?.canShow = false
        }

        // The flag is true only for a user with type_id 3 and personnel_type "5" or "20". It is
        // false when there is no user.
        holder?.taskStatisticView?.setTask(list[position], role_type, taskType, userBean != null && (userBean?.type_id == 3 && (userBean?.personnel_type == "5" || userBean?.personnel_type == "20")))

        if (position == 0) {
            holder?.taskStatisticView?.setCanRefresh(false)
        } else {
            holder?.taskStatisticView?.setCanRefresh(true)
        }

        // With a single item, position 0 is also the last, so both refresh and load are disabled.
        if (position == list.size - 1) {
            holder?.taskStatisticView?.setCanPullLoad(false)
        } else {
            holder?.taskStatisticView?.setCanPullLoad(true)
        }

        // A new listener is attached on each bind and captures this position. For example, at
        // position 2 a down release asks for page 1 and an up release asks for page 3.
        holder?.taskStatisticView?.setOnReleaseListener(object : TaskStatisticView.OnReleaseListener {
            override fun onHeaderHoming() {}
            override fun onSettingClicked() {
                listener?.onSettingClicked(position)
            }

            override fun onTitleClicked() {
                listener?.onTitleClicked(position)
            }

            override fun onDownRelease() {
                listener?.onPrePage(position - 1)
            }

            override fun onUpRelease() {
                listener?.onNextPage(position + 1)
            }
        })
    }

    override fun getAdapterItemCount(): Int {
        return list.size
    }

    override fun getViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var taskStatisticView: TaskStatisticView? = null

        init {
            taskStatisticView = itemView.findViewById(R.id.statistic_view)
        }
    }

    /**
     * A null list becomes empty, so list[position] and getAdapterItemCount work on a non-null
     * list.
     */
    init {
        this.list = list ?: ArrayList()
        userBean = ConstantXhm.getUserBean()
    }
}
