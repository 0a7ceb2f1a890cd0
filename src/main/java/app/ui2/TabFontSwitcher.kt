package app.ui2

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.extensions.findChildOfType
import com.google.android.material.tabs.TabLayout

/**
 * c gives the tab's TextView selectedFont, b gives it unselectedFont, a does nothing; tabs without
 * a TextView are skipped.
 */
class TabFontSwitcher(context: Context, selectedFont: Int, unselectedFont: Int) : TabLayout.d_2 {

    private val unselectedFont: Typeface? = ResourcesCompat.getFont(context, unselectedFont)
    private val selectedFont: Typeface? = ResourcesCompat.getFont(context, selectedFont)

    override fun c(tab: TabLayout.Tab) {
        tab.view.findChildOfType(TextView::class.java)?.setTypeface(selectedFont)
    }

    override fun b(tab: TabLayout.Tab) {
        tab.view.findChildOfType(TextView::class.java)?.setTypeface(unselectedFont)
    }

    override fun a(tab: TabLayout.Tab) {
    }
}
