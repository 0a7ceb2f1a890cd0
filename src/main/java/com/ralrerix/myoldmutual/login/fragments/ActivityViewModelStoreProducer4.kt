/*
 * Returns the host activity's ViewModelStore when invoked, letting view models outlive this
 * fragment; throws if detached.
 */
package com.ralrerix.myoldmutual.login.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProducer4(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return this.fragment.requireActivity().viewModelStore
    }
}
