/*
 * Parcelable resource ids for styling text: font, size, color and line spacing. Any field not
 * given defaults to -1.
 */
package app.home.ui

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.FontRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class TextAppearance (
    @FontRes val fontRes: Int = -1,
    @DimenRes val textSizeRes: Int = -1,
    @ColorRes val textColorRes: Int = -1,
    @DimenRes val lineSpacingExtraRes: Int = -1
) : Parcelable
