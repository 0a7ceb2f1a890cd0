package app.budgeting.polling

import android.util.Log
import app.budgeting.api.BudgetingService
import app.db.dao.PageUseCase
import app.fragment.ext.addIf
import app.interop.getRemoteConfig
import app.fragment.ext.isFeatureEnabled
import app.network.ApiClient
import app.network.ApiResult
import com.ralrerix.myoldmutual.MainActivity
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.budgeting.model.AccountStatus
import com.ralrerix.myoldmutual.budgeting.model.ResponseStatus
import com.ralrerix.myoldmutual.budgeting.services.polling.PollAction
import com.ralrerix.myoldmutual.budgeting.services.polling.PollEvent
import com.ralrerix.myoldmutual.budgeting.services.polling.PollState
import entity.PageEntity
import com.ralrerix.myoldmutual.persistence.OMDatabase
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Response
import java.time.LocalDateTime
import java.util.PriorityQueue
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Implementation of a polling service intended to contact the API to establish whether an account
 * has been successfully linked or not
 */
class BudgetingPollService(private val pollIntervalMillis: Long) {

    /**
     * This is resolved on first use, which requires OMDatabase.INSTANCE to be non-null by then,
     * otherwise requireNotNull throws.
     */
    private val database = lazy { requireNotNull(OMDatabase.INSTANCE).premiumDao }
    private val running = AtomicBoolean(false)
    private lateinit var activity: MainActivity
    private lateinit var profileId: String
    private lateinit var digitalId: String
    private var initialised = false
    private val accountApi = ApiClient.retrofit.create(BudgetingService::class.java)

    /**
     * List of all account login IDs currently being tracked for a poll response for an [PollAction.LINK]
     * action
     */
    private val linkIds: MutableList<String> = CopyOnWriteArrayList()

    /**
     * List of all account login IDs currently being tracked for a poll response for an [PollAction.UPDATE]
     * action
     */
    private val updateIds: MutableList<String> = CopyOnWriteArrayList()

    /**
     * List of all account login IDs currently being tracked for a poll response for an [PollAction.REFRESH]
     * action
     */
    private val refreshIds: MutableList<String> = CopyOnWriteArrayList()

    /**
     * Prioritised queue of all results which are pending delivery
     */
    private val pendingEvents = PriorityQueue<PollEvent>()

    /**
     * The currently registered [PollListener] instance which is responsible for receiving
     * all [PollEvent]'s which are received from the remote API
     */
    private var listener: PollListener? = null

    private fun getDatabase(): PageUseCase = database.value

    /**
     * Ensure that the service is fully initialised. This is accomplished by checking for
     * any pending requests and restoring them into memory.
     * @param activity The [MainActivity] instance for the current application
     */
    suspend fun initialise(activity: MainActivity, profileId: String, digitalId: String) {
        val application = activity.application as MyRalreRixApplication

        this.activity = activity
        this.profileId = profileId
        this.digitalId = digitalId
        // This is set before start() below, which refuses to run unless the service is
        // initialised.
        initialised = true
        // This must run after digitalId is assigned, because restoring reads it and an unassigned
        // lateinit property throws.
        restoreFromPersistedState()

        // Check that there's pending data. If there is we'll be starting the service immediately
        if (linkIds.isNotEmpty() || refreshIds.isNotEmpty() || updateIds.isNotEmpty()) {
            start()
        }
    }

    /**
     * Return whether polling is currently active or not
     */
    fun isPolling() = (linkIds.isNotEmpty() || refreshIds.isNotEmpty() || updateIds.isNotEmpty()) && running.get()

    /**
     * Return whether or not the given [accountLoginId] is being tracked by this polling service
     * @param accountLoginId The identifier for the linked account being tracked
     * @param action The type of action being tracked
     */
    fun isQueued(accountLoginId: String, action: PollAction) = when (action) {
        // An ID only counts as queued while the polling loop is running.
        PollAction.LINK -> linkIds.contains(accountLoginId) && isPolling()
        PollAction.UPDATE -> updateIds.contains(accountLoginId) && isPolling()
        PollAction.REFRESH -> refreshIds.contains(accountLoginId) && isPolling()
        else -> (refreshIds.contains(accountLoginId) || linkIds.contains(accountLoginId) || updateIds.contains(accountLoginId)) && isPolling()
    }

    /**
     * Return whether there are any account IDs queued for a refresh operation
     */
    fun hasPendingRefresh() = refreshIds.isNotEmpty() && isPolling()

    /**
     * Return whether there are any account IDs queued for an update operation
     */
    fun hasPendingUpdate() = updateIds.isNotEmpty() && isPolling()

    /**
     * Add the given account [accountLoginIds] to the list of items being tracked
     */
    fun enqueueRefresh(vararg accountLoginIds: String) = accountLoginIds.forEach { id -> refreshIds.addIf(id) { !refreshIds.contains(id) } }.also { start() }

    /**
     * Add the given account [accountLoginId] to the list of items being tracked
     */
    fun enqueueUpdate(accountLoginId: String) { if (updateIds.contains(accountLoginId)) return else updateIds.add(accountLoginId); start() }

    /**
     * Add the given account [accountLoginId] to the list of links being tracked
     */
    fun enqueueLink(accountLoginId: String) { if (linkIds.contains(accountLoginId)) return else linkIds.add(accountLoginId); start() }

    fun hasAction(accountLoginId: String, action: PollAction) = isQueued(accountLoginId, action)

    fun isPolling(accountLoginId: String, action: PollAction) = isQueued(accountLoginId, action)

    /** Tracks [accountLoginId] for a refresh. */
    fun startPolling(accountLoginId: String) = enqueueRefresh(accountLoginId)

    /** Tracks [accountLoginId] for an update. */
    fun startUpdatePolling(accountLoginId: String) = enqueueUpdate(accountLoginId)

    val isLoading get() = isPolling()

    /** No link, refresh or update is tracked any more. */
    val isCompleted get() = linkIds.isEmpty() && refreshIds.isEmpty() && updateIds.isEmpty()

    /** Polling stopped while some links, refreshes or updates were still tracked. */
    val isFailed get() = !running.get() && !isCompleted

    fun addListener(listener: PollListener) = setListener(listener)

    fun removeListener(listener: PollListener?) = clearListener(listener)

    /**
     * Stop polling and persist the tracked ids and undelivered events, to be restored by the
     * next [initialise].
     */
    fun stop() {
        running.set(false)
        if (!initialised) return
        initialised = false
        val state = PollState(linkIds.toList(), refreshIds.toList(), updateIds.toList(), pendingEvents.toList())
        linkIds.clear(); refreshIds.clear(); updateIds.clear(); pendingEvents.clear()
        listener = null
        CoroutineScope(Dispatchers.IO).launch { getDatabase()(PageEntity(digitalId, state)) }
    }

    fun setListener(listener: PollListener) {
        // A listener set before initialise is discarded rather than kept for later.
        if (!initialised) {
            Log.w(TAG, "Service must be initialised before a listener is set")
            return
        }

        this.listener = listener

        if (pendingEvents.isNotEmpty()) {
            // Handed over once: kept, they came again at each later listener (an old outcome's
            // dialog shown again, holding back the next MFA prompt).
            listener.onPollEvents(generateSequence { pendingEvents.poll() }.toMutableList())
            pendingEvents.clear()
        }
    }

    /**
     * Start the polling service instance to start tracking activity
     */
    fun start() {
        // This guards against a second polling loop while one is running.
        if (running.get())
            return

        if (!initialised) {
            Log.w(TAG, "Service must be initialised before it is started")
            return
        }

        // The feature flag is only checked when starting, not on each cycle.
        if (!isFeatureEnabled(getRemoteConfig(activity), "budgeting")) {
            Log.w(TAG, "Budgeting feature is not enabled. Service will not start")
            return
        }

        if (!running.compareAndSet(false, true)) return

        CoroutineScope(Dispatchers.Default).launch(CoroutineExceptionHandler { _, e ->
            Log.w(TAG, "Polling stopped after a failed request", e)
            running.set(false)
        }) {
            while (true) {
                // Clearing running ends the loop at the start of the next cycle.
                if (!running.get()) break

                // Start the polling operations being tracked in each grouping
                val linkRequests = if (linkIds.isNotEmpty()) linkIds.map { async { accountApi.pollAccountStatus(profileId, it) } } else null
                val updateRequests = if (updateIds.isNotEmpty()) updateIds.map { async { accountApi.pollAccountStatus(profileId, it) } } else null
                val refreshRequests = if (refreshIds.isNotEmpty()) refreshIds.map { async { accountApi.pollAccountStatus(profileId, it) } } else null

                // Evaluate the result of each grouping
                linkRequests?.let { deliverResults(PollAction.LINK, it.awaitAll()) }
                // All requests were already started concurrently above. Groups are still awaited
                // in the fixed order link, update, refresh, so a slow link response holds back
                // delivery of the other groups.
                updateRequests?.let { deliverResults(PollAction.UPDATE, it.awaitAll()) }
                refreshRequests?.let { deliverResults(PollAction.REFRESH, it.awaitAll()) }
                // The interval starts after the slowest response, so each cycle lasts
                // pollIntervalMillis plus that response time. With all three lists empty, a cycle
                // only waits.
                delay(pollIntervalMillis)
            }
        }
    }

    /**
     * Clear the specified [PollListener] instance if it is currently active
     * @param listener The instance of that [PollListener] which should be cleared
     * @return True if the provided [PollListener] instance was the one cleared successfully or
     * false if that instance was not currently active.
     */
    fun clearListener(listener: PollListener?): Boolean {
        // Passing null clears whichever listener is set and returns true.
        if (listener == null || listener == this.listener) {
            this.listener = null
        } else return false

        return true
    }

    companion object {

        private const val TAG = "BudgetingPollService"

        /**
         * Evaluate a set of poll responses and keep those which have progressed from the
         * given [rawResults] list. Once the results have been evaluated they will be sent
         * via the [PollListener] instance
         * @param action The type of action being triggered
         * @param rawResults The list of responses which results are being processed from
         */
        private fun BudgetingPollService.deliverResults(
            action: PollAction, rawResults: List<Response<AccountStatus>>
        ) {
            // A response only carries an AccountStatus when it succeeded, so failed calls get a
            // null status and can never count as completed.
            val formattedResults = rawResults.map { ApiResult.ErrorBodyParser.fromStatusCode(it.raw().code) to if (it.isSuccessful) it.body() else null }
            // An account counts as completed when its status is present and either not BUSY or
            // marked finished. Everything else stays tracked and is polled again next cycle.
            val completedIds = formattedResults
                .filter { (it.second != null && it.second!!.statusCode != ResponseStatus.BUSY.code) || it.second?.isFinished == true }
                .mapNotNull { it.second?.accountLoginId }

            // TODO: Convert and display errors as they occur
            (formattedResults as MutableList<Pair<ApiResult, AccountStatus?>>).retainAll { it.second?.accountLoginId in completedIds }
            // Removing completed IDs here stops the next cycle from polling them. Busy or failed
            // IDs remain in their list.
            when (action) {
                PollAction.LINK -> linkIds.removeAll(completedIds)
                PollAction.REFRESH -> refreshIds.removeAll(completedIds)
                PollAction.UPDATE -> updateIds.removeAll(completedIds)
                PollAction.UNKNOWN -> false
            }

            if (formattedResults.isNotEmpty()) {
                // The timestamp records when the results were evaluated, not when the requests
                // were sent.
                val event = PollEvent(action, LocalDateTime.now(), formattedResults)
                // With no listener registered, the event is queued in pendingEvents and handed
                // over in setListener.
                if (listener != null)
                    listener?.onPollEvents(listOf(event))
                else pendingEvents.add(event)
            }
        }
    }

    private suspend fun restoreFromPersistedState() {
        // Persisted state is deleted once loaded, so the same IDs and events are only restored
        // into memory once.
        getDatabase().fetchPage(digitalId)?.apply {
            linkIds.addAll(payload.currentLinkAccountPolls)
            refreshIds.addAll(payload.currentRefreshPolls)
            updateIds.addAll(payload.currentUpdateAccountPolls)
            pendingEvents.addAll(payload.eventQueue.sortedByDescending { it.eventTime })

            // Clear this data from the database
            getDatabase().delete(this)
        }
    }


}
