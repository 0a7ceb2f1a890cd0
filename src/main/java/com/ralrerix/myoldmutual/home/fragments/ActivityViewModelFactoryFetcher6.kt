/*
 * On each call, fetches the host activity's default ViewModel factory, so requireActivity throws
 * if the fragment is not attached at that moment.
 */
package com.ralrerix.myoldmutual.home.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryFetcher6(private val fragment: Fragment) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return this.fragment
            .requireActivity()
            .defaultViewModelProviderFactory
    }
}
