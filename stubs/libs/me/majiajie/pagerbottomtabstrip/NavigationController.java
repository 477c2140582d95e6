// Stand-in for PagerBottomTabStrip (not served by any registry): only the members this app calls.
package me.majiajie.pagerbottomtabstrip;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

/** Selects the tab items of one bottom bar and tells its listeners. Item 0 starts selected. */
public class NavigationController {
    private final List<BaseTabItem> items;
    private final List<OnTabItemSelectedListener> listeners = new ArrayList<>();
    private int selected = -1;

    NavigationController(List<BaseTabItem> items) {
        this.items = items;
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            items.get(i).setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    setSelect(index);
                }
            });
        }
        if (!items.isEmpty()) check(0);
    }

    private void check(int index) {
        for (int i = 0; i < items.size(); i++) items.get(i).setChecked(i == index);
        selected = index;
    }

    /** Selects the item at index: onSelected(index, old) if it was not selected, else onRepeat(index). */
    public void setSelect(int index) {
        if (index < 0 || index >= items.size()) return;
        int old = selected;
        if (index == old) {
            for (OnTabItemSelectedListener l : new ArrayList<>(listeners)) l.onRepeat(index);
            return;
        }
        check(index);
        for (OnTabItemSelectedListener l : new ArrayList<>(listeners)) l.onSelected(index, old);
    }

    public void addTabItemSelectedListener(OnTabItemSelectedListener listener) {
        listeners.add(listener);
    }
}
