/*
 * Maps each known app store to its Android package name; UNKNOWN uses the constructor default.
 */
package app.store

enum class AppStore(val packageName: String = "") {
    UNKNOWN,
    AMAZON_APP_STORE("com.amazon.venezia"),
    GOOGLE_PLAY_STORE("com.android.vending"),
    HUAWEI_APP_GALLERY("com.huawei.appmarket"),
    SAMSUNG_GALAXY_STORE("com.sec.android.app.samsungapps");

    companion object
}
