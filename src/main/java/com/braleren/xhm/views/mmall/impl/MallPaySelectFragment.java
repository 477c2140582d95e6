/*
 * Shows a payment-method chooser from fragment_select_pay and reports the user's choice to the
 * hosting context. onAttach keeps the host as the listener when it implements
 * SelectPayPopInterface. A click on the close icon calls hidePay, and a click on either payment
 * row calls selectPay with a per-row code. Views are bound in onCreateView and unbound in
 * onDestroyView.
 */
package com.braleren.xhm.views.mmall.impl;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.braleren.xhm.R;
import com.braleren.xhm.mvp.MvpFragment;
import com.braleren.xhm.presenter.PaymentPresenter;
import com.braleren.xhm.utils.SelectPayPopInterface;

public class MallPaySelectFragment extends MvpFragment<PaymentPresenter> {

    SelectPayPopInterface mListener;
    Unbinder unbinder;
    @BindView(R.id.action_close)
    ImageView actionClose;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onViewClicked calls mListener with no null check, so the host must implement
        // SelectPayPopInterface before any click arrives.
        if (context instanceof SelectPayPopInterface) {
            mListener = (SelectPayPopInterface) context;
        }
    }

    /**
     * Returns a new fragment; no arguments are set on it.
     */
    public static MallPaySelectFragment newInstance() {
        Bundle args = new Bundle();

        MallPaySelectFragment fragment = new MallPaySelectFragment();
        return fragment;
    }

    @Override
    protected PaymentPresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_pay, container, false);
        // The Unbinder is released in onDestroyView, so the bound fields are valid only between
        // these two callbacks.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

    }

    @OnClick({R.id.action_close, R.id.view_ali_pay, R.id.view_weChat_pay})
    public void onViewClicked(View view) {
        // The clicked view's id picks the branch: view_ali_pay sends 1 and view_weChat_pay sends
        // 2. Any other id does nothing.
        switch (view.getId()) {
            case R.id.action_close:
                mListener.hidePay();
                break;
            case R.id.view_ali_pay:
                mListener.selectPay(1);
                break;
            case R.id.view_weChat_pay:
                mListener.selectPay(2);
                break;
        }

    }

}
