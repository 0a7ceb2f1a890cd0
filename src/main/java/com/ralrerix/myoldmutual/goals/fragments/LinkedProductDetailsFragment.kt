/*
 * Shows one linked product's details from the fragment arguments. On view creation it records the
 * screen, shows the toolbar with a title from the arguments, applies light styling and fills the
 * cover amount, contribution, start date and optional policy number.
 */
package com.ralrerix.myoldmutual.goals.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.ThemeMode
import com.ralrerix.myoldmutual.databinding.FragmentGoalsLinkedProductDetailsBinding
import com.ralrerix.myoldmutual.goals.model.drilldown.Product
import app.fragment.ext.getProductsViewModel
import app.feedback.ScreenTrackable
import app.localization.Localization
import kotlin.reflect.KFunction
import kotlin.reflect.full.staticFunctions

class LinkedProductDetailsFragment : Fragment(R.layout.fragment_goals_linked_product_details), ScreenTrackable {

    override val screenName: String = "goals_linkedProductDetails"

    // Looks up the generated static bind(View) of the binding class by reflection.
    @Suppress("UNCHECKED_CAST")
    private val binding by FragmentViewBindingDelegate(
        FragmentGoalsLinkedProductDetailsBinding::class.staticFunctions.firstOrNull { it.name == "bind" } as? KFunction<FragmentGoalsLinkedProductDetailsBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke."),
    )

    /**
     * The product is read lazily on first use in onViewCreated and throws if the arguments lack
     * it, so a caller must supply it under ARG_PRODUCT.
     */
    private val product: Product by lazy {
        requireArguments().getParcelable(ARG_PRODUCT)
            ?: throw IllegalArgumentException("Required value was null.")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        trackCurrentScreen(this)

        getProductsViewModel().setToolbarVisible(true)

        // The title uses its own "title" argument key, and it may be absent, giving a null title.
        getProductsViewModel().setTitleText(arguments?.getString("title"))
        getProductsViewModel().applyStyling(ThemeMode.LIGHT, true)
        getProductsViewModel().updateMenuVisibility(rebuild = false, showAll = false)

        binding.coverAmount.setValue(product.value.decoratedValue)
        // Premium and policy start date are optional, and when they are missing a null is passed
        // straight to setValue.
        binding.contribution.setValue(product.premium?.decoratedValue)
        binding.startDate.setValue(product.policyStartDate?.format(Localization.dateFormatter))
        // The identifier row is shown only when a policy number exists, and otherwise keeps its
        // visibility from the layout.
        product.policyNumber?.let {
            binding.identifier.setValue(it)
            binding.identifier.visibility = View.VISIBLE
        }
    }

    companion object {
        private const val ARG_PRODUCT = "product"
    }
}
