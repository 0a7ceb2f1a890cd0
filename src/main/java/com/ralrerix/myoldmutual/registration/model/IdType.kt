/*
 * The kinds of identity document a registrant can give, each paired with a string resource for its
 * display label.
 */
package com.ralrerix.myoldmutual.registration.model

import androidx.annotation.StringRes
import com.ralrerix.myoldmutual.R

enum class IdType(@StringRes val labelResId: Int) {
    RSA_ID(R.string.idType_label_saId),
    NON_RSA_ID(R.string.idType_label_nonSaId),
    PASSPORT(R.string.idType_label_passport),
}
