package fenvirio.listeners

import com.ralrerix.myoldmutual.model.BasicInputOption

object SummaryOptionDescriptionGetter : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Any argument other than a BasicInputOption, including null, throws ClassCastException.
        return (p1 as BasicInputOption).description
    }
}
