/*
 * Lets the user pick a floor and then a seller within one store, enter a name and phone number,
 * and returns these to the caller inside a ServiceAddressBean. The launching Intent supplies
 * storeBean, whose id both pickers need, and an optional addressBean; when present, the form is
 * prefilled from it. Choosing a floor through FloorListActivity (request 800) clears the seller
 * and, if a floor came back, opens SellerListByFloorActivity (request 200) right away. floorName
 * is the shared state that decides whether the seller picker may open. Save checks the four
 * fields, writes them into addressBean and finishes with result code 1.
 */
package com.braleren.xhm.views.xhm.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.ServiceAddressBean;
import com.braleren.xhm.bean.StoreListRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.ServiceAddressPresenter;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.login.impl.FloorListActivity;
import com.braleren.xhm.views.login.impl.SellerListByFloorActivity;
import com.braleren.xhm.views.xhm.IServiceAddressView;
import com.braleren.xhm.widget.BackgroundDarkPopupWindow;
import com.braleren.xhm.widget.TopNaviBar;

/**
 * Screen for choosing a service address; results from the two picker screens come back through
 * onActivityResult and are matched by request code.
 */
public class ServiceAddressActivity extends MvpActivity<ServiceAddressPresenter> implements
        IServiceAddressView {
    @BindView(R.id.serviceaddress_topnavibar)
    TopNaviBar serviceaddressTopnavibar;
    @BindView(R.id.serviceaddress_shopname)
    TextView serviceaddressShopname;
    @BindView(R.id.serviceaddress_shopaddr)
    TextView serviceaddressShopaddr;
    @BindView(R.id.serviceaddress_shopfloor)
    TextView serviceaddressShopfloor;
    @BindView(R.id.serviceaddress_shop)
    TextView serviceaddressShop;
    @BindView(R.id.serviceaddress_username)
    EditText serviceaddressUsername;
    @BindView(R.id.serviceaddress_userphone)
    EditText serviceaddressUserphone;
    @BindView(R.id.serviceaddress_shopfloor_ll)
    LinearLayout serviceaddressShopfloorLl;
    @BindView(R.id.serviceaddress_shop_ll)
    LinearLayout serviceaddressShopLl;
    @BindView(R.id.service_addr_save)
    TextView saveBt;
    @BindView(R.id.rootview)
    RelativeLayout rootview;

    private BackgroundDarkPopupWindow floorPop;
    private BackgroundDarkPopupWindow shopPop;
    /**
     * Holds the activity as a Context for the Intents built inside click handling.
     */
    private Context mContext;
    /**
     * Either the bean passed in by the caller or one created on save; the same object is returned,
     * so fields this screen does not edit keep the values they arrived with.
     */
    private ServiceAddressBean addressBean;
    /**
     * Both pickers read its id, so the launching Intent is expected to carry it under "storeBean".
     */
    private StoreListRes.StoreBean storeBean;
    /**
     * Set from the prefilled address or from the floor picker; while it is empty the seller row
     * shows a prompt instead of opening the seller list.
     */
    private String floorName;

    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0;//软键盘高度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_address);
        // Binding must follow setContentView so the views exist, and must come before initUI and
        // initData, which write to the bound views.
        ButterKnife.bind(this);
        mContext = this;
        initUI();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initData() {
        // Each extra is read as a Serializable; a missing key gives null.
        storeBean = (StoreListRes.StoreBean) getIntent().getSerializableExtra("storeBean");
        addressBean = (ServiceAddressBean) getIntent().getSerializableExtra("addressBean");
        if (addressBean != null) {
            serviceaddressShop.setText(addressBean.getSeller());
            serviceaddressShopfloor.setText(addressBean.getFloor());
            serviceaddressUsername.setText(addressBean.getName());
            serviceaddressUserphone.setText(addressBean.getPhone());
            // floorName is only taken from a non-null floor, so a prefilled address without a
            // floor still blocks the seller picker.
            if (addressBean.getFloor() != null) {
                floorName = addressBean.getFloor();
            }
            // The four address parts are joined with no separator, e.g. "A", "B", "C" and "D" show
            // as "ABCD"; getData() must be non-null whenever addressBean is passed in.
            serviceaddressShopaddr.setText(addressBean.getData().getProvince() + addressBean.getData().getCity() + addressBean.getData().getArea() + addressBean.getData().getAddress());
            serviceaddressShopname.setText(addressBean.getData().getName1());
        }


    }


    private void initUI() {
        initTopNaviBar();
    }

    private void initTopNaviBar() {
        serviceaddressTopnavibar.setNaviTitle(getString(R.string.service_address));
        serviceaddressTopnavibar.setLeftBtnImage(R.mipmap.back);
        // Only the left button acts, closing the screen without setting a result; the right button
        // does nothing.
        serviceaddressTopnavibar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                ServiceAddressActivity.this.finish();
            }

            @Override
            public void onClickedRightBtn() {

            }
        });
    }

    @Override
    protected ServiceAddressPresenter createPresenter() {
        return new ServiceAddressPresenter(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks data rather than resultCode, so a picker that returns no Intent leaves the fields
        // as they were.
        if (requestCode == 800 && data != null) {
            serviceaddressShopfloor.setText(data.getStringExtra("floorName"));
            // The old seller belonged to the previous floor, so it is cleared; checkParams then
            // fails until a new seller is chosen.
            serviceaddressShop.setText("");
            floorName = data.getStringExtra("floorName");

            // A non-empty floor leads straight into the seller list, so picking a floor and a
            // seller happen as one flow.
            if (StringUtils.stringIsNotEmpty(floorName)) {
                intentSeller();
            }
        }
        if (requestCode == 200 && data != null) {
            serviceaddressShop.setText(data.getStringExtra("sellerName"));
        }
    }

    /**
     * No presenter request is made on this screen, so these view callbacks are left empty.
     */
    @Override
    public void getDataFail(String errorMsg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * One handler serves the floor row, the shop row and the save button, told apart by view id.
     */
    @OnClick({R.id.serviceaddress_shopfloor_ll, R.id.serviceaddress_shop_ll, R.id.service_addr_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.serviceaddress_shopfloor_ll://请选择店铺楼层
                Intent intent = new Intent(mContext, FloorListActivity.class);
                // The store id is sent as a String, e.g. id 12 becomes "12".
                intent.putExtra("storeId", String.valueOf(storeBean.getId()));
                startActivityForResult(intent, 800);

                break;
            case R.id.serviceaddress_shop_ll://请选择店铺名称
                if (StringUtils.stringIsEmpty(floorName)) {
                    toastShow("请选择所属楼层");
                    return;
                }
                intentSeller();

                break;
            case R.id.service_addr_save://保存

                // checkParams shows its own message, so a failed check just stops here.
                if (!checkParams()) return;
                Intent intentPay = new Intent();
                // A bean created here has only the four fields set below.
                if (addressBean == null)
                    addressBean = new ServiceAddressBean();
                addressBean.setName(serviceaddressUsername.getText().toString());
                addressBean.setFloor(serviceaddressShopfloor.getText().toString());
                addressBean.setPhone(serviceaddressUserphone.getText().toString());
                addressBean.setSeller(serviceaddressShop.getText().toString());
                intentPay.putExtra("addressBean", addressBean);
                // Result code 1 is not RESULT_OK (-1), so the caller must test for 1 to read the
                // returned address.
                setResult(1, intentPay);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the seller list for the chosen floor with type 1; request code 200 matches the branch
     * in onActivityResult that fills the shop name.
     */
    private void intentSeller() {
        Intent intent = new Intent(mContext, SellerListByFloorActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("storeId", String.valueOf(storeBean.getId()));
        intent.putExtra("floor", floorName);
        startActivityForResult(intent, 200);
    }

    /**
     * Checks floor, shop, name and phone in that order and stops at the first empty one with a
     * toast; for the two text inputs it also moves focus there, e.g. with floor and shop set but
     * no name, focus goes to the name field and the phone is not checked.
     */
    private boolean checkParams() {
        if (StringUtils.stringIsEmpty(serviceaddressShopfloor.getText().toString())) {
            toastShow("请选择楼层");
            return false;
        }
        if (StringUtils.stringIsEmpty(serviceaddressShop.getText().toString())) {
            toastShow("请选择商铺名称");
            return false;
        }
        if (StringUtils.stringIsEmpty(serviceaddressUsername.getText().toString())) {
            toastShow("请输入姓名");
            serviceaddressUsername.requestFocus();
            return false;
        }
        if (StringUtils.stringIsEmpty(serviceaddressUserphone.getText().toString())) {
            toastShow("请输入手机号");
            serviceaddressUserphone.requestFocus();
            return false;
        }

        return true;
    }


}
