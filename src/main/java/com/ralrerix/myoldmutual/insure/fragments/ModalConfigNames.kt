package com.ralrerix.myoldmutual.insure.fragments

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import app.feedback.ModalFragment
import com.ralrerix.myoldmutual.ThemeMode

/*
 * The names this screen gives the modal's settings, read onto ModalFragment.ModalConfig's own
 * fields. The modal layout has no header or button-width option, so those two are not kept.
 */

/** The modal's own theme. */
internal var ModalFragment.ModalConfig.primaryStyle: ThemeMode
    get() = theme
    set(value) { theme = value }

/** The theme of the screen behind the modal. */
internal var ModalFragment.ModalConfig.secondaryStyle: ThemeMode
    get() = backgroundTheme
    set(value) { backgroundTheme = value }

/** Whether the modal can be closed other than by its buttons. */
internal var ModalFragment.ModalConfig.isCancelable: Boolean
    get() = closeable
    set(value) { closeable = value }

internal var ModalFragment.ModalConfig.showCloseButton: Boolean
    get() = closeable
    set(value) { closeable = value }

internal var ModalFragment.ModalConfig.stretchButtons: Boolean
    get() = false
    set(@Suppress("UNUSED_PARAMETER") value) {}

internal fun ModalFragment.ModalConfig.configureHeader(@Suppress("UNUSED_PARAMETER") visible: Boolean) {}

internal fun ModalFragment.ModalConfig.applyStyling(style: ThemeMode) {
    setTheme(style)
}

internal var ModalFragment.ModalConfig.illustration: Drawable?
    get() = iconDrawable
    set(value) { iconDrawable = value }

internal var ModalFragment.ModalConfig.headingGravity: Int
    get() = primaryGravity
    set(value) { primaryGravity = value }

/** A modal shown inside [parent]; the container is given again when the modal is added. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
internal fun ModalFragment(parent: ViewGroup): ModalFragment = ModalFragment()
