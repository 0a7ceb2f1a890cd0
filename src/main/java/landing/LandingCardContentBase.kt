package landing

import sections.SolutionsSection

/**
 * Base of landing carousel sections; subclasses give the heading and their carousel items.
 */
abstract class LandingCardContentBase<T> : SolutionsSection<T> {
    abstract override val title: String
    abstract override val subtitle: String
}
