package landing

/**
 * Content of a landing card (TitledInfoCard): a name, an image and an optional description.
 */
interface LandingCardContent {
    val name: String
    val imageUrl: String?
    val description: String?

    fun title(): String? = name
    fun imageUrl(): String? = imageUrl
    fun description(): String? = description
}
