/*
 * Adapts the snap scroll view to the dots indicator's pager contract. Every property reads the
 * view afresh on each access, and page changes are bridged through the view's single active-child
 * listener.
 */
package albera

import com.ralrerix.commonui.view.snapscroll.HorizontalSnapScrollView
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator
import com.tbuonomo.viewpagerdotsindicator.OnPageChangeListenerHelper

/** Lets a dots indicator follow a snap scroll view: one dot per snap position. */
class SnapScrollPager(private val scrollView: HorizontalSnapScrollView) : BaseDotsIndicator.Pager {
    override val isNotEmpty: Boolean get() = scrollView.hasContent
    override val isEmpty: Boolean get() = !scrollView.hasContent
    override val currentItem: Int get() = scrollView.snapIndex
    override val count: Int get() = scrollView.snapCount

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) = scrollView.scrollToChildIndex(item)

    /**
     * The view holds one listener, so removing means installing a no-op in its place.
     */
    override fun removeOnPageChangeListener() = scrollView.setActiveChildIndexChangedListener { _, _ -> }

    /**
     * Each new active index is reported as a scroll settled on that page with offset 0.
     */
    override fun addOnPageChangeListener(onPageChangeListenerHelper: OnPageChangeListenerHelper) =
        scrollView.setActiveChildIndexChangedListener { _, newIndex -> onPageChangeListenerHelper.onPageScrolled(newIndex, 0f) }
}
