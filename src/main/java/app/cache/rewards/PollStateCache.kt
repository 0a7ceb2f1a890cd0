/*
 * Converts a PollState to and from a cached string with the shared serializer, returning null from
 * decode on any exception. The companion separately reads a VersionedParcelable out of a Bundle.
 */
package app.cache.rewards

import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.versionedparcelable.ParcelImpl
import androidx.versionedparcelable.VersionedParcelable
import com.ralrerix.myoldmutual.budgeting.services.polling.PollState
import serializers.SerializerHolder

class PollStateCache {

    fun decode(rawValue: String): PollState? =
        try {
            SerializerHolder.serializer().decodeFromString(PollState.serializer(), rawValue)
        } catch (e: Exception) {
            Log.w(POLL_STATE_CACHE_TAG, "Ignoring outdated cache")
            null
        }

    fun encode(pollState: PollState): String = SerializerHolder.serializer().encodeToString(PollState.serializer(), pollState)

    companion object {
        // The key must hold a nested Bundle whose entry "a" is a ParcelImpl. A missing key, a
        // value of another type, or a RuntimeException while reading all give null.
        inline fun <reified T : VersionedParcelable> fromBundle(bundle: Bundle, key: String): T? {
            return try {
                (bundle.getParcelable<Bundle>(key)?.apply {
                    // The class loader is set on the nested Bundle before "a" is read, so the
                    // parcelable class inside can be resolved.
                    classLoader = PollStateCache::class.java.classLoader
                }?.getParcelable<Parcelable>("a") as? ParcelImpl)?.getVersionedParcel<T>()
            } catch (e: RuntimeException) {
                null
            }
        }
    }
}
