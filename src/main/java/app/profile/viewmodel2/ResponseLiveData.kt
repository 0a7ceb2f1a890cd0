package app.profile.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.result.Resource
import retrofit2.Response

/** Publishes [response] (its body, or the error body read as the same model) with its status. */
internal fun <T> LiveData<Resource<T>>.setResponse(response: Response<T>) {
    (this as MutableLiveData<Resource<T>>).value = Resource(response)
}
