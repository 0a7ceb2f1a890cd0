/*
 * Takes a string extra from an Intent and forwards it. handlePayload validates the payload and
 * wraps it in a Contract carrying the source and, when the payload parses as JSON, an EventRecord.
 * It then sends the Contract through the MessageClient singleton. If the send reports an error,
 * the callback submits the payload, the contract's JSON and the device id through
 * ConnectComponents. The extra's key comes from decodeString, and each method advances the shared
 * counters index and lastIndex, whose parity chooses branches.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.galbevel.connect.core.exception.ICException;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.image.MessageClient;
import app.image.Contract;
import app.image.EventRecord;
import analytics.AnalyticsEvent;
import app.logging2.EventLogger;
import app.image.MessageClient.ContractCallback;
import com.galbevel.connect.core.internal.config.ConnectComponents;

public final class IntentPayloadHelper {
    public static int index = 1;
    public static char[] charTable;
    public static int lastIndex = 0;

    /**
     * Reads input as ISO-8859-1 bytes, last byte first, and maps each through charTable at offset
     * plus the byte value, minus 50. Any checked exception escapes unchecked through sneakyThrow.
     */
    public static String decodeString(int offset, int[] keys, String extra, String input) {
        try {
            int temp = index + 117;
            IntentPayloadHelper.lastIndex = (temp) % 128;
            if (temp % 2 == 0) {

                byte[] bytes = input.getBytes("ISO-8859-1");
                char[] table = charTable;
                int temp2 = index + 5;
                IntentPayloadHelper.lastIndex = (temp2) % 128;
                int parity = (temp2) % 2;
                int len = bytes.length;
                char[] chars = new char[len];
                for (int pos = 0; pos < bytes.length; pos++) {
                    chars[pos] = (char) (table[(offset + bytes[len - 1 - pos])] - 50);
                }
                return new String(chars);
            }
            input.getBytes("ISO-8859-1");
            try {
                Objects.requireNonNull(null);
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        } catch (Throwable th2) {
            throw sneakyThrow(th2);
        }
    }

    /**
     * Returns null when the intent lacks the extra. The lookup key offset and the logged flag
     * differ between the two branches chosen by the counter parity.
     */
    public static String getIntentPayload(Intent intent) {
        int temp2 = index + 85;
        IntentPayloadHelper.lastIndex = (temp2) % 128;
        String payload;
        if (temp2 % 2 == 0) {
            payload = intent.getStringExtra(decodeString(-16777089 - Color.rgb(0, 0, 0), null, null, "").intern());
            EventLogger.verifyState(AnalyticsEvent.PAYLOAD_RECEIVED, true);
        } else {
            payload = intent.getStringExtra(decodeString(-16777089 - Color.rgb(0, 1, 0), null, null, "").intern());
            EventLogger.verifyState(AnalyticsEvent.PAYLOAD_RECEIVED, false);
        }
        int temp3 = lastIndex + 81;
        IntentPayloadHelper.index = (temp3) % 128;
        int parity = (temp3) % 2;
        return payload;
    }

    /**
     * Returns false when no MessageClient instance exists or the payload fails
     * StringUtils.isValidPayload. It returns true once the send has been issued, before its result
     * is known.
     */
    public static boolean handlePayload(final Context context, final String payload, String source) {
        EventLogger.verifyState(AnalyticsEvent.PAYLOAD_RECEIVED, true);
        MessageClient rodicClient = MessageClient.getInstance();
        if ((rodicClient != null ? '\b' : 'W') == '\b') {
            int temp = index + 109;
            IntentPayloadHelper.lastIndex = (temp) % 128;
            if ((temp % 2 != 0 ? (char) 18 : '?') != '?') {
                boolean isValid = StringUtils.isValidPayload(payload);
                try {
                    // always throws ArithmeticException
                    int quotient = 13 / 0;
                } catch (Throwable th) {
                    throw th;
                }
                if (!isValid) {
                    return false;
                }
            } else if (!StringUtils.isValidPayload(payload)) {
                return false;
            }
            final Contract contract = new Contract();
            contract.setSource(source);
            EventRecord contractRecord = null;
            // A payload that passes validation but is not a JSON object only prints the parse
            // error; the contract is then sent without a record.
            try {
                contractRecord = EventRecord.fromJson(new JSONObject(payload));
                int temp2 = lastIndex + 89;
                IntentPayloadHelper.index = (temp2) % 128;
                int parity = (temp2) % 2;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if ((contractRecord != null ? '9' : (char) 3) == '9') {
                int temp2 = lastIndex + 23;
                IntentPayloadHelper.index = (temp2) % 128;
                boolean mustThrow = (temp2) % 2 == 0;
                contract.setRecord(contractRecord);
                if (mustThrow) {
                    try {
                        throw null;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
            }

            // Read before sending so the callback uses this value rather than fetching it again
            // after the send completes.
            final String deviceKey = DeviceInfo.getDeviceId();

            rodicClient.send(contract, new ContractCallback() {
                @Override
                public final void onComplete(Contract result, ICException exception) {
                    // Only a failed send does any work here; a successful one leaves the callback
                    // with nothing to do.
                    if (exception != null) {
                        int temp = index + 3;
                        IntentPayloadHelper.lastIndex = (temp) % 128;
                        int branch = temp % 2 != 0 ? 22 : 76;
                        try {
                            if (branch == 76) {
                                JSONObject object = contract.toJson();
                                ConnectComponents.getInstance(context)
                                        .submitEvent(payload, object.toString(), deviceKey);
                            } else {
                                JSONObject object = contract.toJson();
                                ConnectComponents.getInstance(context)
                                        .submitEvent(payload, object.toString(), deviceKey);
                                Objects.requireNonNull(null);
                                throw null;
                            }
                        } catch (JSONException e) {
                            EventLogger.verifyState(AnalyticsEvent.PAYLOAD_SAVE_FAILED, true);
                            return;
                        }
                        int temp2 = index + 9;
                        IntentPayloadHelper.lastIndex = (temp2) % 128;
                        int parity = (temp2) % 2;
                    }
                }
            });
            int temp3 = lastIndex + 117;
            IntentPayloadHelper.index = (temp3) % 128;
            int parity = (temp3) % 2;
            return true;
        }
        return false;
    }

    /**
     * Rethrows any Throwable without declaring it. The cast to the type parameter is erased at
     * runtime, so checked exceptions pass through callers that do not declare them.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        charTable = new char[]{};
    }

 }
