/*
 * Turns a database update failure into a message ending with its text.
 */
package settings.views

internal object DatabaseUpdateErrorMapper : (Throwable) -> String by { "Something went wrong while updating database: ${it.message}" }
