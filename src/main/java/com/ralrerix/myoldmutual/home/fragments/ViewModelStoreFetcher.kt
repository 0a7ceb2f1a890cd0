/*
 * Hands back the activity's ViewModelStore, so ProductDetailsFragment's ContractViewModel is held
 * at activity scope rather than by the fragment.
 */
package com.ralrerix.myoldmutual.home.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreFetcher(private val fragment: Fragment) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return this.fragment.requireActivity().viewModelStore
    }
}
