/*
 * Adapts getAllTiers on the given fragment into a no-argument function.
 */
package com.ralrerix.myoldmutual.rewards.fragments.benefits

class AllTiersReference(private val benefitsFragment: BenefitsFragment) : Function0<Unit> {
    override fun invoke() = benefitsFragment.getAllTiers()
}
