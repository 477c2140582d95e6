/*
 * Builds the mall home page as a multi-type list. Each MallHomeItem's view type picks one of four
 * layouts: a banner, a grid of recommended types, a horizontal store-selection list or a
 * two-column hot-goods grid. convert fills the row and creates a fresh nested adapter on each bind
 * for the list rows. Banner taps open a loan screen, the system viewer or the in-app web page.
 * Goods taps open the details screen with goods_id, shop_no and sku_code, and add-cart taps go to
 * the MallAddGoodsInterface given to the constructor. changedData refreshes only the hot-goods
 * adapter created most recently.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.hubert.guide.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.MallBannerBean;
import com.braleren.xhm.bean.MallGoodsBean;
import com.braleren.xhm.bean.MallHomeItem;
import com.braleren.xhm.interfaces.MallAddGoodsInterface;
import com.braleren.xhm.utils.GlideImageLoader;
import com.braleren.xhm.utils.RecycleGridDivider;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.mmall.impl.MallGoodsDetailsActivity;
import com.braleren.xhm.views.xhm.impl.H5PostActivity;
import com.braleren.xhm.views.xhm.impl.LoanActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public class MallHomeAdapter extends BaseQuickAdapter<MallHomeItem, BaseViewHolder> {

    /**
     * These values must match what MallHomeItem.getViewType returns; a type that is not registered
     * falls to the default case and is left unfilled.
     */
    private static final int BANNER_ITEM = 1;
    private static final int RECOMMEND_TYPE_ITEM = 2;
    private static final int STORE_SELECTION_ITEM = 3;
    private static final int HOT_GOODS_ITEM = 4;

    SMallHomeHotGoodsAdapter hotGoodsAdapter;

    public MallHomeAdapter(@Nullable List<MallHomeItem> data, MallAddGoodsInterface mallAddGoodsInterface) {
        super(data);
        // The delegate has to be set before the layouts are registered, because registerItemType
        // is called on getMultiTypeDelegate().
        setMultiTypeDelegate(new MultiTypeDelegate<MallHomeItem>() {
            @Override
            protected int getItemType(MallHomeItem item) {
                return item.getViewType();
            }
        });
        getMultiTypeDelegate().registerItemType(BANNER_ITEM, R.layout.item_mall_home_banner)
                .registerItemType(RECOMMEND_TYPE_ITEM, R.layout.item_mall_home_recommend_type)
                .registerItemType(STORE_SELECTION_ITEM, R.layout.item_mall_home_store_selection)
                .registerItemType(HOT_GOODS_ITEM, R.layout.item_mall_home_hot_goods);
        this.mallAddGoodsInterface = mallAddGoodsInterface;
    }

    /**
     * Set in the constructor. It must not be null when a hot-goods add-cart icon is tapped.
     */
    MallAddGoodsInterface mallAddGoodsInterface;

    @Override
    protected void convert(BaseViewHolder helper, MallHomeItem item) {
        switch (item.getViewType()) {
            case BANNER_ITEM:
                // The banner is set up again on each bind: loader, listener, images and start.
                Banner banner = helper.getView(R.id.banner);
                //设置图片加载器
                banner.setImageLoader(new GlideImageLoader());
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {

                        // The click position indexes getBannerBeans, so that list must line up
                        // with getBannerImg in both order and length.
                        MallBannerBean bannerBean = item.getBannerBeans().get(position);
                        String targetURL = bannerBean.getAdvertising_url();
                        if (StringUtils.stringIsEmpty(targetURL)) {
                            return;
                        }

                        // The value "daikuan" is a keyword that opens LoanActivity instead of
                        // being treated as a URL.
                        if ("daikuan".equals(targetURL)) {
                            toLoan(mContext);
                            return;
                        }

                        Uri uri = Uri.parse(targetURL);
                        String schemeStr = uri.getScheme();
                        if (null == schemeStr || "".equals(schemeStr)) {

                            targetURL = "http://" + targetURL;
                        }

                        // A target of "blank" hands the URL to the system with ACTION_VIEW; any
                        // other value opens H5PostActivity with the URL in the "url" extra.
                        if ("blank".equals(bannerBean.getTarget())) {
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((targetURL.trim()))));
                        } else {
                            Intent intent = new Intent(mContext, H5PostActivity.class);
                            intent.putExtra("url", targetURL.trim());
                            mContext.startActivity(intent);
                        }
                    }
                });
                // Pages change every 3000 ms.
                banner.setDelayTime(3000);
                banner.setImages(item.getBannerImg());
                banner.start();

                break;

            case RECOMMEND_TYPE_ITEM:
                RecyclerView typeRV = helper.getView(R.id.top_menu);
                // Each type takes an equal share of the screen, so 4 types on a 1080-pixel screen
                // are 270 px each. An empty type list makes this division throw
                // ArithmeticException.
                int itemWidth = ScreenUtils.getScreenWidth(mContext) / item.getRecommendTypeBeans().size();
                SMallHomeTypeAdapter typeAdapter = new SMallHomeTypeAdapter(item.getRecommendTypeBeans(), itemWidth);
                typeRV.setHasFixedSize(true);
                // The span count equals the number of types, so all of them sit in a single row.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, item.getRecommendTypeBeans().size(), GridLayoutManager.VERTICAL, false);
                typeRV.setLayoutManager(gridLayoutManager);
                typeRV.setAdapter(typeAdapter);

                break;

            case STORE_SELECTION_ITEM:

                // tv_all and arrow_right become child clicks delivered to this adapter's
                // OnItemChildClickListener.
                helper.addOnClickListener(R.id.tv_all).addOnClickListener(R.id.arrow_right);

                MallHomeStoreSelectionAdapter homeStoreSelectionAdapter = new MallHomeStoreSelectionAdapter(item.getStoreSelections());

                RecyclerView storeSelectionRecyclerView = helper.getView(R.id.store_goods_recyclerView);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                storeSelectionRecyclerView.setLayoutManager(linearLayoutManager);
                homeStoreSelectionAdapter.bindToRecyclerView(storeSelectionRecyclerView);

                homeStoreSelectionAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent(mContext, MallGoodsDetailsActivity.class);
                        // The listener captures this bind's item and reads the entry at the nested
                        // adapter's position when the tap happens.
                        intent.putExtra("goods_id", item.getStoreSelections().get(position).getGoods_id());
                        intent.putExtra("shop_no", item.getStoreSelections().get(position).getShop_no());
                        intent.putExtra("sku_code", item.getStoreSelections().get(position).getSku_code());
                        mContext.startActivity(intent);
                    }
                });

                // setGone(id, true) shows the view, so the empty image and text appear when the
                // list is null or empty and are hidden otherwise.
                if (item.getStoreSelections() == null || item.getStoreSelections().size() == 0) {
                    helper.setGone(R.id.iv_empty_chicest, true);
                    helper.setGone(R.id.tv_empty_text, true);
                } else {
                    helper.setGone(R.id.iv_empty_chicest, false);
                    helper.setGone(R.id.tv_empty_text, false);
                }

                break;
            case HOT_GOODS_ITEM:

                RecyclerView hotGoodsRecyclerView = helper.getView(R.id.hot_recyclerView);

                hotGoodsRecyclerView.setHasFixedSize(false);
                // Two columns.
                LinearLayoutManager hotLayoutManager = new GridLayoutManager(mContext, 2);
                hotGoodsRecyclerView.setLayoutManager(hotLayoutManager);

                // The tag marks a RecyclerView that already has its divider, so binding the same
                // recycled view again does not add a second one; any non-null tag value works.
                if (hotGoodsRecyclerView.getTag() == null) {
                    hotGoodsRecyclerView.addItemDecoration(new RecycleGridDivider(
                            ScreenUtils.dip2px(mContext, 8)
                    ));
                    //防止重复添加分割线
                    hotGoodsRecyclerView.setTag("fs");
                }
                // Overwritten on every hot-goods bind; changedData acts only on the adapter stored
                // here.
                hotGoodsAdapter = new SMallHomeHotGoodsAdapter(item.getHotGoodsBeans());
                hotGoodsAdapter.bindToRecyclerView(hotGoodsRecyclerView);

                hotGoodsAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent(mContext, MallGoodsDetailsActivity.class);
                        intent.putExtra("goods_id", item.getHotGoodsBeans().get(position).getGoods_id());
                        intent.putExtra("shop_no", item.getHotGoodsBeans().get(position).getShop_no());
                        intent.putExtra("sku_code", item.getHotGoodsBeans().get(position).getSku_code());
                        mContext.startActivity(intent);
                    }
                });
                hotGoodsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            case R.id.iv_add_cart:
                                // position indexes this bind's hot-goods list.
                                mallAddGoodsInterface.addToCart(item.getHotGoodsBeans().get(position));
                                break;
                            default:
                                break;
                        }
                    }
                });


                // An empty list shows rl_empty and hides the grid. A null list throws here, since
                // size() is called on it without a check.
                if (item.getHotGoodsBeans().size() == 0) {
                    helper.setGone(R.id.rl_empty, true);
                    hotGoodsRecyclerView.setVisibility(View.GONE);
                } else {
                    helper.setGone(R.id.rl_empty, false);
                    hotGoodsRecyclerView.setVisibility(View.VISIBLE);
                }

                break;

            default:
                break;
        }
    }

    /**
     * 刷新热销商品列表
     */
    public void changedData() {
        // Does nothing until a hot-goods row has been bound; after that it redraws the rows of the
        // adapter created last.
        if (hotGoodsAdapter != null) {
            hotGoodsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts LoanActivity from the given context, used for the "daikuan" banner target.
     */
    private void toLoan(Context context) {
        Intent intent = new Intent(context, LoanActivity.class);
        context.startActivity(intent);
    }

}
