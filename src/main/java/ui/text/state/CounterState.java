/*
 * Extends FontStyle with a width, a height and a padding, and carries them across a Parcel. The
 * parent's fields are written and read first, and these three ints follow, so the reader and the
 * writer must keep the same order.
 */
package ui.text.state;

import android.os.Parcel;
import android.os.Parcelable;

public class CounterState extends FontStyle {

    public int width;
    public int height;
    public int padding;

    public CounterState() {
    }

    /// The parcelabe implementation

    public static final Parcelable.Creator<CounterState> CREATOR
            = new Parcelable.Creator<CounterState>() {
        // Rebuilds the object through the Parcel constructor, which reads the parent's fields
        // first.
        @Override
        public CounterState createFromParcel(Parcel in) {
            return new CounterState(in);
        }

        @Override
        public CounterState[] newArray(int size) {
            return new CounterState[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The parent's fields go first; the Parcel constructor depends on this order.
        super.writeToParcel(parcel, flags);
        parcel.writeInt(width);
        parcel.writeInt(height);
        parcel.writeInt(padding);
    }

    /**
     * Reads must follow the write order exactly: the parent's fields, then width, height, then padding.
     */
    public CounterState(Parcel in) {
        super(in);
        width = in.readInt();
        height = in.readInt();
        padding = in.readInt();
    }
}
