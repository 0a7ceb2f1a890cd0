package app.card

/** An option of a drop-down: the [code] sent to the server and the [description] shown. */
interface DropDownOption {
    val code: String
    val description: String
}
