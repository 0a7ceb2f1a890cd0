/*
 * Calls the getUnpaidPremiumsData extension on a receiver cast to PremiumManagementViewModel,
 * throwing ClassCastException for any other type.
 */
package com.ralrerix.myoldmutual.home.fragments

import app.premiums.PremiumManagementViewModel
import app.premiums.getUnpaidPremiumsData

internal class UnpaidPremiumsDataAction(private val receiver: Any) : () -> Unit {

    override fun invoke() {
        (this.receiver as PremiumManagementViewModel).getUnpaidPremiumsData()
    }
}
