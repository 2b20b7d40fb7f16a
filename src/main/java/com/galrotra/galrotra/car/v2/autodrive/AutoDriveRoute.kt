/*
 * Builds one fixed route object from a JSON literal held in this source. A single Gson instance
 * has custom deserializers registered for points, distances, durations, maneuvers, steps, legs and
 * the route. Gson walks the tree top-down: the route deserializer hands its legs to the leg
 * deserializer, which hands steps to the step deserializer, which hands maneuvers on. The parse
 * happens once, when the object is first touched, and the result then passes through
 * addEdgeStepsToLegs before it is published as AUTO_DRIVE_ROUTE.
 */
package com.galrotra.galrotra.car.v2.autodrive

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.geometry.ONXPoint
import com.galrotra.offroute.domain.model.OffrouteLeg
import com.galrotra.offroute.domain.model.OffrouteManeuver
import com.galrotra.offroute.domain.model.OffrouteManeuverDisplays
import com.galrotra.offroute.domain.model.OffrouteRoute
import com.galrotra.offroute.domain.model.OffrouteRouteActivity
import com.galrotra.offroute.domain.model.OffrouteRouteOptions
import com.galrotra.offroute.domain.model.OffrouteStep
import com.galrotra.offroute.domain.model.OffrouteWaypoint
import java.lang.reflect.Type
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * A fixed [com.galrotra.offroute.domain.model.OffrouteRoute] for auto-driving the car, parsed from bundled JSON
 * with edge steps added to its legs.
 */
internal object AutoDriveRoute {
    /**
     * Has no initializer; it is assigned exactly once in the init block below, so reading it
     * forces the whole object, including the JSON parse, to initialize first.
     */
    val AUTO_DRIVE_ROUTE: OffrouteRoute

    /**
     * Each adapter registered here is used whenever a nested call asks the context for that type,
     * so the route, leg, step and maneuver deserializers reach one another only through this
     * builder. Plain JSON numbers are taken as meters and seconds, and two-element arrays as
     * longitude then latitude.
     */
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(ONXPoint::class.java, ONXPointDeserializer())
        .registerTypeAdapter(Distance::class.java, DistanceDeserializer())
        .registerTypeAdapter(Duration::class.java, DurationDeserializer())
        .registerTypeAdapter(OffrouteManeuver::class.java, OffrouteManeuverDeserializer())
        .registerTypeAdapter(OffrouteStep::class.java, OffrouteStepDeserializer())
        .registerTypeAdapter(OffrouteLeg::class.java, OffrouteLegDeserializer())
        .registerTypeAdapter(OffrouteRoute::class.java, OffrouteRouteDeserializer())
        .create()

    /**
     * Raw string, so the doubled backslashes in the geometry values reach Gson unchanged and JSON
     * unescapes each pair to one; edits to these strings must keep JSON escaping. The six step
     * distances add up to the leg distance, which equals the route distance (1204.35 + 292.42 +
     * 178.95 + 158.56 + 1124.67 + 718.49 ≈ 3677.44 m), and the step durations likewise sum to
     * 332.30 s; these totals are stored separately and are not recomputed from the steps.
     */
    private val AUTODRIVE_DATA_ROUTE = """
        {
          "distance": 3677.4378732948226,
          "duration": 332.2975397059425,
          "bounds": [
            [
              -73.25495378233255,
              42.91996196797064
            ],
            [
              -73.226373,
              42.940060776597065
            ]
          ],
          "geometry": "kvaeGlrb~L|BoDrGsJx@eA\\a@lCuDhAyAp@s@fHaH~EyEbC_CpB_CpA_Cd@i@DSRo@Vg@dDgGjA{BFe@?g@TAnCQjACn@LXNDMFs@BKPwADWL}@Xy@\\e@e@_AAMXgGHgBNqBd@yINqBLgArBcPf@eDv@sGZwDTqDFc@Jg@TcAFc@?i@zAa@|LiCzCq@\\AZFjKbClB`@",
          "legs": [
            {
              "waypoints": [
                {
                  "location": [
                    -73.25495378233255,
                    42.940060776597065
                  ],
                  "snapRadius": 372
                },
                {
                  "location": [
                    -73.22723743881272,
                    42.91996196797064
                  ],
                  "snapRadius": 372
                }
              ],
              "distance": 3677.4378732948226,
              "duration": 332.2975397059425,
              "steps": [
                {
                  "maneuver": {
                    "type": "depart",
                    "modifier": "straight",
                    "instruction": "Head Southeast on White Creek Road",
                    "display": {
                      "primary": [
                        {
                          "type": "text",
                          "text": "White Creek Road",
                          "abbr": "White Creek Rd"
                        }
                      ]
                    },
                    "bearingBefore": 134.31150949931958,
                    "bearingInitial": 134.31150949931958,
                    "bearingAfter": 134.31150949931958,
                    "location": [
                      -73.25495378233255,
                      42.940060776597065
                    ]
                  },
                  "distance": 1204.345524715008,
                  "duration": 106.60347351231573,
                  "geometry": "kvaeGlrb~L|BoDrGsJx@eA\\a@lCuDhAyAp@s@fHaH~EyEbC_CpB_CpA_Cd@i@",
                  "name": "White Creek Road",
                  "restricted": true
                },
                {
                  "maneuver": {
                    "type": "turn",
                    "modifier": "slight left",
                    "instruction": "Turn slight left onto Bank Street",
                    "display": {
                      "primary": [
                        {
                          "type": "text",
                          "text": "Bank Street",
                          "abbr": "Bank St"
                        }
                      ]
                    },
                    "bearingBefore": 141,
                    "bearingInitial": 109,
                    "bearingAfter": 109,
                    "location": [
                      -73.245403,
                      42.931848
                    ]
                  },
                  "distance": 292.4217195510864,
                  "duration": 30.5837926864624,
                  "geometry": "ac`eGvv`~LDSRo@Vg@dDgGjA{BFe@?g@",
                  "name": "Bank Street",
                  "restricted": true
                },
                {
                  "maneuver": {
                    "type": "turn",
                    "modifier": "right",
                    "instruction": "Turn right onto Main Street",
                    "display": {
                      "primary": [
                        {
                          "type": "text",
                          "text": "Main Street",
                          "abbr": "Main St"
                        }
                      ]
                    },
                    "bearingBefore": 88,
                    "bearingInitial": 176,
                    "bearingAfter": 176,
                    "location": [
                      -73.2425344,
                      42.9303516
                    ]
                  },
                  "distance": 178.9456968307495,
                  "duration": 19.26779062097723,
                  "geometry": "uy_eGxd`~LTAnCQjACn@LXN",
                  "name": "Main Street",
                  "restricted": true
                },
                {
                  "maneuver": {
                    "type": "turn",
                    "modifier": "left",
                    "instruction": "Turn left onto Prospect Street",
                    "display": {
                      "primary": [
                        {
                          "type": "text",
                          "text": "Prospect Street",
                          "abbr": "Prospect St"
                        }
                      ]
                    },
                    "bearingBefore": 204,
                    "bearingInitial": 118,
                    "bearingAfter": 118,
                    "location": [
                      -73.2425617,
                      42.9287665
                    ]
                  },
                  "distance": 158.56190967559814,
                  "duration": 18.59440600241217,
                  "geometry": "yo_eG~d`~LDMFs@BKPwADWL}@Xy@\\e@",
                  "name": "Prospect Street",
                  "restricted": true
                },
                {
                  "maneuver": {
                    "type": "turn",
                    "modifier": "left",
                    "instruction": "Turn left onto Mechanic Street",
                    "display": {
                      "primary": [
                        {
                          "type": "text",
                          "text": "Mechanic Street",
                          "abbr": "Mechanic St"
                        }
                      ]
                    },
                    "bearingBefore": 137,
                    "bearingInitial": 50,
                    "bearingAfter": 50,
                    "location": [
                      -73.240817,
                      42.928208
                    ]
                  },
                  "distance": 1124.674153804779,
                  "duration": 88.93090700035665,
                  "geometry": "il_eGbz_~Le@_AAMXgGHgBNqBd@yINqBLgArBcPf@eDv@sGZwDTqDFc@Jg@TcAFc@?i@",
                  "name": "Mechanic Street",
                  "restricted": true
                },
                {
                  "maneuver": {
                    "type": "turn",
                    "modifier": "right",
                    "instruction": "Turn right onto Matteson Road",
                    "display": {
                      "primary": [
                        {
                          "type": "text",
                          "text": "Matteson Road",
                          "abbr": "Matteson Rd"
                        }
                      ]
                    },
                    "bearingBefore": 92,
                    "bearingInitial": 164,
                    "bearingAfter": 164,
                    "location": [
                      -73.2274877,
                      42.9262479
                    ]
                  },
                  "distance": 718.4888687176018,
                  "duration": 68.31716988341834,
                  "geometry": "a`_eGxf}}LzAa@|LiCzCq@\\AZFjKbClB`@",
                  "name": "Matteson Road",
                  "restricted": true
                }
              ],
              "activity": "offroad"
            }
          ],
          "tilesetName": "routing",
          "tilesetVersion": 569,
          "options": {
            "freeUnsnappedWaypoints": true,
            "constrainToCluster": true
          }
        }
    """.trimIndent()

    /**
     * Kotlin runs property initializers and init blocks in source order, so this block must stay
     * below gson and AUTODRIVE_DATA_ROUTE; placed above them it would read both before they are
     * set. Any parse exception thrown here escapes the object's static initialization, so the
     * first access to AutoDriveRoute fails rather than yielding a partial route.
     */
    init {
        // Returns the route built by OffrouteRouteDeserializer, because its adapter is registered
        // for exactly this class.
        val route = gson.fromJson(AUTODRIVE_DATA_ROUTE, OffrouteRoute::class.java)
        // copy keeps every other route field and replaces only legs, with the result of
        // addEdgeStepsToLegs applied to the parsed legs.
        AUTO_DRIVE_ROUTE = route.copy(legs = route.addEdgeStepsToLegs(route.legs))
    }

    /**
     * Turns a two-element JSON array into a point; used for maneuver locations and for any
     * ONXPoint value Gson meets through the context or reflective mapping.
     */
    internal class ONXPointDeserializer : JsonDeserializer<ONXPoint> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): ONXPoint {
            val jsonArray = json.asJsonArray
            // Array order is [longitude, latitude], the reverse of the ONXPoint constructor order,
            // so index 1 is read as latitude and index 0 as longitude; an element [a, b] becomes
            // ONXPoint(b, a). Fewer than two elements makes get throw.
            val latitude = jsonArray.get(1).asDouble
            val longitude = jsonArray.get(0).asDouble
            return ONXPoint(latitude, longitude)
        }
    }

    internal class DistanceDeserializer : JsonDeserializer<Distance> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): Distance {
            // asFloat narrows the JSON double to single precision, so a value such as
            // 3677.4378732948226 keeps only about seven significant digits; the number is taken as
            // meters since the JSON carries no unit.
            val meters = json.asFloat
            return Distance(meters, DistanceUnit.METER)
        }
    }

    internal class DurationDeserializer : JsonDeserializer<Duration> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): Duration {
            val seconds = json.asDouble
            // Fractional seconds survive: 332.2975397059425 becomes a Duration of roughly 5
            // minutes 32.3 seconds.
            return seconds.toDuration(DurationUnit.SECONDS)
        }
    }

    /**
     * Builds a maneuver field by field; every key is optional, and a missing key yields a null
     * property.
     */
    internal class OffrouteManeuverDeserializer : JsonDeserializer<OffrouteManeuver> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): OffrouteManeuver {
            val jsonObject = json.asJsonObject
            // display and location also skip an explicit JSON null before delegating through the
            // context. OffrouteManeuverDisplays has no adapter registered above, so Gson maps it
            // reflectively.
            val display = jsonObject.get("display")?.takeIf { !it.isJsonNull }
                ?.let { context.deserialize<OffrouteManeuverDisplays>(it, OffrouteManeuverDisplays::class.java) }
            val location = jsonObject.get("location")?.takeIf { !it.isJsonNull }
                ?.let { context.deserialize<ONXPoint>(it, ONXPoint::class.java) }
            // Bearings are read as doubles, so integer bearings such as 141 in the JSON load as
            // 141.0.
            return OffrouteManeuver(
                type = jsonObject.get("type")?.asString,
                modifier = jsonObject.get("modifier")?.asString,
                instruction = jsonObject.get("instruction")?.asString,
                displays = display,
                bearingBefore = jsonObject.get("bearingBefore")?.asDouble,
                bearingInitial = jsonObject.get("bearingInitial")?.asDouble,
                bearingAfter = jsonObject.get("bearingAfter")?.asDouble,
                location = location
            )
        }
    }

    /**
     * Maps one step object; maneuver, geometry and name may be absent and then become null, while
     * distance and duration are passed to the context whatever they contain.
     */
    internal class OffrouteStepDeserializer : JsonDeserializer<OffrouteStep> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): OffrouteStep {
            val jsonObject = json.asJsonObject
            // Delegates to OffrouteManeuverDeserializer through the context rather than calling it
            // directly, so the registered adapter is the single path for maneuvers.
            val maneuver = jsonObject.get("maneuver")
                ?.let { context.deserialize<OffrouteManeuver>(it, OffrouteManeuver::class.java) }
            // Goes through DistanceDeserializer, so steps and legs share the meters-as-float
            // conversion.
            val distance: Distance =
                context.deserialize(jsonObject.get("distance"), Distance::class.java)
            val duration: Duration =
                context.deserialize(jsonObject.get("duration"), Duration::class.java)
            // The encoded geometry is kept as a string; nothing here decodes it.
            val geometry = jsonObject.get("geometry")?.asString
            val name = jsonObject.get("name")?.asString
            return OffrouteStep(
                maneuver = maneuver,
                distance = distance,
                duration = duration,
                geometry = geometry,
                name = name
            )
        }
    }

    /**
     * Maps one leg; waypoints, distance and duration are passed to the context unconditionally,
     * while activity and steps become null when their keys are absent.
     */
    internal class OffrouteLegDeserializer : JsonDeserializer<OffrouteLeg> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): OffrouteLeg {
            val jsonObject = json.asJsonObject
            // The anonymous TypeToken subclass keeps the element type List<OffrouteWaypoint> at
            // runtime despite erasure; with a raw List class Gson would build generic maps instead
            // of waypoints. OffrouteWaypoint has no adapter registered here, so its fields are
            // mapped reflectively.
            val waypointsType = object : TypeToken<List<OffrouteWaypoint>>() {}.type
            val waypoints: List<OffrouteWaypoint> =
                context.deserialize(jsonObject.get("waypoints"), waypointsType)
            val distance: Distance =
                context.deserialize(jsonObject.get("distance"), Distance::class.java)
            val duration: Duration =
                context.deserialize(jsonObject.get("duration"), Duration::class.java)
            // OffrouteRouteActivity has no custom adapter, so a string value such as "offroad" is
            // converted by Gson's default handling for that type.
            val activity: OffrouteRouteActivity? = jsonObject.get("activity")?.let {
                context.deserialize(
                    it,
                    OffrouteRouteActivity::class.java
                )
            }
            // Same erasure reason as waypointsType; here each element does reach
            // OffrouteStepDeserializer.
            val stepsType = object : TypeToken<List<OffrouteStep>>() {}.type
            val steps: List<OffrouteStep>? =
                jsonObject.get("steps")?.let { context.deserialize(it, stepsType) }
            return OffrouteLeg(
                waypoints = waypoints,
                distance = distance,
                duration = duration,
                activity = activity,
                steps = steps
            )
        }
    }

    /**
     * Maps the top-level object; unlike the nested deserializers it requires bounds, distance,
     * duration, geometry, legs and options.freeUnsnappedWaypoints, and a missing one makes the
     * parse throw.
     */
    internal class OffrouteRouteDeserializer : JsonDeserializer<OffrouteRoute> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): OffrouteRoute {
            val jsonObject = json.asJsonObject
            // Each bounds pair uses the same [longitude, latitude] order as ONXPointDeserializer,
            // swapped inline here; the two pairs in the JSON give two points in the same order.
            val bounds = jsonObject.getAsJsonArray("bounds").map {
                val array = it.asJsonArray
                ONXPoint(array[1].asDouble, array[0].asDouble)
            }
            // Converts inline with the same float-meters and double-seconds rules as
            // DistanceDeserializer and DurationDeserializer, so route totals have the same
            // precision as leg totals.
            val distance = Distance(jsonObject.get("distance").asFloat, DistanceUnit.METER)
            val duration = jsonObject.get("duration").asDouble.toDuration(DurationUnit.SECONDS)
            val geometry = jsonObject.get("geometry").asString
            // Each element of legsType reaches OffrouteLegDeserializer.
            val legsType = object : TypeToken<List<OffrouteLeg>>() {}.type
            val legs: List<OffrouteLeg> = context.deserialize(jsonObject.get("legs"), legsType)
            // Only freeUnsnappedWaypoints is taken from options; the other keys there and the
            // top-level tileset keys are not read into the route.
            val freeUnsnappedWaypoints =
                jsonObject.getAsJsonObject("options").get("freeUnsnappedWaypoints").asBoolean
            val options = OffrouteRouteOptions(freeUnsnappedWaypoints)
            return OffrouteRoute(distance, duration, bounds, geometry, legs, options)
        }
    }
}
