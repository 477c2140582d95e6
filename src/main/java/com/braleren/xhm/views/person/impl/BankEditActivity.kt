/*
 * Form for adding or editing a bank account entry. An intent flag chooses edit mode, and a
 * serialized BankData in the "data" bundle pre-fills the three fields. Confirming validates the
 * input in checkParams, then calls the presenter's editBank or addBank. The matching callback
 * returns RESULT_OK to the caller and finishes. Pressing back returns RESULT_CANCELED, and a
 * failure with code "4000" clears the stored user and opens login.
 */
package com.braleren.xhm.views.person.impl

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.EditText
import butterknife.ButterKnife
import com.braleren.xhm.R
import com.braleren.xhm.bean.BankRes
import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.PayBankListRes.BankData
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.BankEditPresenter
import com.braleren.xhm.utils.ConstantXhm
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.person.IBankEditView
import com.braleren.xhm.widget.BankCardTextWatcher
import com.braleren.xhm.widget.NoEmojiEditText
import com.braleren.xhm.widget.TopNaviBar
import com.braleren.xhm.widget.TopNaviBar.NaviBarClickedListener
import kotterknife.bindView

class BankEditActivity : MvpActivity<BankEditPresenter?>(), IBankEditView {
    val topbar: TopNaviBar by bindView(R.id.top_bar)

    val userName: NoEmojiEditText by bindView(R.id.user_name)

    val bankNum: EditText by bindView(R.id.bank_num)

    val bankName: NoEmojiEditText by bindView(R.id.bank_name)
    /**
     * Null when the caller sent no "data" bundle; edit mode needs its id to build the request.
     */
    var bankData: BankData? = null
    var isEdit = false
    private var name: String? = null
    private var num: String? = null
    private var bName: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bank_edit)
        unbinder = ButterKnife.bind(this)

        isEdit = intent.getBooleanExtra("isEdit", false)
        val bundle = intent.getBundleExtra("data")
        bankData = bundle?.getSerializable("data") as BankData?

        initUI()
    }

    private fun initUI() {
        initTopBar()

        BankCardTextWatcher.bind(bankNum)

        // Fields are pre-filled only when both the edit flag and the data are present; otherwise
        // the form starts empty.
        if (isEdit && bankData != null) {
            userName.setText(SpannableStringBuilder(bankData!!.account_name))
            bankNum.setText(SpannableStringBuilder(bankData!!.account_number))
            bankName.setText(SpannableStringBuilder(bankData!!.brand_branch))
        }
    }

    private fun initTopBar() {
        topbar.setLeftBtnImage(R.mipmap.back)
        topbar.setNaviTitle("汇款账号管理")
        topbar.setNaviOnClickedListener(object : NaviBarClickedListener {
            override fun onClickedLeftBtn() {
                onBackPressed()
            }

            override fun onClickedRightBtn() {}
        })
    }

    override fun onBackPressed() {
        // Returns the starting intent unchanged along with RESULT_CANCELED.
        setResult(RESULT_CANCELED, intent)
        super.onBackPressed()
    }

    /**
     * Only the confirm view id triggers anything here.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.confirm -> submit()
            else -> {}
        }
    }

    private fun submit() {
        val params = checkParams()
        if (params != null) {
            if (isEdit) {
                mvpPresenter!!.editBank(params)
            } else {
                mvpPresenter!!.addBank(params)
            }
        }
    }

    /**
     * The account name and number are required; the branch name may be empty. Results are also
     * stored in name, num and bName so that addBankCallback can return them. Spaces are stripped
     * from the number, e.g. "6222 0000 1111" is sent as "622200001111".
     */
    private fun checkParams(): Map<String, String>? {
        name = userName.text?.toString()?.trim()
        if (StringUtils.stringIsEmpty(name)) {
            toastShow("请输入付款账户名")
            return null
        }
        num = bankNum.text?.toString()?.trim()
        if (StringUtils.stringIsEmpty(num)) {
            toastShow("请输入付款账号")
            return null
        }
        bName = bankName.text?.toString()?.trim()
        LogUtil.log("user_name = $name")
        LogUtil.log("bank_no = " + num?.replace(" ", ""))
        LogUtil.log("bank_name = $bName")

        val params: MutableMap<String, String> = HashMap()
        // In edit mode a missing id makes this return null with no toast, so submit sends nothing.
        if (isEdit) params["id"] = bankData?.id?.toString() ?: return null
        num = num?.replace(" ", "")
        params["account_name"] = name!!
        params["account_number"] = num!!
        params["brand_branch"] = bName!!
        return params
    }

    override fun addBankCallback(model: BankRes) {
        if (model.isSuccess) {
            toastShow("添加成功")
            // Returns the values the user entered, plus the new id from the response, so the
            // caller can show the entry without reloading.
            val result = Intent().putExtra("account_name", name)
                .putExtra("account_number", num)
                .putExtra("brand_branch", bName)
            result.putExtra("id", model.getData().getId())
            setResult(RESULT_OK, result)
            finish()
        } else {
            toastShow(model.msg)
            // Code "4000" clears the stored user and sends the user to login; other failures only
            // show the message.
            if (StringUtils.stringIsNotEmpty(model.code) && model.code == "4000") {
                ConstantXhm.setUserBeanNull(null)
                toLogin()
            }
        }
    }

    override fun editBankCallback(model: BaseBeanRes<Int>) {
        if (model.isSuccess) {
            toastShow("更新成功")
            // Edit success returns the starting intent, not the new values.
            setResult(RESULT_OK, intent)
            finish()
        } else {
            toastShow(model.msg)
            if (StringUtils.stringIsNotEmpty(model.code)
                && model.code == "4000"
            ) {
                ConstantXhm.setUserBeanNull(null)
                toLogin()
            }
        }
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

    override fun createPresenter(): BankEditPresenter {
        return BankEditPresenter(this)
    }
}
