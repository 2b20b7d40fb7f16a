/*
 * Declares storage access for areas in two models, the legacy markups Area entity and the new Area
 * model (imported as UccArea). Every member is a one-shot suspend call except the list of
 * new-model areas, which is returned as a Flow.
 */
package com.usercreatedcontent.domain.repository

import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Area
import com.usercreatedcontent.domain.data.markups.FillAndLineColorHolder
import kotlinx.coroutines.flow.Flow
import com.usercreatedcontent.domain.data.markups.Area as UccArea

/** Areas in the user-created-content store, in both the new and the legacy model. */
interface AreaRepository {
    /**
     * This is the only member that is not suspend, so a Flow can be built outside a coroutine and
     * collected later.
     */
    fun getAllUccAreasAsFlow(): Flow<List<UccArea>>
    suspend fun getAllLegacyAreas(): List<Area>
    suspend fun getUccArea(uuid: String): UccArea?
    suspend fun getLegacyAreaById(uuid: String): Area?
    suspend fun getAreaPoints(uuid: String): List<ONXPoint>
    suspend fun saveLegacyAreas(areas: List<Area>): Boolean
    suspend fun updateAreasVisibility(uuids: List<String>, isVisible: Boolean): Boolean
    suspend fun fetchLastAreaFillAndLineColor(): FillAndLineColorHolder?
    suspend fun saveLegacyArea(area: Area): Boolean
}
