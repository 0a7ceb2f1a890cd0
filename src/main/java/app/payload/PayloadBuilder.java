/*
 * Builds JSON payloads for a single string or for a full event, then may replace them with an
 * encrypted envelope. Both build methods store entries under keys produced at run time by
 * unscrambleKey or buildKeyName and pass the finished object through wrapEncrypted. The methods
 * read and rewrite the shared static counters cycle and phase, and counters on the event and
 * element classes, so each parity check depends on the calls made before it. JSONExceptions are
 * caught inside the builders, so a failed put leaves a partial object that is still wrapped and
 * returned.
 */
package app.payload;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.galbevel.connect.core.internal.config.CryptoUtil;
import com.galbevel.connect.core.internal.config.JsonBundleConverter;

import app.util2.AppUtils;
import app.util2.DeviceInfo;

import event.AppBuilderEvent;
import event.EventElement;
import event.JsonElement;
import event.LocationElement;
import event.TextElement;

import model.EventMode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PayloadBuilder {

    // Rolling counters; their parity decides whether the inserted trap branches fire.
    public static int cycle;
    /**
     * phase starts at 1 while cycle starts at 0; each update adds a constant and reduces modulo
     * 128, so both stay within 0..127 after their first write.
     */
    public static int phase = 1;
    /**
     * Read by unscrambleKey as a grid of 6 rows by 6 columns, indexed row * 6 + col.
     */
    public static char[] alphabet = {};
    /**
     * Source characters for buildKeyName, read from index start up to start + count - 1.
     */
    public static char[] KEY_TABLE = {};

    /**
     * Puts the given string and the DeviceInfo identifier under two decoded keys, then wraps the
     * object; each key's offset and length come from sign comparisons (-1, 0 or 1) of values
     * returned by platform calls.
     */
    public static JSONObject buildBasicPayload(String str) {
        JSONObject jSONObject = new JSONObject();
        try {
            float complexToFloat = TypedValue.complexToFloat(0);
            long threadTime = SystemClock.currentThreadTimeMillis();
            // complexToFloat(0) is 0.0, so the sign term is 0 and the byte offset is 37; a
            // non-negative thread time compares as 1, so the key length is 4 - 1 = 3.
            jSONObject.put(unscrambleKey("",
                    (byte) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 37),
                    4 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)).intern(), str);
            // Packed position 0 is of group type 0, giving offset 63; with a non-negative thread
            // time the length is 9 - 1 = 8.
            byte offset = (byte) (ExpandableListView.getPackedPositionType(0L) + 63);
            long threadTime1 = SystemClock.currentThreadTimeMillis();
            jSONObject.put(unscrambleKey("", offset,
                    9 - (threadTime1 < -1L ? -1 : threadTime1 == -1L ? 0 : 1)).intern(),
                    DeviceInfo.getDeviceId());
        } catch (JSONException e) {
            // A failed put is only logged; the object, possibly missing its second entry, is still
            // wrapped.
            e.printStackTrace();
        }
        JSONObject result = wrapEncrypted(jSONObject);
        // Example: with cycle at 0, step is 121, phase becomes 121 and the odd step lets the
        // method return; an even step throws NullPointerException after the payload has already
        // been wrapped.
        int step = cycle + 121;
        phase = step % 128;
        if (step % 2 == 0) {
            throw new NullPointerException();
        }
        return result;
    }

    /**
     * Gathers the event's name, the device identifier, optional label, source id, count, elements,
     * attributes with extras, target id and mode into one object, then wraps it.
     */
    public static JSONObject buildFullPayload(AppBuilderEvent iAppBuilderEvent) {
        JSONObject jSONObject = new JSONObject();
        try {
            // lastIndexOf on an empty string returns -1 and getDefaultSize(0, 0) returns 0, so
            // this key uses offset 25 and length 7.
            jSONObject.put(unscrambleKey("",
                    (byte) (TextUtils.lastIndexOf("", '0') + 26), View.getDefaultSize(0, 0) + 7).intern(),
                    iAppBuilderEvent.getName());
            float scrollFriction = ViewConfiguration.getScrollFriction();
            jSONObject.put(unscrambleKey("",
                    (byte) (64 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                    7 - TextUtils.lastIndexOf("", '0', 0)).intern(), DeviceInfo.getDeviceId());
            // TextUtils.isEmpty treats null and "" alike, so neither adds a label entry.
            if (!TextUtils.isEmpty(iAppBuilderEvent.getLabel())) {
                int step = phase + 55;
                cycle = step % 128;
                jSONObject.put(unscrambleKey("",
                        (byte) (86 - TextUtils.indexOf("", '0')), TextUtils.indexOf("", "", 0) + 10).intern(),
                        iAppBuilderEvent.getLabel());
            }
            if (iAppBuilderEvent.getSource() != null) {
                jSONObject.put(unscrambleKey("",
                        (byte) (121 - (android.os.Process.myPid() >> 22)), 7 - TextUtils.indexOf("", "")).intern(),
                        iAppBuilderEvent.getSource().getId());
            }
            // A count of zero or below is left out instead of being sent.
            if (iAppBuilderEvent.getCount() > 0) {
                jSONObject.put(buildKeyName(ExpandableListView.getPackedPositionType(0L) + 26,
                        android.os.Process.getGidForName("") + 9,
                        (char) (23154 - (android.os.Process.myTid() >> 22))).intern(), iAppBuilderEvent.getCount());
            }
            // The event class's own counters advance here; an odd eventStep reaches the integer
            // division by zero, whose ArithmeticException leaves this method because only
            // JSONException is caught.
            int eventStep = AppBuilderEvent.eventPhase + 25;
            int eventCycle = AppBuilderEvent.eventCycle = eventStep % 128;
            EventElement[] elements = iAppBuilderEvent.elements;
            eventStep = eventCycle + 25;
            AppBuilderEvent.eventPhase = eventStep % 128;
            if (eventStep % 2 != 0) {
                int trap = 46 / 0;
            }
            // A null or empty element array adds no array entry at all.
            if (elements != null && elements.length > 0) {
                JSONArray jSONArray = new JSONArray();
                int length = elements.length;
                for (int i = 0; i < length; i++) {
                    EventElement eventSticker = elements[i];
                    JSONObject item = null;
                    // Null slots and elements of other types leave item null and are dropped at
                    // the end of the loop, so the array can be shorter than the source.
                    if (eventSticker != null) {
                        int step = phase + 37;
                        int stepCycle = step % 128;
                        cycle = stepCycle;
                        // A location becomes an object holding the element type, latitude and
                        // longitude, each under its own decoded key.
                        if (eventSticker instanceof LocationElement) {
                            item = new JSONObject();
                            String typeKey = unscrambleKey("",
                                    (byte) (Color.rgb(0, 0, 0) + 16777320), Color.green(0) + 11).intern();
                            int elementStep = EventElement.elementPhase + 29;
                            EventElement.elementCycle = elementStep % 128;
                            if (elementStep % 2 != 0) {
                                throw new NullPointerException();
                            }
                            item.put(typeKey, eventSticker.type);
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            String latitudeKey = unscrambleKey("",
                                    (byte) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 63),
                                    8 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern();
                            LocationElement location = (LocationElement) eventSticker;
                            int locationStep = LocationElement.locationPhase + 41;
                            int locationCycle = LocationElement.locationCycle = locationStep % 128;
                            double latitude = location.latitude;
                            locationStep = locationCycle + 33;
                            LocationElement.locationPhase = locationStep % 128;
                            item.put(latitudeKey, latitude);
                            String longitudeKey = buildKeyName(95 - (ViewConfiguration.getTouchSlop() >> 8),
                                    android.os.Process.getGidForName("") + 10,
                                    (char) (TextUtils.lastIndexOf("", '0', 0) + 1)).intern();
                            // Reading the longitude is gated twice: an even locationStep throws
                            // NullPointerException, and an odd locationCycle after adding 125
                            // divides by zero.
                            locationStep = LocationElement.locationCycle + 21;
                            locationCycle = locationStep % 128;
                            LocationElement.locationPhase = locationCycle;
                            if (locationStep % 2 == 0) {
                                throw new NullPointerException();
                            }
                            double longitude = location.longitude;
                            locationCycle += 125;
                            LocationElement.locationCycle = locationCycle % 128;
                            if (locationCycle % 2 != 0) {
                                int trap = 6 / 0;
                            }
                            item.put(longitudeKey, longitude);
                        } else if (eventSticker instanceof TextElement) {
                            item = new JSONObject();
                            String textKey = buildKeyName(104 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                                    2 - ExpandableListView.getPackedPositionType(0L),
                                    (char) ExpandableListView.getPackedPositionGroup(0L)).intern();
                            TextElement textElement = (TextElement) eventSticker;
                            int textPhase = TextElement.textPhase;
                            int textStep = textPhase + 21;
                            TextElement.textCycle = textStep % 128;
                            String text = textElement.text;
                            // textStep is recomputed from the same textPhase, so the first
                            // textCycle write is replaced at once; an even result throws before
                            // the text is stored.
                            textStep = textPhase + 33;
                            TextElement.textCycle = textStep % 128;
                            if (textStep % 2 == 0) {
                                throw new NullPointerException();
                            }
                            item.put(textKey, text);
                        } else if (eventSticker instanceof JsonElement) {
                            stepCycle += 77;
                            phase = stepCycle % 128;
                            if (stepCycle % 2 != 0) {
                                item = ((JsonElement) eventSticker).toJson();
                            } else {
                                ((JsonElement) eventSticker).toJson();
                                throw new NullPointerException();
                            }
                        }
                    }
                    if (item != null) {
                        jSONArray.put(item);
                    }
                }
                // The array is attached even when every element was skipped, in which case it is
                // empty.
                jSONObject.put(buildKeyName(Color.alpha(0) + 34, 9 - AndroidCharacter.getEastAsianWidth('0'),
                        (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern(), jSONArray);
            }
            // Attributes are converted first; extras are then nested inside that same attributes
            // object under their own key rather than at the top level.
            JSONObject json = JsonBundleConverter.toJson(iAppBuilderEvent.getAttributes());
            Bundle extras = iAppBuilderEvent.getExtras();
            boolean hasExtras;
            // The emptiness check on the extras Bundle runs while holding the AppUtils class lock.
            synchronized (AppUtils.class) {
                hasExtras = extras != null && !extras.isEmpty();
            }
            if (hasExtras) {
                int step = cycle + 79;
                phase = step % 128;
                json.put(unscrambleKey("",
                        (byte) (22 - ExpandableListView.getPackedPositionChild(0L)),
                        10 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern(),
                        JsonBundleConverter.toJson(extras));
            }
            // Attributes are attached only when at least one entry resulted, so an event with
            // neither attributes nor extras carries no attributes key.
            if (json.length() > 0) {
                jSONObject.put(buildKeyName((ViewConfiguration.getJumpTapTimeout() >> 16) + 39,
                        Color.argb(0, 0, 0, 0) + 6, (char) Color.alpha(0)).intern(), json);
            }
            if (iAppBuilderEvent.getTarget() != null) {
                long threadTime = SystemClock.currentThreadTimeMillis();
                float length = PointF.length(0.0F, 0.0F);
                jSONObject.put(buildKeyName((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 44,
                        (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 6,
                        (char) ((ViewConfiguration.getTouchSlop() >> 8) + 59843)).intern(),
                        iAppBuilderEvent.getTarget().getId());
            }
            // PRIMARY and SECONDARY each store a different decoded value under a mode key; any
            // other mode adds no mode entry.
            if (iAppBuilderEvent.getMode() != EventMode.PRIMARY) {
                if (iAppBuilderEvent.getMode() == EventMode.SECONDARY) {
                    String modeKey = buildKeyName(51 - View.MeasureSpec.makeMeasureSpec(0, 0),
                            12 - Drawable.resolveOpacity(0, 0),
                            (char) ExpandableListView.getPackedPositionGroup(0L)).intern();
                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                    jSONObject.put(modeKey, unscrambleKey("",
                            (byte) (34 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)),
                            TextUtils.lastIndexOf("", '0', 0) + 11).intern());
                }
            } else {
                int step = cycle + 99;
                phase = step % 128;
                String modeKey = buildKeyName((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 51,
                        (ViewConfiguration.getScrollBarSize() >> 8) + 12,
                        (char) (AndroidCharacter.getMirror('0') - 48)).intern();
                int start = 63 - (ViewConfiguration.getTapTimeout() >> 16);
                int count = Color.blue(0) + 11;
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                jSONObject.put(modeKey, buildKeyName(start, count,
                        (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)).intern());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return wrapEncrypted(jSONObject);
    }

    // Decodes a key with a 6x6 table, two characters at a time.
    public static String unscrambleKey(String str, byte b, int i) {
        // These counter updates do not affect the decoded output.
        int step = phase + 115;
        cycle = step % 128;
        // The result has exactly i characters; input characters past index i - 1 are ignored.
        char[] charArray = str.toCharArray();
        char[] table = alphabet;
        char[] result = new char[i];
        // For an odd length the final character is decoded alone by subtracting b, and i is cut to
        // the even length so the pair loop stops before it; e.g. i = 5 decodes index 4 this way
        // and pairs 0-1 and 2-3.
        if (i % 2 != 0) {
            i--;
            result[i] = (char) (charArray[i] - b);
        }
        if (i > 1) {
            step = phase + 115;
            cycle = step % 128;
            for (int pos = 0; pos < i; pos += 2) {
                char first = charArray[pos];
                int next = pos + 1;
                char second = charArray[next];
                // Each character value c names the cell at row c / 6 and column c % 6; for example
                // 7 is row 1, column 1 and 14 is row 2, column 2.
                if (first != second) {
                    int firstRow = first / 6;
                    int firstCol = first % 6;
                    int secondRow = second / 6;
                    int secondCol = second % 6;
                    // When both cells share a column, each keeps its column and its row is passed
                    // through AppUtils.wrapIndex with 6 before lookup.
                    if (firstCol == secondCol) {
                        step = phase + 89;
                        cycle = step % 128;
                        int row = AppUtils.wrapIndex(firstRow, 6);
                        int row1 = AppUtils.wrapIndex(secondRow, 6);
                        result[pos] = table[row * 6 + firstCol];
                        result[next] = table[row1 * 6 + secondCol];
                    } else if (firstRow != secondRow) {
                        result[pos] = table[firstRow * 6 + secondCol];
                        result[next] = table[secondRow * 6 + firstCol];
                    } else {
                        int col = AppUtils.wrapIndex(firstCol, 6);
                        int col1 = AppUtils.wrapIndex(secondCol, 6);
                        result[pos] = table[firstRow * 6 + col];
                        result[next] = table[secondRow * 6 + col1];
                    }
                } else {
                    result[pos] = (char) (first - b);
                    result[next] = (char) (second - b);
                }
            }
        }
        return new String(result);
    }

    // Wraps the payload in an encrypted envelope when encryption is enabled.
    public static JSONObject wrapEncrypted(JSONObject jSONObject) {
        // Example: with cycle at 0, step is 95 and odd, so only the isAllowed check decides
        // whether to encrypt.
        int step = cycle + 95;
        phase = step % 128;
        try {
            if (step % 2 != 0) {
                if (!CryptoUtil.isAllowed()) {
                    return jSONObject;
                }
            } else {
                // On an even step the division by zero throws ArithmeticException, which the catch
                // below turns into returning the input unwrapped.
                boolean allowed = CryptoUtil.isAllowed();
                int trap = 26 / 0;
                if (!allowed) {
                    return jSONObject;
                }
            }
            // The whole payload is serialized with toString and encrypted as a single string.
            String encrypt = CryptoUtil.encrypt(jSONObject.toString());
            // A null or empty ciphertext falls back to the plain object instead of producing an
            // empty envelope.
            if (TextUtils.isEmpty(encrypt)) {
                return jSONObject;
            }
            // The envelope holds only the ciphertext under one decoded key; no plain entries are
            // carried over.
            JSONObject wrapped = new JSONObject();
            wrapped.put(unscrambleKey("",
                    (byte) (35 - ExpandableListView.getPackedPositionGroup(0L)), Color.rgb(0, 0, 0) + 16777225)
                    .intern(), encrypt);
            int next = phase + 81;
            cycle = next % 128;
            return wrapped;
        } catch (Exception e) {
            e.printStackTrace();
            return jSONObject;
        }
    }

    // XOR-decodes count characters of KEY_TABLE starting at start.
    public static String buildKeyName(int start, int count, char mask) {
        // phase is read here and inside the loop but never written by this method, so every loop
        // pass takes the same branch.
        int current = phase;
        int step = current + 49;
        cycle = step % 128;
        int j = 0;
        char[] result;
        // An odd step starts at index 1, leaving result[0] as '\0'; both branches allocate count
        // characters.
        if (step % 2 == 0) {
            result = new char[count];
        } else {
            result = new char[count];
            j = 1;
        }
        // Example: phase 1 gives step 50, which is even, so decoding starts at index 0.
        current += 81;
        cycle = current % 128;
        while (j < count) {
            int loopStep = phase + 91;
            cycle = loopStep % 128;
            // With phase 1, loopStep is 92 and even, so each character comes from the XOR branch
            // one index at a time; an odd loopStep writes only every 37th index and leaves the
            // rest '\0'.
            if (loopStep % 2 != 0) {
                // The long result is narrowed to int and then to char, keeping its low 16 bits.
                result[j] = (char) (int) (j * 7300160076200435791L + KEY_TABLE[start + j] - mask);
                j += 37;
                continue;
            }
            // Each output character XORs the source character with the low 16 bits of j times the
            // constant and with mask, so index 0 reduces to KEY_TABLE[start] ^ mask.
            result[j] = (char) (int) (KEY_TABLE[start + j] ^ j * 7300160076200435791L ^ mask);
            j++;
        }
        return new String(result);
    }
}
