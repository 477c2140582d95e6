/*
 * Shows the subcategories of one goods category as a vertical list. newInstance stores the parent
 * category in the fragment arguments under "parent", and onCreate reads it back. onCreateView
 * inflates and binds the layout, then onActivityCreated fills recyclerRight with a
 * MallTypeRightAdapter over the parent's subs. onDestroyView releases the binding.
 */
package com.braleren.xhm.views.mmall.impl;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.braleren.xhm.R;
import com.braleren.xhm.adapter.MallTypeRightAdapter;
import com.braleren.xhm.bean.MallGoodsCategoryBean;
import com.braleren.xhm.mvp.MvpFragment;
import com.braleren.xhm.presenter.MallGoodsCategoryPresenter;

public class MallTypeChildFragment extends MvpFragment<MallGoodsCategoryPresenter> {

    MallGoodsCategoryBean parentTypeBean;
    @BindView(R.id.recycler_right)
    RecyclerView recyclerRight;
    Unbinder unbinder;
    MallTypeRightAdapter adapter;

    @Override
    protected MallGoodsCategoryPresenter createPresenter() {
        return null;
    }

    /**
     * The category travels in the argument bundle, which the system keeps when it re-creates the
     * fragment, so it survives re-creation.
     */
    public static MallTypeChildFragment newInstance(MallGoodsCategoryBean data) {
        MallTypeChildFragment fragment = new MallTypeChildFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("parent", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // parentTypeBean is set only when arguments exist. init reads it, so the fragment must be
        // built through newInstance.
        if (getArguments() != null) {
            parentTypeBean = (MallGoodsCategoryBean) getArguments().getSerializable("parent");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mall_type_right, container, false);
        // Kept so that onDestroyView can release the bindings made against this view.
        unbinder = ButterKnife.bind(MallTypeChildFragment.this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs here, after onCreateView, so recyclerRight is already bound.
        init();
    }

    private void init() {
        adapter = new MallTypeRightAdapter(parentTypeBean.getSubs());
        recyclerRight.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerRight.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding when the view is destroyed clears recyclerRight, and a later onCreateView
        // binds it again.
        unbinder.unbind();
    }
}
