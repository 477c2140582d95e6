/*
 * Shows the signed-in user's staff as a paged list, filtered by status, formal type and brand, and
 * runs per-staff actions such as enabling, disabling, approving, granting permissions and
 * uploading a statement image. onCreate asks the presenter for the filter options, and onResume
 * calls refresh, which clears the shared staffs list and requests page 1. getStaffsCallbacks
 * appends or replaces rows depending on isLoadMore and switches pull-up loading on or off from
 * currentPage and totalPage. Row buttons arrive through MyStaffAdapter's listener and go through
 * confirm dialogs before a presenter request, and most success callbacks call refresh again. The
 * statement upload is a chain: image picker, onActivityResult, uploadImages, uploadSuccess,
 * upDeclarate, then upDeclarateSuccess.
 */
package com.braleren.xhm.views.person.impl;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braleren.xhm.R;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.adapter.MyStaffAdapter;
import com.braleren.xhm.bean.BaseBeanRes;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.MyStaffBeanRes;
import com.braleren.xhm.bean.SelectBrandRes;
import com.braleren.xhm.bean.StoreListRes;
import com.braleren.xhm.bean.UploadRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.MyStaffPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.DensityUtil;
import com.braleren.xhm.utils.RecycleViewDivider;
import com.braleren.xhm.utils.SPUtils;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.member.ApplyLeaveActivity;
import com.braleren.xhm.views.member.BrandSelectActivity;
import com.braleren.xhm.views.member.EnterExamineActivity;
import com.braleren.xhm.views.member.LeaveApplyInfoActivity;
import com.braleren.xhm.views.member.MemberEnterActivity;
import com.braleren.xhm.views.member.adapter.StaffStatusAdapter;
import com.braleren.xhm.views.member.adapter.StaffTypeAdapter;
import com.braleren.xhm.views.member.bean.StatusBrands;
import com.braleren.xhm.views.person.IMyStaffView;
import com.braleren.xhm.widget.ApproveDialog;
import com.braleren.xhm.widget.TipDialog;
import com.braleren.xhm.widget.TopNaviBar;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * Acts both as the presenter's view and as the adapter's row-action listener. Each row callback
 * receives an adapter position that is used directly as an index into staffs, so it only matches
 * while staffs holds what the adapter displays.
 */
public class MyStaffActivity extends MvpActivity<MyStaffPresenter> implements IMyStaffView, MyStaffAdapter.OnStaffOperateListener {

    /**
     * Request code for the statement image picker; onActivityResult handles it whatever the
     * resultCode is.
     */
    private static final int REQUEST_STATEMNET = 1111;
    /**
     * Request code for BrandSelectActivity; its result carries the edited brand list under the key
     * "brandListDTO".
     */
    private static final int CODE_SELECT_BRAND = 2222;
    @BindView(R.id.staff_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.staff_xrefreshview)
    XRefreshView xRefreshview;
    @BindView(R.id.topbar)
    TopNaviBar topbar;
    @BindView(R.id.empty)
    TextView empty;
    /**
     * Same list instance is handed to MyStaffAdapter; refresh clears it and getStaffsCallbacks
     * fills it, then both push it back with setData.
     */
    private List<MyStaffBeanRes.DataBean.RowsBean> staffs = new ArrayList<>();
    private MyStaffAdapter adapter;
    /**
     * Zero means "not known yet": refresh resets it and getStaffsCallbacks sets it once from the
     * response count.
     */
    private int totalPage = 0;
    /**
     * One-based page number sent as the "page" query value; onLoadMore raises it and refresh
     * resets it to 1.
     */
    private int currentPage = 1;
    /**
     * Set by each getStaffList call and read in getStaffsCallbacks to choose between appending
     * rows and replacing them.
     */
    private boolean isLoadMore = false;

    private LoginRes.UserBean userBean;
    private TextView tvSum;
    private LinearLayout btnStatus, btnBrand, btnType;

    /**
     * The four filters below are added to the list query only when non-empty; brand_no may hold
     * several brand codes joined by commas.
     */
    private String status;//员工状态
    private String formal;//正式工
    private String brand_no;//品牌
    private String werks;//店铺
    /**
     * Null until getStatusBrandsSuccess runs; the brand button does nothing while it is null.
     */
    private StatusBrands statusBrands;

    private TipDialog openDialog;
    private DbManager db;
    private String storeId;
    /**
     * Glide-backed loader that the image selector uses to draw thumbnails.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    };
    /**
     * Holds only the path picked last, and is passed to the picker through insertImagelist.
     */
    private ArrayList<String> avatarList = new ArrayList<>();
    /**
     * Both flags are reset to true by approve() and changed by the dialog's switches;
     * onLeftBtnClicked reads them.
     */
    boolean isApproved = true;//是否通过，默认是
    boolean isDataApproved = true;//是否开通数据权限，默认是
    private ApproveDialog approveDialog;
    private int controlPosition;
    /**
     * Taken from the user bean in initData and sent with every list request when non-empty.
     */
    private String supplier_no;
    /**
     * Both lists get an extra "全部" entry at index 0 in getStatusBrandsSuccess, so dialog positions
     * include that entry.
     */
    List<StatusBrands.StatusListDTO> statusList;
    private List<StatusBrands.FormalListDTO> formalList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // userBean must be read before initUI, because initTopNaviBar and approve call getType_id
        // on it.
        userBean = ConstantXhm.getUserBean();
        setContentView(R.layout.activity_my_staff);
        tvSum = (TextView) findViewById(R.id.tv_sum);
        // Binding has to happen after setContentView and before initUI, since iniListview and
        // initRefreshView use the bound views.
        unbinder = ButterKnife.bind(this);
        db = x.getDb(((XhmApplication) getApplicationContext()).getDaoConfig());
        HashMap<String, String> params = new HashMap<>();
        // Filter options are requested with no parameters; the reply arrives later in
        // getStatusBrandsSuccess. No list request is made here, because onResume runs refresh.
        mvpPresenter.getStatusBrands(params);
        initUI();
        initData();
    }

    /**
     * Reads supplier_no for later list queries, then loads the saved store id from
     * SharedPreferences and looks up that store row. A non-numeric stored id throws
     * NumberFormatException, and a database error throws DbException; both are caught and logged,
     * so the screen still opens.
     */
    private void initData() {
        supplier_no = userBean.getSupplier_no();
        try {
            storeId = (String) SPUtils.get(this, "storeId", "");
            StoreListRes.StoreBean storeBean = db.selector(StoreListRes.StoreBean.class).where("id", "=", Integer.valueOf(storeId)).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 every time the screen comes back to the front, including the first
        // launch, so changes made on screens opened from here show up.
        refresh();
    }

    private void initUI() {
        btnStatus = (LinearLayout) findViewById(R.id.btn_status);
        btnBrand = (LinearLayout) findViewById(R.id.btn_brand);
        btnType = (LinearLayout) findViewById(R.id.btn_type);
        // Status filter: shows a centred overlay with a fade in and out, and both close buttons
        // dismiss it.
        btnStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnyLayer.with(MyStaffActivity.this)
                        .onClickToDismiss(R.id.btn_close, new LayerManager.OnLayerClickListener() {
                            @Override
                            public void onClick(AnyLayer anyLayer, View v) {
                            }
                        })
                        .onClickToDismiss(R.id.btn_close1)
                        .contentView(R.layout.dialog_staff_status)
                        .backgroundColorInt(MyStaffActivity.this.getResources().getColor(R.color.translucent_background))
                        .gravity(Gravity.CENTER)
                        .contentAnim(new LayerManager.IAnim() {
                            @Override
                            public Animator inAnim(View target) {
                                return AnimHelper.createAlphaInAnim(target);
                            }

                            @Override
                            public Animator outAnim(View target) {
                                return AnimHelper.createAlphaOutAnim(target);
                            }
                        })
                        .bindData(new LayerManager.IDataBinder() {
                            @Override
                            public void bind(AnyLayer anyLayer) {
                                RecyclerView rcyStatus = (RecyclerView) anyLayer.getView(R.id.rcy_status);
                                rcyStatus.setLayoutManager(new LinearLayoutManager(MyStaffActivity.this));
                                // The adapter wraps statusList itself, so the select flags set
                                // below are kept and the same item shows as checked the next time
                                // the dialog opens.
                                StaffStatusAdapter adapter = new StaffStatusAdapter(statusList);
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                                        // Single choice: only the tapped index stays selected. For
                                        // example, tapping index 2 of four items leaves the flags
                                        // as false, false, true, false.
                                        for (int j = 0; j < baseQuickAdapter.getData().size(); j++) {
                                            if (i == j) {
                                                ((StatusBrands.StatusListDTO) baseQuickAdapter.getData().get(j)).setSelect(true);
                                            } else {
                                                ((StatusBrands.StatusListDTO) baseQuickAdapter.getData().get(j)).setSelect(false);
                                            }
                                        }
                                        StatusBrands.StatusListDTO dto = (StatusBrands.StatusListDTO) baseQuickAdapter.getData().get(i);
                                        // The chosen item's code becomes the status filter, then
                                        // the dialog closes and the list reloads.
                                        status = dto.getCode();
                                        baseQuickAdapter.notifyDataSetChanged();
                                        anyLayer.dismiss();
                                        // The filter change reloads from page 1 through refresh().
                                        // With isLoadMore false, the response replaces the list.
                                        refresh();
                                    }
                                });
                                rcyStatus.setAdapter(adapter);
                            }
                        })
                        .show();
            }
        });
        // Sends the whole brand list with its selection flags to the picker; onActivityResult
        // under CODE_SELECT_BRAND reads back the edited list.
        btnBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing opens until statusBrands has been set by getStatusBrandsSuccess.
                if (statusBrands == null) {
                    return;
                }
                Intent intent = new Intent(MyStaffActivity.this, BrandSelectActivity.class);
                intent.putExtra("brandListDTO", (Serializable) statusBrands.getBrandList());
                startActivityForResult(intent, CODE_SELECT_BRAND);
            }
        });
        // Type filter: uses the same overlay layout as the status filter, but over formalList, and
        // sets formal instead of status.
        btnType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnyLayer.with(MyStaffActivity.this)
                        .onClickToDismiss(R.id.btn_close, new LayerManager.OnLayerClickListener() {
                            @Override
                            public void onClick(AnyLayer anyLayer, View v) {
                            }
                        })
                        .onClickToDismiss(R.id.btn_close1)
                        .contentView(R.layout.dialog_staff_status)
                        .backgroundColorInt(MyStaffActivity.this.getResources().getColor(R.color.translucent_background))
                        .gravity(Gravity.CENTER)
                        .contentAnim(new LayerManager.IAnim() {
                            @Override
                            public Animator inAnim(View target) {
                                return AnimHelper.createAlphaInAnim(target);
                            }

                            @Override
                            public Animator outAnim(View target) {
                                return AnimHelper.createAlphaOutAnim(target);
                            }
                        })
                        .bindData(new LayerManager.IDataBinder() {
                            @Override
                            public void bind(AnyLayer anyLayer) {
                                RecyclerView rcyStatus = (RecyclerView) anyLayer.getView(R.id.rcy_status);
                                rcyStatus.setLayoutManager(new LinearLayoutManager(MyStaffActivity.this));
                                StaffTypeAdapter adapter = new StaffTypeAdapter(formalList);
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                                        // Same single-choice marking as the status dialog, applied
                                        // to the FormalListDTO entries.
                                        for (int j = 0; j < baseQuickAdapter.getData().size(); j++) {
                                            if (i == j) {
                                                ((StatusBrands.FormalListDTO) baseQuickAdapter.getData().get(j)).setSelect(true);
                                            } else {
                                                ((StatusBrands.FormalListDTO) baseQuickAdapter.getData().get(j)).setSelect(false);
                                            }
                                        }
                                        StatusBrands.FormalListDTO dto = (StatusBrands.FormalListDTO) baseQuickAdapter.getData().get(i);
                                        formal = dto.getCode();
                                        baseQuickAdapter.notifyDataSetChanged();
                                        anyLayer.dismiss();
                                        refresh();
                                    }
                                });
                                rcyStatus.setAdapter(adapter);
                            }
                        })
                        .show();
            }
        });
        initTopNaviBar();
        iniListview();
        initRefreshView();
    }

    /**
     * Sets a 10dp grey divider between rows, builds the adapter over the shared staffs list with
     * an XRefreshView footer for loading more, and registers this activity for row actions.
     */
    private void iniListview() {
        recyclerview.setHasFixedSize(true);
        recyclerview.addItemDecoration(new RecycleViewDivider(MyStaffActivity.this, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(this, 10),
                CommonUtils.getColor(this, R.color.bg_grey)));
        adapter = new MyStaffAdapter(this, staffs);
        adapter.setCustomLoadMoreView(new XRefreshViewFooter(this));
        recyclerview.setAdapter(adapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnStaffOperateListener(this);
    }

    /**
     * Pull-up loading starts off; getStaffsCallbacks turns it on only when more pages remain.
     */
    private void initRefreshView() {
        xRefreshview.setMoveForHorizontal(true);
        //设置刷新完成以后，headerview固定的时间
        xRefreshview.setPinnedTime(1000);
        xRefreshview.setPullLoadEnable(false);
        xRefreshview.setAutoLoadMore(false);
        xRefreshview.enableReleaseToLoadMore(true);  //是否可以上拉
        xRefreshview.enableRecyclerViewPullUp(true); //是否可以上拉
        xRefreshview.enablePullUpWhenLoadCompleted(true);
        xRefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                refresh();
            }

            @Override
            public void onLoadMore(boolean isSlience) {
                super.onLoadMore(isSlience);
                // Requests the next page only while currentPage is below totalPage. With totalPage
                // 3 and currentPage 3, nothing is sent.
                if (currentPage < totalPage) {
                    currentPage++;
                    getStaffList(true);
                }
            }
        });
    }

    /**
     * Builds the query from the non-empty filters plus the page number and stores isLoadMore so
     * the callback knows whether to append. The empty-state text is hidden while the request is
     * running.
     */
    private void getStaffList(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
        Map<String, String> params = new HashMap<>();
        if (StringUtils.stringIsNotEmpty(status)) {//在职状态
            params.put("status", status);
        }
        if (StringUtils.stringIsNotEmpty(formal)) {//是否正式工
            params.put("formal", formal);
        }
        if (StringUtils.stringIsNotEmpty(werks)) {//店铺
            params.put("werks", werks);
        }
        if (StringUtils.stringIsNotEmpty(brand_no)) {//品牌
            params.put("brand_no", brand_no);
        }
        if (StringUtils.stringIsNotEmpty(supplier_no)) {//供应商
            params.put("supplier_no", supplier_no);
        }
        params.put("page", String.valueOf(currentPage));
        mvpPresenter.getStaffList(params);
        empty.setVisibility(View.GONE);
    }

    /**
     * Order matters: counters go back to page 1 with an unknown total, old rows are cleared from
     * the adapter at once, and only then is page 1 requested as a replace. Resetting totalPage
     * lets the callback work it out again, because a new filter can change the count.
     */
    private void refresh() {
        currentPage = 1;
        totalPage = 0;
        staffs.clear();
        adapter.setData(staffs);
        getStaffList(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result for request 300 carries a SelectBrandRes bean; its brand_no and shop_id set both
        // the brand filter and the store filter before reloading.
        if (resultCode == RESULT_OK && requestCode == 300) {//选择品牌返回数据
            if (data != null) {
                SelectBrandRes.DataBean brandBean = (SelectBrandRes.DataBean) data.getSerializableExtra("brand");
                brand_no = brandBean.getBrand_no();
                werks = brandBean.getShop_id();
                refresh();
            }
        } else if (requestCode == REQUEST_STATEMNET) {
            // If the picker was cancelled, no "result" list comes back, so the branch returns
            // before uploading.
            ArrayList<String> imagePaths = data == null ? null : data.getStringArrayListExtra("result");
            if (imagePaths == null || imagePaths.size() == 0)
                return;
            avatarList.clear();
            avatarList.add(imagePaths.get(0));
            File file = new File(imagePaths.get(0)); //原图
            Map<String, String> params = new HashMap<>();
            params.put("tag", "enter");//用于区分上传类型
            // Every picked path is uploaded, with the user_id extra read from the result (0 if it
            // is missing); the presenter passes requestCode and the id on to uploadSuccess.
            mvpPresenter.uploadImages(params, imagePaths, requestCode, data.getIntExtra("user_id", 0));
        } else if (resultCode == RESULT_OK && requestCode == CODE_SELECT_BRAND) {
            // Joins the brand_no of every selected sub-item across all groups with commas and
            // drops the trailing comma. For example, with A1 and B2 selected, "A1,B2," becomes
            // "A1,B2". With nothing selected, brand_no becomes an empty string, so it is left out
            // of the query.
            List<StatusBrands.BrandListDTO> list = (List<StatusBrands.BrandListDTO>) data.getSerializableExtra("brandListDTO");
            Log.e("", "" + list.size());
            StringBuilder sb = new StringBuilder();
            for (StatusBrands.BrandListDTO dto : list) {
                for (StatusBrands.BrandListDTO.DataDTO d : dto.getData()) {
                    if (d.isSelect()) {
                        sb.append(d.getBrand_no());
                        sb.append(",");
                    }
                }
            }
            if (!TextUtils.isEmpty(sb.toString())) {
                sb.deleteCharAt(sb.toString().length() - 1);
            }
            brand_no = sb.toString();
            // The edited list is stored back so the next brand picker opens with the same
            // selection.
            statusBrands.setBrandList(list);
            refresh();
        }
    }

    /**
     * Sets the title and a back button. When the user's type_id is 6, it adds an add icon and
     * registers a listener whose right button opens MemberEnterActivity.
     */
    private void initTopNaviBar() {
        topbar.setNaviTitle("我的店员");
        topbar.setLeftBtnImage(R.mipmap.back);
        topbar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                finish();
            }

            @Override
            public void onClickedRightBtn() {

            }
        });
        if (userBean.getType_id() == 6) {
            topbar.setRightBtnImage(R.mipmap.tianjia);
            topbar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
                @Override
                public void onClickedLeftBtn() {
                    finish();
                }

                @Override
                public void onClickedRightBtn() {
                    Intent intent = new Intent(MyStaffActivity.this, MemberEnterActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    protected MyStaffPresenter createPresenter() {
        // The presenter receives this activity as its view, and its results come back through the
        // callbacks below.
        return new MyStaffPresenter(this);
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void getDataFail(String msg) {
        toastShow(msg);
    }

    /**
     * The numbers passed to operate pick both the confirmation text and the request sent: 3
     * enables, 4 disables, 5 data permission, 6 and 7 grant and remove statement access.
     */
    @Override
    public void onForbidden(int position) {//禁用
        operate(position, 4);
    }

    @Override
    public void onOpen(int position) {//开通
        operate(position, 3);
    }

    @Override
    public void onApproved(int position) {//审核
        approve(position);
    }

    @Override
    public void onDataApproved(int position) {//开启变更数据权限审核
        dataApproved(position);
    }

    private void dataApproved(int position) {
        operate(position, 5);
    }

    @Override
    public void onSendMsg(int position) {
        sendMsg(position);
    }

    private void sendMsg(int position) {

    }

    @Override
    public void onSettleApproved(int position) {//授权查看结算单
        operate(position, 6);
    }

    @Override
    public void onSettleApprovedCancel(int position) {//关闭查看结算单
        operate(position, 7);
    }

    @Override
    public void onLeaveApply(int position) {//请假申请记录
        Intent intent = new Intent(this, ApplyLeaveActivity.class);
        // The staff user_id is passed as a string extra; the screens below read the applicant from
        // it.
        intent.putExtra("user_id", String.valueOf(staffs.get(position).getUser_id()));//申请人id
        startActivity(intent);
    }

    @Override
    public void onStatementUpload(int position) {//结算单上传
        // The row's user_id travels with the picker request, so the uploaded image can be linked
        // to this staff member in uploadSuccess.
        multiSelect(REQUEST_STATEMNET, staffs.get(position).getUser_id());
    }

    @Override
    public void onLeaveApprove(int position) {//请假审批
        Intent intent = new Intent(this, LeaveApplyInfoActivity.class);
        intent.putExtra("user_id", String.valueOf(staffs.get(position).getUser_id()));//申请人id
        startActivity(intent);
    }

    @Override
    public void onEnterApprove(int position) {//入职审批
        Intent intent = new Intent(this, EnterExamineActivity.class);
        intent.putExtra("user_id", String.valueOf(staffs.get(position).getUser_id()));//申请人id
        startActivity(intent);
    }

    @Override
    public void onReviewAgain(int position) {//重新审核
        Intent intent = new Intent(this, MemberEnterActivity.class);
        intent.putExtra("user_id", String.valueOf(staffs.get(position).getUser_id()));//申请人id
        intent.putExtra("edit", true);
        startActivity(intent);
    }

    @Override
    public void settleApproveCallbacks(BaseBeanRes<List<String>> listBaseBeanRes) {
        // On success the list reloads, so the row shows its new statement-access state; otherwise
        // the server message is shown.
        if (listBaseBeanRes.isSuccess()) {
            toastShow("授权成功");
            refresh();
        } else {
            toastShow(listBaseBeanRes.getMsg());
        }
    }

    @Override
    public void openOrForbiddenSuccess() {
        // Reloads so the row shows its changed enabled or disabled state.
        refresh();
    }

    @Override
    public void uploadSuccess(List<UploadRes.DataBean> beans, int requestCode, int userid) {
        // Second step of the upload: the URL of the first uploaded file is sent as the declaration
        // for userid, so beans must hold at least one entry.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(userid));
        params.put("declaration", beans.get(0).getUrl());
        mvpPresenter.upDeclarate(params);
    }

    @Override
    public void upDeclarateSuccess() {
        // The reload waits until btn_close dismisses the zoom-animated dialog; the dialog binds no
        // data.
        AnyLayer.with(this)
                .onClickToDismiss(R.id.btn_close, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        // Closing the upload-success dialog reads the list again, so the row offers 重新上传.
                        refresh();
                    }
                })
                .contentView(R.layout.dialog_upload_declear)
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
                })
                .show();
    }

    @Override
    public void getStatusBrandsSuccess(StatusBrands statusBrands) {
        // Puts a "全部" entry, marked selected, at the front of the response's own status and formal
        // lists. The dialog adapters are built over these lists, so their index 0 is this entry.
        this.statusBrands = statusBrands;
        statusList = statusBrands.getStatusList();
        statusList.add(0, new StatusBrands.StatusListDTO("全部", true));
        formalList = statusBrands.getFormalList();
        formalList.add(0, new StatusBrands.FormalListDTO("全部", true));
    }

    /**
     * Opens a single-pick image selector with the camera available and no cropping. The
     * requestCode and userId values are handed to ImgSelActivity with the request.
     */
    public void multiSelect(int requestCode, int userId) {
        ImgSelConfig config = new ImgSelConfig.Builder(this, loader)
                // 是否多选
                .multiSelect(false)
                // 是否记住上次选中记录
                .rememberSelected(true)
                // 是否显示拍照
                .needCamera(true)
                // 单选模式是否需要裁剪
                .needCrop(false)
                .insertImagelist(avatarList)
                // 最大选择图片数量
                .maxNum(1)
                // 标题背景颜色
                .titleBgColor(ContextCompat.getColor(this, R.color.red_button))
                // 状态栏颜色
                .statusBarColor(ContextCompat.getColor(this, R.color.red_button))
                .build();
        // Hands requestCode and userId to ImgSelActivity; the result comes back to
        // onActivityResult.
        ImgSelActivity.startActivity(this, config, requestCode, userId);
    }

    /**
     * @param type     3开启，4禁用,5变更数据权限，6授权查看结算单，7关闭查看结算单
     */
    private void operate(int position, int type) {
        // A new dialog is built on every call. The anonymous listener reads staffs.get(position)
        // when confirm is tapped, not when the dialog opens. Type 5 sends id and werks to
        // dataApprove; 6 and 7 send type "1" and "0" to settleApprove; 3 and 4 send status "1" and
        // "2" to openOrForbidden; any other type goes to staffOperate with the type number.
        openDialog = new TipDialog(this, false, new TipDialog.TipDialogButtonListener() {

            @Override
            public void onLeftBtnClicked() {
                openDialog.dismiss();
                if (type == 5) {
                    Map<String, String> params = new HashMap<>();
                    params.put("id", "" + staffs.get(position).getUser_id());
                    params.put("werks", staffs.get(position).getWerks());
                    mvpPresenter.dataApprove(params);
                } else if (type == 6) {
                    Map<String, String> params = new HashMap<>();
                    params.put("userId", "" + staffs.get(position).getUser_id());
                    params.put("type", "1");
                    mvpPresenter.settleApprove(params);
                } else if (type == 7) {
                    Map<String, String> params = new HashMap<>();
                    params.put("userId", "" + staffs.get(position).getUser_id());
                    params.put("type", "0");
                    mvpPresenter.settleApprove(params);
                } else if (type == 3) {//开启
                    Map<String, String> params = new HashMap<>();
                    params.put("user_id", String.valueOf(staffs.get(position).getUser_id()));
                    params.put("status", "1");
                    mvpPresenter.openOrForbidden(params);
                } else if (type == 4) {//禁用
                    Map<String, String> params = new HashMap<>();
                    params.put("user_id", String.valueOf(staffs.get(position).getUser_id()));
                    params.put("status", "2");
                    mvpPresenter.openOrForbidden(params);
                } else {
                    Map<String, String> params = new HashMap<>();
                    params.put("id", "" + staffs.get(position).getUser_id());
                    params.put("type", "" + type);
                    mvpPresenter.staffOperate(params);
                }


            }

            @Override
            public void onRightBtnClicked() {
                openDialog.dismiss();
            }

            @Override
            public void onCenterBtnClicked() {

            }
        });
        // The dialog is shown first, and its buttons and message are set afterwards. The left
        // button confirms and the right button cancels.
        openDialog.show();
        openDialog.setCanceledOnTouchOutside(false);
        openDialog.setCenterButtonVisibility(false);
        openDialog.setLeftButtonText("确定");
        openDialog.setRightButtonText("取消");

        // Message text follows the type. Types 5 to 7 put the staff real_name inside 【】; if
        // reading it throws, the error is logged and msg stays empty, leaving empty brackets.
        // Types outside 3 to 7 show an empty message.
        String msg = "";
        if (type == 3) {//开启
            msg = "确定启用该用户？";
        } else if (type == 4) {//禁用
            msg = "禁用后该用户将无法登陆APP，确定继续操作？";
        } else if (type == 5) {//授权查看数据权限
            try {
                msg = staffs.get(position).getReal_name();
            } catch (Exception e) {
                e.printStackTrace();
            }
            msg = "确定授予【" + msg + "】查看数据权限？";
        } else if (type == 6) {//授权查看结算单权限
            try {
                msg = staffs.get(position).getReal_name();
            } catch (Exception e) {
                e.printStackTrace();
            }
            msg = "确定授予【" + msg + "】查看结算单权限？";
        } else if (type == 7) {//关闭查看结算单权限
            try {
                msg = staffs.get(position).getReal_name();
            } catch (Exception e) {
                e.printStackTrace();
            }
            msg = "确定取消【" + msg + "】查看结算单权限？";
        }
        openDialog.setMsg(msg);
    }

    /**
     * 审核入职
     */
    private void approve(int position) {
        // Each dialog starts as "approved", with data permission granted.
        isApproved = true;
        isDataApproved = true;
        // Confirm refuses a rejection with an empty remark. Otherwise it sends id, type 1 for pass
        // or 2 for reject, and the remark to staffOperate.
        approveDialog = new ApproveDialog(this, false, new ApproveDialog.TipDialogButtonListener() {

            @Override
            public void onLeftBtnClicked() {//确认
                if (!isApproved && StringUtils.stringIsEmpty(approveDialog.getRemark())) {
                    toastShow("请输入不通过的理由！");
                    return;
                }
                approveDialog.dismiss();
                //type  审核状态  1通过，2拒绝
                Map<String, String> params = new HashMap<>();
                params.put("id", "" + staffs.get(position).getUser_id());//入职用户User_id
                params.put("type", isApproved ? "1" : "2");
                params.put("audit_remark", approveDialog.getRemark());//审核备注
                // werks and dataPw are added only for a type_id 6 user who passes the staff member
                // with data permission on. In that branch isDataApproved is true, so dataPw is
                // always "1"; if the switch is off, neither key is sent.
                if (userBean.getType_id() == 6 && isApproved && isDataApproved) {//是否开通数据权限
                    params.put("werks", staffs.get(position).getWerks());
                    params.put("dataPw", isDataApproved ? "1" : "0");
                }
                mvpPresenter.staffOperate(params);
            }

            @Override
            public void onRightBtnClicked() {//取消
                approveDialog.dismiss();
            }

            @Override
            public void onCenterBtnClicked() {

            }
        });
        approveDialog.show();
        approveDialog.setCanceledOnTouchOutside(false);
        approveDialog.setCenterButtonVisibility(false);
        // The data-permission switch is hidden for any user whose type_id is not 6.
        if (userBean.getType_id() != 6) {//只有门店管理者可见
            approveDialog.setDataApprovedVisibility(false);
        }
        // These two listeners only update the flags, which are read when confirm is tapped.
        approveDialog.setOnCheckedChangedListener(userBean.getType_id() == 6 ? true : false, new ApproveDialog.OnCheckedChangedListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                isApproved = isChecked;
            }
        });
        approveDialog.setOnDataApprovedListener(new ApproveDialog.OnCheckedChangedListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                isDataApproved = isChecked;
            }
        });
        approveDialog.setLeftButtonText("确定");
        approveDialog.setRightButtonText("取消");
    }

    @Override
    public void getStaffsCallbacks(MyStaffBeanRes myStaffBeanRes) {
        if (myStaffBeanRes.getData() != null) {
            // The total count label is updated whenever data is present, even if the response is
            // not a success.
            tvSum.setText("共计：" + myStaffBeanRes.getData().getCount() + "人");
        }
        try {
            if (myStaffBeanRes.isSuccess() && myStaffBeanRes.getData() != null && myStaffBeanRes.getData().getRows() != null) {
                // A fresh load replaces the rows, and a load-more appends to them.
                if (!isLoadMore) {
                    staffs.clear();
                }
                staffs.addAll(myStaffBeanRes.getData().getRows());
                adapter.setData(staffs);
                // Whether the list or the "您还没有店员" text is shown depends only on the rows in this
                // response.
                if (myStaffBeanRes.getData().getRows().size() > 0) {
                    xRefreshview.setVisibility(View.VISIBLE);
                    empty.setVisibility(View.GONE);
                } else {
                    xRefreshview.setVisibility(View.GONE);
                    empty.setVisibility(View.VISIBLE);
                    empty.setText("您还没有店员");
                }
                // Total pages are worked out once per refresh cycle from the total count, using
                // CommonUtils.getTotalPage.
                if (totalPage <= 0)
                    totalPage = CommonUtils.getTotalPage(myStaffBeanRes.getData().getCount());
                if (xRefreshview == null) {
                    return;
                }
                // Pull-up loading is on only when pages remain. With totalPage 3, pages 1 and 2
                // enable it and page 3 disables it.
                if (currentPage >= totalPage) {//是最后一页
                    xRefreshview.setPullLoadEnable(false);
                    xRefreshview.setAutoLoadMore(false);
                } else {
                    xRefreshview.setPullLoadEnable(true);
                    xRefreshview.setAutoLoadMore(true);
                }
            } else if (!isLoadMore) {
                empty.setVisibility(View.VISIBLE);
                xRefreshview.setVisibility(View.GONE);
                empty.setText("查询店员失败");
                toastShow(myStaffBeanRes.getMsg());

            } else {
                toastShow(myStaffBeanRes.getMsg());
            }

            // Both the pull-down and pull-up indicators stop after either outcome.
            xRefreshview.stopRefresh();
            xRefreshview.stopLoadMore();
            // A response code equal to "4000" clears the stored user and sends the app to the
            // login screen.
            if (StringUtils.stringIsNotEmpty(myStaffBeanRes.getCode()) && myStaffBeanRes.getCode().equals("4000")) {
                ConstantXhm.setUserBeanNull(null);
                toLogin();
            }

        } catch (Exception e) {
            // Any exception while handling the response is logged instead of crashing the screen.
            e.printStackTrace();
        }
    }

    @Override
    public void dataApproveCallbacks(BaseRes baseRes) {
        // On success the list reloads, so the row shows its new data-permission state.
        if (baseRes.isSuccess()) {
            toastShow("成功");
            refresh();
        } else {
            toastShow(baseRes.getMsg());
        }
    }

    @Override
    public void staffOperateCallbacks(BaseRes baseRes) {
        // Shared result for approvals and the operate fallback: success reloads the list, failure
        // shows the server message.
        if (baseRes.isSuccess()) {
            toastShow("成功");
            refresh();
        } else {
            toastShow(baseRes.getMsg());
        }
    }
}
