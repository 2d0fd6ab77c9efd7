package com.sdk.universitasxxi.app;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;

/**
 * The SDK as the JavaScript side sees it: ending it finishes the activity that hosts it.
 */
public final class UxxiAppSdk {

    private static ReactApplicationContext reactContext;

    private UxxiAppSdk() {
    }

    /** Keeps the React context whose current activity hosts the SDK. */
    static void init(ReactApplicationContext context) {
        reactContext = context;
    }

    /** Finaliza el sdk: finishes the hosting activity, if there is one. */
    public static void finishSdk() {
        Activity activity = reactContext == null ? null : reactContext.getCurrentActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
