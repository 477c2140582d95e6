package com.braleren.xhm.utils;

import android.content.Context;
import android.net.Uri;

import com.braleren.xhm.bean.StaffStoreRes;
import com.braleren.xhm.bean.StoreListRes;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * Odds and ends: amounts, deep copies, store beans, timers.
 */
public class Utils {

    private static final Pattern TEL_PATTERN = Pattern.compile("1[3-9]\\d{9}|0\\d{2,3}-?\\d{7,8}|400-?\\d{3}-?\\d{4}");

    private static Context context;

    public static void init(Context context) {
        Utils.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * An amount with two decimals ("12.5" gives "12.50"); text that is no number comes back as
     * it is, null as "0.00".
     */
    public static String store2point(String amount) {
        if (StringUtils.stringIsEmpty(amount)) return "0.00";
        try {
            return new BigDecimal(amount.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    /**
     * Deep copy through serialization; null when the object cannot be copied.
     */
    @SuppressWarnings("unchecked")
    public static <T> T clone(T obj) {
        if (obj == null) return null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(obj);
            oos.close();
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray()));
            return (T) ois.readObject();
        } catch (Exception e) {
            LogUtil.log("Utils", "clone: " + e);
            return null;
        }
    }

    /**
     * Deep copy of a list (see clone); null for a null list or one that cannot be copied.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> depCopy(List<T> src) {
        if (src == null) return null;
        ArrayList<T> copy = clone(new ArrayList<>(src));
        return copy;
    }

    /**
     * The phone numbers (mobile, or fixed line with area code) found in text, in order.
     */
    public static List<String> getTelNum(String text) {
        List<String> nums = new ArrayList<>();
        if (text == null) return nums;
        Matcher matcher = TEL_PATTERN.matcher(text);
        while (matcher.find()) {
            nums.add(matcher.group());
        }
        return nums;
    }

    /**
     * Whole months from the month of start to the month of end (same month: 0).
     */
    public static int monthsIn2Date(Calendar start, Calendar end) {
        return (end.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12
                + end.get(Calendar.MONTH) - start.get(Calendar.MONTH);
    }

    /**
     * The staff's view of a store of the local store list.
     */
    public static StaffStoreRes.StaffStoreBean generateStaffStore(StoreListRes.StoreBean storeBean) {
        if (storeBean == null) return null;
        StaffStoreRes.StaffStoreBean bean = new StaffStoreRes.StaffStoreBean();
        bean.setWerks(storeBean.getWerks());
        bean.setName1(storeBean.getName1());
        bean.setShop_id(storeBean.getShop_no());
        bean.setShop_name(storeBean.getShop_name());
        bean.setGroup_id(storeBean.getId());
        return bean;
    }

    public static List<StaffStoreRes.StaffStoreBean> generateStaffStoreList(List<StoreListRes.StoreBean> storeList) {
        List<StaffStoreRes.StaffStoreBean> list = new ArrayList<>();
        if (storeList == null) return list;
        for (StoreListRes.StoreBean storeBean : storeList) {
            StaffStoreRes.StaffStoreBean bean = generateStaffStore(storeBean);
            if (bean != null) list.add(bean);
        }
        return list;
    }

    /**
     * Counts down from count to 0, one a second, on the main thread, then completes.
     */
    public static Observable<Integer> countdown(int count) {
        final int start = count < 0 ? 0 : count;
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(start + 1)
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long tick) {
                        return start - tick.intValue();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Ticks every period milliseconds on the main thread until unsubscribed.
     */
    public static Observable<Long> interval(long period) {
        return Observable.interval(period, period, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fresco controller for a drawable or mipmap of the app, animated pictures playing.
     */
    public static DraweeController loadImage(int resId) {
        String packageName = context == null ? "com.braleren.xhm" : context.getPackageName();
        return Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse("res://" + packageName + "/" + resId))
                .setAutoPlayAnimations(true)
                .build();
    }
}
