/*
 * An Item that carries an optional Layout alongside its other properties.
 */
package mm

import ul.Layout

interface Laid : Item {
    val layout: Layout?
}
