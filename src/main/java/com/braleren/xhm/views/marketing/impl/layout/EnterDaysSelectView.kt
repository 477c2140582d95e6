/*
 * Collects a range of days from two text fields and reports it to a listener as whole numbers with
 * the unit "天". Each field's watcher removes leading zeros while the user types. After each edit
 * the watcher stores the text in startDay or endDay, turning empty text into "0". notifyOther then
 * compares the two values, sets isValueInvalid and calls the listener. showError and clearError
 * switch the end field's background.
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
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.utils.StringUtils

/**
 * 输入的天数 -- 从第几天到第几天
 */
class EnterDaysSelectView : LabelSelectView {

    /**
     * Holds the start field's text as its watcher last stored it. notifyOther parses it with
     * toLong.
     */
    var startDay : String? = ""
    var endDay : String? = ""
    private var onValueSelectedListener :OnValueSelectedListener ?= null
    private var inflater : LayoutInflater ?= null

    private var endLayout : RelativeLayout ? =null
    private var startLayout : RelativeLayout ? =null
    private var startDayTv : EditText ? =null
    private var endDayTv : EditText ? =null

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    /**
     * Only this constructor inflates the layout and attaches the watchers. A view built with the
     * attrs constructor keeps every view field null, so the safe calls below do nothing for it.
     */
    constructor(context: Context?,startDay: String ? = "",endDay: String ? = "",onValueSelectedListener: OnValueSelectedListener?) : super(context) {
        this.startDay = startDay
        this.endDay = endDay
        this.onValueSelectedListener = onValueSelectedListener
        this.isPeriodView = true
        inflater = LayoutInflater.from(context)
        val view =  inflater?.inflate(R.layout.layout_label_enter_days, this)
        endLayout = view?.findViewById(R.id.endLayout)
        startLayout = view?.findViewById(R.id.startLayout)
        startDayTv = view?.findViewById(R.id.start)
        endDayTv = view?.findViewById(R.id.end)

        // initView sets each field's first text before adding that field's watcher, so the
        // starting values are not reported to the listener.
        initView()
        if(StringUtils.stringIsNotEmpty(startDay) && StringUtils.stringIsNotEmpty(endDay)){

        }
    }

    private fun initView(){
        if (StringUtils.stringIsNotEmpty(startDay)) {
            startDayTv?.setText(startDay)
        }
        startDayTv?.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable) {
                // An emptied field is stored as "0", so the listener still gets a number.
                startDay = if (StringUtils.stringIsEmpty(s.toString())) "0" else s.toString()
                notifyOther()
            }

            override fun beforeTextChanged(s: CharSequence,start: Int,count: Int,after: Int) {}

            override fun onTextChanged(s: CharSequence,start: Int,before: Int,count: Int) {
                LogUtil.log("startDayTv s = $s")
                val str = startDayTv?.text?.toString()?.trim()
                // 去掉开头多余的 0
                if(StringUtils.stringIsNotEmpty(str) && str != null && str.startsWith("0") && str.length>1){
                    val v = str.toInt()
                    startDayTv?.setText("$v")
                    startDayTv?.setSelection("$v".length)
                }
            }
        })

        if (StringUtils.stringIsNotEmpty(endDay)) {
            endDayTv?.setText(endDay)
        }
        endDayTv?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?,start: Int,count: Int,after: Int) {}

            override fun onTextChanged(s: CharSequence?,start: Int,before: Int,count: Int) {
                LogUtil.log("endDayTv s = $s")
                val str = endDayTv?.text?.toString()?.trim()
                // 去掉开头多余的 0
                if(StringUtils.stringIsNotEmpty(str) && str != null && str.startsWith("0") && str.length>1){
                    val v = str.toInt()
                    endDayTv?.setText("$v")
                    endDayTv?.setSelection("$v".length)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                endDay = if (StringUtils.stringIsEmpty(s.toString())) "0" else s.toString()
                // If the start value is still empty, writing "0" into the start field makes the
                // start watcher store it and report both values.
                if(StringUtils.stringIsEmpty(startDay)){
                    startDayTv?.setText("0")
                }else{
                    notifyOther()
                }
            }

        })
    }

    override fun showError() {
        Toast.makeText(context,"输入结束天数不能大于开始天数",Toast.LENGTH_SHORT).apply {
            setGravity(Gravity.CENTER, 0, 0)
            show()
        }
        // Only the end field is marked, and focus moves to it so the user can correct it.
        endLayout?.setBackgroundResource(R.drawable.day_bg_error_sel)
        startDayTv?.clearFocus()
        endDayTv?.requestFocus()

    }

    override fun clearError() {
        endLayout?.setBackgroundResource(R.drawable.day_bg_sel)

    }

    private fun notifyOther(){
        if(StringUtils.stringIsEmpty(startDay)) startDay = "0"
        if(StringUtils.stringIsEmpty(endDay)) endDay = "0"
        // Both values are compared as Long. Start "5" with end "3" gives 5 > 3, so isValueInvalid
        // becomes true. The listener is called either way.
        isValueInvalid = (startDay?.toLong() ?: 0L) > (endDay?.toLong() ?: 0L)
        onValueSelectedListener?.onValueSelected("${startDay?.toLong()}","${endDay?.toLong()}","天")

    }

    /**
     * Setting the fields to "" runs both watchers, so the stored values end as "0" and 0 to 0 is
     * reported.
     */
    override fun clear() {
        startDay = ""
        endDay = ""
        startDayTv?.setText("")
        endDayTv?.setText("")
        clearError()
    }
}
