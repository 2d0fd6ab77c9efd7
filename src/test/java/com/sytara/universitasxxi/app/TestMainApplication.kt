package com.sytara.universitasxxi.app

import android.content.ContentProvider
import android.content.pm.PackageManager
import org.robolectric.Robolectric

/**
 * The application Robolectric creates in place of MainApplication (its Test<name> convention). A
 * device gives every app a native library folder, Robolectric gives none, and SoLoader.init needs
 * one; a device also creates the manifest's content providers (Firebase's init provider among them)
 * before the application's onCreate, where Robolectric creates them only on first use. The host's
 * part is to do both. MainApplication itself runs unchanged.
 */
class TestMainApplication : MainApplication() {

    override fun onCreate() {
        applicationInfo.nativeLibraryDir = filesDir.absolutePath
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
        super.onCreate()
    }
}
