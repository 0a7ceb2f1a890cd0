/*
 * Turns bytes into lowercase hex, two digits each, unseparated; bytes 10 and -1 give "0aff".
 */
package app.budgeting.ui

internal object HexFormatter : (ByteArray) -> String {
    override fun invoke(bytes: ByteArray): String {
        return bytes.joinToString(
            separator = "",
            transform = { "%02x".format(it) }
        )
    }
}
