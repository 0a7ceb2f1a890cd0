/*
 * Keeps the fragment's submit button enabled only while the answer view reports its current answer
 * as valid.
 */
package garlato.ui

import app.ui.clicks2.AnswerView
import com.ralrerix.myoldmutual.garlato.fragments.GarlaToFragment

internal class AnswerChangedListener(
    private val fragment: GarlaToFragment,
) : AnswerView.OnAnswerChangedListener
{
    override fun onAnswerChanged2(isAnswerValid: Boolean)
    {
        fragment.binding.submitButton
            .isEnabled = isAnswerValid
    }
}
