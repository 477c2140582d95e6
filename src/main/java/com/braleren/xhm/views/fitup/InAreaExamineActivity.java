/*
 * Shows one worker's entry-check details, identified by the qcode passed in the intent, and lets
 * the user confirm that worker's entry. onResume requests the details with that qcode each time
 * the screen becomes visible. getEnterExamineSuccess fills the profile fields, the ID image and
 * the entry log, and stores the response in enterExamine. The Enter button's confirmation dialog
 * reads enterExamine, and confirming sends its member_id to enterEngineer. enterEngineerSuccess
 * re-requests the same qcode so the shown log picks up the new entry.
 */
package com.braleren.xhm.views.fitup;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.bumptech.glide.Glide;
import com.braleren.xhm.R;
import com.braleren.xhm.barcodescanner.BarcodeScannerActivity;
import com.braleren.xhm.bean.wy.BasePageResponse1;
import com.braleren.xhm.presenter.FitUpPresenter;
import com.braleren.xhm.utils.DensityUtil;
import com.braleren.xhm.utils.SpacesItemDecoration;
import com.braleren.xhm.views.fitup.adapter.InAreaLogAdapter;
import com.braleren.xhm.views.fitup.bean.BrandAndFloorBean;
import com.braleren.xhm.views.fitup.bean.EnterExamine;
import com.braleren.xhm.views.fitup.bean.InAreaLogBean;
import com.braleren.xhm.views.fitup.bean.ShopAndSupplierList;
import com.braleren.xhm.views.fitup.impl.IFitUpView;
import com.braleren.xhm.widget.TipDialog1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 进场审核
 */

public class InAreaExamineActivity extends BaseFitupActivity implements IFitUpView {

    private TextView btnScan;
    private TextView btnEnter;
    private RecyclerView rcyInAreaLog;
    private InAreaLogAdapter inAreaLogAdapter;
    private ImageView ivAvatar;
    private TextView tvName;
    private TextView tvSex;
    private TextView tvPhoneNumber;
    private TextView tvShop;
    private TextView tvSpecialCounter;
    private TextView tvCompany;
    private TextView tvEngineeringTime;
    private ImageView ivId;
    /**
     * Kept in a field so a second click can see whether the dialog is already open, and so the
     * button callbacks can dismiss it.
     */
    private TipDialog1 examineDialog;
    /**
     * Null until the first detail response arrives; confirming does nothing while it is null.
     */
    private EnterExamine enterExamine;
    /**
     * Read from the intent in inView and sent with every detail request.
     */
    private String qcode;

    /**
     * The title-bar text is labelled with the examine-log string and opens ExamineLogActivity.
     */
    @Override
    protected void setTitleRight(TextView mts) {
        mts.setText(R.string.examine_log);
        mts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ExamineLogActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * This screen has no pull-to-refresh view.
     */
    @Override
    protected XRefreshView getRefreshView() {
        return null;
    }

    /**
     * The details are re-requested on every resume, so they are current again after returning from
     * the scanner or the log screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Map<String, String> map = new HashMap<>();
        map.put("qcode",qcode);
        mvpPresenter.getEnterExamine(map);
    }

    @Override
    protected FitUpPresenter createPresenter() {
        return new FitUpPresenter(this);
    }

    @Override
    protected String setMTitle() {
        return getResources().getString(R.string.in_area_examine);
    }

    @Override
    protected void inView() {
        qcode = getIntent().getStringExtra("qcode");
        ivAvatar = findViewById(R.id.iv_avatar);
        tvName = findViewById(R.id.tv_name);
        tvSex = findViewById(R.id.tv_sex);
        tvPhoneNumber = findViewById(R.id.tv_phone_number);
        tvShop = findViewById(R.id.tv_shop);
        tvSpecialCounter = findViewById(R.id.tv_special_counter);
        tvCompany = findViewById(R.id.tv_company);
        tvEngineeringTime = findViewById(R.id.tv_engineering_time);
        rcyInAreaLog = findViewById(R.id.rcy_in_area_log);
        ivId = findViewById(R.id.iv_id);

        //扫描二维码
        btnScan = findViewById(R.id.btn_scan);
        btnEnter = findViewById(R.id.btn_enter);
        // Starts empty and is filled by setNewData once the details arrive.
        ArrayList<InAreaLogBean> list = new ArrayList<>();
        inAreaLogAdapter = new InAreaLogAdapter(list);
        // Inflated without a parent and attached as the adapter's header, above the log rows.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.head_rcy_in_area_log, null);
        inAreaLogAdapter.setHeaderView(view);
        rcyInAreaLog.setLayoutManager(new LinearLayoutManager(getContext()));
        // Rows are separated by 1 dp, converted to pixels.
        rcyInAreaLog.addItemDecoration(new SpacesItemDecoration(0, DensityUtil.dip2px(getContext(),1),false));
        rcyInAreaLog.setAdapter(inAreaLogAdapter);


        btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InAreaExamineActivity.this, BarcodeScannerActivity.class);
                startActivity(intent);

            }
        });

        //进场
        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click while the dialog is already showing is ignored, so dialogs never stack.
                if (examineDialog != null && examineDialog.isShowing()) {

                } else {

                    // A new dialog is built for each click.
                    examineDialog = new TipDialog1(getContext(), false, new TipDialog1.TipDialogButtonListener() {
                        @Override
                        public void onLeftBtnClicked(String text) {
                            examineDialog.dismiss();
                        }

                        @Override
                        public void onRightBtnClicked(String text) {
                            // The dialog is dismissed before the guard, so it closes even when no
                            // details have loaded.
                            examineDialog.dismiss();
                            if (enterExamine == null) {
                                return;
                            }
                            // Only the member id from the loaded details is sent to confirm the
                            // entry.
                            Map<String, String> map = new HashMap<>();
                            map.put("member_id", String.valueOf(enterExamine.getMember_id()));
                            mvpPresenter.enterEngineer(map);
                        }
                        //中间
                        @Override
                        public void onCenterBtnClicked(String text) {
                            examineDialog.dismiss();
                        }
                    });
                    examineDialog.show();
                    // The message, "let <name> enter?", is filled in after show(), and it reads
                    // the name from the loaded details.
                    examineDialog.setMsg("确定让"+enterExamine.getMember_name()+"进场？");
                    dialogSetting(examineDialog);
                }
            }
        });
    }
    /**
     * Sets up a plain cancel/confirm prompt. Only the left (cancel) and right (confirm) buttons
     * are shown, the close and don't-remind controls are hidden, and outside touches don't dismiss
     * it while the back key still cancels it.
     */
    public void dialogSetting(TipDialog1 dialog) {
        dialog.setLeftButtonVisibility(true);
        dialog.setRigheButtonVisibility(true);
        dialog.setCenterButtonVisibility(false);
        dialog.setLeftButtonText(getResources().getString(R.string.cancel));
        dialog.setRightButtonText(getResources().getString(R.string.confirm));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setCloseButtonVisibility(false);
        dialog.setMyTitle(getResources().getString(R.string.tip));
        dialog.setNotNoticeAgainVisibility(false);
    }
    @Override
    protected int getContentView() {
        return R.layout.in_area_examine;
    }

    /**
     * Callbacks this screen never triggers are left empty.
     */
    @Override
    public void getExamineLogSuccess(BasePageResponse1.PageInfo data) {

    }



    @Override
    public void getShopAndSupplierSuccess(ShopAndSupplierList data) {

    }

    @Override
    public void getBrandAndFloorSuccess(List<BrandAndFloorBean> data, Boolean isLoaded) {

    }

    /**
     * After a successful entry the same qcode is requested again, so the fields and log show the
     * new state.
     */
    @Override
    public void enterEngineerSuccess() {
        toastShow(R.string.enter_success);
        Map<String, String> map = new HashMap<>();
        map.put("qcode",qcode);
        mvpPresenter.getEnterExamine(map);
    }

    @Override
    public void getEnterExamineSuccess(EnterExamine data) {
        // Both buttons are made visible once details have arrived.
        btnScan.setVisibility(View.VISIBLE);
        btnEnter.setVisibility(View.VISIBLE);
        Glide.with(getContext()).load(data.getCard_url()).into(ivId);
        // Stored so the Enter dialog can read the name and member id.
        enterExamine=data;
        tvName.setText(data.getMember_name());
        // Gender 1 shows 男; any other value shows 女.
        tvSex.setText(data.getGender()==1?"男":"女");
        tvPhoneNumber.setText(data.getPhone());
        tvShop.setText(data.getShop_name());
        tvSpecialCounter.setText(data.getBrand_name());
        tvCompany.setText(data.getLocation());
        // Shown as "<start> 至 <end>", e.g. "08:00 至 18:00".
        tvEngineeringTime.setText(data.getStart_time()+" 至 "+data.getEnd_time());
        inAreaLogAdapter.setNewData(data.getEnter_log());
    }

    @Override
    public void getDataFail(String message) {
        toastShow(message);
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void showLoading() {
        showProgress();
    }
}
