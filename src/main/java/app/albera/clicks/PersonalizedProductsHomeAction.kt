/*
 * Callable action that sends the personalized products screen back to the home destination through
 * the fragment's navigation controller.
 */
package app.albera.clicks

import app.fragment.ext.getNavController
import app.fragment.ext.navigateToDestination
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.albera.fragments.PersonalizedProductsFragment

class PersonalizedProductsHomeAction(private val fragment: PersonalizedProductsFragment) : () -> Unit {
    override operator fun invoke() {
        fragment.getNavController().navigateToDestination(R.id.homeFragment)
    }
}
