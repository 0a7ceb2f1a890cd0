/*
 * Renders a SolutionsSection as a centred vertical block: a title, a subtitle, and a horizontally
 * snapping carousel of cards with a dot indicator. setFromSection fills in the texts, builds one
 * card per carousel item according to the section's type, adds each card to snapScroll, and then
 * attaches the indicator to it. Table sections become TableWithBannerView cards, whose rows pair a
 * left text with either a right text or a tick or cross icon. Image sections use
 * ImageCarouselItemView.
 */
package albera

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.common.text.toggleVisibilityOnTextChanged
import app.extensions.nullIfBlank
import app.extensions.resolveText
import app.extensions.stripHtml
import com.ralrerix.commonui.delegates.viewBinding
import app.extensions.formatText
import app.textbinding.bindTextView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.ViewAlberaCarouselBinding
import com.ralrerix.myoldmutual.albera.model.ImageCarousel
import com.ralrerix.myoldmutual.albera.model.TableCarousel
import sections.SolutionsSection
import widgets.tablebanner.TableWithBannerView
import widgets.tablebanner.TableWithBannerView.BackgroundFill
import widgets.tablebanner.TableWithBannerView.CellStyle
import widgets.tablebanner.TableWithBannerView.TableCell
import widgets.tablebanner.TableWithBannerView.TableContent
import widgets.tablebanner.TableWithBannerView.TableRow2

class SolutionsCarouselView(context: Context) : LinearLayout(context, null) {
    private val binding by viewBinding<ViewAlberaCarouselBinding>()
    var title: CharSequence? by bindTextView(R.id.itemTitle, this::toggleVisibilityOnTextChanged)

    var subtitle: CharSequence? by bindTextView(R.id.itemSubtitle, this::toggleVisibilityOnTextChanged)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    /**
     * Blank title or subtitle values hide their views through toggleVisibilityOnTextChanged. Only
     * the subtitle has its HTML stripped.
     */
    fun <T> setFromSection(section: SolutionsSection<T>) {
        title = section.title.resolveText().nullIfBlank()?.formatText(context)
        subtitle = section.subtitle.resolveText().nullIfBlank().stripHtml()?.formatText(context)
        val sidePadding = resources.getDimensionPixelSize(R.dimen.screenMargin_horizontal)
        val carouselViews = when (section) {
            is TableCarousel -> {
                section.carouselItems.map { item ->
                    TableWithBannerView(context).apply {
                        val tableTitle = item.title.resolveText().nullIfBlank()?.formatText(context)?.trim()
                        bindContent(
                            TableContent(
                                title = tableTitle,
                                titleStyle = null,
                                subtitle = null,
                                subtitleStyle = null,
                                banner = context.getString(R.string.personalizedAlbeRa_tableCarousel_benefits),
                                bannerStyle = CellStyle(background = BackgroundFill(ContextCompat.getColor(context, R.color.onyx40))),
                                rows = item.details.map { detail ->
                                    val leftValue = detail.leftColumn?.value.resolveText().nullIfBlank()?.formatText(context)
                                    val rightValue = detail.rightColumn?.value.resolveText().nullIfBlank()?.formatText(context)
                                    // The right value is matched case-insensitively. "Check"
                                    // becomes a tick tinted green_fresh, and "CLOSE" becomes a
                                    // cross tinted onyx. Any other text, or null, leaves rightIcon
                                    // null.
                                    val rightIcon = when (rightValue?.toString()?.lowercase()) {
                                        "check" -> ContextCompat.getDrawable(context, R.drawable.ic_check)?.apply {
                                            setTint(ContextCompat.getColor(context, R.color.green_fresh))
                                        }

                                        "close" -> ContextCompat.getDrawable(context, R.drawable.ic_close)?.apply {
                                            setTint(ContextCompat.getColor(context, R.color.onyx))
                                        }

                                        else -> null
                                    }
                                    TableRow2(
                                        startCell = TableCell(text = leftValue),
                                        endCell = if (rightIcon != null) {
                                            TableCell(drawable = rightIcon)
                                        } else {
                                            TableCell(text = rightValue)
                                        },
                                    )
                                },
                                divider = null
                            )
                        )
                    }
                }
            }

            is ImageCarousel -> section.carouselItems.map { ImageCarouselItemView(context, it) }
            else -> emptyList()
        }
        carouselViews.forEach {
            // Card width is snapScroll's measured width minus screenMargin_horizontal on both
            // sides. For example, a 1080 px scroller with 48 px margins gives 984 px cards. The
            // value is read at call time, so it depends on snapScroll having already been
            // measured.
            val width = binding.snapScroll.measuredWidth - (sidePadding * 2)
            binding.snapScroll.addView(it, LayoutParams(width, LayoutParams.WRAP_CONTENT))
        }
        // This runs after every card has been added, so the pager built around snapScroll and
        // refreshDots both see the full set of cards.
        binding.carouselIndicator.apply {
            pager = SnapScrollPager(binding.snapScroll)
            refreshDots()
        }
    }
}
