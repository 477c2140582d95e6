/*
 * Declares callbacks for the label list, for the processed label groups (which may be null), and
 * for the area or store label list.
 */
package com.braleren.xhm.views.marketing

import com.braleren.xhm.BaseView
import com.braleren.xhm.bean.LabelAreaListRes
import com.braleren.xhm.bean.LabelListRes

import java.util.ArrayList

interface ILabelSelectView : BaseView{
    fun getLabelListCallback(model: LabelListRes)
    fun processDataCallback(model: ArrayList<LabelListRes.DataBean.LabelGroupBean>?)
    fun getAreaOrStoreLabelListCallback(model: LabelAreaListRes)
}
