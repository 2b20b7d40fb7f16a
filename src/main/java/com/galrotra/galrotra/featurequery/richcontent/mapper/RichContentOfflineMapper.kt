/*
 * Turns a map-tile feature's string properties into a RichContentPlaceDomain for offline display.
 * maybeGetRichContentFromFeature collects the properties named in richContentFeatureKeyMapping and
 * pairs each with its server key. It passes them on to generatePlaceFromList only if
 * getHasTemporaryItems finds a key outside futureFilterFields. generatePlaceFromList looks up each
 * server key with find, converts the text to Boolean, Double or Int as each domain field needs,
 * and assembles attributes, route, geometry and place, filling gaps with fixed defaults such as
 * "offline". The class holds no mutable state; the mapping's insertion order decides which tile
 * property wins when two share a server key.
 */
package com.galrotra.galrotra.featurequery.richcontent.mapper

import com.google.gson.JsonParser
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Geometry
import com.galrotra.core.log.Log
import com.galrotra.data.richcontent.RCAttachmentsDomain
import com.galrotra.data.richcontent.RCAttributesDomain
import com.galrotra.data.richcontent.RCBikeRoute
import com.galrotra.data.richcontent.RCGeometryDomain
import com.galrotra.data.richcontent.RCHikeRoute
import com.galrotra.data.richcontent.RCOffroadRoute
import com.galrotra.data.richcontent.RCRouteDomain
import com.galrotra.data.richcontent.RCRoutePromotionReason
import com.galrotra.data.richcontent.RCRouteShape
import com.galrotra.data.richcontent.RCSnowRoute
import com.galrotra.data.richcontent.RCSnowmobileRoute
import com.galrotra.data.richcontent.RichContentPlaceDomain
import com.galrotra.geometry.ONXLineString
import com.galrotra.geometry.ONXMultiLineString
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.utils.toONXGeometry
import com.galrotra.supergraph.type.BikeRoute
import com.galrotra.supergraph.type.HikeRoute
import com.galrotra.supergraph.type.OffroadRoute
import com.galrotra.supergraph.type.SnowRoute
import com.galrotra.supergraph.type.SnowmobileRoute

/**
 * The key mapping is an instance property, while the filter list is shared through the companion
 * object, so getHasTemporaryItems gives the same answer on every instance.
 */
class RichContentOfflineMapper {
    companion object {
        /**
         * Server keys that alone don't count as rich content; a feature whose items all fall in this list
         * produces no place.
         */
        val futureFilterFields: List<String> = listOf(
            "dirtBike",
            "fiftyInch",
            "lengthInMeters",
            "difficultyRating",
            "elevationMax",
            "sixtyInch",
            "suv",
            "modified",
            "technicalRating",
            "elevationGain",
            "adventureType",
            "routeType",
            "maxSlopeDegrees",
            "mountaineer",
            "backcountrySkiBoard",
            "crossCountrySki",
            "snowshoeMicrospike",
            "snowmobile"
        )
    }

    /**
     * Returns null when no mapped property is present or every present one is a filtered key.
     * Example: a feature with only "data:length" and "data:route_type" yields the server keys
     * lengthInMeters and routeType, both filtered, so the result is null. Adding "label" adds
     * name, which is not filtered, so a place is built.
     */
    fun maybeGetRichContentFromFeature(feature: Feature): RichContentPlaceDomain? {
        // Iterating the mapping's keys, not the feature's properties, keeps the mapping's
        // insertion order in the item list, and the find lookups in generatePlaceFromList depend
        // on that order when two tile keys map to the same server key.
        val tempItems = richContentFeatureKeyMapping.keys.filter {
            feature.hasProperty(it)
        }.mapNotNull {
            val serverKey = richContentFeatureKeyMapping[it]
            if (serverKey != null) {
                // Every value is kept as raw text here; parsing into numbers and booleans happens
                // only in generatePlaceFromList, so a badly formed value becomes a null field
                // there rather than a failure here.
                val tileValue = feature.getStringProperty(it)
                RichContentOfflineItem(
                    tileKey = it,
                    serverKey = serverKey,
                    tileValue = tileValue
                )
            } else {
                null
            }
        }
        // An empty item list also lands in the null branch, because getHasTemporaryItems returns
        // false when there is nothing to check.
        return if (getHasTemporaryItems(tempItems)) {
            return generatePlaceFromList(feature.geometry(), tempItems)
        } else {
            null
        }
    }

    /**
     * Can be called without the filter check. An empty list still yields a place made of defaults:
     * name "Route", placeId "offline", kgId "" and no route subtype. Every lookup uses find, so
     * when two items carry the same server key, the first one in the list supplies the value.
     */
    fun generatePlaceFromList(
        geometry: Geometry?,
        items: List<RichContentOfflineItem>
    ): RichContentPlaceDomain {
        val elevationGain = items.find { it.serverKey == "elevationGain" }?.tileValue?.toDoubleOrNull()
        val elevationLoss = items.find { it.serverKey == "elevationLoss" }?.tileValue?.toDoubleOrNull()
        val lengthInMeters = items.find { it.serverKey == "lengthInMeters" }?.tileValue?.toDoubleOrNull()
        val routeType = items.find { it.serverKey == "routeType" }?.tileValue

        // Attributes (from features)
        val accessDescription = items.find { it.serverKey == "accessDescription" }?.tileValue
        val activities = null
        // averageGradient stays as raw text, while maxSlopeDegrees, which comes from the related
        // tile key data:elevationGradientMax, is parsed as a Double further down.
        val averageGradient = items.find { it.serverKey == "averageGradient" }?.tileValue
        // toBooleanStrictOrNull accepts only exactly "true" or "false", so tile values such as
        // "yes", "1" or "True" end up as null; the same holds for every Boolean attribute below.
        val backcountrySkiBoard = items.find { it.serverKey == "backcountrySkiBoard" }?.tileValue?.toBooleanStrictOrNull()
        val bestTime = items.find { it.serverKey == "bestTime" }?.tileValue
        val bike = items.find { it.serverKey == "bike" }?.tileValue?.toBooleanStrictOrNull()
        val blurb = items.find { it.serverKey == "blurb" }?.tileValue
        val colorRating = items.find { it.serverKey == "colorRating" }?.tileValue
        val congestion = items.find { it.serverKey == "congestion" }?.tileValue
        val cons = items.find { it.serverKey == "cons" }?.tileValue
        val crossCountrySki = items.find { it.serverKey == "crossCountrySki" }?.tileValue?.toBooleanStrictOrNull()
        val description = items.find { it.serverKey == "description" }?.tileValue
        val difficultyRating = items.find { it.serverKey == "difficultyRating" }?.tileValue
        val difficultySymbol = items.find { it.serverKey == "difficultySymbol" }?.tileValue
        val dirtBike = items.find { it.serverKey == "dirtBike" }?.tileValue?.toBooleanStrictOrNull()
        val eBikes = items.find { it.serverKey == "eBikes" }?.tileValue
        val elevationMax = items.find { it.serverKey == "elevationMax" }?.tileValue?.toDoubleOrNull()
        val elevationMin = items.find { it.serverKey == "elevationMin" }?.tileValue?.toDoubleOrNull()
        val elevationNetGain = items.find { it.serverKey == "elevationNetGain" }?.tileValue?.toDoubleOrNull()
        val engineSize = null
        val fiftyInch = items.find { it.serverKey == "fiftyInch" }?.tileValue?.toBooleanStrictOrNull()
        val floraAndFauna = items.find { it.serverKey == "floraAndFauna" }?.tileValue
        val hikeBackpack = items.find { it.serverKey == "hikeBackpack" }?.tileValue?.toBooleanStrictOrNull()
        val hikeDifficultyDisplay = items.find { it.serverKey == "hikeDifficultyDisplay" }?.tileValue
        val hikeHours = items.find { it.serverKey == "hikeHours" }?.tileValue?.toDoubleOrNull()
        val history = items.find { it.serverKey == "history" }?.tileValue
        val itinerary = items.find { it.serverKey == "itinerary" }?.tileValue
        val maintenance = items.find { it.serverKey == "maintenance" }?.tileValue
        val maintenanceBy = items.find { it.serverKey == "maintenanceBy" }?.tileValue
        val maintenanceFrequency = items.find { it.serverKey == "maintenanceFrequency" }?.tileValue
        val maintenanceSeason = items.find { it.serverKey == "maintenanceSeason" }?.tileValue
        val maintenanceWebsite = items.find { it.serverKey == "maintenanceWebsite" }?.tileValue
        val maxSlopeDegrees = items.find { it.serverKey == "maxSlopeDegrees" }?.tileValue?.toDoubleOrNull()
        val modified = items.find { it.serverKey == "modified" }?.tileValue?.toBooleanStrictOrNull()
        val motorHours = items.find { it.serverKey == "motorHours" }?.tileValue?.toDoubleOrNull()
        val mountaineer = items.find { it.serverKey == "mountaineer" }?.tileValue?.toBooleanStrictOrNull()
        val needToKnow = items.find { it.serverKey == "needToKnow" }?.tileValue
        val otherActivities = items.find { it.serverKey == "otherActivities" }?.tileValue
        val overview = items.find { it.serverKey == "overview" }?.tileValue
        val parkingInfo = null
        val parkingPass = items.find { it.serverKey == "parkingPass" }?.tileValue
        val pets = items.find { it.serverKey == "pets" }?.tileValue
        val primaryAspect = items.find { it.serverKey == "primaryAspect" }?.tileValue
        val primarySurface = items.find { it.serverKey == "primarySurface" }?.tileValue
        val pros = items.find { it.serverKey == "pros" }?.tileValue
        val riddenWith = items.find { it.serverKey == "riddenWith" }?.tileValue
        val sideTrips = items.find { it.serverKey == "sideTrips" }?.tileValue
        val sixtyInch = items.find { it.serverKey == "sixtyInch" }?.tileValue?.toBooleanStrictOrNull()
        val snowmobile = items.find { it.serverKey == "snowmobile" }?.tileValue?.toBooleanStrictOrNull()
        val snowshoeMicrospike = items.find { it.serverKey == "snowshoeMicrospike" }?.tileValue?.toBooleanStrictOrNull()
        val specialConsiderations = items.find { it.serverKey == "specialConsiderations" }?.tileValue
        val submittedBy = items.find { it.serverKey == "submittedBy" }?.tileValue
        val suv = items.find { it.serverKey == "suv" }?.tileValue?.toBooleanStrictOrNull()
        // toIntOrNull rejects decimals: "3" gives 3 but "3.5" gives null. trailheadElevation and
        // verticalDescent follow the same rule.
        val technicalRating = items.find { it.serverKey == "technicalRating" }?.tileValue?.toIntOrNull()
        val trailheadElevation = items.find { it.serverKey == "trailheadElevation" }?.tileValue?.toIntOrNull()
        val verticalDescent = items.find { it.serverKey == "verticalDescent" }?.tileValue?.toIntOrNull()
        val width = items.find { it.serverKey == "width" }?.tileValue

        // Attributes (from features)
        val attributes = RCAttributesDomain(
            accessDescription = accessDescription,
            activities = activities,
            averageGradient = averageGradient,
            backcountrySkiBoard = backcountrySkiBoard,
            bestTime = bestTime,
            bike = bike,
            blurb = blurb,
            colorRating = colorRating,
            congestion = congestion,
            cons = cons,
            crossCountrySki = crossCountrySki,
            description = description,
            difficultyRating = difficultyRating,
            difficultySymbol = difficultySymbol,
            dirtBike = dirtBike,
            eBikes = eBikes,
            elevationGain = elevationGain,
            elevationLoss = elevationLoss,
            elevationMax = elevationMax,
            elevationMin = elevationMin,
            elevationNetGain = elevationNetGain,
            engineSize = engineSize,
            features = items.find { it.serverKey == "features" }?.tileValue,
            fiftyInch = fiftyInch,
            floraAndFauna = floraAndFauna,
            hikeBackpack = hikeBackpack,
            hikeDifficultyDisplay = hikeDifficultyDisplay,
            hikeHours = hikeHours,
            history = history,
            itinerary = itinerary,
            lengthInMeters = lengthInMeters,
            maintenance = maintenance,
            maintenanceBy = maintenanceBy,
            maintenanceFrequency = maintenanceFrequency,
            maintenanceSeason = maintenanceSeason,
            maintenanceWebsite = maintenanceWebsite,
            maxSlopeDegrees = maxSlopeDegrees,
            modified = modified,
            motorHours = motorHours,
            mountaineer = mountaineer,
            needToKnow = needToKnow,
            otherActivities = otherActivities,
            overview = overview,
            parkingInfo = parkingInfo,
            parkingPass = parkingPass,
            pets = pets,
            primaryAspect = primaryAspect,
            primarySurface = primarySurface,
            pros = pros,
            riddenWith = riddenWith,
            routeType = routeType,
            sideTrips = sideTrips,
            sixtyInch = sixtyInch,
            snowmobile = snowmobile,
            snowshoeMicrospike = snowshoeMicrospike,
            specialConsiderations = specialConsiderations,
            submittedBy = submittedBy,
            suv = suv,
            technicalRating = technicalRating,
            trailheadElevation = trailheadElevation,
            verticalDescent = verticalDescent,
            width = width
        )

        // Fill with actual values from features
        val kgId = items.find { it.serverKey == "kgId" }?.tileValue ?: ""
        // The fallbacks keep the non-null fields filled when the tile lacks a label or an id;
        // kgId's empty default also flows into every route subtype's adventureId.
        val name = items.find { it.serverKey == "name" }?.tileValue ?: "Route"
        // onXType decides both which route subtype is created and whether promotion reasons are
        // computed, so a missing type leaves all of them null.
        val onXType = items.find { it.serverKey == "onXType" }?.tileValue
        // Whichever of adventureId or staticId appears first in the items wins. Because
        // data:adventure_id comes before data:static_id in the mapping, adventureId is used when a
        // feature has both.
        val placeId = items.find { it.serverKey in setOf("adventureId", "staticId") }?.tileValue ?: "offline"

        // Attachments (empty offline)
        val attachments = RCAttachmentsDomain(
            attachments = emptyList()
        )

        // Construct domain objects
        val route = RCRouteDomain(
            kgId = kgId,
            name = name,
            onXType = onXType,
            identifiers = items.find { it.serverKey == "identifiers" }?.tileValue?.split(';'),
            // Start point is stored as a JSON array of [lat, lon]
            centerPoint = items.find { it.serverKey == "startPoint" }?.tileValue?.let { startPointString ->
                try {
                    // Malformed JSON, a non-array value, fewer than two elements or a non-numeric
                    // element all throw inside this try. Each lands in the catch, so centerPoint
                    // becomes null and the rest of the place is still built.
                    val jsonArray = JsonParser.parseString(startPointString)?.asJsonArray
                    val lat = jsonArray?.get(0)?.asDouble
                    val lon = jsonArray?.get(1)?.asDouble
                    if (lat != null && lon != null) {
                        // The stored order is [lat, lon], but ONXPoint is given lon first: "[45.5,
                        // -110.2]" becomes ONXPoint(-110.2, 45.5).
                        ONXPoint(lon, lat)
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    Log.e("Failed to parse coordinates from JSON", e)
                    null
                }
            },
            lengthInMeters = lengthInMeters,
            shape = RCRouteShape.Companion.fromTileValue(items.find { it.serverKey == "routeType" }?.tileValue),
            boundingBox = geometry?.toONXGeometry()?.toBoundingBox()?.let { boundingBox ->
                listOf(
                    boundingBox.lowerLeft.longitude,
                    boundingBox.lowerLeft.latitude,
                    boundingBox.upperRight.longitude, // maxLng
                    boundingBox.upperRight.latitude // maxLat
                )
            },
            elevationGain = elevationGain,
            elevationLoss = elevationLoss,
            promotionReasons = when (onXType) {
                in setOf(BikeRoute.type.name, HikeRoute.type.name) -> {
                    // Only bike and hike routes get promotion reasons. Both flags give
                    // [LOCAL_EXPERT_PRIMARY, RECOMMENDED] in that order; with neither flag the
                    // list is empty, and takeIf turns it into null rather than an empty list.
                    listOfNotNull(
                        when {
                            // The comparison is exact and case-sensitive, so "Yes" or "true" adds
                            // no reason.
                            items.find { it.serverKey == "isClassic" }?.tileValue == "yes" -> {
                                RCRoutePromotionReason.LOCAL_EXPERT_PRIMARY
                            }

                            else -> null
                        },
                        when {
                            // As with isClassic, only the exact text "featured_trail" counts; any
                            // other rich content type adds nothing.
                            items.find { it.serverKey == "richContentType" }?.tileValue == "featured_trail" -> {
                                RCRoutePromotionReason.RECOMMENDED
                            }

                            else -> null
                        }
                    ).takeIf { it.isNotEmpty() }
                }

                else -> null
            },
            hikeRoute = onXType?.takeIf { it == HikeRoute.type.name }?.let {
                // Each route subtype is set only when onXType equals that type's name and is null
                // otherwise. Every subtype takes kgId as its adventureId, not placeId, so a
                // feature without data:kg_id gets an empty adventureId even when it has
                // data:adventure_id.
                RCHikeRoute(
                    adventureId = kgId,
                    name = name
                )
            },
            bikeRoute = onXType?.takeIf { it == BikeRoute.type.name }?.let {
                RCBikeRoute(
                    adventureId = kgId,
                    name = name
                )
            },
            offroadRoute = onXType?.takeIf { it == OffroadRoute.type.name }?.let {
                RCOffroadRoute(
                    adventureId = kgId,
                    name = name
                )
            },
            snowRoute = onXType?.takeIf { it == SnowRoute.type.name }?.let {
                RCSnowRoute(
                    adventureId = kgId,
                    name = name
                )
            },
            snowmobileRoute = onXType?.takeIf { it == SnowmobileRoute.type.name }?.let {
                RCSnowmobileRoute(
                    adventureId = kgId,
                    name = name
                )
            }
        )

        // Geometry
        val geometryDomain = RCGeometryDomain(
            coordinates = geometry?.toONXGeometry()?.let {
                // LineString and MultiLineString supply their points, and a Point becomes a
                // one-element list. Any other geometry, such as a polygon, or a null geometry
                // leaves coordinates null. markerType and anchorPoint are fixed whatever the
                // shape.
                when (it) {
                    is ONXLineString -> it.points
                    is ONXMultiLineString -> it.points()
                    is ONXPoint -> listOf(it)
                    else -> null
                }
            },
            markerType = "polyline",
            anchorPoint = ONXPoint(0.0, 0.0)
        )

        // Construct the UI entity
        return RichContentPlaceDomain(
            placeId = placeId,
            name = name,
            areaDescription = "offline",
            watermarkUrl = "offline",
            trackingId = "offline",
            route = route,
            attachments = attachments,
            attributes = attributes,
            geometry = geometryDomain
        )
    }

    /**
     * An empty list gives false. The test is on serverKey, so tile keys that share a server key
     * are treated alike: "data:atv" and "data:sxs" are filtered because they map to fiftyInch and
     * sixtyInch.
     */
    fun getHasTemporaryItems(items: List<RichContentOfflineItem>): Boolean {
        // True when at least one item is outside the filtered fields
        return items.any { item ->
            !futureFilterFields.contains(item.serverKey)
        }
    }

    /**
     * One matched tile property: the tile property name, the server field name it maps to, and its
     * raw text value.
     */
    data class RichContentOfflineItem(
        val tileKey: String,
        val serverKey: String,
        val tileValue: String
    )

    /**
     * Keys are tile property names and values are server field names. Several tile keys share a
     * server key: data:best_time and data:best_time_description both give bestTime, and
     * data:length and data:total_distance both give lengthInMeters. Since mapOf keeps insertion
     * order and lookups use find, the earlier entry wins when both are present. Some server keys,
     * such as state or created, are never read by generatePlaceFromList, yet they still count as
     * rich content in getHasTemporaryItems.
     */
    val richContentFeatureKeyMapping: Map<String, String> = mapOf(
        "label" to "name",
        "data:access_description" to "accessDescription",
        "data:activity_hike" to "hikeBackpack",
        "data:adventure_id" to "adventureId",
        "data:adv_type" to "adventureType",
        "data:adventure_state" to "state",
        "data:atv" to "fiftyInch",
        "data:backcountry_ski_board" to "backcountrySkiBoard",
        "data:best_time" to "bestTime",
        "data:best_time_description" to "bestTime",
        "data:bike" to "bike",
        "data:bike_difficulty" to "difficultyRating",
        "data:blurb" to "blurb",
        "data:campsite_type" to "campsiteType",
        "data:congestion" to "congestion",
        "data:cons" to "cons",
        "data:created" to "created",
        "data:days" to "days",
        "data:description" to "description",
        "data:difficulty" to "difficulty",
        "data:difficulty_rating" to "difficultyRating",
        "data:difficulty_symbol" to "difficultySymbol",
        "data:dirt_bike" to "dirtBike",
        "data:ebike" to "eBikes",
        "data:elevationGain" to "elevationGain",
        "data:elevationGradientAverage" to "averageGradient",
        "data:elevationGradientMax" to "maxSlopeDegrees",
        "data:elevationLoss" to "elevationLoss",
        "data:elevationMax" to "elevationMax",
        "data:elevationMin" to "elevationMin",
        "data:elevationNetGain" to "elevationNetGain",
        "data:features" to "features",
        "data:flora_and_fauna" to "floraAndFauna",
        "data:groomed" to "groomed",
        "data:high_clearance" to "modified",
        "data:hike_difficulty_display" to "hikeDifficultyDisplay",
        "data:hike_backpack" to "hikeBackpack",
        "data:hike_hours" to "hikeHours",
        "data:history" to "history",
        "data:is_classic" to "isClassic",
        "data:kg_id" to "kgId",
        "data:length" to "lengthInMeters",
        "data:motors_allowed" to "motors",
        "data:mountaineer" to "mountaineer",
        "data:multi_day" to "multiDay",
        "data:need_to_know" to "needToKnow",
        "data:nccs_rating" to "nccsRating",
        "data:onx:identifiers" to "identifiers",
        "data:onx:type" to "onXType",
        "data:overland" to "suv",
        "data:overview" to "overview",
        "data:parking_pass" to "parkingPass",
        "data:pets" to "pets",
        "data:permit_required" to "permit",
        "data:primary_aspect" to "primaryAspect",
        "data:pros" to "pros",
        "data:rapids" to "rapids",
        "data:reservations" to "reservations",
        "data:rich_content_type" to "richContentType",
        "data:route_name" to "parentRouteName",
        "data:route_type" to "routeType",
        "data:site_type" to "siteType",
        "data:sleeps" to "sleeps",
        "data:snowshoe_microspike" to "snowshoeMicrospike",
        "data:start_point" to "startPoint",
        "data:static_id" to "staticId",
        "data:submitted_by" to "submittedBy",
        "data:sxs" to "sixtyInch",
        "data:technical_rating" to "technicalRating",
        "data:time" to "time",
        "data:total_distance" to "lengthInMeters",
        "data:trail_difficulty" to "trailDifficulty",
        "data:trailhead_elev" to "trailheadElevation",
        "data:updated" to "updated",
        "data:vert_descent" to "verticalDescent",
        "data:weblink" to "weblink",
        "data:x_country_ski" to "crossCountrySki",
        "data:year_round" to "yearRound",
    )
}
