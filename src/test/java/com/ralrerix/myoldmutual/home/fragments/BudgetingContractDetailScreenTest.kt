package com.ralrerix.myoldmutual.home.fragments

import androidx.lifecycle.ViewModelProvider
import app.home.sections.SolutionCardView
import app.ui.cards.ProductInfoCard
import backend.BackendServer
import backend.MoneyBudgetingEndpoints
import budgeting.BudgetingViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.home.model.ProductCategory
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testing.StartedApp
import testing.StartedApp.find
import testing.StartedApp.texts

/** A linked bank account on the bank solution opens the budgeting contract screen with its balance and transactions. */
@RunWith(RobolectricTestRunner::class)
class BudgetingContractDetailScreenTest {

    @Test
    fun linkedAccountShowsBalanceAndTransactions() {
        FirebaseRemoteConfig.getInstance().setValueForTesting("budgeting", "true")
        FirebaseRemoteConfig.getInstance().setValueForTesting("budgeting_pollingIntervalSeconds", "1")
        val main = StartedApp.signIn()
        val budgeting = ViewModelProvider(main)[BudgetingViewModel::class.java]
        budgeting.fetchCustomerProfile()
        StartedApp.until { budgeting.currentProfile() != null }
        // The demo customer linked a Demo Bank cheque account earlier.
        MoneyBudgetingEndpoints.budgeting(BackendServer.state.demo).logins["AL-90"] =
            MoneyBudgetingEndpoints.AccountLogin("AL-90", "SP-DEMOBANK", "Demo Bank", "CREATE", true, false).apply {
                statusCode = MoneyBudgetingEndpoints.SUCCESS
                accounts += buildJsonObject { put("accountId", "ACC-7"); put("name", "Demo Bank cheque"); put("need", "BANK") }
            }

        // Home, reopened from the bottom bar, shows the account linked since it first loaded.
        StartedApp.tab(main, R.id.homeFragment)
        val root = main.window.decorView
        StartedApp.until { find<SolutionCardView>(root).any { it.solution.type == ProductCategory.BANK } }
        // Home refreshes the linked accounts once a day: one "busy updating" notice, not one per accounts load.
        val login = MoneyBudgetingEndpoints.budgeting(BackendServer.state.demo).logins.getValue("AL-90")
        // Home has taken the refresh's result: its attempt count is reset.
        StartedApp.until { login.requestType == "REFRESH" && main.budgetingPollService.isCompleted && budgeting.refreshAttempts["AL-90"] == 0 }
        StartedApp.tap(find<SolutionCardView>(root).first { it.solution.type == ProductCategory.BANK })
        StartedApp.until { find<ProductInfoCard>(root).any { it.contract.name == "Demo Bank cheque" } }
        StartedApp.tap(find<ProductInfoCard>(root).single { it.contract.name == "Demo Bank cheque" })
        StartedApp.until { texts(root).contains("Salary") }
        assertEquals(R.id.budgetingContractDetailFragment, main.navController.currentDestination?.id)
        assertTrue(texts(root).containsAll(listOf("R17 329.80", "Card purchase: Grocer", "Electricity")))
        assertEquals(1, ShadowDialog.getShownDialogs().count { main.getString(R.string.budgeting_banner_currentlyBusy) in texts(it.window!!.decorView) })
    }
}
