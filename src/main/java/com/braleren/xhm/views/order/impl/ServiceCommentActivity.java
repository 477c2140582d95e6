/*
 * Lets a user rate a finished service order. It reads the order id and bean from the launch intent
 * and closes at once if the bean is missing. Otherwise it asks the presenter for the servicer's
 * info and shows the avatar and name when getServicerInfoCallbacks answers. Submitting sends three
 * ratings as one comma-separated string. A successful reply in commentCallbacks returns RESULT_OK
 * with a "comment" flag.
 */
package com.braleren.xhm.views.order.impl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.ServiceOrderListRes;
import com.braleren.xhm.bean.ServicerInfoRes;
import com.braleren.xhm.bean.TaskerInfoRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.ServiceOrderCommentPresenter;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.order.IGoodsOrderCommentView;
import com.braleren.xhm.widget.TopNaviBar;

import java.util.HashMap;
import java.util.Map;

public class ServiceCommentActivity extends MvpActivity<ServiceOrderCommentPresenter> implements IGoodsOrderCommentView {
    @BindView(R.id.service_comment_topbar)
    TopNaviBar serviceCommentTopbar;
    @BindView(R.id.service_comment_avatar)
    SimpleDraweeView serviceCommentAvatar;
    @BindView(R.id.service_comment_name)
    TextView serviceCommentName;
    @BindView(R.id.service_comment_submit)
    TextView serviceCommentSubmit;
    @BindView(R.id.comment_1_rb)
    RatingBar comment1Rb;
    @BindView(R.id.comment_2_rb)
    RatingBar comment2Rb;
    @BindView(R.id.comment_3_rb)
    RatingBar comment3Rb;
    /**
     * Taken from the "id" extra and sent as order_id with both the info request and the rating.
     */
    private String id="";
    ServiceOrderListRes.OrderBean.ServiceOrderBean orderBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_comment);
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI() {
        // The title bar is set up before the bean check, so it is configured even when the screen
        // closes straight away.
        initTopNaviBar();
        id=getIntent().getStringExtra("id");
        orderBean = (ServiceOrderListRes.OrderBean.ServiceOrderBean) getIntent().getSerializableExtra("bean");
        // Returning after finish stops the info request and the click listener from being set up.
        if(orderBean==null){
            toastShow("订单信息异常");
            finish();
            return;
        }
        Map<String,String> map=new HashMap<>();
        map.put("order_id",id);
        // Asynchronous; the answer fills the avatar and name in getServicerInfoCallbacks.
        mvpPresenter.getServicerInfo(map);
        serviceCommentSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String,String> map=new HashMap<>();
                map.put("order_id",id);
                // Each rating is cast to int, which truncates it, and the three are joined in bar
                // order. For example, 4.5, 3 and 5 become "4,3,5".
                map.put("evaluate",(int)comment1Rb.getRating()+","+(int)comment2Rb.getRating()
                +","+(int)comment3Rb.getRating());
                mvpPresenter.comment(map);
            }
        });
    }
    private void initTopNaviBar() {
        serviceCommentTopbar.setNaviTitle("服务评价");
        serviceCommentTopbar.setLeftBtnImage(R.mipmap.back);
        serviceCommentTopbar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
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
    protected ServiceOrderCommentPresenter createPresenter() {
        return new ServiceOrderCommentPresenter(this);
    }

    /**
     * Left empty: this screen only calls getServicerInfo and comment on the presenter.
     */
    @Override
    public void getTaskerInfoCallbacks(TaskerInfoRes res) {

    }

    @Override
    public void getServicerInfoCallbacks(ServicerInfoRes res) {
        if (res.isSuccess()) {
            // A success without data leaves the avatar and name as the layout shows them.
            if(res.getData()==null){
                return;
            }
            // The avatar is set only for a non-empty value, so the view otherwise keeps its
            // default image. The name is set either way.
            if(StringUtils.stringIsNotEmpty(res.getData().getAvatar())){
                String url = "" + res.getData().getAvatar()+"";
                serviceCommentAvatar.setImageURI(url);
            }
            serviceCommentName.setText(res.getData().getReal_name());
        } else {
            toastShow(res.getMsg());
        }
    }

    @Override
    public void commentCallbacks(BaseRes res) {
        // The "comment" flag tells the caller that the rating was saved before the screen closes.
        if (res.isSuccess()) {
            Intent intent=new Intent();
            intent.putExtra("comment",true);
            setResult(RESULT_OK,intent);
            finish();
        } else {
            toastShow(res.getMsg());
        }
    }

    @Override
    public void showLoading() {
        // Uses the base activity's progress display, which hideLoading dismisses.
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void getDataFail(String msg) {
    }
}
