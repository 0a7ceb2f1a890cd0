package app.ui

import android.content.Context
import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.core.view.children
import androidx.core.view.updateLayoutParams

/** Puts the [spacing] dimension between the children: every child after the first gets it as top margin. */
fun ViewGroup.spaceChildren(context: Context, @DimenRes spacing: Int) {
    val space = context.resources.getDimensionPixelSize(spacing)
    children.drop(1).forEach { child ->
        child.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = space }
    }
}

/**
 * The list-spacing helper under the name the withdrawal screens use: each list item gets the
 * [spacing] dimension above it, the first one too unless [skipFirst].
 */
fun ViewGroup.withEachListItem(context: Context, @DimenRes spacing: Int, skipFirst: Boolean = true) {
    if (skipFirst) {
        spaceChildren(context, spacing)
    } else {
        val space = context.resources.getDimensionPixelSize(spacing)
        children.forEach { child ->
            child.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = space }
        }
    }
}
