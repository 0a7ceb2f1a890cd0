package sections

/**
 * A titled carousel section: TableCarousel or ImageCarousel. SolutionsCarouselView fills itself
 * from one.
 */
interface SolutionsSection<out T> : ProductSection, Section {
    val title: String?
    val subtitle: String?
}

/** Product info sections shown as a carousel. */
typealias ProductInfoSection = SolutionsSection<*>

/** Landing sections shown as a carousel. */
typealias LandingSection = SolutionsSection<*>
