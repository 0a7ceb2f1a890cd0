package com.ralrerix.myoldmutual.insure.fragments

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.config.AppConfig
import app.ui2.SurveyTask
import customer.viewmodel.CustomerViewModel
import backend.BackendServer
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.insure.model.ClaimType
import insure.viewmodel.InsureClaimsNotificationViewModel
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StartedApp
import java.io.File
import java.time.LocalDate

/** Insure claim images: of ten damage photos picked, the claim keeps and sends the first eight. */
@RunWith(RobolectricTestRunner::class)
class ClaimImageLimitTest {

    @Test
    fun atMostEightDamageImagesAreSent() {
        val main = StartedApp.signIn()
        // the customer, as sign-in's last step (LoginFragment) keeps it in the session
        val customers = ViewModelProvider(main)[CustomerViewModel::class.java]
        (AppConfig.instance.source as SurveyTask).customer = StartedApp.await(customers.customerLiveData) { customers.getCustomer() }.requireValue()
        val vm = ViewModelProvider(main)[InsureClaimsNotificationViewModel::class.java]
        StartedApp.await(vm.referenceData) { vm.getClaimReferenceDataFor("40012345") }
        // the form screen's answers
        vm.claimForm.apply {
            claimType = ClaimType.HOMECONTENT; cellNumber = "0821234567"
            dateOfLossValue = LocalDate.now().minusDays(1).toString(); descriptionOfLossValue = "Burst geyser"
        }
        main.navController.navigate(R.id.claimsNotificationImageUpload, bundleOf("policyNumber" to "40012345"))
        lateinit var screen: InsureClaimsNotificationUploadImageFragment
        StartedApp.until {
            val shown = main.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment
            (shown as? InsureClaimsNotificationUploadImageFragment)?.also { screen = it }?.view != null
        }

        val photos = List(10) { i ->
            File(main.cacheDir, "damage$i.png").apply {
                outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            }.let(Uri::fromFile)
        }
        val picked = Intent().apply {
            clipData = ClipData.newRawUri("photos", photos.first()).apply { photos.drop(1).forEach { addItem(ClipData.Item(it)) } }
        }
        screen.pickImage(InsureClaimsNotificationUploadImageFragment.UploadType.TYPE_VEHICLE_DAMAGE)
        screen.onActivityResult(1000, Activity.RESULT_OK, picked)
        assertEquals(8, screen.vehicleDamageUris.size)

        screen.binding.continueButton.performClick()
        StartedApp.until { BackendServer.state.demo.store["home.claimNotifications"] != null }
        val stored = BackendServer.state.demo.store["home.claimNotifications"] as JsonArray
        assertEquals(8, stored.last().jsonObject["damageImageCount"]!!.jsonPrimitive.content.toInt())
    }
}
