package app.ui2

import com.ralrerix.myoldmutual.R

// true unless the current destination is the home screen
class NotHomeDestinationCheck(private val controller: NavigationDrawerController) : Function0<Boolean> {
    override fun invoke(): Boolean {
        // A null current destination also gives true, since null never equals the home id.
        return controller.navController.currentDestination?.id != R.id.homeFragment
    }
}
