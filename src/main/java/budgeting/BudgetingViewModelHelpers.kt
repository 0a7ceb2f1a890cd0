package budgeting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.logging.Logger
import app.network.ApiClient
import retrofit2.Response

/** Posts [value] into [liveData]; safe from any thread. */
internal fun <T> BaseViewModel.setLiveValue(liveData: LiveData<T>, value: T) {
    (liveData as MutableLiveData<T>).postValue(value)
}

/** Sets the list again so observers see the in-place edit; must run on the main thread. */
internal fun <T> BaseViewModel.updateList(liveData: LiveData<T>, value: T) {
    (liveData as MutableLiveData<T>).value = value
}

/** The error body of a failed [response] read as the body type, or null when missing or unreadable. */
internal inline fun <reified T> BaseViewModel.parseError(response: Response<T>): T? =
    response.errorBody()?.let {
        try {
            ApiClient.retrofit.responseBodyConverter<T?>(T::class.java, T::class.java.annotations).convert(it)
        } catch (e: Exception) {
            Logger.e(TAG, "Failed to parse error body: ${e.message}")
            null
        }
    }
