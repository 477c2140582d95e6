/*
 * Inflates a layout holding three WebViews and fills each one from a string argument through
 * showHtml. ButterKnife binds the views in onCreateView before the arguments are read, and
 * onDestroyView unbinds them through the saved Unbinder, so the WebView fields are usable only
 * between those two calls.
 */
package com.braleren.xhm.views.mall.impl;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.braleren.xhm.R;
import com.braleren.xhm.utils.StringUtils;
import com.braleren.xhm.views.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * "详情" tab of GoodsDetailActivity (and, as ServiceDetailFragment, of ServiceDetailActivity): shows the HTML of the arguments "detailContent", "operating_procedures" and
 * "precautions", one WebView each; an empty one is hidden.
 */
public class GoodsDetailFragment extends BaseFragment {

    @BindView(R.id.detail_web)
    WebView detailWeb;
    @BindView(R.id.procedure_web)
    WebView procedureWeb;
    @BindView(R.id.precaution_web)
    WebView precautionWeb;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_content, container, false);
        // Binding must come before the showHtml calls, because they use the bound WebView fields.
        unbinder = ButterKnife.bind(this, view);
        Bundle args = getArguments();
        // With no arguments bundle at all, no WebView is touched, and all three stay visible but
        // empty.
        if (args != null) {
            showHtml(detailWeb, args.getString("detailContent"));
            showHtml(procedureWeb, args.getString("operating_procedures"));
            showHtml(precautionWeb, args.getString("precautions"));
        }
        return view;
    }

    private void showHtml(WebView webView, String html) {
        if (StringUtils.stringIsEmpty(html)) {
            webView.setVisibility(View.GONE);
        } else {
            // With a null base URL, relative links and resources in the HTML have no real base to
            // resolve against.
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
