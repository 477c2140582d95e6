/*
 * Lets the user rate an item on three rating bars, write optional text and submit it through the
 * presenter. initUI reads the order id and bean from the launching intent and shows the first
 * goods image and the goods name. onViewClicked checks the ratings and the text and then sends the
 * request. On success, commentCallbacks finishes with a "comment" result, and the child order list
 * uses it to update the row. The servicer and tasker info callbacks do nothing.
 */
package com.braleren.xhm.views.order.impl;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.GoodsOrderDetailRes;
import com.braleren.xhm.bean.ServicerInfoRes;
import com.braleren.xhm.bean.TaskerInfoRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.GoodsOrderCommentPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.order.IGoodsOrderCommentView;
import com.braleren.xhm.widget.TopNaviBar;

import java.util.HashMap;
import java.util.Map;

public class GoodsCommentActivity extends MvpActivity<GoodsOrderCommentPresenter> implements IGoodsOrderCommentView {


    @BindView(R.id.comment_topbar)
    TopNaviBar commentTopbar;
    @BindView(R.id.comment_image)
    SimpleDraweeView commentImage;
    @BindView(R.id.comment_goods_ll)
    LinearLayout commentGoodsLl;
    @BindView(R.id.comment_product)
    TextView commentProduct;
    @BindView(R.id.comment_product_rb)
    RatingBar commentProductRb;
    @BindView(R.id.comment_ship)
    TextView commentShip;
    @BindView(R.id.comment_ship_rb)
    RatingBar commentShipRb;
    @BindView(R.id.comment_service)
    TextView commentService;
    @BindView(R.id.comment_service_rb)
    RatingBar commentServiceRb;
    @BindView(R.id.comment_submit)
    TextView commentSubmit;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.contentEt)
    EditText contentEt;

    /**
     * Order id sent as order_id, taken from the "id" extra.
     */
    private String id = "";
    private GoodsOrderDetailRes.OrderDetailBean orderBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_comment);
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI() {
        id = getIntent().getStringExtra("id");
        // The "bean" extra must be present and castable to OrderDetailBean, because its image,
        // name and goods id are read without a check.
        orderBean = (GoodsOrderDetailRes.OrderDetailBean) getIntent().getSerializableExtra("bean");
        initTopNaviBar();

        String jsonStr = orderBean.getGoods_img();
        Gson gson = new Gson();
        // goods_img holds a JSON array of strings; only the first entry is shown, and a null or
        // empty array leaves the image unset.
        String[] strings = gson.fromJson(jsonStr, String[].class);
        if (strings != null && strings.length > 0) {
            String imageUrl = strings[0] + "";
            LogUtil.log("imageUrl", imageUrl);
            commentImage.setImageURI(imageUrl);
        }
        goodsName.setText(orderBean.getGoods_name());

        try {
            // The pixel height of the default rating drawable sizes all three bars, which share
            // one LayoutParams object. Any exception is printed and the layout's own sizes stay in
            // place.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.service_evaluate_def);
            int height = bitmap.getHeight();
            if (height != 0) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) commentProductRb.getLayoutParams();
                layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.height = height;
                commentProductRb.setLayoutParams(layoutParams);
                commentShipRb.setLayoutParams(layoutParams);
                commentServiceRb.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initTopNaviBar() {
        commentTopbar.setNaviTitle("物资评价");
        commentTopbar.setLeftBtnImage(R.mipmap.back);
        commentTopbar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                // Leaves without setting a result, so the caller's onActivityResult gets null data
                // and changes nothing.
                finish();
            }

            @Override
            public void onClickedRightBtn() {

            }
        });
    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    protected GoodsOrderCommentPresenter createPresenter() {
        return new GoodsOrderCommentPresenter(this);
    }


    @Override
    public void commentCallbacks(BaseRes baseRes) {
        // The "comment" extra is the flag the child order list checks under request code 1006.
        if (baseRes.isSuccess()) {
            Intent intent = new Intent();
            intent.putExtra("comment", true);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            toastShow(baseRes.getMsg());
        }
    }

    @Override
    public void getServicerInfoCallbacks(ServicerInfoRes bean) {

    }

    @Override
    public void getTaskerInfoCallbacks(TaskerInfoRes taskerInfoRes) {

    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @OnClick(R.id.comment_submit)
    public void onViewClicked() {
        // All three ratings must be above zero before anything is sent.
        if (commentProductRb.getRating() <= 0 || commentShipRb.getRating() <= 0 || commentServiceRb.getRating() <= 0) {
            toastShow("请为该物资评价");
            return;
        }
        // The request is sent when the text is empty or CommonUtils.checkStr accepts it; otherwise
        // a toast rejects the content.
        if (!StringUtils.stringIsNotEmpty(contentEt.getText().toString()) || CommonUtils.checkStr(contentEt.getText().toString())) {
            Map<String, String> map = new HashMap<>();
            map.put("order_id", id);
            map.put("content", contentEt.getText().toString());
            map.put("goods_id", orderBean.getGoods_id() + "");
            // Each rating is cut to a whole number, and they are joined in product, ship, service
            // order, so 4.5, 3 and 5 give "4,3,5".
            map.put("evaluate", (int) commentProductRb.getRating() + "," + (int) commentShipRb.getRating() + "," + (int) commentServiceRb.getRating());
            mvpPresenter.comment(map);
        } else {
            toastShow("评价内容不能包含特殊符号或表情符");
        }
    }
}
