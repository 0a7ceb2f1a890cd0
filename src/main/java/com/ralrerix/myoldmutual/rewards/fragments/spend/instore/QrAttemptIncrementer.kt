/*
 * Callable that adds one to the given QRCodeFragment's retryCount each time it is invoked.
 */
package com.ralrerix.myoldmutual.rewards.fragments.spend.instore

class QrAttemptIncrementer(val fragment: QRCodeFragment) : () -> Unit
{
    override fun invoke() {
        this.fragment.retryCount ++
    }
}
