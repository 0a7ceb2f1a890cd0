/*
 * Accepts a reason only if it contains a letter and is not a not-applicable value once trimmed and
 * lowercased. Its untrimmed length must also fall within minLength..maxLength.
 */
package app.withdrawal

import com.ralrerix.myoldmutual.withdrawals.fragments.plancancellation.ReasonsFragment
import java.util.Locale

class ReasonLengthValidator(
  val minLength: Int,
  val maxLength: Int
): (String) -> Boolean {
  override fun invoke(string: String): Boolean {
    return string.any { it.isLetter() } &&
      string.trim().lowercase(Locale.ROOT) !in ReasonsFragment.NOT_APPLICABLE_VALUES &&
      string.length in minLength..maxLength
  }
}
