/*
 * Declares a screen bound to a GoodsBuyPresenter that holds a list of MallGoodsStockBean items;
 * its onCreate only defers to the base activity.
 */
package com.braleren.xhm.views.mmall.impl

import android.os.Bundle
import com.braleren.xhm.bean.MallGoodsStockBean
import com.braleren.xhm.mvp.MvpScreenActivity
import com.braleren.xhm.presenter.GoodsBuyPresenter

class MallStockTipActivity : MvpScreenActivity<GoodsBuyPresenter>(){

    lateinit var data: List<MallGoodsStockBean>



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun createPresenter(): GoodsBuyPresenter {
        TODO("Not yet implemented")
    }
}
