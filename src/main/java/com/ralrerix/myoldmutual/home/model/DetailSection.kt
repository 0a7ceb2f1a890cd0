/*
 * Groups contract sections with a products snapshot; sections returns the same list, typed as
 * read-only.
 */
package com.ralrerix.myoldmutual.home.model

import kotlinx.serialization.Serializable

@Serializable
data class DetailSection(
    val contractSections: ArrayList<ContractSection>,
    val snapshot: ProductsSnapshot
) {
    val sections: List<ContractSection>
        get() = contractSections
}
