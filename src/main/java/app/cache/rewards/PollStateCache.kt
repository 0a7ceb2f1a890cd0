package app.cache.rewards

import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.versionedparcelable.ParcelImpl
import androidx.versionedparcelable.VersionedParcelable
import com.ralrerix.myoldmutual.budgeting.services.polling.PollState
import l3.g_2
import l3.t_2
import l3.u_2
import serializers.SerializerHolder

class PollStateCache {

    fun decode(rawValue: String): PollState? =
        try {
            SerializerHolder.serializer().b(PollState.serializer(), rawValue)
        } catch (e: Exception) {
            Log.w(POLL_STATE_CACHE_TAG, "Ignoring outdated cache")
            null
        }

    fun encode(pollState: PollState): String = SerializerHolder.serializer().c(PollState.serializer(), pollState)

    companion object {
        // Reads a nested Bundle under key, then the ParcelImpl stored under "a". Null if either is
        // absent or of another type.
        inline fun <reified T : VersionedParcelable> fromBundle(bundle: Bundle, key: String): T? {
            return try {
                (bundle.getParcelable<Bundle>(key)?.apply {
                    // The class loader must be set before getParcelable, or app classes may fail
                    // to unmarshal.
                    classLoader = PollStateCache::class.java.classLoader
                }?.getParcelable<Parcelable>("a") as? ParcelImpl)?.getVersionedParcel<T>()
            } catch (e: RuntimeException) {
                null
            }
        }

        // A null chain throws. A new converter is appended to the tail at most once.
        fun addConverter(ch: ch.qos.logback.core.b_2, chain: d4.b_2<o3.c_2>?) {
            if (chain == null) {
                throw IllegalArgumentException("cannot process empty chain")
            }
            var remainder: d4.b_2<o3.c_2>? = chain
            // If any link is already a t_2, nothing is appended.
            while (remainder != null) {
                if (remainder is t_2) return
                remainder = (remainder as d4.b_2<o3.c_2>).o
            }
            // Walks to the last link, whose o is null.
            var c: d4.b_2<o3.c_2> = chain
            while (c.o != null) {
                c = c.o!!
            }

            val newConverter =
                if ((ch as g3.c_2).E) {
                    g_2()
                } else {
                    u_2()
                }

            if (c.o != null) {
                throw IllegalStateException("Next converter has been already set")
            }
            c.o = newConverter
        }
    }
}
