/*
 * Lays out icon views from an IconContainer through one of two flow helpers in the binding. set
 * picks one of three view builders from the container's orientation and adds each created child
 * with a generated id. It then hands the collected ids to the matching flow and makes that flow
 * visible.
 */
package rewards.promotions.video

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.ralrerix.commonui.view.icon.ColumnIconView
import com.ralrerix.commonui.view.icon.RowIconView
import com.ralrerix.commonui.view.icon.RowIconView.Companion.updateItem
import com.ralrerix.myoldmutual.databinding.ViewIconContainerBinding
import com.ralrerix.myoldmutual.rewards.model.promotions.Icon
import com.ralrerix.myoldmutual.rewards.model.promotions.IconContainer
import com.ralrerix.myoldmutual.rewards.model.promotions.Orientation

class IconContainerView(context: Context) : ConstraintLayout(context, null) {
    private val bindingDelegate = com.ralrerix.commonui.delegates.viewBinding(this, ViewIconContainerBinding::class)
    private val binding by bindingDelegate

    /**
     * This is lateinit, so reading it before set has been called throws.
     */
    lateinit var orientation: Orientation
    /**
     * Holds the ids of the added icon views in the order they were added; they become the flow's
     * referenced ids.
     */
    private val iconViews = ArrayList<Int>()

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    fun set(content: IconContainer) {
        orientation = content.orientation
        val icons = content.icons
        // For COLUMNS each child gets width 0, which ConstraintLayout treats as match-constraint,
        // so the flow decides its width. Every other orientation gives full-width children.
        val columnCount = if (orientation == Orientation.COLUMNS) 0 else LayoutParams.MATCH_PARENT

        for (item in icons) {
            // Branches follow the declaration order of the orientation values.
            val iconView: ViewGroup? = when (orientation.ordinal) {
                0 -> item.createRowIconView(context)
                1 -> item.createIconView(context)
                2 -> item.createLargeIconView(context)
                else -> null
            }
            // An ordinal outside the three handled values yields null, and that icon is skipped.
            iconView ?: continue

            addView(iconView, LayoutParams(columnCount, LayoutParams.WRAP_CONTENT))
            // The flow references its children by id, which is why each builder assigns one with
            // generateViewId.
            iconViews += iconView.id
        }

        if (orientation == Orientation.COLUMNS) {
            binding.horizontalFlow.referencedIds = iconViews.toIntArray()
            binding.horizontalFlow.isVisible = true
        } else {
            binding.verticalFlow.referencedIds = iconViews.toIntArray()
            binding.verticalFlow.isVisible = true
        }
    }

    private fun Icon.createRowIconView(context: Context): RowIconView {
        return RowIconView(context).apply {
            id = View.generateViewId()
            updateItem(iconUrl, content)
        }
    }

    private fun Icon.createLargeIconView(context: Context): ColumnIconView {
        return ColumnIconView(context).apply {
            id = View.generateViewId()
            bind(iconUrl, ColumnIconView.IconSize.LARGE, heading, content)
        }
    }

    private fun Icon.createIconView(context: Context): ColumnIconView {
        return ColumnIconView(context).apply {
            id = View.generateViewId()
            bind(iconUrl, ColumnIconView.IconSize.SMALL, heading, content)
        }
    }
}
