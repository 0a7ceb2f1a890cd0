/*
 * Singleton one-argument predicate that matches DocumentView instances and declares arity one to
 * its base.
 */
package app.withdrawals.ui

import app.functional.AbstractLambda
import com.ralrerix.myoldmutual.profile.view.DocumentView

object DocumentViewPredicate : AbstractLambda<Boolean>(1), (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean = value is DocumentView
}
