/*
 * Lets the user choose a floor and type a location detail for the store passed in the launching
 * Intent, then returns both to the caller. initUI reads the store and any earlier floor and detail
 * from the extras and fills the views. Tapping the floor row opens FloorListActivity with request
 * code 800, and onActivityResult stores the floor name it sends back. Save returns the floor and
 * the detail with RESULT_OK only when a floor has been chosen and the detail text is not empty.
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
import com.braleren.xhm.bean.StoreListRes;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.BaseActivity;
import com.braleren.xhm.views.login.impl.FloorListActivity;
import com.braleren.xhm.widget.TopNaviBar;

public class TaskAddressActivity extends BaseActivity {

    @BindView(R.id.serviceaddress_topnavibar)
    TopNaviBar serviceaddressTopnavibar;
    @BindView(R.id.serviceaddress_shopname)
    TextView serviceaddressShopname;
    @BindView(R.id.serviceaddress_shopaddr)
    TextView serviceaddressShopaddr;
    @BindView(R.id.serviceaddress_shopfloor)
    TextView serviceaddressShopfloor;
    @BindView(R.id.serviceaddress_shopfloor_ll)
    LinearLayout serviceaddressShopfloorLl;
    @BindView(R.id.serviceaddress_detail)
    EditText serviceaddressDetail;
    @BindView(R.id.service_addr_save)
    TextView serviceAddrSave;
    @BindView(R.id.rootview)
    RelativeLayout rootview;

    /**
     * Null when the Intent carries no "storeBean"; initUI and the floor-row click both check for
     * this.
     */
    private StoreListRes.StoreBean storeBean;
    /**
     * Set either from the launching Intent or from the floor list's result; save requires it to be
     * non-empty.
     */
    private String addr_floorname;
    private String addr_detail;

    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_address);
        ButterKnife.bind(this);

        mContext = this;

        initUI();
    }

    private void initUI() {
        storeBean = (StoreListRes.StoreBean) getIntent().getSerializableExtra("storeBean");
        addr_detail = getIntent().getStringExtra("addr_detail");
        addr_floorname = getIntent().getStringExtra("addr_floorname");

        initTopNaviBar();

        // Without a store only the title bar is set up, and the store fields stay blank.
        if (storeBean == null) {
            toastShow("未获取到门店信息");
            return;
        }
        // The short name is preferred; name1 is shown only when the short name is empty.
        if(StringUtils.stringIsNotEmpty(storeBean.getShort_name())) {
            serviceaddressShopname.setText(storeBean.getShort_name());
        }else{
            serviceaddressShopname.setText(storeBean.getName1());
        }
        serviceaddressShopaddr.setText(storeBean.getProvince()+storeBean.getCity()+storeBean.getArea()+storeBean.getAddress());

        // The incoming detail is restored only together with a floor name, so a detail passed
        // without a floor is not shown.
        if(StringUtils.stringIsNotEmpty(addr_floorname)){
            serviceaddressShopfloor.setText(addr_floorname);
            serviceaddressDetail.setText(addr_detail);
        }
    }

    private void initTopNaviBar() {
        serviceaddressTopnavibar.setNaviTitle("任务位置");
        serviceaddressTopnavibar.setLeftBtnImage(R.mipmap.back);
        serviceaddressTopnavibar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                finish();
            }

            @Override
            public void onClickedRightBtn() {

            }
        });
    }

    @OnClick({R.id.serviceaddress_shopfloor_ll, R.id.service_addr_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.serviceaddress_shopfloor_ll:
                if (storeBean == null) {
                    toastShow("未获取到门店信息");
                    return;
                }
                Intent intent = new Intent(mContext, FloorListActivity.class);
                intent.putExtra("storeId",String.valueOf(storeBean.getId()));
                intent.putExtra("show_other",true);
                // Request code 800 must match the check in onActivityResult, or the chosen floor
                // is never stored.
                startActivityForResult(intent,800);
                break;
            case R.id.service_addr_save:
                // Checks the field rather than the floor TextView, so the floor must have come
                // from the Intent or from the floor list.
                if(StringUtils.stringIsEmpty(addr_floorname)){
                    toastShow("请选择楼层");
                    return;
                }
                if(StringUtils.stringIsEmpty(serviceaddressDetail.getText().toString())){
                    serviceaddressDetail.setError("请填写位置信息");
                    serviceaddressDetail.requestFocus();
                    return;
                }
                Intent intent1 = new Intent();
                intent1.putExtra("addr_floorname",addr_floorname);
                // Reads the EditText rather than addr_detail, so edits made on this screen are the
                // ones returned.
                intent1.putExtra("addr_detail",serviceaddressDetail.getText().toString());
                setResult(RESULT_OK,intent1);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so any returned data under code 800 replaces the floor;
        // a missing "floorName" extra gives null and clears it, and save then refuses.
        if (requestCode == 800 && data != null) {
            addr_floorname = data.getStringExtra("floorName");
            serviceaddressShopfloor.setText(addr_floorname);
        }
    }
}
