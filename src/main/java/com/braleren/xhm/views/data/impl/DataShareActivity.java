/*
 * Shows a day, week or month performance summary in a two-column grid inside a scroll view, headed
 * by brand, store and period text, and lets the user share a picture of it. The intent extras
 * brandName, storeName, type and data drive the whole screen. Two seconds after setup, a posted
 * task captures the scroll view as a bitmap and, if storage-write permission is held, saves it on
 * a worker thread. The shareBean field holds both the bitmap and the saved path. The top bar's
 * right button reuses them when ready, or captures and saves on the spot, before opening the share
 * popup.
 */
package com.braleren.xhm.views.data.impl;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braleren.xhm.R;
import com.braleren.xhm.adapter.ShareDataAdapter;
import com.braleren.xhm.bean.ShareBean;
import com.braleren.xhm.bean.TodayDataRes;
import com.braleren.xhm.utils.DateTimeUtils;
import com.braleren.xhm.utils.PermissionsActivity;
import com.braleren.xhm.utils.PermissionsChecker;
import com.braleren.xhm.utils.PictureUtil;
import com.braleren.xhm.utils.ShareUtil;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.BaseActivity;
import com.braleren.xhm.widget.CannotScrollGridLayoutManager;
import com.braleren.xhm.widget.DividerItemDecoration;
import com.braleren.xhm.widget.TopNaviBar;
import com.braleren.xhm.wxapi.WXUtil;
import com.tencent.mm.opensdk.utils.Log;
import com.tencent.tauth.Tencent;

public class DataShareActivity extends BaseActivity {


    @BindView(R.id.topbar)
    TopNaviBar topbar;
    @BindView(R.id.data_rv)
    RecyclerView dataRv;
    @BindView(R.id.data_share_rootview)
    LinearLayout dataShareRootview;
    /**
     * Receives the TodayBean in initUI and lays it out through the two-column grid manager.
     */
    ShareDataAdapter shareDataAdapter;

    private CannotScrollGridLayoutManager gridLayoutManagerToday;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Passed to PermissionsActivity; onActivityResult only forwards to super and does not branch
     * on it.
     */
    private static final int REQUEST_CODE = 0; // 请求码
    TodayDataRes.TodayBean dataBean;
    /**
     * Shared by the delayed capture task, its worker thread and the share button; pic and
     * picLocalUrl are filled on first need and reused afterwards.
     */
    ShareBean shareBean = new ShareBean();
    Tencent mTencent;

    /**
     * Replaced in initUI by the "type" extra before initTopNaviBar branches on it.
     */
    String type = "day";
    @BindView(R.id.time)
    TextView timeTv;
    @BindView(R.id.brand_name)
    TextView brandNameTv;
    @BindView(R.id.store_name)
    TextView storeNameTv;
    String storeName;
    String brandName;
    /**
     * Stays empty when type matches none of "day", "week" or "month", so the time label shows
     * nothing.
     */
    String time = "";


    // 所需的全部权限
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private PermissionsChecker mPermissionsChecker; // 权限检测器

    /**
     * Created during construction on the main thread, so posted tasks run there and may touch
     * views.
     */
    private final Handler captureHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_share);
        ButterKnife.bind(this);
        initUI();
        WXUtil.InitWXAPI(this, "YOUR_WECHAT_APP_ID");
    }

    private void initUI() {
        brandName = getIntent().getStringExtra("brandName");
        storeName = getIntent().getStringExtra("storeName");
        Log.e("dev_user", "brandName : " + brandName);
        if (StringUtils.stringIsNotEmpty(brandName)) {
            brandNameTv.setVisibility(View.VISIBLE);
            brandNameTv.setText(brandName);
        } else {
            // INVISIBLE keeps the label's space in the layout, whereas an empty store name only
            // clears its text.
            brandNameTv.setVisibility(View.INVISIBLE);
            brandNameTv.setText("");
        }

        if (StringUtils.stringIsNotEmpty(storeName)) {
            storeNameTv.setText(storeName);
        } else {
            storeNameTv.setText("");
        }
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        mPermissionsChecker = new PermissionsChecker(this);

        // Must be read before initTopNaviBar, which chooses the title and time range from it.
        type = getIntent().getStringExtra("type");
        initTopNaviBar();


        getResources().getDimensionPixelSize(R.dimen.layout_margin_1);
        // Scrolling is turned off on the two-column vertical grid, so scrolling is left to the
        // enclosing ScrollView.
        gridLayoutManagerToday = new CannotScrollGridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        gridLayoutManagerToday.setScrollEnabled(false);
        dataRv.addItemDecoration(new DividerItemDecoration(this, 2, getResources().getDimensionPixelSize(R.dimen.x2), getResources().getColor(R.color.divider)));
        dataRv.setLayoutManager(gridLayoutManagerToday);
        shareDataAdapter = new ShareDataAdapter(this);
        dataRv.setAdapter(shareDataAdapter);
        dataBean = (TodayDataRes.TodayBean) getIntent().getSerializableExtra("data");
        // A missing extra falls back to an empty bean, so the adapter never receives null.
        if (dataBean == null)
            dataBean = new TodayDataRes.TodayBean();
        shareDataAdapter.setData(dataBean);

        // capture the rendered content after layout and save it in the background for sharing
        captureHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs two seconds after initUI, when the views can be drawn; the bitmap is taken
                // here on the main thread, and only the file write moves to the worker thread.
                shareBean.pic = PictureUtil.getScrollViewBitmap(scrollView);
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        // Without the permission nothing is saved here; the share button saves
                        // once permission is granted.
                        if (!mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                            if (shareBean.pic != null) {
                                shareBean.picLocalUrl = PictureUtil.savePic(shareBean.pic);
                            }
                        }
                    }
                }).start();
            }
        }, 2000);


    }

    private void initTopNaviBar() {
        // The day view shows the current date and time down to the second, and the title shows
        // today's date.
        if (type.equals("day")) {
            time = DateTimeUtils.generateCurrentDateString("yyyy.MM.dd  HH:mm:ss");
            topbar.setNaviTitle(DateTimeUtils.generateCurrentDateString("yyyy.MM.dd") + "业绩数据", R.color.black_text);
        } else if (type.equals("week")) {
            // The week range runs from the monday string to yesterday's date; equal strings
            // collapse to a single date.
            String monday = DateTimeUtils.getMondayOfThisWeek("yyyy.MM.dd");
            String yesterday = DateTimeUtils.generatePreDateString("yyyy.MM.dd");
            if (monday.equals(yesterday))
                time = yesterday;
            else
                time = monday + " - " + yesterday;

            // A positive comparison means the start date falls after yesterday, and the range is
            // replaced with "暂无数据".
            if (DateTimeUtils.Date1CompareToDate2(monday.replace("/", "-"), yesterday.replace("/", "-")) > 0) {
                time = "暂无数据";
            }
            topbar.setNaviTitle("本周业绩数据", R.color.black_text);
        } else if (type.equals("month")) {
            // Mirrors the week branch, with the first of the month as the start of the range.
            String monday = DateTimeUtils.getFirstOfThisMonth("yyyy.MM.dd");
            String yesterday = DateTimeUtils.generatePreDateString("yyyy.MM.dd");
            if (monday.equals(yesterday))
                time = yesterday;
            else
                time = monday + " - " + yesterday;

            if (DateTimeUtils.Date1CompareToDate2(monday.replace("/", "-"), yesterday.replace("/", "-")) > 0) {
                time = "暂无数据";
            }
            topbar.setNaviTitle("本月业绩数据", R.color.black_text);
        }
        topbar.setLeftBtnImage(R.mipmap.back);
        topbar.setLineVisibility(true);
        topbar.setRightBtnImage(R.mipmap.ic_data_share);
        topbar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                DataShareActivity.this.finish();
            }

            @Override
            public void onClickedRightBtn() {

                // Without storage permission the share does not proceed; the permission screen
                // opens instead.
                if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                    startPermissionsActivity();
                } else {
                    // A press before the delayed capture has run takes the bitmap and writes the
                    // file here on the main thread.
                    if (shareBean.pic == null)
                        shareBean.pic = PictureUtil.getScrollViewBitmap(scrollView);
                    if (StringUtils.stringIsEmpty(shareBean.picLocalUrl))
                        shareBean.picLocalUrl = PictureUtil.savePic(shareBean.pic);
                    // A new ShareUtil is built on each press, and its popup is anchored to the
                    // scroll view.
                    ShareUtil shareUtil = new ShareUtil(DataShareActivity.this, mTencent);
                    shareUtil.showPopup(scrollView, shareBean);
                }
            }
        });
        timeTv.setText(time);
    }

    private void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(this, REQUEST_CODE, PERMISSIONS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Drops the capture if it has not run yet; a worker thread that has already started is not
        // stopped.
        captureHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
