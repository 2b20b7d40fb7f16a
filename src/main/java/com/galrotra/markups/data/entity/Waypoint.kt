package com.galrotra.markups.data.entity

import com.galrotra.common.color.RGBAColor
import com.galrotra.common.migration.MarkupPermissions
import com.galrotra.common.migration.MarkupType
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.location.compass.CompassDirection
import com.google.gson.JsonObject
import java.util.Date
import kotlin.math.roundToInt

/**
 * A single-point markup: its [icon] name, optional colour, wind tool settings, last fetched wind and
 * the radius drawn around it. The point is the GeoJSON geometry (and the top/left edges).
 */
data class Waypoint(
    override val uuid: String,
    override val userUUID: String,
    override val name: String,
    override val notes: String,
    override val geoJson: JsonObject,
    override val topLatitude: Double,
    override val bottomLatitude: Double,
    override val rightLongitude: Double,
    override val leftLongitude: Double,
    override val created: Date,
    override val updated: Date,
    override val isSelected: Boolean,
    override val hasBeenShared: Boolean,
    override val isOnServer: Boolean,
    override val isDeleted: Boolean,
    override val isAheadOfServer: Boolean,
    override val permissions: MarkupPermissions? = null,
    val icon: String,
    val waypointColor: RGBAColor? = null,
    val windSettings: WindSettings = WindSettings(),
    val windConditions: WindConditions = WindConditions(),
    val radius: Radius = Radius(),
    override val lastUpdatedOnServer: Date? = null,
) : Markup() {
    override val type: MarkupType get() = MarkupType.WAYPOINT

    /** Wind is drawn on the map only when a wind type is chosen and the marker is switched on. */
    val shouldShowWind: Boolean get() = windSettings.isEnabled && windSettings.isVisible

    fun setWindSettings(windSettings: WindSettings): Waypoint = copy(windSettings = windSettings)

    companion object : MarkupGeoJsonReader()

    enum class WindType(val value: String) {
        CURRENT("current"),
        OPTIMAL("optimal"),
    }

    /** A clockwise sector of compass degrees, from [start] to [end]. */
    data class Range(val start: Int, val end: Int)

    /** How the waypoint is rated for the current wind, when the OPTIMAL tool is on. */
    enum class OptimalStatus { GOOD, OK, BAD }

    /** The wind tool: which wind is shown, the optimal sectors and whether the marker is shown. */
    data class WindSettings(
        val type: WindType? = null,
        val optimal: List<Range> = emptyList(),
        val isVisible: Boolean = true,
    ) {
        /** True once a wind type has been chosen. */
        val isEnabled: Boolean get() = type != null

        fun isEnabled(windType: WindType): Boolean = type == windType

        /** The compass points whose sectors are among the optimal ranges, in compass order. */
        fun optimalCompassDirections(): List<CompassDirection> = CompassDirection.entries.filter { direction ->
            optimal.any { it.start == direction.range.first && it.end == direction.range.last }
        }
    }

    /** The last fetched wind: speed in miles per hour, direction it blows from in degrees. */
    data class WindConditions(
        val speed: Double? = null,
        val direction: Double? = null,
    ) {
        fun currentDirection(): CompassDirection? = direction?.let { CompassDirection.fromDegrees(it.roundToInt()) }

        /** The wind as shown beside the waypoint, e.g. "12 mph"; "--" while the speed is unknown. */
        fun format(): String = speed?.let { "${it.roundToInt()} mph" } ?: "--"

        /**
         * GOOD when the wind comes from an optimal point, OK when from a point next to one, BAD
         * otherwise; null when the direction or the optimal points are unknown.
         */
        fun getOptimalStatus(windSettings: WindSettings): OptimalStatus? {
            val current = currentDirection() ?: return null
            val optimal = windSettings.optimalCompassDirections().takeIf { it.isNotEmpty() } ?: return null
            val all = CompassDirection.entries
            val neighbours = optimal.flatMap { listOf(all[(it.ordinal + 1) % all.size], all[(it.ordinal + all.size - 1) % all.size]) }
            return when (current) {
                in optimal -> OptimalStatus.GOOD
                in neighbours -> OptimalStatus.OK
                else -> OptimalStatus.BAD
            }
        }
    }

    /** The range ring around the waypoint, in [unit] (yards when none is set). */
    data class Radius(
        val displayDistance: Double? = null,
        val unit: DistanceUnit? = null,
    )
}
