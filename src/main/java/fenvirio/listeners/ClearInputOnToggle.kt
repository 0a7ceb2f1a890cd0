/*
 * Toggle callback for a split input: with a partner it clears a lone "0", and without one it fills
 * a blank input with "0".
 */
package fenvirio.listeners

import renteto.SplitItemView

class ClearInputOnToggle(val inputBinding: SplitItemView) : (Boolean) -> Unit {

    override fun invoke(hasPartner: Boolean) {
        val value = inputBinding.input
            .buildValueString(stripWhitespace = true)
        if (hasPartner && value == "0") {
            inputBinding.input.setText(null as CharSequence?)
        } else if (!hasPartner && value.isBlank()) {
            inputBinding.input.setText("0")
        }
    }
}
