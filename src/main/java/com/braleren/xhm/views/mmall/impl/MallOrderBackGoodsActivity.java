/*
 * Shows a form for asking a refund or a material return on an order, then sends it through the
 * presenter. onCreate reads the intent extras and builds four fixed rows in `data`: header, goods,
 * remark and image upload. The adapter gets that same list, and checkUpload, goSelectImg and
 * onActivityResult reach rows by index 1 to 3, so the row order must not change. The image row's
 * path list ends with an "ADD_IMG" placeholder while fewer than three images are chosen, and each
 * consumer strips it before using real paths. On success the screen returns RESULT_OK and
 * finishes.
 */
package com.braleren.xhm.views.mmall.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.braleren.xhm.R;
import com.braleren.xhm.adapter.MallBackGoodsItemAdapter;
import com.braleren.xhm.adapter.MallCartGoodsAdapter;
import com.braleren.xhm.bean.GoSelectInterface;
import com.braleren.xhm.bean.MallOrderBackBean;
import com.braleren.xhm.bean.wy.MallBackItemBean;
import com.braleren.xhm.mvp.MvpScreenActivity;
import com.braleren.xhm.presenter.MallOrderBackPresenter;
import com.braleren.xhm.utils.MyToast;
import com.braleren.xhm.views.mmall.IMallOrderBackView;
import com.braleren.xhm.widget.TopNaviBar;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.util.ArrayList;
import java.util.List;

public class MallOrderBackGoodsActivity extends MvpScreenActivity<MallOrderBackPresenter> implements MallCartGoodsAdapter.OnCartChangeListener, GoSelectInterface, IMallOrderBackView {
    @BindView(R.id.top_bar)
    TopNaviBar topNaviBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    MallBackGoodsItemAdapter backGoodsAdapter;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    MallOrderBackBean backBean;
    List<MallBackItemBean> data = new ArrayList<>();
    boolean isBackMoney;
    String store;
    private String order_sn;

    @Override
    public int statusBarColor() {
        return R.color.white;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_order_back);
        ButterKnife.bind(this);
        // Defaults to refund when the extra is absent; the flag sets the title, the adapter's mode
        // and the type code "1" or "2" sent with the request.
        isBackMoney = getIntent().getBooleanExtra("isBackMoney", true);
        // The deserialized order becomes the payload of the goods row, and checkUpload later reads
        // its goods from that row.
        backBean = (MallOrderBackBean) getIntent().getSerializableExtra("backInfo");
        store = getIntent().getStringExtra("store");
        order_sn=getIntent().getStringExtra("order_sn");
        initNavBar();
        initSJ();
    }

    /**
     * Rows are added as head, goods, remark, upload, giving the fixed indices 0 to 3 that the rest
     * of the class relies on.
     */
    private void initSJ() {
        MallBackItemBean headBean = new MallBackItemBean();
        headBean.setViewType(MallBackItemBean.TYPE_HEAD);
        MallBackItemBean infoBean = new MallBackItemBean();
        infoBean.setViewType(MallBackItemBean.TYPE_GOODS);
        infoBean.setMallOrderBean(backBean);
        infoBean.setStore(store);
        MallBackItemBean bzBean = new MallBackItemBean();
        bzBean.setViewType(MallBackItemBean.TYPE_BZ);
        bzBean.setBz("");
        MallBackItemBean imgBean = new MallBackItemBean();
        imgBean.setViewType(MallBackItemBean.TYPE_UPLOAD);
        ArrayList<String> imgList = new ArrayList<>();
        // The placeholder is the only entry at first, so the row starts with just the add tile.
        imgList.add("ADD_IMG");
        imgBean.setPathList(imgList);
        data.add(headBean);
        data.add(infoBean);
        data.add(bzBean);
        data.add(imgBean);
        backGoodsAdapter = new MallBackGoodsItemAdapter(data, this, this,isBackMoney);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(backGoodsAdapter);
        backGoodsAdapter.bindToRecyclerView(recyclerView);
    }

    public void Multiselect(View view, ArrayList<String> imgPath) {
        ArrayList<String> imagePaths = new ArrayList<>();
        imagePaths.addAll(imgPath);
        // drop the trailing "ADD_IMG" placeholder before passing the selection on
        if (imagePaths.size() >= 3 && !imagePaths.get(imagePaths.size() - 1).equals("ADD_IMG")) {

        } else {
            // For [a, ADD_IMG] this leaves [a]; with three real images, such as [a, b, c], no
            // placeholder exists, so the list is kept whole.
            imagePaths.remove(imagePaths.size() - 1);
        }

        // The picker starts with the current real paths preselected and is capped at three, the
        // same limit the placeholder logic uses; request code 0 is the one onActivityResult
        // checks.
        imgSelConfig = new ImgSelConfig.Builder(this, loader)
                // 是否多选
                .multiSelect(true)
                .rememberSelected(true)
                // 第一个是否显示相机
                .needCamera(true)
                .insertImagelist(imagePaths)
                // 最大选择图片数量
                .maxNum(3)
                .titleBgColor(ContextCompat.getColor(this, R.color.red_button))
                .statusBarColor(ContextCompat.getColor(this, R.color.red_button))
                .build();

        // 跳转到图片选择器
        ImgSelActivity.startActivity(this, imgSelConfig, 0);
    }

    ImgSelConfig imgSelConfig;
    /**
     * The picker calls this loader to draw each thumbnail with Glide.
     */
    private ImageLoader loader = new ImageLoader() {

        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    };

    private void initNavBar() {
        topNaviBar.setNaviTitle(isBackMoney ? "申请退款" : "申请退料");
        topNaviBar.setLeftBtnImage(R.mipmap.back);
        topNaviBar.setMyBackground(R.color.white);
        topNaviBar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                onBackPressed();
            }

            @Override
            public void onClickedRightBtn() {

            }


        });
    }

    @Override
    protected MallOrderBackPresenter createPresenter() {
        return new MallOrderBackPresenter(this);
    }

    /**
     * The cart listener callbacks are required by the interface but have no effect on this screen.
     */
    @Override
    public void cartChange(int position, int num, boolean isCheck) {

    }

    @Override
    public void cartAmountClick(int goodsCount, int position) {

    }

    @Override
    public void showDel(int count, int position) {

    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                checkUpload();
                break;
        }
    }

    /**
     * Checks run in order: goods, then remark. The first failure shows a toast and returns before
     * the presenter is called.
     */
    private void checkUpload() {
        MallBackItemBean bean1 = data.get(1);
        MallOrderBackBean backBean = bean1.getMallOrderBean();
        StringBuilder builder = new StringBuilder();
        for (MallOrderBackBean.GoodsBean goodsBean : backBean.getGoods()) {
            if (goodsBean.isSelect()) {
                // Goods A1 with count 2 and B2 with count 1 build "A1:2,B2:1,", and the trailing
                // comma is cut before sending.
                builder.append(goodsBean.getSku_code() + ":" + goodsBean.getCurrentBackNum() + ",");
            }
        }
        // An empty builder means no goods are selected.
        if(TextUtils.isEmpty(builder)){
            MyToast.show(this, "请选择需要退单的商品");
            return;
        }
        MallBackItemBean bean2 = data.get(2);
        // The remark row starts as an empty string, so submitting is blocked until a reason is
        // entered.
        if(TextUtils.isEmpty(bean2.getBz())){
            MyToast.show(this, "请输入退单的原因");
            return;
        }

        MallBackItemBean bean3 = data.get(3);
        String backNums = builder.substring(0, builder.length() - 1);
        ArrayList<String> imgPath = new ArrayList<>();
        imgPath.addAll(bean3.getPathList());
        // Strips the add-tile placeholder in the same way as Multiselect, so only real file paths
        // are uploaded.
        if (imgPath.size() >= 3 && !imgPath.get(imgPath.size() - 1).equals("ADD_IMG")) {

        } else {
            imgPath.remove(imgPath.size() - 1);
        }
        // The type code is "1" for a refund and "2" for a material return.
        mvpPresenter.backOrder(MallOrderBackGoodsActivity.this,order_sn,isBackMoney?"1":"2",backNums,bean2.getBz(),imgPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or another request code leaves the image row unchanged.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {

            //保留路径，
            ArrayList<String> pathList = data.getStringArrayListExtra("result");


            // Clears and refills the row's existing list instead of setting a new one.
            this.data.get(3).getPathList().clear();
            if (pathList == null) {
                pathList = new ArrayList<>();
            }
            // Two picks give [a, b, ADD_IMG], three give [a, b, c] with no tile, and a null result
            // gives just [ADD_IMG].
            if (pathList.size() < 3) {
                pathList.add(pathList.size(), "ADD_IMG");
            }
            this.data.get(3).getPathList().addAll(pathList);
            // Only the upload row is rebound.
            backGoodsAdapter.notifyItemChanged(3);
        }
    }

    @Override
    public void goSelectImg(View view) {
        MallBackItemBean bean = this.data.get(3);
        // Passes the row's list with its placeholder; Multiselect works on a copy, so the row is
        // not altered here.
        Multiselect(view, bean.getPathList());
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
    public void checkError(String status, String message) {
        // The message is passed first and the status second.
        isOk(message,status);
    }

    @Override
    public void backSuccess() {
        MyToast.show(this,"提交成功");
        // Reports success to the activity that started this screen before closing.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void backFail() {

    }
}
