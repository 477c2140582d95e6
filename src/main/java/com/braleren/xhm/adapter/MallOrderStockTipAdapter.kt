/*
 * Binds one goods row for an order that lacks stock: picture, name, attributes, price, available
 * stock (stock_sale) and requested quantity (number), plus two pairs of option rows whose checked
 * box, bold label and extra views follow item.selectType. orderType switches the wording between
 * buying ("1") and claiming (any other value). Taps on the four option rows are only registered
 * here as child clicks for the adapter's item-child-click listener. When selectType is 2, an
 * amount picker writes the chosen count back into item.currentBuyNum. Whether the in-stock or the
 * no-stock section shows depends on stock_sale being zero.
 */
package com.braleren.xhm.adapter

import android.graphics.Typeface
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braleren.xhm.R
import com.braleren.xhm.bean.MallGoodsStockBean
import com.braleren.xhm.utils.NumberUtils
import com.braleren.xhm.widget.CartAmountViewDialog
import com.braleren.xhm.widget.GoodsAmountDialogView

/**
 * @Description：订单无货时数据适配
 */
class MallOrderStockTipAdapter(layoutResId: Int, data: List<MallGoodsStockBean>?) : BaseQuickAdapter<MallGoodsStockBean, BaseViewHolder>(layoutResId, data) {

    /**
     * Must be set before convert runs, which the secondary constructor does; reading it while
     * unset throws UninitializedPropertyAccessException.
     */
    private lateinit var orderType: String

    constructor(data: List<MallGoodsStockBean>?,orderType:String) : this(R.layout.item_mall_order_stock_tip, data) {
        this.orderType = orderType
    }

    override fun convert(helper: BaseViewHolder?, item: MallGoodsStockBean?) {
        val view: ImageView? = helper?.getView(R.id.iv_goods)
        // Loads the main picture into the row, falling back to the default image on error and
        // cropping to fill the view.
        Glide.with(mContext)
                .load(item?.main_pictures)
                .error(R.mipmap.ic_defual)
                .centerCrop()
                .into(view)
        helper?.setText(R.id.tv_goods_name, item?.goods_name)
                ?.setText(R.id.tv_goods_desc, item?.attr_value_name)
                ?.setText(R.id.tv_goods_price, "¥" + NumberUtils.returnTwo(item?.price))
                ?.setText(R.id.tv_tip_only_num,item?.stock_sale.toString())
                ?.setText(R.id.tv_tip_now_num, item?.number.toString())

        //第一条描述设置
      helper?.setText(R.id.tv_first,if ("1" == orderType) "直接购买" else "直接领用")
                ?.setText(R.id.tv_third_tip,"库存不足的 ${item?.let { it.number - it.stock_sale }} 件将自动生成采购申请，鸿远将根据您的申请尽快安排进货。")
        val type = if ("1" == orderType) "购买" else "领用"
        // Worked example: orderType "1", stock_sale 2 and number 5 give "仅购买2 件商品" with a
        // shortfall of 3 for the purchase request; a null item renders both numbers as "null".
        val firstTip = "仅${type}${item?.stock_sale} 件商品，库存不足的${item?.let { it.number - it.stock_sale }} 件将自动生成采购申请，鸿远将根据您的申请尽快安排进货。"
        helper?.setText(R.id.tv_first_tip,firstTip)


        // Only registers the four option rows as child clicks; what a tap does is decided by
        // whoever handles the adapter's child clicks.
        helper?.addOnClickListener(R.id.rl_select_first)
                ?.addOnClickListener(R.id.rl_select_second)
                ?.addOnClickListener(R.id.rl_select_third)
                ?.addOnClickListener(R.id.rl_select_fourth)
        val cbFirst = helper?.getView<CheckBox>(R.id.cb_first)
        val cbThird = helper?.getView<CheckBox>(R.id.cb_third)
        val cbSecond = helper?.getView<CheckBox>(R.id.cb_second)
        val cbFourth = helper?.getView<CheckBox>(R.id.cb_fourth)
        val tvFirst = helper?.getView<TextView>(R.id.tv_first)
        val tvSecond = helper?.getView<TextView>(R.id.tv_second)
        val tvThird = helper?.getView<TextView>(R.id.tv_third)
        val tvFourth = helper?.getView<TextView>(R.id.tv_fourth)
        // Values 1 and 2 toggle the first pair (cb_first/cb_second) and 3 and 4 the second pair;
        // any other value, or a null item, leaves those views as they were on the recycled row.
        when (item?.selectType) {
            1 -> {
                //第一种无库存设置
                cbFirst?.isChecked = true
                cbSecond?.isChecked = false
                // In this adapter's setGone the boolean means visible, so option 1 shows
                // tv_first_tip and hides the amount picker.
                helper?.setGone(R.id.tv_first_tip, true)
                        ?.setGone(R.id.goods_amount_view, false)
                tvFirst?.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD)
                tvSecond?.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL)
            }
            2 -> {
                //第二种无库存设置
                cbFirst?.isChecked = false
                cbSecond?.isChecked = true
                helper?.setGone(R.id.tv_first_tip, false)
                        ?.setGone(R.id.goods_amount_view, true)
                tvFirst?.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL)
                tvSecond?.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD)
                val goodsAmountView: GoodsAmountDialogView? = helper?.getView(R.id.goods_amount_view)
                // The picker is capped at stock_sale and shows currentBuyNum, which choosing this
                // option sets to stock_sale, so a rebind keeps the count the user picked.
                goodsAmountView?.setAmountMax(item!!.stock_sale)
                goodsAmountView?.upCartAmount(item!!.currentBuyNum)
                // Replaced on every bind so the callbacks refer to this row's current item; each
                // plus or minus step changes currentBuyNum by exactly one.
                goodsAmountView?.setCartAmountChangeListener(object : GoodsAmountDialogView.GoodsAmountChangeListener {
                    override fun goodsAmountChange(add: Boolean) {
                        if (add) {
                            item?.currentBuyNum = item?.currentBuyNum!! + 1
                        } else {
                            item?.currentBuyNum = item?.currentBuyNum!! - 1
                        }
                    }

                    override fun goodsAmountClick(amount: Int) {
                        // Opens an entry dialog seeded with the shown amount and capped at
                        // stock_sale; on confirm the picker and currentBuyNum are updated together
                        // so they stay equal.
                        val dialog = CartAmountViewDialog(mContext, amount, item!!.stock_sale)
                        dialog.setOnConfirmListener(object : CartAmountViewDialog.OnConfirmListener {
                            override fun onConfirm(value: Int) {
                                goodsAmountView.upCartAmount(value)
                                item?.currentBuyNum = value
                            }
                        })
                        dialog.show()
                    }
                })
            }
            3 -> {
                //第三种无库存设置
                cbThird?.isChecked = true
                cbFourth?.isChecked = false
                // Option 3 shows tv_third_tip; option 4 hides it.
                helper?.setGone(R.id.tv_third_tip, true)
                tvThird?.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD)
                tvFourth?.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL)
            }
            4 -> {
                //第四种无库存设置
                cbThird?.isChecked = false
                cbFourth?.isChecked = true
                helper?.setGone(R.id.tv_third_tip, false)
                tvFourth?.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD)
                tvThird?.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL)
            }
        }
        // A null item compares unequal to 0, so it falls into the in-stock branch.
        if (item?.stock_sale == 0) {
            //完全无库存
            helper?.setGone(R.id.rl_stock_have, false)
                    ?.setGone(R.id.rl_no_stock, true)
        }else{
            helper?.setGone(R.id.rl_stock_have, true)
                    ?.setGone(R.id.rl_no_stock, false)
        }


    }
}
