/*
 * Screen where a task order is confirmed as finished: it shows the order passed in the launching
 * intent, lets the user pick up to six images through an image-selector activity, and submits the
 * order id, a remark and the image paths through the presenter. Picked images come back through
 * onActivityResult, which replaces pathList and gives it to the grid adapter, so the submit sends
 * whatever the last selection returned. A layout listener on the root view hides the submit button
 * while the soft keyboard takes more than a third of the screen. On success the activity returns
 * RESULT_OK with task_comfirm set to true and finishes.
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

public class TaskOrderComfirmActivity extends MvpActivity<ComfirmTaskOrderPresenter> implements IComfirmTaskOrderView,
        View.OnLayoutChangeListener {
    /**
     * Request code that onActivityResult matches to recognise results coming back from the image
     * selector.
     */
    private static final int REQ_SELECT_IMAGE = 0;

    @BindView(R.id.changeprice_topbar)
    TopNaviBar changepriceTopbar;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.service_name)
    TextView serviceName;
    @BindView(R.id.service_location)
    TextView serviceLocation;
    @BindView(R.id.comfirm_remark)
    EditText comfirmRemark;
    @BindView(R.id.imagelist_rv)
    RecyclerView imagelistRv;

    ServiceOrderImageAdapter feedbackImageAdapter;
    @BindView(R.id.servicecomfirm_submit)
    TextView servicecomfirmSubmit;

    Context mContext;

    TaskOrderRes.OrderBean.TaskOrderBean orderBean;

    @BindView(R.id.changeprice_rootview)
    RelativeLayout activityRootView;

    /**
     * Current image paths, used in three places: the grid adapter shows them, the selector
     * receives them as its pre-selected list, and the submit sends them.
     */
    private ArrayList<String> pathList = new ArrayList<>();

    private int screenHeight = 0;
    /**
     * Screen-height shift above which a layout change counts as the keyboard opening or closing;
     * set once in onCreate.
     */
    private int keyHeight = 0;

    /**
     * Order id as text, filled in initUI and sent under the "id" key on submit.
     */
    private String id = "";

    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taskorder_comfirm);
        ButterKnife.bind(this);
        mContext = this;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // For a 1920 px tall screen this gives 640 px, so the root view must shrink or grow by
        // more than 640 px to count as a keyboard change.
        keyHeight = screenHeight / 3;
        initUI();
    }

    private void initUI() {
        // The launching intent must carry a "bean" extra of this type whose getData() has at least
        // one entry, because the order number below is read from its first element.
        orderBean = (TaskOrderRes.OrderBean.TaskOrderBean) getIntent().getSerializableExtra("bean");

        // Appending an empty string turns the numeric order id into the text form the request map
        // needs.
        id = orderBean.getOrder_id() + "";
        orderNum.setText(orderBean.getData().get(0).getOrder_sn());
        orderStatus.setText(CommonUtils.getTaskProcessingStatus(orderBean.getProcessing_status()));
        serviceName.setText(orderBean.getService_name());
        serviceLocation.setText(orderBean.getAddress());
        initTopNaviBar();
        initImageRv();
    }


    private void initImageRv() {
        imagelistRv.setHasFixedSize(true);
        imagelistRv.setLayoutManager(new GridLayoutManager(imagelistRv.getContext(), 4));
        // Matches the four columns of the GridLayoutManager above so the spacing decoration
        // divides each row correctly.
        int spanCount = 4;
        int spacing = getResources().getDimensionPixelSize(R.dimen.grid_layout_margin);
        boolean includeEdge = true;
        imagelistRv.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge, 0));
        // The adapter starts with the same list object as pathList; later selections reach it only
        // through setNewList.
        feedbackImageAdapter = new ServiceOrderImageAdapter(mContext, pathList);
        imagelistRv.setAdapter(feedbackImageAdapter);
        feedbackImageAdapter.setOnItemClickLIstener(new RcOnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                LogUtil.log("type", feedbackImageAdapter.getAdapterItemViewType(position));
                // A tap on any cell opens the selector, whatever its position.
                TaskOrderComfirmActivity.this.Multiselect(view);
            }
        });
    }

    /**
     * 多选
     */
    public void Multiselect(View view) {
        // rememberSelected together with insertImagelist(pathList) reopens the selector with the
        // current images already marked, and maxNum caps the total at six.
        ImgSelActivity.startActivity(this, new ImgSelConfig.Builder(this, loader)
                // 是否多选
                .multiSelect(true)
                // 是否记住上次选中记录
                .rememberSelected(true)
                .needCamera(true)
                .insertImagelist(pathList)
                .maxNum(6)
                .titleBgColor(ContextCompat.getColor(mContext, R.color.red_button))
                .statusBarColor(ContextCompat.getColor(mContext, R.color.red_button))
                .build(), REQ_SELECT_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_SELECT_IMAGE && resultCode == RESULT_OK) {
            if (data != null) {
                // The list under "result" replaces pathList entirely. setNewList then passes the
                // new list to the adapter, so the field and the grid hold the same paths.
                pathList = data.getStringArrayListExtra("result");
                feedbackImageAdapter.setNewList(pathList);
            }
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
        //软键盘弹出监听
        activityRootView.addOnLayoutChangeListener(this);
    }

    @Override
    protected ComfirmTaskOrderPresenter createPresenter() {
        return new ComfirmTaskOrderPresenter(this);
    }

    @Override
    public void getDataFail(String msg) {
        toastShow(msg);
    }

    @Override
    public void comfirmOrderCallbacks(BaseRes res) {
        if (res.isSuccess()) {
            Intent data = new Intent();
            data.putExtra("task_comfirm", true);
            // The launching screen reads task_comfirm from this result to learn the task was
            // confirmed.
            setResult(RESULT_OK,data);
            CommonUtils.hideSoftInputFromWindow(this);
            toastShow("确认成功");
            finish();
        } else {
            toastShow(res.getMsg());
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

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Example with keyHeight 640: bottom going from 1800 to 1000 (shrinking by 800) hides the
        // button, and going back up by more than 640 shows it again. Smaller moves are ignored. So
        // are layouts where either bottom is zero, such as the first layout pass.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            servicecomfirmSubmit.setVisibility(View.GONE);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            servicecomfirmSubmit.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.servicecomfirm_submit)
    public void onViewClicked() {
        // The remark is optional. An empty remark skips the character check, while a non-empty one
        // must pass CommonUtils.checkStr before anything is sent.
        if (StringUtils.stringIsNotEmpty(comfirmRemark.getText().toString()) && !CommonUtils.checkStr(comfirmRemark.getText().toString())) {
            toastShow("备注信息不能包含特殊符号");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("remark", comfirmRemark.getText().toString());
        // The result arrives later through comfirmOrderCallbacks on a reply or getDataFail on
        // failure. The string argument names the server endpoint.
        mvpPresenter.comfirmOrder(map, pathList, "v3.ServiceTaskOrders/accomplish");
    }
}
