/*
 * A Material card showing one bitmap from its view-binding layout; setImage replaces the shown
 * image, and passing null clears it.
 */
package app.ui.cards2

import android.content.Context
import android.graphics.Bitmap
import com.google.android.material.card.MaterialCardView
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.databinding.DismissableImageCardLayoutBinding

class DismissableImageCard(context: Context) : MaterialCardView(context, null) {
    private val bindingDelegate = viewBinding(DismissableImageCardLayoutBinding::class)

    private val binding: DismissableImageCardLayoutBinding by bindingDelegate

    fun setImage(image: Bitmap?) {
        binding.itemImage.setImageBitmap(image)
    }
}
