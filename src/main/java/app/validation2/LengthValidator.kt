/*
 * Mode 0 caps the text length at length; any other mode sets it as the minimum.
 */
package app.validation2

class LengthValidator(private val length: Int, private val mode: Int) : TextValidator() {

    override fun validate(text: String): Boolean = when(mode) {
        0 -> text.length <= length
        else -> text.length >= length//min
    }
}
