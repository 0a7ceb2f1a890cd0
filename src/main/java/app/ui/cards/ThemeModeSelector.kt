/*
 * Maps a switch state to a theme: 0 gives DARK, and any other value gives LIGHT.
 */
package app.ui.cards

import com.ralrerix.myoldmutual.ThemeMode

object ThemeModeSelector : (Int) -> ThemeMode {

    override operator fun invoke(switchState: Int): ThemeMode =
        if (switchState == 0)
            ThemeMode.DARK
        else
            ThemeMode.LIGHT
}
