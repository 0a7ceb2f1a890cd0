/*
 * Static helpers for several unrelated jobs: turning a throwable and its cause chain into text
 * lines, searching a view's children by id, caching coroutine dispatchers per Room database,
 * reading and writing single Bundle values, and an in-place char-array mixing step. The methods
 * share no state with one another. The dispatcher getters keep their cached values in each
 * database's own backing field map.
 */
package app.util;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public class AppHelpers {


	public static CoroutineDispatcher dispatcher;


    /**
     * Adds one header line and the frames of t to result, then recurses into the cause. It passes
     * t's full stack as the parent, so each cause prints only the frames it does not share at the
     * tail with its enclosing throwable.
     */
    public static void appendStackTrace(List<String> result, Throwable t, StackTraceElement[] parentStack) {
        StackTraceElement[] stack = t.getStackTrace();

        // Compute the number of frames in common between this and parent
        int duplicates = 0;
        if (parentStack != null) {
            int i = stack.length - 1;
            int j = parentStack.length - 1;
            // Frames are matched from the outermost end. Example: a 5-frame cause under a 7-frame
            // parent whose last 3 frames are equal gives duplicates 3, so 2 frames print, then the
            // line "... 3 common frames omitted".
            while (i >= 0 && j >= 0 && stack[i].equals(parentStack[j])) {
                i--;
                j--;
                duplicates++;
            }
        }

        // Build the message
        String prefix = parentStack != null ? "Caused by: " : "";
        String message = prefix + t.getClass().getName();
        if (t.getMessage() != null) {
            message += ": " + t.getMessage();
        }
        result.add(message);

        // Add the relevant stack trace
        final int relevantLength = stack.length - duplicates;
        for (int i = 0; i < relevantLength; i++) {
            result.add("\tat " + stack[i].toString());
        }

        // Add a line for the duplicates
        if (duplicates != 0) {
            result.add("\t... " + duplicates + " common frames omitted");
        }

        // Recurse on the cause
        Throwable cause = t.getCause();
        if (cause != null) {
            appendStackTrace(result, cause, stack);
        }
    }

    /**
     * Only children are searched, each through findViewById on that child and its subtree. A match
     * on view itself is never returned, and a plain View gives null. The unchecked cast means a
     * wrong T shows up as a ClassCastException where the caller assigns the result.
     */
    public static <T extends View> T findViewByIdRecursive(View view, int id) {
        if (!(view instanceof ViewGroup)) return null;
        ViewGroup parent = (ViewGroup) view;
        int size = parent.getChildCount();
        for (int i = 0; i < size; i++) {
            T child = (T)parent.getChildAt(i).findViewById(id);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    public static final CoroutineDispatcher getQueryDispatcher(RoomDatabase database) {
        Map<String, Object> backingFieldMap = database.getBackingFieldMap();
        Intrinsics.checkNotNullExpressionValue(backingFieldMap, "backingFieldMap");
        // The first call for a database wraps its query executor and stores the dispatcher under
        // this key; later calls return that same instance.
        Object value = backingFieldMap.get("QueryDispatcher");
        if (value == null) {
            Executor queryExecutor = database.getQueryExecutor();
            Intrinsics.checkNotNullExpressionValue(queryExecutor, "queryExecutor");
            value = ExecutorsKt.from(queryExecutor);
            backingFieldMap.put("QueryDispatcher", value);
        }
        return (CoroutineDispatcher) value;
    }

    public static final CoroutineDispatcher getTransactionDispatcher(RoomDatabase database) {
        Map<String, Object> backingFieldMap = database.getBackingFieldMap();
        Intrinsics.checkNotNullExpressionValue(backingFieldMap, "backingFieldMap");
        Object value = backingFieldMap.get("TransactionDispatcher");
        if (value == null) {
            Executor transactionExecutor = database.getTransactionExecutor();
            Intrinsics.checkNotNullExpressionValue(transactionExecutor, "transactionExecutor");
            value = ExecutorsKt.from(transactionExecutor);
            backingFieldMap.put("TransactionDispatcher", value);
        }
        return (CoroutineDispatcher) value;
    }

	/**
	 * Both arrays need at least four entries, since every index is taken mod 4. For i 0 it reads
	 * a[0], a[3] and b[2], then writes b[3] and a[3]. The int products cannot overflow: 65535
	 * times 32718 plus 65535 is 2,144,239,665.
	 */
	public static void mixBlock(
    	char[] a,
		char[] b,
		int i
	) {
		// temp is held back so that the next statement still reads the old a[(i+3) % 4] before it
		// is overwritten.
		char temp = (char) ((a[i % 4] * 32718 + b[(i+2) % 4]) % 65535);
		b[(i+3) % 4] = (char) ((a[(i+3) % 4] * 32718 + b[(i+2) % 4]) / 65535);
		a[(i+3) % 4] = temp;
	}

    /**
     * A missing key and a stored null both give defaultValue. Bundle values come back boxed, so
     * type must be the wrapper class: Long.class matches a stored long, while long.class fails
     * isAssignableFrom and throws.
     */
    public static <T> T getBundleValue(Bundle bundle, String key, Class<T> type, T defaultValue) {
           Object value = bundle.get(key);
           if (value == null) {
               return defaultValue;
           } else if (type.isAssignableFrom(value.getClass())) {
               return (T)value;
           } else {
               throw new IllegalStateException(String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]", key, type.getCanonicalName(), value.getClass().getCanonicalName()));
           }
       }

    /**
     * Every value goes under the fixed key "value". Only Double and Long keep their numeric type,
     * so Integer 5 is stored as the string "5", and a null value throws on toString.
     */
    public static void putBundleValue(Bundle bundle, Object value) {
        if (value instanceof Double) {
            bundle.putDouble("value", (double) value);
        } else if (value instanceof Long) {
            bundle.putLong("value", (long) value);
        } else {
            bundle.putString("value", value.toString());
        }
    }

}
