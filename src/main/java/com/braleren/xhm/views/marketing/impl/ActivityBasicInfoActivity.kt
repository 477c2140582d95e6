/*
 * Collects a marketing activity's title, store and time range, then hands them to the next screen.
 * onCreate reads an optional serialized bean to prefill the fields, wires the click listeners and
 * the title watcher, and finally asks the presenter for stores; getStoreListCallback turns the
 * reply into the picker's name list. The store picker and the date sheet write into werks,
 * storeName, startTime and endTime, and both re-run enableNextBtn afterwards. On next, checkParams
 * copies the fields into dataBean, which is shared through DataStore; backing out with any input
 * asks for confirmation and clears DataStore.
 */
package com.braleren.xhm.views.marketing.impl

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.BottomSheetDialog
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.qqtheme.framework.picker.OptionPicker

import com.braleren.xhm.R
import com.braleren.xhm.bean.ActivityDetailRes
import com.braleren.xhm.bean.StoreListRes
import com.braleren.xhm.interfaces.OnValueSelectedListener
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.ActivityCreatePresenter
import com.braleren.xhm.utils.CommonUtils
import com.braleren.xhm.utils.DensityUtil
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.marketing.IActivityCreateView
import com.braleren.xhm.views.marketing.impl.layout.ActivityDateTimeView
import com.braleren.xhm.widget.NoEmojiEditText
import com.braleren.xhm.widget.TipDialog
import com.braleren.xhm.widget.TopNaviBar

import java.util.ArrayList
import java.util.HashMap
import java.util.regex.Pattern

import kotterknife.bindView

/**
 * Serves as the presenter's view (store list, loading and failure callbacks) and as the listener
 * that ActivityDateTimeView reports picked times to.
 */
class ActivityBasicInfoActivity : MvpActivity<ActivityCreatePresenter>(), IActivityCreateView, View.OnClickListener, OnValueSelectedListener {

    val nextBtn: TextView by bindView(R.id.btn_next)
    val cancelBtn: TextView by bindView(R.id.btn_cancel)
    val activityNameEt: NoEmojiEditText by bindView(R.id.crowd_name)

    val crowdStoreEt: TextView by bindView(R.id.crowd_store)
    val planTimeEt: TextView by bindView(R.id.plan_time)
    val topbar: TopNaviBar by bindView(R.id.topbar)
    private var cancelDialog: TipDialog? = null
    private var dataBean: ActivityDetailRes.DataBean? = null

    private var dialog: BottomSheetDialog? = null
    private var pattern: Pattern? = null
    private var storeList: List<StoreListRes.StoreBean>? = ArrayList()
    /**
     * Built from storeList one entry per store, in the same order, so a picker index on this list
     * is also a valid index into storeList.
     */
    private var storeStrList: MutableList<String>? = ArrayList()
    private var storeName: String? = ""
    /**
     * The chosen store's werks; empty means no store is chosen, which checkParams, enableNextBtn
     * and onBackPressed all treat as missing.
     */
    private var werks: String? = ""
    private var selectedDate: String? = ""
    private var startTime: String? = ""
    private var endTime: String? = ""
    /**
     * The temp values hold the latest pick from the date view and are copied into selectedDate,
     * startTime and endTime only when the sheet's confirm button is pressed.
     */
    private var tempDate: String? = ""
    private var tempStartTime: String? = ""
    private var tempEndTime: String? = ""

    private val regex = "[\u3000-\u9fff]"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_basic_info)
        // Stays null when the extra is absent; initView then replaces it with an empty bean.
        dataBean = intent.getSerializableExtra("dataBean") as ActivityDetailRes.DataBean?

        initTopBar()
        initView()
        // Runs after initView, so the listeners and views are set up before the store request goes
        // out.
        initData()
    }

    private fun initData() {
        getStoreList()
    }

    private fun getStoreList() {
        val map = HashMap<String, String>()
        map["isAct"] = "1"
        mvpPresenter.getStoreList(map)
    }

    private fun initView() {
        addListener()

        if (dataBean != null) {
            activityNameEt.setText(this.dataBean?.title)
            crowdStoreEt.text = this.dataBean?.shopName
            tempStartTime = this.dataBean?.startTime
            tempEndTime = this.dataBean?.endTime
            // Committed and pending times start equal, so the prefilled range is what the date
            // sheet opens with.
            startTime = tempStartTime
            endTime = tempEndTime
            // Dashes become dots only for display; startTime and endTime keep their dashes, e.g.
            // "a-b" shows as "a.b".
            val s = startTime?.replace("-", ".")
            val e = endTime?.replace("-", ".")
            planTimeEt.text = "${s} - ${e}"

            werks = this.dataBean?.shopId
            storeName = this.dataBean?.shopName
        } else {
            // An empty bean lets checkParams fill it through ?. and gives DataStore a non-null
            // bean after next.
            dataBean = ActivityDetailRes.DataBean()
        }

        // cutToLimit and calcTotalLength use pattern!!, so it must be compiled before the watcher
        // below can fire.
        pattern = Pattern.compile(regex)

        // The watcher is attached after the prefilled title is set, so that prefilled title is not
        // cut.
        activityNameEt.addTextChangedListener(object : TextWatcher {
            // Skips the change event caused by setText below
            var index: Int = 0

            override fun afterTextChanged(s: Editable?) {
                // Also runs after the programmatic setText below, so the button state follows the
                // cut text.
                enableNextBtn()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The text is re-cut on every edit and replaced only when it exceeds the limit.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val msg = s.toString()
                // A user edit arrives with index 0 and may be cut; the setText below fires
                // onTextChanged again with index 1, which only resets index to 0 instead of
                // cutting a second time.
                if (index == 0) {
                    val realMsg = cutToLimit(msg)
                    // When nothing was cut, setText is not called and index stays 0, so the
                    // watcher does not loop.
                    if (realMsg != msg) {
                        index++
                        activityNameEt.setText(realMsg)
                        activityNameEt.setSelection(realMsg.length)
                    }
                } else {
                    index = 0
                }
            }
        })

        enableNextBtn()
    }

    // Cuts the text at the length limit, counting matched (wide) characters as 2
    private fun cutToLimit(msg: String): String {
        val realMessage = StringBuilder()
        // The kept text never exceeds width 30: a width-2 character may push 28 to 30, while 29
        // allows only one more width-1 character.
        var totalLength = 0
        var charLength = 1
        val length = msg.length
        // E.g. with 16 wide characters, the first 15 bring the total from 0 to 30; on the 16th, 30
        // is not below 29, so the loop breaks and 15 characters remain.
        for (i in 0 until length) {
            val item = msg[i].toString()
            // Width is 2 for characters in U+3000..U+9FFF and 1 otherwise; the cut happens
            // once the running width reaches 29 or more.
            charLength = if (pattern!!.matcher(item).find()) 2 else 1
            // At exactly 29, one more width-1 character may be appended (total 30) but a
            // width-2 one is dropped; e.g. 29 ASCII letters plus "ab" keeps 30 characters.
            if (totalLength < 29) {
                realMessage.append(item)
                totalLength += charLength
            } else {
                if (charLength == 1 && totalLength == 29) {
                    realMessage.append(item)
                }
                // Any total of 30, or 29 followed by a wide character, ends the loop without
                // appending.
                break
            }
        }
        return realMessage.toString()
    }

    /**
     * Gives the same width count for a whole string: removing every matched character and counting
     * the removed ones twice, e.g. two narrow and two wide characters give 2 + 2 * 2 = 6; with no
     * match the plain length is returned.
     */
    private fun calcTotalLength(msg: String): Int {
        var calLength = msg.length
        val matcher = pattern?.matcher(msg)
        if (matcher!!.find()) {
            val noZhString = matcher.replaceAll("")
            calLength = noZhString.length + (calLength - noZhString.length) * 2
        }

        return calLength
    }

    private fun addListener() {
        nextBtn.setOnClickListener(this)
        cancelBtn.setOnClickListener(this)

        crowdStoreEt.setOnClickListener(this)
        planTimeEt.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_cancel -> {
                onBackPressed()
            }
            R.id.btn_next -> {
                // startActivity is only reached when every field passes, and the filled bean is
                // passed on through DataStore rather than through the intent.
                if (checkParams()) {
                    val intent = Intent(this, SmsTargetSelectActivity::class.java)
                    startActivity(intent)
                    DataStore.get().dataBean = dataBean
                }
            }
            R.id.crowd_store -> {
                CommonUtils.hideSoftInputFromWindow(this)
                // storeStrList is empty until getStoreListCallback succeeds, and showStore then
                // returns without a picker.
                showStore(storeStrList)
            }
            R.id.plan_time -> {
                showBottomDialog()
            }
        }
    }

    /**
     * Checks run in a fixed order, and only the first missing field is toasted. The bean is
     * written only when all checks pass.
     */
    private fun checkParams(): Boolean {
        val text = activityNameEt.text.toString().trim()
        if (StringUtils.stringIsEmpty(text)) {
            toastShow("请输入活动名称")
            return false
        }
        if (StringUtils.stringIsEmpty(werks)) {
            toastShow("请选择针对门店")
            return false
        }
        if (StringUtils.stringIsEmpty(startTime)) {
            toastShow("请选择活动开始时间")
            return false
        }
        if (StringUtils.stringIsEmpty(endTime)) {
            toastShow("请选择活动结束时间")
            return false
        }

        dataBean?.title = activityNameEt.text.toString().trim()
        dataBean?.startTime = startTime
        dataBean?.endTime = endTime
        dataBean?.shopId = werks
        dataBean?.shopName = storeName
        return true
    }

    override fun onBackPressed() {
        // Any single filled field triggers the confirmation, so a screen opened with a prefilled
        // bean always asks before leaving.
        val text = activityNameEt.text.toString().trim()
        if (StringUtils.stringIsNotEmpty(text) || StringUtils.stringIsNotEmpty(werks) || StringUtils.stringIsNotEmpty(startTime)
                || StringUtils.stringIsNotEmpty(endTime)) {
            showCancelDialog()
        } else {
            super.onBackPressed()
        }
    }

    private fun enableNextBtn() {
        // The title is not trimmed here, so whitespace alone enables the button while checkParams
        // still rejects it with a toast.
        nextBtn.isEnabled = StringUtils.stringIsNotEmpty(activityNameEt.text.toString()) && StringUtils.stringIsNotEmpty(werks) && StringUtils.stringIsNotEmpty(startTime)
                && StringUtils.stringIsNotEmpty(endTime)
    }

    private fun showBottomDialog() {
        // Reuse the existing dialog when it is hidden
        if (dialog != null && dialog?.isShowing == false) {
            dialog?.show()
            return
        }
        // A reused dialog keeps the date view created the first time, with the times that were
        // committed when it was built.
        dialog = BottomSheetDialog(this)
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.layout_activity_date_dialog, null)
        val cancel = view?.findViewById<TextView>(R.id.cancel)
        val confirm = view?.findViewById<TextView>(R.id.confirm)

        confirm?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Cancel or an outside tap dismisses without this copy, leaving the committed
                // times unchanged while the temp values keep the last pick.
                selectedDate = tempDate
                startTime = tempStartTime
                endTime = tempEndTime
                planTimeEt.text = selectedDate
                dialog?.dismiss()
            }
        })

        cancel?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog?.dismiss()
            }
        })

        val vContent = view?.findViewById<LinearLayout>(R.id.content)
        // The view starts from the committed times and reports each pick back to onValueSelected
        // on this activity.
        val dateView = ActivityDateTimeView(this, ActivityDateTimeView.TYPE_DATE_DATE, startTime, endTime, this)
        vContent?.addView(dateView)

        dialog?.setContentView(view)
        dialog?.show()

        // Confirm, cancel and outside taps all end in dismiss, so the next button is re-evaluated
        // in every case.
        dialog?.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface) {
                enableNextBtn()
            }
        })
    }

    override fun onValueSelected(start: String?, end: String?, unit: String?) {
        LogUtil.log("选择的时间：" + start + " " + end)
        // A pick missing either end is ignored, and the temp values keep their previous values.
        if (StringUtils.stringIsNotEmpty(start) && StringUtils.stringIsNotEmpty(end)) {
            tempStartTime = start
            tempEndTime = end

            val s = start?.replace("-", ".")
            val e = end?.replace("-", ".")
            tempDate = s + " - " + e
        }
    }

    private fun initTopBar() {
        topbar.setNaviTitle("填写活动基本信息")
        topbar.setMyBackground(R.color.titlebar_bg)
        topbar.setLeftBtnImage(R.mipmap.back)
        topbar.setNaviOnClickedListener(object : TopNaviBar.NaviBarClickedListener {
            override fun onClickedLeftBtn() {
                CommonUtils.hideSoftInputFromWindow(this@ActivityBasicInfoActivity)
                onBackPressed()
            }

            override fun onClickedRightBtn() {

            }

        })
    }

    /**
     * A failed reply toasts the message and hands the code to checkLogin, leaving the previous
     * list in place.
     */
    override fun getStoreListCallback(model: StoreListRes) {
        if (model.isSuccess()) {
            // A null data list becomes an empty one, so the loop below and the picker see no
            // stores.
            storeList = model.data ?: ArrayList()
            storeStrList?.clear()
            for (store in storeList!!) {
                var storeStr = ""
                // Uses name1, then short_name, then an empty string, so every store adds exactly
                // one entry and the indices stay aligned with storeList.
                if (StringUtils.stringIsNotEmpty(store.name1)) {
                    storeStr = store.name1!!
                } else if (StringUtils.stringIsNotEmpty(store.short_name)) {
                    storeStr = store.short_name!!
                }
                storeStrList?.add(storeStr)
            }
        } else {
            toastShow(model.msg)
            checkLogin(model.code)
        }
    }

    override fun createPresenter(): ActivityCreatePresenter {
        return ActivityCreatePresenter(this)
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

    private fun showStore(list: List<String>?) {
        // An empty list means no stores were loaded, and no picker is shown.
        if (list != null && list.isEmpty()) {
            return
        }
        val picker = OptionPicker(this, list)
        picker.setCycleDisable(true)
        picker.setLineVisible(true)
        picker.setShadowVisible(true)
        if (StringUtils.stringIsNotEmpty(storeName)) {
            // Reopening the picker starts on the previously chosen store name.
            picker.setSelectedItem(storeName)
        }
        picker.setShadowVisible(false)
        picker.setCancelTextColor(ContextCompat.getColor(this, R.color.red_button))
        picker.setSubmitTextColor(ContextCompat.getColor(this, R.color.red_button))
        picker.setDividerColor(ContextCompat.getColor(this, R.color.color_picker_line))
        picker.setTextColor(ContextCompat.getColor(this, R.color.black_text))

        picker.setOnOptionPickListener(object : OptionPicker.OnOptionPickListener {
            override fun onOptionPicked(index: Int, item: String) {
                // The picked index is read back from storeList, which works because storeStrList
                // was built in the same order. A null werks is stored as empty, which keeps the
                // next button disabled.
                val storeBean = storeList?.get(index)
                storeName = item
                werks = storeBean?.werks?:""
                crowdStoreEt.text = storeName
                enableNextBtn()
            }

        })

        picker.show()
    }

    private fun showCancelDialog() {
        // A new dialog is built on every back attempt. The left button discards the draft by
        // clearing the shared bean and crowdId before finishing, and the right button only closes
        // the dialog.
        cancelDialog = TipDialog(this, false, object : TipDialog.TipDialogButtonListener {
            override fun onLeftBtnClicked() {
                DataStore.get().dataBean = null
                DataStore.get().crowdId = ""
                cancelDialog?.dismiss()
                finish()
            }

            override fun onRightBtnClicked() {
                cancelDialog?.dismiss()
            }

            override fun onCenterBtnClicked() {

            }
        })
        cancelDialog?.show()
        // The buttons, title and message are set after show() on the dialog that is already
        // displayed.
        cancelDialog?.setCenterButtonVisibility(false)
        cancelDialog?.setLeftButtonText("确定")
        cancelDialog?.setRightButtonText("取消")
        cancelDialog?.setLeftButtonVisibility(true)
        cancelDialog?.setRigheButtonVisibility(true)
        cancelDialog?.setCanceledOnTouchOutside(true)
        cancelDialog?.setCancelable(true)
        cancelDialog?.setCloseButtonVisibility(false)
        cancelDialog?.setTitle("提示", DensityUtil.dip2px(this, 10f), DensityUtil.dip2px(this, 10f))
        cancelDialog?.setMsg(resources.getString(R.string.activity_cancel_notice), Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
    }

}
