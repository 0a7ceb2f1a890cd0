/*
 * Zero-argument callback that calls getLatest on the given TermsAndConditionsViewModel each time
 * it runs.
 */
package app.withdrawal

import app.functions.ReturningFunction0
import app.withdrawals.TermsAndConditionsViewModel

class LatestRefreshAction(private val viewModel: TermsAndConditionsViewModel):
  ReturningFunction0<Unit> {
  override fun invoke() {
    viewModel.getLatest()
  }
}
