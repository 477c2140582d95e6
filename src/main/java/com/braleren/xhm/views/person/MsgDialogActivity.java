/*
 * Activity that shows a title and message taken from its launching intent and closes when the
 * close view is tapped. ButterKnife binds the three TextViews in onCreate and routes the close
 * click to onViewClicked.
 */
package com.braleren.xhm.views.person;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braleren.xhm.R;

public class MsgDialogActivity extends Activity {

    @BindView(R.id.msg_title)
    TextView msgTitle;
    @BindView(R.id.msg_content)
    TextView msgContent;
    @BindView(R.id.msg_close)
    TextView msgClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_dialog);
        // Binding must come after setContentView, because the bound ids are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        // Reads the "title" and "content" string extras; getStringExtra gives null for an extra
        // the caller did not set.
        msgTitle.setText(getIntent().getStringExtra("title"));
        msgContent.setText(getIntent().getStringExtra("content"));
    }

    @OnClick(R.id.msg_close)
    public void onViewClicked() {
        finish();
    }
}
