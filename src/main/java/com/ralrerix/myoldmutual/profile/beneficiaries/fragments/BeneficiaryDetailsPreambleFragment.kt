/*
 * Lets the user choose whether a new beneficiary is a company or a person, under a heading taken
 * from the selected product's name. Either choice puts a blank beneficiary of that kind, marked
 * with the ADD action, into the shared beneficiaries view model and then navigates to the
 * edit-details destination.
 */
package com.ralrerix.myoldmutual.profile.beneficiaries.fragments

import android.os.Bundle
import android.view.View
import com.ralrerix.commonui.delegates.FragmentViewBindingDelegate
import com.ralrerix.myoldmutual.R
import com.ralrerix.myoldmutual.databinding.FragmentBeneficiaryTypeBinding
import com.ralrerix.myoldmutual.profile.beneficiaries.model.CompanyBeneficiary
import com.ralrerix.myoldmutual.profile.beneficiaries.model.FullBeneficiary
import com.ralrerix.myoldmutual.profile.beneficiaries.model.PersonBeneficiary
import com.ralrerix.myoldmutual.profile.beneficiaries.model.BeneficiaryAction as UpdateAction
import app.fragment.ext.navController
import app.fragment.ext.navigateToDestination
import kotlin.reflect.KFunction
import kotlin.reflect.KProperty
import kotlin.reflect.full.declaredFunctions

/**
 * The reflective lookup for binding runs each time the fragment is constructed, and throws
 * NoSuchMethodException there if the generated binding class declares no function named bind.
 */
class BeneficiaryDetailsPreambleFragment : BeneficiaryFragment(R.layout.fragment_beneficiary_type) {

    override val screenName: String = "beneficiaries_details_type"

    // The binding's static bind function is looked up by name.
    @Suppress("UNCHECKED_CAST")
    val binding: FragmentBeneficiaryTypeBinding by FragmentViewBindingDelegate(
        FragmentBeneficiaryTypeBinding::class.declaredFunctions.firstOrNull { it.name == "bind" }
            as? KFunction<FragmentBeneficiaryTypeBinding>
            ?: throw NoSuchMethodException("No 'bind' function available to invoke.")
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no selected product the heading is given a null text.
        binding.heading.text = productViewModel.selectedProduct?.name

        binding.radioCompany.setOnClickListener {
            editNewBeneficiary(CompanyBeneficiary())
        }

        binding.radioPerson.setOnClickListener {
            editNewBeneficiary(PersonBeneficiary())
        }
    }

    fun editNewBeneficiary(beneficiary: FullBeneficiary) {
        // The new beneficiary travels only through the view model, because navigation passes just
        // a destination id with no arguments; it must be stored before navigating.
        beneficiariesViewModel.selectedBeneficiary = beneficiary.withAction(UpdateAction.ADD)
        navController.navigateToDestination(R.id.editBeneficiaryDetailsFragment)
    }

    companion object {
        /** Kept for the Java click listener, which reads it before each action. */
        @JvmField
        val propertyDelegates: Array<KProperty<*>> = emptyArray()
    }
}
