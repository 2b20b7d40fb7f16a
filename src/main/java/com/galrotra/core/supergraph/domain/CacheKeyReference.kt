package com.galrotra.core.supergraph.domain

/**
 * Tracks the relationship between entity cache keys and saved queries.
 */
data class CacheKeyReference(
    val cacheKey: String,
    val savedQueryId: String
)
