/*
 * Renders the waterbody overview as one lazy list whose content depends on the UI state: a spinner
 * while loading, a centred message on error, and otherwise a fixed series of optional sections.
 * Each section helper takes a nullable data model and adds nothing when it is null. Otherwise it
 * adds its card and a 1 dp divider as separate list items. Section data is copied field by field
 * into the matching display model, and onAction is passed on to the cards that accept it. Species
 * rows are converted by toDisplay, which resolves the range colour from a colour resource.
 */
package com.galrotra.fish.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.galrotra.fish.ui.common.UiLockedState
import com.galrotra.fish.ui.viewmodel.FishWaterbodyAction
import com.galrotra.ui.compose.customcomposables.rememberViewInteropNestedScrollConnection
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Main waterbody overview screen
 *
 * This composable displays waterbody overview data depending on the state:
 * - Loading: Shows a loading indicator
 * - Error: Shows an error message
 * - Success: Shows all waterbody overview content if data exists
 *
 * @param state The current UI state
 * @param padding Bottom padding of the list
 * @param onAction Callback for handling user actions
 */
@Composable
fun WaterbodyOverviewScreen(
    state: WaterbodyOverviewUiState,
    padding: Dp = 0.dp,
    onAction: (FishWaterbodyAction) -> Unit = {},
) {
    // The background is applied before the bottom padding, so the padded strip at the bottom also
    // shows backgroundPrimary. The list's horizontal centring is what centres the spinner and the
    // error column.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(color = YellowstoneTheme.colors.backgroundPrimary)
            .nestedScroll(rememberViewInteropNestedScrollConnection())
            .padding(bottom = padding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The branch order sets precedence. Loading wins even if an error message is also set. An
        // error hides all data. Sections are built only when the state is neither loading nor in
        // error.
        when {
            state.isLoading -> addLoadingContent()
            // Passing errorMessage to a non-null parameter relies on Kotlin smart-casting it after
            // the null check in this branch.
            state.errorMessage != null -> addErrorContent(state.errorMessage)
            else -> addDataSections(state, onAction)
        }
    }
}

/**
 * Adds a single list item holding only an indeterminate spinner, with no text or extra padding.
 */
fun LazyListScope.addLoadingContent() {
    item {
        CircularProgressIndicator()
    }
}

/**
 * The two padding calls add up, so the message sits spacing200 plus 100 dp below the top and
 * spacing200 in from each side. The text is centred inside the full-width column.
 */
fun LazyListScope.addErrorContent(errorMessage: String) {
    item {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(YellowstoneTheme.spacing.spacing200)
                .padding(top = 100.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = errorMessage,
                style = YellowstoneTheme.typography.textBody1,
                color = YellowstoneTheme.colors.textSecondary,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * The order of these calls is the top-to-bottom order of the sections on screen. A null section is
 * skipped entirely, including its divider, so no divider is left behind for a missing section.
 */
@Suppress("CyclomaticComplexMethod")
fun LazyListScope.addDataSections(
    state: WaterbodyOverviewUiState,
    onAction: (FishWaterbodyAction) -> Unit,
) {
    addHeaderTags(state.headerTags)
    addMetadataStats(state.metadataStats)
    addFisheryInfo(state.fisheryInfo, onAction)
    addFishingAreas(state.fishingAreas, onAction)
    addTopSpecies(state.allSpecies, onAction)
    addStockingHistory(state.stockingHistory)
    addRegulations(state.regulations, onAction)
    addCoordinates(state.coordinates)
    addAccessAmenities(state.accessAmenities)
}

/**
 * Unlike every other section, the divider here comes before the content, separating the tags from
 * whatever is above the list. When the tags are null, that leading divider is not drawn either.
 */
fun LazyListScope.addHeaderTags(headerTags: List<HeaderTagData>?) {
    headerTags?.let { tags ->
        item {
            Divider()
        }

        item {
            // The locked state is fixed to UNLOCKED here rather than taken from the UI state.
            OverviewHeaderTags(
                tags = tags,
                lockedState = UiLockedState.UNLOCKED,
                modifier = Modifier.padding(
                    horizontal = YellowstoneTheme.spacing.spacing200,
                    vertical = YellowstoneTheme.spacing.spacing100,
                ),
            )
        }
    }
}

/**
 * The caller's modifier is applied first, and then full width, a 1 dp height and the divider
 * colour are added. A caller can add spacing around the line but cannot make it shorter than full
 * width.
 */
@Composable
fun Divider(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(color = YellowstoneTheme.colors.dividerBase),
    )
}

/**
 * Adds the stats card, then a trailing divider. The lockedState is fixed to UNLOCKED, as it is for
 * the header tags.
 */
fun LazyListScope.addMetadataStats(metadataStats: Stats?) {
    metadataStats?.let { stats ->
        item {
            OverviewMetadataStats(
                stats = stats,
                lockedState = UiLockedState.UNLOCKED,
            )
        }

        item {
            Divider()
        }
    }
}

@Suppress("MaxLineLength")
fun LazyListScope.addFisheryInfo(
    fisheryInfo: FisheryInfoData?,
    onAction: (FishWaterbodyAction) -> Unit,
) {
    // The title, text and see-more resource are copied one to one into the display model. onAction
    // goes to the card, so its interactions are reported to the screen's caller.
    fisheryInfo?.let { data ->
        item {
            OverviewFisheryInformation(
                display = OverviewFisheryInformationDisplay(
                    titleRes = data.titleRes,
                    text = data.text,
                    seeMoreTextRes = data.seeMoreTextRes,
                ),
                onAction = onAction,
            )
        }

        item {
            Divider()
        }
    }
}

@Suppress("MaxLineLength")
fun LazyListScope.addFishingAreas(
    fishingAreas: FishingAreasData?,
    onAction: (FishWaterbodyAction) -> Unit,
) {
    // All eight fields, including both icon and text resources for the list and map buttons, are
    // copied unchanged into OverviewFishingAreasDisplay.
    fishingAreas?.let { data ->
        item {
            OverviewFishingAreas(
                display = OverviewFishingAreasDisplay(
                    titleRes = data.titleRes,
                    spotCount = data.spotCount,
                    summaryText = data.summaryText,
                    mapImageRes = data.mapImageRes,
                    viewListIconRes = data.viewListIconRes,
                    exploreMapIconRes = data.exploreMapIconRes,
                    viewListTextRes = data.viewListTextRes,
                    exploreMapTextRes = data.exploreMapTextRes,
                ),
                onAction = onAction,
            )
        }

        item {
            Divider()
        }
    }
}

fun LazyListScope.addTopSpecies(
    allSpecies: AllSpeciesData?,
    onAction: (FishWaterbodyAction) -> Unit,
) {
    // At most five species are shown. For example, 7 species show the first 5 with the see-all
    // button. Exactly 5 show all 5 without it. An empty list still draws the card with no rows and
    // no button.
    allSpecies?.let { data ->
        val topSpecies = data.species.take(5)
        // The button flag is based on the full list size, not on topSpecies. It is true only when
        // some species were cut off by take(5).
        val hasSeeAllButton = data.species.size > 5

        item {
            // The title, subtitle and button text come from fixed resources, not from the data.
            // The abundance and range label resources come from the data.
            OverviewTopSpecies(
                display = OverviewTopSpeciesDisplay(
                    titleRes = R.string.fish_top_species_title,
                    subtitleRes = R.string.fish_sorted_by_relevance,
                    species = topSpecies.map { speciesItem -> speciesItem.toDisplay() },
                    showSeeAllButton = hasSeeAllButton,
                    seeAllButtonTextRes = R.string.fish_see_all_species,
                    abundanceTextRes = data.abundanceTextRes,
                    avgRangeTextRes = data.avgRangeTextRes,
                    stateRangeTextRes = data.stateRangeTextRes,
                ),
                onAction = onAction,
            )
        }

        item {
            Divider()
        }
    }
}

@Suppress("MaxLineLength")
fun LazyListScope.addStockingHistory(stockingHistory: StockingHistoryData?) {
    stockingHistory?.let { data ->
        item {
            // Frequency and species stocked are passed with their own label resources. This card
            // takes no onAction, so it adds no interactions.
            OverviewStockingHistory(
                display = OverviewStockingHistoryDisplay(
                    titleRes = data.titleRes,
                    frequency = data.frequency,
                    frequencyLabelRes = data.frequencyLabelRes,
                    speciesStocked = data.speciesStocked,
                    speciesStockedLabelRes = data.speciesStockedLabelRes,
                ),
            )
        }

        item {
            Divider()
        }
    }
}

@Suppress("MaxLineLength")
fun LazyListScope.addRegulations(
    regulations: RegulationsData?,
    onAction: (FishWaterbodyAction) -> Unit,
) {
    // Each regulation item is rebuilt one to one into a RegulationItemData with the same fields.
    // The number and order of items are kept.
    regulations?.let { data ->
        item {
            OverviewRegulations(
                display = OverviewRegulationsDisplay(
                    titleRes = data.titleRes,
                    locationName = data.locationName,
                    regulationItems = data.regulationItems.map { item ->
                        RegulationItemData(
                            specialRegulationHeader = item.specialRegulationHeader,
                            specialRegulationSummary = item.specialRegulationSummary,
                            authorityName = item.authorityName,
                            stateName = item.stateName,
                            logoUrl = item.logoUrl,
                            logoFallbackRes = item.logoFallbackRes,
                            regulationsUrl = item.regulationsUrl,
                            lastChecked = item.lastChecked,
                            lastCheckedFormatRes = item.lastCheckedFormatRes,
                        )
                    },
                ),
                onAction = onAction,
            )
        }

        item {
            Divider()
        }
    }
}

@Suppress("MaxLineLength")
fun LazyListScope.addCoordinates(coordinates: CoordinatesData?) {
    // Copies the title, coordinate text and copy-icon resource into the display model. No onAction
    // is passed.
    coordinates?.let { data ->
        item {
            FishCoordinate(
                display = FishCoordinateDisplay(
                    titleRes = data.titleRes,
                    coordinates = data.coordinates,
                    copyIconRes = data.copyIconRes,
                ),
            )
        }

        item {
            Divider()
        }
    }
}

/**
 * This is the last section, yet it still adds a trailing divider, so the list ends with a line
 * when amenities are present.
 */
fun LazyListScope.addAccessAmenities(accessAmenities: AccessAmenitiesData?) {
    accessAmenities?.let { data ->
        item {
            OverviewAccessAmenities(
                display = OverviewAccessAmenitiesDisplay(
                    titleRes = data.titleRes,
                    amenities = data.amenities,
                ),
            )
        }

        item {
            Divider()
        }
    }
}

/** A species row as the species cards show it (shared by the overview's top species and the species tab). */
@Composable
fun SpeciesItemData.toDisplay(): SpeciesItemDisplay {
    // This must be @Composable because colorResource reads from the composition. It can therefore
    // only run inside composable code, such as the item lambda in addTopSpecies. A null
    // stockingEffort or abundanceRange stays null in the display model.
    val speciesItem = this
    return SpeciesItemDisplay(
        name = speciesItem.name,
        tags = speciesItem.tags.map { tag ->
            SpeciesTagDisplay(
                text = tag.text,
                iconRes = tag.iconRes,
            )
        },
        imageUrl = speciesItem.imageUrl,
        lengthRange = speciesItem.lengthRange,
        avgLength = speciesItem.avgLength,
        stockingEffort = speciesItem.stockingEffort?.let { effort ->
            StockingEffortDisplay(
                levelRes = effort.levelRes,
                rating = effort.rating,
                iconRes = effort.iconRes,
            )
        },
        abundance = speciesItem.abundanceRating,
        lastStocked = speciesItem.stockingDate,
        rangeData = speciesItem.abundanceRange?.let { range ->
            RangeDataDisplay(
                avgRangeStart = range.avgRangeStart,
                avgRangeEnd = range.avgRangeEnd,
                stateRangeStart = range.stateRangeStart,
                stateRangeEnd = range.stateRangeEnd,
                upperBound = range.upperBound,
                chartArrowIconRes = range.chartArrowIconRes,
                cpueValue = range.cpueValue,
                showCpueIndicator = range.showCpueIndicator,
                avgRangeColor = when (range.rangeSource) {
                    // The when has no else branch, so it must cover every RangeSource value. CLASS
                    // and STATE each map to their own chart colour, and rangeSource itself is also
                    // passed through.
                    RangeSource.CLASS -> colorResource(R.color.fish_chart_range_class)
                    RangeSource.STATE -> colorResource(R.color.fish_chart_range_state)
                },
                rangeSource = range.rangeSource,
            )
        },
    )
}
