package app.ui.list

import android.view.View
import android.widget.TextView
import app.ui.findViewOfType

/** A ViewHolder that contains a single TextView. */
class TextItemViewHolder(view: View) : BindableViewHolder(view) {
    /** The TextView inside the view. */
    private var textView: TextView? = null

    override fun bind(data: Any) {
        // The TextView is looked up once, on the first bind, and reused on later binds of this
        // recycled holder.
        if (textView == null) {
            textView = itemView.findViewOfType(TextView::class.java)
        }

        // Data that is not a TextItem sets the text to null, which clears the row.
        textView?.text = (data as? TextItem)?.text
    }
}
