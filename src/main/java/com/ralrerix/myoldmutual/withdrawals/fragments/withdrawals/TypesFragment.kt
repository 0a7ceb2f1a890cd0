/*
 * Shows the withdrawal types available on the loaded policy as rows, choosing one of two layouts
 * by plan group. For TWO_IN_ONE plans, each type becomes a checkable row with its available
 * amount, and the continue button is shown; otherwise, each type becomes a tappable
 * value/description row that hands that type to ActionClickListener. Each data load rebuilds the
 * row container and then starts the intro animator set up in createAnimators. Separately,
 * onViewCreated may show an indefinite info banner and keep its id so that its button and
 * onDestroyView can dismiss it.
 */
package com.ralrerix.myoldmutual.withdrawals.fragments.withdrawals

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.commonui.view.BannerView
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentWithdrawalsTypesBinding
import com.ralrerix.myoldmutual.withdrawals.model.PlanType
import com.ralrerix.myoldmutual.withdrawals.model.WithdrawalType
import com.ralrerix.myoldmutual.withdrawals.model.WithdrawalsData
import app.withdrawals.ui.TypesClickListener
import app.feedback.showInfoTextIndefinite
import app.interop.getTextMarkup
import app.fragment.ext.getFormattedText
import app.fragment.ext.dismissBanner as hideDialog
import app.ui.views.CheckableTypeView
import app.ui.views.ValueDescriptionLayout
import vouchers.ActionClickListener
import kotlin.reflect.KFunction
import kotlin.reflect.full.functions

class TypesFragment : WithdrawalsFragment(R.layout.fragment_withdrawals_types) {

    override val screenName = "disinvestment_withdrawalType"

    // The generated binding's static "bind" function is looked up reflectively by name.
    val binding: FragmentWithdrawalsTypesBinding by FragmentViewBindingDelegate(
        FragmentWithdrawalsTypesBinding::class.functions
            .firstOrNull { it.name == "bind" } as? KFunction<FragmentWithdrawalsTypesBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )

    /**
     * Filled only in the two-in-one branch; the other branch leaves whatever list it held before.
     */
    var typeItems: List<CheckableTypeView> = emptyList()
    /**
     * Null means this fragment instance has not shown the banner yet; it is not reset on
     * dismissal, so it also blocks a repeat showing.
     */
    var gotItDialogId: Int? = null

    /**
     * These four sections are what introAnimator plays when onWithdrawalsDataLoaded calls start on
     * it.
     */
    override fun createAnimators() = with(binding) {
        animateViews(
            controller = introAnimator,
            topContentContainer,
            optionHeading,
            bottomSection,
            continueButton
        )
    }

    override fun onWithdrawalsDataLoaded(data: WithdrawalsData) = with(binding) {
        // Cleared first, so a repeated data load replaces the rows instead of appending a
        // duplicate set.
        withdrawalTypesContainer.removeAllViews()

        val showTwoInOne = data.policyData.policyGroup == PlanType.TWO_IN_ONE

        // Only checkable rows need a separate confirm step, because rows in the other layout act
        // as soon as they are tapped.
        continueButton.visibility = if (showTwoInOne) View.VISIBLE else View.GONE
        if (showTwoInOne) {

            twoInOneHeadingContainer.visibility = View.VISIBLE
            twoInOneHeading.text = getString(R.string.withdrawal_types_twoInOne_heading)
            twoInOneSubheading.text = getString(R.string.withdrawal_types_twoInOne_description)
            optionHeading.text = getString(R.string.withdrawal_types_twoInOne_options_heading)

            // Rows follow the natural ordering of WithdrawalType, and each row is kept in
            // typeItems as well as added to the container.
            typeItems = data.policyData.availableAllowableTransactions.sorted()
                .map { withdrawalType ->
                    CheckableTypeView(requireContext()).apply {
                        set(withdrawalType)
                        // Pre-checked from the current selection, so rebuilding after a reload
                        // keeps earlier choices ticked.
                        setCheckBoxChecked(withdrawalTypes.contains(withdrawalType))
                        value = withdrawalType.resolveDisplayName(requireContext())
                        // Only DISINVESTMENT has its own text; every other type falls through to
                        // the zero-interest-loan description.
                        description = when (withdrawalType) {
                            WithdrawalType.DISINVESTMENT -> getString(R.string.withdrawalType_twoInOne_disinvestment_description)
                            else -> getString(R.string.withdrawalType_twoInOne_zeroInterestLoan_description)
                        }
                        valueTextTypeface = ResourcesCompat.getFont(
                            requireContext(),
                            R.font.montserrat_semi_bold
                        )
                        availableAmountTextTypeface = ResourcesCompat.getFont(
                            requireContext(),
                            R.font.montserrat_medium
                        )
                        // Taken from the first product whose allowable transactions include this
                        // type; first throws NoSuchElementException if no product lists it.
                        availableAmount = data.policyData.products
                            .first { product ->
                                product.allowableTransactions.contains(withdrawalType)
                            }
                            .amountFor(withdrawalType).decoratedValue
                            .let { formattedAmount ->
                                getFormattedText(
                                    R.string.withdrawals_types_availableAmount,
                                    formattedAmount
                                )
                            }
                        // Same listener class as the continue button, told apart only by the
                        // integer passed (0 here, 1 there).
                        setOnCheckableTypeClickListener(TypesClickListener(0, this@TypesFragment))
                        // Added with no explicit layout params, so the container's defaults apply,
                        // unlike the MATCH_PARENT/WRAP_CONTENT rows below.
                        withdrawalTypesContainer.addView(this)
                    }
                }

        } else {

            headingContainer.visibility = View.VISIBLE
            heading.text = journeyId
            subheading.text = getString(R.string.withdrawals_types_heading)
            optionHeading.text = getString(R.string.withdrawals_types_options_heading)

            // The rows here are not stored in typeItems.
            data.policyData.availableAllowableTransactions.sorted()
                .forEach { withdrawalType ->
                    withdrawalTypesContainer.addView(
                        ValueDescriptionLayout(requireContext()).apply {
                            value = withdrawalType.resolveDisplayName(requireContext())
                            // A type with no descriptionRes gets an empty description rather than
                            // null.
                            description = withdrawalType.descriptionRes
                                ?.let { requireContext().getString(it) }
                                .orEmpty()
                            valueTextSize = resources.getDimension(R.dimen.text_large)
                            descriptionTextSize = resources.getDimension(R.dimen.text_medium)
                            valueTextColor = ContextCompat.getColor(requireContext(), R.color.onyx)
                            // Each row carries its own type, so a tap acts on that type directly
                            // without a checkbox or the continue button.
                            setOnValueDescriptionClickListener(
                                ActionClickListener(this@TypesFragment, withdrawalType))
                        },
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }

        }

        // Runs after either branch has filled the container.
        introAnimator.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // A blank banner text shows nothing; for example, on a recreated view in the same
            // instance gotItDialogId is already set, so the banner returns only if
            // viewModel.shouldReshowBanner is true.
            withdrawalsData?.content?.withdrawalTypePageData?.bannerContent?.let { bannerContent ->
                if (bannerContent.isNotBlank() && (gotItDialogId == null || viewModel.shouldReshowBanner)) {
                    // The Got it lambda reads gotItDialogId when tapped, by which time this
                    // assignment has stored the returned id.
                    gotItDialogId = showInfoTextIndefinite(
                        this@TypesFragment,
                        bannerContent,
                        arrayOf(
                            BannerView.Button(
                                null,
                                requireContext().getTextMarkup(R.string.button_gotIt)
                            ) {
                                hideDialog(gotItDialogId)
                            }
                        ),
                        true
                    )
                }
            }
            // Attached even when the button is GONE for non-two-in-one plans.
            continueButton.setOnClickListener(TypesClickListener(1, this@TypesFragment))
        }
    }

    /** The banner belongs to this screen: leaving it takes the banner away (it covered the top of each later screen). */
    override fun onDestroyView() {
        // Dismissed before super tears down the view; gotItDialogId keeps its value afterwards,
        // which feeds the reshow check in onViewCreated.
        hideDialog(gotItDialogId)
        super.onDestroyView()
    }

    /** The types chosen so far, as the Java row listener reads them. */
    fun getSelectedTypes(): List<WithdrawalType> = withdrawalTypes

    /** A row click in the single-choice layout selects just that type. */
    fun onTypeSelected(type: WithdrawalType) = setWithdrawalTypes(type)

    companion object {
        /** Kept for the Java click listener, which reads it before each action. */
        @JvmField
        val bindingProperties: Array<kotlin.reflect.KProperty<*>> = emptyArray()
    }
}
