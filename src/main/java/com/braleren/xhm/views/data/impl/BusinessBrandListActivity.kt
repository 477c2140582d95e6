/*
 * Hosts BusinessBrandListFragment in R.id.content under a top bar whose left item closes the
 * screen. The presenter's view callbacks, including getDefaultSortedBrandListCallback, are empty
 * here.
 */
package com.braleren.xhm.views.data.impl

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.braleren.xhm.R
import com.braleren.xhm.bean.SettleBrandListRes
import com.braleren.xhm.mvp.MvpActivity
import com.braleren.xhm.presenter.BusinessBrandListPresenter
import com.braleren.xhm.views.data.IBusinessBrandListView

import kotterknife.bindView

class BusinessBrandListActivity : MvpActivity<BusinessBrandListPresenter>() , IBusinessBrandListView {

    override fun createPresenter(): BusinessBrandListPresenter {
       return BusinessBrandListPresenter(this)
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun getDataFail(msg: String?) {

    }

    /**
     * Bound lazily by kotterknife on first access, so it is read only after setContentView in
     * onCreate.
     */
    val tvNavLeft : TextView by bindView(R.id.tvNavLeft)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_business_brand_list)

        initTopNaviBar()
        // The fragment is added on first creation only; after recreation the restored
        // fragment stays in R.id.content.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.content,BusinessBrandListFragment.newInstance("",""))
                    .commit()
        }
    }

    private fun initTopNaviBar() {
        tvNavLeft.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                finish()
            }
        })
    }

    /**
     * Left empty, so the brand list reply changes nothing in this activity.
     */
    override fun getDefaultSortedBrandListCallback(model: SettleBrandListRes) {

    }
}
