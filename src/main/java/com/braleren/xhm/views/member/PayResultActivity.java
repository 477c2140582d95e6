/*
 * A screen built on BaseMemberActivity that only fills in its hooks: the title comes from a string
 * resource and the layout is fixed, with no view setup, no refresh view and nothing in the
 * right-hand title.
 */
package com.braleren.xhm.views.member;

import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.braleren.xhm.R;

public class PayResultActivity extends BaseMemberActivity {
    @Override
    protected String setMTitle() {
        return getResources().getString(R.string.pay);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_pay_resule;
    }

    @Override
    protected void inView() {

    }

    @Override
    protected XRefreshView getRefreshView() {
        return null;
    }

    @Override
    protected void setTitleRight(TextView mTitleRight) {

    }

}
