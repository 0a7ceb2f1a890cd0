package entity

import com.ralrerix.myoldmutual.goals.model.GoalsView

/**
 * Row of goals_view_table: the last goals view fetched for a user, kept to serve when the service
 * call fails.
 */
class GoalsCacheEntry(@JvmField var userId: String, @JvmField var goalsView: GoalsView?)
