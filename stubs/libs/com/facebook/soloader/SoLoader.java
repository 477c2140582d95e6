// Stand-in for SoLoader (Fresco's native-library loader): the served one reads the app's nativeLibraryDir, which
// Robolectric leaves unset, and fails in Fresco.initialize. Only the members Fresco calls: libraries load through
// System.loadLibrary, so a native library that isn't on this machine fails as it would with the real loader.
package com.facebook.soloader;

import android.content.Context;

import java.io.IOException;

public class SoLoader {
    private static boolean initialized;

    public static void init(Context context, int flags) throws IOException {
        initialized = true;
    }

    public static boolean loadLibrary(String shortName) {
        System.loadLibrary(shortName);
        return true;
    }
}
