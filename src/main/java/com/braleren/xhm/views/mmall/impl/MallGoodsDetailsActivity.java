/*
 * Shows one mall product's details and drives its add-to-cart, buy and receive flows through a
 * presenter. onCreate reads the shop, goods and SKU ids from the launching intent, and initData
 * asks the presenter for the details. getGoodsSuccess stores the bean, and updateView fills the
 * banner, text rows, attribute list, HTML description and bottom buttons from it. Every bottom
 * button opens one SKU fragment, which calls back through hideSku, changeSku, numChange, addToCart
 * and confirmGoodsOrder; the chosen quantity lives in buyNum and the chosen SKU is written into
 * mallGoodsBean, and both feed every later request. The stock-check handlers either open one of
 * two shortfall popups, which send a purchase request or lower the quantity, or go straight to
 * order confirmation, whose success opens the order-submit screen.
 */
package com.braleren.xhm.views.mmall.impl;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.hubert.guide.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.nukc.stateview.StateView;
import com.braleren.xhm.R;
import com.braleren.xhm.adapter.MallGoodsPublicProAdapter;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.MallConfirmOrderBean;
import com.braleren.xhm.bean.MallGoodsDetailsBean;
import com.braleren.xhm.bean.MallGoodsStockBean;
import com.braleren.xhm.bean.SpecialAttrValuesBean;
import com.braleren.xhm.mvp.MvpScreenActivity;
import com.braleren.xhm.presenter.MallGoodsDetailsPresenter;
import com.braleren.xhm.utils.ActivityUtils;
import com.braleren.xhm.utils.BrowsePictureDialog;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.GlideImageLoader;
import com.braleren.xhm.utils.MyToast;
import com.braleren.xhm.utils.NumberUtils;
import com.braleren.xhm.utils.ShowPopInterface;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.mmall.IMallGoodsDetailsView;
import com.braleren.xhm.widget.CusWebView;
import com.braleren.xhm.widget.GoodsAmountDialogView;
import com.braleren.xhm.widget.TopNaviBar;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * Implements both the presenter's view interface and ShowPopInterface, so the presenter and the
 * SKU fragment both call back into this one instance and share its fields.
 */
public class MallGoodsDetailsActivity extends MvpScreenActivity<MallGoodsDetailsPresenter> implements IMallGoodsDetailsView, ShowPopInterface {


    /**
     * Spacer above the content; onCreate sets its height to the status-bar height, and the scroll
     * listener switches its background between white and translucent.
     */
    @BindView(R.id.view_top_status_bar)
    View viewTopStatusBar;
    @BindView(R.id.recyclerView_goods_img)
    RecyclerView recyclerViewGoodsImg;
    @BindView(R.id.view_bottom_line)
    View viewBottomLine;
    @BindView(R.id.tv_goods_content)
    TextView tvGoodsContent;
    @BindView(R.id.tv_goods_content_hint)
    TextView tvGoodsContentHint;
    @BindView(R.id.iv_public_pro_hit)
    ImageView ivPublicProHit;
    @BindView(R.id.tv_public_pro_hit)
    TextView tvPublicProHit;
    @BindView(R.id.recyclerView_public_pro)
    RecyclerView recyclerViewPublicPro;


    /**
     * Read from the launching intent in onCreate. goods_id and shop_no go into every later
     * request, but sku_code is used only for the first detail fetch; after that the SKU code comes
     * from mallGoodsBean.
     */
    private String goods_id;
    private String shop_no;
    private String sku_code;
    /**
     * Overlay injected into stateLayout that switches between loading, content and retry views;
     * its retry button reruns initData.
     */
    StateView stateView;
    /**
     * Null until the first successful fetch; changeSku updates it in place, so later requests read
     * the user's current SKU code and price from it.
     */
    MallGoodsDetailsBean mallGoodsBean;
    /**
     * Created on the first showSkuDialog and then kept, so reopening the panel reuses the same
     * fragment instead of adding another.
     */
    SkuGoodsFragment skuGoodsFragment;
    /**
     * Created on the first cartNumSuccess and reused after that.
     */
    Badge mCartBadge;
    /**
     * When true, tapping the cart closes this screen instead of starting a new cart screen.
     */
    boolean fromUseCartFinish;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_goods_details);
        ButterKnife.bind(this);
        fromUseCartFinish = getIntent().getBooleanExtra("fromUseCartFinish", false);
        goods_id = getIntent().getStringExtra("goods_id");
        sku_code = getIntent().getStringExtra("sku_code");
        shop_no = getIntent().getStringExtra("shop_no");

        // Injected before the first fetch so that initData's showLoading has a view to switch.
        stateView = StateView.inject(stateLayout);
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                initData();
            }
        });


        // The spacer gets the status bar's height so the page content starts below the status bar.
        int statusBarHeight = ActivityUtils.getStatusBarHeight(this);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewTopStatusBar.getLayoutParams();
        layoutParams.height = statusBarHeight;
        viewTopStatusBar.setLayoutParams(layoutParams);
        initTopNaviBar();
        // The page starts with the floating back icon showing and the title bar hidden; the scroll
        // listener swaps them.
        topBar.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
        scrollGoods.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Past 15 px of vertical scroll, the white title bar with its own back button
                // replaces the floating icon; at 15 or less the translucent header returns. This
                // runs on every scroll event, not only when the threshold is crossed.
                if (scrollY > 15) {
                    topBar.setVisibility(View.VISIBLE);
                    viewTopStatusBar.setBackgroundResource(R.color.white);
                    ivBack.setVisibility(View.GONE);
                    translucentStatusBar(true);
                } else {
                    viewTopStatusBar.setBackgroundResource(R.color.translucent_background);
                    topBar.setVisibility(View.GONE);
                    ivBack.setVisibility(View.VISIBLE);
                    translucentStatusBar(false);
                }
            }
        });
        // First fetch; the retry button re-enters the same method.
        initData();
    }

    /**
     * Shared by onCreate and the retry button: puts the state view into loading, then asks the
     * presenter for the goods by shop, goods id and starting SKU.
     */
    private void initData() {
        stateView.showLoading();
        mvpPresenter.getGoodsDetails(shop_no, goods_id, sku_code);
    }


    /**
     * Created in initWebView and added into goods_webView_ll. Stays null when the product has no
     * detail HTML, which is why onDestroy checks it.
     */
    CusWebView goods_webView;
    @BindView(R.id.goods_webView)
    LinearLayout goods_webView_ll;

    /**
     * The check reads the bean's raw detail rather than content, because content always carries
     * the html shell from updateView and so is never empty. JavaScript is enabled so imgReset's
     * script can run after load. Each call adds one more web view to the container.
     */
    public void initWebView(String content) {

        if (StringUtils.stringIsEmpty(mallGoodsBean.getDetail()))
            return;

        goods_webView = new CusWebView(this);
        goods_webView_ll.addView(goods_webView);
        goods_webView.getSettings().setJavaScriptEnabled(true);
        goods_webView.getSettings().setBuiltInZoomControls(false);
        goods_webView.getSettings().setDisplayZoomControls(false);
        goods_webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);//滚动条风格，为0就是不给滚动条留空间，滚动条覆盖在网页上
        goods_webView.getSettings().setDefaultTextEncodingName("UTF-8");//设置默认为utf-8
        // Images referenced by the detail HTML may load from the network.
        goods_webView.getSettings().setBlockNetworkImage(false);
        goods_webView.setWebViewClient(new MyWebViewClient());
        // The HTML is loaded from a string with no base URL; utf-8 matches the charset meta tag in
        // the wrapper built by updateView.
        goods_webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);


    }


    /**
     * Fills the page from mallGoodsBean. It runs only from getGoodsSuccess after a non-null bean
     * has been stored, and reads getPictures several times, both as a list and for its size.
     */
    private void updateView() {
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(mallGoodsBean.getPictures());

        // ivPhoto shows the first picture and is the image that flies to the cart in
        // addCartAnimation. With no pictures, the fixed string is loaded instead, and the error
        // drawable covers a failed load.
        String picUrl = "fs";
        if(mallGoodsBean.getPictures().size() > 0){
            picUrl = mallGoodsBean.getPictures().get(0);
        }
        Glide.with(this).load(picUrl).centerCrop()
                .error(R.mipmap.ic_defual)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivPhoto);


        //设置banner样式
        banner.setBannerStyle(0);
        // The counter is 1-based: with 4 pictures it starts at 1/4, and page position 3 shows 4/4.
        tvBannerCurrent.setText(1 + "/" + mallGoodsBean.getPictures().size());
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                tvBannerCurrent.setText((position + 1) + "/" + mallGoodsBean.getPictures().size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Opens the picture browser over the same list, starting at the tapped index.
                BrowsePictureDialog.newInstance(mallGoodsBean.getPictures(), position)
                        .show(getSupportFragmentManager(), "BrowsePic");
            }
        });
        //关闭自动播放
        banner.isAutoPlay(false);
        // Started only after the loader, images, style and listeners are set, so the first page is
        // drawn with them.
        banner.start();


        tvGoodsName.setText(mallGoodsBean.getGoods_name());

        // With checked names "Red L" and buyNum 2, the row reads "Red L 2件"; with no checked names
        // it shows only the count.
        String sku = "";
        if (!TextUtils.isEmpty(mallGoodsBean.getValue_names_checked())) {
            sku = mallGoodsBean.getValue_names_checked() + " ";
        }
        tvSkuContent.setText(sku + buyNum + "件");
        tvStoreAddrContent.setText(mallGoodsBean.getShop_address());
        tvStoreContent.setText(mallGoodsBean.getShop_name());

        // An empty buy rule hides the whole limit row, with its layout, label and text, and a
        // non-empty one shows all three.
        if(TextUtils.isEmpty(mallGoodsBean.getBuy_rule())){
            findViewById(R.id.view_limit_layout).setVisibility(View.GONE);
            findViewById(R.id.limit).setVisibility(View.GONE);
            findViewById(R.id.tv_limit).setVisibility(View.GONE);
        }else {
            findViewById(R.id.view_limit_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.limit).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_limit).setVisibility(View.VISIBLE);
            tvLimit.setText(mallGoodsBean.getBuy_rule());
        }

        tvStock.setText(mallGoodsBean.getStock() + "");
        // The sale price goes through returnTwo, then changMoneyFormat; changeSku repeats this
        // same formatting when the SKU changes.
        tvPrice.setText(NumberUtils.changMoneyFormat(NumberUtils.returnTwo(mallGoodsBean.getSale_price())));

        //公开属性
        recyclerViewPublicPro.setNestedScrollingEnabled(false);
        // Row order is fixed: goods number first, then brand only when it is non-empty, then any
        // common attributes from the bean.
        List<MallGoodsDetailsBean.CommonAttrValuesBean> data = new ArrayList<>();
        data.add(new MallGoodsDetailsBean.CommonAttrValuesBean("商品编号", mallGoodsBean.getGoods_no()));
        if (!TextUtils.isEmpty(mallGoodsBean.getBrand_name())) {
            data.add(new MallGoodsDetailsBean.CommonAttrValuesBean("品牌", mallGoodsBean.getBrand_name()));
        }
        if (mallGoodsBean.getCommon_attr_values() != null && mallGoodsBean.getCommon_attr_values().size() > 0) {
            data.addAll(mallGoodsBean.getCommon_attr_values());
        }
        MallGoodsPublicProAdapter mallGoodsPublicProAdapter = new MallGoodsPublicProAdapter(data);
        recyclerViewPublicPro.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewPublicPro.setAdapter(mallGoodsPublicProAdapter);


        // The wrapper sets a device-width viewport with user scaling off, forces every img to full
        // width and auto height, and sets paragraphs to 18px. imgReset applies the image sizing
        // again by script after load.
        String cont = "<html><head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0,user-scalable=no\"><meta http-equiv=\"X-UA-Compatible\" content=\"ie=edge\"></head><body><style>img{width:100%!important;height:auto!important;}p{font-size:18px;}</style>" +
                mallGoodsBean.getDetail() +
                "</body></html>";

        initWebView(cont);


        // 按是否可领用、是否可购买切换底部按钮
        if (mallGoodsBean.isConsumable() && mallGoodsBean.isCan_buy()) {
            // The two flags pick one of four bottom layouts. Both true shows the first cart,
            // receive and buy-now trio. Buy-only shows the second cart and buy pair.
            // Consumable-only shows the third cart and second receive pair. Neither hides them
            // all. Each of these buttons opens the same SKU panel.
            tvAddToCart.setVisibility(View.VISIBLE);
            tvReveive.setVisibility(View.VISIBLE);
            tvBuyNow.setVisibility(View.VISIBLE);

            tvAddToCart2.setVisibility(View.GONE);
            tvBuyNow2.setVisibility(View.GONE);

            tvAddToCart3.setVisibility(View.GONE);
            tvReceive2.setVisibility(View.GONE);
        } else if (!mallGoodsBean.isConsumable() && mallGoodsBean.isCan_buy()) {
            tvAddToCart.setVisibility(View.GONE);
            tvReveive.setVisibility(View.GONE);
            tvBuyNow.setVisibility(View.GONE);

            tvAddToCart2.setVisibility(View.VISIBLE);
            tvBuyNow2.setVisibility(View.VISIBLE);

            tvAddToCart3.setVisibility(View.GONE);
            tvReceive2.setVisibility(View.GONE);
        } else if (mallGoodsBean.isConsumable() && !mallGoodsBean.isCan_buy()) {
            tvAddToCart.setVisibility(View.GONE);
            tvReveive.setVisibility(View.GONE);
            tvBuyNow.setVisibility(View.GONE);

            tvAddToCart2.setVisibility(View.GONE);
            tvBuyNow2.setVisibility(View.GONE);

            tvAddToCart3.setVisibility(View.VISIBLE);
            tvReceive2.setVisibility(View.VISIBLE);
        } else {
            // With neither flag set no action button shows, so the SKU row is the only way left to
            // open the panel.
            tvAddToCart.setVisibility(View.GONE);
            tvReveive.setVisibility(View.GONE);
            tvBuyNow.setVisibility(View.GONE);

            tvAddToCart2.setVisibility(View.GONE);
            tvBuyNow2.setVisibility(View.GONE);

            tvAddToCart3.setVisibility(View.GONE);
            tvReceive2.setVisibility(View.GONE);
        }


    }

    /**
     * Sends a purchase request for the part of buyNum that stock does not cover; stone is the
     * amount taken from stock and is also passed on by itself. The item string joins goods id, SKU
     * code, quantity and a fixed 0 with colons. Example: buyNum 10 and stone 4 send goods:sku:6:0
     * with stone 4; the zero-stock popup passes stone 0, so all of buyNum is requested.
     */
    public void applyPurchase(int stone, String order_type, String remark) {
        String goods_ids = goods_id;
        String sku_codes = mallGoodsBean.getSku_code();
        int number = buyNum - stone;
        String expand = "0";
        mvpPresenter.submitPurchase(shop_no, order_type, goods_ids + ":" + sku_codes + ":" + number + ":" + expand, stone, remark);
    }

    /**
     * Used by the partial-stock popup when the user lowers the quantity. It stores the number,
     * updates the label and the SKU fragment's amount, then asks for order confirmation directly,
     * with no new stock check.
     */
    public void updateGoodsNum(int num, String order_type) {
        buyNum = num;
        tvSkuContent.setText(mallGoodsBean.getValue_names_checked() + " " + buyNum + "件");
        if (skuGoodsFragment != null) {
            skuGoodsFragment.updateAmount(num);
        }
        mvpPresenter.confirmGoodsOrder(goods_id, order_type, mallGoodsBean.getSku_code(), buyNum + "");
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs imgReset after the detail page has loaded, so the script can reach every img
            // element.
            imgReset();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links tapped in the description load inside this same web view; returning true tells
            // WebView the navigation has been handled here.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

    }

    /**
     * 适应webview宽度
     */
    private void imgReset() {
        // Runs an inline function through a javascript: URL. It needs JavaScript enabled, as
        // initWebView does, and a non-null goods_webView, which holds because only that view's
        // client calls it.
        goods_webView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName('img'); for(var i=0;i<objs.length;i++)  {var img = objs[i];       img.style.width = '100%';       img.style.height = 'auto';   }})()");
    }


    /**
     * Quantity chosen by the user, starting at 1. numChange, updateGoodsNum and
     * submitPurchaseSuccess change it; addToCart, the stock check, order confirmation,
     * applyPurchase and the SKU row all read it.
     */
    int buyNum = 1;

    /**
     * Sets up the bar that appears after scrolling. Its left button closes the screen like the
     * floating back icon, and its right button does nothing.
     */
    private void initTopNaviBar() {
        topBar.setNaviTitle("商品详情");
        topBar.setMyBackground(R.color.white);
        topBar.setLeftBtnImage(R.mipmap.back);
        topBar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                finish();
            }

            @Override
            public void onClickedRightBtn() {

            }
        });
    }

    /**
     * Builds the presenter with this activity as its view.
     */
    @Override
    protected MallGoodsDetailsPresenter createPresenter() {
        return new MallGoodsDetailsPresenter(this);
    }

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.banner_alp)
    View bannerAlp;
    @BindView(R.id.tv_banner_current)
    TextView tvBannerCurrent;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.iv_sku_arrow)
    ImageView ivSkuArrow;
    @BindView(R.id.iv_cart)
    ImageView ivCart;
    @BindView(R.id.tv_cart)
    TextView tvCart;
    @BindView(R.id.view_cart)
    View viewCart;
    @BindView(R.id.tv_add_to_cart)
    TextView tvAddToCart;
    @BindView(R.id.tv_add_to_cart2)
    TextView tvAddToCart2;
    @BindView(R.id.tv_add_to_cart3)
    TextView tvAddToCart3;
    @BindView(R.id.tv_reveive)
    TextView tvReveive;
    @BindView(R.id.tv_receive2)
    TextView tvReceive2;
    @BindView(R.id.tv_buy_now)
    TextView tvBuyNow;
    @BindView(R.id.tv_buy_now2)
    TextView tvBuyNow2;
    @BindView(R.id.view_bottom)
    View viewBottom;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_sku_hint)
    TextView tvSkuHint;
    @BindView(R.id.tv_sku_content)
    TextView tvSkuContent;
    @BindView(R.id.tv_store_addr_hint)
    TextView tvStoreAddrHint;
    @BindView(R.id.tv_store_addr_content)
    TextView tvStoreAddrContent;
    @BindView(R.id.tv_store_hint)
    TextView tvStoreHint;
    @BindView(R.id.tv_store_content)
    TextView tvStoreContent;
    @BindView(R.id.tv_stock_hint)
    TextView tvStockHint;
    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.view_sku_layout)
    View viewSkuLayout;
    @BindView(R.id.view_store_addr_layout)
    View viewStoreAddrLayout;
    @BindView(R.id.view_store_layout)
    View viewStoreLayout;
    @BindView(R.id.view_stock)
    View viewStock;
    @BindView(R.id.scroll_goods)
    NestedScrollView scrollGoods;
    @BindView(R.id.state_layout)
    FrameLayout stateLayout;
    @BindView(R.id.top_bar)
    TopNaviBar topBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_buy_process)
    ImageView ivBuyProcess;
    @BindView(R.id.tv_buy_process_tip)
    TextView tvBuyProcessTip;
    @BindView(R.id.iv_buy_process_content)
    ImageView ivBuyProcessContent;
    @BindView(R.id.iv_refund_tip)
    ImageView ivRefundTip;
    @BindView(R.id.tv_refund_tip)
    TextView tvRefundTip;
    @BindView(R.id.tv_refund)
    TextView tvRefund;
    @BindView(R.id.sku_frameLayout)
    FrameLayout skuFrameLayout;
    @BindView(R.id.tv_goods_desc)
    TextView tvGoodsDesc;
    @BindView(R.id.iv_goods_desc)
    ImageView ivGoodsDesc;
    @BindView(R.id.tv_limit)
    TextView tvLimit;
    @BindView(R.id.constraint_layout_parent)
    ConstraintLayout parentLayout;

    @OnClick({R.id.iv_back, R.id.view_sku_layout, R.id.tv_add_to_cart, R.id.tv_add_to_cart2, R.id.tv_add_to_cart3, R.id.tv_reveive, R.id.tv_receive2, R.id.tv_buy_now, R.id.tv_buy_now2, R.id.view_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.view_sku_layout:
            case R.id.tv_add_to_cart:
            case R.id.tv_add_to_cart2:
            case R.id.tv_add_to_cart3:
            case R.id.tv_reveive:
            case R.id.tv_receive2:
            case R.id.tv_buy_now:
            case R.id.tv_buy_now2:
                // The SKU row and every cart, receive and buy button only reveal the SKU panel;
                // what happens next depends on which ShowPopInterface callback the panel invokes.
                showSkuDialog();
                break;
            case R.id.view_cart:
                // A false from checkGoLogin ends the click with no navigation.
                if (!checkGoLogin()) {
                    return;
                }
                // When the intent carried fromUseCartFinish, closing this screen stands in for
                // opening the cart, so no second cart screen is started.
                if (fromUseCartFinish) {
                    finish();
                    break;
                }
                Intent intent = new Intent(this, MallCartActivity.class);
                intent.putExtra("goodsId", goods_id);
                startActivity(intent);
                break;

        }
    }

    /**
     * Shows the frame every time but adds the fragment only once. commitAllowingStateLoss lets the
     * add go through even after the activity's state has been saved, and the add is then lost if
     * that state is restored.
     */
    private void showSkuDialog() {
        skuFrameLayout.setVisibility(View.VISIBLE);
        if (skuGoodsFragment == null) {
            skuGoodsFragment = SkuGoodsFragment.newInstance(mallGoodsBean);
            getSupportFragmentManager().beginTransaction().add(R.id.sku_frameLayout, skuGoodsFragment).commitAllowingStateLoss();
        }

    }

    /**
     * Asks for the cart count for the badge, unless no user is stored or the user's type id is 5.
     */
    private void getCartNum() {
        LoginRes.UserBean userBean = ConstantXhm.getUserBean();
        if (userBean != null && userBean.getType_id() != 5) {
            mvpPresenter.getCartNum();
        }
    }

    /**
     * Popup for when only part of the requested quantity is in stock. It offers two paths: take
     * what is in stock and turn the rest into a purchase request, or lower the quantity with an
     * amount control capped at the stock. Example: 10 requested with 4 in stock shows 4 and 10,
     * and a message that 4 are available and 6 will be requested.
     */
    public void showStockNumNotEnough(MallGoodsStockBean bean, String order_type) {
        View contentView_user = LayoutInflater.from(this).inflate(R.layout.pop_goods_stock_not_enough, null);
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        PopupWindow popupWindow = new PopupWindow(contentView_user, ScreenUtils.dip2px(this, 300), ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView tv_cb_direct_buy = contentView_user.findViewById(R.id.tv_cb_direct_buy);
        CheckBox cb_direct_buy = contentView_user.findViewById(R.id.cb_direct_buy);
        TextView tv_cb_direct_buy_desc = contentView_user.findViewById(R.id.tv_cb_direct_buy_desc);

        TextView tv_cb_update_num = contentView_user.findViewById(R.id.tv_cb_update_num);
        CheckBox cb_update_num = contentView_user.findViewById(R.id.cb_update_num);
        GoodsAmountDialogView goodsAmountView = contentView_user.findViewById(R.id.goods_amount_view);
        EditText et_remark = contentView_user.findViewById(R.id.et_remark);

        TextView tv_submit = contentView_user.findViewById(R.id.tv_submit);
        TextView tv_cancel = contentView_user.findViewById(R.id.tv_cancel);
        TextView tv_stock_only = contentView_user.findViewById(R.id.tv_stock_only);
        TextView tv_buy_num = contentView_user.findViewById(R.id.tv_buy_num);
        tv_stock_only.setText(bean.getStock_sale() + "");
        tv_buy_num.setText(bean.getNumber() + "");
        // An order_type of "1" puts the buy wording in the message; any other value, including
        // null, gives the receive wording.
        String format = "仅" + ("1".equals(order_type) ? "购买" : "领用") + bean.getStock_sale() + "件商品，库存不足的" + (bean.getNumber() - bean.getStock_sale())
                + "件将自动生成采购申请，远航将根据您的申请尽快安排进货。";
        tv_cb_direct_buy_desc.setText(format);
        // The amount control is capped at, and preset to, the stock on hand, so the update-number
        // path defaults to the largest quantity that needs no purchase request.
        goodsAmountView.setAmountMax(bean.getStock_sale());
        goodsAmountView.upCartAmount(bean.getStock_sale());
        // Tapping either label selects its box and clears the other.
        tv_cb_direct_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_direct_buy.setChecked(true);
                cb_update_num.setChecked(false);
            }
        });
        tv_cb_update_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_direct_buy.setChecked(false);
                cb_update_num.setChecked(true);
            }
        });


        // Checked shows the description and the remark field, sets the direct-buy label to bold
        // 16sp and the other to normal 14sp, hides the amount control, and resizes the popup to
        // 300dp wide with wrapped height. Unchecked reverses the views and label styles but does
        // not resize the popup.
        CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tv_cb_direct_buy_desc.setVisibility(View.VISIBLE);
                    et_remark.setVisibility(View.VISIBLE);
                    tv_cb_direct_buy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    tv_cb_direct_buy.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);

                    tv_cb_update_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    tv_cb_update_num.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                    goodsAmountView.setVisibility(View.GONE);
                    goodsAmountView.invalidate();
                    popupWindow.update(ScreenUtils.dip2px(MallGoodsDetailsActivity.this, 300), ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    goodsAmountView.setVisibility(View.VISIBLE);
                    et_remark.setVisibility(View.GONE);
                    tv_cb_direct_buy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    tv_cb_direct_buy.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);

                    tv_cb_update_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    tv_cb_update_num.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                    tv_cb_direct_buy_desc.setVisibility(View.GONE);
                }

            }
        };
        // Only the direct-buy box drives the layout switch. The two label taps, and checking the
        // update-number box, keep the boxes mutually exclusive, so the matching branch runs.
        cb_direct_buy.setOnCheckedChangeListener(checkedListener);
        cb_update_num.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb_direct_buy.setChecked(false);
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The direct-buy box picks the path. Checked requests purchase of buyNum minus the
                // stock, with the remark. Otherwise the amount control's value replaces buyNum and
                // order confirmation starts. The popup is dismissed either way, right after the
                // request is sent.
                if (cb_direct_buy.isChecked()) {
                    applyPurchase(bean.getStock_sale(), order_type, et_remark.getText().toString());
                } else {
                    int cartAmout = goodsAmountView.getCartAmout();
                    updateGoodsNum(cartAmout, order_type);

                }
                popupWindow.dismiss();
            }
        });

        // A background drawable is set so that outside taps can dismiss the popup on platform
        // versions that need one for this.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00_00_00_00));
        // The window is dimmed to 0.4 alpha while the popup shows; the dismiss listener sets the
        // same attributes object back to 1, for cancel, submit, outside tap or back alike.
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);
        popupWindow.setOutsideTouchable(true); // 设置可允许在外点击消失
        popupWindow.setFocusable(true);// 设置允许在外点击消失
        // Centred on the window's decor view.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }


    @Override
    public void hideSku() {
        skuFrameLayout.setVisibility(View.GONE);
    }

    @Override
    public void changeSku(List<SpecialAttrValuesBean> checked, String id, String title, String price, int stock) {
        mallGoodsBean.setSpecial_attr_values(checked);
        mallGoodsBean.setSku_code(id);
        mallGoodsBean.setValue_names_checked(title);
        mallGoodsBean.setSale_price(price);
        tvPrice.setText(NumberUtils.changMoneyFormat(NumberUtils.returnTwo(mallGoodsBean.getSale_price())));
        tvSkuContent.setText(title + " " + buyNum + "件");
        tvStock.setText(stock + "");
    }

    @Override
    public void addToCart() {
        mvpPresenter.addToCart(goods_id, shop_no, mallGoodsBean.getSku_code(), "" + buyNum);
    }

    @Override
    public void numChange(int num) {
        buyNum = num;
        tvSkuContent.setText(mallGoodsBean.getValue_names_checked() + " " + buyNum + "件");
    }

    @Override
    public void confirmGoodsOrder(String order_type) {
        skuFrameLayout.setVisibility(View.GONE);
        mvpPresenter.checkStock(goods_id, order_type, mallGoodsBean.getSku_code(), buyNum + "", shop_no);
    }

    /**
     * Popup for when nothing is in stock: the whole requested quantity becomes a purchase request,
     * so submit calls applyPurchase with 0 taken from stock. Cancel or an outside tap closes it
     * with no request.
     */
    public void showStockEnoughNoNumPop(MallGoodsStockBean bean, String order_type) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_goods_stock_not_enough_receive, null);
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        PopupWindow popupWindow = new PopupWindow(contentView, ScreenUtils.dip2px(this, 300), ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv_stock_only = contentView.findViewById(R.id.tv_stock_only);
        TextView tv_buy_num = contentView.findViewById(R.id.tv_buy_num);
        TextView tv_cb_direct_buy_desc = contentView.findViewById(R.id.tv_cb_direct_buy_desc);

        TextView tv_submit = contentView.findViewById(R.id.tv_submit);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        EditText et_remark = contentView.findViewById(R.id.et_remark);

        tv_stock_only.setText(bean.getStock_sale() + "");
        tv_buy_num.setText(bean.getNumber() + "");

        // The whole requested count is shown as the shortfall.
        String format = "库存不足的" + (bean.getNumber()) + "件将自动生成采购申请，远航将根据您的申请尽快安排进货。";
        tv_cb_direct_buy_desc.setText(format);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyPurchase(0, order_type, et_remark.getText().toString());
                popupWindow.dismiss();
            }
        });

        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00_00_00_00));
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);
        popupWindow.setOutsideTouchable(true); // 设置可允许在外点击消失
        popupWindow.setFocusable(true);// 设置允许在外点击消失
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    @Override
    public void getGoodsSuccess(MallGoodsDetailsBean mallGoodsBean) {
        stateView.showContent();
        if (mallGoodsBean != null) {
            this.mallGoodsBean = mallGoodsBean;
            updateView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getCartNum();
    }

    @Override
    public void getGoodsFail(String errorMsg) {
        View retryView = stateView.showRetry();
        TextView tv_fail = retryView.findViewById(R.id.tv_fail);
        tv_fail.setText(errorMsg);
    }

    @Override
    public void showLoading() {
        // A progress dialog from the base class, separate from the state view's loading page.
        showProgress(false);
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void cartNumSuccess(int what) {
        if (mCartBadge == null) {
            mCartBadge = new QBadgeView(this).bindTarget(ivCart)
                    .setBadgeTextSize(10, true)
                    .setBadgePadding(2, true)
                    .setShowShadow(false)
                    .setBadgeNumber(what);
        } else {
            mCartBadge.setBadgeNumber(what);
        }
    }

    @Override
    public void checkError(String code, String message) {
        // Passes the message first and the code second to the base class's isOk.
        isOk(message, code);
    }

    @Override
    public void addCartSuccess(int count) {
        // Closes the SKU panel first so the flying image is not hidden behind it, then starts the
        // animation with the new cart count.
        skuFrameLayout.setVisibility(View.GONE);
        addCartAnimation(count);
    }

    @Override
    public void addCartTip(int stock_sale, int number) {
        // Only the remaining stock count appears in the toast.
        toastShow("商品库存不足(剩余" + stock_sale + "件" + ")");
    }

    @Override
    public void addCartFail(String error) {
        toastShow(error);
    }


    @Override
    public void checkGoodsStockSuccess(MallGoodsStockBean bean, String order_type) {
        if (bean == null) {
            return;
        }
        if (bean.getStock_sale() > 0) {
            showStockNumNotEnough(bean, order_type);
        } else {
            showStockEnoughNoNumPop(bean, order_type);
        }
    }

    @Override
    public void checkGoodsStockFail() {

    }

    @Override
    public void checkGoodsHave(String order_type) {
        // Goes straight to order confirmation with the current SKU code and buyNum, skipping both
        // popups.
        mvpPresenter.confirmGoodsOrder(goods_id, order_type, mallGoodsBean.getSku_code(), buyNum + "");
    }

    @Override
    public void submitPurchaseSuccess(String order_type, int num) {
        MyToast.show(this, "提交采购申请成功");
        if (num > 0) {
            buyNum = num;
            tvSkuContent.setText(mallGoodsBean.getValue_names_checked() + " " + buyNum + "件");
            if (skuGoodsFragment != null) {
                skuGoodsFragment.updateAmount(num);
            }
            mvpPresenter.confirmGoodsOrder(goods_id, order_type, mallGoodsBean.getSku_code(), buyNum + "");
        }
        Intent intent = new Intent(this, MallHomeActivity.class);
        intent.putExtra("goToIndex", 3);
        intent.putExtra("orderType", 5);
        startActivity(intent);
    }

    @Override
    public void confirmOrderSuccess(MallConfirmOrderBean bean, String order_type) {
        // Hands the confirmed order bean to MallOrderSubmitActivity with single set to true and
        // the same order_type.
        Intent intent1 = new Intent(this, MallOrderSubmitActivity.class);
        intent1.putExtra("orderInfo", bean);
        intent1.putExtra("single", true);
        intent1.putExtra("order_type", order_type);
        startActivity(intent1);
    }

    @Override
    public void confirmOrderFail() {

    }

    @Override
    public void onDestroy() {
        // Detaches the web view from its container before destroying it, then drops the reference;
        // if initWebView returned early there is nothing to release.
        super.onDestroy();
        if (goods_webView != null) {
            goods_webView_ll.removeAllViews();
            goods_webView.destroy();
            goods_webView = null;
        }
    }

    /**********************加入购物车********************/

    private void addCartAnimation(int count) {
        // 获取父布局参数的(0,0)点在整个屏幕的位置
        int[] parentLocation = new int[2];
        // All positions are read in window coordinates and made relative to parentLayout, so the
        // start and end points share one origin.
        parentLayout.getLocationInWindow(parentLocation);

        //获取商品图片在整个界面的位置坐标
        int[] startLoc = new int[2];
        ivPhoto.getLocationInWindow(startLoc);

        int[] endLoc = new int[2];
        viewCart.getLocationInWindow(endLoc);
        // Centre of ivPhoto relative to the parent, with the halves taken in integer division.
        // Example: parent at (0,100) and photo at (40,300) sized 80x80 give startX 80 and startY
        // 240.
        float startX = startLoc[0] - parentLocation[0] + ivPhoto.getWidth() / 2;
        float startY = startLoc[1] - parentLocation[1] + ivPhoto.getHeight() / 2;

        float toX = endLoc[0] - parentLocation[0] + viewCart.getWidth() / 2;
        // The target is half-way across and 2/5 down the cart view, in integer arithmetic.
        // Example: cart at (20,1800) sized 60x100 with the parent at (0,100) gives toX 50 and toY
        // 1740, so the image moves by -30 and 1500.
        float toY = endLoc[1] - parentLocation[1] + viewCart.getHeight() * 2 / 5;
        // 透明度动画,从透明到显示
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        // The image fades in over 280 ms while it shrinks to a tenth around its centre over 300
        // ms. The two moves wait 300 ms and then run for 700 ms, so the flight lasts 1000 ms.
        alphaAnimation.setDuration(280);
        // 缩小动画,中心位置缩小
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.1f, 1, 0.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);
        // X轴位移动画
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, (toX - startX), 0, 0);
        translateAnimationX.setStartOffset(300);
        translateAnimationX.setDuration(700);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        // Y轴位移动画
        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, (toY - startY));
        translateAnimationY.setStartOffset(300);
        translateAnimationY.setDuration(700);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        // 组合动画
        AnimationSet animationSet = new AnimationSet(false);
        // AnimationSet(false) lets each child keep its own interpolator instead of sharing the
        // set's.
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(translateAnimationX);
        animationSet.addAnimation(translateAnimationY);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // 动画开始时显示商品图片
                ivPhoto.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 动画结束后隐藏并取消动画
                ivPhoto.setVisibility(View.INVISIBLE);
                // At the end, ivPhoto is hidden again and its animations cleared; then the badge
                // shows count and the cart icon plays its scale animation.
                ivPhoto.clearAnimation();
                animationSet.cancel();
                animation.cancel();
                cartNumSuccess(count);

                Animation mAnimation = AnimationUtils.loadAnimation(MallGoodsDetailsActivity.this, R.anim.shop_car_scale);
                ivCart.startAnimation(mAnimation);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // With fillAfter off, the image does not stay at the cart position after the set ends.
        animationSet.setFillAfter(false);
        ivPhoto.startAnimation(animationSet);
    }

    /**********************加入购物车******************/
}
