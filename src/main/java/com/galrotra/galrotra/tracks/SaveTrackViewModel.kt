/*
 * Builds the save screen's state once, when the view model is created, from TrackRepository's
 * recording. That state is the generated track of a Stopped or Saving state, stats from the
 * recorded points and time, and the title that enables saving. Folder choices are kept as ids in
 * collectionIds, which both the chip row and saveClicked read. One-off events (exit, toasts,
 * alerts, the add-to-folder request) go out on shared flows without replay, so the screen must be
 * collecting when they fire. A save passes through the track repository, then the markup
 * repository, then the synchronizer.
 */
package com.galrotra.galrotra.tracks

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.common.DisplayDialog
import com.galrotra.common.result.Success
import com.galrotra.common.units.getFormattedElevationChange
import com.galrotra.common.utils.formatAsTimeString
import com.galrotra.core.log.Log
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.ui.string.StringWrapper
import com.galrotra.core.ui.string.asStringWrapper
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.markups.details.QuickStatListItem
import com.galrotra.galrotra.markups.waypoints.ChipListItem
import com.galrotra.galrotra.markups.waypoints.setViewFromDisplay
import com.galrotra.galrotra.sync.Synchronizer
import com.galrotra.galrotra.utils.getFormattedDistanceForApp
import com.galrotra.markups.data.entity.Track
import com.galrotra.markups.data.entity.extensions.getDistance
import com.galrotra.markups.data.entity.extensions.getGainLoss
import com.usercreatedcontent.domain.repository.CollectionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The save screen of a stopped recording (SaveTrackFragmentV2): the generated track with its stats, its name, notes and
 * folders; save stores it as the user's track and queues its upload, delete discards it, resume goes on recording.
 */
@HiltViewModel
class SaveTrackViewModel @Inject constructor(
    private val trackRepository: TrackRepository,
    private val markupRepository: WrapperMarkupRepository,
    private val synchronizer: Synchronizer,
    private val collectionRepository: CollectionRepository,
) : ViewModel() {

    /** What the screen leaves with: the saved track, or none (discarded or resumed). */
    class ExitSaveTrackEvent(private val track: Track?) {
        /**
         * Null for a discarded or resumed recording.
         */
        fun orNull(): Track? = track
    }

    /** A confirmation the screen asks for, shown as an alert. */
    class AlertDialogRequest(private val dialog: DisplayDialog) {
        /**
         * Both buttons invoke their action with false. A dialog without a title or message simply
         * shows none.
         */
        fun show(context: Context) {
            AlertDialog.Builder(context)
                .setTitle(dialog.title?.value(context))
                .setMessage(dialog.message?.value(context))
                .setPositiveButton(dialog.positiveButton.value(context)) { _, _ -> dialog.positiveButtonAction?.invoke(false) }
                .setNegativeButton(dialog.negativeButton?.value(context)) { _, _ -> dialog.negativeButtonAction?.invoke(false) }
                .show()
        }
    }

    /**
     * Read once at construction. In any state other than Stopped or Saving this is null, and later
     * state changes are not seen here.
     */
    private val stopped: TrackState? = trackRepository.trackState.value.takeIf { it is TrackState.Stopped || it is TrackState.Saving }

    /**
     * Exposed read-only and never reassigned, so the track stays as it was at construction. It is
     * null when no recording was stopped or saving.
     */
    val track: StateFlow<Track?> = MutableStateFlow(
        (stopped as? TrackState.Stopped)?.generatedTrack ?: (stopped as? TrackState.Saving)?.generatedTrack,
    )

    /**
     * Starts from the generated track's name, or empty without one, so saving is enabled at first
     * only when that name is not blank.
     */
    private val title = MutableStateFlow(track.value?.name.orEmpty())

    /** Saving needs a name. */
    val savingEnabled: StateFlow<Boolean> = title.map { it.isNotBlank() }.stateIn(viewModelScope, SharingStarted.Eagerly, title.value.isNotBlank())

    /** Distance, time, elevation gain and loss of the recording. */
    val trackStats: StateFlow<List<QuickStatListItem>> = MutableStateFlow(stats())

    /**
     * No replay: an exit emitted while the screen is not collecting is dropped.
     */
    private val _exit = MutableSharedFlow<ExitSaveTrackEvent>()
    val exit: SharedFlow<ExitSaveTrackEvent> = _exit.asSharedFlow()

    private val _notification = MutableSharedFlow<Int>()
    val notification: SharedFlow<Int> = _notification.asSharedFlow()

    private val _alertDialog = MutableSharedFlow<AlertDialogRequest>()
    val alertDialog: SharedFlow<AlertDialogRequest> = _alertDialog.asSharedFlow()

    private val _presentAddToCollection = MutableSharedFlow<MainActivityViewModel.PresentAddToCollectionDialog>()
    val presentAddToCollection: SharedFlow<MainActivityViewModel.PresentAddToCollectionDialog> = _presentAddToCollection.asSharedFlow()

    /**
     * Only ids of folders chosen on this screen. As a set it ignores duplicates, so choosing a
     * folder twice still shows one chip.
     */
    private val collectionIds = MutableStateFlow<Set<String>>(emptySet())

    /** The folders row: one chip per chosen folder (a tap takes it out), then the add-to-folder chip. */
    val contentCollectionDisplay: StateFlow<List<ChipListItem>> = collectionIds
        .map { ids ->
            ids.mapNotNull { collectionRepository.fetchCollection(it) }.map { folder ->
                ChipListItem.Chip(isSelected = true, onClick = { collectionIds.update { it - folder.contentItemId } }, text = StringWrapper.ofString(folder.name))
            } + ChipListItem.Chip(isSelected = false, onClick = ::addToFolderClicked, text = R.string.wpscreen_add_to_folder.asStringWrapper())
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Computed once at construction from the repository's current points and time in the default
     * unit system. Points recorded later do not change these stats.
     */
    private fun stats(): List<QuickStatListItem> {
        val points = trackRepository.trackpoints.value
        val distance = points.getDistance(UnitSystem.DEFAULT).getFormattedDistanceForApp()
        val gainLoss = points.getGainLoss(UnitSystem.DEFAULT)
        // Shows a change as its number and unit label joined by one space.
        fun elevation(change: com.galrotra.common.units.FormattedElevationChange) =
            StringWrapper.join(listOf(StringWrapper.ofString(change.elevationChange), change.unitLabel), " ")
        return listOf(
            QuickStatListItem(R.string.line_quick_stat_distance.asStringWrapper(), StringWrapper.join(listOf(StringWrapper.ofString(distance.distance), distance.unitLabel), " ")),
            QuickStatListItem(R.string.time.asStringWrapper(), StringWrapper.ofString(trackRepository.trackTime.value.formatAsTimeString())),
            QuickStatListItem(R.string.line_quick_stat_elevation_gain.asStringWrapper(), elevation(gainLoss.gain.getFormattedElevationChange())),
            QuickStatListItem(R.string.line_quick_stat_elevation_loss.asStringWrapper(), elevation(gainLoss.loss.getFormattedElevationChange())),
        )
    }

    /**
     * Only feeds savingEnabled. saveClicked uses the name it is passed, not this title.
     */
    fun trackTitleChanged(name: String) {
        title.value = name
    }

    private fun addToFolderClicked() {
        // Does nothing when there is no generated track.
        val track = track.value ?: return
        viewModelScope.launch {
            // The request carries the track and the markup-edit-card marketing origin.
            _presentAddToCollection.emit(MainActivityViewModel.PresentAddToCollectionDialog(track, AnalyticsEvent.MarketingOrigin.MARKUP_EDIT_CARD))
        }
    }

    fun addToCollectionById(collectionId: String) {
        // The chip row looks each id up with fetchCollection and drops ids it cannot find, so an
        // unknown id adds no chip.
        collectionIds.update { it + collectionId }
    }

    /** Stores the track with [name] and [notes] in the chosen folders, queues both for upload and leaves. */
    fun saveClicked(name: String, notes: String, crudOrigin: AnalyticsEvent.MarkupCrudOrigin?) {
        // The steps run in order and stop at the first failure. Folders are filed only after the
        // track is stored locally.
        viewModelScope.launch {
            // The repository finishes the recording with the given name and notes. A null result
            // ends the save with no message.
            val saved = trackRepository.saveAndFinishTrack(crudOrigin, name, notes) ?: return@launch
            // Goes on only when the repository is now in Saved; in any other state the save stops
            // silently.
            if (trackRepository.trackState.value !is TrackState.Saved) return@launch
            // A failed local store logs, shows the failure toast and leaves the screen open,
            // before anything is queued for upload.
            markupRepository.saveMarkup(saved).onFailure {
                Log.e("SaveTrackViewModel: track ${saved.uuid} not saved", it)
                _notification.emit(R.string.save_track_failed)
                return@launch
            }
            synchronizer.syncMarkup(saved)
            // Files the track in each chosen folder in turn and keeps only the ids that succeeded.
            // For example, three folders with one failure leave two, so the collections sync is
            // queued; with all failing, it is not.
            val filed = collectionIds.value.filter { markupRepository.updateCollectionMarkupEntities(it, listOf(saved), emptyList()) is Success }
            if (filed.isNotEmpty()) synchronizer.syncCollections()
            // Refreshes the visible markups before the success toast and the exit carrying the
            // saved track.
            markupRepository.refreshVisibleMarkups()
            _notification.emit(R.string.track_saved)
            _exit.emit(ExitSaveTrackEvent(saved))
        }
    }

    /** Asks first; the recording is discarded when the user confirms. */
    fun deleteClicked(terrain3d: Boolean) {
        // Only emits the confirmation. The recording is finished without saving only by the
        // confirm button's action.
        viewModelScope.launch {
            // The finish call runs at click time, with the origin of the state at that moment. The
            // exit is launched because the button action is a plain function, not a coroutine.
            _alertDialog.emit(
                AlertDialogRequest(
                    DisplayDialog(
                        title = R.string.save_track_delete_title.asStringWrapper(),
                        message = R.string.save_track_delete_message.asStringWrapper(),
                        positiveButton = R.string.save_track_delete.asStringWrapper(),
                        negativeButton = android.R.string.cancel.asStringWrapper(),
                        positiveButtonAction = {
                            trackRepository.finishTrack(save = false, track = null, crudOrigin = trackRepository.trackState.value.markupCrudOrigin)
                            viewModelScope.launch { _exit.emit(ExitSaveTrackEvent(null)) }
                        },
                    ),
                ),
            )
        }
    }

    /** Goes on recording (the screen has started the tracking service again). */
    fun resumeClicked() {
        // Passes on the current state's origin. This view model's track and stats stay as they
        // were built.
        trackRepository.resumeTrack(trackRepository.trackState.value.markupCrudOrigin)
    }
}

/** Shows the save screen's folders row. */
internal fun RecyclerView.setContentCollections(display: List<ChipListItem>) = setViewFromDisplay(display)
