/*
 * Clickable card with square corners that shows a title and a thumbnail loaded from a URL; bind
 * fills both and sets the tap action.
 */
package app.ui.cards

import android.content.Context
import android.view.View

import com.google.android.material.card.MaterialCardView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewCardLargeBinding

import com.ralrerix.commonui.delegates.viewBinding
import app.textbinding.bindTextView
import app.ui.loadImage

internal class LargeCardView constructor(context: Context) : MaterialCardView(context, null) {


    private val binding by viewBinding(ViewCardLargeBinding::class)

    var title: CharSequence? by bindTextView(R.id.title)

    init {
        isClickable = true
        isFocusable = true
        radius = 0f
        this.cardElevation = this.resources.getDimension(R.dimen.cardView_elevation)
    }

    fun bind(title: String, imageUrl: String, action: (() -> Unit)?) {
        this.title = title
        binding.thumbnail.loadImage(url = imageUrl)

        // A null action passes a null listener, which drops any earlier listener from a reused
        // card while the card stays clickable.
        setOnClickListener(action?.let { callback -> View.OnClickListener { callback() } })
    }


}
