/*
 * Shows the detail of one task order. The order id arrives as the intent extra "id" and the
 * presenter is asked for that order. getTaskOrderDetailCallbacks then passes the result to
 * setupData, which fills the bound text views and feeds the image, servicer and payment-record
 * lists. initUI must run after ButterKnife.bind because it sets up the bound RecyclerViews and
 * their adapters before any data arrives; setupData later puts data into those same adapters.
 * detailBean holds the last successful response and is read again when an image is tapped, and a
 * missing id closes the page before any request is sent.
 */
package com.braleren.xhm.views.order.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braleren.xhm.R;
import com.braleren.xhm.adapter.OrderTaskServicerAdapter;
import com.braleren.xhm.adapter.ServiceOrderDetailImageAdapter;
import com.braleren.xhm.adapter.ToDetailPayInfoAdapter;
import com.braleren.xhm.bean.PropertyBean;
import com.braleren.xhm.bean.ServiceOrderDetailRes;
import com.braleren.xhm.bean.TaskOrderDetailRes;
import com.braleren.xhm.interfaces.RcOnItemClickListener;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.ServiceOrderDetailPresenter;
import com.braleren.xhm.utils.CommonUtils;
import com.braleren.xhm.utils.DateTimeUtils;
import com.braleren.xhm.utils.DensityUtil;
import com.braleren.xhm.utils.GridSpacingItemDecoration;
import com.braleren.xhm.utils.RecycleViewDivider;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.order.IServiceOrderDetailView;
import com.braleren.xhm.widget.TopNaviBar;
import com.braleren.xhm.widget.imagegallery.ImageGalleryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe:task detail page
 **/
public class TaskOrderDetailActivity extends MvpActivity<ServiceOrderDetailPresenter> implements IServiceOrderDetailView {

    @BindView(R.id.so_detail_topbar)
    TopNaviBar soDetailTopbar;
    @BindView(R.id.so_detail_status)
    TextView soDetailStatus;
    @BindView(R.id.so_detail_ordernum)
    TextView soDetailOrdernum;
    @BindView(R.id.so_detail_store)
    TextView soDetailStore;
    @BindView(R.id.so_detail_servicename)
    TextView soDetailServicename;
    @BindView(R.id.so_detail_servicearea)
    TextView soDetailServicearea;
    @BindView(R.id.so_detail_require)
    TextView soDetailRequire;
    @BindView(R.id.so_detail_addr)
    TextView soDetailAddr;
    @BindView(R.id.so_detail_time)
    TextView soDetailTime;
    @BindView(R.id.so_detail_description)
    TextView soDetailDescription;
    @BindView(R.id.so_detail_pic_rv)
    RecyclerView soDetailPicRv;
    @BindView(R.id.so_detail_contact)
    TextView soDetailContact;
    @BindView(R.id.so_detail_cycledate)
    TextView soDetailCycledate;
    @BindView(R.id.so_detail_cyclenum)
    TextView soDetailCyclenum;
    @BindView(R.id.so_detail_person)
    TextView soDetailPerson;
    @BindView(R.id.so_detail_person_phone)
    TextView soDetailPersonPhone;
    @BindView(R.id.so_detail_fbtime)
    TextView soDetailFbtime;
    @BindView(R.id.so_detail_fbphone)
    TextView soDetailFbPhone;
    @BindView(R.id.so_detail_cycledate_ll)
    LinearLayout soDetailCycledateLl;
    @BindView(R.id.so_detail_cycledate_line)
    View soDetailCycledateLine;
    @BindView(R.id.so_detail_prepaid)
    TextView soDetailprePaid;
    @BindView(R.id.so_detail_addprice)
    TextView soDetailAddPrice;
    @BindView(R.id.so_detail_totalprice)
    TextView soDetailTotalPrice;
    @BindView(R.id.so_detail_pay_method)
    TextView soDetailPayMethod;
    @BindView(R.id.so_detail_return_money_ll)
    LinearLayout soDetailReturnMoneyLl;
    @BindView(R.id.so_detail_return_money)
    TextView soDetailReturnMoney;
    @BindView(R.id.so_detail_create_time)
    TextView soDetailCreateTime;
    @BindView(R.id.so_detail_sn)
    TextView soDetailSn;
    @BindView(R.id.so_detail_return_money_time)
    TextView soDetailReturnMoneyTime;
    @BindView(R.id.so_detail_business_num)
    TextView soDetailBusinessNum;
    @BindView(R.id.return_money_info_ll)
    LinearLayout return_money_info_ll;
    @BindView(R.id.pay_recode_ll)
    LinearLayout pay_recode_ll;
    @BindView(R.id.pay_info_rv)
    RecyclerView soDetailpayInfoRv;
    @BindView(R.id.so_detail_servicer_rv)
    RecyclerView soDetailServicerRv;
    @BindView(R.id.invoice_info_layout)
    LinearLayout invoice_info_layout;
    @BindView(R.id.invoice_status)
    TextView invoiceStatus;
    @BindView(R.id.invoice_type)
    TextView invoiceType;
    @BindView(R.id.invoice_title)
    TextView invoiceTitle;
    @BindView(R.id.invoice_content)
    TextView invoiceContent;

    /**
     * Order id read from the intent, and the only key sent in the detail request.
     */
    private String id = "";
    private ToDetailPayInfoAdapter adapter;
    private OrderTaskServicerAdapter orderServicerAdapter;
    /**
     * Payment records from the last response; still null when its adapter is created in initUI,
     * and taken from detailBean in setupData.
     */
    private List<TaskOrderDetailRes.OrderDetailBean.PayRecordeBean> payRecode;
    /**
     * Starts as an empty list so the servicer adapter has data before the response arrives;
     * setupData replaces it with the response's list.
     */
    private List<TaskOrderDetailRes.OrderDetailBean.ServicerInfoBean> servicerInfos=new ArrayList<>();
    /**
     * Last successful detail response; setupData, initImageRv and the image click handler all read
     * it.
     */
    private TaskOrderDetailRes.OrderDetailBean detailBean;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_task_order_detail);
        // Binding must come before initUI, which uses the bound views straight away.
        ButterKnife.bind(this);

        initUI();
    }

    private void initUI() {

        initTopNaviBar();

        id = getIntent().getStringExtra("id");

        // A null or empty id ends the page with a toast; the return stops the adapters being set
        // up and the request being sent.
        if (StringUtils.stringIsEmpty(id)) {
            toastShow("订单信息异常");
            finish();
            return;
        }
        soDetailpayInfoRv.setHasFixedSize(true);
        soDetailpayInfoRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ToDetailPayInfoAdapter(this,payRecode);
        soDetailpayInfoRv.setAdapter(adapter);

        soDetailServicerRv.setHasFixedSize(true);
        soDetailServicerRv.setLayoutManager(new LinearLayoutManager(this));
        // Separates servicer rows with a white gap of 10 dp converted to pixels.
        soDetailServicerRv.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(this, 10), CommonUtils.getColor(this, R.color.white)));
        orderServicerAdapter = new OrderTaskServicerAdapter(this,servicerInfos);
        soDetailServicerRv.setAdapter(orderServicerAdapter);

        // The request body carries only the id; the answer comes back through
        // getTaskOrderDetailCallbacks.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        mvpPresenter.getTaskOrderDetail(map);
    }


    private void initTopNaviBar() {

        soDetailTopbar.setNaviTitle("订单详情");
        soDetailTopbar.setLeftBtnImage(R.mipmap.back);
        // Only the left button acts, and it closes the page; the right button does nothing.
        soDetailTopbar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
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
    protected ServiceOrderDetailPresenter createPresenter() {
        // Passes this activity as the view the presenter reports to.
        return new ServiceOrderDetailPresenter(this);
    }


    @Override
    public void getTaskOrderDetailCallbacks(TaskOrderDetailRes res) {
        // A failed response only shows its message; a success with null data leaves every view
        // unchanged.
        if (res.isSuccess()) {
            detailBean = res.getData();
            if (detailBean != null)
                setupData();
        } else {
            toastShow(res.getMsg());
        }
    }

    /**
     * Fills every section from detailBean, which the caller has checked is non-null. Later steps
     * overwrite earlier ones: the property list can replace the zone text, and for single tasks
     * the begin and end stamps replace the hour list.
     */
    private void setupData() {
        soDetailOrdernum.setText(detailBean.getSn());
        soDetailStore.setText(detailBean.getGroup_name());
        soDetailServicename.setText(detailBean.getService_name());

        // Zone types 1 and 2 each get their own label; any other value gets the unselected label.
        if (detailBean.getZone_type()==1)
            soDetailServicearea.setText("商户");
        else if(detailBean.getZone_type()==2)
            soDetailServicearea.setText("公共区域");
        else
            soDetailServicearea.setText("未选中");


        // For order modes other than 3 the status comes from the work plan when there is one, else
        // from the order; mode 3 shows the trading status and the processing status joined by " |
        // ".
        if(detailBean.getOrder_mode() != 3) {

            if(detailBean.getWorkplan() != null){
                soDetailStatus.setText(CommonUtils.getTaskProcessingStatus(detailBean.getWorkplan().getProcessing_status()));
            }else {
                soDetailStatus.setText(CommonUtils.getTaskProcessingStatus(detailBean.getProcessing_status()));
            }

        }else{
            soDetailStatus.setText(CommonUtils.getServiceTradingStatus(detailBean.getTrading_status())+ " | " +
                    CommonUtils.getTaskProcessingStatus(detailBean.getProcessing_status()));
        }

        soDetailRequire.setText(CommonUtils.getDemanTextByID(detailBean.getDemand()));
        soDetailAddr.setText(detailBean.getAddress());
        // Comma-separated hours are shown one per line, so "08:00,14:00" becomes two lines.
        soDetailTime.setText(detailBean.getHour().replace(",", "\n"));

        soDetailDescription.setText(detailBean.getRemark());
        if(detailBean.getRelease() != null) {
            soDetailContact.setText(detailBean.getRelease().getReal_name());
            soDetailFbPhone.setText(detailBean.getRelease().getPhone());
        }
        soDetailPerson.setText(detailBean.getServicer_name());

        soDetailPersonPhone.setText(detailBean.getServicer_phone());
        // Both stamps are turned into strings and formatted as yyyy-MM-dd, then joined by a dash
        // into a date range.
        soDetailCycledate.setText(DateTimeUtils.timeStamp2Date(detailBean.getBegin_time()+"", "yyyy-MM-dd") + " — " + DateTimeUtils.timeStamp2Date(detailBean.getEnd_time()+"", "yyyy-MM-dd"));

        //1.周期 周期类型 0单次周期  1日周期  2周周期
        if(detailBean.getCycle_type() == 0){
            // A single task hides the cycle date row and its divider and shows begin and end to
            // the minute in the time field; if formatting throws, the hour list set above stays.
            soDetailCyclenum.setText("单次任务");

            soDetailCycledateLl.setVisibility(View.GONE);
            soDetailCycledateLine.setVisibility(View.GONE);

            try {
                soDetailTime.setText(DateTimeUtils.timeStamp2Date(detailBean.getBegin_time()+"", "yyyy-MM-dd HH:mm") + " — " + DateTimeUtils.timeStamp2Date(detailBean.getEnd_time()+"", "yyyy-MM-dd HH:mm"));
            }catch ( Exception ex ){


            }
        }
        else if(detailBean.getCycle_type() == 1){

            // A cycle of -1 gets the several-times-a-day text; otherwise the text is the cycle
            // value, the day unit and one time, so cycle 3 gives "3天1次".
            if(detailBean.getCycle() != -1){
                soDetailCyclenum.setText(detailBean.getCycle() + "天" + "1" + "次");
            }else {

                soDetailCyclenum.setText("1" + "天" + "多" + "次");
            }

        }else if(detailBean.getCycle_type() == 2){
            // Weekly cycles follow the same pattern with the week unit, so cycle 2 gives "2周1次".
            soDetailCyclenum.setText(detailBean.getCycle() + "周" + "1" + "次");
        }


        // The property string is a JSON array whose element i holds keys name(i+1) and value(i+1).
        // For example, [{"name1":"A","value1":"B"},{"name2":"C","value2":"D"}] becomes "A：B" and
        // "C：D" on two lines and replaces the zone text.
        if(StringUtils.stringIsNotEmpty(detailBean.getProperty())){
            List<PropertyBean> list = new ArrayList<>();
            try {
                JSONArray array = new JSONArray(detailBean.getProperty());
                for (int i = 0; i < array.length();i++) {
                    JSONObject object = array.optJSONObject(i);
                    PropertyBean bean = new PropertyBean();
                    // A missing key gives an empty string instead of failing.
                    bean.setName(object.optString("name"+(i+1),""));
                    bean.setValue(object.optString("value"+(i+1),""));
                    list.add(bean);
                }
            }catch (JSONException e){
                e.printStackTrace();
            }

            StringBuffer builder = new StringBuffer();
            for (int i = 0; i < list.size(); i++) {
                builder.append(list.get(i).getName()+"："+list.get(i).getValue());
                builder.append("\n");
            }
            // An empty array leaves the zone text as set above; otherwise the trailing newline is
            // cut off before display.
            if (builder.length() > 0) {
                soDetailServicearea.setText((builder.substring(0, builder.length() - 1)).toString());
            }
        }


        //pic
        initImageRv();

        soDetailPayMethod.setText(CommonUtils.getPayWay(detailBean.getPayment_method()));
        // The creation field shows the start stamp, with null passed as the format.
        soDetailCreateTime.setText(DateTimeUtils.timeStamp2Date(detailBean.getStart_time()+"", null));

        // Amounts are shown as received, with the yuan sign in front.
        soDetailprePaid.setText("¥" + detailBean.getPaid_money());
        soDetailAddPrice.setText("¥" + detailBean.getReplenish_money());
        soDetailTotalPrice.setText("¥" + detailBean.getTotal_money());

        // The adapter is updated only when the list has entries; a null or empty list leaves it
        // showing what it had.
        servicerInfos = detailBean.getServicer_info();
        if(servicerInfos != null && servicerInfos.size()>0){
            orderServicerAdapter.setData(servicerInfos);
        }

        //支付流信息
        payRecode = detailBean.getPayRecorde();
        // The payment section is shown only when there is at least one record, and hidden
        // otherwise.
        if(payRecode != null && payRecode.size()>0){
            pay_recode_ll.setVisibility(View.VISIBLE);
            adapter.setData(payRecode);
        }else {
            pay_recode_ll.setVisibility(View.GONE);
        }


        detailBean.getOrderInvoice();

        //退款信息
        TaskOrderDetailRes.OrderDetailBean.RefundRecordeBean refundRecorde = detailBean.getRefundRecorde();

        // Without a refund record the refund views are not touched and keep their layout
        // visibility.
        if(refundRecorde != null){
            return_money_info_ll.setVisibility(View.VISIBLE);
            soDetailReturnMoneyTime.setText(DateTimeUtils.timeStamp2Date(refundRecorde.getCreated_time() + "", null));
            soDetailBusinessNum.setText(refundRecorde.getOut_request_no());
            soDetailSn.setText(refundRecorde.getTrade_no() );
            soDetailReturnMoneyLl.setVisibility(View.VISIBLE);
            soDetailReturnMoney.setText("¥" + refundRecorde.getRefund_money());
        }

    }


    /**
     * Lays the order images out in a four-column grid; tapping one opens the gallery at that
     * position with the full image list.
     */
    private void initImageRv(){
        soDetailPicRv.setHasFixedSize(true);
        soDetailPicRv.setLayoutManager(new GridLayoutManager(soDetailPicRv.getContext(), 4));
        int gridLayoutMargin = this.getResources().getDimensionPixelSize(R.dimen.grid_layout_margin);
        soDetailPicRv.addItemDecoration(new GridSpacingItemDecoration(4, gridLayoutMargin, true, 0));
        // This local adapter shadows the payment adapter field, which is left unchanged here.
        final ServiceOrderDetailImageAdapter adapter = new ServiceOrderDetailImageAdapter(this,detailBean.getImg());
        soDetailPicRv.setAdapter(adapter);
        adapter.setOnItemClickLIstener(new RcOnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                //jump to view big pic
                Intent intent = new Intent(TaskOrderDetailActivity.this, ImageGalleryActivity.class);
                intent.putExtra("position", position);
                intent.putStringArrayListExtra("list", (ArrayList<String>) detailBean.getImg());
                startActivity(intent);
            }
        });

    }
    /**
     * The loading state is shown with the base activity's progress indicator.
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
     * Nothing is shown for this failure callback on this page.
     */
    @Override
    public void getDataFail(final String data) {

    }

    /**
     * Service-order results are ignored here; this page uses only the task-order callback.
     */
    @Override
    public void getServiceOrderDetailCallbacks(final ServiceOrderDetailRes res) {

    }


}
