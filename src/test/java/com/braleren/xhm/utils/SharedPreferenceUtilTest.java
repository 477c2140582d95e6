/*
 * commitObject stores a LoginRes.UserBean under a key, and getObject reads it back; getObject
 * returns the given default for a key never stored.
 */
package com.braleren.xhm.utils;

import static org.junit.Assert.assertEquals;

import com.braleren.xhm.bean.LoginRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferenceUtilTest {

    @Test
    public void storedUserComesBackAndMissingKeyGivesTheDefault() {
        // The instance is discarded and created only for its constructor's effect, which the
        // static calls below rely on.
        new SharedPreferenceUtil(RuntimeEnvironment.getApplication());
        LoginRes.UserBean user = new LoginRes.UserBean();
        user.setPhone("13800000000");
        SharedPreferenceUtil.commitObject("user", user);

        // getObject returns an Object, so the stored bean is cast back before its phone is read.
        assertEquals("13800000000", ((LoginRes.UserBean) SharedPreferenceUtil.getObject("user", null)).getPhone());
        assertEquals("default", SharedPreferenceUtil.getObject("nobody", "default"));
    }
}
