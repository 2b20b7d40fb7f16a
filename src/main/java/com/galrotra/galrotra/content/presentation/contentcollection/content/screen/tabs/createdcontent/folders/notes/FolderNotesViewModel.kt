/*
 * Runs the folder notes screen through one state flow. fetchNotes loads a collection's notes and
 * stores its id, and saveNotes and exitNotes do nothing until that id is set. saveNotes writes
 * changed notes, syncs, then marks the state saved, while editNotesInitiated marks that editing
 * began. exitNotes reads those flags to choose analytics events, and notesWereModified compares
 * edited text with the loaded original.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.notes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.content.domain.useCase.viewer.GetViewerHasBasicSubscriptionUseCase
import com.galrotra.galrotra.sync.Synchronizer
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class FolderNotesViewModel @Inject constructor(
    private val wrapperMarkupRepository: WrapperMarkupRepository,
    private val synchronizer: Synchronizer,
    private val hasBasicSubscription: GetViewerHasBasicSubscriptionUseCase,
    private val send: SendAnalyticsEventUseCase,
): ViewModel() {
    private val _state = MutableStateFlow(FolderNotesState())
    val state: StateFlow<FolderNotesState> = _state

    /**
     * Returns null without launching when collectionId is null; otherwise returns the launched job
     * so a caller can wait for or cancel the load.
     */
    fun fetchNotes(collectionId: String?): Job? {
        return collectionId?.let { id ->
            viewModelScope.launch {
                // With a basic subscription nothing is fetched and the state is left as it was.
                if (hasBasicSubscription()) return@launch
                // When getOrNull yields null, the state is not touched.
                wrapperMarkupRepository.fetchCollection(id)
                    .getOrNull()
                    ?.let { contentCollection ->
                        _state.update {
                            it.copy(
                                folderId = id,
                                originalNotes = contentCollection.notes,
                                showNotes = true,
                            )
                        }
                    }
            }
        }
    }

    fun saveNotes(modifiedNotes: String?) {
        // Unchanged notes, or no folderId yet, mean nothing is written and saved stays false.
        if (state.value.notesWereModified(modifiedNotes)) {
            state.value.folderId?.let { id ->
                viewModelScope.launch {
                    // Null text is stored as an empty string.
                    wrapperMarkupRepository.updateCollectionNotes(id, modifiedNotes ?: "")
                    synchronizer.syncCollections()
                    // saved is set only after the update and sync calls return, and exitNotes
                    // reads it.
                    _state.update {
                        it.copy(
                            saved = true
                        )
                    }
                }
            }
        }
    }

    fun editNotesInitiated() {
        _state.update {
            it.copy(edited = true)
        }
    }

    fun exitNotes(modifiedNotes: String?) {
        state.value.folderId?.let { folderId ->
            val notesWereModified = _state.value.notesWereModified(modifiedNotes)
            val editInitiated = _state.value.edited
            val saved = _state.value.saved
            if (editInitiated) send(AnalyticsEvent.ContentCollectionNotesEditInitiated(folderId))
            // saved takes precedence over a discard: edited, unsaved and changed sends initiated
            // plus discarded; edited but unchanged sends only initiated.
            when {
                saved -> {
                    // The flag reports whether the notes loaded at fetch time were non-blank.
                    send(AnalyticsEvent.ContentCollectionNotesEditSaved(folderId, !_state.value.originalNotes.isNullOrBlank()))
                }
                editInitiated && notesWereModified -> {
                    send(
                        AnalyticsEvent.ContentCollectionNotesEditDiscarded(
                            folderId = folderId,
                        )
                    )
                }
            }
        }
    }
}

// Null and blank notes on both sides count as unchanged.
fun FolderNotesState.notesWereModified(modifiedNotes: String?): Boolean {
    return when {
        modifiedNotes.isNullOrBlank() && originalNotes.isNullOrBlank() -> {
            false
        }

        else -> {
            // Example: original "a" with modified "" gives true, and original null with modified
            // "x" gives true.
            modifiedNotes != originalNotes
        }
    }
}
