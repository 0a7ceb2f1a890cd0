package com.ralrerix.myoldmutual.home.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/** A group of product sections with an optional heading. */
@Parcelize
@Serializable
data class ProductGroup(
    val heading: String? = null,
    val productSections: List<ProductSection>
) : Parcelable
