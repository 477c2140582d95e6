// Stand-in for SmartRefreshLayout 1.x (not served by any registry): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/** What a header may ask of the layout that holds it. */
public interface RefreshKernel {
    RefreshKernel requestRemeasureHeightFor(RefreshHeader header);
}
