package fenvirio.listeners

import com.ralrerix.myoldmutual.fenvirio.model.BankInputOption

object BankDescriptionGetter: Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Any argument other than a BankInputOption, including null, throws ClassCastException.
        return (p1 as BankInputOption).description
    }
}
