package rewards.onboarding

import android.text.SpannableStringBuilder
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.rewards.fragments.onboarding.RewardsRegistrationFragment
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StartedApp

/**
 * A member not yet registered for rewards: the sign-in ends on the rewards splash, which leads to the onboarding, then
 * the registration form, whose terms label opens the served terms; accepting them ticks the form's box and comes back to
 * the form's own title with the untouched e-mail field free of errors. A rewards number with other
 * than letters and digits is refused on the form; a valid form enrols. SMS alone as contact option hides, clears and
 * frees the e-mail field, which must then pass empty.
 */
@RunWith(RobolectricTestRunner::class)
class RewardsRegistrationScreenTest {

    @Test
    fun theTermsAreAcceptedAndTheFormRefusesAnInvalidRewardsNumberThenEnrols() {
        val demo = { BackendServer.state.demo }
        // A member not yet registered ends the sign-in on the rewards splash; Get started leads to the onboarding.
        val main = StartedApp.signIn({ demo().rewards = JsonObject(demo().rewards + ("isRegistered" to JsonPrimitive(false))) },
            R.id.rewardsOnboardingSplashFragment)
        StartedApp.tap(main.findViewById(R.id.getStartedButton))
        StartedApp.until { main.navController.currentDestination?.id == R.id.rewardsOnboardingContainerFragment }
        StartedApp.until { StartedApp.find<View>(main.window.decorView).any { it.id == R.id.skipButton } }
        StartedApp.tap(StartedApp.find<View>(main.window.decorView).first { it.id == R.id.skipButton })

        // The terms label opens the served terms; accepting them comes back with the box ticked.
        var form = StartedApp.shown<RewardsRegistrationFragment>(main)
        val terms = { form.binding.termsAndConditionsCheckBox.findViewById<View>(R.id.checkboxTextView) }
        StartedApp.tap(terms())
        StartedApp.until { main.navController.currentDestination?.id == R.id.acceptBudgetingLegalFragment }
        StartedApp.until { (main.findViewById<RecyclerView>(R.id.contentRecyclerView)?.adapter?.itemCount ?: 0) > 0 }
        StartedApp.tap(main.findViewById(R.id.acceptButton))
        form = StartedApp.shown<RewardsRegistrationFragment>(main) { it.binding.termsAndConditionsCheckBox.isChecked() }
        // Back on the form, under its own title: the e-mail field, not yet typed into, shows no error.
        assertTrue(main.getString(R.string.screenLabel_rewards_registration) in StartedApp.texts(main.findViewById(R.id.toolbarContainer)!!))
        assertFalse(form.binding.emailInput.hasError())

        val binding = form.binding
        binding.emailInput.text = SpannableStringBuilder("demo@example.com")
        binding.rewardsNumberInput.text = SpannableStringBuilder("RW-1")
        binding.smsOption.isChecked = true
        assertTrue(binding.emailInput.isEmpty())

        StartedApp.tap(binding.submitButton)
        StartedApp.until { binding.rewardsNumberInput.hasError() }
        assertFalse(demo().rewards["isRegistered"].toString() == "true")

        binding.rewardsNumberInput.text = SpannableStringBuilder("RW1")
        binding.promotionCodeInput.text = SpannableStringBuilder("SPRING26")
        StartedApp.tap(binding.submitButton)
        StartedApp.until { main.navController.currentDestination?.id == R.id.rewardsFragment }
        assertEquals("true", demo().rewards["isRegistered"].toString())
    }
}
