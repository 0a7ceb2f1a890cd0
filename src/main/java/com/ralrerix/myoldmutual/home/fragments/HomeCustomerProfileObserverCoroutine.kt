/*
 * Coroutine body that uses a loaded customer profile to initialise the budgeting poll service. It
 * passes the main activity, the profile id and the customer's digital id. Nothing is initialised
 * when the profile id is null, and the scope argument is not used.
 */
package com.ralrerix.myoldmutual.home.fragments

import com.ralrerix.myoldmutual.budgeting.model.CustomerProfile
import app.fragment.ext.getBudgetingPollService
import app.fragment.ext.getMainActivity
import app.fragment.ext.requireCustomerState
import kotlinx.coroutines.CoroutineScope
import app.result.Resource

class HomeCustomerProfileObserverCoroutine(
    private val customerProfile: Resource<CustomerProfile>,
    private val fragment: HomeFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val profileId = customerProfile.requireValue().profileId
        if (profileId != null) {
            val budgetingPollService = fragment.getBudgetingPollService()
            val mainActivity = fragment.getMainActivity()
            val digitalId = fragment.requireCustomerState().digitalId
            budgetingPollService.initialise(mainActivity, profileId, digitalId)
        }
    }
}
