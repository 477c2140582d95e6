/*
 * Loads one member's leave application and lets the reviewer approve or reject it. inView binds
 * the form views, sets up a horizontal certificate picture list, wires the two bottom buttons to
 * confirmation dialogs, and then asks MemberPresenter for the record using the intent's user_id.
 * When the presenter calls back getLeaveInfoSuccess, the bean is turned into JSON and every direct
 * child form of ly whose params name matches a JSON key receives that value. Each dialog's confirm
 * button sends leaveApprove with audit_status "2" plus a remark (cancel button) or "1" (commit
 * button), and leaveApproveSuccess closes the screen.
 */
package com.braleren.xhm.views.member;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.braleren.xhm.R;
import com.braleren.xhm.presenter.MemberPresenter;
import com.braleren.xhm.utils.DensityUtil;
import com.braleren.xhm.utils.SpacesItemDecoration;
import com.braleren.xhm.views.member.adapter.PicAdapter;
import com.braleren.xhm.views.member.bean.LeaveInfo;
import com.braleren.xhm.widget.TipDialog;
import com.braleren.xhm.widget.form.FormChoose;
import com.braleren.xhm.widget.form.FormInput;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeaveApplyInfoActivity extends BaseMemberActivity {

    /**
     * Not looked up by id; it is the RecyclerView taken from formLeaveCertificate, so it is only
     * set after that form is found.
     */
    private RecyclerView LeaveCertificate;//离职证明
    private TextView tvShopInfo;
    private ConstraintLayout layoutBottom;
    private LinearLayout ly;
    /**
     * Read once from the intent extra "user_id" and may be null; it is the user_id in both
     * approval requests and the "sn" of the fetch request.
     */
    private String user_id;
    /**
     * Backs leaveCertificateAdapter until getLeaveInfoSuccess swaps in the server's list through
     * setNewData.
     */
    private List<String> LeaveCertificatePics;
    private PicAdapter leaveCertificateAdapter;
    private TextView btnCancel,
            btnCommit;
    /**
     * Held as a field so the anonymous button listener can dismiss the same dialog it belongs to;
     * a new dialog replaces it on every commit click.
     */
    private TipDialog passDialog;
    private FormInput formTrueName,
            formSex,
            formIdcard,
            formPhoneNum,
            formSupplier,
            formEmergencyContact,
            formContactPhone1,
            formType,
            formLeaveData,
            formLeaveReason,
            formLeaveCertificate;
    private FormChoose formAvatar;
    private TextView tvLeaveReason;

    @Override
    protected String setMTitle() {
        return getResources().getString(R.string.leave_apply);
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_leave_apply;
    }

    @Override
    protected void inView() {
        user_id = getIntent().getStringExtra("user_id");
        ly = findViewById(R.id.ly);
        tvShopInfo = findViewById(R.id.tv_shop_info);
        formAvatar = findViewById(R.id.form_avatar);
        formTrueName = findViewById(R.id.form_true_name);
        formSex = findViewById(R.id.form_sex);
        formIdcard = findViewById(R.id.form_idcard);
        formPhoneNum = findViewById(R.id.form_phone_num);
        formSupplier = findViewById(R.id.form_supplier);
        formEmergencyContact = findViewById(R.id.form_emergency_contact);
        formContactPhone1 = findViewById(R.id.form_contact_phone1);
        formType = findViewById(R.id.form_type);
        formLeaveData = findViewById(R.id.form_leave_data);
        formLeaveReason = findViewById(R.id.form_leave__reason);
        tvLeaveReason = findViewById(R.id.tv_leave_reason);
        formLeaveCertificate = findViewById(R.id.form_leave_certificate);
        layoutBottom = findViewById(R.id.layout_bottom);
        btnCancel = findViewById(R.id.btn_cancel);
        btnCommit = findViewById(R.id.btn_commit);
        LeaveCertificate = formLeaveCertificate.getRecyclerView();

        LeaveCertificatePics = new ArrayList<>();
        // Seeds the list with one empty-string entry, so the adapter has one item before data
        // arrives.
        LeaveCertificatePics.add("");
        leaveCertificateAdapter = new PicAdapter(LeaveCertificatePics);
        LeaveCertificate.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Spacing is 10dp converted to pixels for the current screen density.
        LeaveCertificate.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(getContext(), 10), 0, false));
        LeaveCertificate.setAdapter(leaveCertificateAdapter);


        btnCancel.setOnClickListener(new View.OnClickListener() {
            // Kept on the listener because the dialog's callbacks are built inside its own
            // constructor call and must reach the dialog through this field; it is assigned before
            // any dialog button can be pressed.
            private TipDialog notPassDialog;

            @Override
            public void onClick(View view) {
                notPassDialog = new TipDialog(getContext(), false, new TipDialog.TipDialogButtonListener() {
                    @Override
                    public void onLeftBtnClicked() {
                        // With no remark typed, only a toast is shown and the dialog stays open;
                        // no request is sent.
                        if (TextUtils.isEmpty(notPassDialog.getRemark())) {
                            toastShow(R.string.input_refuse_reason);
                            return;
                        }
                        Map<String, String> map = new HashMap<>();
                        // Rejection is audit_status "2" and must carry the remark; the dialog is
                        // not dismissed here, as leaveApproveSuccess finishes the activity
                        // instead.
                        map.put("audit_status", "2");
                        map.put("user_id", user_id);
                        map.put("remark", notPassDialog.getRemark());
                        ((MemberPresenter) mvpPresenter).leaveApprove(map);
                    }

                    @Override
                    public void onRightBtnClicked() {
                        notPassDialog.dismiss();
                    }

                    @Override
                    public void onCenterBtnClicked() {
                    }
                });
                // The dialog is shown first and its title, buttons, remark field and gravity are
                // set afterwards on the visible dialog.
                notPassDialog.show();
                notPassDialog.setMsgGravity(Gravity.CENTER);
                notPassDialog.setCenterButtonVisibility(false);
                notPassDialog.showRemark(100, getResources().getString(R.string.input_auth_not_pass_reason));
                notPassDialog.setMyTitle(getResources().getString(R.string.sure_auth_not_pass));
                notPassDialog.setRightButtonText(getResources().getString(R.string.cancel));
                notPassDialog.setLeftButtonText(getResources().getString(R.string.confirm));

            }
        });


        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                passDialog = new TipDialog(getContext(), false, new TipDialog.TipDialogButtonListener() {
                    @Override
                    public void onLeftBtnClicked() {
                        Map<String, String> map = new HashMap<>();
                        // Approval is audit_status "1" with no remark.
                        map.put("audit_status", "1");
                        map.put("user_id", user_id);
                        ((MemberPresenter) mvpPresenter).leaveApprove(map);
                    }

                    @Override
                    public void onRightBtnClicked() {
                        passDialog.dismiss();
                    }

                    @Override
                    public void onCenterBtnClicked() {
                    }
                });
                passDialog.show();
                passDialog.setMsgGravity(Gravity.CENTER);
                passDialog.setCenterButtonVisibility(false);
                passDialog.setMyTitle(getResources().getString(R.string.confirm_auth_pass));
                passDialog.setRightButtonText(getResources().getString(R.string.cancel));
                passDialog.setLeftButtonText(getResources().getString(R.string.confirm));
                passDialog.setMsg(getResources().getString(R.string.tips_leave_auth_pass));
            }
        });
        Map<String, String> map = new HashMap<>();
        // With an empty or null user_id the key is left out and an empty map is still sent.
        if (!TextUtils.isEmpty(user_id)) {
            map.put("sn", String.valueOf(user_id));
        }
        ((MemberPresenter) mvpPresenter).getLeaveInfo(map);

    }

    @Override
    protected XRefreshView getRefreshView() {
        // Returns null, so this screen gives the base class no refresh view.
        return null;
    }

    @Override
    protected MemberPresenter createPresenter() {
        return new MemberPresenter(this);
    }

    @Override
    protected void setTitleRight(TextView textView) {

    }

    @Override
    public void getLeaveInfoSuccess(LeaveInfo bean) {
        super.getLeaveInfoSuccess(bean);
        // The Gson round trip gives a JsonObject keyed by the bean's serialized field names, which
        // the loop matches against each form's params name. For example, a child FormInput with
        // params name "x" and JSON {"x":"y"} is set to "y". Gson leaves out null fields by
        // default, so forms whose bean field is null keep their old value.
        String s = new Gson().toJson(bean);
        JsonObject object = new JsonParser().parse(s).getAsJsonObject();
        // Only direct children of ly are scanned; forms nested inside other layouts are not
        // reached.
        for (int i = 0; i < ly.getChildCount(); i++) {
            View view = ly.getChildAt(i);
            if (view instanceof FormChoose) {
                if (!TextUtils.isEmpty(((FormChoose) view).getParamsName())) {
                    if (object.has(((FormChoose) view).getParamsName()))
                        ((FormChoose) view).setValue(object.get(((FormChoose) view).getParamsName()).getAsString());
                }
            } else if (view instanceof FormInput) {
                if (!TextUtils.isEmpty(((FormInput) view).getParamsName())) {
                    Log.e("getParamsName", ((FormInput) view).getParamsName());
                    if (object.has(((FormInput) view).getParamsName())) {
                        ((FormInput) view).setValue(object.get(((FormInput) view).getParamsName()).getAsString(), false);
                    }
                }
            }
        }
        // Runs after the loop and overrides it: sex 1 shows "男", any other value shows "女".
        formSex.setValue(bean.getSex() == 1 ? "男" : "女", false);
        tvLeaveReason.setText(bean.getExit_reason());

        // Replaces the list seeded with one empty entry in inView with the certificate list from
        // the bean.
        leaveCertificateAdapter.setNewData(bean.getExit_certificate());
        // Joins shop, floor, brand and position with " | "; position 1 shows "店长", anything else
        // "店员". Null parts print as the text "null" through string concatenation.
        tvShopInfo.setText(bean.getShop_name() + " | " + bean.getFloor() + " | " + bean.getBrand_name() + " | "
                + (bean.getPosition() == 1 ? "店长" : "店员"));
    }


    @Override
    public void leaveApproveSuccess() {
        super.leaveApproveSuccess();
        // Either decision ends the screen once the presenter reports success; the dialog is not
        // dismissed explicitly first.
        finish();
    }
}
