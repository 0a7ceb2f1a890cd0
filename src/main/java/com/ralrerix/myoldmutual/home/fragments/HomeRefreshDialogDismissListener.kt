/*
 * Reminder dialog click listener that dismisses the refresh accounts dialog, doing nothing if it
 * or its dialog is null.
 */
package com.ralrerix.myoldmutual.home.fragments

import budgeting.reminder.ReminderDialog

class HomeRefreshDialogDismissListener(
    private val fragment: HomeFragment
) : ReminderDialog.ClickListener {

    override fun onClick() {
        fragment.refreshAccountsDialog?.dialog?.dismiss()
    }
}
