/*
 * Screen that shows a project's current start and end dates, taken from the EngineeringDetailBean
 * in the launching intent, and lets the user pick new ones and submit them. inView reads the
 * intent extras, fills the original dates and their inclusive day count, and wires the listeners.
 * Picking a new start clears any new end. Picking an end needs a start first, refuses an end
 * earlier than the start, and shows the inclusive day count from getGapCount. Submit opens a
 * confirm dialog whose confirm button sends pro_id, both new dates and an optional reason to
 * mvpPresenter.changeDate; changeDateSuccess then toasts and closes the screen.
 */
package com.braleren.xhm.views.fitup;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.utils.DateTimeUtils;
import com.braleren.xhm.views.fitup.bean.EngineeringDetailBean;
import com.braleren.xhm.widget.TipDialog1;
import com.braleren.xhm.widget.wheelpicker.DataPicker;
import com.braleren.xhm.widget.wheelpicker.IDateTimePicker;
import com.braleren.xhm.widget.wheelpicker.OnDatePickListener;
import com.braleren.xhm.widget.wheelpicker.PickOption;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ChangeDateActivity extends BaseFitupActivity {
    private TextView etTimeStart;
    private TextView etTimeEnd;
    private TextView tvDays;
    private TextView etTimeStartNow;
    private TextView etTimeEndNow;
    private TextView tvDaysNow;
    private EditText etChangeDataReason;
    private TextView tvLimit;
    private TextView btnSubmit;
    private TipDialog1 tipsDialog;
    private EngineeringDetailBean engineerDetail;
    private String pro_id;
    private Date mInitDate = new Date();
    /**
     * Holds the instant of the last picked new start; the end picker opens on this date.
     */
    private Date mInitDateNow = new Date();
    /**
     * Last start picker result, kept so the end picker can compare instants; it is assigned only
     * in the start picker callback.
     */
    private IDateTimePicker staatDateTimePicker;

    @Override
    protected String setMTitle() {
        return getResources().getString(R.string.change_date);
    }

    @Override
    protected void inView() {
        super.inView();
        // engineerDetail is dereferenced a few lines below, so the intent must carry a
        // serializable "engineerDetail" extra.
        engineerDetail = (EngineeringDetailBean) getIntent().getSerializableExtra("engineerDetail");
        pro_id = getIntent().getStringExtra("pro_id");
        etTimeStart = (TextView) findViewById(R.id.et_time_start);
        etTimeEnd = (TextView) findViewById(R.id.et_time_end);
        tvDays = (TextView) findViewById(R.id.tv_days);

        etTimeStartNow = (TextView) findViewById(R.id.et_time_start_now);
        etTimeEndNow = (TextView) findViewById(R.id.et_time_end_now);
        tvDaysNow = (TextView) findViewById(R.id.tv_days_now);

        etChangeDataReason = (EditText) findViewById(R.id.et_change_data_reason);
        tvLimit = (TextView) findViewById(R.id.tv_limit);
        btnSubmit = (TextView) findViewById(R.id.btn_submit);
        etTimeStart.setText(engineerDetail.getStart_time());
        etTimeEnd.setText(engineerDetail.getEnd_time());

        etChangeDataReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the reason at 100 characters. The delete edits the Editable again, which
                // re-enters this callback with length exactly 100, so the else branch then shows
                // "100/100". For example, pasting 120 characters trims 20 and the counter ends at
                // 100/100.
                if (s.toString().length() > 100) {
                    s.delete(100, s.length());
                } else {
                    tvLimit.setText(s.toString().length() + "/100");
                }
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built only when none is showing, so repeated taps on submit do
                // not stack dialogs.
                if (tipsDialog == null || !tipsDialog.isShowing()) {
                    tipsDialog = new TipDialog1(getContext(), false, new TipDialog1.TipDialogButtonListener() {
                        @Override
                        public void onLeftBtnClicked(String remark) {
                            tipsDialog.dismiss();
                        }

                        @Override
                        public void onRightBtnClicked(String remark) {
                            // The dates sent are the displayed texts exactly as they are, in
                            // yyyy-MM-dd form when picked. The reason key is added only when the
                            // field is non-empty.
                            Map<String, String> map = new HashMap<>();
                            map.put("pro_id", pro_id);
                            map.put("start_time", etTimeStartNow.getText().toString());
                            map.put("end_time", etTimeEndNow.getText().toString());
                            if (!TextUtils.isEmpty(etChangeDataReason.getText().toString()))
                                map.put("reason", etChangeDataReason.getText().toString());
                            mvpPresenter.changeDate(map);
                        }

                        @Override
                        public void onCenterBtnClicked(String remark) {
                            tipsDialog.dismiss();
                        }
                    });
                    tipsDialog.show();
                    // Turns the dialog into a two-button Cancel/Confirm prompt after it has been
                    // shown; the left and center callbacks only dismiss it.
                    dialogSetting(tipsDialog);
                    tipsDialog.setMsg(getResources().getString(R.string.tip_change_engineering_data));
                    tipsDialog.setNotNoticeAgainListener(new TipDialog1.NotNoticeAgainListener() {
                        @Override
                        public void notNoticeAgain(boolean notice) {

                        }
                    });
                }
            }
        });

        // The original dates come from the bean as strings. If either cannot be parsed as
        // yyyy-MM-dd, the exception is caught here and the day-count label stays empty.
        try {
            tvDays.setText(" (共" + getGapCount(engineerDetail.getStart_time(), engineerDetail.getEnd_time()) + "天)");
        } catch (Exception e) {
            e.printStackTrace();
        }
        etTimeStartNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start picker opens on today and allows 100 years before and after it.
                PickOption option =
                        getPickDefaultOptionBuilder(getContext())
                                .setDateWitchVisible(14)
                                .setAheadYears(100)
                                .setAfterYears(100)
                                .build();
                DataPicker.pickDate(getContext(), new Date(), option, new OnDatePickListener() {
                    @Override
                    public void onDatePicked(IDateTimePicker datePicker) {
                        // A new start can make the earlier end and count wrong, so both are
                        // cleared and the user must pick the end again.
                        mInitDateNow.setTime(datePicker.getTime());
                        staatDateTimePicker = datePicker;
                        etTimeEndNow.setText("");
                        tvDaysNow.setText("");
                        etTimeStartNow.setText(DateTimeUtils.formatDate(datePicker.getTime(), "yyyy-MM-dd"));
                    }
                });
            }
        });
        etTimeEndNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requiring a start text here also means staatDateTimePicker has been set before
                // the end callback reads it, because the text is only filled by the start picker.
                if (TextUtils.isEmpty(etTimeStartNow.getText().toString())) {
                    toastShow(R.string.choose_start_time);
                    return;
                }
                // The end picker sets no years-ahead range and opens on the chosen start date.
                PickOption option =
                        getPickDefaultOptionBuilder(getContext())
                                .setDateWitchVisible(14)
                                .setAfterYears(100)
                                .build();
                DataPicker.pickDate(getContext(), mInitDateNow, option, new OnDatePickListener() {
                    @Override
                    public void onDatePicked(IDateTimePicker datePicker) {
                        // Only a start strictly later than the end is refused. An end at the same
                        // instant as the start is accepted and gives a count of 1.
                        if (staatDateTimePicker.getTime() != datePicker.getTime() && staatDateTimePicker.getTime() > datePicker.getTime()) {
                            toastShow(R.string.start_data_must_after_end_data);
                        } else {
                            Log.e("-----------", DateTimeUtils.formatDate(datePicker.getTime(), "yyyy-MM-dd"));
                            try {
                                etTimeEndNow.setText(DateTimeUtils.formatDate(datePicker.getTime(), "yyyy-MM-dd"));
                                // The count is taken from the displayed start text and the newly
                                // formatted end, so both go through the same yyyy-MM-dd parsing as
                                // the original dates.
                                tvDaysNow.setText(" (共" + getGapCount(etTimeStartNow.getText().toString(), DateTimeUtils.formatDate(datePicker.getTime(), "yyyy-MM-dd")) + "天)");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Two visible buttons, left Cancel and right Confirm, with the center and close buttons and
     * the "don't notice again" option hidden. An outside touch does not close the dialog, but back
     * does.
     */
    public void dialogSetting(TipDialog1 mTipsDialog) {
        mTipsDialog.setLeftButtonVisibility(true);
        mTipsDialog.setRigheButtonVisibility(true);
        mTipsDialog.setCenterButtonVisibility(false);
        mTipsDialog.setLeftButtonText(getResources().getString(R.string.cancel));
        mTipsDialog.setRightButtonText(getResources().getString(R.string.confirm));
        mTipsDialog.setCanceledOnTouchOutside(false);
        mTipsDialog.setCancelable(true);
        mTipsDialog.setCloseButtonVisibility(false);
        mTipsDialog.setMyTitle(getResources().getString(R.string.tip));
        mTipsDialog.setNotNoticeAgainVisibility(false);
    }

    // Number of days from startDate to endDate (yyyy-MM-dd), both days included
    public int getGapCount(String startDate, String endDate) throws Exception {
        // Both dates are parsed and set to local midnight, then their millisecond difference is
        // divided by one day and rounded. Rounding keeps a 23- or 25-hour daylight-saving day
        // counting as one. The +1 makes both ends inclusive: two midnights one day apart give a
        // diff of 1, returned as 2, and the same date gives 1. An end before the start gives 0 or
        // less. A parse failure propagates to the caller.
        int count = 0;
        Date fDate, oDate;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.setTime(sdf.parse(startDate));
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        fDate = cal.getTime();
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(sdf.parse(endDate));
        cal2.set(Calendar.HOUR_OF_DAY, 0);
        cal2.set(Calendar.MINUTE, 0);
        cal2.set(Calendar.SECOND, 0);
        cal2.set(Calendar.MILLISECOND, 0);
        oDate = cal2.getTime();
        long diff = oDate.getTime() - fDate.getTime();
        // 1*24*60*60*1000 is 86,400,000 ms. A 25-hour gap gives 1.04, which rounds to 1.
        count = (int) Math.round(diff / (double) (1 * 24 * 60 * 60 * 1000));
        return count + 1;
    }

    /**
     * Shared picker styling for both date pickers: grey left title, orange-red right title, white
     * title bar, and fixed literal titles for cancel and confirm instead of string resources.
     */
    private PickOption.Builder getPickDefaultOptionBuilder(Context context) {
        return PickOption.getPickDefaultOptionBuilder(context)
                .setLeftTitleColor(getResources().getColor(R.color.color_646464))
                .setRightTitleColor(getResources().getColor(R.color.color_FA6147))
                .setMiddleTitleColor(0xff333333)
                .setTitleBackground(getResources().getColor(R.color.white))
                .setLeftTitleText("取消")
                .setRightTitleText("确定");
    }


    /**
     * Runs after a successful date change. After the base handling it shows a toast and closes
     * this screen.
     */
    @Override
    public void changeDateSuccess() {
        super.changeDateSuccess();
        toastShow(R.string.submit_success);
        finish();
    }

    /**
     * Layout that supplies every view id looked up in inView.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_change_date;
    }
}
