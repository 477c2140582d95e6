/*
 * Shows one person's list of responsible brands with a header of name, brand count and avatar.
 * onCreate reads the person id and the isMine flag from the intent, and initData asks the
 * presenter for the department brand list keyed by userId. The response is handled in
 * getBrandListCallback, which stores it in data and brandList, toggles the empty and edit views,
 * refreshes BrandAdapter and fills the header. BrandAdapter reads brandList directly, so it always
 * renders whatever the last successful response stored. Tapping editBt opens
 * DeptBrandSelectActivity with the current brand numbers under request code 3000, and an OK result
 * reloads the list.
 */
package com.braleren.xhm.views.person.impl

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.andview.refreshview.XRefreshView
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.bumptech.glide.Glide
import com.facebook.drawee.view.SimpleDraweeView
import com.makeramen.roundedimageview.RoundedImageView
import com.braleren.xhm.R
import com.braleren.xhm.bean.DeptBrandListRes
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.DeptBrandDetailPresenter
import com.braleren.xhm.utils.ConstantXhm
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.person.IDeptBrandDetailView
import com.tencent.bugly.crashreport.BuglyLog

import kotterknife.bindView

class DeptDetailActivity : MvpActivity<DeptBrandDetailPresenter>(), IDeptBrandDetailView, View.OnClickListener {
    val tvNavLeft by bindView<TextView>(R.id.tvNavLeft)
    val tvNavRight by bindView<TextView>(R.id.tvNavRight)

    val xRefreshView by bindView<XRefreshView>(R.id.xrefreshView)
    val recyclerview by bindView<RecyclerView>(R.id.recyclerview)
    val staff_avatar by bindView<SimpleDraweeView>(R.id.staff_avatar)
    val avatar by bindView<RoundedImageView>(R.id.avatar)
    val name by bindView<TextView>(R.id.name)
    val brandCount by bindView<TextView>(R.id.brand_count)
    val edit_layout by bindView<RelativeLayout>(R.id.edit_layout)
    val editBt by bindView<TextView>(R.id.editBt)
    val list_layout by bindView<LinearLayout>(R.id.list_layout)
    val placeholder by bindView<RelativeLayout>(R.id.placeholder)
    val empty_layout by bindView<LinearLayout>(R.id.empty_layout)

    private var adapter: BrandAdapter? = null
    /**
     * Starts as an empty string, but onCreate overwrites it with the intent extra, which is null
     * when missing; initData then sends the text "null", because toString on a null String? yields
     * that.
     */
    private var id: String? = ""
    /**
     * Nullable, and only compared with == true, so null behaves like false.
     */
    private var isMine: Boolean? = false
    private var data: DeptBrandListRes.DataBean? = null
    private var brandList: ArrayList<DeptBrandListRes.DataBean.ListBean>? = ArrayList()
    /**
     * Brand numbers of the loaded list, rebuilt on every successful load and passed to the
     * selection screen as the current choice.
     */
    private var myBrandList: ArrayList<String>? = ArrayList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dept_detail)
        id = intent?.getStringExtra("id")
        isMine = intent?.getBooleanExtra("isMine", false)
        initUI()
        initData()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 3000 matches the request code used for the selection screen; a cancelled selection keeps
        // the list as it is.
        if (requestCode == 3000 && resultCode == Activity.RESULT_OK) {
            initData()
        }
    }

    private fun initData() {
        val map = mutableMapOf<String, String>()
        map["userId"] = id.toString()
        mvpPresenter.getDepartmentBrandList(map)
    }

    private fun initUI() {
        tvNavLeft.setOnClickListener(this)
        editBt?.setOnClickListener(this)
        initListView()
        initRefresh()

    }

    private fun initListView() {
        recyclerview.setHasFixedSize(true)
        recyclerview.layoutManager = LinearLayoutManager(this)
        adapter = BrandAdapter()
        recyclerview.adapter = adapter
    }


    private fun initRefresh() {
        xRefreshView.setPinnedTime(500)
        //下拉禁用
        xRefreshView.setPullRefreshEnable(false)
        //上拉禁用
        xRefreshView.setPullLoadEnable(false)
        xRefreshView.setAutoLoadMore(false)
        xRefreshView.enableReleaseToLoadMore(false)
        xRefreshView.enableRecyclerViewPullUp(false)
        xRefreshView.enablePullUpWhenLoadCompleted(false)
        // Pull and load-more are disabled above, and this listener also stops any refresh or
        // load-more at once, so neither ever stays in progress.
        xRefreshView.setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {
            override fun onRefresh(isPullDown: Boolean) {
                super.onRefresh(isPullDown)
                xRefreshView.stopRefresh()
            }

            override fun onLoadMore(isSilence: Boolean) {
                super.onLoadMore(isSilence)
                xRefreshView.stopLoadMore()
            }
        })
    }

    override fun getBrandListCallback(model: DeptBrandListRes) {
        if (model.isSuccess) {
            data = model.data
            brandList = data?.list
            // Cleared before being refilled further down so repeated loads do not collect
            // duplicate brand numbers.
            myBrandList?.clear()
            if (brandList == null || brandList!!.isEmpty()) {
                showEmpty()
            } else {
                hideEmpty()
            }
            // The edit row only appears on the user's own page; the placeholder turns INVISIBLE
            // (still taking space) when there are brands, and GONE when there are none.
            if (isMine == true) {
                edit_layout?.visibility = View.VISIBLE
                if (brandList != null && brandList!!.isNotEmpty()) {
                    placeholder?.visibility = View.INVISIBLE
                } else {
                    placeholder?.visibility = View.GONE

                }
            } else {
                edit_layout?.visibility = View.GONE
                placeholder?.visibility = View.GONE
            }
            // The adapter reads brandList itself, so notifying it is enough to show the new rows.
            adapter?.notifyDataSetChanged()
            fillData()
            if (brandList != null && brandList!!.isNotEmpty()) {
                brandList!!.forEach {
                    myBrandList?.add(it.brand_no)
                }
            }
        } else {
            edit_layout?.visibility = View.GONE
            toastShow(model.msg)
            // Code "4000" clears the stored user and sends the user to login; any other failure
            // only shows the message.
            if (StringUtils.stringIsNotEmpty(model.code) && model.code == "4000") {
                ConstantXhm.setUserBeanNull(null)
                toLogin()
            }
        }
    }

    private fun hideEmpty() {
        recyclerview?.visibility = View.VISIBLE
        empty_layout?.visibility = View.GONE
    }

    private fun showEmpty() {
        recyclerview?.visibility = View.GONE
        empty_layout?.visibility = View.VISIBLE
    }

    private fun fillData() {
        name?.text = data?.name ?: ""
        // With no data the template prints "null" in place of the count.
        brandCount?.text = "责任品牌共 ${data?.count} 个"
        val uri = data?.avatar
        // A non-empty avatar address is loaded as a bitmap with the default head image as
        // placeholder; otherwise that default image is set directly.
        if (StringUtils.stringIsNotEmpty(uri)) {
            val uri1 = Uri.parse("$uri")
            Glide.with(this@DeptDetailActivity)
                .load("$uri")
                .asBitmap()
                .placeholder(R.mipmap.headportrait)
                .into(avatar)
        } else {
            val uri1 = Uri.parse("res://com.braleren.xhm/${R.mipmap.headportrait}")
            avatar?.setImageResource(R.mipmap.headportrait)
        }
    }

    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        dismissProgress()
    }

    /**
     * Failures are only logged through BuglyLog; the screen is left unchanged.
     */
    override fun getDataFail(msg: String) {
        BuglyLog.e(TAG, msg)
    }

    override fun createPresenter(): DeptBrandDetailPresenter {
        return DeptBrandDetailPresenter(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvNavLeft -> finish()
            R.id.editBt -> {
                val intent = Intent(this, DeptBrandSelectActivity::class.java)
                intent.putExtra("brandList", myBrandList)
                // Passes on this screen's own personnel_type extra, or -1 when it was not
                // supplied.
                intent.putExtra("personnel_type", this.intent?.getIntExtra("personnel_type", -1))
                startActivityForResult(intent, 3000)
            }
        }
    }

    /**
     * Inner class so it can read the activity's brandList; its row count and bindings follow that
     * list as replaced by each response.
     */
    inner class BrandAdapter : BaseRecyclerAdapter<BrandAdapter.ViewHolder>() {


        var inflater: LayoutInflater ? = LayoutInflater.from(this@DeptDetailActivity)

        override fun getViewHolder(view: View): ViewHolder {
            return ViewHolder(view)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int, isItem: Boolean): ViewHolder {
            val view = inflater!!.inflate(R.layout.item_brand_dept_detail, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder?, position: Int, isItem: Boolean) {
            // Position indexes brandList directly; it stays in range because getAdapterItemCount
            // reports the same list's size.
            val data = brandList?.get(position)
            holder?.brandName?.text = data?.brand_name
            holder?.brandNo?.text = data?.brand_no
            holder?.floor?.text = data?.floor
            // Hides the divider on the last row only: with 3 brands, position 2 gives 2 + 1 == 3,
            // so its line is GONE.
            holder?.line?.visibility = if (brandList != null && (position + 1) == brandList?.size) View.GONE else View.VISIBLE
        }

        override fun getAdapterItemCount(): Int {
            // Reports 0 rows while brandList is null.
            return brandList?.size ?: 0
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var brandName: TextView ? = null
            var brandNo:  TextView ? = null
            var floor: TextView ? = null
            var line: View ? = null

            /**
             * Child views are looked up once per holder and reused on every bind.
             */
            init {
                brandName = itemView.findViewById(R.id.brand_name)
                brandNo = itemView.findViewById(R.id.brand_no)
                floor = itemView.findViewById(R.id.floor)
                line = itemView.findViewById(R.id.line)
            }
        }
    }

}
