/*
 * Holds the home-screen solutions of one product category together with the API status they came
 * from, and iterating it walks the models. showRewardsOnboarding is fixed at construction.
 * findSolution and hasDisplayableSolution only read models and statusCode.
 */
package home.viewmodel

import app.network.ApiResult
import app.result.Resource
import com.ralrerix.core.model.CurrencyCode
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.home.model.HomeViewPersonalisation
import com.ralrerix.myoldmutual.home.model.HomeViewSolution
import com.ralrerix.myoldmutual.home.model.ProductCategory

data class SolutionWrapper(
    val type: ProductCategory,
    val statusCode: ApiResult,
    val models: List<Resource<HomeViewSolution>>,
    var personalisation: HomeViewPersonalisation? = null
) : Iterable<Resource<HomeViewSolution>> {
    val solutionType: ProductCategory
        get() = type

    val showRewardsOnboarding: Boolean

    init {
        // True only for REWARDS with a NO_CONTENT status and the feature flag on. The flag is read
        // once, so later flag changes don't alter existing instances.
        showRewardsOnboarding = statusCode == ApiResult.NO_CONTENT
                && type == ProductCategory.REWARDS
                && MyRalreRixApplication.globals.featureFlags.getBoolean("rewards_onboarding")
    }

    override fun iterator(): Iterator<Resource<HomeViewSolution>> {
        return models.iterator()
    }

    fun findSolution(currencyCode: CurrencyCode?): Resource<HomeViewSolution>? {
        // A null currencyCode matches the first model whose value is null or has no currency.
        return models.firstOrNull { it.value?.currencyCode == currencyCode }
    }

    /**
     * @return true when [statusCode] is successful, or when at least one [model][models]
     * is successful or holds a partial solution
     * */
    fun hasDisplayableSolution(): Boolean {
        if (statusCode.isSuccessful) return true

        for (resource in models) {
            // A partial solution counts as displayable even when its resource is not successful.
            if (resource.isSuccessful || resource.value?.isSolutionPartial == true) {
                return true
            }
        }

        return false
    }
}
