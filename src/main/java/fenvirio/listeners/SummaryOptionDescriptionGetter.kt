package fenvirio.listeners

import com.ralrerix.myoldmutual.model.BasicInputOption

object SummaryOptionDescriptionGetter : (BasicInputOption) -> String {
    override fun invoke(p1: BasicInputOption): String {
        // Any argument other than a BasicInputOption, including null, throws ClassCastException.
        return p1.description
    }
}
