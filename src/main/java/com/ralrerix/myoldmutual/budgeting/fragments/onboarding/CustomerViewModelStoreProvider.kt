/*
 * Resolves a ViewModelStore lazily by calling owner and casting its result to ViewModelStoreOwner.
 * Any other result fails the cast.
 */
package com.ralrerix.myoldmutual.budgeting.fragments.onboarding

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class CustomerViewModelStoreProvider(
    private val owner: () -> Any?
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return (owner() as ViewModelStoreOwner).viewModelStore
    }
}
