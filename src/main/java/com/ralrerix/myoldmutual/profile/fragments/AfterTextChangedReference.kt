package com.ralrerix.myoldmutual.profile.fragments

import android.text.Editable
import android.text.TextWatcher

/**
 * Only one branch drop-down may hold text at a time: the first to get text disables the others,
 * and emptying it enables them all again.
 */
internal class AfterTextChangedReference(private val watcherGroup: NewBankDetailsFragment.DropDownWatcherGroup) :
    (NewBankDetailsFragment.BranchTextWatcher, Editable?) -> Unit {

    override fun invoke(watcher: NewBankDetailsFragment.BranchTextWatcher, text: Editable?) {
        val isEmpty = text.isNullOrEmpty()
        when {
            // Text from another drop-down is ignored while one is selected. For the selected one,
            // only emptying it changes anything.
            watcherGroup.selectedWatcher == watcher -> {
                when {
                    /**
                     * The user has deleted all text, change the last updated [NewBankDetailsFragment.BranchTextWatcher]
                     * to none, so new entries will be accepted
                     */
                    isEmpty -> {
                        watcherGroup.selectedWatcher = null
                        watcherGroup.setBranchDropDownsEnabled(true)
                    }
                }
            }
            /**
             * DropDown has input data, and is not empty, lock other DropDowns, as only this one can now change
             */
            watcherGroup.selectedWatcher == null && !isEmpty -> {
                watcherGroup.selectedWatcher = watcher
                watcherGroup.setBranchDropDownsEnabled(false)
            }
        }
    }
}

/** The debit-day watcher of [UpdateBankDetailsFragment]: each edit updates the screen's footer. */
internal fun AfterTextChangedReference(fragment: UpdateBankDetailsFragment): TextWatcher = object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) = fragment.onDebitDayChanged()
}
