/*
 * Carries three levels of address options in nested lists, each level one list deeper than the one
 * before. Nothing here keeps their sizes or indexes aligned.
 */
package com.braleren.xhm.bean;

import java.util.ArrayList;
import java.util.List;

public class AddrOptionsData {

    /**
     * All three lists start empty, so a getter returns null only after a setter has stored null.
     * Setters keep the caller's list, not a copy.
     */
    private List<PublicAddrBean> options1Items = new ArrayList<>();

    private List<List<PublicAddrBean>> options2Items = new ArrayList<>();

    private List<List<List<PublicAddrBean>>> options3Items = new ArrayList<>();

    public List<PublicAddrBean> getOptions1Items() {
        return options1Items;
    }

    public void setOptions1Items(List<PublicAddrBean> options1Items) {
        this.options1Items = options1Items;
    }

    public List<List<PublicAddrBean>> getOptions2Items() {
        return options2Items;
    }

    public void setOptions2Items(List<List<PublicAddrBean>> options2Items) {
        this.options2Items = options2Items;
    }

    public List<List<List<PublicAddrBean>>> getOptions3Items() {
        return options3Items;
    }

    public void setOptions3Items(List<List<List<PublicAddrBean>>> options3Items) {
        this.options3Items = options3Items;
    }
}
