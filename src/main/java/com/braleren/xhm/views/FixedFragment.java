/*
 * Base fragment that calls initData() in onCreate, before any view exists. It then inflates
 * getContentView() in onCreateView and calls initUI() once the root is stored in view.
 * findViewById searches that stored root, so subclasses can call it inside initUI().
 */
package com.braleren.xhm.views;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class FixedFragment extends BaseFragment {

    public abstract int getContentView();

    public abstract void initUI();

    private View view;

    public abstract void initData();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root layout params from the layout file are not
        // resolved against the container.
        view = inflater.inflate(getContentView(), null);
        initUI();

        return view;
    }

    public Context getApplicationContext() {
        return getContext().getApplicationContext();
    }

    public View findViewById(int id) {
        // Throws NullPointerException if called before onCreateView has stored the root view.
        return view.findViewById(id);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
}
