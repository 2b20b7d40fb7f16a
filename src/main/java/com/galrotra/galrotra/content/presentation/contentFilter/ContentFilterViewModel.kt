/*
 * Holds the state of the markup filter screen and turns it into a ContentFilter. One coroutine
 * copies each filter the repository emits into the state, and another loads authors, waypoint
 * icons and waypoint colours once. The click handlers then toggle selections inside that single
 * MutableStateFlow. Clear and submit each send an analytics event first, then save through the
 * repository on the app-wide scope.
 */
package com.galrotra.galrotra.content.presentation.contentFilter

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.common.color.RGBAColor
import com.galrotra.common.color.toColor
import com.galrotra.common.color.toColorOrNull
import com.galrotra.common.migration.MarkupType
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.map.ContentFilter
import com.galrotra.galrotra.content.common.analytics.MyContentAnalyticsEventType
import com.galrotra.galrotra.content.common.analytics.MyContentListAnalyticsManager
import com.galrotra.galrotra.content.domain.repository.ContentFilterAndSortRepository
import com.galrotra.galrotra.content.domain.useCase.markups.MarkupUseCases
import com.galrotra.galrotra.waypoints.AppWaypoints
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@dagger.hilt.android.lifecycle.HiltViewModel
class ContentFilterViewModel @javax.inject.Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val contentFilterAndSortRepository: ContentFilterAndSortRepository,
    markupUseCases: MarkupUseCases,
    private val appCoroutineScope: CoroutineScope,
    private val myContentListAnalyticsManager: MyContentListAnalyticsManager,
) : ViewModel() {

    /**
     * This is null when no properties were passed, and the defaults below then apply: markup type
     * NONE, origin CONTENT_FILTER and select mode off.
     */
    private val eventProperties = savedStateHandle.get<ContentFilterEventProperties>("event_properties")

    private val markupType: MarkupType = eventProperties?.markupType ?: MarkupType.NONE
    private val marketingOrigin: AnalyticsEvent.MarketingOrigin = eventProperties?.marketingOrigin ?: AnalyticsEvent.MarketingOrigin.CONTENT_FILTER
    /**
     * Comparing with true turns a missing value into false.
     */
    private val selectModeEnabled = eventProperties?.selectModeEnabled == true

    private val _state = MutableStateFlow(ContentFilterState())
    /**
     * Exposed as a plain Flow so that only this class can write the state.
     */
    val state: Flow<ContentFilterState> = _state

    private val _selectedFilter: StateFlow<ContentFilter> = contentFilterAndSortRepository.selectedContentFilter

    init {
        // Each emission of the stored filter is merged into the current state through withFilter,
        // so the screen follows whatever filter the repository holds.
        viewModelScope.launch {
            _selectedFilter
                .collect { filter ->
                    _state.update { oldState ->
                        oldState.withFilter(filter)
                    }
                }
        }
        viewModelScope.launch {
            // The four fetches run one after another, and the state changes only once, after all
            // of them return. A null author list becomes an empty list.
            val markups = markupUseCases.fetchMarkups.invoke(markupType)
            val users = markupUseCases.fetchMarkupAuthors.invoke(markups) ?: emptyList()
            val waypointColors = markupUseCases.fetchWaypointColors()
            val waypointIcons = markupUseCases.fetchWaypointIcons()

            _state.update { oldState ->
                oldState.withSharedByUsers(users).withWaypointTypes(waypointIcons).withWaypointColors(waypointColors)
            }
        }
    }

    fun colorClicked(rgbaColor: RGBAColor) {
        viewModelScope.launch {
            // Toggles the colour: a selected colour is removed and an unselected one is added.
            if (_state.value.selectedColors.contains(rgbaColor)) {
                _state.update { it.withSelectedColors(_state.value.selectedColors - rgbaColor) }
            } else {
                _state.update { it.withSelectedColors(_state.value.selectedColors + rgbaColor) }
            }
        }
    }

    fun typeClicked(type: String) {
        // Membership is read before the coroutine starts, while colorClicked reads it inside its
        // coroutine.
        val contains = _state.value.selectedTypes.contains(type)
        viewModelScope.launch {
            if (contains) {
                _state.update { it.withSelectedTypes(_state.value.selectedTypes - type) }
            } else {
                _state.update { it.withSelectedTypes(_state.value.selectedTypes + type) }
            }
        }
    }

    fun sharedUserClicked(user: FilterSharedByItem) {
        viewModelScope.launch {
            if (user is FilterSharedByItem.SharedByUserItem) {
                // Tapping the selected user again clears the selection to an empty string. "ALL"
                // is the marker for the all-users item and toggles the same way.
                if (_state.value.selectedUser == user.accountInfo.uuid) {
                    _state.update { it.withSelectedUser("") }
                } else {
                    _state.update { it.withSelectedUser(user.accountInfo.uuid) }
                }
            } else if (user is FilterSharedByItem.SharedByAllItem) {
                if (_state.value.selectedUser == "ALL") {
                    _state.update { it.withSelectedUser("") }
                } else {
                    _state.update { it.withSelectedUser("ALL") }
                }
            }
        }
    }

    fun hasPhotosOnlyChecked(checked: Boolean) {
        viewModelScope.launch {
            _state.update { it.withHasPhotosOnly(checked) }
        }
    }

    fun clearClicked() {
        myContentListAnalyticsManager.send(
            MyContentAnalyticsEventType.FilterContentListClearedEvent(
                AnalyticsEvent.ContentListFilterEnabled.ContentFilterType.MARKUP_ATTRIBUTE,
                marketingOrigin.propertyName,
                selectModeEnabled,
            ),
        )
        // The save runs on appCoroutineScope rather than viewModelScope, so it is not cancelled
        // when this ViewModel is cleared.
        appCoroutineScope.launch {
            contentFilterAndSortRepository.saveSelectedContentFilter(ContentFilter.unfiltered())
        }
    }

    fun submitClicked() {
        val selectedColors = _state.value.selectedColors
        val selectedTypes = _state.value.selectedTypes
        // On-map-only is not edited on this screen. It is carried over from the stored filter.
        val onMapOnly = _selectedFilter.value.onMapOnly
        val anyUserSelected = _state.value.selectedUser == "ALL"
        val hasPhotosOnly = _state.value.hasPhotoOnly
        val markupIds = selectedTypes.toSet()
        val defaultColor = AppWaypoints.defaultColor.backgroundColor.toColor()
        val colors = selectedColors.mapNotNull { it.toColorOrNull() }.toSet()
        // The selection maps as follows: "ALL" gives null here and anyUserSelected true, an empty
        // selection gives null and false, and a user id is passed through with false.
        val sharedByUser: String? = if (_state.value.selectedUser == "ALL" || !_state.value.selectedUser.isNotNullNorBlank()) null else _state.value.selectedUser

        // No type or colour picked filters by none (an empty set would let no waypoint through)
        val contentFilter = ContentFilter(onMapOnly, anyUserSelected, hasPhotosOnly, markupIds.ifEmpty { null }, defaultColor, colors.ifEmpty { null }, sharedByUser)

        // The event carries the built filter and is sent before the save is launched.
        myContentListAnalyticsManager.send(
            MyContentAnalyticsEventType.FilterContentListEvent(
                AnalyticsEvent.ContentListFilterEnabled.ContentFilterType.MARKUP_ATTRIBUTE,
                contentFilter,
                selectModeEnabled,
                origin = marketingOrigin.propertyName,
            ),
        )

        appCoroutineScope.launch {
            contentFilterAndSortRepository.saveSelectedContentFilter(contentFilter)
        }
    }
}
