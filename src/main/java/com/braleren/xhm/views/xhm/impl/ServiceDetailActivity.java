/*
 * Shows one service's details and lets a logged-in user order it or collect it. onCreate binds the
 * views, sets up the top bar, image banner and tabs, then asks the presenter for the detail using
 * the "id" extra. The response is handled by getServiceDetailCallbacks, which stores it in
 * serviceDetail; setupData then fills the banner, the detail and comment pages, the price, the
 * demand text, the collect icon and which order buttons show. The click handlers check login, then
 * start an order screen with serviceDetail and storeId, or send a collect or cancel request. The
 * collect and cancel results flip the is_collect flag and the icon, so the next tap sends the
 * opposite request.
 */
package com.braleren.xhm.views.xhm.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braleren.xhm.R;
import com.braleren.xhm.adapter.GoodsDetailBannerAd;
import com.braleren.xhm.adapter.ServiceOrderViewpagerAd;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.XhmServiceDetailRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.ServiceDetailPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.SPUtils;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.xhm.IServiceDetailView;
import com.braleren.xhm.widget.AutoScrollViewPager;
import com.braleren.xhm.widget.TopNaviBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务详情页面
 */

public class ServiceDetailActivity extends MvpActivity<ServiceDetailPresenter>
        implements IServiceDetailView,
        View.OnClickListener, TabLayout.OnTabSelectedListener {

    /**
     * Set to this in onCreate before initUI runs, because initAutoScrollViewPager builds the
     * banner adapter with it.
     */
    Context mContext;
    /**
     * Read from the "id" extra. It is sent as the detail request id, passed to the comment page
     * and used as the service key in collect and cancel requests.
     */
    private String serviceId;

    //初始化顶部nav
    @BindView(R.id.goodsdetail_topbar)
    TopNaviBar     servicedetailTopnavibar;
    //服务名称
    @BindView(R.id.servicename_servicedetail_tv)
    TextView       servicenameServicedetailTv;
    //服务标签
    @BindView(R.id.servicetag0_servicedetail)
    TextView       servicetag0Servicedetail;
    @BindView(R.id.servicetag1_servicedetail)
    TextView       servicetag1Servicedetail;
    @BindView(R.id.servicetag2_servicedetail)
    TextView       servicetag2Servicedetail;
    //价格
    @BindView(R.id.servicedetail_price_tv)
    TextView       servicedetailPriceTv;
    //价格提示
    @BindView(R.id.servicedetail_price_hint)
    TextView       servicedetailPriceHintTv;
    //下单
    @BindView(R.id.servicedetail_order)
    TextView       servicedetailOrder;
    //标签父布局
    @BindView(R.id.service_tag_ll)
    LinearLayout   serviceTagLL;
    //商品图片轮播
    @BindView(R.id.autoScrollViewPager)
    AutoScrollViewPager autoScrollViewPager;
    //当前页码
    @BindView(R.id.goodsdetail_currentPage)
    TextView            goodsdetailCurrentPage;
    //总页码
    @BindView(R.id.goodsdetail_totalPage)
    TextView            goodsdetailTotalPage;
    //下单布局
    @BindView(R.id.servicedetail_paidan)
    LinearLayout        servicedetailPaidan;
    //需求方
    @BindView(R.id.demand)
    TextView            demand;
    @BindView(R.id.once_task_bt)
    TextView            onceTaskBt;
    @BindView(R.id.multiple_task_bt)
    TextView            multipleTaskBt;
    @BindView(R.id.toolBar)
    CollapsingToolbarLayout toolBar;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.viewPager)
    ViewPager    viewPager;
    private ServiceOrderViewpagerAd viewPagerAdapter;
    @BindView(R.id.collection_bt)
    TextView                        collectionBt;
    /**
     * Taken from the "storeId" extra, or from stored preferences (default "") when the extra is
     * empty. It is forwarded to every order screen and sent as group_id when collecting.
     */
    private String                                 storeId;
    /**
     * Holds the detail page and then the comment page, in the same order as titles.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Stays null until a successful detail response arrives. The order and task buttons pass it on
     * as it is, so a tap before loading sends null.
     */
    XhmServiceDetailRes.ServiceDetailBean serviceDetail;
    /**
     * Index 0 is the detail tab and index 1 the comment tab, matching the order of fragments.
     */
    private String[] titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind so the bound views exist, and binding
        // must come before initUI, which uses those fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_detail_new);
        ButterKnife.bind(this);
        mContext = this;
        initUI();
        // Runs after initUI because the response handler needs the banner adapter and titles that
        // initUI creates.
        initData();
    }

    private void initData() {
        storeId = getIntent().getStringExtra("storeId");

        if (StringUtils.stringIsEmpty(storeId)) {
            // Fallback used when the caller gave no storeId or an empty one.
            storeId = (String) SPUtils.get(this, "storeId", "");
        }
        serviceId = getIntent().getStringExtra("id");
        Map<String, String> map = new HashMap<>();
        map.put("id", serviceId);
        // The result comes back through getServiceDetailCallbacks, or through the empty
        // getDataFail.
        mvpPresenter.getServiceDetail(map);
    }

    private void initUI() {
        LoginRes.UserBean userBean = ConstantXhm.getUserBean();
        if (userBean != null){
            // Only user types 4 and 6 change the order label. Other types, and a null user, keep
            // the label from the layout.
            if (userBean.getType_id()==4 || userBean.getType_id()==6){
                servicedetailOrder.setText("去下单");
            }
        }
        initTopNaviBar();
        initAutoScrollViewPager();
        servicedetailOrder.setOnClickListener(this);
        titles = new String[]{"详情", "评价"};
        //设置滚动方式
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        // These tabs show before the detail arrives. setupWithViewPager later links them to the
        // pages.
        for (String  tab : titles) {
            tablayout.addTab(tablayout.newTab().setText(tab));
        }
    }

    /**
     * Builds the two pages once the detail is known. The detail page gets the note, procedures and
     * precautions, and the comment page gets the service id.
     */
    private void setupViewpager(String detailContent, String operating_procedures, String precautions) {
        ServiceDetailFragment fragment = new ServiceDetailFragment();
        Bundle                    bundle   = new Bundle();
        bundle.putString("detailContent", detailContent);
        bundle.putString("operating_procedures", operating_procedures);
        bundle.putString("precautions", precautions);
        fragment.setArguments(bundle);
        fragments.add(fragment);

        ServiceCommentFragment    serviceCommentFragment    = new ServiceCommentFragment();
        Bundle                    scfBundle                 = new Bundle();
        scfBundle.putString("serviceId", serviceId);
        serviceCommentFragment.setArguments(scfBundle);
        fragments.add(serviceCommentFragment);

        tablayout.setOnTabSelectedListener(this);
        viewPagerAdapter = new ServiceOrderViewpagerAd(getSupportFragmentManager(),titles,fragments);
        viewPager.setAdapter(viewPagerAdapter);
        tablayout.setupWithViewPager(viewPager);
        // With two pages, a limit of 2 keeps the page that is not visible alive while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(2);
    }


    @OnClick({R.id.once_task_bt, R.id.multiple_task_bt,R.id.collection_bt})
    public void onViewClicked(View view) {
        // Every button handled here needs login first. Without it the handler stops before any
        // screen opens or request is sent.
        if (!CommonUtils.checkToLogin(this)) {
            toastShow("请登录后操作");
            return;
        }
        Intent intent = null;
        switch (view.getId()) {
            case R.id.once_task_bt:

                intent = new Intent(this, OnceTaskActivity.class);
                intent.putExtra("bean", serviceDetail);
                intent.putExtra("storeId",storeId);
                startActivity(intent);
                break;
            case R.id.multiple_task_bt:

                intent = new Intent(this, MultipleTaskActivity.class);
                intent.putExtra("bean", serviceDetail);
                intent.putExtra("storeId",storeId);
                startActivity(intent);
                break;
            case R.id.collection_bt:

                if (CommonUtils.checkToLogin(this)){
                    // A null serviceDetail means the detail has not loaded, so there is no
                    // is_collect flag to choose between collect and cancel.
                    if (serviceDetail == null) {
                        toastShow("请登录后收藏");
                        return;
                    }
                    Map<String,String> param = new HashMap<>();
                    // A flag of 0 sends a collect request with the first-level category id. Any
                    // other value sends a cancel, which uses the key "service_ids" instead of
                    // "service_id".
                    if (serviceDetail.getIs_collect() == 0) {//要求收藏
                        param.put("service_id",serviceId);
                        param.put("group_id", storeId);
                        param.put("category_id",String.valueOf(serviceDetail.getLevel_one_id()));
                        mvpPresenter.collectService(param);
                    }else{//要求取消收藏
                        param.put("service_ids", serviceId);
                        param.put("group_id", storeId);
                        mvpPresenter.cancelCollectService(param);
                    }
                }else{
                    toastShow("请登录后收藏");
                }

                break;
        }
    }

    //初始化轮播图
    private void initAutoScrollViewPager() {
        // The page counter starts at "1". The total is filled in later by initBanner.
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
                // position is zero-based, so the third image (position 2) shows "3".
                goodsdetailCurrentPage.setText(String.valueOf(position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter starts empty. initBanner gives it the image list after the detail arrives.
        xhmBannerAdapter = new GoodsDetailBannerAd(mContext);
        autoScrollViewPager.setAdapter(xhmBannerAdapter);
        //设置图片间隔
        autoScrollViewPager.setPageMargin(0);
    }

    private void initTopNaviBar() {
        servicedetailTopnavibar.setNaviTitle(getString(R.string.service_detail));
        servicedetailTopnavibar.setLeftBtnImage(R.mipmap.back);
        servicedetailTopnavibar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                // The left bar button closes this screen. The right button does nothing.
                ServiceDetailActivity.this.finish();
            }

            @Override
            public void onClickedRightBtn() {

            }
        });

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.servicedetail_order:
                // Logged-in users go to ServiceBuyActivity with the detail and storeId.
                // serviceDetail may still be null if tapped before loading.
                if (CommonUtils.checkToLogin(this)) {//已经登录 跳转下单
                    Intent intent = new Intent(mContext, ServiceBuyActivity.class);
                    intent.putExtra("bean",serviceDetail);
                    intent.putExtra("storeId",storeId);
                    startActivity(intent);
                } else {
                    ServiceDetailActivity.this.toastShow("请登录后下单");
                }
                break;
        }
    }

    @Override
    protected ServiceDetailPresenter createPresenter() {
        return new ServiceDetailPresenter(this);
    }

    GoodsDetailBannerAd xhmBannerAdapter;

    @Override
    public void getServiceDetailCallbacks(XhmServiceDetailRes res) {
        // On failure only the server message is shown, and serviceDetail keeps its old value.
        if (res.isSuccess()) {
            serviceDetail = res.getData();

            setupData();
        } else {
            toastShow(res.getMsg());
        }
    }

    private void setupData() {
        if (serviceDetail != null) {
            //设置图片轮播
            if (serviceDetail.getDesc_img() != null && serviceDetail.getDesc_img().size() > 0) {
                initBanner(serviceDetail.getDesc_img());
            }

            setupViewpager(serviceDetail.getNote(),serviceDetail.getOperating_procedures(),serviceDetail.getPrecautions());
            LogUtil.log("imageUrl","");

            //设置价格
            if (Double.parseDouble(serviceDetail.getPrivate_price()) > 0) {
                servicedetailPriceHintTv.setText("参考价：");
                servicedetailPriceTv.setText(StringUtils.goodsPirceStr("¥" + serviceDetail.getPrivate_price(), 1.1f));
            }else{
                servicedetailPriceTv.setText("免费");
            }
            //设置服务名称
            servicenameServicedetailTv.setText(serviceDetail.getName());

            String demand = serviceDetail.getDemand();

            if (StringUtils.stringIsNotEmpty(demand)){
                // demand is a list of integer ids separated by commas. For "1,3" the text is the
                // label for id 1, two spaces, the label for id 3, then two spaces. Parts are not
                // trimmed, so "1, 3" makes Integer.parseInt throw.
                String[] strArray = demand.split(",");
                int length = strArray.length;
                StringBuffer sb = new StringBuffer();
                for (int i=0;i<length;i++){
                    String text = CommonUtils.getDemanTextByID(Integer.parseInt(strArray[i]));
                    sb.append(text);
                    sb.append("  ");
                }
                this.demand.setText(sb.toString());
            }else{
                this.demand.setVisibility(View.GONE);
            }

            // Only a value of 1 switches to the selected icon. Otherwise the layout's default icon
            // stays.
            if (serviceDetail.getIs_collect() == 1) {//已经收藏
                CommonUtils.setTextviewTopDrawable(this,collectionBt,R.mipmap.bottom_bar_collection_sel);
            }

            // Mode 2 uses the task buttons in place of the single order button, tag row and price.
            // User types 4, 5 and 6 see only the once-task button, in red. Other types, and a null
            // user, see both task buttons, with the once-task button in orange.
            if (serviceDetail.getOrder_mode() == 2) {
                LoginRes.UserBean userBean = ConstantXhm.getUserBean();
                if (userBean != null
                        && (userBean.getType_id() == 4
                        || userBean.getType_id() == 5
                        || userBean.getType_id() == 6)) {
                    multipleTaskBt.setVisibility(View.GONE);
                    onceTaskBt.setBackgroundColor(ContextCompat.getColor(this, R.color.red_button));
                } else {
                    multipleTaskBt.setVisibility(View.VISIBLE);
                    onceTaskBt.setBackgroundColor(ContextCompat.getColor(this, R.color.color_faa244));
                }

                onceTaskBt.setVisibility(View.VISIBLE);
                servicedetailOrder.setVisibility(View.GONE);
                serviceTagLL.setVisibility(View.GONE);
                servicedetailPriceTv.setVisibility(View.GONE);
                servicedetailPriceHintTv.setVisibility(View.GONE);
            }else{
                // Every other mode shows the normal order button, tags and price, and hides both
                // task buttons.
                onceTaskBt.setVisibility(View.GONE);
                multipleTaskBt.setVisibility(View.GONE);
                servicedetailOrder.setVisibility(View.VISIBLE);
                serviceTagLL.setVisibility(View.VISIBLE);
                servicedetailPriceTv.setVisibility(View.VISIBLE);
                servicedetailPriceHintTv.setVisibility(View.VISIBLE);
            }

            // The bottom order bar is shown only once a detail has been applied.
            servicedetailPaidan.setVisibility(View.VISIBLE);
        }
    }

    private void initBanner(List<String> urlImages) {
        xhmBannerAdapter.setData(urlImages);
        // Shown next to the current page number. Three images give "/3", so the counter reads "1"
        // then "/3".
        goodsdetailTotalPage.setText("/" + urlImages.size());
    }

    /**
     * On success the local flag becomes 1, so the next tap sends a cancel. When the failure
     * message contains "已被收藏", the icon changes and the flag also becomes 1.
     */
    @Override
    public void collectService(BaseRes baseRes) {
        if (baseRes.isSuccess()){
            CommonUtils.setTextviewTopDrawable(this,collectionBt,R.mipmap.bottom_bar_collection_sel);
            if (serviceDetail != null)
                serviceDetail.setIs_collect(1);
            toastShow("收藏成功");
        }else{
            if (baseRes.getMsg() != null && baseRes.getMsg().contains("已被收藏")) {
                CommonUtils.setTextviewTopDrawable(this,collectionBt,R.mipmap.bottom_bar_collection_sel);
                if (serviceDetail != null)
                    serviceDetail.setIs_collect(1);
            }
            // Shown on every failure, including the already-collected case handled just above.
            toastShow(baseRes.getMsg());
        }
    }

    @Override
    public void cancelCollectService(BaseRes baseRes) {
        // Success resets the flag to 0, so the next tap on the collect button sends a collect
        // request again.
        if (baseRes.isSuccess()){
            CommonUtils.setTextviewTopDrawable(this,collectionBt,R.mipmap.bottom_bar_collection_def);
            if (serviceDetail != null)
                serviceDetail.setIs_collect(0);
            toastShow("取消成功");
        }else{
            toastShow(baseRes.getMsg());
        }
    }

    @Override
    public void getDataFail(String error) {

    }

    /**
     * Both loading callbacks hand off to the base activity's progress display.
     */
    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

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
