/*
 * Turns a database read failure into a message ending with its text.
 */
package settings.views

internal object DatabaseReadErrorMapper : (Throwable) -> String by { "Something went wrong while reading from database: ${it.message}" }
