/*
 * Shows a list of LegalText items in a RecyclerView. Each item gets a view type from 0 to 3, and
 * that number picks a LegalTextStyle from the styles map. The style gives the layout to inflate
 * and the text appearance to hand to the holder. Binding converts the text through toSpanned and,
 * for paragraphs, shows or hides the bottom pattern. LegalTextSpacing reads the same type numbers
 * to choose offsets, so both must agree on what each number means.
 */
package legal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.recyclerview.widget.RecyclerView
import com.ralrerix.myoldmutual.R
import markup.toSpanned

class LegalTextAdapter(
    private val context: Context,
    private var items: List<LegalText>,
    private val styles: Map<Int, LegalTextStyle> = create()
) : RecyclerView.Adapter<LegalTextViewHolder>() {

    companion object {
        /**
         * Builds the default map from view type to style. Both heading types share one layout and
         * differ only in text appearance. The two paragraph types share an appearance and differ
         * in layout. Callers can override any single argument and keep the rest.
         */
        fun create(@LayoutRes partHeadingLayout: Int = R.layout.listitem_legal_text_heading,
                   @StyleRes partHeadingAppearance: Int = R.style.termsAndConditionsPartHeadingTextAppearance,
                   @LayoutRes sectionHeadingLayout: Int = R.layout.listitem_legal_text_heading,
                   @StyleRes sectionHeadingAppearance: Int = R.style.termsAndConditionsSectionHeadingTextAppearance,
                   @LayoutRes paragraphLayout: Int = R.layout.listitem_legal_text_paragraph,
                   @StyleRes paragraphAppearance: Int = R.style.termsAndConditionsSectionParagraphTextAppearance,
                   @LayoutRes finalParagraphLayout: Int = R.layout.listitem_legal_text_paragraph_final,
                   @StyleRes finalParagraphAppearance: Int = R.style.termsAndConditionsSectionParagraphTextAppearance,
        ): Map<Int, LegalTextStyle> = mapOf(
            0 to LegalTextStyle(partHeadingLayout, partHeadingAppearance),
            1 to LegalTextStyle(sectionHeadingLayout, sectionHeadingAppearance),
            2 to LegalTextStyle(paragraphLayout, paragraphAppearance),
            3 to LegalTextStyle(finalParagraphLayout, finalParagraphAppearance)
        )
    }

    /**
     * Two styles are equal when both resource ids match. For example, layout 2 with appearance 3
     * hashes to 31 * 2 + 3 = 65.
     */
    class LegalTextStyle(
        @LayoutRes
        val layoutRes: Int,
        @StyleRes
        val textAppearanceRes: Int
    ) {
        override fun equals(other: Any?): Boolean =
            this === other || other is LegalTextStyle && layoutRes == other.layoutRes && textAppearanceRes == other.textAppearanceRes

        override fun hashCode(): Int = 31 * layoutRes + textAppearanceRes
        override fun toString(): String = "Style(layoutRes=$layoutRes, textAppearanceRes=$textAppearanceRes)"
    }

    // 0: part heading, 1: section heading, 2: paragraph, 3: final paragraph
    override fun getItemViewType(position: Int): Int = when (val item = items[position]) {
        is LegalText.PartHeading -> 0
        is LegalText.SectionHeading -> 1
        is LegalText.Paragraph -> if (!item.bold) 2 else 3
    }

    /**
     * The id is the position itself, so it names a slot in the list rather than a particular item.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: LegalTextViewHolder, position: Int) {
        val text = items[position].text
        val context = holder.itemView.context
        holder.text.text = text.toSpanned(context)
        // Only paragraphs with spaced false, and holders that hid the pattern for one, touch
        // bottomPattern, so the lazy lookup runs just for them.
        when (val item = items[position]) {
            is LegalText.Paragraph -> if (!item.spaced || holder.bottomPattern.isInitialized()) {
                // Holders are recycled, so one that hid the pattern for an unspaced paragraph has
                // to set it VISIBLE again when it later binds a spaced one.
                holder.bottomPattern.value.visibility = if (!item.spaced) View.GONE else View.VISIBLE
            }
            else -> {}
        }
    }

    /**
     * Any view type missing from styles throws. A custom map therefore needs an entry for every
     * type that getItemViewType can return for the items. The view is inflated unattached so that
     * RecyclerView can attach it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LegalTextViewHolder =
        (styles[viewType] ?: throw IllegalArgumentException("Unknown view type")).run {
            val view = LayoutInflater.from(context).inflate(layoutRes, parent, false)
            LegalTextViewHolder(view, textAppearanceRes)
        }
}
