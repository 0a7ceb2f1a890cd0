/*
 * Holds the text lines, optional total value and background image URL of one solution card,
 * serialized with kotlinx.
 */
package com.ralrerix.myoldmutual.home.model

import android.content.Context
import androidx.annotation.StringRes
import com.ralrerix.core.model.OMCurrency
import kotlinx.serialization.Serializable

@Serializable
data class SolutionCardDetail(
    val name: String,
    val descriptionLineOne: String? = null,
    val descriptionLineTwo: String? = null,
    val descriptionLineThree: String? = null,
    val totalValue: OMCurrency? = null,
    val backgroundImageUrl: String? = null
) {
    /**
     * Both string resources are looked up at once through the Context, so the card keeps only the
     * text. Only name and the third description line are set, and totalValue and
     * backgroundImageUrl stay null.
     */
    constructor(context: Context, @StringRes nameRes: Int, @StringRes descriptionLineThreeRes: Int) : this(
        name = context.getString(nameRes),
        descriptionLineOne = null,
        descriptionLineTwo = null,
        descriptionLineThree = context.getString(descriptionLineThreeRes)
    )
}
