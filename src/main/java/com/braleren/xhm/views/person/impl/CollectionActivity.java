/*
 * Hosts a user's saved items in two tabs, services and goods, each shown by a CollectionFragment
 * subclass placed in collection_fl. A radio group picks the tab. Every switch builds a new
 * fragment and resets edit mode. The edit button toggles edit mode and passes the state to the
 * current fragment through onEditChecked. The ICollectionView callbacks have empty bodies in this
 * activity.
 */
package com.braleren.xhm.views.person.impl;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.BaseRes;
import com.braleren.xhm.bean.GoodsCategoryRes;
import com.braleren.xhm.bean.GoodsCollectListRes;
import com.braleren.xhm.bean.ServiceCollectlListRes;
import com.braleren.xhm.bean.ServiceLevelOneRes;
import com.braleren.xhm.mvp.MvpActivity;
import com.braleren.xhm.presenter.CollectionPresenter;
import com.braleren.xhm.views.person.ICollectionView;

public class CollectionActivity extends MvpActivity<CollectionPresenter> implements ICollectionView {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.collection_service)
    RadioButton collectionService;
    @BindView(R.id.collection_commodity)
    RadioButton collectionCommodity;
    @BindView(R.id.collection_type_group)
    RadioGroup collectionTypeGroup;
    @BindView(R.id.collection_topbar)
    RelativeLayout collectionTopbar;
    @BindView(R.id.collection_fl)
    FrameLayout collectionFl;
    @BindView(R.id.collection_edit)
    TextView edit;

    private Context mContext;
    /**
     * Set to 0 for the service tab and 1 for the goods tab.
     */
    private int collectionType = 0;
    /**
     * Toggled by the edit button and reset to false whenever a fragment is switched in.
     */
    private boolean isEdit = false;
    /**
     * Set by switchFragment. initEdit calls onEditChecked on it, so it must be set before the edit
     * button is used.
     */
    private CollectionFragment fragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        ButterKnife.bind(this);
        mContext = this;
        initUI();
    }
    /**
     * The value passed to the fragment is the state before the tap. Starting from false, the first
     * tap shows "完成" in red_button, passes false and flips isEdit to true. The second tap shows
     * "编辑" in black_text, passes true and flips it back to false.
     */
    private void initEdit() {
        if (isEdit){
            edit.setTextColor(ContextCompat.getColor(mContext, R.color.black_text));
            edit.setText("编辑");
        }else {
            edit.setTextColor(ContextCompat.getColor(mContext, R.color.red_button));
            edit.setText("完成");
        }
        fragment.onEditChecked(isEdit);
        isEdit = !isEdit;
    }


    private void initUI() {
        // The listener is attached before the service button is checked below, so checking it runs
        // the service branch during onCreate and sets fragment.
        collectionTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId){
                    case R.id.collection_commodity:
                        collectionType = 1;
                        collectionService.setTextColor(ContextCompat.getColor(mActivity,R.color.black_text));
                        collectionCommodity.setTextColor(ContextCompat.getColor(mActivity,R.color.white));
                        // A new fragment instance is created on each switch, so the tab's content
                        // is built again rather than restored.
                        CollectionGoodsFragment goodsFragment = new CollectionGoodsFragment();
                        switchFragment(goodsFragment);
                        break;
                    case R.id.collection_service:
                        collectionType = 0;
                        collectionService.setTextColor(ContextCompat.getColor(mActivity,R.color.white));
                        collectionCommodity.setTextColor(ContextCompat.getColor(mActivity,R.color.black_text));
                        CollectionServiceFragment serviceFragment = new CollectionServiceFragment();
                        switchFragment(serviceFragment);
                        break;
                }
            }
        });
        collectionService.setChecked(true);
    }

    /**
     * The label and flag are reset together so a newly shown fragment always starts outside edit
     * mode. replace removes whatever fragment was in collection_fl.
     */
    private void switchFragment(CollectionFragment frag) {
        isEdit = false;
        fragment = frag;
        edit.setText("编辑");
        edit.setTextColor(ContextCompat.getColor(mContext, R.color.black_text));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.collection_fl,frag)
                .commit();
    }

    @Override
    protected CollectionPresenter createPresenter() {
        return new CollectionPresenter(this);
    }

    /**
     * These callbacks are left empty in this activity.
     */
    @Override
    public void getServiceCollectionListCallbacks(ServiceCollectlListRes res) {

    }

    @Override
    public void getGoodsCollectionListCallbacks(GoodsCollectListRes res) {

    }

    @Override
    public void getGoodsCategoryCallbacks(GoodsCategoryRes res) {

    }

    @Override
    public void getServiceLevelOneListCallbacks(ServiceLevelOneRes res) {

    }

    @Override
    public void cancelServiceCollectCallbacks(BaseRes res) {

    }

    @Override
    public void cancelGoodsCollectCallbacks(BaseRes res) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getDataFail(String msg) {

    }

    @OnClick({R.id.back_iv, R.id.collection_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            // Toggles edit mode on the fragment currently shown.
            case R.id.collection_edit:
                initEdit();
                break;
        }
    }
}
