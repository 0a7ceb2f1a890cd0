package com.ralrerix.myoldmutual.home.views

import android.content.res.TypedArray
import android.view.View
import com.ralrerix.myoldmutual.ThemeMode

/** The [ThemeMode] held as an enum attribute at [index]; DARK when the attribute is absent. */
internal fun TypedArray.getTheme(index: Int): ThemeMode = ThemeMode.values()[getInt(index, 0)]

/** Pairs each view with its start delay, [interval] ms apart from [startDelay] (0, 100, 200…). */
internal fun collectViews(vararg views: View, startDelay: Long = 0, interval: Long = 100): Array<Pair<View, Long>> {
    var current = startDelay
    return views.map { (it to current).also { current += interval } }.toTypedArray()
}
