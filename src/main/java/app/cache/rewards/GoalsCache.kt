/*
 * Converts a GoalsView to and from a cached string with the shared serializer. decode turns any
 * exception into null and logs a warning, so stored data that no longer parses is skipped.
 */
package app.cache.rewards

import android.util.Log
import com.ralrerix.myoldmutual.goals.model.GoalsView
import serializers.SerializerHolder

class GoalsCache {

    fun decode(rawValue: String): GoalsView? =
        try {
            SerializerHolder.serializer().decodeFromString(GoalsView.serializer(), rawValue)
        } catch (e: Exception) {
            Log.w(GOALS_CACHE_TAG, "Ignoring outdated cache")
            null
        }

    fun encode(goalsView: GoalsView): String = SerializerHolder.serializer().encodeToString(GoalsView.serializer(), goalsView)
}
