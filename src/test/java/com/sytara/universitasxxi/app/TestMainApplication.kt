package com.sytara.universitasxxi.app

/**
 * The application Robolectric creates in place of MainApplication (its Test<name> convention). A
 * device gives every app a native library folder, Robolectric gives none, and SoLoader.init needs
 * one: the host's part is to set it. MainApplication itself runs unchanged.
 */
class TestMainApplication : MainApplication() {

    override fun onCreate() {
        applicationInfo.nativeLibraryDir = filesDir.absolutePath
        super.onCreate()
    }
}
