package com.ralrerix.myoldmutual.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.feedback.FeedbackHost
import app.feedback.MessageHost
import app.fragment.ext.hideBanners
import app.fragment.ext.mainActivity
import app.fragment.ext.setTabs
import loading.LoaderHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

interface DataFetcher {

    interface FetchCallback {

        fun onFetchStart()

        fun onFetchEnd()
    }

    /**
     * Determines whether a loader or delay should be active for a given fetch operation.
     *
     * Depending on the chosen value:
     * - [NONE] → No loader or delay is applied.
     * - [FETCH_ONLY] → A loader is shown and a delay is applied only if a fetch action is performed.
     * - [ALWAYS] → A loader is shown and a delay is applied regardless of whether a fetch action occurs.
     */
    enum class FetchMode {
        /**
         * No bells n whistles
         */
        NONE,

        /**
         * Show the loader and a delay
         */
        FETCH_ONLY,

        /**
         * Always show the loader and a delay
         */
        ALWAYS
    }

    /** The loader-mode values under the names some callers use. */
    object LoaderType {
        @JvmField val NONE = FetchMode.NONE
        @JvmField val FETCH_ONLY = FetchMode.FETCH_ONLY
        @JvmField val ALWAYS = FetchMode.ALWAYS
    }

    /**
     * The static forms the Java callers use: (fetcher, fragment, fetchData, loaderMode, delayMode,
     * delayMillis, bannerId, callback, shouldFetch, mask, marker). Null arguments take the defaults,
     * and mask bit 16 the default delay.
     */
    object DataFetcherDefaults {
        @JvmStatic
        fun fetchWithDefaults(
            fetcher: DataFetcher, receiver: Fragment, fetchData: () -> Unit, loaderMode: FetchMode?,
            delayMode: FetchMode?, delayMillis: Long, bannerId: Int?, callback: FetchCallback?,
            shouldFetch: (() -> Boolean)?, mask: Int, marker: Any?
        ) = fetcher.fetch(
            receiver, fetchData, loaderMode ?: FetchMode.FETCH_ONLY, delayMode ?: FetchMode.FETCH_ONLY,
            if (mask and 16 != 0) 1000L else delayMillis, bannerId, callback, shouldFetch ?: { true }
        )

        @JvmStatic
        @JvmName("fetchWithDefaults\$default")
        fun fetchWithDefaultsMasked(
            fetcher: DataFetcher, receiver: Fragment, fetchData: () -> Unit, loaderMode: FetchMode?,
            delayMode: FetchMode?, delayMillis: Long, bannerId: Int?, callback: FetchCallback?,
            shouldFetch: (() -> Boolean)?, mask: Int, marker: Any?
        ) = fetchWithDefaults(fetcher, receiver, fetchData, loaderMode, delayMode, delayMillis, bannerId, callback, shouldFetch, mask, marker)

        @JvmStatic
        fun fetchIfNeeded(
            fetcher: DataFetcher, receiver: Fragment, fetchData: () -> Unit, loaderMode: FetchMode?,
            delayMode: FetchMode?, delayMillis: Long, bannerId: Int?, callback: FetchCallback?,
            shouldFetch: (() -> Boolean)?
        ) = fetchWithDefaults(fetcher, receiver, fetchData, loaderMode, delayMode, delayMillis, bannerId, callback, shouldFetch, 0, null)
    }

    object LoadingIndicator {
        @JvmField val NONE = FetchMode.NONE
        @JvmField val FETCH_ONLY = FetchMode.FETCH_ONLY
        @JvmField val ALWAYS = FetchMode.ALWAYS
    }

    /**
     * Loader and delay checks compare FetchMode by declaration order (NONE < FETCH_ONLY < ALWAYS).
     * Reordering the enum changes which modes show the loader.
     */
    fun fetch(
        receiver: Fragment,
        fetchData: () -> Unit,
        loaderMode: FetchMode = FetchMode.FETCH_ONLY, // When to show the loading spinner
        delayMode: FetchMode = FetchMode.FETCH_ONLY,
        delayMillis: Long = 1000L, // How long to delay
        bannerId: Int? = null,
        callback: FetchCallback? = null,
        // Whether the data should be fetched; fetches by default
        shouldFetch: () -> Boolean = { true }
    ) {
        // Runs on the main thread in the fragment's lifecycleScope, so it is cancelled when the
        // fragment is destroyed.
        receiver.lifecycleScope.launch(Dispatchers.Main) {

            if (shouldFetch()) {
                // Exactly one of onFetchStart or onFetchFallback runs.
                if (callback != null) {
                    callback.onFetchStart()
                } else {
                    onFetchFallback()
                }

                if (receiver is FeedbackHost) {
                    // Feedback is switched off here and is not switched back on anywhere in this
                    // method.
                    receiver.setActive(false)
                }
                if (receiver is MessageHost) {
                    // Banners are refreshed when no bannerId is given or when it differs from the
                    // one showing.
                    val shouldFetchBanner = receiver.mainActivity.banner.bannerId != bannerId || bannerId == null
                    receiver.setTabs(bannerId)
                    if (shouldFetchBanner && loaderMode >= FetchMode.FETCH_ONLY) {
                        receiver.hideBanners()
                    }
                }

                if (loaderMode >= FetchMode.FETCH_ONLY) {
                    LoaderHolder.loader.show()
                }

                // fetchData is not suspending, so async work it starts is not awaited. The delay
                // is only a fixed wait.
                fetchData() // The code we need to call

                if (delayMode >= FetchMode.FETCH_ONLY) {
                    delay(delayMillis)
                }
            } else {
                // Without a fetch, only ALWAYS shows the loader or waits.
                if (loaderMode == FetchMode.ALWAYS) {
                    LoaderHolder.loader.show()
                }
                if (delayMode == FetchMode.ALWAYS) {
                    delay(delayMillis)
                }
            }

            // Do not continue if we're out of scope
            if (isActive && receiver.isResumed) {
                // Skipped if cancelled or not resumed, e.g. paused during the delay. The loader is
                // not hidden in this method.
                if (callback != null) {
                    callback.onFetchEnd()
                } else {
                    onFetchComplete()
                }
            }
        }
    }

    fun fetchDelayed(
        receiver: Fragment,
        fetchData: () -> Unit,
        delayMode: FetchMode = FetchMode.NONE,
        delayMillis: Long = 1000L, // How long to delay
        bannerId: Int? = null,
        callback: FetchCallback? = null,
        // Whether the data should be fetched; fetches by default
        shouldFetch: () -> Boolean = { true }
    ) {
        // With loaderMode NONE there is no loader and no banner hiding; delayMode sets the delay.
        fetch(
            receiver = receiver,
            fetchData = fetchData,
            loaderMode = FetchMode.NONE,
            delayMode = delayMode,
            delayMillis = delayMillis,
            bannerId = bannerId,
            callback = callback,
            shouldFetch = shouldFetch
        )
    }

    /** [fetch] with this fetcher as the fragment. */
    fun fetch(
        fetchData: () -> Unit,
        loaderMode: FetchMode = FetchMode.FETCH_ONLY,
        delayMode: FetchMode = FetchMode.FETCH_ONLY,
        delayMillis: Long = 1000L,
        bannerId: Int? = null,
        callback: FetchCallback? = null,
        shouldFetch: () -> Boolean = { true }
    ) = fetch(this as Fragment, fetchData, loaderMode, delayMode, delayMillis, bannerId, callback, shouldFetch)

    // The same fetch under the names the screens call it by.
    fun fetchWithDefaults(
        receiver: Fragment,
        fetchData: () -> Unit,
        loaderMode: FetchMode = FetchMode.FETCH_ONLY,
        delayMode: FetchMode = FetchMode.FETCH_ONLY,
        delayMillis: Long = 1000L,
        bannerId: Int? = null,
        callback: FetchCallback? = null,
        shouldFetch: () -> Boolean = { true }
    ) = fetch(receiver, fetchData, loaderMode, delayMode, delayMillis, bannerId, callback, shouldFetch)

    fun fetchWithDefaults(
        fetchData: () -> Unit,
        loaderMode: FetchMode = FetchMode.FETCH_ONLY,
        delayMode: FetchMode = FetchMode.FETCH_ONLY,
        delayMillis: Long = 1000L,
        bannerId: Int? = null,
        callback: FetchCallback? = null,
        shouldFetch: () -> Boolean = { true }
    ) = fetch(this as Fragment, fetchData, loaderMode, delayMode, delayMillis, bannerId, callback, shouldFetch)

    fun fetchIfNeeded(
        receiver: Fragment,
        fetchData: () -> Unit,
        loaderMode: FetchMode = FetchMode.FETCH_ONLY,
        delayMode: FetchMode = FetchMode.FETCH_ONLY,
        delayMillis: Long = 1000L,
        bannerId: Int? = null,
        callback: FetchCallback? = null,
        shouldFetch: () -> Boolean = { true }
    ) = fetch(receiver, fetchData, loaderMode, delayMode, delayMillis, bannerId, callback, shouldFetch)

    fun fetchIfNeeded(
        fetchData: () -> Unit,
        loaderMode: FetchMode = FetchMode.FETCH_ONLY,
        delayMode: FetchMode = FetchMode.FETCH_ONLY,
        delayMillis: Long = 1000L,
        bannerId: Int? = null,
        callback: FetchCallback? = null,
        shouldFetch: () -> Boolean = { true }
    ) = fetch(this as Fragment, fetchData, loaderMode, delayMode, delayMillis, bannerId, callback, shouldFetch)

    fun fetchDelayed(
        fetchData: () -> Unit,
        delayMode: FetchMode = FetchMode.NONE,
        delayMillis: Long = 1000L,
        bannerId: Int? = null,
        callback: FetchCallback? = null,
        shouldFetch: () -> Boolean = { true }
    ) = fetchDelayed(this as Fragment, fetchData, delayMode, delayMillis, bannerId, callback, shouldFetch)

    fun fetchDelayedDefaults(
        fetchData: () -> Unit,
        delayMode: FetchMode = FetchMode.NONE,
        delayMillis: Long = 1000L,
        bannerId: Int? = null,
        callback: FetchCallback? = null,
        shouldFetch: () -> Boolean = { true }
    ) = fetchDelayed(this as Fragment, fetchData, delayMode, delayMillis, bannerId, callback, shouldFetch)

    /**
     * Called when a fetch starts and no [FetchCallback] was given.
     */
    fun onFetchFallback() {}

    /**
     * Called when a fetch ends while the fragment is resumed and no [FetchCallback] was given.
     */
    fun onFetchComplete() {}
}
