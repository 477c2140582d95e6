/*
 * Shows one mall order and lets the user act on it. onCreate reads order_sn, orderType and
 * isFromTip from the launching Intent, lays out the top bar and lists, and calls initData, which
 * asks the presenter for the order. getOrderSuccess keeps the result in mallOrderBean and fills
 * every section from it. The helper methods it calls, and every button handler, read that shared
 * field, so no action can run before the first load. Clicks either call a presenter method
 * directly or open a PopOrderHelper popup that calls one. Most success callbacks end in
 * sendChangeToList, which reloads this screen and posts UpdateOrderListEvent.
 */
package com.braleren.xhm.views.mmall.impl;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.hubert.guide.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.nukc.stateview.StateView;
import com.braleren.xhm.R;
import com.braleren.xhm.adapter.MallOrderBackImgAdapter;
import com.braleren.xhm.adapter.MallOrderBackInfoAdapter;
import com.braleren.xhm.adapter.MallOrderDetailsGoodsAdapter;
import com.braleren.xhm.bean.FpayShareRes;
import com.braleren.xhm.bean.MallDeliverGoodsBean;
import com.braleren.xhm.bean.MallOrderBackBean;
import com.braleren.xhm.bean.MallOrderDetailsBean;
import com.braleren.xhm.bean.ShareBean;
import com.braleren.xhm.bean.event.ChangeOrderTabEvent;
import com.braleren.xhm.bean.event.UpdateOrderListEvent;
import com.braleren.xhm.mvp.MvpScreenActivity;
import com.braleren.xhm.presenter.MallOrderDetailsPresenter;
import com.braleren.xhm.utils.ActivityUtils;
import com.braleren.xhm.utils.BrowsePictureDialog;
import com.braleren.xhm.utils.MallOrderPayListener;
import com.braleren.xhm.utils.MyToast;
import com.braleren.xhm.utils.NumberUtils;
import com.braleren.xhm.utils.PopOrderBackGoodsExamineInterface;
import com.braleren.xhm.utils.PopOrderBackMoneyExamineInterface;
import com.braleren.xhm.utils.PopOrderCancelInterface;
import com.braleren.xhm.utils.PopOrderHelper;
import com.braleren.xhm.utils.PopOrderInvoiceInterface;
import com.braleren.xhm.utils.PopOrderPurchaseRejectInterface;
import com.braleren.xhm.utils.PopOrderReceiveExamineInterface;
import com.braleren.xhm.utils.PopOrderSendInterface;
import com.braleren.xhm.utils.SpacesItemDecoration;
import com.braleren.xhm.views.mmall.IMallOrderDetailsView;
import com.braleren.xhm.widget.TipDialog1;
import com.braleren.xhm.wxapi.WXUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MallOrderDetailsActivity extends MvpScreenActivity<MallOrderDetailsPresenter> implements IMallOrderDetailsView, MallOrderPayListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_person_name)
    TextView tvPersonName;
    @BindView(R.id.tv_person_phone)
    TextView tvPersonPhone;
    @BindView(R.id.tv_order_info_title)
    TextView tvOrderInfoTitle;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_take_addr)
    TextView tvTakeAddr;
    @BindView(R.id.iv_order_status)
    ImageView ivOrderStatus;
    @BindView(R.id.iv_status_bg)
    ImageView ivStatusBg;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.rl_top_bar)
    RelativeLayout rlTopBar;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.ll_order_time)
    LinearLayout llOrderTime;
    @BindView(R.id.tv_order_pay_type)
    TextView tvOrderPayType;
    @BindView(R.id.ll_order_pay_type)
    LinearLayout llOrderPayType;
    @BindView(R.id.tv_order_pay_time)
    TextView tvOrderPayTime;
    @BindView(R.id.ll_order_pay_time)
    LinearLayout llOrderPayTime;
    @BindView(R.id.tv_order_deliver_person)
    TextView tvOrderDeliverPerson;
    @BindView(R.id.ll_order_deliver_person)
    LinearLayout llOrderDeliverPerson;
    @BindView(R.id.tv_order_deliver_time)
    TextView tvOrderDeliverTime;
    @BindView(R.id.ll_order_deliver_time)
    LinearLayout llOrderDeliverTime;
    @BindView(R.id.tv_order_apply_reason)
    TextView tvOrderApplyReason;
    @BindView(R.id.ll_order_apply_reason)
    LinearLayout llOrderApplyReason;
    @BindView(R.id.tv_order_examine_person)
    TextView tvOrderExaminePerson;
    @BindView(R.id.ll_order_examine_person)
    LinearLayout llOrderExaminePerson;
    @BindView(R.id.tv_order_examine_time)
    TextView tvOrderExamineTime;
    @BindView(R.id.ll_order_examine_time)
    LinearLayout llOrderExamineTime;
    @BindView(R.id.tv_order_refuse_time)
    TextView tvOrderRefuseTime;
    @BindView(R.id.ll_order_refuse_time)
    LinearLayout llOrderRefuseTime;
    @BindView(R.id.tv_order_refuse_bz)
    TextView tvOrderRefuseBz;
    @BindView(R.id.ll_order_refuse_bz)
    LinearLayout llOrderRefuseBz;
    @BindView(R.id.ll_order_cancel_time)
    LinearLayout llOrderCancelTime;
    @BindView(R.id.tv_order_cancel_time)
    TextView tvOrderCancelTime;
    @BindView(R.id.tv_order_bz)
    TextView tvOrderBz;
    @BindView(R.id.ll_order_bz)
    LinearLayout llOrderBz;
    @BindView(R.id.tv_order_apply_bz)
    TextView tvOrderApplyBz;
    @BindView(R.id.ll_order_apply_bz)
    LinearLayout llOrderApplyBz;
    @BindView(R.id.tv_order_close_time)
    TextView tvOrderCloseTime;
    @BindView(R.id.ll_order_close_time)
    LinearLayout llOrderCloseTime;
    @BindView(R.id.scroll)
    NestedScrollView scrollView;
    @BindView(R.id.view_top_zw)
    View viewTopZw;
    @BindView(R.id.constraint_layout)
    ConstraintLayout constraintLayout;
    @BindView(R.id.goods_recycler)
    RecyclerView goodsRecycler;
    @BindView(R.id.rl_store)
    RelativeLayout rlStore;
    @BindView(R.id.rl_goods)
    RelativeLayout rlGoods;
    @BindView(R.id.ll_sap_info)
    LinearLayout llSapInfo;
    @BindView(R.id.ll_order_before)
    LinearLayout llOrderBefore;
    @BindView(R.id.tv_order_before_no)
    TextView tvOrderBeforeNo;
    @BindView(R.id.ll_response_time)
    LinearLayout llResponseTime;
    @BindView(R.id.tv_response_time)
    TextView tvResponseTime;
    @BindView(R.id.ll_order_apply_photo)
    LinearLayout llOrderApplyPhoto;
    @BindView(R.id.recycler_order_apply_photo)
    RecyclerView recyclerOrderApplyPhoto;
    @BindView(R.id.tv_order_no_tip)
    TextView tvOrderNoTip;
    @BindView(R.id.about_order_no_tip)
    TextView aboutOrderNoTip;
    @BindView(R.id.about_order_status_tip)
    TextView aboutOrderStatusTip;
    @BindView(R.id.tv_sap_no)
    TextView tvSapNo;
    @BindView(R.id.tv_sap_no_tip)
    TextView tvSapNoTip;
    @BindView(R.id.tv_about_order_no)
    TextView tvAboutOrderNo;
    @BindView(R.id.tv_about_order_status)
    TextView tvAboutOrderStatus;
    @BindView(R.id.ll_about_order)
    LinearLayout llAboutOrder;
    @BindView(R.id.about_order_type_head)
    TextView aboutOrderTypeHead;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_total_text)
    TextView tvTotalText;
    @BindView(R.id.iv_store_icon)
    ImageView ivStoreIcon;
    @BindView(R.id.ll_invoice_bz)
    LinearLayout llInvoiceBz;
    @BindView(R.id.tv_invoice_bz)
    TextView tvInvoiceBz;
    @BindView(R.id.tv_invoice_time)
    TextView tvInvoiceTime;
    @BindView(R.id.tv_invoice_money)
    TextView tvInvoiceMoney;
    @BindView(R.id.tv_invoice_no)
    TextView tvInvoiceNo;
    @BindView(R.id.ll_order_invoice)
    LinearLayout llOrderInvoice;
    @BindView(R.id.tv_copy_no)
    TextView tvCopyNo;
    @BindView(R.id.tv_copy_sap)
    TextView tvCopySap;
    @BindView(R.id.btn_action1)
    TextView btnAction1;
    @BindView(R.id.btn_action2)
    TextView btnAction2;
    @BindView(R.id.btn_action3)
    TextView btnAction3;
    @BindView(R.id.btn_action4)
    TextView btnAction4;
    @BindView(R.id.btn_action5)
    TextView btnAction5;
    @BindView(R.id.btn_action6)
    TextView btnAction6;
    @BindView(R.id.btn_action7)
    TextView btnAction7;
    @BindView(R.id.btn_action8)
    TextView btnAction8;
    @BindView(R.id.btn_action9)
    TextView btnAction9;
    @BindView(R.id.btn_action10)
    TextView btnAction10;
    @BindView(R.id.btn_action11)
    TextView btnAction11;
    @BindView(R.id.btn_action12)
    TextView btnAction12;
    @BindView(R.id.btn_action13)
    TextView btnAction13;
    @BindView(R.id.btn_action14)
    TextView btnAction14;
    @BindView(R.id.btn_action15)
    TextView btnAction15;
    @BindView(R.id.btn_action16)
    TextView btnAction16;
    @BindView(R.id.btn_action17)
    TextView btnAction17;
    @BindView(R.id.btn_action18)
    TextView btnAction18;
    @BindView(R.id.btn_action19)
    TextView btnAction19;
    @BindView(R.id.btn_action20)
    TextView btnAction20;
    @BindView(R.id.btn_action21)
    TextView btnAction21;
    @BindView(R.id.btn_action22)
    TextView btnAction22;
    @BindView(R.id.btn_action23)
    TextView btnAction23;
    @BindView(R.id.rl_btn)
    RelativeLayout rlBtn;
    @BindView(R.id.state_layout)
    FrameLayout stateLayout;
    @BindView(R.id.ll_reject_time)
    LinearLayout llRejectTime;
    @BindView(R.id.tv_reject_time)
    TextView tvRejectTime;
    @BindView(R.id.ll_reject_remark)
    LinearLayout llRejectRemark;
    @BindView(R.id.tv_reject_remark)
    TextView tvRejectRemark;
    @BindView(R.id.tv_order_refund_time)
    TextView tvOrderRefundTime;
    @BindView(R.id.ll_order_refund_time)
    LinearLayout llOrderRefundTime;
    @BindView(R.id.view_order_top)
    View viewOrderTop;
    @BindView(R.id.recycler_back_order)
    RecyclerView recyclerBackOrder;
    @BindView(R.id.ll_order_back)
    LinearLayout llOrderBack;
    @BindView(R.id.tv_back_order_title)
    TextView tvBackOrderTitle;
    @BindView(R.id.ll_order_info)
    LinearLayout llOrderInfo;
    @BindView(R.id.ll_total_money)
    LinearLayout llTotalMoney;
    @BindView(R.id.ll_apply_type)
    LinearLayout llApplyType;
    @BindView(R.id.tv_apply_type)
    TextView tvApplyType;
    @BindView(R.id.ll_complete_time)
    LinearLayout llCompleteTime;
    @BindView(R.id.tv_complete_time)
    TextView tvCompleteTime;
    @BindView(R.id.tv_warehousing_time)
    TextView tvWarehousingTime;
    @BindView(R.id.ll_warehousing_time)
    LinearLayout llWarehousingTime;
    @BindView(R.id.tv_purchase_close_time)
    TextView tvPurchaseCloseTime;
    @BindView(R.id.ll_purchase_close_time)
    LinearLayout llPurchaseCloseTime;


    Unbinder unbinder;
    String order_sn;
    String orderType;
    MallOrderDetailsBean mallOrderBean;
    MallOrderDetailsGoodsAdapter goodsAdapter;
    StateView stateView;
    /**
     * Background drawable for the top bar once the page has scrolled. It starts as the sales bar,
     * changeBg replaces it according to orderType, and the scroll listener in onCreate reads it on
     * every scroll event.
     */
    int barId = R.drawable.bg_order_bar_xiaoshou;
    MallOrderBackImgAdapter mallOrderBackImgAdapter;
    MallOrderBackInfoAdapter mallOrderBackInfoAdapter;
    /**
     * Holds the popup most recently opened by one of the PopOrderHelper calls. Each popup's
     * callback closes it through this field, so the field is shared by every popup on this screen.
     */
    PopupWindow popupWindow;
    /**
     * The e-invoice dialog is kept in a field so createEInvoiceSuccess can see whether one is
     * already showing and avoid stacking a second dialog.
     */
    private TipDialog1 billDialog;
    /**
     * Kept as a field so the pay sheet can be shown and then given this activity as its
     * MallOrderPayListener.
     */
    MallOrderPaySelectFragment paySelectFragment;
    boolean isFromTip;//是否从消息提示跳转而来

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WeChat API is initialised with this app id before anything else, because
        // shareWebToWx later calls WXUtil.isWXAppInstalled and WXUtil.shareWebToWxFriend.
        WXUtil.InitWXAPI(this, "YOUR_WX_APP_ID");
        setContentView(R.layout.activtiy_mall_order_details);
        // Views must be bound before the layout code below touches rlTopBar, viewTopZw, scrollView
        // or the recyclers, because those fields are null until ButterKnife fills them.
        unbinder = ButterKnife.bind(this);
        order_sn = getIntent().getStringExtra("order_sn");
        orderType = getIntent().getStringExtra("orderType");
        isFromTip = getIntent().getBooleanExtra("isFromTip", false);
        // Missing or empty orderType falls back to "1". changeBg switches on this String, and a
        // Java switch on a null String throws NullPointerException, so this default has to be set
        // before changeBg runs.
        if (TextUtils.isEmpty(orderType)) {
            orderType = "1";
        }
        int statusBarH = ActivityUtils.getStatusBarHeight(this);
        // Bar height is 44dp plus the status bar. For example, with a density of 3 and a 72px
        // status bar this gives 132 + 72 = 204px. The top padding pushes the bar's content below
        // the status bar.
        int topH = ScreenUtils.dip2px(this, 44);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlTopBar.getLayoutParams();
        layoutParams.height = topH + statusBarH;
        rlTopBar.setPadding(0, statusBarH, 0, 0);
        rlTopBar.setLayoutParams(layoutParams);
        ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) viewTopZw.getLayoutParams();
        // The spacer view viewTopZw is given the same height as the top bar, so content inside the
        // ConstraintLayout starts below the overlaid bar rather than under it.
        layoutParams1.height = layoutParams.height;
        viewTopZw.setLayoutParams(layoutParams1);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Past 15px of vertical scroll the bar takes the order-type colour held in barId.
                // At 15px or less it goes back to the translucent colour. The check runs on every
                // scroll event, so scrolling back to the top restores transparency.
                if (scrollY > 15) {
                    rlTopBar.setBackgroundResource(barId);
                } else {
                    rlTopBar.setBackgroundResource(R.color.translucent_background);
                }
            }
        });
        // The StateView lives inside stateLayout. showBgLoading, getOrderFail and getOrderSuccess
        // switch it between loading, retry and content. The retry button simply repeats the same
        // load through initData.
        stateView = StateView.inject(stateLayout);
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                initData();
            }
        });
        // The background is set from orderType before any data arrives. All action buttons are
        // hidden at the same point, so none can be tapped while mallOrderBean is still null.
        changeBg();
        setGoneBtn();
        goodsRecycler.setLayoutManager(new LinearLayoutManager(this));
        int space = ScreenUtils.dip2px(this, 11);
        // Goods rows get 11dp of spacing and refund rows 5dp. Only the refund-photo list scrolls
        // horizontally; the adapters for all three lists are attached later in getOrderSuccess.
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(0, space, false);
        goodsRecycler.addItemDecoration(spacesItemDecoration);
        recyclerBackOrder.setLayoutManager(new LinearLayoutManager(this));
        recyclerBackOrder.addItemDecoration(new SpacesItemDecoration(0, ScreenUtils.dip2px(this, 5), false));
        recyclerOrderApplyPhoto.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        initData();
    }

    /**
     * Every load, reload and retry goes through here with the intent's order_sn and orderType. The
     * outcome is handled in getOrderSuccess or getOrderFail.
     */
    private void initData() {
        mvpPresenter.getOrderDetails(order_sn, orderType);
    }

    /**
     * Maps the numeric order status to one of four status icons. Statuses 9, 10, 13, 14 and 18
     * share an icon with 3, 7 and 17. Any status not listed falls into the empty default and
     * leaves the icon as it was.
     */
    private void changeOrderStatusIcon(int status) {
        switch (status) {
            //待付款
            case 1:
            case 5:
            case 11:
            case 12:
            case 16:
                ivOrderStatus.setImageResource(R.drawable.xiangqing_ic_daifukuan);
                break;
            //待发货
            case 2:
            case 6:
            case 19:
            case 20:
                ivOrderStatus.setImageResource(R.drawable.xiangqing_ic_daifahuo);
                break;
            //已发货
            case 3:
            case 7:
            case 17:
            case 9:
            case 10:
            case 13:
            case 14:
            case 18:
                ivOrderStatus.setImageResource(R.drawable.xiangqing_ic_yifahuo);
                break;
            //已关闭
            case 4:
            case 8:
            case 15:
                ivOrderStatus.setImageResource(R.drawable.xiangqing_ic_yiguanbi);
                break;
            default:
        }
    }

    /**
     * Chooses the scrolled-bar drawable and the header background for orderType "1" to "6". Any
     * other value matches no case, so barId keeps its sales default and ivStatusBg keeps whatever
     * image it already has.
     */
    private void changeBg() {
        switch (orderType) {
            case "1":
                barId = R.drawable.bg_order_bar_xiaoshou;
                ivStatusBg.setImageResource(R.drawable.xiaoshoudan_bg);
                break;
            case "2":
                barId = R.drawable.bg_order_bar_lingyong;
                ivStatusBg.setImageResource(R.drawable.lingyongdan_bg);
                break;
            case "3":
                barId = R.drawable.bg_order_bar_tuikuan;
                ivStatusBg.setImageResource(R.drawable.tuikuangdan_bg);
                break;
            case "4":
                barId = R.drawable.bg_order_bar_tuiliao;
                ivStatusBg.setImageResource(R.drawable.tuiliaodan_bg);
                break;
            case "5":
                barId = R.drawable.bg_order_bar_caigou;
                ivStatusBg.setImageResource(R.drawable.caigoushenqingdan_bg);
                break;
            case "6":
                barId = R.drawable.bg_order_bar_caigoudan;
                ivStatusBg.setImageResource(R.drawable.caigoudan_bg);
                break;
            default:
        }
    }

    /**
     * Hides all 23 action buttons. It runs at start-up and again in changeButtonLayout, so buttons
     * shown for an earlier load do not stay visible after a refresh returns a different list.
     */
    private void setGoneBtn() {
        btnAction1.setVisibility(View.GONE);
        btnAction2.setVisibility(View.GONE);
        btnAction3.setVisibility(View.GONE);
        btnAction4.setVisibility(View.GONE);
        btnAction5.setVisibility(View.GONE);
        btnAction6.setVisibility(View.GONE);
        btnAction7.setVisibility(View.GONE);
        btnAction8.setVisibility(View.GONE);
        btnAction9.setVisibility(View.GONE);
        btnAction10.setVisibility(View.GONE);
        btnAction11.setVisibility(View.GONE);
        btnAction12.setVisibility(View.GONE);
        btnAction13.setVisibility(View.GONE);
        btnAction14.setVisibility(View.GONE);
        btnAction15.setVisibility(View.GONE);
        btnAction16.setVisibility(View.GONE);
        btnAction17.setVisibility(View.GONE);
        btnAction18.setVisibility(View.GONE);
        btnAction19.setVisibility(View.GONE);
        btnAction20.setVisibility(View.GONE);
        btnAction21.setVisibility(View.GONE);
        btnAction22.setVisibility(View.GONE);
        btnAction23.setVisibility(View.GONE);
    }

    /**
     * The order's button list holds numbers N that select views with id btn_actionN. For example,
     * [1, 2] shows btn_action1 and btn_action2 and makes the bar visible, while an empty list
     * hides the whole bar. The list itself must not be null, because size() is called on it
     * directly.
     */
    private void changeButtonLayout() {
        List<Integer> buttons = mallOrderBean.getButton();
        if (buttons.size() == 0) {
            rlBtn.setVisibility(View.GONE);
        } else {
            setGoneBtn();
            rlBtn.setVisibility(View.VISIBLE);
            for (Integer i : buttons) {
                if (i == 23) {
                    btnAction23.setVisibility(View.VISIBLE);
                } else {
                    // Numbers other than 23 are resolved at run time by looking up the resource
                    // name "btn_action" + i. Each number sent by the server must therefore match
                    // an existing btn_actionN id in this layout.
                    findViewById(getResources().getIdentifier("btn_action" + i, "id", getPackageName())).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected MallOrderDetailsPresenter createPresenter() {
        return new MallOrderDetailsPresenter(this);
    }

    /**
     * One handler serves the back arrow, all 23 action buttons, the two copy links and the two
     * linked-order numbers. The action buttons only become visible after getOrderSuccess, so
     * mallOrderBean is set by the time any of them is clicked.
     */
    @OnClick({R.id.iv_back, R.id.btn_action1, R.id.btn_action2, R.id.btn_action3, R.id.btn_action4, R.id.btn_action5, R.id.btn_action6, R.id.btn_action7, R.id.btn_action8, R.id.btn_action9, R.id.tv_copy_no, R.id.tv_copy_sap, R.id.tv_about_order_no, R.id.tv_order_before_no, R.id.btn_action10, R.id.btn_action11, R.id.btn_action12, R.id.btn_action13, R.id.btn_action14, R.id.btn_action15, R.id.btn_action16, R.id.btn_action17, R.id.btn_action18, R.id.btn_action19, R.id.btn_action20, R.id.btn_action21, R.id.btn_action22,R.id.btn_action23})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // When the screen was opened from a message tip, closing it first posts a sticky
                // tab-change event and reopens the home screen at index 3. The event is sticky so
                // a subscriber that registers after this point still receives it.
                if (isFromTip) {
                    EventBus.getDefault().postSticky(new ChangeOrderTabEvent(5));
                    Intent intent = new Intent(MallOrderDetailsActivity.this, MallHomeActivity.class);
                    intent.putExtra("goToIndex", 3);
                    startActivity(intent);
                }
                finish();
                break;
            case R.id.btn_action1:
                showPay(0);
                break;
            case R.id.btn_action2:
                cancelOrder();
                break;
            case R.id.btn_action3:
                // Buttons 3, 8, 10 and 17 all trigger the same rebuy call. Buttons 5 and 9 both
                // start the same pre-refund check, which continues in preRefundSuccess.
                mvpPresenter.reBuy(mallOrderBean.getOrder_sn(), mallOrderBean.getShop_no());
                break;
            case R.id.btn_action4:
                sendOrder();
                break;
            case R.id.btn_action5:
                mvpPresenter.preRefund(mallOrderBean.getOrder_sn(), mallOrderBean.getShop_no(), mallOrderBean.getOrder_type());
                break;
            case R.id.btn_action6:
                invoiceOrder();
                break;
            case R.id.btn_action7:
                receiveOrder();
                break;
            case R.id.btn_action8:
                mvpPresenter.reBuy(mallOrderBean.getOrder_sn(), mallOrderBean.getShop_no());
                break;
            case R.id.btn_action9:
                mvpPresenter.preRefund(mallOrderBean.getOrder_sn(), mallOrderBean.getShop_no(), mallOrderBean.getOrder_type());
                break;
            case R.id.btn_action10:
                mvpPresenter.reBuy(mallOrderBean.getOrder_sn(), mallOrderBean.getShop_no());
                break;
            case R.id.btn_action11:
                mvpPresenter.cancelRefund(mallOrderBean.getOrder_sn());
                break;
            case R.id.btn_action12:
                // Button 12 opens one of two audit popups. Orders of type "3" get the refund-money
                // audit, and every other type gets the return-goods audit; both end in
                // refundAudit.
                if ("3".equals(mallOrderBean.getOrder_type())) {
                    backMoneyOrder();
                } else {
                    backGoodsOrder();
                }
                break;
            case R.id.btn_action13:
                cancelApplyOrder();
                break;
            case R.id.btn_action14:
                showRejectTip();
                break;
            case R.id.btn_action15:
                showPay(1);
                break;
            case R.id.btn_action16:
                // Opens another copy of this screen for the linked order, using purchase_type
                // turned into a String as its orderType. tv_about_order_no below does exactly the
                // same thing.
                Intent intent3 = new Intent(MallOrderDetailsActivity.this, MallOrderDetailsActivity.class);
                intent3.putExtra("order_sn", mallOrderBean.getPurchase_join_order_sn());
                intent3.putExtra("orderType", "" + mallOrderBean.getPurchase_type());
                startActivity(intent3);
                break;
            case R.id.btn_action17:
                mvpPresenter.reBuy(mallOrderBean.getOrder_sn(), mallOrderBean.getShop_no());
                break;
            case R.id.btn_action18:
                Intent intent2 = new Intent(MallOrderDetailsActivity.this, MallPurchaseSubmitActivity.class);
                intent2.putExtra("order_sn", mallOrderBean.getOrder_sn());
                startActivity(intent2);
                break;
            case R.id.btn_action19:
                cancelPurchaseOrder();
                break;
            case R.id.btn_action20:
                examinePersonPurchase();
                break;
            case R.id.btn_action21:
                // Buttons 21 and 22 use the order_sn from the launching Intent rather than the one
                // in mallOrderBean.
                mvpPresenter.closePurchaseOrder(order_sn);
                break;
            case R.id.btn_action22:
                mvpPresenter.overPurchaseOrder(order_sn);
                break;
            case R.id.btn_action23:
                // The e-invoice request is sent as a one-entry map keyed "order_sn". The resulting
                // link comes back in createEInvoiceSuccess.
                Map<String, String> paramsEinvoice = new HashMap<>();
                paramsEinvoice.put("order_sn", order_sn);
                mvpPresenter.createEInvoice(paramsEinvoice);
                break;
            case R.id.tv_about_order_no:
                Intent intent1 = new Intent(MallOrderDetailsActivity.this, MallOrderDetailsActivity.class);
                intent1.putExtra("order_sn", mallOrderBean.getPurchase_join_order_sn());
                intent1.putExtra("orderType", "" + mallOrderBean.getPurchase_type());
                startActivity(intent1);
                break;
            case R.id.tv_copy_no:
                // The copy links copy the text currently shown, not the bean's values, so they
                // copy whatever the last load displayed.
                setClipboard(tvOrderNo.getText().toString());
                break;
            case R.id.tv_copy_sap:
                setClipboard(tvSapNo.getText().toString());
                break;
            case R.id.tv_order_before_no:
                Intent intent = new Intent(MallOrderDetailsActivity.this, MallOrderDetailsActivity.class);
                // Jumps to the original order, passing the bean's own original_type as the
                // orderType for the new screen.
                intent.putExtra("order_sn", mallOrderBean.getOriginal_sn());
                intent.putExtra("orderType", mallOrderBean.getOriginal_type());
                startActivity(intent);
                break;
            default:
        }
    }


    /**
     * Applies the shared two-button setup: cancel and confirm text, no centre or close button, no
     * outside-touch dismiss, and the generic tip title. Callers can override any of these
     * afterwards; createEInvoiceSuccess replaces the title and both button labels.
     */
    public void dialogSetting(TipDialog1 tipDialog) {
        tipDialog.setLeftButtonVisibility(true);
        tipDialog.setRigheButtonVisibility(true);
        tipDialog.setCenterButtonVisibility(false);
        tipDialog.setLeftButtonText(getResources().getString(R.string.cancel));
        tipDialog.setRightButtonText(getResources().getString(R.string.confirm));
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.setCancelable(true);
        tipDialog.setCloseButtonVisibility(false);
        tipDialog.setMyTitle(getResources().getString(R.string.tip));
        tipDialog.setNotNoticeAgainVisibility(false);
    }

    /**
     * Opens the pay sheet for either this order or its linked order. The listener is attached
     * after show(), and this activity is the listener.
     */
    private void showPay(int orderType) {
        //orderType为0的时候，传的是order_sn，为1的时候传的是purchase_join_order_sn
        paySelectFragment = MallOrderPaySelectFragment.newInstance(orderType == 0 ? mallOrderBean.getOrder_sn() : mallOrderBean.getPurchase_join_order_sn());
        paySelectFragment.show(getSupportFragmentManager(), "pay");
        paySelectFragment.setListener(this);
    }

    private void cancelOrder() {
        // The confirm callback ignores the orderSn and type it receives and cancels
        // mallOrderBean's order number. It then closes the popup through the shared popupWindow
        // field.
        popupWindow = PopOrderHelper.showOrderCancelTip(this, getWindow().getDecorView(), new PopOrderCancelInterface() {
            @Override
            public void popCancelOrder(String orderSn, int type) {
                mvpPresenter.cancelOrder(mallOrderBean.getOrder_sn());
                popupWindow.dismiss();
            }
        }, mallOrderBean.getOrder_sn(), 0);
    }

    private void cancelPurchaseOrder() {
        popupWindow = PopOrderHelper.showPurchaseCancelTip(this, getWindow().getDecorView(), new PopOrderCancelInterface() {
            @Override
            public void popCancelOrder(String orderSn, int type) {
                mvpPresenter.cancelPurchaseOrder(mallOrderBean.getOrder_sn());
                popupWindow.dismiss();
            }
        }, mallOrderBean.getOrder_sn(), 0);
    }

    /**
     * Delivery is a two-step flow. First deliverOrderBefore fetches the goods to be sent. Then
     * deliverGoodsBeforeSuccess shows the send popup, and confirming it calls sendOrder, which
     * ends in sendOrderSuccess and a reload.
     */
    private void sendOrder() {
        mvpPresenter.deliverOrderBefore(mallOrderBean.getOrder_sn());
    }

    private void cancelApplyOrder() {
        // Unlike cancelOrder, this passes type 2 to the popup, and the confirm callback cancels
        // the intent's order_sn rather than the bean's.
        popupWindow = PopOrderHelper.showOrderApplyCancelTip(this, getWindow().getDecorView(), new PopOrderCancelInterface() {
            @Override
            public void popCancelOrder(String orderSn, int type) {
                mvpPresenter.cancelApplyOrder(order_sn);
                popupWindow.dismiss();
            }
        }, mallOrderBean.getOrder_sn(), 2);
    }

    /**
     * Invoicing is also two steps. markInvoiceBefore returns the amount to
     * markInvoiceBeforeSuccess, which opens showInvoicePop; the popup's submit then calls
     * markInvoice, and markInvoiceSuccess reloads.
     */
    private void invoiceOrder() {
        mvpPresenter.markInvoiceBefore(mallOrderBean.getOrder_sn());
    }

    /**
     * The amount from the server is passed through NumberUtils.returnTwo before it is shown. The
     * popup hands back the order number, invoice number and note, and all three go to markInvoice
     * unchanged.
     */
    private void showInvoicePop(String invoiceMoney) {
        popupWindow = PopOrderHelper.showOrderInvoice(this, getWindow().getDecorView(), new PopOrderInvoiceInterface() {
            @Override
            public void popInvoiceOrder(String orderSn, String invoiceNo, String invoiceBz) {
                mvpPresenter.markInvoice(orderSn, invoiceNo, invoiceBz);
                popupWindow.dismiss();
            }
        }, mallOrderBean.getOrder_sn(), NumberUtils.returnTwo(invoiceMoney));
    }

    private void receiveOrder() {
        // Approving sends audit result "1" with an empty second argument. Refusing sends "2" with
        // the popup's second string. Both calls use mallOrderBean's order number, not the one the
        // popup hands back.
        popupWindow = PopOrderHelper.showOrderReceiveExamine(this, getWindow().getDecorView(), new PopOrderReceiveExamineInterface() {
            @Override
            public void popAdopt(String orderSn) {
                mvpPresenter.auditOrder(mallOrderBean.getOrder_sn(), "1", "");
                popupWindow.dismiss();
            }

            @Override
            public void popRefuse(String orderSn, String position) {
                mvpPresenter.auditOrder(mallOrderBean.getOrder_sn(), "2", position);
                popupWindow.dismiss();
            }
        }, mallOrderBean.getOrder_sn());
    }

    private void backMoneyOrder() {
        // Uses the same "1"/"2" audit codes as receiveOrder, but takes the order number the popup
        // returns. The last argument is true only when the order already has an invoice object.
        popupWindow = PopOrderHelper.showOrderBackMoneyExamine(this, getWindow().getDecorView(), new PopOrderBackMoneyExamineInterface() {
            @Override
            public void popAdopt(String orderSn) {
                mvpPresenter.refundAudit(orderSn, "1", "");
                popupWindow.dismiss();
            }

            @Override
            public void popRefuse(String orderSn, String position) {
                mvpPresenter.refundAudit(orderSn, "2", position);
                popupWindow.dismiss();
            }
        }, mallOrderBean.getOrder_sn(), mallOrderBean.getInvoice() != null);
    }

    private void showRejectTip() {
        // The reject popup returns the order number and a second string, and both are forwarded to
        // rejectOrderApply unchanged.
        popupWindow = PopOrderHelper.showOrderPurchaseReject(this, getWindow().getDecorView(), new PopOrderPurchaseRejectInterface() {
            @Override
            public void popReject(String orderSn, String position) {
                mvpPresenter.rejectOrderApply(orderSn, position);
                popupWindow.dismiss();
            }
        }, mallOrderBean.getOrder_sn());
    }

    private void backGoodsOrder() {
        popupWindow = PopOrderHelper.showOrderBackGoodsExamine(this, getWindow().getDecorView(), new PopOrderBackGoodsExamineInterface() {
            @Override
            public void popAdopt(String orderSn) {
                mvpPresenter.refundAudit(orderSn, "1", "");
                popupWindow.dismiss();
            }

            @Override
            public void popRefuse(String orderSn, String position) {
                mvpPresenter.refundAudit(orderSn, "2", position);
                popupWindow.dismiss();
            }
        }, mallOrderBean.getOrder_sn());
    }

    /**
     * Purchase audit uses the return-goods popup interface with the same "1" approve / "2" refuse
     * codes, but calls refundPurchaseAudit.
     */
    private void examinePersonPurchase() {
        popupWindow = PopOrderHelper.showOrderPurchaseExamine(this, getWindow().getDecorView(), new PopOrderBackGoodsExamineInterface() {
            @Override
            public void popAdopt(String orderSn) {
                mvpPresenter.refundPurchaseAudit(orderSn, "1", "");
                popupWindow.dismiss();
            }

            @Override
            public void popRefuse(String orderSn, String position) {
                mvpPresenter.refundPurchaseAudit(orderSn, "2", position);
                popupWindow.dismiss();
            }
        }, mallOrderBean.getOrder_sn());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings only after the superclass teardown has finished.
        unbinder.unbind();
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
    public void showBgLoading() {
        // This full-page loading state is replaced by content in getOrderSuccess or by the retry
        // view in getOrderFail.
        stateView.showLoading();
    }

    @Override
    public void hideBgLoading() {

    }

    @Override
    public void hidePay() {

    }

    @Override
    public void getOrderSuccess(MallOrderDetailsBean orderDetails) {
        // The bean is stored first, because changeButtonLayout, changePublicInfo,
        // checkHaveAboutOrder, changeInvoiceLayout, checkHaveBackInfo and every click handler read
        // this field rather than the parameter.
        mallOrderBean = orderDetails;
        changeOrderStatusIcon(orderDetails.getStatus());
        tvOrderStatus.setText(orderDetails.getStatus_title());
        tvPersonName.setText(orderDetails.getUser_name());
        tvPersonPhone.setText(orderDetails.getUser_phone());
        // Pickup places are joined with "、" inside the brackets. For example, ["A", "B"] gives 请前往
        // 「A、B」取货, and a single place gives no separator. If there are no places, status 13 shows
        // a fixed notice and any other status hides the line.
        if (orderDetails.getOrder_address() != null && orderDetails.getOrder_address().size() > 0) {
            tvTakeAddr.setVisibility(View.VISIBLE);
            StringBuilder s = new StringBuilder("请前往 「");
            for (int i = 0; i < orderDetails.getOrder_address().size(); i++) {
                s.append(orderDetails.getOrder_address().get(i));
                if (i != orderDetails.getOrder_address().size() - 1) {
                    s.append("、");
                }
            }
            s.append("」取货");
            tvTakeAddr.setText(s);
        } else if (mallOrderBean.getStatus() == 13) {
            tvTakeAddr.setVisibility(View.VISIBLE);
            tvTakeAddr.setText("商品即将采购，关联销售单审核通过后即纳入采购单");
        } else {
            tvTakeAddr.setVisibility(View.GONE);
        }
        tvStoreName.setText(orderDetails.getShop_name());
        // A new goods adapter is built on every load, so a refresh fully replaces the old rows.
        // The order type is passed along with the goods list.
        goodsAdapter = new MallOrderDetailsGoodsAdapter(orderDetails.getGoods_list(), orderDetails.getOrder_type());
        goodsRecycler.setAdapter(goodsAdapter);
        // Only order types "1" and "3" show a total. For type "1", status 1 gives the 待付 label, 4
        // gives 应付 and anything else 实付. For type "3", statuses 5 and 6 give 待退, 7 gives 已退 and
        // anything else 应退. The amount goes through NumberUtils.returnTowMoneyFormat.
        if ("1".equals(orderDetails.getOrder_type())) {
            llTotalMoney.setVisibility(View.VISIBLE);
            if (orderDetails.getStatus() == 1) {
                tvTotalText.setText("待付金额：");
            } else if (orderDetails.getStatus() == 4) {
                tvTotalText.setText("应付金额：");
            } else {
                tvTotalText.setText("实付金额：");
            }
            tvTotal.setText(NumberUtils.returnTowMoneyFormat(orderDetails.getTotal_amount()));
        } else if ("3".equals(orderDetails.getOrder_type())) {
            llTotalMoney.setVisibility(View.VISIBLE);
            if (orderDetails.getStatus() == 5 || orderDetails.getStatus() == 6) {
                tvTotalText.setText("待退金额：");
            } else if (orderDetails.getStatus() == 7) {
                tvTotalText.setText("已退金额：");
            } else {
                tvTotalText.setText("应退金额：");
            }
            tvTotal.setText(NumberUtils.returnTowMoneyFormat(orderDetails.getTotal_amount()));
        } else {
            llTotalMoney.setVisibility(View.GONE);
        }
        // The optional rows are hidden before the checks below. Those checks can only make a row
        // visible, so without this reset a reload would keep rows from the previous data. Buttons
        // and the shared header fields are then refreshed before the optional rows.
        beforeHideLayout();
        changeButtonLayout();
        changePublicInfo();
        if (!TextUtils.isEmpty(orderDetails.getPay_type())) {
            llOrderPayType.setVisibility(View.VISIBLE);
            // Pay type "1" is shown as Alipay (支付宝). Any other non-empty value is shown as WeChat
            // (微信).
            tvOrderPayType.setText("1".equals(orderDetails.getPay_type()) ? "支付宝" : "微信");
        }
        if (!TextUtils.isEmpty(orderDetails.getPay_time())) {
            llOrderPayTime.setVisibility(View.VISIBLE);
            tvOrderPayTime.setText(orderDetails.getPay_time());
        }
        if (!TextUtils.isEmpty(orderDetails.getSender())) {
            llOrderDeliverPerson.setVisibility(View.VISIBLE);
            tvOrderDeliverPerson.setText(orderDetails.getSender());
        }
        if (!TextUtils.isEmpty(orderDetails.getSend_time())) {
            llOrderDeliverTime.setVisibility(View.VISIBLE);
            tvOrderDeliverTime.setText(orderDetails.getSend_time());
        }
        if (!TextUtils.isEmpty(orderDetails.getAuditor())) {
            llOrderExaminePerson.setVisibility(View.VISIBLE);
            tvOrderExaminePerson.setText(orderDetails.getAuditor());
        }
        if (!TextUtils.isEmpty(orderDetails.getAudit_time())) {
            llOrderExamineTime.setVisibility(View.VISIBLE);
            tvOrderExamineTime.setText(orderDetails.getAudit_time());
        }
        if (!TextUtils.isEmpty(orderDetails.getOrder_desc())) {
            llOrderBz.setVisibility(View.VISIBLE);
            tvOrderBz.setText(orderDetails.getOrder_desc());
        }
        if (!TextUtils.isEmpty(orderDetails.getRemark())) {
            llOrderApplyBz.setVisibility(View.VISIBLE);
            tvOrderApplyBz.setText(orderDetails.getRemark());
        }
        if (!TextUtils.isEmpty(orderDetails.getClose_time())) {
            llOrderCloseTime.setVisibility(View.VISIBLE);
            tvOrderCloseTime.setText(orderDetails.getClose_time());
        }
        if (!TextUtils.isEmpty(orderDetails.getCancel_time())) {
            llOrderCancelTime.setVisibility(View.VISIBLE);
            tvOrderCancelTime.setText(orderDetails.getCancel_time());
        }
        if (!TextUtils.isEmpty(orderDetails.getRefund_desc())) {
            llOrderApplyReason.setVisibility(View.VISIBLE);
            tvOrderApplyReason.setText(orderDetails.getRefund_desc());
        }
        if (!TextUtils.isEmpty(orderDetails.getAudit_remark())) {
            llOrderRefuseBz.setVisibility(View.VISIBLE);
            tvOrderRefuseBz.setText(orderDetails.getAudit_remark());
        }
        if (!TextUtils.isEmpty(orderDetails.getResponse_time())) {
            llResponseTime.setVisibility(View.VISIBLE);
            tvResponseTime.setText(orderDetails.getResponse_time());
        }
        // Refund photos get a fresh horizontal adapter. Tapping one opens the full-screen browser
        // at that photo's index within the same list.
        if (orderDetails.getRefund_img() != null && orderDetails.getRefund_img().size() > 0) {
            llOrderApplyPhoto.setVisibility(View.VISIBLE);
            mallOrderBackImgAdapter = new MallOrderBackImgAdapter(orderDetails.getRefund_img());
            recyclerOrderApplyPhoto.setAdapter(mallOrderBackImgAdapter);
            mallOrderBackImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    BrowsePictureDialog.newInstance(orderDetails.getRefund_img(), position).show(getSupportFragmentManager(), "BrowsePic");//最后的参数TAG仅仅是为该DialogFragment提供一个独有的标识
                }
            });
        }
        // The original order number is underlined so it reads as a link. Tapping it is handled in
        // onViewClicked, which opens that order with its original type.
        if (!TextUtils.isEmpty(orderDetails.getOriginal_sn())) {
            llOrderBefore.setVisibility(View.VISIBLE);
            tvOrderBeforeNo.setText(orderDetails.getOriginal_sn());
            tvOrderBeforeNo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }
        if (!TextUtils.isEmpty(orderDetails.getRefund_time())) {
            llOrderRefundTime.setVisibility(View.VISIBLE);
            tvOrderRefundTime.setText(orderDetails.getRefund_time());
        }
        if (!TextUtils.isEmpty(orderDetails.getReject_time())) {
            llRejectTime.setVisibility(View.VISIBLE);
            tvRejectTime.setText(orderDetails.getReject_time());
        }
        if (!TextUtils.isEmpty(orderDetails.getReject_desc())) {
            llRejectRemark.setVisibility(View.VISIBLE);
            tvRejectRemark.setText(orderDetails.getReject_desc());
        }
        if (!TextUtils.isEmpty(orderDetails.getPurchase_type_title())) {
            llApplyType.setVisibility(View.VISIBLE);
            tvApplyType.setText(orderDetails.getPurchase_type_title());
        }
        if (!TextUtils.isEmpty(orderDetails.getPurchase_type_title())) {
            llApplyType.setVisibility(View.VISIBLE);
            tvApplyType.setText(orderDetails.getPurchase_type_title());
        }
        if (!TextUtils.isEmpty(orderDetails.getPush_sap_ordersn()) ) {
            llSapInfo.setVisibility(View.VISIBLE);
            tvSapNo.setText(orderDetails.getPush_sap_ordersn());
        }
        if (!TextUtils.isEmpty(orderDetails.getStock_time()) ) {
            llWarehousingTime.setVisibility(View.VISIBLE);
            tvWarehousingTime.setText(orderDetails.getStock_time());
        }
        if (!TextUtils.isEmpty(orderDetails.getRefuse_time())) {
            llOrderRefuseTime.setVisibility(View.VISIBLE);
            tvOrderRefuseTime.setText(orderDetails.getRefuse_time());
        }
        if (!TextUtils.isEmpty(orderDetails.getShut_time())) {
            llPurchaseCloseTime.setVisibility(View.VISIBLE);
            tvPurchaseCloseTime.setText(orderDetails.getShut_time());
        }
        // These three sections are filled last, and only then is the content shown. That swaps the
        // StateView away from loading or retry once every view has its data.
        checkHaveAboutOrder();
        changeInvoiceLayout();
        checkHaveBackInfo();
        stateView.showContent();
    }

    /**
     * The linked-sales section appears only when a linked order number exists. Its three header
     * labels are set here and the number is underlined; tapping it opens that order through
     * onViewClicked.
     */
    private void checkHaveAboutOrder() {
        if (!TextUtils.isEmpty(mallOrderBean.getPurchase_join_order_sn())) {
            llAboutOrder.setVisibility(View.VISIBLE);
            aboutOrderTypeHead.setText("关联销售单");
            aboutOrderNoTip.setText("销售单编号");
            aboutOrderStatusTip.setText("销售单状态");
            tvAboutOrderNo.setText(mallOrderBean.getPurchase_join_order_sn());
            tvAboutOrderStatus.setText(mallOrderBean.getPurchase_join_order_status_title());
            tvAboutOrderNo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    /**
     * Puts the text on the system clipboard as plain text under the label "Label", then shows a
     * copy-success toast.
     */
    private void setClipboard(String s) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", s);
        cm.setPrimaryClip(mClipData);
        MyToast.show(this, "复制成功");
    }

    @Override
    public void getOrderFail(String message) {
        // showRetry returns the retry view, and its tv_fail text shows the server message.
        // Pressing retry calls initData again.
        TextView tvFail = (TextView) stateView.showRetry().findViewById(R.id.tv_fail);
        tvFail.setText(message);
    }

    @Override
    public void checkError(String status, String message) {
        // Hands the status and message to the inherited isOk. Note that the arguments are passed
        // in the reverse order from this method's parameters.
        isOk(message, status);
    }

    @Override
    public void sendOrderSuccess() {
        sendChangeToList();
    }

    @Override
    public void sendOrderFail() {

    }

    @Override
    public void cancelApplyFail() {

    }

    @Override
    public void cancelApplySuccess() {
        sendChangeToList();
    }

    @Override
    public void cancelOrderSuccess() {
        sendChangeToList();
    }

    @Override
    public void cancelOrderFail() {

    }

    @Override
    public void markInvoiceBeforeSuccess(String invoiceMoney) {
        showInvoicePop(invoiceMoney);
    }

    @Override
    public void markInvoiceSuccess() {
        sendChangeToList();
    }

    @Override
    public void markInvoiceFail() {

    }

    @Override
    public void reBuySuccess() {
        // Tells any open order lists to refresh, then opens the home screen at index 2 and closes
        // this screen.
        EventBus.getDefault().post(new UpdateOrderListEvent());//通知订单列表刷新
        Intent intent;
        intent = new Intent(MallOrderDetailsActivity.this, MallHomeActivity.class);
        intent.putExtra("goToIndex", 2);
        startActivity(intent);
        finish();
    }

    @Override
    public void reBuyFail() {

    }

    @Override
    public void auditSuccess() {
        sendChangeToList();
    }

    @Override
    public void auditFail() {

    }

    @Override
    public void preRefundSuccess(MallOrderBackBean backBean, String orderType) {
        // Opens the return form with the pre-refund data, this screen's order number and the store
        // name. isBackMoney is true when the orderType passed to this callback is "1". Request
        // code 999 is what onActivityResult checks before reloading.
        Intent intent = new Intent(MallOrderDetailsActivity.this, MallOrderBackGoodsActivity.class);
        intent.putExtra("backInfo", backBean);
        intent.putExtra("order_sn", order_sn);
        intent.putExtra("store", mallOrderBean.getShop_name());
        intent.putExtra("isBackMoney", "1".equals(orderType));
        startActivityForResult(intent, 999);
    }

    @Override
    public void preRefundFail() {

    }

    @Override
    public void refundAuditSuccess() {
        //这里拒绝和通过要重新刷新
        sendChangeToList();
    }

    @Override
    public void refundAuditFail() {

    }

    @Override
    public void cancelRefundSuccess() {
        sendChangeToList();
    }

    @Override
    public void cancelRefundFail() {

    }

    @Override
    public void deliverGoodsBeforeSuccess(List<MallDeliverGoodsBean> deliverGoodsBeans) {
        // Shows the goods that will be delivered. Confirming sends the order number returned by
        // the popup to sendOrder and closes the popup.
        popupWindow = PopOrderHelper.showOrderDetailsSend(this, getWindow().getDecorView(), new PopOrderSendInterface() {
            @Override
            public void popSend(String orderSn) {
                mvpPresenter.sendOrder(orderSn);
                popupWindow.dismiss();
            }
        },  deliverGoodsBeans, mallOrderBean.getOrder_sn());
    }

    @Override
    public void deliverGoodsBeforeFail() {

    }

    @Override
    public void auditApplySuccess() {
        sendChangeToList();
    }

    @Override
    public void auditApplyFail() {

    }

    @Override
    public void closeSuccess() {
        sendChangeToList();
    }

    @Override
    public void overSuccess() {
        sendChangeToList();
    }

    @Override
    public void createEInvoiceSuccess(String data) {
        // If the e-invoice dialog is already on screen, a second success leaves it as it is and
        // builds no new one.
        if (billDialog != null && billDialog.isShowing()) {
            return;
        }
        billDialog = new TipDialog1(this, false, new TipDialog1.TipDialogButtonListener() {

            @Override
            public void onLeftBtnClicked(String msg) {
                billDialog.dismiss();
                // The left button copies the returned link to the clipboard. The right button
                // wraps it, with the title and description strings, into a share bean for WeChat.
                // The centre button only closes the dialog.
                ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clip.setPrimaryClip(ClipData.newPlainText("Label", data));
                toastShow(R.string.copy_success);
            }

            @Override
            public void onRightBtnClicked(String msg) {
                billDialog.dismiss();
                FpayShareRes.DataBean dataBean = new FpayShareRes.DataBean(data, getResources().getString(R.string.click_to_create_e_bill), getResources().getString(R.string.description_e_bill), "");
                shareWebToWx(dataBean);
            }

            @Override
            public void onCenterBtnClicked(String msg) {
                billDialog.dismiss();
            }
        });
        // dialogSetting runs after show() and sets default labels and title. The four setters
        // after it must come later, because they replace that title and both button texts with the
        // bill-specific ones.
        billDialog.show();
        dialogSetting(billDialog);
        billDialog.setTitle(getResources().getString(R.string.create_bill));
        billDialog.setMsg(getResources().getString(R.string.to_share_or_copy) + data);
        billDialog.setLeftButtonText(getResources().getString(R.string.copy_url));
        billDialog.setRightButtonText(getResources().getString(R.string.to_share));
    }

    private void shareWebToWx(final FpayShareRes.DataBean shareResult) {
        // The launcher icon is decoded and the share is sent on a new background thread, keeping
        // that work off the main thread. When WeChat is not installed, a toast asks the user to
        // install it and nothing is shared.
        if (WXUtil.isWXAppInstalled()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ShareBean shareBean = new ShareBean();
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                    shareBean.pic = bitmap;
                    shareBean.title = shareResult.getTitle();
                    shareBean.description = shareResult.getDescription();
                    shareBean.url = shareResult.getShare_url();
                    WXUtil.shareWebToWxFriend(shareBean);
                }
            }).start();
        } else {
            toastShow("请先安装微信应用");
        }
    }


    /**
     * After a successful action this screen reloads its own data and posts UpdateOrderListEvent so
     * other order lists refresh. The screen stays open.
     */
    private void sendChangeToList() {
        initData();
        EventBus.getDefault().post(new UpdateOrderListEvent());
    }

    /**
     * Resets the optional rows that getOrderSuccess may later turn back on, including the invoice,
     * refund-list and linked-order sections.
     */
    private void beforeHideLayout() {
        llOrderPayType.setVisibility(View.GONE);
        llOrderApplyReason.setVisibility(View.GONE);
        llOrderApplyPhoto.setVisibility(View.GONE);
        llOrderPayTime.setVisibility(View.GONE);
        llOrderExaminePerson.setVisibility(View.GONE);
        llOrderExamineTime.setVisibility(View.GONE);
        llOrderRefuseBz.setVisibility(View.GONE);
        llOrderDeliverPerson.setVisibility(View.GONE);
        llOrderDeliverTime.setVisibility(View.GONE);
        llOrderCloseTime.setVisibility(View.GONE);
        llOrderInvoice.setVisibility(View.GONE);
        llOrderBefore.setVisibility(View.GONE);
        llOrderBack.setVisibility(View.GONE);
        llOrderCancelTime.setVisibility(View.GONE);
        llOrderRefundTime.setVisibility(View.GONE);
        llApplyType.setVisibility(View.GONE);
        llResponseTime.setVisibility(View.GONE);
        llRejectTime.setVisibility(View.GONE);
        llRejectRemark.setVisibility(View.GONE);
        llAboutOrder.setVisibility(View.GONE);
    }

    private void changePublicInfo() {
        //采购单的时候输采购单的编号，别的时候还是用订单编号
        tvOrderNoTip.setText("6".equals(mallOrderBean.getOrder_type()) ? "采购单号" : "订单编号");
        tvOrderNo.setText(mallOrderBean.getOrder_sn());
        // TextUtils.isEmpty treats both null and "" as empty. That keeps getOrderTypeName's switch
        // from receiving a null String, which would throw NullPointerException.
        if (!TextUtils.isEmpty(mallOrderBean.getOrder_type())) {
            getOrderTypeName();
        }
        tvOrderTime.setText(mallOrderBean.getCreate_time());
    }

    private void changeInvoiceLayout() {
        // An order without an invoice object leaves the invoice section hidden, as
        // beforeHideLayout set it. The note row is toggled both ways here, because
        // beforeHideLayout does not reset it.
        if (mallOrderBean.getInvoice() == null) return;
        llOrderInvoice.setVisibility(View.VISIBLE);
        tvInvoiceNo.setText(mallOrderBean.getInvoice().getInvoice_number());
        tvInvoiceTime.setText(mallOrderBean.getInvoice().getCreate_time());
        tvInvoiceMoney.setText(NumberUtils.returnTwo(mallOrderBean.getInvoice().getInvoice_money()));
        if (!TextUtils.isEmpty(mallOrderBean.getInvoice().getDesc())) {
            llInvoiceBz.setVisibility(View.VISIBLE);
            tvInvoiceBz.setText(mallOrderBean.getInvoice().getDesc());
        } else {
            llInvoiceBz.setVisibility(View.GONE);
        }
    }

    private void checkHaveBackInfo() {
        // A null or empty refund list leaves the section hidden. Otherwise the title depends on
        // the parent type: "1" gives 退款单号, "2" gives 退料单号, and any other type gives 退单单号.
        if (mallOrderBean.getRefund_list() == null || mallOrderBean.getRefund_list().size() == 0) {
            return;
        }
        llOrderBack.setVisibility(View.VISIBLE);
        if ("1".equals(mallOrderBean.getOrder_type())) {
            tvBackOrderTitle.setText("退款单号");
        } else if ("2".equals(mallOrderBean.getOrder_type())) {
            tvBackOrderTitle.setText("退料单号");
        } else {
            tvBackOrderTitle.setText("退单单号");
        }
        mallOrderBackInfoAdapter = new MallOrderBackInfoAdapter(mallOrderBean.getRefund_list());
        recyclerBackOrder.setAdapter(mallOrderBackInfoAdapter);
        mallOrderBackInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a refund row opens it in a new copy of this screen, using its refund_no
                // as order_sn. A sales parent ("1") opens it as type "3" and every other parent as
                // type "4"; for example, a type "2" order's refund opens as "4".
                Intent intent = new Intent(MallOrderDetailsActivity.this, MallOrderDetailsActivity.class);
                intent.putExtra("order_sn", mallOrderBean.getRefund_list().get(position).getRefund_no());
                intent.putExtra("orderType", "1".equals(mallOrderBean.getOrder_type()) ? "3" : "4");
                startActivity(intent);
            }
        });
    }

    /**
     * Writes the type name for "1" to "6". Any other value matches no case and leaves tvOrderType
     * unchanged.
     */
    private void getOrderTypeName() {
        switch (mallOrderBean.getOrder_type()) {
            case "1":
                tvOrderType.setText("销售单");
                break;
            case "2":
                tvOrderType.setText("领用单");
                break;
            case "3":
                tvOrderType.setText("退款单");
                break;
            case "4":
                tvOrderType.setText("退料单");
                break;
            case "5":
                tvOrderType.setText("采购申请单");
                break;
            case "6":
                tvOrderType.setText("采购单");
                break;
            default:
        }
    }

    @Override
    public void refreshData() {
        // Lets the presenter or interface callers ask for a full reload of the same order_sn and
        // orderType.
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the return form started with request 999 triggers a reload, and only when it
        // finishes with RESULT_OK; a cancelled form leaves the page as it is.
        if (requestCode == 999) {
            if (resultCode == RESULT_OK) {
                initData();
            }
        }
    }
}
