/*
 * Shows a staff list as cards, each with a formal or temporary badge, shop, name, phone, role,
 * service period, avatar and a status text. Each row's action buttons come from the integer codes
 * in the bean's getButtons list. Binding first hides all buttons through initButton and then shows
 * the listed ones, so a recycled holder never keeps buttons from an earlier row. Every button gets
 * a ButtonClickListener that holds the row position and a TYPE_ constant; a click is passed to the
 * matching OnStaffOperateListener method. For temporary staff, getGapCount turns the begin and end
 * dates into an inclusive day count.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.LoginRes;
import com.braleren.xhm.bean.MyStaffBeanRes;
import com.braleren.xhm.utils.ConstantXhm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MyStaffAdapter extends BaseRecyclerAdapter<MyStaffAdapter.ViewHolder> {

    /**
     * These are click types handed to ButtonClickListener, not the button codes in the bean: code
     * 1 shows btnApprove, which is wired with TYPE_ENTER_APPROVE (10).
     */
    public static final int TYPE_FORBIDDEN = 1;
    public static final int TYPE_OPEN = 2;
    public static final int TYPE_APPROVE = 3;
    public static final int TYPE_DATA_APPROVE = 4;
    public static final int TYPE_SEND_MSG = 5;
    public static final int TYPE_SETTLE_APPROVE = 6;
    public static final int TYPE_LEAVE = 7;
    public static final int TYPE_UPLOAD_DECLEAR = 8;
    public static final int TYPE_APPLY_LEAVE = 9;
    /**
     * The two private types are assigned only inside this adapter, to btnApprove and
     * btn_approve_leave.
     */
    private static final int TYPE_ENTER_APPROVE = 10;
    private static final int TYPE_LEAVE_APPROVE = 11;
    public static final int TYPE_REVIEW_AGAIN = 12;
    public static final int TYPE_CANCEL_SETTLE_APPROVE = 13;

    private List<MyStaffBeanRes.DataBean.RowsBean> staffs;
    private Context mContext;
    private OnStaffOperateListener listener;
    /**
     * Read once from ConstantXhm when the adapter is built, so a later change there is not seen by
     * this instance.
     */
    private final LoginRes.UserBean userbean;

    public MyStaffAdapter(Context context, List<MyStaffBeanRes.DataBean.RowsBean> list) {
        this.mContext = context;
        // A null initial list becomes an empty one so the first bind pass has something to count.
        if (list == null) {
            list = new ArrayList<>();
        }
        userbean = ConstantXhm.getUserBean();
        this.staffs = list;

    }

    public void setOnStaffOperateListener(OnStaffOperateListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the constructor, null is stored as is; getAdapterItemCount then reports 0 rows.
     */
    public void setData(List<MyStaffBeanRes.DataBean.RowsBean> data) {
        this.staffs = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    public class ButtonClickListener implements View.OnClickListener {
        int position;
        int clickType;

        public ButtonClickListener(int position, int clickType) {
            this.position = position;
            this.clickType = clickType;
        }

        @Override
        public void onClick(View v) {
            // With no listener set, a click does nothing.
            if (listener == null)
                return;
            switch (clickType) {
                // Each case forwards the position captured at bind time, not the holder's current
                // adapter position.
                case TYPE_LEAVE_APPROVE:
                    listener.onLeaveApprove(position);
                    break;

                case TYPE_ENTER_APPROVE:
                    listener.onEnterApprove(position);
                    break;
                case TYPE_APPROVE:
                    listener.onApproved(position);
                    break;
                case TYPE_FORBIDDEN:
                    listener.onForbidden(position);
                    break;
                case TYPE_OPEN:
                    listener.onOpen(position);
                    break;
                case TYPE_APPLY_LEAVE:
                    listener.onLeaveApply(position);
                    break;
                case TYPE_DATA_APPROVE:
                    listener.onDataApproved(position);
                    break;
                case TYPE_SEND_MSG:
                    listener.onSendMsg(position);
                    break;
                case TYPE_SETTLE_APPROVE:
                    listener.onSettleApproved(position);
                    break;
                case TYPE_CANCEL_SETTLE_APPROVE:
                    listener.onSettleApprovedCancel(position);
                    break;
                // TYPE_LEAVE and TYPE_APPLY_LEAVE both end in onLeaveApply; btnApplyLeave is wired
                // with TYPE_LEAVE.
                case TYPE_LEAVE:
                    listener.onLeaveApply(position);
                    break;
                case TYPE_UPLOAD_DECLEAR:
                    listener.onStatementUpload(position);
                    break;
                case TYPE_REVIEW_AGAIN:
                    listener.onReviewAgain(position);
                    break;
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_my_staff_layout, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Inclusive day count between two "yyyy.MM.dd" dates: the same day gives 1, an end two days
     * after the start gives 3, and an end one day before the start gives 0. Text that does not
     * match the pattern makes parse throw, which the bind code catches.
     */
    public int getGapCount(String startDate, String endDate) throws Exception {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        // Zeroing the time fields puts both values at midnight in the default time zone before
        // they are subtracted.
        Calendar can = Calendar.getInstance();
        can.setTime(sdf.parse(startDate));
        can.set(Calendar.HOUR_OF_DAY, 0); //时
        can.set(Calendar.MINUTE, 0); //分
        can.set(Calendar.SECOND, 0); //秒
        can.set(Calendar.MILLISECOND, 0); //毫秒

        Calendar can2 = Calendar.getInstance();
        can2.setTime(sdf.parse(endDate));
        can2.set(Calendar.HOUR_OF_DAY, 0);
        can2.set(Calendar.MINUTE, 0);
        can2.set(Calendar.SECOND, 0);
        can2.set(Calendar.MILLISECOND, 0);

        //相差的毫秒数
        long l = can2.getTime().getTime() - can.getTime().getTime();
        //除1000是秒 再除60是分 再除60是小时 再除24是天
        return ((int) Math.round(l / (1000.0 * 60 * 60 * 24))) + 1;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int pos, boolean isItem) {
        MyStaffBeanRes.DataBean.RowsBean bean = staffs.get(pos);
        // Must run before the button loop, which only turns buttons on and never turns them off.
        initButton(holder);
        holder.ivStatus.setImageResource(bean.getFormal() == 1 ? R.mipmap.formal : R.mipmap.temporary);
        holder.storeName.setText(bean.getShop_name() + " | " + bean.getFloor() + " | " + bean.getBrand());
        holder.name.setText(mContext.getResources().getString(R.string.name) + bean.getReal_name());
        holder.phone.setText(mContext.getResources().getString(R.string.tel) + bean.getPhone());
        // A position of 1 gets the store-manager label; any other value gets the staff label.
        holder.job.setText(mContext.getResources().getString(R.string.position) + ((bean.getPosition() == 1) ? "店长" : "店员"));
        // Formal staff show only a start date; temporary staff show the range and, when both dates
        // parse, the day count.
        if (bean.getFormal() == 1) {
            holder.time.setText("上岗时间：" + bean.getBegin_date());
        } else {
            // On a parse failure the trace is printed and the time text shows the date range
            // without a day count.
            try {
                holder.time.setText("服务时间：" + bean.getBegin_date() + "-" + bean.getEnd_date() + " 共" + getGapCount(bean.getBegin_date(), bean.getEnd_date()) + "天");
            } catch (Exception e) {
                e.printStackTrace();
                holder.time.setText("服务时间：" + bean.getBegin_date() + "-" + bean.getEnd_date());
            }
        }
        // Concatenating with "" always passes Glide a String; a null avatar becomes the text
        // "null".
        Glide.with(mContext).load(bean.getAvatar() + "").placeholder(R.mipmap.default_avatar).into(holder.avatar);

        // The list is used without a null check, so the bean must return a list, even an empty
        // one.
        final List<Integer> btnList = bean.getButtons();
        // With no codes, the whole button bar is hidden instead of showing an empty strip.
        if (btnList.size() == 0) {
            holder.ly_btns.setVisibility(View.GONE);

        } else {
            holder.ly_btns.setVisibility(View.VISIBLE);
            // Codes map to buttons as 1 approve entry, 2 forbid, 3 open, 4 apply leave, 5 review
            // again, 6 upload statement, 7 upload again, 8 data approve, 9 settle approve, 10
            // approve leave and 11 cancel settle approve; any other code shows nothing.
            // bringToFront moves each shown button to the end of its parent's child list, so in an
            // ordered layout the buttons appear in the order of their codes.
            for (Integer btnCode : btnList) {
                if (btnCode == 1) {
                    holder.btnApprove.setVisibility(View.VISIBLE);
                    holder.btnApprove.bringToFront();
                }
                if (btnCode == 2) {
                    holder.btnForbidden.setVisibility(View.VISIBLE);
                    holder.btnForbidden.bringToFront();
                }
                if (btnCode == 3) {
                    holder.btnOpen.setVisibility(View.VISIBLE);
                    holder.btnOpen.bringToFront();
                }
                if (btnCode == 4) {
                    holder.btnApplyLeave.setVisibility(View.VISIBLE);
                    holder.btnApplyLeave.bringToFront();
                }
                if (btnCode == 5) {
                    holder.btn_review_again.setVisibility(View.VISIBLE);
                    holder.btn_review_again.bringToFront();
                }
                if (btnCode == 6) {
                    holder.btnUploadStatement.setVisibility(View.VISIBLE);
                    holder.btnUploadStatement.bringToFront();
                }
                if (btnCode == 7) {
                    holder.btn_upload_again.setVisibility(View.VISIBLE);
                    holder.btn_upload_again.bringToFront();
                }
                if (btnCode == 8) {
                    holder.dataApprove.setVisibility(View.VISIBLE);
                    holder.dataApprove.bringToFront();
                }
                if (btnCode == 9) {
                    holder.settleApprove.setVisibility(View.VISIBLE);
                    holder.settleApprove.bringToFront();
                }
                if (btnCode == 11) {
                    holder.cancelSettleApprove.setVisibility(View.VISIBLE);
                    holder.cancelSettleApprove.bringToFront();
                }
                if (btnCode == 10) {
                    holder.btn_approve_leave.setVisibility(View.VISIBLE);
                    holder.btn_approve_leave.bringToFront();
                }

            }
        }
        holder.status.setText(bean.getStatus_name());
        // Listeners are set on every button, shown or not; a GONE button cannot be clicked, so
        // only the visible ones can fire.
        holder.btnApprove.setOnClickListener(new ButtonClickListener(pos, TYPE_ENTER_APPROVE));
        holder.btn_approve_leave.setOnClickListener(new ButtonClickListener(pos, TYPE_LEAVE_APPROVE));
        holder.btnOpen.setOnClickListener(new ButtonClickListener(pos, TYPE_OPEN));
        holder.btnForbidden.setOnClickListener(new ButtonClickListener(pos, TYPE_FORBIDDEN));
        holder.btn_review_again.setOnClickListener(new ButtonClickListener(pos, TYPE_REVIEW_AGAIN));
        holder.btnUploadStatement.setOnClickListener(new ButtonClickListener(pos, TYPE_UPLOAD_DECLEAR));
        // Both upload buttons share TYPE_UPLOAD_DECLEAR and end in onStatementUpload.
        holder.btn_upload_again.setOnClickListener(new ButtonClickListener(pos, TYPE_UPLOAD_DECLEAR));
        holder.btnApplyLeave.setOnClickListener(new ButtonClickListener(pos, TYPE_LEAVE));
        holder.dataApprove.setOnClickListener(new ButtonClickListener(pos, TYPE_DATA_APPROVE));
        holder.settleApprove.setOnClickListener(new ButtonClickListener(pos, TYPE_SETTLE_APPROVE));
        holder.cancelSettleApprove.setOnClickListener(new ButtonClickListener(pos, TYPE_CANCEL_SETTLE_APPROVE));

    }

    /**
     * Gives the invisible placeholder the weight left over out of 4 slots: count 1 yields weight
     * 3, while a count of 4 or more leaves the placeholder unchanged. The view's layout params
     * must be LinearLayout.LayoutParams, or the cast throws ClassCastException.
     */
    private void setPlaceholder(View placeHolder, int count) {
        int remainCount = 4 - count;
        if (remainCount <= 0) {
            return;
        } else {
            placeHolder.setVisibility(View.INVISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) placeHolder.getLayoutParams();
            layoutParams.weight = remainCount;
            placeHolder.setLayoutParams(layoutParams);
        }
    }

    /**
     * Hides every conditionally shown button and restores btnApprove's label, returning a recycled
     * holder to a blank state.
     */
    private void initButton(ViewHolder holder) {
        holder.btn_approve_leave.setVisibility(View.GONE);
        holder.btn_upload_again.setVisibility(View.GONE);
        holder.btn_review_again.setVisibility(View.GONE);
        holder.btnForbidden.setVisibility(View.GONE);
        holder.btnApprove.setVisibility(View.GONE);
        holder.btnApprove.setText(R.string.approve);
        holder.btnOpen.setVisibility(View.GONE);
        holder.btnApplyLeave.setVisibility(View.GONE);
        holder.btnUploadStatement.setVisibility(View.GONE);
        holder.dataApprove.setVisibility(View.GONE);
        holder.sendMsg.setVisibility(View.GONE);
        holder.settleApprove.setVisibility(View.GONE);
        holder.cancelSettleApprove.setVisibility(View.GONE);
    }

    @Override
    public int getAdapterItemCount() {
        // Guards the null that setData can store, reporting an empty list instead of throwing.
        return staffs != null ? staffs.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView btnOpen;
        TextView btnForbidden;
        TextView btnApprove;
        TextView sendMsg;
        TextView dataApprove;
        TextView settleApprove;
        TextView cancelSettleApprove;
        TextView name;
        TextView phone;
        TextView job;
        TextView status;
        TextView storeName;
        TextView placeholder;
        TextView time;
        ImageView avatar;
        private ImageView ivStatus;
        private View ly_btns;
        private TextView btnApplyLeave;
        private TextView btn_approve_leave;//审批离职
        //上传重传与再审核
        private TextView btn_upload_again;
        private TextView btn_review_again;

        private TextView btnUploadStatement;
        private LinearLayout ll_btn;

        /**
         * Each lookup uses the generic findViewById, so no casts are needed; an id missing from
         * the layout leaves its field null.
         */
        public ViewHolder(View view) {
            super(view);


            ly_btns = view.findViewById(R.id.ly_btns);
            ll_btn = view.findViewById(R.id.ll_btn);


            btn_upload_again = view.findViewById(R.id.btn_upload_again);

            btn_approve_leave = view.findViewById(R.id.my_staff_approve_leave);
            btn_review_again = view.findViewById(R.id.btn_review_again);
            btnApplyLeave = view.findViewById(R.id.btn_apply_leave);
            btnUploadStatement = view.findViewById(R.id.btn_upload_statement);
            btnOpen = view.findViewById(R.id.my_staff_open);
            btnForbidden = view.findViewById(R.id.my_staff_forbidden);
            btnApprove = view.findViewById(R.id.my_staff_approve);
            sendMsg = view.findViewById(R.id.my_staff_send_msg);
            dataApprove = view.findViewById(R.id.my_staff_data_approve);
            settleApprove = view.findViewById(R.id.settle_approve);
            cancelSettleApprove = view.findViewById(R.id.cancel_settle_approve);

            name = view.findViewById(R.id.staff_name);
            phone = view.findViewById(R.id.staff_phone);
            job = view.findViewById(R.id.staff_job_title);
            status = view.findViewById(R.id.staff_status);
            storeName = view.findViewById(R.id.staff_storename);
            placeholder = view.findViewById(R.id.placeholder_bt);
            time = view.findViewById(R.id.staff_apply_time);
            avatar = view.findViewById(R.id.avatar);
            ivStatus = view.findViewById(R.id.iv_status);
        }
    }

    /**
     * Each method receives the row position captured when the row was last bound, which the
     * implementer can use to look up that row's data.
     */
    public interface OnStaffOperateListener {
        void onForbidden(int position);

        void onOpen(int position);

        void onApproved(int position);

        void onDataApproved(int position);

        void onSendMsg(int position);

        void onSettleApproved(int position);
        void onSettleApprovedCancel(int position);

        void onLeaveApply(int position);

        void onStatementUpload(int position);

        void onLeaveApprove(int position);

        void onEnterApprove(int position);

        void onReviewAgain(int position);
    }

}
