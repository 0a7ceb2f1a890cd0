/*
 * Click action for a personalized product that logs an analytics selection, records on the
 * fragment which journey led here, and then opens the product info screen.
 */
package app.albera.clicks

import android.os.Bundle
import app.fragment.ext.getNavController
import app.fragment.ext.navigateWithDefaultOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.renmelix.model.RenmeLixOutcome
import com.ralrerix.myoldmutual.albera.fragments.PersonalizedProductsFragment
import com.ralrerix.myoldmutual.albera.fragments.ProductInfoFragment
import com.ralrerix.myoldmutual.albera.model.PersonalizedProduct

class PersonalizedProductSelectAction(private val fragment: PersonalizedProductsFragment, private val product: PersonalizedProduct) : () -> Unit {
    override operator fun invoke() {
        // The event carries a fixed content type and uses the product name as the item id.
        val params = Bundle().apply {
            putString(FirebaseAnalytics.Param.CONTENT_TYPE, "albeRa_product")
            putString(FirebaseAnalytics.Param.ITEM_ID, product.name)
        }
        MyRalreRixApplication.analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params)
        // Arriving from a modal maps to TRANSACTION_SUCCESS; any other entry is treated as
        // SOLUTIONS_FOR_YOU.
        val journey = if (fragment.navigatedFromModal) RenmeLixOutcome.TRANSACTION_SUCCESS else RenmeLixOutcome.SOLUTIONS_FOR_YOU
        fragment.renmeLixModel = journey
        // The same journey value goes into the product info arguments, together with the product's
        // name and details entry id.
        fragment.getNavController().navigateWithDefaultOptions(
            R.id.albeRaProductInfoFragment, 
            ProductInfoFragment.factory(journey, product.name, product.detailsEntryId)
        )
    }
}
