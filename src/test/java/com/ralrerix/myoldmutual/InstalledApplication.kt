package com.ralrerix.myoldmutual

import com.google.firebase.FirebaseApp
import org.robolectric.Shadows.shadowOf

/**
 * The app as a device holds it: installed from the Play Store, which Robolectric's package manager
 * only knows when told. Robolectric builds a new Application for each test in one JVM, so the
 * previous test's Firebase app is cleared before the app's own start runs.
 */
class InstalledApplication : MyRalreRixApplication() {
    override fun onCreate() {
        shadowOf(packageManager).setInstallSourceInfo(packageName, "com.android.vending", "com.android.vending")
        FirebaseApp.clearInstancesForTest()
        super.onCreate()
    }
}
