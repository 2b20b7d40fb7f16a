package com.galrotra.galrotra.markups.details

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.common.units.getFormattedElevationChange
import com.galrotra.common.units.smartAreaString
import com.galrotra.common.utils.formatAsTimeString
import com.galrotra.data.sharing.SharedEntityType
import com.galrotra.data.sharing.SharedWithUser
import com.galrotra.core.ui.string.StringWrapper
import com.galrotra.geometry.calculateDistance
import com.galrotra.geometry.calculateSquareArea
import com.galrotra.identity.domain.IdentityClient
import com.galrotra.markups.data.entity.Area
import com.galrotra.markups.data.entity.Line
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.Track
import com.galrotra.markups.data.entity.extensions.getDistance
import com.galrotra.markups.data.entity.extensions.getGainLoss
import com.galrotra.galrotra.R
import com.galrotra.galrotra.actionbuttons.MarkupActionButton
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.content.domain.useCase.viewer.GetViewerHasBasicSubscriptionUseCase
import com.galrotra.galrotra.markups.data.SharedWithUserItems
import com.galrotra.galrotra.sharing.data.repo.SharingRepository
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.tracks.fieldformatters.FormattedSpeed
import com.galrotra.galrotra.utils.getFormattedDistanceForApp
import com.galrotra.galrotra.utils.handleVerticalSpecificBehaviorAsync
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The details of one line, area or track (the screen's "markup_uuid" argument): the markup, its
 * quick stats, who it is shared with, and the action buttons its viewer gets (by vertical and markup type).
 */
@HiltViewModel
class ViewMarkupDetailsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val wrapperMarkupRepository: WrapperMarkupRepository,
    private val identityClient: IdentityClient,
    private val splitSDKProvider: SplitSDKProvider,
    private val preferencesDatasource: PreferencesDatasource,
    val getUserHasBasicSubscriptionUseCase: GetViewerHasBasicSubscriptionUseCase,
    val sharingRepository: SharingRepository,
) : ViewModel() {

    val markupUUID: String? = savedStateHandle["markup_uuid"]

    private val _markup = MutableStateFlow<Markup?>(null)
    val markup: StateFlow<Markup?> = _markup.asStateFlow()

    /** Only the owner may delete. */
    val _isDeleteEligible = MutableStateFlow(false)

    private val _quickStats = MutableStateFlow<List<QuickStatListItem>>(emptyList())
    val quickStats: StateFlow<List<QuickStatListItem>> = _quickStats.asStateFlow()

    private val _overviewTabActionButtons = MutableStateFlow<List<MarkupActionButton>>(emptyList())
    val overviewTabActionButtons: StateFlow<List<MarkupActionButton>> = _overviewTabActionButtons.asStateFlow()

    private val _exit = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /** The markup was deleted (or is gone): the screen closes. */
    val exit: SharedFlow<Unit> = _exit.asSharedFlow()

    /** A waypoint's edit-wind and export requests (ActionButtonHandlers emits them; this card exports directly). */
    internal val _requestEditWind = MutableSharedFlow<String>(extraBufferCapacity = 1)
    internal val _requestExport = MutableSharedFlow<String>(extraBufferCapacity = 1)

    private val _openLandAreas = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /** "Add to land area" was tapped: the land-area flow opens. */
    val openLandAreas: SharedFlow<Unit> = _openLandAreas.asSharedFlow()

    fun addToLandAreaClicked() {
        _openLandAreas.tryEmit(Unit)
    }

    var userIdOrNull: String? = null
        private set

    /** Whether markups shared with the viewer may be edited (a Split flag, read once the markup is loaded). */
    private var editSharedMarkups = false

    init {
        viewModelScope.launch {
            val markup = markupUUID?.let { wrapperMarkupRepository.fetchMarkupForUUID(it).getOrNull() }
                ?.takeUnless { it.isDeleted }
            if (markup == null) {
                _exit.emit(Unit)
                return@launch
            }
            _markup.value = markup
            _quickStats.value = quickStatsOf(markup)
            userIdOrNull = identityClient.userFlow.filterNotNull().first().userId
            _isDeleteEligible.value = markup.userUUID == userIdOrNull
            buildOverviewTabActionButtonsList(markup)
            // The buttons are built again once the flag has answered.
            editSharedMarkups = splitSDKProvider.fetchIsSplitOnOrOff(SplitSDKProvider.SplitOnOffSetting("edit_shared_markups"))
            OverviewButtonsCollector(this@ViewMarkupDetailsViewModel).emit(editSharedMarkups)
        }
    }

    fun editSharedMarkupsEnabled(): Boolean = editSharedMarkups

    /** Who the markup is shared with: its own grants and those of the folders it is in. */
    @OptIn(ExperimentalCoroutinesApi::class)
    val sharedWithUserItems: Flow<SharedWithUserItems> = markup.filterNotNull().flatMapLatest { markup ->
        sharedWithUsersFrom(sharingRepository.fetchSharedUsersForShareType(markup.uuid, SharedEntityType.MARKUP), markup)
    }.transform { users -> this@ViewMarkupDetailsViewModel.emitSharedWithUserItems(this, identityClient.userFlow.filterNotNull().first().userId, users) }

    /** [sharedWithUsers] and the users of each folder the markup is in, each once. */
    internal suspend fun getSharedWithFromFolders(markup: Markup, sharedWithUsers: List<SharedWithUser>): List<SharedWithUser> {
        val shares = sharedWithUsers.toMutableSet()
        wrapperMarkupRepository.fetchCollectionsForMarkup(markup.uuid).getOrNull().orEmpty()
            .forEach { addSharedWithFromFolder(this, it, shares) }
        return shares.toList()
    }

    /** Add to land area: land areas (phase 3) on, for the owner's own markups. */
    suspend fun canShowAddToLandAreaButton(markup: Markup): Boolean =
        markup.userUUID == userIdOrNull && splitSDKProvider.fetchAreLandAreasThreeEnabled()

    suspend fun buildOverviewTabActionButtonsList(markup: Markup) {
        val userId = userIdOrNull ?: return
        // Trimming is offered for tracks of at least 4 points, as the markup menu offers it.
        val trimming = markup is Track && (wrapperMarkupRepository.fetchTrackPoints(markup.uuid).getOrNull()?.size ?: 0) >= 4
        _overviewTabActionButtons.value = if (markup is Track) {
            handleVerticalSpecificBehaviorAsync(
                { trackActionButtonsForHunt(markup, userId, this, trimming) },
                { trackActionButtonsForOffroad(markup, userId, trimming) },
                { trackActionButtonsForBackcountry(markup, userId, trimming) },
                { trackActionButtonsForFish(markup, userId, trimming) },
            )
        } else {
            handleVerticalSpecificBehaviorAsync(
                { areaAndLineActionButtons(markup, userId) },
                { areaAndLineActionButtonsForMarkup(markup, userId, this) },
                { areaAndLineActionButtonsForNonLine(markup, userId, this) },
                { areaAndLineActionButtonsForNonLineAlt(markup, userId, this) },
            )
        }
    }

    /** Lines: their length; tracks: their length, time, average speed, elevation gain and loss; areas: their size and perimeter. */
    private suspend fun quickStatsOf(markup: Markup): List<QuickStatListItem> {
        val units = preferencesDatasource.getUserUnitSystemPreference()
        fun distance(points: List<com.galrotra.geometry.ONXPoint>, title: Int) =
            calculateDistance(points, units).getFormattedDistanceForApp().let {
                QuickStatListItem(StringWrapper.ofStringRes(title), StringWrapper.join(listOf(StringWrapper.ofString(it.distance), it.unitLabel), " "))
            }
        return when (markup) {
            is Line -> listOf(distance(wrapperMarkupRepository.fetchLinePoints(markup.uuid).getOrNull().orEmpty(), R.string.line_quick_stat_distance))
            is Track -> {
                // From the recorded points: the time from the first to the last, and the climbs and descents between them.
                val points = wrapperMarkupRepository.fetchTrackTrackPoints(markup.uuid).getOrNull().orEmpty()
                val millis = if (points.size < 2) 0L else java.time.Duration.between(points.first().created, points.last().created).toMillis()
                val gainLoss = points.getGainLoss(units)
                fun stat(title: Int, value: String, unit: StringWrapper) =
                    QuickStatListItem(StringWrapper.ofStringRes(title), StringWrapper.join(listOf(StringWrapper.ofString(value), unit), " "))
                listOf(
                    distance(points.map { it.point }, R.string.line_quick_stat_distance),
                    QuickStatListItem(StringWrapper.ofStringRes(R.string.time), StringWrapper.ofString(millis.formatAsTimeString())),
                    FormattedSpeed(points.getDistance(units), millis).let { stat(R.string.average_speed, it.speed, it.unitLabel) },
                    gainLoss.gain.getFormattedElevationChange().let { stat(R.string.line_quick_stat_elevation_gain, it.elevationChange, it.unitLabel) },
                    gainLoss.loss.getFormattedElevationChange().let { stat(R.string.line_quick_stat_elevation_loss, it.elevationChange, it.unitLabel) },
                )
            }
            is Area -> {
                val ring = wrapperMarkupRepository.fetchAreaPoints(markup.uuid).getOrNull().orEmpty()
                @Suppress("DEPRECATION")
                listOf(
                    QuickStatListItem(StringWrapper.ofStringRes(R.string.details_quick_stat_area), StringWrapper.ofString(calculateSquareArea(ring, units).smartAreaString)),
                    distance(ring + ring.take(1), R.string.details_quick_stat_perimeter),
                )
            }
            else -> emptyList()
        }
    }

    /** Marks the markup deleted (the sync removes it from the server), refreshes the map, and closes. */
    fun deleteMarkup() {
        val markup = _markup.value ?: return
        viewModelScope.launch {
            wrapperMarkupRepository.setMarkupDeleted(markup).onSuccess {
                wrapperMarkupRepository.refreshVisibleMarkups()
                _exit.emit(Unit)
            }
        }
    }
}
