/*
 * Models one contract as a kotlinx-serializable value: required name, category, snapshot and
 * content lists, with optional identifiers, bank details and extras.
 */
package com.ralrerix.myoldmutual.home.model

import kotlinx.serialization.Serializable

/**
 * Only name, solutionType, snapshot and the seven lists lack defaults, so decoding input missing
 * any of them fails; absent identifiers and bankDetails become null.
 */
@Serializable
public data class ContractView(
    val name: String,
    val contractId: String? = null,
    val productId: String? = null,
    val productName: String? = null,
    val policyNumber: String? = null,
    val solutionType: ProductCategory,
    val snapshot: Snapshot,
    val summary: List<Detail>,
    val tables: List<TableSection>,
    val lists: List<Section>,
    val funds: List<Fund>,
    val offerCards: List<OfferCard>,
    val productGroups: List<ProductGroup>,
    val bankDetails: BankDetailsTableCard? = null,
    val extras: Extras = Extras(),
    val transactions: List<Transaction>,
) {

    /**
     * Every field has a default, so a missing extras object or key decodes as no documents, no
     * buttons and no banners.
     */
    @Serializable
    data class Extras(
        val hasDocuments: Boolean = false,
        val buttons: List<Button> = emptyList(),
        val banners: List<BannerData> = emptyList(),
    )
}
