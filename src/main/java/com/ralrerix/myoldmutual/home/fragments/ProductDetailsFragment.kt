/*
 * Shows one product drilldown read from the arguments. It records the product's id, name and
 * policy number on an activity-scoped ContractViewModel, sets the shared products view model's
 * back button, title and light styling, then gives the drilldown's sections to the base class to
 * build and display. The binding supplies the header card and content container, and onStart
 * animates both in together. getArgs writes the three keys that the lazy properties read.
 */
package com.ralrerix.myoldmutual.home.fragments

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.databinding.FragmentDrilldownInformationLightBinding
import com.ralrerix.myoldmutual.home.model.ProductCategory
import com.ralrerix.myoldmutual.home.model.ProductDrilldown
import home.viewmodel.ContractViewModel
import home.viewmodel.ContractViewModel.ProductDetails as ProductInfo
import app.fragment.ext.getProductsViewModel
import app.budgeting.contract.SolutionBaseFragment
import app.text.toSnakeCase as toAnalyticsKey
import app.home.sections.BaseProductCardView
import kotlin.reflect.KFunction
import kotlin.reflect.full.declaredFunctions

class ProductDetailsFragment : SolutionBaseFragment(R.layout.fragment_drilldown_information_light) {

    /**
     * Store and factory both come from the host activity, so this ContractViewModel is the
     * activity's instance, shared with anything else using that store.
     */
    private val viewModel by createViewModelLazy(
        ContractViewModel::class,
        ViewModelStoreFetcher(this),
        factoryProducer = ViewModelFactoryFetcher(this)
    )

    // The generated binding class is bound through its static bind function, looked up by reflection
    private val binding: FragmentDrilldownInformationLightBinding by FragmentViewBindingDelegate(
        FragmentDrilldownInformationLightBinding::class.declaredFunctions
            .firstOrNull { it.name == "bind" } as? KFunction<FragmentDrilldownInformationLightBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )

    /**
     * Read on first use; throws if the arguments or the entry are missing.
     */
    private val drilldown by lazy {
        requireArguments().getParcelable<ProductDrilldown>("drilldown")!!
    }

    private val productName by lazy {
        requireArguments().getString("productName")!!
    }

    /**
     * Throws IllegalArgumentException if the stored string matches no ProductCategory constant;
     * getArgs stores solutionType.name so valueOf maps it back.
     */
    private val solutionType by lazy {
        ProductCategory.valueOf(requireArguments().getString("solutionType")!!)
    }

    override fun createAnimators() {
        animateTogether(
            enter = introAnimator,
            views = arrayOf(
                binding.informationTopSection,
                binding.moreProductDetailContent
            )
        )
    }

    override fun getHeaderView(): BaseProductCardView<*> {
        return binding.informationTopSection
    }

    override fun getContainer(): LinearLayout {
        return binding.moreProductDetailContent
    }

    override fun onStart() {
        super.onStart()
        introAnimator.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Product info is only kept when id, name and number are all present
        val id = drilldown.productId?.toString()
        val name = drilldown.name
        val number = drilldown.policyNumber
        viewModel.selectedProduct =
            if (!id.isNullOrBlank() && !name.isNullOrBlank() && !number.isNullOrBlank()) {
                ProductInfo(id, name, number)
            } else {
                null
            }

        getProductsViewModel().showBackButton(true)
        getProductsViewModel().setTitleText(drilldown.name)
        getProductsViewModel().applyStyling(ThemeMode.LIGHT, true)

        // Builds the benefits from the drilldown's tables, lists, funds and bank details; the
        // result is what updateView receives at the end.
        val benefits = createBenefits(
            solutionType,
            drilldown.name,
            emptyList(),
            drilldown.tables,
            drilldown.lists,
            drilldown.funds,
            drilldown.bankDetails
        )

        // Passes the drilldown's snapshot and details to the base class's createFuture along with
        // an empty list and null.
        createFuture(
            solutionType,
            drilldown.snapshot,
            drilldown.details,
            emptyList(),
            null
        )

        updateView(benefits)
    }

    /**
     * Recomputed on each read from the three snake-cased argument values, so it throws like the
     * lazy properties if the arguments are missing.
     */
    override val screenName: String
        get() {
            val solutionName = solutionType.name.toAnalyticsKey()
            val productName = productName.toAnalyticsKey()
            val drilldownName = drilldown.name.toAnalyticsKey()
            return "home_product_${solutionName}_${productName}_$drilldownName"
        }

    companion object {
        /** The arguments this screen reads: the drilldown, its product's name and solution type. */
        fun getArgs(drilldown: ProductDrilldown, productName: String, solutionType: ProductCategory): Bundle =
            bundleOf(
                "drilldown" to drilldown,
                "productName" to productName,
                "solutionType" to solutionType.name
            )
    }
}
