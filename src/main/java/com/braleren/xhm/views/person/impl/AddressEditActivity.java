/*
 * Lets the user add a new address or edit an existing one, depending on the "type" intent extra,
 * and reports success back to the calling screen. Store, floor and seller are picked in child
 * screens started for a result. onActivityResult stores each pick and clears the picks that depend
 * on it, so the store must be picked before the floor, and the floor before the seller. On submit,
 * checkParams validates the form, the detail text is matched against a character whitelist,
 * initParamsMap builds the request and MyAddressPresenter sends it. The presenter answers through
 * editAddressCallbacks or addAddressCallbacks. A "group_id" extra is looked up in the local xUtils
 * database and fixes which store the user must submit.
 */
package com.braleren.xhm.views.person.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.braleren.xhm.R;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.AddressDetailRes;
import com.braleren.xhm.bean.AddressEditRes;
import com.braleren.xhm.bean.AddressListRes;
import com.braleren.xhm.bean.StoreListRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.MyAddressPresenter;
import com.braleren.xhm.utils.AddressPickTask;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.login.impl.FloorListActivity;
import com.braleren.xhm.views.login.impl.SellerListByFloorActivity;
import com.braleren.xhm.views.login.impl.StoreListActivity;
import com.braleren.xhm.views.person.IMyAddressView;
import com.braleren.xhm.widget.TopNaviBar;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * Acts as the IMyAddressView of the presenter built in createPresenter, so server replies come
 * back here as the callback methods below.
 */
public class AddressEditActivity extends MvpActivity<MyAddressPresenter> implements IMyAddressView {
    @BindView(R.id.addressedit_topbar)
    TopNaviBar addresseditTopbar;
    @BindView(R.id.addressedit_username)
    EditText addresseditUsername;
    @BindView(R.id.addressedit_username_ll)
    LinearLayout addresseditUsernameLl;
    @BindView(R.id.addressedit_userphone)
    EditText addresseditUserphone;
    @BindView(R.id.addressedit_userphone_ll)
    LinearLayout addresseditUserphoneLl;
    @BindView(R.id.addressedit_area)
    TextView addresseditArea;
    @BindView(R.id.addressedit_area_ll)
    LinearLayout addresseditAreaLl;
    @BindView(R.id.addressedit_detail)
    EditText addresseditDetail;
    @BindView(R.id.addressedit_detail_ll)
    LinearLayout addresseditDetailLl;
    @BindView(R.id.addressedit_submit)
    TextView addresseditSubmit;

    /**
     * Overwritten in initData from the intent. Exactly "edit" selects edit mode; any other value
     * selects add mode in every branch below.
     */
    private String type = "edit";
    private String title = "";

    /**
     * Index of the edited entry in the caller's list; -1 if the extra is absent. It is sent back
     * unchanged so the caller knows which row to update.
     */
    private int position;
    private AddressListRes.AddressBean addressBean;

    String group_id;
    /**
     * Kept as a string in every path: copied from the edited bean or from group_id, or built from
     * the int the store picker returns.
     */
    private String storeId;
    /**
     * Set only by the group_id lookup in initUI; when non-empty, onViewClicked refuses to submit
     * unless the shop label still shows this name.
     */
    private String storeName;
    Context mContext;
    private String sellerName;
    private String brand_no;
    private String floorName;
    private String werks;

    DbManager db;
    StoreListRes.StoreBean storeBean;

    @BindView(R.id.perfectinfo_shop)
    TextView perfectinfoShop;
    @BindView(R.id.perfectinfo_shop_ll)
    LinearLayout perfectinfoShopLl;
    @BindView(R.id.perfectinfo_floor)
    TextView perfectinfoFloor;
    @BindView(R.id.perfectinfo_floor_ll)
    LinearLayout perfectinfoFloorLl;
    @BindView(R.id.perfectinfo_seller)
    TextView perfectinfoSeller;
    @BindView(R.id.perfectinfo_seller_ll)
    LinearLayout perfectinfoSellerLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_edit);
        ButterKnife.bind(this);
        // Opens the xUtils database described by the application's DaoConfig; initUI reads the
        // cached store rows from it.
        db = x.getDb(((XhmApplication) getApplicationContext()).getDaoConfig());
        mContext = this;
        // initData must run first: it sets the title that initTopNaviBar shows, and its storeId
        // can then be replaced by the group_id store in initUI.
        initData();
        initTopNaviBar();
        initUI();

    }

    private void initUI() {
        group_id = getIntent().getStringExtra("group_id");
        if (StringUtils.stringIsNotEmpty(group_id)) {
            try {
                // Any exception from the lookup or from reading the returned row is printed, and
                // storeName, storeId and werks keep their earlier values.
                storeBean = db.selector(StoreListRes.StoreBean.class).where("id", "=",
                        group_id).findFirst();


                // Prefers the short name and falls back to name1. storeName is read back from the
                // label so the submit check compares against exactly the shown text.
                if (StringUtils.stringIsNotEmpty(storeBean.getShort_name())) {
                    perfectinfoShop.setText(storeBean.getShort_name());
                } else {
                    perfectinfoShop.setText(storeBean.getName1());
                }
                storeName = perfectinfoShop.getText().toString();
                storeId = group_id;
                werks = storeBean.getWerks();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A phone number must start with "1"; clear any other first digit
        addresseditUserphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }


            @Override
            public void afterTextChanged(Editable editable) {
                // Only a text of exactly one character is checked, so this runs on the first typed
                // digit. Clearing fires the watcher again with length 0, which skips the check.
                if (editable != null && editable.toString().length() == 1) {
                    if (!editable.toString().equals("1")) {
                        addresseditUserphone.setText("");
                    }
                }

            }
        });
    }

    private void initData() {
        type = getIntent().getStringExtra("type");
        if (type.equals("edit")) {
            title = getString(R.string.edit_address);
            position = getIntent().getIntExtra("position", -1);
            addressBean = (AddressListRes.AddressBean) getIntent().getSerializableExtra("bean");
            // The state fields are filled as well as the labels, so checkParams passes in edit
            // mode without picking store, floor and seller again.
            storeId = addressBean.getGroup_id();
            sellerName = addressBean.getBrand_name();
            brand_no = addressBean.getBrand_no();
            floorName = addressBean.getFloor();

            perfectinfoFloor.setText(floorName);
            perfectinfoShop.setText(addressBean.getGroup_name());
            addresseditUsername.setText(addressBean.getName());
            addresseditUserphone.setText(addressBean.getPhone());
            perfectinfoSeller.setText(addressBean.getBrand_name());
            addresseditDetail.setText(addressBean.getAddress());

        } else {
            title = getString(R.string.add_address);
        }

    }

    private void initTopNaviBar() {
        addresseditTopbar.setNaviTitle(title);
        addresseditTopbar.setLeftBtnImage(R.mipmap.back);
        addresseditTopbar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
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
    protected MyAddressPresenter createPresenter() {
        return new MyAddressPresenter(this);
    }

    @Override
    public void getAddressListCallbacks(AddressListRes res) {

    }

    @Override
    public void getAddressDetailCallbacks(AddressDetailRes res) {

    }

    @Override
    public void deleteAddressCallbacks(AddressEditRes res) {

    }

    /**
     * On success the result intent is built and the screen closes; on failure the server message
     * is shown and the form stays open.
     */
    @Override
    public void editAddressCallbacks(AddressEditRes res) {
        if (res.isSuccess()) {
            setResult();
        } else {
            toastShow(res.getMsg());
        }
    }

    @Override
    public void addAddressCallbacks(AddressEditRes res) {
        if (res.isSuccess()) {
            setResult();
        } else {
            toastShow(res.getMsg());
        }
    }

    @Override
    public void setDefAddressCallbacks(AddressEditRes res) {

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

    private void editData() {
        if (checkParams()) {
            // The whole detail text must consist of CJK ideographs in the range U+4E00 to U+9FA5,
            // word characters, whitespace or the listed hyphen; any other character shows a toast
            // and stops the submit.
            Pattern pattern = Pattern.compile("^[\\u4e00-\\u9fa5-\\w\\s]+$", Pattern.MULTILINE);
            Matcher m = pattern.matcher(addresseditDetail.getText().toString());
            if (!m.matches()) {
                toastShow("地址不能包含特殊符号");
                return;
            }
            Map<String, String> map = initParamsMap();
            // Edit requests carry the id of the existing entry; apart from that, add and edit send
            // the same map.
            map.put("id", String.valueOf(addressBean.getId()));

            // The passed-in bean is updated locally before the request, so setResult can return
            // the new values once the server confirms.
            addressBean.setPhone(map.get("phone"));
            addressBean.setAddress(map.get("address"));
            if (map.containsKey("city")) addressBean.setCity(map.get("city"));
            addressBean.setName(map.get("name"));
            if (map.containsKey("province")) addressBean.setProvince(map.get("province"));
            if (map.containsKey("county")) addressBean.setCounty(map.get("county"));
            mvpPresenter.addressEdit(map);
        }
    }

    private void addData() {
        if (checkParams()) {
            Pattern pattern = Pattern.compile("^[\\u4e00-\\u9fa5-\\w\\s]+$", Pattern.MULTILINE);
            Matcher m = pattern.matcher(addresseditDetail.getText().toString());
            if (!m.matches()) {
                toastShow("地址不能包含特殊符号");
                return;
            }
            Map<String, String> map = initParamsMap();
            mvpPresenter.addressAdd(map);
        }
    }

    @NonNull
    private Map<String, String> initParamsMap() {
        // Every value comes from the current form and picker state; checkParams has already
        // ensured the required ones are non-empty.
        Map<String, String> map = new HashMap<>();
        map.put("name", addresseditUsername.getText().toString());
        map.put("group_id", storeId);
        map.put("group_name", perfectinfoShop.getText().toString());
        map.put("floor", floorName);
        map.put("brand_no", brand_no);
        map.put("brand_name", sellerName);
        // The stored address is the plain concatenation of shop label, floor, detail text and
        // seller name. For example, shop "Mall", floor "3F", detail "Gate 2" and seller "Tea" give
        // "Mall3FGate 2Tea".
        map.put("address", perfectinfoShop.getText().toString() + floorName + addresseditDetail.getText().toString() + sellerName);
        map.put("phone", addresseditUserphone.getText().toString());
        return map;
    }

    /**
     * Checks run in a fixed order and stop at the first failure: name, phone present, phone
     * length, store, floor, seller, detail. Text fields also get an error mark and focus; picker
     * fields only show a toast.
     */
    private boolean checkParams() {
        if (StringUtils.stringIsEmpty(addresseditUsername.getText().toString())) {
            toastShow(getString(R.string.input_name1));
            addresseditUsername.setError(getString(R.string.input_name1));
            addresseditUsername.requestFocus();
            return false;
        }
        if (StringUtils.stringIsEmpty(addresseditUserphone.getText().toString())) {
            addresseditUserphone.setError(getString(R.string.input_phone));
            addresseditUserphone.requestFocus();
            return false;
        }
        // Only the character count is checked here. For example, "1380013800" has 10 characters
        // and is rejected, while any 11-character text passes; the first digit is enforced by the
        // watcher in initUI.
        if (addresseditUserphone.getText().toString().length() != 11) {
            addresseditUserphone.setError("请输入正确的手机号");
            addresseditUserphone.requestFocus();
            return false;
        }
        if (StringUtils.stringIsEmpty(storeId)) {
            toastShow("请选择门店");
            return false;
        }

        if (StringUtils.stringIsEmpty(floorName)) {
            toastShow("请选择楼层");
            return false;
        }

        if (StringUtils.stringIsEmpty(sellerName)) {
            toastShow("请选择店铺名称");
            return false;
        }

        if (StringUtils.stringIsEmpty(addresseditDetail.getText().toString())) {
            addresseditDetail.setError("请输入具体位置");
            addresseditDetail.requestFocus();
            return false;
        }


        return true;
    }

    private void setResult() {
        Intent intent = new Intent();
        // Edit results return the updated bean and its list position; add results carry only a
        // flag, so the caller has to reload to see the new entry.
        if (type.equals("edit")) {
            intent.putExtra("type", "edit");
            intent.putExtra("bean", addressBean);
            intent.putExtra("position", position);
            intent.putExtra("edit", true);
        } else {
            intent.putExtra("type", "add");
            intent.putExtra("add", true);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Hold the last picked region so that showAddressPicker can reopen the picker at that
     * selection.
     */
    private String province = "";
    private String city = "";
    private String county = "";

    public void showAddressPicker() {
        AddressPickTask task = new AddressPickTask(this);
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                toastShow("数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province pro, City cit, County cou) {
                // When the picked level has no county, county becomes empty, and the label ends
                // with a trailing space, for example "P C ".
                if (cou == null) {
                    province = pro.getAreaName();
                    city = cit.getAreaName();
                    county = "";
                } else {
                    province = pro.getAreaName();
                    city = cit.getAreaName();
                    county = cou.getAreaName();
                }

                addresseditArea.setText(province + " " + city + " " + county);

            }
        });
        // With an empty region label, the picker opens at a fixed default province, city and
        // county; otherwise it opens at the last pick.
        if (StringUtils.stringIsEmpty(addresseditArea.getText().toString())) {
            task.execute("广东", "深圳", "罗湖");
        } else {
            task.execute(province, city, county);
        }

    }


    @OnClick({R.id.addressedit_submit, R.id.perfectinfo_floor_ll, R.id.perfectinfo_shop_ll, R.id.perfectinfo_seller_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addressedit_submit:
                // Applies only when a group_id store was loaded. For example, if storeName is "A"
                // and the user later picked store "B", the submit is refused and the toast names
                // "A".
                if (StringUtils.stringIsNotEmpty(storeName) && !storeName.equals(perfectinfoShop.getText().toString())) {
                    toastShow("请选择 [" + storeName + "] 门店");
                    return;
                }
                if (type.equals("edit")) {
                    editData();
                } else {
                    addData();
                }
                break;
            case R.id.perfectinfo_shop_ll:
                Intent intent1 = new Intent(mContext, StoreListActivity.class);
                intent1.putExtra("from", "home");
                // Request code 100 matches the store branch in onActivityResult.
                intent1.putExtra("type", 0);
                startActivityForResult(intent1, 100);
                break;

            case R.id.perfectinfo_floor_ll:
                // The floor list is loaded per store, so a store must be chosen first.
                if (StringUtils.stringIsEmpty(storeId)) {
                    toastShow("请选择所属门店");
                    return;
                }
                Intent intent = new Intent(mContext, FloorListActivity.class);
                intent.putExtra("storeId", storeId);
                intent.putExtra("show_other", true);
                startActivityForResult(intent, 800);
                break;

            case R.id.perfectinfo_seller_ll:

                if (StringUtils.stringIsEmpty(storeId)) {
                    toastShow("请选择所属门店");
                    return;
                }
                // Sellers are listed per store and floor, so both must be set before this screen
                // can open.
                if (StringUtils.stringIsEmpty(floorName)) {
                    toastShow("请选择所属楼层");
                    return;
                }

                Intent intent2 = new Intent(mContext, SellerListByFloorActivity.class);
                intent2.putExtra("type", 1);
                intent2.putExtra("storeId", storeId);
                intent2.putExtra("floor", floorName);
                startActivityForResult(intent2, 200);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are taken whenever data is non-null, whatever resultCode is. A new store clears
        // floor and seller, because both belong to the old store.
        if (requestCode == 100 && data != null) {//门店
            perfectinfoShop.setText(data.getStringExtra("storeName"));
            // A missing storeId extra becomes the string "-1", which is non-empty and so passes
            // the store check in checkParams.
            storeId = data.getIntExtra("storeId", -1) + "";
            werks = data.getStringExtra("werks");
            perfectinfoSeller.setText("");
            sellerName = null;
            perfectinfoFloor.setText("");
            floorName = null;
        }

        // A new floor clears only the seller, because sellers are listed per floor while the store
        // stays valid.
        if (requestCode == 800 && data != null) {//楼层

            perfectinfoFloor.setText(data.getStringExtra("floorName"));
            floorName = data.getStringExtra("floorName");
            perfectinfoSeller.setText("");
            sellerName = null;
        }

        if (requestCode == 200 && data != null) {//商铺
            // The label shows name and brand number, for example "Tea[B01]", but sellerName keeps
            // only "Tea", which is what initParamsMap sends.
            perfectinfoSeller.setText(data.getStringExtra("sellerName") + "[" + data.getStringExtra("brand_no") + "]");
            brand_no = data.getStringExtra("brand_no");
            sellerName = data.getStringExtra("sellerName");
        }
    }
}
