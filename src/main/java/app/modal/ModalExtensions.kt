package app.modal

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.home.ui.ModalConfig
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.fragment.modal.FullscreenModalFragment

/**
 * Opens the full-screen modal destination with [config]. The modal reports its result to this
 * entry's SavedStateHandle (modal_requestCode, modal_resultCode).
 */
fun Fragment.showModal(config: ModalConfig) {
    findNavController().navigate(
        R.id.fullscreenModalFragment,
        FullscreenModalFragment.createArguments(config)
    )
}
