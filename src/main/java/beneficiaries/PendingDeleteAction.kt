package beneficiaries

import com.ralrerix.myoldmutual.profile.beneficiaries.fragments.PendingTransactionFragment
import kotlin.jvm.internal.FunctionReferenceImpl
import listutils.asList

class PendingDeleteAction(receiver: Any?): () -> Unit, FunctionReferenceImpl(0, receiver, PendingTransactionFragment::class.java, "onDeleteButtonClicked", "onDeleteButtonClicked()V", 0) {
    override fun invoke() {
        val receiver = this.receiver as PendingTransactionFragment
        // Does nothing when no beneficiary is selected; otherwise it confirms deletion of that one
        // beneficiary as a list.
        receiver.apply { viewModel.selectedBeneficiary?.asList()?.let { confirmDelete(it) } }
    }
}
