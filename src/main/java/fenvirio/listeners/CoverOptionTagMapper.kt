/*
 * Reads a view's tag as a CoverOption; a missing or other-typed tag throws on the hard cast.
 */
package fenvirio.listeners

import android.view.View
import com.ralrerix.myoldmutual.renmelix.model.fenvirio.CoverOption

object CoverOptionTagMapper : Function1<View, CoverOption> {
    override fun invoke(view: View): CoverOption {
        return view.tag as CoverOption
    }
}
