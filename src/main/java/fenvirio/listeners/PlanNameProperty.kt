/*
 * Reads a plan's nullable name as a standalone getter.
 */
package fenvirio.listeners

import com.ralrerix.myoldmutual.fenvirio.model.PlanDetails

object PlanNameProperty {
    fun get(planDetails: PlanDetails): String? {
        return planDetails.planName
    }
}
