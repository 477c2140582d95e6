/*
 * Inflates activity_business_task_staff_list as its content and adds no other behaviour.
 */
package com.braleren.xhm.views.xhm.impl;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.braleren.xhm.R;

public class BusinessTaskStaffListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_task_staff_list);
    }
}
