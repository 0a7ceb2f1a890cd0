/*
 * Groups one general savings tab's title, integer priority, top and bottom informational sections,
 * detail card and adviser card.
 */
package com.ralrerix.myoldmutual.goals.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Both annotations require every property type to support kotlinx serialization and parcelling.
 */
@Serializable
@Parcelize
data class GeneralSavingsTabSection(
    val tabTitle: String,
    val tabPriority: Int,
    val topContentSection: GoalsInformationalContentSection,
    val detailCard: GeneralSavingsDetailCard,
    val adviserCard: TipsAndInsightsAdviserCard,
    val bottomContentSection: GoalsInformationalContentSection,
) : Parcelable
