/*
 * Swaps tab label typefaces as a TabLayout listener. Both font resources are resolved once, when
 * the switcher is built, and each tab's label is found with a private lookup over the tab view's
 * children.
 */
package app.ui2

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.tabs.TabLayout

/**
 * Selecting gives the tab's TextView selectedFont, unselecting gives it unselectedFont, reselecting
 * does nothing; tabs without a TextView are skipped.
 */
class TabFontSwitcher(context: Context, selectedFont: Int, unselectedFont: Int) : TabLayout.OnTabSelectedListener {

    /**
     * If a font resolves to null, setTypeface(null) makes the TextView fall back to its default
     * typeface.
     */
    private val unselectedFont: Typeface? = ResourcesCompat.getFont(context, unselectedFont)
    private val selectedFont: Typeface? = ResourcesCompat.getFont(context, selectedFont)

    override fun onTabSelected(tab: TabLayout.Tab) {
        tab.view.findChildOfType(TextView::class.java)?.setTypeface(selectedFont)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        tab.view.findChildOfType(TextView::class.java)?.setTypeface(unselectedFont)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}

/**
 * Scans only direct children, not nested views, and returns the first instance of the type, or
 * null if there is none.
 */
private fun <T : View> ViewGroup.findChildOfType(type: Class<T>): T? =
    children.firstOrNull { type.isInstance(it) }?.let { type.cast(it) }
