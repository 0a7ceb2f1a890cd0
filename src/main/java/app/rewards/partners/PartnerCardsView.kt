/*
 * Shows partners as a row of cards in a ConstraintLayout. Each card is inflated from a partner
 * card layout, given a generated id, and passed to a Flow helper through its referenced ids. Every
 * set variant first removes the cards listed in cardIds and clears that list, so calling set again
 * replaces the row instead of adding to it. Full partners are sorted by priority and can be
 * clickable, while simplified partners keep their given order and are never clickable. Rows
 * shorter than three are padded with invisible cards, and the Flow's referencedIds is assigned
 * only after all cards exist.
 */
package app.rewards.partners

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewRewardsPartnerCardBinding
import com.ralrerix.myoldmutual.databinding.ViewRewardsVoucherPartnerBinding
import com.ralrerix.myoldmutual.rewards.model.spend.common.Partner
import com.ralrerix.myoldmutual.rewards.model.spend.instore.SimplifiedPartner
import app.textbinding.bindTextView
import app.common.text.toggleVisibilityOnTextChanged
import app.ui.loadImage
import com.ralrerix.commonui.delegates.viewBinding

class PartnerCardsView
@JvmOverloads
constructor(
        context: Context,
        attrs: AttributeSet? = null,
        @JvmField val partnerClickListener: ((Partner)-> Unit)? = null
): ConstraintLayout(context, attrs) {

    private val binding by viewBinding(ViewRewardsVoucherPartnerBinding::class)
    var header by bindTextView(R.id.header, this::toggleVisibilityOnTextChanged)
    // Holds the ids of every card and placeholder currently added, in insertion order. It is the
    // list the Flow receives and the list the next set call removes.
    private val cardIds = mutableListOf<Int>()

    // A quarter of the screen width left after two horizontal screen margins and one medium
    // margin. For example, a width of 1080 with margins of 48 and 24 gives (1080 - 96 - 24) / 4 =
    // 240 px. It is recomputed on every read.
    private val cardHeight :Int
        get() = (context.resources.displayMetrics.widthPixels
                 - (resources.getDimensionPixelSize(R.dimen.screenMargin_horizontal) * 2)
                 -  (resources.getDimensionPixelSize(R.dimen.margin_medium))) / 4

    fun set(item: Pair<String,List<Partner>>){
        // Each stored id is looked up and its view is detached from whatever parent holds it; an
        // id that is no longer found is skipped.
        cardIds.forEach { (findViewById<ConstraintLayout>(it)?.parent as? ViewGroup)?.removeView(findViewById<ConstraintLayout>(it)) }
        cardIds.clear()
        // An empty list returns here with the old cards removed, before the header is written.
        if(item.second.isEmpty()) return
        header = item.first
        // sortedWith is stable, so partners with equal priority keep their input order.
        val sortedList = item.second.sortedWith { o1, o2 -> compareValues(o1.priority, o2.priority) }
        addPartnerCards(sortedList)
    }

    fun set(partners: List<Partner>){
        cardIds.forEach { (findViewById<ConstraintLayout>(it)?.parent as? ViewGroup)?.removeView(findViewById<ConstraintLayout>(it)) }
        cardIds.clear()
        if(partners.isEmpty()) return
        // With no title, the header is cleared and the divider is hidden.
        header = null
        binding.divider.isGone = true
        val sortedPartners = partners.sortedWith { o1, o2 -> compareValues(o1.priority, o2.priority) }
        addPartnerCards(sortedPartners)
    }

    fun setSimplified(simplifiedPartners: List<SimplifiedPartner>){
        cardIds.forEach {  (findViewById<ConstraintLayout>(it)?.parent as? ViewGroup)?.removeView(findViewById<ConstraintLayout>(it)) }
        cardIds.clear()
        if(simplifiedPartners.isEmpty()) return
        header = null
        binding.divider.isGone = true
        // Simplified partners are added in the order given and have no click handling.
        simplifiedPartners.forEach { partner ->
            val partnerBinding = ViewRewardsPartnerCardBinding.inflate(LayoutInflater.from(context))
            partnerBinding.root.id = View.generateViewId()
            partnerBinding.partnerLogo.loadImage(partner.imageUrl, ContextCompat.getDrawable(context, R.drawable.img_thumbnail_placeholder),
                    onError = {
                        partnerBinding.apply {
                            partnerName.text = partner.name
                            partnerName.isVisible = true
                            partnerLogo.isGone = true
                        }
                    })
            partnerBinding.root.isClickable = false
            cardIds.add(partnerBinding.root.id)
            // Each card is added with width 0 and height cardHeight.
            addView(partnerBinding.root, 0, cardHeight)
        }

        // Pads the row to three cards; for example, one partner gets two placeholders.
        if(simplifiedPartners.size < 3) addPlaceholderCards(simplifiedPartners.size)
        binding.voucherPartnerFlow.referencedIds = cardIds.toIntArray()

    }

    // fills the row up to three cards with invisible placeholders
    fun addPlaceholderCards(size: Int) {
        // For a size of 3 or more, repeat gets zero or a negative count and adds nothing.
        repeat(3 - size) {
            val partnerBinding = ViewRewardsPartnerCardBinding.inflate(LayoutInflater.from(context))
            partnerBinding.root.id = View.generateViewId()
            // INVISIBLE rather than GONE, so each placeholder still takes its slot in the row.
            partnerBinding.root.visibility = View.INVISIBLE
            cardIds.add(partnerBinding.root.id)
            addView(partnerBinding.root, 0, cardHeight)
        }

    }

    fun addPartnerCards(sortedPartners: List<Partner>) {
        sortedPartners.forEach { partner ->
            val partnerBinding = ViewRewardsPartnerCardBinding.inflate(LayoutInflater.from(context))
            partnerBinding.root.id = View.generateViewId()
            // The placeholder thumbnail shows while the logo loads; if loading fails, the card
            // shows the partner's name instead and hides the logo.
            partnerBinding.partnerLogo.loadImage(partner.imageUrl, ContextCompat.getDrawable(context, R.drawable.img_thumbnail_placeholder),
                    onError = {
                        partnerBinding.apply {
                            partnerName.text = partner.name
                            partnerName.isVisible = true
                            partnerLogo.isGone = true
                        }
                    })
            // With a listener, each card reports its own partner when clicked; without one, the
            // card is made non-clickable.
            if (partnerClickListener != null) partnerBinding.root.setOnClickListener { partnerClickListener.invoke(partner) }
            else partnerBinding.root.isClickable = false
            cardIds.add(partnerBinding.root.id)
            addView(partnerBinding.root, 0, cardHeight)
        }

        if(sortedPartners.size < 3) addPlaceholderCards(sortedPartners.size)
        // Set after all cards are added, so the Flow gets every id: partners first in sorted
        // order, then placeholders.
        binding.voucherPartnerFlow.referencedIds = cardIds.toIntArray()
    }

    companion object {
        /** The delegated properties, as the Java click listener reads them. */
        @JvmField
        val propertyDelegates: Array<kotlin.reflect.KProperty<*>> = emptyArray()
    }
}
