package app.base

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.result.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Base of the app's view models: runs requests on the view model's scope (IO by default) and
 * publishes results into its LiveData, which may be posted from any thread.
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    val tag: String = javaClass.simpleName

    val TAG: String get() = tag

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = launch(Dispatchers.IO, block)

    fun launch(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch(context, block = block)

    fun launchRequest(block: suspend CoroutineScope.() -> Unit): Job = launch(block)

    fun launchCoroutine(block: suspend CoroutineScope.() -> Unit): Job = launch(block)

    fun log(message: String) {
        Log.i(tag, message)
    }

    fun logMessage(message: String) = log(message)

    fun logInfo(message: String) = log(message)

    fun logError(message: String) {
        Log.e(tag, message)
    }

    fun <T> updateLiveData(liveData: LiveData<T>, value: T) {
        (liveData as MutableLiveData<T>).postValue(value)
    }

    fun <T> updateValue(liveData: LiveData<T>, value: T) = updateLiveData(liveData, value)

    fun <T> postResult(liveData: LiveData<T>, value: T) = updateLiveData(liveData, value)

    fun <T> setLiveData(liveData: LiveData<T>, value: T) = updateLiveData(liveData, value)

    fun <T> MutableLiveData<T>.setLiveData(value: T) = updateLiveData(this, value)

    /** Clears each LiveData to null, e.g. so an old result is not shown again. */
    fun clearLiveData(vararg liveData: LiveData<*>) {
        liveData.forEach { (it as MutableLiveData<Any?>).postValue(null) }
    }

    fun clear(vararg liveData: LiveData<*>) = clearLiveData(*liveData)

    fun clearValue(vararg liveData: LiveData<*>) = clearLiveData(*liveData)

    fun resetLiveData(vararg liveData: LiveData<*>) = clearLiveData(*liveData)

    /** Clears the old result while a call runs; result observers ignore the null. */
    @Suppress("UNCHECKED_CAST")
    fun postLoading(liveData: LiveData<out Resource<*>?>) =
        (liveData as MutableLiveData<Resource<*>?>).postValue(null)

    fun setLoading(liveData: LiveData<out Resource<*>?>) = postLoading(liveData)

    @JvmName("setLoadingOf")
    fun LiveData<out Resource<*>?>.setLoading() = postLoading(this)

    @Suppress("UNCHECKED_CAST")
    fun <R> LiveData<R>.asMutableResource(): MutableLiveData<R> = this as MutableLiveData<R>

    companion object {
        /** The static form the Java callers use; mask bit 1 (or no context) means the IO default. */
        @JvmStatic
        fun launch(viewModel: BaseViewModel, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int, marker: Any?): Job =
            viewModel.launch(if (mask and 1 != 0 || context == null) Dispatchers.IO else context, block)

        @JvmStatic
        @JvmName("launch\$default")
        fun launchDefault(viewModel: BaseViewModel, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int, marker: Any?): Job =
            launch(viewModel, context, block, mask, marker)
    }
}
