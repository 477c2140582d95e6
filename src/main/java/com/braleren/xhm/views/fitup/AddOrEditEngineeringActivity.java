/*
 * Lets the user create a project record or, when started with a "pro_id" extra, load and edit an
 * existing one, then submits every field to the presenter's addNewEngineering call. Shop,
 * supplier, brand counter and floor form a chain of dependent choices: the shop and supplier each
 * gate the later pickers, choosing a shop clears the supplier, counter and floor, and choosing a
 * supplier clears the counter. Most picks go through a FitUpPresenter request whose callback on
 * this class opens a DataPicker and stores the chosen bean in a select* field; the supplier comes
 * back from SearchSupplierActivity instead. Attachments are picked one image at a time, uploaded,
 * and kept in enclosureList behind a trailing empty entry that works as the add tile. Entering
 * people live in membersList, fed by AddInPersonActivity results and delete callbacks, and are
 * sent as one comma-joined id string.
 */
package com.braleren.xhm.views.fitup;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.qqtheme.framework.picker.OptionPicker;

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
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.DateTimeUtils;
import com.braleren.xhm.utils.DensityUtil;
import com.braleren.xhm.utils.SpacesItemDecoration;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.fitup.adapter.InPersonListAdapter;
import com.braleren.xhm.views.fitup.adapter.SupplierAdapter;
import com.braleren.xhm.views.fitup.bean.BrandAndFloorBean;
import com.braleren.xhm.views.fitup.bean.CompletedInfoBean;
import com.braleren.xhm.views.fitup.bean.EngineeringDetailBean;
import com.braleren.xhm.views.fitup.bean.EnterExamine;
import com.braleren.xhm.views.fitup.bean.InPersonBean;
import com.braleren.xhm.views.fitup.bean.ShopAndSupplierList;
import com.braleren.xhm.views.fitup.bean.StatusBean;
import com.braleren.xhm.views.fitup.bean.SuppliesBean;
import com.braleren.xhm.views.fitup.impl.IFitUpView;
import com.braleren.xhm.views.member.MyImageLoader;
import com.braleren.xhm.views.member.adapter.PicAdapter;
import com.braleren.xhm.views.member.bean.GPImg;
import com.braleren.xhm.widget.TipDialog1;
import com.braleren.xhm.widget.wheelpicker.DataPicker;
import com.braleren.xhm.widget.wheelpicker.IDateTimePicker;
import com.braleren.xhm.widget.wheelpicker.OnDataPickListener;
import com.braleren.xhm.widget.wheelpicker.OnDatePickListener;
import com.braleren.xhm.widget.wheelpicker.PickOption;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.anylayer.AnyLayer;

/**
 * description:新增/编辑工程
 */
public class AddOrEditEngineeringActivity extends BaseFitupActivity implements IFitUpView {

    private ConstraintLayout lyEngineering;
    private EditText etEngineeringName;
    private TextView etTimeStart;
    private TextView etTimeEnd;
    private TextView textShop;
    private TextView textSupplier;
    private TextView textSpecialCounter;
    private TextView textFloor;
    private TextView textEmergencyContact;
    private TextView textContactPhone;
    private TextView textCover;
    private ConstraintLayout ly1;
    private TextView text1;
    private TextView textZhaoshangName;
    private TextView textZhaoshangPhone;
    private ConstraintLayout ly2;
    private TextView text2;
    private TextView textBrandFzName;
    private TextView textBrandFzPhone;
    private ConstraintLayout ly3;
    private TextView textDecorationDirector;
    private TextView textDecorationDirectorName;
    private TextView textDecorationDirectorPhone;
    private ConstraintLayout ly4;
    private TextView textNote;
    private EditText etNote;
    private ConstraintLayout ly5;
    private TextView textEnclosure;
    private RecyclerView rcyEnclosure;
    private TextView textInPerson;
    private RecyclerView rcyInPerson;
    private TextView btnSubmit;
    /**
     * Backing list of the attachment strip; the empty string at its end is the tile that opens the
     * image picker, and uploaded URLs are inserted in front of it.
     */
    private List<String> enclosureList;
    private PicAdapter enclosureAdapter;
    private EditText tvZhaoshangName;
    private EditText tvZhaoshangPhone;
    private EditText tvBrandFzName;
    private EditText tvBrandFzPhone;
    private View divider;
    private ImageView imageMore3;
    private ImageView imageMore6;
    private EditText tvDecorationDirectorName;
    private EditText tvDecorationDirectorPhone;
    private TextView tvShopName;
    private TextView tvSupplierName;
    private TextView tvSpecialCounterName;
    private TextView tvFloorName;
    private TextView tvNoteCount;
    private TextView textEngineeringInfo;
    private TextView textEngineeringName;
    private TextView textTime;
    private EditText etBrandLocationNo;
    private EditText etArea;
    private TextView btnAddPersonal;
    private ImageView imageMore4;
    private ImageView imageMore5;
    private ConstraintLayout layoutBottom;
    private TipDialog1 deleteDialog;
    private InPersonListAdapter inPersonListAdapter;
    /**
     * Starting data for the people adapter; it is replaced with membersList through setNewData
     * after people are added, edited or deleted.
     */
    private List<InPersonBean> list;
    /**
     * Index into suppliserByGroupBeans of the supplier last picked in the wheel picker, or -1 when
     * none has been picked yet.
     */
    private int lastSelectIndex = -1;
    /**
     * Supplier number from the grouped-supplier picker or from the loaded detail.
     */
    private String supplier_no;
    private List<SuppliserByGroupRes.SuppliserByGroupBean> suppliserByGroupBeans;
    private TextView tvDays;
    /**
     * Picker result of the last start-date pick; stays null in edit mode until the user picks a
     * start date again.
     */
    private IDateTimePicker staatDateTimePicker;
    private RadioGroup rgCover;
    private RadioButton r0, r1;
    /**
     * Date the end-date picker opens on; it starts as now and follows each start-date pick.
     */
    private Date mInitDate = new Date();
    private ShopAndSupplierList shopAndSupplierList;
    /**
     * Shop chosen in the picker or rebuilt from the loaded detail; the floor, counter and supplier
     * actions refuse to run while it is null.
     */
    StoreListRes.StoreBean selectShop = null;
    SuppliesBean selectSupplies = null;
    private String werks;

    /**
     * Pattern for dates shown in the start and end fields; getGapCount parses those fields with
     * the same pattern.
     */
    private static final String TIME_YYYY_MM_DD1 = "yyyy.MM.dd";//年月日

    private String floorName;
    private String storeId;
    private String brand_no;

    /**
     * Brand counter chosen in the picker or rebuilt from the detail; whenever it is reset to null
     * the counter text is also cleared, so a non-empty counter name on submit implies it is set.
     */
    private BrandAndFloorBean selectBrand;
    /**
     * Floor value sent as "floor" on submit; it is reset to null when a new shop is chosen.
     */
    private String selectFloor;
    private String sellerName;
    private AnyLayer searchSupplierDialog;
    /**
     * Entering people sent with the project; on submit their ids are joined into the "members"
     * parameter, and submit refuses to go on while it is empty.
     */
    private List<InPersonBean> membersList;
    private boolean isFirst = true;
    /**
     * Project id from the launching intent, or -1 when a new project is being created; it drives
     * the title, the detail request and whether "pro_id" is sent on submit.
     */
    private int pro_id;

    @Override
    protected int getContentView() {
        return R.layout.activity_add_or_edit_engineering;
    }

    @Override
    protected String setMTitle() {
        // Reads the id here as well as in inView because the base class may ask for the title
        // before inView runs; -1 selects the add title.
        pro_id = getIntent().getIntExtra("pro_id", -1);
        return pro_id == -1 ? getResources().getString(R.string.add_engineering) : getResources().getString(R.string.edit_engineer);
    }

    @Override
    protected XRefreshView getRefreshView() {
        return null;
    }

    @Override
    protected void setTitleRight(TextView textTitleRight) {

    }

    @Override
    protected FitUpPresenter createPresenter() {
        return new FitUpPresenter(this);
    }

    /**
     * Request code used when the image picker is opened for an attachment and again when the
     * upload result comes back.
     */
    private static final int CODE_ENCLISURE = 200;

    /**
     * Comma-joined ids of membersList, rebuilt on each submit and after the detail loads.
     */
    private String members;

    @Override
    protected void inView() {
        // Created before any callback can run so that adds from onActivityResult have a list even
        // in add mode.
        membersList = new ArrayList<>();
        // The preview screen opened from the attachment strip loads its images through this
        // loader, so it must be set before any preview starts.
        ZoomMediaLoader.getInstance().init(new MyImageLoader());
        // Registration lets onEventMainThread receive people posted as events; onDestroy undoes
        // it.
        EventBus.getDefault().register(this);

        // Edit mode also gets the edit title set here, after the base class has built the screen.
        pro_id = getIntent().getIntExtra("pro_id", -1);
        if (pro_id != -1)
            setMTitle(getResources().getString(R.string.edit_engineer));


        lyEngineering = (ConstraintLayout) findViewById(R.id.ly_engineering);
        tvNoteCount = (TextView) findViewById(R.id.tv_note_count);
        textEngineeringInfo = (TextView) findViewById(R.id.text_engineering_info);
        textEngineeringName = (TextView) findViewById(R.id.text_engineering_name);
        etEngineeringName = (EditText) findViewById(R.id.et_engineering_name);
        textTime = (TextView) findViewById(R.id.text_time);
        etTimeStart = (TextView) findViewById(R.id.et_time_start);
        divider = (View) findViewById(R.id.divider);
        etTimeEnd = (TextView) findViewById(R.id.et_time_end);
        textShop = (TextView) findViewById(R.id.text_shop);
        tvShopName = findViewById(R.id.tv_shop_name);
        imageMore3 = (ImageView) findViewById(R.id.image_more3);
        textSupplier = (TextView) findViewById(R.id.text_supplier);
        tvSupplierName = findViewById(R.id.tv_supplier_name);
        textSpecialCounter = (TextView) findViewById(R.id.text_special_counter);
        tvSpecialCounterName = findViewById(R.id.tv_special_counter_name);
        imageMore5 = (ImageView) findViewById(R.id.image_more5);
        textFloor = (TextView) findViewById(R.id.text_floor);
        tvFloorName = findViewById(R.id.tv_floor_name);
        imageMore6 = (ImageView) findViewById(R.id.image_more6);
        textEmergencyContact = (TextView) findViewById(R.id.text_emergency_contact);
        etBrandLocationNo = (EditText) findViewById(R.id.et_brand_location_no);
        textContactPhone = (TextView) findViewById(R.id.text_contact_phone);
        etArea = (EditText) findViewById(R.id.et_area);
        textCover = (TextView) findViewById(R.id.text_cover);
        ly1 = (ConstraintLayout) findViewById(R.id.ly_1);
        text1 = (TextView) findViewById(R.id.text_1);
        textZhaoshangName = (TextView) findViewById(R.id.text_zhaoshang_name);
        tvZhaoshangName = (EditText) findViewById(R.id.tv_zhaoshang_name);
        textZhaoshangPhone = (TextView) findViewById(R.id.text_zhaoshang_phone);
        tvZhaoshangPhone = (EditText) findViewById(R.id.tv_zhaoshang_phone);
        ly2 = (ConstraintLayout) findViewById(R.id.ly_2);
        text2 = (TextView) findViewById(R.id.text_2);
        textBrandFzName = (TextView) findViewById(R.id.text_brand_fz_name);
        tvBrandFzName = (EditText) findViewById(R.id.tv_brand_fz_name);
        textBrandFzPhone = (TextView) findViewById(R.id.text_brand_fz_phone);
        tvBrandFzPhone = (EditText) findViewById(R.id.tv_brand_fz_phone);
        ly3 = (ConstraintLayout) findViewById(R.id.ly_3);
        textDecorationDirector = (TextView) findViewById(R.id.text_decoration_director);
        textDecorationDirectorName = (TextView) findViewById(R.id.text_decoration_director_name);
        tvDecorationDirectorName = (EditText) findViewById(R.id.tv_decoration_director_name);
        textDecorationDirectorPhone = (TextView) findViewById(R.id.text_decoration_director_phone);
        tvDecorationDirectorPhone = (EditText) findViewById(R.id.tv_decoration_director_phone);
        ly4 = (ConstraintLayout) findViewById(R.id.ly_4);
        textNote = (TextView) findViewById(R.id.text_note);
        etNote = (EditText) findViewById(R.id.et_note);
        ly5 = (ConstraintLayout) findViewById(R.id.ly_5);
        textEnclosure = (TextView) findViewById(R.id.text_enclosure);
        rcyEnclosure = (RecyclerView) findViewById(R.id.rcy_enclosure);
        textInPerson = (TextView) findViewById(R.id.text_in_person);
        btnAddPersonal = (TextView) findViewById(R.id.btn_add_personal);
        rcyInPerson = (RecyclerView) findViewById(R.id.rcy_in_person);
        layoutBottom = (ConstraintLayout) findViewById(R.id.layout_bottom);
        btnSubmit = (TextView) findViewById(R.id.btn_submit);
        tvDays = findViewById(R.id.tv_days);
        rgCover = findViewById(R.id.rg_cover);
        r0 = findViewById(R.id.r_0);
        r1 = findViewById(R.id.r_1);
        // Seeds the strip with only the add tile, so an empty form shows one tappable slot.
        enclosureList = new ArrayList<>();
        enclosureList.add("");
        enclosureAdapter = new PicAdapter(enclosureList, true);
        rcyEnclosure.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rcyEnclosure.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(getContext(), 10), 0, false));
        rcyEnclosure.setAdapter(enclosureAdapter);

        enclosureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The empty entry is the add tile and opens the single-image picker; any other
                // entry is an image URL and opens the full-screen preview on the tapped position,
                // with every entry of the adapter in the preview list.
                if (TextUtils.isEmpty((String) adapter.getData().get(position))) {
                    multiSelect(CODE_ENCLISURE);
                } else {
                    //显示大图
                    List<GPImg> list = new ArrayList<>();
                    //创建并设置GPreviewbuilder
                    for (String s : (List<String>) adapter.getData()) {
                        GPImg gpImg = new GPImg(s);
                        list.add(gpImg);
                    }
                    GPreviewBuilder.from(AddOrEditEngineeringActivity.this)
                            .setData(list)
                            .setCurrentIndex(position)
                            .setSingleFling(true)
                            .setDrag(true)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();//启动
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
                String str = s.toString();
                // This keeps the note at 500 characters: whatever is typed or pasted past the
                // 500th is cut off. At exactly 500 nothing is removed.
                if (str.length() > 500) {
                    s.delete(500, str.length());
                }
                // The counter is refreshed on every change, after any trimming, so it always shows
                // the stored length over the 500 limit.
                tvNoteCount.setText(s.length() + "/500");
            }
        });
        //获取工程详情
        if (pro_id != -1) {
            // Only edit mode asks for the detail; the answer arrives in getEngineerDetailSuccess,
            // which fills the whole form.
            Map<String, String> params = new HashMap<>();
            params.put("pro_id", String.valueOf(pro_id));
            mvpPresenter.getEngineerDetail(params);
        }

        btnAddPersonal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AddInPersonActivity.class);
                // Adding and editing a person share one request code; onActivityResult tells them
                // apart by looking up the returned id.
                startActivityForResult(intent, CODE_APP_PERSON_REQUEST);
            }
        });

        list = new ArrayList<>();
        // The adapter starts empty; in edit mode getEngineerDetailSuccess fills it with the loaded
        // members.
        inPersonListAdapter = new InPersonListAdapter(list);
        inPersonListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.view_edit: {
                        Intent intent = new Intent(getContext(), AddInPersonActivity.class);
                        intent.putExtra("member", (InPersonBean) baseQuickAdapter.getData().get(position));
                        startActivityForResult(intent, CODE_APP_PERSON_REQUEST);
                        break;
                    }
                    case R.id.view_delete: {
                        // A second tap while the confirm dialog is already showing does nothing,
                        // so dialogs do not stack.
                        if (deleteDialog != null && deleteDialog.isShowing()) {
                            // 已经显示
                        } else {
                            deleteDialog = new TipDialog1(getContext(), false, new TipDialog1.TipDialogButtonListener() {
                                @Override
                                public void onLeftBtnClicked(String number) {
                                    deleteDialog.dismiss();
                                }

                                @Override
                                public void onRightBtnClicked(String number) {
                                    // Confirming sends the id of the tapped person to the server;
                                    // the local list changes only later, in deleteInPersonSuccess.
                                    deleteDialog.dismiss();
                                    Map<String, String> params = new HashMap<>();
                                    params.put("member_id", ((InPersonBean) baseQuickAdapter.getData().get(position)).getId());
                                    mvpPresenter.deleteInPerson(params);
                                }

                                @Override
                                public void onCenterBtnClicked(String number) {
                                    deleteDialog.dismiss();
                                }
                            });
                            deleteDialog.show();
                            // Called after show() so the button, title and cancel settings apply
                            // to the dialog that is already built.
                            dialogSetting(deleteDialog);

                            deleteDialog.setMsg(getResources().getString(R.string.tip_delete_in_person));
                            deleteDialog.setNotNoticeAgainListener(new TipDialog1.NotNoticeAgainListener() {
                                @Override
                                public void notNoticeAgain(boolean isAgain) {
                                }
                            });
                        }
                        break;
                    }
                }
            }
        });
        // Vertical list of people with a gap between rows.
        rcyInPerson.setLayoutManager(new LinearLayoutManager(getContext()));
        rcyInPerson.addItemDecoration(new SpacesItemDecoration(0, DensityUtil.dip2px(getContext(), 20), false));
        rcyInPerson.setAdapter(inPersonListAdapter);


        tvShopName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetches the shop list; getShopsSuccess then shows the picker.
                mvpPresenter.getShop();
            }
        });

        tvFloorName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A floor list is only asked for when both shop and supplier are chosen; without a
                // supplier the supplier field's hint is shown as the prompt.
                if (selectShop == null) {
                    toastShow(R.string.choose_shop);
                } else if (selectSupplies == null) {
                    toastShow(tvSupplierName.getHint().toString());
                } else {
                    Map<String, String> params = new HashMap<>();
                    params.put("shop_no", String.valueOf(selectShop.getShop_no()));
                    params.put("supplier_no", String.valueOf(selectSupplies.getSupplier_no()));
                    // The answer comes back in getFloorSuccess, which opens the floor picker.
                    mvpPresenter.getFloor(params);
                }
            }
        });
        tvSpecialCounterName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same gate as the floor field, but with fixed prompt texts instead of resource
                // strings or hints.
                if (selectShop == null) {
                    toastShow("请选择所属门店");
                } else if (selectSupplies == null) {
                    toastShow("请选择供应商");
                } else {
                    Map<String, String> params = new HashMap<>();
                    params.put("shop_no", selectShop.getShop_no());
                    params.put("supplier_no", selectSupplies.getSupplier_no());
                    // Passing true makes getBrandAndFloorSuccess open a picker rather than only
                    // refresh selectBrand.
                    mvpPresenter.getBrandAndFloor(params, true);
                }

            }
        });

        tvSupplierName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The supplier search needs a shop number, so without a shop the shop field's hint
                // is shown and nothing opens.
                if (selectShop == null) {
                    toastShow(tvShopName.getHint().toString());
                    return;
                }
                Intent intent = new Intent(getContext(), SearchSupplierActivity.class);
                intent.putExtra("shop_no", selectShop.getShop_no());
                // The floor is passed on only when one has been chosen, so the search can narrow
                // by it.
                if (!TextUtils.isEmpty(selectFloor)) {
                    intent.putExtra("floor", selectFloor);
                }
                // The chosen supplier is read back in onActivityResult, which matches both the
                // request and the result code to this same constant.
                startActivityForResult(intent, SearchSupplierActivity.CODE_SUPPLIER);
            }
        });
        etTimeStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start date may be picked up to 100 years before or after today.
                PickOption option = getPickDefaultOptionBuilder(getContext())
                        .setDateWitchVisible(14)
                        .setAheadYears(100)
                        .setAfterYears(100)
                        .build();
                // The picker always opens on today, not on the previous start date.
                DataPicker.pickDate(getContext(), new Date(), option, new OnDatePickListener() {
                    @Override
                    public void onDatePicked(IDateTimePicker iDateTimePicker) {
                        // Keeps the picker result for the end-date check and moves the end
                        // picker's opening date to the new start.
                        staatDateTimePicker = iDateTimePicker;
                        mInitDate.setTime(iDateTimePicker.getTime());
                        // A new start date clears the end date and the day count, so the user must
                        // pick an end that is checked against the new start.
                        etTimeEnd.setText("");
                        tvDays.setText("");
                        etTimeStart.setText(DateTimeUtils.formatDate(iDateTimePicker.getTime(), TIME_YYYY_MM_DD1));
                    }
                });
            }
        });
        etTimeEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An end date cannot be picked before a start date exists, since the check and the
                // day count both need the start.
                if (TextUtils.isEmpty(etTimeStart.getText().toString())) {
                    toastShow(R.string.choose_start_time);
                    return;
                }
                PickOption option = getPickDefaultOptionBuilder(getContext())
                        .setDateWitchVisible(14)
                        .setAfterYears(100)
                        .build();
                // Only later years are allowed here, and the picker opens on the start date.
                DataPicker.pickDate(getContext(), mInitDate, option, new OnDatePickListener() {
                    @Override
                    public void onDatePicked(IDateTimePicker iDateTimePicker) {
                        // 编辑时开始时间来自详情，可能尚未通过选择器选择
                        if (staatDateTimePicker != null && staatDateTimePicker.getTime() != iDateTimePicker.getTime() && staatDateTimePicker.getTime() > iDateTimePicker.getTime()) {
                            toastShow(R.string.start_data_must_after_end_data);
                        } else {
                            try {
                                // The inclusive day count is below 1 only when the end falls
                                // before the start; picking the 2nd after a start on the 3rd gives
                                // -1 + 1 = 0 and is refused, while the same day gives 1 and is
                                // kept. If the start text does not parse in the yyyy.MM.dd
                                // pattern, the exception is printed and this check is skipped.
                                if (getGapCount(etTimeStart.getText().toString(), DateTimeUtils.formatDate(iDateTimePicker.getTime(), TIME_YYYY_MM_DD1)) < 1) {
                                    toastShow(R.string.start_data_must_after_end_data);
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                etTimeEnd.setText(DateTimeUtils.formatDate(iDateTimePicker.getTime(), TIME_YYYY_MM_DD1));
                                // Shows the inclusive length, so a start on the 1st and an end on
                                // the 3rd shows 3 days.
                                tvDays.setText(" (共" + getGapCount(etTimeStart.getText().toString(), DateTimeUtils.formatDate(iDateTimePicker.getTime(), TIME_YYYY_MM_DD1)) + "天)");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        });

        // Loaded when the screen opens; the result is only stored by getShopAndSupplierSuccess.
        mvpPresenter.getShopAndSupplier();
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins every member id with a comma and drops the trailing comma, so ids a and b
                // become "a,b"; with no members the string stays empty.
                StringBuilder members = new StringBuilder();
                for (InPersonBean member : AddOrEditEngineeringActivity.this.membersList) {
                    members.append(member.getId() + ",");
                }
                if (!TextUtils.isEmpty(members.toString())) {
                    members.deleteCharAt(members.length() - 1);
                }
                AddOrEditEngineeringActivity.this.members = members.toString();
                Map<String, String> params = new HashMap<>();
                // Sending pro_id is what makes the same request update an existing project instead
                // of creating one.
                if (pro_id != -1) {
                    params.put("pro_id", String.valueOf(pro_id));
                }
                // Checks run in screen order and stop at the first gap, showing that field's hint
                // or a fixed message, so only one problem is reported per tap.
                if (membersList == null || membersList.size() == 0) {
                    toastShow(R.string.add_enter_person);
                    return;
                }
                if (TextUtils.isEmpty(etEngineeringName.getText().toString())) {
                    toastShow(etEngineeringName.getHint().toString());
                    return;
                }

                if (TextUtils.isEmpty(tvShopName.getText().toString())) {
                    toastShow(tvShopName.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(tvSupplierName.getText().toString())) {
                    toastShow(tvSupplierName.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(tvSpecialCounterName.getText().toString())) {
                    toastShow(tvSpecialCounterName.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(tvFloorName.getText().toString())) {
                    toastShow(tvFloorName.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(etTimeStart.getText().toString())) {
                    toastShow(etTimeStart.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(etTimeEnd.getText().toString())) {
                    toastShow(etTimeEnd.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(etBrandLocationNo.getText().toString())) {
                    toastShow(etBrandLocationNo.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(etArea.getText().toString())) {
                    toastShow(etArea.getHint().toString());
                    return;
                }
                // One of the two cover choices must be checked before the contact fields are
                // looked at.
                if (!r0.isChecked() && !r1.isChecked()) {
                    toastShow(R.string.choose_cover_engineer);
                    return;
                }
                if (TextUtils.isEmpty(tvZhaoshangName.getText().toString())) {
                    toastShow(tvZhaoshangName.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(tvZhaoshangPhone.getText().toString())) {
                    toastShow(tvZhaoshangPhone.getHint().toString());
                    return;
                }

                if (TextUtils.isEmpty(tvBrandFzName.getText().toString())) {
                    toastShow(tvBrandFzName.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(tvBrandFzPhone.getText().toString())) {
                    toastShow(tvBrandFzPhone.getHint().toString());
                    return;
                }


                if (TextUtils.isEmpty(tvDecorationDirectorName.getText().toString())) {
                    toastShow(tvDecorationDirectorName.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(tvDecorationDirectorPhone.getText().toString())) {
                    toastShow(tvDecorationDirectorPhone.getHint().toString());
                    return;
                }


                // Phone format is checked only after every field is filled, in the order merchant,
                // decoration director, then brand contact.
                if (!CheckUtils.isPhone(tvZhaoshangPhone.getText().toString())) {
                    toastShow(R.string.input_correct_phone);
                    return;
                }

                if (!CheckUtils.isPhone(tvDecorationDirectorPhone.getText().toString())) {
                    toastShow(R.string.input_correct_phone);
                    return;
                }

                if (!CheckUtils.isPhone(tvBrandFzPhone.getText().toString())) {
                    toastShow(R.string.input_correct_phone);
                    return;
                }


                // Selected beans supply the numbers while the text fields only gate the checks
                // above; the brand is read from selectBrand, which is non-null whenever the
                // counter text passed its check.
                params.put("pro_name", etEngineeringName.getText().toString());
                params.put("shop_no", selectShop.getShop_no());
                params.put("supplier_no", selectSupplies.getSupplier_no());
                params.put("brand_no", selectBrand.getBrand_no());
                params.put("floor", selectFloor);
                params.put("start_time", etTimeStart.getText().toString());
                params.put("end_time", etTimeEnd.getText().toString());
                params.put("location", etBrandLocationNo.getText().toString());
                params.put("area", etArea.getText().toString());
                // Sends "1" when the first cover button is checked and "0" otherwise;
                // getEngineerDetailSuccess maps the value back the same way.
                params.put("include_hide", rgCover.getCheckedRadioButtonId() == R.id.r_0 ? "1" : "0");
                params.put("merchantor", tvZhaoshangName.getText().toString());
                params.put("merchantor_phone", tvZhaoshangPhone.getText().toString());
                params.put("brander", tvBrandFzName.getText().toString());
                params.put("brander_phone", tvBrandFzPhone.getText().toString());
                params.put("decorater", tvDecorationDirectorName.getText().toString());
                params.put("decorater_phone", tvDecorationDirectorPhone.getText().toString());
                params.put("remark", etNote.getText().toString());
                // Joins the uploaded URLs with commas, skipping the empty add tile; with no
                // uploads the "attachments" key is left out.
                StringBuilder sb = new StringBuilder();
                for (String s : enclosureAdapter.getData()) {
                    if (!TextUtils.isEmpty(s)) {
                        sb.append(s);
                        sb.append(",");
                    }
                }
                if (!TextUtils.isEmpty(sb.toString()))
                    sb.deleteCharAt(sb.length() - 1);
                if (!TextUtils.isEmpty(sb.toString())) {
                    params.put("attachments", sb.toString());
                }
                // Members are sent only when the joined id string is not empty.
                if (!TextUtils.isEmpty(AddOrEditEngineeringActivity.this.members)) {
                    params.put("members", AddOrEditEngineeringActivity.this.members);
                }
                // On success addNewEngineeringSuccess closes the screen.
                mvpPresenter.addNewEngineering(params);
            }
        });
    }

    /**
     * Turns the tip dialog into a two-button cancel/confirm prompt with a title; tapping outside
     * does not close it, but the back key does.
     */
    public void dialogSetting(TipDialog1 tipDailog) {
        tipDailog.setLeftButtonVisibility(true);
        tipDailog.setRigheButtonVisibility(true);
        tipDailog.setCenterButtonVisibility(false);
        tipDailog.setLeftButtonText(getResources().getString(R.string.cancel));
        tipDailog.setRightButtonText(getResources().getString(R.string.confirm));
        tipDailog.setCanceledOnTouchOutside(false);
        tipDailog.setCancelable(true);
        tipDailog.setCloseButtonVisibility(false);
        tipDailog.setMyTitle(getResources().getString(R.string.tip));
        tipDailog.setNotNoticeAgainVisibility(false);
    }


    /**
     * Shared picker styling: grey cancel text on the left, orange-red confirm text on the right,
     * on a white title bar.
     */
    private PickOption.Builder getPickDefaultOptionBuilder(Context context) {
        return PickOption.getPickDefaultOptionBuilder(context)
                .setLeftTitleColor(getResources().getColor(R.color.color_646464))
                .setRightTitleColor(getResources().getColor(R.color.color_FA6147))
                .setMiddleTitleColor(0xff333333)
                .setTitleBackground(getResources().getColor(R.color.white))

                .setLeftTitleText("取消")
                .setRightTitleText("确定");
    }

    /**
     * Shows a wheel of partner names from suppliserByGroupBeans; nothing is shown when that list
     * is null or empty.
     */
    private void showSupplier() {
        if (suppliserByGroupBeans != null && suppliserByGroupBeans.size() != 0) {
            List<String> names = new ArrayList<>();
            // Names keep the same order as the beans, so the index the wheel returns also indexes
            // suppliserByGroupBeans.
            for (int i = 0; i < suppliserByGroupBeans.size(); i++) {
                names.add(suppliserByGroupBeans.get(i).getPartner_name());
            }
            OptionPicker picker = new OptionPicker(this, names);
            picker.setCycleDisable(true);
            picker.setLineVisible(true);
            picker.setShadowVisible(true);
            picker.setShadowVisible(false);
            picker.setCancelTextColor(ContextCompat.getColor(this, R.color.red_button));
            picker.setSubmitTextColor(ContextCompat.getColor(this, R.color.red_button));
            picker.setDividerColor(ContextCompat.getColor(this, R.color.color_picker_line));
            picker.setTextColor(ContextCompat.getColor(this, R.color.black_text));
            picker.setTextSize(15);
            picker.setCancelTextSize(16);
            picker.setSubmitTextSize(16);
            picker.setTopHeight(DensityUtil.dip2px(getContext(), 15));
            // Preselects the previously picked name only when an earlier pick exists and that
            // entry still has a non-empty name.
            if (lastSelectIndex != -1 && StringUtils.stringIsNotEmpty(suppliserByGroupBeans
                    .get(lastSelectIndex).getPartner_name())) {
                picker.setSelectedItem(suppliserByGroupBeans
                        .get(lastSelectIndex).getPartner_name());
            }
            picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                @Override
                public void onOptionPicked(int index, String item) {
                    lastSelectIndex = index;
                    // Storing the index lets the next opening of the wheel start on this supplier.
                    supplier_no = suppliserByGroupBeans.get(lastSelectIndex).getPartner();
                    tvSupplierName.setText(suppliserByGroupBeans.get(lastSelectIndex).getPartner_name());

                }
            });

            picker.show();
        }
    }

    /**
     * Request code for the add/edit person screen, shared by the add button and each row's edit
     * action.
     */
    public static final int CODE_APP_PERSON_REQUEST = 1111;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onActivityResult", requestCode + "--" + resultCode);
        // Only result code 1112 on the person request is treated as a saved person.
        if (requestCode == CODE_APP_PERSON_REQUEST && resultCode == 1112) {
            //更新列表
            InPersonBean bean = (InPersonBean) data.getSerializableExtra("data");
            // Merges by id: an existing person with the same id is replaced in place, otherwise
            // the bean is appended, so editing never duplicates a row.
            boolean isExist = false;
            for (int i = 0; i < membersList.size(); i++) {
                if (bean.getId().equals(membersList.get(i).getId())) {
                    membersList.set(i, bean);
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                membersList.add(bean);
            }
            // The adapter is handed membersList again so the list on screen follows the merged
            // data.
            inPersonListAdapter.setNewData(membersList);
        } else if (requestCode == CODE_ENCLISURE) {
            // Backing out of the picker gives no data or an empty list, and then nothing is
            // uploaded.
            final ArrayList<String> list = data == null ? null : data.getStringArrayListExtra("result");
            if (list == null || list.size() == 0) {
                return;
            }
            // Keeps only the newest path so the single-select picker shows it as already chosen
            // next time.
            avatarList.clear();
            avatarList.add(list.get(0));
            File file = new File(list.get(0));
            Map<String, String> params = new HashMap<>();
            params.put("tag", "enter");
            // Uploads the picked path with the "enter" tag and passes the request code through to
            // uploadSuccess.
            mvpPresenter.uploadImages(params, list, requestCode);

        } else if (requestCode == SearchSupplierActivity.CODE_SUPPLIER && resultCode == SearchSupplierActivity.CODE_SUPPLIER) {
            // The returned supplier replaces the selection and clears the counter choice, because
            // the brand list depends on the shop and supplier pair.
            selectSupplies = (SuppliesBean) data.getSerializableExtra("supplier");
            tvSupplierName.setText(selectSupplies.getSupplier_name());
            tvSpecialCounterName.setText("");
            selectBrand = null;
        }
    }

    @Override
    public void getEnterExamineSuccess(EnterExamine enterExamine) {

    }

    /**
     * Every failed presenter request ends up as a toast of its message.
     */
    @Override
    public void getDataFail(String msg) {
        toastShow(msg);
    }

    /**
     * The down-arrow is put on the supplier field only when there are grouped suppliers to choose
     * from.
     */
    private void initSuppliserData() {
        if (suppliserByGroupBeans != null && suppliserByGroupBeans.size() > 0) {
            CommonUtils.setTextviewRightDrawable(this, tvSupplierName, R.mipmap.ic_order_down_def);
        }
    }

    @Override
    public void getSupplierByGroup(SuppliserByGroupRes r) {
        // On success the list is stored and the wheel opened at once; on failure only the message
        // is shown.
        if (r.isSuccess()) {
            suppliserByGroupBeans = r.getData();
            initSuppliserData();
            showSupplier();

        } else {
            toastShow(r.getMsg());
        }
    }

    @Override
    public void getEngineeringListSuccess(BasePageResponse.PageInfo pageInfo) {

    }

    /**
     * Each uploaded URL goes in front of the list, ahead of the add tile. When the list already
     * holds 9 entries (8 images plus the tile), the new URL makes 10 and the last entry, the tile,
     * is removed, leaving 9 images and no add slot.
     */
    @Override
    public void uploadSuccess(List<UploadRes.DataBean> data, int code) {
        if (this.enclosureList.size() == 9) {
            for (UploadRes.DataBean bean : data) {
                enclosureList.add(0, bean.getUrl());
                enclosureList.remove(enclosureList.size() - 1);
                enclosureAdapter.notifyDataSetChanged();
            }
        } else {
            // Below 9 entries each URL is inserted at position 0 and only that row is animated in.
            for (UploadRes.DataBean bean : data) {
                enclosureList.add(0, bean.getUrl());
                enclosureAdapter.notifyItemRangeInserted(0, 1);
            }
        }
    }

    @Override
    public void applyCompleteEngineerSuccess() {

    }

    @Override
    public void enterEngineerSuccess() {

    }

    @Override
    public void addInPersonSuccess(InPersonBean bean) {

    }

    @Override
    public void getWorkerTypeSuccess(ArrayList<StatusBean> data) {

    }


    /**
     * A successful save simply closes the screen.
     */
    @Override
    public void addNewEngineeringSuccess() {
        finish();
    }

    @Override
    public void checkAndReceiveSuccess() {

    }

    @Override
    public void doEngineeringSuccess(String msg) {

    }

    @Override
    public void sendSmsSuccess() {

    }

    /**
     * Shows the search results in a drop-down under the divider, as wide as the supplier field; an
     * empty or null list shows nothing.
     */
    @Override
    public void searchSupplierSuccess(List<SuppliesBean> list) {
        super.searchSupplierSuccess(list);
        if (list != null && list.size() != 0) {
            View view = getLayoutInflater().inflate(R.layout.pop_supploer_list, null);//获取弹窗的view

            RecyclerView rcySupplier = view.findViewById(R.id.rcy_supplier);
            SupplierAdapter supplierAdapter = new SupplierAdapter(list);
            rcySupplier.setLayoutManager(new LinearLayoutManager(getContext()));
            // The window is kept in a local that the click handler below uses to close itself.
            PopupWindow mPop = new PopupWindow(view, tvSupplierName.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);

            supplierAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Choosing a supplier here has the same effect as the search screen's result:
                    // new supplier, cleared counter text and brand.
                    selectSupplies = (SuppliesBean) adapter.getData().get(position);
                    tvSupplierName.setText(selectSupplies.getSupplier_name());
                    tvSpecialCounterName.setText("");
                    selectBrand = null;
                    mPop.dismiss();

                }
            });
            rcySupplier.setAdapter(supplierAdapter);

            // Without focus the field keeps the keyboard, and a touch outside closes the
            // drop-down.
            mPop.setFocusable(false);//设置pop不获取焦点
            mPop.setOutsideTouchable(true);//设置pop外部可触摸
            mPop.showAsDropDown(findViewById(R.id.diviver));

            tvSupplierName.findFocus();
        }
    }


    @Override
    public void getCompletedInfoSuccess(BaseBeanRes<CompletedInfoBean> completedInfoBeanBaseBeanRes) {

    }

    @Override
    public void getPaymentItemsCallbacks(PaymentItemRes re, int state) {

    }

    @Override
    public void getStatusSuccess(Map<String, String> map) {

    }

    @Override
    public void completeAuditSuccess() {

    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void getShopsSuccess(List<StoreListRes.StoreBean> rows) {
        // Opens the shop picker on the current shop.
        PickOption option = getPickDefaultOptionBuilder(getContext()).build();
        DataPicker.pickData(getContext(), selectShop, rows, option, new OnDataPickListener<StoreListRes.StoreBean>() {
            @Override
            public void onDataPicked(int index, String item, StoreListRes.StoreBean bean) {
                // A new shop clears counter, floor and supplier together, since each was chosen
                // for the old shop.
                selectShop = bean;
                tvShopName.setText(item);
                tvSpecialCounterName.setText("");
                selectBrand = null;
                tvFloorName.setText("");
                selectFloor = null;
                tvSupplierName.setText("");
                selectSupplies = null;
            }
        });
    }

    @Override
    public void getFloorSuccess(List<String> rows) {
        // Opens the floor picker on the current floor value.
        PickOption option = getPickDefaultOptionBuilder(getContext()).build();

        DataPicker.pickData(getContext(), selectFloor, rows, option, new OnDataPickListener<String>() {
            @Override
            public void onDataPicked(int index, String item, String value) {
                // The picker's value is stored for submit, while its display text goes to the
                // field.
                selectFloor = value;
                tvFloorName.setText(item);
            }
        });
    }

    /**
     * Fills the form from the loaded project and rebuilds the select* beans from its numbers and
     * names, so submit works without the user picking again.
     */
    @Override
    public void getEngineerDetailSuccess(EngineeringDetailBean bean) {
        etEngineeringName.setText(bean.getPro_name());
        etTimeStart.setText(bean.getStart_time());
        etTimeEnd.setText(bean.getEnd_time());
        tvShopName.setText(bean.getShop_name());
        tvFloorName.setText(bean.getFloor());
        tvSpecialCounterName.setText(bean.getBrand_name());
        tvSupplierName.setText(bean.getSupplier_name());
        inPersonListAdapter.setNewData(bean.getMembers());

        selectShop = new StoreListRes.StoreBean();
        selectShop.setShop_name(bean.getShop_name());
        selectShop.setShop_no(bean.getShop_no());
        selectSupplies = new SuppliesBean(bean.getSupplier_no(), bean.getSupplier_name());
        selectFloor = bean.getFloor();
        selectBrand = new BrandAndFloorBean(bean.getBrand_no(), bean.getBrand_name());
        // Fetches the brand list without a dialog; getBrandAndFloorSuccess then copies the
        // matching brand's data into selectBrand.
        Map<String, String> params = new HashMap<>();
        params.put("shop_no", selectShop.getShop_no());
        params.put("supplier_no", selectSupplies.getSupplier_no());
        mvpPresenter.getBrandAndFloor(params, false);


        storeId = bean.getShop_no();
        supplier_no = bean.getSupplier_no();
        brand_no = bean.getBrand_no();
        floorName = bean.getFloor();
        // membersList becomes the loaded list, so later adds and deletes change that list.
        membersList = bean.getMembers();
        // Same comma join as on submit, so "members" is ready even if the user changes no one.
        StringBuilder members = new StringBuilder();
        for (InPersonBean member : bean.getMembers()) {
            members.append(member.getId() + ",");
        }
        if (!TextUtils.isEmpty(members.toString())) {
            members.deleteCharAt(members.length() - 1);
        }
        this.members = members.toString();
        // The loaded attachments take the place of the list and the add tile is appended after
        // them.
        enclosureList=bean.getAttachments();
        enclosureList.add("");
        enclosureAdapter.setNewData(enclosureList);

        etBrandLocationNo.setText(bean.getLocation());
        // The cover radio below checks the second child when include_hide is 0 and the first child
        // otherwise, the reverse of the "1"/"0" choice made on submit.
        etArea.setText(bean.getArea());
        ((RadioButton) rgCover.getChildAt(bean.getInclude_hide() == 0 ? 1 : 0)).setChecked(true);
        tvZhaoshangName.setText(bean.getMerchantor());
        tvZhaoshangPhone.setText(bean.getMerchantor_phone());
        tvBrandFzName.setText(bean.getBrander());
        tvBrandFzPhone.setText(bean.getBrander_phone());
        tvDecorationDirectorName.setText(bean.getDecorater());
        tvDecorationDirectorPhone.setText(bean.getDecorater_phone());
        etNote.setText(bean.getRemark());

    }

    @Override
    public void getInAreaLogSuccess(BasePageResponse1.PageInfo pageInfo) {

    }

    @Override
    public void getExamineLogSuccess(BasePageResponse1.PageInfo pageInfo) {

    }

    /**
     * Removes only the first person whose id matches and then resets the adapter; an unknown id
     * leaves the list as it is.
     */
    @Override
    public void deleteInPersonSuccess(String memberId) {
        for (int i = 0; i < membersList.size(); i++) {
            if (memberId.equals(membersList.get(i).getId())) {
                membersList.remove(i);
                break;
            }
        }
        inPersonListAdapter.setNewData(membersList);
    }

    @Override
    public void getShopAndSupplierSuccess(ShopAndSupplierList list) {
        // Stored as given; nothing in this class reads it.
        shopAndSupplierList = list;
    }

    /**
     * With isDialog true the list opens a brand picker on the current brand; with false nothing is
     * shown and only the stored brand is refreshed.
     */
    @Override
    public void getBrandAndFloorSuccess(List<BrandAndFloorBean> beans, Boolean isDialog) {
        if (isDialog) {
            PickOption option = getPickDefaultOptionBuilder(getContext()).build();

            DataPicker.pickData(getContext(), selectBrand, beans, option, new OnDataPickListener<BrandAndFloorBean>() {
                @Override
                public void onDataPicked(int index, String item, BrandAndFloorBean bean) {
                    selectBrand = bean;
                    tvSpecialCounterName.setText(item);
                }
            });
        } else {
            // Every brand whose number equals selectBrand's number copies its data into
            // selectBrand, so with several matches the last one wins and with none selectBrand
            // stays as it was. This branch reads selectBrand, so it expects a brand to be set, as
            // getEngineerDetailSuccess does before asking.
            for (BrandAndFloorBean bean : beans) {
                if (bean.getBrand_no().equals(selectBrand.getBrand_no())) {
                    selectBrand.setData(bean.getData());
                }
            }
        }
    }


    /**
     * Holds at most the one path last picked; it is handed to the picker as its preselected image.
     */
    private ArrayList<String> avatarList = new ArrayList<>();
    /**
     * Glide loads every image the picker shows.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    };

    /**
     * People posted on the bus are added straight to the adapter on the main thread, without
     * passing through membersList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(InPersonBean bean) {
        inPersonListAdapter.addData(bean);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering after the base teardown stops events from reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens the picker for a single image, camera tile first and no crop; the chosen path returns
     * to onActivityResult under the given code.
     */
    public void multiSelect(int code) {
        ImgSelActivity.startActivity(this, new ImgSelConfig.Builder(this, loader)
                // 是否多选
                .multiSelect(false)
                // 是否记住上次选中记录
                .rememberSelected(true)
                // 使用沉浸式状态栏
                .statusBarColor(ContextCompat.getColor(this, R.color.red_button))
                // TitleBar背景色
                .titleBgColor(ContextCompat.getColor(this, R.color.red_button))
                // 第一个是否显示相机
                .needCamera(true)
                // 是否需要裁剪
                .needCrop(false)
                // 单选需要显示已选图片
                .insertImagelist(avatarList)
                // 最大选择图片数量
                .maxNum(1)
                .build(), code);
    }

    /**
     * Counts the days from start to end, both ends included, from two yyyy.MM.dd strings; it
     * throws if either string does not parse.
     */
    public int getGapCount(String startDate, String endDate) throws Exception {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(sdf.parse(startDate));
        // Both times are cut to midnight so only the calendar days count; the 1st to the 3rd gives
        // a difference of 2 days, plus 1, which is 3.
        fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
        fromCalendar.set(Calendar.MINUTE, 0);
        fromCalendar.set(Calendar.SECOND, 0);
        fromCalendar.set(Calendar.MILLISECOND, 0);

        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTime(sdf.parse(endDate));
        toCalendar.set(Calendar.HOUR_OF_DAY, 0);
        toCalendar.set(Calendar.MINUTE, 0);
        toCalendar.set(Calendar.SECOND, 0);
        toCalendar.set(Calendar.MILLISECOND, 0);

        // Rounded to whole days, so a daylight-saving hour in between does not drop a day.
        return (int) Math.round((toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / (1000.0 * 60 * 60 * 24)) + 1;
    }
}
