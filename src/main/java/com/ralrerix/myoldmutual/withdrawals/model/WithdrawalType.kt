/*
 * Enumerates withdrawal kinds, each pairing a label string resource with an optional description
 * resource. Serialization goes through the shared EnumSerializer, which is given the class and
 * UNSUPPORTED.
 */
package com.ralrerix.myoldmutual.withdrawals.model

import android.content.Context
import androidx.annotation.StringRes
import com.ralrerix.myoldmutual.R
import kotlinx.serialization.Serializable
import serializers.EnumSerializer

@Serializable(with = WithdrawalType.WithdrawalTypeSerializer::class)
enum class WithdrawalType(@StringRes val displayNameRes: Int, @StringRes val descriptionRes: Int? = null) {
  /**
   * Like PLAN_CANCELLATION, this constant passes no description, so its descriptionRes is null.
   */
  UNSUPPORTED(R.string.withdrawalType_unsupported_label),

  ZERO_INTEREST_LOAN(
    R.string.withdrawalType_zeroInterestLoan_label,
    R.string.withdrawalType_zeroInterestLoan_description
  ),

  DISINVESTMENT(
    R.string.withdrawalType_disinvestment_label,
    R.string.withdrawalType_disinvestment_description
  ),

  /**
   * The semicolon ends the constant list so the members below can follow; descriptionRes is null
   * here, so callers must handle a missing description.
   */
  PLAN_CANCELLATION(R.string.withdrawalType_planCancellation_label);

  /**
   * Looks the label up through the caller's Context, so the text follows that Context's resources
   * and locale.
   */
  fun resolveDisplayName(context: Context): CharSequence = context.getString(displayNameRes)

  object WithdrawalTypeSerializer : EnumSerializer<WithdrawalType>(
    WithdrawalType::class,
    WithdrawalType.UNSUPPORTED
  )
}
