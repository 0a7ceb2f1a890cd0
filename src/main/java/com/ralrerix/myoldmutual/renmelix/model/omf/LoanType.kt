package com.ralrerix.myoldmutual.renmelix.model.omf

import androidx.annotation.StringRes

/** A loan choice shown by its label; its callers only read [displayNameRes]. */
enum class LoanType(@StringRes val displayNameRes: Int)
