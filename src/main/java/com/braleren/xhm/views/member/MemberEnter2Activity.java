/*
 * Collects a member's entry details and submits them through MemberPresenter. inView reads the
 * user id, earlier uploads, dates and type from the launching intent. It then wires four image
 * lists and three date pickers, and switches the form between the employee type (formal "1": start
 * date, health certificate, labor contract) and the temporary shopping guide type (formal "2":
 * enter and leave dates with a day count). Tapping an image slot starts ImgSelActivity with a
 * request code, onActivityResult uploads the chosen file with that code, and uploadSuccess routes
 * each returned URL by code into the matching list and adapter. Submit validates by type, fills
 * the shared params map and calls uploadEntranceInfo, and on success a dialog is shown whose
 * dismissal finishes the activity.
 */
package com.braleren.xhm.views.member;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.UploadRes;
import com.braleren.xhm.presenter.MemberPresenter;
import com.braleren.xhm.utils.DateTimeUtils;
import com.braleren.xhm.utils.DensityUtil;
import com.braleren.xhm.utils.SpacesItemDecoration;
import com.braleren.xhm.views.member.adapter.IdCardPicAdapter;
import com.braleren.xhm.views.member.adapter.PicAdapter;
import com.braleren.xhm.views.member.bean.Declaration;
import com.braleren.xhm.views.member.bean.StaffDetail;
import com.braleren.xhm.views.person.impl.WebActivity;
import com.braleren.xhm.widget.form.FormChoose;
import com.braleren.xhm.widget.form.FormInput;
import com.braleren.xhm.widget.wheelpicker.DataPicker;
import com.braleren.xhm.widget.wheelpicker.IDateTimePicker;
import com.braleren.xhm.widget.wheelpicker.OnDatePickListener;
import com.braleren.xhm.widget.wheelpicker.PickOption;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class MemberEnter2Activity extends BaseMemberActivity {

    /**
     * Container toggled against formStartData by the type listener: it is visible only for the
     * temporary shopping guide type.
     */
    private LinearLayout lyServiceData;
    private ConstraintLayout lyType;
    private TextView start;
    private TextView type;
    private RadioGroup rgType;
    private RadioButton rbEmployee;

    private RadioButton rbTemporaryShoppingGuide;
    private TextView tvTypeDefine;
    private FormChoose formStartData;
    private FormChoose formEnterTime;
    private FormChoose formLeaveTime;
    private TextView start1;
    private CheckBox cbStatement;
    private TextView btnPersonalStatement;
    private ConstraintLayout layoutBottom;
    private TextView btnSubmit;
    private FormInput formIdcard;
    private FormInput fromHealthCertificate;
    private FormInput formLaborContract;
    private FormInput formPic;
    private RecyclerView rcyIdCard;
    private RecyclerView rcyIdPic;
    private RecyclerView rcyHealthCertificate;
    private RecyclerView rcyformLaborContract;
    /**
     * Date the leave-time picker opens at. It is reset to now on every type change and overwritten
     * with each enter date the user picks.
     */
    private Date mInitDate=new Date();



    @Override
    protected String setMTitle() {
        return getResources().getString(R.string.enter_info);
    }

    @Override
    protected void setTitleRight(TextView title) {

    }

    /**
     * Each code is passed to ImgSelActivity as the request code, comes back in onActivityResult,
     * is forwarded to uploadImages, and is matched in uploadSuccess to decide which slot receives
     * the URL, so the values must stay distinct.
     */
    private static final int CODE_PERSOMAL = 2001;
    private static final int CODE_ZM = 2002;
    private static final int CODE_FM = 2003;
    private static final int CODE_HOLD = 2004;
    private static final int CODE_HEALTH =2005;
    private static final int CODE_LABOR_CONTACT =2006;

    /**
     * Backing lists for the four image adapters. An empty string is a placeholder slot: tapping it
     * opens the picker, and tapping a slot holding a URL does nothing (the id-card list is the
     * exception).
     */
    private List<String> pics;
    private List<String> idCardsPics;
    private List<String> healthCertificatePics;
    private List<String> laborContractPics;
    private FormInput formDays;

    private IdCardPicAdapter idCardAdapter;
    private PicAdapter picAdapter;
    private PicAdapter healthCertificateAdapter;
    private PicAdapter laborContractAdapter;

    /**
     * Request body shared by every submit for this screen. It is never recreated, so keys written
     * for one type stay until the submit path removes them.
     */
    private Map<String, String> params;
    private int user_id;
    private String begin_date;
    private String end_date;
    /**
     * 0 when the intent carries no value, 1 for the employee type, 2 for the temporary shopping
     * guide type. It chooses the initial radio button and which dates are prefilled.
     */
    private int formal;

    @Override
    protected int getContentView() {
        return R.layout.activity_member_enter2;
    }



    @Override
    protected void inView() {

        params = new HashMap<>();
        // Falls back to 0 if the intent has no id. The id is put into params once below and reused
        // for every submit and the declaration request.
        user_id = getIntent().getIntExtra("user_id", 0);
        upload = (StaffDetail.Upload) getIntent().getSerializableExtra("upload");
        begin_date = getIntent().getStringExtra("begin_date");
        end_date = getIntent().getStringExtra("end_date");
        formal = getIntent().getIntExtra("formal",0);
        params.put("user_id", String.valueOf(user_id));

        lyServiceData = (LinearLayout) findViewById(R.id.ly_service_data);
        lyType = (ConstraintLayout) findViewById(R.id.ly_type);
        start = (TextView) findViewById(R.id.start);
        type = (TextView) findViewById(R.id.type);
        rgType = (RadioGroup) findViewById(R.id.rg_type);
        rbEmployee = (RadioButton) findViewById(R.id.rb_employee);
        rbTemporaryShoppingGuide = (RadioButton) findViewById(R.id.rb_temporary_shopping_guide);
        tvTypeDefine = (TextView) findViewById(R.id.tv_type_define);
        formStartData = (FormChoose) findViewById(R.id.form_start_data);
        formEnterTime = (FormChoose) findViewById(R.id.form_enter_time);
        formLeaveTime = (FormChoose) findViewById(R.id.form_leave_time);
        start1 = (TextView) findViewById(R.id.start1);
        cbStatement = (CheckBox) findViewById(R.id.cb_statement);
        btnPersonalStatement = (TextView) findViewById(R.id.btn_personal_statement);
        layoutBottom = (ConstraintLayout) findViewById(R.id.layout_bottom);
        btnSubmit = (TextView) findViewById(R.id.btn_submit);
        formIdcard = (FormInput) findViewById(R.id.form_idcard);
        fromHealthCertificate = (FormInput) findViewById(R.id.from_health_certificate);
        formLaborContract = (FormInput) findViewById(R.id.form_labor_contract);
        formPic = (FormInput) findViewById(R.id.form_pic);

        // Each FormInput row exposes its own RecyclerView, and the four adapters below are
        // attached to those lists.
        rcyIdCard = formIdcard.getRecyclerView();
        rcyIdPic = formPic.getRecyclerView();
        rcyHealthCertificate = fromHealthCertificate.getRecyclerView();
        rcyformLaborContract = formLaborContract.getRecyclerView();

        // Three fixed placeholders for the front, back and handheld id-card images. The list never
        // grows, so set(i, url) in uploadSuccess and the prefill loop always hit an existing
        // index.
        idCardsPics = new ArrayList<>();
        idCardsPics.add("");
        idCardsPics.add("");
        idCardsPics.add("");
        formDays = (FormInput) findViewById(R.id.form_days);

        idCardAdapter = new IdCardPicAdapter(idCardsPics);
        rcyIdCard.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rcyIdCard.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(getContext(), 10), 0, false));
        rcyIdCard.setAdapter(idCardAdapter);
        idCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions 0, 1 and 2 map to CODE_ZM, CODE_FM and CODE_HOLD. Every id-card slot
                // opens the picker, even one that already shows an image, so a picture can be
                // replaced.
                switch (position){
                    case 0:
                        multiSelect(CODE_ZM);
                        break;
                    case 1:
                        multiSelect(CODE_FM);
                        break;
                    case 2:
                        multiSelect(CODE_HOLD);
                        break;
                }
            }
        });

        pics = new ArrayList<>();
        pics.add("");
        picAdapter = new PicAdapter(pics);
        rcyIdPic.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rcyIdPic.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(getContext(), 10), 0, false));
        rcyIdPic.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only an empty placeholder opens the picker. Tapping an uploaded photo is
                // ignored.
                String s = (String) adapter.getData().get(position);
                if (TextUtils.isEmpty(s)) {
                    multiSelect(CODE_PERSOMAL);
                }
            }
        });

        healthCertificatePics = new ArrayList<>();
        healthCertificatePics.add("");
        healthCertificateAdapter = new PicAdapter(healthCertificatePics);
        rcyHealthCertificate.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rcyHealthCertificate.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(getContext(), 10), 0, false));
        rcyHealthCertificate.setAdapter(healthCertificateAdapter);
        healthCertificateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String s = (String) adapter.getData().get(position);
                if (TextUtils.isEmpty(s)) {
                    multiSelect(CODE_HEALTH);
                }
            }
        });

        laborContractPics = new ArrayList<>();
        laborContractPics.add("");
        laborContractAdapter = new PicAdapter(laborContractPics);
        rcyformLaborContract.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rcyformLaborContract.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(getContext(), 10), 0, false));
        rcyformLaborContract.setAdapter(laborContractAdapter);
        laborContractAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String s = (String) adapter.getData().get(position);
                if (TextUtils.isEmpty(s)) {
                    multiSelect(CODE_LABOR_CONTACT);
                }
            }
        });

        // Registered before the initial selection further down, so that selection goes through
        // this listener whenever it changes the checked button, and the listener is what writes
        // the "formal" key that submit reads.
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A type switch discards any enter date picked earlier, so the leave picker opens
                // at today again.
                mInitDate=new Date();
                if (checkedId==R.id.rb_employee){
                    formStartData.setVisibility(View.VISIBLE);
                    lyServiceData.setVisibility(View.GONE);
                    tvTypeDefine.setText(R.string.type_employee_declear);

                    formLaborContract.setVisibility(View.VISIBLE);
                    fromHealthCertificate.setVisibility(View.VISIBLE);

                    // The employee branch clears every date and the day count so nothing from the
                    // other type carries over. The temporary branch below keeps the field values
                    // as they are.
                    params.put("formal","1");
                    formStartData.setValue("");
                    formEnterTime.setValue("");
                    formLeaveTime.setValue("");
                    formDays.setValue("0",false);

                }else {
                    formStartData.setVisibility(View.GONE);
                    lyServiceData.setVisibility(View.VISIBLE);
                    tvTypeDefine.setText(R.string.type_temporary_shopping_guide);

                    formLaborContract.setVisibility(View.GONE);
                    fromHealthCertificate.setVisibility(View.GONE);

                    params.put("formal","2");
                }


            }
        });

       // 0 and 1 both select the first child, and 2 selects the second. Only 0, 1 and 2 map to a
       // button in this group.
       if (formal==0){
           ((RadioButton)rgType.getChildAt(0)).setChecked(true);
        }else{
            ((RadioButton)rgType.getChildAt(formal-1)).setChecked(true);
       }

       // Prefilling runs after the radio selection because the employee branch of the listener
       // clears the date fields; done in the other order, the restored dates would be wiped.
       if (formal==1){//员工
            formStartData.setValue(begin_date);//入职时间

        }else if (formal==2){
            formEnterTime.setValue(begin_date);
            formLeaveTime.setValue(end_date);
            try {
                // Shows an inclusive day count, e.g. enter on the 10th and leave on the 20th gives
                // "11天". If a date is missing or malformed, getGapCount throws, the exception is
                // only printed, and the day field keeps its previous value.
                formDays.setValue(getGapCount(formEnterTime.getValue(),formLeaveTime.getValue())+"天",false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Requests the declaration text for this user, and getDeclarationSuccess opens it in a web
        // page.
        btnPersonalStatement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String,String> map=new HashMap<>();
                map.put("user_id",String.valueOf(user_id));
                mvpPresenter.getDeclaration(map);

            }
        });

        formStartData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start-date picker offers 100 years either side and always opens at today,
                // not at the value already in the field.
                PickOption startDate = getPickDefaultOptionBuilder(getContext())
                        .setDateWitchVisible(14)
                        .setAheadYears(100)
                        .setAfterYears(100)
                        .build();
                DataPicker.pickDate(getContext(), new Date(), startDate, new OnDatePickListener() {
                    @Override
                    public void onDatePicked(IDateTimePicker picker) {
                        formStartData.setValue(DateTimeUtils.formatDate(picker.getTime(),"yyyy-MM-dd"));
                    }
                });
            }
        });


        formEnterTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickOption startDate = getPickDefaultOptionBuilder(getContext())
                        .setDateWitchVisible(14)
                        .setAheadYears(100)
                        .setAfterYears(100)
                        .build();
                DataPicker.pickDate(getContext(), new Date(), startDate, new OnDatePickListener() {
                    @Override
                    public void onDatePicked(IDateTimePicker picker) {
                        // Remembers the picked enter date for the leave picker. The leave date and
                        // day count are cleared because they were computed against the old enter
                        // date.
                        mInitDate.setTime(picker.getTime());
                        formEnterTime.setValue(DateTimeUtils.formatDate(picker.getTime(),"yyyy-MM-dd"));
                        formLeaveTime.setValue("");
                        formDays.setValue("0",false);


                    }
                });
            }
        });

        formLeaveTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A leave date cannot be chosen until an enter date exists, since the day count is
                // measured from it.
                if (TextUtils.isEmpty(formEnterTime.getValue())){
                    toastShow(R.string.choose_enter_time);
                    return;
                }
                PickOption startDate = getPickDefaultOptionBuilder(getContext())
                        .setDateWitchVisible(14)
                        .setAheadYears(0)
                        .setAfterYears(100)
                        .build();
                // Opens at mInitDate, which is the last enter date picked in the dialog. If the
                // enter date was only prefilled from the intent, this is still the time the
                // activity was created or the type was last switched.
                DataPicker.pickDate(getContext(), mInitDate, startDate, new OnDatePickListener() {
                    @Override
                    public void onDatePicked(IDateTimePicker picker) {
                        formLeaveTime.setValue(DateTimeUtils.formatDate(picker.getTime(),"yyyy-MM-dd"));

                        try {
                            // Recomputed on every pick. A leave date before the enter date gives 0
                            // or less, e.g. enter on the 10th and leave on the 9th gives 0, which
                            // the submit check below rejects.
                            formDays.setValue(getGapCount(formEnterTime.getValue(),formLeaveTime.getValue())+"天",false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run top to bottom, and the first failure shows a toast and stops the
                // submit. Type-specific fields come first, then the photos common to both types,
                // then the statement checkbox.
                if (rbEmployee.isChecked()){
                    if(TextUtils.isEmpty(formStartData.getValue())){
                        toastShow(formStartData.getHint());
                        return;
                    }
                    // An empty getPics string is treated as "no image uploaded" for that row.
                    if (TextUtils.isEmpty(fromHealthCertificate.getPics())){
                        toastShow(R.string.upload_health_certificate);
                        return;
                    }

                    if (TextUtils.isEmpty(formLaborContract.getPics())){
                        toastShow(R.string.upload_labor_contract);
                        return;
                    }
                }else{
                    if(TextUtils.isEmpty(formEnterTime.getValue())){
                        toastShow(formEnterTime.getHint());
                        return;
                    }
                    if(TextUtils.isEmpty(formLeaveTime.getValue())){
                        toastShow(formLeaveTime.getHint());
                        return;
                    }
                    try {
                        // A count below 1 means the leave date precedes the enter date. A parse
                        // failure is treated the same way: the leave hint is shown and nothing is
                        // sent.
                        if (getGapCount(formEnterTime.getValue(),formLeaveTime.getValue())<1){
                            toastShow(formLeaveTime.getHint());
                            return;
                        }
                    } catch (Exception e) {
                        toastShow(formLeaveTime.getHint());
                        return;
                    }
                }



                if (TextUtils.isEmpty(formPic.getPics())){
                    toastShow(R.string.upload_person_pic);
                    return;
                }

                // The three id-card checks use the slot fields, which are filled either by
                // uploadSuccess or by the prefill from the intent's upload data.
                if (TextUtils.isEmpty(imgZm)){
                    toastShow(R.string.upload_idcard_pic_zm);
                    return;
                }

                if (TextUtils.isEmpty(imgFm)){
                    toastShow(R.string.upload_idcard_pic_fm);
                    return;
                }

                if (TextUtils.isEmpty(imgHold)){
                    toastShow(R.string.upload_idcard_pic_hold);
                    return;
                }



                if(!cbStatement.isChecked()){
                    toastShow(R.string.chooseStatement);
                    return;
                }

                // Sent for both types. The type-specific keys follow.
                params.put("certify", formPic.getPics());
                params.put("id_card", formIdcard.getPics());



                // Relies on "formal" having been put by the type listener. Because params survives
                // between submits, keys belonging to the other type are removed: a switch from
                // employee to temporary drops health and labor, and the reverse drops end_date.
                if (params.get("formal").equals("1")){

                    params.put("health", fromHealthCertificate.getPics());
                    params.put("labor", formLaborContract.getPics());
                    params.put("begin_date", formStartData.getValue());

                    if (params.containsKey("end_date")){
                        params.remove("end_date");
                    }

                }else{
                    if (params.containsKey("health")){
                        params.remove("health");
                    }

                    if (params.containsKey("labor")){
                        params.remove("labor");
                    }

                    params.put("begin_date", formEnterTime.getValue());
                    params.put("end_date", formLeaveTime.getValue());
                }
                // On success the presenter calls back uploadEntranceInfoSuccess, which shows the
                // confirmation dialog.
                mvpPresenter.uploadEntranceInfo(params);
            }
        });

        if (upload != null) {
            if (upload.getId_card() != null) {
                // Existing id-card URLs fill the three fixed slots in order, and imgZm, imgFm
                // and imgHold take the slot values.
                List<String> idCards = upload.getId_card();
                for (int i = 0; i < idCards.size() && i < idCardsPics.size(); i++) {
                    idCardsPics.set(i, idCards.get(i));
                    idCardAdapter.setData(i, idCards.get(i));
                }

                imgZm=idCardsPics.get(0);
                imgFm=idCardsPics.get(1);
                imgHold=idCardsPics.get(2);

            }
            if (upload.getCertify() != null) {
                // Inserts the existing URLs at the front, so the empty placeholder stays last and
                // can still open the picker.
                picAdapter.addData(0, upload.getCertify());
            }

            if (upload.getHealth() != null) {
                healthCertificateAdapter.addData(0, upload.getHealth());
            }

            if (upload.getLabor() != null) {
                laborContractAdapter.addData(0, upload.getLabor());
            }
        }

    }

    /**
     * Images uploaded earlier, read from the intent in inView. It may be null, and then no prefill
     * happens.
     */
    private StaffDetail.Upload upload;

    // 两个日期相差的天数，首尾两天都计入
    public int getGapCount(String startDate, String endDate) throws Exception{

        // Uses the same pattern the pickers write. A null or differently formatted string throws,
        // and every caller catches that.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        // Both calendars use the default time zone, and their time fields are zeroed so the two
        // instants differ only by whole days.
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(sdf.parse(startDate));
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);
        startCalendar.set(Calendar.MILLISECOND, 0);

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(sdf.parse(endDate));
        endCalendar.set(Calendar.HOUR_OF_DAY, 0);
        endCalendar.set(Calendar.MINUTE, 0);
        endCalendar.set(Calendar.SECOND, 0);
        endCalendar.set(Calendar.MILLISECOND, 0);

        // Both calendars sit at midnight, so the millisecond difference divided by one day's
        // length, rounded (a daylight-saving day is an hour short or long), gives whole days. The
        // +1 counts both ends: from the 1st to the 3rd of a month gives 3, and the same day twice
        // gives 1.
        int diffDays = (int) Math.round((endCalendar.getTime().getTime() - startCalendar.getTime().getTime())
                /(1000.0*60*60*24)) + 1;

        // Can be 0 or negative when the end date is before the start date, so callers must treat
        // values below 1 as invalid.
        return diffDays;
    }

    //用来回显已选择的图片
    private ArrayList<String> avatarList = new ArrayList<>();
    /**
     * Loads image paths with Glide for the picker's thumbnails and for the preselected images
     * passed in through insertImagelist.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    };

    /**
     * Handles results for every request code. A cancelled pick with null data, or an empty result,
     * returns before anything is uploaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null) {
            return;
        }

        ArrayList<String> images = data.getStringArrayListExtra("result");
        if (images == null || images.size() == 0) {
            return;
        }

        // Only the newest chosen image is kept as the picker's preselection, which fits the
        // single-image limit set in multiSelect.
        avatarList.clear();
        avatarList.add(images.get(0));
        File file=new File(images.get(0));
        Map<String ,String > map=new HashMap<>();
        map.put("tag","enter");
        // The request code is forwarded unchanged so uploadSuccess can tell which slot the images
        // belong to; the "tag" entry goes with the upload.
        mvpPresenter.uploadImages(map,images,requestCode);
    }

    /**
     * Common header styling and the cancel and confirm texts for every date picker. Each caller
     * then adds its visibility option and year range and builds the option.
     */
    private PickOption.Builder getPickDefaultOptionBuilder(Context context){
        return PickOption.getPickDefaultOptionBuilder(context)
                .setLeftTitleColor(getResources().getColor(R.color.color_646464))
                .setRightTitleColor(getResources().getColor(R.color.color_FA6147))
                .setMiddleTitleColor(0xff333333)
                .setTitleBackground(getResources().getColor(R.color.white))
                .setLeftTitleText("取消")
                .setRightTitleText("确定");
    }


    /**
     * URLs of the front, back and handheld id-card images. The submit check reads these fields
     * rather than the adapter data.
     */
    private String imgZm;
    private String imgFm;
    private String imgHold;
    private String imgPersonal,imgHealthCertificate,imgLaborContact;
    /**
     * Opens the image picker for one image with the camera allowed and no cropping. The code
     * becomes the request code that routes the upload result.
     */
    public void multiSelect(int code) {
        ImgSelActivity.startActivity(this, new ImgSelConfig.Builder(this,loader)
                // 是否多选
                .multiSelect(false)
                // 是否记住上次选中记录
                .rememberSelected(true)
                .needCamera(true)

                .needCrop(false)

                // 回显列表
                .insertImagelist(avatarList)
                // 最大选择图片数量
                .maxNum(1)

                .titleBgColor(ContextCompat.getColor(this, R.color.red_button))
                .statusBarColor(ContextCompat.getColor(this, R.color.red_button))
                .build(),code);
    }

    //上传成功回调
    @Override
    public void uploadSuccess(List<UploadRes.DataBean> images, int code) {
        // images is the result of the upload started in onActivityResult, and code is the request
        // code forwarded there. The single-image cases read only images.get(0).
        super.uploadSuccess(images, code);

        switch (code){
            case CODE_PERSOMAL:
                // The personal photo list is replaced by the one URL with no placeholder left
                // behind, so the row holds a single photo and tapping it no longer opens the
                // picker.
                pics.clear();
                pics.add(0,images.get(0).getUrl());
                picAdapter.setNewData(pics);
                break;
            case CODE_ZM:
                // Each id-card case writes the URL into the list, the adapter and the matching
                // field, so the display and the submit check stay in step.
                idCardsPics.set(0,images.get(0).getUrl());
                idCardAdapter.setData(0,images.get(0).getUrl());
                imgZm=images.get(0).getUrl();
                break;

            case CODE_FM:
                idCardsPics.set(1,images.get(0).getUrl());
                idCardAdapter.setData(1,images.get(0).getUrl());
                imgFm=images.get(0).getUrl();
                break;

            case CODE_HOLD:
                idCardsPics.set(2,images.get(0).getUrl());
                idCardAdapter.setData(2,images.get(0).getUrl());
                imgHold=images.get(0).getUrl();
                break;

            case CODE_HEALTH:

                // The list holds at most five entries. Below five, each URL is inserted first; at
                // five, the URL goes first and the last entry is dropped. E.g. four images plus
                // the placeholder make five, so the next upload removes the placeholder and leaves
                // five images with no empty slot to tap.
                if (healthCertificatePics.size()==5){
                    for (UploadRes.DataBean bean:images){
                        healthCertificatePics.add(0,bean.getUrl());
                        healthCertificatePics.remove(healthCertificatePics.size()-1);
                        healthCertificateAdapter.notifyDataSetChanged();
                    }
                }else{
                    for (UploadRes.DataBean bean:images){
                        healthCertificatePics.add(0,bean.getUrl());
                        healthCertificateAdapter.notifyItemRangeInserted(0, 1);
                    }
                }

                break;

            case CODE_LABOR_CONTACT:
                // Same five-entry rule as the health list: insert at the front, and at five
                // entries drop the last one, which first removes the add placeholder.
                if (laborContractPics.size()==5){
                    for (UploadRes.DataBean bean:images){
                        laborContractPics.add(0,bean.getUrl());
                        laborContractPics.remove(laborContractPics.size()-1);
                        laborContractAdapter.notifyDataSetChanged();
                    }
                }else{
                    for (UploadRes.DataBean bean:images){
                        laborContractPics.add(0,bean.getUrl());
                        laborContractAdapter.notifyItemRangeInserted(0,1);
                    }
                }

                break;
        }

    }

    @Override
    protected MemberPresenter createPresenter() {
        return new MemberPresenter(this);
    }


    @Override
    public void getDeclarationSuccess(Declaration data) {
        super.getDeclarationSuccess(data);

        // The declaration's HTML is handed to WebActivity under the "url" extra, together with a
        // title.
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", data.getHtml());
        intent.putExtra("title", getResources().getString(R.string.personal_declaration));
        startActivity(intent);
    }

    @Override
    public void uploadEntranceInfoSuccess() {
        super.uploadEntranceInfoSuccess();

        // Success dialog whose close button dismisses it. The activity finishes in onDismissed, so
        // the form closes only after the dialog has gone.
        AnyLayer.with(getContext())
                .onClickToDismiss(R.id.btn_close, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                        layer.dismiss();
                    }
                })
                .contentView(R.layout.dialog_person_enter_apply_success)
                .onLayerDismissListener(new LayerManager.OnLayerDismissListener() {
                    @Override
                    public void onDismissed(AnyLayer layer) {
                        finish();
                    }

                    @Override
                    public void onDismissing(AnyLayer layer) {

                    }
                })
                .backgroundColorInt(getResources().getColor(R.color.half_transparent))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View targetView) {
                        return AnimHelper.createZoomInAnim(targetView);
                    }

                    @Override
                    public Animator outAnim(View targetView) {
                        return AnimHelper.createZoomOutAnim(targetView);
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {

                    }
                })
                .show();
    }

    @Override
    protected XRefreshView getRefreshView() {
        // Returns null, so no refresh view is supplied for this screen.
        return null;
    }
}
