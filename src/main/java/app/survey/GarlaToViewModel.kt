/*
 * Loads survey questions from the network into questions, decides whether a user should see a
 * given question, and submits answers, posting the outcome to submitState. Eligibility needs three
 * things. The user's first login date plus a delay from remote config must have been reached.
 * Task-completion questions need surveyable tasks in the current config source. The loaded
 * question must still require an answer. A successful submit clears that flag on the shared
 * question object, so later eligibility checks for it return false without a reload.
 */
package app.survey

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.clicks2.AnswerView
import androidx.lifecycle.viewModelScope
import app.logging.Logger as Logger2
import app.network.ApiClient
import app.network.ApiResult
import app.result.Resource
import app.survey.SurveyTags.TAG
import app.survey.network.GarlaToApi
import app.ui2.SurveyTask
import app.base.BaseViewModel
import app.config.AppConfig
import com.ralrerix.myoldmutual.MyRalreRixApplication
import com.ralrerix.myoldmutual.garlato.model.GarlaTo
import com.ralrerix.myoldmutual.garlato.model.GarlaToQuestion
import com.ralrerix.myoldmutual.garlato.model.QuestionType
import com.ralrerix.myoldmutual.persistence.OMDatabase
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import entity.UserEntity
import java.io.IOException
import java.time.LocalDate

class GarlaToViewModel(application: Application) : BaseViewModel(application) {


    private val repository =
        ApiClient.retrofit.create(GarlaToApi::class.java)
    private val surveyDao = requireNotNull(OMDatabase.instance).getPaymentDao()
    private var user: UserEntity? = null
    /**
     * Read from remote config on first access; the value is the number of days added to the first
     * login date.
     */
    val surveyDelayDays by lazy {
        MyRalreRixApplication.remoteConfig.getLong("mom_durationAfterInitialLogin")
    }

    val questions = MutableLiveData<Resource<List<GarlaToQuestion>>>()
    @JvmField
    val submitState = MutableLiveData<ApiResult>()

    fun findQuestion(questionId: String): GarlaToQuestion? {
        val questionResource = questions.value
        // Null when nothing is loaded yet or the resource does not hold a list.
        val questionsList = questionResource?.value as? List<GarlaToQuestion>
        return questionsList?.firstOrNull { it.questionId == questionId }
    }

    fun isSurveyEligible(userId: String?, type: QuestionType, questionId: String): Boolean {
        // Only looked up for task-completion surveys
        val taskList by lazy {
            val config = AppConfig.instance
            val context = config.source
            if (context is SurveyTask) {
                context.surveyableTasks
            } else {
                emptyList()
            }
        }
        // Only task-completion questions read taskList, so other question types never touch the
        // config source.
        val taskEligible = type != QuestionType.TASK_COMPLETION || taskList.isNotEmpty()

        val thresholdBool = if (userId.isNullOrBlank()) {
            false
        } else {
            // Kept for the life of the view model after the first lookup that finds a user; a null
            // result is looked up again on the next call.
            if (user == null) {
                user = runBlocking {
                    async { surveyDao.fetchDetail(userId) }.await()
                }
            }
            val threshold = user?.firstLoginDate?.plusDays((surveyDelayDays as Number).toLong())
            val now = LocalDate.now()
            // Eligible on or after the threshold day. A first login on day 1 with a delay of 14
            // gives day 15, and the check passes from day 15 onward.
            threshold != null && (threshold == now || threshold.isBefore(now))
        }

        // An unknown question, or one whose requiresAnswer is not true, yields false.
        return thresholdBool && taskEligible && findQuestion(questionId)?.requiresAnswer == true
    }

    /** Whether the answer given so far may be submitted. */
    val allowSubmit = MutableLiveData(false)

    fun resetStatus(liveData: LiveData<*>) = clearLiveData(liveData)

    /** Submits [answerView]'s answer to the loaded question [questionId]; the outcome lands in [submitState]. */
    fun submitAnswer(questionId: String, answerView: AnswerView) {
        val question = findQuestion(questionId) ?: return
        saveGarlaTo(questionId, question, answerView.getAnswer(), answerView.getComment())
    }

    fun retrieveGarlaToQuestions() {
        viewModelScope.launch {
            // On a network failure, only a log line is written and questions keeps its previous
            // value.
            val apiResponse = try {
                repository.getGarlaToQuestions("MOM_ANDROID")
            } catch (ex: IOException) {
                Logger2.logError("Failed to load survey questions: ", ex.message, "message", TAG)
                return@launch
            }
            val apiResult = ApiResult.parse(apiResponse)
            questions.value = if (apiResult.isSuccessful) Resource(apiResponse.body(), apiResult) else {
                // A failed response still posts a Resource that carries the result, along with any
                // question list parsed from the error body; if parsing fails, the body is null.
                val body = try {
                    apiResponse.errorBody()?.let {
                        ApiClient.retrofit.responseBodyConverter<Array<GarlaToQuestion>>(
                            Array<GarlaToQuestion>::class.java,
                            Array<GarlaToQuestion>::class.java.annotations
                        ).convert(it)?.toList()
                    }
                } catch (ex: Exception) {
                    Log.w(TAG, "The below is non-critical unless using the response as an error object.")
                    Logger2.logError(
                        "Failed to parse error body: ",
                        ex.message,
                        "message",
                        TAG
                    )
                    null
                }
                Resource(body, apiResult)
            }
        }
    }

    /**
     * surveyId appears only in the log line; the request is built from question, answer and
     * comment.
     */
    fun saveGarlaTo(
        surveyId: String,
        question: GarlaToQuestion,
        answer: String,
        comment: String?) {
        viewModelScope.launch {
            log("Submitting customer survey ($surveyId)...")

            val surveyPostRequest = GarlaTo(question, answer, comment)
            val apiResponse = try {
                repository.submitGarlaTo(surveyPostRequest)
            } catch (ex: IOException) {
                Logger2.logError("Failed to submit survey: ", ex.message, "message", TAG)
                // A network failure is reported as UNKNOWN, so observers still receive an outcome.
                postResult(submitState, ApiResult.UNKNOWN)
                return@launch
            }
            val apiResult = ApiResult.parse(apiResponse)
            postResult(submitState, apiResult)
            if (apiResult.isSuccessful) {
                // Changes the same object that findQuestion returns, which turns later
                // isSurveyEligible calls for this question to false.
                question.requiresAnswer = false
            }
        }
    }
}
