package goals.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.db.dao.PairUseCase
import app.goals.GoalsRepository
import app.result.Resource
import app.ui2.SurveyTask
import base.BaseViewModel
import com.ralrerix.myoldmutual.goals.model.GoalsView
import com.ralrerix.myoldmutual.persistence.OMDatabase
import com.ralrerix.myoldmutual.persistence.PersistenceState
import config.AppConfig
import preferences.UserPreferenceEntity

class GoalsViewModel(application: Application) : BaseViewModel(application) {

    val repository: GoalsRepository = GoalsRepository(application)

    val goalsViewData: LiveData<Resource<GoalsView?>> = MutableLiveData<Resource<GoalsView?>>()

    suspend fun setRewardsBountyState(state: PersistenceState) {
        // Does nothing when no SurveyTask customer id is available.
        val customerId = (AppConfig.instance.source as? SurveyTask)?.customerId ?: return
        val dao = requireNotNull(OMDatabase.instance).getStateDao()
        
        // Claimed and notified both hide the two nudge cards; errored leaves them unchanged.
        if (state == PersistenceState.CLAIMED || state == PersistenceState.NOTIFIED) {
            updateUserPreference(dao, customerId, "showNudgeCard_goalDetails", "false")
            updateUserPreference(dao, customerId, "showNudgeCard_linkedProducts", "false")
        }

        // Written after the nudge flags and stored as the enum name.
        updateUserPreference(dao, customerId, "rewardsBountyState", state.name)
    }

    private suspend fun updateUserPreference(dao: PairUseCase, customerId: String, key: String, value: String) {
        // Updates the existing row for this customer and key, or creates a new entity.
        val preference = dao.fetchPair(customerId, key)?.apply { this.value = value }
            ?: UserPreferenceEntity(customerId, key, value)
        dao.execute(preference)
    }
}
