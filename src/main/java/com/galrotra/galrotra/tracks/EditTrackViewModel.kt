package com.galrotra.galrotra.tracks

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.core.coroutines.MainDispatcher
import com.galrotra.galrotra.R
import com.galrotra.common.migration.MarkupType
import com.galrotra.common.result.ONXResult
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.collections.ContentCollection
import com.galrotra.galrotra.markups.removeMarkupFromCollection
import com.usercreatedcontent.domain.repository.CollectionRepository
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.sync.Synchronizer
import com.galrotra.geometry.ONXBoundingBox
import com.galrotra.map.ScrubbingData
import com.galrotra.markups.data.entity.Track
import com.galrotra.markups.data.entity.TrackpointDto
import com.galrotra.markups.data.entity.creators.TrackCreator
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The view model of the track edit and trim screens (EditTrackFragmentV2, TrimTrackFragment) for the track of the
 * "uuid" argument: editing stores its name and notes, trimming keeps the recorded points between the start and end
 * chosen on the scrubber (a paid feature: basic members get the trim paywall instead), delete marks it deleted; each
 * change is queued for sync.
 */
@HiltViewModel
class EditTrackViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    internal val markupRepository: WrapperMarkupRepository,
    internal val synchronizer: Synchronizer,
    @MainDispatcher internal val mainDispatcher: CoroutineDispatcher,
    private val viewerRepository: ViewerRepository,
    private val collectionRepository: CollectionRepository,
) : ViewModel() {
    /** How the screen closes; [track] is the trimmed track after a trim. */
    data class ExitTrackEvent(val track: Track? = null)

    private val uuid: String = checkNotNull(savedStateHandle["uuid"])

    private val _track = MutableStateFlow<Track?>(null)
    val track: StateFlow<Track?> = _track.asStateFlow()

    /** The track's recorded points with their times, as stored. */
    internal var initialPoints: List<TrackpointDto> = emptyList()

    /** The part of the track a trim keeps (indexes of its first and last kept points), from the trim screen's scrubber. */
    var trimmingData: ScrubbingData? = null

    /** The folders the track was in when the screen opened, and the folders it is in now. */
    internal var initialCollections: Set<ContentCollection> = emptySet()
    internal val collections = MutableStateFlow<Set<ContentCollection>>(emptySet())

    /** Takes the track out of a folder. */
    internal val removeFromCollection: suspend (ContentCollection, String, MarkupType) -> ONXResult<ContentCollection> =
        { collection, uuid, type -> collectionRepository.removeMarkupFromCollection(collection, uuid, type) }

    /** A track shared with the user by someone else (its owner is not the viewer). */
    val isSharedWithUser: Boolean
        get() = _track.value?.let { it.userUUID != viewerRepository.userId } ?: false

    /** Saving needs the track loaded. */
    val saveEnabled: Flow<Boolean> = _track.map { it != null }

    internal val _exit = MutableSharedFlow<ExitTrackEvent>()
    val exit: SharedFlow<ExitTrackEvent> = _exit.asSharedFlow()
    internal val _notification = MutableSharedFlow<Int>()
    val notification: SharedFlow<Int> = _notification.asSharedFlow()
    internal val _trackSaved = MutableSharedFlow<Track>()
    val trackSaved: SharedFlow<Track> = _trackSaved.asSharedFlow()
    private val _presentTrimPaywall = MutableSharedFlow<Unit>()
    val presentTrimPaywall: SharedFlow<Unit> = _presentTrimPaywall.asSharedFlow()

    init {
        viewModelScope.launch {
            val track = markupRepository.fetchMarkupForUUID(uuid).getOrNull() as? Track ?: return@launch
            loadInitialPoints(uuid)
            _track.value = track
            initialCollections = with(ContentCollection) { markupRepository.fetchCollectionsForMarkup(uuid).getOrNull().orEmpty().toSortedSetForDisplay() }
            emitCollections()
        }
    }

    /** Stores the name (a blank one keeps the current) and notes, then closes the screen. */
    fun saveClicked(name: String, notes: String) {
        val track = _track.value ?: return
        viewModelScope.launch {
            val edited = track.copy(name = name.ifBlank { track.name }, notes = notes, updated = Date(), isAheadOfServer = true)
            if (markupRepository.saveMarkup(edited).isFailure) return@launch _notification.emit(R.string.save_track_failed)
            _track.value = edited
            finishSave(Ref.ObjectRef<Track?>().apply { element = edited })
        }
    }

    /** Keeps the points between the scrubber's start and end; basic members get the trim paywall and nothing changes. */
    fun trimSaveClicked() {
        val track = _track.value ?: return
        viewModelScope.launch {
            if (viewerRepository.subscription.type == Subscription.Type.BASIC) return@launch _presentTrimPaywall.emit(Unit)
            val trim = trimmingData ?: ScrubbingData(0, initialPoints.lastIndex)
            val kept = initialPoints.subList(trim.trimStart.coerceIn(0, initialPoints.size), (trim.trimEnd + 1).coerceIn(0, initialPoints.size))
            if (kept.size < 2) return@launch
            val box = ONXBoundingBox.fromPoints(kept.map { it.point })
            val trimmed = track.copy(
                geoJson = TrackCreator.generateTrackGeoJson(kept, track.color, track.style, track.weight),
                topLatitude = box.top, bottomLatitude = box.bottom, rightLongitude = box.right, leftLongitude = box.left,
                updated = Date(), isAheadOfServer = true,
            )
            if (markupRepository.saveMarkup(trimmed).isFailure) return@launch _notification.emit(R.string.save_track_failed)
            _track.value = trimmed
            synchronizer.syncMarkup(trimmed)
            _notification.emit(R.string.track_saved)
            _trackSaved.emit(trimmed)
            emitExitForTrack(trimmed)
        }
    }

    /** Marks the track deleted (queued for sync); the map stops drawing it and the screen closes. */
    fun deleteClicked() {
        val track = _track.value ?: return
        viewModelScope.launch {
            markupRepository.removeVisibleMarkup(track)
            deleteTrack(track)
        }
    }

    /** The trim screen's scrubber failed: the screen closes and the track stays as it is. */
    fun fatalScrubberErrorOccurred() {
        viewModelScope.launch { _exit.emit(ExitTrackEvent()) }
    }
}
