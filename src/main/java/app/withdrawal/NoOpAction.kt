/*
 * Shared zero-argument callback whose invoke does nothing and returns Unit.
 */
package app.withdrawal

import app.functional.AbstractLambda
import app.functions.ReturningFunction0

object NoOpAction: ReturningFunction0<Unit> {
  override fun invoke() {
  }
}
