/*
 * Pairs one Observer with one LiveData so the two can be attached to a lifecycle owner and
 * detached together.
 */
package app.feedback

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

data class SmartBinding<T>(val observer: Observer<T>, val liveData: LiveData<T>) {

    fun observe(lifecycleOwner: LifecycleOwner) {
        liveData.observe(lifecycleOwner, observer)
    }

    fun removeObserver() = liveData.removeObserver(observer)
}
