/*
 * Shows the user's shipping address list, loads it through MyAddressPresenter, and lets the user
 * delete an entry, make one the default, add a new one or, in selection mode, hand one back to the
 * caller. Delete and set-default requests reach the activity as messages on the handler given to
 * the adapter, with the row index in arg1. The index is stored in deletePosition or setDefPosition
 * before the presenter call, and the matching callback later uses it to update that adapter row.
 * Adding starts AddressEditActivity with request code 600 and reloads the list on success, while a
 * request code 700 result replaces a single row in place.
 */
package com.braleren.xhm.views.person.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.braleren.xhm.R;
import com.braleren.xhm.adapter.MyAddressAdapter;
import com.braleren.xhm.bean.AddressDetailRes;
import com.braleren.xhm.bean.AddressEditRes;
import com.braleren.xhm.bean.AddressListRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.MyAddressPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.RecycleViewDivider;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.person.IMyAddressView;
import com.braleren.xhm.widget.TopNaviBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的收货地址
 */
public class MyAddressActivity extends MvpActivity<MyAddressPresenter> implements IMyAddressView {
    @BindView(R.id.address_topbar)
    TopNaviBar addressTopbar;
    @BindView(R.id.address_recyclerview)
    RecyclerView addressRecyclerview;
    @BindView(R.id.address_xrefreshview)
    XRefreshView addressXrefreshview;
    @BindView(R.id.address_add)
    LinearLayout addressAdd;
    Context mContext;
    LinearLayoutManager linearLayoutManager;
    MyAddressAdapter myAddressAdapter;
    /**
     * Read from the selectNewAddr intent extra; when true, clicking a row returns that address as
     * the result and closes the screen.
     */
    private boolean selectNewAddr;//判断此地址是否被选用
    /**
     * Row index of the last delete request, kept so deleteAddressCallbacks removes the same row;
     * -1 means no delete has been requested.
     */
    private int deletePosition = -1;
    /**
     * Row index of the last set-default request, read by setDefAddressCallbacks; -1 means none has
     * been requested.
     */
    private int setDefPosition = -1;
    /**
     * Message.what values handled by editCallbacks; messages sent to the adapter's handler must
     * use these codes.
     */
    public static final int DELETE_CODE = 0;
    public static final int SET_DEF_CODE = 1;
    /**
     * Optional group id from the launching intent, added to the list query and passed on to the
     * add screen.
     */
    private String group_id;
    /**
     * Created without a Looper argument, so it handles messages on the thread that constructs the
     * activity; arg1 carries the adapter row index.
     */
    Handler editCallbacks = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DELETE_CODE://删除
                    int index = msg.arg1;
                    deleteItem(index);
                    break;
                case SET_DEF_CODE://设为默认
                    int defIndex = msg.arg1;
                    setDefAddress(defIndex);
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address);
        ButterKnife.bind(this);
        mContext = this;
        initUI();
    }


    private void initUI() {
        selectNewAddr = getIntent().getBooleanExtra("selectNewAddr", false);
        group_id = getIntent().getStringExtra("group_id");
        initTopNaviBar();
        initXrefreshview();
        initAddressAdapter();
        // The first load happens here; pull-to-refresh calls the same method again.
        getAddressList();

    }


    /**
     * 获取地址列表
     */
    private void getAddressList() {
        Map<String, String> params = new HashMap<String, String>();
        // Without a group_id the list request is sent with an empty parameter map.
        if (StringUtils.stringIsNotEmpty(group_id)) {
            params.put("group_id", group_id);
        }
        mvpPresenter.getAddressList(params);
    }


    private void initXrefreshview() {
        addressRecyclerview.setHasFixedSize(true);
        //设置分割线
        addressRecyclerview.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 10, CommonUtils.getColor(mContext, R.color.bg_grey)));
        addressXrefreshview.setPinnedTime(1000);
        addressXrefreshview.setPullLoadEnable(false);
        addressXrefreshview.setAutoLoadMore(false);
        addressXrefreshview.enableReleaseToLoadMore(true);
        addressXrefreshview.enableRecyclerViewPullUp(true);
        addressXrefreshview.enablePullUpWhenLoadCompleted(true);
        // Only pull-down refresh fetches data; pull-up loading is disabled above and its listener
        // just closes the footer.
        addressXrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                // Reloads the whole list; the refresh indicator is stopped in
                // getAddressListCallbacks when the reply arrives.
                getAddressList();
            }


            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                // No further page is fetched, so the footer is dismissed after 500 ms.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        addressXrefreshview.stopLoadMore();
                    }
                }, 500);
            }

        });

    }

    private void initAddressAdapter() {
        myAddressAdapter = new MyAddressAdapter(mContext, addressXrefreshview);
        myAddressAdapter.setCustomLoadMoreView(new XRefreshViewFooter(mContext));
        // Gives the adapter the handler through which row delete and set-default actions reach
        // this activity.
        myAddressAdapter.setHandler(editCallbacks);
        addressRecyclerview.setAdapter(myAddressAdapter);
        linearLayoutManager = new LinearLayoutManager(mContext);
        addressRecyclerview.setLayoutManager(linearLayoutManager);
        myAddressAdapter.setOnItemClickLIstener(new RcOnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                //选择地址模式下，点击时直接选用此地址
                if (selectNewAddr) {
                    Intent intent = new Intent();
                    // The caller reads the chosen AddressBean from the address extra of the result
                    // intent.
                    intent.putExtra("address", myAddressAdapter.getItemBean(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    private void initTopNaviBar() {
        addressTopbar.setNaviTitle(getString(R.string.address_manage));
        addressTopbar.setLeftBtnImage(R.mipmap.back);
        addressTopbar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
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
     * 删除地址
     */
    private void deleteItem(int index) {
        // Stored before the request so the delete callback can remove the same row; the row's id
        // is the only parameter sent.
        deletePosition = index;
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", String.valueOf(myAddressAdapter.getItemBean(index).getId()));
        mvpPresenter.addressDel(params);
    }


    /**
     * 设置默认地址
     */

    private void setDefAddress(int index) {
        // The index is recorded even if the request is skipped below.
        setDefPosition = index;
        AddressListRes.AddressBean addressBean = myAddressAdapter.getItemBean(setDefPosition);
        // A row already marked default (is_default == 1) needs no request, so nothing is sent.
        if (addressBean != null && addressBean.getIs_default() == 1) {
            return;

        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", String.valueOf(myAddressAdapter.getItemBean(index).getId()));
        mvpPresenter.addressSetDef(params);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches read extras, so a missing data intent ends handling; resultCode itself is
        // not checked.
        if (data == null) {
            return;
        }
        // An edit result: when type is edit and the edit flag is true, the returned bean replaces
        // the row at position, e.g. position 2 refreshes only row 2.
        if (requestCode == 700) {
            String type = data.getStringExtra("type");
            boolean add = data.getBooleanExtra("edit", false);
            if (type.equals("edit") && add) {
                AddressListRes.AddressBean bean = (AddressListRes.AddressBean) data.getSerializableExtra("bean");
                int position = data.getIntExtra("position", -1);
                //刷新
                if (myAddressAdapter != null && position != -1) {
                    myAddressAdapter.refreshItem(bean, position);
                }
            }

        } else if (requestCode == 600) {
            String type = data.getStringExtra("type");
            boolean add = data.getBooleanExtra("add", false);
            if (type.equals("add") && add) {
                getAddressList();
            }
        }
    }

    @Override
    protected MyAddressPresenter createPresenter() {
        return new MyAddressPresenter(this);
    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void getAddressListCallbacks(AddressListRes res) {
        // Stops the refresh indicator before checking the outcome, so it ends on success and on
        // failure alike.
        addressXrefreshview.stopRefresh();
        if (res.isSuccess()) {
            myAddressAdapter.setData(res.getData());
        } else {
            // On failure the adapter keeps its previous data and a toast prompts the user to add
            // an address.
            toastShow("暂无收货地址，请添加");
        }
    }

    @Override
    public void getAddressDetailCallbacks(AddressDetailRes res) {

    }

    @Override
    public void addAddressCallbacks(AddressEditRes res) {

    }

    @Override
    public void editAddressCallbacks(AddressEditRes res) {

    }

    @Override
    public void deleteAddressCallbacks(AddressEditRes res) {
        if (res.isSuccess()) {
            //移除item
            if (deletePosition != -1) {
                // Removes the row recorded in deleteItem.
                myAddressAdapter.removeItem(deletePosition);
            }
        } else {
            toastShow(res.getMsg());
        }
    }

    @Override
    public void setDefAddressCallbacks(AddressEditRes res) {
        // On success the bean at the stored index is marked default and setItemDef updates the
        // rows; otherwise the server message is shown.
        if (res.isSuccess() && setDefPosition != -1) {
            toastShow("设置成功");
            myAddressAdapter.getItemBean(setDefPosition).setIs_default(1);
            myAddressAdapter.setItemDef(setDefPosition);
        } else {
            toastShow(res.getMsg());
            // Redraws every row from the adapter's unchanged data.
            myAddressAdapter.notifyDataSetChanged();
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

    @OnClick(R.id.address_add)
    public void onViewClicked() {
        // Opens the edit screen in add mode with the same group id; its result comes back to
        // onActivityResult with code 600.
        Intent intent = new Intent(mContext, AddressEditActivity.class);
        intent.putExtra("type", "add");
        intent.putExtra("group_id", group_id);
        startActivityForResult(intent, 600);
    }
}
