/*
 * Converts Mountain Project service responses and Mapbox map features into the app's UI models,
 * and builds a Mapbox filter expression on climb route types. Route-type counts arrive as a map of
 * key names to counts, which is cleaned, sorted and trimmed into card stats, while map features
 * carry the same counts as tile properties. Feature types move between the card model and the map
 * model, where areas split into leaf and branch. Titles and dates are reformatted for display.
 */
@file:JvmName("MountainProjectUtilsKt")

package com.galrotra.backcountry.mountainproject.util

import com.mapbox.maps.extension.style.expressions.dsl.generated.all
import com.mapbox.maps.extension.style.expressions.dsl.generated.any
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.galrotra.backcountry.mountainproject.data.model.response.MountainProjectChildrenResponse
import com.galrotra.backcountry.mountainproject.data.model.response.MountainProjectCommentResponse
import com.galrotra.backcountry.mountainproject.data.model.response.MountainProjectPhotoResponse
import com.galrotra.backcountry.mountainproject.ui.model.ClimbAreaListItemData
import com.galrotra.backcountry.mountainproject.ui.model.ClimbAreaListItemStat
import com.galrotra.backcountry.mountainproject.ui.model.MountainProjectPhoto
import com.galrotra.backcountry.mountainproject.ui.state.ClimbCardOrigin
import com.galrotra.backcountry.mountainproject.ui.state.ClimbFeatureType
import com.galrotra.backcountry.mountainproject.ui.state.MountainProjectParams
import com.galrotra.common.utils.sortByValue
import com.galrotra.core.log.Log
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.ui.compose.customcomposables.comments.data.UserCommentData

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.SortedMap

/**
 * Author name, avatar, creation time (converted by toMpDateString) and message map across one to
 * one, keeping list order.
 */
fun List<MountainProjectCommentResponse>.toUserCommentDataList(): List<UserCommentData> = map {
    UserCommentData(
        userName = it.author.name,
        userProfilePictureUrl = it.author.avatarUrl,
        date = it.created.toMpDateString(),
        content = it.message,
    )
}

/**
 * Only the thumbnail URL is carried over, as the photo URL.
 */
fun List<MountainProjectPhotoResponse>.toMountainProjectPhotoList(): List<MountainProjectPhoto> = map {
    MountainProjectPhoto(
        photoUrl = it.thumbnail,
        title = it.title,
    )
}

/**
 * An AREA becomes a leaf or branch map type depending on isLeaf; any other feature type has no map
 * counterpart and yields null.
 */
fun ClimbFeatureType.toClimbMapFeatureType(isLeaf: Boolean) = when (this) {
    ClimbFeatureType.AREA -> if (isLeaf) ClimbMapFeatureType.LEAF_AREA else ClimbMapFeatureType.BRANCH_AREA
    ClimbFeatureType.APPROACH -> ClimbMapFeatureType.APPROACH
    else -> null
}

/**
 * Reverses toClimbFeatureType's mapping except that both area variants collapse to AREA, so leaf
 * status is not kept.
 */
fun ClimbMapFeatureType.toClimbFeatureType() = when (this) {
    ClimbMapFeatureType.APPROACH -> ClimbFeatureType.APPROACH
    ClimbMapFeatureType.BRANCH_AREA, ClimbMapFeatureType.LEAF_AREA -> ClimbFeatureType.AREA
}

fun MountainProjectChildrenResponse.toClimbAreaListItemData(
    parentMpId: String?,
    parentName: String?,
    packageId: String,
    origin: ClimbCardOrigin,
    moveMap: Boolean = true,
): ClimbAreaListItemData {
    // Drop the Total counts before sorting
    val filteredRouteTypeCountsMap = routeTypeCounts?.toMutableMap()?.apply {
        // TOTAL may appear under either its service or its tile key name, so both are removed to
        // keep it from taking a quick-stat slot.
        remove(ClimbRouteType.TOTAL.serviceKeyName)
        remove(ClimbRouteType.TOTAL.tileKeyName)
    }
    // Null counts give an empty sorted map, so there are no quick stats and the third-kind flag is
    // false.
    val routeTypeCountsSortedMap = filteredRouteTypeCountsMap?.sortByValue(true, false) ?: sortedMapOf()

    // The entry after the two quick stats decides thirdKindCount; counts 5, 3, 1 give two stats
    // and true.
    val quickStats = routeTypeCountsSortedMap.getRouteQuickStats(2)
    // getting the 3rd most prominent route
    val thirdKindCounts = routeTypeCountsSortedMap.toList().getOrNull(2)?.second ?: 0

    // A null child count is treated as 0, which marks the area as a leaf.
    val areaCounts = childAreasCount ?: 0
    val climbCard = MountainProjectParams(
        "",
        mpId = id.toString(),
        packageId = packageId,
        parentMpId = parentMpId,
        parentName = parentName,
        featureType = ClimbFeatureType.AREA,
        cardOrigin = origin,
        title = title.moveArticlesToEnd(),
        isLeaf = areaCounts <= 0,
        moveMap = moveMap,
        subAreas = areaCounts,
        tileStats = routeTypeCountsSortedMap,
    )
    return ClimbAreaListItemData(
        climbCard = climbCard,
        areaCount = areaCounts,
        routeStats = quickStats,
        thirdKindCount = thirdKindCounts > 0,
    )
}

fun SortedMap<String, out Int?>.getRouteQuickStats(maxNumberOfStats: Int = size): List<ClimbAreaListItemStat> {
    val passedMap = toList()
    val result = mutableListOf<ClimbAreaListItemStat>()

    for (i in 0..<minOf(passedMap.size, maxNumberOfStats)) {
        val (name, count) = passedMap[i]
        // The loop stops at the first entry with a null or zero count or a key with no
        // ClimbRouteType, so later positive entries are dropped; counts 4, 0, 2 with a limit of 3
        // give one stat.
        if ((count ?: 0) > 0 && name != null) {
            // ClimbRouteType.getInstance can return null for unknown keys
            val type = ClimbRouteType.getInstance(name) ?: break
            result.add(ClimbAreaListItemStat(type, count!!))
        } else {
            break
        }
    }

    return result
}

/**
 * A null list yields all(any()); an empty any is false, so nothing matches. An empty list yields
 * an empty all, which is true, so every feature matches.
 */
fun hasClimbTypeMbExpression(climbTypeTileNames: List<String>?): Expression = when {
    climbTypeTileNames == null -> all { any { } }
    climbTypeTileNames.none() -> all { }
    else -> any {
        // Otherwise a feature passes if it lacks the total tile key, or if any listed key is
        // present with a value above 0; each all block built in map joins the enclosing any.
        not { has(ClimbRouteType.TOTAL.tileKeyName) }
        climbTypeTileNames.map { climbTypeTileName ->
            all {
                has(climbTypeTileName)
                gt {
                    get(climbTypeTileName)
                    literal(0L)
                }
            }
        }
    }
}

internal fun RequestedFeature.toMountainProjectParams(origin: ClimbCardOrigin): MountainProjectParams? {
    val feature = feature
    // A feature without an id yields null; missing properties fall back to empty strings, false
    // and 0.
    val id = feature.id() ?: return null
    val mpId = feature.getStringProperty("data:mp_id") ?: ""
    val areaOrApproachName = feature.getStringProperty("label") ?: ""
    val packageId = feature.getNumberProperty("data:package_id")?.toString() ?: ""
    val isLeaf = feature.getBooleanProperty("data:is_leaf") ?: false
    val childAreaCount = feature.getNumberProperty("data:child_area_count")?.toInt() ?: 0
    val featureType = try {
        // A layer name that getInstance rejects with IllegalArgumentException is logged and makes
        // the result null; a missing layer is looked up as an empty name.
        ClimbMapFeatureType.getInstance(sourceLayer ?: "").toClimbFeatureType()
    } catch (e: IllegalArgumentException) {
        Log.e("Climb map feature not supported", e)
        return null
    }
    // Every route type with a non-blank tile key gets an entry, defaulting to 0 when the property
    // is absent.
    val routeTypeCountsMap =
        ClimbRouteType.entries.mapNotNull { routeType ->
            val tileKey = routeType.tileKeyName
            if (tileKey.isNotBlank()) {
                tileKey to (feature.getNumberProperty(tileKey)?.toInt() ?: 0)
            } else {
                null
            }
        }.toMap()

    return MountainProjectParams(
        id,
        mpId = mpId,
        title = areaOrApproachName,
        packageId = packageId,
        isLeaf = isLeaf,
        subAreas = childAreaCount,
        cardOrigin = origin,
        featureType = featureType,
        tileStats = routeTypeCountsMap,
    )
}

/**
 * Matching ignores case, so "The Nose" becomes "Nose, The" with the article's case kept; "A "
 * alone has nothing after the space and is returned unchanged.
 */
fun String.moveArticlesToEnd(): String =
    Regex("^((a )|(an )|(the ))(.+)", RegexOption.IGNORE_CASE).matchEntire(this)?.let {
        val article = it.groupValues[1].trimEnd()
        "${it.groupValues[5]}, $article"
    } ?: this

fun Long.toMpDateString(): String {
    val epochSeconds = this
    // The receiver is epoch seconds; dividing by 86400 gives the UTC epoch day, dropping the time
    // of day and truncating toward zero, so 172799 maps to day 1.
    val localDate = LocalDate.ofEpochDay(epochSeconds / 86400)
    // The month abbreviation comes from the default locale.
    val formatter = DateTimeFormatter.ofPattern("MMM d, yyyy")
    return formatter?.let { localDate?.format(it) } ?: ""
}
