package drawable

import app.telnotor.SectionState

/** The graph drawables' names for [SectionState.isLastSection] and [SectionState.currentProgress]. */
internal val SectionState.lastSection: Boolean
    get() = isLastSection

internal var SectionState.progress: Float
    get() = currentProgress
    set(value) {
        currentProgress = value
    }
