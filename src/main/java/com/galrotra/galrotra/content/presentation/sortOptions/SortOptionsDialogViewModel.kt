/*
 * Builds the dialog's sort options from SortType and turns each tap into a selection event. The
 * markup type taken from the fragment arguments decides whether the TYPE option is offered.
 */
package com.galrotra.galrotra.content.presentation.sortOptions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.galrotra.common.livedata.Event
import com.galrotra.common.livedata.postEvent
import com.galrotra.common.migration.MarkupType
import com.galrotra.core.ui.string.asStringWrapper
import com.galrotra.galrotra.domain.markups.MarkupEventManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SortOptionsDialogViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    markupEventManager: MarkupEventManager,
) : ViewModel() {

    /**
     * Falls back to NONE when the argument is absent, which keeps every option.
     */
    private val markupType: MarkupType =
        savedStateHandle.get<MarkupType>("markup_type") ?: MarkupType.NONE
    val sortOptions: LiveData<List<SortOptionsAdapter.SortOptionListItem>>
        get() = _sortOptions

    val selectSortOption: LiveData<Event<SortType>>
        get() = _selectSortOption

    private val _sortOptions = MutableLiveData<List<SortOptionsAdapter.SortOptionListItem>>()
    private val _selectSortOption = MutableLiveData<Event<SortType>>()

    /**
     * This block must stay below the backing fields, because property initializers and init blocks
     * run in declaration order. Options keep SortType's declaration order, and any markup type
     * other than NONE drops TYPE. postValue delivers the list to observers later on the main
     * thread.
     */
    init {
        _sortOptions.postValue(
            SortType.values()
                .filter { markupType == MarkupType.NONE || it != SortType.TYPE }
                .map { sortType ->
                    SortOptionsAdapter.SortOptionListItem.SortOption(
                        sortType.displayNameRes.asStringWrapper(),
                        onClick = {
                            _selectSortOption.postEvent(sortType)
                        }
                    )
                }
        )
    }
}
