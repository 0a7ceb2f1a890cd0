package app.validation2

import androidx.annotation.StringRes

/** A modal's button: its label and what a tap does. */
data class ButtonConfig(@StringRes val textRes: Int, val action: () -> Unit)
