package com.ralrerix.myoldmutual.home.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.fragment.ext.toolbarController
import com.ralrerix.myoldmutual.ThemeMode

/**
 * The home tab shows the toolbar in its dark styling. A Home the system restores is created within the shell's
 * onCreate, before the shell has set its toolbar up; Home's start applies the styling then.
 */
internal fun applyHomeStatusBar(fragment: Fragment) {
    if (fragment.requireActivity().lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
        fragment.toolbarController.applyStyling(ThemeMode.DARK)
    }
}
