package app.home.overview

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.nudge.model.NudgeType

/**
 * A place the home screen can be sent to from one of its sections.
 */
sealed class NavigationPoint {
    /** The screen a nudge card leads to. */
    data class Destination(val nudge: NudgeType) : NavigationPoint()
}

/**
 * Navigates from a home section to [point] through the home screen's navigation controller.
 */
fun Fragment.navigateToHome(point: NavigationPoint) {
    val destination = when (point) {
        is NavigationPoint.Destination -> when (point.nudge) {
            NudgeType.BUDGETING -> R.id.budgetingOnboardingContainerFragment
            NudgeType.NO_PRODUCTS -> R.id.unpersonalizedSolutionsFragment
            NudgeType.OMI -> R.id.insureChatbotOnboardingContainerFragment
            NudgeType.INSIGHTS -> R.id.personalizedSolutionsLandingFragment
            NudgeType.UNKNOWN -> return
        }
    }
    findNavController().navigate(destination)
}
