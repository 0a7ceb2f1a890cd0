/*
 * Enumerates three plan kinds as bare constants, with no resources or behaviour attached.
 */
package com.ralrerix.myoldmutual.withdrawals.model

enum class PlanType {
  TFSA,
  NGP,
  TWO_IN_ONE,
}
