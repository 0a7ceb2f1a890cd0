/*
 * No-argument action that delegates to ViewDocumentsFragment.getDocuments, which starts the
 * documents request.
 */
package com.ralrerix.myoldmutual.profile.fragments

internal class GetDocumentsReference(private val fragment: ViewDocumentsFragment) : () -> Unit {

    override fun invoke() {
        fragment.getDocuments()
    }

}
