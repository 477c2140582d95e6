/*
 * Shows the mall order screen: a top bar sized to the status bar, then either a fixed title or a
 * my/all radio switch depending on the stored user, and a child MallOrderIndexFragment in the
 * frame layout that is replaced whenever the scope or requested order type changes. At start-up a
 * sticky ChangeOrderTabEvent takes precedence over the orderType argument, and a later
 * ChangeOrderTabEvent forces the my scope. The isFromEvent flag lets the event handler check a
 * radio button without the change listener also swapping the child.
 */
package com.braleren.xhm.views.mmall.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.event.ChangeOrderTabEvent;
import com.braleren.xhm.mvp.MvpFragment;
import com.braleren.xhm.presenter.GoodsOrderPresenter;
import com.braleren.xhm.utils.ActivityUtils;
import com.braleren.xhm.utils.ConstantXhm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MallOrderHomeFragment extends MvpFragment<GoodsOrderPresenter> {
    @BindView(R.id.top_bar)
    View topBar;
    @BindView(R.id.view_bar)
    View viewBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rb_my)
    RadioButton rbMy;
    @BindView(R.id.rb_all)
    RadioButton rbAll;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    Unbinder unbinder;
    /**
     * Set only when the event handler is about to move the check from rbAll to rbMy; if rbMy is
     * already checked no change fires, so the flag must stay false.
     */
    boolean isFromEvent=false;
    public static MallOrderHomeFragment newInstance() {
        return new MallOrderHomeFragment();
    }

    /**
     * An orderType of 0 behaves like the no-argument factory, because onActivityCreated treats 0
     * as no preselected order type.
     */
    public static MallOrderHomeFragment newInstance(int orderType) {

        Bundle args = new Bundle();
        args.putInt("orderType", orderType);
        MallOrderHomeFragment fragment = new MallOrderHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(ChangeOrderTabEvent event) {
        // Unregistering waits until onDetach, so events can still arrive after the view is gone.
        if (getView() == null) return;
        if (rbAll.isChecked()){
            isFromEvent=true;
            rbMy.setChecked(true);
        }

        getChildFragmentManager().beginTransaction()
                .replace(R.id.frame_layout, MallOrderIndexFragment.newInstance(0, event.orderType))
                .commitAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mall_order, container, false);
        unbinder= ButterKnife.bind(this,view);
        return view;
    }

    @Override
    protected GoodsOrderPresenter createPresenter() {
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs again when the view is recreated while the fragment stays
        // attached, and EventBus throws on a second registration.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        int statusBarHeight= ActivityUtils.getStatusBarHeight(getActivity());
        // The cast requires topBar to sit directly in a ConstraintLayout.
        ConstraintLayout.LayoutParams params= (ConstraintLayout.LayoutParams) topBar.getLayoutParams();
        params.height=statusBarHeight;
        topBar.setLayoutParams(params);
        LoginRes.UserBean userBean= ConstantXhm.getUserBean();
        Log.e("userInfo",new Gson().toJson(userBean));
        // With no stored user or without show_isAll the radio group is hidden, so the user cannot
        // switch to the all scope.
        if (userBean==null||!userBean.getShow_isAll()){
            tvTitle.setVisibility(View.VISIBLE);
            radioGroup.setVisibility(View.GONE);
        }else {
            tvTitle.setVisibility(View.GONE);
            radioGroup.setVisibility(View.VISIBLE);
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Consumes the flag so a check made by refreshData does not commit a plain
                // replacement on top of the one refreshData commits itself.
                if (isFromEvent){
                    isFromEvent=false;
                    return;
                }
                // Type 0 is the my scope and 1 the all scope; the search screen receives the same
                // mapping.
                changeFragment(rbMy.isChecked()?0:1);
            }


        });
        // Example: a sticky event with orderType 2 wins even when the argument holds 5.
        // removeAllStickyEvents clears sticky events of every type, so none is replayed on the
        // next creation.
        ChangeOrderTabEvent event=EventBus.getDefault().getStickyEvent(ChangeOrderTabEvent.class);
        int orderType=0;
        if (getArguments()!=null)
            orderType=getArguments().getInt("orderType",0);
        if (event!=null){
            changeFragment( 0,event.orderType);
            EventBus.getDefault().removeAllStickyEvents();
        }else {
            if (orderType!=0)changeFragment( 0,orderType);
            else changeFragment(0);
        }
    }

    /**
     * The child factory drops an empty search key, so this child has none.
     */
    private void changeFragment(int type){
        getChildFragmentManager().beginTransaction()
                .replace(R.id.frame_layout, MallOrderIndexFragment.newInstance(type,""))
                .commitAllowingStateLoss();
    }

    private void changeFragment(int type,int orderType){
        getChildFragmentManager().beginTransaction()
                .replace(R.id.frame_layout, MallOrderIndexFragment.newInstance(type,orderType))
                .commitAllowingStateLoss();
    }

    @OnClick(R.id.iv_search)
    public void clickView(View view){
        switch (view.getId()){
            case R.id.iv_search:
                Intent intent=new Intent(getActivity(),MallOrderSearchActivity.class);
                intent.putExtra("type",rbMy.isChecked()?0:1);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
