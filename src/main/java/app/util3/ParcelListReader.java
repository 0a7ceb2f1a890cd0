/*
 * Reads one object from the parcel with the creator, appends it to the list, and returns n plus
 * n2, so 2 and 3 give 5.
 */
package app.util3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelListReader {
    public static int readAndAccumulate(Parcelable.Creator creator, Parcel parcel, ArrayList arrayList, int n, int n2) {
        arrayList.add(creator.createFromParcel(parcel));
        return n + n2;
    }
}
