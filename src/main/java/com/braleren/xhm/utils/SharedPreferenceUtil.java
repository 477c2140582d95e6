/*
 * Stores key-value data in one private SharedPreferences file named "app_share" through static
 * methods. The constructor only assigns the static field, so an instance must be created with a
 * Context before any static call, or those calls fail with a NullPointerException. Objects are
 * Java-serialized and Base64-encoded into a string entry, and getObject reverses these steps.
 * Every write uses commit, so it is synchronous and blocks the calling thread until the file is
 * written.
 */
package com.braleren.xhm.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

/**
 * sp简单存储工具类
 * <p>
 * 目标文件存储的为键值对形式
 *
 */
public class SharedPreferenceUtil {
    /**
     * Shared by all static methods and replaced on each construction; it always points at the
     * "app_share" file of the latest context passed in.
     */
    private static SharedPreferences instance;

    /**
     * 提交过程序需要提前选择存储文件名
     *
     * @param context
     */
    public SharedPreferenceUtil(Context context) {
        // 存储文件名，操作模式
        instance = context.getSharedPreferences("app_share", Context.MODE_PRIVATE);
    }

    /**
     * 保存对象
     *
     * @param key
     * @param obj
     */
    public static void commitObject(String key, Object obj) {
        // 创建字节输出流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // obj must be Serializable; otherwise writeObject throws NotSerializableException, an
        // IOException, which is printed, and nothing is stored.
        try {
            // 创建字节对象输出流
            ObjectOutputStream out = new ObjectOutputStream(baos);
            // 然后通过writeObject方法将对象写入到流
            out.writeObject(obj);
            // 最后将流进行base64编码，然后转为字符串，写入到sp
            String objectVal = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));

            // The encoded text replaces any earlier value under the same key.
            SharedPreferences.Editor editor = instance.edit();
            editor.putString(key, objectVal);
            editor.commit();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 读取对象
     *
     * @param key
     * @param defValue
     * @return
     */
    public static Object getObject(String key, Object defValue) {
        String objString = instance.getString(key, "");
        // A missing or empty entry returns defValue. defValue also comes back when
        // decoding or deserialising fails, e.g. after the stored class is renamed.
        if (TextUtils.isEmpty(objString)) {
            return defValue;
        }
        // Decodes with the same DEFAULT flag that commitObject used for encoding.
        byte[] mobileBytes = Base64.decode(objString.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(mobileBytes);
        try {
            ObjectInputStream ois = new ObjectInputStream(bais);
            Object readObj = ois.readObject();
            ois.close();
            return readObj;
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                bais.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only after one of the exceptions above has been caught.
        return defValue;
    }


    /*************************************************************基础数据存储***********************************************/

    /**
     * 是否存储过key值的文件
     *
     * @param key
     * @return
     */
    public static boolean contains(String key) {
        return instance.contains(key);
    }

    /**
     * 移除指定缓存
     *
     * @param key
     * @return
     */
    public static boolean remove(String key) {
        // An absent key returns false without opening an editor; otherwise the result is commit's
        // success flag.
        if (contains(key)) {
            return instance.edit().remove(key).commit();
        }
        return false;
    }

    /**
     * 提交String
     *
     * @param key
     * @param value
     */
    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = instance.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * 通过key读取String
     *
     * @param key
     * @param defValue
     * @return
     */
    public static String getString(String key, String defValue) {
        return instance.getString(key, defValue);

    }

    public static void putInt(String key, int value) {
        SharedPreferences.Editor editor = instance.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * A missing key reads as 0, so a stored 0 and an absent key look the same; contains tells them
     * apart.
     */
    public static int getInt(String key) {
        return instance.getInt(key, 0);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = instance.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * The second argument is the default returned when the key is absent.
     */
    public static boolean getBoolean(String key, boolean value) {
        return instance.getBoolean(key, value);
    }
}
