/*
 * Holds the content filter screen as two kinds of data: option lists (users, waypoint colors,
 * waypoint types) and the current selections. Each change makes a new state with copy. withFilter
 * loads the selections from a map ContentFilter. toDisplay then builds a ContentFilterDisplay,
 * marking each option as selected by comparing it with the selection fields. The match rules
 * differ per list: users match by uuid, colors by equality, and types by any of their names.
 */
package com.galrotra.galrotra.content.presentation.contentFilter

import com.galrotra.common.color.RGBAColor
import com.galrotra.common.color.toRGBAColor
import com.galrotra.common.wrap
import com.galrotra.map.ContentFilter
import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.markups.waypoints.ColorListItem
import com.galrotra.galrotra.markups.waypoints.TypeListItem
import com.galrotra.galrotra.people.OtherAccountInfo
import com.galrotra.galrotra.waypoints.WaypointIcon
import com.galrotra.galrotra.waypoints.WaypointRGBAColorPair

data class ContentFilterState(
    val sharedByUsers: List<OtherAccountInfo> = emptyList(),
    val markups: List<Markup> = emptyList(),
    val hasPhotoOnly: Boolean = false,
    val selectedColors: List<RGBAColor> = emptyList(),
    val waypointColors: Set<WaypointRGBAColorPair> = setOf(),
    val selectedUser: String = "", // userUuid or "ALL" for any user
    val sharedUsers: List<String> = emptyList(),
    val selectedTypes: List<String> = emptyList(),
    val waypointTypes: Set<WaypointIcon> = setOf()
)

/**
 * Each with* helper replaces exactly one field through copy and leaves the receiver unchanged, so
 * callers must keep the returned state.
 */
internal fun ContentFilterState.withWaypointTypes(types: Set<WaypointIcon>): ContentFilterState =
    copy(waypointTypes = types)

internal fun ContentFilterState.withWaypointColors(colors: Set<WaypointRGBAColorPair>): ContentFilterState =
    copy(waypointColors = colors)

internal fun ContentFilterState.withSelectedColors(colors: List<RGBAColor>): ContentFilterState =
    copy(selectedColors = colors)

internal fun ContentFilterState.withSharedByUsers(users: List<OtherAccountInfo>): ContentFilterState =
    copy(sharedByUsers = users)

internal fun ContentFilterState.withSelectedTypes(types: List<String>): ContentFilterState =
    copy(selectedTypes = types)

internal fun ContentFilterState.withHasPhotosOnly(hasPhotoOnly: Boolean): ContentFilterState =
    copy(hasPhotoOnly = hasPhotoOnly)

internal fun ContentFilterState.withSelectedUser(user: String): ContentFilterState =
    copy(selectedUser = user)

/**
 * Replaces only the selection fields from a map filter, keeping option lists, users and markups.
 * Null included colors or types become an empty selection, and a null sharedByUser becomes
 * "ALL" when sharedWithMeOnly is set, else an empty string.
 */
internal fun ContentFilterState.withFilter(filter: ContentFilter): ContentFilterState =
    copy(
        hasPhotoOnly = filter.hasPhotoOnly,
        selectedColors = filter.waypointColorsIncluded?.map { it.toRGBAColor() }.orEmpty(),
        selectedUser = filter.sharedByUser ?: if (filter.sharedWithMeOnly) "ALL" else "",
        selectedTypes = filter.waypointTypesIncluded?.toList().orEmpty(),
    )

/**
 * The item lists are rebuilt from the current state on every call, and the photo flag is passed
 * through as it stands.
 */
internal fun ContentFilterState.toDisplay() =
    ContentFilterDisplay(
        hasPhotoOnly = hasPhotoOnly,
        waypointColorItems = waypointColorItems(),
        waypointTypeItems = waypointTypeItems(),
        sharedByUserItems = sharedByUserItems(),
    )

/**
 * Each user row is selected when its uuid equals selectedUser. For example, three users with
 * selectedUser "ALL" give four rows, and only the leading row is selected. With a single user no
 * leading row is added, so an "ALL" selection leaves every row unselected.
 */
internal fun ContentFilterState.sharedByUserItems(): List<FilterSharedByItem> =
    sharedByUsers
        .map {
            FilterSharedByItem.SharedByUserItem(
                accountInfo = it,
                selected = it.uuid == selectedUser
            )
        }.let {
            // With more than one user an "all users" entry is shown first
            if (it.size > 1) {
                listOf(
                    FilterSharedByItem.SharedByAllItem(selected = selectedUser == "ALL")
                ) + it
            } else {
                it
            }
        }

/**
 * A type counts as selected when any of its names is in selectedTypes, so a selection stored under
 * a secondary name still marks the icon. Rows follow the iteration order of waypointTypes, and
 * selectedColor is left null.
 */
internal fun ContentFilterState.waypointTypeItems(): List<TypeListItem> =
    waypointTypes.map {
        TypeListItem.Type(
            primaryName = it.primaryName,
            names = it.names,
            labelResource = it.labelResource,
            iconResource = it.drawableId,
            selected = it.names.any { wpType -> wpType in selectedTypes },
            selectedColor = null,
        )
    }

/**
 * A row is selected only when its backgroundColor equals an entry in selectedColors, which
 * withFilter fills through toRGBAColor. Rows follow the iteration order of waypointColors.
 */
internal fun ContentFilterState.waypointColorItems(): List<ColorListItem> =
    waypointColors.map {
        ColorListItem.Color(
            selected = it.backgroundColor in selectedColors,
            color = it.backgroundColor.wrap()
        )
    }
