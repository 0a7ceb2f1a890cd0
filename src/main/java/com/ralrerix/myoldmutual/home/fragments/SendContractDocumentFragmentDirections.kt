/*
 * Builds the argument-free navigation actions of the send contract document screen; each wraps one
 * action id in ActionOnlyNavDirections, so its destination gets no arguments from it.
 */
package com.ralrerix.myoldmutual.home.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ralrerix.myoldmutual.R

/**
 * The navigation actions of sendContractDocumentFragment, as Safe Args would generate them.
 */
class SendContractDocumentFragmentDirections private constructor() {
    companion object {
        fun actionHome(): NavDirections = ActionOnlyNavDirections(R.id.action_home)

        fun navigateToContractDetails(): NavDirections =
            ActionOnlyNavDirections(R.id.navigateToContractDetails)

        fun actionContactUs(): NavDirections = ActionOnlyNavDirections(R.id.action_contactUs)
    }
}
