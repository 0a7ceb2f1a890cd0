/*
 * Lists employment types, each carrying the string resource id used as its display label.
 */
package com.ralrerix.myoldmutual.renmelix.model.omf

import androidx.annotation.StringRes
import com.ralrerix.myoldmutual.R

enum class EmploymentType(
    @StringRes val labelResId: Int
) {
    PERMANENT(R.string.renmeLix_employmentType_permanent),
    CONTRACT(R.string.renmeLix_employmentType_contract),
    OTHER(R.string.renmeLix_employmentType_other)
}
