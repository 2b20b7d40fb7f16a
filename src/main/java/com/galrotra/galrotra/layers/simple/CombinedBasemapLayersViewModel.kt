/*
 * Drives a combined basemap and map layers sheet, holding its page, layer lists and layer-details
 * state in one StateFlow and quick-drawer data in a second. Whenever the rich content repository's
 * mode filter config emits, the layer sections for the current map mode are rebuilt from the
 * variant config and the repository's current layer visibility. Each built row calls back into
 * layerToggleClicked and showLayerDetails. A toggle either ends in an upsell or is persisted,
 * mirrored into state and applied to mutually exclusive layers. One-off events such as upsell
 * prompts and toast messages go out through shared flows that replay nothing.
 */
package com.galrotra.galrotra.layers.simple

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.backcountry.analytics.property.CardState
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.map.MapMode
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.basemaps.v2.BasemapRepository
import com.galrotra.galrotra.basemaps.v2.FeatureSetData
import com.galrotra.galrotra.bottomnavigation.LocationButtonStateHolder
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.data.toAnalyticsString
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.layers.simple.ui.combined.component.QuickDrawerState
import com.galrotra.galrotra.layers.simple.ui.combined.model.CombinedBasemapLayersPage
import com.galrotra.galrotra.layers.simple.ui.combined.model.CombinedBasemapLayersState
import com.galrotra.galrotra.layers.simple.ui.combined.model.CombinedLayerDetailsState
import com.galrotra.galrotra.layers.simple.ui.combined.model.withLayerToggled
import com.galrotra.galrotra.lms.maplayers.analytics.MapLayersAnalyticsManager
import com.galrotra.galrotra.lms.maplayers.analytics.MapLayersAnalyticsModel
import com.galrotra.galrotra.marketing.MarketingEvent
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import com.galrotra.galrotra.utils.constants.BasemapImageryType
import com.galrotra.galrotra.utils.constants.toAnalyticsString
import com.galrotra.galrotra.variantconfig.VariantConfig
import com.galrotra.galrotra.variantconfig.VariantConfigContract
import com.galrotra.galrotra.variantconfig.VariantConfigContract.AllowedLayer
import com.galrotra.galrotra.variantconfig.analytics.toAnalyticsString
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class CombinedBasemapLayersViewModel @Inject constructor(
    private val markupRepository: WrapperMarkupRepository,
    private val richContentRepository: RichContentRepository,
    private val splitSDKProvider: SplitSDKProvider,
    private val viewerRepository: ViewerRepository,
    private val mapLayersAnalyticsManager: MapLayersAnalyticsManager,
    private val basemapRepository: BasemapRepository,
    private val application: Application,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * The layer whose details page was last requested, kept so each mode-filter emission can
     * rebuild its details state; it becomes null when a lookup in showLayerDetails or
     * showLayerDetailsDeepLink finds no match.
     */
    var layerDetailsLayerType: AllowedLayer? = null

    private val _state = MutableStateFlow(CombinedBasemapLayersState())
    val state: StateFlow<CombinedBasemapLayersState> = _state

    private val _quickDrawerState = MutableStateFlow(QuickDrawerState())
    val quickDrawerState: StateFlow<QuickDrawerState> get() = _quickDrawerState

    /**
     * With no replay or buffer, a prompt emitted while nothing collects is dropped rather than
     * queued.
     */
    private val _showUpsellPrompt = MutableSharedFlow<FeatureSetData>()
    val showUpsellPrompt: SharedFlow<FeatureSetData> = _showUpsellPrompt

    /**
     * Carries a string resource to show; the visibility collector emits null whenever the
     * empty-markup case does not hold.
     */
    private val _toastFlow = MutableSharedFlow<Int?>()
    val toastFlow = _toastFlow.asSharedFlow()

    private val variantConfig: VariantConfig = VariantConfigContract.config
    /**
     * Read once at construction, so isBasicUser, lock states and analytics membership levels keep
     * this value; the upsell check in layerToggleClicked reads viewerRepository.subscription
     * afresh instead.
     */
    private val subscription = viewerRepository.getSubscriptionOrBasic()
    val isBasicUser = subscription.isBasic()

    /**
     * Of the four per-vertical lambdas only the last yields true; which one applies is decided by
     * handleVerticalSpecificBehavior.
     */
    val disallowMiddleSheetState = handleVerticalSpecificBehavior(
        { false },
        { false },
        { false },
        { true }
    )

    /**
     * Starts as FULL until updateCardState is called; only the upsell analytics events read it.
     */
    private var currentCardState: CardState = CardState.FULL

    init {
        // The title comes from the variant config and is set before any page change below.
        _state.update { it.copy(sheetTitle = variantConfig.combinedLayersSheetTitle) }
        val initialConfig =
            savedStateHandle.get<CombinedBasemapLayersFragment.Companion.InitialConfig>(CombinedBasemapLayersFragment.ARG_INITIAL_CONFIG)
        // The legend tab takes priority, so a config carrying both flags opens the legend and
        // ignores the layer id.
        if (initialConfig?.selectLegendTab == true) {
            showMapLegendScreen()
        } else if (initialConfig?.layerId != null) {
            // This runs before the collectors start, but it records layerDetailsLayerType, so the
            // first mode-filter emission rebuilds the same details state.
            showLayerDetailsDeepLink(initialConfig.layerId)
        }
        viewModelScope.launch {
            // Started as its own child coroutine because that collection never completes; run
            // inline, it would keep the mode-filter collect below from ever starting.
            launch {
                collectMyContentLayersVisibility()
            }

            richContentRepository.mapModeFilterConfig.collect {
                // Emissions that arrive while no map mode is set are ignored, leaving the previous
                // lists in place.
                richContentRepository.currentModeOrNull?.let { mapMode ->
                    val availableMapLayers = richContentRepository.availableMapLayers()
                    val layerSections = when (mapMode) {
                        MapMode.DIRT -> variantConfig.dirtModeLayersSectionsCombined(splitSDKProvider)
                        MapMode.MTB -> variantConfig.mtbModeLayersSectionsCombined(splitSDKProvider)
                        MapMode.CLIMB -> variantConfig.climbModeLayersSectionsCombined(splitSDKProvider)
                        MapMode.SNOW -> variantConfig.snowModeLayersSectionsCombined(splitSDKProvider)
                    }
                    // Rebuilt only when a details page was opened, so its checked and locked flags
                    // track the fresh layer map.
                    val layerDetailsState =
                        layerDetailsLayerType?.getLayerDetailsState(availableMapLayers)
                    // Other layers become null when the section is empty; conditions and cell
                    // coverage stay null when the mode's sections define none.
                    _state.update {
                        it.copy(
                            modeSpecificHeaderId = mapMode.toCombinedLayerSectionHeader(),
                            modeSpecificLayersListState = layerSections.modeSpecificLayers.toCombinedLayerListState(
                                subscription,
                                availableMapLayers,
                                ::layerToggleClicked,
                                ::showLayerDetails
                            ),
                            otherLayersListState = layerSections.otherLayers.toCombinedLayerListState(
                                subscription,
                                availableMapLayers,
                                ::layerToggleClicked,
                                ::showLayerDetails
                            ).takeIf { otherLayers -> otherLayers.layers.any() },
                            conditionsLayersListState = layerSections.conditionsLayers?.toCombinedLayerListState(
                                subscription,
                                availableMapLayers,
                                ::layerToggleClicked,
                                ::showLayerDetails
                            ),
                            cellCoverageLayersListState = layerSections.cellCoverageLayers?.toCombinedLayerListState(
                                subscription,
                                availableMapLayers,
                                ::layerToggleClicked,
                                ::showLayerDetails
                            ),
                            layerDetailsState = layerDetailsState
                        )
                    }

                    // A one-time read per emission, so a basemap change alone does not refresh the
                    // quick drawer.
                    val currentBasemap = basemapRepository.selectedBasemapInfo.value

                    _quickDrawerState.update {
                        it.copy(
                            mapMode = mapMode,
                            basemapInfo = currentBasemap
                        )
                    }
                }
            }
        }
    }

    // skips the current value and only reacts to settled changes
    @OptIn(FlowPreview::class)
    suspend fun collectMyContentLayersVisibility() {
        // drop(1) ignores the value present at subscription, and debounce keeps only the last
        // value of a burst; toggling on, off, on within 500 ms is handled once as on.
        richContentRepository.showMyContentLayers.drop(1).debounce(500L).collect { showMyContentLayers ->
            if (showMyContentLayers && markupRepository.getVisibleMarkups().value.isEmpty()) {
                showToast(R.string.my_content_layers_hidden_toast_message)
            } else {
                showToast(null)
            }
        }
    }

    /**
     * Launching lets non-suspending callers emit; if no collector is active, the message is lost.
     */
    fun showToast(@StringRes messageId: Int?) {
        viewModelScope.launch {
            _toastFlow.emit(messageId)
        }
    }

    fun updateIs3D(is3D: Boolean) {
        _quickDrawerState.update { it.copy(is3D = is3D) }
    }

    fun updateLocationButtonState(locationButtonStateHolder: LocationButtonStateHolder) {
        _quickDrawerState.update { it.copy(locationButtonStateHolder = locationButtonStateHolder) }
    }

    /**
     * wasChecked is the state before the click, so the new visibility is always its negation.
     */
    private fun layerToggleClicked(
        @StringRes layerTitleRes: Int,
        wasChecked: Boolean,
        origin: MarketingEvent.LayerToggled.ToggledFrom
    ) {
        val currentMapMode = richContentRepository.currentModeOrNull

        // A true result means the upsell path took over; the early return leaves visibility, state
        // and exclusive groups untouched.
        val isUpsellLayerToggle = maybeShowUpsellLayerToggle(
            layerId = layerTitleRes,
            toggledFrom = origin,
            subscription = viewerRepository.subscription,
            viewModelScope = viewModelScope,
            showUpsellPrompt = _showUpsellPrompt,
            selectedTab = currentMapMode,
        )

        if (isUpsellLayerToggle) {
            sendLayerUpsellAnalytics(layerTitleRes)
            return
        }

        // Layers are keyed by title resource, so the analytics name is that resolved string.
        val layerName = application.getString(layerTitleRes)
        mapLayersAnalyticsManager.sendEvent(
            MapLayersAnalyticsModel.LayerToggled(
                layerDisplayName = layerName,
                isEnabled = !wasChecked,
                origin = origin,
                mapMode = currentMapMode,
            ),
        )

        // The write runs asynchronously, while the state update below is applied at once without
        // waiting for it.
        viewModelScope.launch {
            richContentRepository.setLayerVisibility(
                layerTitleRes,
                !wasChecked
            )
        }

        _state.update { state ->
            state.withLayerToggled(layerTitleRes, visible = !wasChecked)
        }

        // if turning a layer on, mark mutual exclusives as off
        if (!wasChecked) {
            // layers are identified by their title resource ID
            variantConfig.exclusiveLayerNameGroups.firstOrNull { it.contains(layerTitleRes) }
                ?.forEach { toggleInGroup ->
                    if (toggleInGroup != layerTitleRes) {
                        // Only the first group containing the layer is used; for a group of A, B
                        // and C, turning A on sets B and C off both in the repository and in
                        // state, while turning A off changes nothing else.
                        viewModelScope.launch {
                            richContentRepository.setLayerVisibility(
                                toggleInGroup,
                                false
                            )
                        }
                        _state.update { state -> state.withLayerToggled(toggleInGroup, false) }
                    }
                }
        }
    }

    /**
     * Only the page changes; details state and layerDetailsLayerType are kept.
     */
    fun navigateToPage(newPage: CombinedBasemapLayersPage) {
        _state.update { state -> state.copy(page = newPage) }
    }

    /**
     * Opens the details page with state built from the repository's current layer map, then sends
     * an opened event whose map mode is null when no mode is set.
     */
    private fun AllowedLayer.showLayerDetailsInternal(origin: AnalyticsEvent.MarketingOrigin) {
        val availableMapLayers = richContentRepository.availableMapLayers()
        val layerDetailsState = getLayerDetailsState(availableMapLayers)

        _state.update {
            it.copy(
                page = CombinedBasemapLayersPage.LAYER_DETAILS,
                layerDetailsState = layerDetailsState
            )
        }

        val layerName = application.getString(layerType.value)

        val mapMode = richContentRepository.currentModeOrNull
        val model = MapLayersAnalyticsModel.CombinedLayerDetailsOpened(
            layerName = layerName,
            mapMode = mapMode?.toAnalyticsString(),
            origin = origin,
        )
        mapLayersAnalyticsManager.sendEvent(model)
    }

    fun showMapLegendScreen() {
        _state.update { state -> state.copy(page = CombinedBasemapLayersPage.MAP_LEGEND) }
    }

    /**
     * Stored only for later upsell analytics events.
     */
    fun updateCardState(isFullHeight: Boolean) {
        currentCardState = CardState.fromIsCardFullHeight(isFullHeight)
    }

    /**
     * The title resource is matched against all allowed layers; an unknown id sends no event.
     */
    fun sendLayerUpsellAnalytics(layerTitleRes: Int) {
        val allowedLayer =
            VariantConfigContract.config.allAllowedLayersCombined.find { it.layerType.value == layerTitleRes }
        allowedLayer?.let {
            mapLayersAnalyticsManager.sendEvent(
                MapLayersAnalyticsModel.LayerUpsellInteraction(
                    upsellDetails = allowedLayer.layerType.toAnalyticsString(),
                    targetProductTier = allowedLayer.unlockedAtSubscriptionLevel,
                    membershipLevel = subscription.type,
                    mapMode = richContentRepository.currentModeOrNull,
                    cardState = currentCardState
                )
            )
        }
    }

    /**
     * The analytics event is sent synchronously, while the prompt data is built inside a coroutine
     * and emitted from there.
     */
    fun handleBasemapImageryUpsell(imageryType: BasemapImageryType) {
        mapLayersAnalyticsManager.sendEvent(
            MapLayersAnalyticsModel.LayerUpsellInteraction(
                upsellDetails = imageryType.toAnalyticsString(application),
                targetProductTier = imageryType.requiredSubscriptionTier,
                membershipLevel = subscription.type,
                mapMode = richContentRepository.currentModeOrNull,
                cardState = currentCardState
            )
        )

        viewModelScope.launch {
            val featureSetData = createBasemapImageryUpsellFeatureSetData(
                imageryType = imageryType,
                subscription = subscription,
                currentMapMode = richContentRepository.currentModeOrNull,
                application = application
            )

            _showUpsellPrompt.emit(value = featureSetData)
        }
    }

    //region Layer Details

    fun showLayerDetails(id: Int) {
        // When no layer matches, nothing is shown, and the field below is cleared to null, so
        // later emissions stop rebuilding any details state.
        val allowedLayer =
            variantConfig.allAllowedLayersCombined.firstOrNull { it.layerType.value == id }
        allowedLayer?.showLayerDetailsInternal(AnalyticsEvent.MarketingOrigin.BASEMAP_CARD)
        layerDetailsLayerType = allowedLayer
    }

    fun showLayerDetailsDeepLink(stylesheetLayerId: String?) {
        // Deep links match on the layer group unique code instead of the title resource; on no
        // match the page stays unchanged and the field is cleared.
        val allowedLayer = variantConfig.allAllowedLayersCombined.firstOrNull {
            it.layerType.layerGroupUniqueCode.value == stylesheetLayerId
        }
        allowedLayer?.showLayerDetailsInternal(AnalyticsEvent.MarketingOrigin.DEEPLINK)
        layerDetailsLayerType = allowedLayer
    }

    /**
     * isChecked is true only when the entry exists and equals true; a missing layer counts as
     * inactive. Levels other than ELITE and PREMIUM get no chip.
     */
    private fun AllowedLayer.getLayerDetailsState(availableMapLayers: Map<String, Boolean>): CombinedLayerDetailsState {
        val currentAllowedLayer = this
        // isLocked uses the subscription captured at construction, and isChecked looks layers up
        // by enum name; the back handler only returns to MAIN, so layerDetailsLayerType stays set
        // and is rebuilt on later emissions.
        return CombinedLayerDetailsState(
            layer = currentAllowedLayer.layerType,
            requiredSubscription = when (currentAllowedLayer.unlockedAtSubscriptionLevel) {
                Subscription.Level.ELITE -> R.string.layer_elite_chip
                Subscription.Level.PREMIUM -> R.string.layer_premium_chip
                else -> null
            },
            isLocked = !currentAllowedLayer.unlockedWhen(subscription),
            isChecked = availableMapLayers[currentAllowedLayer.layerType.name] == true,
            backClickHandler = {
                _state.update { state ->
                    state.copy(page = CombinedBasemapLayersPage.MAIN)
                }
            },
            layerToggleClickHandler = ::layerToggleClicked
        )
    }

    //endregion
}
