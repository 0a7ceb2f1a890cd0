/*
 * Runs a short-lived activity that asks the user for runtime permissions and hands the outcome
 * back through a ResultReceiver taken from the launching intent. onCreate reads the receiver, the
 * permission names, the request code, the rationale flag and the dialog texts, then either
 * finishes at once or calls checkAndRequestPermissions. That method reports success straight away
 * when every permission is already held; otherwise it shows a rationale dialog or calls
 * ActivityCompat.requestPermissions, and the system's answer arrives in
 * onRequestPermissionsResult. Both result paths end in sendResultAndFinish, which packs the data
 * into a Bundle, sends it and finishes. The dialog field and the seedA/seedB counters are static,
 * so all instances share them.
 */
package com.galbevel.connect.core.internal.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ralrerix.myoldmutual.R;

import java.util.Objects;

import app.permission.PermissionAnswerListener;
import app.permission.PermissionRequestListener;
import app.util2.StringUtils;

public class PermissionActivity extends Activity {
    /**
     * Holds the rationale dialog shown by any instance. checkAndRequestPermissions dismisses the
     * previous one before replacing it, and dismissDialog clears it.
     */
    public static AlertDialog dialog;
    /**
     * seedA and seedB are only ever set to (other counter + constant) % 128 from non-negative
     * values, so both stay in 0..127. In several methods the parity of the new sum chooses which
     * branch runs.
     */
    public static int seedA = 0;
    public static int seedB = 1;
    /**
     * Character table read by decryptString. Every intent extra key and Bundle key in this class
     * is produced from it.
     */
    public static char[] encodedStrings = {};
    /**
     * Read from the intent with a default of 123. It is passed to requestPermissions and returned
     * to the receiver both as the result code and inside the Bundle.
     */
    public int requestCode;
    /**
     * Permission names from the intent. When this is null or empty, onCreate finishes without
     * asking.
     */
    public String[] permissions;
    /**
     * Set only in onCreate. sendResultAndFinish needs it to be non-null when it sends.
     */
    public ResultReceiver resultReceiver;
    /**
     * Defaults to false. When true, the explanatory dialog is shown before any system prompt.
     */
    public boolean showRationale;
    /**
     * Title and message come from the intent after passing through StringUtils.emptyIfBlank, and
     * are used only to build the rationale dialog.
     */
    public String dialogTitle;
    public String dialogMessage;

    /**
     * Dismisses the shared dialog only if it exists and is showing. The field is cleared whenever
     * it was non-null, so a dialog that was already hidden is still released.
     */
    public static void dismissDialog() {
        Dialog current = dialog;
        if ((current != null ? 27 : 86) == 27) {
            int step = seedA + 109;
            seedB = step % 128;
            int parity = step % 2;
            if ((current.isShowing() ? 41 : 57) == 41) {
                int step2 = seedB + 113;
                seedA = step2 % 128;
                int parity2 = step2 % 2;
                dialog.dismiss();
            }
            dialog = null;
        }
        int step = seedA + 77;
        seedB = step % 128;
        int parity = step % 2;
    }

    // Decodes a string from the encodedStrings table.
    public static String decryptString(int offset, int length, char key) {
        int step = seedB + 25;
        seedA = step % 128;
        char[] chars;
        int index;
        if (step % 2 != 0) {
            chars = new char[length];
            index = 1;
        } else {
            chars = new char[length];
            index = 0;
        }
        while ((index < length ? 8 : 79) != 79) {
            int step2 = seedB + 119;
            seedA = step2 % 128;
            if ((step2 % 2 != 0 ? 83 : 80) != 83) {
                // Narrowing to char keeps the low 16 bits of the XOR of three values: the table
                // entry at offset + index, index times the fixed long, and key. Callers must pass
                // an offset and length that stay inside encodedStrings.
                chars[index] = (char) (int) (encodedStrings[offset + index] ^ index * -315826996840857256L ^ key);
                index++;
                continue;
            }
            chars[index] = (char) (int) ((encodedStrings[offset / index] - index / -315826996840857256L) % key);
            index += 19;
        }
        return new String(chars);
    }

    /**
     * Decides how to ask. When allPermissionsGranted reports every permission held, it reports
     * success without prompting. Otherwise withRationale true shows the explanatory dialog, and
     * false goes straight to the system prompt.
     */
    public final void checkAndRequestPermissions(boolean withRationale) {
        int step = seedB + 7;
        seedA = step % 128;
        int parity = step % 2;
        int absent = 1;
        if ((parity != 0 ? 1 : 0) != 1) {
            if (!allPermissionsGranted(this.permissions)) {
                int step2 = seedA + 111;
                int next = step2 % 128;
                seedB = next;
                if (step2 % 2 != 0) {
                    if ((withRationale ? 0 : 1) != 1) {
                        int step3 = next + 49;
                        seedA = step3 % 128;
                        int parity3 = step3 % 2;
                        // A dialog left from an earlier request is dismissed if it is showing and
                        // then cleared before the new one is built, so the older one is not left
                        // on screen behind it.
                        Dialog current = dialog;
                        if ((current != null ? 0 : absent) == 0) {
                            next += 17;
                            seedA = next % 128;
                            checkShowing: {
                                if (next % 2 != 0) {
                                    boolean showing = current.isShowing();
                                    try {
                                        int trap = 56 / 0;
                                    } catch (Throwable e) {
                                        throw e;
                                    }
                                    if (!showing) {
                                        break checkShowing;
                                    }
                                } else if ((current.isShowing() ? 94 : 41) == 41) {
                                    break checkShowing;
                                }
                                dialog.dismiss();
                                int step4 = seedA + 21;
                                seedB = step4 % 128;
                                int parity4 = step4 % 2;
                            }
                            dialog = null;
                        }
                        (dialog = new AlertDialog.Builder(this, R.style.Theme_Permission_Dialog)
                                .setTitle(dialogTitle).setMessage(dialogMessage)
                                .setPositiveButton(R.string.permission_dialog_positive_button_text, new PermissionAnswerListener(this))
                                .setNegativeButton(R.string.permission_dialog_negative_button_text, new PermissionRequestListener(this))
                                .setCancelable(false).create()).show();
                        // setCancelable(false) means the dialog closes only through its two
                        // buttons, whose listeners receive this activity. The activity is not
                        // finished here; what follows is up to those listeners.
                        return;
                    }
                    // The system shows its prompt and later calls onRequestPermissionsResult with
                    // this same requestCode.
                    ActivityCompat.requestPermissions(this, this.permissions, requestCode);
                    return;
                }
                try {
                    Objects.requireNonNull(null);
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            // Everything is already held, so no prompt is needed. The reported results array has
            // one element holding 0, the value of PackageManager.PERMISSION_GRANTED.
            sendResultAndFinish(requestCode, this.permissions, new int[]{0});
            int step2 = seedB + 121;
            seedA = step2 % 128;
            int parity2 = step2 % 2;
            return;
        }
        allPermissionsGranted(this.permissions);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Checks each name with ContextCompat.checkSelfPermission and stops at the first result that
     * differs from 0 (PERMISSION_GRANTED). An empty array returns true at once, because the loop
     * ends before any check.
     */
    public final boolean allPermissionsGranted(String[] names) {
        int length = names.length;
        int i = 0;
        while (true) {
            boolean granted = true;
            if ((i < length ? 12 : 31) == 31) {
                return true;
            }
            int current = seedA;
            int branch = 11;
            int step = current + 11;
            seedB = step % 128;
            if (step % 2 == 0) {
                branch = 12;
            }
            if (branch != 12) {
                if (ContextCompat.checkSelfPermission(this, names[i]) != 0) {
                    int other = seedB;
                    int step2 = other + 39;
                    seedA = step2 % 128;
                    if (step2 % 2 == 0) {
                        granted = false;
                    }
                    other += 77;
                    seedA = other % 128;
                    if (other % 2 != 0) {
                        try {
                            int trap = 6 / 0;
                            return granted;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    return granted;
                }
                i++;
                continue;
            }
            ContextCompat.checkSelfPermission(this, names[i]);
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Packs the permission names, the grant results and the request code into a Bundle under three
     * keys decoded by decryptString. It sends the Bundle to resultReceiver with requestCode as the
     * result code, then finishes the activity.
     */
    public final void sendResultAndFinish(int requestCode, String[] permissions, int[] grantResults) {
        Bundle bundle = new Bundle();
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        // The offset, length and key for each key string come from platform calls on fixed
        // arguments. intern() returns the canonical instance of the decoded String.
        bundle.putStringArray(decryptString((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 27,
                17 - (ViewConfiguration.getJumpTapTimeout() >> 16), (char) Drawable.resolveOpacity(0, 0)).intern(), permissions);
        int resultsOffset = View.MeasureSpec.getMode(0) + 91;
        float length = PointF.length(0.0F, 0.0F);
        bundle.putIntArray(decryptString(resultsOffset, 14 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), (char) Color.alpha(0)).intern(),
                grantResults);
        int codeOffset = 14 - TextUtils.indexOf("", '0', 0);
        int codeLength = 11 - android.os.Process.getGidForName("");
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        bundle.putInt(decryptString(codeOffset, codeLength, (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1))).intern(), requestCode);
        // The result is sent before finish(), so the answer goes out while the activity is still
        // alive.
        resultReceiver.send(requestCode, bundle);
        finish();
        int step = seedA + 39;
        seedB = step % 128;
        if ((step % 2 == 0 ? 19 : 38) != 38) {
            try {
                int trap = 4 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Reads the request from the intent. When the intent is null, every field stays unset,
     * permissions stays null and the activity finishes.
     */
    @Override
    public void onCreate(Bundle bundle) {
        int step = seedB + 93;
        seedA = step % 128;
        int parity = step % 2;
        super.onCreate(bundle);
        Intent intent = getIntent();
        if (intent != null) {
            // Each extra name is decoded from encodedStrings. The request code defaults to 123 and
            // the rationale flag to false when their extras are missing.
            resultReceiver = (ResultReceiver) intent.getParcelableExtra(decryptString(View.resolveSize(0, 0), 15 - Color.green(0),
                    (char) (2482 - AndroidCharacter.getEastAsianWidth('0'))).intern());
            long uptimeMillis = SystemClock.uptimeMillis();
            float length = PointF.length(0.0F, 0.0F);
            this.permissions = intent.getStringArrayExtra(decryptString(28 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                    (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 17, (char) View.MeasureSpec.getMode(0)).intern());
            requestCode = intent.getIntExtra(decryptString(14 - android.os.Process.getGidForName(""), TextUtils.indexOf("", '0') + 13,
                    (char) (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern(), 123);
            showRationale = intent.getBooleanExtra(decryptString(43 - android.os.Process.getGidForName(""), 21 - TextUtils.getTrimmedLength(""),
                    (char) Color.red(0)).intern(), false);
            dialogTitle = StringUtils.emptyIfBlank(intent.getStringExtra(decryptString(65 - KeyEvent.getDeadChar(0, 0), 12 - View.resolveSize(0, 0),
                    (char) ((android.os.Process.myPid() >> 22) + 6157)).intern()));
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            dialogMessage = StringUtils.emptyIfBlank(intent.getStringExtra(decryptString((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 77,
                    13 - TextUtils.lastIndexOf("", '0', 0), (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16))
                    .intern()));
        }
        String[] requested = this.permissions;
        // Only a non-null, non-empty permission list leads to a request. Otherwise the activity
        // finishes without calling resultReceiver, so the caller gets no answer.
        if ((requested != null ? 32 : 45) == 32) {
            int step2 = seedA + 119;
            seedB = step2 % 128;
            int parity2 = step2 % 2;
            if ((requested.length == 0 ? 38 : 51) == 51) {
                checkAndRequestPermissions(showRationale);
                int step3 = seedA + 83;
                seedB = step3 % 128;
                if (step3 % 2 == 0) {
                    try {
                        int trap = 84 / 0;
                        return;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return;
            }
        }
        finish();
    }

    /**
     * Called by the system after the prompt started by requestPermissions. The arrays it supplies
     * are forwarded unchanged to sendResultAndFinish.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        int step = seedB + 39;
        seedA = step % 128;
        int parity = step % 2;
        int fallback = 1;
        if ((parity != 0 ? 1 : 0) != 1) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            sendResultAndFinish(requestCode, permissions, grantResults);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            sendResultAndFinish(requestCode, permissions, grantResults);
            try {
                int trap = 86 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int step2 = seedB + 99;
        seedA = step2 % 128;
        if ((step2 % 2 != 0 ? 46 : fallback) != 46) {
            return;
        }
        try {
            int trap = 94 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }
}
