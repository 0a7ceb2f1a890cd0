/*
 * Predicate that returns true only when the supplied document type list is empty.
 */
package com.ralrerix.myoldmutual.claims.fragments

import com.ralrerix.myoldmutual.profile.model.DocumentType

class EmptyProfileCheck(private val items: List<DocumentType>) : () -> Boolean {
    override fun invoke() = items.isEmpty()
}
