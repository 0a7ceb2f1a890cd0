package app.goals.ui

import com.ralrerix.myoldmutual.goals.model.GoalDetails

/**
 * Compare instances by [GoalDetails.priority]. A `null` [GoalDetails.priority] sorts ahead of
 * any non-null one.
 */
internal class GoalDetailsComparator<T : GoalDetails> : Comparator<T> {

    override fun compare(goal1: T, goal2: T): Int {
        // compareValues orders a null priority before any non-null one, and equal priorities
        // compare as 0.
        return compareValues(goal1.priority, goal2.priority)
    }
}
