/*
 * Pager adapter that serves a fixed list of fragments with titles and builds custom tab views;
 * every data change reloads all pages, and destroyItem leaves fragments attached.
 */
package com.braleren.xhm.adapter

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.braleren.xhm.R
import com.braleren.xhm.views.DataLoadFragment

class PageAdapter(fm: FragmentManager?, val context: Context?, val fragments: List<DataLoadFragment<*>>?, val titles: Array<String>?) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment? {
        // getCount equals the list size, so the modulo leaves in-range positions unchanged and
        // only wraps larger indexes.
        return fragments?.get(position % fragments.size)
    }

    fun getTabView(position: Int): View {
        val convertView = LayoutInflater.from(context).inflate(R.layout.item_tab_layout, null)
        val tv = convertView.findViewById(R.id.title) as TextView
        if (titles != null && titles.isNotEmpty()) {
            tv.text = titles[position]
        }
        return convertView
    }

    /**
     * This empty override skips the base class's detach, so fragments for pages that scroll away
     * stay attached in the FragmentManager.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {}

    override fun getCount(): Int {
        return fragments?.size ?: 0
    }

    override fun getPageTitle(position: Int): CharSequence {
        return if (titles == null || fragments == null) "" else titles[position % fragments.size]
    }

    /**
     * POSITION_NONE makes notifyDataSetChanged treat every page as removed and reload it.
     */
    override fun getItemPosition(`object`: Any): Int {
        return FragmentPagerAdapter.POSITION_NONE
    }
}
