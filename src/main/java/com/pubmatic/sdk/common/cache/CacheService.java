package com.pubmatic.sdk.common.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.log.POBLog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Handles the caching of objects by key.
 */
public class CacheService {

    @Nullable
    private static CacheService instance = null;

    @NonNull
    private final Map<String, Map<String, ?>> caches = Collections.synchronizedMap(new HashMap<String, Map<String, ?>>());

    private CacheService() {
    }

    /**
     * To get singleton instance of {@link CacheService}
     *
     * @return the singleton instance.
     */
    @NonNull
    public static synchronized CacheService getInstance() {
        // getInstance is synchronized, so only one instance is ever created.
        if (instance == null) {
            instance = new CacheService();
        }

        return instance;
    }

    /**
     * To retrieve a cache for the specified key from cache.
     * If no cache is found then a new cache will be created with the specified key.
     *
     * @param key     cache storage key.
     * @param <T>     object type to cast the cached values.
     * @return A valid cached map which is retrieved using the specified key.
     */
    @NonNull
    public <T> Map<String, T> getCache(@NonNull String key) {
        Map<String, T> cache = null;
        try {
            // The cast is unchecked, so callers sharing a key must agree on the value type T; a
            // mismatch shows up only when values are read.
            cache = (Map<String, T>) caches.get(key);
        } catch (Exception e) {
            POBLog.error("POBCacheService", "Couldn't find cache for - %s", key);
        }
        // After the first call for a key, later calls return the same shared map.
        if (cache == null) {
            // If empty then create a new cache for the specified key and return.
            cache = Collections.synchronizedMap(new HashMap<String, T>());
            caches.put(key, cache);
        }
        return cache;
    }
}
