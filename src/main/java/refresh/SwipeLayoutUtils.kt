package refresh

import androidx.fragment.app.Fragment
import backpress.BackPressHandler

/**
 * Java entry for BackPressHandler.activate with Kotlin's default-argument mask: bit 4 set means the
 * interceptor is left at its default, so only the owner and enabled flag are passed.
 */
object SwipeLayoutUtils {
    @JvmStatic
    fun attach(handler: BackPressHandler, owner: Fragment, enabled: Boolean, interceptor: ((Long) -> Boolean)?, mask: Int) {
        if (mask and 4 != 0) handler.activate(owner, enabled) else handler.activate(owner, enabled, interceptor)
    }
}
