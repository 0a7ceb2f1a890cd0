package app.util3;

import java.util.List;

public final class HashCombiner {
    /**
     * Adds the list's hash to seed, then multiplies by multiplier, so seed=3, hash 4, multiplier=31
     * gives 217. Overflow wraps silently.
     */
    public static int combineHash(List list, int seed, int multiplier) {
        return (seed + list.hashCode()) * multiplier;
    }
}
