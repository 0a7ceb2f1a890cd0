/*
 * Decides from a Resource LiveData's current value alone whether a screen still has to load it.
 */
package app.livedata

import androidx.lifecycle.LiveData
import app.result.Resource

/**
 * True only when includeMissingValue is true and the value is null or hasValue() is not true;
 * passing false always gives false.
 */
fun LiveData<out Resource<*>?>.hasSuccessfulData(
    includeMissingValue: Boolean = true
) = value?.hasValue() != true && includeMissingValue

// The same check under the names the screens use.
fun LiveData<out Resource<*>?>.shouldFetch(includeMissingValue: Boolean = true) = hasSuccessfulData(includeMissingValue)

fun LiveData<out Resource<*>?>.needsFetch(includeMissingValue: Boolean = true) = hasSuccessfulData(includeMissingValue)

fun LiveData<out Resource<*>?>.needsRefresh(includeMissingValue: Boolean = true) = hasSuccessfulData(includeMissingValue)
