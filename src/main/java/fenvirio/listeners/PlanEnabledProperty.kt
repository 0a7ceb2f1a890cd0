/*
 * Reads a plan's isEnabled flag as a standalone getter.
 */
package fenvirio.listeners

import com.ralrerix.myoldmutual.fenvirio.model.PlanDetails

object PlanEnabledProperty {
    fun get(planDetails: PlanDetails): Boolean {
        return planDetails.isEnabled
    }
}
