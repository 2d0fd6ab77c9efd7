/*
 * Starts MainApplication under Robolectric and checks what its startup leaves behind: SoLoader
 * initialised and the default Firebase app as the only app. It also checks a package list of React
 * Native's core package followed by the attendance, CDU and GoBackSdk packages in that order. It
 * then builds modules and view managers from all but the first package on a bridge context that
 * has a resumed activity.
 */
package com.sytara.universitasxxi.app

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.BridgeReactContext
import com.facebook.react.shell.MainReactPackage
import com.facebook.soloader.SoLoader
import com.sdk.universitasxxi.app.GoBackSdkPackage
import es.seldatro.android.attendance.react.SeldatroAttendancePackage
import es.seldatro.android.cdu.component.react.SeldatroPackage
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The app starts with React Native's core package, both Seldatro packages and GoBackSdk's. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun appStartRegistersThePackagesAndTheirModulesAndViews() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        assertTrue(SoLoader.isInitialized())
        assertEquals(listOf(FirebaseApp.DEFAULT_APP_NAME), FirebaseApp.getApps(app).map { it.name })

        @Suppress("UNCHECKED_CAST")
        val packages = ReactNativeHost::class.java.getDeclaredMethod("getPackages")
            .apply { isAccessible = true }.invoke(app.reactNativeHost) as List<ReactPackage>
        assertEquals(
            listOf(MainReactPackage::class, SeldatroAttendancePackage::class, SeldatroPackage::class, GoBackSdkPackage::class),
            packages.map { it::class })

        val context = BridgeReactContext(app)
        context.onHostResume(Robolectric.buildActivity(Activity::class.java).setup().get())
        // drop(1) skips MainReactPackage, which the order check above proved is first.
        val seldatro = packages.drop(1)
        // Names come in package order, so a reordered package list fails here too.
        assertEquals(listOf("SeldatroAttendanceModule", "GoBackSdk"),
            seldatro.flatMap { it.createNativeModules(context) }.map { it.name })
        assertEquals(listOf("SeldatroCDUView"), seldatro.flatMap { it.createViewManagers(context) }.map { it.name })
    }
}
