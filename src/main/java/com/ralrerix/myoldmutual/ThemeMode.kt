/*
 * Names the two theme modes, dark and light.
 */
package com.ralrerix.myoldmutual

enum class ThemeMode {
    DARK, LIGHT
}
