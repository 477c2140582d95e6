/*
 * Minimal screen that only inflates the activity_data_report_audit layout and wires no views or
 * data.
 */
package com.braleren.xhm.views.person.impl

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.braleren.xhm.R

class DataReportAuditActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_data_report_audit)

    }
}
