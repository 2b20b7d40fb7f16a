/*
 * Loads one waterbody and per-species management data for the species-detail screen and turns them
 * into a display state. The destination is read from the navigation route once; loadSpeciesData
 * then writes Loading, Error or Loaded into a single MutableStateFlow, fetching the waterbody
 * first and the management data second. The public state combines that load result with the user's
 * unit-system flow, so the mapper runs again whenever either changes. Dialog and navigation flags
 * live in the Loaded value, so onAction toggles them there and the combine copies them onto the
 * mapped State.
 */
package com.galrotra.fish.ui.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.galrotra.core.coroutines.DefaultDispatcher
import androidx.compose.runtime.Stable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.galrotra.core.log.Log
import com.galrotra.fish.domain.FishLifeStage
import com.galrotra.fish.domain.FishManagementData
import com.galrotra.fish.domain.UserPreferences
import com.galrotra.fish.domain.Waterbody
import com.galrotra.fish.domain.WaterbodyRepository
import com.galrotra.fish.ui.AbundanceRating
import com.galrotra.fish.ui.DateEpochMs
import com.galrotra.fish.ui.RangeSource
import com.galrotra.fish.ui.StockingEffortData
import com.galrotra.fish.ui.common.FishDestinations
import com.galrotra.fish.ui.mapper.WaterbodyUiMapper
import com.galrotra.ui.viewmodel.forViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/**
 * Hilt provides every constructor argument; savedStateHandle and userPreferences are only read
 * while properties are initialised, so they are not kept as fields.
 */
@HiltViewModel
class SpeciesDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
    private val waterbodyRepository: WaterbodyRepository,
    private val waterbodyUiMapper: WaterbodyUiMapper,
    userPreferences: UserPreferences,
) : ViewModel() {

    /**
     * Raw outcome of loadSpeciesData, kept apart from the mapped State so that a unit change can
     * remap without fetching again.
     */
    sealed interface LoadResult {
        data object Loading : LoadResult

        data object Error : LoadResult

        /**
         * Besides the fetched data, this holds the one-shot UI flags. Each new Loaded built by
         * loadSpeciesData starts with all of them false.
         */
        data class Loaded(
            val waterbody: Waterbody,
            val managementData: FishManagementData,
            val navigateBack: Boolean = false,
            val openTipsSeeMore: Boolean = false,
            val openAbundanceLearnMore: Boolean = false,
            val openStockingHistoryLearnMore: Boolean = false,
        ) : LoadResult
    }

    /**
     * Decoded from the saved-state arguments of the SpeciesDetail route; its id selects the
     * waterbody and its speciesName selects the fish within it.
     */
    private val destination = savedStateHandle.toRoute<FishDestinations.WaterbodyDestination.SpeciesDetail>()
    /**
     * Starts as Loading, so state is null until the first fetch finishes.
     */
    private val _loadResult = MutableStateFlow<LoadResult>(LoadResult.Loading)

    /**
     * Screen-ready values produced by waterbodyUiMapper. The flags at the end are not set by the
     * mapper's result; the state combine overwrites them from LoadResult.Loaded.
     */
    @Stable
    data class State(
        // Header
        val waterbodyName: String = "",
        val speciesName: String = "",
        val speciesImageUrl: String? = null,
        // Tips
        val keeperPotential: Boolean = false,
        val tipsBody: String = "",
        // Data
        val isMetric: Boolean = false,
        val lengthData: Map<DateEpochMs, Map<FishLengthDisplayUnits, FishCount>> = emptyMap(),
        val lengthRange: String? = null,
        val avgLength: String? = null,
        val abundanceData: AbundanceSectionData? = null,
        val trophyData: Map<SurveyYear, FishLengthDisplayUnits> = emptyMap(),
        val stockingData: Set<StockingChartData> = emptySet(),
        val stockingEffort: StockingEffortData? = null,
        val lastStocked: String? = null,
        val dataSource: String = "",
        // Navigation
        val navigateBack: Boolean = false,
        // Dialog
        val openTipsSeeMore: Boolean = false,
        val openAbundanceLearnMore: Boolean = false,
        val openStockingHistoryLearnMore: Boolean = false,
    ) {
        // Ordering compares the wrapped Int, so maps keyed by this type can be sorted from
        // shortest to longest length.
        @JvmInline
        @Stable
        value class FishLengthDisplayUnits(val value: Int) : Comparable<FishLengthDisplayUnits> {
            override fun compareTo(other: FishLengthDisplayUnits) = value.compareTo(other.value)
        }

        @JvmInline
        @Stable
        value class FishCount(val value: Int)

        // Comparable on the raw year number, e.g. SurveyYear(2019) sorts before SurveyYear(2021).
        @JvmInline
        @Stable
        value class SurveyYear(val value: Int) : Comparable<SurveyYear> {
            override fun compareTo(other: SurveyYear) = value.compareTo(other.value)
        }

        /**
         * Precomputed data for the abundance section in the species detail panel
         * @param abundance The current abundance rating
         * @param surveyYear The year of the most recent survey
         * @param method The survey method used
         * @param fishName The name of the fish species
         * @param waterbodyName The name of the waterbody where the fish was surveyed
         * @param abundanceValue The value associated with the current abundance rating
         * @param abundanceMin The minimum value associated with the current abundance rating
         * @param abundanceMax The maximum value associated with the current abundance rating
         * @param averageRangeMin The minimum value for the average range for the fish species in the same state as the waterbody in which the fish was surveyed
         * @param averageRangeMax The maximum value for the average range for the fish species in the same state as the waterbody in which the fish was surveyed
         * @param rangeSource Whether [averageRangeMin]/[averageRangeMax] come from a
         *   state-specific benchmark or the national rollup.
         */
        @Stable
        data class AbundanceSectionData(
            val abundance: AbundanceRating,
            val surveyYear: Int?,
            val method: String,
            val fishName: String,
            val waterbodyName: String,
            val abundanceValue: Float,
            val abundanceMin: Float,
            val abundanceMax: Float,
            val averageRangeMin: Float,
            val averageRangeMax: Float,
            val rangeSource: RangeSource,
        )

        // One chart series per life stage, with each year mapped to the number of fish stocked in
        // that year.
        @Stable
        data class StockingChartData(
            val type: FishLifeStage,
            val yearKeyStockNumberValueMap: Map<Int, Int>,
        )
    }

    /**
     * Each dialog has a pair of actions: the first opens it by setting a flag to true, and the
     * Handled action clears it once the UI has shown it.
     */
    sealed interface Action {
        data object TipsSeeMore : Action

        data object TipsSeeMoreHandled : Action

        data object AbundanceLearnMore : Action

        data object AbundanceLearnMoreHandled : Action

        data object StockingHistoryLearnMore : Action

        data object StockingHistoryLearnMoreHandled : Action
    }

    /**
     * Every branch edits only a Loaded value. If the result is still Loading or Error, the as?
     * cast yields null and the elvis operator returns the current value unchanged, so the action
     * is dropped rather than queued.
     */
    fun onAction(action: Action) {
        when (action) {
            is Action.TipsSeeMore -> _loadResult.update {
                (it as? LoadResult.Loaded)
                    ?.copy(openTipsSeeMore = true)
                    ?: it
            }

            is Action.TipsSeeMoreHandled -> _loadResult.update {
                (it as? LoadResult.Loaded)
                    ?.copy(openTipsSeeMore = false)
                    ?: it
            }

            is Action.AbundanceLearnMore -> _loadResult.update {
                (it as? LoadResult.Loaded)
                    ?.copy(openAbundanceLearnMore = true)
                    ?: it
            }

            is Action.AbundanceLearnMoreHandled -> _loadResult.update {
                (it as? LoadResult.Loaded)
                    ?.copy(openAbundanceLearnMore = false)
                    ?: it
            }

            is Action.StockingHistoryLearnMore -> _loadResult.update {
                (it as? LoadResult.Loaded)
                    ?.copy(openStockingHistoryLearnMore = true)
                    ?: it
            }

            is Action.StockingHistoryLearnMoreHandled -> _loadResult.update {
                (it as? LoadResult.Loaded)
                    ?.copy(openStockingHistoryLearnMore = false)
                    ?: it
            }
        }
    }

    /**
     * Emits null while the load result is Loading or Error, and also when the mapper itself
     * returns null. Otherwise it recomputes the State on each new load result or unit-system
     * value.
     */
    private val state = combine(
        _loadResult,
        userPreferences.userUnitSystemPreferenceFlow,
    ) { loadResult, unitSystem ->
        val (waterbody, managementData) = when (loadResult) {
            is LoadResult.Loading, is LoadResult.Error -> return@combine null
            is LoadResult.Loaded -> loadResult.waterbody to loadResult.managementData
        }

        // The flags are copied from loadResult after mapping. A flag toggle therefore reruns the
        // whole mapping, and the mapper's own defaults for these fields never reach the UI.
        waterbodyUiMapper
            .buildSpeciesDetailState(
                waterbody = waterbody,
                speciesName = destination.speciesName,
                unitSystem = unitSystem,
                fishLengthSurveys = managementData.surveyHistory,
                fishStockingHistory = managementData.stockingHistory,
            )?.copy(
                // Preserve loading ViewModel state
                navigateBack = loadResult.navigateBack,
                openTipsSeeMore = loadResult.openTipsSeeMore,
                openAbundanceLearnMore = loadResult.openAbundanceLearnMore,
                openStockingHistoryLearnMore = loadResult.openStockingHistoryLearnMore,
            )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.forViewModel,
        initialValue = null,
    )

    /**
     * Read-only view of the raw result, so a caller can tell Loading from Error, which both appear
     * as null in state.
     */
    val loadResult: StateFlow<LoadResult> = _loadResult

    /**
     * The fetch begins as soon as the ViewModel is created, before any collector subscribes to
     * state.
     */
    init {
        loadSpeciesData()
    }

    /**
     * Returns the same shared StateFlow instance on every call.
     */
    fun getState() = state

    /**
     * Public so the screen can call it again, for example to retry after Error. Each call launches
     * a new coroutine in viewModelScope.
     */
    fun loadSpeciesData() {
        viewModelScope.launch {
            // Resets to Loading first. This clears a previous Error or Loaded value and any open
            // dialog flags while the fetch runs.
            _loadResult.update { LoadResult.Loading }
            // The repository call runs on the injected default dispatcher. The later updates to
            // _loadResult happen back in the launch context.
            val waterbody = withContext(defaultDispatcher) {
                when (val waterbodyResult = waterbodyRepository.getWaterbody(destination.id)) {
                    is WaterbodyRepository.Result.Success -> waterbodyResult.data
                    is WaterbodyRepository.Result.Failure -> {
                        // Every failure kind is logged under the same tag, and then the branch
                        // yields null, so all of them end the same way in Error.
                        when (val error = waterbodyResult.error) {
                            is WaterbodyRepository.Result.Error.NotFound ->
                                Log.w("Waterbody not found: ${error.id}", tag = "SpeciesDetail")
                            is WaterbodyRepository.Result.Error.NetworkError ->
                                Log.e("Network error loading waterbody", error.cause, tag = "SpeciesDetail")
                            is WaterbodyRepository.Result.Error.GraphQLError ->
                                Log.e("GraphQL errors loading waterbody: ${error.errors}", tag = "SpeciesDetail")
                            is WaterbodyRepository.Result.Error.MalformedData ->
                                Log.e("Malformed data loading waterbody: ${error.details}", tag = "SpeciesDetail")
                        }
                        null
                    }
                }
            }

            // With no waterbody there is nothing to map, so the load stops here and the
            // management-data request is never made.
            if (waterbody == null) {
                _loadResult.update { LoadResult.Error }
                return@launch
            }

            // Resolve the species' slug from the waterbody fish survey data so we
            // can query the dedicated fish-management resource for this specific species.
            val targetSpeciesSlug = waterbody.fishSurveySummaries
                .find { summary -> (summary.fishType?.name ?: "Unknown") == destination.speciesName }
                ?.fishType?.slug

            // Management data is optional. Missing inputs and failed requests both fall back to
            // empty survey and stocking lists, so the screen still loads with the waterbody alone.
            val managementData = withContext(defaultDispatcher) {
                // The request is skipped when there are no identifiers or no slug. For example, a
                // route speciesName of "Unknown" matches a summary whose fishType is null, and
                // that summary has no slug, so this branch is taken.
                if (waterbody.identifiers.isEmpty() || targetSpeciesSlug == null) {
                    FishManagementData(surveyHistory = emptyList(), stockingHistory = emptyList())
                } else {
                    when (
                        val managementResult = waterbodyRepository.getFishManagementData(
                            identifiers = waterbody.identifiers,
                            speciesSlug = targetSpeciesSlug,
                        )
                    ) {
                        is WaterbodyRepository.Result.Success -> managementResult.data
                        is WaterbodyRepository.Result.Failure -> {
                            // Unlike the waterbody failure above, the error kind is not examined
                            // here, and the load continues.
                            Log.w("Failed to load fish management data; using empty fallback", tag = "SpeciesDetail")
                            FishManagementData(surveyHistory = emptyList(), stockingHistory = emptyList())
                        }
                    }
                }
            }

            // The whole value is replaced rather than copied, so any flag set during the fetch is
            // lost and every dialog starts closed.
            _loadResult.update {
                LoadResult.Loaded(
                    waterbody = waterbody,
                    managementData = managementData,
                )
            }
        }
    }

    companion object
}
