/*
 * One table row of two optional cells, read from JSON keys columnOne and columnTwo, each null when
 * absent.
 */
package com.ralrerix.myoldmutual.home.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class TableDetail(
    @SerialName("columnOne")
    val leftColumn: Detail? = null,
    @SerialName("columnTwo")
    val rightColumn: Detail? = null
) : Parcelable
