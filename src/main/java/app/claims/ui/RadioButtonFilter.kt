/*
 * Predicate that keeps only OMRadioButton views; a null view yields false.
 */
package app.claims.ui

import android.view.View
import com.ralrerix.commonui.view.OMRadioButton

internal object RadioButtonFilter : Function1<View?, Boolean> {
    override fun invoke(v: View?) = v is OMRadioButton
}
