package app.ui.cards

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import app.ui.findViewOfType

/**
 * An array adapter for a prompt style case, i.e. when the user has not selected any item yet.
 */
class PromptArrayAdapter<T>(
        context: Context,
        resultsList: List<T>,
        private val prompt: CharSequence,
        private val config: ViewConfig
) : ArrayAdapter<T>(context, config.layoutRes, config.textViewId, resultsList) {
    /**
     * Only the first getView call shows the prompt. Every later call, for any position, shows the
     * real item.
     */
    private var firstRender = true

    /** Whether the next render shows the prompt. */
    var promptVisible: Boolean
        get() = firstRender
        set(visible) { firstRender = visible }

    /** Shows the prompt on the first render and the regular item views afterwards. */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var resultView = convertView
        if (firstRender) {
            if (resultView == null) {
                //Create the view
                resultView = LayoutInflater.from(context).inflate(config.layoutRes, parent, false)
            }

            //Change the text of the view to the prompt.
            val promptTextView: TextView? = if (config.textViewId != -1) {
                // -1 means no text view id is configured, so the first TextView found in the row
                // is used instead.
                resultView.findViewById(config.textViewId)
            } else {
                resultView.findViewOfType(TextView::class.java)
            }
            promptTextView?.apply {
                // -1 skips restyling and keeps the layout's own text appearance.
                if (config.promptTextAppearanceRes != -1) {
                    TextViewCompat.setTextAppearance(this, config.promptTextAppearanceRes)
                }
                text = prompt
            }
            // This is cleared even when no TextView was found, so the prompt is attempted only
            // once.
            firstRender = false
        } else {
            // A recycled view that showed the prompt gets its text replaced by the item here.
            resultView = super.getView(position, convertView, parent)
        }

        return resultView
    }

    data class ViewConfig(
            @LayoutRes var layoutRes: Int,
            @IdRes var textViewId: Int,
            @StyleRes var promptTextAppearanceRes: Int
    )
}
