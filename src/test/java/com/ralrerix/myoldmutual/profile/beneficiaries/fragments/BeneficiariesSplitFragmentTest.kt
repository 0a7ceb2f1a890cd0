package com.ralrerix.myoldmutual.profile.beneficiaries.fragments

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import app.profile.viewmodel2.ManagementViewModel
import backend.BackendServer
import com.ralrerix.myoldmutual.R
import home.viewmodel.ContractViewModel
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StartedApp
import java.math.BigDecimal

/** The split screen: an even split of 100 among the beneficiaries left, the remainder to the first. */
@RunWith(RobolectricTestRunner::class)
class BeneficiariesSplitFragmentTest {

    @Test
    fun evenSplitGivesTheRemainderToTheFirstAndTotals100() {
        val main = StartedApp.signIn()
        // A third beneficiary on the retirement annuity: 100 does not split evenly in three.
        BackendServer.state.demo.beneficiaries.add(JsonObject(BackendServer.state.demo.beneficiaries[1] + mapOf(
            "beneficiaryId" to JsonPrimitive("BEN-3"), "firstName" to JsonPrimitive("Ayanda"), "percentage" to JsonPrimitive(0))))
        ViewModelProvider(main)[ContractViewModel::class.java].apply {
            loadedContractId = "CTR-1003"
            selectedProduct = ContractViewModel.ProductDetails("PRD-RETIRE", "Retirement Annuity", "RA300300300")
        }
        Navigation.findNavController(main, R.id.navHost).navigate(R.id.beneficiariesSplitFragment)
        StartedApp.idle()
        val screen = main.supportFragmentManager.findFragmentById(R.id.navHost)!!
            .childFragmentManager.primaryNavigationFragment as BeneficiariesSplitFragment
        StartedApp.until { screen.splitValues.isNotEmpty() }
        assertEquals(listOf(34, 33, 33).map { BigDecimal(it) }, screen.splitValues)

        // The shares as loaded are not even, so the box is clear; ticking it applies the even split.
        assertFalse(screen.binding.evenSplitCheckbox.isChecked)
        screen.binding.evenSplitCheckbox.performClick()
        val management = ViewModelProvider(main)[ManagementViewModel::class.java]
        assertEquals(listOf(34, 33, 33), screen.beneficiaries.map { it.sharePercentage.toInt() })
        assertTrue("shares total 100 and differ from the originals", management.canSubmit())
    }
}
