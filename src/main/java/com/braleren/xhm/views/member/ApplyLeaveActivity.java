/*
 * Lets a member fill in and submit a resignation request. The request has four parts: a leave date
 * from a wheel date picker, a handover person chosen from a list the presenter fetches, a
 * free-text reason, and certificate pictures picked from the gallery or camera and uploaded one at
 * a time. Click handlers set up in inView call MemberPresenter, and the presenter answers through
 * the overridden success callbacks, which write results back into the form fields and the picture
 * adapter. The chosen handover person and the open confirmation dialog are kept in fields so the
 * commit handler and later callbacks can reach them. When the edit extra is true, saved leave info
 * is loaded to prefill the form.
 */
package com.braleren.xhm.views.member;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.UploadRes;
import com.braleren.xhm.presenter.MemberPresenter;
import com.braleren.xhm.utils.DateTimeUtils;
import com.braleren.xhm.utils.DensityUtil;
import com.braleren.xhm.utils.SpacesItemDecoration;
import com.braleren.xhm.views.fitup.bean.TakeOverPerson;
import com.braleren.xhm.views.member.adapter.PicAdapter;
import com.braleren.xhm.views.member.bean.LeaveInfo;
import com.braleren.xhm.widget.TipDialog;
import com.braleren.xhm.widget.form.FormChoose;
import com.braleren.xhm.widget.form.FormInput;
import com.braleren.xhm.widget.wheelpicker.DataPicker;
import com.braleren.xhm.widget.wheelpicker.IDateTimePicker;
import com.braleren.xhm.widget.wheelpicker.OnDataPickListener;
import com.braleren.xhm.widget.wheelpicker.OnDatePickListener;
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

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * 申请离职
 */

public class ApplyLeaveActivity extends BaseMemberActivity {

    private FormChoose formLeaveData;
    private FormChoose formTakeOver;
    private TextView leaveReason;
    private EditText etLeaveReason;
    private FormInput formLeaveCertificate;
    private TextView tvFontLimit;
    private RecyclerView rcyLeaveCertificate;
    private ConstraintLayout layoutBottom;
    private TextView btnCancel;
    private TextView btnCommit;

    private static final int CODE_LEAVE_CERTIFICATE = 2000;

    /**
     * Backing list handed to leaveCertificatePicsAdapter. After setup it is changed only through
     * adapter.addData, so the list and the adapter stay in step.
     */
    private ArrayList<String> LeaveCertificatePics;
    private PicAdapter leaveCertificatePicsAdapter;
    /**
     * Set only by the handover picker callback. A null value blocks commit, and loading saved
     * leave info does not fill it, so edit mode still needs a fresh pick.
     */
    private TakeOverPerson selectTakeOverPerson;

    /**
     * Member the request is for, read from the intent. It is sent as user_id when fetching
     * handover candidates and committing, and as sn when loading saved info.
     */
    private String user_id;
    private boolean edit;

    /**
     * Held as a field so applyLeaveSuccess can dismiss the confirmation dialog after the presenter
     * reports success.
     */
    private TipDialog tipDialog;
    /**
     * Holds the most recently selected picture path. multiSelect passes it back to the picker so
     * the last choice shows as preselected.
     */
    private ArrayList<String> avatarList = new ArrayList<>();

    /**
     * Glide-backed loader the image picker uses to draw thumbnails by path.
     */
    private ImageLoader loader = new com.yuyh.library.imgsel.ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {

            Glide.with(context).load(path).into(imageView);
        }
    };

    @Override
    protected void inView() {
        user_id = getIntent().getStringExtra("user_id");
        edit = getIntent().getBooleanExtra("edit", false);

        formLeaveData = (FormChoose) findViewById(R.id.form_leave_data);
        formTakeOver = (FormChoose) findViewById(R.id.form_take_over);
        leaveReason = (TextView) findViewById(R.id.leave_reason);
        etLeaveReason = (EditText) findViewById(R.id.et_leave_reason);
        formLeaveCertificate = (FormInput) findViewById(R.id.form_leave_certificate);
        tvFontLimit = (TextView) findViewById(R.id.tv_font_limit);
        layoutBottom = (ConstraintLayout) findViewById(R.id.layout_bottom);
        btnCancel = (TextView) findViewById(R.id.btn_cancel);
        btnCommit = (TextView) findViewById(R.id.btn_commit);


        rcyLeaveCertificate = formLeaveCertificate.getRecyclerView();
        LeaveCertificatePics = new ArrayList<>();
        // Seeds one blank entry that the item click handler treats as the add-picture cell.
        // Uploads are inserted at index 0, so this blank entry stays last: [""] becomes [A, ""]
        // and then [B, A, ""].
        LeaveCertificatePics.add("");
        leaveCertificatePicsAdapter = new PicAdapter(LeaveCertificatePics);
        rcyLeaveCertificate.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rcyLeaveCertificate.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(getContext(), 10), 0, false));
        rcyLeaveCertificate.setAdapter(leaveCertificatePicsAdapter);


        // Only updates the counter text: 37 typed characters show "37/100". The watcher itself
        // does not trim or block input.
        etLeaveReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvFontLimit.setText(s.toString().length() + "/100");
            }
        });


        formTakeOver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", user_id);
                mvpPresenter.getTakeOverPersons(params);
            }
        });

        formLeaveData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker starts at today's date. It allows zero years back and up to one
                // hundred years ahead.
                PickOption option = getPickDefaultOptionBuilder(getContext())
                        .setDateWitchVisible(14)
                        .setAheadYears(0)
                        .setAfterYears(100)
                        .build();
                DataPicker.pickDate(getContext(), new Date(), option, new OnDatePickListener() {
                    @Override
                    public void onDatePicked(IDateTimePicker picker) {
                        // Stores the pick as a year-month-day string. That same string is checked
                        // for emptiness and sent as exit_date on commit.
                        formLeaveData.setValue(DateTimeUtils.formatDate(picker.getTime(), "yyyy-MM-dd"));
                    }
                });
            }
        });

        ((BaseQuickAdapter) formLeaveCertificate.getRecyclerView()
                .getAdapter())
                .setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // 空位为添加图片入口
                        if (TextUtils.isEmpty((String) adapter.getData().get(position))) {
                            multiSelect(CODE_LEAVE_CERTIFICATE);
                        }
                    }
                });


        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tipDialog = new TipDialog(getContext(), false, new TipDialog.TipDialogButtonListener() {
                    @Override
                    public void onLeftBtnClicked() {

                        if (TextUtils.isEmpty(formLeaveData.getValue())) {
                            toastShow(formLeaveData.getHint());
                            return;
                        }
                        if (selectTakeOverPerson == null) {
                            toastShow(formTakeOver.getHint());
                            return;
                        }

                        Map params = new HashMap<>();
                        params.put("user_id", user_id);
                        // Appending "" turns the id into the String value the params map carries.
                        params.put("handover", selectTakeOverPerson.getId() + "");
                        params.put("exit_date", formLeaveData.getValue());
                        params.put("exit_reason", etLeaveReason.getText().toString());
                        params.put("exit_certificate", formLeaveCertificate.getPics());

                        mvpPresenter.applyLeave(params);
                    }

                    @Override
                    public void onCenterBtnClicked() {

                    }

                    @Override
                    public void onRightBtnClicked() {
                        tipDialog.dismiss();
                    }
                });

                tipDialog.show();
                tipDialog.setMsgGravity(Gravity.CENTER);
                tipDialog.setCenterButtonVisibility(false);
                tipDialog.setRightButtonText(getResources().getString(R.string.cancel));
                tipDialog.setLeftButtonText(getResources().getString(R.string.confirm));
                tipDialog.setMsg(getResources().getString(R.string.sure_to_commit_leave_applp));
            }
        });


        // Edit mode loads stored leave info. If user_id is empty the request goes out with no sn
        // key.
        if (edit) {
            Map<String, String> params = new HashMap<>();
            if (!TextUtils.isEmpty(user_id)) {
                params.put("sn", user_id + "");
            }
            mvpPresenter.getLeaveInfo(params);
        }

    }

    /**
     * Shared by the date picker and the handover picker so both title bars use the same colors and
     * cancel/confirm labels.
     */
    private PickOption.Builder getPickDefaultOptionBuilder(Context context) {
        // 获取 指定context的默认配置
        return PickOption.getPickDefaultOptionBuilder(context)
                // 左边 标题 文字颜色
                .setLeftTitleColor(getResources().getColor(R.color.color_646464))
                // 右边 标题 文字颜色
                .setRightTitleColor(getResources().getColor(R.color.color_FA6147))
                // 中间 标题 文字颜色
                .setMiddleTitleColor(0xff333333)
                // 标题栏 背景色
                .setTitleBackground(getResources().getColor(R.color.white))
                // 指定左边 标题 文字内容
                .setLeftTitleText("取消")
                // 指定右边 标题 文字内容
                .setRightTitleText("确定");
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_apply_leave;
    }

    @Override
    protected String setMTitle() {
        return getResources().getString(R.string.apply_leave);
    }

    @Override
    protected XRefreshView getRefreshView() {
        // A null here means this screen has no pull-to-refresh view.
        return null;
    }

    @Override
    protected void setTitleRight(TextView tvAll) {

    }


    /**
     * Opens the picker for a single picture, with camera and crop enabled. The code comes back as
     * requestCode in onActivityResult and is passed on through the upload to uploadSuccess.
     */
    public void multiSelect(int code) {
        ImgSelActivity.startActivity(this, new ImgSelConfig.Builder(this, loader)
                // 单选
                .multiSelect(false)
                // 记住上次选中记录
                .rememberSelected(true)
                // TitleBar背景色
                .titleBgColor(ContextCompat.getColor(this, R.color.red_button))
                // 第一个显示相机
                .needCamera(true)
                .needCrop(true)
                // 设置默认图片
                .insertImagelist(avatarList)
                .maxNum(1)
                // 状态栏颜色
                .statusBarColor(ContextCompat.getColor(this, R.color.red_button))
                .build(), code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // requestCode and resultCode are not checked here. Any returned intent with a non-empty
        // "result" list starts an upload.
        if (data == null) {
            return;
        }
        ArrayList<String> pathList = data.getStringArrayListExtra("result");
        if (null == pathList || pathList.size() == 0) {
            return;
        }

        // Only the first path is remembered for preselection, which matches the picker's limit of
        // one picture.
        avatarList.clear();
        avatarList.add(pathList.get(0));
        File file = new File(pathList.get(0));
        Map<String, String> params = new HashMap<>();
        params.put("tag", "enter");

        // The whole path list is uploaded, tagged "enter". The request code is carried along so
        // the success callback can tell which request it answers.
        mvpPresenter.uploadImages(params, pathList, requestCode);
    }

    @Override
    public void uploadSuccess(List<UploadRes.DataBean> list, int requestCode) {
        super.uploadSuccess(list, requestCode);

        // Only the first uploaded URL is shown. It goes in at index 0, ahead of the blank add
        // slot.
        leaveCertificatePicsAdapter.addData(0, list.get(0).getUrl());
    }

    @Override
    protected MemberPresenter createPresenter() {
        return new MemberPresenter(this);
    }


    @Override
    public void applyLeaveSuccess() {
        super.applyLeaveSuccess();
        // Assumes the commit dialog was shown, since this callback follows applyLeave, which is
        // sent only from that dialog.
        tipDialog.dismiss();


        // Shows a centered success overlay on a half-transparent backdrop. Closing it with
        // btn_close also finishes the activity.
        AnyLayer.with(getContext())
                .onClickToDismiss(R.id.btn_close, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View view) {

                        finish();
                    }
                })
                .contentView(R.layout.leace_apply_success)
                .backgroundColorInt(getResources().getColor(R.color.half_transparent))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createZoomInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createZoomOutAnim(target);
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                              @Override
                              public void bind(AnyLayer anyLayer) {


                              }
                          }
                ).show();

    }


    @Override
    public void getLeaveInfoSuccess(LeaveInfo leaveInfo) {
        super.getLeaveInfoSuccess(leaveInfo);

        Gson gson = new Gson();
        String json = gson.toJson(leaveInfo);
        JsonElement jsonElement = new JsonParser().parse(json);
        JsonObject obj = jsonElement.getAsJsonObject();
        // Only the date, the reason and the certificate are restored from the saved info. The
        // handover person stays unset.
        formLeaveData.setValue(leaveInfo.getExit_date());
        etLeaveReason.setText(leaveInfo.getExit_reason());

        if (leaveInfo.getExit_certificate() != null) {
            // The saved certificate is inserted before the blank slot, the same way a fresh upload
            // is.
            leaveCertificatePicsAdapter.addData(0, leaveInfo.getExit_certificate());
        }
    }

    @Override
    public void getTakeOverPersonsSuccess(List<TakeOverPerson> personList) {
        PickOption option = getPickDefaultOptionBuilder(getContext()).build();
        // The current selection is passed in as the picker's starting choice, so reopening the
        // picker keeps the earlier pick.
        DataPicker.pickData(getContext(), selectTakeOverPerson, personList, option, new OnDataPickListener<TakeOverPerson>() {
            @Override
            public void onDataPicked(int index, String OptionText, TakeOverPerson data) {
                selectTakeOverPerson = data;
                // The form shows the person's real name, while commit sends the stored person's id
                // as handover.
                formTakeOver.setValue(selectTakeOverPerson.getReal_name());
            }
        });
    }
}
