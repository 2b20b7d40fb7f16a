package com.galrotra.galrotra.offline.edit

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.measurement.geometry.AreaUnit
import com.galrotra.core.measurement.geometry.SquareArea
import com.galrotra.core.ui.string.StringWrapper
import com.galrotra.data.offline.OfflineMap
import com.galrotra.data.offline.OfflineMapRepository
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.markups.details.QuickStatListItem
import com.galrotra.galrotra.offline.OfflineMapDetailItem
import com.galrotra.galrotra.offline.create.ui.detail.offlineMapDetailItems
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The offline map edit screen (EditOfflineMapV2Fragment): one saved offline map (its id in the "OfflineMapID" argument)
 * with its name, notes, detail level, size and area; save renames it (stored and sent to the offline maps service),
 * back leaves it unchanged, delete asks first and then deletes it.
 */
@HiltViewModel
class EditOfflineMapV2ViewModel @Inject internal constructor(
    savedStateHandle: SavedStateHandle,
    private val offlineMapRepository: OfflineMapRepository,
    private val viewerRepository: ViewerRepository,
) : ViewModel() {

    private val offlineMapId: UUID = UUID.fromString(checkNotNull(savedStateHandle.get<String>("OfflineMapID")))

    val offlineMap: StateFlow<OfflineMap?> = offlineMapRepository.getOfflineMapFlow(offlineMapId, viewerRepository.userId)
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** The device's free space, formatted (e.g. "1.2 GB"). */
    val diskSpaceAvailable = MutableStateFlow("")

    /** The map's downloaded size, formatted in MB. */
    val currentMapSizeInMB: StateFlow<String> = offlineMap.filterNotNull()
        .map { it.download.currentSize.toMegaBytes().toString(1) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, "")

    private val _onExit = MutableSharedFlow<Pair<Boolean, OfflineMap?>>(extraBufferCapacity = 1)

    /** Leaving the screen: whether to save, and the map as it is to be saved. */
    val onExit: Flow<Pair<Boolean, OfflineMap?>> = _onExit.asSharedFlow()

    val alertDialog = MutableStateFlow<Provider<DialogFragment>?>(null)

    val titleItem: StateFlow<String?> = offlineMap.map { it?.name }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val notesItem: StateFlow<String?> = offlineMap.map { it?.notes }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val quickStats = MutableStateFlow<List<QuickStatListItem>>(emptyList())

    val mapDetail: Flow<OfflineMap.DetailLevel> = offlineMap.filterNotNull().map { it.detailLevel }

    /** The detail levels, the map's own one enabled. */
    val mapDetailInfoItems: StateFlow<List<OfflineMapDetailItem>> = offlineMap.filterNotNull()
        .map { map -> offlineMapDetailItems.map { it.copy(isEnabled = it.detail == map.detailLevel) } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    init {
        viewModelScope.launch {
            diskSpaceAvailable.value = runCatching { offlineMapRepository.getAvailableStorageSpace().toGigaBytes().toString(1) }
                .onFailure { Timber.e(it) }.getOrDefault("")
        }
    }

    /** The quick stats in the user's units: the map's area and its detail level. */
    fun populateOfflineMapItems(unitSystem: UnitSystem) {
        val map = offlineMap.value ?: return
        val squareMeters = SquareArea(map.polygon.areaInSquareMeters, AreaUnit.SQUARE_METER)
        val area = when (unitSystem) {
            UnitSystem.IMPERIAL -> String.format(Locale.getDefault(), "%.1f ac", squareMeters.convertTo(AreaUnit.ACRE).value)
            UnitSystem.METRIC -> String.format(Locale.getDefault(), "%.1f km²", squareMeters.convertTo(AreaUnit.SQUARE_KILOMETER).value)
        }
        val detail = offlineMapDetailItems.first { it.detail == map.detailLevel }
        quickStats.value = listOf(
            QuickStatListItem(StringWrapper.ofStringRes(R.string.offline_map_quick_stat_area), StringWrapper.ofString(area)),
            QuickStatListItem(StringWrapper.ofStringRes(R.string.offline_map_map_detail), StringWrapper.ofStringRes(detail.labelId)),
        )
    }

    /** Back (or the sheet swiped away) leaves without saving. */
    fun onBackPress(name: String, notes: String) {
        _onExit.tryEmit(false to offlineMap.value)
    }

    /** Save leaves with the map under its new name and notes; a blank name keeps the old one. */
    fun saveOfflineMap(name: String, notes: String) {
        val map = offlineMap.value
        _onExit.tryEmit(true to map?.copy(name = name.trim().ifBlank { map.name }, notes = notes))
    }

    /** Stores the map and sends it to the offline maps service; it goes on after the screen has closed. */
    fun saveOfflineMapDefinition(offlineMap: OfflineMap) {
        viewModelScope.launch(NonCancellable) {
            runCatching { offlineMapRepository.updateOfflineMap(offlineMap) }.onFailure { Timber.e(it) }
        }
    }

    /** Asks before deleting; confirmed, the map is deleted and the screen closes. */
    fun deleteOfflineMap() {
        alertDialog.value = Provider {
            DeleteConfirmationDialog().apply {
                onConfirm = {
                    alertDialog.value = null
                    viewModelScope.launch(NonCancellable) {
                        runCatching { offlineMapRepository.deleteOfflineMap(offlineMapId, viewerRepository.userId) }.onFailure { Timber.e(it) }
                    }
                    _onExit.tryEmit(false to null)
                }
                onDismiss = { alertDialog.value = null }
            }
        }
    }

    /** The delete confirmation. */
    class DeleteConfirmationDialog : DialogFragment() {
        var onConfirm: () -> Unit = {}
        var onDismiss: () -> Unit = {}

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.offline_map_delete_confirmation_title)
            .setPositiveButton(R.string.offline_map_option_delete) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.cancel) { _, _ -> onDismiss() }
            .create()
    }
}
