@file:JvmName("InteropExtensions")

package app.interop

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.feedback.SmartBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/*
 * The Kotlin (extension) forms of the statics in CommonUtilsKt.java, which the Java callers keep
 * calling directly.
 */

fun Context.getTextMarkup(resId: Int): CharSequence = CommonUtilsKt.getTextMarkup(this, resId)

fun Context.getFormattedTextMarkup(resId: Int, vararg formatArgs: Any?): CharSequence =
    CommonUtilsKt.getFormattedTextMarkup(this, resId, *formatArgs)

fun Context.getQuantityMarkup(resId: Int, quantity: Int, vararg formatArgs: Any?): CharSequence =
    CommonUtilsKt.getQuantityMarkup(this, resId, quantity, *formatArgs)

fun ViewGroup.makeFocusable() = CommonUtilsKt.makeFocusable(this)

// An observer of a supertype (e.g. of the nullable type) takes the LiveData's values as well.
@Suppress("UNCHECKED_CAST")
fun <T> Observer<in T>.createCombinedLiveData(liveData: LiveData<T>): SmartBinding<T> =
    CommonUtilsKt.createCombinedLiveData(this as Observer<T>, liveData)

@JvmName("createCombinedLiveDataOf")
fun <T> createCombinedLiveData(observer: Observer<in T>, liveData: LiveData<T>): SmartBinding<T> =
    observer.createCombinedLiveData(liveData)

// The same pairing under the names some screens use.
fun <T> Observer<in T>.bindTo(liveData: LiveData<T>): SmartBinding<T> = createCombinedLiveData(liveData)

fun <T> Observer<in T>.withCombinedSource(liveData: LiveData<T>): SmartBinding<T> = createCombinedLiveData(liveData)

fun <T> bindObserver(observer: Observer<in T>, liveData: LiveData<T>): SmartBinding<T> =
    createCombinedLiveData(observer, liveData)

fun <T> observerBinding(observer: Observer<in T>, liveData: LiveData<T>): SmartBinding<T> =
    createCombinedLiveData(observer, liveData)

fun Context.getColorCompat(colorResId: Int): Int = CommonUtilsKt.getColorCompat(this, colorResId)

fun Fragment.getColorCompat(colorResId: Int): Int = requireContext().getColorCompat(colorResId)

fun Context.wrapWithTheme(themeResId: Int): Context = CommonUtilsKt.wrapWithTheme(this, themeResId)

fun Int.toHexColorString(): String = CommonUtilsKt.toHexColorString(this)

fun Resources.Theme.getThemeDimension(attr: Int): Float = CommonUtilsKt.resolveDimension(this, attr)

fun FirebaseCrashlytics.logError(tag: String?, message: String, exception: Throwable? = null, withStackTrace: Boolean = true) =
    CommonUtilsKt.logError(this, tag, message, exception, withStackTrace, 0)

fun getRemoteConfig(activity: Activity): FirebaseRemoteConfig = CommonUtilsKt.getRemoteConfig(activity)

fun MotionLayout.setViewVisibilityInSets(view: View, isVisible: Boolean) =
    CommonUtilsKt.setViewVisibilityInSets(this, view, isVisible)
