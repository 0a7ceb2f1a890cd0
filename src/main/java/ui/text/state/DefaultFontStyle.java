/*
 * FontStyle subtype that writes nothing to a Parcel and reads nothing back, so an instance built
 * from a parcel keeps the default values of every inherited field.
 */
package ui.text.state;

import android.os.Parcel;
import android.os.Parcelable;

public class DefaultFontStyle extends FontStyle {

    public DefaultFontStyle() {
    }

    /// The parcelabe implementation

    public static final Parcelable.Creator<DefaultFontStyle> CREATOR
            = new Parcelable.Creator<DefaultFontStyle>() {
        @Override
        public DefaultFontStyle createFromParcel(Parcel in) {
            return new DefaultFontStyle(in);
        }

        @Override
        public DefaultFontStyle[] newArray(int size) {
            return new DefaultFontStyle[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing is written, so the Parcel constructor below must also read nothing to stay in step.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }

    /**
     * The implicit call to super() leaves every inherited field at its default value.
     */
    public DefaultFontStyle(Parcel in) {
    }
}
