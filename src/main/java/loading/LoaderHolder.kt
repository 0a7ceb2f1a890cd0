/*
 * Routes every show and hide request, under several alias names, to one Loader assigned from
 * outside. An optional message is only written to the debug log.
 */
package loading

import android.util.Log

/**
 * Holds the app's one full-screen loader (MainActivity sets it to its ProgressLoader).
 */
object LoaderHolder {

    interface Loader {
        fun show()
        fun hide()
    }

    /**
     * Being lateinit, any show or hide before assignment throws
     * UninitializedPropertyAccessException.
     */
    @JvmStatic
    lateinit var loader: Loader

    private const val TAG = "LoaderHolder"

    @JvmStatic
    @JvmOverloads
    fun show(message: String? = null) {
        message?.let { Log.d(TAG, it) }
        loader.show()
    }

    @JvmStatic
    @JvmOverloads
    fun hide(message: String? = null) {
        message?.let { Log.d(TAG, it) }
        loader.hide()
    }

    /**
     * showLoader, hideLoader and dismiss only forward to show or hide.
     */
    @JvmStatic
    @JvmOverloads
    fun showLoader(message: String? = null) = show(message)

    @JvmStatic
    @JvmOverloads
    fun hideLoader(message: String? = null) = hide(message)

    @JvmStatic
    @JvmOverloads
    fun dismiss(message: String? = null) = hide(message)
}
