package app.solutions.viewmodel

import androidx.lifecycle.ViewModelProvider
import com.ralrerix.myoldmutual.albera.model.ProductSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StartedApp

/** Solutions for you: personalised solutions for the customer's offers → a product's info; unpersonalised tabs. */
@RunWith(RobolectricTestRunner::class)
class SolutionsForYouJobTest {

    @Test
    fun personalisedSolutionLeadsToProductInfo() {
        val main = StartedApp.signIn()
        val vm = ViewModelProvider(main)[PersonalizedAlbeRaViewModel::class.java]
        vm.loadPersonalizedSolutions(listOf("funeral_cover"))
        StartedApp.until { vm.solutions.value?.isLoading == false }
        val product = vm.solutions.value!!.requireValue().solutions.primarySolution.products.first()

        val info = ViewModelProvider(main)[ProductInfoViewModel::class.java]
        val page = StartedApp.await(info.productInfo) { info.getProductInfo(product.detailsEntryId) }.requireValue()
        assertEquals(ProductSource.FENVIRIO, page.flow)
    }

    @Test
    fun unpersonalisedTabsLoadInDisplayOrder() {
        val main = StartedApp.signIn()
        val vm = ViewModelProvider(main)[UnpersonalizedAlbeRaViewModel::class.java]
        // as UnpersonalizedSolutionsFragment fetches them
        val tabs = StartedApp.await(vm.solutions) { vm.launch { vm.fetchUnpersonalizedSolutions() } }.requireValue()
        assertTrue(tabs.size > 1 && tabs.all { it.products.isNotEmpty() })
        assertEquals(tabs.map { it.order }.sorted(), tabs.map { it.order })
    }
}
