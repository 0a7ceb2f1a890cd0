/*
 * Holds plan cancellation data as LiveData and derives journey flags from it. The flags read the
 * latest posted value, so they report null or false until fetchPlanCancellationData has delivered
 * data. reset clears the base journey state and then this data.
 */
package app.withdrawals

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.result.Resource
import com.ralrerix.myoldmutual.withdrawals.model.PlanCancellationData

/**
 * ViewModel for the plan cancellation journey
 */
class PlanCancellationViewModel(application: Application, state: SavedStateHandle) : WithdrawalsBaseViewModel(application, state) {

    val planCancellationData: LiveData<Resource<PlanCancellationData>> =
        MutableLiveData()

    override fun getProgressStep() = 0
    /**
     * True only when data is loaded and its policy has two or more products; with no data it is
     * false.
     */
    override val hasMultipleProducts: Boolean
        get() = getPlanCancellationData().let { it != null && it.policyData.products.size > 1 }
    fun getPlanCancellationData() = planCancellationData.value?.data

    val planCancellationResource: LiveData<Resource<PlanCancellationData>> get() = planCancellationData

    /**
     * Throws IllegalArgumentException if nothing has been posted yet or the posted Resource holds
     * no data.
     */
    fun requirePlanCancellationData(): PlanCancellationData = requireNotNull(getPlanCancellationData())

    val planData: PlanCancellationData? get() = getPlanCancellationData()

    /** True once the plans to cancel are chosen. */
    fun hasPlanData(): Boolean = getProducts().isNotEmpty()

    /**
     * Any one of the three conditions makes this true; with no data loaded, the guardianship check
     * receives null.
     */
    override val canCancelPlan: Boolean
        get() {
            val policyData = getPlanCancellationData()?.policyData
            val requiresLetterOfGuardianship =
                isTrue(policyData?.requiresLetterOfGuardianship)

            val productRequiresCessionNotice =
                getProducts().any { it.isCeded }
            val productsRequireBankProof =
                isTrue(journeyData.bankValidationResponse?.requiresProofOfBankAccountDocument)

            return requiresLetterOfGuardianship || productRequiresCessionNotice || productsRequireBankProof
        }

    override fun reset() {
        super.reset()
        clearLiveData(planCancellationData)
    }

    /**
     * Falls back to false when any link in the chain is null.
     */
    override fun isPolicyCancellable(): Boolean =
        planCancellationData.value?.data?.policyData?.isTfsaOrTwoInOne() ?: false
}
