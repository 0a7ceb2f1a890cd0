package com.ralrerix.myoldmutual.renmelix.fragments

import android.os.Bundle
import android.view.View
import com.ralrerix.commonui.view.ViewFactory
import app.renmelix.ui.RenmeLixBaseFragment
import app.renmelix.ui.CheckBoxTextSetter
import com.ralrerix.commonui.delegates.fragmentViewBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentRenmelixOmiProductsBinding
import app.listeners.ScreenClickListener
import app.fragment.ext.getStyledText

/**
 * Shows the list of products the user can choose from.
 *
 * @property binding Gives access to all views in fragment_renmelix_omi_products.xml.
 */
class OmiRenmeLixProductsFragment : RenmeLixBaseFragment(R.layout.fragment_renmelix_omi_products) {

    val binding: FragmentRenmelixOmiProductsBinding by fragmentViewBinding()

    override val screenName: String = "omiRenmeLix_products"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The heading is styled text from the string resource.
        binding.renmeLixHeading.text = getStyledText(R.string.omiRenmeLix_products_heading)
        binding.nextButton.setOnClickListener(ScreenClickListener(this))

        val adapter = ViewFactory(requireActivity(), R.layout.view_renmelix_product_checkbox, CheckBoxTextSetter)
        // The choices are the entries of the omiRenmeLix_products string array, in resource
        // order.
        adapter.bindItems(
            resources.getStringArray(R.array.omiRenmeLix_products).toList(),
            binding.productsGroup
        )
        // The list's checked-change callback is built from this fragment.
        binding.productsGroup.setOnCheckedChangeListener { group, _ ->
            // Next is offered once at least one product is ticked.
            binding.nextButton.isEnabled = group.getCheckedItems().any { (it as android.widget.CheckBox).isChecked }
        }
    }

    companion object
}
