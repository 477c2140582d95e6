/*
 * Shows a date-range picker made of two toggle labels, one for the start date and one for the end
 * date, above a DatePicker that is rebuilt on every change. The constructor pads the incoming
 * dates to yyyy-MM-dd and fixes the range from 1995-01-01 to today. When both dates are given, it
 * checks the start label and builds the picker at once. A label click updates the two status
 * fields and dateType, then changeDateSelectView loads that side's stored date, builds a fresh
 * picker and reports through onDatePicked, which keeps end not before start and notifies
 * onValueSelectedListener.
 */
package com.braleren.xhm.views.marketing.impl.layout

import android.content.Context
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import com.braleren.xhm.R
import com.braleren.xhm.interfaces.OnValueSelectedListener
import com.braleren.xhm.utils.DateTimeUtils
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.widget.picker.DatePicker

class EnterDateSelectView : LabelSelectView, View.OnClickListener {

    private var datePicker: DatePicker? = null
    /**
     * Upper bound of the picker range, parsed once from the current date in initDate and never
     * changed afterwards.
     */
    private var endD: Int = 0
    private var endM: Int = 0
    private var endY: Int = 0
    private var radio: RadioGroup? = null
    private val START_DATE = 1
    private val END_DATE = 2
    /**
     * Label states: BTN_NORMAL means untouched since construction or clear, BTN_CHECKED marks the
     * side being edited, and BTN_UNCHECKED marks the other side once it has been touched.
     */
    private val BTN_NORMAL = 1
    private val BTN_CHECKED = 2
    private val BTN_UNCHECKED = 3
    private var startRadioStatus = BTN_NORMAL
    private var endRadioStatus = BTN_NORMAL
    private val START = "1995-01-01"
    var selectedStartDate: String? = ""
    var selectedEndDate: String? = ""
    /**
     * Selects which stored date onDatePicked writes and which one getSelectedDate loads into the
     * picker.
     */
    private var dateType = START_DATE
    /**
     * Lower bound of the picker range; getSelectedDate resets it to START for the start side and
     * moves it to the chosen start date for the end side.
     */
    var startY = 1995
    var startM = 1
    var startD = 1
    /**
     * Day shown in the picker as three ints; getSelectedDate loads it from the stored string and
     * the pick listener overwrites it.
     */
    var selectedY = 1995
    var selectedM = 1
    var selectedD = 1
    var onValueSelectedListener: OnValueSelectedListener? = null
    var isInit = false
    private var inflater: LayoutInflater? = null
    private var layout: LinearLayout? = null
    private var line: View? = null
    private var startRadio: TextView? = null
    private var endRadio: TextView? = null

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Both dates are padded before anything else so that later splits and comparisons see one
     * format; if either date is empty, both labels start greyed and no picker is built until a
     * label is clicked.
     */
    constructor(context: Context?, selectedStartDate: String? = "", selectedEndDate: String? = "", onValueSelectedListener: OnValueSelectedListener?) : super(context) {
        isPickerView = true
        this.selectedStartDate = addZero(selectedStartDate)
        this.selectedEndDate = addZero(selectedEndDate)
        this.onValueSelectedListener = onValueSelectedListener
        initDate()
        inflater = LayoutInflater.from(context)
        val inflate = inflater?.inflate(R.layout.layout_label_enter_date, this as ViewGroup)
        layout = inflate?.findViewById(R.id.layout)
        line = inflate?.findViewById(R.id.line)
        startRadio = inflate?.findViewById(R.id.radio_start)
        endRadio = inflate?.findViewById(R.id.radio_end)
        startRadio?.setOnClickListener(this)
        endRadio?.setOnClickListener(this)
        radio?.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                when (checkedId) {
                    R.id.radio_start -> dateType = START_DATE
                    R.id.radio_end -> dateType = END_DATE
                }
                changeDateSelectView()
            }
        })
        // The end label starts as BTN_UNCHECKED rather than BTN_NORMAL, so onDatePicked shows the
        // end date in its label from the first report.
        if (StringUtils.stringIsNotEmpty(selectedStartDate) && StringUtils.stringIsNotEmpty(selectedEndDate)) {
            startRadio?.setTextColor(Color.parseColor("#fb7159"))
            startRadio?.setBackgroundResource(R.drawable.label_date_bg_sel)
            startRadioStatus = BTN_CHECKED
            endRadio?.setTextColor(Color.parseColor("#1e1e1e"))
            endRadio?.setBackgroundResource(R.drawable.label_date_bg_del)
            endRadioStatus = BTN_UNCHECKED
            line?.setBackgroundColor(Color.parseColor("#fb7159"))
            changeDateSelectView()
        } else {
            startRadio?.setTextColor(Color.parseColor("#FFEDED"))
            startRadio?.setBackgroundResource(R.drawable.label_date_bg_del)
            endRadio?.setTextColor(Color.parseColor("#FFEDED"))
            endRadio?.setBackgroundResource(R.drawable.label_date_bg_del)
            line?.setBackgroundColor(Color.parseColor("#e6e6e6"))
        }
    }

    /**
     * Pads year, month and day to two digits, so "2020-3-5" becomes "2020-03-05". Null, empty and
     * dash-free strings are returned unchanged, while a dashed string with fewer than three parts
     * or a non-numeric part throws.
     */
    private fun addZero(date: String?): String? {
        return if (StringUtils.stringIsNotEmpty(date) && date!=null) {
            if (date.contains("-")) {
                val split = date.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val y = split[0].toInt()
                val m = split[1].toInt()
                val d = split[2].toInt()
                trans(y) + "-" + trans(m) + "-" + trans(d)
            }else{
                date
            }
        } else {
            date
        }
    }

    /**
     * Clicking an already checked label keeps it checked, and the other label is only greyed if it
     * was touched before, so a first click leaves the other side in BTN_NORMAL. The picker is
     * rebuilt after every click, repeated ones included.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.radio_start -> {
                if (startRadioStatus == BTN_NORMAL || startRadioStatus == BTN_UNCHECKED) {
                    startRadioStatus = BTN_CHECKED
                    changeBtnStatus(startRadio, Color.parseColor("#fb7159"), R.drawable.label_date_bg_sel)
                    dateType = START_DATE
                }
                if (endRadioStatus != BTN_NORMAL) {
                    changeBtnStatus(endRadio, Color.parseColor("#1e1e1e"), R.drawable.label_date_bg_del)
                    endRadioStatus = BTN_UNCHECKED
                }
            }
            R.id.radio_end -> {
                if (endRadioStatus == BTN_NORMAL || endRadioStatus == BTN_UNCHECKED) {
                    endRadioStatus = BTN_CHECKED
                    changeBtnStatus(endRadio, Color.parseColor("#fb7159"), R.drawable.label_date_bg_sel)
                    dateType = END_DATE
                }
                if (startRadioStatus != BTN_NORMAL) {
                    changeBtnStatus(startRadio, Color.parseColor("#1e1e1e"), R.drawable.label_date_bg_del)
                    startRadioStatus = BTN_UNCHECKED
                }
            }
        }
        changeDateSelectView()
    }

    private fun changeBtnStatus(view: TextView?, color: Int, res: Int) {
        view?.setTextColor(color)
        view?.setBackgroundResource(res)
    }

    /**
     * Range runs from START to the date DateTimeUtils reports for now, formatted yyyy-MM-dd.
     */
    private fun initDate() {
        initPickerStartDate(START)
        val currentDate = DateTimeUtils.getCurrentDate("yyyy-MM-dd")
        initPickerEndDate(currentDate)
    }

    /**
     * Creates a new DatePicker each time instead of updating the old one. The selection is set
     * only when all three parts are non-zero. After the listener is attached, the picker's own
     * selected values are read back and passed to onDatePicked, so merely opening a side reports
     * the shown date. Old views are removed first, so only one picker is displayed.
     */
    private fun changeDateSelectView() {
        getSelectedDate()
        datePicker = DatePicker(context)
        datePicker?.setRangeStart(startY, startM, startD)
        datePicker?.setRangeEnd(endY, endM, endD)
        if(selectedY!=0 && selectedM!=0 && selectedD!=0){
            datePicker?.setSelectedItem(selectedY, selectedM, selectedD)
        }
        datePicker?.setDividerColor(Color.WHITE)
        datePicker?.setTextColor(ContextCompat.getColor(context, R.color.black_text))
        datePicker?.setLabel("", "", "")
        datePicker?.setOnDatePickListener(object : DatePicker.OnYearMonthDayPickListener {
            override fun onDatePicked(year: String?, month: String?, day: String?) {
                // The picker hands over strings; the !! makes a null value throw here.
                selectedY = year!!.toInt()
                selectedM = month!!.toInt()
                selectedD = day!!.toInt()
                onDatePicked()
            }
        })
        // A null picker value becomes 0, which trans later writes as "00".
        selectedY = datePicker?.selectedYear?.toInt() ?: 0
        selectedM = datePicker?.selectedMonth?.toInt() ?: 0
        selectedD = datePicker?.selectedDay?.toInt() ?: 0
        onDatePicked()
        layout?.removeAllViews()
        layout?.addView(datePicker?.createView())
    }

    /**
     * Example: editing the start with end "2020-01-10" and a pick of 2020-01-20 sets start to
     * "2020-01-20". If Date1CompareToDate2(end, start) then returns -1, the end is pulled to the
     * same value. Editing the end while the start label is untouched copies the end into the
     * start. The end label's text changes only after that label has left BTN_NORMAL.
     */
    private fun onDatePicked() {
        if (dateType == START_DATE) {
            selectedStartDate = trans(selectedY) + "-" + trans(selectedM) + "-" + trans(selectedD)
            startRadio?.text = selectedStartDate
            if (StringUtils.stringIsEmpty(selectedEndDate)
                    || DateTimeUtils.Date1CompareToDate2(selectedEndDate, selectedStartDate) == -1) {
                selectedEndDate = selectedStartDate
            }
        } else {
            if (dateType == END_DATE) {
                selectedEndDate = trans(selectedY) + "-" + trans(selectedM) + "-" + trans(selectedD)
                if (startRadioStatus == BTN_NORMAL) {
                    selectedStartDate = selectedEndDate
                }
            }
        }
        if (endRadioStatus != BTN_NORMAL) {
            endRadio?.text = selectedEndDate
        }
        onValueSelectedListener?.onValueSelected(selectedStartDate,selectedEndDate,null)
    }

    /**
     * Two-digit padding for date parts: 3 gives "03", while 12 stays "12".
     */
    private fun trans(num: Int): String {
        return if (num < 10) {
            "0" + num
        } else {
            num.toString()
        }
    }

    /**
     * Prepares the range start and selected day for the side being edited. On the start side it
     * also moves an empty or earlier end date up to the start. If the relevant stored date is
     * empty, the previous selectedY/M/D are kept, so the picker opens on the last shown day.
     */
    private fun getSelectedDate() {
        if (dateType == START_DATE) {
            initPickerStartDate(START)
            if (StringUtils.stringIsEmpty(selectedStartDate))
                return
            if (StringUtils.stringIsEmpty(selectedEndDate)
                    || DateTimeUtils.Date1CompareToDate2(selectedEndDate, selectedStartDate) == -1) {
                selectedEndDate = selectedStartDate
            }
            val split = selectedStartDate!!.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            selectedY = split[0].toInt()
            selectedM = split[1].toInt()
            selectedD = split[2].toInt()
        } else {
            // The range starts at the chosen start date only once the start label has been
            // touched; otherwise the full range from START is offered.
            initPickerStartDate(if (startRadioStatus == BTN_NORMAL) START else selectedStartDate ?: START)
            if (StringUtils.stringIsEmpty(selectedEndDate))
                return
            val split = selectedEndDate!!.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            selectedY = split[0].toInt()
            selectedM = split[1].toInt()
            selectedD = split[2].toInt()
        }
    }

    /**
     * Expects yyyy-MM-dd; toInt accepts the leading zeros that trans adds.
     */
    private fun initPickerEndDate(initEndDate: String) {
        val split = initEndDate.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        endY = split[0].toInt()
        endM = split[1].toInt()
        endD = split[2].toInt()
    }

    private fun initPickerStartDate(initStartDate: String) {
        // An empty string falls back to the same day as START.
        if (StringUtils.stringIsEmpty(initStartDate)) {
            startY = 1995
            startM = 1
            startD = 1
            return
        }
        val split = initStartDate.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        startY = split[0].toInt()
        startM = split[1].toInt()
        startD = split[2].toInt()
    }

    /**
     * Returns the view to its untouched state: both labels are greyed and BTN_NORMAL, both stored
     * dates are empty and the selected day is 1995-01-01. dateType and the range start are kept,
     * and the listener is not notified.
     */
    override fun clear() {
        layout?.removeAllViews()
        changeBtnStatus(startRadio, Color.parseColor("#FFEDED"), R.drawable.label_date_bg_del)
        changeBtnStatus(endRadio, Color.parseColor("#FFEDED"), R.drawable.label_date_bg_del)
        startRadio?.text = "开始日期"
        endRadio?.text = "结束日期"
        startRadioStatus = BTN_NORMAL
        endRadioStatus = BTN_NORMAL
        selectedStartDate = ""
        selectedEndDate = ""
        selectedY = 1995
        selectedM = 1
        selectedD = 1
    }
}
