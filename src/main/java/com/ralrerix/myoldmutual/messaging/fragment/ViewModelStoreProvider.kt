/*
 * Supplies the host activity's ViewModelStore, so view models created through it are shared with
 * the activity. It throws if the fragment is detached.
 */
package com.ralrerix.myoldmutual.messaging.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ViewModelStoreProvider(private val fragment: Fragment) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
