/*
 * Edits a delivery address and returns it to the calling screen. Fields are prefilled from an
 * optional serialized "addr" extra. The region comes from a three-level options picker whose data
 * is fetched once through the presenter and cached in optionsData. Tapping the region either opens
 * the picker from the cache or starts a fetch, and getAddrSuccess then caches the data and opens
 * the picker. Submit checks that all four fields are non-empty, packs them into a new bean and
 * finishes with RESULT_OK, while the back button finishes with no result.
 */
package com.braleren.xhm.views.mmall.impl;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.AddrOptionsData;
import com.braleren.xhm.bean.MallPurchaseEditAddrBean;
import com.braleren.xhm.mvp.MvpScreenActivity;
import com.braleren.xhm.presenter.MallAddrListPresenter;
import com.braleren.xhm.views.mmall.IMallAddrView;
import com.braleren.xhm.widget.TopNaviBar;

public class MallPurchaseAddrActivity extends MvpScreenActivity<MallAddrListPresenter> implements IMallAddrView {


    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy.
     */
    Unbinder unbinder;
    @BindView(R.id.top_bar)
    TopNaviBar topBar;
    @BindView(R.id.tv_person_name_tip)
    TextView tvPersonNameTip;
    @BindView(R.id.et_person_name)
    EditText etPersonName;
    @BindView(R.id.view_line1)
    View viewLine1;
    @BindView(R.id.tv_person_phone_tip)
    TextView tvPersonPhoneTip;
    @BindView(R.id.et_person_phone)
    EditText etPersonPhone;
    @BindView(R.id.view_line2)
    View viewLine2;
    @BindView(R.id.tv_person_addr_tip)
    TextView tvPersonAddrTip;
    @BindView(R.id.tv_select_addr)
    TextView tvSelectAddr;
    @BindView(R.id.view_line3)
    View viewLine3;
    @BindView(R.id.tv_person_addr_detail_tip)
    TextView tvPersonAddrDetailTip;
    @BindView(R.id.et_person_addr_detail)
    EditText etPersonAddrDetail;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;


    //选项选择器
    OptionsPickerView pvCustomOptions;
    /**
     * Used only to prefill the form; submit builds a new bean and leaves this one unchanged.
     */
    MallPurchaseEditAddrBean addrBean;
    /**
     * Null until the first successful fetch, then reused so later taps open the picker without
     * another request. The selection listener also reads it.
     */
    AddrOptionsData optionsData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_supplier_send_addr);
        // Binding must follow setContentView because views are looked up in the inflated layout,
        // and every bound field used below depends on it.
        unbinder = ButterKnife.bind(this);

        topBar.setLeftBtnImage(R.mipmap.back);
        topBar.setNaviTitle("送货地址");
        topBar.setMyBackground(R.color.white);
        topBar.setNaviOnClickedListener(new TopNaviBar.NaviBarClickedListener() {
            @Override
            public void onClickedLeftBtn() {
                finish();
            }

            @Override
            public void onClickedRightBtn() {

            }
        });

        // The extra is optional, and the form starts empty without it. Submit returns its result
        // under the same "addr" key, so a caller can pass a previous result back in.
        addrBean = (MallPurchaseEditAddrBean) this.getIntent().getSerializableExtra("addr");
        if (addrBean != null) {
            etPersonName.setText(addrBean.getName());
            etPersonPhone.setText(addrBean.getPhone());
            tvSelectAddr.setText(addrBean.getSelectAddr());
            etPersonAddrDetail.setText(addrBean.getAddr());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    protected MallAddrListPresenter createPresenter() {
        return new MallAddrListPresenter(this);
    }

    @Override
    public void getAddrSuccess(AddrOptionsData data) {
        // Cache first, because showSelectAddr and its selection listener read this field rather
        // than the argument.
        optionsData = data;

        showSelectAddr();
    }

    @Override
    public void getAddrFail(String msg) {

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
    public void checkError(String code, String msg) {
        isOk(msg,code);
    }

    @Override
    public int statusBarColor() {
        return R.color.white;
    }

    @OnClick({R.id.tv_select_addr, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select_addr:
                checkAddr();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    /**
     * Checks run in form order and stop at the first empty field with a toast. TextUtils.isEmpty
     * counts only null or zero-length text as empty, so whitespace-only input passes.
     */
    private void submit() {
        if (TextUtils.isEmpty(etPersonName.getText())) {
            toastShow("请输入收货人名称");
            return;
        }
        if (TextUtils.isEmpty(etPersonPhone.getText())) {
            toastShow("请输入收货人联系方式");
            return;
        }
        if (TextUtils.isEmpty(tvSelectAddr.getText())) {
            toastShow("请选择收货人地址");
            return;
        }
        if (TextUtils.isEmpty(etPersonAddrDetail.getText())) {
            toastShow("请输入收货人详细地址");
            return;
        }

        MallPurchaseEditAddrBean newAddrBean = new MallPurchaseEditAddrBean();
        newAddrBean.setName(etPersonName.getText().toString());
        newAddrBean.setPhone(etPersonPhone.getText().toString());
        newAddrBean.setSelectAddr(tvSelectAddr.getText().toString());
        newAddrBean.setAddr(etPersonAddrDetail.getText().toString());
        // The caller receives this bean under "addr" together with RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("addr", newAddrBean);
        setResult(RESULT_OK, intent);
        finish();

    }

    /**
     * Loads picker data lazily: the first tap asks the presenter and the picker opens from
     * getAddrSuccess. getAddrFail does nothing, so optionsData stays null and the next tap fetches
     * again.
     */
    private void checkAddr() {
        if (optionsData != null) {
            showSelectAddr();
        } else {
            mvpPresenter.getAddrList();
        }
    }

    /**
     * Builds a new picker on every call and replaces the previous one in pvCustomOptions.
     */
    private void showSelectAddr() {
        //条件选择器初始化，自定义布局
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            // options1 indexes a top-level item, options2 one of its nodes, and options3 one of
            // that node's nodes, and the names are joined with no separator. For example, "A", "B"
            // and "C" give "ABC", or "AB" when the options3Items list at [options1][options2] is
            // empty.
            @SuppressLint("SetTextI18n")
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                // A city without districts adds no district name.
                tvSelectAddr.setText(optionsData.getOptions1Items().get(options1).getName()
                        + optionsData.getOptions1Items().get(options1).getNodes().get(options2).getName()
                        + (optionsData.getOptions3Items().get(options1).get(options2).isEmpty() ? ""
                        : optionsData.getOptions1Items().get(options1).getNodes().get(options2).getNodes().get(options3).getName()));
            }
        })
                .setLayoutRes(R.layout.pickerview_addr_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = v.findViewById(R.id.tv_finish);
                        final TextView tvCancel = v.findViewById(R.id.tv_cancel);

                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData runs the select listener with the current positions
                                // before the dialog closes, while cancel only dismisses, so
                                // tvSelectAddr keeps its text.
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvCustomOptions.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(20)
                .build();

        // The three lists must line up index by index with the tree in options1Items, because the
        // listener reads names from that tree using the picker's positions.
        pvCustomOptions.setPicker(optionsData.getOptions1Items(), optionsData.getOptions2Items(), optionsData.getOptions3Items());

        // The restyling below applies only when the picker has a dialog; otherwise it shows with
        // the builder's layout.
        Dialog mDialog = pvCustomOptions.getDialog();
        if (mDialog != null) {

            // A full-width container with zero side margins, anchored to the bottom, makes the
            // sheet span both screen edges.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvCustomOptions.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // Darkens the screen behind the sheet to 30 percent.
                dialogWindow.setDimAmount(0.3f);
            }
        }

        pvCustomOptions.show();
    }

}
