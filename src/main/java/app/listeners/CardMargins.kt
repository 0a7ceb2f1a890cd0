package app.listeners

import androidx.annotation.Px

/** Margins in pixels for a card; sides left at 0 get no margin. */
data class CardMargins(
    @JvmField @Px val start: Int = 0,
    @JvmField @Px val top: Int = 0,
    @JvmField @Px val end: Int = 0,
    @JvmField @Px val bottom: Int = 0
) {
    /** The physical sides, as margin layout params take them. */
    @JvmField
    val left: Int = start

    @JvmField
    val right: Int = end
}
