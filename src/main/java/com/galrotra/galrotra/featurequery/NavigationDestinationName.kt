/*
 * Builds a destination title and subtitle for navigation from map layer query results. It falls
 * back to a reverse-geocoded address or raw coordinates when the layers give no usable name. The
 * helpers look up attribute values by exact layer and attribute display names and format land
 * names and addresses. navigationDestName takes the first layer's first attribute as the name and
 * the layer's display name as the type, then branches on that type. It calls the suspend address
 * lookup at most once per call, and only on branches that need it.
 */
package com.galrotra.galrotra.featurequery

import android.location.Address
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.layers.LayerInfo
import com.galrotra.galrotra.featurequery.richcontent.richcontent.FeatureQuerySource
import com.galrotra.galrotra.featurequery.richcontent.richcontent.SearchResultFeatureQuery

// region String builders

internal fun List<LayerInfo>.findAttributeValueOfLayer(layerName: String, attributeName: String): String? {
    // The first matching layer and the first matching attribute win, and a missing layer or
    // attribute gives null.
    return firstOrNull { it.displayName == layerName }
        ?.attributes
        ?.firstOrNull { it.displayName == attributeName }
        ?.displayValue
}

fun List<LayerInfo>.nameOfGovernmentLands(): String? {
    return findAttributeValueOfLayer("Government Lands", "Name")
        ?.let { raw ->
            val lower = raw.lowercase()
            // "blm" in any letter case becomes "BLM", and other names are title-cased.
            if (lower == "blm") "BLM" else raw.titleCase()
        }
}

/**
 * The whole string is lowercased first, so "NATIONAL FOREST" becomes "National Forest", and
 * repeated spaces survive as empty words.
 */
internal fun String.titleCase() = lowercase().split(' ').joinToString(" ") { word ->
    word.replaceFirstChar { it.uppercaseChar() }
}

internal fun Address?.toCityAndState(delimiterType: String = " "): String? {
    // The delimiter is added only when both parts are non-blank: locality "Boulder" and adminArea
    // "CO" give "Boulder CO", while no locality or subAdminArea gives just "CO".
    return this?.let {
        val s = it.locality ?: it.subAdminArea ?: ""
        "$s${if (s.isNotNullNorBlank() && it.adminArea.isNotNullNorBlank()) delimiterType else ""}${it.adminArea ?: ""}"
    }
}

internal fun Address?.fullAddress(): String? =
    this?.getAddressLine(0)

internal fun FeatureQuerySource.nearbyLocation(): String? {
    // Only search-result sources produce text, prefixed with "Near ".
    return (this as? SearchResultFeatureQuery)?.searchResult?.nearbyLocation?.let {
        "Near $it"
    }
}

// LayerNameAndType stands in LayerNameAndType.kt (the same lines); declared once.

fun List<LayerInfo>.findFirstLayerEntry(): LayerNameAndType? {
    // The name is the first attribute value of the first layer only, and the type is that layer's
    // display name.
    return this
        .firstOrNull()
        ?.let { first ->
            LayerNameAndType(
                name = first.attributes.firstOrNull()?.displayValue,
                type = first.displayName
            )
        }
}

// Without a named and typed first layer, falls back to the full address or the raw coordinates.
suspend fun navigationDestName(
    layerInfo: List<LayerInfo>?,
    queryPoint: ONXPoint,
    featureQuerySource: FeatureQuerySource?,
    addressLookup: suspend () -> Address?,
): Pair<String?, String?>? {
    // A null list gives no result at all, while an empty list falls through to the address or
    // coordinates fallback.
    if (layerInfo == null) return null
    val firstLayer = layerInfo.findFirstLayerEntry()
    return if (firstLayer?.name == null || firstLayer.type == null) {
        // Without an address line the subtitle is the coordinates joined by a space, for example
        // "40.0 -105.2".
        val fullAddress = addressLookup().fullAddress() ?: "${queryPoint.latitude} ${queryPoint.longitude}"
        null to fullAddress
    } else if (firstLayer.type == "Recreation Sites") {
        val subTypeOrAddress = layerInfo.findAttributeValueOfLayer("Recreation Sites", "Location")
            ?: layerInfo.nameOfGovernmentLands()
        // The raw "TRAILHEAD" value is relabelled, and other site names pass through unchanged.
        val name = if (firstLayer.name == "TRAILHEAD") "Trail Head" else firstLayer.name
        name to subTypeOrAddress
    } else if (firstLayer.type == "Routes") {
        val locationText = featureQuerySource?.nearbyLocation()
            ?: layerInfo.nameOfGovernmentLands()
            ?: addressLookup().toCityAndState()
        firstLayer.name to locationText
    } else {
        // When the name already equals the government land name, the city and state is used
        // instead so the subtitle does not repeat the title.
        if (firstLayer.name == layerInfo.nameOfGovernmentLands()) {
            firstLayer.name to addressLookup().toCityAndState()
        } else {
            firstLayer.name to (layerInfo.nameOfGovernmentLands() ?: addressLookup().toCityAndState())
        }
    }
}
// endregion
