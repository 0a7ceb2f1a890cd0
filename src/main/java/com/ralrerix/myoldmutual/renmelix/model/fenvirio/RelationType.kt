/*
 * Relationship kinds with numeric codes and labels; codes differ from ordinals.
 */
package com.ralrerix.myoldmutual.renmelix.model.fenvirio

enum class RelationType(val code: Int, val label: String) {
  MYSELF(3, "Individual"),
  SPOUSE(1, "Family"),
  CHILD(2, "SingleFamily")
}
