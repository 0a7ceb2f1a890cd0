/*
 * Maps an event record between a JSONObject and public fields. The JSONObject constructor, or
 * fromJson (which returns null for null input), reads each field and resolves status and priority
 * names case-insensitively against their enum values, falling back to DEFAULT. toJsonObject writes
 * the fields back, skipping null or empty ones. Each JSON key is produced at run time by decodeKey
 * or decodeChars. Most methods also step the shared static counters checkSum and checkStr, each
 * kept in the range 0 to 127 by the % 128.
 */
package app.image;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Date;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.chart.Priority;
import app.chart.Status;
import app.util.CommonUtils;
import app.util.ViewHelpers;
import app.util2.Clock;
import com.galbevel.connect.core.internal.config.JsonBundleConverter;

public class EventRecord {

    public String eventId;
    public String eventType;
    public Date createdDate;
    public Date expiryDate;
    public Status status;
    public String sessionId;
    public String deviceToken;
    public Priority priority;
    public Bundle extras;
    public int retryCount;
    public String payload;
    /**
     * Shared by every instance and by the static decoders; each update takes the other counter
     * plus a constant, modulo 128.
     */
    public static int checkSum;
    public static int checkStr = 1;

    public String getEventId() {
        checkSum = (checkStr + 103) % 128;
        int next = checkSum + 117;
        checkStr = next % 128;
        if (next % 2 == 0) {
            int fail = 30 / 0;
        }
        return eventId;
    }

    public Date getCreatedDate() {
        int base = checkStr;
        checkSum = (base + 7) % 128;
        int next = base + 113;
        checkSum = next % 128;
        if (next % 2 != 0) {
            int fail = 62 / 0;
        }
        return createdDate;
    }

    public Status getStatus() {
        int base = checkSum;
        checkStr = (base + 73) % 128;
        checkStr = (base + 3) % 128;
        return status;
    }

    /**
     * Missing string keys come back from optString as an empty string, so an absent field ends up
     * as "" rather than null.
     */
    public EventRecord(JSONObject jsonObject) {
        this.eventId = jsonObject.optString(decodeKey("").intern());
        final String strEventType = jsonObject.optString(decodeKey("").intern());
        int typeCheck = checkSum + 95;
        checkStr = typeCheck % 128;
        this.eventType = strEventType;
        if (typeCheck % 2 == 0) {
            Objects.requireNonNull(null);
        }
        // Both dates are parsed by Clock.parseDate from their string form; toJsonObject formats
        // them back with Clock.formatDate.
        this.createdDate = Clock.parseDate(jsonObject.optString(decodeChars("").intern()));
        this.expiryDate = Clock.parseDate(jsonObject.optString(decodeKey("").intern()));
        // Get Status
        final String strStatus = jsonObject.optString(decodeKey("").intern());
        // The lookup is case-insensitive, so a stored name that differs from a Status name only in
        // letter case still selects that constant.
        Status status = null;
        if (!TextUtils.isEmpty(strStatus)) {
            for (Status candidate : Status.values()) {
                if (candidate.getName().equalsIgnoreCase(strStatus)) {
                    int foundCheck = Status.state + 105;
                    Status.stateCounter = foundCheck % 128;
                    if (foundCheck % 2 == 0) {
                        throw null;
                    }
                    status = candidate;
                    break;
                }
            }
            // A non-empty name that matches no Status value falls back to Status.DEFAULT instead
            // of leaving the field null.
            if (status == null) {
                status = Status.DEFAULT;
                int missingCheck = Status.stateCounter + 109;
                Status.state = missingCheck % 128;
                if (missingCheck % 2 != 0) {
                    int fail = 29 / 0;
                }
            }
        } else {
            // An empty or missing status also gives Status.DEFAULT.
            Status.state = (Status.stateCounter + 49) % 128;
            status = Status.DEFAULT;
        }
        this.status = status;
        final String strSessionId = jsonObject.optString(decodeChars("").intern());
        int base = checkSum;
        checkStr = (base + 29) % 128;
        this.sessionId = strSessionId;
        checkStr = (base + 99) % 128;
        final String strDeviceToken = jsonObject.optString(decodeChars("").intern());
        int tokenCheck = checkStr + 13;
        checkSum = tokenCheck % 128;
        this.deviceToken = strDeviceToken;
        if (tokenCheck % 2 != 0) {
            throw null;
        }
        // The extras come from a nested JSON object converted to a Bundle by JsonBundleConverter,
        // which toJsonObject reverses.
        final Bundle bundle = JsonBundleConverter.toBundle(jsonObject.optJSONObject(decodeChars("").intern()));
        int current = checkStr;
        checkSum = (current + 43) % 128;
        this.extras = bundle;
        checkSum = (current + 49) % 128;
        final String strPriority = jsonObject.optString(decodeKey("").intern());
        Priority.stateCounter = (Priority.state + 39) % 128;
        Priority priority;
        // The values are scanned in declaration order and the first case-insensitive name match
        // wins; running past the last value selects Priority.DEFAULT.
        if (!TextUtils.isEmpty(strPriority)) {
            Priority[] values = Priority.values();
            int index = 0;
            while (true) {
                if (index >= values.length) {
                    priority = Priority.DEFAULT;
                    Priority.stateCounter = (Priority.state + 29) % 128;
                    break;
                }
                int step = Priority.stateCounter + 47;
                Priority.state = step % 128;
                if (step % 2 != 0) {
                    values[index].getName().equalsIgnoreCase(strPriority);
                    throw null;
                }
                priority = values[index];
                if (priority.getName().equalsIgnoreCase(strPriority)) {
                    Priority.stateCounter = (Priority.state + 67) % 128;
                    break;
                }
                index++;
            }
        } else {
            // An empty or missing priority also gives Priority.DEFAULT.
            priority = Priority.DEFAULT;
        }
        this.priority = priority;
        // optInt returns 0 when the key is absent, so a missing retry count reads as 0.
        this.retryCount = jsonObject.optInt(decodeChars("").intern());
        final String strPayload = jsonObject.optString(decodeChars("").intern());
        int payloadCheck = checkStr + 107;
        checkSum = payloadCheck % 128;
        this.payload = strPayload;
        if (payloadCheck % 2 != 0) {
            Objects.requireNonNull(null);
        }
        checkStr = (checkSum + 119) % 128;
    }

    /**
     * Unlike the JSON constructor, this leaves the strings and dates null but starts with
     * Status.DEFAULT and an empty Bundle, so toJsonObject on a fresh instance still writes the
     * status and, because retryCount starts at 0, the retry count.
     */
    public EventRecord() {
        this.status = Status.DEFAULT;
        this.extras = new Bundle();
    }

    /**
     * Returns null for a null argument instead of throwing.
     */
    public static EventRecord fromJson(JSONObject jsonObject) {
        int base = checkSum;
        checkStr = (base + 125) % 128;
        if (jsonObject != null) {
            return new EventRecord(jsonObject);
        }
        checkStr = (base + 103) % 128;
        checkSum = (checkStr + 49) % 128;
        return null;
    }

    /**
     * String fields are written only when non-empty and object fields only when non-null, so a
     * record read from JSON where a key was missing (and became "") loses that key on the way back
     * out.
     */
    public JSONObject toJsonObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        if (!TextUtils.isEmpty(this.eventId))
            jsonObject.put(decodeKey("").intern(), this.eventId);
        if (!TextUtils.isEmpty(this.eventType))
            jsonObject.put(decodeKey("").intern(), this.eventType);
        // createdDate
        if (this.createdDate != null)
            jsonObject.put(decodeChars("").intern(), Clock.formatDate(this.createdDate));

        // expiryDate
        if (this.expiryDate != null)
            jsonObject.put(decodeKey("").intern(), Clock.formatDate(this.expiryDate));

        if (this.status != null) {
            checkSum = (checkStr + 115) % 128;
            jsonObject.put(decodeKey("").intern(), this.status.getName());
        }
        if (!TextUtils.isEmpty(this.sessionId))
            jsonObject.put(decodeChars("").intern(), this.sessionId);
        if (!TextUtils.isEmpty(this.deviceToken)) {
            int bAConComp = checkStr + 51;
            checkSum = bAConComp % 128;
            int v = (bAConComp % 2 != 0) ? 53 : 23;
            jsonObject.put(decodeChars("").intern(), this.deviceToken);
            if (v == 53) {
                int aavv = 6 / 0;
            }
        }
        if (this.priority != null)
            jsonObject.put(decodeKey("").intern(), this.priority.getName());

        // An empty Bundle is omitted as well as a null one.
        if (this.extras != null && !this.extras.isEmpty()) {
            jsonObject.put(decodeChars("").intern(), JsonBundleConverter.toJson(this.extras));
        }

        // Negative retry counts are left out; zero is written.
        if (this.retryCount >= 0) {
            jsonObject.put(decodeChars("").intern(), this.retryCount);
            checkStr = (checkSum + 107) % 128;
        }
        if (!TextUtils.isEmpty(this.payload)) {
            int cBSCond = checkSum + 61;
            checkStr = cBSCond % 128;
            if (cBSCond % 2 == 0) {
                jsonObject.put(decodeChars("").intern(), this.payload);
                Objects.requireNonNull(null);
            } else {
                jsonObject.put(decodeChars("").intern(), this.payload);
            }
        }

        return jsonObject;
    }

    /**
     * The text is a decoded prefix followed by the JSON form; if building the JSON throws, a
     * separate decoded string is returned instead.
     */
    @Override
    public String toString() {
        String text;
        try {
            text = new StringBuilder()
                    .append(decodeKey("").intern())
                    .append(toJsonObject().toString()).toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return decodeKey("").intern();
        }
        int next = checkStr + 65;
        checkSum = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return text;
    }

    public final void setExpiryDate(Date expiryDate) {
        int bACond = checkStr + 115;
        checkSum = bACond % 128;
        int yAACond = (bACond % 2 != 0) ? 19 : 86;
        this.expiryDate = expiryDate;
        if (yAACond == 19) {
            Objects.requireNonNull(null);
        }
    }

    public Date getExpiryDate() {
        int v = checkSum + 77;
        checkStr = v % 128;
        if (v % 2 == 0) {
            Objects.requireNonNull(null);
        }
        return this.expiryDate;
    }

    /**
     * Decodes the input two chars at a time through CommonUtils.mixChars with four fixed char
     * arguments, so the input length must be even or the read of the second char of the last pair
     * goes past the end.
     */
    public static String decodeChars(String value) {
        checkStr = (checkSum + 81) % 128;

        char[] key_array = value.toCharArray();
        char[] decodeCharArray = new char[key_array.length];
        char[] keyCharArray = new char[2];
        checkStr = (checkSum + 113) % 128;

        for (int i = 0; i < key_array.length; i += 2) {
            keyCharArray[0] = key_array[i];
            keyCharArray[1] = key_array[i + 1];
            CommonUtils.mixChars(keyCharArray, (char) 31103, (char) 62695, (char) 20772, (char) 45429);
            decodeCharArray[i] = keyCharArray[0];
            decodeCharArray[i + 1] = keyCharArray[1];
        }

        // The first decoded char holds the length of the result
        int f = 0;
        // The decoded length char must not exceed the count of chars after it, or the String
        // constructor throws; for example, six input chars leave at most five result chars.
        int endPos = (int) decodeCharArray[0];
        int startPond = f + 1;
        return new String(decodeCharArray, startPond, endPos);
    }

    /**
     * Reorders the chars with ViewHelpers.permuteChars, then treats the first four of them as a
     * repeating key for the rest.
     */
    public static String decodeKey(String value) {
        int entry = checkSum + 79;
        checkStr = entry % 128;
        if (entry % 2 == 0) {
            throw null;
        }

        char[] chars = value.toCharArray();
        char[] decodedChars = ViewHelpers.permuteChars(7039935629010709586L, chars);

        // The first four chars are the key, the rest is the text
        int pos = 4;
        while (pos < decodedChars.length) {
            int vAAC = checkSum + 33;
            checkStr = vAAC % 128;
            if (vAAC % 2 == 0) {
                int position = pos / 4;
                int ashan = pos >>> 3;
                int kash = decodedChars[pos] & decodedChars[ashan];
                long ff = position / 7039935629010709586L;
                decodedChars[pos] = (char) (kash * ff);
                pos += 72;
            } else {
                // Each char from index 4 on is XORed with the key char at pos % 4 and with the low
                // 16 bits of (pos - 4) times the constant, so the key chars themselves stay
                // unchanged.
                char position = decodedChars[pos];
                char ashan = decodedChars[pos % 4];
                char f = (char) ((pos - 4) * 7039935629010709586L);
                decodedChars[pos] = (char) (position ^ ashan ^ f);
                pos++;
            }
        }
        // Only the text after the four key chars is returned; an input shorter than four chars
        // makes the count negative.
        return new String(decodedChars, 4, decodedChars.length - 4);
    }

}
