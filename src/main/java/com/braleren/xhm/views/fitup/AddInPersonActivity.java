/*
 * A form screen for adding or editing one person: name, gender, phone, worker type, two ID-card
 * photos, optional attachment photos and a note of up to 500 characters. When started with a
 * "member" extra it fills the form from that bean and sends its id on submit; otherwise it creates
 * a new entry. Each photo goes through the same path: multiSelect opens the image picker with a
 * request code, onActivityResult uploads the chosen file with that code, and uploadSuccess uses
 * the code to decide which slot gets the returned URL. The worker-type list is fetched from
 * FitUpPresenter on each tap and shown by showStatusDialog once getWorkerTypeSuccess delivers it.
 * A successful save returns the saved bean to the caller through setResult.
 */
package com.braleren.xhm.views.fitup;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.BaseBeanRes;
import com.braleren.xhm.bean.BasePageResponse;
import com.braleren.xhm.bean.PaymentItemRes;
import com.braleren.xhm.bean.StoreListRes;
import com.braleren.xhm.bean.SuppliserByGroupRes;
import com.braleren.xhm.bean.UploadRes;
import com.braleren.xhm.bean.wy.BasePageResponse1;
import com.braleren.xhm.presenter.FitUpPresenter;
import com.braleren.xhm.utils.CheckUtils;
import com.braleren.xhm.utils.DensityUtil;
import com.braleren.xhm.utils.SpacesItemDecoration;
import com.braleren.xhm.views.fitup.bean.BrandAndFloorBean;
import com.braleren.xhm.views.fitup.bean.CompletedInfoBean;
import com.braleren.xhm.views.fitup.bean.EngineeringDetailBean;
import com.braleren.xhm.views.fitup.bean.EnterExamine;
import com.braleren.xhm.views.fitup.bean.InPersonBean;
import com.braleren.xhm.views.fitup.bean.ShopAndSupplierList;
import com.braleren.xhm.views.fitup.bean.StatusBean;
import com.braleren.xhm.views.fitup.impl.IFitUpView;
import com.braleren.xhm.views.member.adapter.IdCardPicAdapter;
import com.braleren.xhm.views.member.adapter.PicAdapter;
import com.braleren.xhm.widget.wheelpicker.DataPicker;
import com.braleren.xhm.widget.wheelpicker.OnDataPickListener;
import com.braleren.xhm.widget.wheelpicker.PickOption;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddInPersonActivity extends BaseFitupActivity implements IFitUpView {
    /**
     * Request codes CODE_ZM, CODE_FM and CODE_ENCLISURE serve both as the picker activity's
     * request code and as the upload's requestCode, so uploadSuccess can route a URL to ID slot 0,
     * ID slot 1 or the attachment list.
     */
    private static final int CODE_ZM = 200;
    private static final int CODE_FM = 201;
    public static final String TIME_YYYY_MM_DD = "yyyy-MM-dd";
    private static final int CODE_ENCLISURE = 203;
    /**
     * Result code passed to setResult after a successful save; the caller finds the saved
     * InPersonBean under the "data" extra.
     */
    public static final int CODE_APP_PERSON_RESULT=1112;

    private String[] datas_gender = {"男", "女"};
    private Date mInitDate = new Date();

    private TextView tvSex;
    private TextView btnSubmit;
    private EditText tvPhoneNum,etName,etNote;
    private RecyclerView rcy_idcard,rcyEnclosure;
    private TextView tvWorkerType,tvNoteCount;
    /**
     * Holds only the most recently picked path; it is handed to the picker through insertImagelist
     * so the last choice can be shown as selected.
     */
    private ArrayList<String> avatarList = new ArrayList<>();
    /**
     * idCardsPics always has two entries and enclosureList ends with one empty entry; in both, an
     * empty string marks a slot with no photo yet.
     */
    private List<String> idCardsPics,enclosureList;

    private IdCardPicAdapter idCardAdapter;
    private PicAdapter enclosureAdapter;
    private List<StatusBean> workerTypeList;
    private String imgZm, imgFm;
    private String selectedGender;

    /**
     * 0 means no gender chosen and is rejected on submit; the picker stores 1 for "男" and 2 for
     * "女", and an edited member keeps its own gender value parsed as an int.
     */
    private int selectedGenderPos;
    private StatusBean selectedWorkerType;
    /**
     * Sent as "professional"; it stays null until a worker type is picked or a member is
     * prefilled.
     */
    private String selectedWorkerTypeNo;
    private String member_id,pro_id;
    private InPersonBean member;

    private List<String>sexList;

    @Override
    protected String setMTitle() {
        return getResources().getString(R.string.add_in_person);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_add_in_person;
    }

    @Override
    protected void setTitleRight(TextView tvTitleRight) {

    }

    @Override
    protected FitUpPresenter createPresenter() {
        return new FitUpPresenter(this);
    }

    @Override
    protected void inView() {
        // Both extras are optional; a null member means the screen adds a new person.
        pro_id=getIntent().getStringExtra("pro_id");
        member= (InPersonBean) getIntent().getSerializableExtra("member");

        sexList=new ArrayList<>();
        sexList.add("男");
        sexList.add("女");

        etName=(EditText)findViewById(R.id.et_name);
        tvSex = (TextView) findViewById(R.id.tv_sex);
        tvPhoneNum = (EditText) findViewById(R.id.tv_phone_num);
        btnSubmit = (TextView) findViewById(R.id.btn_submit);
        rcy_idcard = (RecyclerView) findViewById(R.id.rcy_idcard);
        rcyEnclosure = (RecyclerView) findViewById(R.id.rcy_enclosure);
        tvWorkerType = (TextView) findViewById(R.id.tv_worker_type);
        tvNoteCount=(TextView)findViewById(R.id.tv_note_count);
        etNote=(EditText)findViewById(R.id.et_note);

        // The list is requested again on every tap, and the picker only opens when
        // getWorkerTypeSuccess receives the result.
        tvWorkerType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mvpPresenter.getWorkerType();
            }
        });

        // Two empty placeholders make positions 0 (front) and 1 (back) exist before any upload, so
        // setData(0/1, …) and the submit check can index them directly.
        idCardsPics = new ArrayList<>();
        idCardsPics.add("");
        idCardsPics.add("");
        idCardAdapter = new IdCardPicAdapter(idCardsPics, true);
        rcy_idcard.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rcy_idcard.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(getContext(), 10), 0, false));
        rcy_idcard.setAdapter(idCardAdapter);
        idCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 picks the front photo and position 1 the back photo; any other
                // position is ignored.
                switch (position) {
                    case 0:
                        multiSelect(CODE_ZM);
                        break;
                    case 1:
                        multiSelect(CODE_FM);
                        break;
                }
            }
        });

        etNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // Pasting 520 characters deletes characters 500 to 520; that edit runs this
                // callback again, which then finds exactly 500 and only updates the counter to
                // "500/500".
                if(content.length() >500){
                    s.delete(500, content.length());
                }
                tvNoteCount.setText(s.length()+"/500");
            }
        });


        // The single empty entry is the add tile; clicks on it open the picker, while clicks on
        // entries that already hold a URL do nothing.
        enclosureList = new ArrayList<>();
        enclosureList.add("");
        enclosureAdapter = new PicAdapter(enclosureList, true);
        rcyEnclosure.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rcyEnclosure.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(getContext(), 10), 0, false));
        rcyEnclosure.setAdapter(enclosureAdapter);
        enclosureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (TextUtils.isEmpty((String) adapter.getData().get(position)))
                    multiSelect(CODE_ENCLISURE);
            }
        });

        if(member!=null){
            member_id=member.getId();
            etName.setText(member.getMember_name());
            // A gender of "1" shows "男" and any other value shows "女".
            tvSex.setText(member.getGender().equals("1")?"男":"女");
            selectedGenderPos=Integer.parseInt(member.getGender());
            tvPhoneNum.setText(member.getPhone());

            // Existing attachments are inserted ahead of the empty add tile, so the tile stays
            // last.
            enclosureAdapter.addData(0,member.getAttachments());

            // Up to two stored card images fill the front and back slots in order; a missing
            // second image leaves the back slot empty, and submit then asks for it.
            if(member.getCard_images().size()>0){
                idCardAdapter.setData(0,member.getCard_images().get(0));
            }

            if(member.getCard_images().size()>1){
                idCardAdapter.setData(1,member.getCard_images().get(1));
            }

            etNote.setText(member.getRemark());
            // Built so the worker-type picker opens with the member's current type preselected.
            selectedWorkerType=new StatusBean(member.getProfessional_title(),member.getProfessional(),true);
            selectedWorkerTypeNo=member.getProfessional();
            tvWorkerType.setText(member.getProfessional_title());
        }

        tvSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickOption option = getPickDefaultOptionBuilder(getContext()).build();
                // selectedGender is only set by this picker, so a prefilled form opens the picker
                // with no preset item; position + 1 maps index 0 to 1 and index 1 to 2.
                DataPicker.pickData(getContext(), selectedGender, sexList, option, new OnDataPickListener<String>() {
                    @Override
                    public void onDataPicked(int position, String item, String itemKey) {
                        selectedGender = item;
                        selectedGenderPos=position+1;
                        tvSex.setText(selectedGender);
                    }
                });
            }
        });

        /*提交*/
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order (name, gender, phone present, both ID photos, phone
                // format); the first failure shows a toast and stops, using the field's hint text
                // for the empty-field cases.
                if(TextUtils.isEmpty(etName.getText().toString())){
                    toastShow(etName.getHint().toString());
                    return;
                }

                Log.e("selectedGenderPos",String.valueOf(selectedGenderPos));
                if(String.valueOf(selectedGenderPos).equals("0")){
                    toastShow(tvSex.getHint().toString());
                    return;
                }

                if(TextUtils.isEmpty(tvPhoneNum.getText().toString())){
                    toastShow(tvPhoneNum.getHint().toString());
                    return;
                }

                if(TextUtils.isEmpty(idCardAdapter.getData().get(0))||TextUtils.isEmpty(idCardAdapter.getData().get(1))
                ){
                    toastShow(R.string.upload_idcard_pic_zm_fm);
                    return;
                }

                if(!CheckUtils.isPhone(tvPhoneNum.getText().toString())){
                    toastShow(R.string.input_correct_phone);
                    return;
                }

                final Map<String,String>params=new HashMap<>();
                // member_id is sent only when editing, so a new entry omits it.
                if(!TextUtils.isEmpty(member_id)){
                    params.put("member_id",member_id);
                }
                params.put("member_name",etName.getText().toString());
                params.put("gender",String.valueOf(selectedGenderPos));
                params.put("phone",tvPhoneNum.getText().toString());
                params.put("professional",selectedWorkerTypeNo);

                if(!TextUtils.isEmpty(etNote.getText().toString())){
                    params.put("remark",etNote.getText().toString());
                }
                if(!TextUtils.isEmpty(pro_id)){
                    params.put("pro_id",pro_id);
                }

                // Joins the non-empty card URLs with commas; both slots are known to be non-empty
                // here, so there is always a trailing comma to drop, e.g. "a.jpg,b.jpg," becomes
                // "a.jpg,b.jpg".
                StringBuilder sb = new StringBuilder();
                for (String coverUrl : idCardAdapter.getData()) {
                    if(!TextUtils.isEmpty(coverUrl)){
                        sb.append(coverUrl);
                        sb.append(",");
                    }
                }
                sb.deleteCharAt(sb.length() - 1);
                // Attachments may hold only the empty add tile, giving an empty builder; the trim
                // and the "attachments" parameter are then both skipped.
                StringBuilder sb1 = new StringBuilder();
                for (String coverUrl : enclosureAdapter.getData()) {
                    if(!TextUtils.isEmpty(coverUrl)){
                        sb1.append(coverUrl);
                        sb1.append(",");
                    }
                }
                if(!TextUtils.isEmpty(sb1.toString()))
                sb1.deleteCharAt(sb1.length() - 1);
                params.put("card_images",sb.toString());
                if(!TextUtils.isEmpty(sb1.toString()))
                params.put("attachments",sb1.toString());
                mvpPresenter.addInPerson(params);
            }
        });
    }


    /**
     * Shared cancel/confirm styling for both the gender picker and the worker-type picker.
     */
    private PickOption.Builder getPickDefaultOptionBuilder(Context context) {
        return PickOption.getPickDefaultOptionBuilder(context)
                .setLeftTitleColor(getResources().getColor(R.color.color_646464))
                .setRightTitleColor(getResources().getColor(R.color.color_FA6147))
                .setMiddleTitleColor(0xFF333333)
                .setTitleBackground(getResources().getColor(R.color.white))
                .setLeftTitleText("取消")
                .setRightTitleText("确定");
    }

    /**
     * Loading callbacks from the presenter map onto the base activity's progress dialog.
     */
    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    /**
     * Callbacks of IFitUpView that this screen does not use are left empty.
     */
    @Override
    public void getFloorSuccess(List<String> data) {
    }

    @Override
    public void getDataFail(String message) {
        toastShow(message);
    }

    @Override
    public void getBrandAndFloorSuccess(List<BrandAndFloorBean> list, Boolean isShowMore) {
    }

    @Override
    public void addNewEngineeringSuccess() {
    }

    @Override
    public void getEngineeringListSuccess(BasePageResponse.PageInfo pageInfo) {
    }

    @Override
    public void getEngineerDetailSuccess(EngineeringDetailBean bean) {
    }

    @Override
    public void applyCompleteEngineerSuccess() {
    }

    @Override
    public void checkAndReceiveSuccess() {

    }

    @Override
    public void getCompletedInfoSuccess(BaseBeanRes<CompletedInfoBean> bean) {

    }

    @Override
    public void enterEngineerSuccess() {

    }

    @Override
    public void doEngineeringSuccess(String result) {

    }

    /**
     * This screen has no pull-to-refresh view, so it returns null.
     */
    @Override
    protected XRefreshView getRefreshView() {
        return null;
    }

    @Override
    public void getShopsSuccess(List<StoreListRes.StoreBean> sl) {

    }

    @Override
    public void getEnterExamineSuccess(EnterExamine result) {
    }

    @Override
    public void getStatusSuccess(Map<String, String> result) {
    }

    @Override
    public void getSupplierByGroup(SuppliserByGroupRes result) {
    }

    @Override
    public void getPaymentItemsCallbacks(PaymentItemRes result,int type) {
    }

    @Override
    public void uploadSuccess(List<UploadRes.DataBean> result, int requestCode) {
        // Nine entries mean eight photos plus the add tile; inserting a URL makes ten, and
        // removing the last entry drops the tile, leaving nine photos and no empty entry, so no
        // further picks can start.
        if(requestCode==CODE_ENCLISURE){

            if(enclosureList.size()==9){
                for(UploadRes.DataBean bean:result){
                    enclosureList.add(0,bean.getUrl());
                    enclosureList.remove(enclosureList.size()-1);
                    enclosureAdapter.notifyDataSetChanged();
                }
            }else {
                // Below that size the new URL is inserted at the front and the add tile stays at
                // the end.
                for(UploadRes.DataBean bean:result){
                    enclosureList.add(0,bean.getUrl());
                    enclosureAdapter.notifyItemRangeInserted(0,1);
                }
            }
        }else if (requestCode==CODE_ZM){
            // Only the first uploaded URL is used for an ID slot; it is written into the slot
            // chosen by the request code, in both the list and the adapter.
            idCardsPics.set(0,result.get(0).getUrl());
            idCardAdapter.setData(0,result.get(0).getUrl());
            imgZm = result.get(0).getUrl();
        }else if (requestCode == CODE_FM){
            idCardsPics.set(1,result.get(0).getUrl());
            idCardAdapter.setData(1,result.get(0).getUrl());
            imgFm = result.get(0).getUrl();
        }
    }

    @Override
    public void addInPersonSuccess(InPersonBean member) {
        // The saved bean goes back to the caller before the screen closes.
        Intent intent=new Intent();
        intent.putExtra("data",member);
        setResult(CODE_APP_PERSON_RESULT,intent);
        finish();
    }

    @Override
    public void getInAreaLogSuccess(BasePageResponse1.PageInfo pageInfo) {
    }

    @Override
    public void getExamineLogSuccess(BasePageResponse1.PageInfo pageInfo) {
    }

    @Override
    public void completeAuditSuccess() {

    }

    @Override
    public void sendSmsSuccess() {

    }

    @Override
    public void deleteInPersonSuccess(String msg) {

    }

    @Override
    public void getShopAndSupplierSuccess(ShopAndSupplierList result) {

    }

    /**
     * The fetched list is kept as the picker's data source, then the picker opens right away.
     */
    @Override
    public void getWorkerTypeSuccess(ArrayList<StatusBean> list) {
        workerTypeList = list;
        showStatusDialog();
    }

    public void multiSelect(int code) {

        // Single selection with a camera entry and no cropping, so each call yields at most one
        // path.
        ImgSelConfig config = new ImgSelConfig.Builder(this, loader)
                // 是否多选
                .multiSelect(false)
                // 是否记录上次选中的图片
                .rememberSelected(true)
                // 第一个是否显示相机
                .needCamera(true)
                .needCrop(false)
                .insertImagelist(avatarList)
                // 最大选择图片数量
                .maxNum(1)
                .titleBgColor(ContextCompat.getColor(this, R.color.red_button))
                .statusBarColor(ContextCompat.getColor(this, R.color.red_button))
                .build();
        // The code passed in becomes the request code that onActivityResult and uploadSuccess
        // later use for routing.
        ImgSelActivity.startActivity(this, config, code);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A missing intent or an empty result list ends the flow without uploading, so the slot
        // keeps its old value.
        if (requestCode == CODE_FM || requestCode == CODE_ZM||requestCode==CODE_ENCLISURE) {
            if (data == null)
                return;
            ArrayList<String> pathList = data.getStringArrayListExtra("result");
            if (pathList == null || pathList.size() == 0)
                return;
            // avatarList is replaced rather than appended to, so the picker only remembers the
            // latest choice.
            avatarList.clear();
            avatarList.add(pathList.get(0));
            File file = new File(pathList.get(0));
            Map<String,String> params = new HashMap<>();
            // Every upload is tagged "enter", and requestCode is passed through so uploadSuccess
            // knows which slot the URL fills.
            params.put("tag","enter");
            mvpPresenter.uploadImages(params,pathList, requestCode);
        }
    }

    /**
     * Image loader handed to the picker config; it loads each thumbnail path with Glide.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    };

    private void showStatusDialog() {
        PickOption option = getPickDefaultOptionBuilder(getContext()).build();
        // The picker opens on the current selectedWorkerType; a pick stores the bean, its key for
        // the "professional" parameter, and its label for display.
        DataPicker.pickData(getContext(), selectedWorkerType, workerTypeList, option, new OnDataPickListener<StatusBean>() {
            @Override
            public void onDataPicked(int position, String item, StatusBean itemKey) {
                selectedWorkerType = itemKey;
                selectedWorkerTypeNo=itemKey.getKey();
                tvWorkerType.setText(item);
            }
        });
    }
}
