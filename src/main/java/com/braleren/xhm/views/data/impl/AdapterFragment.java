/*
 * Fragment base whose getSomething hook returns null unless a subclass overrides it.
 */
package com.braleren.xhm.views.data.impl;

import android.support.v4.app.Fragment;

public class AdapterFragment extends Fragment {

    public Object getSomething(){
        return null;
    }
    
    
}
