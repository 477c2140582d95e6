package com.braleren.xhm.views.mall.impl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;
import com.braleren.xhm.R;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.adapter.MallCategoryAdapter;
import com.braleren.xhm.adapter.MallDiscountAdapter;
import com.braleren.xhm.adapter.MallHotAdapter;
import com.braleren.xhm.adapter.XhmBannerAdapter;
import com.braleren.xhm.bean.BannersRes;
import com.braleren.xhm.bean.GoodsCategoryRes;
import com.braleren.xhm.bean.GoodsHotRes;
import com.braleren.xhm.bean.GoodsListRes;
import com.braleren.xhm.bean.StoreListRes;
import com.braleren.xhm.bean.UnreadNumRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.mvp.MvpFragment;
import com.braleren.xhm.presenter.MallPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.GridSpacingItemDecoration;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.SPUtils;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.mall.IMallView;
import com.braleren.xhm.views.person.impl.MyNewsActivity;
import com.braleren.xhm.views.xhm.impl.MallActivity;
import com.braleren.xhm.widget.AutoScrollViewPager;
import com.tencent.mm.opensdk.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * Mall home screen for the current store group: a banner pager, a category row, a paged hot row
 * and a three-column discount grid. Data loads as a chain: banners, then categories, hot goods,
 * the first goods page and finally the unread count. Each request starts from the previous
 * callback, so reordering or dropping a step stops every step after it.
 */
public class MallFragment extends MvpFragment<MallPresenter> implements IMallView, View.OnClickListener {

    @BindView(R.id.xhm_search)
    TextView searchTv;

    @BindView(R.id.iv_news)
    ImageView ivNews;
    @BindView(R.id.mall_shopcart)
    ImageView mallShopcart;
    @BindView(R.id.xhm_toplayout)
    RelativeLayout xhmToplayout;
    @BindView(R.id.back)
    TextView back;
    View view;
    private Unbinder unbinder;
    @BindView(R.id.progress)
    ProgressBar progress;
    private XhmBannerAdapter xhmBannerAdapter;
    AutoScrollViewPager autoScrollViewPager;
    @BindView(R.id.mall_recyclerview)
    RecyclerView mallRecyclerview;
    @BindView(R.id.mall_xrefresh)
    XRefreshView mallXrefresh;
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.xScrollView)
    XScrollView xScrollView;
    @BindView(R.id.search)
    TextView search;

    private MallDiscountAdapter mallDiscountAdapter;
    private List<GoodsListRes.GoodsBean.GoodsItemBean> goodsItemBeanList = new ArrayList<>();
    private int totalPage=0;
    private int currentPage=1;
    private GridLayoutManager gridLayoutManager;

    private List<BannersRes.BannersBean> bannersBeanList;
    private List<GoodsCategoryRes.GoodsCategoryBean> categoryBeans;
    private List<GoodsHotRes.GoodsHotBean.HotItemBean> hotItemBeanList;
    private LinearLayoutManager linearLayoutManager;
    boolean isRefresh = false;
    boolean isRefreshData = false;
    boolean isLoadingMore = false;

    private MallCategoryAdapter categoryAdapter;
    private MallHotAdapter mallHotAdapter;

    private ImageView goodsBanner;
    LinearLayout llImageCount;
    TextView discountmoreMallTv;
    private View headerView;
    TextView discountMallRv;
    LinearLayout lightLayoutMall;
    RecyclerView hotMallRecycler;
    TextView hotmoreMall;
    RecyclerView categoryMallRecycler;
    TextView servicenameMallRv;
    private DbManager db;
    private int currentindex_hotview=0;
    private String storeId;
    LinearLayout hotLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mall, container, false);
        // Binding must happen before initUI, which uses the bound views at once.
        unbinder = ButterKnife.bind(this, view);
        initUI();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        db = x.getDb(((XhmApplication) getActivity().getApplicationContext()).getDaoConfig());
        // When no group id is saved, "518" is used, so every request carries a non-empty group_id.
        storeId = (String) SPUtils.get(getActivity(),"storeId","");
        if(StringUtils.stringIsEmpty(storeId)){
            storeId="518";
        }
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("lxlog","onResume");
        // The screen reloads only when both ids are non-empty and differ. An empty saved id keeps
        // the current group.
        String localStoreId= (String) SPUtils.get(getActivity(),"storeId","");
        //判断集团ID是否有更改 更改需要重新初始化
        if(StringUtils.stringIsNotEmpty(storeId) &&
                StringUtils.stringIsNotEmpty(localStoreId) &&
                !storeId.equals(localStoreId)){
            storeId= localStoreId;
            SPUtils.put(getActivity(),"storeId",storeId);
            initData();
        }
    }

    private void initUI() {
        searchTv.setOnClickListener(this);
        search.setOnClickListener(this);
        ivNews.setOnClickListener(this);
        back.setOnClickListener(this);
        mallShopcart.setOnClickListener(this);
        ivNews.setImageResource(R.mipmap.ic_hm_news_down);
        searchTv.setHint("搜索物资");
        initXrefreshview();
    }

    private void initData() {
        // A pull-down refresh sets isRefresh so its own spinner is used instead of the progress
        // dialog. The flag is cleared here so later reloads show the dialog again.
        if(!isRefresh) showProgress();
        isRefresh = false;
        // Paging restarts at page 1. A totalPage of 0 blocks scroll paging until the goods
        // callback computes it from the first response.
        currentPage=1;
        totalPage=0;
        goodsItemBeanList.clear();
        try {
            StoreListRes.StoreBean storeBean = db.selector(StoreListRes.StoreBean.class).where("id", "=", storeId).findFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, String> map = new HashMap<>();
        map.put("group_id", storeId);
        map.put("type", "2");
        // Only the banner request starts here; the rest follows from getBannersCallbacks.
        mvpPresenter.getBanners(map);
    }

    private void initXrefreshview() {
        mallRecyclerview.setHasFixedSize(true);
        // With nested scrolling off, the grid moves with the outer XScrollView. Paging therefore
        // depends on that view reaching its bottom, not on the grid.
        mallRecyclerview.setNestedScrollingEnabled(false);
        mallDiscountAdapter = new MallDiscountAdapter(getContext());
        // Header widgets are looked up in the fragment root view, so this needs the layout
        // inflated in onCreateView.
        initHeaderView(view);
        mallRecyclerview.setAdapter(mallDiscountAdapter);
        // The span count here and the one in GridSpacingItemDecoration are both 3 and should
        // change together.
        gridLayoutManager = new GridLayoutManager(getActivity(), 3, LinearLayoutManager.VERTICAL, false);
        mallRecyclerview.setLayoutManager(gridLayoutManager);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.grid_layout_margin);
        mallRecyclerview.addItemDecoration(new GridSpacingItemDecoration(3, spacingInPixels, false, 0));
        mallXrefresh.setPinnedTime(1000);
        // XRefreshView's own load-more stays off and only pull-down refresh is used. Further pages
        // come from the scroll listener below.
        mallXrefresh.setAutoLoadMore(false);
        mallXrefresh.enableReleaseToLoadMore(false);
        mallXrefresh.setPullLoadEnable(false);
        mallXrefresh.setMoveForHorizontal(true);
        mallXrefresh.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
            }

            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);
                isRefresh = true;
                // While isRefreshData is set, a failed list request does not show the empty label.
                isRefreshData = true;
                initData();
            }
        });
        xScrollView.setOnScrollListener(new XScrollView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(ScrollView view, int y, boolean isBottom) {
                // isLoadingMore stops repeat requests while the scroll view stays at the bottom.
                // It is cleared one second after a page arrives, or at once on failure. Example:
                // with totalPage 3, only pages 2 and 3 can be requested here.
                if (isBottom&&currentPage<totalPage && !isLoadingMore) {
                    progress.setVisibility(View.VISIBLE);
                    currentPage++;
                    isLoadingMore = true;
                    getGoodsList();
                }
            }

            @Override
            public void onScroll(int dx, int dy, int old_dx, int old_dy) {

            }
        });
        mallDiscountAdapter.setOnItemClickLIstener(new RcOnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent(getActivity(),GoodsDetailActivity.class);
                // The position indexes goodsItemBeanList, the same list given to the adapter, so
                // the two stay in step.
                if (position < 0 || position >= goodsItemBeanList.size())
                    return;
                intent.putExtra("goodsId",String.valueOf(goodsItemBeanList.get(position).getId()));
                startActivity(intent);
            }
        });
    }


    private void initHeaderView(View headerView) {
        goodsBanner = headerView.findViewById(R.id.goods_banner);
        autoScrollViewPager = headerView.findViewById(R.id.autoScrollViewPager);
        llImageCount = (LinearLayout) headerView.findViewById(R.id.llImageCount);
        discountmoreMallTv = (TextView) headerView.findViewById(R.id.discountmore_mall_tv);
        discountMallRv = (TextView) headerView.findViewById(R.id.discount_mall_rv);
        lightLayoutMall =  headerView.findViewById(R.id.light_layout_mall);
        hotLayout = headerView.findViewById(R.id.mall_hot_ll);
        hotMallRecycler =  headerView.findViewById(R.id.hot_mall_recycler);
        hotmoreMall =  headerView.findViewById(R.id.hotmore_mall_tv);
        categoryMallRecycler =  headerView.findViewById(R.id.category_mall_recycler);
        servicenameMallRv =  headerView.findViewById(R.id.servicename_mall_rv);

        discountmoreMallTv.setOnClickListener(this);
        // ViewPager treats a limit below 1 as 1, so one page on each side is still kept.
        autoScrollViewPager.setOffscreenPageLimit(0);
        autoScrollViewPager.setStopScrollWhenTouch(true);//碰撞停下
        autoScrollViewPager.startAutoScroll();    //开始滚动
        autoScrollViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Page dots follow the leftmost visible page while scrolling. This is skipped
                // until an adapter is set.
                if (autoScrollViewPager.getAdapter() != null) {
                    setupCurrentPage(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageSelected(int arg0) {
            }
        });
        xhmBannerAdapter = new XhmBannerAdapter(getActivity());
        autoScrollViewPager.setAdapter(xhmBannerAdapter);    //加载适配器
        autoScrollViewPager.setPageMargin(0);
        initCategory();
        initHotView();
    }


    private void initCategory() {
        categoryAdapter = new MallCategoryAdapter(getActivity());
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        categoryMallRecycler.setLayoutManager(linearLayoutManager);
        categoryMallRecycler.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickLIstener(new RcOnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent i = new Intent(getActivity(), GoodsListActivity.class);
                // categoryBeans is the list given to the adapter, so positions match.
                i.putExtra("categoryName",categoryBeans.get(position).getName());
                i.putExtra("categoryId",String.valueOf(categoryBeans.get(position).getId()));
                startActivity(i);
            }
        });
    }

    private void initHotView() {
        hotmoreMall.setOnClickListener(this);
        mallHotAdapter = new MallHotAdapter(getActivity());
        // The field is reassigned; the category row keeps the manager it was given earlier, and
        // each row has its own.
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hotMallRecycler.setLayoutManager(linearLayoutManager);
        hotMallRecycler.setAdapter(mallHotAdapter);
        hotMallRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Example: if the last visible position is 9, items is 10, and the index is
                    // (10 - 1) / 4 = 2.
                    int items = layoutManager.findLastVisibleItemPosition() + 1;
                    Log.e("davy","items : "+items);

                    // four hot items per page indicator
                    int currentindex = (items - 1) / 4;
                    // With five or fewer items in view, the first dot stays selected. Without this
                    // check, items 5 would give index 1.
                    if(items<=5){
                        currentindex = 0;
                    }
                    Log.e("davy","items currentindex : "+currentindex);
                    // Dots are redrawn only when the page index changes.
                    if (currentindex_hotview != currentindex) {
                        currentindex_hotview = currentindex;
                        CommonUtils.setupCurrentPage(lightLayoutMall, currentindex, getContext());
                    }
                }
            }
        });
        mallHotAdapter.setOnItemClickLIstener(new RcOnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent(getActivity(),GoodsDetailActivity.class);
                intent.putExtra("goodsId",String.valueOf(hotItemBeanList.get(position).getId()));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xhm_search:
                startActivity(new Intent(getActivity(), GoodsSearchActivity.class));
                break;
            case R.id.search:
                startActivity(new Intent(getActivity(), GoodsSearchActivity.class));
                break;
            case R.id.iv_news:
                if (CommonUtils.checkToLogin(getActivity())) {
                    // The stored unread flag is cleared before the news screen opens, so the next
                    // check asks the server again.
                    SPUtils.put(getActivity(), "unRead", false);
                    startActivity(new Intent(getActivity(), MyNewsActivity.class));
                }
                break;
            case R.id.back:
                ((MallActivity) getActivity()).finish();
                break;
            case R.id.mall_shopcart:
                startActivity(new Intent(getActivity(),ShoppingCartActivity.class));
                break;
            case R.id.hotmore_mall_tv:
                startActivity(new Intent(getActivity(),HotGoodsActivity.class));
                break;
            case R.id.discountmore_mall_tv:
                startActivity(new Intent(getActivity(),DiscountGoodsActivity.class));
                break;
        }
    }

    @Override
    public void getBannersCallbacks(BannersRes res) {
        if(res.isSuccess()){
            // A successful response may carry null data. initBanners ignores null, so the previous
            // banners stay.
            bannersBeanList = res.getData();
        } else {
            // A failed request clears the banners and dots, and the chain still moves on to
            // categories.
            bannersBeanList=new ArrayList<>();
        }
        initBanners();
        getGoodsCategory();
    }

    private void getGoodsCategory(){
        Map<String, String> map = new HashMap<>();
        map.put("group_id", storeId);
        mvpPresenter.getGoodsCategory(map);
    }

    @Override
    public void getGoodsCategoryCallbacks(GoodsCategoryRes res) {
        if(res.isSuccess()){
            categoryBeans=res.getData();
            categoryAdapter.setData(categoryBeans);
            //如果获取到数据更新本地数据
            if(categoryBeans!=null){
                // The cached categories are replaced as a whole: all rows are deleted, then the
                // new list is saved. A DbException is only logged, and the chain goes on.
                try {
                    db.delete(GoodsCategoryRes.GoodsCategoryBean.class);
                    db.save(categoryBeans);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }
        // This runs whether or not the categories loaded.
        getGoodsHot();
    }

    private void getGoodsHot(){
        Map<String, String> map = new HashMap<>();
        map.put("group_id", storeId);
        mvpPresenter.getGoodsHot(map);
    }

    @Override
    public void getGoodsHotCallbacks(GoodsHotRes res) {
        if(res.isSuccess()){
            // A successful hot response must carry data; its rows may still be null.
            hotItemBeanList = res.getData().getRows();
            mallHotAdapter.setData(hotItemBeanList);
            if(hotItemBeanList!=null && hotItemBeanList.size()>0){
                // The page size of 4 matches the divisor used by the hot row's scroll listener.
                CommonUtils.initPageControl(getActivity(),lightLayoutMall,hotItemBeanList.size(),4);
                hotLayout.setVisibility(View.VISIBLE);
            } else {
                hotLayout.setVisibility(View.GONE);
            }
        } else {
            hotLayout.setVisibility(View.GONE);
        }
        // The goods list loads whatever the hot result was.
        getGoodsList();
    }

    private void getGoodsList(){
        Map<String, String> map = new HashMap<>();
        map.put("group_id", storeId);
        map.put("price", "1");
        map.put("page", String.valueOf(currentPage));
        mvpPresenter.getGoodsList(map);
    }

    @Override
    public void getGoodsListCallbacks(GoodsListRes res) {
        if(res.isSuccess()){
            // An empty page shows the empty label only on a first load. During load-more, the
            // existing grid stays.
            if (res.getData().getRows()==null || res.getData().getRows().size() <= 0) {
                if (!isLoadingMore)
                    empty.setVisibility(View.VISIBLE);
                mallXrefresh.setPullLoadEnable(false);
                mallXrefresh.setAutoLoadMore(false);
            } else {
                // Page 1 replaces the list; later pages append to it.
                if (currentPage == 1) {
                    goodsItemBeanList.clear();
                }
                goodsItemBeanList.addAll(res.getData().getRows());
                mallDiscountAdapter.setData(goodsItemBeanList);
                empty.setVisibility(View.GONE);
            }
            // totalPage is set once per initData, from the first successful response, because
            // initData resets it to 0.
            if (totalPage <= 0) {
                totalPage = CommonUtils.getTotalPage(res.getData().getTotal());
            }
            // This returns before touching the refresh view once the views are unbound, which also
            // skips getUnread.
            if(mallXrefresh == null)
                return;
        }else{
            if (isLoadingMore)
                currentPage--;
            if (mallXrefresh == null)
                return;
            if (!isRefreshData)
                empty.setVisibility(View.VISIBLE);
        }
        //刷新状态恢复初始状态
        mallXrefresh.stopLoadMore();
        mallXrefresh.stopRefresh();
        isRefreshData = false;
        if (isLoadingMore) {
            // isLoadingMore and the footer spinner stay set for one more second. Reaching the
            // bottom during that time requests nothing.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isLoadingMore = false;
                    if (progress != null)
                        progress.setVisibility(View.GONE);
                }
            }, 1000);
        }
        // This is the last step of the chain, and it also closes the progress dialog.
        getUnread();
    }

    private void scrollToBottom() {
        if (isLoadingMore) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    xScrollView.fullScroll(View.FOCUS_DOWN);//滚动到底部
                }
            });
        }
    }

    private void getUnread() {
        // A stored true skips the network call and shows the badge. The dialog is dismissed on
        // both paths.
        boolean hasUnread = (boolean) SPUtils.get(getActivity(), "unRead", false);
        if (!hasUnread) {
            mvpPresenter.getUnreadNum(new HashMap<String, String>());
        } else {
            dismissProgress();
            setUnReadImg(true);
        }
    }

    @Override
    public void getUnreadNumCallbacks(UnreadNumRes res) {
        dismissProgress();
        if (res.isSuccess()) {
            if (res.getData() > 0) {
                SPUtils.put(getActivity(), "unRead", true);
                setUnReadImg(true);
            } else {
                setUnReadImg(false);
            }
        } else {
            setUnReadImg(false);
        }
    }

    private void setUnReadImg(boolean hasUnread) {
        // Every badge change is saved, so a server count of 0 also clears the stored flag.
        SPUtils.put(getActivity(), "unRead", hasUnread);
        if (hasUnread) {
            ivNews.setImageResource(R.mipmap.ic_home_new_down_remind);
        } else {
            ivNews.setImageResource(R.mipmap.ic_hm_news_down);
        }
    }

    @Override
    public void getDataFail(String err) {
        dismissProgress();
        // Both spinners and the loading flags are cleared, so scrolling or refresh can request
        // again.
        progress.setVisibility(View.GONE);
        mallXrefresh.stopLoadMore();
        mallXrefresh.stopRefresh();
        empty.setVisibility(View.VISIBLE);
        isRefreshData = false;
        isLoadingMore = false;
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    private void initBanners() {
        // Null data leaves the pager and dots unchanged.
        if (bannersBeanList == null)
            return;
        xhmBannerAdapter.setData(bannersBeanList);
        initPageControl(bannersBeanList.size());
    }

    @Override
    protected MallPresenter createPresenter() {
        return new MallPresenter(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
    }

    private void initPageControl(int count) {
        // The dots are rebuilt from scratch. The first dot gets no left margin; the others get 20
        // px.
        llImageCount.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView image = new ImageView(getActivity());
            image.setImageResource(R.mipmap.hm_banner_circular_def);

            if (i > 0) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(20, 0, 0, 0);
                image.setLayoutParams(params);
                image.setScaleType(ImageView.ScaleType.FIT_XY);
            }

            llImageCount.addView(image);
        }
    }

    private void setupCurrentPage(int index) {
        // Every dot is reset to the default image, then the one at index is marked. This also
        // gives every dot, including the first, a 20 px left margin. An index past the last dot
        // selects none.
        for (int i = 0; i < llImageCount.getChildCount(); i++) {
            ImageView child = (ImageView) llImageCount.getChildAt(i);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(20, 0, 0, 0);
            child.setLayoutParams(params);
            child.setScaleType(ImageView.ScaleType.FIT_XY);
            child.setImageResource(R.mipmap.hm_banner_circular_def);
            if (i == index) {
                child.setImageResource(R.mipmap.hm_banner_circular_sel);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 100 with data, the int extra storeId becomes the new group id and is saved
        // before reloading. A missing extra gives "-1".
        if(requestCode == 100 && data != null){
            storeId = ""+data.getIntExtra("storeId", -1);
            SPUtils.put(getActivity(),"storeId",storeId);
            LogUtil.log("storeId",storeId);
            initData();
        }
    }
}
