package com.ralrerix.myoldmutual.contactus.fragments

import accordion.SimpleAccordionHeader
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.ListPopupWindow
import androidx.core.view.GravityCompat
import backend.BackendServer
import com.ralrerix.commonui.view.OMDropDown
import com.ralrerix.commonui.view.OMEditText
import com.ralrerix.myoldmutual.MainActivity
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.contactus.views.ContactView
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import testing.StartedApp
import testing.StartedApp.find
import testing.StartedApp.shown

/** Contact us from the side menu: a group's e-mail names the signed-in customer; rewards feedback is checked, then stored. */
@RunWith(RobolectricTestRunner::class)
class ContactUsScreenTest {

    @Test
    fun anEmailToAGroupCarriesTheSignedInCustomer() {
        val main = StartedApp.signIn()
        openContactUs(main)
        val content = openGroup(main, "General enquiries")
        StartedApp.tap(find<ContactView>(content).first { "help@insurer.example" in StartedApp.texts(it) })

        val mail = shadowOf(main).nextStartedActivity.data.toString()
        assertTrue(mail, mail.startsWith("mailto:help@insurer.example?subject="))
        val demo = BackendServer.state.demo
        assertTrue(mail, mail.endsWith("&body=%0AName:%20Thandi%20Demo%0ADigital%20ID:%20${demo.digitalId}%0APhone%20Number:%20821234567%0A"))
    }

    @Test
    fun rewardsFeedbackIsRefusedWithoutAReasonAndDescriptionThenStored() {
        val main = StartedApp.signIn()
        openContactUs(main)
        StartedApp.tap(find<ContactView>(openGroup(main, "Rewards")).first())
        shown<SubmitRewardsFeedbackFragment>(main)
        val reasons = main.findViewById<OMDropDown>(R.id.reasonDropDown)!!
        val describe = main.findViewById<OMEditText>(R.id.describeInput)!!
        StartedApp.until { (reasons.adapter?.count ?: 0) > 0 }
        val send = main.findViewById<View>(R.id.sendButton)

        // Nothing picked or described: both fields say so and nothing is sent.
        StartedApp.tap(send)
        StartedApp.idle()
        assertTrue(reasons.hasError())
        assertTrue(describe.hasError())
        assertNull(BackendServer.state.demo.store["profile.rewardsFeedback"])

        // The drop-down's list shows the stand-in's reasons; a tap on the first row picks it.
        reasons.editText.showDropDown()
        val rows = ReflectionHelpers.getField<ListPopupWindow>(reasons.editText, "mPopup").listView!!
        StartedApp.until { rows.isShown && rows.childCount == 4 }
        rows.performItemClick(rows.getChildAt(0), 0, rows.adapter.getItemId(0))
        assertEquals("Points not allocated", reasons.text.toString())
        describe.setText("My points for November are missing.")
        StartedApp.tap(send)

        StartedApp.until { BackendServer.state.demo.store["profile.rewardsFeedback"] != null }
        val stored = (BackendServer.state.demo.store["profile.rewardsFeedback"] as JsonArray).single().jsonObject
        assertEquals("My points for November are missing.", stored["description"]!!.jsonPrimitive.content)
        assertEquals("RW-555001", stored["loyaltyNumber"]!!.jsonPrimitive.content)
        // The thank-you modal names the reference.
        StartedApp.until { StartedApp.texts(main.window.decorView).any { "RF-1001" in it } }
    }

    companion object {
        /** The drawer's Contact us row opens the screen. */
        fun openContactUs(main: MainActivity): ContactUsFragment {
            StartedApp.tap(StartedApp.openDrawer(main).menuItemContactUs)
            val frame = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
            StartedApp.until { main.window.decorView.draw(frame); !main.sideDrawer.drawer.isDrawerVisible(GravityCompat.END) }
            return shown<ContactUsFragment>(main)
        }

        /** Opens the accordion group titled [title] and returns its content. */
        fun openGroup(main: MainActivity, title: String): View {
            lateinit var header: SimpleAccordionHeader
            StartedApp.until {
                find<SimpleAccordionHeader>(main.window.decorView).firstOrNull { title in StartedApp.texts(it) }?.also { header = it } != null
            }
            // The group's content shows below its header (the row animates as frames are drawn).
            val content = (header.parent.parent as View).findViewById<View>(R.id.content)!!
            StartedApp.tap(header.parent as View)
            // Full size: a canvas that clips the row away would not draw it, so its animation would not run.
            val frame = Canvas(Bitmap.createBitmap(main.window.decorView.width, main.window.decorView.height, Bitmap.Config.ARGB_8888))
            StartedApp.until { main.window.decorView.draw(frame); content.isShown && find<ContactView>(content).isNotEmpty() }
            assertTrue(content.top >= (header.parent as View).bottom)
            return content
        }

    }
}
