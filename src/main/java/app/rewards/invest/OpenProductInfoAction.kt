package app.rewards.invest

import android.os.Bundle
import app.fragment.ext.getNavController
import app.fragment.ext.navigateWithDefaultOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R.id as ViewIds
import com.ralrerix.myoldmutual.rewards.fragments.spend.invest.InvestmentAccountsFragment
import com.ralrerix.myoldmutual.rewards.model.landing.UpsellCard
import com.ralrerix.myoldmutual.albera.fragments.ProductInfoFragment

/**
 * Click handler for one upsell card. It logs the selection, then opens that card's product info
 * screen.
 */
class OpenProductInfoAction(
   private val fragment: InvestmentAccountsFragment,
   private val card: UpsellCard
)
: () -> Unit {

   override fun invoke() {

      val analytics = MyRalreRixApplication.analytics

      //compose a bundle with the parameters needed for logging the event
      val bundle = Bundle().apply {
         // The content type is a fixed string, so every upsell click is reported under one
         // category and only the product id tells them apart.
         putString(FirebaseAnalytics.Param.CONTENT_TYPE, "albeRa_product")
         putString(FirebaseAnalytics.Param.ITEM_ID, card.detailsEntryId)
      }

      //log a standard firebase event for the upsell card click
      analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)

      // navigate to the product info screen
      fragment.getNavController()
         .navigateWithDefaultOptions(
            ViewIds.albeRaProductInfoFragment,
            ProductInfoFragment.factory(
               productTitle = card.name,
               productId = card.detailsEntryId
            )
         )
   }
}
