/*
 * Builds DiscoverNearbyTrailItem values from Mapbox features, returning null for any feature that
 * lacks geometry, properties, a string "id", a known vehicle source or a query point. fromFeature
 * reads the "presentation" property, takes the first inner array of its "content", and pulls
 * "Name", "Open Dates" and "Accessible By" from it through getFromArray. The vehicle comes from
 * "data:vehicle", or from the snowmobile style flag when that key is absent. fromFeatureList runs
 * fromFeature over a list and drops the nulls, and distanceTo measures from queryPoint.
 */
package com.galrotra.galrotra.discover.discovertrails.model

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.mapbox.geojson.CoordinateContainer
import com.mapbox.geojson.Feature
import com.galrotra.common.geometry.getQueryPoint
import com.galrotra.common.utils.asStringOrNull
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.utils.toONXPoint
import com.galrotra.galrotra.utils.firstPrimitiveOrNull
import com.galrotra.galrotra.utils.getStringifiedPropertyAsElement
import com.galrotra.galrotra.variantconfig.VariantConfigContract
import java.util.Calendar
import timber.log.Timber

data class DiscoverNearbyTrailItem(
    val id: String,
    val vehicle: VariantConfigContract.ActivityType,
    val name: String?,
    val accessibleBy: String?,
    val openDates: String?,
    val isOpen: Boolean?,
    override val bbox: ONXEnvelope?,
    override val queryPoint: ONXPoint,
    val accessibleByRes: List<Int> = emptyList()
) : FeatureItem {

    override fun distanceTo(point: ONXPoint): Double {
        return queryPoint.distanceTo(point)
    }

    companion object {
        /**
         * A single Gson instance shared by every fromFeature call for the stringified property
         * lookups.
         */
        val GSON: Gson = Gson()

        fun fromFeature(feature: Feature): DiscoverNearbyTrailItem? {
            val geometry = feature.geometry() ?: return null
            val properties = feature.properties() ?: return null

            val id = properties.get("id")?.asString ?: return null
            // Open when an all-year key exists or a key for today's day of year in the device
            // calendar exists, e.g. on 1 February the key checked is "data:open:32".
            val isOpen = properties.has("data:open:all_year") ||
                properties.has("data:open:${Calendar.getInstance().get(Calendar.DAY_OF_YEAR)}")
            // An empty JsonObject stands in when the property is absent, so the content lookup
            // below still runs and its failure is handled there.
            val mapboxPresentationObj = properties.getStringifiedPropertyAsElement(GSON, "presentation")?.asJsonObject ?: JsonObject()

            // Any failure here (missing content, a non-array, an empty outer array, a first
            // element that is not an array) is logged and yields null, so name and openDates
            // become null instead of the feature being dropped.
            val contentArray = try {
                requireNotNull(mapboxPresentationObj.getStringifiedPropertyAsElement(GSON, "content"))
                    .asJsonArray
                    .get(0).asJsonArray
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
            var (name, openDates) = if (contentArray != null) {
                val name = getFromArray(contentArray, "Name")
                val openDates = getFromArray(contentArray, "Open Dates")
                Pair(name, openDates)
            } else {
                Pair(null, null)
            }

            val vehicle: VariantConfigContract.ActivityType
            // Values map to activity types, e.g. "sxs" becomes MODIFIED, and any unlisted value,
            // including a null string, becomes DIRTBIKE.
            if (properties.has("data:vehicle")) {
                vehicle = properties["data:vehicle"].asStringOrNull.let {
                    when(it) {
                        "atv" -> VariantConfigContract.ActivityType.ATV
                        "sxs" -> VariantConfigContract.ActivityType.MODIFIED
                        "sixty_inch" -> VariantConfigContract.ActivityType.SIXTY_INCH
                        "overland" -> VariantConfigContract.ActivityType.OVERLAND
                        else -> VariantConfigContract.ActivityType.DIRTBIKE
                    }
                }
            } else if (properties.has("style:snowmobile_trail").not() || properties["style:snowmobile_trail"].asBoolean.not()) {
                // Without "data:vehicle", the feature is kept only when "style:snowmobile_trail"
                // is present and true.
                return null
            } else {
                // this has an accessible by, but its always snowmobile.
                vehicle = VariantConfigContract.ActivityType.SNOWMOBILING
            }

            // Snowmobile trails always read "Snowmobile". Other trails use the content's
            // "Accessible By", or "" when the content array is null or the key yields null.
            // accessibleByRes keeps its empty default.
            val accessibleBy = if (vehicle == VariantConfigContract.ActivityType.SNOWMOBILING) "Snowmobile"
            else contentArray?.let { getFromArray(it, "Accessible By") } ?: ""

            // Geometries that are not coordinate containers drop the whole feature.
            val queryPoint = (geometry as? CoordinateContainer<*>)?.getQueryPoint() ?: return null
            // bbox stays null when the geometry carries none. Otherwise its corners become an
            // ONXEnvelope.
            val bbox = geometry.bbox()?.let {
                ONXEnvelope(it.southwest().toONXPoint(), it.northeast().toONXPoint())
            }
            return DiscoverNearbyTrailItem(
                id = id,
                vehicle = vehicle,
                name = name,
                accessibleBy = accessibleBy,
                openDates = openDates,
                bbox = bbox,
                queryPoint = queryPoint,
                isOpen = isOpen
            )
        }

        fun fromFeatureList(list: List<Feature>): List<DiscoverNearbyTrailItem> {
            // Input order is kept and duplicate ids are not removed.
            return list.map { fromFeature(it) }.mapNotNull { it }
        }

        /**
         * Returns null when the key is missing or when reading it throws, and a thrown exception
         * is logged.
         */
        fun getFromArray(jsonArray: JsonArray, key: String): String? {
            return try {
                jsonArray.firstPrimitiveOrNull(key)?.asStringOrNull
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
        }
    }
}
