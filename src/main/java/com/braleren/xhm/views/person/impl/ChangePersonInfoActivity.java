/*
 * Edits one profile field, chosen by the "type" intent extra and starting from the "oldValue"
 * extra. Pressing Save shows a toast at the top of the screen if the input is empty, closes the
 * screen if the value is unchanged, and sends a changed username through the presenter. On
 * success, the cached user bean is updated and saved to the local xUtils database. The screen then
 * returns result code 1 with the type and the new value to the caller.
 */
package com.braleren.xhm.views.person.impl;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braleren.xhm.R;
import com.braleren.xhm.XhmApplication;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.PersonInfoEditRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.ChangePersonInfoPresenter;
import com.braleren.xhm.utils.ConstantXhm;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.person.IChangePersonInfoView;
import com.braleren.xhm.widget.ClearEditText;
import com.braleren.xhm.widget.TopNaviBar;

import java.util.HashMap;
import java.util.Map;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class ChangePersonInfoActivity extends MvpActivity<ChangePersonInfoPresenter> implements IChangePersonInfoView  {


    @BindView(R.id.changeinfo_topnavibar)
    TopNaviBar changeinfoTopnavibar;
    @BindView(R.id.changeinfo_type)
    TextView changeinfoType;
    @BindView(R.id.changeinfo_value)
    ClearEditText changeinfoValue;

    private String type;
    private String oldValue;
    private String title;
    private String typeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_person_info);
        ButterKnife.bind(this);

        type = getIntent().getStringExtra("type");
        oldValue = getIntent().getStringExtra("oldValue");

        // Every later branch depends on type, so the screen closes at once when the extra is
        // missing.
        if (type == null) {
            toastShow(getString(R.string.params_err));
            finish();
            return;
        }

        initUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initUI(){

        // Only three type values get a label; for any other value typeName stays null, and the
        // title shows only the edit prefix.
        if(type.equals("username")){
            typeName = "昵称";
        }else if(type.equals("sex")){
            typeName = getString(R.string.sex);
        }else if(type.equals("phone")){
            typeName = getString(R.string.phone_num);
        }

        changeinfoType.setText(typeName);
        changeinfoValue.setText(oldValue);

        // Places the cursor at the end of the pre-filled value so typing continues after it.
        Editable etext = changeinfoValue.getText();
        Selection.setSelection(etext, etext.length());

        initTopNaviBar();
    }

    //初始化顶部NavitaBar控件
    private void initTopNaviBar() {
        changeinfoTopnavibar.setNaviTitle(getString(R.string.edit) + typeName);
        changeinfoTopnavibar.setLeftBtnImage(R.mipmap.back);
        changeinfoTopnavibar.setRightBtnTextAndColor(getString(R.string.save), R.color.red_button, 14f);
        changeinfoTopnavibar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                finish();
            }

            @Override
            public void onClickedRightBtn() {
                if(!StringUtils.stringIsEmpty(changeinfoValue.getText().toString())){

                    if(!oldValue.equals(changeinfoValue.getText().toString())) {
                        Map<String, String> params = new HashMap<>();
                        if (type.equals("username")) {
                            params.put("username", changeinfoValue.getText().toString());

                            mvpPresenter.editUserName(params);
                        }
                    }else {


                        finish();
                    }
                }else {
                    Toast toast = Toast.makeText(mActivity, getString(R.string.please_input) + typeName, Toast.LENGTH_SHORT);
                    // The toast is placed at the top and centered horizontally instead of using
                    // the default position.
                    toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                    toast.show();
                }
            }
        });
    }


    @Override
    public void getDataFail(String err) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    protected ChangePersonInfoPresenter createPresenter() {
        return new ChangePersonInfoPresenter(this);
    }

    @Override
    public void editUserNameCallbacks(PersonInfoEditRes res) {
        if(res.isSuccess()){

            Intent intent = new Intent();
            intent.putExtra("type",type);
            intent.putExtra("newValue",changeinfoValue.getText().toString());

            // The shared in-memory user bean is changed as well, so other screens that read it see
            // the new name.
            LoginRes.UserBean userBean = ConstantXhm.getUserBean();
            userBean.setUsername(changeinfoValue.getText().toString());

            DbManager db  = x.getDb(((XhmApplication)getApplicationContext()).getDaoConfig());
            // A database error is only printed; the result is still returned and the screen still
            // closes.
            try {
                db.saveOrUpdate(userBean);
            } catch (DbException e) {
                e.printStackTrace();
            }
            // Result code 1 with the type and newValue extras tells the caller which field changed
            // and what it now holds.
            setResult(1,intent);
            finish();
        }else {
            toastShow(res.getMsg());
        }
    }
}
