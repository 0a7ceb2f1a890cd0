/*
 * Supplies the card for each InvestmentAccount shown by InvestmentAccountsFragment, and works as a
 * plain (InvestmentAccount) -> DrilldownCardView function.
 */
package app.rewards.invest

import android.view.ContextThemeWrapper
import app.ui.cards.DrilldownCardView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.rewards.fragments.spend.invest.InvestmentAccountsFragment
import com.ralrerix.myoldmutual.rewards.model.spend.invest.InvestmentAccount

class InvestmentAccountToDetailMapper(
   private val fragment: InvestmentAccountsFragment
)
: (InvestmentAccount) -> DrilldownCardView {

   /**
    * Builds a new themed card on every call. requireContext throws if the fragment is not
    * attached.
    */
   override fun invoke(account: InvestmentAccount): DrilldownCardView {

      // The card reads its colours from the theme's omWideDrilldownCardStyle, which AppTheme_GoalCard sets.
      return DrilldownCardView(context = ContextThemeWrapper(fragment.requireContext(), R.style.AppTheme_GoalCard), account = account)
   }
}
