/*
 * Turns a vertical scroll view into a paged list of fragment sections that snap into place, with
 * an optional progress line of dots and heading styles that follow the selected section. Children
 * added from layout are sorted by id: the progress line and scroll content are registered, and
 * everything except the root id is moved into the bound inner container. Registering the scroll
 * content creates the SnapScroller, whose snap callback drives selectSection. addSections must run
 * after that, since it adds fragments into the content's id and then polls until they are laid out
 * before snapping. Scroll position and section ids are saved in SnapScrollState.
 */
package zd

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.Log
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.view.ViewCompat
import androidx.core.view.get
import androidx.core.widget.NestedScrollView
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.FragmentManager
import com.ralrerix.commonui.databinding.ViewSnapscrollviewBinding
import com.ralrerix.commonui.view.ProgressLine
import com.ralrerix.myoldmutual.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.parcel.ParcelableCreator
import app.parcel.ParcelableModel
import app.animation.SectionIntroFragment
import com.ralrerix.commonui.delegates.viewBinding

open class SnapScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = R.attr.snapScrollViewStyle
) : NestedScrollView(context, attrs, defStyleAttr) {

    companion object {
        val TAG: String? = SnapScrollView::class.simpleName

        /**
         * Bundle key under which each section fragment receives its pixel height.
         */
        private const val SECTION_HEIGHT = "section_height"
        /**
         * Polling interval, in milliseconds, while waiting for sections to be laid out.
         */
        private const val LAYOUT_WAIT_FREQUENCY = 50L
        private const val SCROLL_CONTENT_NOT_SET = "Scroll content has not been set."
    }

    /**
     * Inner container that receives every added child except the one with the root id; see the
     * addView overrides.
     */
    private val binding: ViewSnapscrollviewBinding by viewBinding(ViewSnapscrollviewBinding::class)

    private val sections = mutableListOf<SectionIntroFragment>()
    /**
     * Fragment tags parallel to sections, kept so a later addSections call or a state restore can
     * tell which fragments to remove.
     */
    private val sectionIds = mutableListOf<String>()
    /**
     * Full height given to the last section; the others get this minus peekHeight.
     */
    var sectionHeight: Int = 0
    var peekHeight: Int = 0

    /**
     * Created only when the scroll content child is registered, so selectSection and the restore
     * and layout-wait paths need that to have happened first.
     */
    private lateinit var snapScroller: SnapScroller
    private var progressLine: ProgressLine? = null
    private var _scrollContent: ViewGroup? = null
    /**
     * Polling job from waitForSectionLayout; cancelled on detach and restarted on attach if it was
     * cancelled.
     */
    private var layoutWaitJob: Job? = null

    private val hasScrollContent
        get() = _scrollContent != null
    /**
     * Reading before registerChildView has seen the content child throws IllegalStateException.
     */
    private var scrollContent: ViewGroup
        get() = _scrollContent ?: throw IllegalStateException(SCROLL_CONTENT_NOT_SET)
        set(value) {
            _scrollContent = value
        }

    @StyleRes
    var activeSectionHeadingStyle: Int

    @StyleRes
    var inactiveSectionHeadingStyle: Int

    /**
     * A resource id of -1 means no heading style, and applyHeadingStyle skips that case.
     */
    init {
        isHapticFeedbackEnabled = true

        isVerticalScrollBarEnabled = false

        // Index 0 of the styleable is read as the active heading style and index 1 as the inactive
        // one.
        context.obtainStyledAttributes(
            attrs,
            R.styleable.SnapScrollView,
            defStyleAttr,
            -1
        ).run {
            activeSectionHeadingStyle = getResourceId(0, -1)
            inactiveSectionHeadingStyle = getResourceId(1, -1)
            recycle()
        }
    }

    /**
     * Replaces the section list in one fragment transaction. Example: sectionHeight 1000 and
     * peekHeight 200 give each section but the last a height of 800, so part of the next one
     * shows. The last section gets 1000.
     */
    fun addSections(manager: FragmentManager, vararg newSections: SectionIntroFragment) {
        val maxContainerHeight = sectionHeight
        val containerHeight = maxContainerHeight - peekHeight

        val trans = manager.beginTransaction()

        // Remove old fragments
        for (sectionId in sectionIds) {
            // Fragments whose tag is still among the new sections are kept rather than removed.
            if (newSections.any { it.tag == sectionId }) continue
            trans.remove(manager.findFragmentByTag(sectionId) ?: continue)
        }

        sections.clear()
        sectionIds.clear()

        // Add new fragments
        newSections.forEachIndexed { i, newSection ->
            val sectionId = requireNotNull(newSection::class.simpleName)
            // Fragments that are already added keep their arguments and are only tracked again.
            if (!newSection.isAdded) {
                val height = if (i < newSections.size - 1) containerHeight else maxContainerHeight
                if (newSection.arguments == null) {
                    newSection.arguments = Bundle()
                }
                newSection.arguments?.putInt(SECTION_HEIGHT, height)
                // Clearing first keeps a re-added section from collecting duplicate dot-rebuild
                // callbacks.
                newSection.buffer.callbacks.clear()
                newSection.buffer.callbacks.add { progressLine?.rebuildDots() }
                trans.add(scrollContent.id, newSection, sectionId)
            }
            sections.add(newSection)
            sectionIds.add(sectionId)
        }

        // The transaction is committed, and layout awaited, only when something was added or
        // removed.
        if (!trans.isEmpty) {
            trans.commit()

            waitForSectionLayout()
        }
    }

    /**
     * Polls on the main thread until every section fragment reports isLaidOut. On normal
     * completion it rebuilds the dots and snaps to the section under the screen midpoint.
     * Cancellation is ignored, and any other failure is only logged.
     */
    private fun waitForSectionLayout() {
        layoutWaitJob?.cancel()
        layoutWaitJob = GlobalScope.launch(Dispatchers.Main) {
            while (isActive && sections.any { !it.isLaidOut }) {
                delay(LAYOUT_WAIT_FREQUENCY)
            }
        }.also { job ->
            job.invokeOnCompletion { e ->
                if (e == null) {
                    progressLine?.rebuildDots()
                    snapScroller.snapToNearest()
                } else if (e !is CancellationException) {
                    Log.e(TAG, "Something went wrong while waiting for container to lay out: ${e.message}")
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes the wait that onDetachedFromWindow cancelled, so the snap still happens after
        // reattachment.
        if (layoutWaitJob?.isCancelled == true) {
            waitForSectionLayout()
        }
    }

    override fun onDetachedFromWindow() {
        layoutWaitJob?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * Ids other than the progress line and scroll content are ignored. The progress line is bound
     * to this view only once the content exists, and right away only if the content is already
     * laid out. Otherwise a one-shot layout listener binds it after the first layout.
     */
    fun registerChildView(view: View?) {
        when (view?.id) {
            R.id.scrollProgressLine -> {
                progressLine = view as ProgressLine
                if (hasScrollContent) {
                    progressLine?.scrollView = this
                }
            }
            R.id.scrollContent -> {
                scrollContent = view as ViewGroup

                val container = scrollContent
                if (ViewCompat.isLaidOut(container) && !container.isLayoutRequested) {
                    progressLine?.scrollView = this
                } else {
                    container.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                        override fun onLayoutChange(
                            view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int,
                            oldRight: Int, oldBottom: Int
                        ) {
                            view.removeOnLayoutChangeListener(this)
                            progressLine?.scrollView = this@SnapScrollView
                        }
                    })
                }

                snapScroller = SnapScroller(this, scrollContent)
                // An old index of -1 means the first snap, which selects without haptic feedback.
                snapScroller.onSnapListener = { oldIndex, newIndex ->
                    selectSection(oldIndex, newIndex, oldIndex >= 0)
                }
            }
        }
    }

    /**
     * Swaps the active dot and heading style from the outgoing to the incoming index, scrolls to
     * the scroller's current snap index, and starts the outro and intro animators. Indexes outside
     * the content children, such as -1, are skipped for dots and headings, and missing sections
     * are skipped for animators.
     */
    open fun selectSection(outgoingIndex: Int, incomingIndex: Int, animate: Boolean) {
        invokeAtIndex(outgoingIndex, progressLine?.run { this::deactivateDot })
        applyHeadingStyle(outgoingIndex, inactiveSectionHeadingStyle)

        invokeAtIndex(incomingIndex, progressLine?.run { this::activateDot })
        applyHeadingStyle(incomingIndex, activeSectionHeadingStyle)

        // Uses the scroller's snapIndex, which is already rounded to its step, rather than
        // incomingIndex.
        snapScroller.run { scrollToChild(snapIndex) }

        sections.getOrNull(outgoingIndex)?.outroAnimator?.start()
        sections.getOrNull(incomingIndex)?.introAnimator?.start()

        if (animate) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
        }
    }

    /**
     * Only the child with the root id stays a direct child of the scroll view. NestedScrollView
     * allows a single direct child.
     */
    fun shouldAddToContent(view: View?) = view?.id != R.id.scrollViewRoot

    fun invokeAtIndex(index: Int, block: ((Int) -> Unit)?) {
        if (index >= 0 && index < scrollContent.childCount) {
            block?.invoke(index)
        }
    }

    /**
     * The heading is the TextView inside the section that carries the progress line's anchor tag,
     * or the tag "anchor" when there is no progress line. Subclasses get onHeadingStyled after the
     * appearance is applied.
     */
    fun applyHeadingStyle(index: Int, @StyleRes style: Int) {
        if (style == -1 || index < 0 || index >= scrollContent.childCount) return
        val anchorTag = progressLine?.dotAnchorTag ?: "anchor"
        val view = scrollContent[index].findViewWithTag<TextView>(anchorTag)
        if (view != null) {
            TextViewCompat.setTextAppearance(view, style)
            onHeadingStyled(index, view)
        }
    }

    open fun onHeadingStyled(index: Int, view: TextView) {}

    /**
     * All four addView overloads register the child before placing it, so layout inflation wires
     * up the progress line and scroller automatically.
     */
    override fun addView(child: View) {
        registerChildView(child)
        if (shouldAddToContent(child)) {
            binding.root.addView(child)
        } else {
            super.addView(child)
        }
    }

    override fun addView(child: View, index: Int) {
        registerChildView(child)
        if (shouldAddToContent(child)) {
            binding.root.addView(child, index)
        } else {
            super.addView(child, index)
        }
    }

    override fun addView(child: View, params: ViewGroup.LayoutParams) {
        registerChildView(child)
        if (shouldAddToContent(child)) {
            binding.root.addView(child, params)
        } else {
            super.addView(child, params)
        }
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        registerChildView(child)
        if (shouldAddToContent(child)) {
            binding.root.addView(child, index, params)
        } else {
            super.addView(child, index, params)
        }
    }

    /**
     * Scroll position is applied only after the next content layout, because before then children
     * have no positions and snapToNearest would find nothing.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SnapScrollState) {
            super.onRestoreInstanceState(state.superState)

            scrollContent.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int,
                    oldRight: Int, oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    scrollY = state.scrollY
                    snapScroller.snapToNearest()
                }
            })

            // Restored ids let the next addSections remove fragments that the fragment manager
            // recreated.
            sectionIds += state.sectionIds
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * The saved list is sectionIds itself at save time, not a copy made here.
     */
    override fun onSaveInstanceState(): Parcelable = SnapScrollState(super.onSaveInstanceState()).also {
        it.scrollY = scrollY
        it.sectionIds = sectionIds
    }

    /**
     * Saved state holding the scroll offset and section tags. readFromParcel must read the int and
     * then the string list, in the same order writeToParcel writes them after the base state.
     */
    class SnapScrollState : BaseSavedState, ParcelableModel {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SnapScrollState> = object : ParcelableCreator<SnapScrollState>() {
                override fun createArray(size: Int): Array<SnapScrollState?> = arrayOfNulls(size)

                override fun createFromSource(parcel: Parcel): SnapScrollState = SnapScrollState(parcel)

                override fun createFromSourceWithLoader(parcel: Parcel, loader: ClassLoader): SnapScrollState =
                    SnapScrollState(parcel, loader)
            }
        }

        var scrollY = 0

        var sectionIds: List<String> = emptyList()

        constructor(superState: Parcelable?) : super(superState)

        constructor(parcel: Parcel) : super(parcel) {
            readFromParcel(parcel)
        }

        constructor(parcel: Parcel, loader: ClassLoader?) : super(parcel, loader) {
            readFromParcel(parcel)
        }

        fun readFromParcel(parcel: Parcel) {
            scrollY = parcel.readInt()
            // A null list from the parcel becomes an empty list.
            sectionIds = parcel.createStringArrayList() ?: emptyList()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(scrollY)
            out.writeStringList(sectionIds)
        }
    }
}
