/*
 * Loads label groups for label selection, reshapes them, and later rebuilds them against a saved
 * selection. getLabelList fetches the groups and copies each one before delivery. It splits
 * comma-joined values of selected type-4 labels into separate entries and builds an id-keyed map
 * of selected labels, stored as selectedValueMap. processData takes such a map and a group list
 * and returns fresh copies: labels found in the map are selected with the map's values, and all
 * others are cleared. Each request shows loading first and hides it on completion or failure.
 */
package com.braleren.xhm.presenter

import com.braleren.xhm.bean.LabelAreaListRes
import com.braleren.xhm.bean.LabelListRes
import com.braleren.xhm.bean.LabelValuesBean
import com.braleren.xhm.http.IApiCallback
import com.braleren.xhm.http.SubscriberCallBack
import com.braleren.xhm.mvp.BaseIPresenter
import com.braleren.xhm.utils.HttpUtil
import com.braleren.xhm.utils.StringUtils
import com.braleren.xhm.utils.Utils
import com.braleren.xhm.views.marketing.ILabelSelectView
import java.util.ArrayList
import java.util.HashMap

class LabelSelectPresenter : BaseIPresenter<ILabelSelectView> {

    constructor(view: ILabelSelectView) : super() {
        attachView(view)
    }

    fun getLabelList(params: Map<String, String>) {
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)

        // This map step runs on the response before the subscriber sees it. Failed responses, or
        // ones with a null or empty group list, pass through unchanged.
        addSubscription(iApiStores!!.getLabelList(map).map {
            if (it.isSuccess && it.data != null && !it.data.list.isNullOrEmpty()) {
                // Keyed by label id, each entry holds a clone of one selected label carrying only
                // its selected values. The map becomes selectedValueMap.
                val map = HashMap<Int, LabelListRes.DataBean.LabelGroupBean.LabelItemBean>()
                val listResult = mutableListOf<LabelListRes.DataBean.LabelGroupBean>()
                it.data.list.forEach {
                    // The group is cloned with its labelList reset, so the loop below refills the
                    // clone while the original group stays untouched.
                    val itemClone = Utils.clone(it) as LabelListRes.DataBean.LabelGroupBean
                    itemClone.labelList = arrayListOf()
                    // A null label list counts as empty, so that group comes out with an empty
                    // labelList.
                    var list = it.labelList
                    if (list == null) {
                        list = arrayListOf()
                    }
                    list.forEach {
                        // Selected type-4 labels get brand-new selected LabelValuesBean entries
                        // built from their values, instead of being filtered by each value's own
                        // selected flag.
                        if (it.type == 4 && it.selected) {
                            val selectedBeanList = it.values
                            val cloneItem =
                                    Utils.clone(it) as LabelListRes.DataBean.LabelGroupBean.LabelItemBean
                            val valueList = mutableListOf<LabelValuesBean>()
                            selectedBeanList.forEach { value: LabelValuesBean ->
                                if (StringUtils.stringIsNotEmpty(value.name)) {
                                    // Entries with an empty name are skipped. If either name or
                                    // value lacks a comma, the pair is kept as one entry, e.g.
                                    // name "A" with value "1" gives one entry.
                                    if (value.name == null || !Regex(",").containsMatchIn(value.name)
                                            || value.value == null || !Regex(",").containsMatchIn(value.value)) {
                                        val valuesBean = LabelValuesBean()
                                        valuesBean.selected = true
                                        valuesBean.name = value.name
                                        valuesBean.value = value.value
                                        valueList.add(valuesBean)
                                        return@forEach
                                    }

                                    // 名称和值以逗号拼接时，按位置拆分成单独的值
                                    val nameSplitArr = value.name.split(",")
                                    val valueSplitArr = value.value.split(",")
                                    // The split happens only when both parts have the same count.
                                    // Name "A,B" with value "1,2" yields A/1 and B/2, while "A,B"
                                    // with "1" yields nothing for that entry.
                                    if (nameSplitArr.size == valueSplitArr.size) {
                                        for (i in 0 until nameSplitArr.size) {
                                            val valuesBean = LabelValuesBean()
                                            valuesBean.selected = true
                                            valuesBean.name = nameSplitArr[i]
                                            valuesBean.value = valueSplitArr[i]
                                            valueList.add(valuesBean)
                                        }
                                    }
                                }
                            }
                            cloneItem.values = valueList
                            // For type 4 the rebuilt clone, not the original label, is both stored
                            // in the map and added to the group.
                            map[cloneItem.id] = cloneItem
                            itemClone.labelList?.add(cloneItem)
                        } else {
                            // For any other label, a selected one is recorded in the map with only
                            // the values whose isSelected is true. Every such label, selected or
                            // not, is added to the group as the original object.
                            if (it.selected) {
                                val cloneItem =
                                        Utils.clone(it) as LabelListRes.DataBean.LabelGroupBean.LabelItemBean
                                // The clone's new value list holds the original value objects
                                // themselves, not copies.
                                cloneItem.values?.clear()
                                val valueList = mutableListOf<LabelValuesBean>()
                                it.values.forEach { value ->
                                    if (value.isSelected) {
                                        valueList.add(value)
                                    }
                                }
                                cloneItem.values = valueList
                                map[it.id] = cloneItem
                            }
                            itemClone.labelList?.add(it)
                        }
                    }
                    listResult.add(itemClone)
                }

                // The response's groups are replaced by the rebuilt copies and the map is
                // attached, so the view gets both in one model.
                it.data.list = listResult
                it.selectedValueMap = map
            }
            return@map it
        }, SubscriberCallBack(
                object : IApiCallback<LabelListRes> {

                    override fun onSuccess(model: LabelListRes) {
                        mvpView.getLabelListCallback(model)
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
     * Plain fetch: the response reaches the view unchanged.
     */
    fun getAreaOrStoreLabelList(params: Map<String, String>) {
        mvpView.showLoading()
        val map = HttpUtil.generateEncrypt(params)

        addSubscription(iApiStores!!.getAreaOrStoreLabelList(map), SubscriberCallBack(
                object : IApiCallback<LabelAreaListRes> {

                    override fun onSuccess(model: LabelAreaListRes) {
                        mvpView.getAreaOrStoreLabelListCallback(model)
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

    fun processData(labelValueMap: HashMap<Int, LabelListRes.DataBean.LabelGroupBean.LabelItemBean>?, list: List<LabelListRes.DataBean.LabelGroupBean>?) {
        mvpView.showLoading()
        addSubscription(rx.Observable.create(rx.Observable.OnSubscribe<MutableList<LabelListRes.DataBean.LabelGroupBean>> { subscriber ->
            val srcDataList = Utils.depCopy<LabelListRes.DataBean.LabelGroupBean>(list)
            if (srcDataList == null) {
                subscriber.onError(Exception("数据为空"))
            } else {
                val listResult = mutableListOf<LabelListRes.DataBean.LabelGroupBean>()
                srcDataList.forEach {
                    // Each group is cloned with an empty labelList, and a null label list counts
                    // as empty.
                    val itemClone = Utils.clone(it) as LabelListRes.DataBean.LabelGroupBean
                    itemClone.labelList = arrayListOf()
                    var groupList = it.labelList
                    if (groupList == null) {
                        groupList = arrayListOf()
                    }
                    groupList.forEach {
                        val cloneItem = Utils.clone(it) as LabelListRes.DataBean.LabelGroupBean.LabelItemBean
                        // A label whose id is in labelValueMap becomes selected and takes that
                        // entry's values list, which is assigned here, not copied. Any other label
                        // is unselected with an empty list, so a null map clears every selection.
                        if (labelValueMap != null && labelValueMap.containsKey(it.id)) {
                            cloneItem.selected = true
                            cloneItem.values = labelValueMap.get(it.id)?.values
                            itemClone.labelList.add(cloneItem)
                        } else {
                            cloneItem.selected = false
                            cloneItem.values = arrayListOf()
                            itemClone.labelList.add(cloneItem)
                        }
                    }
                    listResult.add(itemClone)
                }


                // The whole rebuilt list is emitted once, then completion is signalled.
                subscriber.onNext(listResult)
            }
            subscriber.onCompleted()
        })
                , SubscriberCallBack(object : IApiCallback<ArrayList<LabelListRes.DataBean.LabelGroupBean>> {
            override fun onSuccess(model: ArrayList<LabelListRes.DataBean.LabelGroupBean>?) {
                mvpView.processDataCallback(model)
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
