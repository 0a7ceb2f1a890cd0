/*
 * One-shot layout listener that fills a solutions carousel from a section after the observed
 * view's first layout.
 */
package app.albera.clicks

import android.view.View
import sections.LandingSection
import sections.Section
import albera.SolutionsCarouselView

class SectionLayoutListener(private val host: SolutionsCarouselView, private val section: Section) : View.OnLayoutChangeListener {
    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        view.removeOnLayoutChangeListener(this)
        // The section must be a LandingSection, because the cast throws for any other type.
        host.setFromSection(section as LandingSection)
    }
}
