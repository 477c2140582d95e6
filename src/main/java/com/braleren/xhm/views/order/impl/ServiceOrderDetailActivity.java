/*
 * Shows one service order. On creation it binds the layout's views, sets up the pay-record and
 * servicer lists on empty data, then asks the presenter for the order whose id came in the
 * launching Intent. The presenter answers through getServiceOrderDetailCallbacks. On success that
 * method stores the order in detailBean and calls setupData, which fills the text views, parses
 * the JSON property list, builds the image grid and shows or hides the payment and refund
 * sections. detailBean is shared by setupData, initImageRv and the image click handler, so
 * initImageRv must only run after detailBean has been set.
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
import com.braleren.xhm.adapter.OrderServicerAdapter;
import com.braleren.xhm.adapter.ServiceOrderDetailImageAdapter;
import com.braleren.xhm.adapter.SoDetailPayInfoAdapter;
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
 * 功能描述：服务订单详情
 */

public class ServiceOrderDetailActivity extends MvpActivity<ServiceOrderDetailPresenter> implements IServiceOrderDetailView {
    @BindView(R.id.so_detail_status)
    TextView soDetailStatus;//订单状态
    @BindView(R.id.so_detail_ordernum)
    TextView soDetailOrdernum;//订单编号
    @BindView(R.id.so_detail_store)
    TextView soDetailStore;//服务门店
    @BindView(R.id.so_detail_servicename)
    TextView soDetailServicename;//服务名称
    @BindView(R.id.so_detail_servicearea)
    TextView soDetailServicearea;//服务属性
    @BindView(R.id.so_detail_require)
    TextView soDetailRequire;//需求及需求属性
    @BindView(R.id.so_detail_num)
    TextView soDetailNum;//需求数量
    @BindView(R.id.so_detail_addr)
    TextView soDetailAddr;//服务地点
    @BindView(R.id.so_detail_time)
    TextView soDetailTime;//服务时间
    @BindView(R.id.so_detail_prepaid)
    TextView soDetailPrepaid;//预付款
    @BindView(R.id.so_detail_addprice)
    TextView soDetailAddprice;//补款
    @BindView(R.id.so_detail_totalprice)
    TextView soDetailTotalprice;//合计
    @BindView(R.id.so_detail_description)
    TextView soDetailDescription;//订单描述
    @BindView(R.id.so_detail_pic_rv)
    RecyclerView soDetailPicRv;//需求图片
    @BindView(R.id.so_detail_contact)
    TextView soDetailContact;//联系人
    @BindView(R.id.so_detail_phone)
    TextView soDetailPhone;//联系电话
    @BindView(R.id.so_detail_pay_method)
    TextView soDetailPayMethod;//支付方式
    @BindView(R.id.so_detail_service_area)
    TextView soDetailServiceArea;//服务区域
    @BindView(R.id.so_detail_return_money_ll)
    LinearLayout soDetailReturnMoneyLl;
    @BindView(R.id.so_detail_return_money)
    TextView soDetailReturnMoney;//结算退款
    @BindView(R.id.so_detail_order_acceptor_ll)
    LinearLayout soDetailAcceptorLl;
    @BindView(R.id.so_detail_order_acceptor)
    TextView soDetailAcceptor;//订单接受姓名
    @BindView(R.id.so_detail_order_acceptor_phone_ll)
    LinearLayout soDetailAcceptorPhoneLl;
    @BindView(R.id.so_detail_order_acceptor_phone)
    TextView soDetailAcceptorPhone;//订单接受电话
    @BindView(R.id.so_detail_create_time)
    TextView soDetailCreateTime;//创建时间
    @BindView(R.id.so_detail_pay_time)
    TextView soDetailPayTime;//付款时间
    @BindView(R.id.so_detail_sn)
    TextView soDetailSn;//交易凭证号
    @BindView(R.id.so_detail_return_money_time)
    TextView soDetailReturnMoneyTime;//退款时间
    @BindView(R.id.so_detail_business_num)
    TextView soDetailBusinessNum;//商户单号
    @BindView(R.id.return_money_info_ll)
    LinearLayout return_money_info_ll;
    @BindView(R.id.pay_recode_ll)
    LinearLayout pay_recode_ll;
    @BindView(R.id.so_detail_topbar)
    TopNaviBar soDetailTopbar;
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
     * Order id read from the launching Intent's "id" extra; it replaces this empty default and is
     * null if the extra is absent.
     */
    private String id = "";
    private OrderServicerAdapter orderServicerAdapter;
    /**
     * Starts as an empty list so the pay-record adapter can be built in initUI before any data
     * arrives; setupData later replaces this reference with the order's list and passes it to the
     * adapter.
     */
    private List<ServiceOrderDetailRes.OrderDetailBean.PayRecordeBean> payRecode = new ArrayList<>();
    private SoDetailPayInfoAdapter adapter;
    /**
     * Null until a successful response with data arrives; setupData and initImageRv read it
     * without a null check, so they may only run after it is set.
     */
    private ServiceOrderDetailRes.OrderDetailBean detailBean;
    private List<ServiceOrderDetailRes.OrderDetailBean.ServicerInfoBean> servicerInfos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_order_detail);
        // Binding must follow setContentView, since ButterKnife looks the views up in the inflated
        // layout, and initUI must follow binding because it uses the bound fields.
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI() {
        initTopNaviBar();

        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size,
        // letting it skip some layout passes.
        soDetailpayInfoRv.setHasFixedSize(true);
        soDetailpayInfoRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SoDetailPayInfoAdapter(this, payRecode);
        soDetailpayInfoRv.setAdapter(adapter);


        soDetailServicerRv.setHasFixedSize(true);
        soDetailServicerRv.setLayoutManager(new LinearLayoutManager(this));
        // The divider gets a thickness of 10 dp converted to pixels for the device density, and
        // the white color.
        soDetailServicerRv.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(this, 10), CommonUtils.getColor(this, R.color.white)));
        // The adapter starts on the empty servicerInfos list; setupData hands it the server's list
        // through setData.
        orderServicerAdapter = new OrderServicerAdapter(this, servicerInfos);
        soDetailServicerRv.setAdapter(orderServicerAdapter);

        //订单详情
        id = getIntent().getStringExtra("id");
        // Request parameters for the presenter: only the order id, under the key "id".
        Map<String, String> map = new HashMap<>();
        map.put("id", id);//订单id
        // The request is sent last, after both adapters exist, so the callback can give them data;
        // the answer comes back in getServiceOrderDetailCallbacks.
        mvpPresenter.getOrderDetail(map);

    }

    private void initTopNaviBar() {
        soDetailTopbar.setNaviTitle("订单详情");
        soDetailTopbar.setLeftBtnImage(R.mipmap.back);
        // Only the left button does anything, closing this screen; the right button has no action.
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
        return new ServiceOrderDetailPresenter(this);
    }

    @Override
    public void getServiceOrderDetailCallbacks(ServiceOrderDetailRes res) {
        // On failure the server message is shown as a toast; on success with no data nothing on
        // screen changes, leaving the layout's initial contents.
        if (res.isSuccess()) {//请求服务订单详情成功

            detailBean = res.getData();
            if (detailBean != null) {
                setupData();
            }


        } else {
            toastShow(res.getMsg());
        }
    }

    private void setupData() {
        soDetailStatus.setText(CommonUtils.getServiceTradingStatus(detailBean.getTrading_status()));//订单状态
        soDetailOrdernum.setText(detailBean.getSn());//订单编号
        soDetailStore.setText(detailBean.getGroup_name());//订单所属门店
        soDetailServicename.setText(detailBean.getService_name());//服务名称
        soDetailRequire.setText(CommonUtils.getDemanTextByID(detailBean.getDemand()));//服务需求
        soDetailNum.setText(String.valueOf(detailBean.getNumber()));//服务数量
        soDetailAddr.setText(detailBean.getAddress());//服务地址

        // Service time text is the appointment date rendered as yyyy/MM/dd, a space, then the
        // start and end hours joined by a dash; start A and end B give "<date> A-B".
        String time = DateTimeUtils.timeStamp2Date(String.valueOf(detailBean.getAppoint_date()), "yyyy/MM/dd") + " " + detailBean.getAppoint_hour_start() + "-" + detailBean.getAppoint_hour_end();
        soDetailTime.setText(time);//服务时间
        // Money amounts are shown as received from the server, prefixed with the yuan sign, with
        // no rounding or formatting here.
        soDetailPrepaid.setText("¥" + detailBean.getPaid_money());//预付款
        soDetailAddprice.setText("¥" + detailBean.getReplenish_money());//补款
        soDetailTotalprice.setText("¥" + detailBean.getTotal_money());//合计
        soDetailDescription.setText(detailBean.getRemark());//订单描述
        soDetailPhone.setText(detailBean.getPhone());//联系电话
        soDetailContact.setText(detailBean.getContact());//联系人
        soDetailServiceArea.setText(CommonUtils.getServiceArea(detailBean.getZone_type()));//服务区域
        soDetailPayMethod.setText(CommonUtils.getPayWay(detailBean.getPayment_method()));//支付方式
        soDetailAcceptor.setText(detailBean.getServicer_name());//订单接受人
        soDetailAcceptorPhone.setText(detailBean.getServicer_phone());//订单接受电话
        // Passing null as the pattern leaves the choice of format to DateTimeUtils.timeStamp2Date.
        soDetailCreateTime.setText(DateTimeUtils.timeStamp2Date(detailBean.getStart_time() + "", null));//创建时间

        // The image grid is built here rather than in initUI because its adapter needs
        // detailBean's image list.
        initImageRv();

        // Service attributes are written only when the property string is non-empty; otherwise
        // soDetailServicearea keeps whatever the layout gave it.
        if (StringUtils.stringIsNotEmpty(detailBean.getProperty())) {
            //属性为JSON数组，第i项的键为"name"+i、"value"+i（从1开始）
            List<PropertyBean> propertyBeanList = new ArrayList<>();

            // Malformed JSON is only logged. Entries parsed before the failure are still shown
            // below, and a string that is not a JSON array at all ends up as empty text.
            try {
                JSONArray array = new JSONArray(detailBean.getProperty());
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    PropertyBean propertyBean = new PropertyBean();
                    // Keys are numbered by position starting at 1: element 0 is read with
                    // "name1"/"value1", element 1 with "name2"/"value2". A missing key yields an
                    // empty string rather than an error.
                    propertyBean.setName(object.optString("name" + (i + 1), ""));
                    propertyBean.setValue(object.optString("value" + (i + 1), ""));
                    propertyBeanList.add(propertyBean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


            // Each attribute becomes one "name：value" line.
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < propertyBeanList.size(); i++) {
                sb.append(propertyBeanList.get(i).getName() + "：" + propertyBeanList.get(i).getValue());
                sb.append("\n");
            }
            // Drops the trailing newline: for attributes color=red and size=L the buffer is
            // "color：red\nsize：L\n" and the text becomes "color：red\nsize：L". With no attributes
            // the buffer is empty and substring is skipped.
            String property = sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
            soDetailServicearea.setText(property);
        }



        // When the server sends no servicers, setData is not called and the adapter keeps the
        // empty list it was created with, while servicerInfos itself may now be null.
        servicerInfos = detailBean.getServicer_info();
        if (servicerInfos != null && servicerInfos.size() > 0) {
            orderServicerAdapter.setData(servicerInfos);
        }

        // The pay-record section is visible only when at least one record exists, and hidden
        // otherwise.
        payRecode = detailBean.getPayRecorde();
        if (payRecode != null && payRecode.size() > 0) {
            pay_recode_ll.setVisibility(View.VISIBLE);
            adapter.setData(payRecode);
        } else {
            pay_recode_ll.setVisibility(View.GONE);
        }

        detailBean.getOrderInvoice();

        ServiceOrderDetailRes.OrderDetailBean.RefundRecordeBean refundRecorde = detailBean.getRefundRecorde();
        // The refund block is only ever shown here, never hidden; without a refund record it keeps
        // the visibility set in the layout.
        if (refundRecorde != null) {
            return_money_info_ll.setVisibility(View.VISIBLE);
            //退款时间
            soDetailReturnMoneyTime.setText(DateTimeUtils.timeStamp2Date(refundRecorde.getCreated_time() + "", null));
            //商户单号
            soDetailBusinessNum.setText(refundRecorde.getOut_request_no());
            //交易凭证号
            soDetailSn.setText(refundRecorde.getTrade_no());
            //结算退款
            soDetailReturnMoneyLl.setVisibility(View.VISIBLE);
            soDetailReturnMoney.setText("¥" + refundRecorde.getRefund_money());
        }

    }

    private void initImageRv() {
        soDetailPicRv.setHasFixedSize(true);
        // Four images per row; spanCount repeats that 4 for the spacing decoration, so the two
        // must change together.
        soDetailPicRv.setLayoutManager(new GridLayoutManager(soDetailPicRv.getContext(), 4));
        //设置间距
        int spanCount = 4;
        // The spacing in pixels comes from the grid_layout_margin dimension resource.
        int spacing = getResources().getDimensionPixelSize(R.dimen.grid_layout_margin);
        boolean includeEdge = true;
        soDetailPicRv.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge, 0));
        // The adapter draws detailBean's image list; the same list is passed to the gallery on
        // tap.
        ServiceOrderDetailImageAdapter imageAdapter = new ServiceOrderDetailImageAdapter(this, detailBean.getImg());
        soDetailPicRv.setAdapter(imageAdapter);

        imageAdapter.setOnItemClickLIstener(new RcOnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Opens the gallery with the tapped index under "position" and the whole image
                // list under "list", so it can start at that image and page through the rest.
                Intent intent = new Intent(ServiceOrderDetailActivity.this, ImageGalleryActivity.class);
                intent.putExtra("position", position);
                ArrayList<String> list = (ArrayList<String>) detailBean.getImg();
                intent.putStringArrayListExtra("list", list);
                startActivity(intent);

            }
        });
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

    }

    @Override
    public void getTaskOrderDetailCallbacks(TaskOrderDetailRes res) {

    }

}
