/*
 * Lets the user type a start amount and an end amount into two text fields and keeps startAmount
 * and endAmount in step with them. A text watcher on each field copies the trimmed text into its
 * property and treats zero or negative numbers as empty, then calls notifyOther. notifyOther fills
 * empty values with "0", sets isValueInvalid when the start exceeds the end, and reports both
 * values to the listener. showError and clearError switch the end field's background for the
 * invalid state, and clear empties both fields.
 */
package com.braleren.xhm.views.marketing.impl.layout

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.Toast
import com.braleren.xhm.R
import com.braleren.xhm.interfaces.OnValueSelectedListener
import com.braleren.xhm.utils.StringUtils

class AmountSelectView : LabelSelectView {
    private var onValueSelectedListener: OnValueSelectedListener? = null
    /**
     * Holds the start amount as text; after any edit it is a positive whole number or "0", because
     * notifyOther replaces an empty value with "0".
     */
    var startAmount: String = ""
    var endAmount: String = ""
    private var inflater: LayoutInflater? = null
    private var startDayTv: EditText? = null
    private var endDayTv: EditText? = null
    private var endLayout: RelativeLayout? = null
    private var startLayout: RelativeLayout? = null

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, startAmount: String = "", endAmount: String = "") : super(
        context
    ) {
        this.startAmount = startAmount
        this.endAmount = endAmount
        isPeriodView = true
        inflater = LayoutInflater.from(context)
        val view = inflater?.inflate(R.layout.layout_label_amount, this)
        startDayTv = view?.findViewById(R.id.start)
        endDayTv = view?.findViewById(R.id.end)
        endLayout = view?.findViewById(R.id.endLayout)
        startLayout = view?.findViewById(R.id.startLayout)
        initView()
    }

    fun getOnValueSelectedListener(): OnValueSelectedListener? {
        return onValueSelectedListener
    }

    fun setOnValueSelectedListener(onValueSelectedListener: OnValueSelectedListener?) {
        this.onValueSelectedListener = onValueSelectedListener
    }

    private fun initView() {
        // The text is filled in before the watcher is attached, so the initial values do not reach
        // the listener.
        if (StringUtils.stringIsNotEmpty(startAmount) && startDayTv != null) {
            startDayTv!!.setText(startAmount)
        }
        if (startDayTv != null) {
            startDayTv!!.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(editable: Editable) {
                    // The trimmed text must parse as a Long. Values of 0 or less are cleared, so
                    // typing "0" leaves startAmount empty until notifyOther turns it back into
                    // "0".
                    startAmount = startDayTv?.text.toString().trim()
                    if (StringUtils.stringIsNotEmpty(startAmount) && startAmount.toLong() <= 0) {
                        startAmount = ""
                    }
                    notifyOther()
                }
            })
        }
        if (StringUtils.stringIsNotEmpty(endAmount) && endDayTv != null) {
            endDayTv!!.setText(endAmount)
        }
        if (endDayTv != null) {
            endDayTv!!.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(editable: Editable) {
                    // The end amount follows the same rule: a value of 0 or less is cleared before
                    // notifying.
                    endAmount = endDayTv?.text.toString().trim()
                    if (StringUtils.stringIsNotEmpty(endAmount) && endAmount.toLong() <= 0) {
                        endAmount = ""
                    }
                    notifyOther()
                }
            })
        }
    }

    // Keeps at most two decimals, prefixes a lone "." with "0" and drops leading zeros
    private fun processText(text: CharSequence, editText: EditText?) {
        var s = text
        if (s.toString().contains(".")) {
            // Example: "1.2345" has its dot at index 1 and length 6, so 6 - 1 - 1 = 4 digits
            // follow. That is more than 2, so the text is cut before index 4, giving "1.23".
            if (s.length - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0, s.toString().indexOf(".") + 3)
                editText?.setText(s)
                editText?.setSelection(s.length)
            }
        }
        // substring(0) keeps the whole trimmed text, so this matches only when the text is exactly
        // ".".
        var charA = s.toString().trim().substring(0)
        if (charA == ".") {
            s = "0$s"
            editText?.setText(s)
            editText?.setSelection(2)
        }
        // A leading 0 followed by anything but a dot is cut back to the single "0", so "05"
        // becomes "0", while "0.5" is left alone.
        if (s.toString().startsWith("0")) {
            if (s.toString().trim().length > 1) {
                charA = s.toString().substring(1, 2)
                if (charA != ".") {
                    editText?.setText(s.subSequence(0, 1))
                    editText?.setSelection(1)
                    return
                }
            }
        }
    }

    /**
     * Shows a short centered toast and gives the end field's container the error background. It
     * then moves focus from the start field to the end field.
     */
    override fun showError() {
        val toast =
            Toast.makeText(context, "输入结束金额不能小于开始金额", Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
        endLayout?.setBackgroundResource(R.drawable.day_bg_error_sel)
        startDayTv?.clearFocus()
        endDayTv?.requestFocus()
    }

    override fun clearError() {
        endLayout?.setBackgroundResource(R.drawable.day_bg_sel)
    }

    /**
     * Example: start "500" with end "" gives end "0". Since 500 > 0, isValueInvalid becomes true
     * before the listener receives "500" and "0".
     */
    private fun notifyOther() {
        if (StringUtils.stringIsEmpty(startAmount)) {
            startAmount = "0"
        }
        if (StringUtils.stringIsEmpty(endAmount)) {
            endAmount = "0"
        }
        isValueInvalid = startAmount.toLong() > endAmount.toLong()
        if (onValueSelectedListener != null) {
            onValueSelectedListener!!.onValueSelected(startAmount, endAmount, null)
        }
    }

    /**
     * Setting each existing field to "" fires its watcher, which calls notifyOther. Afterwards
     * both amounts therefore hold "0" and the listener has been called once per field.
     */
    override fun clear() {
        startAmount = ""
        endAmount = ""
        startDayTv?.setText("")
        endDayTv?.setText("")
    }
}
