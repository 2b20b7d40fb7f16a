/*
 * Picks the area for the camera: the given area in edit mode, otherwise null.
 */
package com.galrotra.galrotra.markups.area

import com.galrotra.markups.data.entity.Area

class CameraPositionRequested(){
    suspend operator fun invoke(
        mode: CreateEditAreaMode,
        area: Area?
    ) : Area? {
        return if (mode is EditAreaMode)
            area
        else
            null
    }
}
