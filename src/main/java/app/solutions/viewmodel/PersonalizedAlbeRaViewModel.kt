/*
 * Loads personalized solutions for a list of offer tags and exposes the result through solutions.
 * Each call skips work when the tags equal the last ones that loaded successfully. Otherwise it
 * marks solutions as loading and fetches on the main dispatcher. It then publishes a Resource
 * holding either the body or a best-effort parse of the error body.
 */
package app.solutions.viewmodel

import android.app.Application
import kotlinx.coroutines.Dispatchers
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.network.ApiClient
import app.network.ApiResult
import app.result.Resource
import app.solutions2.AlbeRaApi
import com.ralrerix.myoldmutual.albera.model.PersonalizedAlbeRa

class PersonalizedAlbeRaViewModel(application: Application) : BaseViewModel(application) {

    private val repository = ApiClient.retrofit.create(AlbeRaApi::class.java)

    val solutions: LiveData<Resource<PersonalizedAlbeRa>> = MutableLiveData()

    /**
     * Set only after a successful response, so a failed load is retried when the same tags come
     * again. List equality is ordered, so the same tags in a new order load again.
     */
    private var lastTags: List<String>? = null

    /**
     * Same as getPersonalizedSolutions.
     */
    fun loadPersonalizedSolutions(tags: List<String>) = getPersonalizedSolutions(tags)

    fun getPersonalizedSolutions(tags: List<String>) {

        // these tags were already loaded successfully
        if (tags == lastTags) {
            // Leaves the current LiveData value as it is, with no loading state.
            return
        }

        setLoading(solutions)

        // Two calls with the same new tags both fetch, because lastTags changes only after a
        // response arrives.
        launch(Dispatchers.Main) {

            val response = repository.fetchPersonalizedSolutions(offers = tags)

            val apiResult = ApiResult.ErrorBodyParser.parse(response)

            val resource = when {

                apiResult.isSuccessful -> Resource(
                    value = response.body(),
                    status = apiResult
                )

                else -> {
                    // try to read the error body as the expected model
                    val errorBody: PersonalizedAlbeRa? = response.errorBody()?.let {

                        var errBody: PersonalizedAlbeRa? = null

                        try {

                            val errorBodyConverter = ApiClient.retrofit.responseBodyConverter<PersonalizedAlbeRa>(
                                PersonalizedAlbeRa::class.java,
                                PersonalizedAlbeRa::class.java.annotations
                            )

                            errBody = errorBodyConverter.convert(it)
                        }
                        catch (e: Exception) {

                            Log.w(tag, "The below is non-critical unless using the response as an error object.")
                            Log.d(tag, "Failed to parse error body: ${e.message}")
                        }

                        errBody
                    }

                    Resource(
                        value = errorBody,
                        status = apiResult
                    )
                }
            }

            (solutions as MutableLiveData).value = resource

            // Caching follows the raw HTTP success rather than apiResult.
            if (response.isSuccessful) {

                lastTags = tags
            }
        }
    }
}
