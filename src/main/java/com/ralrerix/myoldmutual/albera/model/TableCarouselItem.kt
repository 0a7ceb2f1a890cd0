/*
 * Serializable carousel entry that pairs a title with the list of table details shown under it.
 */
package com.ralrerix.myoldmutual.albera.model

import com.ralrerix.myoldmutual.home.model.TableDetail
import kotlinx.serialization.Serializable

@Serializable
data class TableCarouselItem(
    val title: String,
    val details: List<TableDetail>
)
