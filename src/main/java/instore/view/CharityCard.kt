/*
 * Card that inflates its charity layout into itself during init and exposes that layout's title
 * and description text views as two settable text properties.
 */
package instore.view

import android.content.Context
import android.view.LayoutInflater
import app.textbinding.bindTextView
import com.google.android.material.card.MaterialCardView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewCharityCardBinding

class CharityCard(context: Context) : MaterialCardView(context) {

    var title by bindTextView(R.id.title)
    var description by bindTextView(R.id.description)

    init {
        ViewCharityCardBinding.inflate(LayoutInflater.from(context), this)
    }
}
