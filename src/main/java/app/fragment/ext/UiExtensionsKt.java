/*
 * Static helpers called from Java, covering stream copying, TextView text and padding,
 * confirmation dialogs, theme attribute lookup, Kotlin reflection wrappers, date arithmetic, URL
 * and store launching, and Navigation component routing. Most navigation entry points pass through
 * navigateWithDefaultOptions$default or navigateToDestination into navigateWithCurrentOptions.
 * That method merges the current action's options with override animations via mergeNavOptions and
 * hands the result to navigateWithOptions. navigateWithOptions does the back-stack reuse, action
 * resolution and the actual navigate call; navigateAndPopUpTo builds its own options and calls it
 * directly. In methods with a trailing mask argument, each set bit means "use the default for this
 * parameter".
 */
package app.fragment.ext;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.resources.MaterialAttributes;
import com.ralrerix.myoldmutual.R;
import com.ralrerix.myoldmutual.databinding.ViewModalBasicConfirmationBinding;

import analytics.Analytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.interop.CommonUtilsKt;
import app.listeners.CardMargins;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotation;
import app.store.AppStore;
import kotlin.reflect.full.KClasses;
import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KCallable;
import kotlin.reflect.KClass;
import kotlin.reflect.KProperty;
import kotlin.reflect.jvm.internal.KClassImpl;
import kotlin.reflect.jvm.internal.ReflectProperties;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import navigation.NavAnimations;

import java.time.LocalDate;
import java.time.Period;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class UiExtensionsKt {
    /**
     * The buffer starts at the larger of 8192 bytes and the stream's available() estimate. Variant
     * bit 2 makes copyStream use its own 8192-byte buffer, so the 0 passed as buffer size is
     * ignored. Reading continues to end of stream, and the stream is not closed here.
     */
    public static final byte[] readAllBytes(InputStream input) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.max(8192, input.available()));
        copyStream(input, buffer, 0, 2);
        byte[] bytes = buffer.toByteArray();
        Intrinsics.checkNotNullExpressionValue(bytes, "buffer.toByteArray()");
        return bytes;
    }

    /**
     * Only the right padding changes: it is set to the dimension while the text is wider than the
     * view, and to 0 otherwise. Calling again after the text or width changes therefore keeps it
     * in step.
     */
    public static final void setEndPaddingIfTruncated(TextView textView, int dimen) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        int end = isTextOverflowing(textView) ? textView.getResources().getDimensionPixelSize(dimen) : 0;
        textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), end, textView.getPaddingBottom());
    }

    /**
     * The plural form for quantity is picked without formatting, so any format specifier in the
     * chosen string is shown as written.
     */
    public static final void setQuantityText(TextView textView, int resId, int quantity) {
        Context context = textView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        String string = context.getResources().getQuantityString(resId, quantity);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getQuantityString(resId, quantity)");
        textView.setText(string);
    }

    /**
     * quantity only selects the plural form; a string that shows the number needs it again among
     * formatArgs.
     */
    public static final void setQuantityTextFormatted(TextView textView, int resId, int quantity, Object... formatArgs) {
        Context context = textView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        Object[] argsCopy = Arrays.copyOf(formatArgs, formatArgs.length);
        Intrinsics.checkNotNullParameter(argsCopy, "formatArgs");
        String string = context.getResources().getQuantityString(resId, quantity, Arrays.copyOf(argsCopy, argsCopy.length));
        Intrinsics.checkNotNullExpressionValue(string, "resources.getQuantityStr…d, quantity, *formatArgs)");
        textView.setText(string);
    }

    /**
     * The unit is TypedValue.COMPLEX_UNIT_PX, so the resolved pixel size is applied without further
     * scaling. A missing attribute leaves the current size.
     */
    public static final void applyTextSizeFromAttr(TextView textView, TypedArray typedArray, int attributeIndex) {
        if (typedArray.hasValue(attributeIndex)) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimensionPixelSize(attributeIndex, 0));
        }
    }

    /**
     * Null does nothing. An IllegalStateException from dismiss() is logged as a warning under the
     * class's simple name and dropped; any other exception propagates.
     */
    public static final void dismissSafely(BottomSheetDialogFragment fragment) {
        if (fragment != null) {
            try {
                fragment.dismiss();
            } catch (IllegalStateException e) {
                String simpleName = Reflection.getOrCreateKotlinClass(BottomSheetDialogFragment.class).getSimpleName();
                Intrinsics.checkNotNullParameter("Swallowing IllegalStateException caused by handler trying to dismiss dialog.", "message");
                Log.w(simpleName, "Swallowing IllegalStateException caused by handler trying to dismiss dialog.");
            }
        }
    }

    /**
     * Animations come from overrideAnimations when given, else from base, else -1 for none. Pop-up
     * target, inclusiveness and single-top always come from base, defaulting to -1, false and
     * false; the two remaining flags are always false. Example: base pops inclusively to some id
     * and a horizontal override is given, so the result keeps that pop rule with the horizontal
     * animations.
     */
    public static final NavOptions mergeNavOptions(NavOptions base, NavAnimations overrideAnimations) {
        int enterAnim;
        int exitAnim;
        int popEnterAnim;
        int popExitAnim;
        boolean popUpToInclusive;
        boolean singleTop;
        int popUpToId;
        if (overrideAnimations != null) {
            enterAnim = overrideAnimations.getEnterAnim();
            exitAnim = overrideAnimations.getExitAnim();
            popEnterAnim = overrideAnimations.getPopEnterAnim();
            popExitAnim = overrideAnimations.getPopExitAnim();
        } else if (base != null) {
            enterAnim = base.getEnterAnim();
            exitAnim = base.getExitAnim();
            popEnterAnim = base.getPopEnterAnim();
            popExitAnim = base.getPopExitAnim();
        } else {
            enterAnim = -1;
            exitAnim = -1;
            popEnterAnim = -1;
            popExitAnim = -1;
        }
        if (base == null) {
            singleTop = false;
            popUpToId = -1;
            popUpToInclusive = false;
        } else {
            popUpToId = base.getPopUpToId();
            popUpToInclusive = base.isPopUpToInclusive();
            singleTop = base.shouldLaunchSingleTop();
        }
        return new NavOptions(singleTop, false, popUpToId, popUpToInclusive, false, enterAnim, exitAnim, popEnterAnim, popExitAnim);
    }

    /**
     * Only MarginLayoutParams receive the four margins; any other layout params are returned
     * untouched. Margins are absolute left and right, not start and end. The same instance comes
     * back, so calls can be chained.
     */
    public static final <T extends ViewGroup.LayoutParams> T applyResolvedMargins(T layoutParams, CardMargins resolvedMargins) {
        Intrinsics.checkNotNullParameter(resolvedMargins, "resolvedMargins");
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginLayoutParams.topMargin = resolvedMargins.top;
            marginLayoutParams.rightMargin = resolvedMargins.right;
            marginLayoutParams.bottomMargin = resolvedMargins.bottom;
            marginLayoutParams.leftMargin = resolvedMargins.left;
        }
        return layoutParams;
    }

    /**
     * Variant bit 1 replaces to with today's date and ignores the passed value. Period counts
     * whole years, so a span one day short of 24 years gives 23; a to before from gives a negative
     * count.
     */
    public static int yearsBetween(LocalDate from, LocalDate to, int variant) {
        LocalDate toDate;
        if ((variant & 1) != 0) {
            toDate = LocalDate.now();
            Intrinsics.checkNotNullExpressionValue(toDate, "now()");
        } else {
            toDate = to;
        }
        Intrinsics.checkNotNullParameter(from, "<this>");
        Intrinsics.checkNotNullParameter(toDate, "to");
        return Period.between(from, toDate).getYears();
    }

    /**
     * Variant bit 2 forces an 8192-byte buffer; otherwise bufferSize is used and must be positive.
     * Returns the total number of bytes copied, and neither stream is closed.
     */
    public static long copyStream(InputStream input, OutputStream out, int bufferSize, int variant) throws IOException {
        byte[] buffer = new byte[(variant & 2) != 0 ? 8192 : bufferSize];
        long bytesCopied = 0;
        int read = input.read(buffer);
        while (true) {
            int bytes = read;
            // Only -1, end of stream, ends the loop; each read of zero or more bytes is written
            // and counted.
            if (bytes >= 0) {
                out.write(buffer, 0, bytes);
                bytesCopied += bytes;
                read = input.read(buffer);
            } else {
                return bytesCopied;
            }
        }
    }

    public static final AlertDialog createConfirmationDialog(Context context, int title, int message, int negative, int positive, Function0<Unit> onNegative, Function0<Unit> onPositive) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Title and message resource ids become styled text via getTextMarkup before delegating;
        // the button ids pass through as resource ids.
        return createConfirmationDialogWithText(context, CommonUtilsKt.getTextMarkup(context, title), CommonUtilsKt.getTextMarkup(context, message), negative, positive, onNegative, onPositive);
    }

    /**
     * The dialog is returned unshown, so the caller must call show(). positive labels the primary
     * button and negative the secondary one.
     */
    public static final AlertDialog createConfirmationDialogWithText(Context context, CharSequence title, CharSequence message, int negative, int positive, Function0<Unit> onNegative, Function0<Unit> onPositive) {
        Intrinsics.checkNotNullParameter(context, "context");
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        ViewModalBasicConfirmationBinding viewBinding = ViewModalBasicConfirmationBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(viewBinding, "inflate(LayoutInflater.from(context))");
        viewBinding.modalHeading.setText(title);
        viewBinding.modalMessage.setText(message);
        viewBinding.primaryButton.setText(positive);
        viewBinding.secondaryButton.setText(negative);
        // Each button dismisses the dialog first and only then runs its callback, which may be
        // null.
        viewBinding.primaryButton.setOnClickListener(v -> { dialog.dismiss(); if (onPositive != null) onPositive.invoke(); });
        viewBinding.secondaryButton.setOnClickListener(v -> { dialog.dismiss(); if (onNegative != null) onNegative.invoke(); });
        dialog.setView(viewBinding.getRoot());
        return dialog;
    }

    public static AlertDialog createConfirmationDialogDefaults$default(Context context, int title, int message, int negative, int positive, Function0 onNegative, Function0 onPositive, int mask) {
        // Mask bits pick defaults: 8 swaps negative for button_no, 16 swaps positive for
        // button_yes, and 32 and 64 drop the negative and positive callbacks. E.g. mask 24 keeps
        // both callbacks but uses the yes/no labels.
        return createConfirmationDialog(context, title, message, (mask & 8) != 0 ? R.string.button_no : negative, (mask & 16) != 0 ? R.string.button_yes : positive, (mask & 32) != 0 ? null : onNegative, (mask & 64) != 0 ? null : onPositive);
    }

    /**
     * A linear scan wraps the first annotation whose type's fully qualified name equals name. It
     * returns null when nothing matches, including for an empty array.
     */
    public static final ReflectJavaAnnotation findAnnotation(Annotation[] annotations, FqName name) {
        Annotation found;
        Intrinsics.checkNotNullParameter(annotations, "<this>");
        int length = annotations.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                found = null;
                break;
            }
            Annotation annotation = annotations[i];
            if (!Intrinsics.areEqual(ReflectClassUtilKt.getClassId(annotation.annotationType()).asSingleFqName(), name)) {
                i++;
            } else {
                found = annotation;
                break;
            }
        }
        if (found != null) {
            return new ReflectJavaAnnotation(found);
        }
        return null;
    }

    public static final String splitIntoChunks(String text, int chunkSize) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        // Pieces of chunkSize characters, the last possibly shorter, are joined by single spaces.
        // "12345678" with 4 gives "1234 5678", and with 3 gives "123 456 78". chunked rejects a
        // size that is not positive.
        return String.join(" ", StringsKt.chunked(text, chunkSize));
    }

    public static final List<ReflectJavaAnnotation> toAnnotationList(Annotation[] annotations) {
        Intrinsics.checkNotNullParameter(annotations, "<this>");
        // The list is sized to the array up front, and every annotation is wrapped in array order.
        Collection arrayList = new ArrayList(annotations.length);
        int length = annotations.length;
        int i = 0;
        while (i < length) {
            Annotation item = annotations[i];
            i++;
            arrayList.add(new ReflectJavaAnnotation(item));
        }
        return (List) arrayList;
    }

    public static final int countItems(Collection<?> collection) {
        return collection.size();
    }

    public static int resolveThemeInt(Context context, int attrResId, int fallback) {
        // Returns the attribute's raw data word from the context's theme, such as a resolved color
        // or integer, or fallback when the theme does not define it.
        TypedValue outValue = MaterialAttributes.resolve(context, attrResId);
        return outValue != null ? outValue.data : fallback;
    }

    public static int resolveViewThemeInt(View view, int attr) {
        // Unlike resolveThemeInt there is no fallback: a theme lacking attr causes an exception
        // whose message names the view's class.
        return MaterialAttributes.resolveOrThrow(view.getContext(), attr, view.getClass().getCanonicalName());
    }

    public static final Collection<KCallable<?>> getAllStaticMembers(KClass<?> kClass) {
        Intrinsics.checkNotNullParameter(kClass, "<this>");
        // Static functions come first, then static properties, in one list. The KCallable filter
        // below only narrows the element type of the returned list.
        Collection<Object> members = new ArrayList<>(KClasses.getStaticFunctions(kClass));
        members.addAll(KClasses.getStaticProperties(kClass));
        Intrinsics.checkNotNullExpressionValue(members, "<get-allStaticMembers>(...)");
        Collection result = new ArrayList();
        for (Object element : (Collection) members) {
            if (element instanceof KCallable) {
                result.add(element);
            }
        }
        return (List) result;
    }

    public static final Boolean isFragmentAttached(Fragment fragment) {
        // requireActivity throws IllegalStateException when the fragment has no activity;
        // otherwise this returns Analytics.isActive for that activity.
        return Analytics.isActive(fragment.requireActivity());
    }

    public static final boolean isTextOverflowing(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        // The whole text is measured as a single line with the view's paint, truncated to int and
        // compared with the full view width, padding included. Text that wraps onto several lines
        // therefore counts as overflowing. So does any non-empty text in a view not yet laid out,
        // whose width is 0.
        return ((int) textView.getPaint().measureText(textView.getText().toString())) > textView.getWidth();
    }

    public static int blendColorAlpha(int targetColor, int sourceColor, float fraction) {
        // sourceColor's alpha is scaled by fraction and then drawn over targetColor. E.g. an
        // opaque source with fraction 0.5 gets alpha 128 (127.5 rounded), a roughly half-way
        // blend. Fraction 0 leaves targetColor unchanged.
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(sourceColor, Math.round(((float) Color.alpha(sourceColor)) * fraction)), targetColor);
    }

    public static final void navigateWithOptions(NavController navController, int resId, Bundle args, NavOptions navOptions, boolean passthroughExistingFromBs) {
        Bundle bundle;
        NavDestination navDestination;
        Intrinsics.checkNotNullParameter(navController, "<this>");
        // Unless passthroughExistingFromBs is set, an existing back-stack entry for resId is
        // popped back to (non-inclusive) and nothing new is opened. popBackStack returns false
        // when no such entry exists, and the call then falls through to normal navigation.
        if (!passthroughExistingFromBs && navController.popBackStack(resId, false)) {
            return;
        }
        // Actions are looked up on the current destination, or on the graph root before any
        // destination is shown.
        navDestination = navController.getCurrentDestination();
        if (navDestination == null) {
            navDestination = navController.getGraph();
        }
        if (navDestination == null) {
            throw new IllegalStateException("no current navigation node");
        }
        int destId = resId;
        // resId may name either an action or a destination. An action supplies its target id, its
        // NavOptions when the caller passed none, and a copy of its default arguments. Because the
        // defaults are copied, adding the caller's args does not change the action's own bundle.
        NavAction navAction = navDestination.getAction(resId);
        Bundle combinedArgs = null;
        if (navAction != null) {
            if (navOptions == null) {
                navOptions = navAction.getNavOptions();
            }
            int actionDestId = navAction.getDestinationId();
            Bundle defaultArgs = navAction.getDefaultArguments();
            if (defaultArgs != null) {
                Bundle defaultArgsCopy = new Bundle();
                defaultArgsCopy.putAll(defaultArgs);
                bundle = defaultArgsCopy;
            } else {
                bundle = null;
            }
            combinedArgs = bundle;
            destId = actionDestId;
        }
        // Caller args are merged after the action defaults, so a shared key takes the caller's
        // value.
        if (args != null) {
            if (combinedArgs == null) {
                combinedArgs = new Bundle();
            }
            combinedArgs.putAll(args);
        }
        // A destId of 0 is allowed only when navOptions sets a popUpTo id, and then it means pop
        // without navigating (the last line). Any other destId must be found in the graph, or an
        // IllegalArgumentException names the destination, plus the action when one was used.
        if (destId != 0 || navOptions == null || navOptions.getPopUpToId() == -1) {
            if (destId != 0) {
                NavDestination node = navController.findDestination(destId);
                if (node != null) {
                    // The found node's id is used, with no navigator extras.
                    navController.navigate(node.getId(), combinedArgs, navOptions, null);
                    return;
                }
                String destinationName = NavDestination.Companion.getDisplayName(navController.getContext(), destId);
                if (navAction != null) {
                    String actionName = NavDestination.Companion.getDisplayName(navController.getContext(), resId);
                    StringBuilder sbAppend = new StringBuilder("Navigation destination ").append(destinationName).append(" referenced from action ").append(actionName).append(" cannot be found from the current destination ");
                    throw new IllegalArgumentException(sbAppend.append(navDestination).toString());
                }
                throw new IllegalArgumentException("Navigation action/destination " + destinationName + " cannot be found from the current destination " + navDestination);
            }
            throw new IllegalArgumentException("Destination id == 0 can only be used in conjunction with a valid navOptions.popUpTo");
        }
        navController.popBackStack(navOptions.getPopUpToId(), navOptions.isPopUpToInclusive());
    }

    public static final void navigateWithCurrentOptions(NavController navController, int resId, Bundle args, NavAnimations overrideAnimations, boolean passthroughExistingFromBs) {
        Intrinsics.checkNotNullParameter(navController, "<this>");
        // The matching action's NavOptions on the current destination serve as the base, so its
        // pop-up and single-top behaviour is kept while overrideAnimations replaces only its
        // animations. When resId is no action of the current destination, the options carry just
        // the overrides, with no pop-up target.
        NavDestination currentDestination = navController.getCurrentDestination();
        NavAction action = currentDestination != null ? currentDestination.getAction(resId) : null;
        NavOptions existingOptions = action != null ? action.getNavOptions() : null;
        navigateWithOptions(navController, resId, args, mergeNavOptions(existingOptions, overrideAnimations), passthroughExistingFromBs);
    }

    public static void navigateAndPopUpTo(NavController navController, int resId, int popUpTo, boolean popUpToInclusive, Bundle args, NavAnimations overrideAnimations, int mask) {
        // Mask bits: 4 forces a non-inclusive pop, 8 drops args, and 16 picks horizontal
        // animations.
        if ((mask & 4) != 0) {
            popUpToInclusive = false;
        }
        if ((mask & 8) != 0) {
            args = null;
        }
        if ((mask & 16) != 0) {
            overrideAnimations = NavAnimations.Companion.getHorizontal();
        }
        int enterAnim;
        int exitAnim;
        int popEnterAnim;
        int popExitAnim;
        if (overrideAnimations != null) {
            enterAnim = overrideAnimations.getEnterAnim();
            exitAnim = overrideAnimations.getExitAnim();
            popEnterAnim = overrideAnimations.getPopEnterAnim();
            popExitAnim = overrideAnimations.getPopExitAnim();
        } else {
            enterAnim = -1;
            exitAnim = -1;
            popEnterAnim = -1;
            popExitAnim = -1;
        }
        // Fresh options are built, ignoring any action's own options. Passthrough is false, so an
        // existing back-stack entry for resId is returned to before any pop-up-and-navigate
        // happens.
        navigateWithOptions(navController, resId, args, new NavOptions(false, false, popUpTo, popUpToInclusive, false, enterAnim, exitAnim, popEnterAnim, popExitAnim), false);
    }

    public static void navigateWithDefaultOptions$default(NavController navController, int resId, Bundle args, NavAnimations overrideAnimations, boolean passthroughExistingFromBs, int mask) {
        // Mask bit 4 picks horizontal animations and bit 8 clears passthrough. A null
        // overrideAnimations without bit 4 keeps the action's own animations.
        if ((mask & 4) != 0) {
            overrideAnimations = NavAnimations.Companion.getHorizontal();
        }
        if ((mask & 8) != 0) {
            passthroughExistingFromBs = false;
        }
        navigateWithCurrentOptions(navController, resId, args, overrideAnimations, passthroughExistingFromBs);
    }

    public static void navigateToDestination(NavController navController, int resId, NavAnimations overrideAnimations, boolean passthroughExistingFromBs, int mask) {
        // Navigates with no arguments; mask bit 2 picks horizontal animations and bit 4 clears
        // passthrough. Mask 6 therefore means horizontal animations plus back-stack reuse.
        if ((mask & 2) != 0) {
            overrideAnimations = NavAnimations.Companion.getHorizontal();
        }
        if ((mask & 4) != 0) {
            passthroughExistingFromBs = false;
        }
        Intrinsics.checkNotNullParameter(navController, "<this>");
        navigateWithCurrentOptions(navController, resId, (Bundle) null, overrideAnimations, passthroughExistingFromBs);
    }

    // The same navigation statics under the names and arities the Java callers use.
    public static void navigateToDestination$default(NavController navController, int resId, NavAnimations overrideAnimations, boolean passthroughExistingFromBs, int mask) {
        navigateToDestination(navController, resId, overrideAnimations, passthroughExistingFromBs, mask);
    }

    public static void navigateTo(NavController navController, int resId, NavAnimations overrideAnimations, boolean passthroughExistingFromBs, int mask) {
        navigateToDestination(navController, resId, overrideAnimations, passthroughExistingFromBs, mask);
    }

    public static void returnTo(NavController navController, int resId, NavAnimations overrideAnimations, boolean passthroughExistingFromBs, int mask) {
        navigateToDestination(navController, resId, overrideAnimations, passthroughExistingFromBs, mask);
    }

    public static void navigateWithDefaultOptions(NavController navController, int resId, Bundle args, NavAnimations overrideAnimations, boolean passthroughExistingFromBs, int mask) {
        navigateWithDefaultOptions$default(navController, resId, args, overrideAnimations, passthroughExistingFromBs, mask);
    }

    public static void navigateWithArguments(NavController navController, int resId, Bundle args, NavAnimations overrideAnimations, boolean passthroughExistingFromBs, int mask) {
        navigateWithDefaultOptions$default(navController, resId, args, overrideAnimations, passthroughExistingFromBs, mask);
    }

    public static void navigateSafelyWithDefaults(NavController navController, int resId, Bundle args, NavAnimations overrideAnimations, boolean passthroughExistingFromBs, int mask) {
        navigateWithDefaultOptions$default(navController, resId, args, overrideAnimations, passthroughExistingFromBs, mask);
    }

    public static int calculateAge(LocalDate from, LocalDate to, int variant) {
        // Variant bit 1 measures up to today instead of to.
        return yearsBetween(from, to, variant);
    }

    public static void hideKeyboard(Fragment fragment) {
        // requireView throws when the fragment has no view, before onCreateView or after
        // onDestroyView.
        app.ui.ViewUtils.hideKeyboard(fragment.requireView());
    }

    public static final void navigateIfCondition(NavController navController, int resId, Function0<Boolean> condition) {
        Intrinsics.checkNotNullParameter(navController, "<this>");
        // condition is evaluated once, right away. When it is true, navigation uses mask 6:
        // horizontal animations and reuse of an existing back-stack entry.
        boolean shouldNavigate = condition.invoke().booleanValue();
        if (shouldNavigate) {
            navigateToDestination(navController, resId, (NavAnimations) null, false, 6);
        }
    }

    public static void navigateToLanding(NavController navController, Bundle args, int mask) {
        // Navigates through the global landing action with passthrough cleared by mask 8. Override
        // animations stay null, so the action's own animations and options apply.
        navigateWithDefaultOptions$default(navController, R.id.action_global_landingFragment, null, null, false, 8);
    }

    public static final void openStorePage(Context context, String url, AppStore market, String browserUrl) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(market, "market");
        // The first attempt views url only inside the store app's package. Any failure, such as
        // that app being absent, falls back to a plain view of browserUrl, or of url when
        // browserUrl is null.
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            intent.setPackage(market.getPackageName());
            context.startActivity(intent);
        } catch (Exception e) {
            Log.w("ContextExtensions", "Failed to open store page with specified details, opening URL normally.");
            openUrl(context, browserUrl != null ? browserUrl : url);
        }
    }

    public static final void openUrl(Context context, String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        // Any failure to start the activity, such as no app able to handle the URL, is reported to
        // Crashlytics with the URL instead of being thrown.
        try {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (Exception e) {
            CommonUtilsKt.logError(FirebaseCrashlytics.getInstance(), "ContextExtensions", "Failed to open the specified URL: " + url, e, false, 8);
        }
    }

    public static final boolean tryOpenUrlInPackage(Context context, String url, String packageName) {
        Intrinsics.checkNotNullParameter(url, "url");
        boolean opened = false;
        // Returns true only when startActivity returned without throwing. Any exception becomes
        // false, with no fallback and no logging.
        try {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)).setPackage(packageName));
            opened = true;
        } catch (Exception e) {
        }
        return opened;
    }
}
