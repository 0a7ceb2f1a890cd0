package app.ui.cards

import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.ralrerix.myoldmutual.ThemeMode
import app.ui2.ToolbarController

/**
 * A helper class that updates the status bar as a user scrolls depending on their scroll direction and how far down the
 * scrollView they are.
 */
class ScrollStatusBarListener(
    private val statusBarStyler: ToolbarController,
    private val scrollView: FrameLayout,
    private val darkBackgroundView: View
) : ViewTreeObserver.OnScrollChangedListener {

    /**
     * Seeded with the position at construction so the first comparison has a real value.
     */
    private var lastScrollY = scrollView.scrollY
    /** For storing whether we've set the default color already or not **/
    private var initialized: Boolean = false

    override fun onScrollChanged() {
        val scrollY = scrollView.scrollY // For ScrollView
        val top = darkBackgroundView.bottom
        //Where the dark zone ends

        if ((lastScrollY < scrollY && (lastScrollY <= top && top <= scrollY)) || //we're scrolling down past the dark zone
                (scrollY <= top && top <= lastScrollY) || //we're scrolling up into the dark zone
                !initialized) { //we just initialized

            // The first callback always applies styling, whatever the scroll direction.
            initialized = true

            //Change the status bar item colours
            val themeMode = if(scrollY <= top) ThemeMode.DARK else ThemeMode.LIGHT
            // scrollY equal to top still counts as dark. With top 300, scrolling from 280 to 320
            // crosses it and applies LIGHT.
            statusBarStyler.applyStyling(mode = themeMode)
        }

        // Updated on every callback, so a crossing is detected only between consecutive positions.
        lastScrollY = scrollY

    }
}
