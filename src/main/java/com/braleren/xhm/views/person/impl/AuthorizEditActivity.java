/*
 * Collects one or more account entries in a list and submits them together as JSON through the
 * presenter. initUI binds the list to the adapter, adds one blank entry and asks the presenter for
 * brand stores. The stores arrive in getBrandStoresCallbacks and are kept in storeList for the
 * store picker. selectStoreHandler opens that picker for the row index in msg.what, and the picked
 * store is copied into that row's bean. A swipe removes a row, and submitting checks every row
 * before sending the list.
 */
package com.braleren.xhm.views.person.impl;

import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.google.gson.Gson;
import com.braleren.xhm.R;
import com.braleren.xhm.adapter.AuthorizAddAdapter;
import com.braleren.xhm.bean.AuthorizAddBean;
import com.braleren.xhm.bean.AuthorizListRes;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.BrandStoresRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.AuthorizPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.RecycleViewDivider;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.person.IAuthorizView;
import com.braleren.xhm.widget.TopNaviBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加账号
 */
public class AuthorizEditActivity extends MvpActivity<AuthorizPresenter> implements IAuthorizView {
    @BindView(R.id.topbar)
    TopNaviBar topbar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.submit_auth)
    TextView submitAuth;

    /**
     * This same list instance is handed to the adapter in initUI, and each change made to it here
     * is followed by an adapter notify call so the rows redraw.
     */
    private List<AuthorizAddBean> authorizBeanList = new ArrayList<>();
    AuthorizAddAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Stays null until getBrandStoresCallbacks gets a successful response, which is why showStore
     * checks it before building the picker.
     */
    private List<BrandStoresRes.BrandStoresBean> storeList;

    Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authoriz_edit);
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI() {
        initTopNaviBar();

        int divider_height = getResources().getDimensionPixelSize(R.dimen.layout_margin_12);
        recyclerview.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL,
                divider_height, CommonUtils.getColor(this, R.color.bg_grey)));

        linearLayoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(linearLayoutManager);

        // The adapter must be created before addAccount runs below, because addAccount calls
        // adapter.notifyDataSetChanged.
        adapter = new AuthorizAddAdapter(this, selectStoreHandler, authorizBeanList);
        recyclerview.setAdapter(adapter);

        // Attaching the helper enables left/right swipe to remove rows; long-press drag is turned
        // off in the callback.
        itemTouchHelper.attachToRecyclerView(recyclerview);

        addAccount();

        getBrandStores();
    }

    /**
     * Appends a blank entry with empty strings in its fields, so the submit check reports it as
     * incomplete until the user fills it in.
     */
    private void addAccount() {
        AuthorizAddBean authorizAddBean = new AuthorizAddBean();
        authorizAddBean.setGroup_name("");
        authorizAddBean.setName("");
        authorizAddBean.setPhone("");

        // Re-creates the list if it is null, so the add never fails on a missing list.
        if (authorizBeanList == null) {
            authorizBeanList =new ArrayList<>();
        }

        authorizBeanList.add(authorizAddBean);
        adapter.notifyDataSetChanged();

        //延时滚动到新添加的账号
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerview.scrollToPosition(adapter.getAdapterItemCount() - 1);
            }
        }, 500);
    }

    /**
     * Sends an empty parameter map; the result comes back through getBrandStoresCallbacks.
     */
    private void getBrandStores() {
        Map<String, String> params = new HashMap<>();
        mvpPresenter.getBrandStores(params);
    }

    private void initTopNaviBar() {
        topbar.setNaviTitle("添加帐号");
        topbar.setLeftBtnImage(R.mipmap.back);
        // The right button adds another blank entry through addAccount.
        topbar.setRightBtnTextAndColor("+更多账号", R.color.red_button, 12);
        topbar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                finish();
            }

            @Override
            public void onClickedRightBtn() {
                addAccount();
            }
        });
    }

    @OnClick(R.id.submit_auth)
    public void onViewClicked() {
        // The list can be empty after every row has been swiped away, so submitting is blocked in
        // that case.
        if(authorizBeanList ==null || authorizBeanList.size() ==0){
            toastShow("请添加账号后提交");
            return;
        }

        // Stops at the first incomplete row. If row index 1 lacks a phone, the toast names entry 2
        // and the list scrolls to index 1. Row 0 gets a message with no number.
        for (int i=0; i<authorizBeanList.size();i++){//判断数据是否填写完整
            if(StringUtils.stringIsEmpty(authorizBeanList.get(i).getGroup_name())||
                    StringUtils.stringIsEmpty(authorizBeanList.get(i).getPhone())||
                    StringUtils.stringIsEmpty(authorizBeanList.get(i).getName())){
                if(i==0){
                    toastShow("账号信息未填写完整");
                }else {
                    toastShow("第 "+(i+1)+" 个账号信息未填写完整");
                }
                recyclerview.scrollToPosition(i);
                return;
            }
        }

        gson = new Gson();

        Map<String, String> params = new HashMap<>();
        // The whole list, including the store fields copied by the picker, is serialized under the
        // single key "data".
        params.put("data", gson.toJson(authorizBeanList));

        mvpPresenter.submitData(params);
    }

    @Override
    protected AuthorizPresenter createPresenter() {
        return new AuthorizPresenter(this);
    }

    @Override
    public void authorizAccountCallbacks(BaseRes baseRes) {
        // On success the screen closes; otherwise the server message is shown and the entries stay
        // for another try.
        if(baseRes.isSuccess()){
            finish();
        }else {
            toastShow(baseRes.getMsg());
        }
    }

    @Override
    public void getBrandStoresCallbacks(BrandStoresRes brandStoresRes) {
        // A failed response leaves storeList as it was, so the picker keeps using any earlier list
        // or shows the no-store toast.
        if(brandStoresRes.isSuccess()){
            storeList = brandStoresRes.getData();
        }
    }

    @Override
    public void getAuthorizCallbacks(AuthorizListRes authorizListRes) {

    }

    @Override
    public void getDataFail(String api_error_msg) {

    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void resendSmsCallbacks(BaseRes baseRes) {

    }

    /**
     * This handler is given to the adapter and treats msg.what as a row index. It passes that
     * row's current group name so the picker can preselect it.
     */
    Handler selectStoreHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showStore(msg.what, authorizBeanList.get(msg.what).getGroup_name());
        }
    };

    private void showStore(final int position, String group_name) {
        if (storeList == null || storeList.size() == 0) {
            toastShow("暂无门店信息");
            return;
        }
        // Builds one "group(brand)" label per store in storeList order, so the picker index maps
        // straight back to storeList.
        List data = new ArrayList();
        for (int i = 0; i < storeList.size(); i++) {
            data.add(storeList.get(i).getGroup_name() + "(" + storeList.get(i).getBrand_name() + ")");
        }

        // 条目选择器
        OptionPicker picker = new OptionPicker(this, data);
        picker.setCycleDisable(true);
        picker.setLineVisible(true);
        picker.setShadowVisible(true);
        picker.setShadowVisible(false);
        // Preselects the label of the first store whose group name matches the row's current
        // value; an empty name leaves the picker at its default.
        if (StringUtils.stringIsNotEmpty(group_name)) {
            for (int i = 0; i < storeList.size(); i++) {
                if (group_name.equals(storeList.get(i).getGroup_name())) {
                    picker.setSelectedItem((String) data.get(i));
                    break;
                }
            }
        }

        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // Copies the picked store's group, id, werks and brand fields into the row; the
                // numeric group id is stored as a string.
                authorizBeanList.get(position).setGroup_name(storeList.get(index).getGroup_name());
                authorizBeanList.get(position).setGroup_id(String.valueOf(storeList.get(index).getGroup_id()));
                authorizBeanList.get(position).setWerks(storeList.get(index).getWerks());
                authorizBeanList.get(position).setBrand_name(storeList.get(index).getBrand_name());
                authorizBeanList.get(position).setBrand_no(storeList.get(index).getBrand_no());
                adapter.notifyDataSetChanged();
            }
        });
        picker.show();
    }

    ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return true;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Both flags stay zero unless the list uses a LinearLayoutManager. It does here, so
            // rows can move up/down and swipe left/right.
            int dragFlags = 0;
            int swipeFlags = 0;
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            }
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            //内存数据更新
            int position = viewHolder.getAdapterPosition();
            authorizBeanList.remove(position);

            //删除动画
            adapter.notifyItemRemoved(position);
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                //拖动时背景变灰
                viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
            }
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.setBackgroundColor(Color.WHITE);
        }

        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            //设置透明渐变
            viewHolder.itemView.setAlpha(1 - Math.abs(dX) / CommonUtils.getWidth(AuthorizEditActivity.this));
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // Returning false means a long press does not start a drag.
            return false;
        }
    });

}
