package margins

import android.content.Context
import android.view.ViewGroup
import androidx.annotation.DimenRes
import app.ui.withEachListItem

/** The same list spacing as [withEachListItem]: every item after the first gets [spacing] above it. */
fun ViewGroup.applyMargins(context: Context, @DimenRes spacing: Int) {
    withEachListItem(context, spacing, true)
}
