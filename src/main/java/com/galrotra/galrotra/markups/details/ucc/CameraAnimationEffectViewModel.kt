/*
 * Turns the screen's saved arguments into a camera target that is handed out one time. The
 * SavedStateHandle flag is consumed on the first call, and the waypoint's point is then looked up
 * by its content id.
 */
package com.galrotra.galrotra.markups.details.ucc

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.galrotra.geometry.ONXPoint
import com.usercreatedcontent.domain.repository.WaypointRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** Where the details screen's camera goes on start: its waypoint, when "move_camera_position_on_start" is set, once. */
@HiltViewModel
class CameraAnimationEffectViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val waypointRepository: WaypointRepository,
) : ViewModel() {
    suspend fun takeStartPoint(): ONXPoint? {
        if (savedStateHandle.get<Boolean>("move_camera_position_on_start") != true) return null
        // The flag is cleared before the lookup, so a later call returns null even when this one
        // finds no waypoint or no content id.
        savedStateHandle["move_camera_position_on_start"] = false
        val contentId = savedStateHandle.get<String>("content_id") ?: return null
        return waypointRepository.getWaypointPoint(contentId)
    }
}
