/*
 * Base class for screens built around a snap-scroll view: it sizes that view's sections and
 * background, and keeps the toolbar theme in step with the screen. onAttach registers an observer
 * on the main activity's lifecycle. On that activity's ON_CREATE, the observer applies dark
 * styling and records it in toolbarTheme. onViewCreated then binds the view, sets section and peek
 * heights, reapplies the recorded theme, and lets the scroll view update toolbarTheme as it
 * scrolls. The binding is cleared in onDestroyView and the observer is removed in onDestroy.
 */
package com.ralrerix.myoldmutual.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.animation.SectionIntroFragment
import app.feedback.ScreenTrackable
import app.fragment.ext.getContentHeight
import app.fragment.ext.getProductsViewModel
import app.fragment.ext.mainActivity
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.databinding.PartialSnapscrollBinding
import com.ralrerix.myoldmutual.view.MomSnapScrollView

abstract class ContainerFragment : Fragment, ScreenTrackable {

    constructor() : super()

    constructor(@LayoutRes layoutId: Int) : super(layoutId)

    /**
     * This observes the activity, not the fragment, and a newly added observer is brought up to
     * the current state, so ON_CREATE still fires when the activity was created earlier.
     */
    private val lifecycleObserver = object : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        fun initializeToolbar() {
            val theme = ThemeMode.DARK
            getProductsViewModel().applyStyling(theme, true)

            toolbarTheme = theme
        }
    }

    /**
     * Null outside the view's lifetime, so snapScrollView and every binding step below are skipped
     * when no view exists.
     */
    private var binding: PartialSnapscrollBinding? = null

    private val snapScrollView: MomSnapScrollView? get() = binding?.snapScrollView

    /**
     * Holds the last applied theme so a recreated view restores it rather than resetting.
     */
    protected var toolbarTheme: ThemeMode? = null

    protected var sections: MutableList<SectionIntroFragment> = mutableListOf()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mainActivity.lifecycle.addObserver(lifecycleObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()

        mainActivity.lifecycle.removeObserver(lifecycleObserver)
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout must contain a view with id snapScrollView, or the !! throws.
        binding = PartialSnapscrollBinding.bind(view.findViewById<View>(R.id.snapScrollView)!!)

        snapScrollView?.apply {
            sectionHeight = getContentHeight()
            peekHeight = this@ContainerFragment.resources.getDimension(R.dimen.nextSectionPeekHeight).toInt()
        }

        // Example: sectionHeight 1000 and peekHeight 100 give a background height of (1000 - 100)
        // * 0.9 = 810.
        binding?.let { binding ->
            binding.backgroundPatternContainer.layoutParams.height =
                ((binding.snapScrollView.sectionHeight - binding.snapScrollView.peekHeight) * .9f).toInt()
        }

        toolbarTheme?.let { getProductsViewModel().applyStyling(it, true) }

        snapScrollView?.run {
            toolbar = getProductsViewModel()

            // The scroll view reports theme changes here, so the next onViewCreated reapplies the
            // latest one.
            toolbarUpdatedListener = {
                toolbarTheme = it
            }
        }

        trackCurrentScreen(this)
    }
}
