/*
 * Predicate on a nullable View that is true only for a DocumentView; null yields false.
 */
package app.withdrawal

import android.view.View
import app.functional.AbstractLambda
import app.functions.Function1
import com.ralrerix.myoldmutual.profile.view.DocumentView

object ProfileViewInstanceCheck : Function1<View?, Boolean> {
  override fun invoke(view: View?): Boolean {
    return view is DocumentView
  }
}
