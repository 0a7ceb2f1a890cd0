/*
 * Sorts HTTP status codes into classes by inclusive ranges; UNKNOWN covers only 0.
 */
package app.network

enum class HttpStatusClass(val range: IntRange) {
    UNKNOWN(0..0),
    INFORMATIONAL(100..199),
    SUCCESS(200..299),
    REDIRECTION(300..399),
    CLIENT_ERROR(400..499),
    SERVER_ERROR(500..599);

    companion object
}
