package sj

import sections.SolutionsSection

/**
 * Base of carousel sections whose heading comes from [carouselTitle] and [carouselSubtitle].
 */
abstract class CarouselBase<T> : SolutionsSection<T> {
    abstract fun carouselTitle(): String?
    abstract fun carouselSubtitle(): String?
}
