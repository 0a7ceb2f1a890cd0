/*
 * Reports whether no document product held by the upload fragment is still pending.
 */
package com.ralrerix.myoldmutual.withdrawals.fragments.withdrawals

internal class DocumentsCompleteCheck(val uploadFragment: UploadDocumentsFragment) : () -> Boolean {

    override fun invoke(): Boolean {

            val documentProducts = uploadFragment.documentProducts
            for (documentProduct in documentProducts) {
                // The double negation reduces to isPending(), so one pending product gives false,
                // and an empty list gives true.
                if (!documentProduct.isPending().not()) {
                    return false
                }
            }
            return true

    }

}
