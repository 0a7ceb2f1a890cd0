/*
 * Completion handler on the home screen that starts the budgeting poll service with the fragment
 * as its listener. It may then ask the view model to refresh every account in the customer
 * profile. The refresh depends on the last refresh date stored in user preferences, on the profile
 * having accounts and on the profile having an id. The throwable argument is ignored.
 */
package com.ralrerix.myoldmutual.home.fragments

import com.ralrerix.myoldmutual.budgeting.model.CustomerProfile
import app.fragment.ext.getBudgetingPollService
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import app.result.Resource
import app.common.isTrue

class HomeBudgetingRefreshLambda(
    private val fragment: HomeFragment,
    private val customerProfile: Resource<CustomerProfile>
) : (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        fragment.getBudgetingPollService().start()
        fragment.getBudgetingPollService().setListener(fragment)
        val storedDate = with(fragment) { getUserPreference("budgetingAccountsLastRefreshDate") }
        // A missing preference counts as never refreshed. A stored value that is not an ISO date
        // makes LocalDate.parse throw.
        val lastRefreshDate = if (storedDate == null) {
            null
        } else {
            LocalDate.parse(storedDate, DateTimeFormatter.ISO_DATE)
        }
        // Refresh all accounts at most once a day, except in the CI environment
        if ("prod" != "ci" &&
            (lastRefreshDate == null || lastRefreshDate.isBefore(LocalDate.now()).isTrue()) &&
            customerProfile.requireValue().accounts.isNotEmpty()
        ) {
            val profileId = customerProfile.requireValue().profileId
            // If the profile has no id, no refresh is requested even when the other conditions
            // hold.
            if (profileId != null) {
                fragment.budgetingViewModel.refreshAllAccounts(profileId)
            }
        }
    }
}
