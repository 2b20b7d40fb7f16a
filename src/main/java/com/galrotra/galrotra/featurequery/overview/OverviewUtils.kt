/*
 * Turns rich-content places, routes, quick stats and map layer lists into the display models used
 * by the feature query overview. The quick-stat converters read the first value pair from each
 * stat's data wrapper, and total time also reads the last, before reformatting it; toDisplay finds
 * stats by header and sends each through its converter. The route helpers read bike route data
 * first and fall back to hike route data. The layer-list helpers split a queried layer list into
 * one chosen layer and the rest, per vertical, using a picked trail id when the query came from
 * discover. The activity-type checks feed toBackcountryMapMode, and copyToClipboard reports its
 * result with a toast.
 */
package com.galrotra.galrotra.featurequery.overview

import android.content.ClipData
import android.content.Context
import android.widget.Toast
import com.braze.support.emptyToNull
import com.galrotra.backcountry.common.ui.model.LocalExpertRatings
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.ui.string.asStringWrapper
import com.galrotra.data.richcontent.RCAttributesDomain
import com.galrotra.data.richcontent.RCRouteDomain
import com.galrotra.data.richcontent.RCRoutePromotionReason
import com.galrotra.data.richcontent.RichContentPlaceDomain
import com.galrotra.map.MapMode
import com.galrotra.map.layers.LayerCategory
import com.galrotra.map.layers.LayerInfo
import com.galrotra.galrotra.R
import com.galrotra.galrotra.details.quickstats.QuickStat
import com.galrotra.galrotra.discover.discovertrails.snipDifficultyText
import com.galrotra.galrotra.featurequery.overview.compose.CommunityRatingUiDisplay
import com.galrotra.galrotra.featurequery.overview.compose.OverviewLocalExpertDisplay
import com.galrotra.galrotra.featurequery.overview.compose.OverviewRatingsUiDisplay
import com.galrotra.galrotra.featurequery.overview.compose.OverviewStatCollectionDisplay
import com.galrotra.galrotra.featurequery.overview.compose.OverviewStatDisplay
import com.galrotra.galrotra.featurequery.overview.compose.OverviewSubRatingDisplay
import com.galrotra.galrotra.featurequery.overview.compose.OverviewSubRatingType
import com.galrotra.galrotra.featurequery.overview.compose.toStarRatingUiDisplay
import com.galrotra.galrotra.featurequery.richcontent.richcontent.DiscoverPickedFeatureQuery
import com.galrotra.galrotra.featurequery.richcontent.richcontent.FeatureQuerySource
import com.galrotra.galrotra.utils.containsAny
import com.galrotra.galrotra.utils.getBackcountryQuickStats
import com.galrotra.galrotra.utils.getClipboardManager
import com.galrotra.galrotra.utils.getOffroadQuickStats
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import com.galrotra.galrotra.utils.isHunt
import com.galrotra.galrotra.variantconfig.VariantConfigContract
import com.galrotra.supergraph.type.OffroadVehicleLegalClass
import java.text.NumberFormat

/**
 * Formats with the default locale's NumberFormat, so grouping and decimal marks follow the device
 * locale and at most three fraction digits are kept; a null receiver makes format throw, which
 * runCatching turns into null.
 */
fun Double?.toDefaultFormatOrNull():String? {
    return runCatching { NumberFormat.getInstance().format(this) }.getOrNull()
}

fun List<VariantConfigContract.ActivityType>?.isSnowTrail(): Boolean {
    // Looks only at the first activity type, so a snow type later in the list does not count; a
    // null or empty list gives false.
    return this?.firstOrNull() in listOf(
        VariantConfigContract.ActivityType.SNOWSHOEING,
        VariantConfigContract.ActivityType.SKI_TOURING,
        VariantConfigContract.ActivityType.XC_SKIING
    )
}

fun List<VariantConfigContract.ActivityType>?.isHikeBackpackTrail(): Boolean {
    // A null receiver yields null, which the == true check turns into false.
    return this?.containsAny(
        listOf(
            VariantConfigContract.ActivityType.HIKE,
            VariantConfigContract.ActivityType.BACKPACK
        )
    ) == true
}

/**
 * A match anywhere in the list counts, unlike isSnowTrail.
 */
fun List<VariantConfigContract.ActivityType>?.isMtbTrail(): Boolean {
    return this?.any {
        it == VariantConfigContract.ActivityType.MTB
    } == true
}

fun List<VariantConfigContract.ActivityType>?.isClimbContent(): Boolean {
    return this?.any {
        it == VariantConfigContract.ActivityType.CLIMB
    } == true
}

fun List<VariantConfigContract.ActivityType>.toBackcountryMapMode(): MapMode? {
    // Checks run in this order and the first match wins: [MTB, HIKE] gives DIRT, and [CLIMB,
    // SNOWSHOEING] gives CLIMB because the snow check only reads the first element. An empty list
    // gives null.
    return when {
        isHikeBackpackTrail() -> MapMode.DIRT
        isMtbTrail() -> MapMode.MTB
        isSnowTrail() -> MapMode.SNOW
        isClimbContent() -> MapMode.CLIMB
        else -> null
    }
}

fun QuickStat.toTotalTime(context: Context): OverviewStatDisplay? {
    // No values at all, or a null first value, means no total-time stat.
    val values = quickStatDataWrapper(context).values.takeIf { it.isNotEmpty() } ?: return null
    val totalTimeHoursString = values.first().first ?: return null
    // Minutes are read only when there are at least two entries, from the last one; a minutes
    // string that is not numeric is ignored and the hours show alone.
    val totalTimeMinuteDecimal: Double? = values.lastOrNull()?.first
        ?.takeIf { values.size > 1 }
        ?.toDoubleOrNull()
    // Minutes as hundredths of an hour, keeping the leading zero and dropping a trailing one
    val totalTimeMinuteDecimalString =
        totalTimeMinuteDecimal?.let { (((it / 60) * 100).toInt()).let { totalTimeMinuteDecimal -> if (totalTimeMinuteDecimal % 10 == 0) (totalTimeMinuteDecimal / 10).toString() else totalTimeMinuteDecimal.toString().padStart(2, '0') } }

    // Worked examples with hours "2": minutes "30" gives 50 and prints "2.5"; minutes "5" gives 8
    // and prints "2.08"; minutes "0" prints "2.0"; minutes "59" truncates to 98 and prints "2.98".
    val stringValue = if (totalTimeMinuteDecimalString != null) {
        "$totalTimeHoursString.$totalTimeMinuteDecimalString"
    } else totalTimeHoursString
    // Units come from the first entry, read through another quickStatDataWrapper call.
    return OverviewStatDisplay(
        value = stringValue,
        units = quickStatDataWrapper(context).values.firstOrNull()?.second.toString()
    )
}

fun QuickStat.toDifficulty(context: Context): OverviewStatDisplay? {
    // snipDifficultyText receives the raw first value, possibly null; a null result drops the
    // stat.
    val value =
        snipDifficultyText(quickStatDataWrapper(context).values.firstOrNull()?.first)
    return value?.let { OverviewStatDisplay(value = it) }
}

fun QuickStat.toElevationGain(context: Context): OverviewStatDisplay? {

    // The value is parsed and reformatted, so "1234" becomes "1,234" under a US-style locale;
    // anything that does not parse as a Double drops the stat.
    val value =
        quickStatDataWrapper(context).values.firstOrNull()?.first?.toDoubleOrNull()?.toDefaultFormatOrNull()

    val units = quickStatDataWrapper(context).values.firstOrNull()?.second

    return if (value == null) {
        null
    } else {
        OverviewStatDisplay(
            value = value,
            units = units
        )
    }
}

/**
 * Same parsing and locale formatting as elevation gain, applied to the maximum elevation stat.
 */
fun QuickStat.toElevationMax(context: Context): OverviewStatDisplay? {
    val value =
        quickStatDataWrapper(context).values.firstOrNull()?.first?.toDoubleOrNull()?.toDefaultFormatOrNull()
    val units = quickStatDataWrapper(context).values.firstOrNull()?.second

    return if (value == null) {
        null
    } else {
        OverviewStatDisplay(
            value = value,
            units = units
        )
    }
}

fun QuickStat.toDistance(context: Context): OverviewStatDisplay? {
    // Unlike the elevation converters, the distance string is passed through without parsing or
    // reformatting.
    return quickStatDataWrapper(context).values.firstOrNull()?.first?.let {
        OverviewStatDisplay(
            value = it,
            units = quickStatDataWrapper(context).values.firstOrNull()?.second
        )
    }
}

fun List<QuickStat>?.toDisplay(context: Context, isSnow:Boolean, isHike:Boolean): OverviewStatCollectionDisplay {
    // Each stat is found by comparing its header to the wrapped string resource; the first match
    // wins, and a missing stat or a null list leaves that field null.
    val difficulty = this?.firstOrNull { it.header == R.string.quick_stats_difficulty_header.asStringWrapper() }
    val distance = this?.firstOrNull { it.header == R.string.quick_stats_distance_header.asStringWrapper() }
    val elevationGain = this?.firstOrNull { it.header == R.string.quick_stats_elevation_gain_header.asStringWrapper() }
    val maxElevation = this?.firstOrNull { it.header == R.string.quick_stats_max_elevation_header.asStringWrapper() }
    val totalTime = this?.firstOrNull { it.header == R.string.quick_stats_time_header.asStringWrapper() }
    // The flags are passed through as given and are not derived from the stats; isHike lands in
    // isHikeAndBackcountry.
    return OverviewStatCollectionDisplay(
        difficulty = difficulty?.toDifficulty(context),
        distance = distance?.toDistance(context),
        elevationGain = elevationGain?.toElevationGain(context),
        elevationMax = maxElevation?.toElevationMax(context),
        totalTime = totalTime?.toTotalTime(context),
        isSnow = isSnow,
        isHikeAndBackcountry = isHike,
    )
}

fun getQuickStats(
    richContentPlace: RichContentPlaceDomain?,
    unitSystem: UnitSystem,
    currentMode: MapMode
): List<QuickStat> {
    // A null place yields an empty list; the hunt and fish branches give no quick stats, and
    // currentMode is used only on the backcountry path.
    return richContentPlace?.let {
        handleVerticalSpecificBehavior(
            hunt = { emptyList() },
            offroad = { getOffroadQuickStats(richContentPlace, unitSystem) },
            backcountry = {
                getBackcountryQuickStats(
                    richContentPlace,
                    unitSystem,
                    currentMode
                )
            },
            fish = { emptyList() }
        )
    } ?: emptyList()
}

/**
 * Both the symbol and the rating must be present; the result always starts collapsed.
 */
internal fun RCAttributesDomain.toDifficulty(): Difficulty? =
    difficultySymbol?.let { symbol ->
        difficultyRating?.let { rating ->
            Difficulty(symbol, rating, isExpanded = false)
        }
    }
/**
 * Returns null, not false, when there are no promotion reasons.
 */
internal fun RCRouteDomain.isRecommendedRoute() =
    promotionReasons?.contains(RCRoutePromotionReason.RECOMMENDED)
/**
 * Bike route data wins whenever onBikeRoute is present, even if its ratings are all null; hike
 * data is used only when there is no bike route.
 */
fun RCRouteDomain?.localExpertRatings(): LocalExpertRatings? =
    this?.onBikeRoute?.run {
        LocalExpertRatings(
            quality = localExpertQualityRating,
            solitude = localExpertSolitudeRating,
            difficulty = localExpertDifficultyRating,
            complexity = localExpertComplexityRating,
        )
    } ?: this?.onHikeRoute?.run {
        LocalExpertRatings(
            quality = localExpertQualityRating,
            solitude = localExpertSolitudeRating,
            difficulty = localExpertDifficultyRating,
            complexity = localExpertComplexityRating,
        )
    }

/**
 * Same bike-first choice; a route with no quality rating still yields a CommunityRating with a
 * null value and count.
 */
fun RCRouteDomain?.communityRating(): CommunityRating? =
    this?.onBikeRoute?.let { bike ->
        CommunityRating(
            bike.communityQualityRating?.ratingValue,
            bike.communityQualityRating?.ratingCount
        )
    } ?: this?.onHikeRoute?.let { hike ->
        CommunityRating(
            hike.communityQualityRating?.ratingValue,
            hike.communityQualityRating?.ratingCount
        )
    }
/**
 * A bike route's count is returned even when it is null, without falling back to the hike route.
 */
fun RCRouteDomain?.commentCount(): Int? {
    val bike = this?.onBikeRoute
    return if (bike != null) bike.commentCount else this?.onHikeRoute?.commentCount
}
fun List<LayerInfo>.asHuntAttributeCollection(): FeatureQueryAttributes.HuntFeatureAttributes {
    // The hunt unit is the last HUNT_UNIT layer; any earlier HUNT_UNIT layers stay in the subset.
    val huntUnit = filter { it.category == LayerCategory.HUNT_UNIT }
    val unit = huntUnit.lastOrNull()

    val minusUnit = toMutableList()
    unit?.let {
        minusUnit.remove(unit)
    }

    // The owner is searched for only after the unit has been removed.
    val owner = minusUnit.firstOrNull { it.category == LayerCategory.OWNER }
    owner?.let {
        minusUnit.remove(owner)
    }

    // Without an OWNER layer, the first remaining layer that is not the unit is used in its place;
    // take(1).firstOrNull() returns the same as firstOrNull().
    val takeOwner = owner ?: minusUnit.take(1).firstOrNull()

    // minus removes only the first equal element and removes nothing for a null, so the subset is
    // the full list less the unit and owner. Example: [A owner, B unit, C, D unit] gives unit D,
    // owner A, subset [B, C]; [B unit, C] gives unit B, owner C, subset [].
    val subset = this
        .minus(unit)
        .minus(takeOwner)
        .filterNotNull()
    return FeatureQueryAttributes.HuntFeatureAttributes(takeOwner, subset, unit)
}

fun List<LayerInfo>?.toCardHeading(defaultTitle: String, defaultSubtitle: String): Heading {
    // A null list gives an empty Heading and ignores the defaults.
    if (this == null) {
        return Heading()
    }
    // For hunt lists the first OWNER layer supplies the heading: its display name as title, and
    // its "Owner" attribute value, else its "Name" attribute value, as subtitle, with an empty
    // subtitle when neither attribute exists. With no OWNER layer the defaults are used.
    if (isHunt()) {
        forEach { layer ->
            if (layer.category == LayerCategory.OWNER) {
                return Heading(
                    title = layer.displayName.orEmpty(),
                    subtitle = layer.attributes.find { it.displayName == "Owner" }?.displayValue
                        ?: layer.attributes.find { it.displayName == "Name" }.let { if (it != null) it.displayValue else "" }
                )
            }
        }
        return Heading(defaultTitle, defaultSubtitle)
    } else {
        // Other verticals use only the first layer: the title is its display name, else its
        // subtitle, and is empty when both are null or blank; the subtitle is the first
        // attribute's value unless that is missing or empty, when defaultSubtitle is used. An
        // empty list sets only the subtitle, to defaultSubtitle.
        return firstOrNull()?.let { layer ->
            Heading(
                title = if (layer.subtitle.isNotNullNorBlank() || layer.displayName.isNotNullNorBlank()) layer.displayName
                    ?: layer.subtitle ?: "" else "",
                subtitle = layer.attributes.firstOrNull()?.displayValue?.emptyToNull()
                    ?: defaultSubtitle
            )
        } ?: Heading(subtitle = defaultSubtitle)
    }
}

internal fun offroadVehiclesAllowedDomain(attributes: RCAttributesDomain): List<OffroadVehicleLegalClass> {
    // Flags are checked in a fixed order, and a null flag counts as not allowed. suv and modified
    // both add FOUR_BY_FOUR, so it appears twice when both are true.
    val vehiclesAllowed = mutableListOf<OffroadVehicleLegalClass>()
    if (attributes.dirtBike == true) {
        vehiclesAllowed.add(OffroadVehicleLegalClass.MOTORCYCLE)
    }

    if (attributes.fiftyInch == true) {
        vehiclesAllowed.add(OffroadVehicleLegalClass.ATV)
    }

    if (attributes.sixtyInch == true) {
        vehiclesAllowed.add(OffroadVehicleLegalClass.UTV)
    }

    if (attributes.suv == true) {
        vehiclesAllowed.add(OffroadVehicleLegalClass.FOUR_BY_FOUR)
    }

    if (attributes.modified == true) {
        vehiclesAllowed.add(OffroadVehicleLegalClass.FOUR_BY_FOUR)
    }

    if (attributes.snowmobile == true) {
        vehiclesAllowed.add(OffroadVehicleLegalClass.SNOWMOBILE)
    }

    return vehiclesAllowed
}

fun RichContentPlace.toOverviewLocalExpertDisplay(): OverviewLocalExpertDisplay {
    // A missing community rating still shows as an empty CommunityRatingUiDisplay, while the local
    // expert display stays null.
    val communityRatingDisplay = communityRating?.toStarRatingUiDisplay() ?: CommunityRatingUiDisplay()
    val localExpertRatingDisplay = localExpertRatings?.toStarRatingUiDisplay()
    val ratings = OverviewRatingsUiDisplay(
        communityRatingDisplay,
        localExpertRatingDisplay
    )

    // Each sub-rating display is always built; without local expert ratings its value is null, and
    // toInt drops any fractional part.
    val solitude = OverviewSubRatingDisplay(
        localExpertRatings?.solitude?.toInt(),
        OverviewSubRatingType.SOLITUDE
    )

    val difficulty = OverviewSubRatingDisplay(
        localExpertRatings?.difficulty?.toInt(),
        OverviewSubRatingType.DIFFICULTY
    )

    val complexity = OverviewSubRatingDisplay(
        localExpertRatings?.complexity?.toInt(),
        OverviewSubRatingType.COMPLEXITY
    )

    return OverviewLocalExpertDisplay(
        ratings = ratings,
        solitude = solitude,
        difficulty = difficulty,
        complexity = complexity,
    )
}

fun CharSequence.copyToClipboard(
    context: Context?
) {
    // A null context does nothing and shows no toast. Because run is inline, the return inside it
    // leaves copyToClipboard itself, so no clip is set when the clipboard manager is unavailable.
    context?.run {
        val clipboard = context.getClipboardManager()
        if (clipboard == null) {
            Toast.makeText(
                context,
                com.galrotra.ui.R.string.coordinates_copy_unsuccessful,
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        // this@copyToClipboard is needed because inside run the receiver is the Context; the
        // copied text is labelled with a string resource.
        val clip = ClipData.newPlainText(
            context.getString(com.galrotra.ui.R.string.coordinates_clipboard_label),
            this@copyToClipboard
        )
        clipboard.setPrimaryClip(clip)
        // Success shows a long toast, while failure shows a short one.
        Toast.makeText(
            context,
            com.galrotra.ui.R.string.coordinates_copy_successful,
            Toast.LENGTH_LONG
        ).show()
    }
}

internal fun List<LayerInfo>.asBackcountryAttributeCollection(
    querySource: FeatureQuerySource,
    singleQueryEnabled: Boolean,
): FeatureQueryAttributes.BackcountryFeatureAttributes {
    // Only a query picked from discover carries a trail id; any other source, or a null id, gives
    // an empty id.
    val basicTrailId: CharSequence = when (querySource) {
        is DiscoverPickedFeatureQuery -> querySource.basicTrailId.orEmpty()
        else -> ""
    }

    // With an id, the first layer whose layerId matches is chosen, and none may match; without an
    // id, the first layer is chosen.
    val containedLayer = when {
        basicTrailId.isNotEmpty() -> {
            this
                .filter { it.layerId == basicTrailId }
                .firstOrNull()
        }
        else -> {
            this.firstOrNull()
        }
    }
    // singleQueryEnabled empties the rest. Otherwise the chosen layer is removed; when an id
    // matched nothing, the first layer is dropped anyway, so three layers leave the last two. An
    // empty list gives a null layer and an empty rest.
    return FeatureQueryAttributes.BackcountryFeatureAttributes(
        firstLayerInfo = containedLayer,
        remainingLayerInfo = if (singleQueryEnabled) listOf() else containedLayer?.let { this.minus(it) } ?: this.takeLast((this.size - 1).coerceAtLeast(0)),
    )
}

internal fun List<LayerInfo>.asOffroadAttributeCollection(
    querySource: FeatureQuerySource,
    singleQueryEnabled: Boolean,
): FeatureQueryAttributes.OffRoadFeatureAttributes {
    val minusUnit = this.toMutableList()
    val basicTrailId: CharSequence = when (querySource) {
        is DiscoverPickedFeatureQuery -> querySource.basicTrailId.orEmpty()
        else -> ""
    }

    val layer = when {
        basicTrailId.isNotEmpty() -> {
            minusUnit
                .filter { it.layerId == basicTrailId }
                .firstOrNull()
        }
        else -> {
            minusUnit.firstOrNull()
        }
    }

    // Unlike the backcountry version, when the id matches nothing no layer is removed, so the rest
    // is the whole list.
    layer?.let {
        minusUnit.remove(layer)
    }

    // singleQueryEnabled empties the rest but still keeps the chosen layer.
    return FeatureQueryAttributes.OffRoadFeatureAttributes(
        firstLayerInfo = layer,
        remainingLayerInfo = if (singleQueryEnabled) listOf() else minusUnit
    )
}

internal fun List<LayerInfo>.asFishAttributeCollection(
    querySource: FeatureQuerySource,
    singleQueryEnabled: Boolean,
): FeatureQueryAttributes.FishFeatureAttributes {

    // Same selection as the backcountry collection. Other likewise skips the chosen layer, or the
    // list's first layer when none is chosen.
    val basicTrailId: CharSequence = when (querySource) {
        is DiscoverPickedFeatureQuery -> querySource.basicTrailId.orEmpty()
        else -> ""
    }

    val containedLayer = when {
        basicTrailId.isNotEmpty() -> {
            this
                .filter { it.layerId == basicTrailId }
                .firstOrNull()
        }
        else -> {
            this.firstOrNull()
        }
    }
    // With singleQueryEnabled the rest is empty whether or not a layer was chosen.
    return FeatureQueryAttributes.FishFeatureAttributes(
        firstLayerInfo = containedLayer,
        remainingLayerInfo = if (singleQueryEnabled) listOf() else containedLayer?.let { this.minus(it) } ?: this.takeLast((this.size - 1).coerceAtLeast(0)),
    )
}
