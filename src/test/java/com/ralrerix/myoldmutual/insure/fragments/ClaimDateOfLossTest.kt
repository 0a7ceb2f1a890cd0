package com.ralrerix.myoldmutual.insure.fragments

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.ralrerix.myoldmutual.R
import insure.viewmodel.InsureClaimsNotificationViewModel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StartedApp
import java.time.LocalDate

/** Insure claim form: the date of loss must lie within the last 30 days. */
@RunWith(RobolectricTestRunner::class)
class ClaimDateOfLossTest {

    @Test
    fun dateOfLossOlderThanThirtyDaysIsRefused() {
        val main = StartedApp.signIn()
        val vm = ViewModelProvider(main)[InsureClaimsNotificationViewModel::class.java]
        StartedApp.await(vm.referenceData) { vm.getClaimReferenceDataFor("40012345") }
        main.navController.navigate(R.id.claimsNotificationFragment, bundleOf("policyNumber" to "40012345"))
        lateinit var screen: InsureClaimsNotificationFragment
        StartedApp.until {
            val shown = main.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment
            (shown as? InsureClaimsNotificationFragment)?.also { screen = it }?.view != null
        }
        val date = screen.binding.dateOfLoss

        date.setSelectedDate(LocalDate.now().minusDays(31))
        screen.binding.continueButton.performClick()
        assertTrue(date.hasError())

        date.setSelectedDate(LocalDate.now().minusDays(30))
        screen.binding.continueButton.performClick()
        assertFalse(date.hasError())
    }
}
