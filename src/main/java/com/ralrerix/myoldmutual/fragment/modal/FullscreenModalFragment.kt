package com.ralrerix.myoldmutual.fragment.modal

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.fragment.ext.navController
import app.fragment.ext.swipeLayout
import app.home.ui.ModalConfig
import app.interop.wrapWithTheme

class FullscreenModalFragment : Fragment() {

  companion object {

    fun createArguments(config: ModalConfig): Bundle {
      return bundleOf("modal_configObject" to config)
    }
  }

  val config: ModalConfig by lazy {
    // Throws when arguments were never set or lack this key, so arguments must come from
    // createArguments before config is first read.
    arguments?.getParcelable<ModalConfig>("modal_configObject")
    ?: throw IllegalStateException("No arguments have been set on this modal.")
  }

  private var cachedContext: Context? = null

  /**
   * Inflates with [getContext], the context themed by the modal config, rather than the default inflater.
   */
  override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
    return LayoutInflater.from(context)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View?
      = inflater.inflate(config.layoutRes, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    config.renderView(this, view)
  }

  override fun onResume() {
    super.onResume()
    // Configure the swipe handler once this fragment is resumed
    swipeLayout.activate(this) { eventTime -> onBackButtonClicked(eventTime) }
  }

  /**
   * Closes the modal with an OK result when it is closeable; the back press is always consumed.
   */
  private fun onBackButtonClicked(eventTime: Long): Boolean {
    if (config.isCloseable) {
      // Runs before popBackStack(), because setModalResult reads the previous back stack entry at the
      // moment it is called.
      setModalResult(config.requestCode, Activity.RESULT_OK)
      navController.popBackStack()
    }
    return true
  }

  override fun onPause() {
    super.onPause()

    // If this is active, then let's deactivate it
    with(swipeLayout) {
      // Deactivates only when no handler is set or this fragment owns it, so a handler installed
      // by another fragment stays active.
      if (activeSwipeHandler == null
          || activeSwipeHandler == this@FullscreenModalFragment) {
        // reset the active swipe handler
        deactivate()
      }
    }
  }

  override fun getContext(): Context? {
    synchronized(this) {
      // The themed wrapper is built once and reused. If super.getContext() returns null, nothing is cached
      // and the next call tries again.
      cachedContext = (cachedContext
          ?: super.getContext()?.wrapWithTheme(config.theme))
    }
    return cachedContext
  }

  /**
   * Stores the request and result codes in the back stack entry's saved state.
   */
  internal fun setModalResult(requestCode: Int, resultCode: Int) {
    // If there is no previous back stack entry, neither code is stored.
    navController.previousBackStackEntry?.savedStateHandle?.run {
      set("modal_requestCode", requestCode)
      set("modal_resultCode", resultCode)
    }
  }
}
