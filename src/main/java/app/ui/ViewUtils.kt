package app.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible

/**
 * Creates an [AnimatorSet] that plays [animators] together, or one after another when
 * [sequential] is set.
 *
 */
public fun createAnimatorSet(
    animators: Array<Animator>,
    startDelay: Long = 0,
    sequential: Boolean = false,
): AnimatorSet {
    return AnimatorSet().apply {
        this.startDelay = startDelay
        if (sequential) playSequentially(*animators) else playTogether(*animators)
    }
}

/**
 *
 * Returns the font with the resource [id], read straight from the resources in edit mode.
 *
 */
@SuppressLint("NewApi")
 public fun View.getFontCompat(@FontRes id: Int): Typeface? {
    // In edit mode (the layout preview) the framework Resources.getFont is called directly. It
    // needs API 26, hence the NewApi suppression. Elsewhere ResourcesCompat is used.
    return if (isInEditMode) {
        resources.getFont(id)
    } else {
        ResourcesCompat.getFont(context, id)
    }
}

/**
 *
 * Sets the padding from dimension resources; a side left at -1 gets no padding.
 *
 */
public fun View.setPaddingDimens(
    @DimenRes left: Int = -1,
    @DimenRes top: Int = -1,
    @DimenRes right: Int = -1,
    @DimenRes bottom: Int = -1,
) {
    setPadding(
        dimenToPixels(left),
        dimenToPixels(top),
        dimenToPixels(right),
        dimenToPixels(bottom),
    )
}

/**
 * -1 means no resource and gives 0 px. Other values are resolved with getDimensionPixelSize,
 * rounded to whole pixels.
 */
public fun View.dimenToPixels(@DimenRes res: Int): Int =
    if (res == -1) 0 else resources.getDimensionPixelSize(res)

public fun View.setVisibilityIfNotBlank(
    view: TextView,
    text: CharSequence?,
) {
    // Hidden for null, empty or whitespace-only text.
    view.isVisible = !text.isNullOrBlank()
}
