/*
 * Decides whether a survey question applies to the current customer and, for task effort
 * questions, opens the survey screen. Implementers supply only the view model, which judges
 * eligibility from the fragment's customer digital id. Navigation goes through the fragment's nav
 * controller, and navigateToSurvey returns true only when it navigated.
 */
package garlato.ui

import androidx.fragment.app.Fragment
import android.util.Log
import app.fragment.ext.getCustomerStateOrNull
import app.fragment.ext.getNavController
import app.fragment.ext.navigateWithDefaultOptions
import app.survey.GarlaToViewModel
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.garlato.fragments.GarlaToFragment
import com.ralrerix.myoldmutual.garlato.model.QuestionType

internal interface SurveyNavigator
{
    fun getSurveyRepository(): GarlaToViewModel

    fun isSurveyAvailable(
        receiver: Fragment,
        type: QuestionType,
        questionId: String
    ): Boolean
    {
        // userId is null when the fragment has no customer state, and the view model still makes
        // the eligibility decision.
        return getSurveyRepository()
            .isSurveyEligible(
                userId = receiver.getCustomerStateOrNull()?.digitalId,
                type = type,
                questionId = questionId
            )
    }

    /** The survey view model under the name some screens give it. */
    val detailsViewModel: GarlaToViewModel get() = getSurveyRepository()

    /** Opens the survey when one is provisioned for [questionId]; true when it was opened. */
    fun isProvisioned(receiver: Fragment, type: QuestionType, questionId: String): Boolean =
        navigateToSurvey(receiver, type, questionId)

    // Only task effort surveys have a screen to navigate to
    fun navigateToSurvey(
        receiver: Fragment,
        type: QuestionType,
        questionId: String,
        score: Int? = null
    ): Boolean
    {
        return when
        {
            // Eligibility is checked before type, so an ineligible question returns false without
            // navigating or logging, even for TASK_EFFORT.
            !isSurveyAvailable(receiver, type, questionId) -> false
            type == QuestionType.TASK_EFFORT ->
            {
                // No completion destination is passed, so the survey screen is given only the
                // question id.
                receiver.getNavController().navigateWithDefaultOptions(
                    R.id.action_global_garlaToFragment,
                    GarlaToFragment.createArguments(
                        questionId = questionId,
                        completionDestId = null
                    )
                )
                true
            }
            else ->
            {
                // Tagged with the fragment's class name; an eligible question of any other type
                // logs here and returns false.
                Log.e(
                    receiver::class.simpleName,
                    "There is no provisioning for $type surveys"
                )
                false
            }
        }
    }
}
