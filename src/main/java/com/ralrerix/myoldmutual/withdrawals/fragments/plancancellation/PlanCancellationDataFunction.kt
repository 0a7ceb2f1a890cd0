/*
 * Callable that casts its untyped receiver to PlanCancellationFragment and asks it for
 * cancellation data; a receiver of another type fails the cast.
 */
package com.ralrerix.myoldmutual.withdrawals.fragments.plancancellation

class PlanCancellationDataFunction(private val receiver: Any?) :
    () -> Unit {

        override fun invoke() {
            val fragment = this.receiver as PlanCancellationFragment
            fragment.getPlanCancellationData()
        }
}
