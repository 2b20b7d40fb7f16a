package com.galrotra.core.supergraph

import com.apollographql.apollo.cache.normalized.api.CacheKeyGenerator
import com.apollographql.apollo.cache.normalized.api.CacheKeyResolver

/**
 * One way of keying objects in the normalized cache: the generator names objects when responses are
 * written and the resolver finds them again when fields are read. Both must build the same keys.
 */
interface CacheKeySpecification {
    val generator: CacheKeyGenerator
    val resolver: CacheKeyResolver
}
