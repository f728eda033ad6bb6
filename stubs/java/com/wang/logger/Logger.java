// Stand-in for the com.wang logger library: e(String) writes to android.util.Log.
package com.wang.logger;

import android.util.Log;

public class Logger {
    private static final String TAG = "Logger";

    public static void e(String message) {
        // Log.e 不接受 null
        Log.e(TAG, message == null ? "null" : message);
    }
}
