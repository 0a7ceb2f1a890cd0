/*
 * Callable check that returns true once none of the upload fragment's document products is
 * pending.
 */
package com.ralrerix.myoldmutual.withdrawals.fragments.plancancellation

class AllDocumentsCompletedCheck(private val fragment: UploadDocumentsFragment):
    () -> Boolean {

        override fun invoke(): Boolean {
            return fragment.documentProducts.none { it.isPending() }
        }
    }
