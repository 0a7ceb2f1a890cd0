/*
 * Orders Fund values by name ignoring letter case, so "alpha" sorts before "Beta".
 */
package app.withdrawal

import com.ralrerix.myoldmutual.withdrawals.model.Fund

class FundNameComparator(comparator: Comparator<Fund>) :
  Comparator<Fund> {
  override fun compare(o1: Fund, o2: Fund): Int {
    return String.CASE_INSENSITIVE_ORDER.compare(o1.name, o2.name)
  }
}
