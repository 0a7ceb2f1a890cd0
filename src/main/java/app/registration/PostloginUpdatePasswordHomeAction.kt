/*
 * Function object that navigates from the post-login update-password screen back to the home view
 * through a global navigation action.
 */
package app.registration

import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.registration.fragments.PostloginUpdatePasswordFragment
import app.fragment.ext.getNavController
import app.fragment.ext.navigateToDestination

class PostloginUpdatePasswordHomeAction(
    private val fragment: PostloginUpdatePasswordFragment
) : () -> Unit {
    override fun invoke() {
        fragment.getNavController().navigateToDestination(R.id.action_global_backTo_homeViewFragment)
    }
}
