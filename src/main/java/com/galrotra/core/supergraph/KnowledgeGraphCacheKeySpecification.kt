/*
 * Pairs the supergraph key generator with the knowledge-graph resolver, so records stored under a
 * key are found when a filtered list is resolved.
 */
package com.galrotra.core.supergraph

import com.apollographql.apollo.cache.normalized.api.CacheKeyGenerator
import com.apollographql.apollo.cache.normalized.api.CacheKeyResolver

/**
 * [CacheKeySpecification] for the knowledge graph.
 */
internal object KnowledgeGraphCacheKeySpecification : CacheKeySpecification {
	override val generator: CacheKeyGenerator = SupergraphCacheKeyGenerator
	override val resolver: CacheKeyResolver = KnowledgeGraphCacheKeyResolver
}
