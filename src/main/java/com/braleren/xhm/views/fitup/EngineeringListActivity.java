/*
 * Shows a paged list of engineering records that can be filtered by shop, floor and status, each
 * picked in a pop-up dialog. Button clicks either reopen a dialog from a cached option list or ask
 * the presenter to fetch the options; the matching success callback caches them and opens the
 * dialog. Picking an option stores the filter value, resets page to 1 and calls getData.
 * getEngineeringListSuccess then replaces or extends the shown list and decides whether more pages
 * can load. A floor can only be chosen after a shop, and choosing a shop discards the cached
 * floors and the floor filter.
 */
package com.braleren.xhm.views.fitup;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.BaseBeanRes;
import com.braleren.xhm.bean.BasePageResponse;
import com.braleren.xhm.bean.PaymentItemRes;
import com.braleren.xhm.bean.StoreListRes;
import com.braleren.xhm.presenter.FitUpPresenter;
import com.braleren.xhm.utils.DensityUtil;
import com.braleren.xhm.utils.SpacesItemDecoration;
import com.braleren.xhm.views.fitup.adapter.EngineeringListAdapter;
import com.braleren.xhm.views.fitup.adapter.ShopListAdapter;
import com.braleren.xhm.views.fitup.adapter.StatusListAdapter;
import com.braleren.xhm.views.fitup.adapter.StringListAdapter;
import com.braleren.xhm.views.fitup.bean.CompletedInfoBean;
import com.braleren.xhm.views.fitup.bean.EngineeringBean;
import com.braleren.xhm.views.fitup.bean.ListStringBean;
import com.braleren.xhm.views.fitup.bean.StatusBean;
import com.braleren.xhm.views.fitup.impl.IFitUpView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * Implements the IFitUpView callbacks for the list screen; callbacks that this screen does not use
 * are left empty.
 */
public class EngineeringListActivity extends BaseFitupActivity implements IFitUpView {


    private RecyclerView rcyEngineering;
    private EngineeringListAdapter engineeringListAdapter;
    private List<EngineeringBean> list;
    /**
     * Next page number to request: set to 1 on resume, pull-down refresh and any filter change,
     * and advanced in getEngineeringListSuccess while more pages remain.
     */
    private int page=1;
    private TextView btnAddEngineering;
    private XRefreshView refresh;
    private TextView empty;
    private LinearLayout btnShop,btnFloor,btnStatus;
    /**
     * Cached option lists for the three dialogs; a null or empty list makes the matching button
     * fetch the options again instead of reopening the dialog.
     */
    private List<StoreListRes.StoreBean> shopList;
    private List<ListStringBean> floorList;
    private List<StatusBean> statusList;
    private String pro_name;
    /**
     * Filter values sent by getData; each stays null until picked in its dialog, and floor goes
     * back to null whenever a new shop is picked.
     */
    private String shop_no;
    private String floor;
    private String status;

    @Override
    protected FitUpPresenter createPresenter() {
        return new FitUpPresenter(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_engineering_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_engineering_list);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void getPaymentItemsCallbacks(PaymentItemRes res, int orderType) {

    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    /**
     * Called both with fetched shops and, from the shop button, with the cached list, so a second
     * tap reopens the dialog without a new request.
     */
    @Override
    public void getShopsSuccess(final List<StoreListRes.StoreBean> shops) {
        this.shopList=shops;
        // A new layer is built on every call; both close buttons dismiss it, and the listener on
        // btn_close does nothing beyond that dismiss.
        AnyLayer.with(getContext())
                .onClickToDismiss(R.id.btn_close, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                    }
                })
                .onClickToDismiss(R.id.btn_close1)
                .contentView(R.layout.dialog_staff_status)
                .backgroundColorInt(getResources().getColor(R.color.translucent_background))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createAlphaInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createAlphaOutAnim(target);
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(final AnyLayer anyLayer) {
                        // The shop, floor and status dialogs all reuse the dialog_staff_status
                        // layout and its rcy_status list.
                        RecyclerView rcyStatus = anyLayer.getView(R.id.rcy_status);
                        rcyStatus.setLayoutManager(new LinearLayoutManager(getContext()));
                        ShopListAdapter statusListAdapter = new ShopListAdapter(shopList);
                        statusListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Single selection: the tapped row is marked and every other row
                                // is cleared, so the flags stay on the cached beans and show again
                                // when the dialog is reopened.
                                for (int i=0;i<adapter.getData().size();i++){
                                    if (position==i){
                                        ((StoreListRes.StoreBean)adapter.getData().get(i)).setSelect(true);
                                    }else {
                                        ((StoreListRes.StoreBean)adapter.getData().get(i)).setSelect(false);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                anyLayer.dismiss();
                                // Floors belong to a shop, so the cached floors and the floor
                                // filter are cleared; the next floor tap then fetches floors for
                                // the new shop_no.
                                shop_no=((StoreListRes.StoreBean)adapter.getData().get(position)).getShop_no();
                                floorList=null;
                                floor=null;
                                // The page is reset so the response comes back as page 1 and
                                // replaces the list instead of being appended.
                                page=1;
                                getData(pro_name,1);
                            }
                        });
                        rcyStatus.setAdapter(statusListAdapter);
                    }
                })
                .show();
    }

    @Override
    public void getFloorSuccess(List<String> floors) {
        // The floor list is rebuilt on each call, with every floor wrapped as an unselected entry.
        floorList=new ArrayList<>();
        for (String floor:floors){
            floorList.add(new ListStringBean(floor,false));
        }
        showFloorDialog();
    }

    /**
     * Same dialog pattern as the shop picker, filled from statusList.
     */
    private void showStatusDialog() {
        AnyLayer.with(getContext())
                .onClickToDismiss(R.id.btn_close, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                    }
                })
                .onClickToDismiss(R.id.btn_close1)
                .contentView(R.layout.dialog_staff_status)
                .backgroundColorInt(getResources().getColor(R.color.translucent_background))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createAlphaInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createAlphaOutAnim(target);
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(final AnyLayer anyLayer) {
                        RecyclerView rcyStatus = anyLayer.getView(R.id.rcy_status);
                        rcyStatus.setLayoutManager(new LinearLayoutManager(getContext()));
                        StatusListAdapter statusListAdapter = new StatusListAdapter(statusList);
                        statusListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                for (int i=0;i<adapter.getData().size();i++){
                                    if (position==i){
                                        ((StatusBean)adapter.getData().get(i)).setSelect(true);
                                    }else {
                                        ((StatusBean)adapter.getData().get(i)).setSelect(false);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                anyLayer.dismiss();
                                // The map key is stored as the filter, not the text shown in the
                                // row.
                                status=((StatusBean)adapter.getData().get(position)).getKey();
                                page=1;
                                getData(pro_name,1);
                            }
                        });
                        rcyStatus.setAdapter(statusListAdapter);
                    }
                })
                .show();
    }
    private void showFloorDialog() {
        AnyLayer.with(getContext())
                .onClickToDismiss(R.id.btn_close, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                    }
                })
                .onClickToDismiss(R.id.btn_close1)
                .contentView(R.layout.dialog_staff_status)
                .backgroundColorInt(getResources().getColor(R.color.translucent_background))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createAlphaInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createAlphaOutAnim(target);
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(final AnyLayer anyLayer) {
                        RecyclerView rcyStatus = anyLayer.getView(R.id.rcy_status);
                        rcyStatus.setLayoutManager(new LinearLayoutManager(getContext()));
                        StringListAdapter statusListAdapter = new StringListAdapter(floorList);
                        statusListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                for (int i=0;i<adapter.getData().size();i++){
                                    if (position==i){
                                        ((ListStringBean)adapter.getData().get(i)).setSelect(true);
                                    }else {
                                        ((ListStringBean)adapter.getData().get(i)).setSelect(false);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                anyLayer.dismiss();
                                // The floor filter is the entry's own string as returned by
                                // getFloor.
                                floor=((ListStringBean)adapter.getData().get(position)).getDes();
                                page=1;
                                getData(pro_name,1);
                            }
                        });
                        rcyStatus.setAdapter(statusListAdapter);
                    }
                })
                .show();
    }



    @Override
    public void getStatusSuccess(Map<String, String> statusMap) {
        // Each entry is inserted at index 0, so the dialog lists statuses in the reverse of the
        // map's iteration order; keys met as a, b, c give the rows c, b, a.
        Iterator iter = statusMap.keySet().iterator();
        statusList=new ArrayList<StatusBean>();
        while (iter.hasNext()) {
            Object key = iter.next();
            statusList.add(0,new StatusBean(statusMap.get(key),(String)key,false));
        }
        showStatusDialog();
    }

    @Override
    public void getWorkerTypeSuccess(ArrayList<StatusBean> statusBeans) {

    }

    @Override
    public void applyCompleteEngineerSuccess() {

    }

    @Override
    public void getDataFail(String msg) {
        toastShow(msg);

    }

    /**
     * The refresh and load-more spinners are stopped first, so they end even when the returned
     * page is the last one.
     */
    @Override
    public void getEngineeringListSuccess(BasePageResponse.PageInfo results) {
        refresh.stopRefresh();
        refresh.stopLoadMore();
        // Compares with the page that was requested. With a page count of 3, the response to page
        // 1 sets page to 2 and the response to page 2 sets it to 3. The request for page 3 then
        // matches the count, which turns load-more off and leaves page at 3.
        if (results.getPageCount()==page){
            refresh.enableReleaseToLoadMore(false);
            refresh.setPullLoadEnable(false);
        }else {
            refresh.enableReleaseToLoadMore(true);
            refresh.setPullLoadEnable(true);
            Log.e("-----------",""+refresh.getPullLoadEnable());
            Log.e("-----------1",""+refresh.getPullRefreshEnable());
            // The next page comes from the server's page number rather than from the local
            // counter.
            page=results.getPage();
            page++;
        }
        // Page 1 replaces the list field and hands it to the adapter. Later pages are appended to
        // that same field, so the adapter only needs to be notified.
        if (results.getPage()==1){
            list=results.getList();
            engineeringListAdapter.setNewData(list);
        }else {
            list.addAll(results.getList());
            engineeringListAdapter.notifyDataSetChanged();
        }
        // The empty-state text is shown when nothing was returned and hidden otherwise.
        if (engineeringListAdapter.getData()==null||engineeringListAdapter.getData().size()==0){
            empty.setVisibility(View.VISIBLE);
        }else {
            empty.setVisibility(View.GONE);
        }
    }

    @Override
    protected String setMTitle() {
        return getResources().getString(R.string.engineering_list);
    }

    @Override
    protected void inView() {
        refresh=findViewById(R.id.refresh);
        rcyEngineering=findViewById(R.id.rcy_engineering);
        btnAddEngineering=findViewById(R.id.btn_add_engineering);
        empty=findViewById(R.id.text_empty);
        btnShop=findViewById(R.id.btn_shop);
        btnFloor=findViewById(R.id.btn_floor);
        btnStatus=findViewById(R.id.btn_status);


        // The list starts empty so the adapter has data before the first response arrives.
        list=new ArrayList<>();
        btnShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shops are requested only while no shop list is cached.
                if (shopList==null||shopList.size()==0){
                    mvpPresenter.getShop();
                }else {
                    getShopsSuccess(shopList);
                }
            }
        });
        btnFloor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Floors are fetched per shop, so this returns with a prompt until a shop has been
                // picked.
                if (TextUtils.isEmpty(shop_no)){
                    toastShow(R.string.choose_shop);
                    return;
                }
                if (null!=floorList&&floorList.size()!=0){
                    showFloorDialog();
                }else {
                    // The floor request carries only the chosen shop_no.
                    Map<String ,String > Map=new HashMap<>();
                    Map.put("shop_no",String.valueOf(shop_no));
                    mvpPresenter.getFloor(Map);
                }
            }
        });
        btnStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Statuses are fetched once and reused from the cache after that.
                if (null!=statusList&&statusList.size()!=0){
                    showStatusDialog();
                }else {
                    mvpPresenter.getStatus();
                }
            }
        });

        btnAddEngineering.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(EngineeringListActivity.this,AddOrEditEngineeringActivity.class);
                startActivity(intent);
            }
        });
        refresh.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // A pull-down always restarts at page 1; load-more requests the page already
                // advanced by the last response.
                page=1;
                getData(pro_name,page);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                getData(pro_name,page);
            }
        });
        engineeringListAdapter=new EngineeringListAdapter(list);
        engineeringListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(getContext(),EngineeringDetailActivity.class);
                // The detail screen receives the tapped record's id under the pro_id extra.
                intent.putExtra("pro_id",((EngineeringBean)adapter.getData().get(position)).getId());
                startActivity(intent);
            }
        });
        rcyEngineering.setLayoutManager(new LinearLayoutManager(getContext()));
        // A 10dp spacing is converted to pixels for this device before it is passed to the
        // decoration.
        rcyEngineering.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(getContext(),10),
                DensityUtil.dip2px(getContext(),10), true));
        rcyEngineering.setAdapter(engineeringListAdapter);
    }

    @Override
    protected void setTitleRight(TextView tvRight) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 each time the screen comes to the foreground, so changes made in the
        // add or detail screens show up after returning.
        page=1;
        getData(pro_name,page);
    }

    /**
     * Builds the request from pageNumber and the current filter fields.
     */
    public void getData(String proName,int pageNumber){
        Map<String,String> map=new HashMap<>();
        // pro_name is only added when it is non-empty.
        if (!TextUtils.isEmpty(proName)){
            map.put("pro_name",proName);
        }
        map.put("page",String.valueOf(pageNumber));
        // shop_no, floor and status are put even when null; HashMap accepts null values, so
        // filters that have not been picked go into the map as null.
        map.put("shop_no",shop_no);
        map.put("floor",floor);
        map.put("status",status);
        mvpPresenter.getEngineeringList(map);
    }

    @Override
    protected XRefreshView getRefreshView() {
        return refresh;
    }


    @Override
    public void checkAndReceiveSuccess() {

    }

    @Override
    public void getCompletedInfoSuccess(BaseBeanRes<CompletedInfoBean> res) {

    }
}
