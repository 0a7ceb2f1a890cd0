/*
 * Lets a fragment inflate its layout with a chosen theme. getContext wraps the host context with
 * themeResId once and caches the result, and onGetLayoutInflater builds its inflater from that
 * context.
 */
package app.animation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.fragment.app.Fragment
import app.interop.wrapWithTheme

open class ThemedFragment : Fragment {
  private var themedContext: Context? = null

  /**
   * Theme to be wrapped around [ThemedFragment.themedContext].
   */
  private val themeResId: Int?

  // region Constructors
  constructor() {
    themeResId = null
  }

  constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId) {
    themeResId = null
  }

  constructor(@LayoutRes contentLayoutId: Int, @StyleRes themeResId: Int) : super(
      contentLayoutId
  ) {
    this.themeResId = themeResId
  }

  // endregion

  override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
    LayoutInflater.from(context)

  @Synchronized
  final override fun getContext(): Context? {
    // A null host context is not cached, so the wrapping is tried again on the next call; without
    // themeResId the host context is used as is.
    if (themedContext != null) return themedContext

    themedContext = super.getContext()?.let {
      when (themeResId) {
        null -> it
        else -> it.wrapWithTheme(themeResId)
      }
    }

    return themedContext
  }
}
