/*
 * Maps three cap names onto Android's Paint.Cap values.
 */
package app.telnotor

import android.graphics.Paint

enum class StrokeCap(val cap: Paint.Cap) {
    BUTT(Paint.Cap.BUTT),
    ROUND(Paint.Cap.ROUND),
    SQUARE(Paint.Cap.SQUARE)
}
