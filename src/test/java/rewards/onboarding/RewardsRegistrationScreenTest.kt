package rewards.onboarding

import android.os.Looper
import android.text.SpannableStringBuilder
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
import org.robolectric.Shadows.shadowOf
import testing.StartedApp
import java.time.Duration

/**
 * The registration form: a rewards number with other than letters and digits is refused on the form; a valid form
 * enrols. SMS alone as contact option hides, clears and frees the e-mail field, which must then pass empty.
 */
@RunWith(RobolectricTestRunner::class)
class RewardsRegistrationScreenTest {

    @Test
    fun theFormRefusesAnInvalidRewardsNumberThenEnrols() {
        val main = StartedApp.signIn()
        val demo = BackendServer.state.demo
        demo.rewards = JsonObject(demo.rewards + ("isRegistered" to JsonPrimitive(false)))
        main.navController.navigate(R.id.rewardsRegistrationFragment)
        StartedApp.idle()
        val host = main.supportFragmentManager.findFragmentById(R.id.navHost)!!
        val form = host.childFragmentManager.fragments.single() as RewardsRegistrationFragment
        val binding = form.binding
        binding.emailInput.text = SpannableStringBuilder("demo@example.com")
        binding.rewardsNumberInput.text = SpannableStringBuilder("RW-1")
        binding.smsOption.isChecked = true
        assertTrue(binding.emailInput.isEmpty())
        binding.termsAndConditionsCheckBox.setChecked(true)

        binding.submitButton.performClick()
        StartedApp.idle()
        assertTrue(binding.rewardsNumberInput.hasError())
        assertFalse(demo.rewards["isRegistered"].toString() == "true")

        binding.rewardsNumberInput.text = SpannableStringBuilder("RW1")
        binding.promotionCodeInput.text = SpannableStringBuilder("SPRING26")
        binding.submitButton.performClick()
        StartedApp.until { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); main.navController.currentDestination?.id == R.id.rewardsFragment }
        assertEquals("true", demo.rewards["isRegistered"].toString())
    }
}
