/*
 * Collects extension and top-level helpers for fragments, lists, reflection classes, remote flags
 * and views. Most fragment helpers reach the host through getMainActivity, which casts
 * requireActivity() to MainActivity, so they need an attached fragment hosted by that activity.
 * Customer and session helpers read AppConfig.instance.source and treat it as a SurveyTask. Text
 * helpers resolve resources through the context and turn them into markup. openSolutionProduct
 * joins these pieces: it logs analytics, checks a remote flag and the customer's rewards profile,
 * then navigates.
 */
@file:JvmName("FragmentUtilsKt")

package app.fragment.ext

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.TypedArray
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import backpress.BackPressHandler
import app.budgeting.polling.BudgetingPollService
import app.common.isTrue
import app.config.AppConfig
import app.interop.getFormattedTextMarkup
import app.interop.getQuantityMarkup
import app.interop.getTextMarkup
import app.interop.toHexColorString
import markup.toMarkup
import app.ui.hideKeyboard
import app.ui.list.DataAdapter
import app.ui2.NavigationDrawerController
import app.ui2.ScreenMetrics
import app.ui2.SurveyTask
import app.ui2.ToolbarController
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ralrerix.commonui.view.OMRadioButton
import com.ralrerix.myoldmutual.MainActivity
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.CoverOption
import com.ralrerix.myoldmutual.customer.model.Customer
import com.ralrerix.myoldmutual.home.model.ProductCategory
import com.ralrerix.myoldmutual.albera.fragments.ProductInfoFragment
import com.ralrerix.myoldmutual.albera.model.UnpersonalizedProduct
import com.ralrerix.myoldmutual.view.FlowStepIndicator
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Collections
import java.util.TreeSet
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass
import navigation.BottomNavigationSync
import rewards2.CustomerRewards

/**
 * The vararg arrives as an array and is appended in order at the end of the list.
 */
fun <T> MutableList<T>.addAllItems(vararg values: T) {
    addAll(values)
}

/**
 * Inserts at index 0, shifting every existing item one place right; always returns true.
 */
fun <T> MutableList<T>.addFirstItem(item: T): Boolean {
    add(0, item)
    return true
}

/**
 * The predicate is tested on the item being added, and the list is left unchanged when it returns
 * false.
 */
fun <T> MutableList<T>.addIf(item: T, predicate: (T) -> Boolean) {
    if (predicate(item)) {
        add(item)
    }
}

/**
 * A null item short-circuits to false without touching the list; otherwise the result of add is
 * returned.
 */
fun <T> MutableList<T>.addIfNotNull(item: T?): Boolean = item != null && add(item)

/**
 * Computed with hypot in double precision and narrowed to float; for example, (0,0) to (3,4) gives
 * 5.0.
 */
fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float =
    Math.hypot((x2 - x1).toDouble(), (y2 - y1).toDouble()).toFloat()

/**
 * Matches on relationshipTypeCode, ignoring case; the first matching option wins, and no match
 * gives null.
 */
fun List<CoverOption>.findCoverOption(coverCode: String?): CoverOption? =
    firstOrNull { it.relationshipTypeCode.equals(coverCode, ignoreCase = true) }

/**
 * Treats keys and values as parallel arrays, so pairs past the shorter length are ignored. A null
 * value matches a null key. For value "b", keys [a, b] and values [x, y], the result is "y". A
 * null result means either no match or a matched null value.
 */
fun findMappedValue(value: String?, keys: Array<String?>, values: Array<String?>): String? {
    val length: Int = minOf(keys.size, values.size)
    var i = 0

    while (i < length) {
        val key = keys[i]
        if (value == null && key == null || value != null && value == key) {
            return values[i]
        }
        ++i
    }

    return null
}

/**
 * annotationType() gives the annotation's declared interface rather than the runtime class of the
 * instance, and that interface is then wrapped as a KClass.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Annotation> T.getAnnotationClass(): KClass<out T> =
    ((this as java.lang.annotation.Annotation).annotationType() as Class<T>).getKotlinClass()

/**
 * Throws through requireCustomerState when there is no SurveyTask session, and it may still return
 * null when the session holds no customer.
 */
fun Fragment.getCustomer(): Customer? = requireCustomerState().customer

/**
 * The safe cast gives null both when the source is null and when it is some other type.
 */
fun Fragment.getCustomerStateOrNull(): SurveyTask? = AppConfig.instance.source as? SurveyTask

// Scale defaults to 4 and rounding to HALF_UP.
fun TypedArray.getDecimal(index: Int, scale: Int = 4, roundingMode: RoundingMode = RoundingMode.HALF_UP): BigDecimal =
    BigDecimal(getString(index)).setScale(scale, roundingMode)

fun Fragment.getCustomerProfile(): CustomerRewards? = getCustomerStateOrNull()?.customerRewards

/**
 * Only picks the plural form for the quantity; no format arguments are applied before the markup
 * conversion.
 */
fun Fragment.getQuantityText(resId: Int, quantity: Int): CharSequence {
    val context = requireContext()
    val quantityString = context.resources.getQuantityString(resId, quantity)
    return quantityString.toMarkup(context)
}

fun Fragment.getFormattedQuantityText(resId: Int, resQuantity: Int, vararg formatArgs: Any?): CharSequence =
    requireContext().getQuantityMarkup(resId, resQuantity, *formatArgs)

fun Fragment.getFormattedText(resId: Int, vararg formatArgs: Any?): CharSequence =
    requireContext().getFormattedTextMarkup(resId, *formatArgs)

/**
 * requireActivity throws IllegalStateException when the fragment is detached, and the cast throws
 * ClassCastException under any other host; every accessor below inherits both.
 */
fun Fragment.getMainActivity(): MainActivity = requireActivity() as MainActivity

fun Fragment.getNavBar(): BottomNavigationSync = getMainActivity().navBar

fun Fragment.getNavController(): NavController = getMainActivity().navController

fun Fragment.getToolbarController(): ToolbarController = getMainActivity().toolbar

fun Fragment.getDrawerController(): NavigationDrawerController = getMainActivity().sideDrawer

// Property and call forms of the getters above, for the Kotlin callers.
val Fragment.mainActivity: MainActivity
    /**
     * Without JvmName this getter would compile to the same JVM signature as
     * getMainActivity(Fragment) and clash; the other property getters here carry their own JvmName
     * for the same reason.
     */
    @JvmName("mainActivityOf") get() = getMainActivity()

fun Fragment.requireMainActivity(): MainActivity = getMainActivity()

val Fragment.navController: NavController
    @JvmName("navControllerOf") get() = getNavController()

fun Fragment.navController(): NavController = getNavController()

fun Fragment.findNavController(): NavController = getNavController()

val Fragment.navBar: BottomNavigationSync
    @JvmName("navBarOf") get() = getNavBar()

val Fragment.toolbarController: ToolbarController
    @JvmName("toolbarControllerOf") get() = getToolbarController()

/**
 * Returns the same ToolbarController instance as getToolbarController.
 */
fun Fragment.getProductsViewModel(): ToolbarController = getToolbarController()

val Fragment.productsViewModel: ToolbarController
    @JvmName("productsViewModelOf") get() = getToolbarController()

val Fragment.stepIndicator: FlowStepIndicator
    @JvmName("stepIndicatorOf") get() = getStepIndicator()

val Fragment.swipeLayout: BackPressHandler
    @JvmName("swipeLayoutOf") get() = getSwipeLayout()

val Fragment.sharedPreferences: SharedPreferences
    @JvmName("sharedPreferencesOf") get() = getSharedPreferences()

val Fragment.customer: Customer?
    @JvmName("customerOf") get() = getCustomer()

val Fragment.budgetingPollService: BudgetingPollService
    @JvmName("budgetingPollServiceOf") get() = getBudgetingPollService()

fun Fragment.getText(resId: Int): CharSequence = getMarkupText(resId)

/**
 * All three resource getters go through getMarkupText, so the string is parsed as markup instead
 * of being returned as raw text.
 */
fun Fragment.getStyledText(resId: Int): CharSequence = getMarkupText(resId)

fun Fragment.getStringResource(resId: Int): CharSequence = getMarkupText(resId)

fun Context.getStyledText(resId: Int): CharSequence = getTextMarkup(resId)

fun Fragment.quantityString(resId: Int, quantity: Int, vararg formatArgs: Any?): CharSequence =
    getFormattedQuantityText(resId, quantity, *formatArgs)

fun <T> MutableList<T>.addItem(item: T): Boolean = add(item)

/** Dismisses the banners with these ids, queued or shown; with no id, every banner. */
fun Fragment.dismissBanner(vararg bannerIds: Int?) =
    if (bannerIds.isEmpty()) getMainActivity().clearBanners() else getMainActivity().dismissBannerIds(*bannerIds)

/**
 * Clears every banner, like dismissBanner called with no ids.
 */
fun Fragment.hideBanners() = getMainActivity().clearBanners()

/**
 * requireView throws IllegalStateException before the view is created or after it is destroyed.
 */
fun Fragment.hideKeyboard() = requireView().hideKeyboard()

fun Fragment.userSession(): SurveyTask? = getCustomerStateOrNull()

fun Fragment.getCustomerState(): SurveyTask? = getCustomerStateOrNull()

fun Fragment.pollService(): BudgetingPollService = getBudgetingPollService()

fun Fragment.bottomNavigation(): BottomNavigationSync = getNavBar()

val Fragment.viewRoot: View
    @JvmName("viewRootOf") get() = requireView()

fun Fragment.getRootLayout(): ConstraintLayout = getMainActivity().binding.rootLayout

/**
 * Java callers get the static form below, under its own JvmName.
 */
fun FirebaseRemoteConfig.getRemoteFlag(key: String): Boolean = getBoolean(key)

@JvmName("getRemoteFlagOf")
fun getRemoteFlag(remoteConfig: FirebaseRemoteConfig, key: String): Boolean = remoteConfig.getRemoteFlag(key)

/**
 * The long is narrowed with toInt, so out-of-range values wrap; for example, 4294967297 becomes 1.
 */
fun FirebaseRemoteConfig.getRemoteInt(key: String): Int = getLong(key).toInt()

/**
 * Returns the application-wide preferences, which are the same for every fragment.
 */
fun Fragment.getSharedPreferences(): SharedPreferences = MyRalreRixApplication.preferences

fun Fragment.getStepIndicator(): FlowStepIndicator = getMainActivity().stepIndicator

fun Fragment.getSwipeLayout(): BackPressHandler = getMainActivity().swipeLayout

fun Fragment.getBudgetingPollService(): BudgetingPollService = getMainActivity().budgetingPollService

fun Fragment.getMarkupText(resId: Int): CharSequence = requireContext().getTextMarkup(resId)

fun Fragment.getColor(colorRes: Int): Int = ContextCompat.getColor(requireContext(), colorRes)

/**
 * Resolves the color for the current configuration before converting it to a hex string.
 */
fun Fragment.getColorHex(colorRes: Int): String = ContextCompat.getColor(requireContext(), colorRes).toHexColorString()

// Magenta is only a placeholder default; it is never returned because the value is checked first.
fun TypedArray.getColorOrNull(index: Int): Int? = if (hasValue(index)) getColor(index, Color.MAGENTA) else null

// Height left for content below the status bar, minus the toolbar and bottom navigation unless they are ignored.
fun Fragment.getContentHeight(ignoreToolbar: Boolean = false, ignoreBottomNav: Boolean = false): Int =
    ScreenMetrics.screenHeight - ScreenMetrics.statusBarHeight -
        (if (!ignoreToolbar) resources.getDimensionPixelSize(R.dimen.toolbar_height) else 0) -
        (if (!ignoreBottomNav) resources.getDimensionPixelSize(R.dimen.bottom_nav_height) else 0)

/**
 * Wraps a Java class as a KClass through Kotlin's JVM reflection runtime; getJavaClass goes the
 * other way.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> Class<T>.getKotlinClass(): KClass<T> = Reflection.getOrCreateKotlinClass(this) as KClass<T>

/**
 * A KClass that does not implement ClassBasedDeclarationContainer makes this cast throw
 * ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> KClass<T>.getJavaClass(): Class<T> = (this as ClassBasedDeclarationContainer).jClass as Class<T>

/**
 * Hides the shared loader that setProgressTint shows.
 */
fun Fragment.hideProgress() {
    getMainActivity().indeterminateLoader.visibility = View.GONE
}

/**
 * Reads the flag from the application-wide remote config instance, not from a fragment-specific
 * one.
 */
fun Fragment.isFeatureEnabled(feature: String): Boolean {
    return MyRalreRixApplication.remoteConfig.getRemoteFlag(feature)
}

@JvmName("isFeatureEnabledOf")
fun isFeatureEnabled(fragment: Fragment, feature: String): Boolean = fragment.isFeatureEnabled(feature)

@JvmName("isFeatureEnabledIn")
fun isFeatureEnabled(remoteConfig: FirebaseRemoteConfig, feature: String): Boolean = remoteConfig.getRemoteFlag(feature)

/**
 * Any non-null source counts as active, even one that is not a SurveyTask, so true here does not
 * guarantee that requireCustomerState succeeds.
 */
fun Fragment.isSessionActive(): Boolean = AppConfig.instance.source != null

/**
 * The fraction is not clamped. For example, start 10, stop 20 and fraction 0.25 give 0.25·20 +
 * 0.75·10 = 12.5, while fraction 1.5 gives 25.
 */
fun lerp(start: Float, stop: Float, fraction: Float): Float {
    return fraction * stop + (1.0F - fraction) * start
}

/**
 * Elements are kept in natural order and duplicates collapse. Adding elements that are not
 * mutually comparable throws ClassCastException.
 */
fun <T> newSortedSet(vararg elements: T): TreeSet<T> = elements.toCollection(TreeSet())

fun Fragment.openSolutionProduct(product: UnpersonalizedProduct?, type: ProductCategory) {
    // A null product is a silent no-op, with no analytics event and no navigation.
    if (product == null) return
    val firebaseAnalytics = MyRalreRixApplication.analytics
    val bundle = Bundle()
    bundle.putString("content_type", "albeRa_product")
    bundle.putString("item_id", product.name)
    // The selection event is logged before any branch, including for REWARDS products that do not
    // navigate.
    firebaseAnalytics.logEvent("select_content", bundle)
    // A non-blank details entry takes precedence over the category. The !! below relies on this
    // blank check.
    if (!product.detailsEntryId.isNullOrBlank()) {
        getNavController().navigateTo(
            R.id.albeRaProductInfoFragment,
            ProductInfoFragment.factory(productTitle = product.name, productId = product.detailsEntryId!!)
        )
    } else if (type == ProductCategory.REWARDS) {
        // Reached only for REWARDS products without a details entry; products of any other
        // category without one do nothing.
        val destinationId: Int
        if (isFeatureEnabled("rewards_onboarding")) {
            // Only a true registration leads to onboarding, with a second analytics event. Every
            // other case, and the flag being off, leads to the join page.
            if (getCustomerProfile()?.isRegistered.isTrue()) {
                val onboardingAnalytics = MyRalreRixApplication.analytics
                val onboardingBundle = Bundle()
                onboardingBundle.putString("content_type", "rewards_onboarding")
                onboardingBundle.putString("item_id", "solution_card")
                onboardingAnalytics.logEvent("select_content", onboardingBundle)
                destinationId = R.id.rewardsOnboardingContainerFragment
            } else {
                destinationId = R.id.joinRewardsFragment
            }
        } else {
            destinationId = R.id.joinRewardsFragment
        }
        // Navigates with no arguments, unlike the product-info branch.
        getNavController().navigateToDestination(destinationId)
    }
}

/**
 * The vararg becomes an Array<String>, so the string-array overload of putExtra is chosen. The
 * same intent is returned for chaining.
 */
fun Intent.putStringArrayExtra(name: String, vararg value: String): Intent = putExtra(name, value)

/**
 * The !! throws NullPointerException when there is no session or the source is not a SurveyTask.
 */
fun Fragment.requireCustomerState(): SurveyTask = getCustomerStateOrNull()!!

/**
 * Throws IllegalArgumentException with no message when the value is false.
 */
fun requireTrue(value: Boolean) {
    if (!value) {
        throw IllegalArgumentException()
    }
}

/**
 * Returns right after the removal so that iteration never continues over a modified list, which
 * would throw ConcurrentModificationException.
 */
fun <T> MutableList<T>.removeFirstMatch(predicate: (T) -> Boolean): Boolean {
    for (item in this) {
        if (predicate(item)) {
            remove(item)
            return true
        }
    }
    return false
}

/**
 * The dark theme gets a black spinner and any other mode a white one. The loader is also made
 * visible, which makes this the show counterpart of hideProgress.
 */
fun Fragment.setProgressTint(themeMode: ThemeMode) {
    val activity: MainActivity = getMainActivity()
    val progressBarColor = if (themeMode == ThemeMode.DARK) ContextCompat.getColorStateList(activity, R.color.black)
    else ContextCompat.getColorStateList(activity, R.color.white)

    activity.indeterminateLoader.indeterminateTintList = progressBarColor
    activity.indeterminateLoader.visibility = View.VISIBLE
}

/**
 * Only direct children of type OMRadioButton are updated; nested buttons and other views are
 * skipped.
 */
fun RadioGroup.setRadioGroupError(hasError: Boolean) {
    for (view in children) {
        if (view is OMRadioButton) {
            view.setHasError(hasError)
        }
    }
}

/**
 * Elevation on a MaterialShapeDrawable drives the size of the shadow it draws.
 */
fun setShadowRadius(view: View, value: Float) {
    val background = view.background
    if (background is MaterialShapeDrawable) {
        // Backgrounds of any other type are left untouched.
        background.elevation = value
    }
}

// Sums the elevation of all parent views into the drawable when its elevation overlay is on.
fun updateParentElevation(view: View, drawable: MaterialShapeDrawable) {
    // With the overlay disabled, nothing is changed. The loop adds up the elevation of every View
    // ancestor and stops at the first parent that is not a View.
    if (drawable.isElevationOverlayEnabled) {
        var parent = view.parent
        var elevation = 0.0F
        while (parent is View) {
            elevation += ViewCompat.getElevation(parent)
            parent = parent.parent
        }
        drawable.setParentAbsoluteElevation(elevation)
    }
}

/**
 * The tab ids are forwarded unchanged to the host activity.
 */
fun Fragment.setTabs(vararg tabs: Int?) {
    getMainActivity().setTabs(*tabs)
}

/**
 * Returns an immutable set; adding to or removing from it throws UnsupportedOperationException.
 */
fun <T> singletonSet(element: T): Set<T> = Collections.singleton(element)

/**
 * The context argument is used for inflation instead of the fragment's own context, with a fixed
 * dropdown layout and label id.
 */
fun <T> Fragment.createDropdownAdapter(context: Context, data: List<T>, labelOf: (T) -> String): DataAdapter<T> =
    DataAdapter.create(context, data, R.layout.view_spinner_dropdown_item, R.id.itemLabel, labelOf)

fun <T> Fragment.createSpinnerAdapter(context: Context, data: List<T>, labelOf: (T) -> String): DataAdapter<T> =
    createDropdownAdapter(context, data, labelOf)

/**
 * A primitive class is returned as is, and each wrapper name maps to its primitive; for example,
 * java.lang.Integer gives int. Any other class gives null.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> KClass<T>.toPrimitiveClass(): Class<T>? {
    val jClass = (this as ClassBasedDeclarationContainer).jClass
    if (jClass.isPrimitive) {
        return jClass as Class<T>
    }
    return when (jClass.name) {
        "java.lang.Integer" -> Int::class.javaPrimitiveType
        "java.lang.Float" -> Float::class.javaPrimitiveType
        "java.lang.Short" -> Short::class.javaPrimitiveType
        "java.lang.Character" -> Char::class.javaPrimitiveType
        "java.lang.Boolean" -> Boolean::class.javaPrimitiveType
        "java.lang.Byte" -> Byte::class.javaPrimitiveType
        "java.lang.Long" -> Long::class.javaPrimitiveType
        "java.lang.Void" -> Void.TYPE
        "java.lang.Double" -> Double::class.javaPrimitiveType
        else -> null
    } as Class<T>?
}

/**
 * No elements give the empty set; otherwise duplicates collapse while keeping first-seen order.
 */
fun <T> toSetOrEmpty(vararg elements: T): Set<T> {
    return if (elements.size > 0) elements.toSet() else emptySet()
}

/**
 * The inverse of toPrimitiveClass: a non-primitive class is returned as is, and each primitive
 * name maps to its wrapper; for example, int gives java.lang.Integer and void gives
 * java.lang.Void.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> KClass<T>.toWrapperClass(): Class<T> {
    val jClass = (this as ClassBasedDeclarationContainer).jClass
    if (!jClass.isPrimitive) {
        return jClass as Class<T>
    }
    return when (jClass.name) {
        "double" -> Double::class.javaObjectType
        "int" -> Int::class.javaObjectType
        "byte" -> Byte::class.javaObjectType
        "char" -> Char::class.javaObjectType
        "long" -> Long::class.javaObjectType
        "void" -> Void::class.java
        "boolean" -> Boolean::class.javaObjectType
        "float" -> Float::class.javaObjectType
        "short" -> Short::class.javaObjectType
        else -> jClass
    } as Class<T>
}
