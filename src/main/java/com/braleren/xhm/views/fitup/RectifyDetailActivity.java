/*
 * Displays a rectification notice loaded by id, and lets the shop pay for the linked order or
 * share a payment link to WeChat. inView looks up the views, wires the two pay buttons, registers
 * for EventBus and requests the detail. getRectifyDetailSuccess stores the bean and fills or hides
 * each section from its flags. The stored bean is the state the buttons read, so they do nothing
 * until the first load completes. A PayEvent reloads the same id, which runs the fill step again,
 * and onDestroy unregisters from EventBus.
 */
package com.braleren.xhm.views.fitup;

import android.graphics.BitmapFactory;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.FpayShareRes;
import com.braleren.xhm.bean.ShareBean;
import com.braleren.xhm.bean.event.PayEvent;
import com.braleren.xhm.utils.DensityUtil;
import com.braleren.xhm.utils.MallOrderPayListener;
import com.braleren.xhm.utils.SpacesItemDecoration;
import com.braleren.xhm.views.fitup.adapter.PayItemAdapter2;
import com.braleren.xhm.views.fitup.bean.EngineeringDetailBean;
import com.braleren.xhm.views.fitup.bean.RectifyDetailBean;
import com.braleren.xhm.views.member.adapter.PicAdapter;
import com.braleren.xhm.widget.form.FormInput;
import com.braleren.xhm.wxapi.WXUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RectifyDetailActivity extends BaseFitupActivity implements MallOrderPayListener {

    private EngineeringDetailBean engineeringDetailBean;
    /**
     * Notice id from the intent's "id" extra; both the first load and every reload after a
     * PayEvent send it as the only parameter.
     */
    private String id;

    private TextView textRectifyInfo;
    private TextView item;
    private TextView tvItem;
    private View divider;
    private TextView idea;
    private TextView text;
    private TextView etTime;
    private TextView text1;
    private TextView cbPayItem;
    private ConstraintLayout lyHeader;
    private TextView payItem;
    private RecyclerView rcyPayItem;
    private TextView tvSum;
    private TextView sum;
    private View divider1;
    private TextView attachment;
    private RecyclerView rcyAttachment;
    private LinearLayout lyOrderInfo;
    private TextView orderInfo;
    private FormInput formStatus;
    private FormInput formOrderNo;
    private FormInput formEngineerName;
    private FormInput formSupplier;
    private FormInput formBrand;
    private FormInput formBrandLocation;
    private FormInput formOrderTime;
    private ConstraintLayout lyButton;
    private TextView btnSubmit;
    private TextView btnPay;
    private TextView btnSharePay;
    private EngineerPaySelectFragment paySelectFragment;

    private RectifyDetailBean rectifyDetailBean;
    private List<String> attachmentList;
    private PicAdapter attachmentAdapter;
    /**
     * Set once the attachment grid's spacing decoration is added, because each reload runs the
     * fill step again and every addItemDecoration call adds another spacing on top of the last.
     */
    private boolean attachmentDecorationAdded;

    @Override
    protected String setMTitle() {
        return getResources().getString(R.string.rectify_notifity_tips);
    }

    @Override
    protected void inView() {
        super.inView();

        // The check keeps a second inView call from registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        id = getIntent().getStringExtra("id");
        engineeringDetailBean = (EngineeringDetailBean) getIntent().getSerializableExtra("EngineeringDetailBean");
        textRectifyInfo = findViewById(R.id.text_rectify_info);
        item = findViewById(R.id.item);
        tvItem = findViewById(R.id.tv_item);
        divider = findViewById(R.id.divider);
        idea = findViewById(R.id.idea);
        text = findViewById(per.goweii.burred.R.id.text);
        etTime = findViewById(R.id.et_time);
        text1 = findViewById(R.id.text1);
        cbPayItem = findViewById(R.id.cb_pay_item);
        lyHeader = findViewById(R.id.ly_header);
        payItem = findViewById(R.id.pay_item);
        rcyPayItem = findViewById(R.id.rcy_pay_item);
        tvSum = findViewById(R.id.tv_sum);
        sum = findViewById(R.id.sum);
        divider1 = findViewById(R.id.divider1);
        attachment = findViewById(R.id.attachment);
        rcyAttachment = findViewById(R.id.rcy_attachment);
        lyOrderInfo = findViewById(R.id.ly_order_info);
        orderInfo = findViewById(R.id.order_info);
        formStatus = findViewById(R.id.form_status);
        formOrderNo = findViewById(R.id.form_order_no);
        formEngineerName = findViewById(R.id.form_engineer_name);
        formSupplier = findViewById(R.id.form_supplier);
        formBrand = findViewById(R.id.form_brand);
        formBrandLocation = findViewById(R.id.form_brand_location);
        formOrderTime = findViewById(R.id.form_order_time);
        lyButton = findViewById(R.id.ly_button);
        btnSubmit = findViewById(R.id.btn_submit);
        btnPay = findViewById(R.id.btn_pay);
        btnSharePay = findViewById(R.id.btn_share_pay);

        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the detail has loaded, or on a notice without an order, are ignored;
                // otherwise the pay sheet opens for that order's number.
                if (rectifyDetailBean == null || rectifyDetailBean.getOrder() == null) {
                    return;
                }
                showPay(rectifyDetailBean.getOrder().getOrder_sn());
            }
        });
        btnSharePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rectifyDetailBean == null || rectifyDetailBean.getOrder() == null) {
                    return;
                }
                // The title says there is an order awaiting payment, the description shows the
                // order's paid total and asks for payment soon, and the link is the notice's share
                // URL.
                FpayShareRes.DataBean shareResult = new FpayShareRes.DataBean(rectifyDetailBean.getShare_url(),
                        "您有待支付的订单",
                        "订单金额¥" + rectifyDetailBean.getOrder().getPaid_total() + "\n请尽快完成支付～",
                        "");
                shareWebToWx(shareResult);
            }
        });

        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        mvpPresenter.getRectifyDetail(map);
    }

    private void shareWebToWx(final FpayShareRes.DataBean shareResult) {
        // Without the WeChat app the user only gets a toast asking to install it.
        if (WXUtil.isWXAppInstalled()) {
            // Decoding the launcher icon and handing the share to WXUtil run on a new background
            // thread so the UI thread is not blocked; the runnable captures shareResult, hence the
            // final parameter.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ShareBean shareBean = new ShareBean();
                    shareBean.pic = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                    shareBean.title =shareResult.getTitle();
                    shareBean.description = shareResult.getDescription();
                    shareBean.url = shareResult.getShare_url();
                    WXUtil.shareWebToWxFriend(shareBean);
                }
            }).start();
        } else {
            toastShow("请先安装微信应用");
        }
    }

    private void showPay(String order_sn) {
        // The listener is attached after show; the fragment calls back into hidePay and
        // refreshData on this activity.
        paySelectFragment = EngineerPaySelectFragment.newInstance(order_sn);
        paySelectFragment.show(getSupportFragmentManager(), "pay");
        paySelectFragment.setListener(this);
    }

    /**
     * Empty, so the pay sheet's callbacks change nothing here; the reload on a PayEvent is the
     * only refresh path in this class.
     */
    @Override
    public void hidePay() {

    }

    @Override
    public void refreshData() {

    }

    @Override
    public void getRectifyDetailSuccess(RectifyDetailBean rectifyDetailBean) {
        super.getRectifyDetailSuccess(rectifyDetailBean);

        tvItem.setText(rectifyDetailBean.getDescription());

        this.rectifyDetailBean = rectifyDetailBean;
        // The pay and share buttons are shown only when the notice says the shop pays.
        if (rectifyDetailBean.isShop_pay()) {
            lyButton.setVisibility(View.VISIBLE);
        } else {
            lyButton.setVisibility(View.GONE);
        }

        // When no expiry date was chosen, the label, the date and its trailing text are all
        // hidden; otherwise only the date text is filled.
        if (!rectifyDetailBean.isExpire_date_selected()) {
            text.setVisibility(View.GONE);
            etTime.setVisibility(View.GONE);
            text1.setVisibility(View.GONE);
        } else {
            etTime.setText(rectifyDetailBean.getExpire_date());
        }

        // A fresh pay-item adapter is built from the notice's price lines on every load.
        PayItemAdapter2 payItemAdapter = new PayItemAdapter2(rectifyDetailBean.getEan11_price());
        rcyPayItem.setLayoutManager(new LinearLayoutManager(getContext()));
        rcyPayItem.setAdapter(payItemAdapter);


        attachmentList = rectifyDetailBean.getAttachments();

        attachmentAdapter = new PicAdapter(attachmentList);
        // Attachments show in a four-column grid with 10dp gaps both ways, converted to pixels.
        rcyAttachment.setLayoutManager(new GridLayoutManager(getContext(), 4));
        if (!attachmentDecorationAdded) {
            rcyAttachment.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(getContext(), 10), DensityUtil.dip2px(getContext(), 10), false));
            attachmentDecorationAdded = true;
        }
        rcyAttachment.setAdapter(attachmentAdapter);


        // With an order present, each form row gets its field and the sum shows the paid total
        // with a ¥ prefix; without one the whole order info block is hidden and the sum text is
        // left unset.
        if (rectifyDetailBean.getOrder() != null) {
            formStatus.setValue(rectifyDetailBean.getOrder().getStatus_title(), false);
            formOrderNo.setValue(rectifyDetailBean.getOrder().getOrder_sn(), false);
            formEngineerName.setValue(rectifyDetailBean.getOrder().getPro_name(), false);
            formSupplier.setValue(rectifyDetailBean.getOrder().getSupplier_name(), false);
            formBrand.setValue(rectifyDetailBean.getOrder().getBrand_name(), false);
            formBrandLocation.setValue(rectifyDetailBean.getOrder().getLocation(), false);
            formOrderTime.setValue(rectifyDetailBean.getOrder().getCreate_time(), false);
            tvSum.setText("¥" + rectifyDetailBean.getOrder().getPaid_total());
        } else {
            lyOrderInfo.setVisibility(View.GONE);
        }

        // If the notice has no price lines selected, the pay-item checkbox, header, list and sum
        // are hidden.
        if (!rectifyDetailBean.isEan11_price_selected()) {
            cbPayItem.setVisibility(View.GONE);
            lyHeader.setVisibility(View.GONE);
            rcyPayItem.setVisibility(View.GONE);
            sum.setVisibility(View.GONE);
            tvSum.setVisibility(View.GONE);
        }
        // A null or empty attachment list hides the attachment title and grid.
        if (rectifyDetailBean.getAttachments() == null || rectifyDetailBean.getAttachments().size() == 0) {
            attachment.setVisibility(View.GONE);
            rcyAttachment.setVisibility(View.GONE);
        }
    }

    /**
     * Any PayEvent, whatever its content, reloads the notice on the main thread so status, sum and
     * buttons follow the payment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWxPayStatus(PayEvent payEvent) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        mvpPresenter.getRectifyDetail(map);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register in inView so the bus stops delivering events
        // to a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_rectify_detail;
    }
}
