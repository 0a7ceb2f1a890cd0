/*
 * Holds the text view of a legal-text row and applies the given text appearance at construction,
 * unless it is -1. It looks up the bottom pattern image lazily, so rows that never touch it are
 * not searched.
 */
package legal

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralrerix.myoldmutual.R

class LegalTextViewHolder(view: View, @StyleRes textAppearance: Int) : RecyclerView.ViewHolder(view) {
    val text: TextView = itemView.findViewById<TextView>(R.id.listItemText)!!
    /**
     * Reading value throws when the layout has no R.id.bottomPattern.
     */
    val bottomPattern = lazy { itemView.findViewById<ImageView>(R.id.bottomPattern)!! }

    init {
        when (textAppearance) {
            -1 -> {
                // Do nothing
            }
            else -> TextViewCompat.setTextAppearance(text, textAppearance)
        }
    }
}
