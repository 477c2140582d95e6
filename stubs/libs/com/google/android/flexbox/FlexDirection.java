// Stand-in for the support-library Flexbox (not served by any registry): only the members this app calls.
package com.google.android.flexbox;

public interface FlexDirection {
    int ROW = 0;
}
