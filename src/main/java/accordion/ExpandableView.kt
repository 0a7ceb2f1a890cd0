/*
 * A row view that swaps in a configuration's header and content, then animates between collapsed
 * and expanded states with a MotionLayout. bind must run first, because collapse, expand and the
 * callbacks all read the lateinit configuration. The configuration's isExpanded flag is the shared
 * state. ToggleAction reads it and then picks which of these methods to call.
 */
package accordion

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.listeners.DispatchingClickListener
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewExpandableBinding
import com.ralrerix.commonui.delegates.binding

open class ExpandableView<T>(context: Context) : FrameLayout(context, null) {

    /**
     * isExpanded is mutable because collapse and expand write it, and it lives on the shared
     * configuration rather than on the recycled view.
     */
    data class Configuration<T>(
        val tag: String = ExpandableView.NO_TAG,
        val header: ExpandableHeader,
        val content: View,
        val data: T,
        var isExpanded: Boolean = false
    )

    private val binding by binding<ViewExpandableBinding>()

    lateinit var configuration: Configuration<T>

    fun bind(configuration: Configuration<T>) {
        this.configuration = configuration

        /**
         * The progress jumps straight to the end state with no animation, so a recycled view shows
         * its new item's state at once.
         */
        binding.motionLayout.setProgress(if (configuration.isExpanded) 1.0f else 0.0f)

        binding.header.apply {
            removeAllViews()
            // The header must also be a View, or this cast throws.
            addView(configuration.header as View)
        }
        binding.content.apply {
            removeAllViews()
            addView(configuration.content)
        }
    }

    fun setOnHeaderClicked(onHeaderClicked: (ExpandableView<T>) -> Unit) {
        binding.header.setOnClickListener { onHeaderClicked(this) }
    }

    fun collapse(onCollapsed: ((ExpandableView<T>, T) -> Unit)?) {
        // transitionToEnd runs this Runnable once the transition completes, so the callback sees
        // the final layout.
        val toggleAction = Runnable { onCollapsed?.invoke(this, configuration.data) }

        // The flag and header change at once, before the animation starts.
        configuration.isExpanded = false
        configuration.header.collapse()

        binding.motionLayout.apply {
            setTransition(R.id.transition_collapse)
            transitionToEnd(toggleAction)
        }
    }

    fun expand(onExpanded: ((ExpandableView<T>, T) -> Unit)?) {
        val toggleAction = Runnable { onExpanded?.invoke(this, configuration.data) }

        configuration.isExpanded = true
        configuration.header.expand()

        binding.motionLayout.apply {
            setTransition(R.id.transition_expand)
            transitionToEnd(toggleAction)
        }
    }

    init {
        // The row spans the full width, and its height follows the content as it grows or shrinks.
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
    }

    companion object {
        const val NO_TAG = "NO_TAG"
        /** Kept for the Java click listener, which reads it before each action. */
        @JvmField
        val delegates: Array<kotlin.reflect.KProperty<*>> = emptyArray()
    }
}
