/*
 * Supplies the wrapped fragment unchanged, as the owner lookup for a store provider.
 */
package com.ralrerix.myoldmutual.budgeting.fragments.onboarding

import androidx.fragment.app.Fragment

class ViewModelOwnerFragment(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
