/*
 * Turns a list field filtered by an id into a one-element list of cache keys, so the list can be
 * answered from the normalized cache.
 */
package com.galrotra.core.supergraph

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.Executable
import com.apollographql.apollo.cache.normalized.api.CacheKey
import com.apollographql.apollo.cache.normalized.api.CacheKeyResolver

internal object KnowledgeGraphCacheKeyResolver : CacheKeyResolver() {
	/**
	 * Single-object fields never get a key from their arguments.
	 */
	override fun cacheKeyForField(
		field: CompiledField,
		variables: Executable.Variables,
	): CacheKey? = null

	override fun listOfCacheKeysForField(
		field: CompiledField,
		variables: Executable.Variables,
	): List<CacheKey>? {
		@Suppress("UNCHECKED_CAST")
		val filter = field.argumentValue("filter", variables).getOrNull() as? LinkedHashMap<String, Any?> ?: return null
		// With no map-valued filter or no string id, null is returned and no key is built from the
		// arguments.
		val id = filter["id"] as? String ?: return null
		val rawTypeName = field.type.rawType().name
		val cacheKey =
			if (rawTypeName in NODE_TYPES) {
				CacheKey(id)
			} else {
				CacheKey(rawTypeName, id)
			}
		return listOf(cacheKey)
	}
}
