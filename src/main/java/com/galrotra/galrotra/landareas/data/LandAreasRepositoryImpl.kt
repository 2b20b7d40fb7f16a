package com.galrotra.galrotra.landareas.data

import com.apollographql.apollo.api.Optional
import com.galrotra.core.supergraph.SupergraphClient
import com.galrotra.landareas.data.repository.LandAreasRepository
import com.galrotra.landareas.domain.model.LandArea
import com.galrotra.supergraph.GetLandAreasByShareIdQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Land areas kept for the app's lifetime in a store keyed by ulid, filled from the supergraph
 * (shared land areas) and from the land-area screens. The client's supergraph operations have no
 * query for one land area by id nor for the viewer's list, so [fetchLandAreaRemotely] emits nothing
 * and [syncLandAreas] keeps the store as it is.
 */
@Singleton
class LandAreasRepositoryImpl @Inject constructor(
    private val supergraphClient: SupergraphClient,
) : LandAreasRepository {

    private val store = MutableStateFlow<Map<String, LandArea>>(emptyMap())

    override fun getAllLandAreas(): Flow<List<LandArea>> = store.map { it.values.toList() }

    override fun fetchLandAreaLocally(id: String): Flow<LandArea?> = store.map { it[id] }.distinctUntilChanged()

    override fun fetchLandAreaRemotely(id: String): Flow<LandArea> = emptyFlow()

    override suspend fun fetchLandAreaByShareId(shareId: String): List<LandArea> =
        supergraphClient.query(GetLandAreasByShareIdQuery(shareId, Optional.Absent)).execute()
            .dataOrThrow().sharedLandAreas.map { it.landAreaModel.toLandArea() }

    override suspend fun updateLandAreasLocally(landAreas: List<LandArea>) {
        store.update { stored -> stored + landAreas.associateBy { it.ulid } }
    }

    /** Removes these land areas from the store (after the server deleted them or the viewer left them). */
    override suspend fun deleteLandAreasLocally(ids: Collection<String>) {
        store.update { it - ids.toSet() }
    }

    override suspend fun syncLandAreas() = Unit

    override suspend fun clearStoredData() {
        store.value = emptyMap()
    }
}
