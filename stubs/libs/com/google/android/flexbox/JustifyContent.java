// Stand-in for the support-library Flexbox (not served by any registry): only the members this app calls.
package com.google.android.flexbox;

public interface JustifyContent {
    int FLEX_START = 0;
}
