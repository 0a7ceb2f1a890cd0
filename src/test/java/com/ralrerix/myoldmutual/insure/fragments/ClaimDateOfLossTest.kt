/*
 * Walks an insure claim through the app: it opens the contract, taps Claim, passes the info
 * screen, fills in the form, attaches photos through the upload screen's action sheet and reads
 * what the backend store received. Each screen is obtained with StartedApp.shown, sometimes with a
 * readiness condition, before its views are touched. The form's values and the picked photo URIs
 * end up in the last entry of the store's claim notifications, which the test checks at the end.
 */
package com.ralrerix.myoldmutual.insure.fragments

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.AutoCompleteTextView
import backend.BackendServer
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.home.model.ProductCategory
import com.ralrerix.myoldmutual.insure.model.ClaimType
import androidx.lifecycle.ViewModelProvider
import home.viewmodel.ContractDocumentsJobTest
import insure.viewmodel.InsureClaimsNotificationViewModel
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StartedApp
import testing.StartedApp.tap
import java.io.File
import java.time.LocalDate

/**
 * Insure claim from the contract's Claim button: the form refuses a date of loss outside the last 30 days,
 * takes a claim type, and the claim goes with its damage photos (at most eight of those picked) to the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ClaimDateOfLossTest {

    @Test
    fun claimFromHomeIsStoredWithItsImages() {
        val main = StartedApp.signIn()
        val contract = ContractDocumentsJobTest.openContract(main, ProductCategory.INSURE, "Home and Car Insurance")
        // The Claim button shows once the contract's buttons have loaded, above the policy number, not over it.
        val claim = contract.requireView().findViewById<View>(R.id.mainButton)!!
        StartedApp.until { claim.isShown }
        val number = StartedApp.find<android.widget.TextView>(contract.requireView()).first { it.text.toString() == "40012345" }
        // Returns the view's y position in the window (index 1 of getLocationInWindow). If Claim's
        // top is 100 and its height 48, the policy number must start at 148 or lower.
        val top = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[1] }
        assertTrue(top(claim) + claim.height <= top(number))
        tap(claim)
        val claims = ViewModelProvider(main)[InsureClaimsNotificationViewModel::class.java]
        // The view model is scoped to the activity, so it is the same one the claim screens use.
        // The test waits for both the info fragment and loaded reference data.
        val info = StartedApp.shown<InsureClaimsNotificationInfoFragment>(main) { claims.referenceData.value?.hasValue == true }
        tap(info.requireView().findViewById<View>(R.id.continueButton)!!)

        // Waits until the claim-type dropdown has an adapter, since its items are read below.
        val form = StartedApp.shown<InsureClaimsNotificationFragment>(main) { it.binding.claimDropdown.adapter != null }
        form.binding.dateOfLoss.setSelectedDate(LocalDate.now().minusDays(40))
        // A loss 40 days ago is outside the last 30 days, so Continue stays disabled. The 2-day
        // date on the next line is within range.
        assertFalse(form.binding.continueButton.isEnabled)
        form.binding.dateOfLoss.setSelectedDate(LocalDate.now().minusDays(2))
        // the person opens the claim-type list and taps "Buildings"
        val list = form.binding.claimDropdown.editText as AutoCompleteTextView
        // Finds the adapter position of BUILDINGS; first throws if that type is not offered.
        val index = (0 until list.adapter.count).first { list.adapter.getItem(it) == ClaimType.BUILDINGS }
        list.showDropDown()
        // Calls the item listener directly with null parent and view, passing the position as both
        // position and id.
        list.onItemClickListener.onItemClick(null, null, index, index.toLong())
        assertEquals(ClaimType.BUILDINGS, form.binding.claimDropdown.selectedItem)
        form.binding.descriptionOfLoss.setText("Burst geyser flooded the lounge")
        tap(form.binding.continueButton)

        val upload = StartedApp.shown<InsureClaimsNotificationUploadImageFragment>(main)
        // a Buildings claim asks for its damage photos only, not the motor ones
        assertFalse(upload.binding.uploadButtonDriversLicence.root.isShown || upload.binding.uploadButtonLicenceDisk.root.isShown || upload.binding.uploadButtonOdometer.root.isShown)
        assertEquals(main.getString(R.string.omi_insure_claims_upload_damage), upload.binding.uploadButtonVehicleDamage.mainTextView.text.toString())
        tap(upload.binding.uploadButtonVehicleDamage.getRoot())
        var sheet: androidx.fragment.app.Fragment? = null
        StartedApp.until {
            // The gallery/camera sheet is a child fragment of the upload screen; the test waits
            // until its view exists before tapping within it.
            sheet = upload.childFragmentManager.fragments.firstOrNull { it is app.budgeting.contract.InsureClaimsActionSheet && it.view != null }
            sheet != null
        }
        tap(sheet!!.requireView().findViewById<View>(R.id.openGalleryButton))
        // Ten photos picked: the claim keeps and sends the first eight.
        val photos = List(10) { i ->
            File(main.cacheDir, "damage$i.png").apply {
                // Writes a real 4x4 PNG for each URI, so the picked files can be read.
                outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            }.let(Uri::fromFile)
        }
        // Builds one ClipData holding all ten URIs, the first given to newRawUri and nine added,
        // as a multi-select pick returns.
        val picked = Intent().apply { clipData = ClipData.newRawUri("photos", photos[0]).apply { photos.drop(1).forEach { addItem(ClipData.Item(it)) } } }
        // Answers the activity the gallery button started for a result, delivering the ten URIs
        // with RESULT_OK.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, picked)
        // Of the ten photos, only eight are kept.
        StartedApp.until { upload.vehicleDamageUris.size == 8 }
        tap(upload.binding.continueButton)

        StartedApp.until { BackendServer.state.demo.store["home.claimNotifications"] != null }
        // last() takes the newest stored claim, should earlier entries exist.
        val stored = (BackendServer.state.demo.store["home.claimNotifications"] as JsonArray).last().jsonObject
        assertEquals("BUILDINGS", stored["claimType"]!!.jsonPrimitive.content)
        assertEquals(8, stored["damageImageCount"]!!.jsonPrimitive.content.toInt())
    }
}
