/*
 * Fallback text style with a typeface, size, letter spacing and start and end padding, carried
 * across a Parcel. The paddings are written first, then size, spacing and the typeface's style
 * int, and the Parcel constructor reads them back in that same order.
 */
package ui.text.state;

import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;

public class FontStyleState implements Parcelable {

    public Typeface typeface;
    public int size;
    public float letterSpacing;
    public int paddingStart;
    public int paddingEnd;

    public FontStyleState() {
    }

    /// The parcelabe implementation

    public static final Creator<FontStyleState> CREATOR
            = new Creator<FontStyleState>() {
        @Override
        public FontStyleState createFromParcel(Parcel in) {
            return new FontStyleState(in);
        }

        @Override
        public FontStyleState[] newArray(int size) {
            return new FontStyleState[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here differs from FontStyle's, with the paddings first; only the Parcel
     * constructor below must match it.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(paddingStart);
        parcel.writeInt(paddingEnd);

        parcel.writeInt(size);
        parcel.writeFloat(letterSpacing);

        // A null typeface is written as Typeface.NORMAL, and reading rebuilds it with
        // defaultFromStyle, so only the style survives a round trip.
        parcel.writeInt(typeface != null ? typeface.getStyle() : Typeface.NORMAL);
    }

    public FontStyleState(Parcel in) {
        paddingStart = in.readInt();
        paddingEnd = in.readInt();

        size = in.readInt();
        letterSpacing = in.readFloat();

        typeface = Typeface.defaultFromStyle(in.readInt());
    }
}
