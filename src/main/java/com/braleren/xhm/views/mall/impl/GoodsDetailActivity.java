/*
 * Shows one goods item: it reads goodsId and storeId from the intent, asks the presenter for the
 * item's details, and fills the banner, name, price, collect button and two tabbed fragments when
 * the detail callback arrives. The order and add-to-cart buttons both request specification data,
 * and that callback opens a bottom popup where the user picks up to three specification values and
 * a quantity. The chosen values are joined with "_" and looked up in a map keyed by specification
 * group name, and the matching group's price and stock drive the popup and its counter. Confirm
 * then opens the buy screen with a single cart item or sends an add-to-cart request, depending on
 * the to_order flag set by the button that opened the popup.
 */
package com.braleren.xhm.views.mall.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braleren.xhm.R;
import com.braleren.xhm.adapter.ConditionTagAdapter;
import com.braleren.xhm.adapter.GoodsDetailBannerAd;
import com.braleren.xhm.adapter.ServiceOrderViewpagerAd;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.CondintionTag;
import com.braleren.xhm.bean.GoodsDetailRes;
import com.braleren.xhm.bean.GoodsSpecifRes;
import com.braleren.xhm.bean.ShoppingCartListRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.GoodsDetailPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.GridSpacingItemDecoration;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.SPUtils;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.login.impl.LoginActivity;
import com.braleren.xhm.views.mall.IGoodsDeatailView;
import com.braleren.xhm.widget.AutoScrollViewPager;
import com.braleren.xhm.widget.BackgroundDarkPopupWindow;
import com.braleren.xhm.widget.TopNaviBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 物资详细信息
 */
public class GoodsDetailActivity extends MvpActivity<GoodsDetailPresenter> implements IGoodsDeatailView, TabLayout.OnTabSelectedListener {

    /**
     * Set to this in onCreate and used for toasts, colours and the tag grids' layout managers.
     */
    Context mContext;
    @BindView(R.id.toolBar)
    CollapsingToolbarLayout toolBar;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.goodsdetail_topbar)
    TopNaviBar goodsdetailTopbar;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.goods_price)
    TextView goodsPrice;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.goodsdetail_order)
    TextView goodsdetailOrder;
    @BindView(R.id.goodsdetail_collect)
    TextView goodsdetailCollect;
    @BindView(R.id.goodsdetail_add_shopcart)
    TextView goodsdetailAddShopcart;
    @BindView(R.id.goodsdetail_currentPage)
    TextView goodsdetailCurrentPage;
    @BindView(R.id.goodsdetail_totalPage)
    TextView goodsdetailTotalPage;
    @BindView(R.id.autoScrollViewPager)
    AutoScrollViewPager autoScrollViewPager;
    Unbinder unbinder;
    /**
     * Comes from the "storeId" intent extra, or from the stored "storeId" preference (default "")
     * when the extra is empty. It is sent as group_id for the detail and collect requests and
     * passed on to the buy screen. addCart reads the preference directly instead of this field.
     */
    private String storeId;

    /**
     * Tab labels, in the same order as the fragments added in setupViewpager: the detail page
     * first, the comment page second.
     */
    private String[] titles;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ServiceOrderViewpagerAd viewPagerAdapter;
    GoodsDetailBannerAd xhmBannerAdapter;
    /**
     * Replaced in onCreate by the "goodsId" intent extra, and sent as "id" in the detail request.
     */
    String goodsId = "";
    /**
     * Null until a successful detail callback. onViewClicked checks for null, while the popup
     * code, initPrice and getCurrentStock read it without a check, because the popup can only open
     * after that check has passed.
     */
    GoodsDetailRes.GoodsDetailBean goodsDetailBean;
    /**
     * True when the popup was opened by the order button and false for add-to-cart. It sets the
     * confirm button's label and chooses what confirm does.
     */
    boolean to_order = false;
    /**
     * Quantity shown in the popup counter. initCounter resets it to 1, the text watcher clamps it
     * to the current stock, and it is 0 when that stock is not positive.
     */
    private int number = 1;

    /**
     * Non-null only while a specification popup exists; the dismiss listener sets it back to null,
     * and addCartCallbacks checks it before dismissing.
     */
    private BackgroundDarkPopupWindow popupWindow;

    TextView popSpecifiName1, popSpecifiName2, popSpecifiName3, popSpecifiPrice, popSpecifiStock, popSpecifiComfirm;
    RecyclerView popSpecifiTags1, popSpecifiTags2, popSpecifiTags3;
    SimpleDraweeView popSpecifiImg;
    /**
     * Names and value lists for up to three specification dimensions, from the latest
     * specification response.
     */
    private GoodsSpecifRes.SpecifDataBean.SpecificationBean specification;
    private List<GoodsSpecifRes.SpecifDataBean.SpecificationGroupBean> specificationGroup;
    /**
     * Tag lists for dimensions one to three. The handlers index them with the adapter position
     * they receive in arg1.
     */
    ArrayList<CondintionTag> specifiOne, specifiTow, specifiThree;
    ConditionTagAdapter tag1Adapter, tag2Adapter, tag3Adapter;
    /**
     * Value chosen for each dimension; empty or null when nothing is chosen. They are not cleared
     * when a new popup opens, so setupSpecif preselects a value the user picked earlier.
     */
    String specifStr1, specifStr2, specifStr3;
    /**
     * Group matching the current combination of values, or null when the combination has no entry.
     * Price, stock, the counter limit and the confirm action all depend on it.
     */
    GoodsSpecifRes.SpecifDataBean.SpecificationGroupBean specificationSelect;
    /**
     * Maps specgroup_name to its group. It is not cleared between popups, so entries from earlier
     * responses stay in it, and a later group with the same name overwrites the earlier one.
     */
    Map<String, GoodsSpecifRes.SpecifDataBean.SpecificationGroupBean> specifMap = new HashMap<>();
    /**
     * Number of dimensions with a non-empty name (0 to 3). It chooses how initPrice builds the
     * lookup key and which dimensions confirm asks the user to pick.
     */
    int specifTypeNum = 0;
    /**
     * Created on first use and shared by intentComfirmOrder and initSpecificationView for parsing
     * the goods_img JSON.
     */
    Gson gson;

    private NestedScrollView nestedScrollView;
    private ImageView reduce, add;
    private EditText countEt;
    private int screenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        // Views must be bound before initUI and the callbacks touch them.
        ButterKnife.bind(this);
        mContext = this;
        // goodsId has to be read before getData, because getData puts it into the request map.
        goodsId = getIntent().getStringExtra("goodsId");
        getData();
        initUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the shared flag in ConstantXhm each time this screen comes back to the front.
        ConstantXhm.isBackFromPayActivity = false;
        screenHeight = this.getWindow().getDecorView().getHeight();
    }

    private void getData() {
        storeId = getIntent().getStringExtra("storeId");
        // An empty extra falls back to the value stored in preferences.
        if (StringUtils.stringIsEmpty(storeId)) {
            storeId = (String) SPUtils.get(this, "storeId", "");
        }

        Map<String, String> map = new HashMap<>();
        map.put("group_id", storeId);
        map.put("id", goodsId);
        mvpPresenter.getGoodsDetail(map);
    }

    private void initUI() {
        initTopNaviBar();
        initAutoScrollViewPager();
        // These tabs give the bar its labels before any detail data arrives; setupViewpager later
        // links the bar to the pager.
        titles = new String[]{"详情", "评价"};
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        for (String title : titles) {
            tablayout.addTab(tablayout.newTab().setText(title));
        }
    }

    /**
     * Called only from a successful detail callback. It builds the detail fragment, which receives
     * the content, operating procedures and precautions, and the comment fragment, which receives
     * goodsId, in the same order as titles.
     */
    private void setupViewpager(String detailContent, String operating_procedures, String precautions) {
        GoodsDetailFragment fr = new GoodsDetailFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("detailContent", detailContent);
        bundle1.putString("operating_procedures", operating_procedures);
        bundle1.putString("precautions", precautions);
        fr.setArguments(bundle1);
        fragments.add(fr);

        GoodsCommentFragment fc = new GoodsCommentFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("goodsId", goodsId);
        fc.setArguments(bundle2);
        fragments.add(fc);
        tablayout.setOnTabSelectedListener(this);
        viewPagerAdapter = new ServiceOrderViewpagerAd(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(viewPagerAdapter);
        // setupWithViewPager rebuilds the tab list from the adapter's pages and keeps the tabs and
        // the pager in step.
        tablayout.setupWithViewPager(viewPager);
        // With only two pages, a limit of 2 keeps both fragments alive while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(2);
    }

    private void initAutoScrollViewPager() {
        // The page counter starts at "1"; initBanner supplies the "/total" part once the images
        // are known.
        goodsdetailCurrentPage.setText("1");
        autoScrollViewPager.setOffscreenPageLimit(0);
        autoScrollViewPager.setStopScrollWhenTouch(true);
        autoScrollViewPager.startAutoScroll();
        autoScrollViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                autoScrollViewPager.getAdapter();
            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so page index 0 shows as "1", next to the total text
                // such as "/3".
                goodsdetailCurrentPage.setText(String.valueOf(position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The banner adapter starts with no data; initBanner fills it after the detail response
        // arrives.
        xhmBannerAdapter = new GoodsDetailBannerAd(this);
        autoScrollViewPager.setAdapter(xhmBannerAdapter);
        autoScrollViewPager.setPageMargin(0);
    }

    private void initTopNaviBar() {
        goodsdetailTopbar.setNaviTitle(getResources().getString(R.string.goods_detail));
        goodsdetailTopbar.setLeftBtnImage(R.mipmap.back);
        goodsdetailTopbar.setRightBtnImage(R.mipmap.bottom_bar_car);
        goodsdetailTopbar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                finish();
            }

            @Override
            public void onClickedRightBtn() {
                Intent intent = new Intent(GoodsDetailActivity.this, ShoppingCartActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected GoodsDetailPresenter createPresenter() {
        return new GoodsDetailPresenter(this);
    }

    @Override
    public void getGoodsDetailCallbacks(GoodsDetailRes goodsDetailRes) {
        // On failure only the server message is shown, and goodsDetailBean stays null, so the
        // bottom buttons report that the goods data is missing.
        if (goodsDetailRes.isSuccess()) {
            goodsDetailBean = goodsDetailRes.getData();
            setupViewpager(goodsDetailBean.getContent(),
                    goodsDetailBean.getOperating_procedures(),
                    goodsDetailBean.getPrecautions());
            initBanner(goodsDetailBean.getGoods_img());

            // An is_collect of 1 means collected; any other value shows the uncollected state.
            if (goodsDetailBean.getIs_collect() == 1) {
                goodsdetailCollect.setText("已收藏");
                CommonUtils.setTextviewTopDrawable(this, goodsdetailCollect, R.mipmap.bottom_bar_collection_sel);
            } else {
                goodsdetailCollect.setText("收藏");
                CommonUtils.setTextviewTopDrawable(this, goodsdetailCollect, R.mipmap.bottom_bar_collection_def);
            }
            goodsName.setText(goodsDetailBean.getGoods_name());
            goodsPrice.setText(StringUtils.goodsPirceStr("¥" + goodsDetailBean.getDiscounted_price(), 1.1f));
        } else {
            toastShow(goodsDetailRes.getMsg());
        }
    }

    /**
     * goods_img is a JSON array of image URL strings. For three URLs the total text becomes "/3",
     * so the counter reads 1/3 on the first page. An empty string leaves the banner and the total
     * unchanged.
     */
    private void initBanner(String goods_img) {
        if (StringUtils.stringIsNotEmpty(goods_img)) {
            Gson gson = new Gson();
            List<String> imgList = gson.fromJson(goods_img, new TypeToken<List<String>>() {
            }.getType());
            xhmBannerAdapter.setData(imgList);
            goodsdetailTotalPage.setText("/" + imgList.size());
        }
    }

    @Override
    public void collectGoodsCallbacks(BaseRes baseRes) {
        if (baseRes.isSuccess()) {
            // Updating the local flag makes the next tap on the collect button send a cancel
            // request instead of another collect.
            goodsDetailBean.setIs_collect(1);
            goodsdetailCollect.setText("已收藏");
            CommonUtils.setTextviewTopDrawable(this, goodsdetailCollect, R.mipmap.bottom_bar_collection_sel);
            toastShow("已收藏");
        } else {
            toastShow(baseRes.getMsg());
        }
    }

    @Override
    public void cancelCollectGoodsCallbacks(BaseRes baseRes) {
        if (baseRes.isSuccess()) {
            goodsDetailBean.setIs_collect(0);
            goodsdetailCollect.setText("收藏");
            CommonUtils.setTextviewTopDrawable(this, goodsdetailCollect, R.mipmap.bottom_bar_collection_def);
            toastShow("已取消");
        } else {
            toastShow(baseRes.getMsg());
        }
    }

    @Override
    public void addCartCallbacks(BaseRes baseRes) {
        // The server message is always shown. The popup closes only on success, so after a failure
        // the user can retry with the same selection.
        toastShow(baseRes.getMsg());
        if (popupWindow != null && popupWindow.isShowing()) {
            if (baseRes.isSuccess()) {
                popupWindow.dismiss();
            }
        }
    }

    @Override
    public void getDataFail(String error) {
        // Timeouts are detected by looking for the exception name inside the error text, and get a
        // friendlier message.
        if (StringUtils.stringIsNotEmpty(error) && error.contains("SocketTimeoutException")) {
            toastShow("网络连接超时请稍后重试");
        } else {
            toastShow(error);
        }
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @OnClick({R.id.goodsdetail_order, R.id.goodsdetail_collect, R.id.goodsdetail_add_shopcart})
    public void onViewClicked(View view) {
        // Without a logged-in user, any of the three buttons opens login with request code 1000
        // instead of acting.
        if (ConstantXhm.getUserBean() == null) { //用户是否登录
            startActivityForResult(new Intent(this, LoginActivity.class).putExtra("from", "goods"), 1000);
        } else {
            if (goodsDetailBean == null) {
                toastShow("物资信息获取失败，请联系工作人员");
            } else {
                // Order and add-to-cart both fetch specifications first. to_order must be set
                // before that fetch, because the popup reads it when it is built.
                switch (view.getId()) {
                    case R.id.goodsdetail_order: //下单
                        to_order = true;
                        getGoodsSpecifData();
                        break;
                    case R.id.goodsdetail_collect: //收藏
                        Map<String, String> map = new HashMap<>();
                        // is_collect 1 sends a cancel with "goods_ids"; 0 sends a collect with
                        // "goods_id" and "group_id". Any other value sends nothing.
                        if (goodsDetailBean.getIs_collect() == 1) {
                            map.put("goods_ids", String.valueOf(goodsDetailBean.getId()));
                            mvpPresenter.cancelGoodsCollect(map);
                        } else if (goodsDetailBean.getIs_collect() == 0) {
                            map.put("goods_id", String.valueOf(goodsDetailBean.getId()));
                            map.put("group_id", storeId);
                            mvpPresenter.collectGoods(map);
                        }
                        break;
                    case R.id.goodsdetail_add_shopcart: //加入购物车
                        to_order = false;
                        getGoodsSpecifData();
                        break;
                }
            }
        }
    }

    /**
     * The popup is not opened here. It opens in getGoodsSpecificationCallbacks, and only if the
     * response succeeds.
     */
    private void getGoodsSpecifData() {
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", String.valueOf(goodsDetailBean.getId()));
        mvpPresenter.getGoodsSpecif(map);
    }

    /**
     * Called only when specificationSelect is non-null, which the confirm handler checks. It
     * builds one cart item from the selected group plus the goods-level name, stock and first
     * image, then opens the buy screen with that one-item list.
     */
    private void intentComfirmOrder() {
        ShoppingCartListRes.CartBean item = new ShoppingCartListRes.CartBean();
        item.setNumber(String.valueOf(number));
        item.setGoods_id(String.valueOf(specificationSelect.getGoods_id()));
        item.setGoods_stock(goodsDetailBean.getStock());
        item.setStock(specificationSelect.getStock());
        item.setId("");
        item.setGoods_name(goodsDetailBean.getGoods_name());
        if (gson == null) {
            gson = new Gson();
        }
        // Gson returns null for null input, so a missing image list leaves the item without an
        // image instead of failing here.
        String[] strings = gson.fromJson(goodsDetailBean.getGoods_img(), String[].class);
        if (strings != null && strings.length > 0) {
            item.setImage(strings[0]);
        }
        item.setSpecification_name1(specificationSelect.getSpecification_name1());
        item.setSpecification_name2(specificationSelect.getSpecification_name2());
        item.setSpecification_name3(specificationSelect.getSpecification_name3());
        item.setSpecification_value1(specificationSelect.getSpecification_value1());
        item.setSpecification_value2(specificationSelect.getSpecification_value2());
        item.setSpecification_value3(specificationSelect.getSpecification_value3());
        item.setSpecification_id(String.valueOf(specificationSelect.getId()));
        item.setRetail_price(specificationSelect.getRetail_price());
        item.setBuySelected(true);
        List<ShoppingCartListRes.CartBean> list = new ArrayList<>();
        list.add(item);
        Intent intent = new Intent(this, GoodsBuyActivity.class);
        intent.putExtra("cart", (Serializable) list);
        intent.putExtra("type", "1");
        intent.putExtra("storeId", storeId);
        startActivity(intent);
    }

    /**
     * The popup's views are looked up before the window is created, so setupSpecif can fill them
     * right after this returns. The window is focusable so the quantity field can take keyboard
     * input.
     */
    private void showSpecification() {
        View popupView = getLayoutInflater().inflate(R.layout.pop_shop_specification, null);
        initSpecificationView(popupView);
        popupWindow = new BackgroundDarkPopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(CommonUtils.getColor(mContext, R.color.clear)));
        popupWindow.setAnimationStyle(android.R.style.Animation_Toast);
        //设置背景颜色
        popupWindow.setDarkStyle(-1);
        // The overlay is black with alpha 0xa0, which dims the whole screen behind the popup.
        popupWindow.setDarkColor(Color.parseColor("#a0000000"));
        popupWindow.resetDarkPosition();
        popupWindow.darkFillScreen();
        popupWindow.showAtLocation(goodsdetailAddShopcart.getRootView(), Gravity.BOTTOM, 0, 0);//设置layout在PopupWindow中显示的位置
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing the field on every dismissal keeps addCartCallbacks from acting on a
                // closed popup.
                popupWindow = null;
            }
        });
    }

    @Override
    public void getGoodsSpecificationCallbacks(GoodsSpecifRes goodsSpecifRes) {
        if (goodsSpecifRes.isSuccess()) {
            // showSpecification must run first: it creates the popup views that setupSpecif writes
            // into.
            showSpecification();
            setupSpecif(goodsSpecifRes.getData());
        } else {
            toastShow(goodsSpecifRes.getMsg());
        }
    }

    /**
     * For each dimension with a non-empty name, it shows the name, builds single-choice tags and
     * counts the dimension in specifTypeNum. A dimension with exactly one value is selected at
     * once and stored, so the user does not have to pick it. With several values, only the one
     * equal to the remembered choice is marked. Example: name1 "Colour" with [Red, Blue] and name2
     * "Size" with [M] gives specifTypeNum 2 and specifStr2 "M", and picking Red then looks up
     * "Red_M".
     */
    private void setupSpecif(GoodsSpecifRes.SpecifDataBean goodsSDB) {
        specifTypeNum = 0;
        specification = goodsSDB.getSpecification();
        String name1 = specification.getName1();
        // A dimension with an empty name is skipped; its name view and tag grid are left in the
        // state the layout gives them.
        if (StringUtils.stringIsNotEmpty(name1)) {
            specifTypeNum++;
            popSpecifiName1.setText(name1);
            popSpecifiName1.setVisibility(View.VISIBLE);
            List<String> value1 = specification.getValue1();
            specifiOne = new ArrayList<>();
            if (value1 != null && value1.size() == 1) {
                CondintionTag item = new CondintionTag();
                item.title = value1.get(0);
                item.selected = true;
                specifiOne.add(item);
                specifStr1 = item.title;
            } else if (value1 != null) {
                for (int i = 0; i < value1.size(); i++) {
                    CondintionTag item = new CondintionTag();
                    item.title = value1.get(i);
                    if (StringUtils.stringIsNotEmpty(specifStr1) && specifStr1.equals(item.title)) {
                        item.selected = true;
                    } else {
                        item.selected = false;
                    }
                    specifiOne.add(item);
                }
            }
            tag1Adapter = new ConditionTagAdapter(this, specifiOne);
            tag1Adapter.setSelectCallback(handler1);
            tag1Adapter.setSingleChoose(true);
            popSpecifiTags1.setAdapter(tag1Adapter);
            popSpecifiTags1.setVisibility(View.VISIBLE);
        }

        String name2 = specification.getName2();
        if (StringUtils.stringIsNotEmpty(name2)) {
            specifTypeNum++;
            popSpecifiName2.setText(name2);
            popSpecifiName2.setVisibility(View.VISIBLE);
            List<String> value2 = specification.getValue2();
            specifiTow = new ArrayList<>();
            if (value2 != null && value2.size() == 1) {
                CondintionTag item = new CondintionTag();
                item.title = value2.get(0);
                item.selected = true;
                specifiTow.add(item);
                specifStr2 = item.title;
            } else if (value2 != null) {
                for (int i = 0; i < value2.size(); i++) {
                    CondintionTag item = new CondintionTag();
                    item.title = value2.get(i);
                    if (StringUtils.stringIsNotEmpty(specifStr2) && specifStr2.equals(item.title)) {
                        item.selected = true;
                    } else {
                        item.selected = false;
                    }
                    specifiTow.add(item);
                }
            }
            tag2Adapter = new ConditionTagAdapter(this, specifiTow);
            tag2Adapter.setSelectCallback(handler2);
            tag2Adapter.setSingleChoose(true);
            popSpecifiTags2.setAdapter(tag2Adapter);
            popSpecifiTags2.setVisibility(View.VISIBLE);
        }

        String name3 = specification.getName3();
        if (StringUtils.stringIsNotEmpty(name3)) {
            specifTypeNum++;
            popSpecifiName3.setVisibility(View.VISIBLE);
            popSpecifiName3.setText(name3);
            List<String> value3 = specification.getValue3();
            specifiThree = new ArrayList<>();
            if (value3 != null && value3.size() == 1) {
                CondintionTag item = new CondintionTag();
                item.title = value3.get(0);
                item.selected = true;
                specifiThree.add(item);
                specifStr3 = item.title;
            } else if (value3 != null) {
                for (int i = 0; i < value3.size(); i++) {
                    CondintionTag item = new CondintionTag();
                    item.title = value3.get(i);
                    if (StringUtils.stringIsNotEmpty(specifStr3) && specifStr3.equals(item.title)) {
                        item.selected = true;
                    } else {
                        item.selected = false;
                    }
                    specifiThree.add(item);
                }
            }
            tag3Adapter = new ConditionTagAdapter(this, specifiThree);
            tag3Adapter.setSelectCallback(handler3);
            tag3Adapter.setSingleChoose(true);
            popSpecifiTags3.setAdapter(tag3Adapter);
            popSpecifiTags3.setVisibility(View.VISIBLE);
        }

        // Groups are keyed by specgroup_name, which initPrice matches against the chosen values
        // joined by "_".
        specificationGroup = goodsSDB.getSpecificationGroup();
        for (int i = 0; i < specificationGroup.size(); i++) {
            specifMap.put(specificationGroup.get(i).getSpecgroup_name(), specificationGroup.get(i));
        }
        initPrice();
    }

    /**
     * The tag adapter sends what 1 with the tapped position in arg1 for a selection, and what 0
     * for a deselection. A deselection also clears specificationSelect. Every message, including
     * other what values, ends in a fresh price lookup.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int flag = msg.arg1;
            if (msg.what == 1) {
                specifStr1 = specifiOne.get(flag).title;
            } else if (msg.what == 0) {
                specificationSelect = null;
                specifStr1 = "";
            }
            initPrice();
        }
    };

    /**
     * Same protocol as handler1, for the second dimension's tags.
     */
    Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int flag = msg.arg1;
            if (msg.what == 1) {
                specifStr2 = specifiTow.get(flag).title;
            } else if (msg.what == 0) {
                specificationSelect = null;
                specifStr2 = "";
            }
            initPrice();
        }
    };

    /**
     * Same protocol as handler1, for the third dimension's tags.
     */
    Handler handler3 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int flag = msg.arg1;
            if (msg.what == 1) {
                specifStr3 = specifiThree.get(flag).title;
            } else if (msg.what == 0) {
                specificationSelect = null;
                specifStr3 = "";
            }
            initPrice();
        }
    };

    /**
     * Builds the lookup key from as many chosen values as there are dimensions. With 0 dimensions
     * it leaves specificationSelect as it was. Missing choices are joined as they stand (empty or
     * the text "null"), so the lookup only succeeds if the map has such a key. Without a match it
     * shows the goods-level stock and discounted price with a disabled confirm colour. A matched
     * group with stock 0 is also shown as disabled.
     */
    public void initPrice() {
        switch (specifTypeNum) {
            case 0:

                break;
            case 1:
                specificationSelect = specifMap.get(specifStr1);
                break;
            case 2:
                String s = specifStr1 + "_" + specifStr2;
                specificationSelect = specifMap.get(s);
                break;
            case 3:
                String s0 = specifStr1 + "_" + specifStr2 + "_" + specifStr3;
                specificationSelect = specifMap.get(s0);
                break;
        }
        if (specificationSelect != null) {
            popSpecifiPrice.setText("¥" + specificationSelect.getRetail_price());
            popSpecifiStock.setText("库存：" + specificationSelect.getStock());
            if (specificationSelect.getStock() == 0) {
                popSpecifiComfirm.setBackgroundColor(CommonUtils.getColor(this, R.color.disable));
            } else {
                popSpecifiComfirm.setBackgroundColor(CommonUtils.getColor(this, R.color.red_button));
            }
        } else {
            popSpecifiComfirm.setBackgroundColor(CommonUtils.getColor(this, R.color.disable));
            popSpecifiStock.setText("库存：" + goodsDetailBean.getStock());
            popSpecifiPrice.setText("¥" + goodsDetailBean.getDiscounted_price());
        }
        // Any change of selection resets the quantity to 1, because the stock limit may have
        // changed.
        initCounter();
    }

    /**
     * Resets the quantity to 1. Setting the text also triggers the watcher, which then checks 1
     * against the current stock.
     */
    private void initCounter() {
        number = 1;
        countEt.setText("1");
        add.setImageResource(R.mipmap.order_add_sel);
        reduce.setImageResource(R.mipmap.order_reduce_def);
    }

    private void initSpecificationView(View v) {
        popSpecifiPrice = v.findViewById(R.id.pop_specifi_price);
        popSpecifiStock = v.findViewById(R.id.pop_specifi_stock);
        popSpecifiImg = v.findViewById(R.id.pop_specifi_img);
        popSpecifiName1 = v.findViewById(R.id.pop_specifi_name1);
        popSpecifiTags1 = v.findViewById(R.id.pop_specifi_tags1);
        popSpecifiName2 = v.findViewById(R.id.pop_specifi_name2);
        popSpecifiTags2 = v.findViewById(R.id.pop_specifi_tags2);
        popSpecifiName3 = v.findViewById(R.id.pop_specifi_name3);
        popSpecifiTags3 = v.findViewById(R.id.pop_specifi_tags3);
        popSpecifiComfirm = v.findViewById(R.id.pop_specifi_comfirm);

        nestedScrollView = v.findViewById(R.id.nestedScrollView);
        reduce = v.findViewById(R.id.item_goodsorder_reduce);
        add = v.findViewById(R.id.item_goodsorder_add);
        countEt = v.findViewById(R.id.item_goodsorder_num);
        // Shows the current quantity before the watcher is attached, so this setText does not go
        // through the clamp.
        countEt.setText(String.valueOf(number));

        if (to_order) {
            popSpecifiComfirm.setText("去下单");
        } else {
            popSpecifiComfirm.setText("加入购物车");
        }

        popSpecifiTags1.setHasFixedSize(true);
        // Each of the three tag grids uses three columns with the same spacing.
        popSpecifiTags1.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.condition_gridview_margin);
        popSpecifiTags1.addItemDecoration(new GridSpacingItemDecoration(3, spacingInPixels, false, 0));

        popSpecifiTags2.setHasFixedSize(true);
        popSpecifiTags2.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        popSpecifiTags2.addItemDecoration(new GridSpacingItemDecoration(3, spacingInPixels, false, 0));

        popSpecifiTags3.setHasFixedSize(true);
        popSpecifiTags3.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        popSpecifiTags3.addItemDecoration(new GridSpacingItemDecoration(3, spacingInPixels, false, 0));

        countEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Clamps typed input to the current stock. Example with stock 5: typing 8 sets the
            // text to "5" and number to 5. That setText runs this method again, which finds 5
            // within range and stops. Empty text counts as 0 and becomes "1". When the stock is 0
            // or less, number becomes 0 and both buttons show the off state.
            @Override
            public void afterTextChanged(Editable s) {
                int count = getCurrentStock();
                int num = 0;
                if (StringUtils.stringIsNotEmpty(countEt.getText().toString().trim())) {
                    num = Integer.parseInt(countEt.getText().toString().trim());
                }
                if (count > 0) {
                    if (num == 0) {
                        countEt.setText("1");
                        number = 1;
                    } else if (num > count) {
                        countEt.setText("" + count);
                        number = getCurrentStock();
                    } else {
                        number = num;
                    }
                    // Icon states: at 1 only add is active, between 1 and the stock both are
                    // active, and at the stock only reduce is active.
                    if (number == 1) {
                        add.setImageResource(R.mipmap.order_add_sel);
                        reduce.setImageResource(R.mipmap.order_reduce_def);
                    } else if (number > 1 && number < getCurrentStock()) {
                        add.setImageResource(R.mipmap.order_add_sel);
                        reduce.setImageResource(R.mipmap.order_reduce_sel);
                    } else if (number == count) {
                        add.setImageResource(R.mipmap.order_add_def);
                        reduce.setImageResource(R.mipmap.order_reduce_sel);
                    }
                } else {
                    number = 0;
                    add.setImageResource(R.mipmap.order_add_def);
                    reduce.setImageResource(R.mipmap.order_reduce_def);
                }
                // setText puts the cursor back at the start, so it is moved to the end after each
                // change.
                countEt.setSelection(countEt.getText().length());
            }
        });

        reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity never goes below 1 through this button. Going from 2 to 1 turns the
                // reduce icon off.
                if (number <= 1) {
                    Toast.makeText(mContext, "数量不能小于1", Toast.LENGTH_SHORT).show();
                    reduce.setImageResource(R.mipmap.order_reduce_def);
                    return;
                }
                if (number == 2) {
                    reduce.setImageResource(R.mipmap.order_reduce_def);
                }
                //剩余為大於1，執行-1
                add.setImageResource(R.mipmap.order_add_sel);
                number--;
                // Setting the text runs the watcher, which checks the new value against the stock
                // again.
                countEt.setText(String.valueOf(number));
            }
        });

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit is the selected group's stock, or the whole item's stock while no
                // group is matched.
                if (number >= getCurrentStock()) {
                    Toast.makeText(mContext, "已达库存总量", Toast.LENGTH_SHORT).show();
                    add.setImageResource(R.mipmap.order_add_def);
                } else {
                    reduce.setImageResource(R.mipmap.order_reduce_sel);
                    number++;
                    countEt.setText(String.valueOf(number));
                }
            }
        });

        // The popup thumbnail is the first URL in goods_img. With no image list it falls back to a
        // fixed bundled resource URI.
        if (StringUtils.stringIsNotEmpty(goodsDetailBean.getGoods_img())) {
            if (gson == null) {
                gson = new Gson();
            }
            String[] strings = gson.fromJson(goodsDetailBean.getGoods_img(), String[].class);
            if (strings != null && strings.length > 0) {
                String imageUrl = "" + strings[0];
                LogUtil.log("imageUrl", imageUrl);
                popSpecifiImg.setImageURI(imageUrl);
            }
        } else {
            Uri uri = Uri.parse("res://com.braleren.xhm/2131624225");
            popSpecifiImg.setImageURI(uri);
        }

        // Stock 0 blocks both actions. With a group matched, order closes the popup and opens the
        // buy screen, and add-to-cart asks for login first if needed. With no match, the user is
        // prompted for the first unchosen dimension, checked in order 1, 2, 3. Example: with two
        // dimensions and only the first chosen, the prompt names dimension two.
        popSpecifiComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (specificationSelect != null && specificationSelect.getStock() == 0) {
                    toastShow("该物资已无库存");
                    return;
                }
                if (specificationSelect != null) {
                    if (to_order) {
                        popupWindow.dismiss();
                        intentComfirmOrder();
                    } else {
                        //加入购物车
                        if (CommonUtils.checkToLogin(mContext)) {
                            addCart(specificationSelect.getId());
                        }
                    }
                } else {
                    if (StringUtils.stringIsEmpty(specifStr1) && specifTypeNum >= 1) {
                        toastShow("请选择" + specification.getName1());
                    } else if (StringUtils.stringIsEmpty(specifStr2) && specifTypeNum >= 2) {
                        toastShow("请选择" + specification.getName2());
                    } else if (StringUtils.stringIsEmpty(specifStr3) && specifTypeNum == 3) {
                        toastShow("请选择" + specification.getName3());
                    }
                }
            }
        });
    }

    /**
     * Used as the counter's upper limit.
     */
    private int getCurrentStock() {
        if (specificationSelect == null) {
            return goodsDetailBean.getStock();
        } else {
            return specificationSelect.getStock();
        }
    }

    /**
     * group_id is read from the stored preference rather than the storeId field, and the request
     * sends the current quantity and the given specification group id.
     */
    private void addCart(int id) {
        Map<String, String> map = new HashMap<>();
        map.put("group_id", (String) SPUtils.get(this, "storeId", ""));
        map.put("goods_id", String.valueOf(goodsDetailBean.getId()));
        map.put("number", String.valueOf(number));
        map.put("specification_id", String.valueOf(id));
        mvpPresenter.addCart(map);
    }

    /**
     * Registered in setupViewpager. Page switching comes from linking the tab bar to the pager, so
     * these listener methods do nothing.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
