package com.galrotra.backcountry.guidebook

import com.galrotra.geometry.ONXEnvelope
import com.galrotra.supergraph.fragment.SnowRegionPreviewModel

/** The guidebook's snow regions (backcountry ski touring), as the Discover card lists them in snow mode. */
interface GuideBookRepository {
    /** The regions within [envelope]; null when the service answers none. */
    suspend fun getSnowRegionsByBbox(envelope: ONXEnvelope): List<SnowRegionPreviewModel>?

    /** The regions near the map tile [x]/[y] at zoom [z], from the [offset]th on (paging). */
    suspend fun getSnowRegionsByLocation(x: Int, y: Int, z: Int, offset: Int): List<SnowRegionPreviewModel>?
}
