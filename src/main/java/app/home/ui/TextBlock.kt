/*
 * A parcelable paragraph of modal text. It is given either as a string resource or as literal
 * text, with an optional appearance and a gravity that defaults to Gravity.CENTER.
 */
package app.home.ui

import android.os.Parcelable
import android.view.Gravity
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class TextBlock private constructor(
    @StringRes
    val textRes: Int,
    val text: CharSequence?,
    val textAppearance: TextAppearance?,
    val gravity: Int
) : Parcelable {

    constructor(
        @StringRes textRes: Int,
        textAppearance: TextAppearance? = null,
        gravity: Int = Gravity.CENTER
    ) : this(textRes, null, textAppearance, gravity)

    /**
     * The primary constructor is private, so these two are the only paths. Literal text sets
     * textRes to 0, while the resource constructor leaves text null.
     */
    constructor(
        text: CharSequence?,
        appearance: TextAppearance? = null,
        gravity: Int = Gravity.CENTER
    ) : this(0, text, appearance, gravity)
}
