/*
 * Builds the parameter map for a back-end request. Caller parameters go into a TreeMap so the keys
 * are sorted, and addCommon adds appkey, appid, the time in seconds and the stored user's token
 * when the caller gave none. sign then joins every pair as key=value& in key order, appends the
 * key field, and stores the upper-case MD5 hex under "sign".
 */
package com.braleren.xhm.utils;

import com.braleren.xhm.bean.LoginRes;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The common parameters every back-end call carries: appkey, appid, timestamp, the user's token
 * (when logged in) and a signature over all of them. The returned map is what gets sent; the
 * caller's map is not changed.
 */
public class HttpUtil {

    private static final String APP_KEY = "xhm_android";
    private static final String APP_ID = "xhm";
    private static final String APP_SECRET = "APP_SECRET_PLACEHOLDER";

    public static Map<String, String> generateEncrypt(Map<String, String> params) {
        TreeMap<String, String> sorted = new TreeMap<>();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Null keys and values are skipped; a null key would make the TreeMap throw.
                if (entry.getKey() != null && entry.getValue() != null) {
                    sorted.put(entry.getKey(), entry.getValue());
                }
            }
        }
        addCommon(sorted);
        // Signed after the common fields are added, so the signature covers the timestamp and
        // token too.
        sorted.put("sign", sign(sorted));
        // The sorted order only matters for signing, so a plain HashMap is returned.
        return new HashMap<>(sorted);
    }

    /**
     * As generateEncrypt for maps whose values are not all strings; only the string values are
     * signed.
     */
    public static Map<String, Object> generateEncryptForOther(Map<String, Object> params) {
        TreeMap<String, String> strings = new TreeMap<>();
        Map<String, Object> result = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getKey() == null || entry.getValue() == null) continue;
                result.put(entry.getKey(), entry.getValue());
                // Strings, numbers and booleans are signed as their String.valueOf text; other
                // objects are sent but not signed.
                if (entry.getValue() instanceof String || entry.getValue() instanceof Number
                        || entry.getValue() instanceof Boolean) {
                    strings.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        addCommon(strings);
        strings.put("sign", sign(strings));
        // Signed entries are put last, so they replace caller values under the same keys, and
        // number or boolean values end up as their text.
        result.putAll(strings);
        return result;
    }

    private static void addCommon(Map<String, String> map) {
        map.put("appkey", APP_KEY);
        map.put("appid", APP_ID);
        // Seconds, not milliseconds: 12345678 ms becomes "12345".
        map.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // A caller-supplied token is kept and signed; otherwise the logged-in user's token is read
        // from the database.
        if (!map.containsKey("token")) {
            LoginRes.UserBean user = ConstantXhm.getUserBean();
            if (user != null && StringUtils.stringIsNotEmpty(user.getToken())) {
                map.put("token", user.getToken());
            }
        }
    }

    /** MD5 of "k1=v1&k2=v2...&key=secret", keys in order. */
    private static String sign(TreeMap<String, String> sorted) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            // Any "sign" entry already present, including one passed in by the caller, is left out
            // of the signed text.
            if ("sign".equals(entry.getKey())) continue;
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        sb.append("key=").append(APP_SECRET);
        // getBytes uses the default charset, which is UTF-8 on Android, so non-ASCII values are
        // hashed as UTF-8.
        return getMD5(sb.toString().getBytes()).toUpperCase();
    }

    /** Lower-case hex MD5 of the bytes. */
    public static String getMD5(byte[] source) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(source);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0-255 so %02x gives exactly two digits, e.g.
                // byte -1 becomes "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            LogUtil.log("HttpUtil", e.toString());
            return "";
        }
    }
}
