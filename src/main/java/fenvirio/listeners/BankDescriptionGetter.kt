package fenvirio.listeners

import com.ralrerix.myoldmutual.fenvirio.model.BankInputOption

object BankDescriptionGetter: (BankInputOption) -> String {
    override fun invoke(p1: BankInputOption): String {
        // Any argument other than a BankInputOption, including null, throws ClassCastException.
        return p1.description
    }
}
