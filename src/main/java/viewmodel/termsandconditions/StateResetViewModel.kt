package viewmodel.termsandconditions

import android.app.Application
import app.base.BaseViewModel

class StateResetViewModel(application: Application) : BaseViewModel(application) {

    var version: Int? = null

    var accepted: Boolean = false

    fun setState(accepted: Boolean, version: Int? = null) {
        this.accepted = accepted
        this.version = version
    }

    fun reset() {
        // Reset leaves version at 0, not the null that setState defaults to.
        setState(false, 0)
    }
}
