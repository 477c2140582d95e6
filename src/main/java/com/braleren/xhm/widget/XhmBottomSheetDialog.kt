/*
 * Bottom sheet dialog whose window is sized to 65% of the display height and pinned to the bottom,
 * with the sheet view stretched to fill that window. onCreate sizes the window and stores the
 * sheet view in mContent. show forces the sheet expanded, xShow shows it without touching its
 * state, and onStop collapses it again. show needs onCreate to have run first, and the base show
 * triggers it on first display.
 */
package com.braleren.xhm.widget

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.BottomSheetDialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.braleren.xhm.R

/**
 * 自定义BottomSheetDialog
 */
class XhmBottomSheetDialog : BottomSheetDialog {

    var mContent: View? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, theme: Int) : super(context, theme)

    constructor(context: Context,
                cancelable: Boolean,
                cancelListener: DialogInterface.OnCancelListener?) : super(context, cancelable, cancelListener)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val wm = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.height.let {
            // Example: a 1920 px tall display gives a 1248 px window.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, (it * 0.65).toInt())
            window.setGravity(Gravity.BOTTOM)
        }
        //设置背景
        window?.apply {
            setBackgroundDrawableResource(R.color.white)
        }
        mContent = window.decorView.findViewById(R.id.design_bottom_sheet)

        var params = mContent?.layoutParams
        // Setting the sheet's height to MATCH_PARENT makes it fill the 65% window instead of
        // wrapping its content.
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        mContent?.layoutParams = params

    }

    override fun show() {
        super.show()
        (BottomSheetBehavior.from(mContent) as BottomSheetBehavior<View?>)
                .apply {
                    this.state = BottomSheetBehavior.STATE_EXPANDED
                }
    }
    fun xShow(){
        super.show()
    }
    override fun onStop() {
        super.onStop()
        (BottomSheetBehavior.from(mContent) as BottomSheetBehavior<View?>)
                .apply {
                    this.state = BottomSheetBehavior.STATE_COLLAPSED
                }
    }
}
