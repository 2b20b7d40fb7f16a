package com.usercreatedcontent.ui.viewcontent

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.usercreatedcontent.domain.data.markups.Waypoint
import com.usercreatedcontent.domain.repository.PhotoRepository
import com.usercreatedcontent.domain.repository.WaypointRepository
import com.usercreatedcontent.ui.base.entries.ActionButton
import com.usercreatedcontent.ui.core.utils.UCCBridgeRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The waypoint the details screen shows (its "content_id" argument), kept up to date from the
 * store (null once deleted), and the action buttons the app gives its viewer.
 */
@HiltViewModel
class ViewContentViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    waypointRepository: WaypointRepository,
    private val uccBridgeRepository: UCCBridgeRepository,
    private val photoRepository: PhotoRepository,
) : ViewModel() {
    val contentId: String = checkNotNull(savedStateHandle.get<String>("content_id")) { "No content_id" }

    val waypoint: StateFlow<Waypoint?> =
        waypointRepository.getUccWaypointAsFlow(contentId).stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val actionButtons: StateFlow<List<ActionButton>> =
        waypoint.map { uccBridgeRepository.viewContentActionButtons(it) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** The waypoint's photos not removed, as their files on the device (else their addresses), for the gallery. */
    val photoUrls: StateFlow<List<String>> =
        waypoint.map { shown -> shown?.let { photoRepository.getAllPhotosForMarkup(contentId) }.orEmpty().filterNot { it.isDeleted }.mapNotNull { it.localURI ?: it.downloadPath } }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** Whether this app's details offer the waypoint wind tool (UCCBridgeRepository.showWindTool). */
    val showWindTool: StateFlow<Boolean> =
        flow { emit(uccBridgeRepository.showWindTool()) }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    fun metadata(waypoint: Waypoint): String = uccBridgeRepository.formatMetadata(waypoint.updatedAt)

    suspend fun delete() = uccBridgeRepository.deleteContentItem(contentId)
}
