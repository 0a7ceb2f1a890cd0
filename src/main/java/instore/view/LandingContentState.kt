/*
 * Default methods switch a landing screen between shimmer, content and error states, using views
 * and resource ids the implementer supplies plus the setLoading hook it must implement.
 */
package instore.view

import android.view.View
import com.ralrerix.myoldmutual.rewards.views.LandingErrorCard

interface LandingContentState {
    val contentView: View

    val headerId: Int

    val iconId: Int

    val errorTitleId: Int

    val shimmerView: View

    val errorView: LandingErrorCard

    fun setLoading(isLoading: Boolean)

    fun setLoadingState(isLoading: Boolean) {
        setLoading(isLoading)

        shimmerView.visibility = if (isLoading) View.VISIBLE else View.GONE
        contentView.visibility = if (isLoading) View.GONE else View.VISIBLE
        // The error card is hidden only when loading starts, so finishing a load leaves an error
        // from showError visible.
        if (isLoading) errorView.visibility = View.GONE
    }

    fun showError(
        descriptionId: Int,
        actionTextId: Int,
        actionIconId: Int,
        action: () -> Unit
    ) {
        contentView.visibility = View.GONE
        errorView.visibility = View.VISIBLE

        errorView.setError(
            iconRes = iconId,
            headerRes = headerId,
            titleRes = errorTitleId,
            descriptionRes = descriptionId,
            actionTextRes = actionTextId,
            actionIconRes = actionIconId,
            onClick = { action() }
        )
    }
}
