/*
 * Feeds a constraint-layout Carousel with AnnotatedImageView items, setting the image URL and
 * label for whichever index the carousel asks to populate.
 */
package app.onboarding

import android.view.View
import androidx.constraintlayout.helper.widget.Carousel
import com.ralrerix.myoldmutual.budgeting.views.AnnotatedImageView
import com.ralrerix.myoldmutual.onboarding.model.BaseCarouselSlide

class IconCarouselAdapter(
    private val icons: List<BaseCarouselSlide.Icon>,
    private val slideFragment: OnboardingSlideFragment
) : Carousel.Adapter {
    override fun count() = icons.size

    /**
     * Reads from the fragment's slide, not the icons list; the fragment passes that same slide's
     * icons, so count and indexes agree.
     */
    override fun populate(view: View, index: Int) {
        (view as AnnotatedImageView).run {
            setImageUrl(slideFragment.slide.icons[index].imageUrl)
            setLabel(slideFragment.slide.icons[index].label)
        }
    }

    override fun onNewItem(index: Int) {
    }
}
