package com.galrotra.markups.data.entity

import com.galrotra.common.migration.MarkupPermission
import com.galrotra.common.migration.MarkupPermissions
import com.galrotra.common.migration.MarkupType
import com.galrotra.geometry.ONXBoundingBox
import com.google.gson.JsonObject
import java.util.Date

/**
 * A user's map markup in the legacy model: its shape and styling live in [geoJson] (a GeoJSON
 * Feature), the four edges of its box in latitude/longitude, and its sync state in the flags.
 * [isSelected] is whether it is shown on the map.
 */
abstract class Markup {
    abstract val uuid: String
    abstract val userUUID: String
    abstract val name: String
    abstract val notes: String
    abstract val geoJson: JsonObject
    abstract val topLatitude: Double
    abstract val bottomLatitude: Double
    abstract val rightLongitude: Double
    abstract val leftLongitude: Double
    abstract val created: Date
    abstract val updated: Date
    abstract val isSelected: Boolean
    abstract val hasBeenShared: Boolean
    abstract val isOnServer: Boolean
    abstract val isDeleted: Boolean
    abstract val isAheadOfServer: Boolean
    abstract val permissions: MarkupPermissions?
    abstract val lastUpdatedOnServer: Date?
    abstract val type: MarkupType

    val boundingBox: ONXBoundingBox
        get() = ONXBoundingBox(bottomLatitude, leftLongitude, topLatitude, rightLongitude)

    /** Markups owned by someone else (received through a share) can't be changed by [userId]. */
    fun isReadOnly(userId: String): Boolean = userUUID != userId

    /** The name a new markup of this type gets until the user renames it, e.g. "Waypoint". */
    val defaultName: String
        get() = MarkupType.getName(type).replaceFirstChar { it.uppercase() }

    fun hasCopyPermission(): Boolean = permissions?.permissions?.contains(MarkupPermission.COPY) == true
}
