package app.withdrawal

import app.functional.BoundMethodReference
import app.functions.ReturningFunction0
import app.withdrawals.TermsAndConditionsViewModel

class LatestRefreshAction(private val viewModel: TermsAndConditionsViewModel):
  BoundMethodReference(0, viewModel, TermsAndConditionsViewModel::class.java, "getLatest", "getLatest()V", 0),
  ReturningFunction0<Unit> {
  /**
   * Each call runs getLatest on the same viewModel bound at construction.
   */
  override fun invoke() {
    viewModel.getLatest()
  }
}
