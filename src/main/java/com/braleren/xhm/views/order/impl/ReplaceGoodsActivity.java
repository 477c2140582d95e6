/*
 * Lets the user request a replacement for one order item passed in the intent. initUI shows how
 * many units remain eligible. The user can then set a count with minus and plus buttons, attach up
 * to six images through an image picker, and type a reason. On confirm, refundOrReplace builds a
 * parameter map and hands it, with the selected image paths, to the presenter. The presenter's
 * refundOrReplace(BaseRes) callback either returns RESULT_OK with a "replace" flag to the caller
 * or shows the server message. returnNumber and canReturnNumber are shared by initUI and onClick,
 * and together they drive the displayed count and the plus and minus icons.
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

public class ReplaceGoodsActivity extends MvpActivity<ReturnGoodsPresenter> implements IReturnGoodsView{

    private String id = "";
    @BindView(R.id.replace_topbar)
    TopNaviBar replaceTopbar;
    @BindView(R.id.replace_ordernum)
    TextView replaceOrdernum;
    @BindView(R.id.replace_goodsname)
    TextView replaceGoodsname;
    @BindView(R.id.replace_can_replacenum)
    TextView replaceCanReplacenum;
    @BindView(R.id.replace_reduce)
    ImageView replaceReduce;
    @BindView(R.id.replace_num)
    TextView replaceNum;
    @BindView(R.id.replace_add)
    ImageView replaceAdd;
    @BindView(R.id.replace_reason)
    EditText replaceReason;
    @BindView(R.id.servicedorder_imageList_rv)
    RecyclerView servicedorderImageListRv;
    @BindView(R.id.replace_comfirm)
    TextView replaceComfirm;

    private GoodsOrderDetailRes.OrderDetailBean orderBean;
    /**
     * Holds the selected image paths. onActivityResult replaces this list as a whole; the same
     * list seeds the picker's preselection and is sent to the presenter on confirm.
     */
    private ArrayList<String> pathList =  new ArrayList<>();
    ServiceOrderImageAdapter feedbackImageAdapter;
    private String storeId;
    /**
     * Count the user has chosen; onClick never lowers it below 1 and only raises it while it is
     * below canReturnNumber.
     */
    int returnNumber = 1;
    float totalPrice = 0;
    int canReturnNumber = 1;

    /**
     * The picker draws its thumbnails through this loader, which hands each path to Glide.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context)
                    .load(path)
                    .into(imageView);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace_goods);
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI(){
        // storeId falls back to an empty string when nothing is stored; it is sent as group_id.
        storeId = (String) SPUtils.get(this,"storeId","");
        id = getIntent().getStringExtra("id");
        orderBean = (GoodsOrderDetailRes.OrderDetailBean) getIntent().getSerializableExtra("bean");
        initTopNaviBar();
        // refund_num is turned into text and parsed back as an int; empty text counts as 0 units
        // already handled. For example, number 5 with refund_num 2 gives canReturnNumber 3.
        int can = StringUtils.stringIsNotEmpty("" + orderBean.getRefund_num())?Integer.parseInt(""+orderBean.getRefund_num()):0;
        int new_canreturnNumber = orderBean.getNumber() - can ;
        canReturnNumber = new_canreturnNumber;

        replaceCanReplacenum.setText(String.valueOf(canReturnNumber) );
        replaceGoodsname.setText(orderBean.getGoods_name());
        replaceOrdernum.setText(orderBean.getSn());

        // When only one unit is eligible, the starting count is already at the limit, so the plus
        // button starts with the same order_add_def icon that onClick sets on reaching the limit.
        if(returnNumber >= canReturnNumber ){
            replaceAdd.setImageResource(R.mipmap.order_add_def);
        }

        replaceNum.setText(String.valueOf(returnNumber));

        initImageRv();

    }

    private void initImageRv() {
        servicedorderImageListRv.setHasFixedSize(true);
        // The grid has four columns, and the spacing decoration is also given 4 so the gaps line
        // up with the columns.
        servicedorderImageListRv.setLayoutManager(new GridLayoutManager(servicedorderImageListRv.getContext(), 4));
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.grid_layout_margin);
        servicedorderImageListRv.addItemDecoration(new GridSpacingItemDecoration(4, spacingInPixels, true, 0));
        feedbackImageAdapter = new ServiceOrderImageAdapter(this,pathList);
        servicedorderImageListRv.setAdapter(feedbackImageAdapter);

        feedbackImageAdapter.setOnItemClickLIstener(new RcOnItemClickListener() {
            @Override
            public void onClick(View itemView, int pos) {
                LogUtil.log("type", feedbackImageAdapter.getAdapterItemViewType(pos));
                // Every item click opens the picker; the item's view type is only logged.
                Multiselect(itemView);

            }
        });

    }

    /**
     * Builds a multi-select picker config without the camera option, capped at 6 images and
     * preloaded with pathList so earlier picks stay selected. Request code 0 matches the check in
     * onActivityResult.
     */
    public void Multiselect(View v) {
        ImgSelConfig config = new ImgSelConfig.Builder(this, loader)
                // 是否多选
                .multiSelect(true)
                // 是否记住上次选中记录
                .rememberSelected(true)
                // 是否显示相机
                .needCamera(false)
                // 已选图片
                .insertImagelist(pathList)
                // 最大选择图片数量
                .maxNum(6)
                // TitleBar背景色
                .titleBgColor(ContextCompat.getColor(this, R.color.red_button))
                // 状态栏颜色
                .statusBarColor(ContextCompat.getColor(this, R.color.red_button))
                .build();
        ImgSelActivity.startActivity(this, config, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

//图片选择结果回调
        if(requestCode == 0 && resultCode == RESULT_OK && data != null) {
            // The returned list becomes pathList, so the next picker launch and the confirm
            // request both use this selection; the adapter is given the same list.
            pathList = data.getStringArrayListExtra("result");
            feedbackImageAdapter.setNewList(pathList);

        }
    }

    private void initTopNaviBar() {
        replaceTopbar.setNaviTitle(getString(R.string.apply_replace));
        replaceTopbar.setLeftBtnImage(R.mipmap.back);
        replaceTopbar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {

                // Finishes without setting a result.
                finish();
            }

            @Override
            public void onClickedRightBtn() {

            }
        });
    }

    @Override
    protected ReturnGoodsPresenter createPresenter() {
        return new ReturnGoodsPresenter(this);
    }

    @Override
    public void getDataFail(String msg) {
        toastShow(msg);
    }

    @Override
    public void refundOrReplace(BaseRes res) {

        // On success the caller receives RESULT_OK with "replace" set to true; on failure the
        // screen stays open and the server message is shown.
        if(res.isSuccess()){
            Intent intent = new Intent();
            //把返回数据存入Intent
            intent.putExtra("replace", true);
            //设置返回数据
            ReplaceGoodsActivity.this.setResult(RESULT_OK, intent);
            finish();
        }else{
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

    /**
     * After any branch, including confirm, replaceNum is rewritten from returnNumber, so the label
     * always matches the counter.
     */
    @OnClick({R.id.replace_reduce, R.id.replace_add, R.id.replace_comfirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.replace_reduce:
                // At 1, minus only shows a toast and returnNumber stays unchanged.
                if(returnNumber == 1 ){
                    toastShow("退货数量不能少于1");
                }else{
                    returnNumber -- ;
                    if(returnNumber == 1){
                        replaceReduce.setImageResource(R.mipmap.order_reduce_def);
                    }
                    // After a decrement the count is back below the limit, so the plus icon
                    // returns to order_add_sel.
                    if(returnNumber < canReturnNumber){
                        replaceAdd.setImageResource(R.mipmap.order_add_sel);
                    }
                }
                break;
            case R.id.replace_add:
                if(returnNumber >= canReturnNumber){
                    toastShow("退货数量不能大于可退总量");
                }else{
                    returnNumber ++;
                    // For example, with canReturnNumber 3, a tap at 2 moves the count to 3 and
                    // switches plus to order_add_def; a further tap only shows a toast.
                    if(returnNumber >= canReturnNumber ){
                        replaceAdd.setImageResource(R.mipmap.order_add_def);
                    }
                    // Any increment leaves the count above 1, so the minus icon switches to
                    // order_reduce_sel.
                    replaceReduce.setImageResource(R.mipmap.order_reduce_sel);
                }
                break;
            case R.id.replace_comfirm:
                refundOrReplace();
                break;
        }
        replaceNum.setText(String.valueOf(returnNumber));
    }

    private void refundOrReplace(){
        // The reason is checked only when it is non-empty; an empty reason passes and is sent as
        // an empty string.
        if(StringUtils.stringIsNotEmpty(replaceReason.getText().toString()) && !CommonUtils.checkStr(replaceReason.getText().toString())){
            toastShow("换货原因不能包含特殊符号");
            return;
        }

        // refund_type is always sent as "2" from this screen, and refund_num carries the chosen
        // count as text.
        Map<String,String> map = new HashMap<>();
        map.put("group_id",storeId);
        map.put("refund_type","2");
        map.put("id",id);
        map.put("refund_num",String.valueOf(returnNumber));
        map.put("apply_remark",replaceReason.getText().toString());

        // The outcome comes back through refundOrReplace(BaseRes) or getDataFail.
        mvpPresenter.refundOrReplace(map,pathList);

    }
}
