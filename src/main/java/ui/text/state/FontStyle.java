/*
 * Text style settings for a normal and a selected state, with sizes, spacing and paddings, plus an
 * optional FontStyleState fallback, all carried across a Parcel. Typefaces travel only as their
 * style int and are rebuilt with Typeface.defaultFromStyle, so a custom font family is lost and,
 * after a round trip, the typeface is never null. Subclasses append their own fields after these.
 */
package ui.text.state;

import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;

public class FontStyle implements Parcelable {

    public int size;
    public float letterSpacing;
    public Typeface typeface;
    public int paddingStart;
    public float selectedLetterSpacing;
    public Typeface selectedTypeface;
    public int paddingEnd;
    public int minWidth;
    public FontStyleState fallbackStyle;

    public FontStyle() {
    }

    /// The parcelabe implementation

    public static final Parcelable.Creator<FontStyle> CREATOR
            = new Parcelable.Creator<FontStyle>() {
        @Override
        public FontStyle createFromParcel(Parcel in) {
            return new FontStyle(in);
        }

        @Override
        public FontStyle[] newArray(int size) {
            return new FontStyle[size];
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is the read order in the Parcel constructor; a change in one must be made in the
     * other.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(size);
        parcel.writeFloat(letterSpacing);
        // A null typeface is written as Typeface.NORMAL, so it comes back as the default normal
        // typeface, not null.
        parcel.writeInt(typeface != null ? typeface.getStyle() : Typeface.NORMAL);

        parcel.writeInt(paddingStart);

        parcel.writeFloat(selectedLetterSpacing);

        parcel.writeInt(selectedTypeface != null ? selectedTypeface.getStyle() : Typeface.NORMAL);

        parcel.writeInt(paddingEnd);
        parcel.writeInt(minWidth);

        // writeParcelable records the class name before the contents and also accepts null, so a
        // missing fallback comes back as null.
        parcel.writeParcelable(fallbackStyle, flags);
    }

    public FontStyle(Parcel in) {
        size = in.readInt();
        letterSpacing = in.readFloat();

        typeface = Typeface.defaultFromStyle(in.readInt());

        paddingStart = in.readInt();

        selectedLetterSpacing= in.readFloat();
        selectedTypeface = Typeface.defaultFromStyle(in.readInt());

        paddingEnd = in.readInt();
        minWidth = in.readInt();

        // FontStyleState's class loader is used to find the class that writeParcelable recorded.
        fallbackStyle = in.readParcelable(FontStyleState.class.getClassLoader());
    }
}
