/*
 * Shows one general-savings insights tab built entirely from a parcelable section passed in the
 * fragment arguments under "tabData". On view creation it fills, in order, the top text, a detail
 * card with one horizontal bar chart per bar item, optional bottom card text, an expandable list
 * of included product rows, an adviser card and the bottom text. Charts and rows are created in
 * code and added to containers, and each gets its margins only after being attached. The products
 * section and the adviser card button share one listener class, told apart by the index passed to
 * it.
 */
package app.goals.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentGeneralSavingsInsightsTabBinding
import com.ralrerix.myoldmutual.goals.model.GeneralSavingsTabSection
import com.ralrerix.myoldmutual.home.views.TableRowView
import app.fragment.ext.applyResolvedMargins
import app.interop.getColorCompat
import app.listeners.CardMargins
import app.listeners.DimensionConverter
import app.listeners.HorizontalBarChart
import app.ui.ViewUtils
import androidx.core.content.res.ResourcesCompat
import kotlin.reflect.KFunction
import kotlin.reflect.full.staticFunctions

class GeneralSavingsInsightsTabFragment :
    Fragment(R.layout.fragment_general_savings_insights_tab) {

    // The generated static bind(View) is looked up by name through reflection
    @Suppress("UNCHECKED_CAST")
    val binding by FragmentViewBindingDelegate(
        FragmentGeneralSavingsInsightsTabBinding::class.staticFunctions
            .firstOrNull { it.name == "bind" } as? KFunction<FragmentGeneralSavingsInsightsTabBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )
    /**
     * Reset to false on every view creation, so it describes the current view rather than the
     * fragment instance; as a JvmField it is read and written directly without accessors.
     */
    @JvmField var isLoaded = false
    /**
     * Resolved on first use and then cached for the fragment's lifetime. It throws if the
     * arguments are missing, through requireArguments, or if they hold no parcelable under
     * "tabData", through the non-null assertion.
     */
    val tabData: GeneralSavingsTabSection by lazy {
        requireArguments().getParcelable<GeneralSavingsTabSection>("tabData")!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        isLoaded = false
        // Top Content
        binding.topHeading.text = tabData.topContentSection.heading.format(requireContext())
        binding.topContent.text = tabData.topContentSection.content.format(requireContext())

        // Detail Card
        binding.cardHeading.text = tabData.detailCard.heading.format(requireContext())
        binding.cardTopContent.text = tabData.detailCard.topContent.format(requireContext())

        // Bar Items with Layout Params
        val barMargins = CardMargins(
            DimensionConverter.toPixels(requireContext(), R.dimen.margin_medium),
            DimensionConverter.toPixels(requireContext(), -1),
            DimensionConverter.toPixels(requireContext(), -1),
            DimensionConverter.toPixels(requireContext(), -1)
        )

        // One chart is appended per bar item in list order; an empty list adds nothing and leaves
        // the container as laid out.
        tabData.detailCard.barItems.forEach { item ->
            val chart = HorizontalBarChart(requireContext()).apply {
                setLabelTextColor(requireContext().getColorCompat(R.color.onyx80))
                setValueTextColor(requireContext().getColorCompat(R.color.onyx))
                setLabel(item.content.description.format(requireContext()))
                setValue(item.content.value.format(requireContext()))
                setProgressPercentage(item.barPercentage.toInt())
                // barColour is stored without a leading #, so a value of 1A2B3C is parsed as
                // #1A2B3C. parseColor throws IllegalArgumentException for text it cannot read as
                // hex, which aborts the rest of onViewCreated.
                setupProgressDrawable(
                    trackColor = requireContext().getColorCompat(R.color.grey_light),
                    progressColor = Color.parseColor("#${item.barColour}")
                )
            }
            // Adding the chart first matters because addView gives a child without layout params
            // the container's default ones. Before that, layoutParams is null and the safe call on
            // the next line would skip the margins.
            binding.barContainer.addView(chart)
            chart.layoutParams?.applyResolvedMargins(barMargins)
        }

        // Bottom Content
        tabData.detailCard.bottomContent?.let {
            // When bottomContent is null, this view keeps the visibility it has in the layout;
            // only a present value sets its text and makes it visible.
            binding.cardBottomContent.text = it.format(requireContext())
            binding.cardBottomContent.visibility = View.VISIBLE
        }

        // Included Products with Layout Params
        val productsMargins = CardMargins(
            DimensionConverter.toPixels(requireContext(), R.dimen.margin_medium),
            DimensionConverter.toPixels(requireContext(), -1),
            DimensionConverter.toPixels(requireContext(), -1),
            DimensionConverter.toPixels(requireContext(), -1)
        )

        // Assigned as is, unlike the neighbouring texts, which are formatted against the context
        // first.
        binding.includedProductsHeading.text = tabData.detailCard.includedProductsHeading

        // The index is used only to single out the last product row.
        tabData.detailCard.products.forEachIndexed { index, product ->
            val rowView = TableRowView(requireContext()).apply {
                set(
                    TableRowView.RowData(
                        product.productName,
                        product.content.value,
                        null,
                        rightDescription = product.content.description
                    )
                )
                setColumnTwoValueTextColor(ContextCompat.getColor(requireContext(), R.color.onyx))
                // getFont returns a nullable Typeface; when it is null, the column keeps the row's
                // default typeface.
                ResourcesCompat.getFont(requireContext(), R.font.montserrat_medium)?.let {
                    setColumnTwoValueTypeface(it)
                }
                // Only the last row's end padding is changed; with a single product, that one row
                // is also the last.
                if (index == tabData.detailCard.products.lastIndex) {
                    ViewUtils.setPaddingDimens(
                        this,
                        end = -1
                    )
                }
            }
            binding.includedProductsList.addView(rowView)
            rowView.layoutParams?.applyResolvedMargins(productsMargins)
        }

        // Index 1 here and index 0 on the adviser card button are the only difference between the
        // two listeners, which share this fragment.
        binding.includedProductsSection.setOnClickListener(ExpandableCardClickListener(this, 1))

        // With no products this container is hidden, although the heading text and click listener
        // above were still set.
        binding.includedProductsContainer.visibility =
            if (tabData.detailCard.products.isNotEmpty()) View.VISIBLE else View.GONE

        // Adviser Card
        binding.amIDoingEnoughCard.bindCard(
            cardHeadingText = tabData.adviserCard.heading.format(requireContext()),
            cardSubheadingText = tabData.adviserCard.body.format(requireContext()),
            cardButtonText = tabData.adviserCard.buttonText.format(requireContext()),
            buttonDrawableResId = null
        )
        binding.amIDoingEnoughCard.setButtonOnClickListener(ExpandableCardClickListener(this, 0))


        // Bottom Content
        binding.bottomHeading.text = tabData.bottomContentSection.heading.format(requireContext())
        binding.bottomContent.text = tabData.bottomContentSection.content.format(requireContext())

    }

    companion object
}
