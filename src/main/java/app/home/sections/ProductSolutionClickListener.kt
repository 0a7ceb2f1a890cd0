/*
 * Handles a product section's button by first logging a "selected_solution" analytics event with
 * the product id as a string. It then opens product details with the drilldown, the product name
 * and the category.
 */
package app.home.sections

import android.view.View

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.home.fragments.ProductDetailsFragment
import com.ralrerix.myoldmutual.home.model.ProductCategory
import com.ralrerix.myoldmutual.home.model.ProductDrilldown
import com.ralrerix.myoldmutual.home.views.ExpandableCardView

import app.fragment.ext.navigateWithDefaultOptions
import androidx.navigation.findNavController

class ProductSolutionClickListener(
    val view: ExpandableCardView,
    val drilldown: ProductDrilldown,
    val productName: String,
    val solutionType: ProductCategory
) : Function1<View, Unit> {
    override fun invoke(clickedView: View) {
        MyRalreRixApplication.globals.analytics.logEvent("selected_solution") {
            param(FirebaseAnalytics.Param.ITEM_ID, drilldown.productId.toString())
        }

        // Navigation uses the card view given at construction. productName is the contract name
        // passed in by addProductSections.
        view.findNavController().navigateWithDefaultOptions(
            R.id.productDetailsFragment,
            ProductDetailsFragment.getArgs(drilldown, productName, solutionType)
        )
    }
}
