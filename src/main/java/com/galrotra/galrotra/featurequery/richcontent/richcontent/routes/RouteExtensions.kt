/*
 * Turns route geometry stored as scaled, delta-encoded integer coordinates into Mapbox GeoJSON
 * features, and wraps a photo URL string so Glide can load it into an ImageView.
 * decodeToMapboxFeature picks a decoder by geometry type and builds an empty Feature skeleton with
 * getJsonObject. It fills that skeleton's coordinates array, reached through getCoordinateArray,
 * and then parses the JSON text with Feature.fromJson. decodeMultiPolygon and decodeMultiLine cut
 * the flat coordinate list into slices using the lengths list and pass each slice to decodeLine.
 * decodeLine sums the deltas point by point and scales each value through decodeCoord.
 */
package com.galrotra.galrotra.featurequery.richcontent.richcontent.routes

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestListener
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.galrotra.data.richcontent.RCRoutePromotionReason
import com.galrotra.galrotra.R
import com.galrotra.galrotra.photo.IViewablePhoto
import com.galrotra.galrotra.proto.routes.Route
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import kotlin.math.pow

/**
 * UNKNOWN entries are dropped, and the result is null rather than an empty string when no named
 * reasons remain; for example, a list holding only UNKNOWN gives null.
 */
fun List<RCRoutePromotionReason>.toAnalyticsString() : String? =
    map { (if (it == RCRoutePromotionReason.UNKNOWN) null else it.name) }.filterNotNull().takeIf(List<String>::isNotEmpty)?.joinToString(separator = ",")

/**
 * Every feature is decoded with the same precision and dimensions, and an unsupported geometry in
 * any one of them throws and aborts the whole collection.
 */
fun Route.Data.FeatureCollection.decodeToMapboxFeatureCollection(precision: Int, dimensions: Int): FeatureCollection = FeatureCollection.fromFeatures(
    featuresList.map {
        it.decodeToMapboxFeature(precision, dimensions)
    }
)

/**
 * A null subtitleText becomes an empty subtitle.
 */
fun String?.asViewablePhoto(
    @DrawableRes errorDrawableRes: Int = R.drawable.image_failed,
    subtitleText: String? = ""
): IViewablePhoto =
    object : IViewablePhoto {
        override val subtitle: String = subtitleText ?: ""

        override fun loadImage(
            context: Context,
            view: ImageView,
            cornerType: RoundedCornersTransformation.CornerType?,
            listener: RequestListener<Drawable>?,
        ) {
            // With a corner type, the image is centre-cropped and then rounded using the featured
            // card radius with no margin; without one, no transformation is applied.
            val transformations: Array<Transformation<Bitmap>> = if (cornerType != null) {
                arrayOf(
                    CenterCrop(),
                    RoundedCornersTransformation(
                        context.resources.getDimensionPixelSize(com.galrotra.galrotra.R.dimen.featured_card_corner_radius),
                        0,
                        cornerType
                    )
                )
            } else arrayOf()

            // The order of replacements matters: ".tiff" must be handled before ".tif", otherwise
            // "photo.tiff" would become "photo.jpgf".
            val parsedUrl = this@asViewablePhoto
                ?.replace(".tiff", ".jpg")
                ?.replace(".tif", ".jpg")
                // Use https
                ?.replace("http:", "https:")

            // The caller's listener gets the load callbacks, and errorDrawableRes is shown when
            // loading fails.
            Glide.with(context)
                .load(parsedUrl)
                .transform(*transformations)
                .listener(listener)
                .error(errorDrawableRes)
                .into(view)
        }
    }

fun Route.Data.Feature.decodeToMapboxFeature(precision: Int, dimensions: Int): Feature {
    // The geometry type sets the GeoJSON type name and the nesting depth: Point is a flat array,
    // LineString holds arrays of points, Polygon and MultiLineString hold lists of lines, and
    // MultiPolygon nests one level further.
    val jsonObj = when (geometry.type) {
        Route.Data.Geometry.Type.POINT -> {
            val jsonObj = getJsonObject("Point")
            val coordinates = getCoordinateArray(jsonObj)
            // Point values are only scaled, with no delta summing; the first dimensions entries
            // are read, so with precision 5, [12345678, 4567890] gives [123.45678, 45.6789].
            decodePoint(LongArray(dimensions) { geometry.getCoords(it) }, precision).forEach {
                coordinates.add(it)
            }

            jsonObj
        }

        Route.Data.Geometry.Type.LINESTRING -> {
            val jsonObj = getJsonObject("LineString")
            val coordinates = getCoordinateArray(jsonObj)
            decodeLine(geometry.coordsList, dimensions, precision).forEach {
                coordinates.add(JsonArray().apply {
                    it.forEach { coord ->
                        add(coord)
                    }
                })
            }

            jsonObj
        }

        Route.Data.Geometry.Type.MULTILINESTRING,
        Route.Data.Geometry.Type.POLYGON -> {
            // Polygon rings are closed by repeating their first point, because GeoJSON linear
            // rings must end where they start.
            val isPolygon = geometry.type == Route.Data.Geometry.Type.POLYGON
            val multilines = decodeMultiLine(geometry, dimensions, precision, isClosed = isPolygon)
            val jsonObj = getJsonObject(if (isPolygon) "Polygon" else "MultiLineString")
            val coordinates = getCoordinateArray(jsonObj)

            multilines.forEach {
                coordinates.add(JsonArray().apply {
                    it.forEach { coord ->
                        add(JsonArray().apply {
                            coord.forEach { coord2 ->
                                add(coord2)
                            }
                        })
                    }
                })
            }

            jsonObj
        }

        Route.Data.Geometry.Type.MULTIPOLYGON -> {
            val multipolygons = decodeMultiPolygon(geometry, dimensions, precision)
            val jsonObj = getJsonObject("MultiPolygon")
            val coordinates = getCoordinateArray(jsonObj)

            multipolygons.forEach {
                coordinates.add(JsonArray().apply {
                    it.forEach { coord ->
                        add(JsonArray().apply {
                            coord.forEach { coord2 ->
                                add(JsonArray().apply {
                                    coord2.forEach { coord3 ->
                                        add(coord3)
                                    }
                                })
                            }
                        })
                    }
                })
            }

            jsonObj
        }

        else -> throw IllegalArgumentException("Unsupported Geometry")
    }

    // The JSON is serialised and parsed again by Mapbox, and properties stay empty.
    return Feature.fromJson(jsonObj.toString())
}

/**
 * Returns a Feature skeleton whose coordinates array is empty; callers add to the array instance
 * that getCoordinateArray returns from inside this object.
 */
fun getJsonObject(type: String): JsonObject {
    return JsonObject().apply {
        addProperty("type", "Feature")
        add(
            "geometry",
            JsonObject().apply {
                addProperty("type", type)
                add("coordinates", JsonArray())
            })
        add("properties", JsonObject())
    }
}

fun getCoordinateArray(jsonObject: JsonObject): JsonArray =
    jsonObject.getAsJsonObject("geometry").getAsJsonArray("coordinates")

/**
 * Converts a single [deltaEncodedCoord] number to its original coordinate value
 */
fun decodeCoord(deltaEncodedCoord: Long, precision: Int): Double {
    // Only scales the value, for example 123456 at precision 5 gives 1.23456; decodeLine sums the
    // deltas before calling this.
    return deltaEncodedCoord.div(10.0.pow(precision))
}

fun decodePoint(deltaEncodedCoords: LongArray, precision: Int): DoubleArray {
    return deltaEncodedCoords.map { decodeCoord(it, precision) }.toDoubleArray()
}

/**
 * Converts a flat list of [deltaEncodedCoords], [dimensions] values per point, each delta-encoded
 * against the previous point, to a list of decoded points
 */
fun decodeLine(deltaEncodedCoords: List<Long>, dimensions: Int, precision: Int, isClosed: Boolean = false): List<DoubleArray> {
    val result = mutableListOf<DoubleArray>()
    // Starting from zero makes the first point's values absolute.
    var previous = LongArray(dimensions) { 0 }
    // The list length must be a multiple of dimensions, otherwise i + dimension indexes past the
    // end and throws.
    for (i in 0..deltaEncodedCoords.lastIndex step dimensions) {
        // With dimensions 2 and precision 2, [100, 200, 5, -3] gives the points (100,200) and
        // (105,197), which decode to (1.0,2.0) and (1.05,1.97).
        val coord = LongArray(dimensions) { dimension ->
            previous[dimension] + deltaEncodedCoords[i + dimension]
        }
        result.add(decodePoint(coord, precision))
        // previous holds the running absolute sum, not the raw delta.
        previous = coord
    }
    // Closing appends the same array instance as the first point, and empty input stays empty.
    if (isClosed && result.isNotEmpty()) {
        result.add(result[0])
    }
    return result
}

fun decodeMultiLine(
    multiLine: Route.Data.Geometry,
    dimensions: Int,
    precision: Int,
    isClosed: Boolean,
): List<List<DoubleArray>> {
    if (multiLine.lengthsCount == 0) {
        // Single line multiline features do not include any lengths, featurecollection may have one or more
        // Just treat this as a single line
        return listOf(decodeLine(multiLine.coordsList, dimensions, precision, isClosed))
    } else {
        val result: MutableList<List<DoubleArray>> = mutableListOf()
        var cursor = 0
        multiLine.lengthsList.forEach { length ->
            val subsetSize = length * dimensions
            // subList throws if the summed lengths ask for more values than coordsList holds.
            val subset = multiLine.coordsList.subList(cursor, cursor + subsetSize)
            cursor += subsetSize
            val decodedLine = decodeLine(subset, dimensions, precision, isClosed)
            result.add(decodedLine)
        }
        return result
    }
}

fun decodeMultiPolygon(
    multiPolygon: Route.Data.Geometry,
    dimensions: Int,
    precision: Int,
): List<List<List<DoubleArray>>> {
    // With no lengths, the whole coordinate list becomes one closed ring of one polygon.
    if (multiPolygon.lengthsCount == 0) {
        // Single line multiline features do not include any lengths, featurecollection may have one or more
        // Just treat this as a single line in a single multiline in a single multipolygon
        return listOf(listOf(decodeLine(multiPolygon.coordsList, dimensions, precision, isClosed = true)))
    } else {
        val result: MutableList<List<List<DoubleArray>>> = mutableListOf()
        var cursor = 0
        var polyIterator = 0
        // The lengths list is laid out as a polygon count, then for each polygon a ring count
        // followed by that many ring point counts; for example, [2, 1, 4, 2, 3, 5] gives one ring
        // of 4 points, then rings of 3 and 5 points.
        repeat(multiPolygon.getLengths(polyIterator++)) {
            val multiLines: MutableList<List<DoubleArray>> = mutableListOf()
            val multiLineCount = multiPolygon.getLengths(polyIterator++)
            // The subList is taken before the loop advances polyIterator once per ring, which
            // leaves it on the next polygon's ring count.
            multiPolygon.lengthsList.subList(polyIterator, polyIterator + multiLineCount).forEach { length ->
                val subsetSize = length * dimensions
                val subset = multiPolygon.coordsList.subList(cursor, cursor + subsetSize)
                cursor += subsetSize
                // Every ring is closed, and the cursor into coordsList runs across all polygons,
                // so the rings' deltas restart per ring while their slices follow each other.
                multiLines.add(decodeLine(subset, dimensions, precision, isClosed = true))
                polyIterator++
            }
            result.add(multiLines)
        }

        return result
    }
}
