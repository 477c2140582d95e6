/*
 * Loads the warning-message details named by the "reportPaarameter" intent extra through the
 * presenter and shows them in a RecyclerView. Tapping an item opens a bottom sheet that shares
 * that item as a web link to one of two WeChat targets or to QQ. WeChat results come back as a
 * broadcast to ResponseReceiver, which is registered in onCreate and unregistered in onDestroy. QQ
 * results come back through an IUiListener that stores a message in result. onResume shows any
 * stored result once and closes the share sheet, so both are cleared when the user returns from
 * the sharing app.
 */
package com.braleren.xhm.views.person.impl

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.os.Bundle
import android.support.design.widget.BottomSheetDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout

import com.andview.refreshview.XRefreshView
import com.braleren.xhm.R
import com.braleren.xhm.adapter.WarnMsgDetailAdapter
import com.braleren.xhm.bean.ShareBean
import com.braleren.xhm.bean.WarnMsgDetailRes
import com.braleren.xhm.interfaces.RcOnItemClickListener
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.WarnMsgDetailPresenter
import com.braleren.xhm.utils.ConstantXhm
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.person.IWarnMsgDetailView
import com.braleren.xhm.widget.TopNaviBar
import com.braleren.xhm.wxapi.Response
import com.braleren.xhm.wxapi.WXUtil
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

import java.util.HashMap

import kotterknife.bindView

class WarnMsgDetailActivity : MvpActivity<WarnMsgDetailPresenter>(), IWarnMsgDetailView, RcOnItemClickListener, View.OnClickListener {
    override fun onClick(v: View?) {

    }

    /**
     * Created in initListView while list is still null, and filled later by setData. It is
     * lateinit, so initUI must run before any presenter callback arrives.
     */
    private lateinit var adapter: WarnMsgDetailAdapter
    /**
     * Holds the last successful response. share() reads it by adapter position, so positions must
     * match what the adapter is showing.
     */
    private var list: List<WarnMsgDetailRes.DataEntity>? = null
    /**
     * Toggled by the sheet's checkbox and written into the share URL as show=1 or show=0. It lives
     * on the activity, so its value carries over between dialogs.
     */
    var showSaleMount: Boolean = false
    /**
     * A null or empty value makes getData send no request at all.
     */
    private var reportPaarameter: String? = null
    private var dialog: BottomSheetDialog? = null
    private var mTencent: Tencent? = null
    val topbar: TopNaviBar by bindView(R.id.topbar)
    val recyclerView: RecyclerView by bindView(R.id.recyclerview)
    val xRefreshView: XRefreshView by bindView(R.id.xrefreshview)
    /**
     * On success the list is replaced wholesale. On failure the message is toasted, and a code
     * equal to "4000" also clears the stored user and opens login.
     */
    override fun getWarnMsgDetailCallback(model: WarnMsgDetailRes) {
        if (model.isSuccess) {
            list = model.data
            if (list != null) {
                list!!.isNotEmpty()
            }
            adapter.setData(list)
        } else {
            toastShow(model.msg)
            if (StringUtils.stringIsNotEmpty(model.code)){
                if (model.code == "4000"){
                    ConstantXhm.setUserBeanNull(null)
                    toLogin()
                }
            }
        }
    }

    override fun getDataFail(msg: String?) {
        LogUtil.log(msg)
    }

    /**
     * The receiver is registered and reportPaarameter is read before getData runs, so the request
     * has its parameter and share results have a listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_warn_msg_detail)
        // The WeChat API is initialised here so that the WXUtil share calls made later from the
        // sheet can work.
        WXUtil.InitWXAPI(applicationContext, "WX_APP_ID_PLACEHOLDER");
        //注册广播
        receiver = ResponseReceiver()
        var filter = IntentFilter()
        // Only broadcasts carrying this exact action reach ResponseReceiver.
        filter.addAction("com.braleren.xhm.views.ResponseReceiver")
        registerReceiver(receiver, filter)
        mTencent = Tencent.createInstance("QQ_APP_ID_PLACEHOLDER", this)
        // A missing extra yields null. A non-String value would make this cast throw.
        reportPaarameter= intent.getSerializableExtra("reportPaarameter") as String?
        initUI()
        getData()
    }

    override fun onDestroy() {
        super.onDestroy()
        //注销广播
        unregisterReceiver(receiver)
    }

    /**
     * Sends a single-entry map to the presenter. The outcome arrives in getWarnMsgDetailCallback
     * or getDataFail.
     */
    private fun getData() {
        if (StringUtils.stringIsNotEmpty(reportPaarameter)) {
            val params = HashMap<String, String>()
            params["reportPaarameter"] = reportPaarameter!!
            mvpPresenter.getFloorListReport(params)
        }
    }

    private fun initUI() {
        initTopNaviBar()
        initXrefreshview()
        initListView()
    }

    private fun initListView() {
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = WarnMsgDetailAdapter(list, this)
        recyclerView.adapter = adapter
        // Registering this activity routes item taps to onClick(view, position), which opens the
        // share sheet.
        adapter.itemClickListener = this
    }

    override fun onClick(view: View?, position: Int) {
        showShareDialog(position)
    }

    /**
     * Pull-down refresh and load-more are switched off. If either listener does fire, it stops its
     * indicator at once, because there is no reload logic.
     */
    private fun initXrefreshview() {
        xRefreshView.setPinnedTime(500)
        xRefreshView.setPullLoadEnable(false)
        xRefreshView.setAutoLoadMore(false)
        xRefreshView.setPullRefreshEnable(false)
        xRefreshView.setPullLoadEnable(false)
        xRefreshView.enableReleaseToLoadMore(false)
        xRefreshView.enableRecyclerViewPullUp(true)
        xRefreshView.enablePullUpWhenLoadCompleted(true)
        xRefreshView.setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {
            override fun onRefresh(isPullDown: Boolean) {
                super.onRefresh(isPullDown)
                //刷新逻辑
                xRefreshView.stopRefresh()
            }

            override fun onLoadMore(isSilence: Boolean) {
                super.onLoadMore(isSilence)
                //加载更多逻辑
                xRefreshView.stopLoadMore()
            }
        })
    }


    private fun initTopNaviBar() {
        topbar.setNaviTitle("消息详情")
        topbar.setLeftBtnImage(R.mipmap.back)
        topbar.setNaviOnClickedListener(object : TopNaviBar.NaviBarClickedListener {
            override fun onClickedLeftBtn() {
                finish()
            }

            override fun onClickedRightBtn() {

            }
        })
    }

    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        dismissProgress()
    }

    override fun createPresenter(): WarnMsgDetailPresenter {
        return WarnMsgDetailPresenter(this)
    }

    /**
     * If a sheet is already showing, it returns early. Otherwise it builds a new sheet whose
     * handlers capture position: tapping item 3 and then the first target calls share(1, 3).
     */
    private fun showShareDialog(position: Int) {

        if (dialog != null && dialog!!.isShowing) {
            if (dialog != null)
                dialog!!.show()
            return
        }

        dialog = BottomSheetDialog(this)
        val view = LayoutInflater.from(this).inflate(R.layout.share_bottom_sheet, null)
        val wxFriends = view.findViewById(R.id.wx_friends) as LinearLayout
        val wxCircle = view.findViewById(R.id.wx_circle) as LinearLayout
        val qqFriends = view.findViewById(R.id.qq_friends) as LinearLayout
        val saleVisible = view.findViewById(R.id.sale_show_cb) as CheckBox
        // The checkbox only sets a field, so it must be changed before a target is tapped for the
        // URL to reflect it.
        saleVisible.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                showSaleMount = isChecked
            }
        })
        // 微信好友
        wxFriends.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                share(1, position)
            }
        })
        // 微信朋友圈
        wxCircle.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                share(2, position)
            }
        })
        // qq好友
        qqFriends.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                share(3, position)
            }
        })

        dialog?.setContentView(view)
        dialog?.show()
    }

    /**
     * Set in onCreate and needed by unregisterReceiver in onDestroy.
     */
    private var receiver: ResponseReceiver? = null

    inner class ResponseReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // The extra is assigned to a non-null type, so a broadcast without "share_result"
            // throws here.
            val response: Response = intent.getParcelableExtra("share_result")
            LogUtil.log("type: " + response.getType(), "type: " + response.getType())
            LogUtil.log("errCode: " + response.errCode, "errCode: " + response.errCode)

            // errCode 0 and -2 get their own messages, -5 and -4 map to two more, and any other
            // code gets a fallback. The message is kept in result and toasted.
            if (response.errCode == 0) {
                result = "分享成功"
            } else if (response.errCode == -2) {
                result = "分享取消"
            } else when (response.errCode) {
                -5 -> result = "不支持错误"
                -4 -> result = "发送被拒绝"
                else -> result = "发送返回"
            }
            toastShow(result)
        }
    }

    /**
     * Pending share message. An empty string means nothing to show, and onResume resets it to
     * empty after showing it.
     */
    var result: String = ""
    /**
     * type selects the target: 1 and 2 go to WeChat, 3 goes to QQ, and any other value does
     * nothing. A null list yields a null bean and no share. A position outside the list throws.
     */
    fun share(type: Int, position: Int) {
        val shareBean = list?.get(position)?.let {
            var detail = ""
            // For type 2 the brand names are joined with no separator. With first "A", no second
            // and third "C", detail becomes "NO.1 ANO.3 C". Any other type uses fixed text.
            if (it.type == 2) {
                var one=it.getOne()
                if (one != null) {
                    detail = "NO.1 " + it.getOne().brandName
                }
                var two=it.getTwo()
                if (two != null) {
                    detail = detail + "NO.2 " + it.getTwo().brandName
                }
                var three=it.getThree()
                if (three != null) {
                    detail = detail + "NO.3 " + it.getThree().brandName
                }
            }else{
                detail="革命尚未成功，同志仍需努力"
            }
            var shareBean = ShareBean()
            shareBean.pic = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
            // With id 15 and the box checked, this ends in
            // "html/salesTask/index.html?id=15&show=1".
            shareBean.url = "http://api.example/" + "html/salesTask/index.html?id=" + list?.get(position)?.id?.toString() + "&show=" + if (showSaleMount) "1" else "0"
            // title, dash, then shop and floor directly concatenated. For example, shop "S" and
            // floor "2F" give "…—S2F".
            shareBean.title = it.title + "—" + it.shop + it.floor
            shareBean.description = detail
            shareBean
        }
        if (shareBean != null) {
            when (type) {
                1 -> WXUtil.shareWebToWxFriend(shareBean)
                2 -> WXUtil.shareWebToWxZone(shareBean)
                3 -> shareQQ(shareBean)
            }
        }
    }

    /**
     * The listener only toasts, logs and records result. Nothing is shared when mTencent is null.
     */
    private fun shareQQ(shareBean: ShareBean) {
        val listener = object : IUiListener {
            override fun onComplete(o: Any) {
                toastShow("分享成功")
                LogUtil.log("QQ分享成功")
                result = "分享成功"
            }

            override fun onError(uiError: UiError) {
                LogUtil.log("分享失败：errorCode : "+uiError.errorCode+"，errorMessage : "+ uiError.errorMessage + "，errorDetail : "+uiError.errorDetail)
                toastShow(uiError.errorMessage)
                result = "分享失败"
            }

            override fun onCancel() {
                result = "分享取消"
            }
        }
        if (mTencent != null)
            mTencent!!.shareToQQ(this, getShareQQParams(shareBean), listener)
    }

    /**
     * The QQ image comes from a fixed remote URL, not from shareBean.pic. The link, title and
     * summary come from the bean built in share().
     */
    private fun getShareQQParams(shareBean: ShareBean): Bundle {
        val params = Bundle()
        params.putString("targetUrl", shareBean.url)
        params.putString("title", shareBean.title)
        params.putString("imageUrl", "https://img.example/share/ic_launcher.png")
        params.putString("summary", shareBean.description)
        params.putString("appName", "示例商户服务")
        params.putInt("req_type", 1)
        return params
    }

    override fun onResume() {
        super.onResume()

        // Shows a result left by the QQ listener or by ResponseReceiver once, then clears it so it
        // does not repeat on later resumes.
        if (StringUtils.stringIsNotEmpty(result)) {
            toastShow(result)
            result = ""
        }

        // Closes the sheet that stayed open while the sharing app was in front.
        if (dialog != null && dialog!!.isShowing) {
            if (dialog != null)
                dialog!!.dismiss()
        }
    }

}
