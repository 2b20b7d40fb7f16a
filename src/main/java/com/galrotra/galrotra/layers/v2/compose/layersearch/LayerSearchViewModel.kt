/*
 * Drives layer search: each text change stores the text at once and launches a coroutine that
 * clears results for blank text or fetches matching displays, publishes them into the state flow
 * and schedules a delayed search analytics event. Selecting a result resolves its layer pair by
 * layer id, or by unique code if there is none, puts the pair's id into state as the open detail
 * id and sends a selection event. clearOpenLayerDetailId resets that id to null.
 */
package com.galrotra.galrotra.layers.v2.compose.layersearch

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.galrotra.layers.data.LayerSearchDisplay
import com.galrotra.galrotra.layers.v2.data.LayerSearchRepository
import com.galrotra.galrotra.layers.v2.data.MyLayerPairRepository
import com.galrotra.galrotra.utils.getIso8601DateTimeUTC
import com.galrotra.search.SearchAnalytics
import com.galrotra.search.SearchMode
import com.galrotra.search.SearchOrigin
import com.galrotra.search.SelectedSearchResultOrigin
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class LayerSearchViewModel(
	private val send: SendAnalyticsEventUseCase,
	private val layerSearchRepository: LayerSearchRepository,
	private val myLayerPairRepository: MyLayerPairRepository,
) : ViewModel() {

	/**
	 * Starts as an idle Job, so the first cancel does nothing; each debounce replaces it with a
	 * newly launched job.
	 */
	private var sendSearchChangedAnalyticsDebouncerJob: Job = Job()
	private val _state = MutableStateFlow(LayerSearchState())

	val state: StateFlow<LayerSearchState> = _state.asStateFlow()
	/**
	 * Set before the fetch starts, so a slower, older fetch can compare its own query against the
	 * latest text.
	 */
	var searchString by mutableStateOf("")

	fun onSearchChange(newSearchString: String) {
		searchString = newSearchString
		viewModelScope.launch {
			// Blank text skips the repository and publishes an empty list; the debounce call then
			// cancels any pending event without scheduling a new one.
			if (newSearchString.isBlank()) {
				val layerSearchDisplays = emptyList<LayerSearchDisplay>()
				_state.update { _state.value.withLayerSearchDisplays(layerSearchDisplays) }
				cancelAndDebounceSearchPerformedAnalyticEvent(newSearchString, layerSearchDisplays.count())
			} else {
				val layerSearchDisplays = layerSearchRepository.fetchLayerSearchDisplayBySearchString(newSearchString)
				// Results for text that has since changed are dropped; the newer query shows its own.
				if (newSearchString != searchString) return@launch
				_state.update { _state.value.withLayerSearchDisplays(layerSearchDisplays) }
				cancelAndDebounceSearchPerformedAnalyticEvent(newSearchString, layerSearchDisplays.count())
			}
		}
	}

	fun onSelect(display: LayerSearchDisplay, searchString: String, index: Int) {
		viewModelScope.launch {
			val layerId = display.layerId
			val uniqueCode = display.uniqueCode
			// A layer id takes priority over a unique code; when both are null, neither state nor
			// analytics changes.
			val layerPair = if (layerId != null) {
				myLayerPairRepository.fetchMyLayersCollectionLayerPairByLayerId(layerId)
			} else if (uniqueCode != null) {
				myLayerPairRepository.fetchMyLayersCollectionLayerPairByUniqueCode(uniqueCode)
			} else {
				return@launch
			}

			// If no pair is found, the detail id stays unchanged and no selection event is sent.
			layerPair?.let {
				_state.update { _state.value.withOpenLayerDetailId(layerPair.id) }

				sendSelectedAnalyticEvent(display, searchString, index)
			}
		}
	}

	fun clearOpenLayerDetailId() {
		_state.update { _state.value.withOpenLayerDetailId(null) }
	}

	// Sends the search event only after the input has been stable for a second.
	private fun cancelAndDebounceSearchPerformedAnalyticEvent(inputSearchString: String, resultsCount: Int) {
		// Cancelling before the blank check means that clearing the field also drops a pending
		// event, e.g. typing "ab" then erasing it within a second sends nothing.
		sendSearchChangedAnalyticsDebouncerJob.cancel()
		if (inputSearchString.isNotNullNorBlank()) {
			sendSearchChangedAnalyticsDebouncerJob = viewModelScope.launch {
				// 1000 milliseconds; the captured text and result count are the ones sent if this
				// job survives.
				delay(1000)
				send(
					SearchAnalytics.SearchPerformed(
						inputSearchString,
						resultsCount,
						SearchMode.LAYERS.value,
						SearchOrigin.LAYER_LIST.value,
						null,
						null,
						null,
						null,
						null,
						null
					)
				)
			}
		}
	}

	private fun sendSelectedAnalyticEvent(layer: LayerSearchDisplay, searchString: String, index: Int) {
		// The timestamp is taken when the event is built, after the pair lookup finishes.
		send(
			SearchAnalytics.SelectedSearchResult(
				SearchMode.LAYERS.value,
				searchString,
				getIso8601DateTimeUTC(Date()),
				layer.name,
				null,
				null,
				index,
				SearchMode.LAYERS.value,
				SearchMode.LAYERS.value,
				SelectedSearchResultOrigin.LAYER_LIST.value,
				null
			)
		)
	}

	companion object
}
