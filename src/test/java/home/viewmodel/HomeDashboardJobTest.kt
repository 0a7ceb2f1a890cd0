package home.viewmodel

import androidx.lifecycle.ViewModelProvider
import com.ralrerix.myoldmutual.LoadState
import app.config.AppConfig
import app.ui2.SurveyTask
import com.ralrerix.myoldmutual.home.model.ProductCategory
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StartedApp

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

        val types = vm.homeViewSolutions.value!!.map { it.requireValue().solution.type }.toSet()
        assertTrue(types.containsAll(setOf(ProductCategory.INSURE, ProductCategory.SAVE_AND_INVEST)))
        assertTrue(vm.findSection(ProductCategory.INSURE)!!.models.isNotEmpty())
    }
}
