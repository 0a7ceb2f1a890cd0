package com.ralrerix.myoldmutual.withdrawals.fragments.plancancellation

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Zero-argument function reference bound to a fragment, usable wherever a loader callback is
 * expected.
 */
class PlanCancellationDataFunction(receiver: Any?) :
    FunctionReferenceImpl(0, receiver, PlanCancellationFragment::class.java,
        "getPlanCancellationData", "getPlanCancellationData()V", 0),
    () -> Unit {

        override fun invoke() {
            // The receiver must be a PlanCancellationFragment; anything else throws here.
            val fragment = this.receiver as PlanCancellationFragment
            fragment.getPlanCancellationData()
        }
}
