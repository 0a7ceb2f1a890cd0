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

    companion object {
        /** setState with its default version, as the Java listeners call it (mask bit 2: version defaults). */
        @JvmStatic
        fun setState(viewModel: StateResetViewModel, accepted: Boolean, version: Int?, mask: Int) =
            viewModel.setState(accepted, if (mask and 2 != 0) null else version)
    }
}
