/*
 * A start/end selector view with two toggle labels and a picker area. It supports two modes: date
 * plus time of day, or two dates. The constructor fills both values and the picker range through
 * initDate, then builds the picker. Each label click sets dateType and type, and
 * changeDateSelectView rebuilds a new date picker or a time-plus-seconds picker in the layout.
 * Every wheel change rewrites selectedFirstDate or selectedSecondDate, updates the label text and
 * sends both strings to onValueSelectedListener. clear() returns the labels to placeholders.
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
import android.widget.TextView

import com.braleren.xhm.R
import com.braleren.xhm.interfaces.OnValueSelectedListener
import com.braleren.xhm.utils.DateTimeUtils
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.widget.picker.DatePicker
import com.braleren.xhm.widget.picker.SinglePicker
import com.braleren.xhm.widget.picker.TimePicker

class ActivityDateTimeView : LabelSelectView, View.OnClickListener {

    /**
     * dateType values: which of the two strings the date wheel writes to.
     */
    private val START_DATE = 1
    private val END_DATE = 2
    /**
     * Button states. NORMAL means never used and the label shows a placeholder or plain value;
     * CHECKED is the active label; UNCHECKED was used but the other label is now active.
     */
    private val BTN_NORMAL = 1
    private val BTN_CHECKED = 2
    private val BTN_UNCHECKED = 3
    /**
     * type values choose the picker that changeDateSelectView builds.
     */
    private val DATE = 1
    private val TIME = 2

    private var startRadioStatus = BTN_NORMAL
    private var endRadioStatus = startRadioStatus

    private var inflater: LayoutInflater? = null
    var onValueSelectedListener: OnValueSelectedListener? = null

    private var datePicker: DatePicker? = null
    private var timePicker: TimePicker? = null
    private var numberPicker: SinglePicker<String>? = null

    private var layout: LinearLayout? = null
    private var startRadio: TextView? = null
    private var endRadio: TextView? = null
    private var line: View? = null

    private val START = "1995-01-01"
    var selectedFirstDate: String? = ""
    var selectedSecondDate: String? = ""
    private var dateType = START_DATE

    /**
     * Lower bound of the date picker range, replaced from a yyyy-MM-dd string by
     * initPickerStartDate.
     */
    var startY = 1995
    var startM = 1
    var startD = 1
    /**
     * Upper bound of the date picker range, filled once by initPickerEndDate during initDate.
     */
    var endY: Int = 0
    var endM: Int = 0
    var endD: Int = 0

    /**
     * Current wheel position. Month and day are 1-based, as parsed from the yyyy-MM-dd text.
     */
    var selectedY = 1995
    var selectedM = 1
    var selectedD = 1
    var selectedH: Int = 0
    var selectedMi: Int = 0
    /**
     * Seconds stay a string so they can be matched against the items of the seconds wheel.
     */
    var selectedS = "00"

    var viewType = TYPE_DATE_TIME
    var type = DATE

    /**
     * Items "00".."59" for the seconds wheel, filled once in initDate.
     */
    var seconds: ArrayList<String>? = ArrayList()

    /**
     * Only passes to super. Nothing is inflated, so the view fields stay null and the ?. calls
     * through them do nothing.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(context: Context?, viewType: Int,
                selectedFirstDate: String? = "",
                selectedSecondDate: String? = "",
                onValueSelectedListener: OnValueSelectedListener) : super(context) {

        this.onValueSelectedListener = onValueSelectedListener
        this.viewType = viewType
        inflater = LayoutInflater.from(context)
        // Inflating with this as root attaches the layout to this view, so the lookups below
        // search this view's children.
        val view = inflater?.inflate(R.layout.layout_activity_date_time, this)
        layout = view?.findViewById(R.id.layout) as LinearLayout?
        line = view?.findViewById(R.id.line)
        startRadio = view?.findViewById(R.id.radio_start) as TextView?
        endRadio = view?.findViewById(R.id.radio_end) as TextView?

        this.startRadio?.setOnClickListener(this)
        this.endRadio?.setOnClickListener(this)

        initDate(selectedFirstDate, selectedSecondDate)

        startRadio?.setTextColor(Color.parseColor("#fb7159"))
        startRadio?.setBackgroundResource(R.drawable.label_date_bg_sel)

        endRadio?.setTextColor(Color.parseColor(if (endRadioStatus == BTN_NORMAL) "#FFEDED" else "#1e1e1e"))
        endRadio?.setBackgroundResource(R.drawable.label_date_bg_del)

        line?.setBackgroundColor(Color.parseColor("#fb7159"))

        // type starts as DATE, so the first build is always a date picker for the start value.
        changeDateSelectView()

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.radio_start -> {
                // Highlights the start label only if it is not already active. The end label is
                // dimmed only if it has been used; an untouched end label keeps its look.
                if (startRadioStatus == BTN_NORMAL || startRadioStatus == BTN_UNCHECKED) {
                    startRadioStatus = BTN_CHECKED
                    changeBtnStatus(startRadio, Color.parseColor("#fb7159"), R.drawable.label_date_bg_sel)
                    dateType = START_DATE
                }

                if (endRadioStatus != BTN_NORMAL) {
                    changeBtnStatus(endRadio, Color.parseColor("#1e1e1e"), R.drawable.label_date_bg_del)
                    endRadioStatus = BTN_UNCHECKED
                }

                type = DATE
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

                // In two-date mode the end label edits a date. Otherwise it edits the time of day.
                type = if (viewType == TYPE_DATE_DATE) DATE else TIME
            }
        }
        // Rebuilds the picker every time, even when the clicked label was already active.
        changeDateSelectView()
    }

    private fun trans(num: Int): String {
        // Pads to two digits, for example 7 becomes "07" and 12 stays "12".
        return if (num < 10) "0" + num else num.toString() + ""
    }

    private fun changeBtnStatus(view: TextView?, color: Int, background: Int) {

        view?.setTextColor(color)
        view?.setBackgroundResource(background)
    }

    private fun initDate(defaultSelectedFirstDate: String?, defaultSelectedSecondDate: String?) {

        // Values "00".."59" for the seconds wheel
        for (i in 0..59) {
            // Each number below 10 gets a leading zero, so every item has two characters and can
            // be parsed back by onTimePicked.
            seconds?.add(if (i < 10) "0$i" else i.toString() + "")
        }


        // The start defaults to today. A supplied value replaces it unless the comparison returns
        // -1, the result that showValues also treats as "earlier".
        selectedFirstDate = DateTimeUtils.getCurrentDate("yyyy-MM-dd")
        if (StringUtils.stringIsNotEmpty(defaultSelectedFirstDate)) {

            if (DateTimeUtils.Date1CompareToDate2(defaultSelectedFirstDate, selectedFirstDate) != -1) {
                selectedFirstDate = defaultSelectedFirstDate
            }

        }
        startRadio?.setText(selectedFirstDate)
        startRadioStatus = BTN_CHECKED

        // In two-date mode the end value starts as the start value. A supplied end is kept and
        // shown only if it does not compare as -1 against the start. In that case the label is
        // marked UNCHECKED so later updates keep its text.
        if (viewType == TYPE_DATE_DATE) {
            selectedSecondDate = selectedFirstDate
            if (StringUtils.stringIsNotEmpty(defaultSelectedSecondDate)) {

                if (DateTimeUtils.Date1CompareToDate2(defaultSelectedSecondDate, selectedSecondDate) != -1) {
                    selectedSecondDate = defaultSelectedSecondDate
                    endRadio?.setText(selectedSecondDate)

                    endRadioStatus = BTN_UNCHECKED
                } else {

                    endRadioStatus = BTN_NORMAL
                }

            } else {

                endRadioStatus = BTN_NORMAL
            }
        } else {
            // In date-time mode the end value is a time string, parsed into hour, minute and
            // seconds before it is shown.
            selectedSecondDate = "00:00:00"
            initTime()
            endRadio?.setText(selectedSecondDate)

            endRadioStatus = BTN_NORMAL
        }

        val initStartDate = DateTimeUtils.getCurrentDate("yyyy-MM-dd")
        // The picker range runs from today to the date getNextYearDate gives for 3. The end bound
        // is not recomputed anywhere else.
        initPickerStartDate(initStartDate)

        val initEndDate = DateTimeUtils.getNextYearDate("yyyy-MM-dd", 3)
        initPickerEndDate(initEndDate)

        // Reports the initial pair once, before any user input.
        onValueSelectedListener?.onValueSelected(selectedFirstDate, selectedSecondDate, null)

    }

    private fun initTime() {
        if (StringUtils.stringIsEmpty(selectedSecondDate)) {
            selectedH = 0
            selectedMi = 0
            selectedS = "00"
        } else {

            // Expects three colon-separated parts, so "00:00:00" gives hour 0, minute 0 and
            // seconds "00".
            val ss = selectedSecondDate!!.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            selectedH = Integer.parseInt(ss[0])
            selectedMi = Integer.parseInt(ss[1])
            selectedS = ss[2]
        }

    }

    private fun changeDateSelectView() {
        if (type == DATE) {
            // Loads selectedY/M/D from the active string and sets the range start before the
            // picker is configured.
            getSelectedDate()
            datePicker = DatePicker(context)
            datePicker?.setRangeStart(startY, startM, startD)
            datePicker?.setRangeEnd(endY, endM, endD)

            // Preselects only when all three parts are non-zero. Zero is the fallback used below
            // when the picker reports no value.
            if (selectedY != 0 && selectedM != 0 && selectedD != 0) {

                datePicker?.setSelectedItem(selectedY, selectedM, selectedD)

            }

            datePicker?.setDividerColor(Color.WHITE)
            datePicker?.setTextColor(ContextCompat.getColor(context, R.color.black_text))
            datePicker?.setLabel("", "", "")

            datePicker?.setOnDatePickListener(object : DatePicker.OnYearMonthDayPickListener {
                override fun onDatePicked(year: String?, month: String?, day: String?) {
                    selectedY = java.lang.Integer.parseInt(year!!)
                    selectedM = java.lang.Integer.parseInt(month!!)
                    selectedD = java.lang.Integer.parseInt(day!!)
                    this@ActivityDateTimeView.onDatePicked()
                }
            })

            // Reads the picker's own selection back, so the fields and the text built by
            // onDatePicked match what the picker reports.
            selectedY = if (datePicker?.selectedYear != null) Integer.parseInt(datePicker!!.selectedYear!!) else 0
            selectedM = if (datePicker?.selectedMonth != null) Integer.parseInt(datePicker!!.selectedMonth!!) else 0
            selectedD = if (datePicker?.selectedDay != null) Integer.parseInt(datePicker!!.selectedDay!!) else 0

            // Writes the text and notifies the listener immediately, even if the wheel was not
            // moved.
            onDatePicked()
            layout?.removeAllViews()
            layout?.addView(datePicker?.createView())


        } else if (type == TIME) {
            // The time wheels get two thirds of the width and the seconds wheel gets one third.
            // The weights of 2 and 1 with zero width split the row.
            timePicker = TimePicker(context, 3)
            timePicker?.setLabel("", "")

            timePicker?.setSelectedItem(selectedH, selectedMi)
            timePicker?.setDividerColor(Color.WHITE)
            timePicker?.setTextColor(ContextCompat.getColor(context, R.color.black_text))
            timePicker?.setOnTimePickListener(object : TimePicker.OnTimePickListener {
                override fun onTimePicked(hour: String?, minute: String?) {
                    selectedH = java.lang.Integer.parseInt(hour!!)
                    selectedMi = java.lang.Integer.parseInt(minute!!)
                    this@ActivityDateTimeView.onTimePicked()
                }
            })

            numberPicker = SinglePicker(context, seconds)
            numberPicker!!.setCycleDisable(true)
            numberPicker!!.setSelectedItem(selectedS)
            numberPicker!!.setDividerColor(Color.WHITE)
            numberPicker!!.setTextColor(ContextCompat.getColor(context, R.color.black_text))
            numberPicker!!.setOnWheelListener(object : SinglePicker.OnWheelListener<String> {
                override fun onWheeled(index: Int, item: String?) {
                    // Seconds come back as the wheel's string item and are stored unchanged.
                    selectedS = item!!
                    this@ActivityDateTimeView.onTimePicked()
                }
            })

            layout?.removeAllViews()

            val timePickerView = timePicker?.createView()
            val numPickerView = numberPicker?.createView()

            val params1 = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2f)
            timePickerView?.layoutParams = params1

            val params2 = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
            numPickerView?.layoutParams = params2

            layout?.addView(timePickerView)
            layout?.addView(numPickerView)
        }
    }

    private fun onDatePicked() {
        showValues()
        onValueSelectedListener?.onValueSelected(selectedFirstDate, selectedSecondDate, null)
    }

    private fun showValues() {
        if (dateType == START_DATE) {
            // Formats the wheel as padded text, for example year y, month 3, day 5 gives
            // "y-03-05". In two-date mode an empty end, or one comparing as -1 against the new
            // start, is pulled up to the start. The end label text changes only once that label
            // has been used.
            selectedFirstDate = trans(selectedY) + "-" + trans(selectedM) + "-" + trans(selectedD)
            startRadio?.setText(selectedFirstDate)

            if (viewType == TYPE_DATE_DATE) {
                if (StringUtils.stringIsEmpty(selectedSecondDate) ||
                        DateTimeUtils.Date1CompareToDate2(selectedSecondDate, selectedFirstDate) == -1) {
                    selectedSecondDate = selectedFirstDate
                }

                if (endRadioStatus != BTN_NORMAL) {
                    endRadio?.setText(selectedSecondDate)
                }
            }
        } else if (dateType == END_DATE) {
            selectedSecondDate = trans(selectedY) + "-" + trans(selectedM) + "-" + trans(selectedD)
            endRadio?.setText(selectedSecondDate)

        }
    }


    private fun onTimePicked() {
        // Seconds are parsed and padded again, so hour 9, minute 5, seconds "07" give "09:05:07".
        selectedSecondDate = trans(selectedH) + ":" + trans(selectedMi) + ":" + trans(Integer.parseInt(selectedS))
        endRadio?.setText(selectedSecondDate)
        onValueSelectedListener?.onValueSelected(selectedFirstDate, selectedSecondDate, null)
    }

    private fun getSelectedDate() {
        val ss: Array<String>
        if (this.dateType == START_DATE) {

            // Editing the start limits the range to today onward. Editing the end limits it to the
            // start date, so the end cannot be picked before the start.
            val initStartDate = DateTimeUtils.getCurrentDate("yyyy-MM-dd")
            initPickerStartDate(initStartDate)

            if (StringUtils.stringIsEmpty(selectedFirstDate)) {
                // With an empty string the method returns early and selectedY/M/D keep their
                // previous values.
                return
            } else {
                if (this.viewType == TYPE_DATE_DATE &&
                        (StringUtils.stringIsEmpty(selectedSecondDate) ||
                                DateTimeUtils.Date1CompareToDate2(selectedSecondDate, selectedFirstDate) == -1)) {
                    selectedSecondDate = selectedFirstDate
                }
                ss = selectedFirstDate!!.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            }
        } else {

            // After clear() the start is empty, and initPickerStartDate then falls back to its
            // fixed lower bound.
            initPickerStartDate(selectedFirstDate!!)

            if (StringUtils.stringIsEmpty(selectedSecondDate)) {
                return
            } else {
                ss = selectedSecondDate!!.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            }
        }

        selectedY = Integer.parseInt(ss[0])
        selectedM = Integer.parseInt(ss[1])
        selectedD = Integer.parseInt(ss[2])

    }


    private fun initPickerEndDate(initEndDate: String) {
        // Needs a yyyy-MM-dd string with three parts, otherwise parsing or indexing throws.
        val ymd = initEndDate.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        endY = Integer.parseInt(ymd[0])
        endM = Integer.parseInt(ymd[1])
        endD = Integer.parseInt(ymd[2])
    }

    private fun initPickerStartDate(selectedStartDate: String) {
        // An empty string resets the lower bound to the same defaults the fields start with.
        if (StringUtils.stringIsEmpty(selectedStartDate)) {
            startY = 1995
            startM = 1
            startD = 1
            return
        }

        val ymd = selectedStartDate.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        startY = Integer.parseInt(ymd[0])
        startM = Integer.parseInt(ymd[1])
        startD = Integer.parseInt(ymd[2])
    }


    /**
     * Restores the placeholder look and empty values without notifying the listener. It leaves
     * type, dateType and the picker range unchanged, and the picker reappears on the next label
     * click.
     */
    override fun clear() {
        layout?.removeAllViews()
        changeBtnStatus(startRadio, Color.parseColor("#e6e6e6"), R.drawable.label_date_bg_normal)
        changeBtnStatus(endRadio, Color.parseColor("#e6e6e6"), R.drawable.label_date_bg_normal)
        startRadio?.setText("开始日期")
        endRadio?.setText("结束日期")

        startRadioStatus = BTN_NORMAL
        endRadioStatus = startRadioStatus

        selectedFirstDate = ""
        selectedSecondDate = ""

        selectedY = 1995
        selectedM = 1
        selectedD = 1
    }

    companion object {
        /**
         * Values for viewType: date plus time of day, or two dates.
         */
        const val TYPE_DATE_TIME = 1
        const val TYPE_DATE_DATE = 2
    }

}
