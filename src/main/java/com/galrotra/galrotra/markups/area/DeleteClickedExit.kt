/*
 * Syncs the area, then emits an exit event that carries only the create flag and no area.
 */
package com.galrotra.galrotra.markups.area

import com.galrotra.markups.data.entity.Area

class DeleteClickedExit(
    private val model: CreateEditAreaViewModel,
    private val area: Area
) {
    suspend operator fun invoke() {
        model.synchronizer.syncMarkup(area)
        model._exit.emit(CreateEditAreaViewModel.ExitAreaEvent(isForCreate = model.isForCreate.value))
    }
}
