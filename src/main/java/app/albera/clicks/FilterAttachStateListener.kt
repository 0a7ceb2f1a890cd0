/*
 * One-shot attach listener that runs the owner fragment's product filtering once the spinner is
 * attached to a window, then stops listening.
 */
package app.albera.clicks

import android.view.View

class FilterAttachStateListener(
    private val view: View,
    private val owner: UnpersonalizedSolutionTabFragment,
    private val filter: String?
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        view.removeOnAttachStateChangeListener(this)
        with(owner) {
            // The stored filter is only the fallback; a non-blank spinner selection takes
            // precedence.
            UnpersonalizedSolutionTabFragment.filterProducts(filter, this, binding.filterSpinner.selectedItemString)
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        // No implementation.
    }
}
