/*
 * Lists three label choices: none, a percentage, or an icon.
 */
package app.telnotor

enum class LabelType {
    NONE,
    PERCENT,
    ICON
}
