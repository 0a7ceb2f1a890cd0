package app.feedback

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.ralrerix.myoldmutual.R

/**
 * Shows a [ModalFragment] built from [config] over the host's layout root, sliding up; back (or the
 * modal's own actions) removes it again.
 */
fun showModal(context: Context, fragmentManager: FragmentManager, config: ModalFragment.ModalConfig): ModalFragment {
    val modal = ModalFragment().apply { arguments = ModalFragment.newInstance(config) }
    fragmentManager.beginTransaction()
        .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down, R.anim.slide_in_up, R.anim.slide_out_down)
        .add(R.id.layoutRoot, modal, "ModalFragment")
        .setReorderingAllowed(true)
        .addToBackStack(null)
        .commit()
    return modal
}
