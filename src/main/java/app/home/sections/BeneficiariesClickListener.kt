/*
 * Click handler that ignores which view was clicked and navigates from the section's NavController
 * to the beneficiaries landing screen.
 */
package app.home.sections

import android.view.View

import com.ralrerix.myoldmutual.R

import app.fragment.ext.navigateToDestination
import androidx.navigation.findNavController

class BeneficiariesClickListener(val section: DrilldownSectionView):  Function1<View, Unit> {
    override fun invoke(clickedView: View) {
        section.findNavController().navigateToDestination(R.id.beneficiariesLandingFragment)
    }
}
