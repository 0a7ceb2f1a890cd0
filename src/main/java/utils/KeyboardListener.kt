package utils

import android.view.View
import keyboard.hideSoftKeysOnFocusLost

/** The same keyboard handling as [hideSoftKeysOnFocusLost], under the name the claims screens use. */
fun View.attachKeyboardListener() = hideSoftKeysOnFocusLost()
