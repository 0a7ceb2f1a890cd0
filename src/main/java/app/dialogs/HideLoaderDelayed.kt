package app.dialogs

import loading.LoaderHolder
import kotlinx.coroutines.delay

/**
 * Hides the loader after a delay of 1 second.
 */
class HideLoaderDelayed {

    suspend fun hideLoader() {
        delay(timeMillis = 1000)
        LoaderHolder.loader.hide()
    }
}
