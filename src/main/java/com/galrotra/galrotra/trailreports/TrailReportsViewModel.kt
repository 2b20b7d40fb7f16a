package com.galrotra.galrotra.trailreports

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.trailreports.addtrailreport.AddTrailReportRepository
import com.galrotra.galrotra.featurequery.FeatureQueryRepository
import com.galrotra.galrotra.trailreports.data.ApolloTrailReportClient
import com.galrotra.galrotra.trailreports.data.TrailReportInput
import com.galrotra.galrotra.trailreports.domain.model.TrailReportParams
import com.galrotra.map.layers.LayerCategory
import com.galrotra.map.layers.LayerInfo
import com.galrotra.ui.analytics.PhotoViewed
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The trail reports of the trail the query card shows (its tab and the add-report form): the
 * reports of the tapped trail, page by page, from the supergraph. Basic members get no trail to
 * report on (as ObserveTrailReportEntityUseCase), so the card shows no trail reports tab for them.
 */
@HiltViewModel
class TrailReportsViewModel @Inject constructor(
    private val trailReportClient: ApolloTrailReportClient,
    private val addTrailReportRepository: AddTrailReportRepository,
    private val viewerRepository: ViewerRepository,
    featureQueryRepository: FeatureQueryRepository,
) : ViewModel(), TrailReportsListener {

    private val _state = MutableStateFlow(initialTrailReportsState())
    val state: StateFlow<TrailReportsState> = _state.asStateFlow()

    private val _addReportRequests = MutableSharedFlow<Boolean>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /** The card's "add trail report" taps: the card turns to the trail reports tab, whose form opens. */
    val addReportRequests: SharedFlow<Boolean> = _addReportRequests.asSharedFlow()

    private val _addReportOpen = MutableStateFlow(false)
    val addReportOpen: StateFlow<Boolean> = _addReportOpen.asStateFlow()

    private var loadJob: Job? = null

    private val _reportKeptForLater = MutableStateFlow(false)

    /** A report made offline was kept: it is sent once the network is back. */
    val reportKeptForLater: StateFlow<Boolean> = _reportKeptForLater.asStateFlow()

    init {
        viewModelScope.launch {
            combine(featureQueryRepository.vectorLayerInfos, viewerRepository.subscriptionFlow) { infos, subscription ->
                if (Subscription.isNotBasicUser(subscription)) infos?.firstNotNullOfOrNull { it.toTrailReportParams() } else null
            }.distinctUntilChanged().collect { params ->
                if (givenParams) return@collect
                if (params == null) _state.value = initialTrailReportsState() else showTrailReports(params)
            }
        }
    }

    private fun LayerInfo.toTrailReportParams(): TrailReportParams? {
        val id = layerId?.takeIf { category == LayerCategory.TRAIL } ?: return null
        return TrailReportParams(richPlaceId = id, title = displayName.orEmpty(), routeActivity = null, report = ReportType.TRAIL)
    }

    /** Set by a page that names its trail (the activity details'): the tapped trail then no longer decides. */
    private var givenParams = false

    fun setTrailReportParams(params: TrailReportParams) {
        givenParams = true
        showTrailReports(params)
    }

    private fun showTrailReports(params: TrailReportParams) {
        _state.value = initialTrailReportsState().withTrailReportParams(params)
        _reportKeptForLater.value = false
        loadReports(forceRefresh = true)
    }

    /** The first page ([forceRefresh]) or the next one. */
    fun loadReports(forceRefresh: Boolean) {
        val entityId = _state.value.entityId ?: return
        val cursor = if (forceRefresh) null else _state.value.pageInfo?.nextCursor
        loadJob?.cancel()
        _state.update { if (forceRefresh) it.copy(isLoadingReports = true) else it.copy(isLoadingMore = true) }
        loadJob = viewModelScope.launch {
            val result = trailReportClient.getReportsForTrailId(entityId, cursor).getOrNull()
            val page = (result as? TrailReportResponseState.Success)?.value
            _state.update { state ->
                when {
                    state.entityId != entityId -> state
                    page != null -> state.withTrailReports(page, viewerRepository.subscription.isBasic(), forceRefresh)
                    else -> state.withErrorState(true)
                }
            }
        }
    }

    fun requestAddReport() {
        _addReportOpen.value = true
        _addReportRequests.tryEmit(true)
    }

    fun closeAddReport() {
        _addReportOpen.value = false
    }

    /** Posts the report for the trail; once the server has it, the list is read again. */
    fun submitReport(status: TrailStatus?, description: String?, observedDate: String) {
        val entityId = _state.value.entityId ?: return
        viewModelScope.launch {
            val input = TrailReportInput(
                entityId = entityId, entityName = _state.value.entityName, observedDate = observedDate, status = status, description = description,
            )
            when (addTrailReportRepository.submitReport(input)) {
                is TrailReportResponseState.Success -> {
                    _addReportOpen.value = false
                    _reportKeptForLater.value = false
                    loadReports(forceRefresh = true)
                }
                // Offline, the report is kept and sent once the network is back.
                is TrailReportResponseState.Offline -> {
                    addTrailReportRepository.submitReportWhenOnline(input)
                    _addReportOpen.value = false
                    _reportKeptForLater.value = true
                }
                else -> _state.update { it.withErrorState(true) }
            }
        }
    }

    override fun onEndOfReportsListReached() {
        val state = _state.value
        if (state.pageInfo?.hasNextPage == true && !state.isLoadingMore) loadReports(forceRefresh = false)
    }

    override fun onDescriptionExpanded(id: String) = Unit

    /** Reporting is for members: a basic member gets no form. */
    override fun onAddTrailReportFromListClicked() {
        if (Subscription.isNotBasicUser(viewerRepository.subscription)) _addReportOpen.value = true
    }

    override fun onDeleteReportFromListClicked(id: String) {
        viewModelScope.launch {
            if (trailReportClient.deleteReport(id).getOrNull() is TrailReportResponseState.Success) loadReports(forceRefresh = true)
        }
    }

    override fun onReportContentClicked(report: TrailReportConditionReportDisplayItem) {
        _state.update { it.copy(selectedReport = report) }
    }

    override fun onPhotoViewerClosed() {
        _state.update { it.copy(selectedReport = null) }
    }

    override fun onPhotoClicked(report: TrailReportConditionReportDisplayItem, location: Int) {
        _state.update { it.withPhotos(report, location) }
    }

    override fun onPhotoViewed(photoViewed: PhotoViewed) = Unit
}
