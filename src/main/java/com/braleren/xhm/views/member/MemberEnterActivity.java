/*
 * Collects a staff member's enrolment details in a form, submits them through MemberPresenter and
 * then moves on to MemberEnter2Activity. The pickers form a chain. Choosing a shop fetches its
 * shop notice and clears floor and supplier. The floor lookup needs a shop, and the supplier/brand
 * lookup needs both a shop and a floor. Each lookup goes through the presenter, and its success
 * callback opens a DataPicker. In edit mode the stored entry is loaded by sn and copied into the
 * form by matching each form field's params name against the entry's JSON keys. The shared params
 * map, selectShop, selectFloor and group carry state between these callbacks and the submit
 * button.
 */
package com.braleren.xhm.views.member;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.StoreListRes;
import com.braleren.xhm.bean.UploadRes;
import com.braleren.xhm.presenter.MemberPresenter;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.views.login.impl.RoleSelectActivity;
import com.braleren.xhm.views.member.bean.EnterInfo;
import com.braleren.xhm.views.member.bean.GuideInfoRes;
import com.braleren.xhm.views.member.bean.ShopNotice;
import com.braleren.xhm.views.member.bean.StaffDetail;
import com.braleren.xhm.views.member.bean.Supplier;
import com.braleren.xhm.views.person.impl.WebActivity;
import com.braleren.xhm.widget.form.FormChoose;
import com.braleren.xhm.widget.form.FormInput;
import com.braleren.xhm.widget.wheelpicker.DataPicker;
import com.braleren.xhm.widget.wheelpicker.OnDataPickListener;
import com.braleren.xhm.widget.wheelpicker.PickOption;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会员平台/入会登记1
 */
public class MemberEnterActivity extends BaseMemberActivity {
    private TextView btnSubmit;
    private TextView btnChooseAgain;
    private TextView formShopTips;
    private ConstraintLayout lyTop;
    private ConstraintLayout layoutBottom;
    private FormInput form1, formName, formIdcard, formPhone, formEmergencyContactName, formEmergencyContactPhone;
    private FormChoose formSex, formShop1, formFloor, formPost, formSupplier, formShop3;
    private ImageView image;
    private ImageView ivAvatar;
    /**
     * Display text of the chosen sex, passed back to the picker as its preselected item; the
     * form's true value holds the 1-based code instead.
     */
    private String selectedGender;
    private String selectedPos;
    /**
     * Order matters: the picker position plus one becomes the submitted code, so "男" at index 0 is
     * "1", matching the getSex() == 1 check used when loading an entry.
     */
    private List<String> sexList;
    private List<String> postList;
    private FormChoose formAvatar;
    /**
     * Request code for the image picker; it is also passed through uploadImages so uploadSuccess
     * can tell which image came back.
     */
    private static final int CODE_AVATAR = 2000;
    private LinearLayout lyForm;
    /**
     * Set by the shop picker or built from a loaded entry; its id is sent as group_id for the
     * floor and supplier lookups.
     */
    private StoreListRes.StoreBean selectShop;
    /**
     * Empty until a floor is picked, and the supplier lookup refuses to run while it is empty;
     * choosing another shop resets it to null.
     */
    private String selectFloor;
    /**
     * Preselected item for the supplier picker; reset whenever the shop or floor changes.
     */
    private Supplier selectSupplier;
    /**
     * Set only after an entry loads in edit mode; submit success forwards its dates and formal
     * flag only when it is set.
     */
    private EnterInfo enterInfo;
    /**
     * Document fields of the loaded entry, handed to the next screen on submit.
     */
    private StaffDetail.Upload upload;
    /**
     * Result of the last getShopTips call; its html_url is opened when the tips view is tapped.
     */
    private ShopNotice shopNotice;
    LoginRes.UserBean userBean;
    /**
     * Created once and reused across submit taps; besides the form walk, "brand" and "group" are
     * put into it directly.
     */
    Map<String, String> params;
    private boolean edit;
    /**
     * Shop id as text, sent as "group" on submit; set by the shop picker or a loaded entry and
     * null until one of those happens.
     */
    private String group;
    /**
     * Present only in edit mode: used as sn for the entry lookup and passed on to
     * RoleSelectActivity.
     */
    private String user_id;

    @Override
    protected String setMTitle() {
        return getResources().getString(R.string.enter_info);
    }

    @Override
    protected void inView() {

        // Must exist before any picker callback or entry load writes "brand" into it.
        params = new HashMap<>();
        sexList = new ArrayList<>();
        sexList.add("男");
        sexList.add("女");

        postList = new ArrayList<>();
        postList.add("店长");
        postList.add("店员");
        lyTop = findViewById(R.id.ly_top);
        image = findViewById(R.id.image);
        formName = findViewById(R.id.form_name);
        formIdcard = findViewById(R.id.form_idcard);
        formPhone = findViewById(R.id.form_phone);
        form1 = findViewById(R.id.form_1);
        formSex = findViewById(R.id.form_sex);
        formShop1 = findViewById(R.id.form_shop1);
        formFloor = findViewById(R.id.form_floor);
        formPost = findViewById(R.id.form_post);
        formSupplier = findViewById(R.id.form_supplier);
        formEmergencyContactName = findViewById(R.id.form_emergency_contact_name);
        formEmergencyContactPhone = findViewById(R.id.form_emergency_contact_phone);
        layoutBottom = (ConstraintLayout) findViewById(R.id.layout_bottom);
        btnChooseAgain = findViewById(R.id.btn_choose_again);
        btnSubmit = (TextView) findViewById(R.id.btn_submit);
        lyForm = findViewById(R.id.ly_form);
        formAvatar = findViewById(R.id.form_avatar);
        formShop3 = findViewById(R.id.form_shop_3);
        ivAvatar = findViewById(R.id.iv_avatar);
        formShopTips = findViewById(R.id.form_shop_tips);
        // For user types 3, 4 and 5 the phone field starts with the logged-in user's phone,
        // passing false to setValue where edit loading passes true.
        userBean = ConstantXhm.getUserBean();
        if (userBean.getType_id() == 3 || userBean.getType_id() == 4 || userBean.getType_id() == 5) {
            formPhone.setValue(userBean.getPhone(), false);
        }
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Walks lyForm's children in layout order, so the first empty required field shows
                // its hint as a toast and stops the submit; every input except form_1 and every
                // chooser is required.
                for (int i = 0; i < lyForm.getChildCount(); i++) {

                    if (lyForm.getChildAt(i) instanceof FormInput) {
                        if (TextUtils.isEmpty(((FormInput) lyForm.getChildAt(i)).getValue()) && lyForm.getChildAt(i).getId() != R.id.form_1) {
                            toastShow(((FormInput) lyForm.getChildAt(i)).getHint());
                            return;
                        }
                        // Only non-empty inputs are copied, so an empty form_1 adds no key. The
                        // params map is kept across taps, so an empty input drops any key an
                        // earlier tap put.
                        if (!TextUtils.isEmpty(((FormInput) lyForm.getChildAt(i)).getValue())) {
                            params.put(((FormInput) lyForm.getChildAt(i)).getParamsName(), ((FormInput) lyForm.getChildAt(i)).getValue());
                        } else {
                            params.remove(((FormInput) lyForm.getChildAt(i)).getParamsName());
                        }

                    } else if (lyForm.getChildAt(i) instanceof FormChoose) {
                        // Choosers are checked by true value, not display text, so a chooser
                        // showing text but lacking a code still blocks the submit.
                        if (TextUtils.isEmpty(((FormChoose) lyForm.getChildAt(i)).getTrueValue())) {
                            toastShow(((FormChoose) lyForm.getChildAt(i)).getHint());
                            return;
                        }
                        params.put(((FormChoose) lyForm.getChildAt(i)).getParamsName(), ((FormChoose) lyForm.getChildAt(i)).getTrueValue());
                    }
                }

                // Length check only, run after the walk so empty phones are reported by their own
                // hints first; for example a 10-digit number is rejected.
                if (formPhone.getValue().length() != 11 || formEmergencyContactPhone.getValue().length() != 11) {
                    toastShow(R.string.input_correct_phone);
                    return;
                }
                // Put last, so it overrides any form field whose params name is "group".
                params.put("group", group);
                ((MemberPresenter) mvpPresenter).submitGuideInfo(params);
            }
        });
        formSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Preselects the current choice; the true value is position + 1, so "男" gives "1"
                // and "女" gives "2".
                PickOption option = getPickDefaultOptionBuilder(getContext()).build();
                DataPicker.pickData(getContext(), selectedGender, sexList, option, new OnDataPickListener<String>() {

                    @Override
                    public void onDataPicked(int position, String data, String strData) {
                        selectedGender = data;
                        formSex.setValue(selectedGender);
                        formSex.setTrueValue(position + 1 + "");
                    }
                });
            }
        });
        // The shop list is fetched on every tap; getShopsSuccess opens the picker when it arrives.
        formShop1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MemberPresenter) mvpPresenter).getAllGroup();
            }
        });
        formFloor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Floors belong to a shop, so with no shop chosen the shop field's hint is shown
                // instead.
                if (selectShop == null) {
                    toastShow(formShop1.getHint());
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("group_id", selectShop.getId() + "");
                ((MemberPresenter) mvpPresenter).getFloor(map);
            }
        });
        // Tapping the brand field looks up suppliers for the chosen shop and floor; the picked
        // supplier fills both this field and formSupplier.
        formShop3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectShop == null) {
                    toastShow(formShop1.getHint());
                    return;
                }
                if (TextUtils.isEmpty(selectFloor)) {
                    toastShow(formFloor.getHint());
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("group_id", selectShop.getId() + "");
                map.put("floor", selectFloor);
                ((MemberPresenter) mvpPresenter).getSupplier(map);
            }
        });
        formPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same coding as sex: "店长" becomes "1" and "店员" becomes "2".
                PickOption option = getPickDefaultOptionBuilder(getContext()).build();
                DataPicker.pickData(getContext(), selectedPos, postList, option, new OnDataPickListener<String>() {

                    @Override
                    public void onDataPicked(int position, String value, String data) {
                        selectedPos = value;
                        formPost.setValue(selectedPos);
                        formPost.setTrueValue(position + 1 + "");

                    }
                });
            }
        });
        formAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the single-image, cropping picker; the chosen path arrives in
                // onActivityResult.
                multiSelect(formAvatar.getImageView(), CODE_AVATAR);
            }
        });
        edit = getIntent().getBooleanExtra("edit", false);

        if (edit) {
            // The id is sent as sn; the entry lands in getEnterInfoSuccess, which fills the form.
            user_id = getIntent().getStringExtra("user_id");
            Map<String, String> map = new HashMap<>();
            map.put("sn", user_id);
            ((MemberPresenter) mvpPresenter).getEnterInfo(map);
            // The re-choose button is shown only when editing and only for user types 3, 4 and 5.
            if (userBean.getType_id() == 3 || userBean.getType_id() == 4 || userBean.getType_id() == 5) {
                btnChooseAgain.setVisibility(View.VISIBLE);
            }
        }

        formShopTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MemberEnterActivity.this, WebActivity.class);
                // shopNotice is assigned in getShopTipSuccess, which also makes this view visible
                // only when the notice has a URL.
                intent.putExtra("url", shopNotice.getHtml_url());
                intent.putExtra("title", getResources().getString(R.string.shop_tips));
                startActivity(intent);
            }
        });
        btnChooseAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the user's phone, or an empty string with no user, together with the
                // edited user_id.
                startActivity(new Intent(getContext(), RoleSelectActivity.class).putExtra("phone", userBean != null ? userBean.getPhone() : "").putExtra("user_id", user_id));
            }
        });

    }

    /**
     * Shared styling for every picker here: grey cancel title on the left, accent confirm title on
     * the right, white title bar.
     */
    private PickOption.Builder getPickDefaultOptionBuilder(Context context) {
        return PickOption.getPickDefaultOptionBuilder(context)
                .setLeftTitleColor(getResources().getColor(R.color.color_646464))
                .setRightTitleColor(getResources().getColor(R.color.color_FA6147))
                .setMiddleTitleColor(Color.parseColor("#333333")).setTitleBackground(getResources().getColor(R.color.white))
                .setLeftTitleText("取消").setRightTitleText("确定");
    }

    @Override
    protected MemberPresenter createPresenter() {
        return new MemberPresenter(this);
    }

    @Override
    public void getShopsSuccess(List<StoreListRes.StoreBean> shops) {
        super.getShopsSuccess(shops);
        PickOption option = getPickDefaultOptionBuilder(getContext()).build();
        // On pick, the shop number (werks) becomes the true value while the id becomes group.
        // Floor, supplier and brand are cleared so values from another shop are not kept, then the
        // shop notice is requested by shop number.
        DataPicker.pickData(getContext(), selectShop, shops, option, new OnDataPickListener<StoreListRes.StoreBean>() {

            @Override
            public void onDataPicked(int position, String data, StoreListRes.StoreBean strData) {
                selectShop = strData;
                formShop1.setValue(data);
                formShop1.setTrueValue(String.valueOf(strData.getWerks()));
                group = String.valueOf(strData.getId());
                selectFloor = null;
                selectSupplier = null;
                formFloor.setValue("");
                formSupplier.setValue("");
                formShop3.setValue("");
                Map<String, String> map = new HashMap<>();
                map.put("shop_no", formShop1.getTrueValue());
                ((MemberPresenter) mvpPresenter).getShopTips(map);
            }
        });
    }

    @Override
    public void getFloorSuccess(List<String> floor) {
        super.getFloorSuccess(floor);
        PickOption option = getPickDefaultOptionBuilder(getContext()).build();
        // The picked item is kept as selectFloor while the form shows the picker's display text;
        // supplier and brand are cleared because they depend on the floor.
        DataPicker.pickData(getContext(), selectFloor, floor, option, new OnDataPickListener<String>() {
            @Override
            public void onDataPicked(int position, String value, String data) {
                selectFloor = data;
                formFloor.setValue(value);
                selectSupplier = null;
                formSupplier.setValue("");
                formShop3.setValue("");
            }
        });
    }

    @Override
    public void getSupplierSuccess(List<Supplier> suppliers) {
        super.getSupplierSuccess(suppliers);
        PickOption option = getPickDefaultOptionBuilder(getContext()).build();
        DataPicker.pickData(getContext(), selectSupplier, suppliers, option, new OnDataPickListener<Supplier>() {
            @Override
            public void onDataPicked(int position, String value, Supplier data) {
                // One supplier row fills two fields: supplier name/number and brand name/number.
                // The brand name also goes straight into params under "brand".
                selectSupplier = data;
                formSupplier.setValue(data.getPartner_name());
                formSupplier.setTrueValue(data.getPartner());
                formShop3.setValue(data.getBrand_cname());
                formShop3.setTrueValue(data.getBrand_no());
                params.put("brand", data.getBrand_cname());
            }
        });
    }

    @Override
    protected XRefreshView getRefreshView() {
        // No pull-to-refresh view on this screen.
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_member_enter;
    }

    /**
     * Holds the last picked path; insertImagelist together with rememberSelected lets a reopened
     * picker show it as already selected.
     */
    private ArrayList<String> avatarList = new ArrayList<>();
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            // Glide-backed loader the image picker uses to draw its thumbnails.
            Glide.with(context)
                    .load(path)
                    .into(imageView);
        }
    };

    public void multiSelect(ImageView imageView, int code) {
        ImgSelActivity.startActivity(this, new ImgSelConfig.Builder(this, loader)
                .multiSelect(false)
                .rememberSelected(true)
                .needCamera(true)
                .needCrop(true)
                .insertImagelist(avatarList)
                .maxNum(1)
                .titleBgColor(ContextCompat.getColor(this, R.color.red_button))
                .statusBarColor(ContextCompat.getColor(this, R.color.red_button))
                .build(), code);

    }

    @Override
    public void uploadSuccess(List<UploadRes.DataBean> body, int code) {
        super.uploadSuccess(body, code);
        // Only the avatar request is handled here. The first returned URL is drawn as a circular
        // bitmap and stored as the true value that gets submitted.
        if (code == CODE_AVATAR) {
            Glide.with(getContext()).load(body.get(0).getUrl()).asBitmap().centerCrop().into(new BitmapImageViewTarget(formAvatar.getImageView()) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(getContext().getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    formAvatar.getImageView().setImageDrawable(circularBitmapDrawable);
                }
            });
            // Set right away, independent of when Glide finishes drawing.
            formAvatar.setTrueValue(body.get(0).getUrl());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Continues only when the picker returned data with at least one path; only the first path
        // is kept.
        if (requestCode == CODE_AVATAR && data != null) {
            ArrayList<String> images = data.getStringArrayListExtra("result");
            if (images == null || images.size() == 0) {
                return;
            }
            avatarList.clear();
            avatarList.add(images.get(0));
            File file = new File(images.get(0));
            Map<String, String> map = new HashMap<>();
            // The "enter" tag and the request code travel with the upload so uploadSuccess can
            // route the result.
            map.put("tag", "enter");
            ((MemberPresenter) mvpPresenter).uploadImages(map, images, requestCode);
        }

    }

    @Override
    public void submitGuideInfoSuccess(GuideInfoRes data) {
        super.submitGuideInfoSuccess(data);
        // CLEAR_TOP plus finish removes this screen from the back stack; the next screen gets the
        // user_id from the server response.
        Intent intent = new Intent(MemberEnterActivity.this, MemberEnter2Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("user_id", data.getUser_id());
        // In edit mode the loaded documents, dates and formal flag are carried forward to the next
        // screen.
        if (edit && enterInfo != null) {
            intent.putExtra("upload", upload);
            intent.putExtra("begin_date", enterInfo.getBegin_date());
            intent.putExtra("end_date", enterInfo.getEnd_date());
            intent.putExtra("formal", enterInfo.getFormal());
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void getStaffDetailSuccess(StaffDetail staff) {
        super.getStaffDetailSuccess(staff);
        // Round-trips the staff object through Gson into a JsonObject so each form field's params
        // name can be looked up as a JSON key; fields with no params name are skipped.
        Gson gson = new Gson();
        String json = gson.toJson(staff);

        JsonParser parser = new JsonParser();
        JsonObject obj = parser.parse(json).getAsJsonObject();

        for (int i = 0; i < lyForm.getChildCount(); i++) {
            View view = lyForm.getChildAt(i);
            if (view instanceof FormChoose) {
                FormChoose formChoose = (FormChoose) view;
                if (!TextUtils.isEmpty(formChoose.getParamsName())) {
                    formChoose.setValue(obj.get(formChoose.getParamsName()).getAsString());
                }
            } else if (view instanceof FormInput) {
                FormInput formInput = (FormInput) view;
                if (!TextUtils.isEmpty(formInput.getParamsName())) {
                    Log.e("getParamsName", formInput.getParamsName());
                    // Filled with false here, while entry loading passes true.
                    formInput.setValue(obj.get(formInput.getParamsName()).getAsString(), false);
                }
            }
        }
        // The stored sex code is shown as text: 1 shows "男" and any other code shows "女".
        formSex.setValue(staff.getSex() == 1 ? "男" : "女");
    }

    @Override
    public void getEnterInfoSuccess(EnterInfo data) {
        super.getEnterInfoSuccess(data);
        this.enterInfo = data;
        // Same JSON lookup as the staff detail, but keys absent from the entry leave their fields
        // untouched.
        Gson gson = new Gson();
        String json = gson.toJson(data);

        JsonParser parser = new JsonParser();
        JsonObject obj = parser.parse(json).getAsJsonObject();

        for (int i = 0; i < lyForm.getChildCount(); i++) {
            View view = lyForm.getChildAt(i);
            if (view instanceof FormChoose) {
                FormChoose formChoose = (FormChoose) view;
                if (!TextUtils.isEmpty(formChoose.getParamsName())) {
                    if (obj.has(formChoose.getParamsName())) {
                        formChoose.setValue(obj.get(formChoose.getParamsName()).getAsString());
                    }

                }
            } else if (view instanceof FormInput) {
                FormInput formInput = (FormInput) view;
                if (!TextUtils.isEmpty(formInput.getParamsName())) {
                    if (obj.has(formInput.getParamsName())) {
                        Log.e("getParamsName", formInput.getParamsName());
                        formInput.setValue(obj.get(formInput.getParamsName()).getAsString(), true);
                    }

                }
            }
        }
        formSex.setValue(data.getSex() == 1 ? "男" : "女");

        // The true value keeps the raw code, so 2 stays "2", matching the codes the picker
        // produces.
        selectedGender = data.getSex() == 1 ? "男" : "女";
        formSex.setValue(selectedGender);
        formSex.setTrueValue(data.getSex() + "");

        formAvatar.setImg(data.getAvatar());
        // The avatar URL is both displayed and kept as the true value for resubmission.
        formAvatar.setTrueValue(data.getAvatar());

        // Builds a shop from the stored group so the floor and supplier pickers work without
        // picking a shop again. The id is then sent as group_id.
        StoreListRes.StoreBean storee = new StoreListRes.StoreBean();
        storee.setName1(data.getShop_name());
        storee.setId(data.getGroup());
        selectShop = storee;
        formShop1.setValue(data.getShop_name());
        // The shop number is used as the true value, matching what the shop picker stores from
        // werks.
        formShop1.setTrueValue(String.valueOf(data.getShop_no()));

        // Restoring the floor lets the supplier lookup run without picking a floor again.
        selectFloor = data.getFloor();
        formFloor.setValue(data.getFloor());

        // A supplier is rebuilt from the stored numbers and names so it can be preselected in the
        // supplier picker, and the brand is put into params as the picker would.
        Supplier supp = new Supplier();
        supp.setBrand_cname(data.getBrand());
        supp.setBrand_no(data.getBrand_no());
        supp.setPartner(data.getSupplier_no());
        supp.setPartner_name(data.getSupplier_name());
        selectSupplier = supp;
        formSupplier.setValue(data.getSupplier_name());
        formSupplier.setTrueValue(data.getSupplier_no());
        formShop3.setValue(data.getBrand());
        formShop3.setTrueValue(data.getBrand_no());
        params.put("brand", data.getBrand());

        // The position title is shown, and the numeric position is kept as the true value.
        formPost.setValue(data.getPosition_title());
        selectedPos = data.getPosition_title();
        formPost.setValue(selectedPos);
        formPost.setTrueValue(String.valueOf(data.getPosition()));

        // Collects the entry's document fields; submitGuideInfoSuccess forwards them in edit mode.
        this.upload = new StaffDetail.Upload();
        upload.setCertify(data.getCertify());
        upload.setDeclaration(data.getDeclaration());
        upload.setHealth(data.getHealth());
        upload.setId_card(data.getId_card());
        upload.setLabor(data.getLabor());

        // Restores group so a submit without re-picking the shop still sends it.
        group = String.valueOf(data.getGroup());
    }

    @Override
    public void getShopTipSuccess(ShopNotice data) {
        super.getShopTipSuccess(data);
        // The tips link is shown only when a notice with a URL arrived; the notice is stored for
        // the click handler.
        formShopTips.setVisibility(data != null && data.getHtml_url() != null ? View.VISIBLE : View.GONE);
        shopNotice = data;
    }

    /**
     * Intentionally empty: no right-side title action on this screen.
     */
    @Override
    protected void setTitleRight(TextView tvTitleRight) {

    }
}
