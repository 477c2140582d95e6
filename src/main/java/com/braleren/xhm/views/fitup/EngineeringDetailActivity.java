/*
 * Shows one fit-up engineering project, picked by the pro_id extra, and lets the user act on it.
 * On each resume, getData asks FitUpPresenter for the detail. getEngineerDetailSuccess then fills
 * the header fields and the member, rectify and status lists, and rebuilds the action button row
 * from the button codes in the response. Most button codes open a confirm dialog, an audit layer
 * or another screen. The presenter request that follows reports back through an IFitUpView
 * callback, which usually dismisses the open dialog and calls getData again. Payment audits share
 * paidSettingAdapter and selectedPaymentMap with getPaymentItemsCallbacks, and the pay flow ends
 * in EngineerPaySelectFragment or an EventBus PayEvent.
 */
package com.braleren.xhm.views.fitup;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.BaseBeanRes;
import com.braleren.xhm.bean.FpayShareRes;
import com.braleren.xhm.bean.PaymentItemRes;
import com.braleren.xhm.bean.ShareBean;
import com.braleren.xhm.bean.event.PayEvent;
import com.braleren.xhm.presenter.FitUpPresenter;
import com.braleren.xhm.utils.DensityUtil;
import com.braleren.xhm.utils.MallOrderPayListener;
import com.braleren.xhm.utils.SpacesItemDecoration;
import com.braleren.xhm.views.fitup.adapter.ButtonAdapter;
import com.braleren.xhm.views.fitup.adapter.EngineeringStatusAdapter;
import com.braleren.xhm.views.fitup.adapter.InPersonList2Adapter;
import com.braleren.xhm.views.fitup.adapter.PaidSettingAdapter;
import com.braleren.xhm.views.fitup.adapter.PayItemAdapter;
import com.braleren.xhm.views.fitup.adapter.RectifyAdapter;
import com.braleren.xhm.views.fitup.bean.ButtonBean;
import com.braleren.xhm.views.fitup.bean.CompletedInfoBean;
import com.braleren.xhm.views.fitup.bean.EngineerPayInfo;
import com.braleren.xhm.views.fitup.bean.EngineeringDetailBean;
import com.braleren.xhm.views.fitup.bean.InPersonBean;
import com.braleren.xhm.views.fitup.bean.RectifyBean;
import com.braleren.xhm.views.fitup.impl.IFitUpView;
import com.braleren.xhm.views.member.MyImageLoader;
import com.braleren.xhm.views.member.adapter.PicAdapter;
import com.braleren.xhm.views.member.bean.GPImg;
import com.braleren.xhm.widget.TimeLineDividerItemDecoration;
import com.braleren.xhm.widget.TipDialog1;
import com.braleren.xhm.widget.wheelpicker.DataPicker;
import com.braleren.xhm.widget.wheelpicker.OnDataPickListener;
import com.braleren.xhm.widget.wheelpicker.PickOption;
import com.braleren.xhm.wxapi.WXUtil;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * Acts as both the presenter's view (IFitUpView callbacks) and the payment listener handed to
 * EngineerPaySelectFragment in showPay. Nearly all state lives in fields that each detail load
 * replaces. A maintainer must keep every callback tolerant of a reload in between.
 */
public class EngineeringDetailActivity extends BaseFitupActivity implements IFitUpView, MallOrderPayListener {
    private EngineeringStatusAdapter engineeringStatusAdapter;
    /**
     * Starts empty in inView. It is replaced by data.getProcess() on each load, and the "more"
     * button listener reads the field at click time, so it expands the latest list.
     */
    private List<com.braleren.xhm.views.fitup.bean.Process> engineeringStatusBeans;
    private RectifyAdapter rectifyAdapter;

    private TextView tvBrandLocationNo;
    private TextView tvArea;
    private TextView tvCover;
    private TextView tvZhaoshangName;
    private TextView tvZhaoshangPhone;
    private TextView tvBrandFzName;
    private TextView tvBrandFzPhone;
    private TextView tvDecorationDirector;
    private TextView tvDecorationPhone;
    private RecyclerView rcyAttachment;
    private RecyclerView rcyButton;
    private ConstraintLayout btnMore;
    private TextView viewMore;
    private ImageView imageMore;
    private RecyclerView rcyPenalize;
    private TextView btnAddInPerson;
    private TextView btnAddPenalize;
    private ImageView ivMoreInPerson;
    private TextView textNote;
    private TextView textAttachment;
    private TextView textEngineeringName;
    private ImageView tvStatus;
    private TextView tvTime;
    private TextView tvShop;
    private TextView tvSupplier;
    private TextView tvSpecialCounter;
    private TextView tvFloor;
    private TextView tvNote;
    private TextView btnMoreInPerson;
    private RecyclerView rcyInPerson;
    private ButtonAdapter buttonAdapter;
    private AnyLayer examineDialog;
    private TextView viewMoreEngineeringStatus;
    private ImageView imageMoreEngineeringStatus;
    /**
     * These TipDialog1 fields are rebuilt only when the field is null or its dialog is not
     * showing. A second tap while one is visible therefore cannot stack a duplicate confirm
     * dialog.
     */
    private TipDialog1 cancelDialog;
    private TipDialog1 stopDialog;
    private TipDialog1 resumeDialog;
    private TipDialog1 applyCoverAuditDialog;
    /**
     * Project id from the launching intent, or -1 when the extra is absent. It is sent as a string
     * in every request map built here.
     */
    private int pro_id;
    private RecyclerView rcyEngineeringStatus;
    private PaidSettingAdapter paidSettingAdapter;
    private AnyLayer newEngineerCheckReceiveDialog;
    /**
     * Maps a row position in paidSettingAdapter to the payment item picked for it.
     * getPaymentItemsCallbacks reads it to preselect the picker and writes the new choice back.
     */
    private Map<Integer, PaymentItemRes.PaymentItem> selectedPaymentMap;
    private TipDialog1 OverAheadDialog;
    private AnyLayer coverCheckAndReceiveDialog;
    private ConstraintLayout lyHeader;
    private InPersonList2Adapter inPersonList2Adapter;
    private TipDialog1 deleteDialog;
    private TextView tabInfo;
    private TextView tabMember;
    private TextView tabRectify;
    private TextView tabStatus;
    private View indexTabInfo, indexTabMember, indexTabRectify, indexTabStatus;
    private TipDialog1 completeEngineerDialog;
    private ConstraintLayout btnMoreRectify;
    private TextView viewMoreRectify;
    private ImageView imageMoreRectify;
    /**
     * Holds the member list. It is replaced by data.getMembers() on each load and then edited in
     * place by onActivityResult when an add or edit screen returns a member.
     */
    private List<InPersonBean> inPersonBeans;
    private ConstraintLayout btnMoreEngineeringStatus;
    private NestedScrollView rcyEngineeringDetail;
    private AnyLayer addMemberExamineDialog;
    private AnyLayer addMemberPayExamineDialog;
    /**
     * Request code for AddInPersonActivity. onActivityResult accepts a result only when this code
     * comes back together with result code 1112.
     */
    public static final int CODE_APP_PERSON_REQUEST = 1111;
    private AnyLayer changeDataExamineDialog;
    private TipDialog1 rejectPayDialog;
    private AnyLayer payDialog;
    private AnyLayer coverExamineDialog;
    private EngineerPaySelectFragment paySelectFragment;
    private AnyLayer changeDataPayExamine;
    /**
     * Backing list for a freshly built PaidSettingAdapter. Button cases 9, 13 and 15 each make a
     * new list, so no rows carry over between audit dialogs.
     */
    List<PaymentItemRes.PaymentItem> paidSettingBeans;
    /**
     * Last detail received. The member-log button, the in-area log rows and the werks lookups for
     * payment items read it, so those paths assume a detail has already loaded.
     */
    private EngineeringDetailBean engineeringDetailBean;

    /**
     * Title text comes from a string resource, not from the loaded project.
     */
    @Override
    protected String setMTitle() {
        return getResources().getString(R.string.engineering_detail);
    }

    /**
     * Opens the platform SMS composer addressed through an smsto: URI with the body prefilled.
     * Nothing is sent until the user confirms in that app.
     */
    public void doSendSMSTo(String phoneNumber, String message) {
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.parse("smsto:" + phoneNumber));
        intent.putExtra("sms_body", message);
        startActivity(intent);
    }

    /**
     * Binds every view, wires the tab bar and scroll tracking, and creates the member and status
     * adapters with empty lists. Rectify, attachment and button adapters are attached later, per
     * load, in getEngineerDetailSuccess.
     */
    @Override
    protected void inView() {
        // The preview loader must be set before GPreviewBuilder opens attachment images in
        // getEngineerDetailSuccess.
        ZoomMediaLoader.getInstance().init(new MyImageLoader());
        // WXUtil is initialised here so that shareWebToWx can query and use it later from the pay
        // dialog.
        WXUtil.InitWXAPI(this, "YOUR_WX_APP_ID");
        // The isRegistered check keeps a repeated call from registering twice. onDestroy removes
        // the registration with the matching check.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // A missing extra leaves -1, which is then sent as "-1" in the detail request.
        pro_id = getIntent().getIntExtra("pro_id", -1);
        // Created before any dialog can trigger getPaymentItemsCallbacks, which reads and writes
        // this map.
        selectedPaymentMap = new HashMap<>();
        tvBrandLocationNo = findViewById(R.id.tv_brand_location_no);
        tvArea = findViewById(R.id.tv_area);
        tvCover = findViewById(R.id.tv_cover);
        tvZhaoshangName = findViewById(R.id.tv_zhaoshang_name);
        tvZhaoshangPhone = findViewById(R.id.tv_zhaoshang_phone);
        tvBrandFzName = findViewById(R.id.tv_brand_fz_name);
        tvBrandFzPhone = findViewById(R.id.tv_brand_fz_phone);
        tvDecorationDirector = findViewById(R.id.tv_decoration_director);
        tvDecorationPhone = findViewById(R.id.tv_decoration_phone);
        rcyAttachment = findViewById(R.id.rcy_attachment);
        rcyButton = findViewById(R.id.rcy_button);
        btnMore = findViewById(R.id.btn_more);
        viewMore = findViewById(R.id.view_more);
        imageMore = findViewById(R.id.image_more);
        rcyPenalize = findViewById(R.id.rcy_penalize);
        btnAddInPerson = findViewById(R.id.btn_add_in_person);
        btnAddPenalize = findViewById(R.id.btn_add_penalize);
        ivMoreInPerson = findViewById(R.id.iv_more_in_person);
        textNote = findViewById(R.id.text_note);
        textAttachment = findViewById(R.id.text_attachment);
        textEngineeringName = findViewById(R.id.text_engineering_name);
        tvStatus = findViewById(R.id.tv_status);
        tvTime = findViewById(R.id.tv_time);
        tvShop = findViewById(R.id.tv_shop);
        tvSupplier = findViewById(R.id.tv_supplier);
        tvSpecialCounter = findViewById(R.id.tv_special_counter);
        tvFloor = findViewById(R.id.tv_floor);
        tvNote = findViewById(R.id.tv_note);
        btnMoreInPerson = findViewById(R.id.btn_more_in_person);
        rcyInPerson = findViewById(R.id.rcy_in_person);
        rcyEngineeringStatus = findViewById(R.id.rcy_engineering_status);
        lyHeader = findViewById(R.id.ly_header);
        tabInfo = findViewById(R.id.tab_info);
        tabMember = findViewById(R.id.tab_member);
        tabRectify = findViewById(R.id.tab_Rectify);
        tabStatus = findViewById(R.id.tab_status);
        indexTabInfo = findViewById(R.id.index_tab_info);
        indexTabMember = findViewById(R.id.index_tab_member);
        indexTabRectify = findViewById(R.id.index_tab_Rectify);
        indexTabStatus = findViewById(R.id.index_tab_status);
        btnMoreRectify = findViewById(R.id.btn_more_rectify);
        viewMoreRectify = findViewById(R.id.view_more_rectify);
        imageMoreRectify = findViewById(R.id.image_more_rectify);
        btnMoreEngineeringStatus = findViewById(R.id.btn_more_engineering_status);
        viewMoreEngineeringStatus = findViewById(R.id.view_more_engineering_status);
        imageMoreEngineeringStatus = findViewById(R.id.image_more_engineering_status);
        rcyEngineeringDetail = findViewById(R.id.rcy_engineering_detail);

        // These three lists get fixed-size hints; their content is replaced wholesale on each
        // load.
        rcyEngineeringStatus.setHasFixedSize(true);
        rcyPenalize.setHasFixedSize(true);
        rcyInPerson.setHasFixedSize(true);

        // Starts empty. It is only attached to rcyPenalize at the end of the rectify setup in
        // getEngineerDetailSuccess.
        rectifyAdapter = new RectifyAdapter(new ArrayList<>());

        // Each tab click clears all four underline views and tab colours first, then highlights
        // its own tab. This keeps exactly one highlighted. It then scrolls the NestedScrollView to
        // the section's getTop(), the section's offset within its parent.
        tabInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetIndex();
                resetTexyColor();
                tabInfo.setTextColor(getResources().getColor(R.color.color_fa6147));
                indexTabInfo.setVisibility(View.VISIBLE);
                int[] location = new int[2];
                findViewById(R.id.view_top).getLocationInWindow(location);
                rcyEngineeringDetail.scrollTo(0, findViewById(R.id.view_top).getTop());
            }
        });
        // Same highlight-then-scroll pattern as the info tab, targeting the member header section.
        tabMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetIndex();
                resetTexyColor();
                tabMember.setTextColor(getResources().getColor(R.color.color_fa6147));
                indexTabMember.setVisibility(View.VISIBLE);
                int[] location = new int[2];
                findViewById(R.id.ly_header_in_person).getLocationInWindow(location);
                rcyEngineeringDetail.scrollTo(0, findViewById(R.id.ly_header_in_person).getTop());
            }
        });
        // Same pattern, targeting the rectify header section.
        tabRectify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetIndex();
                resetTexyColor();
                tabRectify.setTextColor(getResources().getColor(R.color.color_fa6147));
                indexTabRectify.setVisibility(View.VISIBLE);
                int[] location = new int[2];
                findViewById(R.id.ly_header_penalize).getLocationInWindow(location);
                rcyEngineeringDetail.scrollTo(0, findViewById(R.id.ly_header_penalize).getTop());
            }
        });
        // Same pattern, targeting the engineering status section.
        tabStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetIndex();
                resetTexyColor();
                tabStatus.setTextColor(getResources().getColor(R.color.color_fa6147));
                indexTabStatus.setVisibility(View.VISIBLE);
                int[] location = new int[2];
                findViewById(R.id.engineering_status).getLocationInWindow(location);
                rcyEngineeringDetail.scrollTo(0, findViewById(R.id.engineering_status).getTop());
            }
        });
        // Keeps the sticky tab header and the highlighted tab in step with manual scrolling. The
        // else-if chain means the first section whose range contains scrollY wins. When scrollY
        // falls in no section's range, the previous highlight stays as it is.
        rcyEngineeringDetail.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The direction checks only log; they change no state.
                if (scrollY > oldScrollY) {
                    Log.i(TAG, "Scroll DOWN");
                }
                if (scrollY < oldScrollY) {
                    Log.i(TAG, "Scroll UP");
                }

                // The threshold is 20 raw pixels, not dp. At scrollY 21 the tab header appears,
                // and at 20 or less it is hidden.
                if (scrollY > 20) {
                    lyHeader.setVisibility(View.VISIBLE);
                } else {
                    lyHeader.setVisibility(View.GONE);
                }

                // Both bounds are strict. For a section at top 0 and height 400, scrollY 150
                // highlights the info tab, while scrollY 0 or 400 matches neither bound and falls
                // through to the next branch.
                if (scrollY > findViewById(R.id.view_top).getTop() && scrollY < findViewById(R.id.view_top).getHeight() + findViewById(R.id.view_top).getTop()) {
                    resetIndex();
                    resetTexyColor();
                    tabInfo.setTextColor(getResources().getColor(R.color.color_fa6147));
                    indexTabInfo.setVisibility(View.VISIBLE);
                } else if (scrollY > findViewById(R.id.ly_header_in_person).getTop() && scrollY < findViewById(R.id.ly_header_in_person).getHeight() + findViewById(R.id.ly_header_in_person).getTop()) {
                    resetIndex();
                    resetTexyColor();
                    tabMember.setTextColor(getResources().getColor(R.color.color_fa6147));
                    indexTabMember.setVisibility(View.VISIBLE);
                } else if (scrollY > findViewById(R.id.ly_header_penalize).getTop() && scrollY < findViewById(R.id.ly_header_penalize).getHeight() + findViewById(R.id.ly_header_penalize).getTop()) {
                    resetIndex();
                    resetTexyColor();
                    tabRectify.setTextColor(getResources().getColor(R.color.color_fa6147));
                    indexTabRectify.setVisibility(View.VISIBLE);
                } else if (scrollY > findViewById(R.id.engineering_status).getTop() && scrollY < findViewById(R.id.engineering_status).getHeight() + findViewById(R.id.engineering_status).getTop()) {
                    resetIndex();
                    resetTexyColor();
                    tabStatus.setTextColor(getResources().getColor(R.color.color_fa6147));
                    indexTabStatus.setVisibility(View.VISIBLE);
                }
            }
        });
        // Rectify rows stack vertically with a 10dp gap from SpacesItemDecoration, converted with
        // dip2px.
        rcyPenalize.setLayoutManager(new LinearLayoutManager(getContext()));
        rcyPenalize.addItemDecoration(new SpacesItemDecoration(0, DensityUtil.dip2px(getContext(), 10)));

        // Opens the full in-area log for the project. It reads engineeringDetailBean, so it
        // depends on a detail already having been loaded.
        btnMoreInPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EngineeringDetailActivity.this, InAreaLogActivity.class);
                intent.putExtra("pro_id", engineeringDetailBean.getId());
                startActivity(intent);
            }
        });


        // Attachments scroll horizontally with 10dp spacing between thumbnails.
        rcyAttachment.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rcyAttachment.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(getContext(), 10), 0, false));
        inPersonBeans = new ArrayList<>();

        // Vertical scrolling is disabled so the list lays out at full height inside the
        // NestedScrollView. The outer scroll view then does all the scrolling, which the tab
        // offsets rely on.
        LinearLayoutManager inPersonLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rcyInPerson.setLayoutManager(inPersonLayoutManager);
        rcyInPerson.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(getContext(), 15), DensityUtil.dip2px(getContext(), 10), false));

        // The adapter starts with the empty inPersonBeans list; each load later swaps in the
        // members through setNewData.
        inPersonList2Adapter = new InPersonList2Adapter(inPersonBeans);
        // Handles the four child buttons of a member row. Each reads the member from the adapter's
        // current data at the tapped position.
        inPersonList2Adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.view_delete:
                        // Rebuilds the delete confirm only if none is visible, so repeated taps do
                        // not stack dialogs.
                        if (null == deleteDialog || !deleteDialog.isShowing()) {
                            deleteDialog = new TipDialog1(getContext(), false, new TipDialog1.TipDialogButtonListener() {
                                @Override
                                public void onLeftBtnClicked(String cookies) {
                                    deleteDialog.dismiss();
                                }

                                @Override
                                public void onRightBtnClicked(String customMsg) {
                                    deleteDialog.dismiss();
                                    Map<String, String> map = new HashMap<>();
                                    map.put("member_id", ((InPersonBean) baseQuickAdapter.getData().get(position)).getId());
                                    mvpPresenter.deleteInPerson(map);
                                }

                                @Override
                                public void onCenterBtnClicked(String customMsg) {
                                    deleteDialog.dismiss();
                                }

                            });
                            // show() runs before dialogSetting and setMsg, so the buttons, title
                            // and message are configured on the dialog after it is already
                            // displayed.
                            deleteDialog.show();
                            dialogSetting(deleteDialog);
                            deleteDialog.setMsg(getResources().getString(R.string.tip_delete_in_person));
                            deleteDialog.setNotNoticeAgainListener(new TipDialog1.NotNoticeAgainListener() {
                                @Override
                                public void notNoticeAgain(boolean isNotNoticeAgain) {
                                    //不在提醒
                                }
                            });
                        }

                        break;
                    // Edits a member. The result returns through onActivityResult with
                    // CODE_APP_PERSON_REQUEST, and pro_id is passed as a string here.
                    case R.id.view_edit:
                            Intent intent = new Intent(getContext(), AddInPersonActivity.class);
                            intent.putExtra("member", ((InPersonBean) baseQuickAdapter.getData().get(position)));
                            intent.putExtra("pro_id", String.valueOf(pro_id));
                            startActivityForResult(intent, CODE_APP_PERSON_REQUEST);

                        break;
                    // Asks the presenter to send this member's code by SMS; sendSmsSuccess shows
                    // the toast.
                    case R.id.view_send_in_person_code:
                        Map<String, String> map = new HashMap<>();
                        map.put("member_id",((InPersonBean) baseQuickAdapter.getData().get(position)).getId());
                        mvpPresenter.sendSms(map);
                        break;
                    // Reuses the intent variable declared in the view_edit case. Java scopes it to
                    // the whole switch block, but it must be assigned again in this case before
                    // use.
                    case R.id.view_view_in_area_log:
                        intent = new Intent(EngineeringDetailActivity.this,InAreaLogActivity.class);
                        intent.putExtra("pro_id",engineeringDetailBean.getId());
                        intent.putExtra("member_id", ((InPersonBean) baseQuickAdapter.getData().get(position)).getId());
                        startActivity(intent);
                        break;
                }
            }
        });

        rcyInPerson.setAdapter(inPersonList2Adapter);


        // Starts empty; replaced by each detail load at the point where the process list is read.
        engineeringStatusBeans = new ArrayList<>();
        LinearLayoutManager statusLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rcyEngineeringStatus.setLayoutManager(statusLayoutManager);
        // The timeline divider is added before the 15dp spacing decoration, so both draw on every
        // status row in that order.
        rcyEngineeringStatus.addItemDecoration(new TimeLineDividerItemDecoration(getContext()));
        rcyEngineeringStatus.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(getContext(), 15), 0, false));

        engineeringStatusAdapter = new EngineeringStatusAdapter(engineeringStatusBeans);
        // Any child click on any status row opens the completed check-and-receive screen for this
        // project. The position is not used.
        engineeringStatusAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), EngineerCompletedCheckAndReceiveActivity.class);
                intent.putExtra("pro_id", pro_id);
                startActivity(intent);
            }
        });

        rcyEngineeringStatus.setAdapter(engineeringStatusAdapter);
    }

    /**
     * Sets all four tab labels to the neutral grey. Callers then recolour the one active tab.
     */
    private void resetTexyColor() {
        tabInfo.setTextColor(getResources().getColor(R.color.gray_999999));
        tabMember.setTextColor(getResources().getColor(R.color.gray_999999));
        tabRectify.setTextColor(getResources().getColor(R.color.gray_999999));
        tabStatus.setTextColor(getResources().getColor(R.color.gray_999999));
    }

    /**
     * Hides all four tab underline views so the caller can show just one.
     */
    private void resetIndex() {
        indexTabInfo.setVisibility(View.GONE);
        indexTabMember.setVisibility(View.GONE);
        indexTabRectify.setVisibility(View.GONE);
        indexTabStatus.setVisibility(View.GONE);
    }

    /**
     * Reloads the detail on every resume. This is how edits made in screens opened with
     * startActivity, such as rectify, change-date or project edit, show up on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    /**
     * The only entry point for loading. The result arrives in getEngineerDetailSuccess, and
     * failures arrive in getDataFail.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("pro_id", String.valueOf(pro_id));
        mvpPresenter.getEngineerDetail(map);
    }

    /**
     * Shared TipDialog1 setup: cancel on the left, confirm on the right, no centre or close
     * button. Touching outside does not dismiss, but the back key does.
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
        return R.layout.activity_engineering_detail;
    }

    @Override
    protected FitUpPresenter createPresenter() {
        return new FitUpPresenter(this);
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

    /**
     * Reached after the cover-audit confirm in button case 6. It dismisses that dialog and reloads
     * so the new status and buttons appear.
     */
    @Override
    public void checkAndReceiveSuccess() {
        applyCoverAuditDialog.dismiss();
        getData();
    }

    @Override
    public void getCompletedInfoSuccess(BaseBeanRes<CompletedInfoBean> baseBeanRes) {

    }

    /**
     * Answers a payment-item row tap. position is the row in paidSettingAdapter, and any item
     * already chosen for that row becomes the picker's initial selection (null if none).
     */
    @Override
    public void getPaymentItemsCallbacks(PaymentItemRes res, int position) {

        PickOption pickOption = getPickDefaultOptionBuilder(getContext()).build();

        PaymentItemRes.PaymentItem paidSpi = selectedPaymentMap.get(position);
        DataPicker.pickData(getContext(), paidSpi, res.getData(), pickOption, new OnDataPickListener<PaymentItemRes.PaymentItem>() {
            @Override
            public void onDataPicked(int index, String text, PaymentItemRes.PaymentItem item) {
                // Copies annex_money into priceStr before the item is stored. The sum listener
                // reads priceStr, so without this step a picked item would add nothing to the
                // total.
                item.setPriceStr(item.getAnnex_money());
                selectedPaymentMap.put(position, item);

                // Replaces the row in place and redraws only that row. The row then shows the
                // picked item at the same position.
                paidSettingAdapter.getData().set(position, item);
                paidSettingAdapter.notifyItemChanged(position);

                // Recomputes the dialog total. The listener is installed in the dialog's bindData,
                // so this call needs the payment dialog to have been bound.
                paidSettingAdapter.getPriceChangeListener().onPriceChange(paidSettingAdapter);
            }
        });
    }

    @Override
    public void applyCompleteEngineerSuccess() {
        getData();
    }

    /**
     * Builds the doEngineering request. TextUtils.isEmpty treats null and "" alike, so a blank
     * stop reason yields a map with only pro_id and type.
     */
    private void engineeringAction(@NotNull int proId, @NotNull String type, @Nullable String auditStatus, @Nullable String description) {
        Map<String, String> map = new HashMap<>();
        map.put("pro_id", String.valueOf(proId));
        map.put("type", type);
        if (!TextUtils.isEmpty(auditStatus)) {
            map.put("audit_status", auditStatus);
        }

        if (!TextUtils.isEmpty(description)) {
            map.put("description", description);
        }

        mvpPresenter.doEngineering(map);
    }
    /**
     * Variant for payment audits. ean11_price is put unconditionally, even when null, and unlike
     * the four-argument form this map has no description entry.
     */
    private void engineeringAction(@NotNull int proId, @NotNull String type, @Nullable String auditStatus, @Nullable String description,String ean11Price) {
        Map<String, String> map = new HashMap<>();
        map.put("pro_id", String.valueOf(proId));
        map.put("type", type);
        if (!TextUtils.isEmpty(auditStatus)) {
            map.put("audit_status", auditStatus);
        }

        map.put("ean11_price", ean11Price);

        mvpPresenter.doEngineering(map);
    }

    /**
     * Looks up a mipmap drawable id by name in this package. For status 3 the caller asks for
     * "engineer_status_3".
     */
    public int getResource(String imageName) {
        Context ctx = getBaseContext();
        int resId = getResources().getIdentifier(imageName, "mipmap", ctx.getPackageName());
        //如果没有在"mipmap"下找到imageName,将会返回0
        return resId;
    }

    /**
     * Rebuilds the whole screen from a fresh detail. Listeners set here capture this call's data,
     * so each load replaces them, and a click always acts on the most recently loaded bean.
     */
    @Override
    public void getEngineerDetailSuccess(final EngineeringDetailBean data) {

        // Sets a first visibility from isShowAllLog. The status switch further down overrides it
        // for status values 0 to 6, so the flag only decides for other status values.
        btnMoreInPerson.setVisibility(data.isShowAllLog() ? View.VISIBLE : View.GONE);


        ivMoreInPerson.setVisibility(data.isShowAllLog() ? View.VISIBLE : View.GONE);

        // With three or more rectify entries, setNewData gets 2 while collapsed, and the more
        // button re-feeds the same list with -1 and hides itself. Otherwise the list goes in with
        // -1 and the button is hidden.
        if (data.getRectify().size() > 2) {
            rectifyAdapter.setNewData(data.getRectify(), 2);
            btnMoreRectify.setVisibility(View.VISIBLE);
            btnMoreRectify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btnMoreRectify.setVisibility(View.GONE);
                    rectifyAdapter.setNewData(data.getRectify(), -1);
                }
            });
        } else {
            rectifyAdapter.setNewData(data.getRectify(), -1);
            btnMoreRectify.setVisibility(View.GONE);
        }
        // btn_pay and btn_detail both open RectifyDetailActivity. The detail bean and the rectify
        // id go along as a string extra.
        rectifyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_pay:
                    case R.id.btn_detail:
                        Intent intent = new Intent(getContext(), RectifyDetailActivity.class);
                        intent.putExtra("EngineeringDetailBean", data);
                        intent.putExtra("id", String.valueOf(((RectifyBean) baseQuickAdapter.getData().get(position)).getId()));
                        startActivity(intent);
                        break;
                    case R.id.view_delete:
                        if (null == deleteDialog || !deleteDialog.isShowing()) {
                            deleteDialog = new TipDialog1(getContext(), false, new TipDialog1.TipDialogButtonListener() {
                                @Override
                                public void onLeftBtnClicked(String cookies) {
                                    deleteDialog.dismiss();
                                }

                                // Unlike the member delete, this dialog stays open while the
                                // request runs. deleteRectifySuccess dismisses it and reloads.
                                @Override
                                public void onRightBtnClicked(String customMsg) {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("id", String.valueOf(((RectifyBean) baseQuickAdapter.getData().get(position)).getId()));
                                    mvpPresenter.deleteRectify(map);
                                }

                                @Override
                                public void onCenterBtnClicked(String customMsg) {
                                    deleteDialog.dismiss();
                                }

                                
                            });
                            deleteDialog.show();
                            dialogSetting(deleteDialog);
                            deleteDialog.setMsg(getResources().getString(R.string.tip_delete_rectify));
                            deleteDialog.setNotNoticeAgainListener(new TipDialog1.NotNoticeAgainListener() {
                                @Override
                                public void notNoticeAgain(boolean isNotNoticeAgain) {
                                    //不在提醒
                                }
                            });
                        }
                        break;
                    // Editing reuses AddRectifyActivity with the row id. Without an id, the add
                    // button below opens the same screen in create mode.
                    case R.id.view_edit:
                        Intent intent2 = new Intent(getContext(), AddRectifyActivity.class);
                        intent2.putExtra("EngineeringDetailBean", data);
                        intent2.putExtra("id", String.valueOf(((RectifyBean) baseQuickAdapter.getData().get(position)).getId()));
                        startActivity(intent2);
                        break;
                    default:
                        break;
                }
            }
        });

        // Attaches the adapter on every load, after the click listener has been replaced.
        rcyPenalize.setAdapter(rectifyAdapter);

        // Server flags decide whether the add-rectify and add-member buttons are offered.
        btnAddPenalize.setVisibility(data.isShowRectifyBut() ? View.VISIBLE : View.GONE);
        btnAddInPerson.setVisibility(data.isShowAddMemberBut() ? View.VISIBLE : View.GONE);

        btnAddPenalize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AddRectifyActivity.class);
                intent.putExtra("EngineeringDetailBean", data);
                startActivity(intent);
            }
        });

        // Adding a member goes through startActivityForResult, so the new member can be merged
        // locally in onActivityResult before the next reload.
        btnAddInPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AddInPersonActivity.class);
                intent.putExtra("pro_id", String.valueOf(pro_id));
                startActivityForResult(intent, CODE_APP_PERSON_REQUEST);
            }
        });

        // Statuses 0, 2, 5 and 6 hide the member-log entry points, and 1, 3 and 4 show them. Any
        // other status leaves the isShowAllLog choice in place.
        switch (data.getStatus()) {
            case 0:
            case 2:
            case 5:
            case 6:
                btnMoreInPerson.setVisibility(View.GONE);
                // Looks up the same view as ivMoreInPerson again.
                findViewById(R.id.iv_more_in_person).setVisibility(View.GONE);
                break;
            case 1:
            case 3:
            case 4:
                btnMoreInPerson.setVisibility(View.VISIBLE);
                findViewById(R.id.iv_more_in_person).setVisibility(View.VISIBLE);
                break;
        }

        // Stored here so that the later clicks on the log buttons and the werks lookups in payment
        // rows can read the current detail.
        engineeringDetailBean = data;
        // If no mipmap matches the status, getResource returns 0.
        tvStatus.setImageResource(getResource("engineer_status_" + data.getStatus()));
        // A null or empty attachment list hides both the label and the list. Otherwise a new
        // PicAdapter is built for this load's image URLs.
        if (data.getAttachments() == null || data.getAttachments().size() == 0) {
            rcyAttachment.setVisibility(View.GONE);
            textAttachment.setVisibility(View.GONE);
        } else {
            rcyAttachment.setVisibility(View.VISIBLE);
            textAttachment.setVisibility(View.VISIBLE);
            PicAdapter picAdapter = new PicAdapter(data.getAttachments());
            rcyAttachment.setAdapter(picAdapter);
            picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Wraps every URL in the adapter as a GPImg and opens the preview at the
                    // tapped index, with a number indicator.
                    List<GPImg> gpImgs = new ArrayList<>();
                    for (String img : (List<String>) adapter.getData()) {
                        gpImgs.add(new GPImg(img));
                    }
                    GPreviewBuilder.from(EngineeringDetailActivity.this)
                            .setData(gpImgs)
                            .setCurrentIndex(position)
                            .setSingleFling(true)
                            .setDrag(true)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();

                }
            });
        }


        tvBrandLocationNo.setText(data.getLocation());
        tvArea.setText(data.getArea());
        // include_hide 0 selects the first fixed label, and any other value selects the second.
        tvCover.setText(data.getInclude_hide() == 0 ? "不涉及" : "涉及");
        tvZhaoshangName.setText(data.getMerchantor());
        tvZhaoshangPhone.setText(data.getMerchantor_phone());
        tvBrandFzName.setText(data.getBrander());
        tvBrandFzPhone.setText(data.getBrander_phone());
        tvDecorationDirector.setText(data.getDecorater());
        tvDecorationPhone.setText(data.getDecorater_phone());


        /**
         * 装修信息
         */
        textEngineeringName.setText(data.getPro_name());

        // Shows the start and end dates with every hyphen turned into a dot, plus the inclusive
        // day count. A null time or a date that fails to parse throws into the catch, and tvTime
        // then keeps its previous text.
        try {
            tvTime.setText(data.getStart_time().replace("-", ".") + " 至 " + data.getEnd_time().replace("-", ".") + "（共" + getGapCount(data.getStart_time(), data.getEnd_time()) + "天）");
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvShop.setText(data.getShop_name());
        tvSupplier.setText(data.getSupplier_name());
        tvSpecialCounter.setText(data.getBrand_name());
        tvFloor.setText(data.getFloor());
        // An empty or null remark hides both the label and the value.
        if (TextUtils.isEmpty(data.getRemark())) {
            tvNote.setVisibility(View.GONE);
            textNote.setVisibility(View.GONE);
        } else {
            tvNote.setVisibility(View.VISIBLE);
            textNote.setVisibility(View.VISIBLE);
            tvNote.setText(data.getRemark());
        }


        // Both fields now point at the new bean lists. The expand listeners read the fields when
        // clicked, so they use this load's lists.
        inPersonBeans = data.getMembers();
        engineeringStatusBeans = data.getProcess();

        // The status is handed to the member adapter before the new rows are supplied.
        inPersonList2Adapter.setstatus(data.getStatus());

        // Same collapse pattern as rectify: more than two members shows two rows and a more button
        // that expands to all.
        if (inPersonBeans.size() > 2) {

            inPersonList2Adapter.setNewData(inPersonBeans, 2);
            btnMore.setVisibility(View.VISIBLE);
            btnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btnMore.setVisibility(View.GONE);
                    inPersonList2Adapter.setNewData(inPersonBeans, -1);
                }
            });
        } else {
            inPersonList2Adapter.setNewData(inPersonBeans, -1);
            btnMore.setVisibility(View.GONE);
        }

        // Status timeline collapses above five entries. For example, seven entries show five until
        // the more button re-feeds the list with -1.
        if (engineeringStatusBeans.size() > 5) {

            engineeringStatusAdapter.setNewData(engineeringStatusBeans, 5);
            btnMoreEngineeringStatus.setVisibility(View.VISIBLE);
            btnMoreEngineeringStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btnMoreEngineeringStatus.setVisibility(View.GONE);
                    engineeringStatusAdapter.setNewData(engineeringStatusBeans, -1);
                }
            });
        } else {
            engineeringStatusAdapter.setNewData(engineeringStatusBeans, -1);
            btnMoreEngineeringStatus.setVisibility(View.GONE);
        }


        // Each server code becomes a ButtonBean. The last code gets style 1 and the rest get style
        // 2. Inserting at index 0 reverses the list. For codes [A,B,C] the adapter holds [C,B,A].
        List<ButtonBean> list = new ArrayList<>();
        //按钮
        for (int i = 0; i < data.getButtons().size(); i++) {
            int type = data.getButtons().get(i);
            list.add(0, new ButtonBean(i == data.getButtons().size() - 1 ? 1 : 2, type));
        }
        buttonAdapter = new ButtonAdapter(list);
        // reverseLayout puts adapter item 0 at the right edge. With the reversed list, [A,B,C]
        // reads left to right as A B C, with the styled last code C at the end.
        rcyButton.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));

        // Dispatches on the server's button code, 1 to 17. Unknown codes fall to default and do
        // nothing.
        buttonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int index) {
                Log.e("--------------", "itemClick");

                switch (((ButtonBean) adapter.getData().get(index)).getType()) {
                    case 1:
                        // Code 1 confirms, then sends type "delete". doEngineeringSuccess finishes
                        // the activity when it sees "delete".
                        if (null == cancelDialog || !cancelDialog.isShowing()) {
                            cancelDialog = new TipDialog1(getContext(), false, new TipDialog1.TipDialogButtonListener() {
                                @Override
                                public void onLeftBtnClicked(String cookies) {
                                    cancelDialog.dismiss();
                                }

                                @Override
                                public void onRightBtnClicked(String customMsg) {
                                    cancelDialog.dismiss();
                                    engineeringAction(pro_id, "delete", null, null);
                                }

                                @Override
                                public void onCenterBtnClicked(String customMsg) {
                                    cancelDialog.dismiss();
                                }

                                
                            });
                            cancelDialog.show();
                            dialogSetting(cancelDialog);
                            cancelDialog.setMsg(getResources().getString(R.string.tip_cancel_engineering));
                            cancelDialog.setNotNoticeAgainListener(new TipDialog1.NotNoticeAgainListener() {
                                @Override
                                public void notNoticeAgain(boolean isNotNoticeAgain) {
                                    //不在提醒
                                }
                            });
                        }
                        break;
                    case 2:
                        // Code 2 opens the project editor. onResume reloads after it returns.
                        Intent intent = new Intent(getContext(), AddOrEditEngineeringActivity.class);
                        intent.putExtra("pro_id", pro_id);
                        startActivity(intent);
                        break;
                    case 3:
                        // Code 3 asks for a stop reason in the dialog's edit field and sends type
                        // "stop". An empty reason is dropped from the map by engineeringAction.
                        if (null == stopDialog || !stopDialog.isShowing()) {
                            stopDialog = new TipDialog1(getContext(), false, new TipDialog1.TipDialogButtonListener() {
                                @Override
                                public void onLeftBtnClicked(String cookies) {
                                    stopDialog.dismiss();
                                }

                                @Override
                                public void onRightBtnClicked(String customMsg) {
                                    engineeringAction(pro_id, "stop", null, stopDialog.getSecondRemark());
                                    stopDialog.dismiss();

                                }

                                @Override
                                public void onCenterBtnClicked(String customMsg) {
                                    stopDialog.dismiss();
                                }

                                
                            });
                            // showEditTextDialog is used in place of show so the reason field is
                            // present. The title is set after dialogSetting, which would otherwise
                            // overwrite it with the generic tip title.
                            stopDialog.showEditTextDialog(getResources().getString(R.string.input_stop_reason));
                            dialogSetting(stopDialog);
                            stopDialog.setMyTitle(getResources().getString(R.string.tip_stop_engineering));
                        }
                        break;
                    case 4:
                        // Code 4 mirrors code 3 with type "redo" and the resume prompt.
                        if (null == resumeDialog || !resumeDialog.isShowing()) {
                            resumeDialog = new TipDialog1(getContext(), false, new TipDialog1.TipDialogButtonListener() {
                                @Override
                                public void onLeftBtnClicked(String cookies) {
                                    resumeDialog.dismiss();
                                }

                                @Override
                                public void onRightBtnClicked(String customMsg) {
                                    engineeringAction(pro_id, "redo", null, resumeDialog.getSecondRemark());
                                    resumeDialog.dismiss();

                                }

                                @Override
                                public void onCenterBtnClicked(String customMsg) {
                                    resumeDialog.dismiss();
                                }

                               
                            });
                            resumeDialog.showEditTextDialog(getResources().getString(R.string.input_resume_reason));
                            dialogSetting(resumeDialog);
                            resumeDialog.setMyTitle(getResources().getString(R.string.tip_resume_engineering));
                        }
                        break;
                    case 5:
                        // Code 5 opens the change-date screen with the full detail bean and pro_id
                        // as a string.
                        Intent intent1 = new Intent(getContext(), ChangeDateActivity.class);
                        intent1.putExtra("engineerDetail", data);
                        intent1.putExtra("pro_id", String.valueOf(pro_id));
                        startActivity(intent1);
                        break;

                    case 6:
                        // Code 6 confirms a cover audit request. checkAndReceiveSuccess then
                        // reloads the screen.
                        if (null == applyCoverAuditDialog || !applyCoverAuditDialog.isShowing()) {
                            applyCoverAuditDialog = new TipDialog1(getContext(), false, new TipDialog1.TipDialogButtonListener() {
                                @Override
                                public void onLeftBtnClicked(String cookies) {
                                    applyCoverAuditDialog.dismiss();
                                }

                                @Override
                                public void onRightBtnClicked(String customMsg) {
                                    applyCoverAuditDialog.dismiss();
                                    Map<String, String> map = new HashMap<>();
                                    map.put("pro_id", String.valueOf(pro_id));
                                    mvpPresenter.checkAndReceive(map);
                                }

                                @Override
                                public void onCenterBtnClicked(String customMsg) {
                                    applyCoverAuditDialog.dismiss();

                                }

                               
                            });
                            applyCoverAuditDialog.show();
                            dialogSetting(applyCoverAuditDialog);
                            applyCoverAuditDialog.setMsg(getResources().getString(R.string.sure_to_apply_cover_audit));
                        }

                        break;
                    case 7:
                        // Code 7 confirms the completion request; applyCompleteEngineerSuccess
                        // reloads.
                        if (null == completeEngineerDialog || !completeEngineerDialog.isShowing()) {
                            completeEngineerDialog = new TipDialog1(getContext(), false, new TipDialog1.TipDialogButtonListener() {
                                @Override
                                public void onLeftBtnClicked(String cookies) {
                                    completeEngineerDialog.dismiss();
                                }

                                @Override
                                public void onRightBtnClicked(String customMsg) {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("pro_id", String.valueOf(pro_id));
                                    mvpPresenter.applyCompleteEngineer(map);
                                    completeEngineerDialog.dismiss();
                                }

                                @Override
                                public void onCenterBtnClicked(String customMsg) {
                                    resumeDialog.dismiss();
                                }

                                
                            });
                            completeEngineerDialog.show();
                            dialogSetting(completeEngineerDialog);
                            completeEngineerDialog.setMsg(getResources().getString(R.string.sure_to_apply_engineer_complete));
                            completeEngineerDialog.setNotNoticeAgainListener(new TipDialog1.NotNoticeAgainListener() {
                                @Override
                                public void notNoticeAgain(boolean isNotNoticeAgain) {
                                    //不在提醒
                                }
                            });
                        }
                        break;
                    case 8:
                        // Code 8 builds a fresh audit layer on each tap. Submit refuses until a
                        // radio is chosen, maps pass to "1" and fail to "2", and sends the reason
                        // only if it is non-empty.
                        examineDialog = AnyLayer.with(getContext())
                                .contentView(R.layout.dialog_examine)
                                .backgroundColorInt(getResources().getColor(R.color.half_transparent))
                                .gravity(Gravity.CENTER)
                                .onClickToDismiss(R.id.btn_cancel)
                                .bindData(new LayerManager.IDataBinder() {
                                    @Override
                                    public void bind(AnyLayer layer) {
                                        final RadioGroup radioGroup = layer.getView(R.id.rg);
                                        final RadioButton hege = layer.getView(R.id.rb_hege);
                                        final RadioButton buhege = layer.getView(R.id.rb_buhege);
                                        final EditText et_reason = layer.getView(R.id.et_reason);
                                        layer.getView(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (!hege.isChecked() && !buhege.isChecked()) {
                                                    toastShow(R.string.choose_pass);
                                                    return;
                                                }

                                                if (radioGroup.getCheckedRadioButtonId() == R.id.rb_hege) {
                                                    engineeringAction(pro_id, "audit", "1", et_reason.getText().toString());
                                                } else {
                                                    engineeringAction(pro_id, "audit", "2", et_reason.getText().toString());
                                                }

                                                // The layer is dismissed right after the request is
                                                // issued. doEngineeringSuccess dismisses it again
                                                // when the result arrives.
                                                examineDialog.dismiss();
                                            }
                                        });
                                    }
                                })
                                .contentAnim(new LayerManager.IAnim() {
                                    @Override
                                    public Animator inAnim(View target) {
                                        return AnimHelper.createAlphaInAnim(target);
                                    }

                                    @Override
                                    public Animator outAnim(View target) {
                                        return AnimHelper.createAlphaOutAnim(target);
                                    }
                                });
                        examineDialog.show();

                        break;
                    case 9:
                        // Code 9 starts a new empty payment list and adapter. A tap on a row asks
                        // for the shop's payment items (werks = shop number), and the reply
                        // reaches getPaymentItemsCallbacks with that row.
                        paidSettingBeans = new ArrayList<>();
                        paidSettingAdapter = new PaidSettingAdapter(paidSettingBeans);
                        paidSettingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                Map<String, String> map = new HashMap<>();
                                map.put("werks", engineeringDetailBean.getShop_no());
                                mvpPresenter.getPaymentItems(map, position);
                            }
                        });

                        newEngineerCheckReceiveDialog = AnyLayer.with(getContext())
                                .contentView(R.layout.dialog_check_receive_engineer)
                                .backgroundColorInt(getResources().getColor(R.color.half_transparent))
                                .gravity(Gravity.CENTER)
                                .onClickToDismiss(R.id.btn_cancel)
                                .onClick(R.id.btn_add, new LayerManager.OnLayerClickListener() {
                                    @Override
                                    public void onClick(AnyLayer anyLayer, View view) {
                                        // Caps the rows at three. Each add appends an empty
                                        // PaymentItem that has no price until one is picked.
                                        if (paidSettingAdapter.getData().size() >= 3) {
                                            toastShow(R.string.most_3);
                                            return;
                                        }
                                        paidSettingAdapter.getData().add(new PaymentItemRes.PaymentItem());
                                        paidSettingAdapter.notifyItemInserted(paidSettingAdapter.getData().size());
                                    }
                                })
                                .onClick(R.id.btn_submit, new LayerManager.OnLayerClickListener() {
                                    private RadioGroup rg;
                                    private RadioButton rbHege;
                                    private RadioButton rbBuhege;
                                    private EditText etRemark;

                                    @Override
                                    public void onClick(AnyLayer anyLayer, View view) {
                                    }
                                })
                                .bindData(new LayerManager.IDataBinder() {
                                    @Override
                                    public void bind(final AnyLayer anyLayer) {
                                        RecyclerView rcyPaidItem = anyLayer.getView(R.id.rcy_paid_item);

                                        final TextView tvSum = anyLayer.getView(R.id.tv_sum);

                                        final RadioGroup rg = anyLayer.getView(R.id.rg);

                                        final EditText etRemark = anyLayer.getView(R.id.et_remark);


                                        // Pass sends "1" with the payment rows serialised by Gson
                                        // as ean11_price, and fail sends "2" with the remark. The
                                        // layer stays open until doEngineeringSuccess dismisses
                                        // it.
                                        anyLayer.getView(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (rg.getCheckedRadioButtonId() == R.id.rb_hege) {
                                                    engineeringAction(pro_id, "audit", rg.getCheckedRadioButtonId() == R.id.rb_hege ? "1" : "2", etRemark.getText().toString(), new Gson().toJson(paidSettingAdapter.getData()));
                                                } else {
                                                    engineeringAction(pro_id, "audit", rg.getCheckedRadioButtonId() == R.id.rb_hege ? "1" : "2", etRemark.getText().toString());
                                                }

                                            }
                                        });

                                        // Pass shows the payment section and hides the remark, and
                                        // fail does the reverse. The listener is attached before
                                        // the first radio is checked, so that check already drives
                                        // it and sets the initial layout.
                                        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                            @Override
                                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                                if (checkedId == R.id.rb_hege) {
                                                    anyLayer.getView(R.id.set_paid_item).setVisibility(View.VISIBLE);
                                                    anyLayer.getView(R.id.btn_add).setVisibility(View.VISIBLE);
                                                    anyLayer.getView(R.id.rcy_paid_item).setVisibility(View.VISIBLE);
                                                    anyLayer.getView(R.id.sum).setVisibility(View.VISIBLE);
                                                    anyLayer.getView(R.id.tv_sum).setVisibility(View.VISIBLE);
                                                    anyLayer.getView(R.id.et_remark).setVisibility(View.GONE);
                                                } else {
                                                    anyLayer.getView(R.id.set_paid_item).setVisibility(View.GONE);
                                                    anyLayer.getView(R.id.btn_add).setVisibility(View.GONE);
                                                    anyLayer.getView(R.id.rcy_paid_item).setVisibility(View.GONE);
                                                    anyLayer.getView(R.id.sum).setVisibility(View.GONE);
                                                    anyLayer.getView(R.id.tv_sum).setVisibility(View.GONE);
                                                    anyLayer.getView(R.id.et_remark).setVisibility(View.VISIBLE);
                                                }
                                            }
                                        });

                                        ((RadioButton) rg.getChildAt(0)).setChecked(true);

                                        rcyPaidItem.setLayoutManager(new LinearLayoutManager(getContext()));
                                        // Recomputes the total from every row's priceStr with
                                        // BigDecimal, skipping empty ones. "120.50", "" and "30"
                                        // give 150.50. A value BigDecimal cannot parse throws
                                        // NumberFormatException.
                                        paidSettingAdapter.setPriceChangeListener(new PaidSettingAdapter.PriceChangeListener() {
                                            @Override
                                            public void onPriceChange(PaidSettingAdapter adapter) {
                                                BigDecimal b = new BigDecimal("0");
                                                for (PaymentItemRes.PaymentItem item : (List<PaymentItemRes.PaymentItem>) adapter.getData()) {
                                                    if (TextUtils.isEmpty(item.getPriceStr())) {
                                                        continue;
                                                    }
                                                    b = b.add(new BigDecimal(item.getPriceStr()));
                                                }
                                                tvSum.setText(b.toString());
                                            }
                                        });

                                        // The adapter is attached last, after the price listener
                                        // exists, so a pick can update the total.
                                        rcyPaidItem.setAdapter(paidSettingAdapter);

                                    }
                                })
                                .contentAnim(new LayerManager.IAnim() {
                                    @Override
                                    public Animator inAnim(View target) {
                                        return AnimHelper.createAlphaInAnim(target);
                                    }

                                    @Override
                                    public Animator outAnim(View target) {
                                        return AnimHelper.createAlphaOutAnim(target);
                                    }
                                });

                        newEngineerCheckReceiveDialog.show();
                        break;
                    case 10:
                        // Code 10 audits a cover. The description is always sent, even when empty.
                        // A fail needs a non-empty reason, checked after audit_status is set but
                        // before the request. examineCoverSuccess dismisses and reloads.
                        coverExamineDialog = AnyLayer.with(getContext())
                                .contentView(R.layout.dialog_examine_cover)
                                .backgroundColorInt(getResources().getColor(R.color.half_transparent))
                                .gravity(Gravity.CENTER)
                                .onClickToDismiss(R.id.btn_cancel)
                                .bindData(new LayerManager.IDataBinder() {
                                    @Override
                                    public void bind(AnyLayer layer) {
                                        final RadioGroup radioGroup = layer.getView(R.id.rg);
                                        final RadioButton hege = layer.getView(R.id.rb_hege);
                                        final RadioButton buhege = layer.getView(R.id.rb_buhege);
                                        final EditText et_reason = layer.getView(R.id.et_reason);
                                        layer.getView(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (!hege.isChecked() && !buhege.isChecked()) {
                                                    toastShow(R.string.choose_pass);
                                                    return;
                                                }

                                                Map<String, String> map = new HashMap<>();
                                                map.put("pro_id", String.valueOf(pro_id));
                                                map.put("description", et_reason.getText().toString());
                                                if (radioGroup.getCheckedRadioButtonId() == R.id.rb_hege) {
                                                    map.put("audit_status", "1");
                                                } else {
                                                    map.put("audit_status", "2");

                                                    if (TextUtils.isEmpty(et_reason.getText().toString())) {
                                                        toastShow(R.string.input_note);
                                                        return;
                                                    }
                                                }
                                                mvpPresenter.examineCover(map);


                                            }
                                        });
                                    }
                                })
                                .contentAnim(new LayerManager.IAnim() {
                                    @Override
                                    public Animator inAnim(View target) {
                                        return AnimHelper.createAlphaInAnim(target);
                                    }

                                    @Override
                                    public Animator outAnim(View target) {
                                        return AnimHelper.createAlphaOutAnim(target);
                                    }
                                });
                        coverExamineDialog.show();

                        break;
                    case 11:
                        // Code 11 opens the same completed check-and-receive screen as a tap on a
                        // status row.
                        Intent intent2 = new Intent(getContext(), EngineerCompletedCheckAndReceiveActivity.class);
                        intent2.putExtra("pro_id", pro_id);
                        startActivity(intent2);
                        break;
                    case 12:
                        // Code 12 audits an added member. Pass accepts an empty reason, while fail
                        // requires one before sending "2".
                        addMemberExamineDialog = AnyLayer.with(getContext())
                                .contentView(R.layout.dialog_examine_add_member)
                                .backgroundColorInt(getResources().getColor(R.color.half_transparent))
                                .gravity(Gravity.CENTER)
                                .onClickToDismiss(R.id.btn_cancel)
                                .bindData(new LayerManager.IDataBinder() {
                                    @Override
                                    public void bind(AnyLayer layer) {
                                        final RadioGroup radioGroup = layer.getView(R.id.rg);
                                        final RadioButton hege = layer.getView(R.id.rb_hege);
                                        final RadioButton buhege = layer.getView(R.id.rb_buhege);
                                        final EditText et_reason = layer.getView(R.id.et_reason);
                                        layer.getView(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (!hege.isChecked() && !buhege.isChecked()) {
                                                    toastShow(R.string.choose_pass);
                                                    return;
                                                }

                                                if (radioGroup.getCheckedRadioButtonId() == R.id.rb_hege) {
                                                    engineeringAction(pro_id, "audit", "1", et_reason.getText().toString());
                                                } else {

                                                    if (TextUtils.isEmpty(et_reason.getText().toString())) {
                                                        toastShow(R.string.input_note);
                                                        return;
                                                    }
                                                    engineeringAction(pro_id, "audit", "2", et_reason.getText().toString());
                                                }

                                            }
                                        });
                                    }
                                })
                                .contentAnim(new LayerManager.IAnim() {
                                    @Override
                                    public Animator inAnim(View target) {
                                        return AnimHelper.createAlphaInAnim(target);
                                    }

                                    @Override
                                    public Animator outAnim(View target) {
                                        return AnimHelper.createAlphaOutAnim(target);
                                    }
                                });
                        addMemberExamineDialog.show();
                        break;

                    case 13:
                        // Code 13 repeats the code 9 payment audit on the add-member-pay layout,
                        // with its own new list and adapter.
                        paidSettingBeans = new ArrayList<>();
                        paidSettingAdapter = new PaidSettingAdapter(paidSettingBeans);
                        paidSettingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                Map<String, String> map = new HashMap<>();
                                map.put("werks", engineeringDetailBean.getShop_no());
                                mvpPresenter.getPaymentItems(map, position);
                            }
                        });

                        addMemberPayExamineDialog = AnyLayer.with(getContext())
                                .contentView(R.layout.dialog_examine_add_member_pay)
                                .backgroundColorInt(getResources().getColor(R.color.half_transparent))
                                .gravity(Gravity.CENTER)
                                .onClickToDismiss(R.id.btn_cancel)
                                .onClick(R.id.btn_add, new LayerManager.OnLayerClickListener() {
                                    @Override
                                    public void onClick(AnyLayer anyLayer, View view) {
                                        if (paidSettingAdapter.getData().size() >= 3) {
                                            toastShow(R.string.most_3);
                                            return;
                                        }
                                        paidSettingAdapter.getData().add(new PaymentItemRes.PaymentItem());
                                        paidSettingAdapter.notifyItemInserted(paidSettingAdapter.getData().size());

                                    }
                                })
                                .onClick(R.id.btn_submit, new LayerManager.OnLayerClickListener() {
                                    private RadioGroup rg;
                                    private RadioButton rbHege;
                                    private RadioButton rbBuhege;
                                    private EditText etRemark;

                                    @Override
                                    public void onClick(AnyLayer anyLayer, View view) {


                                    }
                                })
                                .bindData(new LayerManager.IDataBinder() {
                                    @Override
                                    public void bind(final AnyLayer anyLayer) {
                                        RecyclerView rcyPaidItem = anyLayer.getView(R.id.rcy_paid_item);

                                        final TextView tvSum = anyLayer.getView(R.id.tv_sum);

                                        final RadioGroup rg = anyLayer.getView(R.id.rg);

                                        final EditText etRemark = anyLayer.getView(R.id.et_remark);


                                        anyLayer.getView(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (rg.getCheckedRadioButtonId() == R.id.rb_hege) {
                                                    engineeringAction(pro_id, "audit", rg.getCheckedRadioButtonId() == R.id.rb_hege ? "1" : "2", etRemark.getText().toString(), new Gson().toJson(paidSettingAdapter.getData()));
                                                } else {
                                                    engineeringAction(pro_id, "audit", rg.getCheckedRadioButtonId() == R.id.rb_hege ? "1" : "2", etRemark.getText().toString());
                                                }

                                            }
                                        });

                                        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                            @Override
                                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                                if (checkedId == R.id.rb_hege) {
                                                    anyLayer.getView(R.id.set_paid_item).setVisibility(View.VISIBLE);
                                                    anyLayer.getView(R.id.btn_add).setVisibility(View.VISIBLE);
                                                    anyLayer.getView(R.id.rcy_paid_item).setVisibility(View.VISIBLE);
                                                    anyLayer.getView(R.id.sum).setVisibility(View.VISIBLE);
                                                    anyLayer.getView(R.id.tv_sum).setVisibility(View.VISIBLE);
                                                    anyLayer.getView(R.id.et_remark).setVisibility(View.GONE);
                                                } else {
                                                    anyLayer.getView(R.id.set_paid_item).setVisibility(View.GONE);
                                                    anyLayer.getView(R.id.btn_add).setVisibility(View.GONE);
                                                    anyLayer.getView(R.id.rcy_paid_item).setVisibility(View.GONE);
                                                    anyLayer.getView(R.id.sum).setVisibility(View.GONE);
                                                    anyLayer.getView(R.id.tv_sum).setVisibility(View.GONE);
                                                    anyLayer.getView(R.id.et_remark).setVisibility(View.VISIBLE);
                                                }
                                            }
                                        });

                                        ((RadioButton) rg.getChildAt(0)).setChecked(true);

                                        rcyPaidItem.setLayoutManager(new LinearLayoutManager(getContext()));
                                        paidSettingAdapter.setPriceChangeListener(new PaidSettingAdapter.PriceChangeListener() {
                                            @Override
                                            public void onPriceChange(PaidSettingAdapter adapter) {
                                                BigDecimal b = new BigDecimal("0");
                                                for (PaymentItemRes.PaymentItem item : (List<PaymentItemRes.PaymentItem>) adapter.getData()) {
                                                    if (TextUtils.isEmpty(item.getPriceStr())) {
                                                        continue;
                                                    }
                                                    b = b.add(new BigDecimal(item.getPriceStr()));
                                                }
                                                tvSum.setText(b.toString());
                                            }
                                        });

                                        rcyPaidItem.setAdapter(paidSettingAdapter);

                                    }
                                })
                                .contentAnim(new LayerManager.IAnim() {
                                    @Override
                                    public Animator inAnim(View target) {
                                        return AnimHelper.createAlphaInAnim(target);
                                    }

                                    @Override
                                    public Animator outAnim(View target) {
                                        return AnimHelper.createAlphaOutAnim(target);
                                    }
                                });
                        addMemberPayExamineDialog.show();
                        break;

                    case 14:
                        // Code 14 audits a date change through examineChangeDate. Its validation
                        // is the same as the cover audit in code 10.
                        changeDataExamineDialog = AnyLayer.with(getContext())
                                .contentView(R.layout.dialog_examine_change_data)
                                .backgroundColorInt(getResources().getColor(R.color.half_transparent))
                                .gravity(Gravity.CENTER)
                                .onClickToDismiss(R.id.btn_cancel)
                                .bindData(new LayerManager.IDataBinder() {
                                    @Override
                                    public void bind(AnyLayer layer) {
                                        final RadioGroup radioGroup = layer.getView(R.id.rg);
                                        final RadioButton hege = layer.getView(R.id.rb_hege);
                                        final RadioButton buhege = layer.getView(R.id.rb_buhege);
                                        final EditText et_reason = layer.getView(R.id.et_reason);
                                        layer.getView(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (!hege.isChecked() && !buhege.isChecked()) {
                                                    toastShow(R.string.choose_pass);
                                                    return;
                                                }

                                                Map<String, String> map = new HashMap<>();
                                                map.put("pro_id", String.valueOf(pro_id));
                                                map.put("description", et_reason.getText().toString());
                                                if (radioGroup.getCheckedRadioButtonId() == R.id.rb_hege) {
                                                    map.put("audit_status", "1");
                                                } else {
                                                    map.put("audit_status", "2");

                                                    if (TextUtils.isEmpty(et_reason.getText().toString())) {
                                                        toastShow(R.string.input_note);
                                                        return;
                                                    }
                                                }
                                                mvpPresenter.examineChangeDate(map);


                                            }
                                        });
                                    }
                                })
                                .contentAnim(new LayerManager.IAnim() {
                                    @Override
                                    public Animator inAnim(View target) {
                                        return AnimHelper.createAlphaInAnim(target);
                                    }

                                    @Override
                                    public Animator outAnim(View target) {
                                        return AnimHelper.createAlphaOutAnim(target);
                                    }
                                });
                        changeDataExamineDialog.show();
                        break;

                    case 15:
                        // Code 15 audits a date change that may carry a payment, with a new
                        // payment list and adapter as in code 9.
                        paidSettingBeans = new ArrayList<>();
                        paidSettingAdapter = new PaidSettingAdapter(paidSettingBeans);
                        paidSettingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                Map<String, String> map = new HashMap<>();
                                map.put("werks", engineeringDetailBean.getShop_no());
                                mvpPresenter.getPaymentItems(map, position);
                            }
                        });

                        changeDataPayExamine = AnyLayer.with(getContext())
                                .contentView(R.layout.dialog_examine_change_data_pay)
                                .backgroundColorInt(getResources().getColor(R.color.half_transparent))
                                .gravity(Gravity.CENTER)
                                .onClickToDismiss(R.id.btn_cancel)
                                .onClick(R.id.btn_add, new LayerManager.OnLayerClickListener() {
                                    @Override
                                    public void onClick(AnyLayer anyLayer, View view) {
                                        if (paidSettingAdapter.getData().size() >= 3) {
                                            toastShow(R.string.most_3);
                                            return;
                                        }
                                        paidSettingAdapter.getData().add(new PaymentItemRes.PaymentItem());
                                        paidSettingAdapter.notifyItemInserted(paidSettingAdapter.getData().size());

                                    }
                                })
                                .bindData(new LayerManager.IDataBinder() {
                                    @Override
                                    public void bind(final AnyLayer anyLayer) {
                                        RecyclerView rcyPaidItem = anyLayer.getView(R.id.rcy_paid_item);

                                        final TextView tvSum = anyLayer.getView(R.id.tv_sum);

                                        final RadioGroup rg = anyLayer.getView(R.id.rg);

                                        final EditText etRemark = anyLayer.getView(R.id.et_remark);
                                        final EditText etRemarkNotPay = anyLayer.getView(R.id.et_remark_not_pay);

                                        final CheckBox rb_pay = anyLayer.getView(R.id.rb_pay);
                                        final CheckBox rb_not_pay = anyLayer.getView(R.id.rb_not_pay);

                                        // keep the pay / not-pay checkboxes mutually exclusive
                                        rb_pay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                            @Override
                                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                                // Each box sets the other to the opposite state.
                                                // setChecked does nothing when the state is
                                                // unchanged, so the chain stops. Checking pay clears
                                                // not-pay, whose listener then re-sets pay (already
                                                // true), and no further callback fires.
                                                rb_not_pay.setChecked(!isChecked);
                                            }
                                        });
                                        rb_not_pay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                            @Override
                                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                                rb_pay.setChecked(!isChecked);
                                            }
                                        });
                                        // Pay starts selected, which through the listeners leaves
                                        // not-pay cleared.
                                        rb_pay.setChecked(true);


                                        anyLayer.getView(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                Map<String, String> map = new HashMap<>();
                                                map.put("pro_id", String.valueOf(pro_id));

                                                // Pass with pay needs at least one payment row and
                                                // sends the rows as ean11_price JSON. Pass with no
                                                // pay needs a reason (the field's hint is the toast)
                                                // sent as not_pay_reason. Fail needs a remark sent
                                                // as description.
                                                if(rg.getCheckedRadioButtonId()==R.id.rb_hege){
                                                    map.put("audit_status", "1");
                                                    if(rb_pay.isChecked()){
                                                        if (paidSettingAdapter.getData() == null || paidSettingAdapter.getData().size() == 0) {
                                                            toastShow(R.string.add_pay_item);
                                                            return;
                                                        }
                                                        map.put("ean11_price", new Gson().toJson(paidSettingAdapter.getData()));
                                                    }else{
                                                        if (TextUtils.isEmpty(etRemarkNotPay.getText().toString())) {
                                                            toastShow(etRemarkNotPay.getHint().toString());
                                                            return;
                                                        }
                                                        map.put("not_pay_reason",etRemarkNotPay.getText().toString());
                                                    }
                                                }else{
                                                    map.put("audit_status", "2");

                                                    if (TextUtils.isEmpty(etRemark.getText().toString())) {
                                                        toastShow(R.string.input_note);
                                                        return;
                                                    }
                                                    map.put("description", etRemark.getText().toString());
                                                }

                                                mvpPresenter.examineChangeDate(map);
                                            }
                                        });

                                        // Pass shows the pay and not-pay choices and the payment
                                        // section, and hides the fail remark. Fail reverses all
                                        // eight views.
                                        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                            @Override
                                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                                if (checkedId == R.id.rb_hege) {
                                                    anyLayer.getView(R.id.rb_pay).setVisibility(View.VISIBLE);
                                                    anyLayer.getView(R.id.btn_add).setVisibility(View.VISIBLE);
                                                    anyLayer.getView(R.id.rcy_paid_item).setVisibility(View.VISIBLE);
                                                    anyLayer.getView(R.id.sum).setVisibility(View.VISIBLE);
                                                    anyLayer.getView(R.id.tv_sum).setVisibility(View.VISIBLE);
                                                    anyLayer.getView(R.id.et_remark).setVisibility(View.GONE);
                                                    anyLayer.getView(R.id.rb_not_pay).setVisibility(View.VISIBLE);
                                                    anyLayer.getView(R.id.et_remark_not_pay).setVisibility(View.VISIBLE);
                                                } else {
                                                    anyLayer.getView(R.id.rb_pay).setVisibility(View.GONE);
                                                    anyLayer.getView(R.id.btn_add).setVisibility(View.GONE);
                                                    anyLayer.getView(R.id.rcy_paid_item).setVisibility(View.GONE);
                                                    anyLayer.getView(R.id.sum).setVisibility(View.GONE);
                                                    anyLayer.getView(R.id.tv_sum).setVisibility(View.GONE);
                                                    anyLayer.getView(R.id.et_remark).setVisibility(View.VISIBLE);
                                                    anyLayer.getView(R.id.rb_not_pay).setVisibility(View.GONE);
                                                    anyLayer.getView(R.id.et_remark_not_pay).setVisibility(View.GONE);
                                                }
                                            }
                                        });

                                        ((RadioButton) rg.getChildAt(0)).setChecked(true);

                                        rcyPaidItem.setLayoutManager(new LinearLayoutManager(getContext()));
                                        paidSettingAdapter.setPriceChangeListener(new PaidSettingAdapter.PriceChangeListener() {
                                            @Override
                                            public void onPriceChange(PaidSettingAdapter adapter) {
                                                BigDecimal b = new BigDecimal("0");
                                                for (PaymentItemRes.PaymentItem item : (List<PaymentItemRes.PaymentItem>) adapter.getData()) {
                                                    if (TextUtils.isEmpty(item.getPriceStr())) {
                                                        continue;
                                                    }
                                                    b = b.add(new BigDecimal(item.getPriceStr()));
                                                }
                                                tvSum.setText(b.toString());
                                            }
                                        });

                                        rcyPaidItem.setAdapter(paidSettingAdapter);

                                    }
                                })
                                .contentAnim(new LayerManager.IAnim() {
                                    @Override
                                    public Animator inAnim(View target) {
                                        return AnimHelper.createAlphaInAnim(target);
                                    }

                                    @Override
                                    public Animator outAnim(View target) {
                                        return AnimHelper.createAlphaOutAnim(target);
                                    }
                                });
                        changeDataPayExamine.show();
                        break;

                    case 16:
                        // Code 16 loads the pay order. getEngineerPayInfoSuccess then builds and
                        // shows payDialog.
                        Map<String, String> map = new HashMap<>();
                        map.put("pro_id", String.valueOf(pro_id));
                        mvpPresenter.getPayInfo(map);
                        break;

                    case 17:
                         // Reuses the map variable declared in case 16. Its scope is the whole
                         // switch, so it is assigned afresh here.
                         map = new HashMap<>();
                        map.put("pro_id", String.valueOf(pro_id));
                        mvpPresenter.submitMemberChange(map);
                        break;
                    default:
                        break;
                }
            }
        });

        rcyButton.setAdapter(buttonAdapter);
    }

    /**
     * Starts from the library's default picker options and overrides the title colours and button
     * texts. The middle colour 0xff333333 is a fully opaque ARGB grey.
     */
    private PickOption.Builder getPickDefaultOptionBuilder(Context context) {
        PickOption.Builder builder = PickOption.getPickDefaultOptionBuilder(context);


        return builder
                .setLeftTitleColor(getResources().getColor(R.color.color_646464))
                .setRightTitleColor(getResources().getColor(R.color.color_FA6147))
                .setMiddleTitleColor(0xff333333)
                .setTitleBackground(getResources().getColor(R.color.white))
                .setLeftTitleText("取消")
                .setRightTitleText("确定");
    }


    /**
     * Gives every key the outlined red style, then gives the filled style to the visible key with
     * the largest value. With A=10, B=250 and C=400 but GONE, B wins. Ties keep the earlier key in
     * the map's iteration order.
     */
    private void setBtnStyle(Map<TextView, Integer> textViewIntegerMap) {
        TextView maxTv = null;
        int maxX = 0;
        for (TextView tv : textViewIntegerMap.keySet()) {
            tv.setBackgroundResource(R.drawable.bg_fe4635_radius_44_stro);
            tv.setTextColor(getResources().getColor(R.color.red_FE4635));
            if (tv.getVisibility() == View.GONE) continue;
            int x = textViewIntegerMap.get(tv);
            Log.e("---------------------11", tv.getText().toString() + "x=" + x);
            // The maxX == 0 test lets the first visible key win even when its value is zero or
            // negative. After that, only a strictly larger value takes over.
            if (maxX == 0 || maxX < x) {
                maxX = x;
                maxTv = tv;
            }
        }
        if (maxTv != null) {
            maxTv.setBackgroundResource(R.drawable.bg_btn_add_engineering);
            maxTv.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Returns the x coordinate in window space from getLocationInWindow, which is the view's left
     * edge.
     */
    private int getRight(TextView tv) {
        int r[] = new int[2];
        tv.getLocationInWindow(r);
        return r[0];
    }

    /**
     * A single success path for every doEngineering request. It toasts, reloads, and dismisses
     * each dialog that may have sent the request; the null checks skip dialogs that were never
     * built. Type "delete" also closes the screen.
     */
    @Override
    public void doEngineeringSuccess(String type) {
        toastShow(R.string.control_success);
        getData();

        if (null != cancelDialog) {
            cancelDialog.dismiss();
        }

        if (null != stopDialog) {
            stopDialog.dismiss();
        }

        if (null != resumeDialog) {
            resumeDialog.dismiss();
        }

        if (null != examineDialog) {
            examineDialog.dismiss();
        }
        if (null != newEngineerCheckReceiveDialog) {
            newEngineerCheckReceiveDialog.dismiss();
        }


        if (null != addMemberExamineDialog) {
            addMemberExamineDialog.dismiss();
        }

        if (null != addMemberPayExamineDialog) {
            addMemberPayExamineDialog.dismiss();
        }

        if (null != newEngineerCheckReceiveDialog) {
            newEngineerCheckReceiveDialog.dismiss();
        }

        if (type.equals("delete")) finish();
    }


    @Override
    public void sendSmsSuccess() {
        toastShow(R.string.send_sms_success);
        
    }

    /**
     * Shared by codes 14 and 15. Either layer may be the one open, so both are dismissed when
     * present before the reload.
     */
    @Override
    public void examineChangeDateSuccess() {
        super.examineChangeDateSuccess();
        if (null != changeDataExamineDialog) {
            changeDataExamineDialog.dismiss();
        }
        if (null != changeDataPayExamine) {
            changeDataPayExamine.dismiss();
        }
        getData();
    }

    /**
     * Only the code 10 layer sends examineCover, so coverExamineDialog has been built by the time
     * this runs.
     */
    @Override
    public void examineCoverSuccess() {
        super.examineCoverSuccess();
        coverExamineDialog.dismiss();
        getData();
    }

    /**
     * Builds the pay layer for this order. Reject, share and pay all read the engineerPayInfo
     * captured in this call.
     */
    @Override
    public void getEngineerPayInfoSuccess(final EngineerPayInfo engineerPayInfo) {
        super.getEngineerPayInfoSuccess(engineerPayInfo);


        payDialog = AnyLayer.with(getContext())
                .contentView(R.layout.dialog_engineer_pay)
                .backgroundColorInt(getResources().getColor(R.color.half_transparent))
                .gravity(Gravity.CENTER)
                .onClick(R.id.btn_reject, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        // The pay layer closes first, then the reject confirm opens with a reason
                        // field. The order number is sent, with msg only when a reason was typed.
                        payDialog.dismiss();
                        if (null == rejectPayDialog || !rejectPayDialog.isShowing()) {
                            rejectPayDialog = new TipDialog1(getContext(), false, new TipDialog1.TipDialogButtonListener() {
                                @Override
                                public void onLeftBtnClicked(String cookies) {
                                    rejectPayDialog.dismiss();
                                }

                                @Override
                                public void onRightBtnClicked(String customMsg) {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("order_sn", engineerPayInfo.getOrder_sn());
                                    if (!TextUtils.isEmpty(rejectPayDialog.getSecondRemark())) {
                                        map.put("msg", rejectPayDialog.getSecondRemark());
                                    }

                                    mvpPresenter.rejectPay(map);

                                }

                                @Override
                                public void onCenterBtnClicked(String customMsg) {
                                    rejectPayDialog.dismiss();
                                }

                               
                            });
                            rejectPayDialog.showEditTextDialog(getResources().getString(R.string.input_reject_reason));
                            dialogSetting(rejectPayDialog);
                            rejectPayDialog.setMyTitle(getResources().getString(R.string.sure_to_reject_pay));
                        }
                    }
                })
                .onClick(R.id.btn_share_pay, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {

                        // Share text carries the order's paid total. The share URL comes from the
                        // order, and the fourth field is empty.
                        FpayShareRes.DataBean shareResult = new FpayShareRes.DataBean(
                                engineerPayInfo.getShare_url()
                                , "您有待支付的订单", "订单金额¥" + engineerPayInfo.getPaid_total() + "\n请尽快完成支付～"
                                , "");

                        shareWebToWx(shareResult);
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        final RadioGroup rg = anyLayer.getView(R.id.rg);
                        final RadioButton rbHege = anyLayer.getView(R.id.rb_hege);
                        final RadioButton rbBuhege = anyLayer.getView(R.id.rb_buhege);
                        final EditText etReason = anyLayer.getView(R.id.et_reason);
                        TextView tvSum = anyLayer.getView(R.id.tv_sum);
                        // The total is shown with a currency sign in front of the paid total.
                        tvSum.setText("¥" + engineerPayInfo.getPaid_total());
                        RecyclerView rcyPayItem = anyLayer.getView(R.id.rcy_pay_item);
                        PayItemAdapter payItemAdapter = new PayItemAdapter(engineerPayInfo.getGoodsList());
                        rcyPayItem.setLayoutManager(new LinearLayoutManager(getContext()));

                        rcyPayItem.setAdapter(payItemAdapter);

                        // Submit opens the payment method sheet for this order.
                        anyLayer.getView(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showPay(engineerPayInfo.getOrder_sn());
                            }
                        });
                    }
                })
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createAlphaInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createAlphaOutAnim(target);
                    }
                });
        payDialog.show();

    }

    /**
     * If WXUtil reports the app as missing, a toast appears instead of sharing. Otherwise the
     * launcher icon is decoded and the share call made on a new thread, off the UI thread.
     */
    private void shareWebToWx(FpayShareRes.DataBean shareResult) {
        if (WXUtil.isWXAppInstalled()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ShareBean bean = new ShareBean();
                    bean.pic = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                    bean.title = shareResult.getTitle();
                    bean.description = shareResult.getDescription();
                    bean.url = shareResult.getShare_url();
                    WXUtil.shareWebToWxFriend(bean);
                }
            }).start();
        } else {
            toastShow("请先安装微信应用");
        }

    }


    /**
     * This activity is registered as the MallOrderPayListener on the fragment right after it is
     * shown.
     */
    private void showPay(String orderSn) {
        paySelectFragment = EngineerPaySelectFragment.newInstance(orderSn);
        paySelectFragment.show(getSupportFragmentManager(), "pay");
        paySelectFragment.setListener(this);
    }

    /**
     * Closes the reject confirm, which stayed open during the request, and reloads.
     */
    @Override
    public void rejectPaySuccess() {
        super.rejectPaySuccess();
        if (null != rejectPayDialog) {
            rejectPayDialog.dismiss();
        }

        getData();
    }

    /**
     * Closes the rectify delete confirm, which stays open during its request, and reloads.
     */
    @Override
    public void deleteRectifySuccess() {
        super.deleteRectifySuccess();
        if (null != deleteDialog) {
            deleteDialog.dismiss();
        }

        getData();
    }

    @Override
    public void submitMemberChangeSuccess() {
        getData();
    }

    @Override
    public void hidePay() {

    }

    /**
     * Merges a member returned by AddInPersonActivity with result code 1112 into inPersonBeans by
     * id. A matching id is replaced in place and an unknown id is appended. For ids [a,b],
     * returning b replaces index 1, while returning c gives [a,b,c].
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_APP_PERSON_REQUEST && resultCode == 1112) {
            // This path requires a non-null result intent whose "data" extra holds the
            // InPersonBean.
            InPersonBean inPersonBean = (InPersonBean) data.getSerializableExtra("data");
            boolean b = false;
            for (int i = 0; i < inPersonBeans.size(); i++) {
                if (inPersonBean.getId().equals(inPersonBeans.get(i).getId())) {
                    inPersonBeans.set(i, inPersonBean);
                    b = true;
                    break;
                }
            }
            if (!b)
                inPersonBeans.add(inPersonBean);
            inPersonList2Adapter.setNewData(inPersonBeans);
            return;
        }
    }

    @Override
    public void refreshData() {

    }

    /**
     * Returns null for the refresh view, so this screen has none.
     */
    @Override
    protected XRefreshView getRefreshView() {
        return null;
    }

    /**
     * Unregisters only when registered, matching the guarded register in inView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread when a PayEvent is posted. It reloads the detail and closes the pay
     * layer if it is still showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWxPayStatus(PayEvent payEvent) {
        getData();
        if(payDialog!=null&&payDialog.isShow())
        payDialog.dismiss();
    }

    @Override
    protected void setTitleRight(TextView textRight) {
    }

    /**
     * Reloads after a member delete; the confirm was already dismissed when the request was sent.
     */
    @Override
    public void deleteInPersonSuccess(String success) {
        super.deleteInPersonSuccess(success);
        getData();
    }

    /**
     * Parses both dates as yyyy-MM-dd in the default time zone and zeroes the time fields. A
     * string that does not parse throws ParseException to the caller's catch.
     */
    public int getGapCount(String startTime, String endTime) throws Exception {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar fromCalendar = Calendar.getInstance();
        // Rounding the day count lets a 23- or 25-hour daylight-saving day still count as one. An
        // end three days after the start returns 4.
        fromCalendar.setTime(sdf.parse(startTime));
        fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
        fromCalendar.set(Calendar.MINUTE, 0);
        fromCalendar.set(Calendar.SECOND, 0);
        fromCalendar.set(Calendar.MILLISECOND, 0);

        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTime(sdf.parse(endTime));
        toCalendar.set(Calendar.HOUR_OF_DAY, 0);
        toCalendar.set(Calendar.MINUTE, 0);
        toCalendar.set(Calendar.SECOND, 0);
        toCalendar.set(Calendar.MILLISECOND, 0);

        // Counts whole days inclusive of both ends: the millisecond gap is divided by 86400000
        // (one day), rounded to the nearest whole day, and then 1 is added. Equal dates give 1;
        // dates one day apart give 2; an end before the start gives zero or less.
        return (int) Math.round((toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / 86400000.0) + 1;
    }

}
