/*
 * Callable action for a chosen solution that opens the personalized products screen for that
 * solution, starting from the solutions fragment.
 */
package app.albera.clicks

import app.fragment.ext.getNavController
import app.fragment.ext.navigateWithDefaultOptions
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.albera.fragments.PersonalizedProductsFragment
import com.ralrerix.myoldmutual.albera.fragments.PersonalizedSolutionsFragment
import com.ralrerix.myoldmutual.albera.model.PersonalizedSolution

class PersonalizedSolutionSelectAction(
    private val fragment: PersonalizedSolutionsFragment,
    private val solution: PersonalizedSolution
) : () -> Unit {
    override operator fun invoke() {
        // The solution travels as arguments built by PersonalizedProductsFragment.createArguments,
        // and navigation uses the default options helper.
        fragment.getNavController().navigateWithDefaultOptions(
            destinationId = R.id.personalizedProductsFragment,
            args = PersonalizedProductsFragment.createArguments(solution)
        )
    }
}
