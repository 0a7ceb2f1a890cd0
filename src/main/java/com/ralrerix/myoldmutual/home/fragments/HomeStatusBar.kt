package com.ralrerix.myoldmutual.home.fragments

import androidx.fragment.app.Fragment
import app.fragment.ext.toolbarController
import com.ralrerix.myoldmutual.ThemeMode

/** The home tab shows the toolbar in its dark styling. */
internal fun applyHomeStatusBar(fragment: Fragment) = fragment.toolbarController.applyStyling(ThemeMode.DARK)
