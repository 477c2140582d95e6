package com.braleren.xhm.widget.sortlistview;

/**
 * One row of a pinyin-sorted list with a check box: id, name, section letter and checked state.
 */
public class SortModelMultiple {

    private String id;
    private String name;   //显示的数据
    private String sortLetters;  //显示数据拼音的首字母
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
