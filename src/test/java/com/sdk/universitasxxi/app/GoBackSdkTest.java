/*
 * Builds a Robolectric activity and makes it the current activity of a bridge React context
 * through onHostResume. It then creates the GoBackSdk module from its package and checks that
 * goBack finishes that activity.
 */
package com.sdk.universitasxxi.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.facebook.react.bridge.BridgeReactContext;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** JavaScript's goBack ends the SDK, finishing the activity that hosts it. */
@RunWith(RobolectricTestRunner.class)
public class GoBackSdkTest {

    @Test
    public void goBackFinishesTheHostActivity() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext context = new BridgeReactContext(host.getApplication());
        // Without onHostResume the context has no current activity for goBack to finish.
        context.onHostResume(host);

        List<NativeModule> modules = new GoBackSdkPackage().createNativeModules(context);
        assertEquals("GoBackSdk", modules.get(0).getName());
        ((GoBackSdk) modules.get(0)).goBack();

        assertTrue(host.isFinishing());
    }
}
