package com.ralrerix.myoldmutual.budgeting.model

import com.ralrerix.myoldmutual.home.model.ProductCategory
import kotlinx.serialization.Serializable

/**
 * Decoding fails unless need matches a ProductCategory; numberOfAccounts gets no range check here.
 */
@Serializable
data class OMNeedCount(
    val need: ProductCategory,
    val numberOfAccounts: Int,
) {
    /** The need, under the name the home screen reads. */
    val category: ProductCategory get() = need
}
