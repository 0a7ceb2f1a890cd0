/*
 * Optional description and value pair; the second constructor reads the description from a string
 * resource.
 */
package app.card

import android.content.Context
import androidx.annotation.StringRes

data class CardDetail(val description:CharSequence? = null, val value:CharSequence? = null) {
    constructor(context:Context, @StringRes resId:Int, value:CharSequence?) : this(context.getString(resId), value)
}
