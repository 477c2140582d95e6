/*
 * Adapts a mutable title string into a tab entry for the tab layout library.
 */
package com.braleren.xhm.bean

import com.flyco.tablayout.listener.CustomTabEntity

class TitleTabBean(var title: String) : CustomTabEntity {
    override fun getTabTitle(): String {
        return title
    }

    /**
     * Both icon getters return 0, so only the title is supplied.
     */
    override fun getTabSelectedIcon(): Int {
        return 0
    }

    override fun getTabUnselectedIcon(): Int {
        return 0
    }
}
