/*
 * Static precondition checks that throw IllegalArgumentException, NullPointerException or
 * IllegalStateException, optionally with a message. Alongside them are logging wrappers that put
 * every tag under one prefix, adapters for navigation and lifecycle scopes, clamps, a decimal
 * formatter and an in-place char mixing loop. No state is shared, and each method stands alone.
 */
package app.util;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import kotlin.jvm.internal.Intrinsics;



public class CommonUtils {


    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgumentWithMessage(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    public static int checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
        return value;
    }

    public static int checkNonNegativeWithMessage(int value, String message) {
        if (value < 0) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    /**
     * The message goes through String.valueOf, so a null message yields the text "null" rather
     * than failing.
     */
    public static <T> T checkNotNull(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }

	public static void checkState(boolean expression, String errorMessage) {
		if (!expression) {
			throw new IllegalStateException(errorMessage);
		}
	}

    /**
     * String.format runs before Log.d, so a format that does not match its arguments throws here
     * instead of logging.
     */
    public static void logDebug(String tag, String format, Object arg1) {
        Log.d(prefixTag(tag), String.format(format, arg1));
    }

    public static void logDebugVarargs(String tag, String format, Object... args) {
        Log.d(prefixTag(tag), String.format(format, args));
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(prefixTag(tag), message, error);
    }

    /**
     * Navigation.findNavController throws IllegalStateException when neither the view nor any
     * ancestor has a controller set.
     */
    public static final NavController findNavController(View view) {
        Intrinsics.checkNotNullParameter(view, "$this$findNavController");
        return Navigation.findNavController(view);
    }

    /**
     * Returns the coroutine scope bound to the owner's lifecycle, creating and
     * registering it on first use.
     */
    public static final LifecycleCoroutineScope getLifecycleScope(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "<this>");
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }


	/**
	 * v needs at least two entries and is changed in place over 16 rounds. Each compound
	 * subtraction narrows its int result back to char, so the arithmetic wraps mod 65536. c also
	 * wraps as it drops by 0x9E37 each round.
	 */
	public static void mixChars(
    	char[] v,
		char k0,
		char k1,
		char k2,
		char k3
	) {
		int i = 0;
		char c = 0xE370;
		final int rounds = 16;
		for (i = 0; i < rounds; i++) {

			// v[1] is updated first, from the old v[0] with k2 and k3. v[0] then uses the new v[1]
			// with k0 and k1, so swapping the two statements changes the result.
			v[1] -= ((v[0] << 4) + k2) ^
				(v[0] + c) ^
				((v[0] >>> 5) + k3);

			v[0] -= ((v[1] << 4) + k0) ^
				(v[1] + c) ^
				((v[1] >>> 5) + k1);

			c -= 0x9E37;
		}
	}

	/**
	 * Every logging method here passes its tag through this prefix; for example, the tag
	 * "Uploader" becomes "TransportRuntime.Uploader".
	 */
	public static String prefixTag(String tag) {
		return "TransportRuntime." + tag;
	}

    public static void logInfo(String tag, String message) {
        Log.i(prefixTag(tag), message);
    }

    /**
     * The pattern "#,##0.00" groups thousands with a space and gives two fraction digits, with the
     * default half-even rounding, as the app's amounts read elsewhere: 12345.675 becomes "12 345.68".
     */
    public static final String formatDecimal(BigDecimal value) {
        Intrinsics.checkNotNullParameter(value, "<this>");
        // new decimal formatter
        DecimalFormat formatter = new DecimalFormat("#,##0.00");
        // getDecimalFormatSymbols returns a copy, so the edits take effect only once passed back
        // through setDecimalFormatSymbols. Fixing '.' keeps the output the same whatever the
        // device locale.
        DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
        symbols.setGroupingSeparator(' ');
        symbols.setDecimalSeparator('.');
        formatter.setDecimalFormatSymbols(symbols);
        // format decimal value according to settings
        String formatted = formatter.format(value);
        Intrinsics.checkNotNullExpressionValue(formatted, "formatter.format(value)");
        return formatted;
    }

    /**
     * A NaN value fails both comparisons and is returned unchanged. If min is above max, any value
     * below min returns min. Example: clampFloat(1.5f, 0f, 1f) gives 1f, and clampInt works the
     * same way.
     */
    public static float clampFloat(float value, float min, float max) {
        return value < min ? min : (value > max ? max : value);
    }

    public static int clampInt(int value, int min, int max) {
        return value < min ? min : (value > max ? max : value);
    }
}
