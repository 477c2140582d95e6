/*
 * Collects a crowd's name, definition and enabled state, merges them with the label selections
 * passed in the launching intent, and hands the resulting map to the presenter for submission.
 * onCreate reads the crowd id and any existing crowd detail from the intent, fills the form, then
 * registers this activity as text watcher on both fields so the confirm button's enabled state
 * follows their contents. Confirm runs validation and then submit, and the presenter reports back
 * through submitCallback. Back and cancel both go through a confirmation dialog instead of closing
 * directly.
 */
package com.braleren.xhm.views.marketing.impl

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.braleren.xhm.R
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.CrowdDetailRes
import com.braleren.xhm.bean.LabelListRes
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.LabelBasicInfoPresenter
import com.braleren.xhm.utils.CommonUtils
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.marketing.ILabelBasicInfoView
import com.braleren.xhm.widget.NoEmojiEditText
import com.braleren.xhm.widget.TipDialog
import com.braleren.xhm.widget.TopNaviBar
import kotterknife.bindView

class LabelBasicInfoActivity : MvpActivity<LabelBasicInfoPresenter>(), ILabelBasicInfoView, View.OnClickListener, TextWatcher {
    val topbar: TopNaviBar by bindView(R.id.topbar)
    val confirm: TextView by bindView(R.id.confirm)
    val cancel: TextView by bindView(R.id.cancel)
    val pre: TextView by bindView(R.id.pre)
    val checkBox: CheckBox by bindView(R.id.status_cb)
    val crowdDefine: NoEmojiEditText by bindView(R.id.crowd_define)
    val crowdName: NoEmojiEditText by bindView(R.id.crowd_name)
    /**
     * An empty value leaves "id" out of the submitted map.
     */
    var crowdId: String? = ""
    /**
     * Existing crowd detail, used only to prefill the form; null when the intent carries none.
     */
    private var dataBean: CrowdDetailRes.DataBean? = null
    private var cancelDialog: TipDialog? = null
    /**
     * Overwritten with the intent's "list" extra on every checkParams call, so the initial empty
     * list is never read.
     */
    private var list: ArrayList<LabelListRes.DataBean.LabelGroupBean>? = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_label_basic_info)
        crowdId = intent.getStringExtra("crowd_id") ?: ""
        dataBean = intent.getSerializableExtra("dataBean") as CrowdDetailRes.DataBean?
        initTopBar()
        initUI()

    }

    private fun initUI() {
        confirm.setOnClickListener(this)
        cancel.setOnClickListener(this)
        pre.setOnClickListener(this)

        // Only a state of exactly "1" checks the box; any other value, including null, leaves it
        // unchecked.
        if (this.dataBean != null) {
            crowdName.setText(dataBean?.name)
            crowdDefine.setText(dataBean?.flag)
            checkBox.isChecked = dataBean?.state == "1"
        }
        // Called explicitly because the watchers are added afterwards and do not see the prefilled
        // text.
        enableBtn()

        crowdDefine.addTextChangedListener(this)
        crowdName.addTextChangedListener(this)
    }

    private fun initTopBar() {
        topbar.setNaviTitle("基础信息")
        topbar.setLineVisibility(true)
        topbar.setMyBackground(R.color.titlebar_bg)
        topbar.setLeftBtnImage(R.mipmap.back)
        topbar.setNaviOnClickedListener(object : TopNaviBar.NaviBarClickedListener {
            override fun onClickedLeftBtn() {
                onBackPressed()
            }

            override fun onClickedRightBtn() {

            }
        })
    }

    /**
     * Confirm is enabled only when both fields are non-empty after trimming, so a name of "  "
     * keeps it disabled.
     */
    private fun enableBtn() {
        confirm.isEnabled = StringUtils.stringIsNotEmpty(crowdDefine.text.toString()
                .trim()) && StringUtils.stringIsNotEmpty(crowdName.text.toString().trim())

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.confirm -> {
                var params = checkParams()
                if (params != null)
                    mvpPresenter.submit(params)
            }
            // Cancel asks for confirmation through onBackPressed, while pre finishes without
            // asking.
            R.id.cancel -> onBackPressed()
            R.id.pre -> finish()
        }
    }

    /**
     * Returns null after a toast at the first failed check, in the order name, definition, label
     * list; otherwise the map holds name, flag, optional id, state "1" or "0", and one entry per
     * selected label keyed by its labelName.
     */
    private fun checkParams(): MutableMap<String, String>? {
        var params: MutableMap<String, String> = HashMap()
        if (StringUtils.stringIsEmpty(crowdName.text.toString().trim())) {
            toastShow("请输入人群名称")
            return null
        } else {
            params["name"] = crowdName.text.toString().trim()
        }
        if (StringUtils.stringIsEmpty(crowdDefine.text.toString().trim())) {
            toastShow("请输入人群定义")
            return null
        }
        params["flag"] = crowdDefine.text.toString().trim()
        if (StringUtils.stringIsNotEmpty(crowdId)) {
            params["id"] = crowdId!!
        }
        params["state"] = if (checkBox.isChecked) {
            "1"
        } else {
            "0"
        }
        //拼接标签
        list = intent.getSerializableExtra("list") as ArrayList<LabelListRes.DataBean.LabelGroupBean>?
        if (list != null && !list!!.isEmpty()) {
            // Outer loop walks label groups, inner loop walks each group's labels; only selected
            // labels contribute.
            list?.let {
                list?.forEach {
                    it.labelList.forEach {
                        if (it.selected) {
                            if (it.values.isEmpty()) {
                                // This label returns only from the innermost forEach lambda, so a
                                // selected label with no values adds no key and the loop moves on.
                                return@forEach
                            }
                            val builder = StringBuilder()
                            // Joins values with commas and no trailing separator, e.g. values a,
                            // b, c give "a,b,c".
                            it.values.forEachIndexed { index, value ->
                                builder.append(value.value)
                                if (index < it.values.size - 1) {
                                    builder.append(",")
                                }
                            }
                            // Labels share the map with the fixed keys, so a labelName equal to an
                            // earlier key replaces that entry.
                            params[it.labelName] = builder.toString()
                        }
                    }
                }
            }
        } else {
            toastShow("请选择标签")
            return null
        }
        return params
    }

    /**
     * On failure the server message is shown and the code is passed to checkLogin.
     */
    override fun submitCallback(model: BaseBeanRes<List<String>>) {
        if (model.isSuccess) {
            toastShow("提交成功")
            toHomePage("label_edit")
        } else {
            toastShow(model.msg)
            checkLogin(model.code)
        }
    }

    /**
     * Does not call super, so back never closes the activity by itself; leaving happens through
     * the dialog's left button.
     */
    override fun onBackPressed() {
        CommonUtils.hideSoftInputFromWindow(this)
        showCancelDialog()
    }

    private fun showCancelDialog() {
        // A new dialog is built on each call; left dismisses and goes to the home page with
        // "label_edit", right only dismisses.
        cancelDialog = TipDialog(this,
                false, object : TipDialog.TipDialogButtonListener {
            override fun onLeftBtnClicked() {
                cancelDialog?.dismiss()
                this@LabelBasicInfoActivity.toHomePage("label_edit")
            }

            override fun onRightBtnClicked() {
                cancelDialog?.dismiss()
            }

            override fun onCenterBtnClicked() {}
        })
        cancelDialog?.show()
        // Buttons, texts and cancel behaviour are set after show().
        cancelDialog?.setCenterButtonVisibility(false)
        cancelDialog?.setLeftButtonText("确定")
        cancelDialog?.setRightButtonText("取消")
        cancelDialog?.setLeftButtonVisibility(true)
        cancelDialog?.setRigheButtonVisibility(true)
        cancelDialog?.setCanceledOnTouchOutside(true)
        cancelDialog?.setCancelable(true)
        cancelDialog?.setCloseButtonVisibility(false)
        cancelDialog?.setMyTitle("提示")
        cancelDialog?.setMsg(resources
                .getString(R.string.label_cancel_notice))
    }

    override fun getDataFail(msg: String?) {
        toastShow(msg)
    }

    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        dismissProgress()
    }

    override fun createPresenter(): LabelBasicInfoPresenter {
        return LabelBasicInfoPresenter(this)

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Shared by both text fields, so an edit in either one re-evaluates the confirm button.
     */
    override fun afterTextChanged(s: Editable?) {
        enableBtn()
    }
}
