/*
 * Pages through a supplied list of month views, one per page, and forwards day taps from any page
 * to onDateSelectListener as year, month and day. Each page gets this adapter as its day-click
 * listener when it is instantiated. notifyDataSetChanged stores the current count in mChildCount
 * before refreshing.
 */
package com.braleren.xhm.adapter

import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup

import com.braleren.xhm.interfaces.OnDateSelectListener
import com.wdullaer.materialdatetimepicker.date.MonthAdapter
import com.wdullaer.materialdatetimepicker.date.MonthView
import com.wdullaer.materialdatetimepicker.date.SimpleMonthView

class DatePickerVpAdapter(var list: List<MonthView>?): PagerAdapter(), MonthView.OnDayClickListener {

    var onDateSelectListener: OnDateSelectListener ?= null
    var mChildCount: Int = 0
    fun setData(list: List<MonthAdapter.CalendarDay>?) {
        notifyDataSetChanged()
    }

    override fun notifyDataSetChanged() {
        mChildCount = count
        super.notifyDataSetChanged()
    }
    override fun onDayClick(view: MonthView, day: MonthAdapter.CalendarDay) {
        onDateSelectListener?.onDaySelected(day.year, day.month, day.day)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the page view itself as the key object, so identity comparison
        // is enough.
        return view == obj
    }

    override fun getCount(): Int {
        return this.list?.size ?: 0
    }

    override fun instantiateItem(container: ViewGroup, position: Int): MonthView {
        // With no list, a new SimpleMonthView is built for the page.
        val itemView = this.list?.get(position) ?: SimpleMonthView(container.context)
        // Set on every instantiate, so a page taken from the list is wired again each time it is
        // shown.
        itemView.setOnDayClickListener(this)
        itemView.invalidate()
        container.addView(itemView)
        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Removes the view at the same list index that instantiateItem added, so the list must
        // keep its order between the two calls.
        container.removeView(this.list?.get(position))
    }

    /**
     * Always POSITION_NONE so every page is recreated on notifyDataSetChanged.
     */
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }
}
