/*
 * Shows a scanned sales receipt and lets a signed-in user mark its parking, gift and invoice
 * benefits. The receipt arrives as an intent extra and is rendered by fillData. fillData fills the
 * header and item list, totals the amounts in processPayInfo, and rebuilds the button states and
 * the action log in stamp. Tapping a benefit stores its kind in operateType and opens a confirm
 * dialog. Confirming sends a Base64-packed request through the presenter, and operateCallback then
 * writes the mark into the shared dataEntity and runs stamp again, so the marked benefit turns
 * grey and shows up in the log.
 */
package com.braleren.xhm.views.xhm.impl;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.braleren.xhm.R;
import com.braleren.xhm.adapter.ReceiptSaleListAdapter;
import com.braleren.xhm.bean.BarcodeBean;
import com.braleren.xhm.bean.BaseBeanRes;
import com.braleren.xhm.bean.FpayGoodsInfoRes;
import com.braleren.xhm.bean.FpayReceiptInfoRes;
import com.braleren.xhm.bean.FpayShopCartListRes;
import com.braleren.xhm.bean.LogBean;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.OrderSnRes;
import com.braleren.xhm.bean.ReceiptOperateRes;
import com.braleren.xhm.bean.ReceiptRes;
import com.braleren.xhm.bean.ShopCartSampleRes;
import com.braleren.xhm.bean.ShopRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.ReceiptOperatePresenter;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.DateTimeUtils;
import com.braleren.xhm.utils.LogUtil;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.xhm.IReceiptOperateView;
import com.braleren.xhm.widget.TipDialog;
import com.braleren.xhm.widget.TopNaviBar;
import com.tencent.bugly.crashreport.BuglyLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 扫一扫
 */
public class ReceiptOperateActivity extends MvpActivity<ReceiptOperatePresenter> implements IReceiptOperateView {

    TipDialog            dialog;
    @BindView(R.id.goods_list)
    RecyclerView                 goods_list;
    @BindView(R.id.recyclerview)
    RecyclerView                 recyclerview;
    @BindView(R.id.park_layout)
    LinearLayout                 parkLayout;
    @BindView(R.id.invoice_ic)
    ImageView                    invoiceImg;
    @BindView(R.id.gift_ic)
    ImageView                    giftImg;
    @BindView(R.id.park_ic)
    ImageView                    parkImg;
    @BindView(R.id.topNaviBar)
    TopNaviBar                   topNaviBar;
    @BindView(R.id.store_name)
    TextView                     storeName;
    @BindView(R.id.gift_layout)
    LinearLayout                 giftLayout;
    @BindView(R.id.invoice_layout)
    LinearLayout                 invoiceLayout;
    @BindView(R.id.title)
    TextView                     title;
    @BindView(R.id.phone)
    TextView                     phone;
    @BindView(R.id.casher)
    TextView                     casher;
    @BindView(R.id.terminal)
    TextView                     terminal;
    @BindView(R.id.sale_date)
    TextView                     sale_date;
    @BindView(R.id.sale_no)
    TextView                     sale_no;
    @BindView(R.id.stamp_layout)
    LinearLayout                 stamp_layout;
    @BindView(R.id.invoiceBt)
    TextView                     invoiceBt;
    @BindView(R.id.giftBt)
    TextView                     giftBt;
    @BindView(R.id.parkBt)
    TextView                     parkBt;
    @BindView(R.id.space)
    View                         space;
    @BindView(R.id.yingkou)
    TextView                     yingkou;
    @BindView(R.id.discount)
    TextView                     discount;
    @BindView(R.id.manjian)
    TextView                     manjian;
    @BindView(R.id.coupon)
    TextView                     coupon;
    @BindView(R.id.real_pay)
    TextView                     realPay;
    @BindView(R.id.layout)
    RelativeLayout               layout;
    @BindView(R.id.kefu_layout)
    LinearLayout                 kefu_layout;
    /**
     * The receipt being shown; fillData, stamp, operate and operateCallback all read it, and
     * operateCallback changes it in place after a successful mark.
     */
    private ReceiptRes.DataEntity dataEntity;
    private ReceiptSaleListAdapter  saleListAdapter;
    private LoginRes.UserBean userBean;
    private String saleNo;
    /**
     * Written by onViewClicked before the dialog opens, then read by operate for the request and
     * by operateCallback to pick which fields to set, so it must still hold the pending request's
     * kind when the reply arrives.
     */
    private int operateType = -1; // 1：停车权益，2：礼品权益，3：发票权益
    private LogAdapter     adapter;
    /**
     * Backing list for LogAdapter; stamp clears and refills it on every refresh rather than
     * replacing it, so the adapter keeps reading the same list.
     */
    private List<LogBean>  logs= new ArrayList<>();
    /**
     * The remark from the last confirmed dialog, kept so operateCallback can copy it into
     * dataEntity once the server accepts the mark.
     */
    private String remarks = "";
    private String realName;

    /**
     * initUI hides the receipt layout before initData shows it again, so the bar and lists are set
     * up before any data is written into the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_operate);
        userBean = ConstantXhm.getUserBean();
        initTopNaviBar();
        initUI();
        initData();
    }

    private boolean isKefu(){
        return  userBean != null && "9".equals(userBean.getPersonnel_type()) ;
    }

    private boolean isParking(){
       return  userBean != null && "18".equals(userBean.getPersonnel_type()) ;
    }

    /**
     * Expects a ReceiptRes.DataEntity under the "data" extra; fillData and the shop-name lookup
     * both read it straight away. The lookup is keyed by the receipt's shop number under "werks".
     */
    private void initData() {
        userBean = ConstantXhm.getUserBean();
        dataEntity = (ReceiptRes.DataEntity) getIntent().getSerializableExtra("data");
        layout.setVisibility(View.VISIBLE);
        fillData();
        Map<String, String> map = new HashMap<>();
        map.put("werks", dataEntity.getShopNo());
        mvpPresenter.getReceiptShopName(map);
    }

    private void initUI() {
        layout.setVisibility(View.GONE);
        goods_list.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        goods_list.setLayoutManager(manager);
        saleListAdapter = new ReceiptSaleListAdapter(this);
        goods_list.setAdapter(saleListAdapter);
        iniListview();
    }

    /**
     * LogAdapter has no list of its own and reads the activity's logs field at bind time.
     */
    private void iniListview() {
        recyclerview.setHasFixedSize(true);
        adapter = new LogAdapter();
        recyclerview.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(layoutManager);
    }

    private void initTopNaviBar() {
        topNaviBar.setNaviTitle("扫一扫");
        topNaviBar.setLeftBtnImage(R.mipmap.back);
        topNaviBar.setMyBackground(R.color.grey_statusbar);
        topNaviBar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                finish();
            }

            @Override
            public void onClickedRightBtn() {

            }
        });
    }

    @Override
    protected ReceiptOperatePresenter createPresenter() {
        return new ReceiptOperatePresenter(this);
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
    public void getDataFail(String error) {
        hideLoading();
        toastShow(error);
    }

    /**
     * Maps each benefit area to its type code (1 parking, 2 gift, 3 invoice). The user is read
     * again from ConstantXhm at click time, and with no user the screen goes to login instead of
     * opening the dialog.
     */
    @OnClick({R.id.invoice_layout, R.id.gift_layout, R.id.park_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.invoice_layout:
                operateType = 3;
                break;
            case R.id.gift_layout:
                operateType = 2;
                break;
            case R.id.park_layout:
                operateType = 1;
                break;
        }
        userBean = ConstantXhm.getUserBean();
        if(userBean != null)
            showDialog();
        else
            toLogin();
    }


    /**
     * Left is confirm and right is cancel. Confirm reads the typed remark before dismissing, then
     * calls operate; cancel only closes the dialog, so operateType keeps its value until the next
     * tap.
     */
    private void showDialog() {

        dialog = new TipDialog(ReceiptOperateActivity.this, false, new TipDialog.TipDialogButtonListener() {
            @Override
            public void onLeftBtnClicked() {
                String remark = dialog.getRemark();
                operate(remark);
                dialog.dismiss();
            }

            @Override
            public void onRightBtnClicked() {
                dialog.dismiss();
            }

            @Override
            public void onCenterBtnClicked() {
            }
        });
        dialog.show();
        dialog.setLeftButtonVisibility(true);
        dialog.setRigheButtonVisibility(true);
        dialog.setCenterButtonVisibility(false);
        dialog.showRemark(16);
        dialog.setLeftButtonText("确认");
        dialog.setRightButtonText("取消");
        dialog.setMsg("权益标记后无法撤销，同时将生成操作记录");
        dialog.setMyTitle("提示");

    }

    /**
     * Base64-encodes the real name and the remark on their own before they go into the hand-built
     * JSON, so the inner values carry only Base64 characters and no raw quotes. An empty name or
     * remark is sent unencoded, as is.
     */
    private void operate(String remark) {
        realName = userBean.getReal_name();
        remarks = remark;
        String name = realName;
        if(StringUtils.stringIsNotEmpty(name)) {
            // Base64.DEFAULT wraps output with line breaks and adds a final newline; the regex
            // strips whitespace and '*' so the value stays on one line.
            name = Base64.encodeToString(name.getBytes(), Base64.DEFAULT);
            name = name.replaceAll("[\\s*\t\n\r]", "");
        }
        String remarksStr = remark;
        if(StringUtils.stringIsNotEmpty(remark)) {
            remarksStr = Base64.encodeToString(remark.getBytes(), Base64.DEFAULT);
            remarksStr = remarksStr.replaceAll("[\\s*\t\n\r]", "");
        }
        // For example, saleNo S1, encoded name N, phone P, type 2 and an empty remark give
        // {"saleNo":"S1","userName":"N","userPhone":"P","type":"2","remarks":""}.
        String content = "{\"saleNo\":\""+dataEntity.getSaleNo()+"\",\"userName\":\""+name+"\",\"userPhone\":\""+userBean.getPhone()+"\",\"type\":\""+operateType+"\",\"remarks\":\""+remarksStr+"\"}";
        // The whole JSON is Base64-encoded once more and stripped the same way, then passed as the
        // single "data" query parameter.
        String encode = Base64.encodeToString(content.getBytes(), Base64.DEFAULT);
        encode = encode.replaceAll("[\\s*\t\n\r]", "");
        String url = "https://api.example/newposServiceProduct/seal?data=" + encode;
        mvpPresenter.operate(url);
    }

    /**
     * A reply counts as success only if it is non-null with status "0". On failure it shows the
     * server message, or a generic retry text when there is no reply, and logs both the code and
     * the message. On success res.getData() is parsed as the mark time, and the current user's
     * name and the saved remark are stored for that benefit.
     */
    @Override
    public void operateCallback(ReceiptOperateRes res) {
        if (res == null || !"0".equals(res.getStatus())) {
            toastShow(res != null ? res.getErrorMsg() : "操作失败，请重试");
            BuglyLog.e(TAG, "小票操作错误 code : " + (res != null ? res.getStatus() : null)+", msg : "+(res != null ? res.getErrorMsg() : null));
            if(operateType == 1) {
                LogUtil.log("停车操作失败，请重试");
            } else if(operateType == 2) {
                LogUtil.log("发放礼物操作失败，请重试");
            } else if(operateType == 3) {
                LogUtil.log("开具发票操作失败，请重试");
            }
        } else {
            if(operateType == 1) {
                dataEntity.setIsStopCar(1);
                dataEntity.setStopCarTime(DateTimeUtils.getTime(res.getData(), "yyyy-MM-dd HH:mm:ss"));
                dataEntity.setStopCarUserName(userBean.getReal_name());
                dataEntity.setStopRemarks(remarks);
            } else if(operateType == 2) {
                dataEntity.setIsConvertPoint(1);
                dataEntity.setConvertPointTime(DateTimeUtils.getTime(res.getData(),"yyyy-MM-dd HH:mm:ss"));
                dataEntity.setPointUserName(userBean.getReal_name());
                dataEntity.setPointRemarks(remarks);
            } else if(operateType == 3) {
                dataEntity.setIsOpenInvoice(1);
                dataEntity.setOpenInvoiceTime(DateTimeUtils.getTime(res.getData(), "yyyy-MM-dd HH:mm:ss"));
                dataEntity.setInvoiceUserName(userBean.getReal_name());
                dataEntity.setInvoiceRemarks(remarks);
            }
            // Re-renders the buttons and log from the updated dataEntity, which turns the
            // just-marked benefit grey and disabled.
            stamp();
        }
    }

    /**
     * Prefers name1 and falls back to name2 when name1 is empty. When the request fails, or
     * neither name is set, only the label prefix is shown.
     */
    @Override
    public void getReceiptShopNameCallback(ShopRes res) {
        if (res.isSuccess()) {
            ShopRes.DataEntity data = res.getData();
            String string = "";
            if (data != null) {
                string = data.getName1();
                if(StringUtils.stringIsEmpty(string))
                    string = data.getName2();
            }
            storeName.setText("店名：" + string);
        } else {
            storeName.setText("店名：");
        }
    }

    /**
     * Replaces dataEntity with the fetched receipt and re-renders only when the status is "0" and
     * data is present. Otherwise the old receipt stays on screen and only a toast is shown.
     */
    @Override
    public void getReceiptInfoCallback(ReceiptRes res) {
        String status = res.getStatus();
        if("0".equals(status)) {
            dataEntity = res.getData();
            if(dataEntity != null) {
                layout.setVisibility(View.VISIBLE);
                fillData();
                Map<String, String> map = new HashMap<>();
                map.put("werks", dataEntity.getShopNo());
                mvpPresenter.getReceiptShopName(map);
            } else {
                toastShow("获取小票信息失败");
            }
        } else {
            toastShow(res.getErrorMsg());
        }
    }

    /**
     * Treats the literal text "(null)" as a missing shop name as well, so the title never reads
     * "(null)顾客联".
     */
    private void fillData() {
        String companyName = dataEntity.getShopName();
        if(StringUtils.stringIsEmpty(companyName) || "(null)".equals(companyName)) {
            companyName = "";
        }
        title.setText(companyName + "顾客联");
        phone.setText("电话：" + dataEntity.getTel());
        casher.setText("收银员：" + dataEntity.getUserNo());
        terminal.setText("机号：" + dataEntity.getTerminalNo());
        sale_date.setText("交易时间：" + DateTimeUtils.formatDate(dataEntity.getCreateTime(), "yyyy.MM.dd HH:mm:ss"));
        sale_no.setText("流水号：" + dataEntity.getSaleNo());
        saleListAdapter.setData(dataEntity.getSaledList());
        processPayInfo();
        stamp();
    }

    /**
     * Adds up only the items that were not returned. Amount due is realPrice times saleNum;
     * coupon, discount and full-reduction amounts are summed as given. Real pay is due minus all
     * three. For example, one item at 10.00 with quantity 3 gives 30.00. Coupon 5, discount 2 and
     * reduction 1 then give 30 − (5 + 2 + 1) = 22.00.
     */
    private void processPayInfo() {
        double yk = 0;
        double couponAmount = 0;
        double mj = 0;
        double yj = 0;
        for (ReceiptRes.DataEntity.SaledListEntity sale : dataEntity.getSaledList()) {
            LogUtil.log("name ："+sale.getGoodsName()+", isReturn ： "+sale.getIsReturn());
            // 已退货的商品不计入
            if (sale.getIsReturn() != null && sale.getIsReturn().intValue() == 1){
                continue;
            }

            yk += sale.getRealPrice() * sale.getSaleNum();
            couponAmount += sale.getCouponAmount();
            yj += sale.getDiscAmount();
            mj += sale.getGiveAmount();
            sale.getSaleAmount();
        }
        yingkou.setText("应扣：" + String.format("%.2f", yk));
        discount.setText("打折：" + String.format("%.2f", yj));
        manjian.setText("满减：" + String.format("%.2f", mj));
        realPay.setText("实付：" + String.format("%.2f", yk - (couponAmount + yj + mj)));
        coupon.setText("抵扣券：" + String.format("%.2f", couponAmount));
    }

    /**
     * Rebuilds the whole log on every call, so calling it again after a mark cannot duplicate
     * entries. A benefit with its flag at 1 gets a grey, disabled button and a log entry with its
     * user, time and remark; otherwise its button is red and enabled.
     */
    private void stamp() {
        if(logs != null) {
            logs.clear();
        } else {
            logs = new ArrayList<>();
        }
        stamp_layout.removeAllViews();
        if (dataEntity.getIsStopCar() == 1) {
            setParkButtonStatus(R.color.color_c8c8c8, R.mipmap.ic_park_disable, R.drawable.operator_rect_gray,false);
            logs.add(new LogBean("用户 "+dataEntity.getStopCarUserName()+" 标记了停车权益", DateTimeUtils.formatDate(dataEntity.getStopCarTime(), "yyyy-MM-dd HH:mm:ss"), dataEntity.getStopRemarks(), R.mipmap.park_log));
        } else {
            setParkButtonStatus(R.color.red_button, R.mipmap.ic_park_enable, R.drawable.operator_rect_red,true);
        }
        if (dataEntity.getIsConvertPoint() == 1) {
            setGiftButtonStatus(R.color.color_c8c8c8, R.mipmap.ic_gift_disable, R.drawable.operator_rect_gray,false);
            logs.add(new LogBean("用户 "+dataEntity.getPointUserName()+" 标记了礼品权益", DateTimeUtils.formatDate(dataEntity.getConvertPointTime(), "yyyy-MM-dd HH:mm:ss"), dataEntity.getPointRemarks(), R.mipmap.gift_log));
        } else {
            setGiftButtonStatus(R.color.red_button, R.mipmap.ic_gift_enable, R.drawable.operator_rect_red,true);
        }
        // The invoice button is set here only when haveInvoice is null or nonzero. When it is 0,
        // the block after the sort greys it out instead.
        if (dataEntity.getHaveInvoice() == null || dataEntity.getHaveInvoice().intValue() != 0) {
            if (dataEntity.getIsOpenInvoice() == 1) {
                setInvoiceButtonStatus(R.color.color_c8c8c8, R.mipmap.ic_invoice_disable, R.drawable.operator_rect_gray, false);
                logs.add(new LogBean("用户 "+dataEntity.getInvoiceUserName()+" 标记了发票权益", DateTimeUtils.formatDate(dataEntity.getOpenInvoiceTime(), "yyyy-MM-dd HH:mm:ss"), dataEntity.getInvoiceRemarks(), R.mipmap.invoice_log));
                invoiceBt.setEnabled(false);
            } else {
                setInvoiceButtonStatus(R.color.red_button, R.mipmap.ic_invoice_enable, R.drawable.operator_rect_red,true);
            }
        }
        // Orders the dated entries with DateTimeUtils.Date1CompareToDate2 on the "yyyy-MM-dd
        // HH:mm:ss" strings that stamp wrote just above. With one or no entry there is nothing to
        // sort.
        if(logs != null && logs.size() > 1) {
            Collections.sort(logs, new Comparator<LogBean>() {
                @Override
                public int compare(LogBean o1, LogBean o2) {
                    return DateTimeUtils.Date1CompareToDate2(o1.getDate(), o2.getDate(), "yyyy-MM-dd HH:mm:ss");
                }
            });
        }
        // Added after sorting, at index 0, so this entry with no date always comes first and never
        // goes through the date comparator.
        if (dataEntity.getHaveInvoice() != null && dataEntity.getHaveInvoice().intValue() == 0) {
            setInvoiceButtonStatus(R.color.color_c8c8c8, R.mipmap.ic_invoice_disable, R.drawable.operator_rect_gray, false);
            logs.add(0, new LogBean("已开电子发票", "", "", R.mipmap.invoice_log));
        }
        // With no entries the list is hidden and the spacer shown in its place. Otherwise the
        // adapter is told to refresh, because the list it reads was changed in place.
        if(logs != null && logs.size() != 0) {
            recyclerview.setVisibility(View.VISIBLE);
            space.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            recyclerview.setVisibility(View.GONE);
            space.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies the text colour, icon and background together and sets whether the area can be
     * clicked. A disabled area no longer reaches onViewClicked, which blocks a second mark of the
     * same benefit.
     */
    private void setParkButtonStatus(int colorId, int imgId, int bgId, boolean enable) {
        parkBt.setTextColor(getResources().getColor(colorId));
        parkImg.setImageResource(imgId);
        parkLayout.setBackground(getResources().getDrawable(bgId));
        parkLayout.setEnabled(enable);
    }
    private void setGiftButtonStatus(int colorId, int imgId, int bgId, boolean enable) {
        giftBt.setTextColor(getResources().getColor(colorId));
        giftImg.setImageResource(imgId);
        giftLayout.setBackground(getResources().getDrawable(bgId));
        giftLayout.setEnabled(enable);
    }

    private void setInvoiceButtonStatus(int colorId, int imgId, int bgId, boolean enable) {
        invoiceBt.setTextColor(getResources().getColor(colorId));
        invoiceImg.setImageResource(imgId);
        invoiceLayout.setBackground(getResources().getDrawable(bgId));
        invoiceLayout.setEnabled(enable);
    }

    /**
     * Adds a wrap-content image with 5 px of bottom padding to stamp_layout; stamp clears that
     * layout on each refresh.
     */
    private void addStamp(int resId) {
        ImageView iv = new ImageView(this);
        iv.setPadding(0,0,0,5);
        iv.setImageResource(resId);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        iv.setLayoutParams(params);
        stamp_layout.addView(iv);
    }

    /**
     * This and the empty callbacks below are required by IReceiptOperateView; this screen takes no
     * action on them.
     */
    @Override
    public void getOrderSnCallback(OrderSnRes res) {

    }

    @Override
    public void getGoodInfoCallback(FpayGoodsInfoRes res) {

    }

    @Override
    public void addGoodsToShopCartCallback(FpayShopCartListRes res) {

    }

    @Override
    public void getGoodsCountCallback(ShopCartSampleRes res) {

    }

    @Override
    public void getPaymentInvoiceStatusCallback(BaseBeanRes<Integer> res) {

    }

    @Override
    public void getReceiptInfoCallback(FpayReceiptInfoRes res) {

    }

    @Override
    public void getCodeListCallback(BaseBeanRes<List<BarcodeBean>> result, Map<String, String> body) {

    }

    /**
     * Lists the activity's logs entries using item_receipt_log. The count and the bound entries
     * both come straight from that shared list.
     */
    class LogAdapter extends BaseRecyclerAdapter<LogAdapter.ViewHolder> {

        @Override
        public ViewHolder getViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receipt_log, parent, false));
        }

        /**
         * The date row is hidden for entries with an empty date, such as the e-invoice entry. A
         * remark row appears only when a remark exists, prefixed with "备注：".
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, int position, boolean isItem) {
            LogBean logBean = logs.get(position);
            holder.img.setImageResource(logBean.getImgId());
            holder.content.setText(logBean.getContent());
            if(StringUtils.stringIsEmpty(logBean.getDate())) {
                holder.date.setVisibility(View.GONE);
            } else {
                holder.date.setVisibility(View.VISIBLE);
                holder.date.setText(logBean.getDate());
            }
            if (StringUtils.stringIsNotEmpty(logBean.getRemark())) {
                holder.remark.setText("备注：" + logBean.getRemark());
                holder.remark.setVisibility(View.VISIBLE);
            } else {
                holder.remark.setVisibility(View.GONE);
            }
        }

        @Override
        public int getAdapterItemCount() {
            return logs != null ? logs.size() : 0;
        }

        /**
         * Holds the four views of one row, looked up once when the row is inflated.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView content;
            TextView date;
            TextView remark;
            ImageView img;

            public ViewHolder(View itemView) {
                super(itemView);
                content = itemView.findViewById(R.id.content);
                date = itemView.findViewById(R.id.date);
                remark = itemView.findViewById(R.id.remark);
                img = itemView.findViewById(R.id.img);
            }
        }
    }
}
