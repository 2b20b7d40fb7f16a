/*
 * Turns search state and domain models into display models for the search screen, and answers
 * which parts of that screen are visible. SearchState.toDisplay builds a SearchScreenDisplay,
 * which the has, should and can predicates then read. Rich-content places and autocomplete items
 * become SearchResultItem, and result items become map pins. Acreage helpers clamp a filter range
 * to 0..500 and format its bounds for text boxes, and amenity choices become GraphQL string
 * filters.
 */
package com.galrotra.search

import com.apollographql.apollo.api.Optional
import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.data.richcontent.RichContentPlaceDomain
import com.galrotra.galrotra.map.plugins.SearchPinDisplay
import com.galrotra.search.autocomplete.ResolvedAutocompleteItem
import com.galrotra.search.compose.ui.AcreageFilterDisplay
import com.galrotra.search.compose.ui.SearchScreenDisplay
import com.galrotra.search.searchby.api.glyph.SearchResultGlyph
import com.galrotra.search.temp.handleVerticalSpecificBehavior
import com.galrotra.supergraph.type.AmenityFilter
import com.galrotra.supergraph.type.StringFilter

/**
 * Counts only when not loading and the list is both non-null and non-empty.
 */
fun SearchScreenDisplay.hasQuickSearchResults() =
    !isLoading && quickSearchResults?.any() == true
/**
 * Only SearchResultItem entries count, so a list holding just other SearchItem kinds reports no
 * results.
 */
fun SearchScreenDisplay.hasSearchResults() =
    !isLoading && displayedResults.filterIsInstance<SearchItem.SearchResultItem>().any()

/**
 * A null query becomes an empty string, which lets canShowQuickSearchToggles treat "no query yet"
 * as empty. The acreage display is computed from this state rather than copied.
 */
fun SearchState.toDisplay(
    displayedResults: List<SearchItem>
) = SearchScreenDisplay(
    queryString = searchQueryString ?: "",
    searchMode = searchMode,
    displayedResults = displayedResults,
    searchModesAreVisible = searchModesAreVisible,
    isLoading = isLoading,
    showSearchThisArea = showSearchThisArea,
    viewingMap = viewingMap,
    acreageFilterDisplay = getAcreageFilterDisplay(),
    quickSearchToggles = quickSearchToggles,
    quickSearchResults = quickSearchResults,
    selectedQuickSearchToggle = selectedQuickSearchToggle,
    viewingResult = viewingResult,
    filterDisplay = filterState,
    showDiscoverCTA = showDiscoverCTA,
    isOnline = isOnline,
    querySuggestions = querySuggestions
)

/**
 * The location, preview and camera points all come from geometry.pointOnSurface. The preview title
 * uses the first "near" entry: a name Boulder with abbreviation CO gives "Boulder, CO", and a
 * missing abbreviation gives just the name.
 */
fun RichContentPlaceDomain.toQuickSearchResultItem(
    icon: SearchResultGlyph?,
    circle: SearchResultGlyph?,
    selected: SearchResultGlyph?,
    onxType: String?,
    distanceAway: Distance?,
    rank: Int
) = SearchItem.SearchResultItem(
    location = geometry.pointOnSurface,
    id = id,
    about = SearchItem.SearchResultItem.About.RichContent(
        id = id,
        typename = route?.typename
    ),
    resultCategory = SearchResultCategory.RICH_CONTENT,
    resultText = category,
    resultTitle = name,
    searchedText = name,
    photoUrl = attachments.photos.firstOrNull()?.url,
    previewLocation = geometry.pointOnSurface,
    previewTitle = route?.near?.firstOrNull()?.run { state?.abbreviation?.let { "$name, $it" } ?: "$name" },
    cameraLocation = geometry.pointOnSurface,
    searchMode = SearchMode.LOCATION,
    galroTraType = onxType,
    resultIcon = icon,
    circleIcon = circle,
    genericIcon = selected,
    distanceAway = distanceAway,
    rank = rank
)

/**
 * The id prefers richPlaceId, and that same field decides the category: non-null gives
 * RICH_CONTENT, null gives OTHER. searchedText keeps the user's query, not the item name.
 */
fun ResolvedAutocompleteItem.toSearchItem(
    query: String,
    mode: SearchMode,
    icon: SearchResultGlyph?,
    selected: SearchResultGlyph?
) = SearchItem.SearchResultItem(
    location = point,
    id = richPlaceId ?: id,
    resultCategory = if (richPlaceId != null) SearchResultCategory.RICH_CONTENT else SearchResultCategory.OTHER,
    resultTitle = name,
    searchedText = query,
    cameraLocation = point,
    searchMode = mode,
    resultIcon = icon,
    genericIcon = selected,
    galroTraType = type
)

/**
 * Each amenity becomes a name filter matching any of its listed tags. The values passed in are
 * never null, so every Optional here is present.
 */
fun AmenityDisplay.buildQuickSearchAmenityFilter(): AmenityFilter = when (this) {
    AmenityDisplay.WILDFLOWERS -> AmenityFilter(
        name = Optional.presentIfNotNull(StringFilter(
            anyOf = Optional.presentIfNotNull(listOf("wildflowers"))
        ))
    )
    AmenityDisplay.SCENIC -> AmenityFilter(
        name = Optional.presentIfNotNull(StringFilter(
            anyOf = Optional.presentIfNotNull(listOf("views"))
        ))
    )
    AmenityDisplay.WATERFALLS -> AmenityFilter(
        name = Optional.presentIfNotNull(StringFilter(
            anyOf = Optional.presentIfNotNull(listOf("waterfall"))
        ))
    )
    AmenityDisplay.DOG_FRIENDLY -> AmenityFilter(
        name = Optional.presentIfNotNull(StringFilter(
            anyOf = Optional.presentIfNotNull(listOf("dogs-allowed"))
        ))
    )
    AmenityDisplay.LESS_CROWDED -> AmenityFilter(
        name = Optional.presentIfNotNull(StringFilter(
            anyOf = Optional.presentIfNotNull(listOf("less-crowded"))
        ))
    )
    // LAKES is the only branch that matches either of two tags.
    AmenityDisplay.LAKES -> AmenityFilter(
        name = Optional.presentIfNotNull(StringFilter(
            anyOf = Optional.presentIfNotNull(
                listOf(
                    "lake",
                    "lake-front"
                )
            )
        ))
    )
    AmenityDisplay.HOT_SPRINGS -> AmenityFilter(
        name = Optional.presentIfNotNull(StringFilter(
            anyOf = Optional.presentIfNotNull(listOf("hot-spring"))
        ))
    )
    AmenityDisplay.HIKING_ACCESS -> AmenityFilter(
        name = Optional.presentIfNotNull(StringFilter(
            anyOf = Optional.presentIfNotNull(listOf("hiking-access"))
        ))
    )
    AmenityDisplay.MINES -> AmenityFilter(
        name = Optional.presentIfNotNull(StringFilter(
            anyOf = Optional.presentIfNotNull(listOf("mine"))
        ))
    )
}

fun SearchScreenDisplay.hasResults() = hasQuickSearchResults() || hasSearchResults()

/**
 * viewingMap is nullable, and only an explicit true shows the button.
 */
fun SearchScreenDisplay.shouldShowSearchThisAreaButton(): Boolean =
    showSearchThisArea && !isLoading && viewingMap == true && querySuggestions.isEmpty()

/**
 * A null viewingMap counts as not viewing the map, so the buttons can show.
 */
fun SearchScreenDisplay.shouldShowSearchMapButtons(): Boolean =
    hasResults() && viewingMap != true && querySuggestions.isEmpty()

/**
 * A single filter hides the category filter, because more than one is required.
 */
fun SearchScreenDisplay.shouldShowSearchCategoryFilter(): Boolean =
    searchMode == SearchMode.LOCATION && hasResults() && filterDisplay.filters.size > 1

fun SearchScreenDisplay.canShowQuickSearchToggles(): Boolean =
    isOnline && searchMode != SearchMode.LANDOWNER && !isLoading && queryString.isEmpty()

/**
 * Items with a null id are dropped rather than pinned, and a missing icon becomes an empty string.
 */
fun List<SearchItem.SearchResultItem>.toSearchPinDisplay() = mapNotNull { searchItem ->
    searchItem.id?.let {
        SearchPinDisplay(
            id = it,
            icon = searchItem.resultIcon?.icon ?: "",
            rank = searchItem.rank,
            resultText = searchItem.resultText,
            locationPoint = searchItem.location
        )
    }
}

/**
 * Missing bounds fall back to 0 and 500. Worked cases: min 600 gives 500..500, min 300 with max
 * 200 gives 200..200, and min 100 with max 700 gives 100..700.
 */
fun constrainRange(range: AcreageRange): ClosedFloatingPointRange<Float> {
    val safeLower = range.minRange ?: MIN_ACREAGE
    val safeUpper = range.maxRange ?: MAX_ACREAGE

    // A lower bound at or above 500 pins both ends to 500, whatever the upper bound is.
    if (safeLower >= MAX_ACREAGE) {
        return MAX_ACREAGE..MAX_ACREAGE
    }
    // a lower bound at or above the upper bound collapses onto the upper bound
    if (safeLower >= safeUpper) {
        return safeUpper..safeUpper
    }

    return safeLower .. safeUpper
}

/**
 * toInt truncates toward zero, so 12.9 shows "12" and null shows an empty box.
 */
fun getRangeInputBoxText(rangeValue: Float?): String = rangeValue?.let {
    it.toInt().toString()
} ?: ""

/**
 * Only the outdoor vertical in LANDOWNER mode with canFilterByAcreage set yields a display. Every
 * other branch gives null.
 */
fun SearchState.getAcreageFilterDisplay(): AcreageFilterDisplay? = handleVerticalSpecificBehavior(
    outdoorList = { if (searchMode == SearchMode.LANDOWNER && canFilterByAcreage) AcreageFilterDisplay(acreageRange, filtersVisible) else null },
    huntList = { null },
    fishList = { null },
    default = { null }
)

fun getDefaultAcreageRange() = MIN_ACREAGE .. MAX_ACREAGE

private const val MAX_ACREAGE = 500f
private const val MIN_ACREAGE = 0f

fun String.unescapeUnicode(): String {
    // it only handles 4 character hex representations.
    val codeRegex = "\\\\u([0-9A-Fa-f]{4})".toRegex()

    return codeRegex.replace(this) {
        it.groupValues.getOrNull(1)?.let { code ->
            String(Character.toChars(code.toInt(16)))
        } ?: this
    }
}

/**
 * One example item per enum entry, in declaration order.
 */
fun getLocationExamples(): List<SearchItem.SearchExampleItem> = LocationExamples.entries.map { SearchItem.SearchExampleItem(it.value) }

fun getLandownerExamples(): List<SearchItem.SearchExampleItem> = LandownerExamples.entries.map { SearchItem.SearchExampleItem(it.value) }

/**
 * Each offline example carries both the entry's value and its coordinate format.
 */
fun getOfflineExamples(): List<SearchItem.SearchOfflineExampleItem> = OfflineCoordFormat.entries.map { SearchItem.SearchOfflineExampleItem(it.value, it.format) }
