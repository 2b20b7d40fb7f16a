/*
 * Parses a canned one-photo response for the trail camera photos query and normalizes it with
 * SupergraphCacheKeyGenerator. It then checks that the nested camera became its own record keyed
 * by type and id. Every object carries __typename because the generated response adapters read it.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.jsonReader
import com.apollographql.apollo.api.parseResponse
import com.apollographql.apollo.cache.normalized.api.CacheKey
import com.apollographql.apollo.cache.normalized.api.normalize
import com.galrotra.core.supergraph.SupergraphCacheKeyGenerator
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test

/** The trail camera photos query as the normalized cache stores it. */
class GetAllTrailCameraPhotosQueryTest {
    @Test fun aPhotosCameraIsStoredAsItsOwnRecord() {
        // All four arguments are Optional.Absent, so the query is sent without variables.
        val query = GetAllTrailCameraPhotosQuery(Optional.Absent, Optional.Absent, Optional.Absent, Optional.Absent)
        val data = query.parseResponse(Buffer().writeUtf8("""{"data":{"trailCameraPhotosConnection":{"__typename":"TrailCameraPhotoConnection",
            "edges":[{"__typename":"TrailCameraPhotoEdge","node":{"__typename":"TrailCameraPhoto","id":"p1","contentUrl":null,"capturedAtLocal":null,
              "trailCamera":{"__typename":"TrailCamera","id":"c1"},"uploadedAt":null,"tags":[{"__typename":"TrailCameraPhotoTag","tag":"buck"}]}}],
            "pageInfo":{"__typename":"PageInfo","hasNextPage":false,"endCursor":null}}}}""").jsonReader()).dataOrThrow()

        val records = query.normalize(data, CustomScalarAdapters.Empty, SupergraphCacheKeyGenerator)

        // The camera record holds only the fields the query selects, __typename and id;
        // normalization stores the photo with a reference to this key instead of the embedded
        // object.
        assertEquals(mapOf("__typename" to "TrailCamera", "id" to "c1"), records[CacheKey("TrailCamera", "c1").key]?.fields)
    }
}
