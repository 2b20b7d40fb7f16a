/*
 * Marks markups deleted by uuid in contentItemRepository, then in legacyMarkupRepository. If the
 * first step fails, the function returns Failure at once. If the legacy step returns Failure, the
 * deleted flag is cleared again. The legacy result is returned either way.
 */
package com.galrotra.galrotra.content.data.repository

import com.galrotra.common.result.Failure
import com.galrotra.common.result.ONXResult
import com.galrotra.core.log.Log
import com.galrotra.markups.data.entity.Markup

import kotlin.Unit

internal suspend fun WrapperMarkupRepository.setMarkupsDeletedBlock(
    markups: List<Markup>
): ONXResult<Unit> {
    val markupUuids = markups.map { it.uuid }
    val initialRoomWriteSuccess = contentItemRepository.setContentItemsDeletedStatus(markupUuids, true)
    if (!initialRoomWriteSuccess) {
        Log.e("WrapperMarkupRepository: Room write failed in setMarkupsDeleted")
        return Failure("Room write failed in setMarkupsDeleted")
    }

    val legacyWriteSuccess = legacyMarkupRepository.setMarkupsDeleted(markups)
    if (legacyWriteSuccess is Failure) {
        Log.e("WrapperMarkupRepository: Legacy write failed in setMarkupsDeleted, rolling back Room")
        // Reverts the flag set above, using the same uuid list.
        contentItemRepository.setContentItemsDeletedStatus(markupUuids, false)
    }

    return legacyWriteSuccess
}
