package home.viewmodel

import android.view.View
import android.widget.TextView
import backend.BackendServer
import backend.HomeEndpoints
import androidx.lifecycle.ViewModelProvider
import com.ralrerix.myoldmutual.LoadState
import app.config.AppConfig
import app.ui2.SurveyTask
import app.home.sections.SolutionCardView
import app.ui.cards.ProductInfoCard
import com.ralrerix.myoldmutual.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ralrerix.myoldmutual.home.fragments.ContractDetailsFragment
import com.ralrerix.myoldmutual.home.fragments.HomeFragment
import com.ralrerix.myoldmutual.home.fragments.SolutionDetailFragment
import com.ralrerix.myoldmutual.home.model.ProductCategory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StartedApp
import testing.StartedApp.find
import java.io.ByteArrayOutputStream
import java.time.LocalDate
import java.util.zip.GZIPOutputStream

/** Home dashboard: after sign-in the home screen fetches the customer's products per category. */
@RunWith(RobolectricTestRunner::class)
class HomeDashboardJobTest {

    @Test
    fun homeScreenShowsProductsPerCategory() {
        val main = StartedApp.signIn()
        val vm = ViewModelProvider(main)[HomeViewModel::class.java]
        // as HomeFragment.refreshHomeView does for the session's currency
        vm.fetchHomeView((AppConfig.instance.source as SurveyTask).currencyFilter, null)
        StartedApp.until { vm.fetchState.value == LoadState.SUCCESS }
        // Nothing is loading once the results are published.
        assertEquals(false, vm.loading.value)

        val types = vm.homeViewSolutions.value!!.map { it.requireValue().solution.type }.toSet()
        assertTrue(types.containsAll(setOf(ProductCategory.INSURE, ProductCategory.SAVE_AND_INVEST)))
        assertTrue(vm.findSection(ProductCategory.INSURE)!!.models.isNotEmpty())

        // The Save and invest card: the solution's name stands at the 16dp guide, as its contracts do.
        val root = main.window.decorView
        StartedApp.until { find<SolutionCardView>(root).any { it.solution.type == ProductCategory.SAVE_AND_INVEST } }
        StartedApp.tap(find<SolutionCardView>(root).first { it.solution.type == ProductCategory.SAVE_AND_INVEST })
        val solution = StartedApp.shown<SolutionDetailFragment>(main).requireView()
        StartedApp.until { find<ProductInfoCard>(root).any { it.contract.name == "Flexible Savings Plan" } }
        assertEquals(solution.requireViewById<View>(R.id.scrollBackground).left, solution.requireViewById<View>(R.id.productsHeading).left)

        // Its savings plan: the dark snapshot heads the contract, its Withdraw / Cancel plan buttons and then its summary below.
        StartedApp.tap(find<ProductInfoCard>(root).first { it.contract.name == "Flexible Savings Plan" })
        val top = StartedApp.shown<ContractDetailsFragment>(main).requireView().requireViewById<View>(R.id.informationTopSection)
        val (snapshot, buttons, summary) = listOf(R.id.productSnapshot, R.id.buttonPanel, R.id.productInformationCard).map { top.requireViewById<View>(it) }
        StartedApp.until { buttons.height > 0 && summary.height > 0 }
        assertTrue(snapshot.bottom <= buttons.top && buttons.bottom <= summary.top)
    }

    /** Home's answers break off mid-transfer: Home says it could not load them and its Retry loads the products. */
    @Test
    fun aFetchCutOffMidTransferOffersRetry() {
        // Each answer is a compressed body that stops after its first bytes, as a dropped connection leaves it.
        val cut = ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write("[]".toByteArray()) } }.toByteArray().copyOf(12)
        try {
            val main = StartedApp.signIn(seed = {
                BackendServer.route("GET", "api/v2/homeview") { BackendServer.Reply(200, headers = mapOf("Content-Encoding" to "gzip"), bytes = cut) }
            })
            val vm = ViewModelProvider(main)[HomeViewModel::class.java]
            StartedApp.until { main.banner.messageText?.toString() == main.getString(R.string.bannerError_fetchFailed_noData) }
            assertEquals(LoadState.FAILURE, vm.fetchState.value)

            HomeEndpoints.register()
            StartedApp.tap(find<TextView>(main.banner).first { it.text.toString().equals(main.getString(R.string.button_retry), ignoreCase = true) })
            StartedApp.until { vm.fetchState.value == LoadState.SUCCESS }
            StartedApp.until { find<SolutionCardView>(main.window.decorView).any { it.solution.type == ProductCategory.SAVE_AND_INVEST } }
        } finally {
            HomeEndpoints.register()
        }
    }

    /** Maintenance tomorrow: Home warns of it once; the app started again within the notice period does not warn again. */
    @Test
    fun theMaintenanceNoticeShowsOnceInItsNoticePeriod() {
        val day = LocalDate.now().plusDays(1)
        FirebaseRemoteConfig.getInstance().setValueForTesting("mom_maintenanceNotification",
            """{"startDate":"$day","startTime":"10:00","endDate":"$day","endTime":"12:00"}""")
        val main = StartedApp.signIn()
        val notice = StartedApp.shown<HomeFragment>(main) { it.maintenanceDialog?.isShowing == true }.maintenanceDialog!!
        StartedApp.tap(notice.findViewById(R.id.okButton))
        StartedApp.until { !notice.isShowing }

        val again = StartedApp.signIn()
        val home = StartedApp.shown<HomeFragment>(again)
        StartedApp.idle()
        assertNull(home.maintenanceDialog)
    }
}
