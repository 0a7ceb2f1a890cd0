/*
 * Shows a summary of pending beneficiary changes before the user continues. Loaded beneficiaries
 * are split into newly added and existing ones, and each group is rendered as sorted cards in its
 * own container. An empty state is shown instead when nothing would remain. Between onStart and
 * onStop the back, up and swipe gestures are routed to a discard-changes confirmation, and onStop
 * undoes the swipe routing. Card, menu and button clicks go to shared listener classes that are
 * told apart by an integer.
 */
package com.ralrerix.myoldmutual.profile.beneficiaries.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import beneficiaries.PendingTransactionActionClickListener
import beneficiaries.PendingTransactionClickListener
import app.beneficiaries.ui.BeneficiaryCardView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentBeneficiariesTransactionPendingBinding
import com.ralrerix.myoldmutual.profile.beneficiaries.model.Beneficiary
import com.ralrerix.myoldmutual.profile.beneficiaries.model.BeneficiaryAction as UpdateAction
import app.fragment.ext.createConfirmationDialog
import app.fragment.ext.getNavController
import app.fragment.ext.getProductsViewModel
import app.fragment.ext.getSwipeLayout
import kotlin.reflect.KFunction
import kotlin.reflect.KProperty
import kotlin.reflect.full.staticFunctions

class PendingTransactionFragment : BeneficiaryFragment(R.layout.fragment_beneficiaries_transaction_pending) {
    override val screenName: String = "beneficiaries_changeSummary"
    // Looks up the generated static bind function of the binding class
    @Suppress("UNCHECKED_CAST")
    val binding: FragmentBeneficiariesTransactionPendingBinding by FragmentViewBindingDelegate(
        FragmentBeneficiariesTransactionPendingBinding::class.staticFunctions.firstOrNull { it.name == "bind" }
            as? KFunction<FragmentBeneficiariesTransactionPendingBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )
    /**
     * Dismissed in onPause if set. A dismissal that throws IllegalStateException is logged and
     * ignored.
     */
    var bottomSheetDialog: BottomSheetDialogFragment? = null

    override fun onBeneficiariesLoaded(items: List<Beneficiary>) {
        // all is true for an empty list too, so having no beneficiaries at all shows the same
        // empty state as every one being deleted.
        if (items.all { it.updateAction == UpdateAction.DELETE }) {
            binding.run {
                noBeneficiariesGroup.visibility = VISIBLE
                bottomDivider.visibility = GONE
                newBeneficiariesGroup.visibility = GONE
                existingBeneficiariesGroup.visibility = GONE
                continueButton.isEnabled = false
            }
        } else {
            val newBeneficiaries = items.filter { it.updateAction == UpdateAction.ADD }
            // A null action counts as existing, and DELETE items fall into neither list. For
            // example, actions [ADD, null, UPDATE, DELETE] give one new card and two existing
            // cards.
            val existingBeneficiaries = items.filter { it.updateAction?.let { action -> action == UpdateAction.UPDATE } ?: true }

            binding.run {
                noBeneficiariesGroup.visibility = GONE
                bottomDivider.visibility = VISIBLE
                newBeneficiariesGroup.visibility = if (newBeneficiaries.isNotEmpty()) VISIBLE else GONE
                existingBeneficiariesGroup.visibility = if (existingBeneficiaries.isNotEmpty()) VISIBLE else GONE

                // New cards get the active initials colour, and existing cards get the other
                // colour.
                populateContainer(newBeneficiaries, newBeneficiariesContainer, R.color.initialsView_background_active)
                populateContainer(existingBeneficiaries, existingBeneficiariesContainer, R.color.initialsView_background_other)

                continueButton.isEnabled = true
            }
        }
    }

    fun onBackOrUpPressed() {
        // Closes any dialog still held before creating the next one. The new dialog is stored in
        // dialog, so a later press dismisses it the same way. Confirming pops the back stack.
        dialog?.dismiss()
        createConfirmationDialog(requireContext(), R.string.beneficiaries_modal_discardChanges_heading,
                R.string.beneficiaries_modal_discardChanges_message) { getNavController().popBackStack() }
                .also { dialog = it }
                .show()
    }

    fun populateContainer(items: List<Beneficiary>, group: ViewGroup, @ColorRes bgColor: Int) {
        // Resolved once and shared by every card built below.
        val colorInt = ContextCompat.getColor(requireContext(), bgColor)
        val context = requireContext()
        val createView: (beneficiary: Beneficiary) -> View = { beneficiary: Beneficiary ->
            val card = BeneficiaryCardView(requireContext(), BeneficiaryCardView.DisplayMode.PENDING, beneficiary).apply {
                initialsBackgroundColor = colorInt
                val isNew = beneficiary.updateAction == UpdateAction.ADD
                // Card taps and menu taps share one listener class and are told apart by 0 and 1.
                // isNew marks beneficiaries whose action is ADD.
                setOnClickListener(PendingTransactionActionClickListener(this@PendingTransactionFragment, beneficiary, isNew, 0))
                setMenuOnClickListener(PendingTransactionActionClickListener(this@PendingTransactionFragment, beneficiary, isNew, 1))
            }
            card
        }

        LayoutInflater.from(context)
        // Clearing the container first keeps a repeated load from appending duplicate cards.
        group.removeAllViews()
        // Cards appear in ascending sortingKey order, not in the order the items arrived.
        val data = items.sortedBy { it.sortingKey }
        val views = ArrayList<View>(data.size)
        for (index in data.indices) {
            val view = createView(data[index])
            group.addView(view)
            data.lastIndex
            views.add(view)
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            bottomSheetDialog?.dismiss()
        } catch (e: IllegalStateException) {
            Log.w(TAG, "Swallowing IllegalStateException caused by handler trying to dismiss dialog.")
        }
    }

    override fun onStart() {
        super.onStart()
        // Swipes and navigation-listener presses both go through onBackOrUpPressed, so leaving by
        // swipe or up asks for confirmation first.
        getSwipeLayout().activate(this) {
            onBackOrUpPressed()
            true
        }
        getProductsViewModel().setNavigationListener(::onBackOrUpPressed)
    }

    override fun onStop() {
        super.onStop()
        getProductsViewModel().bindNavController(getNavController())
        // Deactivates only when no handler is active or this fragment is the active one, so a
        // handler that another screen registered in the meantime is left in place.
        getSwipeLayout().run { if (activeSwipeHandler.let { it == null || it == this@PendingTransactionFragment }) deactivate() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.addBeneficiaryButton.setOnClickListener(PendingTransactionClickListener(this@PendingTransactionFragment, 0))
        binding.continueButton.setOnClickListener(PendingTransactionClickListener(this@PendingTransactionFragment, 1))
    }

    companion object {
        /** Kept for the Java click listener, which reads it before each action. */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = emptyArray()
        /**
         * Log tag used when onPause swallows a dismissal error.
         */
        val TAG = PendingTransactionFragment::class.simpleName
    }
}
