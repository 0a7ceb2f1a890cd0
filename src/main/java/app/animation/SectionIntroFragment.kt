/*
 * Adds a section height from the fragment arguments and a one-time layout signal to the staggered
 * intro. After the base setup, onViewCreated hands the height to the subclass. It then marks the
 * view laid out, either at once or on its first layout change, which runs the callbacks queued in
 * buffer.
 */
package app.animation

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.core.view.ViewCompat

abstract class SectionIntroFragment : StaggeredIntroFragment {
  var isLaidOut: Boolean = false
    set(value) {
      // Callbacks stay in the list, so each later assignment of true runs all of them again.
      field = value
      // Once laid out, the callbacks waiting for the section's size run.
      if (value) buffer.callbacks.forEach { it() }
    }

  /** Callbacks that wait for the section to be laid out (e.g. the progress line's rebuild). */
  val buffer = LayoutBuffer()

  class LayoutBuffer {
    val callbacks: MutableList<() -> Unit> = mutableListOf()
  }

  // region Constructors
  constructor() : super()
  constructor(contentLayoutId: Int) : super(contentLayoutId)
  constructor(@LayoutRes contentLayoutId: Int, @StyleRes themeResId: Int) : super(
      contentLayoutId, themeResId
  )

  // endregion

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // A missing key or an absent arguments bundle both give a height of 0.
    val sectionHeight = arguments?.getInt("section_height", 0) ?: 0
    applySectionHeight(sectionHeight)

    if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
      isLaidOut = true
    } else {
      view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
          view: View,
          left: Int,
          top: Int,
          right: Int,
          bottom: Int,
          oldLeft: Int,
          oldTop: Int,
          oldRight: Int,
          oldBottom: Int
        ) {
          // Removing itself first makes the listener fire only once.
          view.removeOnLayoutChangeListener(this)
          isLaidOut = true
        }
      })
    }
  }

  abstract fun applySectionHeight(height: Int)
}
