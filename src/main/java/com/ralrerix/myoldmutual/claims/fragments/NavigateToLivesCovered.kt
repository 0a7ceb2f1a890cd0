/*
 * When invoked, sends the given deceased details fragment to the claims lives-covered destination;
 * it keeps no state.
 */
package com.ralrerix.myoldmutual.claims.fragments

import com.ralrerix.myoldmutual.R
import app.fragment.ext.getNavController
import app.fragment.ext.navigateToDestination

class NavigateToLivesCovered(private val fragment: DeceasedDetailsFragment) : () -> Unit {
    override fun invoke() {
        fragment.getNavController().navigateToDestination(R.id.claimsLivesCoveredFragment)
    }
}
