/*
 * Asks the pending-transaction fragment to confirm deleting its view model's selected beneficiary,
 * wrapped as a one-item list. When no beneficiary is selected, the action does nothing.
 */
package beneficiaries

import com.ralrerix.myoldmutual.profile.beneficiaries.fragments.PendingTransactionFragment
import kotlin.jvm.internal.FunctionReferenceImpl

class PendingDeleteAction(private val receiver: Any?): () -> Unit {
    override fun invoke() {
        val receiver = this.receiver as PendingTransactionFragment
        receiver.apply { beneficiariesViewModel.selectedBeneficiary?.let { listOf(it) }?.let { confirmDeleteBeneficiaries(it) } }
    }
}
