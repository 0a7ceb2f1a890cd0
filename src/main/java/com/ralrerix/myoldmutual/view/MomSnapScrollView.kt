/*
 * A snap-scrolling view that hooks into section changes to restyle section headings and the
 * attached toolbar. When a section is selected, `toolbarThemeHandler` maps the position to a
 * `ThemeMode`, which is applied to the toolbar before `toolbarUpdatedListener` is told. Each
 * handler can be swapped out or set to null.
 */
package com.ralrerix.myoldmutual.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import zd.SnapScrollView
import app.ui.cards.HeadingColorSetter
import app.ui.cards.ThemeModeSelector
import app.ui2.ToolbarController
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode

class MomSnapScrollView(context: Context, attrs: AttributeSet?) : SnapScrollView(
    context, attrs, R.attr.snapScrollViewStyle
) {

    val defaultSectionHeadingUpdateHandler: (Int, TextView) -> Unit = HeadingColorSetter(this)

    val defaultToolbarThemeHandler: (Int) -> ThemeMode? = ThemeModeSelector

    /**
     * A null handler leaves headings exactly as the base view styled them.
     */
    override fun onHeadingStyled(index: Int, view: TextView) {
        sectionHeadingUpdateHandler?.invoke(index, view)
    }

    /**
     * The toolbar is only styled, and the listener only called, when the handler returns a
     * non-null theme and a toolbar is attached.
     */
    override fun selectSection(section: Int, position: Int, smoothScroll: Boolean) {
        super.selectSection(section, position, smoothScroll)
        toolbarThemeHandler?.invoke(position)?.let {
            toolbar?.let { controller ->
                controller.applyStyling(it, true)
                toolbarUpdatedListener?.invoke(it)
            }
        }
    }

    /**
     * Declared below the defaults on purpose: initializers run in declaration order, so this
     * starts with the already built default handler rather than null.
     */
    var sectionHeadingUpdateHandler: ((Int, TextView) -> Unit)? = defaultSectionHeadingUpdateHandler

    var toolbarThemeHandler: ((Int) -> ThemeMode?)? = defaultToolbarThemeHandler

    var toolbar: ToolbarController? = null

    var toolbarUpdatedListener: ((ThemeMode) -> Unit)? = null

    /**
     * The property `toolbar` already creates a JVM `setToolbar(ToolbarController)` method, so this
     * function needs a different JVM name to avoid a signature clash.
     */
    @JvmName("attachToolbar") fun setToolbar(toolbar: ToolbarController) {
        this.toolbar = toolbar
    }
}
