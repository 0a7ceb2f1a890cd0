/*
 * Wage frequency choices, each paired with the string resource id for its label.
 */
package com.ralrerix.myoldmutual.renmelix.model.omf

import androidx.annotation.StringRes
import com.ralrerix.myoldmutual.R

enum class WageFrequency(
    @StringRes val labelResId: Int
) {
    MONTHLY(R.string.renmeLix_wageFrequency_monthly),
    OTHER(R.string.renmeLix_wageFrequency_other)
}
