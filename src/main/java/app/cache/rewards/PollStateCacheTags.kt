/*
 * Holds PollStateCache's simple class name, used as its log tag.
 */
package app.cache.rewards

val POLL_STATE_CACHE_TAG = PollStateCache::class.simpleName
