package com.ralrerix.myoldmutual.rewards.views.partner

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Plain vertical container; children stack top to bottom.
 */
class PartnersListView
    constructor(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
        init {
            orientation = VERTICAL
        }
    }
