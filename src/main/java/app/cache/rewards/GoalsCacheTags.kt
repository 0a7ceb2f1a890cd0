/*
 * Holds GoalsCache's simple class name, used as its log tag.
 */
package app.cache.rewards

val GOALS_CACHE_TAG = GoalsCache::class.simpleName
