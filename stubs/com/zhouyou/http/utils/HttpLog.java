// Stands in for RxEasyHttp's HttpLog: writes to the Android log.
package com.zhouyou.http.utils;

import android.util.Log;

public class HttpLog {

    private static final String TAG = "HttpLog";

    public static void i(String message) {
        Log.i(TAG, message);
    }
}
