/*
 * Deletes an area by marking it deleted in the repository, then syncing and exiting through
 * DeleteClickedExit.
 */
package com.galrotra.galrotra.markups.area

import com.galrotra.markups.data.entity.Area

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * Delete Area Click handler
 */
class DeleteAreaAndExit(
    private val model: CreateEditAreaViewModel,
    private val area: Area
){
    suspend operator fun invoke(){
        model.wrapperMarkupRepository.setMarkupDeleted(area)
        // NonCancellable lets the sync and exit finish even if the caller is cancelled.
        withContext(NonCancellable) {
            DeleteClickedExit(model, area).invoke()
        }
    }
}
