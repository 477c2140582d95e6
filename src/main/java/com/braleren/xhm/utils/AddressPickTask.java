/*
 * Reads the region tree from an asset file with Gson in doInBackground. Then, on the main thread,
 * it walks the user through up to three single-choice dialogs (province, city and county), each
 * opened from the previous dialog's click. The names passed to execute preselect a row at each
 * level by prefix. The callback gets onAddressInitFailed when the data is missing or a province
 * has no cities, or onAddressPicked with the picks. hideProvince and hideCounty are read only
 * after loading, in onPostExecute and pickCounty, and they shorten the walk at either end.
 */
package com.braleren.xhm.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

/**
 * Loads the region list (assets/city.json: provinces with their cities and counties) off the main
 * thread, then lets the user pick province, city and county one after another. execute takes the
 * names picked last time; they are marked as the current choice.
 */
public class AddressPickTask extends AsyncTask<String, Void, List<Province>> {

    public interface Callback {
        void onAddressInitFailed();

        /** county is null when counties are hidden or the city has none */
        void onAddressPicked(Province province, City city, County county);
    }

    /**
     * The file is opened with Activity.getAssets, so it must sit in the app's assets and parse as
     * a JSON array of provinces.
     */
    private static final String DATA_FILE = "city.json";

    private final Activity activity;
    private Callback callback;
    private boolean hideProvince = false;
    private boolean hideCounty = false;
    private String selectedProvince = "";
    private String selectedCity = "";
    private String selectedCounty = "";

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected List<Province> doInBackground(String... params) {
        // The preset names are stored before loading, and any of the three may be left out. A
        // missing one stays the empty string, which preselects nothing.
        if (params != null) {
            if (params.length > 0) selectedProvince = params[0];
            if (params.length > 1) selectedCity = params[1];
            if (params.length > 2) selectedCounty = params[2];
        }
        try {
            InputStreamReader reader = new InputStreamReader(activity.getAssets().open(DATA_FILE), "UTF-8");
            List<Province> data = new Gson().fromJson(reader, new TypeToken<List<Province>>() {
            }.getType());
            reader.close();
            return data;
        } catch (Exception e) {
            // A read or parse error is logged and turned into null, which onPostExecute reports as
            // onAddressInitFailed.
            LogUtil.log("AddressPickTask", e.toString());
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<Province> result) {
        // A finishing activity is treated as a failure too, because no dialog can be shown on it.
        if (result == null || result.isEmpty() || activity.isFinishing()) {
            if (callback != null) callback.onAddressInitFailed();
            return;
        }
        if (hideProvince) {
            // With provinces hidden, only the first province in the file is used, and the user
            // starts at its cities.
            pickCity(result.get(0));
        } else {
            pickProvince(result);
        }
    }

    private void pickProvince(final List<Province> provinces) {
        String[] names = new String[provinces.size()];
        int checked = 0;
        for (int i = 0; i < names.length; i++) {
            names[i] = provinces.get(i).getAreaName();
            // The match is by prefix, so a preset that is only the start of a row name still
            // selects that row. With several matches the last one is checked, and with no match or
            // an empty preset row 0 stays checked.
            if (names[i] != null && names[i].startsWith(selectedProvince) && selectedProvince.length() > 0) checked = i;
        }
        show(names, checked, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                pickCity(provinces.get(which));
            }
        });
    }

    private void pickCity(final Province province) {
        final List<City> cities = province.getCities() == null ? new ArrayList<City>() : province.getCities();
        // A province without cities ends the walk as a failed init rather than as a pick.
        if (cities.isEmpty()) {
            if (callback != null) callback.onAddressInitFailed();
            return;
        }
        String[] names = new String[cities.size()];
        int checked = 0;
        for (int i = 0; i < names.length; i++) {
            names[i] = cities.get(i).getAreaName();
            if (names[i] != null && names[i].startsWith(selectedCity) && selectedCity.length() > 0) checked = i;
        }
        show(names, checked, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                pickCounty(province, cities.get(which));
            }
        });
    }

    private void pickCounty(final Province province, final City city) {
        final List<County> counties = city.getCounties();
        if (hideCounty || counties == null || counties.isEmpty()) {
            if (callback != null) callback.onAddressPicked(province, city, null);
            return;
        }
        String[] names = new String[counties.size()];
        int checked = 0;
        for (int i = 0; i < names.length; i++) {
            names[i] = counties.get(i).getAreaName();
            if (names[i] != null && names[i].startsWith(selectedCounty) && selectedCounty.length() > 0) checked = i;
        }
        show(names, checked, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (callback != null) callback.onAddressPicked(province, city, counties.get(which));
            }
        });
    }

    /**
     * Tapping a row both selects and confirms it, since every listener dismisses at once. Cancel
     * just closes the dialog, and no callback fires then.
     */
    private void show(String[] names, int checked, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(names, checked, listener)
                .setNegativeButton("取消", null)
                .show();
    }
}
