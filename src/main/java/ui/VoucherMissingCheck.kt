/*
 * Returns true when voucherData's value is null or when hasValue reports false.
 */
package ui

import com.ralrerix.myoldmutual.rewards.fragments.spend.instore.QRCodeFragment

class VoucherMissingCheck(private val fragment: QRCodeFragment): () -> Boolean {
    override fun invoke() = fragment.stateHolder.voucherData.value?.hasValue() != true
}
