/*
 * Lets the user pick beneficiaries to remove. When beneficiaries load, those already marked for
 * deletion are dropped, and the rest go into an adapter in selection mode shown as a vertical
 * list. Selection changes are passed to SelectionChangedAction through the adapter's
 * onDataChanged. The bottom sheet behaviour is taken from the binding in onViewCreated, which must
 * run before onStart hides the sheet whenever nothing is selected. The cancel, delete and
 * select-all buttons share one listener class and are told apart by an integer.
 */
package com.ralrerix.myoldmutual.profile.beneficiaries.fragments

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import beneficiaries.DeleteBeneficiariesClickListener
import beneficiaries.SelectionChangedAction
import app.beneficiaries.ui.BeneficiarySelectionAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentBeneficiariesDeleteBinding
import com.ralrerix.myoldmutual.profile.beneficiaries.model.Beneficiary
import com.ralrerix.myoldmutual.profile.beneficiaries.model.BeneficiaryAction as UpdateAction
import app.divider.DividerDecoration
import kotlin.reflect.KFunction
import kotlin.reflect.KProperty
import kotlin.reflect.full.staticFunctions

class DeleteBeneficiariesFragment : BeneficiaryFragment(R.layout.fragment_beneficiaries_delete) {
    override val screenName: String = "beneficiaries_delete"
    // Looks up the generated static bind function of the binding class
    @Suppress("UNCHECKED_CAST")
    val binding: FragmentBeneficiariesDeleteBinding by FragmentViewBindingDelegate(
        FragmentBeneficiariesDeleteBinding::class.staticFunctions.firstOrNull { it.name == "bind" }
            as? KFunction<FragmentBeneficiariesDeleteBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )
    /**
     * Null until onBeneficiariesLoaded runs, and onStart treats a null adapter like an empty
     * selection.
     */
    var beneficiaryAdapter: BeneficiarySelectionAdapter? = null
    /**
     * Assigned in onViewCreated, so calling collapseSheet before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var multiSelectSheetBehavior: BottomSheetBehavior<FrameLayout>

    override fun onBeneficiariesLoaded(items: List<Beneficiary>) {
        // Beneficiaries whose pending action is already DELETE are left out of the selectable
        // list.
        val viableBeneficiaries = items.filterNot { it.updateAction == UpdateAction.DELETE }
        val adapter = BeneficiarySelectionAdapter(viableBeneficiaries)
        adapter.setSelectionMode(true)
        adapter.onDataChanged = SelectionChangedAction(this)
        beneficiaryAdapter = adapter
        binding.beneficiariesList.run {
            addItemDecoration(DividerDecoration(context, R.drawable.bg_divider_horizontal_grey_light, R.dimen.margin_medium, false))
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            this.adapter = beneficiaryAdapter
        }
    }

    fun collapseSheet() {
        multiSelectSheetBehavior.apply {
            // A zero peek height together with the hidden state keeps every part of the sheet off
            // screen.
            peekHeight = 0
            state = 5 // STATE_HIDDEN
        }
    }

    override fun onStart() {
        super.onStart()
        val selectedItems = beneficiaryAdapter?.selectedItems
        // Covers both a null adapter (nothing loaded yet) and an empty selection, so returning to
        // the screen with nothing ticked hides the sheet.
        if (selectedItems.isNullOrEmpty()) {
            collapseSheet()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The integer passed with this fragment is the only thing that tells the three buttons'
        // listeners apart.
        binding.cancelButton.setOnClickListener(DeleteBeneficiariesClickListener(this, 0))
        binding.deleteButton.setOnClickListener(DeleteBeneficiariesClickListener(this, 1))
        binding.selectAllCheckBox.setOnClickListener(DeleteBeneficiariesClickListener(this, 2))
        multiSelectSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)
    }

    companion object {
        /** Kept for the Java click listener, which reads it before each action. */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = emptyArray()
    }
}
