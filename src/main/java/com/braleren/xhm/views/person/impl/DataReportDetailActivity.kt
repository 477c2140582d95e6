/*
 * Hosts one DataReportFragment, passing it the "input_no" string and "type" int extras of the
 * launching intent; type defaults to 0 when absent. The top bar gets a white background and a
 * title, and its left button acts as back.
 */
package com.braleren.xhm.views.person.impl

import android.os.Bundle

import com.braleren.xhm.R
import com.braleren.xhm.views.BaseActivity
import com.braleren.xhm.widget.TopNaviBar

class DataReportDetailActivity: BaseActivity() {
    override fun statusBarColor(): Int = R.color.white

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_data_report_detail)
        initTopNaviBar()
        initUI()
    }

    private fun initUI() {
        // replace runs on every onCreate, so a recreated activity swaps any restored fragment for
        // a fresh one built from the same extras.
        supportFragmentManager.beginTransaction().replace(R.id.fragment, DataReportFragment.newInstance(intent.getStringExtra("input_no") , intent.getIntExtra("type", 0))).commit()
    }

    private fun initTopNaviBar() {
        findViewById<TopNaviBar>(R.id.topbar).setNaviTitle("销售手报详情")
        findViewById<TopNaviBar>(R.id.topbar).setLeftBtnImage(R.mipmap.back)
        findViewById<TopNaviBar>(R.id.topbar).setMyBackground(R.color.white)
        findViewById<TopNaviBar>(R.id.topbar).setNaviOnClickedListener(object : TopNaviBar.NaviBarClickedListener{
            override fun onClickedLeftBtn() {
                onBackPressed()
            }

            override fun onClickedRightBtn() {

            }

        })
    }


}
