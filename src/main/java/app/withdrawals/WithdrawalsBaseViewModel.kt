package app.withdrawals

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.ralrerix.myoldmutual.withdrawals.model.Product

/**
 * Base of the plan cancellation journey's view model: what the cancellation screens ask of the policy
 * on top of the shared contract management state.
 */
abstract class WithdrawalsBaseViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle
) : ContractManagementViewModel(application, savedStateHandle) {

    /** True when the policy has two or more products, so a plan has to be picked. */
    abstract val hasMultipleProducts: Boolean

    /** True when documents (guardianship, cession or bank proof) must be uploaded. */
    abstract val canCancelPlan: Boolean

    /** True for the TFSA and two-in-one plans. */
    abstract fun isPolicyCancellable(): Boolean

    fun requiresDocumentUpload(): Boolean = canCancelPlan

    /** A two-in-one plan is cancelled as a whole, so all its products are taken. */
    fun setTwoInOneData(products: List<Product>) {
        this.products = products
    }

    protected fun isTrue(value: Boolean?): Boolean = value == true
}
