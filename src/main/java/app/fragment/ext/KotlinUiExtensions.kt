/*
 * Gives Kotlin callers extension forms of navigation, text view, layout-param, dialog and URL
 * helpers, nearly all of which pass straight through to the statics of UiExtensionsKt. Functions
 * with a JvmName ending in Of are receiver-first copies for Java. Default arguments are filled
 * here before forwarding, and there is no JvmOverloads, so Java callers of those copies still pass
 * every argument. navigateWithOptions and safeNavigate add logic of their own: an early return for
 * the current destination and a caught navigation failure.
 */
@file:JvmName("KotlinUiExtensions")

package app.fragment.ext

import android.app.AlertDialog
import android.content.Context
import android.content.res.TypedArray
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.listeners.CardMargins
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralrerix.myoldmutual.R
import navigation.NavAnimations

/*
 * The Kotlin (extension) forms of the statics in UiExtensionsKt.java, which the Java callers keep
 * calling directly. Defaults follow the Java `$default` masks: horizontal animations, no
 * passthrough, no arguments.
 */

fun NavController.navigateWithDefaultOptions(
    @IdRes destinationId: Int,
    args: Bundle? = null,
    overrideAnimations: NavAnimations? = NavAnimations.horizontal,
    passthroughExistingFromBs: Boolean = false
) = UiExtensionsKt.navigateWithCurrentOptions(this, destinationId, args, overrideAnimations, passthroughExistingFromBs)

/** The same navigation; [returnTo] pops back to the destination when it is already on the back stack. */
fun NavController.navigateWithDefaultOptions(@IdRes destinationId: Int, args: Bundle?, returnTo: Boolean) =
    navigateWithDefaultOptions(destinationId, args, NavAnimations.horizontal, returnTo)

/**
 * Without this JvmName the function would clash with the extension above, whose receiver compiles
 * to this same first NavController parameter.
 */
@JvmName("navigateWithDefaultOptionsOf")
fun navigateWithDefaultOptions(
    navController: NavController,
    @IdRes destinationId: Int,
    args: Bundle? = null,
    overrideAnimations: NavAnimations? = NavAnimations.horizontal,
    passthroughExistingFromBs: Boolean = false
) = navController.navigateWithDefaultOptions(destinationId, args, overrideAnimations, passthroughExistingFromBs)

/**
 * Always forwards null arguments; use navigateWithDefaultOptions to pass a bundle.
 */
fun NavController.navigateToDestination(
    @IdRes destinationId: Int,
    overrideAnimations: NavAnimations? = NavAnimations.horizontal,
    passthroughExistingFromBs: Boolean = false
) = navigateWithDefaultOptions(destinationId, null, overrideAnimations, passthroughExistingFromBs)

/**
 * Same signature clash as navigateWithDefaultOptionsOf, hence the JvmName.
 */
@JvmName("navigateToDestinationOf")
fun navigateToDestination(
    navController: NavController,
    @IdRes destinationId: Int,
    overrideAnimations: NavAnimations? = NavAnimations.horizontal,
    passthroughExistingFromBs: Boolean = false
) = navController.navigateToDestination(destinationId, overrideAnimations, passthroughExistingFromBs)

/**
 * Keeps the horizontal animations and no passthrough; only args can be given.
 */
fun NavController.navigateTo(@IdRes destinationId: Int, args: Bundle? = null) =
    navigateWithDefaultOptions(destinationId, args)

fun NavController.navigateWithOptions(
    @IdRes destinationId: Int,
    args: Bundle? = null,
    navOptions: NavOptions? = null,
    passthroughExistingFromBs: Boolean = false
) {
    // Popping to the screen already shown removes nothing, so the call below would push a second copy of it.
    if (!passthroughExistingFromBs && currentDestination?.id == destinationId) return
    // Reached when passthrough is set, when no destination is current, or when the current id
    // differs from destinationId.
    UiExtensionsKt.navigateWithOptions(this, destinationId, args, navOptions, passthroughExistingFromBs)
}

/**
 * Defaults here are an inclusive popUpTo, no args and horizontal animations.
 */
fun NavController.navigateAndPopUpTo(
    @IdRes destinationId: Int,
    @IdRes popUpTo: Int,
    popUpToInclusive: Boolean = true,
    args: Bundle? = null,
    overrideAnimations: NavAnimations? = NavAnimations.horizontal
) = UiExtensionsKt.navigateAndPopUpTo(this, destinationId, popUpTo, popUpToInclusive, args, overrideAnimations, 0)

fun NavController.navigateToLanding(args: Bundle? = null) = UiExtensionsKt.navigateToLanding(this, args, 0)

/**
 * condition is handed on as a function, not evaluated here.
 */
fun NavController.navigateIfCondition(@IdRes destinationId: Int, condition: () -> Boolean) =
    UiExtensionsKt.navigateIfCondition(this, destinationId, condition)

@JvmName("navigateIfConditionOf")
fun navigateIfCondition(navController: NavController, @IdRes destinationId: Int, condition: () -> Boolean) =
    navController.navigateIfCondition(destinationId, condition)

/** Navigates only when [destinationId] can be reached from the current destination; otherwise logs it. */
fun NavController.safeNavigate(@IdRes destinationId: Int, args: Bundle? = null) {
    // Only IllegalArgumentException is caught, which NavController throws for a destination it
    // cannot reach from the current one; any other exception still propagates.
    try {
        navigateWithDefaultOptions(destinationId, args)
    } catch (e: IllegalArgumentException) {
        // The failure is only logged as a warning with the destination id, so the caller gets no
        // signal that nothing happened.
        Log.w("NavigationExtensions", "Navigation to $destinationId failed", e)
    }
}

/**
 * Same as safeNavigate, including swallowing the IllegalArgumentException.
 */
fun NavController.navigateSafely(@IdRes destinationId: Int, args: Bundle? = null) = safeNavigate(destinationId, args)

fun TextView.setEndPaddingIfTruncated(targetPaddingEndRes: Int) =
    UiExtensionsKt.setEndPaddingIfTruncated(this, targetPaddingEndRes)

@JvmName("setEndPaddingIfTruncatedOf")
fun setEndPaddingIfTruncated(textView: TextView, targetPaddingEndRes: Int) =
    UiExtensionsKt.setEndPaddingIfTruncated(textView, targetPaddingEndRes)

/**
 * The getter's JvmName makes Java see it as isTextOverflowingOf(TextView) in KotlinUiExtensions.
 */
val TextView.isTextOverflowing: Boolean
    @JvmName("isTextOverflowingOf") get() = UiExtensionsKt.isTextOverflowing(this)

fun TextView.setQuantityText(resId: Int, quantity: Int) = UiExtensionsKt.setQuantityText(this, resId, quantity)

/**
 * formatArgs is spread so UiExtensionsKt gets them as its own vararg, not as one array element.
 */
fun TextView.setQuantityTextFormatted(resId: Int, quantity: Int, vararg formatArgs: Any?) =
    UiExtensionsKt.setQuantityTextFormatted(this, resId, quantity, *formatArgs)

fun TextView.applyTextSizeFromAttr(typedArray: TypedArray, attributeIndex: Int) =
    UiExtensionsKt.applyTextSizeFromAttr(this, typedArray, attributeIndex)

@JvmName("applyTextSizeFromAttrOf")
fun applyTextSizeFromAttr(textView: TextView, typedArray: TypedArray, attributeIndex: Int) =
    UiExtensionsKt.applyTextSizeFromAttr(textView, typedArray, attributeIndex)

fun BottomSheetDialogFragment.dismissSafely() = UiExtensionsKt.dismissSafely(this)

/**
 * The type parameter returns the caller's own LayoutParams subtype, so the result can be assigned
 * without a cast.
 */
fun <T : ViewGroup.LayoutParams> T.applyResolvedMargins(resolvedMargins: CardMargins): T =
    UiExtensionsKt.applyResolvedMargins(this, resolvedMargins)

@JvmName("applyResolvedMarginsOf")
fun <T : ViewGroup.LayoutParams> applyResolvedMargins(layoutParams: T, resolvedMargins: CardMargins): T =
    UiExtensionsKt.applyResolvedMargins(layoutParams, resolvedMargins)

/**
 * Returns a single String, not a list of chunks.
 */
fun String.splitIntoChunks(chunkSize: Int): String = UiExtensionsKt.splitIntoChunks(this, chunkSize)

/**
 * Buttons default to the shared no and yes strings and to no callbacks.
 */
fun Context.createConfirmationDialog(
    title: Int,
    message: Int,
    negative: Int = R.string.button_no,
    positive: Int = R.string.button_yes,
    onNegative: (() -> Unit)? = null,
    onPositive: (() -> Unit)? = null
): AlertDialog = UiExtensionsKt.createConfirmationDialog(this, title, message, negative, positive, onNegative, onPositive)

@JvmName("createConfirmationDialogOf")
fun createConfirmationDialog(
    context: Context,
    title: Int,
    message: Int,
    negative: Int = R.string.button_no,
    positive: Int = R.string.button_yes,
    onNegative: (() -> Unit)? = null,
    onPositive: (() -> Unit)? = null
): AlertDialog = context.createConfirmationDialog(title, message, negative, positive, onNegative, onPositive)

/**
 * Same as createConfirmationDialogOf with the same defaults, under a different JVM name.
 */
fun createConfirmationDialogDefaults(
    context: Context,
    title: Int,
    message: Int,
    negative: Int = R.string.button_no,
    positive: Int = R.string.button_yes,
    onNegative: (() -> Unit)? = null,
    onPositive: (() -> Unit)? = null
): AlertDialog = context.createConfirmationDialog(title, message, negative, positive, onNegative, onPositive)

/**
 * Takes the title and message as text instead of string resource ids; the buttons stay resource
 * ids.
 */
fun Context.createConfirmationDialogWithText(
    title: CharSequence,
    message: CharSequence,
    negative: Int = R.string.button_no,
    positive: Int = R.string.button_yes,
    onNegative: (() -> Unit)? = null,
    onPositive: (() -> Unit)? = null
): AlertDialog = UiExtensionsKt.createConfirmationDialogWithText(this, title, message, negative, positive, onNegative, onPositive)

@JvmName("createConfirmationDialogWithTextOf")
fun createConfirmationDialogWithText(
    context: Context,
    title: CharSequence,
    message: CharSequence,
    negative: Int = R.string.button_no,
    positive: Int = R.string.button_yes,
    onNegative: (() -> Unit)? = null,
    onPositive: (() -> Unit)? = null
): AlertDialog = context.createConfirmationDialogWithText(title, message, negative, positive, onNegative, onPositive)

fun Context.openUrl(url: String) = UiExtensionsKt.openUrl(this, url)

/** Whole years from this date to [to] (today by default). */
fun java.time.LocalDate.yearsBetween(to: java.time.LocalDate = java.time.LocalDate.now()): Int =
    UiExtensionsKt.yearsBetween(this, to, 0)
