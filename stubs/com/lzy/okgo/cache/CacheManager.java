// Stand-in for OkGo's CacheManager: the reply cache, in memory, keyed by the request's cacheKey or its
// full URL with its params. Entries keep the raw body, so each callback converts it to its own type.
package com.lzy.okgo.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Unlike here, OkGo's CacheManager keeps converted objects in its SQLite database, so they outlive
 * the process.
 */
public final class CacheManager {
    public static final CacheManager INSTANCE = new CacheManager();

    public static final class Entry {
        public final byte[] data;
        public final String contentType;
        public final long savedAt;

        Entry(byte[] data, String contentType, long savedAt) {
            this.data = data;
            this.contentType = contentType;
            this.savedAt = savedAt;
        }
    }

    private final Map<String, Entry> entries = new ConcurrentHashMap<>();

    public Entry get(String key) {
        return entries.get(key);
    }

    public void put(String key, byte[] data, String contentType) {
        entries.put(key, new Entry(data, contentType, System.currentTimeMillis()));
    }

    public boolean remove(String key) {
        return entries.remove(key) != null;
    }

    /** Empties the cache (localapi.LocalApi.start does, so one test's replies don't answer the next). */
    public void clear() {
        entries.clear();
    }
}
