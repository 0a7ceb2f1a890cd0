package app.renmelix.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import app.feedback.ScreenTrackable
import app.fragment.ext.getNavController
import app.fragment.ext.getProductsViewModel
import app.fragment.ext.navigateToDestination
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode

/** This class contains common methods used by Call Me Back related fragments. */
abstract class RenmeLixBaseFragment(@LayoutRes layout: Int) : Fragment(layout), ScreenTrackable {

    /** Whether the cancel button is displayed on screen. */
    val showCancelButton: Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tracking runs first, before the shared top bar is set up for this screen.
        trackCurrentScreen(this)
        configureRenmeLixScreen()
    }

    /** Sets up the shared top bar for a call-me-back screen: light theme, no back arrow, a cancel action. */
    fun configureRenmeLixScreen() {
        getProductsViewModel().clearNavigationIcon()
        // Theme, banner and back arrow live on the shared products view model, so each screen sets
        // them again when its view is created.
        getProductsViewModel().setTheme(
            mode = ThemeMode.LIGHT,
        )
        getProductsViewModel().setToolbarVisible(
            visible = true,
        )

        if (showCancelButton) {
            // Handle clicks on the cancel button
            getProductsViewModel().onHomeAction = ::onCancelButtonClicked
        }
    }

    /**
     * Requests focus on the layout root, then navigates to the home screen
     * unless the navigation controller returns to one of the solutions screens.
     */
    open fun onCancelButtonClicked() {
        view?.findViewById<ViewGroup>(R.id.layoutRoot)?.requestFocus()

        // Home is the target only when both calls return false for the two solutions screens.
        if (getNavController().popBackStack(R.id.personalizedSolutionsFragment, false).not() &&
            getNavController().popBackStack(R.id.unpersonalizedSolutionsFragment, false).not()
        ) {
            getNavController().navigateToDestination(R.id.homeFragment)
        }
    }
}
