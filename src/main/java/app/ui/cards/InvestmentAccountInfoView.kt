/*
 * Lays out an investment account's name, masked number and note vertically for use inside a
 * drilldown card. Its text views are exposed in three colour groups through CardTextViews, so the
 * host card can style them.
 */
package app.ui.cards

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewMomWideDrilldownCardAccountInfoBinding
import com.ralrerix.myoldmutual.rewards.model.spend.invest.InvestmentAccount
import com.ralrerix.commonui.delegates.viewBinding

class InvestmentAccountInfoView
    internal constructor(context: Context, investmentAccount: InvestmentAccount) :
        LinearLayout(context, null), CardTextViews {

    private val binding by viewBinding(ViewMomWideDrilldownCardAccountInfoBinding::class)

    override val primaryTextViews: List<TextView> =
            listOf(binding.accountName)

    override val secondaryTextViews: List<TextView> =
            listOf(binding.maskedNumber, binding.note)

    override val accentTextViews: List<TextView> =
            listOf(binding.accountNumberLabel)

    override val rootLayoutId: Int = R.id.momWideDrilldownCardInfoRoot

    var investmentAccount: InvestmentAccount = investmentAccount

    init {
        // The id is set equal to rootLayoutId so the host card's constraints attach to this view.
        id = R.id.momWideDrilldownCardInfoRoot
        orientation = VERTICAL

        // Details need both the flag and a non-blank masked number, and the note is shown exactly
        // when the details are hidden. Example: the flag is true but the number is blank, so only
        // the name and the note appear.
        val showDetails = investmentAccount.showDetails && !investmentAccount.maskedNumber.isBlank()

        binding.accountNumberLabel.visibility = if (showDetails) View.VISIBLE else View.GONE
        binding.maskedNumber.visibility = if (showDetails) View.VISIBLE else View.GONE
        binding.note.visibility = if (showDetails) View.GONE else View.VISIBLE

        binding.accountName.text = investmentAccount.name
        binding.maskedNumber.text = investmentAccount.maskedNumber
        binding.note.text = investmentAccount.cardDescription
    }
}
