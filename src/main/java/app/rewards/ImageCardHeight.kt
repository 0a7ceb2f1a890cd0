package app.rewards

import android.content.res.Resources

/**
 * Height in pixels of an image card when [visibleCards] cards of the given width-to-height
 * [aspectRatio] share the screen width, less [outerMargin] on both sides, [spacing] between the
 * cards and [peek] left for the next card.
 */
fun imageCardHeight(
    outerMargin: Int,
    spacing: Int,
    aspectRatio: Double,
    visibleCards: Int,
    peek: Int
): Int {
    val screenWidth = Resources.getSystem().displayMetrics.widthPixels
    val cardWidth = (screenWidth - 2 * outerMargin - (visibleCards - 1) * spacing - peek) / visibleCards
    return (cardWidth / aspectRatio).toInt()
}
