/*
 * Lets the user pick a vehicle for a cross-border document from radio buttons built from the
 * selected document's extras. onViewCreated sets up the shared products view model and installs
 * this screen's navigation handler. It then adds one styled radio button per extra, with the extra
 * stored as the button's tag and a checked-change listener bound to this fragment. The continue
 * button gets a listener bound to this fragment.
 */
package com.ralrerix.myoldmutual.home.fragments

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.ralrerix.commonui.delegates.viewBinding
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentSelectCrossBorderVehicleBinding
import com.ralrerix.myoldmutual.home.model.ContractDocument
import app.budgeting.contract.SelectVehicleNavigateToContractDetail
import app.fragment.ext.getProductsViewModel
import app.listeners.ScreenClickListener
import app.ui.CheckedChangeListener
import app.feedback.ScreenTrackable
import home.viewmodel.ContractDocumentsJourneyViewModel

class SelectCrossBorderVehicleFragment :
    Fragment(R.layout.fragment_select_cross_border_vehicle),
    ScreenTrackable {
    val binding by viewBinding<FragmentSelectCrossBorderVehicleBinding>()
    override val screenName: String = "contractDocuments_selectCrossBorderVehicles"
    val viewModel: ContractDocumentsJourneyViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        getProductsViewModel().setup(showShare = true, addHeadCallback = true)
        getProductsViewModel().setToolbarVisible(true)
        getProductsViewModel().navigateToContractDetail = SelectVehicleNavigateToContractDetail(
            this
        )

        // Requires selectedDocument to be set, and every extra must be a FormExtra or the cast
        // below throws.
        for (e in viewModel.selectedDocument!!.extras) {
            val extra = e as ContractDocument.Extra.FormExtra
            // Set inside the loop, so the group becomes visible only when there is at least one
            // extra.
            binding.noVehicleGroup.visibility = View.VISIBLE
            val radioGroup = binding.vehicleCoverRadioGroup
            val button: RadioButton = AppCompatRadioButton(
                context,
                null,
                R.attr.omRadioButtonStyle
            )
            // A dimension value in pixels, matched by COMPLEX_UNIT_PX below so the size is not
            // scaled a second time.
            val textSize = button.resources.getDimension(R.dimen.text_small)
            val radioTextColor = ContextCompat.getColor(requireContext(), R.color.onyx)
            // RadioGroup tracks its single checked child by view id, so each generated button
            // needs a unique id.
            button.id = View.generateViewId()
            button.text = extra.name
            // The extra is stored on the button so the checked-change listener can read it back
            // from the selected view.
            button.tag = extra
            button.setTextColor(radioTextColor)
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            radioGroup.addView(button)
            binding.vehicleCoverRadioGroup.setOnCheckedChangeListener(CheckedChangeListener(this))
        }

        binding.coverContinue.setOnClickListener(ScreenClickListener(this))
    }
}
