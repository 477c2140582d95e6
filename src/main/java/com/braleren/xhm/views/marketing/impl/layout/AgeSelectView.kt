/*
 * Lets the user pick an age range with two wheels: a start age on the left and an end age on the
 * right, both drawn from a blank entry and the ages 14 to 99. Each wheel is a SinglePicker that is
 * rebuilt from scratch whenever the other side's choice forces a change, and its view replaces
 * whatever sat in its LinearLayout. The two wheel listeners share selectedStartValue and
 * selectedEndValue and keep the end from falling below the start. Each wheel move, and clear,
 * reports the pair to the OnValueSelectedListener.
 */
package com.braleren.xhm.views.marketing.impl.layout

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.braleren.xhm.R
import com.braleren.xhm.interfaces.OnValueSelectedListener
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.widget.picker.SinglePicker

/**
 * @description : 选择用户年龄的选择器控件
 */
class AgeSelectView : LabelSelectView {

    private var leftPicker: SinglePicker<String>? = null
    private var rightPicker: SinglePicker<String>? = null
    var selectedStartValue: String? = ""
    var selectedEndValue: String? = ""
    /**
     * The full constructor sets this to a blank followed by "14" to "99", and the start wheel
     * always uses it; the end wheel may get a narrower list instead.
     */
    var values = ArrayList<String>()
    private var onValueSelectedListener: OnValueSelectedListener? = null
    private var inflater: LayoutInflater? = null
    private var leftLayout: LinearLayout? = null
    private var rightLayout: LinearLayout? = null

    /**
     * Only forwards to the superclass, so values stays empty and no layout or wheels are built
     * here.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(
        context: Context?,
        selectedStartValue: String? = "",
        selectedEndValue: String? = "",
        onValueSelectedListener: OnValueSelectedListener?
    ) : super(context) {
        this.isPickerView = true
        this.selectedStartValue = selectedStartValue
        this.selectedEndValue = selectedEndValue
        this.onValueSelectedListener = onValueSelectedListener
        this.values = initData(true, 14)
        inflater = LayoutInflater.from(context)
        // Inflated into this view, so the left and right layouts must be looked up before initView
        // adds the wheels to them.
        val view = inflater?.inflate(R.layout.layout_label_age, this)
        leftLayout = view?.findViewById(R.id.left_layout)
        rightLayout = view?.findViewById(R.id.right_layout)
        initView()
        if (StringUtils.stringIsNotEmpty(selectedStartValue)) {
            StringUtils.stringIsNotEmpty(selectedEndValue)
        }
    }

    /**
     * Resets both ends to the blank entry and rebuilds both wheels over the full list. It then
     * reports the blank pair with a null third argument.
     */
    override fun clear() {
        this.selectedStartValue = ""
        this.selectedEndValue = ""
        initView()
        if (onValueSelectedListener != null) {
            onValueSelectedListener!!.onValueSelected(selectedStartValue, selectedEndValue, null)
        }
    }

    private fun initView() {
        changeStartView()
        changeEndView(values)
    }

    /**
     * Rebuilds the start wheel over the full list, selected at selectedStartValue.
     */
    private fun changeStartView() {
        leftPicker = SinglePicker(context, values)
        if (leftPicker != null) {
            leftPicker!!.setDividerColor(Color.parseColor("#e6e6e6"))
        }
        if (leftPicker != null) {
            leftPicker!!.setTextSize(17)
        }
        if (leftPicker != null) {
            leftPicker!!.setSelectedItem(selectedStartValue)
        }
        if (leftPicker != null) {
            leftPicker!!.setOnWheelListener(object : SinglePicker.OnWheelListener<String> {
                override fun onWheeled(index: Int, item: String?) {
                    selectedStartValue = item
                    // Moving the start drags the end along when either side is blank or the end is
                    // not above the new start: with start 40, an end of 35 becomes 40, while an
                    // end of 50 stays.
                    if (StringUtils.stringIsEmpty(selectedStartValue)
                        || StringUtils.stringIsEmpty(selectedEndValue)
                    ) {
                        selectedEndValue = item
                    } else {
                        if ((selectedEndValue?.toInt() ?: 0) <= (selectedStartValue?.toInt() ?: 0)) {
                            selectedEndValue = item
                        }
                    }
                    // The end wheel's list then begins at the start value, so start 30 gives
                    // "30".."99" with no blank entry; a blank end gives the full list with the
                    // blank.
                    changeEndView(if (StringUtils.stringIsEmpty(selectedEndValue)) initData(
                        true,
                        14
                    ) else initData(false, selectedStartValue!!.toInt()))
                    if (onValueSelectedListener != null) {
                        onValueSelectedListener!!.onValueSelected(
                            selectedStartValue,
                            selectedEndValue,
                            null
                        )
                    }
                }
            })
        }
        // Clearing first makes the new wheel replace the old one instead of stacking beside it.
        leftLayout?.removeAllViews()
        leftLayout?.addView(leftPicker?.createView())
    }

    /**
     * Rebuilds the end wheel over the given list, which the start listener narrows to ages from
     * the start upward once an end is chosen.
     */
    private fun changeEndView(values: ArrayList<String>) {
        rightPicker = SinglePicker(context, values)
        if (rightPicker != null) {
            rightPicker!!.setDividerColor(Color.parseColor("#e6e6e6"))
        }
        if (rightPicker != null) {
            rightPicker!!.setTextSize(17)
        }
        if (rightPicker != null) {
            rightPicker!!.setSelectedItem(selectedEndValue)
        }
        if (rightPicker != null) {
            rightPicker!!.setOnWheelListener(object : SinglePicker.OnWheelListener<String> {
                override fun onWheeled(index: Int, item: String?) {
                    selectedEndValue = item
                    // A blank end also blanks the start. A chosen end with a blank start sets the
                    // start to values[1], the first age "14". An end below the start pulls the
                    // start down to it: start 30 and end 25 give start 25. Only the start wheel is
                    // rebuilt here, so the end list stays as it was.
                    if (StringUtils.stringIsEmpty(selectedEndValue)) {
                        selectedStartValue = item
                        changeStartView()
                    } else if (StringUtils.stringIsEmpty(selectedStartValue)) {
                        selectedStartValue = this@AgeSelectView.values[1]
                        changeStartView()
                    } else if ((selectedEndValue?.toInt() ?: 0) < (selectedStartValue?.toInt() ?: 0)) {
                        selectedStartValue = item
                        changeStartView()
                    }
                    if (onValueSelectedListener != null) {
                        onValueSelectedListener!!.onValueSelected(
                            selectedStartValue,
                            selectedEndValue,
                            null
                        )
                    }
                }
            })
        }
        rightLayout?.removeAllViews()
        rightLayout?.addView(rightPicker?.createView())
    }

    /**
     * Builds the wheel entries: an optional blank first, then each whole age from start to 99
     * inclusive as text. initData(true, 14) gives 87 entries, and a start above 99 leaves only the
     * optional blank.
     */
    private fun initData(needEmpty: Boolean, start: Int): ArrayList<String> {
        val data = ArrayList<String>()
        if (needEmpty) {
            data.add("")
        }
        for (i in start..99) {
            data.add(i.toString())
        }
        return data
    }
}
