package app.image;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.URLUtil;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import app.chart.ChannelType;
import app.connect.ArrayCopier;

public class DataItem extends JsonEntry {
    public static int state;
    public static int stateCounter = 1;
    public static char[] charTable = new char[]{};
    public ChannelType type;

    public String value;

    /**
     * Rebuilds a string from a slice of the character table.
     *
     * @param numberArray offset, length, delta and block size
     * @param decode      whether the result is reversed
     * @param key         one flag byte per character
     * @return the decoded string
     */
    public static String decodeString(int[] numberArray, boolean decode, String key) {
        stateCounter = (state + 115) % 128;
        byte[] decodeBytes;
        try {
            decodeBytes = key.getBytes("");
        } catch (UnsupportedEncodingException e) {
            throw sneakyThrow(e);
        }

        int o = numberArray[0];
        int l = numberArray[1];
        int d = numberArray[2];
        int n = numberArray[3];
        char[] ca = new char[l];
        System.arraycopy(charTable, o, ca, 0, l);

        char[] na;
        if (decodeBytes != null) {
            int next = stateCounter + 11;
            state = next % 128;
            char ia = (next % 2 != 0) ? '\u0001' : '\0';
            na = new char[l];

            for (int i = 0; i < l; i++) {
                // A flag byte of 1 sets the lowest bit
                int b_posi_check = (decodeBytes[i] == 1) ? 0 : 1;

                int tempa = ca[i] << 1;

                if (b_posi_check != 0) {
                    na[i] = (char) (tempa - ia);
                } else {
                    na[i] = (char) (tempa + 1 - ia);
                    state = (stateCounter + 87) % 128;
                }
                ia = na[i];
            }
        } else {
            na = ca;
        }

        if (n > 0) {
            char[] ra = new char[l];
            ArrayCopier.copyBlocks(
                    na, 0, ra, 0, l, l, n, ra, 0,
                    na, n, ra, n, na, 0);
        }

        // Reverse the characters
        if (decode) {
            char[] rya = new char[l];
            for (int inc = 0; inc < l; inc++) {
                rya[inc] = na[(l - inc) - 1];
            }
            na = rya;
        }

        // Subtract the delta from every character
        int num_check = (d > 0) ? 0 : 1;
        if (num_check == 0) {
            for (int i = 0; i < l; i++) {
                na[i] -= numberArray[2];
                state = (stateCounter + 49) % 128;
            }

        }
        return new String(na);
    }

    public DataItem(JSONObject jsonObject) {
        super(jsonObject);
        final String strType = jsonObject.optString(decodeString(new int[]{}, !URLUtil.isValidUrl(null), "").intern());
        ChannelType.stateCounter = (ChannelType.state + 69) % 128;
        ChannelType type = null;
        if (!TextUtils.isEmpty(strType)) {
            for (ChannelType candidate : ChannelType.values()) {
                if (candidate.getName().equalsIgnoreCase(strType)) {
                    type = candidate;
                    break;
                }
            }
            if (type == null) {
                type = ChannelType.DEFAULT;
                int typeCheck = ChannelType.state + 25;
                ChannelType.stateCounter = typeCheck % 128;
                if (typeCheck % 2 == 0) {
                    throw null;
                }
            }
        } else {
            ChannelType.state = (ChannelType.stateCounter + 85) % 128;
            type = ChannelType.DEFAULT;
        }
        int current = state;
        stateCounter = (current + 55) % 128;
        this.type = type;
        int check = current + 59;
        stateCounter = check % 128;
        if (check % 2 == 0) {
            int fail = 18 / 0;
        }
        final String strValue = jsonObject.optString(decodeString(new int[]{}, !KeyEvent.isModifierKey(0), "").intern());
        stateCounter = (state + 77) % 128;
        this.value = strValue;
        state = (stateCounter + 49) % 128;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        stateCounter = (state + 21) % 128;
        JSONObject json = super.toJson();
        json.put(decodeString(new int[]{}, TextUtils.isEmpty(""), "").intern(), type.getName());
        json.put(decodeString(new int[]{}, !TextUtils.isGraphic(""), "").intern(), value);
        stateCounter = (state + 57) % 128;
        return json;
    }

    public DataItem() {

    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
