package app.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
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

/** Hides the soft keyboard shown for this view's window. */
public fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}

/**
 * The static forms of the helpers above, as some callers use them.
 */
object ViewUtils {
    @JvmStatic
    fun getFontCompat(view: View, @FontRes id: Int): Typeface? = view.getFontCompat(id)

    @JvmStatic
    fun createAnimatorSet(vararg animators: Animator, startDelay: Long = 0, playTogether: Boolean = true): AnimatorSet =
        createAnimatorSet(arrayOf(*animators), startDelay, sequential = !playTogether)

    @JvmStatic
    fun hideKeyboard(view: View) = view.hideKeyboard()

    @JvmStatic
    fun setPaddingDimens(
        view: View,
        @DimenRes start: Int = -1,
        @DimenRes top: Int = -1,
        @DimenRes end: Int = -1,
        @DimenRes bottom: Int = -1,
    ) = view.setPaddingDimens(start, top, end, bottom)
}

/** The first view of type [viewClass] in this view's tree (this view included), depth first. */
public fun <T : View> View.findView(viewClass: Class<T>): T? {
    if (viewClass.isInstance(this)) return viewClass.cast(this)
    if (this is ViewGroup) {
        for (i in 0 until childCount) {
            getChildAt(i).findView(viewClass)?.let { return it }
        }
    }
    return null
}

public fun <T : View> View.findViewOfType(viewClass: Class<T>): T? = findView(viewClass)

/** This view's bounds in the coordinates of [ancestor], which must contain it. */
public fun View.boundsWithin(ancestor: View?): Rect =
    Rect(0, 0, width, height).also { (ancestor as ViewGroup).offsetDescendantRectToMyCoords(this, it) }

public fun ViewGroup.getViewAt(index: Int): View = getChildAt(index)

public fun <T : View> findChild(view: View, viewClass: Class<T>): T? = view.findView(viewClass)
