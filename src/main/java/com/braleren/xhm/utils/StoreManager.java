/*
 * Process-wide holder for the store data an account can switch between: a list of brand stores or
 * a list of staff stores, plus the currently selected entry of each kind. Setting one list nulls
 * the other, so the two lists are never held together. Lists and selections are stored by
 * reference, and getters return those same objects.
 */
package com.braleren.xhm.utils;

import com.braleren.xhm.bean.BusinessStoreBrandRes;
import com.braleren.xhm.bean.StaffStoreRes;

import java.util.ArrayList;

/**
 * 管理账号切换品牌或门店数据
 */
public class StoreManager {
    private static StoreManager instance = null;

    private BusinessStoreBrandRes.BusinessStoreBrand selectedStoreBrand;

    private ArrayList<BusinessStoreBrandRes.BusinessStoreBrand> businessStoreBrans;

    private StaffStoreRes.StaffStoreBean selectedStaff;

    private ArrayList<StaffStoreRes.StaffStoreBean> staffList;

    private StoreManager() { }

    /**
     * The synchronized lazy check makes concurrent first callers share one instance. The getters
     * and setters themselves are not synchronized.
     */
    public static synchronized StoreManager getInstance() {
        if (null == instance) {
            instance = new StoreManager();
        }
        return instance;
    }

    public BusinessStoreBrandRes.BusinessStoreBrand getSelectedStoreBrand() {
        return selectedStoreBrand;
    }

    public void setSelectedStoreBrand(BusinessStoreBrandRes.BusinessStoreBrand selectedStoreBrand) {
        this.selectedStoreBrand = selectedStoreBrand;
    }

    public StaffStoreRes.StaffStoreBean getSelectedStaff() {
        return selectedStaff;
    }

    public void setSelectedStaff(StaffStoreRes.StaffStoreBean selectedStaff) {
        this.selectedStaff = selectedStaff;
    }

    public ArrayList<StaffStoreRes.StaffStoreBean> getStaffStores() {
        return staffList;
    }

    /**
     * The selected entries are left untouched here, so a selection can outlive the list it came
     * from.
     */
    public void setStaffStores(ArrayList<StaffStoreRes.StaffStoreBean> staffStoreBeanList) {
        this.staffList = staffStoreBeanList;
        this.businessStoreBrans = null;
    }
    public ArrayList<BusinessStoreBrandRes.BusinessStoreBrand> getBusinessStores() {
        return businessStoreBrans;
    }

    public void setBusinessStores(ArrayList<BusinessStoreBrandRes.BusinessStoreBrand> businessStoreBrands) {
        this.businessStoreBrans = businessStoreBrands;
        this.staffList = null;
    }
    /**
     * 清除所以缓存数据
     */
    public void clearAllData() {
        // Returns every field to the state of a newly created instance, while the singleton itself
        // stays.
        businessStoreBrans = null;
        staffList = null;
        selectedStaff = null;
        selectedStoreBrand = null;
    }

}
