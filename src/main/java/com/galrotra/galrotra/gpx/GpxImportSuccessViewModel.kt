package com.galrotra.galrotra.gpx

import androidx.lifecycle.ViewModel
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.content.presentation.addToFolder.MarkupIdTypePair
import com.galrotra.galrotra.content.presentation.markupList.MarkupItemState
import com.galrotra.map.ONXCameraPosition
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * What follows a finished GPX import: the imported content shown, and the actions offered on it (add to a
 * folder, show on the map, share, open a route), each handed to the bottom navigation as an event.
 */
@HiltViewModel
class GpxImportSuccessViewModel @Inject constructor(private val gpxRepository: GpxRepository) : ViewModel() {

    private fun <T> events() = MutableSharedFlow<T>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    private val _addToFolder = events<List<MarkupIdTypePair>>()
    val addToFolder: SharedFlow<List<MarkupIdTypePair>> = _addToFolder.asSharedFlow()

    private val _cameraPositionRequested = events<ONXCameraPosition>()
    val cameraPositionRequested: SharedFlow<ONXCameraPosition> = _cameraPositionRequested.asSharedFlow()

    /** The share sheet's subject and text. */
    private val _shareMarkups = events<Pair<String, String>>()
    val shareMarkups: SharedFlow<Pair<String, String>> = _shareMarkups.asSharedFlow()

    private val _showMarkup = events<String>()
    val showMarkup: SharedFlow<String> = _showMarkup.asSharedFlow()

    private val _showRoute = events<String>()
    val showRoute: SharedFlow<String> = _showRoute.asSharedFlow()

    /** The imported content, a section per markup type in the order shown. */
    data class ImportSuccessState(val markupHeaders: List<MarkupHeader> = emptyList())

    /** One markup type's imported markups, with whether its section is expanded. */
    data class MarkupHeader(val type: MarkupType, val expanded: Boolean, val markups: List<MarkupItemState>)

    /** The import saved the content [uuid]: it is shown (an imported route's details, else the markup's). */
    fun displaySuccess(uuid: String) {
        if (gpxRepository.importedRoutes.value.any { it.contentItemId == uuid }) _showRoute.tryEmit(uuid) else _showMarkup.tryEmit(uuid)
    }
}
