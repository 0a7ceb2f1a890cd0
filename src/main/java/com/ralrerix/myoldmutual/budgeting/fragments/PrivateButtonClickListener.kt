package com.ralrerix.myoldmutual.budgeting.fragments

import com.ralrerix.commonui.view.ClickableTextView
import kotlin.jvm.internal.FunctionAdapter

class PrivateButtonClickListener(
    private val fragment: BudgetingLoginServiceProviderFragment
) : FunctionAdapter, ClickableTextView.ClickListener {
    override fun onClick() {
        fragment.openPrivacyPolicy()
    }

    override fun getFunctionDelegate(): Function<*> = fragment::openPrivacyPolicy

    /**
     * Matches any listener that is also a FunctionAdapter with an equal delegate, so separate
     * wrappers of openPrivacyPolicy compare equal.
     */
    override fun equals(other: Any?): Boolean =
        if (other is ClickableTextView.ClickListener && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }

    /**
     * Derived from the delegate alone, to stay consistent with equals.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
