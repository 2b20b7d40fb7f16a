// Stand-in for the Mountain Project climbing service (its API client is not in the tree). Like a service that cannot be
// reached, every request fails with an IOException; the Discover card logs it and ends its search with no climbing areas.
package com.galrotra.backcountry.mountainproject.data.repo

import com.galrotra.backcountry.mountainproject.data.model.response.MountainProjectDiscoverAreasResponse
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.io.IOException

class UnreachableMountainProjectService : MountainProjectRepository {
    override suspend fun fetchDiscoverAreas(): MountainProjectDiscoverAreasResponse? =
        throw IOException("The Mountain Project service is not reachable")

    @Module
    @InstallIn(SingletonComponent::class)
    object Binding {
        @Provides
        fun provideMountainProjectRepository(): MountainProjectRepository = UnreachableMountainProjectService()
    }
}
