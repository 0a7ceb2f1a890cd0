/*
 * Static helpers that keep no data of their own. The sRGB transfer functions feed blendColors,
 * which mixes ARGB colours in linear light. A Bundle builder picks a put method from each value's
 * runtime type, and a permission check combines the runtime grant with the permission's app op.
 * Smaller helpers cover biometric error text, reflective bean properties, strings, animator timing
 * and stack frame comparison. The synchronized null and empty checks all lock on the AppUtils
 * class object, so concurrent callers of those checks queue on one monitor.
 */
package app.util2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.util.SizeF;

import androidx.core.app.AppOpsManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.ralrerix.myoldmutual.R;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import beans.PropertyInfo;
import kotlinx.coroutines.CoroutineScope;
import stacktrace.StackFrameRecord;
import kotlin.Pair;

public class AppUtils {

    /**
     * Converts one sRGB-encoded channel in the range 0 to 1 to linear light using the standard
     * sRGB curve. Below the 0.04045 breakpoint the curve is a straight line, above it a 2.4 power,
     * and toGamma is its inverse.
     */
    public static float toLinear(final float x) {
        if (x <= 0.04045f) {
            return x / 12.92f;
        } else {
            return (float) Math.pow((x + 0.055f) / 1.055f, 2.4f);
        }
    }

    public static synchronized boolean isEmptyString(String text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * Inverse of toLinear: linear values up to 0.0031308 are scaled by 12.92, and larger ones go
     * through the 1/2.4 power with the 1.055 scale and 0.055 offset, which maps 1.0 back to 1.0.
     */
    public static float toGamma(final float x) {
        if (x <= 0.0031308f) {
            return x * 12.92f;
        } else {
            return (float) (1.055f * Math.pow(x, 1.0f / 2.4f) - 0.055f);
        }
    }

    /**
     * Builds a Bundle sized to the number of pairs. Each key must be a String or the cast throws
     * ClassCastException, and a later pair with the same key replaces an earlier one.
     */
    public static final Bundle toBundle(Pair... args) {
        Bundle bundle = new Bundle(args.length);
        for (Pair pair : args) {
            String key = (String) pair.getFirst();
            Object value = pair.getSecond();
            // A null value is stored as a null String, so the key exists in the Bundle but reads
            // back as null.
            if (value == null) {
                bundle.putString(key, null);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Byte) {
                bundle.putByte(key, (Byte) value);
            } else if (value instanceof Character) {
                bundle.putChar(key, (Character) value);
            } else if (value instanceof Double) {
                bundle.putDouble(key, (Double) value);
            } else if (value instanceof Float) {
                bundle.putFloat(key, (Float) value);
            } else if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else if (value instanceof Short) {
                bundle.putShort(key, (Short) value);
            } else if (value instanceof Bundle) {
                bundle.putBundle(key, (Bundle) value);
            } else if (value instanceof CharSequence) {
                bundle.putCharSequence(key, (CharSequence) value);
            } else if (value instanceof Parcelable) {
                bundle.putParcelable(key, (Parcelable) value);
            } else if (value instanceof boolean[]) {
                bundle.putBooleanArray(key, (boolean[]) value);
            } else if (value instanceof byte[]) {
                bundle.putByteArray(key, (byte[]) value);
            } else if (value instanceof char[]) {
                bundle.putCharArray(key, (char[]) value);
            } else if (value instanceof double[]) {
                bundle.putDoubleArray(key, (double[]) value);
            } else if (value instanceof float[]) {
                bundle.putFloatArray(key, (float[]) value);
            } else if (value instanceof int[]) {
                bundle.putIntArray(key, (int[]) value);
            } else if (value instanceof long[]) {
                bundle.putLongArray(key, (long[]) value);
            } else if (value instanceof short[]) {
                bundle.putShortArray(key, (short[]) value);
            } else if (value instanceof Object[]) {
                Class<?> elementType = value.getClass().getComponentType();
                if (Parcelable.class.isAssignableFrom(elementType)) {
                    bundle.putParcelableArray(key, (Parcelable[]) value);
                } else if (String.class.isAssignableFrom(elementType)) {
                    bundle.putStringArray(key, (String[]) value);
                } else if (CharSequence.class.isAssignableFrom(elementType)) {
                    bundle.putCharSequenceArray(key, (CharSequence[]) value);
                } else if (Serializable.class.isAssignableFrom(elementType)) {
                    bundle.putSerializable(key, (Serializable) value);
                } else {
                    final String valueType = elementType.getCanonicalName();
                    throw new IllegalArgumentException("Illegal value array type " + valueType +
                            " for key \"" + key + "\"");
                }
            } else if (value instanceof Serializable) {
                bundle.putSerializable(key, (Serializable) value);
            } else if (value instanceof IBinder) {
                bundle.putBinder(key, (IBinder) value);
            } else if (value instanceof Size) {
                bundle.putSize(key, (Size) value);
            } else if (value instanceof SizeF) {
                bundle.putSizeF(key, (SizeF) value);
            } else {
                // Any type not matched above, such as a plain Object, aborts the whole call, so no
                // Bundle is returned for a partly valid list.
                final String valueType = value.getClass().getCanonicalName();
                throw new IllegalArgumentException("Illegal value type " + valueType + " for key \"" + key +
                        "\"");
            }
        }
        return bundle;
    }

    /**
     * Returns one of the PermissionChecker results. It is denied when the runtime permission is
     * not granted and granted when the permission has no app op. Otherwise it is granted or
     * PERMISSION_DENIED_APP_OP, depending on the app-op mode.
     */
    public static int hasPermission(Context context, String permission) {
        int myPid = Process.myPid();
        int myUid = Process.myUid();
        String packageName = context.getPackageName();
        int result = context.checkPermission(permission, myPid, myUid);
        if (result == PackageManager.PERMISSION_DENIED) {
            return PermissionChecker.PERMISSION_DENIED;
        }
        // AppOpsManager.permissionToOp exists only from API 23, so older devices treat every
        // granted permission as having no op.
        String permissionToOp = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ? AppOpsManager
                .permissionToOp(permission) : null;
        if (permissionToOp == null) {
            return PermissionChecker.PERMISSION_GRANTED;
        }
        // When the context reports no package name, the first package registered for this uid
        // stands in; a uid with no packages counts as denied.
        if (packageName == null) {
            String[] packageNamesForUid = context.getPackageManager().getPackagesForUid(myUid);
            if (packageNamesForUid == null || packageNamesForUid.length <= 0) {
                return PermissionChecker.PERMISSION_DENIED;
            }
            packageName = packageNamesForUid[0];
        }
        // Holds when the package name came from the fallback above, because it then differs from
        // the context's own null name; the op is then noted as a proxy for that package.
        if (Process.myUid() != myUid || !Objects.equals(context.getPackageName(), packageName)) {
            result = AppOpsManagerCompat.noteProxyOpNoThrow(context, permissionToOp, packageName);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
            result = appOpsManager.checkOpNoThrow(permissionToOp,
                    Binder.getCallingUid(),
                    packageName);
            if (result == AppOpsManager.MODE_ALLOWED) {
                result = appOpsManager.checkOpNoThrow(permissionToOp,
                        myUid,
                        context.getOpPackageName());
            }
        } else {
            result = AppOpsManagerCompat.noteProxyOpNoThrow(context, permissionToOp, packageName);
        }
        if (result == AppOpsManager.MODE_ALLOWED) {
            return PermissionChecker.PERMISSION_GRANTED;
        }
        return PermissionChecker.PERMISSION_DENIED_APP_OP;
    }

    /**
     * Mixes two ARGB colours: alpha is interpolated directly, while red, green and blue are
     * interpolated in linear light and re-encoded. Ratio 0 yields a and 1 yields b. Keep ratio
     * within 0 to 1 so every channel stays within 0 to 255 and its shifted bits do not spill into
     * the next byte.
     */
    public static int blendColors(float ratio, final int a, final int b) {
        if (a == b) {
            return a;
        }
        float a1 = ((a >> 24) & 0xff) / 255.0f;
        float r1 = AppUtils.toLinear(((a >> 16) & 0xff) / 255.0f);
        float g1 = AppUtils.toLinear(((a >> 8) & 0xff) / 255.0f);
        float b1 = AppUtils.toLinear((a & 0xff) / 255.0f);
        float a2 = ((b >> 24) & 0xff) / 255.0f;
        float r2 = AppUtils.toLinear(((b >> 16) & 0xff) / 255.0f);
        float g2 = AppUtils.toLinear(((b >> 8) & 0xff) / 255.0f);
        float b2 = AppUtils.toLinear((b & 0xff) / 255.0f);
        // Example: black 0xFF000000 and white 0xFFFFFFFF at 0.5 give linear 0.5 per channel.
        // toGamma(0.5) is about 0.735, which times 255 rounds to 188, so the result is 0xFFBCBCBC
        // rather than the 0xFF808080 of a plain sRGB average.
        float a3 = (a2 - a1) * ratio + a1;
        float r3 = (r2 - r1) * ratio + r1;
        float g3 = (g2 - g1) * ratio + g1;
        float b3 = (b2 - b1) * ratio + b1;
        int ar = Math.round(AppUtils.toGamma(r3) * 255f) << 16;
        int ag = Math.round(AppUtils.toGamma(g3) * 255f) << 8;
        int ab = Math.round(AppUtils.toGamma(b3) * 255f);
        return Math.round(a3 * 255.0f) << 24 | ar | ag | ab;
    }

    public static final int getColorCompat(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    /**
     * Maps a biometric error code to a localized message. A null context yields an empty string
     * instead of throwing, and any unlisted code is logged and gets the generic error text.
     */
    public static String getBiometricErrorMessage(Context context, int errorCode) {
        if (context == null) {
            return "";
        }

        switch (errorCode) {
            // hardware unavailable
            case 1:
                return context.getString(R.string.fingerprint_error_hw_not_available);
            // lockout, temporary and permanent
            case 7:
            case 9:
                return context.getString(R.string.fingerprint_error_lockout);
            // no biometrics enrolled
            case 11:
                return context.getString(R.string.fingerprint_error_no_fingerprints);
            // hardware not present
            case 12:
                return context.getString(R.string.fingerprint_error_hw_not_present);
            // canceled by the user
            case 10:
                return context.getString(R.string.fingerprint_error_user_canceled);
            default:
                Log.e("BiometricUtils", "Unknown error code: " + errorCode);
                return context.getString(R.string.default_error_msg);

        }
    }

    /**
     * Collects properties from all public methods, inherited ones included, whose names start with
     * get or set followed by at least one character. Getters starting with is are not recognised.
     */
    public static PropertyInfo[] getBeanProperties(Class bean) {

        HashMap map = new HashMap();
        Method[] methods = bean.getMethods();

        for (int i = 0; i < methods.length; i++) {
            String name = methods[i].getName();

            boolean getter = name.startsWith("get") && name.length() > 3;
            boolean setter = name.startsWith("set") && name.length() > 3;

            if (getter || setter) {

                // The property name drops the three-letter prefix and lowercases only its first
                // character. So getURL and setURL both map to uRL, and Object's getClass adds a
                // property named class.
                String propName = decapitalize(name.substring(3));

                PropertyInfo pi = (PropertyInfo) map.get(propName);
                if (pi == null) {
                    pi = new PropertyInfo(propName);
                    map.put(propName, pi);
                }

                Class vt[] = methods[i].getParameterTypes();
                // A one-argument setter always sets the type, overriding a getter's return type.
                // If several overloads exist, the last one returned by getMethods wins, and that
                // order is not specified.
                if (setter && vt.length == 1) {
                    pi.setter = methods[i];
                    pi.type = vt[0];
                } else if (getter && vt.length == 0 && pi.type == null) {
                    pi.type = methods[i].getReturnType();
                }
            }
        }

        // The array order follows the HashMap and is not stable.
        return (PropertyInfo[]) map.values().toArray(new PropertyInfo[0]);
    }

    public static final CoroutineScope getViewModelScope(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    // Previous index, wrapping around to the last one.
    public static int wrapIndex(int index, int size) {
        // Example: index 0 with size 5 gives (0 + 5 - 1) % 5 = 4, and index 3 gives 2. Size 0
        // throws ArithmeticException, and index must be at least 1 - size for the result to be
        // non-negative.
        return ((index + size) - 1) % size;
    }

    /**
     * Alternates characters starting with first. first must be as long as second or exactly one
     * character longer, otherwise IllegalArgumentException is thrown. Example: "ace" and "bd" give
     * "abcde".
     */
    public static String interleave(String first, String second) {
        int length = first.length() - second.length();
        if (length >= 0 && length <= 1) {
            int initialCapacity = first.length() + second.length();
            StringBuilder sb = new StringBuilder(initialCapacity);
            for (int i = 0; i < first.length(); i++) {
                sb.append(first.charAt(i));
                if (second.length() > i) {
                    sb.append(second.charAt(i));
                }
            }
            return sb.toString();
        }
        throw new IllegalArgumentException("Invalid input received");
    }

    /**
     * Makes the set last at least as long as the slowest animator. It adds a ValueAnimator that
     * changes nothing, with a duration equal to the longest start delay plus duration in the list.
     * Example: animators of 100 ms delay plus 300 ms and 0 plus 250 ms give a 400 ms pause.
     */
    public static void playTogetherWithPause(AnimatorSet animatorSet, List<Animator> list) {

        long playTime = 0;
        int size = list.size();

        for (int i = 0; i < size; i++) {
            Animator anim = list.get(i);
            long totalTime = anim.getStartDelay() + anim.getDuration();
            playTime = Math.max(playTime, totalTime);
        }

        ValueAnimator pauseAnim = ValueAnimator.ofInt(0, 0);
        pauseAnim.setDuration(playTime);

        // Inserts into the caller's list, so the list must be modifiable, and it holds the extra
        // animator after the call.
        list.add(0, pauseAnim);
        animatorSet.playTogether(list);
    }

    public static synchronized <T> boolean isNotNull(T element) {
        return !isNull(element);
    }

    public static synchronized <T> boolean isNull(T element) {
        if (element != null) {
            return false;
        } else {
            return true;
        }
    }

    public static synchronized <T> boolean isArrayEmpty(T[] array) {
        if (isNull(array) || array.length == 0) {
            return true;
        }
        return false;
    }

    public static synchronized boolean isNotEmpty(String text) {
        return !isEmptyString(text);
    }

    public static synchronized boolean isNullOrEmptyMap(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /**
     * Locale.US keeps the lowercasing independent of the device locale; null and empty input are
     * returned unchanged.
     */
    public static String decapitalize(String text) {
        if (text == null || text.length() == 0) {
            return text;
        }
        String newstr = text.substring(0, 1).toLowerCase(Locale.US);
        if (text.length() > 1) {
            newstr += text.substring(1);
        }
        return newstr;
    }

    /**
     * Counts how many trailing entries, outermost frames first, the two traces share, stopping at
     * the first mismatch. Example: elements [a, b, c] and frames whose elements are [x, b, c] give
     * 2, and a null array gives 0.
     */
    public static int countCommonFrames(final StackTraceElement[] elements, final StackFrameRecord[] frames) {
        int len = 0;
        if (frames != null && elements != null) {
            int i = elements.length - 1;
            int j = frames.length - 1;
            while (i >= 0 && j >= 0 && elements[i].equals(frames[j].element)) {
                len++;
                i -= 1;
                j -= 1;
            }
        }
        return len;
    }

    public static void appendTabs(StringBuilder sb, final int quantity) {
        for (int i = 0; i < quantity; i++) {
            sb.append('\t');
        }
    }

    /**
     * Splits on the platform file separator and joins the pieces back with it. String.split drops
     * trailing empty pieces, so "a/b/" comes back as "a/b", while leading and inner empty pieces
     * are kept.
     */
    public static String wrapPathSegments(String url) {
        String[] pathSegmentsArr;
        String separator = File.separator;
        if (url.contains(separator)) {
            pathSegmentsArr = url.split(separator);
            for (int i = 0; i < pathSegmentsArr.length; i++) {
                if (pathSegmentsArr[i].length() > 0) {
                    pathSegmentsArr[i] = new StringBuilder("").append(
                            pathSegmentsArr[i]).append("").toString();
                }
            }
            return TextUtils.join(File.separator, pathSegmentsArr);
        } else {
            return "" + url + "";
        }
    }
}
