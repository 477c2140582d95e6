/*
 * Asks for the permission strings passed to startActivityForResult and reports the outcome to the
 * caller as a result code, then finishes. onCreate refuses to run without the extra. onResume
 * checks with PermissionsChecker and either shows the system request or finishes at once.
 * onRequestPermissionsResult turns the answer into PERMISSIONS_GRANTED or PERMISSIONS_DENIED.
 * isRequireCheck is shared between the result callback and onResume: after a denial it is false,
 * so the onResume that follows the system dialog does not ask again but only re-arms the flag.
 */
package com.braleren.xhm.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

/**
 * Asks for the permissions it was given and closes with PERMISSIONS_GRANTED (0) when all were
 * granted, PERMISSIONS_DENIED (1) otherwise. It has no layout of its own.
 */
public class PermissionsActivity extends Activity {

    public static final int PERMISSIONS_GRANTED = 0;
    public static final int PERMISSIONS_DENIED = 1;

    private static final int PERMISSION_REQUEST_CODE = 0;
    private static final String EXTRA_PERMISSIONS = "com.braleren.xhm.permission.extra_permission";

    private PermissionsChecker mChecker;
    private boolean isRequireCheck;

    /**
     * A null activity does nothing. The caller gets PERMISSIONS_GRANTED or PERMISSIONS_DENIED back
     * in onActivityResult under its own requestCode.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        if (activity == null) return;
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Started any other way, the extra is absent and the activity stops here with an
        // exception.
        if (getIntent() == null || !getIntent().hasExtra(EXTRA_PERMISSIONS)) {
            throw new RuntimeException("PermissionsActivity needs to be started with startActivityForResult");
        }
        mChecker = new PermissionsChecker(this);
        isRequireCheck = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When nothing is lacking, including an empty list, it finishes at once with
        // PERMISSIONS_GRANTED and no dialog.
        if (isRequireCheck) {
            String[] permissions = getPermissions();
            if (mChecker.lacksPermissions(permissions)) {
                ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
            } else {
                allPermissionsGranted();
            }
        } else {
            isRequireCheck = true;
        }
    }

    private String[] getPermissions() {
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // A null array becomes empty, which lacksPermissions treats as nothing lacking.
        return permissions == null ? new String[0] : permissions;
    }

    private void allPermissionsGranted() {
        setResult(PERMISSIONS_GRANTED);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code counts as a denial. An empty grantResults passes
        // hasAllPermissionsGranted and counts as granted.
        if (requestCode == PERMISSION_REQUEST_CODE && hasAllPermissionsGranted(grantResults)) {
            isRequireCheck = true;
            allPermissionsGranted();
        } else {
            isRequireCheck = false;
            setResult(PERMISSIONS_DENIED);
            finish();
        }
    }

    /**
     * Gives false at the first PERMISSION_DENIED entry, and true otherwise, an empty array
     * included.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }
}
