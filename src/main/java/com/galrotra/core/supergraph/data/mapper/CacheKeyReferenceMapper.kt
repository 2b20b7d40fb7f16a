/*
 * Maps a domain cache-key reference to its Room database model, copying the saved query id and
 * cache key unchanged.
 */
package com.galrotra.core.supergraph.data.mapper

import com.galrotra.core.supergraph.data.entity.CacheKeyReferenceDatabaseModel
import com.galrotra.core.supergraph.domain.CacheKeyReference

internal fun CacheKeyReference.toDatabaseModel() =
    CacheKeyReferenceDatabaseModel(
        savedQueryId = savedQueryId,
        cacheKey = cacheKey,
    )
