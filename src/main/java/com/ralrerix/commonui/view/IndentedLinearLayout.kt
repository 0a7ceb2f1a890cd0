package com.ralrerix.commonui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import com.ralrerix.myoldmutual.R

/**
 * solriTroStyle is passed as this layout's default style attribute.
 */
open class IndentedLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayoutCompat(context, attrs, R.attr.solriTroStyle) {

}
