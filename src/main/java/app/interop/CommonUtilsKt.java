/*
 * Gathers unrelated static helpers for converting epoch times and colors, theming contexts,
 * turning string resources into markup text, closing resources without losing an earlier failure,
 * logging errors to both Logcat and Crashlytics, and setting a view's visibility in every
 * constraint set of a MotionLayout. The methods share no state. The only internal call chains are
 * closeWithSuppressed, which uses addSuppressedSafely and sneakyThrow, and formatDecimalWithFlags,
 * which delegates to formatDecimal. Two methods read bits of a trailing int mask that override
 * other arguments.
 */
package app.interop;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;

import java.io.Closeable;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import app.feedback.SmartBinding;
import app.text.KeyboardHidingFocusListener;
import com.ralrerix.core.model.CurrencyCode;
import com.ralrerix.core.model.OMCurrency;
import markup.Markup;

public class CommonUtilsKt {



    // Bit 1 of the mask selects the system default zone.
    public static LocalDate epochMillisToLocalDate(long epochMillis, ZoneId zoneId, int mask) {
        ZoneId zone;
        // When the bit is clear, zoneId is used as given and must be non-null. For example,
        // epochMillis 0 in UTC gives 1970-01-01, while in any zone west of UTC it gives
        // 1969-12-31.
        if ((mask & 1) != 0) {
            zone = ZoneId.systemDefault();
            Intrinsics.checkNotNullExpressionValue(zone, "systemDefault()");
        } else {
            zone = zoneId;
        }
        Intrinsics.checkNotNullParameter(zone, "zoneId");
        LocalDateTime time = LocalDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), zone);
        Intrinsics.checkNotNullExpressionValue(time, "ofInstant(Instant.ofEpochMilli(this), zoneId)");
        LocalDate date = time.toLocalDate();
        Intrinsics.checkNotNullExpressionValue(date, "toLocalDate");
        return date;
    }

    public static final String toHexColorString(int color) {
        // %08X pads to eight uppercase ARGB digits and prints negative ints as unsigned, so
        // substring(2) drops exactly the alpha byte. For example, 0xFF336699 becomes FF336699 and
        // then #336699.
        String hex = String.format("%08X", Arrays.copyOf(new Object[]{Integer.valueOf(color)}, 1));
        Intrinsics.checkNotNullExpressionValue(hex, "format(this, *args)");
        String rgb = hex.substring(2);
        Intrinsics.checkNotNullExpressionValue(rgb, "this as java.lang.String).substring(startIndex)");
        return "#" + rgb;
    }

    public static final Context wrapWithTheme(Context context, int themeResId) {
        return new ContextThemeWrapper(context, themeResId);
    }

    public static final void addSuppressedSafely(Throwable throwable, Throwable exception) {
        Intrinsics.checkNotNullParameter(throwable, "<this>");
        Intrinsics.checkNotNullParameter(exception, "exception");
        // Throwable.addSuppressed throws IllegalArgumentException when a throwable is added to
        // itself, so the same object is skipped.
        if (throwable != exception) {
            throwable.addSuppressed(exception);
        }
    }

    /**
     * Views are appended in list order. A view that already has a parent makes addView throw
     * partway through, leaving the earlier views added.
     */
    public static final void addAllViews(ViewGroup group, List<? extends View> list) {
        for (View view : list) {
            group.addView(view);
        }
    }

    /**
     * Both arguments are null-checked before the pair is handed to the SmartBinding constructor.
     */
    public static final <T> SmartBinding<T> createCombinedLiveData(Observer<T> owner, LiveData<T> liveData) {
        Intrinsics.checkNotNullParameter(owner, "<this>");
        Intrinsics.checkNotNullParameter(liveData, "liveData");
        return new SmartBinding<>(owner, liveData);
    }



    /**
     * A null closeable is a no-op. Without a cause, a close failure propagates unchanged, checked
     * or not. With a cause, the close failure is attached to the cause as suppressed and
     * swallowed, so the caller's original failure stays the one reported.
     */
    public static final void closeWithSuppressed(Closeable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }

        if (cause == null) {
            try {
                closeable.close();
            } catch (Throwable thrown) {
                // sneakyThrow never returns, so the throw keyword only satisfies the compiler.
                throw sneakyThrow(thrown);
            }
            return;
        }

        try {
            closeable.close();
        } catch (Throwable exception) {
            addSuppressedSafely(cause, exception);
        }
    }

    public static final int getColorCompat(Context context, int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }

    public static final float resolveDimension(Resources.Theme theme, int attr) {
        TypedValue value = new TypedValue();
        // Passing true resolves attribute references down to the final value, and getDimension
        // converts it to pixels for this theme's display metrics.
        theme.resolveAttribute(attr, value, true);
        return value.getDimension(theme.getResources().getDisplayMetrics());
    }

    public static final FirebaseRemoteConfig getRemoteConfig(Activity activity) {
        // The activity is only null-checked. The shared singleton is returned whatever activity is
        // passed.
        Intrinsics.checkNotNullParameter(activity, "<this>");
        return FirebaseRemoteConfig.getInstance();
    }

    public static String buildFirebaseConsoleUrl(String projectId, String screenId) {
        // Both ids are inserted as given. For example, projectId p1 and screenId com.x end the
        // path with /project/p1/performance/app/android:com.x.
        String format = String.format("%s/project/%s/performance/app/android:%s", "https://console.firebase.google.com", projectId, screenId);
        return format;
    }

    public static final CharSequence getQuantityMarkup(Context context, int resId, int quantity, Object... formatArgs) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(formatArgs, "formatArgs");
        // The quantity only selects the plural form. A count shown in the text must also be passed
        // in formatArgs.
        String quantityString = context.getResources().getQuantityString(resId, quantity, Arrays.copyOf(formatArgs, formatArgs.length));
        Intrinsics.checkNotNullExpressionValue(quantityString, "resources.getQuantityStr\u2026d, quantity, *formatArgs)");
        return Markup.toMarkup(quantityString, context);
    }

    public static final CharSequence getTextMarkup(Context context, int resId) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        String string = context.getString(resId);
        Intrinsics.checkNotNullExpressionValue(string, "getString(resId)");
        return Markup.toMarkup(string, context);
    }

    public static final CharSequence getFormattedTextMarkup(Context context, int resId, Object... formatArgs) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(formatArgs, "formatArgs");
        // getString applies String.format to the resource text with the copied arguments before
        // markup conversion.
        String string = context.getString(resId, Arrays.copyOf(formatArgs, formatArgs.length));
        Intrinsics.checkNotNullExpressionValue(string, "getString(resId, *formatArgs)");
        return Markup.toMarkup(string, context);
    }



    // Bit 8 of the mask forces the short log form without the stack trace.
    public static void logError(FirebaseCrashlytics crashlytics, String tag, String message, Throwable exception, boolean withStackTrace, int mask) {
        // With the bit clear, the caller's withStackTrace flag decides which form is used.
        boolean logStackTrace = (mask & 8) != 0 ? false : withStackTrace;
        Intrinsics.checkNotNullParameter(message, "message");

        if (logStackTrace) {
            Log.e(tag, message, exception);
        } else {
            // A null exception yields the text null in the summary. For example, message Load
            // failed with exception message timeout logs Load failed - Exception: timeout.
            String summary = message + " - Exception: " + (exception == null ? null : exception.getMessage());
            Intrinsics.checkNotNullParameter(summary, "message");
            Log.e(tag, summary);
        }

        // The message is logged on every call. The exception is recorded only when it is non-null.
        crashlytics.log(message);

        if (exception == null) {
            return;
        }

        crashlytics.recordException(exception);
    }




    public static final void makeFocusable(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "<this>");
        // Making the group clickable and focusable in touch mode lets a tap on it take focus, so
        // the shared focus listener is told about focus changes.
        viewGroup.setClickable(true);
        viewGroup.setFocusable(true);
        viewGroup.setFocusableInTouchMode(true);
        viewGroup.setOnFocusChangeListener(KeyboardHidingFocusListener.instance);
    }

    public static final void setViewVisibilityInSets(MotionLayout mot, View view, boolean isVisible) {
        // 0 and 8 are View.VISIBLE and View.GONE.
        int visibility = isVisible ? 0 : 8;
        // Every stored set is changed so the chosen visibility holds in each state. Ids with no
        // set are skipped.
        for (int i : mot.getConstraintSetIds()) {
            ConstraintSet remSet = mot.getConstraintSet(i);
            if (remSet == null) {
                continue;
            }

            remSet.setVisibility(view.getId(), visibility);
            // Each set is applied and a layout requested inside the loop, so with several sets the
            // layout ends showing the last one applied.
            remSet.applyTo(mot);
            mot.setConstraintSet(null);
            mot.requestLayout();
        }
    }

    public static final String formatDecimal(BigDecimal decimal, Context context, Integer decimals) {
        Intrinsics.checkNotNullParameter(decimal, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        // The value is built as a currency amount with the fixed code ZAR and an empty fourth
        // argument, and its decorated string is returned.
        return OMCurrency.CREATOR.create(context, decimal, CurrencyCode.ZAR, "").getDecoratedValue();
    }

    public static String formatDecimalWithFlags(BigDecimal decimal, Context context, Integer decimals, int mask) {
        // Delegates with null for decimals.
        return formatDecimal(decimal, context, null);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is thrown as-is, and callers
        // see it as unchecked.
        throw (T) thrown;
    }
}
