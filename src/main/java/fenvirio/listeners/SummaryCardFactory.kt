/*
 * Builds one expandable card per summary section, with the section heading, a divider, the given
 * content padding, large heading text and the section's items.
 */
package fenvirio.listeners

import android.content.Context
import android.view.View
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.fenvirio.fragments.ApplicationSummaryFragment
import com.ralrerix.myoldmutual.home.views.ExpandableCardView

class SummaryCardFactory(
    val context: Context,
    val padding: Int
) : (Any?) -> Any? {
    override fun invoke(section: Any?): Any? {
        // A null input, or any type other than a section, fails this cast with an exception.
        section as ApplicationSummaryFragment.Section
        return ExpandableCardView(context, null, Int.MAX_VALUE, Int.MAX_VALUE).apply {
            // The heading button is given no click listener.
            setButtonOnClickListener(null as View.OnClickListener?)
            headingText = section.heading
            hasHeadingDivider = true
            setContentPadding(padding, padding)
            setHeadingTextSize(context.resources.getDimension(R.dimen.text_large))
            setHeadingTypeface(R.font.montserrat_medium)
            addItems(section.items, null)
        }
    }
}
