/*
 * Edits the SMS text and send schedule of a marketing activity kept in DataStore, then submits it
 * as a draft or final version through SmsContentSetPresenter, or sends a test message to one
 * phone. initData copies dataBean into local fields and the editor, and onClick routes each button
 * to submit, sendTestSms, the send-mode radios or the time picker sheet. The presenter answers
 * through submitActivityCallback and sendTestSmsCallback. A 1003 reply adds phrases to
 * specialPhraseList, which getColoredText highlights and which then blocks later submits.
 * onBackPressed writes the edits back into dataBean so they are there when the page is opened
 * again.
 */
package com.braleren.xhm.views.marketing.impl

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.BottomSheetDialog
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.braleren.xhm.R
import com.braleren.xhm.bean.ActivityDetailRes
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.interfaces.OnValueSelectedListener
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.SmsContentSetPresenter
import com.braleren.xhm.utils.DensityUtil
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.utils.SmsTimeCount
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.marketing.ISmsContentSetView
import com.braleren.xhm.views.marketing.impl.layout.ActivityDateTimeView
import com.braleren.xhm.widget.RTextView
import com.braleren.xhm.widget.TipDialog

import kotterknife.bindView

class SetSmsContentActivity : MvpActivity<SmsContentSetPresenter>(), ISmsContentSetView, View.OnClickListener, OnValueSelectedListener {
    /**
     * Called by the ActivityDateTimeView in the bottom sheet. It only stores a candidate in
     * tempDate, joined as start + space + end, and both parts must be non-empty or the previous
     * tempDate is kept. The sheet's confirm button copies tempDate into sendTime.
     */
    override fun onValueSelected(start: String?, end: String?, unit: String?) {
        LogUtil.log("选择的时间：" + start + " " + end)
        if (StringUtils.stringIsNotEmpty(start) && StringUtils.stringIsNotEmpty(end)) {
            tempDate = start + " " + end
        }
    }

    override fun createPresenter(): SmsContentSetPresenter {
        return SmsContentSetPresenter(this)
    }

    val tvNavLeft: TextView by bindView(R.id.tvNavLeft)
    val tvNavTitle: TextView by bindView(R.id.tvNavTitle)
    val textCountTv: TextView by bindView(R.id.text_count)
    val preBtn: TextView by bindView(R.id.btn_pre)
    val saveBtn: TextView by bindView(R.id.btn_save)
    val submitBtn: TextView by bindView(R.id.btn_submit)
    val testSendBtn: TextView by bindView(R.id.test_send_btn)
    val msgContentEt: EditText by bindView(R.id.msg_content)
    val phoneEt: EditText by bindView(R.id.phone_et)
    val timeEt: TextView by bindView(R.id.time)
    val notice: TextView by bindView(R.id.notice)
    val sendImmediatelyBtn: RTextView by bindView(R.id.send_immediately)
    val timeToSendBtn: RTextView by bindView(R.id.time_to_send)
    /**
     * HTML text rendered into the notice view with Html.fromHtml in initUI.
     */
    private var sms_notice = "1.受政策法规限制，示例平台对部分敏感词进行了过滤，为确保短信群发成功，<strong><font color=\"#1e1e1e\">请先进行测试发送</font></strong>。若未能收到测试短信，则短信内容可能含有敏感词汇，请修改后重新测试发送。<br/><br/>2.高峰时期测试短信接收会有延迟，请耐心等待。<br/><br/>3.每个账号每天发送测试短信上限为5条，单个手机每天接收测试短信上限为3条。"
    /**
     * Re-entry guard for the text watcher. At 0, the next change is treated as a user edit and
     * recoloured. At 1, the change is taken to come from the watcher's own setText or a callback's
     * setText, and only the guard is reset.
     */
    var index = 0
    /**
     * true means send immediately and false means scheduled; selectImmediately and
     * selectTimeToSend keep it in step with the radio icons.
     */
    private var isSendNow = false
    private var timeCount: SmsTimeCount? = null
    private var dataBean: ActivityDetailRes.DataBean? = null
    private var msg = ""
    private var sendTime: String? = ""
    /**
     * Picker value not yet confirmed; it reaches sendTime only through the sheet's confirm button.
     */
    private var tempDate: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_sms_content)
        // initUI runs first so the text watcher is already attached when initData calls setText,
        // which also refreshes the counter.
        initUI()
        initData()
    }

    private fun initData() {
        // If dataBean is null, the fields stay empty and isSendNow stays false, so the scheduled
        // mode is shown with an empty time.
        this.dataBean = DataStore.get().dataBean
        dataBean?.let {
            msg = it.smsContent ?: ""
            msgContentEt.setText(msg)
            textCountTv.text = msg.length.toString()
            // Only sendNow == 1 means immediate; any other value selects scheduled sending.
            isSendNow = if (it.sendNow == 1) true else false
            // checkSubmitParams sends this id only when it is non-empty and not 0.
            id = it.id.toString()
            name = it.title ?: ""
            crowdId = DataStore.get().crowdId
            startTime = it.startTime ?: ""
            endTime = it.endTime ?: ""
            shopId = it.shopId ?: ""
            sendTime = it.sendTime
        }
        if (isSendNow) {
            selectImmediately()
        } else {
            // sendTime can be null here, which leaves the time view empty.
            timeEt.text = sendTime
            selectTimeToSend()
        }
        textCountTv.text = msg.length.toString()
    }

    private fun initUI() {
        tvNavLeft.setOnClickListener(this)
        testSendBtn.setOnClickListener(this)
        sendImmediatelyBtn.setOnClickListener(this)
        timeToSendBtn.setOnClickListener(this)
        preBtn.setOnClickListener(this)
        saveBtn.setOnClickListener(this)
        submitBtn.setOnClickListener(this)
        timeEt.setOnClickListener(this)
        notice.text = Html.fromHtml(sms_notice)
        msgContentEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                var selection = 0
                val msg = editable.toString()
                // With no known phrases there is nothing to colour, so only the cursor and the
                // counter are handled.
                if (specialPhraseList.isNotEmpty()) {
                    // Re-colour sensitive phrases once; the resulting setText triggers this again and resets the flag
                    if (index == 0) {
                        // The cursor is saved before setText replaces the content. The nested
                        // afterTextChanged that setText fires sees index 1, resets it to 0 and
                        // does not recolour again. The outer call then restores the saved cursor.
                        selection = msgContentEt.selectionStart
                        index++
                        msgContentEt.setText(getColoredText(msg, specialPhraseList))
                    } else {
                        index = 0
                        selection = msgContentEt.selectionStart
                    }
                }else{
                    selection = msgContentEt.selectionStart
                }
                textCountTv.text = msg.length.toString()
                // The offset is clamped to the current length so a saved cursor past the end of
                // the rebuilt text cannot be passed to setSelection.
                msgContentEt.setSelection(minOf(selection, msgContentEt.text.length))
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        msgContentEt.setOnEditorActionListener { _, actionId, event ->
            if (actionId != EditorInfo.IME_ACTION_SEND) {
                event?.keyCode
            }
            false
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_pre -> {
                onBackPressed()
            }
            R.id.btn_save -> {
                // 1 saves a draft and 0 submits; the value goes unchanged into the isDraft field.
                submit(1)
            }
            R.id.btn_submit -> {
                submit(0)
            }
            R.id.test_send_btn -> {
                sendTestSms()
            }
            R.id.send_immediately -> {
                // Each radio only acts when it switches modes, so clicking the active one does
                // nothing.
                if (!isSendNow) {
                    selectImmediately()

                }
            }
            R.id.time_to_send -> {
                if (isSendNow) {
                    selectTimeToSend()

                }
            }
            R.id.tvNavLeft -> //返回
                onBackPressed()
            R.id.time -> {
                showBottomDialog()
            }
        }
    }

    private fun selectTimeToSend() {
        sendImmediatelyBtn.setIconNormal(resources.getDrawable(R.mipmap.radio_del))
        timeToSendBtn.setIconNormal(resources.getDrawable(R.mipmap.radio_select))
        timeEt.visibility = View.VISIBLE
        isSendNow = false
    }

    private fun selectImmediately() {
        sendImmediatelyBtn.setIconNormal(resources.getDrawable(R.mipmap.radio_select))
        timeToSendBtn.setIconNormal(resources.getDrawable(R.mipmap.radio_del))
        timeEt.visibility = View.INVISIBLE
        isSendNow = true
    }

    private var id = ""
    private var name = ""
    private var crowdId = ""
    private var startTime = ""
    private var endTime = ""
    private var shopId = ""

    /**
     * Nothing is sent when validation fails, because checkSubmitParams has already shown the
     * reason.
     */
    private fun submit(isDraft: Int) {
        val commonMap = checkSubmitParams(isDraft)
        commonMap?.let {
            mvpPresenter.submitActivity(it)
        }
    }

    /**
     * Checks run in a fixed order: empty content, a known sensitive phrase, then a missing time in
     * scheduled mode. The first failure shows a toast and returns null. Otherwise the map holds
     * content, isNow, sendTime (scheduled only), crowdId, the date range, name, shopId, id when
     * set, and isDraft.
     */
    private fun checkSubmitParams(isDraft: Int): Map<String, String>? {
        val submitMap = HashMap<String, String>()
        if (StringUtils.stringIsEmpty(msgContentEt.text.toString().trim())) {
            toastShow("请输入短信内容")
            return null
        }
        if (containSpecialPhrase(msgContentEt.text.toString().trim())) {
            toastShow("短信内容包含敏感词汇")
            return null
        }
        submitMap["content"] = msgContentEt.text.toString().trim()
        if (!isSendNow && StringUtils.stringIsEmpty(sendTime)) {
            toastShow("请选择发送时间")
            return null
        }
        submitMap["isNow"] = if (isSendNow) "1" else "0"
        if (!isSendNow) {
            submitMap["sendTime"] = sendTime!!
        }
        submitMap["crowdId"] = crowdId
        // Dates are widened to whole days, so startTime "A" and endTime "B" are sent as "A
        // 00:00:00" and "B 23:59:59".
        submitMap["startTime"] = "$startTime 00:00:00"
        submitMap["endTime"] = "$endTime 23:59:59"
        submitMap["name"] = name
        submitMap["shopId"] = shopId
        if (StringUtils.stringIsNotEmpty(id)) {
            // An id of 0 is treated as a new activity, so no id key is sent.
            if (id.toInt() != 0) {
                submitMap["id"] = id
            }
        }
        submitMap["isDraft"] = isDraft.toString()
        return submitMap
    }

    /**
     * Filled only by addAll on 1003 replies in the two callbacks; nothing in this class removes
     * entries.
     */
    private var specialPhraseList = ArrayList<String>()
    /**
     * Plain, case-sensitive substring test; the first phrase found ends the scan.
     */
    private fun containSpecialPhrase(string: String): Boolean {
        for (i in specialPhraseList) {
            // Each phrase is matched as literal text.
            if (string.contains(i)) {
                return true
            }
        }
        return false
    }

    /**
     * Both back buttons end here. The time is written back only in scheduled mode, so switching to
     * immediate keeps any previously stored sendTime in dataBean.
     */
    override fun onBackPressed() {
        dataBean?.let{
            it.smsContent = msgContentEt.text.toString().trim()
            it.sendNow = if (isSendNow) 1 else 0
            if(!isSendNow)it.sendTime = sendTime
            DataStore.get().dataBean = it
        }
        super.onBackPressed()

    }

    private var noticeDialog: TipDialog? = null

    /**
     * For 1003 only a centre button is shown. For 1002 the left button opens the top-up page and
     * the right one cancels. Any other code keeps the dialog's default buttons. res is a mipmap id
     * looked up by the name "status_" + code, and a value of 0 or less hides the icon.
     */
    private fun showNoticeDialog(code: String, msg: CharSequence, res: Int) {
        noticeDialog = TipDialog(this, false, object : TipDialog.TipDialogButtonListener {
            override fun onLeftBtnClicked() {
                if (code == "1002") {
                    toCharge()
                }
                noticeDialog?.dismiss()
            }

            override fun onRightBtnClicked() {
                noticeDialog?.dismiss()
            }

            override fun onCenterBtnClicked() {
                noticeDialog?.dismiss()
            }
        })
        noticeDialog?.let {
            // Buttons, icon, title and message are set after show().
            it.show()
            if(code == "1003"){
                it.setLeftButtonVisibility(false)
                it.setRigheButtonVisibility(false)
                it.setCenterButtonVisibility(true)
                it.setCenterButtonText("确定")
            }else if(code == "1002"){
                it.setLeftButtonVisibility(true)
                it.setRigheButtonVisibility(true)
                it.setCenterButtonVisibility(false)
                it.setLeftButtonText("前往充值")
                it.setRightButtonText("取消")
            }
            if (res > 0) {
                it.showStatusIcon(res)
            } else {
                it.hideStatusIcon()
            }
            it.setCancelable(true)
            it.setCanceledOnTouchOutside(false)
            it.setCloseButtonVisibility(false)
            it.setTitle("提示",
                    DensityUtil.dip2px(this, 10f),
                    DensityUtil.dip2px(this, 10f)
            )
            it.setMsg(msg, Gravity.CENTER)
        }
    }

    private fun toCharge() {
        // Opens the SMS purchase page with request code 3000.
        startActivityForResult(Intent(this, SmsBuyActivity::class.java), 3000)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }


    private fun sendTestSms() {
        val sendTestMap = checkSmsParams()
        sendTestMap?.let {
            mvpPresenter.sendTestSms(it)
        }
    }

    /**
     * The phone must be non-empty and exactly 11 characters long, and the content must be
     * non-empty. The first failure either marks the phone field with an error and focuses it, or
     * shows a toast for empty content, then returns null. The map sends the keys phone and txt.
     */
    private fun checkSmsParams(): Map<String, String>? {
        val createMap = HashMap<String, String>()
        if (StringUtils.stringIsEmpty(phoneEt.text.toString().trim())) {
            phoneEt.error = "请输入手机号"
            phoneEt.requestFocus()
            return null
        }
        // Length is measured before trimming, so a 10-digit number with one leading space passes
        // this check and is then sent as 10 digits.
        if (phoneEt.text.toString().length != 11) {
            phoneEt.error = "请输入正确的手机号"
            phoneEt.requestFocus()
            return null
        }
        createMap["phone"] = phoneEt.text.toString().trim()

        if (StringUtils.stringIsEmpty(msgContentEt.text.toString().trim())) {
            toastShow("请输入短信内容")
            return null
        }
        createMap["txt"] = msgContentEt.text.toString().trim()
        return createMap
    }

    /**
     * On success the shared dataBean and crowdId are cleared so the next edit starts empty, then
     * the home page is opened and this page finishes.
     */
    override fun submitActivityCallback(model: BaseBeanRes<List<String>>) {
        if (model.isSuccess) {
            toastShow("提交成功")
            DataStore.get().dataBean = null
            DataStore.get().crowdId = ""
            toActivityListPage()
        } else {
            if (model.code == "1003" || model.code == "1002") {
                // The defaults of "0" are shown unless data has exactly two entries. The first
                // entry is read as the estimated message count and the second as the remaining
                // balance.
                var smsCount = "0"
                var availableCount = "0"
                val data = model.data
                val msgs :CharSequence= if(model.code == "1003"){
                    specialPhraseList.addAll(data)
                    // Setting index to 1 makes the watcher treat the following setText as its own,
                    // so the text is coloured only once here.
                    index = 1
                    msgContentEt.setText(getColoredText(msgContentEt.text.toString().trim(), specialPhraseList))
                    Html.fromHtml("您的短信内容包含运营商所禁止的敏感词，已<font color =\'#ff5035\'>标红</font>显示，请修改后提交！")
                }else if(model.code == "1002"){
                    if (data != null && data.size == 2) {
                        smsCount = data[0]
                        availableCount = data[1]
                    }
                    Html.fromHtml("预计发送短信条数共 <font color =\'#ff5035\'>$smsCount</font> 条<br/>您的剩余可用短信 <font color =\'#323232\'>$availableCount</font> 条<br/>数量不足，请充值后提交!")
                }else{
                    model.msg
                }
                showNoticeDialog(model.code, msgs, StringUtils.getResource(this, "status_" + model.code, "mipmap"))
            } else {
                toastShow(model.msg)
                // For any other failure code, the server message is shown and the code is passed
                // to checkLogin.
                checkLogin(model.code)
            }
        }
    }

    private fun toActivityListPage() {
        toHomePage("sms_edit")
        finish()
    }

    /**
     * Each successful test send starts a new 60-second countdown on the test button; onDestroy
     * cancels the last one.
     */
    override fun sendTestSmsCallback(model: BaseBeanRes<List<String>>) {
        if (model.isSuccess) {
            try {
                timeCount = SmsTimeCount(this, 60 * 1000L, 1, testSendBtn, "发送")
                timeCount?.start()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            toastShow("发送成功")
        } else {
            // Same handling as submitActivityCallback, except that a 1002 reply only shows the
            // server's message.
            if (model.code == "1003" || model.code == "1002") {
                val data = model.data
                val msgs :CharSequence= if(model.code == "1003"){
                    specialPhraseList.addAll(data)
                    index = 1
                    msgContentEt.setText(getColoredText(msgContentEt.text.toString().trim(), specialPhraseList))
                    Html.fromHtml("您的短信内容包含运营商所禁止的敏感词，已<font color =\'#ff5035\'>标红</font>显示，请修改后提交！")
                }else{
                    model.msg
                }
                showNoticeDialog(model.code, msgs, StringUtils.getResource(this, "status_" + model.code, "mipmap"))
            } else {
                toastShow(model.msg)
                checkLogin(model.code)
            }
        }
    }

    private var dialog: BottomSheetDialog? = null
    /**
     * A dialog that exists but is hidden is shown again with its picker state kept. Otherwise a
     * new sheet is inflated and wired up.
     */
    private fun showBottomDialog() {

        if (dialog != null && !dialog!!.isShowing) {
            dialog!!.show()
            return
        }
        dialog = BottomSheetDialog(this)
        val contentView = LayoutInflater.from(this).inflate(R.layout.layout_activity_date_dialog, null)
        val cancelView: TextView? = contentView?.findViewById<TextView>(R.id.cancel)
        val confirmView: TextView? = contentView?.findViewById<TextView>(R.id.confirm)
        confirmView?.setOnClickListener {
            // If the picker never reported a value, tempDate is "" and sendTime becomes empty,
            // which checkSubmitParams rejects in scheduled mode.
            sendTime = tempDate
            timeEt.text = sendTime
            dialog?.dismiss()
        }
        cancelView?.setOnClickListener { dialog?.dismiss() }
        val contentContainer: LinearLayout? = contentView?.findViewById(R.id.content)
        // The picker is seeded from dataBean.sendTime, split at spaces into a date and a time. For
        // "D T" this gives "D" and "T"; without a space the time is null. The seed is the stored
        // value, not the current sendTime.
        val startDate = dataBean?.sendTime?.split(" ")?.get(0)
        val startTime = dataBean?.sendTime?.split(" ")?.getOrNull(1)

        // Passing this as the listener routes the picker's selections to onValueSelected.
        val view = ActivityDateTimeView(this, ActivityDateTimeView.TYPE_DATE_TIME, startDate, startTime, this)
        contentContainer?.removeAllViews()
        contentContainer?.addView(view)
        dialog?.setContentView(contentView)
        dialog?.show()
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

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so it no longer updates the button after the page is gone.
        if (timeCount != null) {
            timeCount!!.cancel()
            timeCount = null
        }
    }

    /**
     * The message and each phrase are HTML-escaped so typed markup shows literally and phrases
     * match the escaped text. Every occurrence is wrapped in a red font tag, and newlines become
     * <br/> because fromHtml would otherwise drop them. For example, "a<b" with phrase "b" becomes
     * "a&lt;<font …>b</font>".
     */
    fun getColoredText(msg:String, phrases: List<String>): Spanned {
        val size = phrases.size
        var msgs = TextUtils.htmlEncode(msg)
        for (i in 0 until size) {
            val phrase = TextUtils.htmlEncode(phrases[i])
            if (phrase.length <= msgs.length && msgs.contains(phrase)) {
                msgs = msgs.replace(phrase, "<font color =\'#ff5035\'>$phrase</font>")
            }
        }
        return Html.fromHtml(msgs.replace("\n", "<br/>"))

    }
}
