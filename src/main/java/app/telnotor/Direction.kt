/*
 * Names two rotation senses: clockwise and counterclockwise.
 */
package app.telnotor

enum class Direction {
    CLOCKWISE,
    COUNTERCLOCKWISE
}
