/*
 * Describes one item within a group: the group's id, title and date, plus the item's position
 * inside a group of mGroupLength items, from which isFirstViewInGroup and isLastViewInGroup are
 * derived.
 */
package com.braleren.xhm.views.fastpay;

public class GroupInfo {

    /**
     * Stays -1 unless a constructor taking an id, or setGroupId, supplies one.
     */
    private int groupId = -1;
    private String title;
    private String date;

    /**
     * Zero-based index of the item inside its group, as the first/last checks below assume.
     */
    private int position;
    private int groupIndex;

    private boolean empty = false;

    private int mGroupLength;

    public GroupInfo() {
    }

    /**
     * Leaves date null and both position and mGroupLength at 0, so the item reports first-in-group
     * but not last-in-group.
     */
    public GroupInfo(int groupId, String title) {
        this.groupId = groupId;
        this.title = title;
    }

    /**
     * groupIndex is not set here and stays 0 until setGroupIndex is called.
     */
    public GroupInfo(int groupId, String title, String date, int position, int mGroupLength) {
        this.groupId = groupId;
        this.title = title;
        this.position = position;
        this.date = date;
        this.mGroupLength = mGroupLength;
    }

    public int getPosition() {
        return position;
    }


    public int getGroupIndex() {
        return groupIndex;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public boolean isEmpty() {
        return empty;
    }

    public int getmGroupLength() {
        return mGroupLength;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * With mGroupLength 3, position 2 gives true; with mGroupLength 0, position -1 matches 0 - 1
     * but fails the >= 0 check, so it gives false.
     */
    public boolean isLastViewInGroup() {
        return (position == mGroupLength - 1) && (position >= 0);
    }

    /**
     * Looks only at position, so it returns true even when mGroupLength is 0.
     */
    public boolean isFirstViewInGroup() {
        return position == 0;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setmGroupLength(int mGroupLength) {
        this.mGroupLength = mGroupLength;
    }


    /**
     * Returns the same flag as isEmpty.
     */
    public boolean getEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    @Override
    public String toString() {
        return "GroupInfo{" +
                "groupId=" + groupId +
                ", title='" + title + '\'' +
                ", date='" + date + '\'' +
                ", position=" + position +
                ", empty=" + empty +
                ", mGroupLength=" + mGroupLength +
                '}';
    }
}
