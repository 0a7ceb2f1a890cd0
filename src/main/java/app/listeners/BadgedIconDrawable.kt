/*
 * Stacks an icon and a BadgeDrawable in a two-layer LayerDrawable. The icon fills both layers at
 * construction. init then tags the layers by id and swaps the badge into the upper one, which is
 * centered on API 23 and above.
 */
package app.listeners

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.view.Gravity
import com.ralrerix.myoldmutual.R

class BadgedIconDrawable(
    drawable: Drawable,
    config: BadgeDrawable.Config
) : LayerDrawable(
    arrayOf(drawable, drawable)
) {


    val badgeDrawable
            : BadgeDrawable =
        BadgeDrawable(
            config
        )


    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setLayerGravity(
                1,
                Gravity.CENTER
            )
        }

        setId(
            0,
            R.id.badgeDrawable_iconId
        )

        setId(
            1,
            R.id.badgeDrawable_badgeId
        )

        setDrawableByLayerId(
            R.id.badgeDrawable_badgeId,
            badgeDrawable
        )
    }


    /**
     * Tints only the icon layer and stores it back under its id; the badge layer keeps its colors.
     */
    override fun setTint(
        tintColor: Int
    ) {

        getDrawable(0)
            ?.apply {

                setTint(
                    tintColor
                )

                setDrawableByLayerId(
                    R.id.badgeDrawable_iconId,
                    this
                )
            }
    }
}
