/*
 * Describes one stage as a title, a showInfo flag and a list of title/value lines held in nested
 * ListDTO objects. Both classes implement Serializable, so a whole stage with its lines can be
 * serialized. That also needs the list object assigned through setList to be serializable, or
 * serialization throws.
 */
package com.braleren.xhm.views.fitup.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One stage of an engineering project, with its title/value lines.
 */
public class Process implements Serializable {
    private String title;
    private boolean showInfo;
    private List<ListDTO> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * showInfo reads false until set; this getter uses the get prefix, not is.
     */
    public boolean getShowInfo() {
        return showInfo;
    }

    public void setShowInfo(boolean showInfo) {
        this.showInfo = showInfo;
    }

    public List<ListDTO> getList() {
        return list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    public static class ListDTO implements Serializable {
        private String title;
        private String value;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
