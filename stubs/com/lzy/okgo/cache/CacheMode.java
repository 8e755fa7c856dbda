// Stand-in for OkGo's CacheMode (com.lzy.okgo.cache.CacheMode) with this fork's two extra modes.
// Request.execute carries them out; an entry older than the request's cacheTime is not used.
package com.lzy.okgo.cache;

/**
 * OkGo's DEFAULT mode, which follows the reply's HTTP cache headers, and its
 * FIRST_CACHE_THEN_REQUEST mode are absent here.
 */
public enum CacheMode {
    /** Always asks the server; nothing is cached. */
    NO_CACHE,
    /** Asks the server and caches the reply; when the request fails, a cached reply goes to onCacheSuccess. */
    REQUEST_FAILED_READ_CACHE,
    /** A cached reply goes to onCacheSuccess and the server is not asked; without one, asks and caches. */
    IF_NONE_CACHE_REQUEST,
    /** As IF_NONE_CACHE_REQUEST, with a reply kept for one day whatever cacheTime says
     *  (the rule of app.pay.cache.CacheExpiryPolicy: older than 24 h is expired). */
    VALID_FOR_TODAY,
    /** The fork's mode for the fortune list (app.home.CeSuanFragment), which clears its key before each
     *  request; nothing tells it apart, so it works as REQUEST_FAILED_READ_CACHE. */
    LING_JI_CACHE
}
