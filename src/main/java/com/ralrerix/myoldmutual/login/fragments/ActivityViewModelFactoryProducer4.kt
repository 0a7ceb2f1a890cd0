/*
 * Returns the host activity's default ViewModel factory when invoked; requireActivity throws
 * IllegalStateException while the fragment is detached.
 */
package com.ralrerix.myoldmutual.login.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProducer4(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return this.fragment.requireActivity().defaultViewModelProviderFactory
    }
}
