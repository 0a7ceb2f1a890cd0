package sj

/**
 * Content of a solutions-for-you card: title, image and an optional subtitle.
 */
interface LandingCardContent {
    fun cardTitle(): String?
    fun cardImageUrl(): String?
    fun cardSubtitle(): String?
}
