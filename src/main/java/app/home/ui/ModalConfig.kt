/*
 * Fills a full-screen modal from a parcelable description: renderView runs the configureDialog
 * step first, then fills the icon, the text column and the button column, each found by id in the
 * inflated view. Each render step returns early when its view is missing or it has nothing to
 * show, and it clears its container before adding views, so a repeated render replaces the views
 * rather than duplicating them.
 */
package app.home.ui

import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat as ActivityLauncher
import app.interop.getTextMarkup
import app.ui.ViewUtils
import com.ralrerix.commonui.view.buttons.GradientButton
import com.ralrerix.commonui.view.buttons.SolidButton
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.fragment.modal.FullscreenModalFragment
import java.util.TreeSet

interface ModalConfig : Parcelable {
    val requestCode: Int
    @get:LayoutRes val layoutRes: Int
    @get:StyleRes val theme: Int
    @get:DrawableRes val iconRes: Int
    val heading: TextBlock?
    val body: List<TextBlock>
    val buttons: List<ModalButton>
    val closeable: Boolean
    val isCloseable: Boolean
        get() = closeable

    /**
     * Runs on the fragment before any view is filled, so implementers can reset state there first.
     */
    fun FullscreenModalFragment.configureDialog()

    fun renderView(fragment: FullscreenModalFragment, view: View) {
        fragment.configureDialog()
        with(fragment) {
            renderIcon(view.findViewById<ImageView>(R.id.modal_icon))
            renderBody(view.findViewById<ViewGroup>(R.id.modal_contentContainer))
            renderButtons(view.findViewById<ViewGroup>(R.id.modal_buttonContainer))
        }
    }

    fun TextView.bindText(textBlock: TextBlock?) {
        val rc = textBlock ?: return
        // Non-blank text wins; otherwise textRes is used unless it is -1; if both are missing, the
        // view's text is set to null.
        text = rc.text.takeUnless { it.isNullOrBlank() } ?: rc.textRes.takeUnless { it == -1 }?.let { context.getTextMarkup(it) }
        gravity = rc.gravity
        rc.textAppearance?.let { textAppearance ->
            val res = resources
            textAppearance.fontRes.takeUnless { it == -1 }?.let { fontRes -> typeface = ViewUtils.getFontCompat(this, fontRes) }
            // getDimension returns pixels, so the size is applied as COMPLEX_UNIT_PX to avoid
            // scaling it twice.
            textAppearance.textSizeRes.takeUnless { it == -1 }?.let { textSizeRes -> setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(textSizeRes)) }
            textAppearance.textColorRes.takeUnless { it == -1 }?.let { textColorRes -> setTextColor(ActivityLauncher.getColor(context, textColorRes)) }
            // Adds the resource as extra spacing and keeps the line-height multiplier at 1.
            textAppearance.lineSpacingExtraRes.takeUnless { it == -1 }?.let { lineSpacingExtraRes -> setLineSpacing(res.getDimension(lineSpacingExtraRes), 1f) }
        }
    }

    fun FullscreenModalFragment.renderButtons(buttonContainer: ViewGroup?) {
        if (buttonContainer == null || buttons.isEmpty()) return
        // These are the codes that buttons set themselves; generated codes must not collide with
        // them.
        val usedRequestCodes = buttons.mapNotNull { it.requestCode }.toCollection(TreeSet())
        // Request codes for buttons without their own: each code from 0 upward not taken by a button
        val requestCodes = generateSequence(0) {
            // Each step counts up past any used code. With used codes {0, 2} the sequence runs 0,
            // 1, 3, 4, and filterNot then drops 0, so buttons without their own code get 1, then
            // 3.
            var next = it
            do {
                next++
            } while (usedRequestCodes.contains(next))
            next
        }.filterNot { usedRequestCodes.contains(it) }.iterator()
        with(resources) {
            val button_height = getDimensionPixelSize(R.dimen.solriTro_height)
            val margin_large = getDimensionPixelSize(R.dimen.margin_large)
            // Clearing first keeps a repeated render from stacking a second set of buttons.
            buttonContainer.removeAllViews()
            // The first button is drawn as a gradient button and the rest as solid ones, each full
            // width at a fixed height.
            buttons.forEachIndexed { i, modalButton ->
                val button = if (i == 0) GradientButton(requireContext(), null) else SolidButton(requireContext(), null)
                button.setText(modalButton.text.takeUnless<CharSequence?> { it.isNullOrBlank() } ?: modalButton.textRes.takeIf { it != -1 }?.let { requireContext().getTextMarkup(it) })
                // Only buttons without a requestCode take the next generated code; the sequence
                // has no end, so next() never runs out.
                button.setOnClickListener(SolutionsClickListener(modalButton, modalButton.requestCode ?: requestCodes.next(), this@renderButtons))
                buttonContainer.addView(button, FrameLayout.LayoutParams.MATCH_PARENT, button_height)
                // Buttons after the first get a large top margin; assigning the params back makes
                // the view apply it.
                if (i != 0) {
                    (button.layoutParams as ViewGroup.MarginLayoutParams).topMargin = margin_large
                    button.layoutParams = button.layoutParams
                }
            }
        }
    }

    fun FullscreenModalFragment.renderBody(contentContainer: ViewGroup?) {
        if (contentContainer == null || (heading == null && body.isEmpty())) return
        val margin_medium = resources.getDimensionPixelSize(R.dimen.margin_medium)
        // Adds one full-width TextView, with a medium top margin unless it is the first item.
        fun ViewGroup.addBodyItem(bodyParagraph: TextBlock?, isFirstItem: Boolean = false) {
            val bodyItem = TextView(context)
            bodyItem.bindText(bodyParagraph)
            addView(bodyItem, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            if (!isFirstItem) {
                (bodyItem.layoutParams as ViewGroup.MarginLayoutParams).topMargin = margin_medium
                bodyItem.layoutParams = bodyItem.layoutParams
            }
        }
        contentContainer.removeAllViews()
        // A null heading still adds a TextView, which bindText leaves empty; the first body
        // paragraph then also skips the top margin.
        contentContainer.addBodyItem(heading, true)
        body.forEachIndexed { index, it -> contentContainer.addBodyItem(it, index == 0 && heading == null) }
    }

    fun FullscreenModalFragment.renderIcon(icon_tv: ImageView?) {
        // -1 means no icon, and the ImageView is left as it is.
        if (icon_tv == null || iconRes == -1) return
        icon_tv.setImageResource(iconRes)
    }
}
