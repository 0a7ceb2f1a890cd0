/*
 * Supplies the host activity's ViewModelStore, so view models kept there outlive this fragment;
 * throws if detached.
 */
package com.ralrerix.myoldmutual.login.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProducer1(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return this.fragment.requireActivity().viewModelStore
    }
}
