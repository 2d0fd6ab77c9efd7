/*
 * Sets up the React Native host for the app. The host's package list is the autolinked packages
 * plus three native packages, and the JavaScript entry module is "index". Hermes is on, the new
 * architecture is off and developer support is off. The reactHost getter builds its host from this
 * same reactNativeHost, so both use one configuration. onCreate initialises SoLoader so that
 * React's native libraries can be loaded afterwards.
 */
package com.sytara.universitasxxi.app

import android.app.Application
import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.defaults.DefaultReactHost
import com.facebook.react.defaults.DefaultReactNativeHost
import com.facebook.react.soloader.OpenSourceMergedSoMapping
import com.facebook.soloader.SoLoader
import com.sdk.universitasxxi.app.GoBackSdkPackage
import es.seldatro.android.attendance.react.SeldatroAttendancePackage
import es.seldatro.android.cdu.component.react.SeldatroPackage

open class MainApplication : Application(), ReactApplication {

    override val reactNativeHost: ReactNativeHost =
        object : DefaultReactNativeHost(this) {
            override fun getPackages(): List<ReactPackage> {
                // PackageList holds the autolinked packages; the two Seldatro packages are appended
                // to that list.
                val packages = PackageList(this).packages
                packages.add(SeldatroAttendancePackage())
                packages.add(SeldatroPackage())
                // GoBackSdkPackage goes last, after both Seldatro packages, so its modules are
                // registered in that order.
                packages.add(GoBackSdkPackage())
                return packages
            }

            override fun getJSMainModuleName(): String = "index"

            // With developer support off, the host does not use a packager or the dev menu and
            // runs the bundled JavaScript.
            override fun getUseDeveloperSupport(): Boolean = false

            override val isNewArchEnabled: Boolean = false
            override val isHermesEnabled: Boolean = true
        }

  /**
   * getDefaultReactHost is called on every read of this property, each time with the
   * reactNativeHost above.
   */
  override val reactHost: ReactHost
    get() = DefaultReactHost.getDefaultReactHost(applicationContext, reactNativeHost)

  override fun onCreate() {
    super.onCreate()
    // This must run before any React code loads native libraries. OpenSourceMergedSoMapping maps
    // library names onto the merged shared objects.
    SoLoader.init(this, OpenSourceMergedSoMapping)
  }
}
