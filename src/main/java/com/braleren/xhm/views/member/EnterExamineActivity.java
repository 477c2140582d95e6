/*
 * Shows one staff member's onboarding details for review and sends the reviewer's pass or refuse
 * decision. inView binds the form rows, sets up four horizontal image lists and a payment list,
 * and wires the buttons. Last, it asks the presenter for the staff detail of the user_id taken
 * from the intent. getStaffDetailSuccess fills the screen: rows whose params name matches a field
 * of the detail serialized to JSON get that value, then fixed rows, image lists with
 * tap-to-preview, and payment rows. Both decision dialogs call examineEnter with audit_status and
 * the payment string, and examineEnterSuccess closes the screen. The agree button fetches a
 * declaration that getDeclarationSuccess opens in WebActivity.
 */
package com.braleren.xhm.views.member;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.braleren.xhm.R;
import com.braleren.xhm.presenter.MemberPresenter;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.DensityUtil;
import com.braleren.xhm.utils.SpacesItemDecoration;
import com.braleren.xhm.views.member.adapter.IdCardPicAdapter;
import com.braleren.xhm.views.member.adapter.PaymentAdapter;
import com.braleren.xhm.views.member.adapter.PicAdapter;
import com.braleren.xhm.views.member.bean.Declaration;
import com.braleren.xhm.views.member.bean.GPImg;
import com.braleren.xhm.views.member.bean.StaffDetail;
import com.braleren.xhm.views.person.impl.WebActivity;
import com.braleren.xhm.widget.TipDialog;
import com.braleren.xhm.widget.form.FormChoose;
import com.braleren.xhm.widget.form.FormInput;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 入职审核
 */
public class EnterExamineActivity extends BaseMemberActivity {
    private FormInput formTrueName;
    private FormInput formSex;
    private FormInput formIdcard;
    private FormInput formPhoneNum;
    private FormInput formSupplier;
    private FormInput formEmergencyContact;
    private FormInput formContactPhone1;
    private FormInput formType;
    private FormInput formServiceTime;
    private FormInput formPic;
    private FormInput formIdcardPic;
    private FormInput formLaborContract;
    private FormInput formMoney;
    private ConstraintLayout layoutBottom;
    private TextView btnCancel;
    private TextView btnCommit;
    private RecyclerView rcyIdCard;
    private RecyclerView rcyIdPic;

    /**
     * Read once from the intent in inView. Every request this screen sends carries it.
     */
    private String user_id;
    /**
     * These four lists only seed their adapters. Later data arrives through setNewData on each
     * adapter.
     */
    private List<String> idCardsPics;//身份证
    private List<String> pics;//资质证书
    private List<String> healthCertificatePics;//健康证
    private List<String> laborContractPics;//劳动合同
    private PicAdapter picAdapter;
    private FormInput fromHealthCertificate;
    private PicAdapter healthCertificateAdapter;
    private PicAdapter laborContractAdapter;
    private RecyclerView rcyHealthCertificate;
    private RecyclerView rcyformLaborContract;
    private RecyclerView rcyPayment;
    private PaymentAdapter paymentAdapter;
    private FormChoose formAvatar;
    private EditText etFeeTraining;
    private EditText etFeeCard;

    private IdCardPicAdapter idCardAdapter;
    private LinearLayout ly;
    private TextView tvShopInfo;

    @Override
    protected String setMTitle() {
        return getResources().getString(R.string.enter_examine);
    }

    @Override
    protected void inView() {
        user_id= getIntent().getStringExtra("user_id");
        // Registers the image loader used by the preview screens that GPreviewBuilder opens, so it
        // must run before any image is tapped.
        ZoomMediaLoader.getInstance().init(new MyImageLoader());
        ly=findViewById(R.id.ly);
        rcyPayment=findViewById(R.id.rcy_payment);
        formAvatar=findViewById(R.id.form_avatar);
        tvShopInfo=findViewById(R.id.tv_shop_info);
        formTrueName = findViewById(R.id.form_true_name);
        formSex = findViewById(R.id.form_sex);
        formIdcard = findViewById(R.id.form_idcard);
        formPhoneNum = findViewById(R.id.form_phone_num);
        formSupplier = findViewById(R.id.form_supplier);
        formEmergencyContact = findViewById(R.id.form_emergency_contact);
        formContactPhone1 = findViewById(R.id.form_contact_phone1);
        formType = findViewById(R.id.form_type);
        formServiceTime = findViewById(R.id.form_service_time);
        formPic = findViewById(R.id.form_pic);
        formIdcardPic = findViewById(R.id.form_idcard_pic);
        fromHealthCertificate=findViewById(R.id.from_health_certificate);
        formLaborContract = findViewById(R.id.form_labor_contract);
        formMoney = findViewById(R.id.form_money);
        layoutBottom = findViewById(R.id.layout_bottom);
        btnCancel = findViewById(R.id.btn_cancel);
        btnCommit = findViewById(R.id.btn_commit);


        // Starts empty and is filled by getStaffDetailSuccess. Both decision dialogs read
        // getPayment from it, so a decision made before the detail arrives sends the payment of an
        // empty list.
        paymentAdapter = new PaymentAdapter(new ArrayList<>());
        rcyPayment.setLayoutManager(new LinearLayoutManager(getContext()));
        rcyPayment.setAdapter(paymentAdapter);

        // Each form row owns its own RecyclerView. The four image lists below are set up the same
        // way: horizontal, with 10 dp spacing converted to pixels by dip2px.
        rcyIdCard = formIdcardPic.getRecyclerView();
        rcyIdPic = formPic.getRecyclerView();
        rcyHealthCertificate=fromHealthCertificate.getRecyclerView();
        rcyformLaborContract=formLaborContract.getRecyclerView();


        //身份证
        idCardsPics = new ArrayList<>();
        idCardAdapter = new IdCardPicAdapter(idCardsPics);
        rcyIdCard.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rcyIdCard.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(getContext(), 10), 0, false));
        rcyIdCard.setAdapter(idCardAdapter);

        //资质证书
        pics = new ArrayList<>();
        picAdapter = new PicAdapter(pics);
        rcyIdPic.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rcyIdPic.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(getContext(), 10), 0, false));
        rcyIdPic.setAdapter(picAdapter);


        //健康证书
        healthCertificatePics = new ArrayList<>();
        healthCertificateAdapter = new PicAdapter(healthCertificatePics);
        rcyHealthCertificate.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rcyHealthCertificate.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(getContext(), 10), 0, false));
        rcyHealthCertificate.setAdapter(healthCertificateAdapter);

        //劳动合同
        laborContractPics = new ArrayList<>();
        laborContractAdapter = new PicAdapter(laborContractPics);
        rcyformLaborContract.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rcyformLaborContract.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(getContext(), 10), 0, false));
        rcyformLaborContract.setAdapter(laborContractAdapter);

        // When the logged-in user's type_id is 6, the money row and payment list are hidden. Both
        // dialogs still send paymentAdapter.getPayment().
        if(ConstantXhm.getUserBean().getType_id()==6){
            formMoney.setVisibility(View.GONE);
            rcyPayment.setVisibility(View.GONE);
        }
        //拒绝
        btnCancel.setOnClickListener(new View.OnClickListener() {
            // Held by the listener so the inner callbacks can read the remark and dismiss the
            // dialog. Every click builds a new dialog and replaces this field.
            private TipDialog notPassDialog;
            @Override
            public void onClick(View view) {
                notPassDialog = new TipDialog(getContext(), false, new TipDialog.TipDialogButtonListener() {
                    @Override
                    public void onLeftBtnClicked() {
                        // An empty remark only shows a toast and keeps the dialog open, so no
                        // refusal is sent without a reason.
                        if(TextUtils.isEmpty(notPassDialog.getRemark())){
                            toastShow(R.string.input_refuse_reason);
                            return;
                        }
                        Map<String, String> params = new HashMap<>();
                        params.put("audit_status", "2");
                        params.put("user_id", user_id);
                        params.put("remark",notPassDialog.getRemark());
                        params.put("payment",paymentAdapter.getPayment());
                        // The dialog is not dismissed here. The activity closes in
                        // examineEnterSuccess once the request succeeds.
                        mvpPresenter.examineEnter(params);

                    }

                    @Override
                    public void onRightBtnClicked() {
                        notPassDialog.dismiss();
                    }

                    @Override
                    public void onCenterBtnClicked() {

                    }
                });
                notPassDialog.show();
                notPassDialog.setMsgGravity(Gravity.CENTER);
                notPassDialog.setCenterButtonVisibility(false);
                notPassDialog.showRemark(100,getResources().getString(R.string.input_auth_not_pass_reason));

                notPassDialog.setMyTitle(getResources().getString(R.string.sure_auth_not_pass));
                notPassDialog.setRightButtonText(getResources().getString(R.string.cancel));
                // The left button is the confirm action, matching onLeftBtnClicked above, which
                // sends the request; the right button only dismisses.
                notPassDialog.setLeftButtonText(getResources().getString(R.string.confirm));
            }
        });
        //同意
        findViewById(R.id.btn_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", String.valueOf(user_id));
                // The result is handled in getDeclarationSuccess.
                mvpPresenter.getDeclaration(params);
            }
        });

        //提交
        btnCommit.setOnClickListener(new View.OnClickListener() {
            // Same pattern as the refusal dialog, but with audit_status "1", no remark and no
            // check before sending.
            private TipDialog passDialog;
            @Override
            public void onClick(View view) {
                passDialog = new TipDialog(getContext(), false, new TipDialog.TipDialogButtonListener() {
                    @Override
                    public void onLeftBtnClicked() {
                        Map<String, String> params = new HashMap<>();
                        params.put("audit_status", "1");
                        params.put("user_id", user_id);
                        params.put("payment",paymentAdapter.getPayment());
                        mvpPresenter.examineEnter(params);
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
            }
        });

            // The detail request is sent last, after every adapter exists, because the response
            // fills those adapters.
            Map<String, String> params = new HashMap<>();
            params.put("user_id", user_id);
        mvpPresenter.getStaffDetail(params);

    }

    @Override
    protected void setTitleRight(TextView tvRight) {

    }

    @Override
    protected MemberPresenter createPresenter() {
        return new MemberPresenter(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_enter_examine;
    }

    @Override
    protected XRefreshView getRefreshView() {
        return null;
    }

    @Override
    public void getStaffDetailSuccess(StaffDetail staffDetail) {
        super.getStaffDetailSuccess(staffDetail);

        // getFormal() of 1 shows only the start date under a changed key. Any other value shows
        // the range plus the day count from getGapCount, so a span of three consecutive days reads
        // "共3". If parsing fails, the exception is caught, this row stays unset and the rest of
        // the method still runs.
        if(staffDetail.getFormal()==1){
            formServiceTime.setkey("上岗时间");
            formServiceTime.setValue(staffDetail.getBegin_date(),false);
        }else {
            try {
                formServiceTime.setValue(staffDetail.getBegin_date()+"至"+staffDetail.getEnd_date()+" 共"+getGapCount(staffDetail.getBegin_date(),staffDetail.getEnd_date()),false);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // Serializing the detail to JSON lets rows look up a field by name. Gson leaves out null
        // fields by default, so for those has() is false and the row keeps its old value.
        Gson gson = new Gson();
        String jsonString = gson.toJson(staffDetail);
        JsonObject jsonObject = new JsonParser().parse(jsonString).getAsJsonObject();

        // Only direct children of ly are visited. A row is filled only when its params name is
        // non-empty and present in the JSON, and this can overwrite formServiceTime if its name
        // matches. The rows set after the loop override anything it wrote.
        for (int i=0;i<ly.getChildCount();i++){
           View view =ly.getChildAt(i);
           if(view instanceof  FormChoose){
               FormChoose choose=(FormChoose)view;
               String key =choose.getParamsName();
               if(!TextUtils.isEmpty(key)){
                   if(jsonObject.has(key)){
                       choose.setValue(jsonObject.get(key).getAsString());
                   }
               }
           }else  if(view instanceof  FormInput){
               FormInput input=(FormInput)view;
               String key  = input.getParamsName();
               if(!TextUtils.isEmpty(key)){
                   Log.e("getParamsName",input.getParamsName());
                   if(jsonObject.has(key)){
                       input.setValue(jsonObject.get(key).getAsString(),false);
                   }
               }
           }
        }

        // Any formal value other than 1 is labelled 临时导购, and any sex other than 1 is labelled 女.
        formType.setValue(staffDetail.getFormal()==1?"正式导购":"临时导购",false);
        formSex.setValue(staffDetail.getSex()==1?"男":"女",false);
        // Each image list is replaced only when the upload and that list are present. Otherwise it
        // keeps its previous contents, which is the empty list from inView on the first load.
        if(staffDetail.getUpload()!=null&&staffDetail.getUpload().getId_card()!=null){
            idCardAdapter.setNewData(staffDetail.getUpload().getId_card());
        }

        if(staffDetail.getUpload()!=null&&staffDetail.getUpload().getCertify()!=null){
            picAdapter.setNewData(staffDetail.getUpload().getCertify());
        }

        if(staffDetail.getUpload()!=null&&staffDetail.getUpload().getHealth()!=null){
            healthCertificateAdapter.setNewData(staffDetail.getUpload().getHealth());
        }

        if(staffDetail.getUpload()!=null&&staffDetail.getUpload().getLabor()!=null){
            laborContractAdapter.setNewData(staffDetail.getUpload().getLabor());
        }
        // The four image listeners behave the same way: each wraps every URL from the adapter's
        // current data in a GPImg and opens the preview at the tapped index with a number
        // indicator. They are set again on each detail response, and each time the previous
        // listener is replaced.
        idCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List data = new ArrayList<>();
                List<String> adatpData = adapter.getData();
                for (int i=0;i<adatpData.size();i++){
                    data.add(new GPImg(adatpData.get(i)));
                }

                GPreviewBuilder.from(EnterExamineActivity.this)
                        .setData(data)
                        .setCurrentIndex(position)
                        .setSingleFling(true)
                        .setDrag(true)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start();
            }
        });
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List data = new ArrayList<>();
                List<String> adatpData = adapter.getData();
                for (int i=0;i<adatpData.size();i++){
                    data.add(new GPImg(adatpData.get(i)));
                }

                GPreviewBuilder.from(EnterExamineActivity.this)
                        .setData(data)
                        .setCurrentIndex(position)
                        .setSingleFling(true)
                        .setDrag(true)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start();
            }
        });
        laborContractAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List data = new ArrayList<>();
                List<String> adatpData = adapter.getData();
                for (int i=0;i<adatpData.size();i++){
                    data.add(new GPImg(adatpData.get(i)));
                }

                GPreviewBuilder.from(EnterExamineActivity.this)
                        .setData(data)
                        .setCurrentIndex(position)
                        .setSingleFling(true)
                        .setDrag(true)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start();
            }
        });
        healthCertificateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List data = new ArrayList<>();
                List<String> adatpData = adapter.getData();
                for (int i=0;i<adatpData.size();i++){
                    data.add(new GPImg(adatpData.get(i)));
                }

                GPreviewBuilder.from(EnterExamineActivity.this)
                        .setData(data)
                        .setCurrentIndex(position)
                        .setSingleFling(true)
                        .setDrag(true)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start();
            }
        });

        // Fills the payment list that both decision dialogs later read through getPayment.
        paymentAdapter.setNewData(staffDetail.getPayment());

        // Only formal 2 hides the labor contract and health certificate rows. Formal 1 and any
        // other value keep them visible.
        if(staffDetail.getFormal()==2){
            formLaborContract.setVisibility(View.GONE);
            fromHealthCertificate.setVisibility(View.GONE);
        }

        // Joins shop, floor and brand with " | ", and labels position 1 as 店长 and any other value
        // as 店员.
        tvShopInfo.setText(staffDetail.getShop_name()+" | "+staffDetail.getFloor()+" | "+staffDetail.getBrand()+" | "+(staffDetail.getPosition()==1?"店长":"店员"));

    }

    @Override
    public void getDeclarationSuccess(Declaration response) {
        super.getDeclarationSuccess(response);
        Intent intent = new Intent(this, WebActivity.class);
        // The declaration's HTML is passed under the "url" extra.
        intent.putExtra("url", response.getHtml());
        intent.putExtra("title", getResources().getString(R.string.personal_declaration));
        startActivity(intent);
    }

    @Override
    public void examineEnterSuccess() {
        super.examineEnterSuccess();
        // Closes the review screen after a pass or refusal succeeds. No result is set for the
        // caller.
        finish();
    }

    /**
     * 计算两个日期之间的天数（含首尾两天）
     * @param smdate 较小的时间
     * @param bdate  较大的时间
     * @return 天数
     * @throws Exception
     */
    public int getGapCount(String smdate, String bdate) throws Exception {
        // Both strings must match yyyy.MM.dd, or parse throws and the exception reaches the
        // caller, where getStaffDetailSuccess catches it.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        Calendar cal = Calendar.getInstance();
        cal.setTime(sdf.parse(smdate));
        // Both calendars are set to local midnight, so the difference covers whole days apart from
        // a daylight-saving shift.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(sdf.parse(bdate));
        cal2.set(Calendar.HOUR_OF_DAY, 0);
        cal2.set(Calendar.MINUTE, 0);
        cal2.set(Calendar.SECOND, 0);
        cal2.set(Calendar.MILLISECOND, 0);
        long from = cal.getTime().getTime();
        long to = cal2.getTime().getTime();
        // Rounded to whole days, so a daylight-saving hour in between does not drop a day, and the
        // +1 counts both end days. The same date gives 1, the next day gives 2, and an end one day
        // before the start gives 0.
        int days = (int) Math.round((to - from) / (1000.0 * 60 * 60 * 24)) + 1;
        return days;
    }
}
