/*
 * Shows a paged, searchable list of goods fetched through the presenter. In manage mode a tap
 * opens the detail screen and rows can be deleted. When launched with a "from" extra of "detail",
 * "list" or "search", the user instead checks one row and confirm returns its sku_code, goods_name
 * and price as the activity result. refreshList resets paging and clears dataBeans, getList sends
 * the page and search condition, and getGoodsListCallback appends the reply and updates the
 * load-more footer. The adapter reads dataBeans directly, so every change to that list is followed
 * by a notify call.
 */
package com.braleren.xhm.views.person.impl

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Vibrator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.andview.refreshview.XRefreshView
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.facebook.drawee.view.SimpleDraweeView
import com.braleren.xhm.R
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.FpayGoodsListRes
import com.braleren.xhm.interfaces.OnItemOptClickListener
import com.braleren.xhm.interfaces.RcOnItemClickListener
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.FpayGoodsManagePresenter
import com.braleren.xhm.utils.DensityUtil
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.utils.RecycleViewDivider
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.fastpay.impl.FpayOrderDetailActivity
import com.braleren.xhm.views.fastpay.impl.FpayOrderSearchActivity
import com.braleren.xhm.views.navigation.impl.NavigationActivity
import com.braleren.xhm.views.person.IFpayGoodsManageView
import com.braleren.xhm.widget.ClearEditText
import com.braleren.xhm.widget.XhmNoMoreDataFooterView
import com.tencent.bugly.crashreport.BuglyLog

import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import java.util.Timer

import kotterknife.bindView

class FpayGoodsManageActivity : MvpActivity<FpayGoodsManagePresenter>(), IFpayGoodsManageView, View.OnClickListener, OnItemOptClickListener {
    val xrefreshView: XRefreshView by bindView(R.id.xrefreshView)
    val recyclerview: RecyclerView by bindView(R.id.recyclerview)
    val empty: RelativeLayout by bindView(R.id.empty)
    val scan: ImageView by bindView(R.id.scan)
    val back: ImageView by bindView(R.id.back)
    val add: ImageView by bindView(R.id.add)
    val search_et: ClearEditText by bindView(R.id.search_et)
    val add_layout: FrameLayout by bindView(R.id.add_layout)
    val bottom_layout: LinearLayout by bindView(R.id.bottom_layout)
    val confirm: TextView by bindView(R.id.confirm)
    val add_btn: TextView by bindView(R.id.add_btn)
    /**
     * Index into dataBeans of the marked row, or -1 for none; reset on every refresh and after a
     * delete because positions shift.
     */
    private var selectedPosition: Int = -1
    /**
     * Pages are counted from 1; totalPage stays 0 until a successful reply fills it from
     * pageCount.
     */
    private var currentPage = 1
    private var totalPage = 0
    private var dataBean: FpayGoodsListRes.DataBean? = null
    /**
     * Backing list of the adapter; each page's list is appended, and only refreshList empties it.
     */
    private var dataBeans: MutableList<FpayGoodsListRes.DataBean.ListBean>? = ArrayList()
    /**
     * Mode chosen by the launcher; null or any value other than the three picking modes means
     * manage mode.
     */
    private var from: String? = ""
    private var searchTimer: Timer? = null
    private var vibrator: Vibrator? = null
    private var rLocation = IntArray(2)
    /**
     * Sent with every list request, whatever the page or search text.
     */
    private var selectedBarCode: String? = ""
    /**
     * Set when a load-more has already advanced currentPage, so a failed reply can step it back.
     */
    private var isLoadingMore = false
    /**
     * Kept as a reference so the delete reply can find the row by identity rather than by
     * position.
     */
    private var deletingItem: FpayGoodsListRes.DataBean.ListBean? = null

    override fun createPresenter(): FpayGoodsManagePresenter {
        return FpayGoodsManagePresenter(this@FpayGoodsManageActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fpay_goods_manage)
        from = intent.getStringExtra("from")
        selectedBarCode = intent.getStringExtra("barcode")
        // initUI runs before initData so the adapter exists when refreshList notifies it.
        initUI()
        initData()
        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator?
    }

    private fun initData() {
        refreshList()
    }

    private fun initUI() {
        // Must precede initRefresh, which installs the load-more footer on the adapter through a
        // null-safe call and would skip it if the adapter were not yet created.
        initGoodsListView()
        initRefresh()
        back.setOnClickListener(this)
        scan.setOnClickListener(this)
        add_layout.setOnClickListener(this)
        confirm.setOnClickListener(this)
        add_btn.setOnClickListener(this)
        bottom_layout.visibility = View.GONE

        search_et.setOnEditorActionListener(object :TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the keyboard's search action reloads, and it starts again from page 1;
                // returning true consumes every editor action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refreshList()
                }
                return true
            }
        })
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.back -> finish()
            R.id.scan -> {
                // Request code 1001 is the one onActivityResult treats as a scan, copying its
                // "result" into the search box.
                toCameraCaptureActivity(10, 1001)
            }
            R.id.add_layout, R.id.add_btn -> {
                // Passing null opens the detail screen with no goods, the path for adding a new
                // item.
                toDetail(null)
            }
            R.id.confirm -> {
                // The chosen row's values are read at selectedPosition, which a checked row sets;
                // the activity finishes after confirm whatever the mode.
                if (isFromDetail()) {
                    val intent = Intent(this@FpayGoodsManageActivity, FpayOrderDetailActivity::class.java)
                            .putExtra("barcode", dataBeans?.get(selectedPosition)?.sku_code)
                            .putExtra("goodsName", dataBeans?.get(selectedPosition)?.goods_name)
                            .putExtra("price", dataBeans?.get(selectedPosition)?.price)
                    setResult(Activity.RESULT_OK, intent)
                } else if (isFromList()) {
                    val intent = Intent(this@FpayGoodsManageActivity, NavigationActivity::class.java)
                            .putExtra("barcode", dataBeans?.get(selectedPosition)?.sku_code)
                            .putExtra("goodsName", dataBeans?.get(selectedPosition)?.goods_name)
                            .putExtra("price", dataBeans?.get(selectedPosition)?.price)
                    setResult(Activity.RESULT_OK, intent)
                } else if (isFromSearch()) {
                    val intent = Intent(this@FpayGoodsManageActivity, FpayOrderSearchActivity::class.java)
                            .putExtra("barcode", dataBeans?.get(selectedPosition)?.sku_code)
                            .putExtra("goodsName", dataBeans?.get(selectedPosition)?.goods_name)
                            .putExtra("price", dataBeans?.get(selectedPosition)?.price)
                    setResult(Activity.RESULT_OK, intent)
                }
                finish()
            }
            R.id.empty -> refreshList()
            else -> {
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any OK result reloads from page 1, both after a scan (1001) and after the detail screen
        // (1002), so edits made there show up.
        when (resultCode) {
            Activity.RESULT_OK -> {
                if (requestCode == 1001) {
                    // The scanned text becomes the search condition and the cursor goes to its
                    // end; refreshList then sends it as "condition".
                    val text = data?.getStringExtra("result") ?: ""
                    search_et.setText(data?.getStringExtra("result") ?: "")
                    search_et.setSelection(text.length)
                }
                refreshList()
            }
        }
    }

    private fun toDetail(data: FpayGoodsListRes.DataBean.ListBean?) {
        // The cast lets a null item go through as a Serializable extra.
        startActivityForResult(Intent(this@FpayGoodsManageActivity, FpayGoodsDetailActivity::class.java)
                .putExtra("data", data as Serializable?), 1002)
    }

    private fun isAddition(): Boolean {
        // True in all three picking modes, which switch clicks from opening details to checking
        // rows.
        return from == "detail" || from == "list" || from == "search"
    }

    private fun isFromList(): Boolean {
        return from == "list"
    }

    private fun isFromDetail(): Boolean {
        return from == "detail"
    }

    private fun isFromSearch(): Boolean {
        return from == "search"
    }

    override fun onBackPressed() {
        if (isAddition()) {
            super.onBackPressed()
        }else{
            super.onBackPressed()
        }
    }

    /**
     * In manage mode a long press vibrates and marks just the pressed row as selected; pressing
     * the already selected row does nothing.
     */
    override fun onItemLongClick(view: View, position: Int, width: Int, height: Int) {
        if (!isAddition())
        if (dataBeans?.size ?: 0 > 0 && selectedPosition != position) {
            vibrator?.vibrate(100)
            // Rewrites the flag on every row, so at most one stays selected.
            for (i: Int in 0 until dataBeans?.size!!) {
                dataBeans?.get(i)?.selected = i == position
            }
            selectedPosition = position
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onItemClick(view: View, position: Int) {
        LogUtil.log("onItemClick position = $position")
        // Picking mode sets the checked flag on one row and reveals the bottom bar holding
        // confirm; manage mode opens the row's detail.
        if (isAddition()) {
            if (dataBeans?.size ?: 0 > 0 && selectedPosition != position) {
                vibrator?.vibrate(100)
                for (i: Int in 0 until dataBeans?.size!!) {
                    dataBeans?.get(i)?.checked = i == position
                }
                selectedPosition = position
                adapter?.notifyDataSetChanged()
                
                bottom_layout.visibility = View.VISIBLE
            }
        }else{
            if (dataBeans?.size ?: 0 > 0) {
                toDetail(dataBeans?.get(position))
            }
        }
    }

    /**
     * Sends a delete for the row's id, or an empty id when the row cannot be read.
     */
    override fun onOptClick(type: Int, position: Int) {
        val params = HashMap<String, String>()
        params["id"] = dataBeans?.get(position)?.id ?: ""
        mvpPresenter.deleteGoodsInfo(params)
    }

    private var adapter: ListAdapter? = null

    private fun initGoodsListView() {
        recyclerview.setHasFixedSize(true)
        recyclerview.addItemDecoration(
                RecycleViewDivider(this,
                        LinearLayoutManager.VERTICAL,
                        DensityUtil.dip2px(this@FpayGoodsManageActivity, 10f),
                        getResources().getColor(R.color.gray_background)));
        recyclerview.layoutManager = LinearLayoutManager(this@FpayGoodsManageActivity)
        adapter = ListAdapter()
        recyclerview.adapter = adapter
        // Receives taps on a row's delete icon or body, forwarded by ViewHolder with the row
        // position.
        adapter?.rcOnItemOptClickListener = object :RcOnItemClickListener{
            override fun onClick(view: View, position: Int) {
                if (view.id == R.id.delete) {
                    // The item is stored before the request so deleteGoodsInfoCallback can remove
                    // the right row even if positions change meanwhile.
                    selectedPosition = position
                    deletingItem = dataBeans?.get(position)
                    val params = HashMap<String, String>()
                    params["id"] = dataBeans?.get(position)?.id ?: ""
                    mvpPresenter.deleteGoodsInfo(params)
                }else
                if (isAddition()) {
                    if (dataBeans?.size ?: 0 > 0 && selectedPosition != position) {
                        vibrator?.vibrate(100)
                        for (i: Int in 0 until dataBeans?.size!!) {
                            dataBeans?.get(i)?.checked = i == position
                        }
                        selectedPosition = position
                        adapter?.notifyDataSetChanged()

                        bottom_layout.visibility = View.VISIBLE
                    }
                }else{
                    if (dataBeans?.size ?: 0 > 0) {
                        toDetail(dataBeans?.get(position))
                    }
                }
            }
        }
    }

    /**
     * Clears the manage-mode selection mark; returns true only when a row was actually unmarked.
     */
    private fun hideMaskView():Boolean {
        if (!isAddition() && selectedPosition != -1) {
            dataBeans?.get(selectedPosition)?.selected = false
            adapter?.notifyDataSetChanged()
            selectedPosition = -1
            return true
        }
        return false
    }

    private fun initRefresh() {
        // Keeps the finished header pinned for 500 ms after a refresh.
        xrefreshView.setPinnedTime(500)
        xrefreshView.setPullLoadEnable(true)
        xrefreshView.setAutoLoadMore(true)
        xrefreshView.setPullRefreshEnable(true)
        adapter?.setCustomLoadMoreView(XhmNoMoreDataFooterView(this))
        xrefreshView.enableReleaseToLoadMore(true);
        xrefreshView.enableRecyclerViewPullUp(true);
        xrefreshView.enablePullUpWhenLoadCompleted(true)
        // mvp,获取数据
        xrefreshView.setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {
            override fun onHeaderMove(headerMovePercent: Double, offsetY: Int) {
                super.onHeaderMove(headerMovePercent, offsetY)
            }

            // A pull-down refresh discards loaded pages and starts again from page 1.
            override fun onRefresh(isPullDown: Boolean) {
                super.onRefresh(isPullDown)
                refreshList()
            }

            override fun onLoadMore(isSilence: Boolean) {
                super.onLoadMore(isSilence)
                // With pageCount 3, pages 2 and 3 are requested in turn; once currentPage reaches
                // 3 the footer is stopped with false and no request is sent.
                if (currentPage < totalPage) {
                    currentPage++
                    isLoadingMore = true
                    getList()
                }else{
                    xrefreshView.stopLoadMore(false)
                }
            }
        })
    }
    private fun refreshList() {
        currentPage = 1
        totalPage = 0
        // Positions will no longer match after the list is cleared, so the selection and the
        // confirm bar are dropped.
        selectedPosition = -1
        isLoadingMore = false
        bottom_layout.visibility = View.GONE
        // The list is emptied and the adapter notified before the request, so the view never shows
        // rows from the previous search.
        dataBeans?.clear()
        adapter?.notifyDataSetChanged()
        getList()
    }

    private fun getList() {
        val params = HashMap<String, String>()
        params["page"] = currentPage.toString()
        // The text is trimmed, and a blank condition is left out of the request entirely instead
        // of being sent empty.
        val condition = search_et.text?.toString()?.trim()
        if (StringUtils.stringIsNotEmpty(condition)) {
            params["condition"] = condition ?: ""
        }

        mvpPresenter.getList(params, selectedBarCode)
    }

    inner class ListAdapter :BaseRecyclerAdapter<ListAdapter.ViewHolder>() {
        var onItemClickedListener: OnItemOptClickListener? = null
        var rcOnItemOptClickListener: RcOnItemClickListener? = null
        override fun getViewHolder(view: View?): ViewHolder {
            return ViewHolder(view)
        }

        /**
         * Every row uses the same item layout; realContentItem is not consulted.
         */
        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int, realContentItem: Boolean): ViewHolder {
            return ViewHolder(LayoutInflater.from(this@FpayGoodsManageActivity).inflate(R.layout.item_fpay_goods_manage_list_layout_new, parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder?, position: Int, realContentItem: Boolean) {
            val bean = dataBeans?.get(position)
            // A checked row gets the red stroke background, every other row the plain white one.
            holder?.layout?.setBackgroundResource(if (bean?.checked == true) R.drawable.bg_red_stroke else R.drawable.bg_white_round)
            holder?.goods_name?.text = bean?.goods_name ?: ""
            // A missing price prints as "¥ 0.0".
            holder?.goods_price?.text = "¥ ${bean?.price ?: 0.0}"
            holder?.goods_num?.text = bean?.sku_code ?: ""
            holder?.image?.setImageURI(bean?.img_url)
            // INVISIBLE keeps the icon's space in picking mode, so rows line up the same in both
            // modes.
            holder?.delete?.visibility = if (isAddition()) View.INVISIBLE else View.VISIBLE
        }

        override fun getAdapterItemCount(): Int {
            return dataBeans?.size ?: 0
        }

        /**
         * A null item view throws here instead of building an empty holder.
         */
        inner class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!), View.OnClickListener {
            var goods_name: TextView? = itemView?.findViewById(R.id.goods_name)
            var goods_price: TextView? = itemView?.findViewById(R.id.goods_price)
            var goods_num: TextView? = itemView?.findViewById(R.id.goods_num)
            var delete: ImageView? = itemView?.findViewById(R.id.delete)
            var layout: RelativeLayout? = itemView?.findViewById(R.id.layout)
            var image: SimpleDraweeView? = itemView?.findViewById(R.id.image)

            init {
                delete?.setOnClickListener(this)
                layout?.setOnClickListener(this)
            }

            override fun onClick(view: View) {
                // Both the delete icon and the row body report through the same listener; the view
                // id tells them apart.
                rcOnItemOptClickListener?.onClick(view, adapterPosition)
            }
        }

    }

    /**
     * The add entry is shown only while the list itself is visible.
     */
    private fun showListView() {
        add_layout.visibility = View.VISIBLE
        xrefreshView.visibility = View.VISIBLE
        empty.visibility = View.GONE
    }

    private fun hideListView() {
        xrefreshView.visibility = View.GONE
        add_layout.visibility = View.GONE
        empty.visibility = View.VISIBLE
        // With a search condition the empty page hides the add button
        if (StringUtils.stringIsNotEmpty(search_et.text.toString().trim())) {
            add_btn.visibility = View.GONE
        } else {
            add_btn.visibility = View.VISIBLE
        }
    }
    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        dismissProgress()
    }

    /**
     * On success the page is appended, and the list or the empty page is chosen from the whole
     * accumulated list, not just this page.
     */
    override fun getGoodsListCallback(model: FpayGoodsListRes) {
        if (model.isSucceed) {
            if (model.data!= null) {
                this.dataBean = model.data
                val list = model.data.list
                dataBeans?.addAll(list)
                adapter?.notifyDataSetChanged()
            }
            if (dataBeans?.size ?: 0 > 0) {
                showListView()
            } else {
                hideListView()
            }
            // totalPage is taken only once per refresh, from the first reply; later pages do not
            // change it.
            if (totalPage <= 0)
                totalPage = model.data?.pageCount ?: 0
            // Example: with pageCount 4 the footer stays open on pages 1 to 3 and is stopped with
            // false on page 4.
            if (currentPage >= totalPage){
                xrefreshView.stopLoadMore(false)
            }else {
                xrefreshView.stopLoadMore()
            }
        }else{
            xrefreshView.stopLoadMore()
            // A failed load-more steps back, e.g. from 2 to 1, so the next load-more asks for page
            // 2 again; a failed refresh stays on page 1.
            if (isLoadingMore) currentPage--
            toastShow(model.msg)
            // The reply code is passed on so a login-related failure can be handled.
            checkLogin(model.code)
        }
        // Both the load-more flag and the refresh header are cleared on either outcome.
        isLoadingMore = false
        xrefreshView.stopRefresh()
    }

    override fun deleteGoodsInfoCallback(model: BaseBeanRes<Any>) {
        if (model.isSuccess || model.code == "0000") {
            toastShow("删除成功")
            // The row whose delete was tapped is looked up again, since the list or selection may
            // have changed before this reply. A reply counts as success when either isSuccess is
            // set or code is "0000".
            val index = dataBeans?.indexOfFirst { it === deletingItem } ?: -1
            if (index >= 0) {
                dataBeans?.removeAt(index)
                // Only the removed row is animated out instead of redrawing the whole list.
                adapter?.notifyItemRemoved(index)
            }
            deletingItem = null
            // Positions after the removed row shift down by one, so any selection is dropped.
            selectedPosition = -1
            // Deleting the last row switches to the empty page.
            if (dataBeans?.size ?: 0 > 0) {
                showListView()
            } else {
                hideListView()
            }
        } else {
            showInterfaceFailureMsg(model.msg, model.code)
        }
    }

    /**
     * A request that fails without a reply gets the same page rollback as a failed reply, and its
     * message is also logged through BuglyLog.
     */
    override fun getDataFail(msg: String?) {
        toastShow(msg)
        if (isLoadingMore) currentPage--
        isLoadingMore = false
        xrefreshView.stopLoadMore()
        xrefreshView.stopRefresh()
        BuglyLog.e(TAG, msg)
    }
}
