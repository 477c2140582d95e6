/*
 * Lists contact groups, each row showing a group title above one line per user with that user's
 * name and a dial control. getView reuses rows through a ViewHolder kept in the view's tag and
 * rebuilds the user lines on every call. Tapping a dial control hands that user's phone string to
 * the listener set with setOnDialButtonClickedListener, if one is set.
 */
package com.braleren.xhm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.ContactsRes;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends BaseAdapter {
    private List<ContactsRes.DataEntityX.DataEntity> list;
    private Context context;
    private OnDialButtonClickedListener dialButtonClickedListener;

    public void setOnDialButtonClickedListener(OnDialButtonClickedListener dialButtonClickedListener) {
        this.dialButtonClickedListener = dialButtonClickedListener;
    }

    public ContactAdapter(Context context, List<ContactsRes.DataEntityX.DataEntity> list) {
        this.context = context;
        // A null list becomes an empty one, so getView and getItem never read from null.
        this.list = list == null ? new ArrayList<>() : list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id.
        return position;
    }

    class ViewHolder {
        TextView position;
        LinearLayout layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactsRes.DataEntityX.DataEntity entity = list.get(position);
        ViewHolder holder;
        // Inflates and looks up views only when no recycled row is offered.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_contact_item, parent, false);
            holder = new ViewHolder();
            holder.position = (TextView) convertView.findViewById(R.id.position);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.position.setText(entity.getTitle());
        // A recycled row still holds the user lines of the group it showed before, so they are
        // removed before the new ones are added.
        holder.layout.removeAllViews();
        List<ContactsRes.DataEntityX.DataEntity.UsersEntity> users = entity.getUsers();
        // A group with no users keeps its title with an empty user area.
        if (users != null && users.size() > 0) {
            for (ContactsRes.DataEntityX.DataEntity.UsersEntity user : users) {
                addView(holder, user);
            }
        }

        return convertView;
    }

    private void addView(ViewHolder holder, ContactsRes.DataEntityX.DataEntity.UsersEntity entity) {
        // Each user gets a freshly inflated line, added into the row's container.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.layout_child_contact, null);
        TextView name = (TextView) layout.findViewById(R.id.name);
        TextView dial = (TextView) layout.findViewById(R.id.dial);
        name.setText(entity.getReal_name());
        // The listener keeps this user, so the tap reports the phone of the line that was tapped.
        dial.setOnClickListener(new OnDialClickedListener(entity));
        holder.layout.addView(layout);
    }

    class OnDialClickedListener implements View.OnClickListener {

        ContactsRes.DataEntityX.DataEntity.UsersEntity user;

        public OnDialClickedListener(ContactsRes.DataEntityX.DataEntity.UsersEntity user) {
            this.user = user;
        }

        @Override
        public void onClick(View v) {
            // With no listener set, a tap on dial does nothing.
            if (dialButtonClickedListener != null) {
                dialButtonClickedListener.onDial(user.getPhone());
            }
        }
    }

    /**
     * Receives the phone string of the user whose dial control was tapped.
     */
    public interface OnDialButtonClickedListener {
        void onDial(String number);
    }
}
