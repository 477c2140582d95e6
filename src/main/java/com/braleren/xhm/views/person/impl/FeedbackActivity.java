/*
 * Collects a feedback message and up to six picked images, then hands them to a presenter for
 * submission. Typing in the text box updates a character counter and enables the submit button
 * only while the text is non-empty. Tapping any image cell opens an external picker; its result
 * replaces the shared pathList, which the grid adapter displays and the submit click later sends.
 * Presenter callbacks show progress and toasts, and on success the activity returns RESULT_OK and
 * closes.
 */
package com.braleren.xhm.views.person.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.braleren.xhm.adapter.FeedbackImageAdapter;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.FeedbackPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.GridSpacingItemDecoration;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.person.IFeedbackView;
import com.braleren.xhm.widget.TopNaviBar;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the view for FeedbackPresenter and also listens to root layout changes so it can react
 * when the soft keyboard resizes the window.
 */
public class FeedbackActivity extends MvpActivity<FeedbackPresenter> implements IFeedbackView, View.OnLayoutChangeListener {

    @BindView(R.id.feedback_content_et)
    EditText feedbackContentEt;
    @BindView(R.id.feedback_topnavibar)
    TopNaviBar feedbackTopnavibar;
    @BindView(R.id.feedback_imageList_rv)
    RecyclerView feedbackImageListRv;
    @BindView(R.id.feedback_submit)
    TextView feedbackSubmit;
    @BindView(R.id.feedback_root_rl)
    RelativeLayout activityRootView;
    @BindView(R.id.count)
    TextView countTv;

    /**
     * Set to this activity in onCreate before initUI runs, because initImageRv passes it to the
     * adapter.
     */
    Context mContext;
    /**
     * Holds the selected image paths. The same list goes to the adapter, to the picker as its
     * starting selection, and to submitData; onActivityResult swaps in a new list rather than
     * mutating this one.
     */
    private ArrayList<String> pathList = new ArrayList<>();

    ImgSelConfig imgSelConfig;
    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0; //软件盘弹起后所占高度阀值
    //图片加载框架glide
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            // The picker calls this to draw each thumbnail, loading the path straight into the
            // given ImageView with Glide.
            Glide.with(context)
                    .load(path)
                    .into(imageView);
        }
    };
    /**
     * Created in initImageRv over pathList and refreshed through setNewList whenever the picker
     * returns.
     */
    FeedbackImageAdapter feedbackImageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        this.mContext = this;
        initUI();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume, so the keyboard check in onLayoutChange runs only after the
        // activity is visible.
        activityRootView.addOnLayoutChangeListener(this);
    }

    private void initUI() {
        // Starts disabled because the text box starts empty; the watcher below is what turns it
        // on.
        feedbackSubmit.setEnabled(false);
        initTopNaviBar();
        initImageRv();

        feedbackContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole current text rather than the change arguments. For example,
                // after typing 12 characters the counter reads "12/500" and submit is enabled;
                // deleting back to 0 disables it again.
                int l = feedbackContentEt.getText().toString().length();
                countTv.setText(l + "/500");
                if (l == 0) {
                    feedbackSubmit.setEnabled(false);
                } else {
                    feedbackSubmit.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initImageRv() {
        feedbackImageListRv.setHasFixedSize(true);
        // Four columns, matching the spanCount passed to the spacing decoration below, so each row
        // holds four cells.
        feedbackImageListRv.setLayoutManager(new GridLayoutManager(feedbackImageListRv.getContext(), 4));
        int spanCount = 4;
        int spacing = getResources().getDimensionPixelSize(R.dimen.grid_layout_margin);
        boolean includeEdge = true;
        // includeEdge true also pads the outer edges of the grid, using the grid_layout_margin
        // dimension for every gap.
        feedbackImageListRv.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge, 0));
        feedbackImageAdapter = new FeedbackImageAdapter(mContext, pathList);
        feedbackImageListRv.setAdapter(feedbackImageAdapter);
        feedbackImageAdapter.setOnItemClickLIstener(new RcOnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // Every cell opens the picker whatever its position; the item view type is only
                // logged.
                LogUtil.log("type", feedbackImageAdapter.getAdapterItemViewType(position));
                Multiselect(v);
            }
        });
        // A second watcher on the same field that only logs each stage of an edit.
        feedbackContentEt.addTextChangedListener(new MTextWatcher());
    }


    private void initTopNaviBar() {
        feedbackTopnavibar.setNaviTitle(getString(R.string.feedbak_str));
        feedbackTopnavibar.setLeftBtnImage(R.mipmap.back);
        feedbackTopnavibar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                // Hides the keyboard before finishing so it does not stay up over the previous
                // screen.
                CommonUtils.hideSoftInputFromWindow(FeedbackActivity.this);
                finish();
            }

            @Override
            public void onClickedRightBtn() {

            }
        });
    }


    @Override
    protected FeedbackPresenter createPresenter() {
        return new FeedbackPresenter(this);
    }


    public void Multiselect(View v) {
        // Passes the current pathList in with rememberSelected, so earlier picks come back
        // pre-selected, and caps the total at six images.
        imgSelConfig = new ImgSelConfig.Builder(FeedbackActivity.this, loader)
                // 是否多选
                .multiSelect(true)
                // 是否记住上次选中记录
                .rememberSelected(true)
                // 第一个是否显示相机
                .needCamera(true)
                .insertImagelist(pathList)
                // 最大选择图片数量
                .maxNum(6)
                .titleBgColor(ContextCompat.getColor(mContext, R.color.red_button))
                .statusBarColor(ContextCompat.getColor(mContext, R.color.red_button))
                .build();
        // Request code 0 is the value onActivityResult checks to recognise this picker's result.
        ImgSelActivity.startActivity(FeedbackActivity.this, imgSelConfig, 0);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing intent leaves pathList and the grid unchanged.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            // The "result" extra becomes the new selection, replacing the old list outright rather
            // than adding to it.
            pathList = data.getStringArrayListExtra("result");
            feedbackImageAdapter.setNewList(pathList);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getDataFail(String s) {
        toastShow(s);
    }

    @Override
    public void submitDataCallbacks(BaseRes baseRes) {
        // Only a successful response closes the screen; on failure the server message is shown and
        // the text and images stay so the user can retry.
        if (baseRes.isSuccess()) {
            toastShow("谢谢您的反馈，我们将尽快处理。");
            setResult(RESULT_OK);
            finish();
        } else {
            toastShow(baseRes.getMsg());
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

    @OnClick(R.id.feedback_submit)
    public void onViewClicked() {
        // Checked again at click time as a guard, even though the watcher already keeps the button
        // disabled for empty text.
        if (StringUtils.stringIsEmpty(feedbackContentEt.getText().toString())) {
            toastShow("请输入反馈内容");
            return;
        }

        Map<String, String> maps = new HashMap<>();
        maps.put("content", feedbackContentEt.getText().toString());
        // Adds device details as one string: brand, model, Android release name and numeric SDK
        // level, each with a Chinese label and separated by commas.
        maps.put("other_info", "品牌:" + Build.BRAND + ",型号:" + Build.MODEL + ",系统版本:" + Build.VERSION.RELEASE + ",系统版本值:" + Build.VERSION.SDK_INT);
        // Sends the current pathList, which may be empty when no images were picked.
        mvpPresenter.submitData(maps, pathList);
    }

    /**
     * 软键盘弹起时隐藏提交按钮，收起时重新显示
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Both bottoms must be non-zero so the first layout pass, when oldBottom is 0, is ignored.
        // For example, a bottom of 1800 dropping to 1100 is a 700-pixel shrink; if that exceeds
        // keyHeight, the keyboard is taken as open and submit is hidden. The reverse growth shows
        // it again.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            feedbackSubmit.setVisibility(View.GONE);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            feedbackSubmit.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Logs the text before, during and after each change, and keeps no state of its own.
     */
    private class MTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            LogUtil.log("beforeTextChanged", charSequence.toString());
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            LogUtil.log("onTextChanged", charSequence.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {
            LogUtil.log("afterTextChanged", editable.toString());
        }
    }
}
