/*
 * Detaches every binding when a fetch starts and reattaches each one to the stored lifecycle owner
 * when the fetch ends.
 */
package app.feedback

import androidx.lifecycle.LifecycleOwner
import com.ralrerix.myoldmutual.fragment.DataFetcher

open class SmartBindingGroup(private val lifecycleOwner: LifecycleOwner, private vararg val bindings: SmartBinding<*>):
    DataFetcher.FetchCallback {

    final override fun onFetchStart() {
        bindings.forEach { it.removeObserver() }
    }

    final override fun onFetchEnd() {
        bindings.forEach { it.observe(lifecycleOwner) }
    }
}
