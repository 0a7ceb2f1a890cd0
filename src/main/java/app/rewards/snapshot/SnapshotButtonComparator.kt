/*
 * Orders snapshot buttons by ascending priority. For priorities 2 and 5 it returns a negative
 * value, so the button with priority 2 comes first.
 */
package app.rewards.snapshot

import com.ralrerix.myoldmutual.rewards.model.landing.Snapshot

import java.util.Comparator

internal class SnapshotButtonComparator<T : Snapshot.Button> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(o1.priority, o2.priority)
    }
}
