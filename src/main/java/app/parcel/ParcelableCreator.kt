/*
 * Base Parcelable creator for ParcelableModel types that forwards each framework method to an
 * abstract hook, which subclasses implement.
 */
package app.parcel

import android.os.Build
import android.os.Parcel
import android.os.Parcelable

internal abstract class ParcelableCreator<T : ParcelableModel> : Parcelable.ClassLoaderCreator<T> {
    abstract fun createFromSource(source: Parcel): T

    abstract fun createFromSourceWithLoader(source: Parcel, loader: ClassLoader): T

    abstract fun createArray(size: Int): Array<out T?>

    override fun createFromParcel(source: Parcel) = createFromSource(source)

    override fun createFromParcel(source: Parcel, loader: ClassLoader): T {
        // The loader-aware hook is used only on Android N and later; older versions drop the
        // loader.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) createFromSourceWithLoader(
            source,
            loader
        )
        else createFromSource(source)
    }

    override fun newArray(size: Int) = createArray(size)
}
