/*
 * Saves an area by syncing it, then emitting a saved notification, the saved area and an exit
 * event, in that order, on the view model's flows.
 */
package com.galrotra.galrotra.markups.area

import com.galrotra.markups.data.entity.Area
import com.galrotra.galrotra.R

/**
 * Triggered by Menu Save
 */
class SaveAreaAndExit(
    private val model: CreateEditAreaViewModel,
    private val updatedArea: Area
){
    suspend operator fun invoke() {
        model.synchronizer.syncMarkup(updatedArea)
        model._notification.emit(R.string.area_saved)
        model._areaSaved.emit(updatedArea)
        model._exit.emit(CreateEditAreaViewModel.ExitAreaEvent(updatedArea, model.isForCreate.value))
    }
}
