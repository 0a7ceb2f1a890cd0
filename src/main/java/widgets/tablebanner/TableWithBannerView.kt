/*
 * Builds a vertical card with a title, subtitle and banner above a two-column table whose rows are
 * created at runtime. bindContent assigns the three texts through view-bound text properties,
 * applies each optional CellStyle, then turns every TableRow2 into a horizontal LinearLayout of up
 * to two cells made by createCell. Those rows are added to binding.tableContent with margins. Set
 * iconSize and placeholder before calling bindContent, because createCell reads them while
 * building image cells.
 */
package widgets.tablebanner

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.fragment.ext.applyResolvedMargins
import app.listeners.CardMargins
import app.textbinding.bindTextView
import app.ui.loadImage
import app.common.text.toggleVisibilityOnTextChanged
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.commonui.databinding.ViewTwoColumnTableWithBannerBinding
import com.ralrerix.myoldmutual.R

class TableWithBannerView(context: Context) : LinearLayout(context, null) {

    /**
     * Each text has its own nullable style. A null style resets only the typeface to the regular
     * font; the view keeps whatever text color and background it already had.
     */
    class TableContent(
        val title: CharSequence?,
        val titleStyle: CellStyle?,
        val subtitle: CharSequence?,
        val subtitleStyle: CellStyle?,
        val banner: CharSequence?,
        val bannerStyle: CellStyle?,
        val rows: List<TableRow2>,
        val divider: Drawable?,
    )

    /**
     * bold only changes the typeface of text cells; image cells ignore it.
     */
    class TableRow2(
        val bold: Boolean = false,
        val startCell: TableCell,
        val endCell: TableCell,
    )

    /**
     * createCell checks these in order: a non-empty imageUrl, then drawable, then non-empty text.
     * TableCell(text = "") therefore yields no view, and its column stays empty.
     */
    class TableCell(
        val text: CharSequence? = null,
        val drawable: Drawable? = null,
        val imageUrl: String? = null,
    )

    class CellStyle(
        val background: BackgroundFill? = null,
        val textColor: Int? = null,
        val typeface: Typeface? = null,
    )

    /**
     * With endColor null the fill is a solid color; otherwise it is a left-to-right gradient from
     * color to endColor.
     */
    class BackgroundFill(
        val color: Int,
        val endColor: Int? = null,
    )

    /**
     * Indicates the display size of any cell icon [Drawable], default is [android.view.ViewGroup.LayoutParams.WRAP_CONTENT]
     */
    var iconSize = LayoutParams.WRAP_CONTENT

    /**
     * Placeholder to use when loading cell images from url
     */
    var placeholder : Drawable? = null

    private val bindingProperty = viewBinding(ViewTwoColumnTableWithBannerBinding::class)
    private val binding by bindingProperty

    /**
     * Each property is bound to a view id, with toggleVisibilityOnTextChanged passed as the
     * text-change callback.
     */
    private val titleProperty = bindTextView(R.id.itemTitle, this::toggleVisibilityOnTextChanged)
    var title by titleProperty

    private val subtitleProperty = bindTextView(R.id.itemSubtitle, this::toggleVisibilityOnTextChanged)
    var subtitle by subtitleProperty

    private val bannerProperty = bindTextView(R.id.itemBanner, this::toggleVisibilityOnTextChanged)
    var banner by bannerProperty

    init {
        orientation = VERTICAL
        // Lets children draw into the padding that bindContent sets.
        clipToPadding = false
    }

    private fun setBannerStyle(style: CellStyle?) {
        // The typeface is always reassigned, but text color and background change only when given,
        // so values from an earlier bind persist.
        binding.banner.typeface = style?.typeface ?: ResourcesCompat.getFont(context, R.font.montserrat_regular)
        style?.textColor?.let { binding.banner.setTextColor(it) }
        style?.background?.let { applyBackground(fill = it, view = binding.banner) }
    }

    private fun setSubtitleStyle(style: CellStyle?) {
        binding.subtitle.typeface = style?.typeface ?: ResourcesCompat.getFont(context, R.font.montserrat_regular)
        style?.textColor?.let { binding.subtitle.setTextColor(it) }
    }

    private fun setTitleStyle(style: CellStyle?) {
        binding.title.typeface = style?.typeface ?: ResourcesCompat.getFont(context, R.font.montserrat_regular)
        style?.textColor?.let { binding.title.setTextColor(it) }
        // The title size is forced to text_large in pixels whatever the style says.
        binding.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.text_large).toFloat())
        // The title background goes on titleContainer, not on the title text itself.
        style?.background?.let { applyBackground(fill = it, view = binding.titleContainer) }
    }

    private fun applyBackground(fill: BackgroundFill, view: View) {
        if (fill.endColor == null) view.background = ColorDrawable(fill.color)
        else {
            view.background = GradientDrawable().apply {
                setOrientation(GradientDrawable.Orientation.LEFT_RIGHT)
                colors = intArrayOf(fill.color, fill.endColor)
            }
        }
    }

    fun createCell(cell: TableCell, textSize: Int, bold: Boolean, alignEnd: Boolean, weight: Float): View? {
        // End cells are centered on both axes; start cells are only vertically centered, so they
        // stay at the start edge.
        val gravity = if (alignEnd) Gravity.CENTER else Gravity.CENTER_VERTICAL

        return if (!cell.imageUrl.isNullOrEmpty()) {
            ImageView(context).apply {
                // A width of 0 with a weight splits the row by weight against weightSum 1. With
                // the defaults 0.5/0.5, each cell gets half the row. If the other cell is null,
                // this one still fills only its own half.
                layoutParams = LayoutParams(0, iconSize, weight).apply { this.gravity = gravity }
                loadImage(cell.imageUrl, placeholder)
            }
        } else if (cell.drawable != null) {
            ImageView(context).apply {
                layoutParams = LayoutParams(0, iconSize, weight).apply { this.gravity = gravity }
                setImageDrawable(cell.drawable)
            }
        } else if (!cell.text.isNullOrEmpty()) {
            TextView(context)
                .apply {
                    layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, weight).apply { this.gravity = gravity }
                    text = cell.text
                    // textSize arrives as a pixel value, not sp.
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
                    this.gravity = gravity
                    // Non-bold text keeps the TextView default typeface.
                    if ( bold ) {
                        typeface = ResourcesCompat.getFont(context, R.font.montserrat_medium)
                    }
                }
        } else null
    }

    fun bindContent(
        content: TableContent,
        leftWeight: Float = .5f,
        rightWeight: Float = .5f,
        padding: Int = 0,
    ) {
        title = content.title
        subtitle = content.subtitle
        banner = content.banner

        // The same padding is applied to all four sides.
        setPadding(padding, padding, padding, padding)

        setTitleStyle(content.titleStyle)
        setSubtitleStyle(content.subtitleStyle)
        setBannerStyle(content.bannerStyle)

        val rows = content.rows
        val divider = content.divider

        // With no rows, the divider is not applied and no rows are added.
        if (rows.isNotEmpty()) {
            val marginSmall = resources.getDimensionPixelSize(R.dimen.margin_small)
            val marginMedium = resources.getDimensionPixelSize(R.dimen.margin_medium)

            binding.tableContent.setDividerDrawable(divider)

            // Every row but the last one uses the same margins
            val itemMargins = CardMargins(marginSmall, marginMedium, marginSmall, marginMedium)
            // Differs from itemMargins only in the third value, which is marginMedium instead of
            // marginSmall.
            val lastItemMargins = CardMargins(marginSmall, marginMedium, marginMedium, marginMedium)

            rows.forEachIndexed { index, row ->
                val textSize = resources.getDimensionPixelSize(R.dimen.text_small)

                val leftView = createCell(cell = row.startCell, textSize = textSize, bold = row.bold, alignEnd = false, weight = leftWeight)
                val rightView = createCell(cell = row.endCell, textSize = textSize, bold = row.bold, alignEnd = true, weight = rightWeight)

                val rowLayout = LinearLayout(context).apply {
                    orientation = HORIZONTAL
                    // Fixing weightSum at 1 makes leftWeight and rightWeight act as fractions of
                    // the row width.
                    weightSum = 1f
                    leftView?.let { addView(it) }
                    rightView?.let { addView(it) }
                }
                // Adding the row to tableContent gives it default layout params, which the margin
                // step below reads. This is why margins are applied only after addView.
                binding.tableContent.addView(rowLayout)

                // With three rows, indexes 0 and 1 get itemMargins and index 2 gets
                // lastItemMargins.
                applyResolvedMargins(rowLayout.layoutParams, if (index < rows.lastIndex) itemMargins else lastItemMargins)
            }
        }
    }
}
