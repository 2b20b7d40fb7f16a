package com.galrotra.core.supergraph

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.Executable
import com.apollographql.apollo.cache.normalized.api.CacheKey
import com.apollographql.apollo.cache.normalized.api.CacheKeyResolver

/**
 * Asks each resolver in order and uses the first key it gives; with no key the field is read from
 * its parent record as usual.
 */
internal class DelegatingCacheResolver(
    private val resolvers: List<CacheKeyResolver>,
) : CacheKeyResolver() {
    override fun cacheKeyForField(field: CompiledField, variables: Executable.Variables): CacheKey? =
        resolvers.firstNotNullOfOrNull { it.cacheKeyForField(field, variables) }

    override fun listOfCacheKeysForField(
        field: CompiledField,
        variables: Executable.Variables,
    ): List<CacheKey?>? = resolvers.firstNotNullOfOrNull { it.listOfCacheKeysForField(field, variables) }
}
