/*
 * Screen for requesting a return of goods from one order line. It reads the order line and order
 * id from the launching Intent and the store id from SPUtils. The user steps a return quantity
 * between 1 and the remaining returnable count, sees that quantity times the unit amount as the
 * refund total, and may pick up to six images through ImgSelActivity. On confirm it checks the
 * reason and passes a parameter map plus the image paths to ReturnGoodsPresenter, which answers
 * through refundOrReplace(BaseRes) or getDataFail. The click handlers, the picker result callback
 * and the submit step all share returnNumber, canReturnNumber and pathList.
 */
package com.braleren.xhm.views.order.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.braleren.xhm.R;
import com.braleren.xhm.adapter.ServiceOrderImageAdapter;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.GoodsOrderDetailRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.ReturnGoodsPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.GridSpacingItemDecoration;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.SPUtils;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.order.IReturnGoodsView;
import com.braleren.xhm.widget.TopNaviBar;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 退换货申请页面
 */

public class ReturnGoodsActivity extends MvpActivity<ReturnGoodsPresenter> implements IReturnGoodsView {

    private GoodsOrderDetailRes.OrderDetailBean orderBean;
    private String id = "";
    private String storeId;

    /**
     * Starts at 1; the reduce and add handlers keep it between 1 and canReturnNumber.
     */
    int returnNumber = 1;//退换货数量
    /**
     * Set in initUI as units ordered minus units already refunded.
     */
    int canReturnNumber = 1;//可退换货数量
    float totalPrice = 0;//退换货总金额
    ServiceOrderImageAdapter feedbackImageAdapter;
    /**
     * Passed to the adapter, to the picker as its preselected images, and to the presenter on
     * submit; onActivityResult replaces the reference.
     */
    private ArrayList<String> pathList = new ArrayList<>();
    //规范本地图片展示方式
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    };


    @BindView(R.id.return_topbar)
    TopNaviBar returnTopbar;
    @BindView(R.id.return_ordernum)
    TextView returnOrdernum;
    @BindView(R.id.return_goodsname)
    TextView returnGoodsname;
    @BindView(R.id.return_can_returnnum)
    TextView returnCanReturnnum;
    @BindView(R.id.return_reduce)
    ImageView returnReduce;
    @BindView(R.id.return_num)
    TextView returnNum;
    @BindView(R.id.return_add)
    ImageView returnAdd;
    @BindView(R.id.return_can_reurnprice)
    TextView returnCanReurnprice;
    @BindView(R.id.return_reason)
    EditText returnReason;
    @BindView(R.id.servicedorder_imageList_rv)
    RecyclerView servicedorderImageListRv;
    @BindView(R.id.return_comfirm)
    TextView returnComfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return);
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI() {
        // Falls back to an empty string when nothing is stored; it is sent as group_id.
        storeId = (String) SPUtils.get(this, "storeId", "");
        id = getIntent().getStringExtra("id");
        // initUI reads fields of this bean straight away, so the Intent must carry it under
        // "bean".
        orderBean = (GoodsOrderDetailRes.OrderDetailBean) getIntent().getSerializableExtra("bean");
        initTopNaviBar();
        // An empty refund_num counts as zero refunded, so with number 5 and refund_num 2,
        // canReturnNumber becomes 3.
        int refundNum = StringUtils.stringIsNotEmpty(orderBean.getRefund_num() + "") ? Integer.parseInt(orderBean.getRefund_num() + "") : 0;
        canReturnNumber = orderBean.getNumber() - refundNum;
        returnCanReturnnum.setText(String.valueOf(canReturnNumber));
        returnGoodsname.setText(orderBean.getGoods_name());
        returnOrdernum.setText(orderBean.getSn());
        // When at most one unit is returnable, the starting quantity of 1 is already at the limit,
        // so the add button starts in its default image.
        if (returnNumber >= canReturnNumber) {
            returnAdd.setImageResource(R.mipmap.order_add_def);
        }
        // Shows the starting quantity and its price before any click.
        refreshReturnPrice();
        initImageRv();
    }


    private void initImageRv() {
        servicedorderImageListRv.setHasFixedSize(true);
        // Four columns; the spacing decoration below uses the same span count so that the gaps
        // line up.
        servicedorderImageListRv.setLayoutManager(new GridLayoutManager(servicedorderImageListRv.getContext(), 4));
        int spacing = getResources().getDimensionPixelSize(R.dimen.grid_layout_margin);
        servicedorderImageListRv.addItemDecoration(new GridSpacingItemDecoration(4, spacing, true, 0));
        feedbackImageAdapter = new ServiceOrderImageAdapter(this, pathList);
        servicedorderImageListRv.setAdapter(feedbackImageAdapter);
        feedbackImageAdapter.setOnItemClickLIstener(new RcOnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Clicking any item opens the picker; the item's view type is only logged.
                LogUtil.log("type", feedbackImageAdapter.getAdapterItemViewType(position));
                Multiselect(view);
            }
        });
    }

    public void Multiselect(View view) {

        // The current pathList is preselected and the limit is six images, so reopening the picker
        // edits the earlier choice instead of adding to it.
        ImgSelConfig config = new ImgSelConfig.Builder(this, loader)
                .multiSelect(true)
                .rememberSelected(true)
                .needCamera(true)
                .insertImagelist(pathList)
                .maxNum(6)
                .titleBgColor(ContextCompat.getColor(this, R.color.red_button))
                .statusBarColor(ContextCompat.getColor(this, R.color.red_button))
                .build();
        // Request code 0 is the value that onActivityResult checks for.
        ImgSelActivity.startActivity(this, config, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
            // The picker's "result" list replaces the whole selection, and the adapter is given
            // the new list.
            pathList = data.getStringArrayListExtra("result");
            feedbackImageAdapter.setNewList(pathList);
        }
    }

    private void refreshReturnPrice() {
        returnNum.setText(String.valueOf(returnNumber));
        // The quantity is multiplied by the unit amount parsed as a float, e.g. 3 × "12.50" gives
        // 37.5. An amount that does not parse throws NumberFormatException.
        totalPrice = returnNumber * Float.parseFloat(orderBean.getAmount());
        returnCanReurnprice.setText("¥" + CommonUtils.formatTwoDecimal(totalPrice));
    }

    /**
     * 初始化顶部栏
     */
    private void initTopNaviBar() {
        returnTopbar.setNaviTitle(getString(R.string.apply_return));
        returnTopbar.setLeftBtnImage(R.mipmap.back);
        returnTopbar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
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
    public void getDataFail(String msg) {
        // Failure text from the presenter is shown as a toast.
        toastShow(msg);
    }

    @Override
    protected ReturnGoodsPresenter createPresenter() {
        return new ReturnGoodsPresenter(this);
    }

    @Override
    public void refundOrReplace(BaseRes res) {
        // On success the result Intent carries refund=true and RESULT_OK for the caller, and the
        // screen closes. Otherwise the server message is shown.
        if (res.isSuccess()) {
            Intent intent = new Intent();
            intent.putExtra("refund", true);
            setResult(Activity.RESULT_OK, intent);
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

    @OnClick({R.id.return_reduce, R.id.return_add, R.id.return_comfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_reduce:
                // 1 is the lower bound, so the quantity never goes below it.
                if (returnNumber == 1) {
                    toastShow("退货数量不能少于1");
                } else {
                    //刷新加号
                    returnNumber -= 1;
                    // Reaching 1 switches the reduce button to its default image. Dropping below
                    // the limit switches add back to its selected image.
                    if (returnNumber == 1) {
                        returnReduce.setImageResource(R.mipmap.order_reduce_def);
                    }
                    if (returnNumber < canReturnNumber) {
                        returnAdd.setImageResource(R.mipmap.order_add_sel);
                    }
                    refreshReturnPrice();
                }
                break;
            case R.id.return_add:
                // canReturnNumber is the upper bound.
                if (returnNumber >= canReturnNumber) {
                    toastShow("退货数量不能大于可退总量");
                } else {
                    //刷新减号和价格
                    returnNumber += 1;
                    if (returnNumber >= canReturnNumber) {
                        returnAdd.setImageResource(R.mipmap.order_add_def);
                    }
                    // After an increment the quantity is at least 2, so reduce always gets its
                    // selected image.
                    returnReduce.setImageResource(R.mipmap.order_reduce_sel);
                    refreshReturnPrice();
                }
                break;
            case R.id.return_comfirm:
                refundOrReplace();
                break;
        }
    }

    private void refundOrReplace() {
        // An empty reason stops submission and moves focus to the field.
        if (StringUtils.stringIsEmpty(returnReason.getText().toString())) {
            toastShow("请填写退货原因");
            returnReason.requestFocus();
            return;
        }
        // A reason that fails CommonUtils.checkStr is rejected before any request is made.
        if (!CommonUtils.checkStr(returnReason.getText().toString())) {
            toastShow("退货原因不能包含特殊符号");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("group_id", storeId);
        // The request type is fixed at "1" on this screen.
        map.put("refund_type", "1");
        map.put("id", id);
        // The count the user chose, already kept between 1 and canReturnNumber.
        map.put("refund_num", String.valueOf(returnNumber));
        map.put("apply_remark", returnReason.getText().toString());

        // The image paths are passed apart from the form fields. The presenter reports back
        // through refundOrReplace(BaseRes), getDataFail and the loading callbacks.
        mvpPresenter.refundOrReplace(map, pathList);
    }
}
