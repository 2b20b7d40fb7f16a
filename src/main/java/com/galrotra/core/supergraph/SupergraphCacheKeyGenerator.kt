package com.galrotra.core.supergraph

import com.apollographql.apollo.cache.normalized.api.CacheKey
import com.apollographql.apollo.cache.normalized.api.CacheKeyGenerator
import com.apollographql.apollo.cache.normalized.api.CacheKeyGeneratorContext

/**
 * Default [CacheKeyGenerator] for the supergraph backend.
 *
 *  1. Node types (listed in [NODE_TYPES]) are keyed by their `id` alone.
 *
 *  2. All other types are keyed by `(typename, id)`.
 *
 * Objects without a string `id` or `__typename` get no cache key.
 */
object SupergraphCacheKeyGenerator : CacheKeyGenerator {
	override fun cacheKeyForObject(
		obj: Map<String, Any?>,
		context: CacheKeyGeneratorContext,
	): CacheKey? {
		// Both fields must be strings. A numeric id or a missing typename leaves the object
		// without a key.
		val id = obj["id"] as? String ?: return null
		val typename = obj["__typename"] as? String ?: return null
		// A Peak with id "p1" is keyed by "p1" alone. An unlisted type with id "p1" is keyed by
		// its typename and "p1".
		return if (typename in NODE_TYPES) {
			CacheKey(id)
		} else {
			CacheKey(typename, id)
		}
	}
}
