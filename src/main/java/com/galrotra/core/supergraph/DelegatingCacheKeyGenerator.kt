/*
 * Lets several cache key schemes share one normalized cache, with the first generator that
 * recognizes an object deciding its key.
 */
package com.galrotra.core.supergraph

import com.apollographql.apollo.cache.normalized.api.CacheKey
import com.apollographql.apollo.cache.normalized.api.CacheKeyGenerator
import com.apollographql.apollo.cache.normalized.api.CacheKeyGeneratorContext

/**
 * Combines multiple [CacheKeyGenerator]s, trying each in order and returning the first
 * non-null result.
 */
internal class DelegatingCacheKeyGenerator(
    private val delegates: List<CacheKeyGenerator>,
) : CacheKeyGenerator {
    override fun cacheKeyForObject(
        obj: Map<String, Any?>,
        context: CacheKeyGeneratorContext,
    ): CacheKey? {
        // List order is priority: a key from an earlier delegate hides every later one.
        for (delegate in delegates) {
            val key = delegate.cacheKeyForObject(obj, context)
            if (key != null) return key
        }
        // An empty list, or one where every delegate declines, leaves the object without a key.
        return null
    }
}
