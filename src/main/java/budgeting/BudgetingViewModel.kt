/*
 * Holds the state of the budgeting screens. Each fetch or submit starts a coroutine that calls the
 * budgeting or terms service, both created from the shared Retrofit client, and publishes the
 * parsed outcome into one of the LiveData fields that screens observe. Poll results are kept in
 * three lists (handled, failed and refreshed), each entry keyed by its account login id and merged
 * by the update and remove methods. Several calls read the profile id from the profile held in
 * customerProfile, so fetchCustomerProfile must have delivered a profile before them or they
 * throw. Many members are second names for the same fields and methods, so two names can share one
 * LiveData.
 */
package budgeting

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.budgeting.api.BudgetingService
import app.util3.MfaSubmission
import app.util3.RefreshedNeed
import app.fragment.ext.getRemoteFlag
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.budgeting.model.AccountStatus
import com.ralrerix.myoldmutual.budgeting.model.AccountStatus.RequestType
import com.ralrerix.myoldmutual.budgeting.model.CardStatus
import com.ralrerix.myoldmutual.budgeting.model.CustomerProfile
import com.ralrerix.myoldmutual.budgeting.model.MfaDetail
import com.ralrerix.myoldmutual.budgeting.model.OMNeedCount
import com.ralrerix.myoldmutual.budgeting.model.RsaKey
import com.ralrerix.myoldmutual.budgeting.model.ServiceProvider
import com.ralrerix.myoldmutual.budgeting.services.polling.PollAction
import com.ralrerix.myoldmutual.budgeting.services.polling.PollType
import com.ralrerix.myoldmutual.home.model.ProductCategory
import com.ralrerix.myoldmutual.onboarding.model.PolicySupportedOnboardingContent
import com.ralrerix.myoldmutual.termsandconditions.model.HasAcceptedTermsAndConditionsResponse
import com.ralrerix.myoldmutual.termsandconditions.model.Submission
import com.ralrerix.myoldmutual.termsandconditions.model.SubmissionResult
import com.ralrerix.myoldmutual.termsandconditions.model.Submission.Choice
import com.ralrerix.myoldmutual.termsandconditions.model.TermsAndConditions
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import app.network.ApiClient
import app.network.ApiResult
import app.result.Resource
import com.ralrerix.myoldmutual.budgeting.model.SimplifiedLoginField
import com.ralrerix.myoldmutual.termsandconditions.service.TermsAndConditionsService as TermsRepository
import budgeting.UpdateAccountLoginDetailsContinuation.updateAccountLoginDetails

class BudgetingViewModel(application: Application) : BaseViewModel(application) {

    companion object {
        /**
         * Log tag used when a request or poll type has no matching list.
         */
        val TAG = BudgetingViewModel::class.simpleName
    }

    var selectedProvider: ServiceProvider? = null
    /**
     * Second name for selectedProvider; reading or writing either touches the same field.
     */
    var provider: ServiceProvider?
        get() = selectedProvider
        set(value) { selectedProvider = value }
    /** Set once a provider login was linked in this flow. */
    var accountLinked = false
    /**
     * Also reachable as linkingInProgress, which delegates to this property.
     */
    var pollingActive = false
    var refreshing = false

    /**
     * Each view model creates its own service instances from the shared Retrofit client.
     */
    val repository = ApiClient.retrofit.create(BudgetingService::class.java)
    val termsRepository = ApiClient.retrofit.create(TermsRepository::class.java)
    /**
     * These are created as MutableLiveData but exposed as LiveData, so the methods below either
     * cast them or hand them to helpers to write.
     */
    val onboardingContent: LiveData<Resource<PolicySupportedOnboardingContent>> = MutableLiveData()
    val termsAndConditions: LiveData<Resource<TermsAndConditions>> = MutableLiveData()
    val termsSubmission: LiveData<Resource<SubmissionResult>> = MutableLiveData()
    val hasAcceptedTerms: LiveData<Resource<HasAcceptedTermsAndConditionsResponse>> = MutableLiveData()
    val customerProfile: LiveData<Resource<CustomerProfile>> = MutableLiveData()
    val serviceProviders: LiveData<Resource<List<ServiceProvider>>> = MutableLiveData()
    val serviceProvider: LiveData<Resource<ServiceProvider>> = MutableLiveData()
    val rsaKey: LiveData<Resource<RsaKey>> = MutableLiveData()
    val accountStatus: LiveData<Resource<AccountStatus>> = MutableLiveData()
    val accountStatusUpdate: LiveData<Resource<AccountStatus>> = MutableLiveData()
    val mfaDetails: LiveData<Resource<List<MfaDetail>>> = MutableLiveData()
    val mfaSubmission: LiveData<ApiResult> = MutableLiveData()
    val accountDeletion: LiveData<ApiResult> = MutableLiveData()

    val accountLogin: LiveData<Resource<AccountStatus>> = MutableLiveData()
    val accountStatuses: LiveData<Resource<List<AccountStatus>>> = MutableLiveData()
    /**
     * Each entry pairs the parse result of a poll with its status (null when none came back).
     * Starting from an empty mutable list lets the merge methods edit it without a null check.
     */
    val handledAccounts: LiveData<MutableList<Pair<ApiResult, AccountStatus?>>> = MutableLiveData(mutableListOf())
    val failedAccounts: LiveData<MutableList<Pair<ApiResult, AccountStatus?>>> = MutableLiveData(mutableListOf())
    val refreshedAccounts: LiveData<MutableList<Pair<ApiResult, AccountStatus?>>> = MutableLiveData(mutableListOf())
    val failedAccountLogins: LiveData<MutableList<String>> = MutableLiveData(mutableListOf())

    val needCounts: LiveData<List<OMNeedCount>> = MutableLiveData(emptyList())
    /**
     * Starts with one entry per category, all NONE, so observers always get four needs until
     * updates replace them.
     */
    val accountNeeds: LiveData<List<RefreshedNeed>> = MutableLiveData<List<RefreshedNeed>>(mutableListOf(
        RefreshedNeed(ProductCategory.BANK, CardStatus.NONE),
        RefreshedNeed(ProductCategory.BORROW, CardStatus.NONE),
        RefreshedNeed(ProductCategory.SAVE_AND_INVEST, CardStatus.NONE),
        RefreshedNeed(ProductCategory.REWARDS, CardStatus.NONE)
    ))

    var pendingCounts = mutableMapOf<String, Int>()

    /**
     * requireNotNull throws IllegalArgumentException when the remote flag is off, no profile has
     * arrived yet, or the last fetch failed and left no value.
     */
    fun getProfileId() : String =
        requireNotNull(getCustomerProfile()?.profileId)

    /**
     * While the "budgeting" remote flag is off this returns null even if a profile was loaded,
     * which makes getProfileId throw and hasLinkedAccounts depend on accountLinked alone.
     */
    fun getCustomerProfile() : CustomerProfile? =
        if (getRemoteFlag(MyRalreRixApplication.remoteConfig, "budgeting")) customerProfile.value?.value
        else null

    /**
     * accountLinked covers a link made in this flow before a refetched profile lists it.
     */
    fun hasLinkedAccounts() =
        accountLinked || getCustomerProfile()?.linkedAccounts?.isNotEmpty() == true

    /**
     * Prefers terms fetched on their own and falls back to those carried in the onboarding
     * content.
     */
    fun getTermsAndConditions() : TermsAndConditions? =
        termsAndConditions.value?.value ?: onboardingContent.value?.value?.termsAndConditions

    /**
     * REFRESH clears entries from the refreshed list, CREATE and UPDATE from the handled list. Any
     * other type is logged and changes nothing.
     */
    fun removeHandledAccounts(accountIds: List<String>, requestType: RequestType) {
        val live = when(requestType){
            RequestType.REFRESH -> refreshedAccounts
            RequestType.CREATE, RequestType.UPDATE -> handledAccounts
            else -> {
                Log.e(TAG, "Request type $requestType not supported")
                return
            }
        }
        // The list held by the LiveData is edited in place and then published again. Entries with
        // a null status have no login id, and accountIds holds only strings, so those entries are
        // never removed here.
        val accounts = live.value ?: mutableListOf()
        accounts.removeAll { accountIds.contains(it.second?.accountLoginId) }
        // List updates are applied on the main thread
        launch(Dispatchers.Main) { updateList(live, accounts) }
    }

    fun addFailedAccount(accountLoginId: String) {
        val accounts = failedAccountLogins.value ?: mutableListOf()
        // Skipping ids already present keeps each failed login id at most once.
        if (!accounts.contains(accountLoginId)) accounts.add(accountLoginId)
        launch { setLiveValue(failedAccountLogins, accounts) }
    }

    fun removeFailedAccounts(accountIds: List<String>) {
        val accounts = failedAccountLogins.value ?: mutableListOf()
        accounts.removeAll(accountIds)
        launch { setLiveValue(failedAccountLogins, accounts) }
    }

    /**
     * FAILED, REFRESHED and LOGIN pick the failed, refreshed and handled lists. Other types are
     * logged and ignored.
     */
    fun updateAccountList(accounts: List<Pair<ApiResult, AccountStatus?>>, pollType: PollType) {
        val live = when(pollType){
            PollType.FAILED -> failedAccounts
            PollType.REFRESHED -> refreshedAccounts
            PollType.LOGIN -> handledAccounts
            else -> {
                Log.e(TAG, "Poll type $pollType not supported")
                return
            }
        }
        val mutableAccounts = live.value ?: mutableListOf()
        // Example: held [A t=5, B t=2], incoming [A t=7, C with null status]. A is dropped, the
        // incoming pairs are appended, and sorting by timestamp (compareBy puts nulls first) gives
        // [C, B t=2, A t=7]. A null status yields a null id, which also drops held entries whose
        // status is null.
        val ids = accounts.map { it.second?.accountLoginId }
        mutableAccounts.removeAll { ids.contains(it.second?.accountLoginId) }
        mutableAccounts.addAll(accounts)
        val updatedAccounts = mutableAccounts.sortedWith(
            compareBy { pair -> pair.second?.timestamp }).toMutableList()
        // List updates are applied on the main thread
        launch(Dispatchers.Main) { updateList(live, updatedAccounts) }
    }

    fun updateRefreshedAccountNeeds(neededAccounts: List<RefreshedNeed>) {
        // Works on a copy, so the held list is not changed before the new value is set.
        val accounts = accountNeeds.value?.toMutableList() ?: mutableListOf()
        val ids = neededAccounts.map { it.need }
        // Replaced needs are appended at the end, so their order changes. Updating BORROW alone
        // gives BANK, SAVE_AND_INVEST, REWARDS, BORROW.
        accounts.removeAll { ids.contains(it.need) }
        accounts.addAll(neededAccounts)
        launch { setLiveValue(accountNeeds, accounts) }
    }

    /**
     * Concatenates handled, failed and refreshed in that order without removing duplicates, so a
     * login can appear in more than one list.
     */
    fun getAllAccounts() : List<Pair<ApiResult, AccountStatus?>> {
        val accounts1 = handledAccounts.value ?: emptyList()
        val newFailedAccounts = failedAccounts.value ?: emptyList()
        val newRefreshedAccounts = refreshedAccounts.value ?: emptyList()

        return accounts1 + newFailedAccounts + newRefreshedAccounts
    }

    fun fetchOnboardingContent() {
        log("Getting budgeting onboarding content...")
        // Observers see loading first. The coroutine then posts the body on success or the parsed
        // error otherwise; postValue lets it publish from a background thread.
        setLoading(onboardingContent)
        launch {
            val response = repository.getOnboardingContent()
            val result = ApiResult.parse(response)
            (onboardingContent as MutableLiveData).postValue(
                if (result.isSuccessful) Resource(response.body(), result)
                else Resource(parseError(response), result)
            )
        }
    }

    fun fetchCustomerProfile() {
        log("Getting budgeting customer profile...")
        // The profile held stays until the new one arrives: its id is read meanwhile (MFA, polls).
        launch {
            val response = repository.getProfile()
            val result = ApiResult.parse(response)
            (customerProfile as MutableLiveData).postValue(
                if (result.isSuccessful) Resource(response.body(), result)
                else Resource(parseError(response), result)
            )
        }
    }

    /**
     * getProfileId runs inside the coroutine, so a missing profile throws there rather than at
     * this call.
     */
    fun fetchMfaDetails() {
        log("Get budgeting MFA details...")
        setLoading(mfaDetails)
        launch {
            val response = repository.getMfaDetails(getProfileId())
            val result = ApiResult.parse(response)
            (mfaDetails as MutableLiveData).postValue(
                if (result.isSuccessful) Resource(response.body(), result)
                else Resource(parseError(response), result)
            )
        }
    }

    /**
     * No loading state is set first; the outcome, success or error, goes to accountLogin.
     */
    fun refreshAccountLogin(profileId: String, accountLoginId: String) {
        launch {
            val response = repository.refreshAccountLogin(profileId, accountLoginId)
            val result = ApiResult.parse(response)
            (accountLogin as MutableLiveData).postValue(
                if (result.isSuccessful) Resource(response.body(), result)
                else Resource(parseError(response), result))
        }
    }

    /** Refreshes one linked login; the result arrives in [accountLogin]. */
    fun refreshData(profileId: String?, accountLoginId: String?) =
        refreshAccountLogin(requireNotNull(profileId), requireNotNull(accountLoginId))

    fun submitMfa(details: MfaSubmission) {
        log("Submit budgeting MFA details...")
        // Kept so that retryMfaSubmission can resend the same details.
        lastMfaSubmission = details
        // Clearing first keeps observers from acting on the previous submission's outcome.
        clearLiveData(mfaSubmission)
        launch {
            val response = repository.submitMfaDetails(
                getProfileId(), details.refreshRequestId, details.inputFields.orEmpty())
            setLiveValue(mfaSubmission, ApiResult.parse(response))
        }
    }

    fun submitTermsAndConditions(choice: Choice, termsAndConditionsVersion: Int) {
        log("Submitting budgeting Terms and Conditions...")
        setLoading(termsSubmission)
        launch {
            val response = termsRepository.submit(Submission(choice, termsAndConditionsVersion))
            // The raw HTTP status code is stored with the result whether or not the request
            // succeeded.
            setLiveValue(termsSubmission, Resource(SubmissionResult(response), response.raw().code))
        }
    }

    /**
     * A null profileId makes requireNotNull throw inside the coroutine, so accountDeletion gets no
     * new value.
     */
    fun deleteAccount(profileId: String?, accountLoginId: String, accountId: String) {
        launch {
            val response = repository.deleteAccountLogin(requireNotNull(profileId), accountLoginId, accountId)
            setLiveValue(accountDeletion, ApiResult.parse(response))
        }
    }

    val customerProfileLiveData get() = customerProfile

    fun getOnboardingContent() = fetchOnboardingContent()

    /** Marks [status] as loading again before a retry of its request. */
    fun updateSelectedStatus(status: LiveData<Resource<AccountStatus>>) = setLoading(status)

    /** Keeps the provider picked from the list for its login screen. */
    fun selectProvider(provider: ServiceProvider) { selectedProvider = provider }

    /** Forgets the provider picked for this login flow. */
    fun clearListener() { selectedProvider = null }

    // The jobs publish with LiveData.setValue, so they run on the main thread.
    fun fetchTermsAndConditions() { launch(Dispatchers.Main) { GetTermsAndConditionsJob() } }

    fun getRsaKey() { launch(Dispatchers.Main) { GetEncryptionKeyJob() } }

    /**
     * Same request as getRsaKey; the result goes to the job started there.
     */
    fun getEncryptionKey() = getRsaKey()

    fun getServiceProviders() { launch(Dispatchers.Main) { GetServiceProvidersJob() } }

    fun getServiceProvider(serviceProviderId: String) {
        launch(Dispatchers.Main) { GetServiceProviderJob(serviceProviderId) }
    }

    fun linkProviderAccount(serviceProviderId: String, fields: List<SimplifiedLoginField>) {
        launch(Dispatchers.Main) { LinkAccountJob(serviceProviderId, fields) }
    }

    fun updateAccount(serviceProviderId: String, accountLoginId: String, fields: List<SimplifiedLoginField>) {
        launch(Dispatchers.Main) { updateAccountLoginDetails(serviceProviderId, accountLoginId, fields) }
    }

    // The same members under the names the home and contract screens use.
    val needs get() = accountNeeds
    fun updateNeeds(needs: List<RefreshedNeed>) = updateRefreshedAccountNeeds(needs)
    /**
     * Property delegation to pollingActive: writing either name changes both.
     */
    var linkingInProgress by ::pollingActive
    var showCapitecPrompt = false
    val failedAccountIds get() = failedAccountLogins
    val mfaSubmissionResult get() = mfaSubmission
    /**
     * mfaSubmissionResult and linkResult both return mfaSubmission, so link observers also receive
     * MFA outcomes.
     */
    val linkResult get() = mfaSubmission
    val unlinkResult get() = accountDeletion
    val accountRefresh get() = accountLogin
    /**
     * linkResults, updateResults and updateEvents all return handledAccounts, and the two refresh
     * names below return refreshedAccounts.
     */
    val linkResults get() = handledAccounts
    val updateResults get() = handledAccounts
    val updateEvents get() = handledAccounts
    val refreshResults get() = refreshedAccounts
    val refreshEvents get() = refreshedAccounts
    val linkedAccounts get() = accountStatuses
    val refreshAttempts get() = pendingCounts
    /**
     * The JVM name keeps this getter from clashing with getProfileId(), which has the same JVM
     * signature.
     */
    @get:JvmName("profileIdValue") val profileId: String get() = getProfileId()
    /**
     * Null until the first submitMfa; until then retryMfaSubmission does nothing.
     */
    private var lastMfaSubmission: MfaSubmission? = null

    fun getMfaDetails() = fetchMfaDetails()
    fun currentProfile() = getCustomerProfile()
    fun pendingAccounts() = getAllAccounts()
    fun selectedAccountId() = getProfileId()
    /**
     * Like selectedAccountId, this returns the profile id and throws the same way when no profile
     * is held.
     */
    fun getSolutionSnapshot() = getProfileId()
    fun markAccounts(accountIds: List<String>, requestType: RequestType) = removeHandledAccounts(accountIds, requestType)
    fun clearPendingAccounts(accountIds: List<String>) = removeFailedAccounts(accountIds)
    /**
     * requireNotNull throws when the status holds no value or its login id is null.
     */
    fun refreshAccount(status: Resource<AccountStatus>) = refreshData(getProfileId(), status.value?.accountLoginId)
    fun retryMfaSubmission() { lastMfaSubmission?.let { submitMfa(it) } }

    /** Files the results of a poll under the handled (link, update) or refreshed accounts. */
    fun onPollResults(results: List<Pair<ApiResult, AccountStatus?>>, action: PollAction) =
        updateAccountList(results, if (action == PollAction.REFRESH) PollType.REFRESHED else PollType.LOGIN)
    /**
     * Second name for onPollResults.
     */
    fun applyPollResults(results: List<Pair<ApiResult, AccountStatus?>>, action: PollAction) = onPollResults(results, action)

    fun refreshAllAccounts(profileId: String) { launch(Dispatchers.Main) { RefreshAllAccountsJob(profileId) } }
    /** The linked accounts come with the customer profile; [linkedAccounts] holds the results of [refreshAllAccounts]. */
    fun fetchLinkedAccounts() = fetchCustomerProfile()

    /**
     * Lets screens clear any of the LiveData fields they pass in.
     */
    fun resetState(vararg liveData: LiveData<*>) = resetLiveData(*liveData)

    /** Replaces the counts of the needs in [counts] and keeps the others. */
    fun addNeedCounts(counts: List<OMNeedCount>) = ResetAccountNeedJob(
        needCounts.value.orEmpty().filterNot { held -> counts.any(NeedCountMatcher(held)) } + counts)
    /**
     * Drops the need counts that NeedTypeFilter selects for the given category and passes the rest
     * on.
     */
    fun removeNeed(need: ProductCategory) = ResetAccountNeedJob(needCounts.value.orEmpty().filterNot(NeedTypeFilter(need)))

    /** Cancels the requests still running for the screens. */
    fun cancelPolling() = viewModelScope.coroutineContext.cancelChildren()
    /**
     * Second name for cancelPolling. cancelChildren cancels the child jobs but not the scope, so
     * later calls can still launch.
     */
    fun stopRequests() = cancelPolling()

    override fun onCleared() {
        // Only these fields are reset; the profile, MFA and poll lists keep their values here.
        resetLiveData(onboardingContent, serviceProviders, termsSubmission, rsaKey,
            accountStatus, accountLogin, accountStatusUpdate, accountDeletion)
        selectedProvider = null
    }

}
