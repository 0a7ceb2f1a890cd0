/*
 * Fetches home-view solutions for each product category through a Retrofit API and keeps one
 * SolutionWrapper per category in fetchResults. From those, it publishes the entries matching the
 * current currency filter as LiveData for the UI. fetchSolutions starts one IO request per
 * category at the same time. Each result replaces the older entry for its category while holding
 * the view model's lock and is published at once; once every request has finished, the currency
 * list, the fetch state and the analytics events are derived. A currency change, whether from the
 * SurveyTask listener or fetchHomeView, republishes the stored results under the new filter
 * without refetching. Rewards personalisation depends on three flags that are read once while the
 * view model is constructed, and removeSolution rewrites stored results to drop one account's
 * cards.
 */
package home.viewmodel

import app.listeners.ParamsFactory
import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.home.HomeViewApi
import app.base.BaseViewModel
import com.ralrerix.core.model.CurrencyCode
import com.ralrerix.core.model.OMCurrency
import com.ralrerix.myoldmutual.LoadState
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.home.model.HomeViewSolution
import com.ralrerix.myoldmutual.home.model.ProductCategory
import com.ralrerix.myoldmutual.persistence.OMDatabase
import app.config.AppConfig
import app.db.dao.PairUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import app.network.ApiClient
import app.network.ApiResult
import app.result.Resource
import app.ui2.SurveyTask
import app.text.toSnakeCase
import analytics.Analytics
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import java.io.IOException

class HomeViewModel(application: Application) : BaseViewModel(application) {

    private val repository: HomeViewApi =
        ApiClient.retrofit.create(HomeViewApi::class.java)

    // Results of the fetches, one entry per solution type.
    private val fetchResults = mutableListOf<SolutionWrapper>()

    // Data that is exposed to UI layer
    val currencies: LiveData<List<CurrencyCode>> =
        MutableLiveData(emptyList<CurrencyCode>())
    /**
     * For each stored category, holds the resource that the wrapper's findSolution picks for
     * currencyFilter; categories with no match for the filter are left out.
     */
    val homeViewSolutions: LiveData<List<Resource<HomeViewSolution>>> =
        MutableLiveData(emptyList())
    /**
     * Set to FETCHING when a fetch starts and recomputed by updateFetchState; onCurrencyChanged
     * reads it to decide whether to republish.
     */
    val fetchState: LiveData<LoadState> = MutableLiveData(LoadState.UNINITIALIZED)
    val loading: LiveData<Boolean> = MutableLiveData(false)
    /**
     * Starts at ZAR, and findSolution returns null for REWARDS under any other currency.
     */
    val currencyFilter: LiveData<CurrencyCode> = MutableLiveData(CurrencyCode.ZAR)
    /**
     * requireNotNull throws if OMDatabase.instance is null on first access. That first access
     * happens during construction, but only when the source is a SurveyTask with a non-null id.
     */
    val database: PairUseCase by lazy {
        requireNotNull(OMDatabase.instance).stateDao
    }
    /**
     * Kept in a field so that onCleared can remove the same instance that init registered.
     */
    private val currencyListener: SurveyTask.CurrencyChangeListener =
        object : SurveyTask.CurrencyChangeListener {
            override fun onCurrencyChanged(currency: CurrencyCode) {
                this@HomeViewModel.onCurrencyChanged(currency)
            }
        }

    /**
     * Is true only when the stored "rewardsLimitedCount" parses as an int of at most 2, so "2"
     * gives true and "3" gives false. It is null when the source is not a SurveyTask, the id is
     * null, or the pair is missing or not numeric; runBlocking holds the constructing thread until
     * the IO read returns.
     */
    private val presentPersonalisedRewardsSolution = runBlocking {
        async(Dispatchers.IO) {
            val source = (AppConfig.instance.source as? SurveyTask)
                ?: return@async null

            val customerId = source.id ?: return@async null

            database.fetchPair(customerId, "rewardsLimitedCount")?.value?.toIntOrNull()?.let {
                it <= 2
            }
        }.await()
    }

    /**
     * Nullable, so null (no SurveyTask or no rewards record) fails the == true check in
     * loadPersonalisedRewards.
     */
    private val hasRewards = runBlocking {
        async(Dispatchers.IO) {
            (AppConfig.instance.source as? SurveyTask)?.customerRewards?.isRegistered
        }.await()
    }

    private val isValidatedForRewards = runBlocking {
        async(Dispatchers.IO) {
            (AppConfig.instance.source as? SurveyTask)?.customer?.isValidatedForRewards
        }.await()
    }

    init {
        // Update the currency filter when the currency changes. The
        // listener is removed again in onCleared so the view model
        // isn't leaked.
        SurveyTask.addListener(currencyListener)
    }

    override fun onCleared() {
        SurveyTask.listeners.remove(currencyListener)
    }

    /**
     * Sets personalisation only for REWARDS when all three flags are true. An IOException becomes
     * a 500 error response whose body() is null, so personalisation ends up null, as it does for
     * any other error status.
     */
    private suspend fun loadPersonalisedRewards(
        solution: SolutionWrapper
    ) {
        val type = solution.solutionType

        if (
            type == ProductCategory.REWARDS &&
            hasRewards == true &&
            isValidatedForRewards == true &&
            presentPersonalisedRewardsSolution == true
        ) {
            val response = try {
                repository.fetchPersonalisedHomeView(type)
            } catch (e: IOException) {
                Response.error(ApiResult.INTERNAL_SERVER_ERROR.code, "".toResponseBody())
            }
            solution.personalisation = response.body()
        }
    }

    private fun logHomeViewResults(
        types: Array<out ProductCategory>,
        state: LoadState,
        results: List<SolutionWrapper>
    ) {
        // PARTIAL and the other states log no summary event.
        when (state) {
            LoadState.SUCCESS -> Analytics.logEvent(
                MyRalreRixApplication.analytics,
                "home_view_success"
            )
            LoadState.FAILURE -> Analytics.logEvent(
                MyRalreRixApplication.analytics,
                "home_view_fail"
            )
            else -> {
            }
        }

        // The per-category events are logged only when every requested type has a wrapper in
        // results, which also guarantees that the first() call below finds one.
        if (types.none { type -> !results.any { it.solutionType == type } }) {
            for (type in types) {
                // We don't track these via the common home view analytics.
                if (type == ProductCategory.REWARDS) {
                    continue
                }
                val wrapper = results.first { it.solutionType == type }
                val name = wrapper.solutionType.name.toSnakeCase()

                if (wrapper.hasDisplayableSolution()) {
                    logHomeViewCall(name)
                }

                // Logs one call event per resource. contractCount is the total number of cards
                // across the contract sections, so sections with 2 and 3 cards give 5; a missing
                // detail section gives 0.
                for (res in wrapper) {
                    val solution = res.value?.solution
                    val currency = res.value?.currencyCode?.name.toSnakeCase()
                    val contractCount = solution?.run {
                        detailSection?.contractSections?.sumOf { it.cards.size } ?: 0
                    }
                    logHomeViewCall(name, currency, contractCount)
                }
            }
        } else {
            Log.w(
                tag, "" +
                        "One or more fetched solutions are missing from the result set; " +
                        "specific home view calls will not be logged!"
            )
        }
    }

    /**
     * A null currency is sent as an empty string and a null count as 0, so every event carries
     * both parameters.
     */
    private fun logHomeViewCall(solutionName: String?, currency: String? = null, contractCount: Int? = null) {
        val analytics = MyRalreRixApplication.analytics
        val params = ParamsFactory.createParams("need", solutionName)
        params.param("currency_code", currency ?: "")
        Analytics.putInt(params, "contract_count", contractCount ?: 0)
        analytics.logEvent("home_view_call", params.bundle)
    }

    fun fetchSolutions(
        customerId: String?,
        vararg solutionTypes: ProductCategory
    ) {
        // The requests are all started before anything awaits them, so the categories load in
        // parallel on the IO dispatcher.
        launch {
            updateLiveData(fetchState, LoadState.FETCHING)
            val requests = solutionTypes.map { type ->
                async(Dispatchers.IO) {
                    // A failure that the HTTP client's error interceptor cannot answer (the body
                    // breaks off or times out after the status came) counts as a server error too.
                    val response = try {
                        repository.fetchHomeView(type, customerId)
                    } catch (e: IOException) {
                        Response.error(ApiResult.INTERNAL_SERVER_ERROR.code, "".toResponseBody())
                    }
                    val status = ApiResult.fromCode(response.code())
                    // Every resource from one response shares that response's status; a missing
                    // body gives an empty list.
                    val solutions = response.body()?.map { Resource(it, status) } ?: emptyList()
                    val wrapper = SolutionWrapper(type, status, solutions)

                    // Personalisation is loaded before the wrapper is stored, so the published
                    // wrapper already carries it.
                    if (wrapper.showRewardsOnboarding)
                        loadPersonalisedRewards(wrapper)

                    // Ensure op is synchronized; multiple request types
                    // can be triggered simultaneously.
                    synchronized(this@HomeViewModel) {
                        // Removing the older entry for this type keeps fetchResults at one wrapper
                        // per category, so a refetch replaces it instead of adding another.
                        fetchResults.firstOrNull { sol -> sol.solutionType == type }
                            ?.apply(fetchResults::remove)
                        fetchResults.add(wrapper)
                        // Publishing after each request lets the UI show each category as it
                        // arrives, and it also clears loading.
                        publishSolutions()
                    }

                    !wrapper.hasDisplayableSolution()
                }
            }

            // Wait a second before publishing the results.
            delay(1000)
            // Rethrows if any request failed with an exception other than IOException, so the
            // summary below is then skipped.
            requests.awaitAll()

            // Ensure op is synchronized; multiple request types
            // can be triggered simultaneously.
            synchronized(this@HomeViewModel) {
                // Takes a snapshot of the results while holding the same lock that the per-request
                // writes and removeSolution use.
                val results = fetchResults.toList()

                // Filter and publish the currencies
                updateLiveData(
                    currencies,
                    results
                        .flatten()
                        .distinctBy { it.value?.currencyCode }
                        .mapNotNull { it.value?.currencyCode }
                        .filterNot { it == CurrencyCode.UNSUPPORTED }
                )

                // For example, five results with two lacking displayable data give PARTIAL. With
                // no results at all, failures and size are both 0, and the first branch gives
                // FAILURE.
                val failures = results.count { it.hasDisplayableSolution().not() }
                val newState = when (failures) {
                    results.size -> LoadState.FAILURE
                    0 -> LoadState.SUCCESS
                    else -> LoadState.PARTIAL
                }

                // fetchState comes from updateFetchState, which judges by the currency filter;
                // newState only feeds the analytics.
                updateFetchState()
                logHomeViewResults(solutionTypes, newState, results)
            }
        }
    }

    /**
     * REWARDS is read from fetchResults directly. If its wrapper has no resources, a Resource with
     * a null value and the wrapper's status is returned so callers can still see the error code.
     * Other categories are looked up in the published list by the solution's type.
     */
    fun findSolution(solution: ProductCategory) : Resource<HomeViewSolution>? {
        return if (solution == ProductCategory.REWARDS) {
            if (currencyFilter.value != CurrencyCode.ZAR)
                return null

            val wrapper = fetchResults.firstOrNull { solution == it.solutionType }
                ?: return null

            wrapper.firstOrNull() ?: Resource(null, wrapper.statusCode)
        } else {
            homeViewSolutions.value?.firstOrNull {
                it.value?.solution?.type == solution
            }
        }
    }

    /**
     * loading stays true until publishSolutions runs, which happens after the first request
     * finishes.
     */
    fun fetchSingleSolution(solutionType: ProductCategory, customerId: String?) {
        // publishSolutions sets this back to false once a result is published.
        updateLiveData(loading, true)
        log("Attempting to get $solutionType data...")
        fetchSolutions(customerId, solutionType)
    }

    /** True once [removeSolution] has dropped an account's cards; screens set it back to false on start. */
    val solutionRemoved: LiveData<Boolean> = MutableLiveData(false)

    /** FETCHING while [removeSolution] updates the published solutions, then SUCCESS. */
    val removeState: LiveData<LoadState> = MutableLiveData(LoadState.UNINITIALIZED)

    /**
     * Drops the card of [accountId] (an unlinked budgeting account, not its whole login) from the [solutionType]
     * results. A solution left without cards is dropped, so [findSolution] then gives null for it.
     */
    @Synchronized
    fun removeSolution(solutionType: ProductCategory, accountId: String) {
        // @Synchronized takes the same monitor as the synchronized blocks in fetchSolutions, so
        // this cannot interleave with storing fetch results.
        log("Removing account $accountId from $solutionType")
        updateLiveData(removeState, LoadState.FETCHING)
        val index = fetchResults.indexOfFirst { it.solutionType == solutionType }
        if (index >= 0) {
            val wrapper = fetchResults[index]
            // Models without a value or a detail section are kept unchanged. A model whose
            // contract sections all become empty is dropped.
            val models = wrapper.models.mapNotNull { model ->
                val value = model.value ?: return@mapNotNull model
                val detail = value.solution.detailSection ?: return@mapNotNull model
                val sections = detail.contractSections
                    .map { section -> section.copy(cards = section.cards.filter { it.contractId != accountId }) }
                    .filter { it.cards.isNotEmpty() }
                // The solution's totals drop the removed cards' share, so they add up to the cards left.
                val removed = detail.sections.flatMap { it.cards }.filter { it.contractId == accountId }.sumOf { it.totalValue.value }
                fun OMCurrency.less() = OMCurrency.create(this.value - removed, symbol, currencyCode, postfix)
                val snapshot = detail.snapshot.copy(primary = detail.snapshot.primary?.let { it.copy(totalValue = it.totalValue.less()) })
                if (sections.isEmpty()) null
                else model.copy(value = value.copy(
                    solution = value.solution.copy(card = value.solution.card.copy(totalValue = value.solution.card.totalValue?.less()),
                        detailSection = detail.copy(contractSections = ArrayList(sections), snapshot = snapshot)),
                    snapshotGroups = value.snapshotGroups.map { it.copy(totalValue = it.totalValue.less()) }))
            }
            // The wrapper is replaced by a copy instead of being changed in place, and publishing
            // then refreshes homeViewSolutions.
            fetchResults[index] = wrapper.copy(models = models)
            publishSolutions()
        }
        // Both flags are set even when no wrapper exists for solutionType.
        updateLiveData(solutionRemoved, true)
        updateLiveData(removeState, LoadState.SUCCESS)
    }

    fun fetchSolutionList(customerId: String?, solutionTypes: List<ProductCategory>) {
        log("Attempting to get $solutionTypes data...")
        fetchSolutions(customerId, *solutionTypes.toTypedArray())
    }

    /**
     * A wrapper counts as a success if it has no models but still reports a displayable solution,
     * or if its resource for the current filter is successful or partial. An empty fetchResults
     * gives 0 == 0, which is SUCCESS.
     */
    private fun updateFetchState() {
        // Treat solutions without useful data as "successful".
        val successes = fetchResults.count { results ->
            if (results.models.isEmpty() && results.hasDisplayableSolution())
                return@count true

            val result = results.findSolution(currencyFilter.value)
            result != null && (result.isSuccessful() || result.value?.isSolutionPartial == true)
        }

        val newState = when (successes) {
            fetchResults.size -> LoadState.SUCCESS
            0 -> LoadState.FAILURE
            else -> LoadState.PARTIAL
        }

        updateLiveData(fetchState, newState)
    }

    /**
     * Clearing loading here is what ends the spinner started by fetchSingleSolution.
     */
    private fun publishSolutions() {
        // Filter and publish the requested solutions.
        updateLiveData(
            homeViewSolutions,
            fetchResults.mapNotNull { it.findSolution(currencyFilter.value) }
        )
        updateLiveData(loading, false)
    }

    /**
     * Only categories without a displayable solution are requested again; nothing is sent when
     * there are none.
     */
    fun refetchFailedSolutions(customerId: String?) {
        val failedSolutions = fetchResults
            .filter { results -> !results.hasDisplayableSolution() }
            .map { results -> results.solutionType }

        if (failedSolutions.isNotEmpty()) {
            log("Attempting to refetch failed responses for HomeView data...")
            fetchSolutions(customerId, *failedSolutions.toTypedArray())
        }
    }

    /** The fetch result of one category, with its personalisation. */
    fun findSection(type: ProductCategory): SolutionWrapper? =
        fetchResults.firstOrNull { it.solutionType == type }

    /** Fetches every product category for [currency]. */
    fun fetchHomeView(currency: CurrencyCode, customerId: String?) {
        // Setting the filter first means the publishes made during the fetch already use the new
        // currency.
        onCurrencyChanged(currency)
        fetchSolutions(
            customerId, ProductCategory.BANK, ProductCategory.INSURE, ProductCategory.REWARDS,
            ProductCategory.SAVE_AND_INVEST, ProductCategory.BORROW
        )
    }

    /**
     * Locks the same monitor as the fetch and remove paths. The direct value assignment requires
     * the main thread.
     */
    @Synchronized
    fun onCurrencyChanged(currency: CurrencyCode) {
        if (currencyFilter.value != currency) {
            log("Setting currency filter to $currency (current fetch state: ${fetchState.value})")
            // Set at once (main thread), because the publish below reads the new filter.
            (currencyFilter as MutableLiveData<CurrencyCode>).value = currency

            // While a fetch is uninitialised or still running, only the filter changes, and that
            // fetch's own publishes pick up the new filter.
            fetchState.value?.also {
                if (arrayOf(LoadState.UNINITIALIZED, LoadState.FETCHING).contains(it)) {
                    return
                }
            }

            // Republishes the stored results under the new filter and recomputes the state without
            // any network call.
            publishSolutions()
            updateFetchState()
        }
    }
}
