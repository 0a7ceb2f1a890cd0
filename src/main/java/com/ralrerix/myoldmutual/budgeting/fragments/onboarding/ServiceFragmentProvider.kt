/*
 * Returns the same fragment it was given on every call, as a no-argument supplier.
 */
package com.ralrerix.myoldmutual.budgeting.fragments.onboarding

import androidx.fragment.app.Fragment

class ServiceFragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
