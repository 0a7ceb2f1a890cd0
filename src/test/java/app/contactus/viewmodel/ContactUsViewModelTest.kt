package app.contactus.viewmodel

import accordion.ExpandableView
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.config.AppConfig
import app.ui2.SurveyTask
import backend.BackendServer
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.contactus.fragments.ContactUsFragment
import com.ralrerix.myoldmutual.contactus.fragments.SubmitRewardsFeedbackFragment
import com.ralrerix.myoldmutual.contactus.views.ContactView
import com.ralrerix.commonui.view.OMDropDown
import com.ralrerix.commonui.view.OMEditText
import com.ralrerix.myoldmutual.MainActivity
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.StartedApp
import testing.StartedApp.find
import testing.StartedApp.shown
import testing.StartedApp.texts

/** Contact us from the drawer: the rewards feedback form → stored, the e-mail rows; the sign-in screen's Contact us. */
@RunWith(RobolectricTestRunner::class)
class ContactUsViewModelTest {
    private lateinit var viewModel: ContactUsViewModel
    private lateinit var main: MainActivity

    @Before
    fun signIn() {
        main = StartedApp.signIn()
        viewModel = ContactUsViewModel(RuntimeEnvironment.getApplication())
    }

    /**
     * Drawer → Contact us → Rewards: the feedback form prefills and hides the signed-in customer's details
     * (the loyalty number "RW-555001" too, which the visible field's ten-character minimum does not hold
     * to), refuses an empty description on screen, and is stored; the group's e-mail carries the
     * customer's name, digital id and phone number.
     */
    @Test
    fun rewardsFeedbackFromTheDrawerIsStoredAndEmailsCarryTheCustomer() {
        main.navController.navigate(R.id.action_global_into_homeViewFragment)
        StartedApp.idle()
        main.sideDrawer.openDrawer()
        StartedApp.until { main.findViewById<DrawerLayout>(R.id.sideDrawerLayout)!!.isDrawerOpen(GravityCompat.END) }
        main.sideDrawer.binding.menuItemContactUs.performClick()
        val contactUs = shown<ContactUsFragment>(main) { f -> println("TAGS " + StartedApp.all(f.requireView()).filterIsInstance<ExpandableView<*>>().map { it.configuration.tag to it.isShown }); find<ExpandableView<*>>(f.requireView()).any { it.configuration.tag == "Rewards" } }
        val rewards = find<ExpandableView<*>>(contactUs.requireView()).first { it.configuration.tag == "Rewards" }
        rewards.findViewById<View>(R.id.header)!!.performClick()
        StartedApp.until { println("CV " + StartedApp.all(rewards).filterIsInstance<ContactView>().map { it.isShown to texts(it) } + " " + rewards.configuration.isExpanded); find<ContactView>(rewards).size > 1 }

        // The e-mail row opens the mail app with the signed-in customer's details in the body.
        val customer = (AppConfig.instance.source as SurveyTask).customer!!
        find<ContactView>(rewards).first { texts(it).any { t -> t.contains("rewards@insurer.example") } }.performClick()
        val mail = shadowOf(main).nextStartedActivity.dataString!!
        assertTrue(mail, mail.startsWith("mailto:rewards@insurer.example") && mail.contains("Thandi")
            && mail.contains(BackendServer.state.demo.digitalId) && mail.contains(customer.contactNumber))

        find<ContactView>(rewards).first().performClick()
        val form = shown<SubmitRewardsFeedbackFragment>(main).requireView()
        val send = form.findViewById<View>(R.id.sendButton)!!
        val describe = form.findViewById<OMEditText>(R.id.describeInput)!!
        form.findViewById<OMDropDown>(R.id.reasonDropDown)!!.selectItem(0)
        assertTrue(send.isShown && send.isEnabled)
        send.performClick()
        StartedApp.idle()
        assertEquals(main.getString(R.string.error_fieldIsRequired), describe.inputLayout.error?.toString())

        describe.setText("My points for November are missing.")
        send.performClick()
        StartedApp.until { main.findViewById<View>(R.id.modalPrimaryButton)?.isShown == true }
        val stored = (BackendServer.state.demo.store["profile.rewardsFeedback"] as JsonArray).single().jsonObject
        assertEquals("RW-555001", stored.getValue("loyaltyNumber").jsonPrimitive.content)
        assertEquals("My points for November are missing.", stored.getValue("description").jsonPrimitive.content)
    }

    @Test
    fun mfaContactUsFromSignInListsTheSupportDetails() {
        val mfa = StartedApp.await(viewModel.mfaContactUs) { viewModel.getMfaContactUsInformation() }
        assertTrue(mfa.isSuccessful)
        assertTrue(mfa.requireValue().contactDetails.isNotEmpty())
    }
}
