package com.galrotra.galrotra.featurequery

import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXGeometry
import com.galrotra.geometry.ONXMultiPolygon
import com.galrotra.geometry.ONXPolygon
import com.galrotra.geometry.utils.getLargestOverlappingPolygon
import com.galrotra.map.components.featurequery.LayerAttribute
import com.galrotra.map.layers.LayerCategory
import com.galrotra.map.layers.LayerInfo
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Pure logic helper for finding the parcel (property) of the owner in [infoList] that overlaps
 * the owner geometry the most, together with its content.
 */
suspend fun findPropertyInfo(
    infoList: List<LayerInfo>,
    boundingBox: ONXEnvelope,
    search: suspend (bbox: String, ownerName: String) -> List<ONXGeometry>,
    contentInsideGeometry: suspend (geometry: ONXPolygon) -> PropertyContent,
): PropertyInfo? {
    val ownerName = ownerName(infoList) ?: return null
    
    // Here we only allow letters, digits and white spaces in the search query.
    val ownerNameLabel = ownerName.filter { it.isLetterOrDigit() || it.isWhitespace() }
    
    // Search for parcels inside the bounding box that match the query.
    val bbox = boundingBox.toApiString()
    
    val geoFeatures =
        search(
            bbox,
            ownerNameLabel,
        )
    
    val infoGeometry =
        infoList.find { it.category == LayerCategory.OWNER }?.geometry?.let {
            // Only the first part of a multipolygon is compared. An empty multipolygon gives null
            // and ends the lookup.
            when (it) {
                is ONXMultiPolygon -> it.polygons.firstOrNull()
                is ONXPolygon -> it
                else -> null
            }
        } ?: return null
    
    // Only plain polygons from the search are compared, so multipolygon results are dropped.
    val propertyGeometry =
        infoGeometry.getLargestOverlappingPolygon(
            geoFeatures.filterIsInstance<ONXPolygon>(),
        ) ?: return null
    
    val propertyContent = contentInsideGeometry(propertyGeometry)
    
    // The result keeps the unfiltered owner name. Only the search query is stripped.
    return PropertyInfo(
        ownerName = ownerName,
        boundary = propertyGeometry,
        content = propertyContent,
    )
}

fun ownerName(infoList: List<LayerInfo>): String? {
    val info = infoList.find { it.category == LayerCategory.OWNER } ?: return null
    val parcelOwner = info.attributes.find { it.displayName == "Owner" }?.displayValue
    val mineOwner = info.attributes.find { it.displayName == "Name" }?.displayValue
    // The "Owner" attribute wins over "Name", and both must match the display name exactly.
    return parcelOwner ?: mineOwner
}

/**
 * Longitude comes before latitude, and upper-left before lower-right. Corners (-110.5, 45.2) and
 * (-110.1, 44.9) give "-110.5,45.2,-110.1,44.9".
 */
fun ONXEnvelope.toApiString(): String =
    buildString {
        append(upperLeft.longitude)
        append(",")
        append(upperLeft.latitude)
        append(",")
        append(lowerRight.longitude)
        append(",")
        append(lowerRight.latitude)
    }

/**
 * The landowner property search for the query card (its content tab): idle until a search of the
 * queried owner's parcels ([findPropertyInfo]) runs.
 */
@Singleton
class GeoSearchRepository @Inject constructor() {
    val geoContentSearch: StateFlow<GeoSearchResult> = MutableStateFlow(GeoSearchResult())
}
