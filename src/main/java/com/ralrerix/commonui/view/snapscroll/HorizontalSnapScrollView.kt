/*
 * A horizontal scroller whose one direct child is an inflated container, with every other view
 * added by callers or layouts rerouted into that container. SnapScroller is built over the
 * container with the snap step read from attributes, and it holds the snap index that the public
 * counters divide into pages. A listener recomputes end padding on each layout of the container.
 * Saved state carries only the scroll offset, which is applied again and snapped after the next
 * layout.
 */
package com.ralrerix.commonui.view.snapscroll

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import androidx.core.view.children
import androidx.core.view.get
import com.ralrerix.commonui.databinding.ViewHorizontalsnapscrollviewBinding
import com.ralrerix.myoldmutual.R
import app.listeners.ViewCollector
import app.parcel.ParcelableCreator
import app.parcel.ParcelableModel
import zd.SnapScroller
import com.ralrerix.commonui.delegates.viewBinding
import kotlin.math.ceil

/**
 * Snap Scroll view that scrolls and snaps by a full view
 * horizontally instead of scrolling freely.
 *
 * When static content is added on to the horizontal snap scroll view,
 * the content is added to the underlying container instead.
 */
class HorizontalSnapScrollView(
    context: Context,
    attrs: AttributeSet?,
) : HorizontalScrollView(context, attrs, R.attr.horizontalSnapScrollViewStyle), ViewCollector {

    private val binding by viewBinding(ViewHorizontalsnapscrollviewBinding::class)

    private val snapHelper: SnapScroller

    /**
     * Number of children one snap moves across, from attribute index 1, default 1.
     */
    val snapSkipValue: Int
    /**
     * When true, the right padding is recomputed on layout, from attribute index 0, default false.
     */
    val overrideEndPadding: Boolean

    init {
        context.obtainStyledAttributes(attrs, R.styleable.HorizontalSnapScrollView, R.attr.horizontalSnapScrollViewStyle, -1).run {
            snapSkipValue = getInteger(1, 1)
            overrideEndPadding = getBoolean(0, false)
            recycle()
        }
        // Must follow the attribute block because the snap step is passed in here.
        snapHelper = SnapScroller(this, binding.rootLayout, snapSkipValue)

        // Runs on every layout of the container, so the padding follows added or removed children.
        binding.rootLayout.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateEndPadding(this)
        }
    }

    private val activeChildIndex: Int
        get() = snapHelper.snapIndex

    /**
     * Every add and remove overload routes the same way, so XML children and runtime additions
     * both land inside the container.
     */
    override fun addView(child: View?) {
        if (isExternalView(child)) {
            binding.rootLayout.addView(child)
        } else {
            super.addView(child)
        }
    }

    override fun removeView(view: View?) {
        if (isExternalView(view)) {
            binding.rootLayout.removeView(view)
        } else {
            super.removeView(view)
        }
    }

    override fun addView(child: View?, index: Int) {
        if (isExternalView(child)) {
            binding.rootLayout.addView(child, index)
        } else {
            super.addView(child, index)
        }
    }

    override fun addView(child: View?, params: ViewGroup.LayoutParams) {
        if (isExternalView(child)) {
            binding.rootLayout.addView(child, params)
        } else {
            super.addView(child, params)
        }
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams) {
        if (isExternalView(child)) {
            binding.rootLayout.addView(child, index, params)
        } else {
            super.addView(child, index, params)
        }
    }

    /**
     * Empties the container and sets the snapper's index to -1; nothing here scrolls back to the
     * start.
     */
    fun resetSnapIndex() {
        binding.rootLayout.removeAllViews()
        snapHelper.snapIndex = -1
    }

    /**
     * Scroll to the specific horizontal child view using index.
     * The scroll distance will be determined by the x coordinate for any given child.
     * The receiver horizontal scroll view will be scrolled to the x offset.
     * The vertical offset is ignored for this scroll.
     */
    fun scrollToChildIndex(index: Int) {
        // elementAt throws IndexOutOfBoundsException past the last child. The child's x inside the
        // container becomes the scroll offset.
        val view = binding.rootLayout
            .children
            .elementAt(index)
        scrollTo(view.x.toInt(), 0)
    }

    /**
     * Only the view with id scrollViewRoot, the container inflated by the binding, goes to
     * HorizontalScrollView itself, which holds a single child. Any other view, including one with
     * no id, counts as external.
     */
    fun isExternalView(view: View?): Boolean {
        return view?.id != R.id.scrollViewRoot
    }

    /**
     * Hands the container's children, not the scroll view's single direct child, to
     * collectViewItems with the same delay.
     */
    override fun collectItems(delayMs: Long): Array<Pair<View, Long>> {
        return collectViewItems(binding.rootLayout.children.toList().toTypedArray(), delayMs)
    }

    val content: Sequence<View>
        get() = binding.rootLayout.children

    val hasContent: Boolean
        get() = binding.rootLayout.childCount > 0

    /**
     * Snap pages, rounded up: 7 children with a step of 3 give ceil(2.33) = 3.
     */
    val snapCount: Int
        get() = ceil(snapHelper.scrollContent.childCount.toFloat() / snapHelper.snapStep).toInt()

    /**
     * Integer division: a snap index of 5 with a step of 3 gives page 1, and -1 gives 0 because
     * division truncates toward zero.
     */
    val snapIndex: Int
        get() = snapHelper.snapIndex / snapHelper.snapStep

    public override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            // The offset is applied on the container's next layout, once children have positions.
            // The listener removes itself first so it runs once, then snapToNearest aligns to a
            // snap point.
            binding.rootLayout.addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        view.removeOnLayoutChangeListener(this)
                        scrollX = state.scrollX
                        snapHelper.snapToNearest()
                    }
                }
            )
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * Only scrollX is stored; the snap position is recovered from it on restore.
     */
    public override fun onSaveInstanceState(): Parcelable {
        val state = SavedState(super.onSaveInstanceState())
        state.scrollX = scrollX
        return state
    }

    fun setActiveChildIndexChangedListener(listener: (Int, Int) -> Unit) {
        snapHelper.onSnapListener = listener
    }

    private fun updateEndPadding(snapScrollView: HorizontalSnapScrollView) {
        with(snapScrollView.binding.rootLayout) {
            // Runs only with the override on and at least two children, since the gap is measured
            // between the first two.
            if (snapScrollView.overrideEndPadding && childCount > 1) {
                // Get padding between child.
                val childGap: Int = this[1].left - this[0].right

                // Count to the next index that's divisible by skip.
                val skipCount: Int = snapScrollView.snapSkipValue - childCount % snapScrollView.snapSkipValue

                // Compute the total additional padding we need to add, based on the number of elements missing and their width (+ the padding between child; which is the 1st element case).
                val extraEndPadding: Int = skipCount * (childGap + this[0].width)
                // Example: step 3 with 4 children gives skipCount 2. A gap of 16 and width 200
                // give an extra 432, so a 1080-wide view with left padding 24 gets right padding
                // 624. With 6 children, skipCount is 3.
                var rightPadding: Int = snapScrollView.width - (snapScrollView.paddingLeft + extraEndPadding)

                snapScrollView.setPadding(
                    snapScrollView.paddingLeft,
                    snapScrollView.paddingTop,
                    rightPadding,
                    snapScrollView.paddingBottom,
                )
            }
        }
    }

    /**
     * The parcel holds the base state followed by one int. Both reading constructors read scrollX
     * after super, matching writeToParcel.
     */
    class SavedState : BaseSavedState, ParcelableModel {
        var scrollX: Int = 0

        constructor(superState: Parcelable?) : super(superState)
        constructor(parcel: Parcel) : super(parcel) {
            scrollX = parcel.readInt()
        }

        constructor(parcel: Parcel, classLoader: ClassLoader?) : super(parcel, classLoader) {
            scrollX = parcel.readInt()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(scrollX)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : ParcelableCreator<SavedState>() {
                override fun createArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }

                override fun createFromSource(source: Parcel): SavedState {
                    return SavedState(parcel = source)
                }

                override fun createFromSourceWithLoader(source: Parcel, loader: ClassLoader): SavedState {
                    return SavedState(parcel = source, classLoader = loader)
                }
            }
        }
    }
}
