/*
 * No-argument callback that calls getLatest on the terms and conditions view model each time it
 * runs.
 */
package app.withdrawals.ui

import app.withdrawals.TermsAndConditionsViewModel

internal class LatestWithdrawalsReference(
    private val termsAndConditionsViewModel: TermsAndConditionsViewModel
) : () -> Unit {

    override fun invoke() {
        termsAndConditionsViewModel.getLatest()
    }
}
