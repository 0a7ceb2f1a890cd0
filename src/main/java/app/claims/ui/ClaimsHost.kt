package app.claims.ui

import androidx.fragment.app.Fragment
import claimsflow.ClaimsNavigationHost

/**
 * A claims journey screen that is not a ClaimsFragment (the claim terms): it counts as part of the
 * journey and is told when it starts.
 */
interface ClaimsHost : ClaimsNavigationHost {
    fun onClaimsFragmentStarted(fragment: Fragment) {}
}
