/*
 * Gives React Native one native module and no view managers; building the modules also hands the
 * React context to UxxiAppSdk, so a later finishSdk can end that context's current activity.
 */
package com.sdk.universitasxxi.app;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/**
 * Registers the GoBackSdk module with React Native.
 */
public class GoBackSdkPackage implements ReactPackage {

    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
        // Each call overwrites the stored context, so finishSdk acts on the context passed last.
        UxxiAppSdk.init(reactContext);
        return Collections.singletonList(new GoBackSdk(reactContext));
    }

    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
