/*
 * Drives the home screen to request contract documents and checks what reaches the backend's store
 * under "home.sentDocuments". Both tests start from documentRow, which walks Home, then the
 * insurance card, the "Home and Car Insurance" contract and its documents tab. Each step polls
 * with StartedApp.until because views appear only after loading. The e-mail test checks that an
 * invalid address leaves the store untouched and a valid one is recorded. The cross-border test
 * picks a vehicle, goes back and picks again, sets two travel dates and reads the requested
 * document name from the last sent entry.
 */
package home.viewmodel

import android.view.View
import android.widget.ImageButton
import android.widget.RadioButton
import app.home.sections.SolutionCardView
import app.ui.cards.ProductInfoCard
import backend.BackendServer
import com.ralrerix.myoldmutual.MainActivity
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.home.fragments.ContractDetailsFragment
import com.ralrerix.myoldmutual.home.fragments.RequestCrossBorderDocuments
import com.ralrerix.myoldmutual.home.fragments.SelectCrossBorderVehicleFragment
import com.ralrerix.myoldmutual.home.fragments.SendContractDocumentFragment
import com.ralrerix.myoldmutual.home.model.ProductCategory
import com.ralrerix.myoldmutual.home.views.ValueDescriptionTextView
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StartedApp
import testing.StartedApp.find
import java.time.LocalDate

/** Contract documents from the home card: the policy schedule by e-mail, and the cross-border letter for a chosen vehicle. */
@RunWith(RobolectricTestRunner::class)
class ContractDocumentsJobTest {

    @Test
    fun policyScheduleIsEmailedOnlyToAValidAddress() {
        val main = StartedApp.signIn()
        // The row is only located here; the test first leaves the list to check the toolbar, then
        // reopens the documents tab.
        documentRow(main, "Policy schedule")
        // Back from the documents list (it hides the toolbar) shows the contract's toolbar with its title again.
        main.onBackPressedDispatcher.onBackPressed()
        // shown waits for ContractDetailsFragment to be the displayed screen again after the back
        // press.
        val contract = StartedApp.shown<ContractDetailsFragment>(main)
        assertTrue(main.toolbar.toolbar.isShown && "Home and Car Insurance" in StartedApp.texts(main.toolbar.toolbar))
        val documents = contract.requireView().requireViewById<View>(R.id.documentsTab)
        StartedApp.until { documents.isShown }
        tap(documents)
        tap(shownRow(main, "Policy schedule"))
        val screen = StartedApp.shown<SendContractDocumentFragment>(main)

        // An invalid address must put an error on the field and send nothing, so the store key
        // stays absent.
        screen.binding.emailInput.setText("not-an-email")
        tap(screen.binding.sendButton)
        assertTrue(screen.binding.emailInput.hasError())
        assertNull(BackendServer.state.demo.store["home.sentDocuments"])

        screen.binding.emailInput.setText("thandi@example.com")
        tap(screen.binding.sendButton)
        // Sending completes asynchronously, so this polls until an entry carries the valid
        // address.
        StartedApp.until { sent().any { it["emailAddress"]!!.jsonPrimitive.content == "thandi@example.com" } }
    }

    @Test
    fun crossBorderLetterIsRequestedForTheChosenVehicle() {
        val main = StartedApp.signIn()
        tap(documentRow(main, "Cross-border letter"))
        val vehicles = StartedApp.shown<SelectCrossBorderVehicleFragment>(main)
        // Continue starts disabled and becomes tappable only after a vehicle radio button is
        // chosen.
        assertFalse(vehicles.binding.coverContinue.isEnabled)
        tap(find<RadioButton>(vehicles.binding.vehicleCoverRadioGroup).first())
        tap(vehicles.binding.coverContinue)
        // The form shows the toolbar, whose back arrow goes back to the vehicles.
        StartedApp.shown<RequestCrossBorderDocuments>(main)
        // The toolbar must hold exactly one ImageButton, its back arrow; single() fails on none or
        // several.
        tap(find<ImageButton>(main.toolbar.toolbar).single())
        // The predicate waits until the radio group is filled again after returning, so first()
        // below has a button to pick.
        val again = StartedApp.shown<SelectCrossBorderVehicleFragment>(main) { it.binding.vehicleCoverRadioGroup.childCount > 0 }
        tap(find<RadioButton>(again.binding.vehicleCoverRadioGroup).first())
        tap(again.binding.coverContinue)

        val form = StartedApp.shown<RequestCrossBorderDocuments>(main)
        // Continue stays off until both travel dates are chosen.
        assertFalse(form.binding.continueButton.isEnabled)
        form.binding.startDate.setSelectedDate(LocalDate.now().plusDays(10))
        // One travel date alone still leaves Continue disabled.
        assertFalse(form.binding.continueButton.isEnabled)
        // An end date typed by hand, not picked, is refused on the form.
        form.binding.endDate.setText("31/12/2099")
        tap(form.binding.continueButton)
        assertTrue(form.binding.endDate.hasError())
        assertTrue(form.isVisible)
        form.binding.endDate.setSelectedDate(LocalDate.now().plusDays(20))
        tap(form.binding.continueButton)
        val send = StartedApp.shown<SendContractDocumentFragment>(main)
        send.binding.emailInput.setText("thandi@example.com")
        tap(send.binding.sendButton)
        StartedApp.until { sent().isNotEmpty() }
        // Reads the newest sent entry, whose documents array must hold exactly one document.
        val letter = sent().last()["documents"]!!.jsonArray.single().jsonObject
        assertEquals("borderLetter", letter["documentName"]!!.jsonPrimitive.content)
    }

    /**
     * A missing key or a non-array value yields an empty list, so callers can poll with isNotEmpty
     * or any.
     */
    private fun sent() = (BackendServer.state.demo.store["home.sentDocuments"] as? JsonArray).orEmpty().map { it.jsonObject }

    private fun tap(view: View) {
        // A hidden or disabled control fails the test here instead of being clicked anyway.
        assertTrue(view.isShown && view.isEnabled)
        view.performClick()
    }

    companion object {
        /** Home → insurance card → the policy's contract → its documents; returns the row named [name]. */
        fun documentRow(main: MainActivity, name: String): View {
            // The contract fragment returned by openContract must already have its view, or the !!
            // fails.
            val root = openContract(main, ProductCategory.INSURE, "Home and Car Insurance").view!!
            val documents = root.findViewById<View>(R.id.documentsTab)!!
            StartedApp.until { documents.isShown }
            documents.performClick()
            return shownRow(main, name)
        }

        private fun shownRow(main: MainActivity, name: String): View {
            var row: View? = null
            StartedApp.until { row = find<ValueDescriptionTextView>(main.window.decorView).firstOrNull { it.value?.toString() == name }; row != null }
            // The matching text view sits two levels below the tappable row, so its grandparent is
            // returned.
            return row!!.parent.parent as View
        }

        /** Home → the [category] card → the contract card named [name]; returns its contract screen. */
        fun openContract(main: MainActivity, category: ProductCategory, name: String): ContractDetailsFragment {
            val root = main.window.decorView
            // The cards come from loaded data, so the wait runs before the first card of the
            // category is clicked.
            StartedApp.until { find<SolutionCardView>(root).any { it.solution.type == category } }
            find<SolutionCardView>(root).first { it.solution.type == category }.performClick()
            // The same wait-then-click step, this time for the contract card named [name] on the
            // category screen.
            StartedApp.until { find<ProductInfoCard>(root).any { it.contract.name == name } }
            find<ProductInfoCard>(root).first { it.contract.name == name }.performClick()
            return StartedApp.shown(main)
        }
    }
}
