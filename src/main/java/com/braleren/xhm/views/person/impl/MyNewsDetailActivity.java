/*
 * Shows one message in detail. The caller's intent supplies a newsType and either a list message
 * bean or a new-message bean. initUI picks the bar title and header background from the type,
 * fills the title, content and time from whichever bean is present, and then asks the presenter to
 * mark that message read. The presenter reports back through the IMyNewsDetailView callbacks,
 * which here only show or hide progress.
 */
package com.braleren.xhm.views.person.impl;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.MsgListRes;
import com.braleren.xhm.bean.NewMsgRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.MyNewsDetailPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.DateTimeUtils;
import com.braleren.xhm.views.person.IMyNewsDetailView;
import com.braleren.xhm.widget.TopNaviBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的消息-详情
 */
public class MyNewsDetailActivity extends MvpActivity<MyNewsDetailPresenter> implements IMyNewsDetailView {
    /**
     * Message category from the intent extra; the values 0, 1 and 3 each pick their own bar title,
     * and any other value leaves the bar title as the layout sets it.
     */
    int newsType = 0;

    @BindView(R.id.mynews_detail_topbar)
    TopNaviBar mynewsDetailTopbar;
    @BindView(R.id.mynews_detail_title)
    TextView mynewsDetailTitle;
    @BindView(R.id.mynews_detail_time)
    TextView mynewsDetailTime;
    @BindView(R.id.mynews_detail_content)
    TextView mynewsDetailContent;
    @BindView(R.id.title_color)
    View titleColor;

    /**
     * Message passed in from the list screen; when it is present it is used instead of newMsgBean.
     */
    MsgListRes.MsgListBean.MsgBean msgBean;
    /**
     * Alternate source, read only when msgBean is null.
     */
    NewMsgRes.NewMsgBean newMsgBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_news_detail);
        ButterKnife.bind(this);
        initUI();
    }

    /**
     * The back button is set up before the extras are read, so the bar is wired even when the
     * screen closes for a missing newsType.
     */
    private void initUI() {
        initTopNaviBar();
        newsType = getIntent().getIntExtra("newsType", -1);
        msgBean = (MsgListRes.MsgListBean.MsgBean) getIntent().getSerializableExtra("msgBean");
        newMsgBean = (NewMsgRes.NewMsgBean) getIntent().getSerializableExtra("newMsgBean");
        // -1 is the default that getIntExtra returns when the caller passed no newsType extra.
        if (newsType == -1) {
            toastShow(getString(R.string.params_err));
            finish();
        }
        if (newsType == 0) {
            mynewsDetailTopbar.setNaviTitle(getString(R.string.system_news_detail));
        } else if (newsType == 1) {
            mynewsDetailTopbar.setNaviTitle(getString(R.string.bulletin_detail));
            // Types 1 and 3 also swap the header strip's background; type 0 keeps the layout's
            // default.
            CommonUtils.setBackgroundDrawable(this, R.drawable.item_storemsg_title, titleColor);
        } else if (newsType == 3) {
            mynewsDetailTopbar.setNaviTitle("广告详情");
            CommonUtils.setBackgroundDrawable(this, R.drawable.item_admsg_title, titleColor);
        }
        if (msgBean != null) {
            mynewsDetailTitle.setText(msgBean.getTitle());
            mynewsDetailContent.setText(msgBean.getContent());
            // create_time is turned into a string first because timeStamp2Date takes a string
            // timestamp; null is passed as its second argument.
            mynewsDetailTime.setText(DateTimeUtils.timeStamp2Date(String.valueOf(msgBean.getCreate_time()), null));
            setRead(msgBean.getId());
        } else if (newMsgBean != null) {
            mynewsDetailTitle.setText(newMsgBean.getTitle());
            mynewsDetailContent.setText(newMsgBean.getContent());
            mynewsDetailTime.setText(DateTimeUtils.timeStamp2Date(String.valueOf(newMsgBean.getCreate_time()), null));
            setRead(newMsgBean.getId());
        }
    }

    /**
     * Wraps the single id as the ids request parameter and hands it to the presenter; the answer
     * arrives in setMsgRead(BaseRes), which does nothing with it.
     */
    private void setRead(int id) {
        Map<String, String> params = new HashMap<>();
        params.put("ids", String.valueOf(id));
        mvpPresenter.setMsgRead(params);
    }

    private void initTopNaviBar() {
        mynewsDetailTopbar.setLeftBtnImage(R.mipmap.back);
        mynewsDetailTopbar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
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
    protected MyNewsDetailPresenter createPresenter() {
        return new MyNewsDetailPresenter(this);
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    /**
     * Failures and the mark-read result are both ignored, so the message stays on screen whether
     * or not marking it read succeeds.
     */
    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void setMsgRead(BaseRes res) {

    }
}
