/*
 * React Native module letting JavaScript close the SDK through a static UxxiAppSdk call.
 */
package com.sdk.universitasxxi.app;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

/**
 * Funcionalidad de vuelta para el sdk
 */
public class GoBackSdk extends ReactContextBaseJavaModule {

    GoBackSdk(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        // JavaScript finds the module by this exact name, so changing it breaks callers.
        return "GoBackSdk";
    }

    // Finaliza el sdk
    @ReactMethod
    public void goBack() {
        UxxiAppSdk.finishSdk();
    }

}
