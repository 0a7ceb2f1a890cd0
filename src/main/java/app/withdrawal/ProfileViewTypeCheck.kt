/*
 * Predicate on any value, null included, that is true only for DocumentView instances.
 */
package app.withdrawal

import app.functional.AbstractLambda
import app.functions.Function1
import com.ralrerix.myoldmutual.profile.view.DocumentView

object ProfileViewTypeCheck : Function1<Any?, Boolean> {
  override fun invoke(value: Any?): Boolean {
    return value is DocumentView
  }
}
