// Stand-in for the guidebook's snow-region service (the supergraph's snow-region queries, which the tree holds no client
// or operation for). Like a service that cannot be reached, every request fails with an IOException; the Discover card
// logs it and ends its search with no regions.
package com.galrotra.backcountry.guidebook

import com.galrotra.geometry.ONXEnvelope
import com.galrotra.supergraph.fragment.SnowRegionPreviewModel
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.io.IOException

class UnreachableGuideBookService : GuideBookRepository {
    override suspend fun getSnowRegionsByBbox(envelope: ONXEnvelope): List<SnowRegionPreviewModel>? = unreachable()

    override suspend fun getSnowRegionsByLocation(x: Int, y: Int, z: Int, offset: Int): List<SnowRegionPreviewModel>? = unreachable()

    private fun unreachable(): Nothing = throw IOException("The guidebook snow-region service is not reachable")

    @Module
    @InstallIn(SingletonComponent::class)
    object Binding {
        @Provides
        fun provideGuideBookRepository(): GuideBookRepository = UnreachableGuideBookService()
    }
}
