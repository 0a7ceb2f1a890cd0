package app.util3;

import java.util.List;

public final class HashCombiner {
    /**
     * Adds the list's hash to n, then multiplies by n2, so n=3, hash 4, n2=31 gives 217. Overflow
     * wraps silently.
     */
    public static int combineHash(List object, int n, int n2) {
        return (n += object.hashCode()) * n2;
    }
}
