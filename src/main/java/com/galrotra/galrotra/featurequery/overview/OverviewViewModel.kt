/*
 * Holds the overview tab's state and builds it from the overview args that the rich content
 * repository publishes. A second collection keeps track of the user's markups inside the queried
 * area. Both collections start in init and run in viewModelScope until the model is cleared. Each
 * init call replaces the whole state using the attribute builder for the running vertical, but
 * carries the contained markups over. The private toRichContentPlace maps the tiles' rich content
 * place into the texts and stats the overview sections read.
 */
package com.galrotra.galrotra.featurequery.overview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.data.richcontent.RichContentPlaceDomain
import com.galrotra.galrotra.content.common.ContainedMarkups
import com.galrotra.galrotra.featurequery.GeoSearchRepository
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.utils.handleVerticalSpecificBehaviorAsync
import com.galrotra.map.MapMode
import com.galrotra.markups.data.entity.Markup
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The query card's overview: the heading, the attributes of the queried layers (taken apart as
 * this vertical does), the rich content place found in the tiles and the user's markups inside
 * the queried area. Each new set of overview args from the rich content repository starts over.
 */
@HiltViewModel
class OverviewViewModel @Inject constructor(
    val employeeSettings: EmployeeSettings,
    val geoSearchRepository: GeoSearchRepository,
    private val richContentRepository: RichContentRepository,
    private val preferencesDatasource: PreferencesDatasource,
) : ViewModel() {

    /**
     * Starts as a default OverviewState until the first args arrive.
     */
    private val _state = MutableStateFlow(OverviewState())
    val state: StateFlow<OverviewState> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            // Null args are skipped; each non-null set is handed to an
            // OverviewViewModelInitFromArgs built on this model.
            richContentRepository.getOverviewFragmentArgs().filterNotNull().collect { OverviewViewModelInitFromArgs(this@OverviewViewModel)(it) }
        }
        // Every geo content search result goes to a contained markups collector built on this
        // model.
        viewModelScope.launch { geoSearchRepository.geoContentSearch.collect(OverviewViewModelContainedMarkupsCollector(this@OverviewViewModel)) }
    }

    suspend fun init(args: OverviewFragmentArgs) {
        // Only the builder for the running vertical is run. The hunt builder is the only one that
        // gets no reference to this model.
        val attributes = handleVerticalSpecificBehaviorAsync(
            hunt = { OverviewViewModelBuildHuntFeatureQueryAttributes(args)() },
            offroad = { OverviewViewModelBuildOffroadFeatureQueryAttributes(args, this)() },
            backcountry = { OverviewViewModelBuildBackcountryFeatureQueryAttributes(args, this)() },
            fish = { OverviewViewModelBuildFishFeatureQueryAttributes(args, this)() },
        )
        // The heading is built from the vector layer info with the args' defaults passed in. An
        // empty title still falls back to defaultOverviewTitle below.
        val heading = args.vectorLayerInfo.toCardHeading(args.defaultOverviewTitle, args.defaultOverviewSubtitle)
        val unitSystem = preferencesDatasource.getUserUnitSystemPreference()
        // With no place from the tiles, richContentPlace is null. With one, the repository's
        // current map mode is used, or DIRT when it has none.
        val place = args.richContentPlaceModelFromTiles
        // The state is replaced rather than copied, so any field not set here takes
        // OverviewState's default. Only containedMarkups is carried over, so markups collected
        // before the args arrived are kept.
        _state.value = OverviewState(
            loading = false,
            title = heading.title.ifEmpty { args.defaultOverviewTitle },
            subtitle = heading.subtitle,
            featureQueryBasicData = args.featureQueryBasicData,
            unitSystem = unitSystem,
            featureQueryAttributes = attributes,
            richContentPlace = place?.toRichContentPlace(unitSystem, richContentRepository.currentModeOrNull ?: MapMode.DIRT),
            containedMarkups = _state.value.containedMarkups,
        )
    }

    /**
     * Drops the elevation profile and keeps the rest of the state; update applies the change
     * atomically.
     */
    fun clearElevationScrubbing() {
        _state.update { it.copy(elevationProfile = null) }
    }

    /**
     * Replaces the markups wholesale with the given list, wrapped in ContainedMarkups.
     */
    fun updateContainedMarkups(markups: List<Markup>) {
        _state.update { it.copy(containedMarkups = ContainedMarkups(markups)) }
    }
}

/** The texts, stats and trip details of a place as the overview's sections read them. */
private fun RichContentPlaceDomain.toRichContentPlace(unitSystem: UnitSystem, mode: MapMode): RichContentPlace {
    // Null or blank text gives no section: "  " gives null, while "Steep" gives a collapsed
    // TextDisplay.
    fun String?.text() = this?.takeIf { it.isNotBlank() }?.let { TextDisplay(it, isExpanded = false) }
    // Activities and photos are left at their null defaults, an empty quick stat list becomes
    // null, and a place with no route gets an empty list of promotion reasons.
    return RichContentPlace(
        promotionReasons = route?.promotionReasons.orEmpty(),
        overview = attributes.overview.text(),
        description = attributes.description.text(),
        history = attributes.history.text(),
        features = attributes.features.text(),
        pros = attributes.pros.text(),
        cons = attributes.cons.text(),
        floraAndFauna = attributes.floraAndFauna.text(),
        accessDescription = attributes.accessDescription.text(),
        width = attributes.width,
        bestTime = attributes.bestTime,
        submittedBy = attributes.submittedBy,
        specialConsiderations = attributes.specialConsiderations,
        quickStatCollection = getQuickStats(this, unitSystem, mode).takeIf { it.isNotEmpty() },
        technicalRating = attributes.technicalRating,
        difficultyRating = attributes.difficultyRating,
        colorRating = attributes.colorRating,
        riddenWith = attributes.riddenWith,
        primarySurface = attributes.primarySurface,
        itinerary = attributes.itinerary,
        otherActivities = attributes.otherActivities,
        sideTrips = attributes.sideTrips,
        parking = attributes.parking,
        maintenanceFrequency = attributes.maintenanceFrequency,
        maintenanceSeason = attributes.maintenanceSeason,
        maintenanceBy = attributes.maintenanceBy,
        maintenanceWebsite = attributes.maintenanceWebsite,
        communityRating = route.communityRating(),
        localExpertRatings = route.localExpertRatings(),
        rcPlaceRoute = route,
    )
}
