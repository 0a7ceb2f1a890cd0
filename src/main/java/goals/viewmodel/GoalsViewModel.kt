/*
 * Holds the goals screen's state: a repository, a LiveData of the goals view Resource and an
 * analytics instance, which the fetch and bounty coroutines in this package read. Loading first
 * puts an empty Resource into the LiveData, then launches fetchGoalsViewData, which posts the
 * fetched result. setRewardsBountyState stores the bounty state as a user preference pair. For
 * claimed or notified states it also hides two nudge cards.
 */
package goals.viewmodel

import com.google.firebase.analytics.FirebaseAnalytics

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.db.dao.PairUseCase
import app.goals.GoalsRepository
import app.result.Resource
import app.ui2.SurveyTask
import app.base.BaseViewModel
import com.ralrerix.myoldmutual.goals.model.GoalsView
import com.ralrerix.myoldmutual.persistence.OMDatabase
import com.ralrerix.myoldmutual.persistence.PersistenceState
import app.config.AppConfig
import entity.UserPreferenceEntity

class GoalsViewModel(application: Application) : BaseViewModel(application) {

    val repository: GoalsRepository = GoalsRepository(application)

    /**
     * Exposed as LiveData but built as MutableLiveData; the fetch coroutine casts it back to post
     * its result.
     */
    val goalsViewData: LiveData<Resource<GoalsView>> = MutableLiveData<Resource<GoalsView>>()

    val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(application)

    /** Loads the goals view unless one is already held. */
    fun getGoalsView() = loadGoalsOverviewData(forceRefresh = false)

    fun loadGoalsOverviewData(forceRefresh: Boolean) {
        // A fetch runs when forced, or when the current Resource holds no value, for example a
        // failed load with no parsed body.
        if (forceRefresh || goalsViewData.value?.value == null) {
            refreshGoalsViewData(goalsViewData)
            // The empty Resource is set before the launch, so observers see the reload state
            // before the result is posted.
            launch { fetchGoalsViewData() }
        }
    }

    /** Marks [liveData] as loading while the goals view is fetched again. */
    fun refreshGoalsViewData(liveData: LiveData<Resource<GoalsView>>) = updateLiveData(liveData, Resource())

    fun updateState(liveData: LiveData<Resource<GoalsView>>) = refreshGoalsViewData(liveData)

    suspend fun setRewardsBountyState(state: PersistenceState) {
        // Does nothing when no SurveyTask customer id is available.
        // Keyed by the digital id, as the screens read user preferences.
        val customerId = (AppConfig.instance.source as? SurveyTask)?.customerId ?: return
        // Throws if the database instance is null.
        val dao = requireNotNull(OMDatabase.instance).getStateDao()
        
        // CLAIMED and NOTIFIED also hide both nudge cards; ERRORED and other states only record
        // their name.
        if (state == PersistenceState.CLAIMED || state == PersistenceState.NOTIFIED) {
            updateUserPreference(dao, customerId, "showNudgeCard_goalDetails", "false")
            updateUserPreference(dao, customerId, "showNudgeCard_linkedProducts", "false")
        }

        updateUserPreference(dao, customerId, "rewardsBountyState", state.name)
    }

    private suspend fun updateUserPreference(dao: PairUseCase, customerId: String, key: String, value: String) {
        // Updates the value of an existing pair, or creates a new entity when none exists, then
        // passes it to execute.
        val preference = dao.fetchPair(customerId, key)?.apply { this.value = value }
            ?: UserPreferenceEntity(customerId, key, value)
        dao.execute(preference)
    }
}
