/*
 * Declares storage access for lines in two models, the legacy markups Line entity and the new Line
 * model (imported as UccLine). Only the list of new-model lines is a Flow. fetchLastUsedLineColor
 * answers with an RGBAColor or null.
 */
package com.usercreatedcontent.domain.repository

import com.galrotra.common.color.RGBAColor
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Line
import kotlinx.coroutines.flow.Flow
import com.usercreatedcontent.domain.data.markups.Line as UccLine

/** Lines in the user-created-content store, in both the new and the legacy model. */
interface LineRepository {
    suspend fun saveLegacyLine(line: Line): Boolean
    suspend fun saveLegacyLines(lines: List<Line>): Boolean
    suspend fun getAllLegacyLines(): List<Line>
    fun getAllUccLinesAsFlow(): Flow<List<UccLine>>
    suspend fun getUccLine(uuid: String): UccLine?
    suspend fun getLegacyLineById(uuid: String): Line?
    suspend fun getLinePoints(uuid: String): List<ONXPoint>
    suspend fun updateLinesVisibility(uuids: List<String>, isVisible: Boolean): Boolean
    suspend fun fetchLastUsedLineColor(): RGBAColor?
}
