/*
 * Predicate that keeps only DocumentView children; a null view yields false.
 */
package app.claims.ui

import android.view.View
import com.ralrerix.myoldmutual.profile.view.DocumentView

internal object DocumentItemFilter : Function1<View?, Boolean> {
    override fun invoke(v: View?) = v is DocumentView
}
