/*
 * Renders a TwoColumnTable: an optionally styled heading followed by one inflated row per table
 * row, each with a left cell and a right cell. set styles the heading from hex colour strings.
 * Then, for every row, it builds the two cells with createCell, colours the row by whether it is a
 * heading row, and appends it to rowContainer. createCell turns each side of a row into a text
 * view, an image view or nothing.
 */
package rewards.promotions.video

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.ui.loadImage
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewTwoCellTableRowBinding
import com.ralrerix.myoldmutual.databinding.ViewTwoColumnTableWithoutBannerBinding
import com.ralrerix.myoldmutual.rewards.model.promotions.TwoColumnTable

class TwoColumnTableView(context: Context) : ConstraintLayout(context, null) {
    private val bindingDelegate = com.ralrerix.commonui.delegates.viewBinding(this, ViewTwoColumnTableWithoutBannerBinding::class)
    private val binding by bindingDelegate

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    fun set(tableContent: TwoColumnTable) {
        val heading = tableContent.heading
        val style = tableContent.headingStyle

        binding.tableHeading.text = heading
        style?.let {
            // Only startHexValue is used for the text colour; Color.parseColor throws
            // IllegalArgumentException on a string it cannot parse.
            it.textColour?.also { binding.tableHeading.setTextColor(android.graphics.Color.parseColor(it.startHexValue)) }
            // A null or empty endHexValue gives a solid background from startHexValue. Otherwise
            // the background is a left-to-right gradient from the start colour to the end colour.
            it.backgroundColour?.also { backgroundColour ->
                if (backgroundColour.endHexValue.isNullOrEmpty()) {
                    binding.tableHeading.background = ColorDrawable(
                            android.graphics.Color.parseColor(backgroundColour.startHexValue)
                    )
                } else {
                    binding.tableHeading.background = GradientDrawable().apply {
                        this.orientation = GradientDrawable.Orientation.LEFT_RIGHT
                        colors = intArrayOf(
                                android.graphics.Color.parseColor(backgroundColour.startHexValue),
                                android.graphics.Color.parseColor(backgroundColour.endHexValue)
                        )
                    }
                }
            }
        }

        for (row in tableContent.rows) {
            val rowBinding = ViewTwoCellTableRowBinding.inflate(LayoutInflater.from(context))
            val rowView = rowBinding.rootView
            val left = createCell(row.leftText, row.leftIconUrl, isBoldFont = row.isHeading)
            val right = createCell(row.rightText, row.rightIconUrl, isBoldFont = row.isHeading)
            // Heading rows get a grey_light background and bold, larger text; other rows are white
            // with regular, small text.
            val backgroundColor = if (row.isHeading) R.color.grey_light else R.color.white

            rowView.background = ColorDrawable(ContextCompat.getColor(rowView.context, backgroundColor))

            // Cells are added only when both sides produce a view. If either side is null, the row
            // is still appended but both of its cells stay empty.
            if (left != null && right != null) {
                rowBinding.leftCell.addView(left)
                rowBinding.rightCell.addView(right)
            }

            binding.rowContainer.addView(rowBinding.rootView)
        }
    }

    /**
     * Text wins over the icon when both are given, and null is returned when neither is. For
     * example, a null text with an iconUrl yields an ImageView.
     */
    private fun createCell(text: String?, iconUrl: String?, isBoldFont: Boolean): View? {
        return when {
            text != null -> {
                val fontRes = if (isBoldFont) R.font.montserrat_medium else R.font.montserrat_regular
                val textPixelSize = if (isBoldFont) R.dimen.text_large else R.dimen.text_small
                TextView(context).also { textView ->
                    textView.text = text
                    textView.typeface = ResourcesCompat.getFont(textView.context, fontRes)
                    // getDimension already returns pixels, so the size is applied in
                    // COMPLEX_UNIT_PX to avoid scaling it a second time.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.resources.getDimension(textPixelSize))
                    textView.gravity = Gravity.CENTER
                    // TEXT_ALIGNMENT_GRAVITY makes the text alignment follow the centre gravity
                    // set above.
                    textView.textAlignment = View.TEXT_ALIGNMENT_GRAVITY
                }
            }

            // The icon is square, because both sides use the arrow-icon width dimension.
            iconUrl != null -> ImageView(context).also { imageView ->
                imageView.layoutParams = LayoutParams(
                        imageView.resources.getDimensionPixelSize(R.dimen.rewards_button_arrowIcon_width),
                        imageView.resources.getDimensionPixelSize(R.dimen.rewards_button_arrowIcon_width)
                )
                imageView.loadImage(iconUrl)
            }

            else -> null
        }
    }
}
