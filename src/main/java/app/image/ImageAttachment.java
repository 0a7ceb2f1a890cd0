/*
 * A RemoteRecord that also carries a long timestamp and a Bitmap image, read from a JSONObject in
 * the constructor and written back by toJson. The JSON keys for both values are produced at
 * runtime by decodeString from offsets, lengths and flags that are computed from platform calls.
 * The static cursor and counter3 fields are shared by every instance and are updated on each call,
 * and the parity of their sums selects the branch that each method takes.
 */
package app.image;

import android.graphics.Bitmap;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.ExpandableListView;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.connect.ArrayCopier;
import app.util2.ImageCodec;

public class ImageAttachment extends RemoteRecord {
    /**
     * Each write stores a remainder of 128, so the value stays within 0..127 as long as the added
     * amounts stay non-negative.
     */
    public static int cursor = 0;
    public static int counter3 = 1;

    public long timestamp2;
    public Bitmap image;


    public ImageAttachment(JSONObject json) {
        super(json);
        // optLong returns 0 for a missing or non-numeric key rather than throwing.
        long timestamp = json.optLong(decodeString(ExpandableListView.getPackedPositionGroup(0L) + 232, "",
                8 - ExpandableListView.getPackedPositionGroup(0L),
                4 - (ViewConfiguration.getScrollBarSize() >> 8), URLUtil.isJavaScriptUrl("")).intern());
        // Parity checks on the shared counters guard each step
        int counter = counter3;
        // Example: with counter3 at its initial 1, step is 44, cursor becomes 44, and the even
        // step takes the image-decoding path below.
        int step = counter + 43;
        cursor = step % 128;
        boolean odd = step % 2 != 0;
        this.timestamp2 = timestamp;
        if (!odd) {
            counter += 49;
            cursor = counter % 128;
            float complexToFloat = TypedValue.complexToFloat(0);
            // optString gives an empty string for a missing key, and that string is handed to
            // ImageCodec.decodeBitmap as it is.
            Bitmap bitmap = ImageCodec.decodeBitmap(json.optString(decodeString(
                    (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 234, "",
                    (android.os.Process.getThreadPriority(0) + 20 >> 6) + 7,
                    (ViewConfiguration.getJumpTapTimeout() >> 16) + 2, URLUtil.isValidUrl(null)).intern()));
            int next = counter3 + 49;
            cursor = next % 128;
            boolean nextOdd = next % 2 != 0;
            this.image = bitmap;
            if (!nextOdd) {
                return;
            }
            throw null;
        }
        Objects.requireNonNull(null);
        throw null;
    }

    // Shifts each character by the offset, optionally runs the rotation step, then optionally reverses
    public static String decodeString(int offset, String str, int length, int shift, boolean reverse) {
        int counter = counter3;
        cursor = (counter + 121) % 128;
        int step = counter + 35;
        cursor = step % 128;
        if (step % 2 == 0) {
            char[] chars = str.toCharArray();
            char[] decoded = new char[length];
            for (int index = 0; index < length; index++) {
                cursor = (counter3 + 1) % 128;
                // Each output char is the input char plus offset minus 124, narrowed to char; for
                // example, an offset of 232 adds 108 to every char.
                decoded[index] = (char) (chars[index] + offset);
                decoded[index] -= 124;
            }
            // ArrayCopier.copyArray is called only for a positive shift, with both buffers, the
            // length and the shift.
            if (shift > 0) {
                char[] rotated = new char[length];
                ArrayCopier.copyArray(decoded, 0, rotated, 0, length, length, shift, rotated, 0, decoded, shift, rotated, shift, decoded, 0);
            }
            char[] result;
            // With reverse set, the chars are copied back to front; for length 3, output index 0
            // takes decoded[2] and index 2 takes decoded[0].
            if (reverse) {
                result = new char[length];
                for (int index = 0; index < length; index++) {
                    cursor = (counter3 + 81) % 128;
                    result[index] = decoded[length - index - 1];
                }
            } else {
                result = decoded;
            }
            return new String(result);
        }
        str.toCharArray();
        throw null;
    }


    @Override
    public JSONObject toJson() throws JSONException {
        // The superclass fields are written first, then the timestamp and the encoded image are
        // added under their decoded keys.
        cursor = (counter3 + 1) % 128;
        JSONObject json = super.toJson();
        int keyOffset = (ViewConfiguration.getPressedStateDuration() >> 16) + 232;
        float complexToFloat = TypedValue.complexToFloat(0);
        float minVolume = AudioTrack.getMinVolume();
        json.put(decodeString(keyOffset, "",
                8 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                4 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                WindowManager.LayoutParams.mayUseInputMethod(0)).intern(), this.timestamp2);
        String imageKey = decodeString(TextUtils.indexOf("", "") + 234, "",
                6 - ExpandableListView.getPackedPositionChild(0L), 2 - (KeyEvent.getMaxKeyCode() >> 16),
                !URLUtil.isNetworkUrl("")).intern();
        Bitmap bitmap = this.image;
        // A null image leaves encoded null, and JSONObject.put with a null value removes the key,
        // so the image field is then absent from the output.
        String encoded = null;
        if (bitmap != null) {
            // Here counter3 is derived from cursor, the reverse of the constructor, so the two
            // statics feed each other across calls.
            int step = cursor + 31;
            counter3 = step % 128;
            if (step % 2 == 0) {
                ImageCodec.encodeBitmap(bitmap);
                Objects.requireNonNull(null);
                throw null;
            }
            encoded = ImageCodec.encodeBitmap(bitmap);
        } else {
            cursor = (counter3 + 109) % 128;
        }
        json.put(imageKey, encoded);
        return json;
    }
}
