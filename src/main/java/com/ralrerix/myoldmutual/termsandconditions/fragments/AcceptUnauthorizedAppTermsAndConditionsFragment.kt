/*
 * On acceptance, stores the accepted flag and terms version in an activity-scoped
 * StateResetViewModel, where the previous screen can read them, then pops back. Rejection simply
 * pops back without recording anything.
 */
package com.ralrerix.myoldmutual.termsandconditions.fragments

import androidx.fragment.app.activityViewModels
import app.fragment.ext.navController
import viewmodel.termsandconditions.StateResetViewModel

class AcceptUnauthorizedAppTermsAndConditionsFragment : AcceptAppTermsAndConditionsBaseFragment() {

    private val stateViewModel by activityViewModels<StateResetViewModel>()

    override fun onAcceptTerms() {
        val termsVersion = viewModel.version
        stateViewModel.accepted = true
        stateViewModel.version = termsVersion
        navController.popBackStack()
    }

    override fun onRejected() {
        navController.popBackStack()
    }
}
