package com.galrotra.galrotra.landareas

import com.galrotra.common.color.RGBAColor
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.landareas.domain.model.LandArea
import com.galrotra.landareas.domain.model.LandAreaGameType
import com.galrotra.landareas.domain.model.LandAreaSection
import com.galrotra.landareas.domain.model.LandAreaStyle
import com.mapbox.geojson.MultiPolygon
import java.time.ZonedDateTime

/**
 * The land area being created or edited: its details ([metadata]), the parcels picked or sketched
 * for it (while [isLoading], the saved parcels are still being read), and the dialogs and toasts
 * the flow shows. [landAreaId] is the id the area is saved
 * under; [savedAreaId] is set once a new area is saved.
 */
data class LandAreasCreateEditState(
    val metadata: LandAreaMetadataDisplay = LandAreaMetadataDisplay(),
    val selectedParcels: List<LandAreaSection> = emptyList(),
    val isSketching: Boolean = false,
    val isLoading: Boolean = false,
    val landAreaId: String? = null,
    val savedAreaId: String? = null,
    val showLandUnavailableToast: Boolean? = null,
    val showEnablePrivateLandDialog: Boolean = false,
    val errorDialog: LandAreaErrorDialog? = null,
)

/** Solid thin green outline with a clear fill, as the sketcher draws a land area with no style of its own. */
internal val DEFAULT_LAND_AREA_STYLE = LandAreaStyle(LineStyle.SOLID, LineWeight.THIN, RGBAColor.GREEN, RGBAColor(0, 0, 0, 0))

/**
 * The land area this state describes, in [collectionId], with the given labels and the parcels'
 * [geometries] joined into one multipolygon; null when there is no id for it or no geometry.
 */
fun LandAreasCreateEditState.toLandArea(
    collectionId: String?,
    ownership: String?,
    landTypes: List<String>,
    species: List<LandAreaGameType>,
    geometries: List<MultiPolygon>,
): LandArea? {
    val ulid = landAreaId ?: savedAreaId ?: return null
    if (geometries.isEmpty()) return null
    val geometry = MultiPolygon.fromPolygons(geometries.flatMap { it.polygons() })
    return LandArea(
        ulid = ulid,
        name = metadata.name,
        notes = metadata.notes.ifBlank { null },
        createdAt = ZonedDateTime.now().toString(),
        collectionId = collectionId,
        geometry = geometry,
        style = DEFAULT_LAND_AREA_STYLE,
        sections = selectedParcels,
        landPurposes = landTypes,
        gameTypes = species,
        landOwnership = ownership,
        totalArea = selectedParcels.sumOf { it.area ?: 0.0 },
        totalPerimeter = selectedParcels.sumOf { it.perimeter ?: 0.0 },
    )
}
