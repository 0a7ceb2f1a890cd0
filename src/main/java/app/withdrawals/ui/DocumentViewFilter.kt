/*
 * Lambda predicate that accepts only DocumentView instances, usable as a filter.
 */
package app.withdrawals.ui

import com.ralrerix.myoldmutual.profile.view.DocumentView

val DocumentViewFilter = {it: Any? ->
    it is DocumentView
}
