/*
 * Lists collection box entries page by page, switching between active and removed entries with a
 * radio group and filtering by a search key. Each request sends page, isDel and any search text,
 * and getCollectionListCallback appends the reply to dataList, the list the adapter shares, and
 * drives the load-more footer from the page count. Ticking entries starts a multi-select mode that
 * collapses and locks the app bar and shows a bottom bar for remove or process. Remove sends the
 * selected ids, while process opens a brand picker (request 1003) whose picks build up in
 * selectedBrandList and are shown in SettleBrandDialog before the match screen opens.
 */
package com.braleren.xhm.views.data.impl

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import com.andview.refreshview.XRefreshView
import com.braleren.xhm.R
import com.braleren.xhm.XhmApplication
import com.braleren.xhm.adapter.CollectionBoxAdapter
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.SettleBrandListRes.DataEntity.ListEntity.BrandEntity
import com.braleren.xhm.bean.SettleCollectionBoxListRes
import com.braleren.xhm.bean.SettleCollectionBoxListRes.DataEntity.ListEntity
import com.braleren.xhm.bean.StoreListRes.StoreBean
import com.braleren.xhm.presenter.SettleCollectionBoxPresenter
import com.braleren.xhm.utils.ConstantXhm
import com.braleren.xhm.utils.SPUtils
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.DataLoadFragment
import com.braleren.xhm.views.data.ISettleCollectionBoxView
import com.braleren.xhm.widget.IconCenterEditText
import com.braleren.xhm.widget.NoMoreDataFooterView
import com.braleren.xhm.widget.SettleBrandDialog
import com.braleren.xhm.widget.TipDialog
import org.xutils.DbManager
import org.xutils.x

class SettleCollectionBoxFragment : DataLoadFragment<SettleCollectionBoxPresenter>(), ISettleCollectionBoxView, CollectionBoxAdapter.OnOperateBtnClickListener, CollectionBoxAdapter.OnChildItemClickedListener, View.OnClickListener {

    private var param1: String? = null
    private var param2: String? = null

    var xRefreshView: XRefreshView? = null
    var recyclerview: RecyclerView? = null
    var appBarLayout: AppBarLayout? = null
    var searchEt: IconCenterEditText? = null
    var removeBt: TextView? = null
    var processBt: TextView? = null
    var input: InputMethodManager? = null
    var empty: TextView? = null
    var bottomLayout: LinearLayout? = null
    var radio: RadioGroup? = null
    /**
     * The outer list holds groups and each inner list holds one group's entries. The same instance
     * is given to the adapter, so it is cleared and refilled in place rather than replaced.
     */
    var dataList: ArrayList<ArrayList<ListEntity>>? = ArrayList()

    /**
     * Section and position of the last row button pressed. recover reads its entry from these
     * indexes.
     */
    var currentPosition = -1
    var operateSection = -1
    var adapter: CollectionBoxAdapter? = null
    /**
     * 1-based page to request next. totalPage stays 0 until the first successful reply after a
     * refresh sets it from the page count.
     */
    var currentPage: Int = 1
    var totalPage: Int = 0
    var isDel = 0
    /**
     * Entries chosen for remove or process. A row button replaces the contents with a single
     * entry, while multi-select adds and removes entries as they are ticked.
     */
    var selectedDataList: ArrayList<ListEntity>? = ArrayList()
    /**
     * Brands picked for processing. The add button is hidden once it holds five, and the list is
     * cleared whenever the brand dialog is dismissed.
     */
    private var selectedBrandList: ArrayList<BrandEntity?>? = ArrayList()

    private var db: DbManager? = null
    var storeBean: StoreBean? = null
    var shop_id: String? = null
    var searchKey: String? = null
    /**
     * True while multi-select mode is on. The first tick clears the old selection and switches it
     * on, and resetView switches it off.
     */
    var isLastRemoved: Boolean = false
    /**
     * Whether the app bar was last set expanded. Pull refresh and load more are allowed only while
     * it is.
     */
    var isExpend: Boolean = true
    var appBarLayoutHeight: Int = 0
    /**
     * Guards the app bar measurement so appBarLayoutHeight keeps the first measured height, which
     * enableBarScroll restores.
     */
    var isMeasured = false
    /**
     * Measured height of the bottom bar, refreshed on every layout pass.
     */
    var bottomLayoutHeight: Int = 0
    var bottomLayoutY: Float = 0f
    private var removeDialog: TipDialog? = null
    private var tipDialog: TipDialog? = null
    private var processDialog: TipDialog? = null
    private var brandDialog: SettleBrandDialog? = null
    /**
     * Set when the user asks to pick brands again, so the next 1003 result replaces the list
     * instead of adding to it. It is reset after any 1003 result.
     */
    private var isReSelectBrand: Boolean = false
    /**
     * Whether the app bar's scroll flags and height are currently on, so setExpanded toggles them
     * only on a real change.
     */
    var isBarEnabled: Boolean = true

    /**
     * Loads the current store from the local database by the "storeId" preference and keeps its
     * getWerks() value as shop_id for the brand picker. A missing store leaves shop_id null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            param1 = arguments!!.getString("param1")
            param2 = arguments!!.getString("param2")
        }
        db = x.getDb((context?.applicationContext as XhmApplication).getDaoConfig())
        storeBean = db?.selector(StoreBean::class.java)?.where("id", "=", SPUtils.get(context, "storeId", "") as String)?.findFirst()
        shop_id = storeBean?.getWerks()
        input = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    /**
     * Views are bound before initUI, which attaches listeners and builds the adapter.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_settle_collection_box, container, false)
        recyclerview = rootView.findViewById<View>(R.id.recyclerview) as RecyclerView
        xRefreshView = rootView.findViewById<View>(R.id.xRefreshView) as XRefreshView
        appBarLayout = rootView.findViewById<View>(R.id.appBarLayout) as AppBarLayout
        empty = rootView.findViewById<View>(R.id.empty) as TextView
        searchEt = rootView.findViewById<View>(R.id.search_et) as IconCenterEditText
        removeBt = rootView.findViewById<View>(R.id.remove) as TextView
        processBt = rootView.findViewById<View>(R.id.process) as TextView
        bottomLayout = rootView.findViewById<View>(R.id.bottom_layout) as LinearLayout
        radio = rootView.findViewById<View>(R.id.radio) as RadioGroup
        initUI()
        return rootView
    }

    /**
     * The first page is requested once the view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
    }

    private fun initUI() {
        initListView()
        initRefresh()
        // The app bar is measured once, on the first layout pass, so its full height can be
        // restored after disableBarScroll sets it to 0.
        if (appBarLayout?.viewTreeObserver != null) {
            appBarLayout?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (!isMeasured) {
                        appBarLayout?.measure(0, 0)
                        appBarLayoutHeight = appBarLayout!!.measuredHeight
                        isMeasured = true
                    }
                }
            })
        }
        appBarLayout?.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            }
        })
        // A search from the box restarts from page 1 with the current text.
        searchEt?.setOnSearchClickListener { refreshList() }
        removeBt?.setOnClickListener(this)
        processBt?.setOnClickListener(this)

        if (bottomLayout?.getViewTreeObserver() != null) {
            bottomLayout?.getViewTreeObserver()?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    bottomLayout?.measure(0, 0);
                    bottomLayoutHeight = bottomLayout!!.getMeasuredHeight();
                }
            })
        }
        // Switching between active and removed entries empties the search box before reloading, so
        // the new list is not filtered by the old key.
        radio?.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                when (checkedId) {
                    R.id.radio_process -> isDel = 0
                    R.id.radio_remove -> isDel = 1
                }
                searchEt?.setText("")
                refreshList()
            }

        })
    }

    private fun initRefresh() {
        xRefreshView?.setPinnedTime(500)
        xRefreshView?.setPullLoadEnable(true)
        xRefreshView?.setPullRefreshEnable(true)
        xRefreshView?.setAutoLoadMore(true)
        xRefreshView?.enableReleaseToLoadMore(true)
        xRefreshView?.enableRecyclerViewPullUp(true)
        xRefreshView?.enablePullUpWhenLoadCompleted(true)
        adapter?.setCustomLoadMoreView(NoMoreDataFooterView(activity))
        xRefreshView?.setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {
            override fun onRefresh(isPullDown: Boolean) {
                super.onRefresh(isPullDown)
                refreshList()
            }

            // Requests the next page only while currentPage is below totalPage; otherwise it ends
            // the load-more state with false.
            override fun onLoadMore(isSilence: Boolean) {
                super.onLoadMore(isSilence)
                if (currentPage < totalPage) {
                    currentPage++
                    getCollectionList()
                } else {
                    xRefreshView?.stopLoadMore(false)
                }
            }

        })
    }

    /**
     * Resets paging and empties the shared list before the request, so page 1 starts a fresh list.
     * Setting totalPage to 0 lets the callback take the new page count.
     */
    private fun refreshList() {
        currentPage = 1
        totalPage = 0
        dataList?.clear()
        adapter?.setData(dataList)
        getCollectionList()
    }

    /**
     * The search key is read at request time, so later pages use whatever text is in the box when
     * they load.
     */
    private fun getCollectionList() {
        val params = HashMap<String, String>()
        searchKey = searchEt?.text?.toString()?.trim()
        if (StringUtils.stringIsNotEmpty(searchKey)) params["searchKey"] = searchKey!!
        params["isDel"] = isDel.toString() //0-查询未删除 1- 查询已删除 默认查询未删除数据
        params["page"] = currentPage.toString()
        mvpPresenter.getCollectionList(params)
    }

    /**
     * Always restarts from page 1.
     */
    override fun loadData() {
        refreshList()
    }

    /**
     * The adapter keeps a reference to dataList, which is why refreshes change that list in place
     * instead of assigning a new one.
     */
    private fun initListView() {
        recyclerview?.setHasFixedSize(true)
        recyclerview?.layoutManager = LinearLayoutManager(context)
        adapter = CollectionBoxAdapter(dataList, context)
        adapter?.childClickListener = this
        adapter?.listener = this
        recyclerview?.adapter = adapter
    }

    /**
     * The bottom bar buttons act on whatever selectedDataList holds.
     */
    override fun onClick(v: View) {
        when (v.getId()) {
            R.id.remove -> {
                showRemoveDialog()
            }
            R.id.process -> showProcessDialog()
        }
    }

    /**
     * Clears the first child's scroll flags and sets the bar height to 0, so the bar neither
     * scrolls nor takes space during multi-select.
     */
    private fun disableBarScroll() {
        val layoutParams1 = appBarLayout?.getChildAt(0)!!.layoutParams as AppBarLayout.LayoutParams
        layoutParams1.scrollFlags = 0
        appBarLayout?.getChildAt(0)!!.layoutParams = layoutParams1
        val layoutParams2 = appBarLayout?.layoutParams as CoordinatorLayout.LayoutParams
        layoutParams2.height = 0
        appBarLayout?.layoutParams = layoutParams2
        isBarEnabled = false
    }

    /**
     * Restores the scroll and enter-always flags and the height measured in initUI. That height is
     * 0 if the measurement has not run yet.
     */
    private fun enableBarScroll() {
        val layoutParams = appBarLayout?.getChildAt(0)!!.layoutParams as AppBarLayout.LayoutParams
        layoutParams.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
        appBarLayout?.getChildAt(0)!!.layoutParams = layoutParams
        val layoutParams1 = appBarLayout?.layoutParams as CoordinatorLayout.LayoutParams
        layoutParams1.height = appBarLayoutHeight
        appBarLayout?.layoutParams = layoutParams1
        isBarEnabled = true
    }

    /**
     * Expanding re-enables pull refresh and load more and unlocks the bar, and collapsing does the
     * reverse. The lock or unlock step runs only when isBarEnabled differs from the requested
     * state.
     */
    private fun setExpanded(expand: Boolean) {
        appBarLayout?.setExpanded(expand, true)
        isExpend = expand
        xRefreshView?.setPullLoadEnable(isExpend)
        xRefreshView?.setPullRefreshEnable(isExpend)
        if (isExpend) {
            if (!isBarEnabled) {
                enableBarScroll()
            }
        } else {
            if (isBarEnabled) {
                disableBarScroll()
            }
        }
    }

    /**
     * Example: a decor height of 1800 gives a threshold of 1200. A visible bottom of 1000 then
     * counts as the keyboard showing, while 1700 does not.
     */
    private fun isSoftShowing(): Boolean {
        //获取当屏幕内容的高度
        val screenHeight = activity?.getWindow()?.getDecorView()?.getHeight() ?: 0

        //获取View可见区域的bottom
        val rect = Rect()
        //DecorView即为activity的顶级view
        activity?.getWindow()?.getDecorView()?.getWindowVisibleDisplayFrame(rect)

        //考虑到虚拟导航栏的情况（虚拟导航栏情况下：screenHeight = rect.bottom + 虚拟导航栏高度）
        //选取screenHeight*2/3进行判断
        return screenHeight * 2 / 3 > rect.bottom
    }

    /**
     * A tick while the keyboard is up only hides the keyboard and is otherwise ignored. The first
     * tick of a session clears any earlier selection, shows the bottom bar and collapses the app
     * bar. Unticking the last selected entry leaves multi-select through resetView.
     */
    override fun onChildItemClicked(groupPosition: Int, childPosition: Int, checked: Boolean){
        if(isShouldHideKeyBoard()){
            return
        }
        if (!isLastRemoved) {
            selectedDataList?.clear()
            isLastRemoved = true
            bottomLayout?.visibility = View.VISIBLE
            if (isExpend) {
                setExpanded(false)
            }
        }

        // The entry's flag and selectedDataList are kept in step, and the adapter is told which
        // section is in multi-select.
        dataList?.get(groupPosition)?.get(childPosition)?.setSelected(checked)
        adapter?.selectedSection = groupPosition
        adapter?.isMultipleSelect = true
        if (checked) {
            selectedDataList?.add(dataList?.get(groupPosition)?.get(childPosition)!!)
        } else {
            selectedDataList?.remove(dataList?.get(groupPosition)?.get(childPosition))
        }
        if (selectedDataList?.size == 0) {
            resetView()
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Returns true when the keyboard was judged visible, after asking the input manager to hide
     * it. Any exception is logged and counts as not showing.
     */
    fun isShouldHideKeyBoard(): Boolean{
        try {
            if (isSoftShowing()) {
                val v = activity?.getWindow()?.peekDecorView()
                if (v != null && v.windowToken != null) {
                    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * A row's remove button replaces the selection with that one entry before confirming, so
     * remove() sends only its id.
     */
    override fun onRemoveBtnClicked(section: Int, position: Int) {
        selectedDataList?.clear()
        operateSection = section
        currentPosition = position
        selectedDataList?.add(dataList?.get(section)?.get(position)!!)
        showRemoveDialog()
    }

    /**
     * Recover leaves selectedDataList alone; recover() reads the entry at operateSection and
     * currentPosition.
     */
    override fun onRecoverBtnClicked(section: Int, position: Int) {
        operateSection = section
        currentPosition = position
        showRecoverDialog()
    }

    /**
     * Like remove, processing from a row narrows the selection to that one entry.
     */
    override fun onProcessBtnClicked(section: Int, position: Int) {
        selectedDataList?.clear()
        operateSection = section
        currentPosition = position
        selectedDataList?.add(dataList?.get(section)?.get(position)!!)
        showProcessDialog()
    }

    /**
     * Joins the selected ids with commas and drops the trailing one, so ids 12 and 15 become
     * "12,15". An empty selection only shows a toast.
     */
    private fun remove() {
        if (selectedDataList == null || selectedDataList!!.isEmpty()) {
            toastShow("请选择移除项")
            return
        }
        val params = HashMap<String, String>()
        val ids = StringBuilder()
        for (entity in selectedDataList!!) {
            ids.append(entity.getId()).append(",")
        }
        var str = ids.toString()
        if (str.endsWith(",")) str = str.substring(0, str.length - 1)
        params["ids"] = str //收藏表id,多个用逗号分隔
        mvpPresenter.remove(params)
    }

    /**
     * No request is sent when the lookup yields null.
     */
    private fun recover() {
        val entity = dataList?.get(operateSection)?.get(currentPosition)
        if (entity == null) {
            toastShow("操作失败(参数错误)")
            return
        }
        val params = HashMap<String, String>()
        params["id"] = entity.getId().toString() //收藏表id
        mvpPresenter.recover(params)
    }

    /**
     * Handles brand picker results (1003). Outside reselect mode, a brand whose brand_no is
     * already listed is skipped; in reselect mode the list is cleared first. A null list is
     * replaced by a new one holding the brand. At five brands the dialog's add button is hidden,
     * then the dialog is shown or refreshed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1003) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    val brand = data.getSerializableExtra("brand") as BrandEntity?
                    if (selectedBrandList!=null && brand != null) {
                        var isExsit = false
                        if (!isReSelectBrand) {
                            for (listEntity in selectedBrandList!!) {
                                if (listEntity?.getBrand_no() == brand.getBrand_no()) {
                                    isExsit = true
                                    break
                                }
                            }
                        } else {
                            selectedBrandList?.clear()
                        }
                        if (!isExsit) selectedBrandList?.add(brand)
                    } else {
                        selectedBrandList = arrayListOf(brand)
                    }
                    if (selectedBrandList != null && selectedBrandList?.size == 5) {
                        brandDialog?.setCenterButtonVisibility(false)
                    } else {
                        brandDialog?.setCenterButtonVisibility(true)
                    }
                    showBrandDialog()
                }
            }
            isReSelectBrand = false
        }
    }

    /**
     * For removed entries, the whole del list becomes one group; for active entries, each returned
     * group is appended. totalPage is taken only from the first reply after a refresh. With a page
     * count of 3, currentPage 3 ends load more with false, while currentPage 2 leaves it open. On
     * failure, a page above 1 is rolled back so the next load more retries it, and the toast and
     * empty view appear only in the foreground. stopRefresh runs in both cases.
     */
    override fun getCollectionListCallback(model: SettleCollectionBoxListRes) {
        val isSuccess = model.isSuccess()
        if (isSuccess) {
            val modelData = model.getData()
            if (modelData != null) {
                val data = modelData.getLists()
                val delData = modelData.getDel_lists()
                if (isDel == 1) {
                    if (delData != null && !delData.isEmpty()) {
                        dataList?.addAll(arrayListOf(delData))
                    }
                } else {
                    if (data != null) {
                        if (!data.isEmpty()) dataList?.addAll(data)
                    }
                }
                adapter?.setData(dataList)
            }
            if (dataList?.size!! > 0) {
                showListView()
            } else {
                hideListView()
            }
            if (totalPage <= 0) {
                totalPage = model.getData()?.getPageCount() ?: 0
            }
            if (currentPage >= totalPage) {
                xRefreshView?.stopLoadMore(false)
            } else {
                xRefreshView?.stopLoadMore()
            }
        } else {
            if (currentPage > 1) {
                currentPage--
                xRefreshView?.stopLoadMore()
            }
            if (isForground) {
                toastShow(model.getMsg())
                if (dataList.isNullOrEmpty()) hideListView()
                if (StringUtils.stringIsNotEmpty(model.getCode()) && model.getCode() == "4000") {
                    ConstantXhm.setUserBeanNull(null)
                    toLogin()
                }
            }
        }
        xRefreshView?.stopRefresh()
    }

    /**
     * A successful recover reloads from page 1.
     */
    override fun recoverCallback(model: BaseBeanRes<String>) {
        if (model.isSuccess) {
            toastShow("恢复成功")
            loadData()
        } else {
            toastShow(model.getMsg())
            if (StringUtils.stringIsNotEmpty(model.getCode()) && model.getCode() == "4000") {
                ConstantXhm.setUserBeanNull(null)
                toLogin()
            }
        }
    }

    /**
     * Leaves multi-select before clearing and reloading, so the bottom bar and app bar are
     * restored for the new list.
     */
    override fun removeCallback(model: BaseBeanRes<String>) {
        if (model.isSuccess()) {
            resetView()
            dataList?.clear()
            adapter?.notifyDataSetChanged()
            loadData()
            toastShow("移除成功")
        } else {
            toastShow(model.getMsg())
            if (StringUtils.stringIsNotEmpty(model.getCode()) && model.getCode() == "4000") {
                ConstantXhm.setUserBeanNull(null)
                toLogin()
            }
        }
    }

    /**
     * Ends multi-select: the adapter drops its selected section, the bottom bar hides, and the app
     * bar expands and unlocks. selectedDataList itself is not cleared here.
     */
    fun resetView() {
        adapter?.selectedSection = -1
        adapter?.isMultipleSelect = false
        isLastRemoved = false
        bottomLayout?.visibility = View.GONE
        setExpanded(true)
    }

    /**
     * The left button confirms and runs recover(); the right button only closes the dialog.
     */
    private fun showRecoverDialog() {
        tipDialog = TipDialog(context, false, object : TipDialog.TipDialogButtonListener {
            override fun onLeftBtnClicked() {
                tipDialog?.dismiss()
                recover()
            }

            override fun onRightBtnClicked() {
                tipDialog?.dismiss()
            }

            override fun onCenterBtnClicked() {}
        })
        tipDialog?.show()
        tipDialog!!.setLeftButtonVisibility(true)
        tipDialog!!.setRigheButtonVisibility(true)
        tipDialog!!.setCenterButtonVisibility(false)
        tipDialog!!.setLeftButtonText("确定")
        tipDialog!!.setRightButtonText("取消")
        tipDialog!!.setCanceledOnTouchOutside(false)
        tipDialog!!.setCancelable(true)
        tipDialog!!.setCloseButtonVisibility(false)
        tipDialog!!.setTitleVisibility(false)
        tipDialog!!.setTipGravity(Gravity.CENTER_HORIZONTAL)
        tipDialog!!.setTipSize(17, 35, 35)
        tipDialog!!.setMsg("确定要恢复？")
    }

    /**
     * Confirming runs remove() on whatever selectedDataList holds, either the ticked entries or a
     * single row's entry.
     */
    private fun showRemoveDialog() {
        removeDialog = TipDialog(context, false, object : TipDialog.TipDialogButtonListener {
            override fun onLeftBtnClicked() {
                removeDialog?.dismiss()
                remove()
            }

            override fun onRightBtnClicked() {
                removeDialog?.dismiss()

            }

            override fun onCenterBtnClicked() {}
        })
        removeDialog?.show()
        removeDialog!!.setLeftButtonVisibility(true)
        removeDialog!!.setRigheButtonVisibility(true)
        removeDialog!!.setCenterButtonVisibility(false)
        removeDialog!!.setLeftButtonText("确定")
        removeDialog!!.setRightButtonText("取消")
        removeDialog!!.setCanceledOnTouchOutside(false)
        removeDialog!!.setCancelable(true)
        removeDialog!!.setCloseButtonVisibility(false)
        removeDialog!!.setMyTitle("确定要移除？")
        removeDialog!!.setMsg("温馨提示：可将明显与您无关的记录剔除以减少干扰，剔除后可恢复")
    }

    /**
     * Confirming opens the brand list filtered by shop_id, and onActivityResult handles the result
     * under request code 1003.
     */
    private fun showProcessDialog() {
        processDialog = TipDialog(context, false, object : TipDialog.TipDialogButtonListener {
            override fun onLeftBtnClicked() {
                processDialog?.dismiss()

                startActivityForResult(Intent(context, BusinessBrandListActivity::class.java)
                        .putExtra("shop_id", shop_id)
                        .putExtra("isFilter", true)
                        .putExtra("from", "box")
                , 1003); //过滤品牌
            }

            override fun onRightBtnClicked() {
                processDialog?.dismiss()
            }

            override fun onCenterBtnClicked() {}
        })
        processDialog?.show()
        processDialog!!.setLeftButtonVisibility(true)
        processDialog!!.setRigheButtonVisibility(true)
        processDialog!!.setCenterButtonVisibility(false)
        processDialog!!.setLeftButtonText("选择品牌")
        processDialog!!.setRightButtonText("取消")
        processDialog!!.setCanceledOnTouchOutside(false)
        processDialog!!.setCancelable(true)
        processDialog!!.setCloseButtonVisibility(false)
        processDialog!!.setTitleVisibility(false)
        processDialog!!.setTipGravity(Gravity.CENTER_HORIZONTAL)
        processDialog!!.setTipSize(17, 35, 35)
        processDialog!!.setMsg("选择该笔银行流水对应品牌")
    }

    /**
     * An already visible dialog is only given the updated list. A new dialog's left button passes
     * the brands and selected entries as serializable extras to the match screen. Its right button
     * picks brands again in replace mode, and its center button adds another brand. Dismissing the
     * dialog clears selectedBrandList.
     */
    private fun showBrandDialog() {
        if (brandDialog != null && brandDialog!!.isShowing()) {
            brandDialog!!.setBrandList(selectedBrandList)
            return
        }
        brandDialog = SettleBrandDialog(activity, object : SettleBrandDialog.TipDialogButtonListener {
            override fun onLeftBtnClicked() {
                brandDialog?.dismiss()
                //确认匹配品牌
                val bundle = Bundle()
                bundle.putSerializable("brand", selectedBrandList)
                bundle.putSerializable("data", selectedDataList)
                startActivity(Intent(context, BusinessSettleMatchActivity::class.java).putExtra("data", bundle))
            }

            override fun onRightBtnClicked() {
                //重新选择品牌
                startActivityForResult(Intent(context, BusinessBrandListActivity::class.java)
                        .putExtra("shop_id", shop_id)
                        .putExtra("isFilter", true)
                        .putExtra("from", "box")
                , 1003); //过滤品牌
                isReSelectBrand = true
            }

            override fun onCenterBtnClicked() {
                startActivityForResult(Intent(context, BusinessBrandListActivity::class.java)
                        .putExtra("shop_id", shop_id)
                        .putExtra("isFilter", true)
                        .putExtra("from", "box")
                , 1003) //过滤品牌
            }
        })
        brandDialog!!.setBrandList(selectedBrandList)
        brandDialog!!.show()
        brandDialog!!.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface?) {
                selectedBrandList?.clear()
            }
        })
    }

    /**
     * 创建泛型的 Presenter实现类
     */
    override fun createPresenter(): SettleCollectionBoxPresenter {
        return SettleCollectionBoxPresenter(this)
    }

    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        dismissProgress()
    }

    /**
     * Only stops the refresh and load-more indicators; no message is shown.
     */
    override fun getDataFail(msg: String?) {
        xRefreshView?.stopRefresh()
        xRefreshView?.stopLoadMore()
    }

    /**
     * Shows the message only while the fragment is in the foreground.
     */
    override fun getDataFailed(code: Int, msg: String) {
        if (isForground) {
            toastShow(msg)
        }
        xRefreshView?.stopRefresh()
        xRefreshView?.stopLoadMore()
    }

    /**
     * Shows the empty text and locks app bar scrolling through forbidAppBarScroll; showListView
     * reverses both.
     */
    private fun hideListView() {
        xRefreshView?.visibility = View.GONE
        empty?.visibility = View.VISIBLE
        forbidAppBarScroll(appBarLayout, true)
    }

    private fun showListView() {
        xRefreshView?.visibility = View.VISIBLE
        empty?.visibility = View.GONE
        forbidAppBarScroll(appBarLayout, false)
    }

    private fun hideBottomLayout() {
        val animator = ValueAnimator.ofInt(bottomLayoutHeight, 0)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        animator.addUpdateListener { animation ->
            val value = animation!!.animatedValue as Int
            val layoutParams = bottomLayout?.layoutParams
            layoutParams?.height = value

            bottomLayout?.requestLayout()
        }
        animator.setDuration(100)
        animator.start()
    }

    private fun showBottomLayout() {
        val animator = ValueAnimator.ofInt(0, bottomLayoutHeight)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        animator.addUpdateListener { animation ->
            val value = animation!!.animatedValue as Int
            val layoutParams = bottomLayout?.layoutParams
            layoutParams?.height = value
            bottomLayout?.requestLayout()
        }
        animator.setDuration(100)
        animator.start()
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment SettleCollectionBoxFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String): SettleCollectionBoxFragment {
            val fragment = SettleCollectionBoxFragment()
            val args = Bundle()
            args.putString("param1", param1)
            args.putString("param2", param2)
            fragment.arguments = args
            return fragment
        }
    }
}
