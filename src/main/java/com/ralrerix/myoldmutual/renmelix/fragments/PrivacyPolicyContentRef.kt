/*
 * Action that, when run, asks the held view model to fetch the privacy policy.
 */
package com.ralrerix.myoldmutual.renmelix.fragments

import app.renmelix.RenmeLixViewModel

internal class PrivacyPolicyContentRef(private val viewModel: Any?) : () -> Unit {

    override fun invoke() {
        (viewModel as RenmeLixViewModel).fetchPrivacyPolicy()
    }

}
