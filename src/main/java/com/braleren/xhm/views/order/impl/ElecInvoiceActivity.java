/*
 * Shows one or more electronic invoice images and lets the user save them. onCreate reads a
 * comma-separated URL string from the intent, sets up the title bar and the list, and then turns
 * the string into a list of image beans handed to the adapter. Tapping an image opens
 * DragPhotoActivity with the tapped view's screen position and size. The confirm button passes the
 * whole list to the presenter, whose results come back through the IElecInvoiceView callbacks as
 * toasts.
 */
package com.braleren.xhm.views.order.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braleren.xhm.R;
import com.braleren.xhm.adapter.InvoiceImageAdapter;
import com.braleren.xhm.bean.ElecInvoiceRes;
import com.braleren.xhm.bean.InvoiceImageBean;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.ElecInvoicePresenter;
import com.braleren.xhm.utils.DownloadUtil;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.order.IElecInvoiceView;
import com.braleren.xhm.views.order.impl.photoview.DragPhotoActivity;
import com.braleren.xhm.widget.TopNaviBar;

import java.util.ArrayList;

/**
 * 电子发票，多张
 */

public class ElecInvoiceActivity extends MvpActivity<ElecInvoicePresenter> implements IElecInvoiceView {

    @BindView(R.id.elec_topbar)
    TopNaviBar topNaviBar;
    @BindView(R.id.elec_invoice_list)
    RecyclerView recyclerview;

    /**
     * Raw intent extra that may hold several URLs separated by commas; it is also passed on
     * unchanged to the photo screen.
     */
    private String invoice_url;
    private InvoiceImageAdapter adapter;

    /**
     * Built in initData and shared by the photo screen and the save action; it stays null when the
     * intent carried no URL.
     */
    private ArrayList<InvoiceImageBean> imageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elec_invoice);

        invoice_url = getIntent().getStringExtra("invoice_url");
        initTopNaviBar();
        // initUI has to run before initData, which calls setData on the adapter created there.
        initUI();
        initData();
    }

    private void initData() {
        // No URL means no list: imageList stays null, the adapter gets no data and saveImage
        // returns early.
        if (StringUtils.stringIsEmpty(invoice_url)){
            return;
        }
        imageList = new ArrayList<>();
        if (invoice_url.contains(",")){
            // For example "a.jpg,b.jpg" yields two beans in that order; String.split drops
            // trailing empty pieces, so "a.jpg," yields one.
            String[] urls = invoice_url.split(",");
            for (int i = 0; i < urls.length; i++) {
                imageList.add(new InvoiceImageBean(urls[i]));
            }
        }else {
            imageList.add(new InvoiceImageBean(invoice_url));
        }
        adapter.setData(imageList);
    }


    private void initUI(){
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InvoiceImageAdapter(this);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new RcOnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The position is not used; the adapter must pass an ImageView here or the cast
                // fails.
                startPhotoActivity(ElecInvoiceActivity.this, (ImageView) view);
            }
        });
    }

    public void startPhotoActivity(Context context, ImageView img) {
        Intent intent = new Intent(context, DragPhotoActivity.class);

        int[] location = new int[2];
        // Fills location with the view's x and y on screen, which are sent as left and top
        // together with its size so the next screen gets the tapped image's bounds.
        img.getLocationOnScreen(location);

        intent.putExtra( "left", location[0] );
        intent.putExtra( "top", location[1] );

        intent.putExtra( "height", img.getHeight() );
        intent.putExtra( "width", img.getWidth() );
        intent.putExtra( "invoice_url", invoice_url );
        intent.putExtra( "list", imageList );

        context.startActivity(intent);
        // Zero animation ids turn off the default window transition for the launch above.
        overridePendingTransition(0,0);

    }

    @OnClick(R.id.confirm)
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.confirm:
                saveImage();
                break;
        }
    }

    private void saveImage(){
        // Nothing to save when initData found no URL.
        if (imageList==null || imageList.size() == 0){
            return;
        }
        mvpPresenter.saveImages(getApplicationContext(), imageList);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops the presenter's pending work once the activity has begun finishing.
        mvpPresenter.onUnsubscribe();
    }

    private void download(String url){
        // Every call writes to the same temp.pdf in the cache directory, so a later download
        // replaces an earlier one; the listener only logs progress and outcome.
        String fileName = getCacheDir() + "/temp.pdf";
        DownloadUtil.download(url, fileName, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                Log.d("MainActivity", "onDownloadSuccess: "+path);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @Override
            public void onDownloading(int progress) {
                Log.d("MainActivity", "onDownloading: "+progress);

            }

            @Override
            public void onDownloadFailed(String error) {
                Log.d("MainActivity", "onDownloadFailed: "+error);
            }
        });
    }

    /**
     * 头部
     */
    private void initTopNaviBar() {
        topNaviBar.setNaviTitle("电子发票");
        topNaviBar.setLeftBtnImage(R.mipmap.back);
        topNaviBar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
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
    protected ElecInvoicePresenter createPresenter() {
        return new ElecInvoicePresenter(this);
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
    public void getDataFail(String error) {
        toastShow(error);
    }

    @Override
    public void getElecInvoiceImagesCallback(ElecInvoiceRes invoiceRes) {

    }

    @Override
    public void downloadComplete() {
        toastShow("发票保存成功");
    }

    @Override
    public void downloadProgress(int progress, int position) {

    }

    @Override
    public void downloadFailed(String error) {
        toastShow("保存失败");
    }
}
