/*
 * Shows a dialog of contacts built from a ContactsRes.DataEntityX, whose button taps go to a
 * TipDialogButtonListener. The constructor reads the groups and type_id. initView inflates the
 * layout and sets the tip text and left-button visibility, and initListView then picks the list
 * adapter. For type 4 or 6, a ContactAdapter shows groups, each nesting a ChildAdapter whose dial
 * controls pass a phone number to the OnDialButtonClickedListener. For other types, a StoreAdapter
 * shows the first group's users as single-choice checkboxes, read back through getSelectedUser.
 * The window height is capped at half the screen once the window gains focus.
 */
package com.braleren.xhm.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.braleren.xhm.R;
import com.braleren.xhm.bean.ContactsRes;

import java.util.ArrayList;
import java.util.List;

public class ListDialog extends Dialog {

    private RecyclerView mListView;
    private TextView mBtnLeft;
    private TextView mBtnRight;
    private TextView mBtnCenter;
    private TextView expend,tvTip;
    private RelativeLayout expendLayout;
    /**
     * Kept for inflating the adapters' rows and for reading display metrics in setHeight.
     */
    private final Context mContext;
    /**
     * Called from clickListener without a null check, so the constructor must receive a listener
     * before any button or the expand control is tapped.
     */
    private TipDialogButtonListener tipDialogButtonListener = null;
    //内容和标题
    private ContactsRes.DataEntityX data;
    /**
     * Contact groups from data; this stays null when data is null. Every display mode reads from
     * this list, and the expand action copies all of it into dgList.
     */
    private List<ContactsRes.DataEntityX.DataEntity> list;
    private OnDialButtonClickedListener dialButtonClickedListener;
    private int supplier_type;
    /**
     * Users of the first group, shown by StoreAdapter when type_id is neither 4 nor 6; this stays
     * null when there are no groups.
     */
    private List<ContactsRes.DataEntityX.DataEntity.UsersEntity> userList;
    /**
     * Written by StoreAdapter when it is built and whenever a checkbox becomes checked. It is
     * never set for type 4 or 6, so getSelectedUser then returns null.
     */
    private ContactsRes.DataEntityX.DataEntity.UsersEntity selectedUser;
    private StoreAdapter storeAdapter;
    private ContactAdapter adapter;
    /**
     * Chooses the display mode; it is 0 when data is null, which falls into the store branch.
     */
    private int type_id;
    /**
     * The list object shared with ContactAdapter. The expand action clears and refills this same
     * instance, so the adapter sees the change.
     */
    private List<ContactsRes.DataEntityX.DataEntity> dgList;

    public void setOnDialButtonClickedListener(OnDialButtonClickedListener listener){
        this.dialButtonClickedListener = listener;
    }

    /**
     * Fields must be assigned before initView and initListView run, since both branch on type_id
     * and list.
     */
    public ListDialog(Context context, ContactsRes.DataEntityX data, TipDialogButtonListener listener) {
        super(context, R.style.dialogStyleDim);
        this.tipDialogButtonListener = listener;
        this.mContext = context;
        this.data = data;
        if (data != null){
            this.list = data.getData();
            type_id = data.getType_id();
        }
        // initView must come first because initListView uses mListView and expendLayout, which
        // initView looks up.
        initView();
        initListView();
    }


    /**
     * 初始化dialog的view
     */
    private void initView() {
        // Inflated without a parent; its views are looked up before it becomes the dialog content.
        View contentView = View.inflate(mContext, R.layout.content_dialog, null);
        mListView = (RecyclerView) contentView.findViewById(R.id.lv);
        mBtnLeft = (TextView) contentView.findViewById(R.id.btnLeft);
        mBtnRight = (TextView) contentView.findViewById(R.id.btnRight);
        mBtnCenter = (TextView) contentView.findViewById(R.id.btnCenter);
        expend = (TextView) contentView.findViewById(R.id.expend);
        tvTip = (TextView) contentView.findViewById(R.id.tvTip);
        expendLayout = (RelativeLayout) contentView.findViewById(R.id.expand_layout);

        mBtnLeft.setOnClickListener(clickListener);
        mBtnRight.setOnClickListener(clickListener);
        mBtnCenter.setOnClickListener(clickListener);
        expend.setOnClickListener(clickListener);

        // Types 4 and 6 always hide the left button, and the tip asks the user to call the review
        // contact rather than the store administrator.
        if (type_id == 4 || type_id==6) {
            tvTip.setText("如长时间未通过审核，请拨打审核负责人电话催促。");
            setLeftButtonVisibility(false);
        } else {
            tvTip.setText("如长时间未通过审核，请拨打门店管理员电话催促。");
            // The left button shows only when the first group exists and has at least one user;
            // for example, a first group with an empty user list hides it.
            if (this.list != null && !this.list.isEmpty() && this.list.get(0) != null && this.list.get(0).getUsers() != null && this.list.get(0).getUsers().size()!=0) {
                setLeftButtonVisibility(true);
            } else {
                setLeftButtonVisibility(false);
            }
        }
        setContentView(contentView);
        // Touches outside the window do not dismiss the dialog.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden button frees its layout space; the center and
     * left setters below work the same way.
     */
    public void setRigheButtonVisibility(boolean show) {
        if (show) {
            mBtnRight.setVisibility(View.VISIBLE);
        } else {
            mBtnRight.setVisibility(View.GONE);
        }
    }

    public void setCenterButtonVisibility(boolean show) {
        if (show) {
            mBtnCenter.setVisibility(View.VISIBLE);
        } else {
            mBtnCenter.setVisibility(View.GONE);
        }
    }

    public void setLeftButtonVisibility(boolean show) {
        if (show) {
            mBtnLeft.setVisibility(View.VISIBLE);
        } else {
            mBtnLeft.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化内容列表项
     */
    private void initListView() {
        // Tells RecyclerView that its own size does not depend on the adapter contents.
        mListView.setHasFixedSize(true);
        mListView.setLayoutManager(new LinearLayoutManager(mContext));
        // Type 4 collapses to the first group only when there is more than one group and the first
        // group's title equals the fixed title string. For example, three groups with that title
        // first show one group plus the expand row, while three groups with another first title
        // show all three and no expand row.
        if (type_id == 4) {
            dgList = new ArrayList<>();
            dgList.clear();
            if (list.size()>1 && list.get(0).getTitle().equals("楼层主任")){
                expendLayout.setVisibility(View.VISIBLE);
                dgList.add(list.get(0));
            }else{
                expendLayout.setVisibility(View.GONE);
                dgList.addAll(list);
            }
            adapter = new ContactAdapter(dgList);
            mListView.setAdapter(adapter);
        } else if (type_id == 6) {
            dgList = new ArrayList<>();
            dgList.clear();
            if (list.size()>1){
                expendLayout.setVisibility(View.VISIBLE);
                dgList.add(list.get(0));
            }else{
                expendLayout.setVisibility(View.GONE);
                dgList.addAll(list);
            }
            adapter = new ContactAdapter(dgList);
            mListView.setAdapter(adapter);
        } else {
            // With no groups, userList stays null and StoreAdapter substitutes an empty list, so
            // the dialog shows no rows and selectedUser stays null.
            if (list!=null && list.size()>0){
                userList = list.get(0).getUsers();
            }
            // Building StoreAdapter also preselects the first user into selectedUser.
            storeAdapter = new StoreAdapter(userList);
            mListView.setAdapter(storeAdapter);
        }
    }

    /**
     * -设置dialog的窗口大小
     * -监听窗口获得焦点,当拿到焦点时再得到详细的窗口信息
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Focus loss is ignored. On each gain the decor view has been laid out, so its height is
        // real and the cap can be applied.
        if (!hasFocus) return;
        //设置view的布局高度
        setHeight();
    }


    /**
     * 设置view的高度，最高为屏幕高度的一半
     */
    private void setHeight() {
        Window window = getWindow();
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        WindowManager.LayoutParams attr = window.getAttributes();

        int height = window.getDecorView().getHeight();

        // Worked example: heightPixels 1920 gives a cap of 960. A decor height of 1200 sets
        // attr.height to 960, while 700 leaves attr.height as it was, so the window keeps wrapping
        // its content.
        if (height >= (int) (displayMetrics.heightPixels * 0.5)) {
            attr.height = (int) (displayMetrics.heightPixels * 0.5);
        }
        window.setAttributes(attr);
    }

    /**
     * Returns the checked store user. This is the first user until another box is checked, and
     * null when the store list is empty or type_id is 4 or 6.
     */
    public ContactsRes.DataEntityX.DataEntity.UsersEntity getSelectedUser() {
        return selectedUser;
    }

    /**
     * 布局的监听
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Routes each control to its listener callback; taps on any other view fall to default
            // and do nothing.
            switch (v.getId()) {
                case R.id.btnLeft:
                    tipDialogButtonListener.onLeftBtnClicked();
                    break;
                case R.id.btnRight:
                    tipDialogButtonListener.onRightBtnClicked();
                    break;
                case R.id.btnCenter:
                    tipDialogButtonListener.onCenterBtnClicked();
                    break;
                // Works only when initListView has built dgList and adapter, which happens for
                // type 4 or 6.
                case R.id.expend://展开按钮
                    expendLayout.setVisibility(View.GONE);
                    // dgList is the same object the adapter holds, so clearing and refilling it
                    // and then calling setData redraws every group; for example, one shown group
                    // out of three becomes three.
                    dgList.clear();
                    dgList.addAll(list);
                    adapter.setData(dgList);
                    // The listener hears about the expansion only after the list has been updated.
                    tipDialogButtonListener.onExpend();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 联系人分组列表适配器,负责处理数据源和条目view
     */
    class ContactAdapter extends BaseRecyclerAdapter<ContactAdapter.ViewHolder> {

        /**
         * Holds the caller's list reference rather than a copy, so changes made to dgList show up
         * after a notify.
         */
        private List<ContactsRes.DataEntityX.DataEntity> dataEntities;

        public ContactAdapter(List<ContactsRes.DataEntityX.DataEntity> dataEntities) {
            if (dataEntities == null) {
                this.dataEntities = new ArrayList<>();
            } else {
                this.dataEntities = dataEntities;
            }
        }

        /**
         * Null becomes an empty list; every call triggers a full rebind.
         */
        public void setData(List<ContactsRes.DataEntityX.DataEntity> dataEntities) {
            if (dataEntities == null){
                this.dataEntities = new ArrayList<>();
            }else{
                this.dataEntities = dataEntities;
            }
            notifyDataSetChanged();
        }


        @Override
        public ViewHolder getViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
            // attachToRoot is false because RecyclerView attaches the row itself; the parent is
            // still passed so the row's layout params are resolved.
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_contact_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, boolean isItem) {
            // Each bind builds a new layout manager and ChildAdapter for this group's users, so a
            // recycled holder never shows a previous group's contacts.
            ContactsRes.DataEntityX.DataEntity dataEntity = dataEntities.get(position);
            holder.title.setText(dataEntity.getTitle());
            holder.childListView.setHasFixedSize(true);
            holder.childListView.setLayoutManager(new LinearLayoutManager(mContext));
            ChildAdapter childAdapter = new ChildAdapter(dataEntity.getUsers(), mContext);
            holder.childListView.setAdapter(childAdapter);

            // The divider is hidden only below the last group. It is set in both branches because
            // a recycled holder may carry the other state.
            if (position==dataEntities.size()-1){
                holder.line.setVisibility(View.GONE);
            }else{
                holder.line.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getAdapterItemCount() {
            return dataEntities != null ? dataEntities.size() : 0;
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            RecyclerView childListView;
            TextView title;
            View line;

            public ViewHolder(View itemView) {
                super(itemView);
                childListView = (RecyclerView) itemView.findViewById(R.id.contact_recyclerview);
                title = (TextView) itemView.findViewById(R.id.position);
                line = itemView.findViewById(R.id.line);
            }
        }
    }


    /**
     * Callbacks for the dialog's controls; all four are invoked without a null check on the
     * listener.
     */
    public interface TipDialogButtonListener {

        /**
         * 左边按钮
         */
        void onLeftBtnClicked();

        /**
         * 中间按钮
         */
        void onCenterBtnClicked();

        /**
         * 右边按钮
         */
        void onRightBtnClicked();

        /**
         * Called after the full group list has replaced the collapsed one.
         */
        void onExpend();

    }

    /**
     * 联系人列表适配器,负责处理数据源和条目view
     */
    class ChildAdapter extends BaseRecyclerAdapter<ChildAdapter.ViewHolder> {
        /**
         * Context passed in by ContactAdapter, which gives the dialog's context; it is used to
         * inflate each contact row.
         */
        Context mContext;
        List<ContactsRes.DataEntityX.DataEntity.UsersEntity> usersEntities;

        public ChildAdapter(List<ContactsRes.DataEntityX.DataEntity.UsersEntity> usersEntities, Context mContext) {
            if (usersEntities == null) {
                this.usersEntities = new ArrayList<>();
            } else {
                this.usersEntities = usersEntities;
            }
            this.mContext = mContext;
        }

        public void setData(List<ContactsRes.DataEntityX.DataEntity.UsersEntity> usersEntities) {
            if (usersEntities == null){
                this.usersEntities = new ArrayList<>();
            }else {
                this.usersEntities = usersEntities;
            }
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder getViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
            ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_child_contact, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, boolean isItem) {
            // Each bind attaches a new dial listener bound to this row's user, so a recycled row
            // dials the user it currently shows.
            ContactsRes.DataEntityX.DataEntity.UsersEntity user = usersEntities.get(position);
            holder.name.setText(user.getReal_name());
            holder.dial.setOnClickListener(new OnDialClickedListener(user));
        }

        @Override
        public int getAdapterItemCount() {
            return usersEntities != null ? usersEntities.size() : 0;
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            TextView dial;
            TextView name;

            public ViewHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.name);
                dial = (TextView) itemView.findViewById(R.id.dial);
            }
        }

        class OnDialClickedListener implements View.OnClickListener {
            ContactsRes.DataEntityX.DataEntity.UsersEntity user;

            public OnDialClickedListener(ContactsRes.DataEntityX.DataEntity.UsersEntity user) {
                this.user = user;
            }

            @Override
            public void onClick(View v) {
                // With no dial listener set, the tap does nothing; otherwise the user's phone
                // string is passed on unchanged.
                if (dialButtonClickedListener != null){
                    dialButtonClickedListener.onDial(user.getPhone());
                }
            }
        }

    }

    class StoreAdapter extends BaseRecyclerAdapter<StoreAdapter.ViewHolder> {

        private List<ContactsRes.DataEntityX.DataEntity.UsersEntity> usersEntities;
        /**
         * -1 means nothing is checked, which holds only when the list is empty.
         */
        private int selectedPosition = -1;

        public StoreAdapter(List<ContactsRes.DataEntityX.DataEntity.UsersEntity> usersEntities) {
            if (usersEntities==null){
                usersEntities = new ArrayList<>();
            }
            this.usersEntities = usersEntities;
            // A non-empty list preselects index 0 and writes the dialog's selectedUser, so
            // getSelectedUser returns the first user before any tap.
            if (usersEntities.size()>0){
                selectedPosition = 0;
                selectedUser = usersEntities.get(selectedPosition);
            }
        }

        /**
         * Changes only the checked index. selectedUser is not updated and no rebind is triggered,
         * so callers must notify the adapter to redraw.
         */
        public void setSelectedPosition(int selectedPosition){
            this.selectedPosition = selectedPosition;
        }

        @Override
        public ViewHolder getViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_item_contact_store, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, boolean isItem) {
            ContactsRes.DataEntityX.DataEntity.UsersEntity user = usersEntities.get(position);
            holder.checkbox.setText(user.getWerk_name());

            // Clearing the listener before setChecked keeps the rebind from firing the listener
            // left over from this holder's previous row, which would move the selection.
            holder.checkbox.setOnCheckedChangeListener(null);
            // Only the row at selectedPosition is checked; every other row is unchecked on bind.
            if (selectedPosition == position){
                holder.checkbox.setChecked(true);
            }else{
                holder.checkbox.setChecked(false);
            }

            holder.checkbox.setOnCheckedChangeListener(new OnCheckedListener(position));

        }

        @Override
        public int getAdapterItemCount() {
            return usersEntities != null ? usersEntities.size() : 0;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            CheckBox checkbox;
            public ViewHolder(View itemView) {
                super(itemView);
                checkbox = (CheckBox) itemView.findViewById(R.id.checkbox);
            }
        }

        class OnCheckedListener implements CompoundButton.OnCheckedChangeListener{
            int position;

            public OnCheckedListener(int position) {
                this.position = position;
            }

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking does not clear the selection, and the rebind re-checks the selected
                // row. For example, with row 2 selected, tapping row 2 leaves it checked, while
                // tapping row 3 selects it and the rebind unchecks row 2.
                if (isChecked){
                    selectedPosition = position;
                    selectedUser = usersEntities.get(position);
                }
                notifyDataSetChanged();
            }
        }

    }
    /**
     * Receives the phone string of the contact whose dial control was tapped.
     */
    public interface OnDialButtonClickedListener {
        void onDial(String phone);
    }
}
