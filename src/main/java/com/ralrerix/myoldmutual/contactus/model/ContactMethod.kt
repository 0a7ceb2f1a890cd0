/*
 * Lists the ways a user can get in touch, each tied to the drawable resource shown as its icon.
 */
package com.ralrerix.myoldmutual.contactus.model

import androidx.annotation.DrawableRes
import com.ralrerix.myoldmutual.R

enum class ContactMethod(
    @DrawableRes val iconRes: Int
) {
    PHONE(iconRes = R.drawable.ic_contact_us_phone),
    EMAIL(iconRes = R.drawable.ic_contact_us_email),
    FORM(iconRes = R.drawable.ic_contact_us_feedback),
}
