/*
 * Shows the beneficiaries landing screen. On view creation it asks the view model to fetch
 * portfolio beneficiaries and wires the add button and kebab menu to a shared click listener that
 * an index tells apart. Each success state picks an info card, disables editing while transactions
 * are active, rebuilds the sorted beneficiary rows and shows their count. The "hasShownInfo"
 * argument records that the delayed-changes note was shown. When portfolio beneficiaries are
 * missing, a retry banner appears; its id lives in errorSnackbarId until onStop clears it.
 */
package com.ralrerix.myoldmutual.profile.beneficiaries.fragments

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.fragment.ext.dismissSafely
import app.fragment.ext.setQuantityTextFormatted
import app.fragment.ext.toolbarController
import app.feedback.showRetryButton
import app.profile.viewmodel2.fetchPortfolioBeneficiaries
import app.util2.AppUtils
import beneficiaries.BeneficiariesLandingClickListener
import beneficiaries.BeneficiaryItemFactory
import beneficiaries.SharePercentageComparator
import beneficiaries.SortingKeyComparator
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.myoldmutual.LoadState
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentBeneficiariesLandingBinding
import com.ralrerix.myoldmutual.fragment.DataFetcher
import kotlin.reflect.KFunction
import kotlin.reflect.KProperty
import kotlin.reflect.full.staticFunctions

class BeneficiariesLandingFragment : BeneficiaryFragment(R.layout.fragment_beneficiaries_landing) {
    companion object {
        /** Kept for the Java click listener, which reads it before each action. */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = emptyArray()
        /**
         * Nullable because simpleName is nullable.
         */
        val TAG: String? = BeneficiariesLandingFragment::class.simpleName
    }

    override val screenName: String = "beneficiaries_landing"

    /**
     * Dismissed in onDestroy when set.
     */
    var bottomSheet: BottomSheetDialogFragment? = null

    // Looks up the generated static bind function of the binding class.
    @Suppress("UNCHECKED_CAST")
    val binding: FragmentBeneficiariesLandingBinding by FragmentViewBindingDelegate(
        FragmentBeneficiariesLandingBinding::class.staticFunctions.firstOrNull { it.name == "bind" }
            as? KFunction<FragmentBeneficiariesLandingBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )

    override val isToolbarEnabled: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Its own title, not the contract's it was opened from.
        toolbarController.setTitleRes(R.string.screenLabel_beneficiaries_view)

        beneficiariesViewModel.fetchPortfolioBeneficiaries()
        // The index picks the action: 0 for the add button, 1 for the kebab menu and 2 for the
        // info card button below.
        binding.addBeneficiaryButton.setOnClickListener(BeneficiariesLandingClickListener(this, 0))
        binding.kebabMenu.setOnClickListener(BeneficiariesLandingClickListener(this, 1))
    }

    override fun onDestroy() {
        super.onDestroy()
        bottomSheet?.dismissSafely()
    }

    override fun onStop() {
        super.onStop()
        // Forgets the banner id; a later success pass with missing portfolio data sets it again.
        errorSnackbarId = null
    }

    override fun onFetchStateChanged(dataState: LoadState) {
        when (dataState) {
            LoadState.SUCCESS -> {
                // Without landing data the pass returns early and leaves every view as it was.
                val landing = beneficiariesViewModel.landing.value?.value ?: return
                // Read before the pass writes the flag, so the reset check below sees the value
                // from the start of the pass.
                val hasShownInfo = arguments?.getBoolean("hasShownInfo", false) ?: false
                val hasActiveTransactions = landing.hasActiveTransactions
                // Example: with no active transactions and no flag yet, the note shows and the
                // flag is set to true, so the next success pass hides it.
                val showDelayedChangesNote = !hasActiveTransactions &&
                    arguments?.getBoolean("hasShownInfo") != true
                val infoCardMessage: String?
                val infoCardButtonListener: BeneficiariesLandingClickListener?
                val showInfoCard: Boolean
                // Active transactions take priority, so the delayed-changes note and its button
                // never appear while a change is in progress.
                when {
                    hasActiveTransactions -> {
                        infoCardMessage = getString(R.string.beneficiariesLanding_note_inProgress)
                        infoCardButtonListener = null
                        showInfoCard = true
                    }
                    showDelayedChangesNote -> {
                        infoCardMessage = getString(R.string.beneficiariesLanding_note_delayedChanges)
                        infoCardButtonListener = BeneficiariesLandingClickListener(this, 2)
                        showInfoCard = true
                    }
                    else -> {
                        infoCardMessage = null
                        infoCardButtonListener = null
                        showInfoCard = false
                    }
                }

                with(binding) {
                    infoCardGroup.isVisible = showInfoCard
                    infoCard.text = infoCardMessage
                    infoCard.setOnButtonClickListener(infoCardButtonListener)

                    addBeneficiaryButton.isEnabled = !hasActiveTransactions
                    kebabMenu.isEnabled = !hasActiveTransactions

                    if (showDelayedChangesNote) {
                        // If the fragment has no arguments, a new bundle is created and assigned,
                        // so the flag survives into later passes.
                        val arguments = arguments ?: AppUtils.toBundle().also { arguments = it }
                        arguments.putBoolean("hasShownInfo", true)
                    }

                    val beneficiaries = beneficiariesViewModel.beneficiaries.value.orEmpty()
                    val beneficiaryItemFactory = BeneficiaryItemFactory(this@BeneficiariesLandingFragment)
                    // Cleared first so repeated success states do not add the rows twice.
                    activeBeneficiariesContainer.removeAllViews()

                    // sortedWith is stable, so the second sort decides the order and the sorting
                    // key only breaks ties. For example, two beneficiaries with equal shares keep
                    // their key order.
                    val sortedBeneficiaries = beneficiaries.sortedWith(SortingKeyComparator())
                        .sortedWith(SharePercentageComparator())

                    sortedBeneficiaries.forEach { beneficiary ->
                        activeBeneficiariesContainer.addView(beneficiaryItemFactory(beneficiary))
                    }

                    // The row count is passed twice: once to choose the plural form and once as
                    // the format argument. For example, 3 rows use the plural form with "3".
                    activeBeneficiariesCount.setQuantityTextFormatted(
                        R.plurals.beneficiariesLanding_activeBeneficiaries_header,
                        activeBeneficiariesContainer.childCount,
                        activeBeneficiariesContainer.childCount
                    )

                    landingContentGroup.isVisible = true

                    if (landing.portfolioBeneficiaries == null) {
                        // If the flag was false when the pass began but was set to true above, it
                        // goes back to false, so the delayed-changes note shows again on the next
                        // pass.
                        if (hasShownInfo != true) {
                            arguments?.putBoolean("hasShownInfo", false)
                        }

                        // The banner's retry action fetches the portfolio beneficiaries again.
                        errorSnackbarId = showRetryButton(
                            this@BeneficiariesLandingFragment,
                            R.string.beneficiariesLanding_bannerError_portfolioFetchFailed,
                            {
                                // Passes the current banner id along with a fetcher bound to this
                                // fragment.
                                fetchWithDefaults(
                                    fetchData = PortfolioBeneficiariesFetcher(this@BeneficiariesLandingFragment),
                                    bannerId = errorSnackbarId
                                )
                            }
                        )
                    }
                }
            }

            else -> Unit
        }
    }

    /**
     * Id of the retry banner. It is null when no banner has been shown or after onStop.
     */
    private var errorSnackbarId: Int? = null
}
