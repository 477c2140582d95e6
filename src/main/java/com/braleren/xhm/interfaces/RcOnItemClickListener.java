package com.braleren.xhm.interfaces;

import android.view.View;

/**
 * Click on a RecyclerView row (or a view inside it); position is the adapter position.
 */
public interface RcOnItemClickListener {
    void onClick(View view, int position);
}
