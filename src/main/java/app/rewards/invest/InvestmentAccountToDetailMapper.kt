package app.rewards.invest

import app.ui.cards.DrilldownCardView
import com.ralrerix.myoldmutual.rewards.fragments.spend.invest.InvestmentAccountsFragment
import com.ralrerix.myoldmutual.rewards.model.spend.invest.InvestmentAccount

/**
 * Maps each investment account to its own drilldown card, built against the fragment held here.
 */
class InvestmentAccountToDetailMapper(
   private val fragment: InvestmentAccountsFragment
)
: (InvestmentAccount) -> DrilldownCardView {

   override fun invoke(account: InvestmentAccount): DrilldownCardView {

      return DrilldownCardView(context = fragment.requireContext(), account = account)
   }
}
