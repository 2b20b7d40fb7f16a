package com.galrotra.search.response.elasticsearch

import com.galrotra.geometry.ONXGeometry

/**
 * A search-service answer: the matching hits. Each hit's geometry is read by
 * ElasticSearchHitGeometryDeserializer, registered for [ElasticSearchHit.ElasticSearchHitGeometry].
 */
data class APIElasticSearchResponse(
    val hits: List<ElasticSearchHit>? = null
) {
    data class ElasticSearchHit(
        val geometry: ElasticSearchHitGeometry? = null
    ) {
        /** The hit's shape; null when the hit carries none or one the app cannot read. */
        data class ElasticSearchHitGeometry(
            val coordinates: ONXGeometry? = null
        )
    }
}
