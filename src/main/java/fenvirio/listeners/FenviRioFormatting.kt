package fenvirio.listeners

import android.content.Context
import androidx.annotation.StringRes
import com.ralrerix.core.model.OMCurrency
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.CoveredMember
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.RelationType
import java.math.BigDecimal

/** The amount as rand text, e.g. "R1 250.00". */
fun BigDecimal.toStandardRandValue(context: Context): String = OMCurrency.create(context, this).decoratedValue

/** The amount as rand text followed by the [postfixRes] text, e.g. "R250.00 pm". */
fun BigDecimal.toPostfixedRandValue(context: Context, @StringRes postfixRes: Int): String =
    OMCurrency.create(context, this, postfix = context.getString(postfixRes)).decoratedValue

/** The amount as rand text; the same as [toStandardRandValue]. */
fun BigDecimal.formatCurrency(context: Context): String = toStandardRandValue(context)

/**
 * The card title of a covered member: with [withName], the person's full name when it is known;
 * otherwise the relationship to the applicant.
 */
fun CoveredMember.toDisplayTitle(context: Context, withName: Boolean = false): CharSequence =
    personalInformation?.takeIf { withName }?.formatFullName(context) ?: when (directFamilyType) {
        RelationType.MYSELF -> context.getString(R.string.fenvirio_heading_quoteDetailsMyself)
        RelationType.SPOUSE -> context.getString(R.string.fenvirio_option_spouse)
        RelationType.CHILD -> context.getString(R.string.fenvirio_option_child)
        null -> coverOption.relationshipTypeName
    }
