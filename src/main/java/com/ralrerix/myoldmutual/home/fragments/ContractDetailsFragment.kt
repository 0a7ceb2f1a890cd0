package com.ralrerix.myoldmutual.home.fragments

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.budgeting.contract.SolutionBaseFragment
import app.fragment.ext.getProductsViewModel
import app.home.sections.BaseProductCardView
import app.home.sections.DrilldownSectionView
import app.listeners.DispatchingClickListener
import app.listeners.ScreenClickListener
import app.result.ResourceObserver
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.databinding.FragmentDrilldownInformationDarkBinding
import com.ralrerix.myoldmutual.fragment.DataFetcher
import com.ralrerix.myoldmutual.home.model.Button
import com.ralrerix.myoldmutual.home.model.ButtonType
import com.ralrerix.myoldmutual.home.model.ContractCard
import com.ralrerix.myoldmutual.home.model.ContractView
import com.ralrerix.myoldmutual.home.model.ProductCategory
import home.viewmodel.ContractViewModel
import loading.LoaderHolder

/**
 * Details of one contract (destination contractDetailFragment): the snapshot and summary on the
 * dark top card with the product buttons, and below it the contract's product groups, tables,
 * lists, funds, bank details and offer cards. The documents tab opens the contract's documents.
 */
class ContractDetailsFragment :
    SolutionBaseFragment(R.layout.fragment_drilldown_information_dark), DataFetcher {

    private val binding by viewBinding<FragmentDrilldownInformationDarkBinding>()

    /** Shared with the product details screens opened from here. */
    private val contractViewModel: ContractViewModel by activityViewModels()

    /** The argument must name a ProductCategory constant; createArguments writes it so. */
    val solutionType: ProductCategory by lazy {
        ProductCategory.valueOf(requireArguments().getString(ARG_SOLUTION_TYPE)!!)
    }

    /** The card the contract was opened from; throws if the argument is missing. */
    val contractCard: ContractCard by lazy {
        requireArguments().getParcelable<ContractCard>(ARG_CONTRACT_CARD)!!
    }

    /** The id of the retry banner of the last failed fetch, reused by its retry. */
    var bannerId: Int? = null

    override val screenName: String
        get() = "home_contract_${solutionType.name.lowercase()}"

    private val contractObserver = ResourceObserver<ContractView> { resource ->
        LoaderHolder.loader.hide()
        val contract = resource.value
        if (resource.isSuccessful && contract != null) showContract(contract)
    }

    private val buttonListener = object : BaseProductCardView.ButtonClickListener {
        override fun onButtonClick(button: Button) {
            contractViewModel.selectedProduct = ContractViewModel.ProductDetails(
                contractViewModel.contract.value?.value?.productId, contractCard.name, contractCard.policyNumber
            )
            // Each product button starts its contract management journey on this contract.
            val destination = when (button.type) {
                ButtonType.WITHDRAW -> R.id.withdrawalImplicationsFragment
                ButtonType.PLAN_CANCELLATION -> R.id.planCancellationImplicationsFragment
                // Short-term insurance (source OMI) is claimed through the insure claim; a funeral
                // policy through its lives covered.
                ButtonType.CLAIM ->
                    if (contractCard.systemCode == "OMI") R.id.insureClaimsNotificationInfoFragment
                    else R.id.claimsLivesCoveredFragment
                ButtonType.UNKNOWN -> return
            }
            findNavController().navigate(
                destination,
                bundleOf("contractId" to contractCard.contractId, "policyNumber" to contractCard.policyNumber)
            )
        }
    }

    override fun getHeaderView(): BaseProductCardView<*> = binding.informationTopSection

    override fun getContainer(): LinearLayout = binding.moreProductDetailContent

    override fun createAnimators() {
        animateTogether(
            enter = introAnimator,
            views = arrayOf(binding.informationTopSection, binding.documentsTab, binding.moreProductDetailContent)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackScreen(this)
        // Its own shown toolbar (a journey left with the phone's Back drops its arrow and Close here; the documents list
        // hides the bar), title, menu and messages, and its dark bar (a product screen opened from here turns the bar light).
        getProductsViewModel().apply {
            clearLast(findNavController()); setToolbarVisible(true)
            setTitleText(contractCard.name); updateMenuVisibility(true, false); applyStyling(ThemeMode.DARK)
        }
        binding.documentsTab.isVisible = false
        contractViewModel.contractLiveData.observe(viewLifecycleOwner, contractObserver)
        fetchWithDefaults(
            ContractDetailsRefreshReference(this),
            bannerId = bannerId,
            callback = FetchCallback()
        )
    }

    /** Loads the contract of [contractCard] unless it is the one already loaded. */
    fun getContractDetails() {
        contractViewModel.fetchContract(
            contractCard.contractId,
            contractCard.secondaryIdentifier ?: contractCard.policyNumber,
            contractCard.systemCode,
            null
        )
    }

    private fun showContract(contract: ContractView) {
        // The beneficiaries card opens its screens on this contract's product.
        contractViewModel.selectedProduct = ContractViewModel.ProductDetails(contract.productId, contractCard.name, contractCard.policyNumber)
        createFuture(solutionType, contract.snapshot, contract.summary, contract.extras.buttons, buttonListener)
        val sections = createBenefits(
            solutionType,
            contract.name,
            contract.productGroups,
            contract.tables,
            contract.lists,
            contract.funds,
            contract.bankDetails
        ).toMutableList()
        if (contract.offerCards.isNotEmpty()) {
            sections += DrilldownSectionView(requireContext()).apply {
                contract.offerCards.forEach { addOfferCard(it, ScreenClickListener(this@ContractDetailsFragment)) }
            }
        }
        updateView(sections)
        binding.documentsTab.isVisible = contract.extras.hasDocuments
        binding.documentsTab.setOnClickListener(DispatchingClickListener(this, contract))
        introAnimator.start(0)
    }

    /** Shows the loader while a fetch runs. */
    inner class FetchCallback : DataFetcher.FetchCallback {
        override fun onFetchStart() {
            LoaderHolder.loader.show()
        }

        override fun onFetchEnd() = Unit
    }

    companion object {
        private const val ARG_SOLUTION_TYPE = "solutionType"
        private const val ARG_CONTRACT_CARD = "contractCard"

        fun createArguments(type: ProductCategory, contractCard: ContractCard): Bundle =
            bundleOf(ARG_SOLUTION_TYPE to type.name, ARG_CONTRACT_CARD to contractCard)
    }
}
