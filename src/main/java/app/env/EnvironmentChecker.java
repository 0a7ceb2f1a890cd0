/*
 * Compares a string kept in PrefStore against a few values that are stored encoded and decoded at
 * run time by decryptString. The constructor decodes a preference key and loads the stored value
 * into signature. Each check method compares it, ignoring case, first with one decoded value and
 * then with one of two alternates chosen by counter parity. reset clears both the field and the
 * stored preference. The static checkCounter and checkState are shared by all instances and calls,
 * and each method writes checkState from checkCounter as it runs.
 */
package app.env;

import android.graphics.Color;
import android.media.AudioTrack;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.URLUtil;
import android.widget.ExpandableListView;

import app.connect.ArrayCopier;

import app.util2.PrefStore;

public final class EnvironmentChecker
{
    public EnvironmentChecker() {
        String pref = decryptString(257 - (ViewConfiguration.getZoomControlsTimeout() < 0L ? -1 : (ViewConfiguration.getZoomControlsTimeout() == 0L ? 0 : 1)), "", TextUtils.indexOf("", "", 0) + 7, ExpandableListView.getPackedPositionType(0L) + 6, !PhoneNumberUtils.isNonSeparator('0')).intern();
        // signature holds whatever PrefStore returns for the decoded key, and both check methods
        // compare against it.
        signature = PrefStore.getString(pref);
    }

    /** Returns whether the stored value matches one of the expected encoded values. */
    public final boolean isEnvironmentSuspicious() {
        int entry = checkCounter + 31;
        checkState = entry % 128;
        int entryParity = entry % 2;
        String decrypted = decryptString(264 - (AudioTrack.getMaxVolume() > 0.0f ? 1 : (AudioTrack.getMaxVolume() == 0.0f ? 0 : -1)), "", 5 - (android.os.Process.getElapsedCpuTime() < 0L ? -1 : (android.os.Process.getElapsedCpuTime() == 0L ? 0 : 1)), -16777213 - Color.rgb(0, 0, 0), !PhoneNumberUtils.isVoiceMailNumber("")).intern();
        // A match on the first value returns true at once; only a mismatch goes on to the
        // alternate comparison.
        if (!signature.equalsIgnoreCase(decrypted)) {
            int next = checkCounter + 113;
            checkState = next % 128;
            // The parity of checkCounter plus 113 chooses which alternate is decoded; with
            // checkCounter at its initial 1 the sum is 114, which is even, so the second form is
            // used. Only a mismatch on that alternate as well returns false.
            if (!((next % 2 != 0) ? signature.equalsIgnoreCase(decryptString(11651 - (View.resolveSize(1, 0)), "", Color.green(0) * 4, (KeyEvent.getMaxKeyCode() / 10) + 4 , PhoneNumberUtils.isVoiceMailNumber("")).intern()) :
                    signature.equalsIgnoreCase(decryptString(258 + (View.resolveSize(0, 0)), "", Color.green(0) + 4, 4 - (KeyEvent.getMaxKeyCode() >> 16), PhoneNumberUtils.isVoiceMailNumber("")).intern()))) {
                int exit = checkCounter + 15;
                checkState = exit % 128;
                int exitParity = exit % 2;
                return false;
            }
        }
        return true;
    }

    /** Returns whether the stored value matches one of the expected encoded values. */
    public final boolean isHostSuspicious() {
        String t = decryptString(264+Color.green(0), "", 3-(KeyEvent.getMaxKeyCode() >> 16),2-(KeyEvent.getMaxKeyCode() >> 16), !URLUtil.isHttpUrl("")).intern();
        if (!signature.equalsIgnoreCase(t)) {
            int next = checkCounter + 39;
            checkState = next % 128;
            // This uses the same two-step pattern as isEnvironmentSuspicious with its own values;
            // with checkCounter at 1, 1 + 39 = 40 is even, so the second alternate is compared.
            if (!((next % 2 != 0) ? signature.equalsIgnoreCase(decryptString((27875>>>TextUtils.indexOf("", "")),  "", 5%(ViewConfiguration.getLongPressTimeout()-117), TextUtils.getOffsetBefore("", 1) + 4, false & PhoneNumberUtils.isNonSeparator('R')).intern()) :
                    signature.equalsIgnoreCase(decryptString(258 + TextUtils.indexOf("", ""), "",  (ViewConfiguration.getLongPressTimeout() >> 16) + 4, TextUtils.getOffsetBefore("", 0) + 4, !PhoneNumberUtils.isNonSeparator('0')).intern()))) {
                return false;
            }
        }
        int exit = checkCounter + 117;
        checkState = exit % 128;
        int exitParity = exit % 2;
        return true;
    }

    /** Clears the stored value and removes it from {@link PrefStore}. */
    public final void reset() {
        int entry = checkCounter + 99;
        checkState = entry % 128;
        int entryParity = entry % 2;
        // signature is cleared in memory as well as in PrefStore, so later checks on this instance
        // no longer see the old value.
        signature    = "";
        PrefStore.remove(decryptString(256 - (KeyEvent.getMaxKeyCode() >> 16), "", (ViewConfiguration.getScrollDefaultDelay() >> 16) + 7, 6 - (android.os.Process.myPid() >> 22), !PhoneNumberUtils.isNonSeparator('0')).intern());
        int exit = checkCounter + 51;
        checkState = exit % 128;
        int exitParity = exit % 2;
    }

    /** Decodes a string that is stored in encoded form. */
    public static String decryptString(int offset, String str, int length, int readOffset, boolean reverse) {
        int counter = checkCounter;
        int entry = counter + 9;
        checkState = entry % 128;
        int entryParity = entry % 2;
        int next = counter + 29;
        checkState = next % 128;
        // Decoding runs only when checkCounter plus 29 is even; with checkCounter at 1 that sum is
        // 30, so this path is taken.
        if (next % 2 == 0) {
            char[] decodeInput = str.toCharArray();
            char[] decodeOutput = new char[length];
            for (int i = 0; i < length; ++i) {
                // Each output character is the input character shifted by offset minus 151 in char
                // arithmetic, so an offset of 151 leaves it unchanged and 152 moves it up by one.
                decodeOutput[i] = (char) (decodeInput[i] + offset);
                decodeOutput[i] -= 151;
            }
            // With a positive readOffset, the characters are rearranged through ArrayCopier.copy
            // using a scratch array of the same length.
            if (readOffset > 0) {
                char[] decodeReduce = new char[length];
                ArrayCopier.copy(decodeOutput, 0, decodeReduce, 0, length,
                        length, readOffset, decodeReduce, 0, decodeOutput, readOffset,
                        decodeReduce, readOffset, decodeOutput, 0);
            }

            // Reverse the decoded characters if requested.
            char[] result;
            if (reverse) {
                int reverseCounter = checkCounter;
                int step = reverseCounter + 91;
                checkState = step % 128;
                int stepParity = step % 2;
                result = new char[length];
                int after = reverseCounter + 1;
                checkState = after % 128;
                int afterParity = after % 2;
                // Reversal fills result from the end of decodeOutput; for a length of 3, result is
                // decodeOutput[2], [1], [0].
                for (int j = 0; j < length; ++j) {
                    result[j] = decodeOutput[length - j - 1];
                }
            } else {
                result = decodeOutput;
            }
            return new String(result);
        }
        str.toCharArray();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public String signature = "";

    /**
     * checkCounter is read by every method here, and checkState is overwritten at each step with a
     * remainder of 128 derived from it.
     */
    public static int  checkCounter=1, checkState;
}
