/*
 * A zero-argument factory producer that returns the host activity's default ViewModel factory each
 * time it is invoked. It throws if the fragment is not attached.
 */
package com.ralrerix.myoldmutual.messaging.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ViewModelFactoryProvider(private val fragment: Fragment) : Lambda<ViewModelProvider.Factory>(0),
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
