/*
 * Base for the filter input views, built on LinearLayout. Subclasses must implement clear and may
 * override showError and clearError, which do nothing here. The three flags tell callers what kind
 * of view this is and whether its current value is invalid.
 */
package com.braleren.xhm.views.marketing.impl.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

abstract class LabelSelectView : LinearLayout {

    companion object {
        const val INVALID_START = 1
        const val INVALID_END = 2
    }

    var isValueInvalid = false  // 校验输入的值是否有效 -- 开始值是否大于结束值
    var isPickerView = false  // 是否是选择类的view
    var isPeriodView = false  // 是否是选择区间的view

    open fun showError(){

    }

    open fun clearError(){

    }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context?,attrs: AttributeSet?,defStyleAttr: Int,defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Resets the view's input. EnterDaysSelectView empties both of its fields.
     */
    abstract fun clear()

}
