/*
 * Shows the completion check for one project and lets the user pass or reject it. The project info
 * is loaded for pro_id, and getCompletedInfoSuccess stores the response. That method then decides
 * which result and opinion panels show from the response's audit_type, and selects the first of
 * four department tabs. check(int) reads the stored response to fill the checklist and prior
 * description for the chosen tab, so it does nothing before the first load. Pass and reject post
 * completeAudit with the stored audit_type, and each success reloads the info, which runs the same
 * setup again.
 */
package com.braleren.xhm.views.fitup;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.BaseBeanRes;
import com.braleren.xhm.bean.PaymentItemRes;
import com.braleren.xhm.views.fitup.adapter.CheckListAdapter;
import com.braleren.xhm.views.fitup.bean.CompletedInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EngineerCompletedCheckAndReceiveActivity extends BaseFitupActivity {
    private RecyclerView rcyCheckReceiveResult;
    private ConstraintLayout lyCheck, lyBaseInfo, lyCheckItem, lyCheckResult, lyCheckOpinion, lyButton;
    private TextView baseInfo, engineeringName, tvEngineeringName, shop, tvShop, supplier, tvSupplier, brandLocationNo,
            tvBrandLocationNo, checkItem;
    private TextView checkReceiveResult, checkResult, checkOpinion, btnReject, btnPass, btnOperationDepartment, btnBusinessDepartment, btnSafeDepartment
            , btnEngineerDepartment;
    private ConstraintLayout navCheckDepartment;
    /**
     * Read from the intent extra, and 0 when the extra is absent. Every request sends it as a
     * decimal string.
     */
    private int pro_id;
    private CheckListAdapter checkListAdapter;
    private EditText tvCheckReceiveResult, tvCheckResult, etCheckOpinion;
    /**
     * Latest getCompletedInfo response. It is null until the first success, and check() returns
     * early while it is null.
     */
    private BaseBeanRes<CompletedInfoBean> completedInfoBeanBaseBeanRes;
    /**
     * Sent with every completeAudit. getCompletedInfoSuccess copies it from the response. When the
     * response value is empty, check() replaces it with the tab code ("yy", "zs", "aq" or "gc"),
     * so the last tab picked decides it; otherwise it stays fixed whatever tab is shown.
     */
    private String audit_type;


    @Override
    protected String setMTitle() {
        return getResources().getString(R.string.engineer_completed_check_receive);
    }

    @Override
    protected void inView() {
        super.inView();
        pro_id = getIntent().getIntExtra("pro_id", 0);

        rcyCheckReceiveResult = findViewById(R.id.rcy_check_receive_result);
        lyCheck = findViewById(R.id.ly_check);

        lyBaseInfo = findViewById(R.id.ly_base_info);
        baseInfo = findViewById(R.id.base_info);
        engineeringName = findViewById(R.id.engineering_name);
        tvEngineeringName = findViewById(R.id.tv_engineering_name);
        shop = findViewById(R.id.shop);
        tvShop = findViewById(R.id.tv_shop);
        supplier = findViewById(R.id.supplier);
        tvSupplier = findViewById(R.id.tv_supplier);
        brandLocationNo = findViewById(R.id.brand_location_no);
        tvBrandLocationNo = findViewById(R.id.tv_brand_location_no);

        lyCheckItem = findViewById(R.id.ly_check_item);
        checkItem = findViewById(R.id.check_item);
        navCheckDepartment = findViewById(R.id.nav_check_department);
        btnOperationDepartment = findViewById(R.id.btn_operation_department);
        btnBusinessDepartment = findViewById(R.id.btn_business_department);
        btnSafeDepartment = findViewById(R.id.btn_safe_department);
        btnEngineerDepartment = findViewById(R.id.btn_engineer_department);
        tvCheckReceiveResult = findViewById(R.id.tv_check_receive_result);
        checkReceiveResult = findViewById(R.id.check_receive_result);

        lyCheckResult = findViewById(R.id.ly_check_result);
        checkResult = findViewById(R.id.check_result);
        tvCheckResult = findViewById(R.id.tv_check_result);

        lyCheckOpinion = findViewById(R.id.ly_check_opinion);
        checkOpinion = findViewById(R.id.check_opinion);
        etCheckOpinion = findViewById(R.id.et_check_opinion);

        lyButton = findViewById(R.id.ly_button);
        btnReject = findViewById(R.id.btn_reject);
        btnPass = findViewById(R.id.btn_pass);

        // Starts empty; check() swaps in the selected department's hint list.
        checkListAdapter = new CheckListAdapter(new ArrayList<>());
        rcyCheckReceiveResult.setLayoutManager(new LinearLayoutManager(getContext()));
        rcyCheckReceiveResult.setAdapter(checkListAdapter);

        // The four tabs pass types 1 to 4, matching the cases in check(); any other value would
        // throw there.
        btnOperationDepartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check(1);
            }
        });

        btnBusinessDepartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check(2);
            }
        });

        btnSafeDepartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check(3);
            }
        });

        btnEngineerDepartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check(4);
            }
        });

        // First load. The answer arrives in getCompletedInfoSuccess, which then selects tab 1.
        Map<String, String> params = new HashMap<>();
        params.put("pro_id", String.valueOf(pro_id));
        mvpPresenter.getCompletedInfo(params);



        btnReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check result field must be non-empty, and its own hint text is the toast
                // shown when it is empty.
                if(TextUtils.isEmpty(tvCheckResult.getText().toString())){
                    toastShow(tvCheckResult.getHint().toString());
                    return;
                }

                Map<String, String> params = new HashMap<>();
                params.put("pro_id", String.valueOf(pro_id));
                // Reject sends "2"; the pass handler is identical except for "1".
                params.put("audit_status", "2");
                params.put("description", tvCheckResult.getText().toString());
                // In "dz" mode the opinion text replaces the description. Example: check result
                // "ok" and opinion "fine" send description "fine", so the check result is only
                // validated.
                if("dz".equals(completedInfoBeanBaseBeanRes.getData().getAudit_type())) {
                    params.put("description", etCheckOpinion.getText().toString());
                }
                params.put("audit_type", audit_type);

                mvpPresenter.completeAudit(params);
            }
        });

        btnPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(tvCheckResult.getText().toString())){
                    toastShow(tvCheckResult.getHint().toString());
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("pro_id", String.valueOf(pro_id));
                params.put("audit_status", "1");
                params.put("description", tvCheckResult.getText().toString());
                if("dz".equals(completedInfoBeanBaseBeanRes.getData().getAudit_type())) {
                    params.put("description", etCheckOpinion.getText().toString());
                }
                params.put("audit_type", audit_type);

                mvpPresenter.completeAudit(params);
            }
        });
    }


    /**
     * Expects type 1 to 4; the tab highlight, the data source and the fallback audit_type all
     * follow from it.
     */
    private void check(int type) {
        if (completedInfoBeanBaseBeanRes == null) {
            return;
        }
        // Resets all four tabs to unselected before the chosen one is highlighted, so a previous
        // highlight never stays.
        btnOperationDepartment.setBackgroundColor(getResources().getColor(R.color.translucent_background));
        btnBusinessDepartment.setBackgroundColor(getResources().getColor(R.color.translucent_background));
        btnSafeDepartment.setBackgroundColor(getResources().getColor(R.color.translucent_background));
        btnEngineerDepartment.setBackgroundColor(getResources().getColor(R.color.translucent_background));
        btnOperationDepartment.setTextColor(getResources().getColor(R.color.color_FE4635));
        btnBusinessDepartment.setTextColor(getResources().getColor(R.color.color_FE4635));
        btnSafeDepartment.setTextColor(getResources().getColor(R.color.color_FE4635));
        btnEngineerDepartment.setTextColor(getResources().getColor(R.color.color_FE4635));

        CompletedInfoBean.ItemsDTO.DTO item;
        switch (type){
            case 1:
                // The first and last tabs use left- and right-rounded drawables, and the middle
                // two use the plain rounded one.
                btnOperationDepartment.setBackground(getResources().getDrawable(R.drawable.bg_fe4635_radius_6_left));
                btnOperationDepartment.setTextColor(getResources().getColor(R.color.white));
                item = completedInfoBeanBaseBeanRes.getData().getItems().getYy();
                // Overwrites audit_type only when the response gave none.
                if(TextUtils.isEmpty(completedInfoBeanBaseBeanRes.getData().getAudit_type())) {
                    this.audit_type = "yy";
                }
                break;
            case 2:
                btnBusinessDepartment.setBackground(getResources().getDrawable(R.drawable.bg_fe4635_radius));
                btnBusinessDepartment.setTextColor(getResources().getColor(R.color.white));
                item = completedInfoBeanBaseBeanRes.getData().getItems().getZs();
                if(TextUtils.isEmpty(completedInfoBeanBaseBeanRes.getData().getAudit_type())) {
                    this.audit_type = "zs";
                }
                break;
            case 3:
                btnSafeDepartment.setBackground(getResources().getDrawable(R.drawable.bg_fe4635_radius));
                btnSafeDepartment.setTextColor(getResources().getColor(R.color.white));
                item = completedInfoBeanBaseBeanRes.getData().getItems().getAq();
                if(TextUtils.isEmpty(completedInfoBeanBaseBeanRes.getData().getAudit_type())) {
                    this.audit_type = "aq";
                }
                break;
            case 4:
                btnEngineerDepartment.setBackground(getResources().getDrawable(R.drawable.bg_fe4635_radius_6_right));
                btnEngineerDepartment.setTextColor(getResources().getColor(R.color.white));
                item = completedInfoBeanBaseBeanRes.getData().getItems().getGc();
                if(TextUtils.isEmpty(completedInfoBeanBaseBeanRes.getData().getAudit_type())) {
                    this.audit_type = "gc";
                }
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + type);
        }

        // Binds the chosen department's checklist and its saved description.
        checkListAdapter.setNewData(item.getHint());
        tvCheckReceiveResult.setText(item.getAucit_desc());
        // The saved description is display-only.
        tvCheckReceiveResult.setEnabled(false);
        // The check block is hidden when this department has no description.
        lyCheck.setVisibility(TextUtils.isEmpty(item.getAucit_desc()) ? View.GONE : View.VISIBLE);
        // canAudit controls the result panel and the buttons only when the response has no
        // audit_type. In "db" or "dz" mode, the visibility set by getCompletedInfoSuccess is kept.
        if(TextUtils.isEmpty(completedInfoBeanBaseBeanRes.getData().getAudit_type())){
            lyCheckResult.setVisibility(item.isCanAudit() ? View.VISIBLE : View.GONE);
            lyButton.setVisibility(item.isCanAudit() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void getPaymentItemsCallbacks(PaymentItemRes res, int index) {

    }

    @Override
    public void getCompletedInfoSuccess(BaseBeanRes<CompletedInfoBean> res) {
        // Stored first because check(1) at the end reads this field.
        this.completedInfoBeanBaseBeanRes = res;
        super.getCompletedInfoSuccess(res);
        etCheckOpinion.setText(res.getData().getDz_audit_desc());
        tvEngineeringName.setText(res.getData().getPro_name());
        tvShop.setText(res.getData().getShop_name());
        tvSupplier.setText(res.getData().getSupplier_name());
        tvBrandLocationNo.setText(res.getData().getLocation());
        // Three modes. Empty hides both panels. "db" shows an editable result. "dz" shows the
        // result read-only, filled with the db description, plus the opinion panel. Any other
        // value leaves visibility as it was.
        if(TextUtils.isEmpty(res.getData().getAudit_type())){
            lyCheckResult.setVisibility(View.GONE);
            lyCheckOpinion.setVisibility(View.GONE);
        }else if(res.getData().getAudit_type().equals("db")){
            lyCheckResult.setVisibility(View.VISIBLE);
            lyCheckOpinion.setVisibility(View.GONE);
            tvCheckResult.setEnabled(true);
        }else if(res.getData().getAudit_type().equals("dz")){
            lyCheckResult.setVisibility(View.VISIBLE);
            lyCheckOpinion.setVisibility(View.VISIBLE);
            tvCheckResult.setEnabled(false);
            tvCheckResult.setText(res.getData().getDb_audit_desc());
        }
        // Reset on every load, so an empty value lets check() fill it in again per tab.
        this.audit_type = res.getData().getAudit_type();
        // Every load, including the one after an audit, returns the view to the first tab.
        check(1);
    }


    @Override
    public void completeAuditSuccess() {
        super.completeAuditSuccess();
        // Reloads so the panels and buttons reflect the new audit state.
        Map<String, String> params = new HashMap<>();
        params.put("pro_id", String.valueOf(pro_id));
        mvpPresenter.getCompletedInfo(params);

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_engineering_completed_check;
    }
}
