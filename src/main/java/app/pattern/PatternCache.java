/*
 * Caches compiled regex Patterns by their source string in a bounded, access-ordered map, so
 * repeated lookups skip Pattern.compile.
 */
package app.pattern;


import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class PatternCache {
    public LruCache<String, Pattern> cache;

    public static class LruCache<K, V> {
        public int maxSize;
        public LinkedHashMap<K, V> map;

        public LruCache(int maxSize) {
            this.maxSize = maxSize;

            // The initial capacity lets maxSize entries fit under the 0.75 load factor: 30 gives
            // 41, and 41 * 0.75 = 30.75. Access order set to true makes get move an entry to the
            // end, so the eldest entry is the least recently used.
            this.map = new LinkedHashMap<K, V>(
                    maxSize * 4 / 3 + 1,
                    0.75F,
                    true
            ) {
                @Override
                public boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                    // Checked after each put, so the map never holds more than maxSize entries.
                    return size() > LruCache.this.maxSize;
                }
            };
        }
    }

    public PatternCache(int maxSize) {
        this.cache = new LruCache<>(maxSize);
    }
    /**
     * The lookup and the insert are separately locked, so two threads missing the same regex may
     * both compile it, and the later put wins. An invalid regex throws PatternSyntaxException and
     * nothing is cached.
     */
    public Pattern getPattern(String regex) {
        LruCache<String, Pattern> lruCache = cache;

        Pattern pattern;
        // Locking is needed even for get, because get reorders an access-ordered LinkedHashMap.
        synchronized (lruCache) {
            pattern = lruCache.map.get(regex);
        }

        if (pattern == null) {
            pattern = Pattern.compile(regex);

            LruCache<String, Pattern> target = cache;
            synchronized (target) {
                target.map.put(regex, pattern);
            }
        }

        return pattern;
    }

}
