/*
 * Declares a generic CoordinatorLayout behavior for any view type, with no overrides of its own.
 */
package com.braleren.xhm.widget.nested.behavior

import android.content.Context
import android.support.design.widget.CoordinatorLayout
import android.util.AttributeSet
import android.view.View

class XhmBehavior<T : View> (context: Context?, attrs: AttributeSet?)
    : CoordinatorLayout.Behavior<T>(context, attrs)
