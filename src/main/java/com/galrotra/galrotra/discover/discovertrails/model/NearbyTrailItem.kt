/*
 * Turns Mapbox features into NearbyTrailItem rows holding a trail name, an activities string, a
 * query point, a bbox and the source feature itself. fromFeature needs geometry, properties, a
 * string "id" and a query point, then reads "Name" and "Activities" from the first inner array of
 * the presentation content. getFromArray returns "" instead of null, so both text fields are never
 * null. fromFeatureList removes items whose name or activities are blank and keeps one item per
 * id.
 */
package com.galrotra.galrotra.discover.discovertrails.model

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.mapbox.geojson.CoordinateContainer
import com.mapbox.geojson.Feature
import com.galrotra.common.geometry.getQueryPoint
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.utils.toONXPoint
import com.galrotra.galrotra.utils.firstPrimitiveOrNull
import com.galrotra.galrotra.utils.getStringifiedPropertyAsElement
import timber.log.Timber

data class NearbyTrailItem(
    val id: String,
    val trailName: String,
    val distance: String,
    val trailTypes: String,
    override val queryPoint: ONXPoint,
    val feature: Feature?,
    override val bbox: ONXEnvelope?
) : FeatureItem {

    override fun distanceTo(point: ONXPoint): Double {
        return queryPoint.distanceTo(point)
    }

    companion object {
        val GSON: Gson = Gson()

        fun fromFeature(feature: Feature): NearbyTrailItem? {
            val geometry = feature.geometry() ?: return null
            val properties = feature.properties() ?: return null

            val id = properties.get("id")?.asString ?: return null
            // The query point is resolved before any presentation parsing, so features whose
            // geometry is not a coordinate container are dropped early.
            val queryPoint = (geometry as? CoordinateContainer<*>)?.getQueryPoint() ?: return null
            val mapboxPresentationObj = properties.getStringifiedPropertyAsElement(GSON, "presentation")?.asJsonObject ?: JsonObject()

            val contentArray = try {
                // A missing content element makes !! throw. That exception is caught below with
                // the rest, leaving contentArray null.
                mapboxPresentationObj.getStringifiedPropertyAsElement(GSON, "content")!!
                    .asJsonArray
                    .get(0).asJsonArray
            } catch (e: Exception) {
                Timber.e(e)
                null
            }

            val bbox = geometry.bbox()?.let {
                ONXEnvelope(it.southwest().toONXPoint(), it.northeast().toONXPoint())
            }
            var (name, activities) = if(contentArray != null) {
                val name = getFromArray(contentArray, "Name")
                val activities = getFromArray(contentArray, "Activities")
                Pair(name, activities)

            } else {
                // Empty strings let fromFeature still return an item, but fromFeatureList filters
                // such items out.
                Pair("", "")
            }

            return NearbyTrailItem(id = id,
                              trailName = name,
                              distance = "TODO: Distance",
                              trailTypes = activities,
                              queryPoint = queryPoint,
                              feature = feature,
                              bbox = bbox
            )
        }

        fun fromFeatureList(list: List<Feature>): List<NearbyTrailItem> {
            // Steps run in order: drop nulls, drop blank names or activities, then keep the first
            // item per id, e.g. ids [a, b, a] become [a, b].
            return list.map { fromFeature(it) }.mapNotNull { it }
                .filter { it.trailName.isNotBlank() && it.trailTypes.isNotBlank() }
                .distinctBy { it.id }
        }

        /**
         * A missing key or any thrown exception gives "", and a thrown exception is logged first.
         */
        fun getFromArray(jsonArray: JsonArray, key: String): String {
            return try {
                jsonArray.firstPrimitiveOrNull(key)?.asString ?: ""
            } catch (e: Exception) {
                Timber.e(e)
                ""
            }
        }
    }
}
