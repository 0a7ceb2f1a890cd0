/*
 * An Element reporting its dated and due states plus an optional Schedule.
 */
package mm

import xl.Schedule

interface Dated : Element {
    val isDated: kotlin.Boolean

    val isDue: kotlin.Boolean

    val schedule: Schedule?

    val isScheduled: kotlin.Boolean
}
