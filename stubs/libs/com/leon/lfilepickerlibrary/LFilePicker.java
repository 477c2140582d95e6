// Stand-in for LFilePicker (com.leon.lfilepickerlibrary, not served by any registry): only the members this app calls.
package com.leon.lfilepickerlibrary;

import android.app.Activity;
import android.content.Intent;

/** Starts LFilePickerActivity; the chosen files come back as paths under RESULT_PATHS. */
public class LFilePicker {
    public static final String RESULT_PATHS = "paths";
    static final String EXTRA_TITLE = "lfile_title";
    static final String EXTRA_MULTI = "lfile_multi";

    private Activity activity;
    private int requestCode;
    private String title = "";
    private boolean multiMode = true;

    public LFilePicker withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public LFilePicker withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /** The style of the back icon; this stand-in draws one style. */
    public LFilePicker withBackIcon(int backStyle) {
        return this;
    }

    public LFilePicker withMutilyMode(boolean multiMode) {
        this.multiMode = multiMode;
        return this;
    }

    public LFilePicker withTitle(String title) {
        this.title = title;
        return this;
    }

    public void start() {
        Intent intent = new Intent(activity, LFilePickerActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_MULTI, multiMode);
        activity.startActivityForResult(intent, requestCode);
    }
}
