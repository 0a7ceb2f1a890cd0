/*
 * Lists the beneficiaries the view model reports as available, sorted by display name, and moves
 * to the edit details screen once a full beneficiary is loaded. onLandingLoaded builds the list
 * when landing data arrives. BeneficiariesLifecycleBinding ties beneficiaryObserver to the view
 * model's fullBeneficiary LiveData for the view's lifecycle. BeneficiaryObserver shows the loader
 * when that fetch starts, and onForBeneficiary hides it after handling either an error or a value.
 */
package com.ralrerix.myoldmutual.profile.beneficiaries.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import loading.LoaderHolder.loader
import beneficiaries.BeneficiaryListAdapter
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentBeneficiariesExistingAddBinding
import com.ralrerix.myoldmutual.profile.beneficiaries.model.BeneficiaryAction
import com.ralrerix.myoldmutual.profile.beneficiaries.model.BeneficiaryLanding
import com.ralrerix.myoldmutual.profile.beneficiaries.model.FullBeneficiary
import app.divider.DividerDecoration
import app.fragment.ext.navController
import app.fragment.ext.navigateSafely
import app.feedback.SmartBindingGroup
import app.dialogs.ClickDispatcher
import app.interop.bindObserver
import app.result.Resource
import app.result.ResourceObserver
import app.feedback.dismissIfPaused
import app.feedback.showErrorIdDefault
import app.feedback.showErrorBanner
import com.ralrerix.myoldmutual.fragment.DataFetcher

class AddExistingBeneficiaryFragment : BeneficiaryFragment(
    R.layout.fragment_beneficiaries_existing_add
) {

    private val binding: FragmentBeneficiariesExistingAddBinding by viewBinding()

    override val screenName: String = "beneficiaries_portfolioBeneficiaries"

    var bannerId: Int? = null

    /**
     * The rows come from the view model's available partial beneficiaries rather than from
     * landingData, ordered by PartialBeneficiaryComparator.
     */
    override fun onLandingLoaded(landingData: BeneficiaryLanding) {
        val sortedBeneficiaries = beneficiariesViewModel
            .getAvailablePartialBeneficiaries()
            .sortedWith(PartialBeneficiaryComparator())
        val beneficiaryAdapter = BeneficiaryListAdapter(sortedBeneficiaries, this)

        with(binding.beneficiariesList) {
            addItemDecoration(
                DividerDecoration(
                    context,
                    R.drawable.bg_divider_horizontal_grey_light,
                    R.dimen.margin_medium,
                    false
                )
            )

            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

            adapter = beneficiaryAdapter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.addBeneficiaryButton.setOnClickListener(ClickDispatcher(this))
    }

    /**
     * Binding to viewLifecycleOwner keeps results from reaching the fragment after its view is
     * destroyed.
     */
    inner class BeneficiariesLifecycleBinding : SmartBindingGroup(
        viewLifecycleOwner,
        bindObserver(beneficiaryObserver, beneficiariesViewModel.fullBeneficiary)
    )

    /** Shows the loader while the full beneficiary is fetched. */
    inner class BeneficiaryObserver : DataFetcher.FetchCallback {
        override fun onFetchStart() {
            loader.show()
        }

        /**
         * Nothing happens here because onForBeneficiary hides the loader once the result is
         * handled.
         */
        override fun onFetchEnd() = Unit
    }

    private val beneficiaryObserver: ResourceObserver<FullBeneficiary> = ResourceObserver(::onForBeneficiary)

    private fun onForBeneficiary(model: Resource<FullBeneficiary>) {
        // On error the user stays on this screen with a banner, and nothing is selected.
        if (model.isError) {
            bannerId = showErrorIdDefault(this, R.string.beneficiariesAddExisting_bannerError_fullFetchFailed, emptyArray(), false)
        } else {
            // Stored in the shared view model before navigating, so it is in place when the next
            // screen opens; the cast relies on withAction returning a FullBeneficiary here.
            beneficiariesViewModel.selectedBeneficiary =
                model.requireValue().withAction(BeneficiaryAction.ADD) as FullBeneficiary

            navController().navigateSafely(R.id.editBeneficiaryDetailsFragment)

            dismissIfPaused(this)
        }
        // Runs on both paths and ends the loader shown in onFetchStart.
        loader.hide()
    }
}
