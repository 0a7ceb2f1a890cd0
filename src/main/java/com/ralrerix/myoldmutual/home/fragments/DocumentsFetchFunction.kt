/*
 * Fetch callback that asks the documents fragment to load its documents.
 */
package com.ralrerix.myoldmutual.home.fragments

class DocumentsFetchFunction(private val receiver: ViewContractDocumentsFragment) : () -> Unit {
    override fun invoke() {
        receiver.getDocuments()
    }
}
