/*
 * Bottom panel for choosing a product's specification, quantity and action, built from a
 * MallGoodsDetailsBean passed through the fragment arguments. onActivityCreated fills name, price,
 * stock and first picture, and shows one of three button groups depending on whether the goods can
 * be bought and redeemed. Tapping a spec value in MallGoodsSkuAdapter calls selectLabChange, which
 * encodes the checked values and asks the presenter for the matching SKU. getGoodsSkuSuccess then
 * updates price, stock and the attribute list, and reports the result to the host. The host
 * activity, reached through ShowPopInterface, receives quantity changes, close requests,
 * add-to-cart and order confirmation.
 */
package com.braleren.xhm.views.mmall.impl;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.braleren.xhm.R;
import com.braleren.xhm.adapter.MallGoodsSkuAdapter;
import com.braleren.xhm.bean.MallGoodsDetailsBean;
import com.braleren.xhm.bean.MallGoodsSkuBean;
import com.braleren.xhm.bean.SpecialAttrValuesBean;
import com.braleren.xhm.mvp.MvpFragment;
import com.braleren.xhm.presenter.MallGoodsSkuPresenter;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.GlideRoundTransform;
import com.braleren.xhm.utils.NumberUtils;
import com.braleren.xhm.utils.ShowPopInterface;
import com.braleren.xhm.views.mmall.IMallGoodsSkuView;
import com.braleren.xhm.widget.CartAmountViewDialog;
import com.braleren.xhm.widget.GoodsAmountView;

public class SkuGoodsFragment extends MvpFragment<MallGoodsSkuPresenter> implements MallGoodsSkuAdapter.SelectLabInterface, IMallGoodsSkuView {

    @BindView(R.id.action_close)
    ImageView actionClose;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_buy_num_tip)
    TextView tvBuyNumTip;
    @BindView(R.id.amount_view)
    GoodsAmountView amountView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_add_to_cart)
    TextView tvAddToCart;
    @BindView(R.id.tv_reveive)
    TextView tvReveive;
    @BindView(R.id.tv_buy_now)
    TextView tvBuyNow;
    @BindView(R.id.container)
    ConstraintLayout container;
    @BindView(R.id.tv_stock_num)
    TextView tvStockNum;
    @BindView(R.id.line_top)
    Guideline lineTop;
    @BindView(R.id.view_bottom)
    View viewBottom;
    @BindView(R.id.tv_add_to_cart2)
    TextView tvAddToCart2;
    @BindView(R.id.tv_add_to_cart3)
    TextView tvAddToCart3;
    @BindView(R.id.tv_receive2)
    TextView tvReceive2;
    @BindView(R.id.tv_buy_now2)
    TextView tvBuyNow2;
    @BindView(R.id.tv_sold_num)
    TextView tvSoldNum;

    Unbinder unbinder;
    /**
     * Host callback, assigned in onAttach only when the context implements ShowPopInterface; every
     * user action and SKU result is forwarded through it.
     */
    ShowPopInterface mListener;

    /**
     * Read from the "model" argument in onCreate. Its special attribute list is also mutated when
     * a SKU reply arrives.
     */
    MallGoodsDetailsBean goodsDetailsModel;
    MallGoodsSkuAdapter skuAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ShowPopInterface) {
            mListener = (ShowPopInterface) context;
        }
    }

    /**
     * The model travels as a Serializable argument, so it is restored together with the fragment's
     * arguments.
     */
    public static SkuGoodsFragment newInstance(MallGoodsDetailsBean goodsDetailsModel) {
        Bundle args = new Bundle();
        args.putSerializable("model", goodsDetailsModel);
        SkuGoodsFragment fragment = new SkuGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            goodsDetailsModel = (MallGoodsDetailsBean) getArguments().getSerializable("model");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sku_goods_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //加载数据
        tvGoodsName.setText(goodsDetailsModel.getGoods_name());
        String price = NumberUtils.returnTwo(goodsDetailsModel.getSale_price());
        tvPrice.setText(NumberUtils.changMoneyFormat(price));

        // The adapter gets the model's attribute list plus this fragment as its
        // SelectLabInterface, which is how selectLabChange gets called.
        skuAdapter = new MallGoodsSkuAdapter(goodsDetailsModel.getSpecial_attr_values(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(skuAdapter);


        //加载第一张图片
        if (goodsDetailsModel.getPictures() != null && goodsDetailsModel.getPictures().size() > 0) {
            // Only the first picture is loaded; it is center-cropped, then rounded, with a default
            // icon on error.
            Glide.with(getActivity()).load(goodsDetailsModel.getPictures().get(0))
                    .transform(new CenterCrop(getActivity()), new GlideRoundTransform(getActivity()))
                    .error(R.mipmap.ic_defual)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivGoods);
        }

        // Four exclusive cases pick the visible buttons. Buyable and redeemable shows cart, redeem
        // and buy. Buyable only shows the second cart and buy pair. Redeemable only shows the
        // third cart and second redeem. Neither hides all seven.
        if (goodsDetailsModel.isConsumable() && goodsDetailsModel.isCan_buy()) {
            //可兑换 && 可购买
            tvAddToCart.setVisibility(View.VISIBLE);
            tvReveive.setVisibility(View.VISIBLE);
            tvBuyNow.setVisibility(View.VISIBLE);

            tvAddToCart2.setVisibility(View.GONE);
            tvBuyNow2.setVisibility(View.GONE);
            tvAddToCart3.setVisibility(View.GONE);
            tvReceive2.setVisibility(View.GONE);

        } else if (!goodsDetailsModel.isConsumable() && goodsDetailsModel.isCan_buy()) {
            //不可兑换 && 可购买
            tvAddToCart.setVisibility(View.GONE);
            tvReveive.setVisibility(View.GONE);
            tvBuyNow.setVisibility(View.GONE);

            tvAddToCart2.setVisibility(View.VISIBLE);
            tvBuyNow2.setVisibility(View.VISIBLE);

            tvAddToCart3.setVisibility(View.GONE);
            tvReceive2.setVisibility(View.GONE);

        } else if (goodsDetailsModel.isConsumable() && !goodsDetailsModel.isCan_buy()) {
            //可兑换 && 不可购买
            tvAddToCart.setVisibility(View.GONE);
            tvReveive.setVisibility(View.GONE);
            tvBuyNow.setVisibility(View.GONE);

            tvAddToCart2.setVisibility(View.GONE);
            tvBuyNow2.setVisibility(View.GONE);

            tvAddToCart3.setVisibility(View.VISIBLE);
            tvReceive2.setVisibility(View.VISIBLE);
        } else {
            tvAddToCart.setVisibility(View.GONE);
            tvReveive.setVisibility(View.GONE);
            tvBuyNow.setVisibility(View.GONE);

            tvAddToCart2.setVisibility(View.GONE);
            tvBuyNow2.setVisibility(View.GONE);

            tvAddToCart3.setVisibility(View.GONE);
            tvReceive2.setVisibility(View.GONE);
        }


        tvStockNum.setText("库存：" + goodsDetailsModel.getStock());

        //设置数量选择监听
        amountView.setCartAmountChangeListener(new GoodsAmountView.GoodsAmountChangeListener() {
            // Direction is ignored; the host always receives the view's current amount after the
            // change.
            @Override
            public void goodsAmountChange(boolean isAdd) {
                mListener.numChange(amountView.getCartAmout());
            }

            @Override
            public void goodsAmountClick(int currentCount) {
                // The dialog opens at the current count with 999999 passed as the upper value.
                CartAmountViewDialog dialog = new CartAmountViewDialog(getActivity(), currentCount, 999999);
                dialog.setOnConfirmListener(new CartAmountViewDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(int count) {
                        // The view is updated first and then read back, so the host gets the
                        // amount the view actually holds.
                        amountView.upCartAmount(count);
                        mListener.numChange(amountView.getCartAmout());
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * amountView is checked because ButterKnife's unbind clears bound fields, so the host may call
     * this after the view is gone.
     */
    public void updateAmount(int count) {
        if (amountView != null) {
            amountView.upCartAmount(count);
        }
    }

    @Override
    protected MallGoodsSkuPresenter createPresenter() {
        return new MallGoodsSkuPresenter(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Every purchase action first requires a logged-in user, otherwise it goes to login. Buy now
     * confirms with "1" and redeem confirms with "2", while all three cart buttons share one
     * action.
     */
    @OnClick({R.id.action_close, R.id.tv_add_to_cart, R.id.tv_reveive, R.id.tv_buy_now, R.id.tv_receive2, R.id.tv_add_to_cart2, R.id.tv_buy_now2, R.id.tv_add_to_cart3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action_close:
                mListener.hideSku();
                break;
            case R.id.tv_add_to_cart:
            case R.id.tv_add_to_cart2:
            case R.id.tv_add_to_cart3:
                //加入购物车
                if (ConstantXhm.getUserBean() == null) {
                    toLogin();
                } else {
                    mListener.addToCart();
                }
                break;
            case R.id.tv_buy_now:
            case R.id.tv_buy_now2:
                //立即购买
                if (ConstantXhm.getUserBean() == null) {
                    toLogin();
                } else {
                    mListener.confirmGoodsOrder("1");
                }
                break;
            case R.id.tv_reveive:
            case R.id.tv_receive2:
                //立即兑换
                if (ConstantXhm.getUserBean() == null) {
                    toLogin();
                } else {
                    mListener.confirmGoodsOrder("2");
                }
                break;
        }
    }


    /**
     * adapter选择监听
     */
    @Override
    public void selectLabChange() {
        // The progress bar stays visible until getGoodsSkuSuccess or getGoodsSkuFail hides it.
        progressBar.setVisibility(View.VISIBLE);
        // Builds "attrId:valueId," for each attribute and then drops the last character. Example:
        // attr 3 checked 11 and attr 4 checked 20 gives "3:11,4:20". An attribute with nothing
        // checked adds only "4:,", so the result would end "3:11,4:". At least one attribute is
        // needed; with an empty list the substring end is -1.
        StringBuilder sb = new StringBuilder();
        for (SpecialAttrValuesBean canSelectLab : goodsDetailsModel.getSpecial_attr_values()) {
            sb.append(canSelectLab.getAttr_id() + ":");
            for (SpecialAttrValuesBean.ValuesBean value : canSelectLab.getValues()) {
                if (value.isChecked()) {
                    sb.append(value.getValue_id());
                    break;
                }
            }
            sb.append(",");
        }
        String result = sb.substring(0, sb.length() - 1);
        Log.e("sku", result);

        // Sends the goods id and the encoded selection, for example "3:11,4:20", to fetch the
        // price and stock for that combination.
        mvpPresenter.submitSku(goodsDetailsModel.getId(), result);
        //获取规格对应的价格
    }

    @Override
    public void getGoodsSkuSuccess(MallGoodsSkuBean data) {
        progressBar.setVisibility(View.GONE);

        // Price and stock shown now come from the SKU reply, no longer from the original goods
        // details.
        String price = NumberUtils.returnTwo(data.getSale_price());
        tvPrice.setText(NumberUtils.changMoneyFormat(price));


        // The list is emptied and refilled in place rather than replaced, keeping the same object
        // that was passed to the adapter's constructor.
        goodsDetailsModel.getSpecial_attr_values().clear();
        goodsDetailsModel.getSpecial_attr_values().addAll(data.getSpecial_attr_values());
        tvStockNum.setText("库存：" + data.getStock());
        // After the adapter redraw, the host receives the new attribute list, SKU code, value
        // names, price and stock so it can update its summary text.
        skuAdapter.notifyDataSetChanged();

        //选中显示文字变化
        mListener.changeSku(goodsDetailsModel.getSpecial_attr_values(), data.getSku_code(), data.getValue_names(), data.getSale_price(), data.getStock());
    }

    @Override
    public void getGoodsSkuFail(String errorMsg) {
        // On failure only the progress bar is hidden; price, stock and the selection stay as they
        // were.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void checkError(String code, String msg) {
        // Passes its two strings to isOk in swapped order relative to its own parameter names.
        isOk(msg, code);
    }

    /**
     * Both loading hooks are empty; SKU loading is shown by the progress bar toggled in
     * selectLabChange instead.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
