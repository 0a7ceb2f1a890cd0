package com.ralrerix.myoldmutual.budgeting.fragments.onboarding

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ServiceViewModelStoreProvider(
    private val owner: () -> Any?
) : () -> ViewModelStore {

    /**
     * The owner must be a ViewModelStoreOwner, or the cast throws.
     */
    override fun invoke(): ViewModelStore {
        val returnValue = owner()
        return (returnValue as ViewModelStoreOwner).viewModelStore
    }
}
