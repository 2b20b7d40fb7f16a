package com.galrotra.backcountry.mountainproject.data.repo

import com.galrotra.backcountry.mountainproject.data.model.response.MountainProjectDiscoverAreasResponse

/** Climbing data from Mountain Project. */
interface MountainProjectRepository {
    /** The climbing areas to discover, or null when the service has none. */
    suspend fun fetchDiscoverAreas(): MountainProjectDiscoverAreasResponse?
}
