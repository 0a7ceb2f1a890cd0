/*
 * Tests drive a signed-in app under Robolectric from Home to a product page and through three
 * call-me-back flows: a funeral plan's plain form, a personal loan's form with consents, and a car
 * insurance quote that has a reason, a product step and an uploaded document. Each test first
 * shows an incomplete form refused on screen, with nothing under "profile.callBacks" in the demo
 * backend's store, then completes it and reads the single stored entry back as JSON. The
 * companion's openProduct does the navigation, and tapProductButton builds on it to reach the
 * form.
 */
package com.ralrerix.myoldmutual.renmelix.fragments

import android.view.View
import android.widget.CheckBox
import app.listeners.ValidatedTextField
import backend.BackendServer
import com.ralrerix.commonui.view.OMDropDown
import com.ralrerix.commonui.view.SeparableCheckBox
import com.ralrerix.myoldmutual.MainActivity
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.albera.fragments.PersonalizedProductsFragment
import com.ralrerix.myoldmutual.albera.fragments.PersonalizedSolutionsFragment
import com.ralrerix.myoldmutual.albera.fragments.ProductInfoFragment
import com.ralrerix.myoldmutual.albera.fragments.UnpersonalizedSolutionsFragment
import com.ralrerix.myoldmutual.home.model.ProductCategory
import android.widget.TextView
import android.widget.Spinner
import app.home.sections.SolutionCardView
import com.google.android.material.tabs.TabLayout
import testing.StartedApp.find
import com.ralrerix.myoldmutual.renmelix.model.omf.EmploymentType
import com.ralrerix.myoldmutual.renmelix.model.omf.WageFrequency
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.ralrerix.myoldmutual.withdrawals.fragments.withdrawals.WithdrawalScreensTest
import kotlinx.serialization.json.jsonArray
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StartedApp
import testing.StartedApp.shown
import testing.StartedApp.texts

/**
 * A loans enquiry sent from the personal loan's product page (the view "Solutions for you" leads to), its
 * thank-you modal, and the call-back it stores.
 */
@RunWith(RobolectricTestRunner::class)
class RenmeLixScreenTest {

    /** Opens [name]'s product page from Home (see [openProduct]) and taps its call-me-back button. */
    private fun tapProductButton(main: MainActivity, name: String, tab: String? = null, filter: String? = null) {
        // The product page may render its button late, so the label is resolved once and then
        // polled for.
        val info = openProduct(main, name, tab, filter)
        val label = main.getString(R.string.renmeLix_button)
        StartedApp.until { StartedApp.find<View>(info.view!!).any { it is android.widget.TextView && it.text.toString() == label } }
        var button: View = StartedApp.find<android.widget.TextView>(info.view!!).first { it.text.toString() == label }
        // The label may sit inside a clickable container, so this climbs parents until one has a
        // click listener; it relies on some ancestor having one.
        while (!button.hasOnClickListeners()) button = button.parent as View
        StartedApp.tap(button)
    }

    /**
     * first() throws NoSuchElementException when no adapter row equals item, so an unknown enum
     * fails the test here.
     */
    private fun pick(dropDown: OMDropDown, item: Any) {
        val position = (0 until dropDown.adapter!!.count).first { dropDown.adapter!!.getItem(it) == item }
        // The list opens; the person taps the item's row (in touch mode a list has no selection to complete).
        dropDown.editText.apply { showDropDown(); StartedApp.idle(); onItemClickListener.onItemClick(null, null, position, position.toLong()); dismissDropDown() }
    }

    /** The shown field whose label reads [label]. */
    private fun labelled(root: View, label: Int) = find<ValidatedTextField<*>>(root).single { it.isShown && it.hint == root.context.getString(label) }

    /**
     * The tap goes to the inner box found by R.id.checkboxBox rather than to the SeparableCheckBox
     * wrapper.
     */
    private fun tick(box: SeparableCheckBox) = StartedApp.tap(box.findViewById<CheckBox>(R.id.checkboxBox)!!)

    @Test
    fun callMeBackFromTheFuneralPlanIsRefusedEmptyThenStored() {
        val main = StartedApp.signIn()
        tapProductButton(main, "Funeral Plus")
        val callMeBack = shown<SubmitRenmeLixFragment>(main)
        // The generic form must carry no loan wording.
        assertTrue(texts(callMeBack.view!!).none { "loan" in it })
        // An empty form is refused on screen (a signed-in customer's name is prefilled and hidden).
        val cellphone = labelled(callMeBack.view!!, R.string.renmeLix_loans_cellphone_hint)
        // Clearing the prefilled number is what makes the form invalid; terms are ticked so that
        // only the cellphone fails.
        cellphone.setText("")
        if (callMeBack.binding.termsCheckBox.isShown) tick(callMeBack.binding.termsCheckBox)
        StartedApp.tap(callMeBack.binding.submitButton)
        StartedApp.idle()
        assertEquals(main.getString(R.string.error_invalid_cellphone_number), cellphone.inputLayout.error?.toString())
        assertNull(BackendServer.state.demo.store["profile.callBacks"])

        // The name fields are filled only when the form shows them.
        if (callMeBack.binding.firstNameInput.isShown) {
            labelled(callMeBack.view!!, R.string.renmeLix_loans_firstName_hint).setText("Thandi")
            labelled(callMeBack.view!!, R.string.renmeLix_loans_surname_hint).setText("Demo")
        }
        cellphone.setText("0821234567")
        assertTrue(callMeBack.binding.submitButton.isEnabled)
        StartedApp.tap(callMeBack.binding.submitButton)
        // Submission reaches the store after a delay, so the test polls until the key exists.
        StartedApp.until { BackendServer.state.demo.store["profile.callBacks"] != null }
        // single() also asserts that exactly one call-back was stored.
        val stored = (BackendServer.state.demo.store["profile.callBacks"] as JsonArray).single().jsonObject
        assertEquals("PRD-FUNERAL-PLUS", stored["detailsEntryId"]!!.jsonPrimitive.content)
    }

    /**
     * A personal loan opens OmfRenmeLixLoansFragment, which adds employment, wage and payslip
     * questions and two consents.
     */
    @Test
    fun loansEnquiryIsRefusedWithoutConsentsThenStored() {
        val main = StartedApp.signIn()
        tapProductButton(main, "Personal Loan", tab = "Borrow")
        val loans = shown<OmfRenmeLixLoansFragment>(main)
        // The customer's name, ID number and cellphone are filled in; the rest is the customer's choice.
        assertEquals("Thandi", loans.binding.firstNameInput.text.toString())
        // Fields are found by their hint and cast to OMDropDown so that pick can click the
        // matching row.
        pick(labelled(loans.view!!, R.string.omfRenmeLix_hint_employmentType) as OMDropDown, EmploymentType.PERMANENT)
        pick(labelled(loans.view!!, R.string.omfRenmeLix_hint_wageFrequency) as OMDropDown, WageFrequency.MONTHLY)
        StartedApp.tap(loans.view!!.findViewById<View>(R.id.payslipYes)!!)
        // The consent's label opens the privacy policy; Back leads to the form again, its choices kept.
        StartedApp.tap(find<TextView>(loans.binding.personalInformationCheckbox).first { it.hasOnClickListeners() })
        // The privacy policy is the acceptBudgetingLegalFragment destination.
        StartedApp.until { main.navController.currentDestination?.id == R.id.acceptBudgetingLegalFragment }
        main.onBackPressed()
        // Both the fragment's resume and the destination are awaited before the earlier choice is
        // read back.
        StartedApp.until { loans.isResumed && main.navController.currentDestination?.id == R.id.omfRenmeLixFragment }
        assertEquals(EmploymentType.PERMANENT, loans.binding.employmentTypeDropdown.selectedItem)

        // Without the consents it is refused on screen.
        StartedApp.tap(loans.binding.submitButton)
        StartedApp.idle()
        // Both consent errors must show at once, so neither check short-circuits the other.
        assertTrue(loans.binding.creditCheckError.isShown && loans.binding.personalInformationError.isShown)
        assertNull(BackendServer.state.demo.store["profile.callBacks"])

        tick(loans.binding.creditCheckPermissionCheckBox)
        tick(loans.binding.personalInformationCheckbox)
        StartedApp.tap(loans.binding.submitButton)
        // The thank-you text is the string resource formatted with the prefilled first name.
        val thanks = main.getString(R.string.renmeLix_thankYou, "Thandi")
        // The modal is confirmed by destination and by its text, since the same fullscreen
        // destination could show other copy.
        StartedApp.until { main.navController.currentDestination?.id == R.id.fullscreenModalFragment && thanks in texts(main.window.decorView) }
        val stored = (BackendServer.state.demo.store["profile.callBacks"] as JsonArray).single().jsonObject
        assertEquals("OMF", stored["kind"]!!.jsonPrimitive.content)
        assertEquals("PERMANENT", stored["employmentType"]!!.jsonPrimitive.content)
    }

    /**
     * An insurance quote goes reason, then products, then the shared call-me-back form with an
     * upload.
     */
    @Test
    fun insuranceQuoteCallBackWithADocumentIsStored() {
        val main = StartedApp.signIn()
        // Registering the provider under "picked.documents" lets the content Uri below resolve.
        Robolectric.setupContentProvider(WithdrawalScreensTest.PickedDocuments::class.java, "picked.documents")
        // Car insurance is not among the personalized products, so it is reached through the
        // Insure tab with the Car filter.
        tapProductButton(main, "Car Insurance", tab = "Insure", filter = "Car")
        val reason = shown<OmiRenmeLixReasonFragment>(main)
        // Next is offered once a reason is picked, and once a product is ticked.
        assertFalse(reason.binding.nextButton.isEnabled)
        StartedApp.tap(reason.binding.reasonRadioGroup.findViewById(R.id.radioQuote))
        assertTrue(reason.binding.nextButton.isEnabled)
        StartedApp.tap(reason.binding.nextButton)
        // The product checkboxes arrive after the screen shows, so the fragment is awaited until
        // the group has children.
        val products = shown<OmiRenmeLixProductsFragment>(main) { it.binding.productsGroup.childCount > 0 }
        assertFalse(products.binding.nextButton.isEnabled)
        StartedApp.tap(find<CheckBox>(products.binding.productsGroup).first())
        assertTrue(products.binding.nextButton.isEnabled)
        StartedApp.tap(products.binding.nextButton)
        val callMeBack = shown<SubmitRenmeLixFragment>(main)
        val view = callMeBack.view!!
        // Every field is filled by its label, since a quote has no prefilled details.
        mapOf(R.string.renmeLix_loans_firstName_hint to "Thandi", R.string.renmeLix_loans_surname_hint to "Demo", R.string.renmeLix_loans_idNumber_hint to "8001015009087",
            R.string.renmeLix_loans_cellphone_hint to "0821234567", R.string.renmeLix_hint_email to "thandi@mail.example").forEach { (label, text) -> labelled(view, label).setText(text) }
        tick(callMeBack.binding.creditCheckPermissionCheckBox)
        tick(callMeBack.binding.termsCheckBox)
        // The upload button starts an activity for result, which the shadow records.
        StartedApp.tap(callMeBack.binding.uploadButton.root)
        // bytes=8 matches the eight characters of "%PDF-1.4" that the stream below returns.
        val picked = Uri.parse("content://picked.documents/licence.pdf?bytes=8")
        shadowOf(main.contentResolver).registerInputStreamSupplier(picked) { "%PDF-1.4".byteInputStream() }
        // Delivering RESULT_OK with the Uri to the intent the app started stands in for a person
        // picking the file.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picked))
        // The file's name on screen shows the attachment was read before submitting.
        StartedApp.until { "licence.pdf" in texts(callMeBack.view!!) }
        StartedApp.tap(callMeBack.binding.submitButton)
        StartedApp.until { main.navController.currentDestination?.id == R.id.fullscreenModalFragment && main.getString(R.string.renmeLix_thankYou, "Thandi") in texts(main.window.decorView) }
        val stored = (BackendServer.state.demo.store["profile.callBacks"] as JsonArray).single().jsonObject
        assertEquals("INSURE", stored["kind"]!!.jsonPrimitive.content)
        assertEquals("licence.pdf", stored["attachments"]!!.jsonArray.single().jsonObject["name"]!!.jsonPrimitive.content)
    }

    /**
     * openProduct sits in the companion so it can be called without an instance of this test.
     */
    companion object {
        /**
         * Home's "Solutions for you" card → the greeting → the solutions picked → [name]'s product page: a product picked for
         * the customer is under View more; any other is under View all, on its category's [tab].
         */
        fun openProduct(main: MainActivity, name: String, tab: String? = null, filter: String? = null): ProductInfoFragment {
            val root = main.window.decorView
            // The Home cards load asynchronously, so the Solutions for you card is awaited before
            // it is tapped.
            StartedApp.until { find<SolutionCardView>(root).any { it.solution.type == ProductCategory.SOLUTIONS_FOR_YOU } }
            StartedApp.tap(find<SolutionCardView>(root).first { it.solution.type == ProductCategory.SOLUTIONS_FOR_YOU })
            val solutions = shown<PersonalizedSolutionsFragment>(main)
            // With no tab the product is taken from View more's personalized list; with one, from
            // View all under that tab.
            val list = if (tab == null) {
                StartedApp.tap(solutions.requireView().findViewById(R.id.viewMoreButton))
                shown<PersonalizedProductsFragment>(main)
            } else {
                StartedApp.tap(solutions.requireView().findViewById(R.id.viewAllSolutions))
                val all = shown<UnpersonalizedSolutionsFragment>(main)
                lateinit var tabs: TabLayout
                // tabs is assigned as a side effect inside the condition, and the wait lasts until
                // the layout has more than one tab; the elvis binds before the comparison, so a
                // missing layout counts as 0.
                StartedApp.until { find<TabLayout>(all.requireView()).firstOrNull()?.also { tabs = it }?.tabCount ?: 0 > 1 }
                // first() throws when no tab's text equals tab.
                StartedApp.tap((0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == tab }.view)
                // The tab's filter (its first category until another is picked).
                if (filter != null) find<Spinner>(all.requireView()).first().run { setSelection((0 until count).first { getItemAtPosition(it).toString() == filter }) }
                all
            }
            // The product's card (or a view around its name) takes the tap.
            lateinit var card: View
            // card is assigned inside the wait once a text view reads the product name.
            StartedApp.until { find<TextView>(list.requireView()).firstOrNull { it.text.toString() == name }?.also { card = it } != null }
            while (!card.hasOnClickListeners()) card = card.parent as View
            StartedApp.tap(card)
            // The type argument is inferred from the return type, so this waits for the
            // ProductInfoFragment.
            return shown(main)
        }
    }
}
