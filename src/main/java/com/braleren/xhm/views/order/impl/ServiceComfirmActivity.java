/*
 * Lets a user mark a service task order as complete. It shows the order details passed in the
 * launch intent, lets the user attach up to six images through an image selector, and sends the
 * id, remark and image paths to the presenter. The image path list is shared state: the grid
 * adapter displays it, the selector is seeded with it, and a selector result replaces it before it
 * is submitted. The submit button is hidden while the root layout's bottom edge rises by more than
 * a third of the screen height, and shown again when it drops back. A successful response returns
 * RESULT_OK with a "comfirm" flag and closes the screen.
 */
package com.braleren.xhm.views.order.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.braleren.xhm.R;
import com.braleren.xhm.adapter.ServiceOrderImageAdapter;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.TaskOrderRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.ComfirmTaskOrderPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.GridSpacingItemDecoration;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.order.IComfirmTaskOrderView;
import com.braleren.xhm.widget.TopNaviBar;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ServiceComfirmActivity extends MvpActivity<ComfirmTaskOrderPresenter>
        implements IComfirmTaskOrderView, View.OnLayoutChangeListener {
    @BindView(R.id.changeprice_topbar)
    TopNaviBar changepriceTopbar;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.service_name)
    TextView serviceName;
    @BindView(R.id.service_num)
    TextView serviceNum;
    @BindView(R.id.service_location)
    TextView serviceLocation;
    @BindView(R.id.comfirm_remark)
    EditText comfirmRemark;
    @BindView(R.id.imagelist_rv)
    RecyclerView imagelistRv;
    @BindView(R.id.servicecomfirm_submit)
    TextView servicecomfirmSubmit;
    /**
     * Set in onCreate before initUI runs; the adapter and the colour lookups in Multiselect use
     * it.
     */
    Context mContext;
    /**
     * Starts empty, so the grid and the selector begin with no images; onActivityResult replaces
     * the list rather than adding to it.
     */
    private ArrayList<String> pathList = new ArrayList<>();
    /**
     * Both are filled in onCreate; keyHeight is the threshold that onLayoutChange compares
     * bottom-edge moves against.
     */
    private int screenHeight = 0;
    private int keyHeight = 0;
    ServiceOrderImageAdapter feedbackImageAdapter;
    @BindView(R.id.changeprice_rootview)
    RelativeLayout activityRootView;
    /**
     * Read from the "id" intent extra and sent under the key "id" when the order is confirmed.
     */
    private String id="";
    /**
     * Read from the "bean" extra; every order field shown on screen comes from it.
     */
    TaskOrderRes.OrderBean.TaskOrderBean orderBean;
    /**
     * 图片加载器
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            // Glide loads each path into the selector's image views.
            Glide.with(context).load(path).into(imageView);
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_comfirm);
        ButterKnife.bind(this);
        mContext=this;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Integer division, so a 1920-pixel screen gives a keyHeight of 640.
        keyHeight = screenHeight / 3;
        // Runs after ButterKnife.bind because initUI writes to the bound views.
        initUI();
    }

    private void initUI() {
        id=getIntent().getStringExtra("id");
        orderBean = (TaskOrderRes.OrderBean.TaskOrderBean) getIntent().getSerializableExtra("bean");
        orderNum.setText(orderBean.getOrder_sn());
        // Joins the two mapped statuses with " | ", for example "trading | processing".
        orderStatus.setText(CommonUtils.getServiceTradingStatus(orderBean.getTrading_status())+" | "+CommonUtils.getProcessingStatus(orderBean.getProcessing_status()));
        serviceName.setText(orderBean.getService_name());
        // Converted to a String because TextView.setText(int) would treat the number as a resource
        // id.
        serviceNum.setText(String.valueOf(orderBean.getNumber()));
        serviceLocation.setText(orderBean.getAddress());
        /**
         * 顶部标题栏设置
         */
        initTopNaviBar();
        initImageRv();

    }
    private void initImageRv() {

        imagelistRv.setHasFixedSize(true);
        imagelistRv.setLayoutManager(new GridLayoutManager(imagelistRv.getContext(), 4));
        // Must match the 4 columns given to the GridLayoutManager so the spacing decoration lays
        // out the same columns.
        int spanCount = 4;
        int spacing = getResources().getDimensionPixelSize(R.dimen.grid_layout_margin);
        boolean includeEdge = true;
        imagelistRv.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge,0));
        feedbackImageAdapter = new ServiceOrderImageAdapter(mContext, pathList);
        imagelistRv.setAdapter(feedbackImageAdapter);
        // Any item click opens the selector. The logged view type is not used to choose what
        // happens.
        feedbackImageAdapter.setOnItemClickLIstener(new RcOnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                LogUtil.log("type",feedbackImageAdapter.getAdapterItemViewType(position));
                Multiselect(v);
            }
        });
    }
    public void Multiselect(View view) {
        // Request code 0 is the one onActivityResult matches. Passing pathList preselects the
        // earlier picks, and the selection is capped at 6.
        ImgSelActivity.startActivity(this, new ImgSelConfig.Builder(this, loader)
                // 是否多选
                .multiSelect(true)
                // 是否记住上次选中记录, 仅当multiSelect为true的时候配置
                .rememberSelected(true)
                // 使用拍照功能
                .needCamera(true)
                //insert 历史选择的图片列表
                .insertImagelist(pathList)
                //设置最大可以选择的图片数量
                .maxNum(6)
                .titleBgColor(ContextCompat.getColor(mContext,R.color.red_button))
                .statusBarColor(ContextCompat.getColor(mContext,R.color.red_button))
                .build(), 0);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //获取选择的图片列表
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            // The selector returns its full selection under "result". Giving the adapter this same
            // list keeps the grid in step with what gets submitted.
            pathList=data.getStringArrayListExtra("result");
            feedbackImageAdapter.setNewList(pathList);
        }
    }
    private void initTopNaviBar() {
        changepriceTopbar.setNaviTitle("确认完成");
        changepriceTopbar.setLeftBtnImage(R.mipmap.back);
        changepriceTopbar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                finish();
            }

            @Override
            public void onClickedRightBtn() {

            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Registered on the root view so that onLayoutChange sees its bottom edge move.
        activityRootView.addOnLayoutChangeListener(this);
    }
    @Override
    protected ComfirmTaskOrderPresenter createPresenter() {
        return new ComfirmTaskOrderPresenter(this);
    }

    @Override
    public void comfirmOrderCallbacks(BaseRes res) {
        // On success the flag tells the launching screen that the order was confirmed.
        if (res.isSuccess()) {
            Intent intent=new Intent();
            intent.putExtra("comfirm",true);
            setResult(RESULT_OK,intent);
            // Hides the soft keyboard before finishing, since the remark field may still have
            // focus.
            CommonUtils.hideSoftInputFromWindow(this);
            toastShow("确认成功");
            finish();
        } else {
            toastShow(res.getMsg());
        }
    }

    @Override
    public void getDataFail(String msg) {
        toastShow(msg);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * A bottom edge that moves up by more than keyHeight hides the button, and one that moves back
     * down shows it. Zero bottoms, as on first layout, are ignored. keyHeight is a third of the
     * screen height: on a 1920 screen, 1920 to 1100 hides and 1100 to 1920 shows.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // old是改变前的左上右下坐标点值，没有old的是改变后的左上右下坐标点值
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            servicecomfirmSubmit.setVisibility(View.GONE);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            servicecomfirmSubmit.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.servicecomfirm_submit})
    public void onViewClicked() {
        // The remark is checked only when it is non-empty. If CommonUtils.checkStr rejects it, the
        // user sees a toast and no request is sent. An empty remark is sent as an empty string.
        if(StringUtils.stringIsNotEmpty(comfirmRemark.getText().toString())){
            if(!CommonUtils.checkStr(comfirmRemark.getText().toString())){
                toastShow("备注信息不能包含特殊符号");
                return;
            }
        }
        Map<String,String> map=new HashMap<>();
        map.put("id",id);
        map.put("remark",comfirmRemark.getText().toString());
        // Sends the id and remark as form values and the current pathList as images to the
        // completion endpoint; the reply arrives in comfirmOrderCallbacks.
        mvpPresenter.comfirmOrder(map,pathList,"v1.ServiceTaskOrders/complete");
    }
}
