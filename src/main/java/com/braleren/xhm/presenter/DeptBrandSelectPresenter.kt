/*
 * Drives department brand selection. getSortedBrandList fetches sorted brand groups and marks the
 * caller's pre-selected brands before the view sees them, and confirm sends the edited selection
 * through editDeptBrand. Both encrypt their map, report to the view attached in init, show loading
 * first and hide it on failure and in onCompleted. The caller's selectedCombinedBrandList is
 * changed in place and stored on the response, so caller and view share one list.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.bean.BaseBeanRes
import com.braleren.xhm.bean.DeptSortedBrandListRes
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.views.person.IDeptBrandSelectView

class DeptBrandSelectPresenter(view: IDeptBrandSelectView) : BaseIPresenter<IDeptBrandSelectView>() {

    init {
        attachView(view)
    }

    fun confirm(map: HashMap<String, String>) {
        mvpView.showLoading()

        addSubscription(iApiStores.editDeptBrand(HttpUtil.generateEncrypt(map)), SubscriberCallBack(object : IApiCallback<BaseBeanRes<List<String>>> {
            override fun onSuccess(model: BaseBeanRes<List<String>>) {
                mvpView.editDeptBrandCallback(model)
            }

            override fun onFailure(code: Int, msg: String) {
                mvpView.getDataFail(msg)
                mvpView.hideLoading()
            }

            override fun onCompleted() {
                mvpView.hideLoading()
            }
        }))
    }

    /**
     * selectedBrandList holds brand_no values to pre-select. When it is null or empty, the
     * response passes through untouched and neither result list is set.
     */
    fun getSortedBrandList(selectedCombinedBrandList: ArrayList<String>?, selectedBrandList: List<String>?, map: HashMap<String, String>) {
        mvpView.showLoading()
        addSubscription(iApiStores.getDeptSortedBrandList(HttpUtil.generateEncrypt(map)).map {

            //默认选中的品牌
            if (it.isSuccess && it.data != null && it.data.list != null && !selectedBrandList.isNullOrEmpty()) {
                val currentPageSelectedBrandList = ArrayList<String>()
                for (i in 0 until it.data.list.size) {
                    val item = it.data.list[i].data
                    for (j in 0 until item.size) {

                        val brandNo = item[j].brand_no

                        // A brand that is not pre-selected skips the combined-brand check below,
                        // so only pre-selected brands can enter selectedCombinedBrandList.
                        if (selectedBrandList!!.contains(brandNo)) {
                            currentPageSelectedBrandList.add(brandNo)
                            it.data.list[i].data[j].selected = true
                        } else {
                            continue
                        }

                        // 默认选中的品牌里，是否有组合品牌没有最终确认
                        if (StringUtils.stringIsNotEmpty(item[j].relevance) && selectedCombinedBrandList != null && !selectedCombinedBrandList.contains(brandNo)) {
                            selectedCombinedBrandList.add(brandNo)
                        }
                    }
                }
                // Uses a new empty list when the caller passed null, so this field is never left
                // null on this path.
                it.data.selectedCombinedBrandList = selectedCombinedBrandList ?: ArrayList()
                // 本页默认选中品牌列表
                it.data.currentPageSelectedBrandList = currentPageSelectedBrandList

            }

            it
        }, SubscriberCallBack(object : IApiCallback<DeptSortedBrandListRes> {
            override fun onSuccess(model: DeptSortedBrandListRes) {
                mvpView.getDefaultSortedBrandListCallback(model)
            }

            override fun onFailure(code: Int, msg: String) {
                mvpView.getDataFail(msg)
                mvpView.hideLoading()
            }

            override fun onCompleted() {
                mvpView.hideLoading()
            }
        }))
    }
}
