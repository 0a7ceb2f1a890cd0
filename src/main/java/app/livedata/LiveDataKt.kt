package app.livedata

import androidx.lifecycle.LiveData
import app.result.Resource

/**
 * True only when the current resource is null or has no value and includeMissingValue is true.
 */
fun <T> LiveData<Resource<T>>.hasSuccessfulData(
    includeMissingValue: Boolean = true
) = value?.hasValue() != true && includeMissingValue
