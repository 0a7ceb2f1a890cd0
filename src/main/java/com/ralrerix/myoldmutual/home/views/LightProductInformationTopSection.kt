/*
 * Light-themed top section of a product card. It gives its bound views to BaseProductCardView
 * through the overridden properties and lists the views that animate in. Each property reads from
 * the binding on every access instead of caching it.
 */
package com.ralrerix.myoldmutual.home.views

import androidx.core.view.ViewCompat
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewProductInformationTopLightBinding
import app.home.sections.BaseProductCardView
import kotlin.reflect.KClass

class LightProductInformationTopSection(context: Context, attrs: AttributeSet?) :
    BaseProductCardView<ViewProductInformationTopLightBinding>(
        context,
        attrs
    ) {

    /**
     * Returns the heading, snapshot and info card in that order, all with the same start delay.
     */
    override fun collectItems(delay: Long): Array<Pair<View, Long>> {
        return collectViews(
            sectionHeading,
            productSnapshot,
            productInfoCard,
            startDelay = delay
        )
    }

    override val bindingClass: KClass<ViewProductInformationTopLightBinding>
        get() = ViewProductInformationTopLightBinding::class

    override val middleBackgroundPattern: View
        get() = binding.middleBackgroundPattern

    override val productInfoCard: ExpandableCardView
        get() = binding.productInformationCard

    override val productSnapshot: ProductDetailSnapshotView
        get() = binding.productSnapshot

    override val sectionHeading: TextView
        get() = binding.sectionHeading

    override val topBackground: View
        get() = binding.topBackgroundPatternContainer

    /**
     * requireViewById throws if no view with id topPattern exists inside the container.
     */
    override val topBackgroundPattern: View
        get() = ViewCompat.requireViewById(binding.topBackgroundPatternContainer, R.id.topPattern)

    /**
     * True makes both the snapshot and the information card visible, and false sets both to GONE.
     */
    override fun setContentVisibility(isLoading: Boolean) {
        productSnapshot.isVisible = isLoading
        productInfoCard.isGone = !isLoading
    }
}
