// Stands in for the supergraph's weather fields (weatherForecastDaily, weatherForecastHourly, weatherConditions and solarLunarData,
// served upstream by a weather provider that cannot be reached from here), for SupergraphServer. Its weather comes
// from a JSON data file of places, each with its time zone, its hours (startTime, temperature and feelsLike in °C,
// windDirection in degrees, windVelocity in m/s, pressure in mb, precipitation in mm, snowFallRate in cm,
// percentChanceOfPrecipitation, description, iconName, percentChanceOfSeeingWhitetail) and its days' sun and moon times
// (date, sunrise, sunset, moonrise, moonset, overhead, underfoot, illumination, phaseName). A request is answered
// from the place nearest its location: the hours between from and to, the days (in the place's time zone) from the
// day of from to before the day of to with their low, high, totals and the noon hour's description, the current
// conditions (interval MINUTE) as the last hour begun by now; solarLunarData: the sun and moon of the days from the day of
// from to before the day of to. Root fields may carry aliases.
package com.galrotra.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

class SupergraphWeather(private val dataFile: File) {

    private val rootField = Regex("""(?:(\w+)\s*:\s*)?\b(weatherForecastDaily|weatherForecastHourly|weatherConditions|solarLunarData)\s*\(([^)]*)\)""")
    private val zonedOffset = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssX")
    private val iso = DateTimeFormatter.ISO_OFFSET_DATE_TIME

    /** The data of the document's weather root fields by response name, or null when it asks for none. */
    fun answer(document: String, variables: JsonObject): JsonObject? {
        val fields = rootField.findAll(document).toList().takeIf { it.isNotEmpty() } ?: return null
        val places = JsonParser.parseString(dataFile.readText()).asJsonObject.getAsJsonArray("places").map { it.asJsonObject }
        val data = JsonObject()
        for (field in fields) {
            val (alias, name, argText) = field.destructured
            val args = argText.split(',').filter { it.isNotBlank() }.associate { arg ->
                val value = arg.substringAfter(':').trim()
                arg.substringBefore(':').trim() to if (value.startsWith("$")) variables.get(value.drop(1)) else JsonParser.parseString("\"$value\"")
            }
            val place = nearest(places, args["location"] ?: throw IllegalArgumentException("Argument \"location\" of type \"WeatherLocationInput!\" is required."))
            val zone = ZoneId.of(place.get("timezone").asString)
            val hours = place.getAsJsonArray("hours").map { it.asJsonObject }.sortedBy { time(it.get("startTime")) }
            val includeGame = variables.get("includeGameForecast")?.takeIf { it.isJsonPrimitive }?.asBoolean == true
            data.add(alias.ifEmpty { name }, when (name) {
                "weatherForecastDaily" -> JsonObject().apply {
                    addProperty("__typename", "WeatherForecastDaily")
                    addProperty("timezone", zone.id)
                    add("days", days(place, hours, zone, time(args["from"]).atZoneSameInstant(zone).toLocalDate(), time(args["to"]).atZoneSameInstant(zone).toLocalDate()))
                }
                "weatherForecastHourly" -> JsonObject().apply {
                    addProperty("__typename", "WeatherForecastHourly")
                    addProperty("timezone", zone.id)
                    add("hours", between(hours, args).map { hour(it, "WeatherHour", includeGame) }.toJsonArray())
                }
                "solarLunarData" -> JsonObject().apply {
                    addProperty("__typename", "SolarLunarData")
                    val first = time(args["from"]).atZoneSameInstant(zone).toLocalDate()
                    val end = time(args["to"]).atZoneSameInstant(zone).toLocalDate()
                    val sky = place.getAsJsonArray("days")?.map { it.asJsonObject }.orEmpty().associateBy { LocalDate.parse(it.get("date").asString) }
                    add("periods", sky.keys.filter { !it.isBefore(first) && it.isBefore(end) }.sorted()
                        .map { solarLunar(sky.getValue(it), it.atStartOfDay(zone)) }.toJsonArray())
                }
                else -> JsonObject().apply {
                    addProperty("__typename", "WeatherCondition")
                    addProperty("timezone", zone.id)
                    val periods = if (args["interval"]?.asString == "MINUTE") {
                        listOfNotNull(hours.lastOrNull { !time(it.get("startTime")).isAfter(OffsetDateTime.now()) })
                    } else {
                        between(hours, args)
                    }
                    add("periods", periods.map { hour(it, "WeatherPeriod", includeGame) }.toJsonArray())
                }
            })
        }
        return data
    }

    private fun nearest(places: List<JsonObject>, location: JsonElement): JsonObject {
        val point = location.asJsonObject.get("point")?.takeIf { it.isJsonObject }?.asJsonObject
            ?: throw IllegalArgumentException("WeatherLocationInput needs a point.")
        val lat = point.get("latitude").asDouble
        val lon = point.get("longitude").asDouble
        return places.minByOrNull { place ->
            val dLat = place.get("latitude").asDouble - lat
            val dLon = place.get("longitude").asDouble - lon
            dLat * dLat + dLon * dLon
        } ?: throw IllegalArgumentException("No weather is known for ($lat, $lon).")
    }

    private fun between(hours: List<JsonObject>, args: Map<String, JsonElement?>): List<JsonObject> {
        val from = time(args["from"] ?: throw IllegalArgumentException("Argument \"from\" is required."))
        val to = time(args["to"] ?: throw IllegalArgumentException("Argument \"to\" is required."))
        return hours.filter { time(it.get("startTime")).let { start -> !start.isBefore(from) && start.isBefore(to) } }
    }

    private fun days(place: JsonObject, hours: List<JsonObject>, zone: ZoneId, first: LocalDate, end: LocalDate): JsonArray {
        val sky = place.getAsJsonArray("days")?.map { it.asJsonObject }.orEmpty().associateBy { LocalDate.parse(it.get("date").asString) }
        val byDay = hours.groupBy { time(it.get("startTime")).atZoneSameInstant(zone).toLocalDate() }
        return byDay.keys.filter { !it.isBefore(first) && it.isBefore(end) }.sorted().map { date ->
            val dayHours = byDay.getValue(date)
            val start = date.atStartOfDay(zone)
            val noon = dayHours.minByOrNull { Math.abs(time(it.get("startTime")).atZoneSameInstant(zone).hour - 12) }!!
            JsonObject().apply {
                addProperty("__typename", "WeatherDay")
                addProperty("startTime", start.format(iso))
                addProperty("endTime", start.plusDays(1).format(iso))
                addProperty("maxFeelsLike", dayHours.mapNotNull { it.num("feelsLike") }.maxOrNull())
                addProperty("minFeelsLike", dayHours.mapNotNull { it.num("feelsLike") }.minOrNull())
                addProperty("maxTemperature", dayHours.mapNotNull { it.num("temperature") }.maxOrNull())
                addProperty("minTemperature", dayHours.mapNotNull { it.num("temperature") }.minOrNull())
                addProperty("precipitation", dayHours.sumOf { it.num("precipitation") ?: 0.0 })
                addProperty("snowFallRate", dayHours.sumOf { it.num("snowFallRate") ?: 0.0 })
                addProperty("percentChanceOfPrecipitation", dayHours.mapNotNull { it.num("percentChanceOfPrecipitation")?.toInt() }.maxOrNull())
                add("description", noon.get("description") ?: JsonNull.INSTANCE)
                add("iconName", noon.get("iconName") ?: JsonNull.INSTANCE)
                add("solarLunar", sky[date]?.let { solarLunar(it, start) } ?: JsonNull.INSTANCE)
            }
        }.toJsonArray()
    }

    private fun solarLunar(sky: JsonObject, start: ZonedDateTime) = JsonObject().apply {
        addProperty("__typename", "SolarLunar")
        addProperty("startTime", start.format(iso))
        addProperty("endTime", start.plusDays(1).format(iso))
        add("lunar", JsonObject().apply {
            addProperty("__typename", "Lunar")
            listOf("illumination", "overhead", "phaseName", "underfoot").forEach { add(it, sky.get(it) ?: JsonNull.INSTANCE) }
            add("rise", sky.get("moonrise") ?: JsonNull.INSTANCE)
            add("set", sky.get("moonset") ?: JsonNull.INSTANCE)
        })
        add("solar", JsonObject().apply {
            addProperty("__typename", "Solar")
            add("rise", sky.get("sunrise") ?: JsonNull.INSTANCE)
            add("set", sky.get("sunset") ?: JsonNull.INSTANCE)
            add("transit", JsonNull.INSTANCE)
        })
    }

    private fun hour(hour: JsonObject, typename: String, includeGame: Boolean) = JsonObject().apply {
        addProperty("__typename", typename)
        val start = time(hour.get("startTime"))
        addProperty("startTime", start.format(iso))
        addProperty("endTime", start.plusHours(1).format(iso))
        listOf("feelsLike", "temperature", "windDirection", "windVelocity", "pressure", "precipitation", "snowFallRate",
            "description", "iconName", "percentChanceOfPrecipitation").forEach { add(it, hour.get(it) ?: JsonNull.INSTANCE) }
        if (includeGame) add("gameForecast", JsonObject().apply {
            addProperty("__typename", "GameForecast")
            add("percentChanceOfSeeingWhitetail", hour.get("percentChanceOfSeeingWhitetail") ?: JsonNull.INSTANCE)
        })
    }

    private fun time(value: JsonElement?): OffsetDateTime {
        val text = value?.takeIf { it.isJsonPrimitive }?.asString ?: throw IllegalArgumentException("Expected a Time.")
        return try {
            OffsetDateTime.parse(text)
        } catch (e: DateTimeParseException) {
            OffsetDateTime.parse(text, zonedOffset)
        }
    }

    private fun JsonObject.num(name: String) = get(name)?.takeIf { it.isJsonPrimitive }?.asDouble

    private fun List<JsonElement>.toJsonArray() = JsonArray().also { array -> forEach(array::add) }
}
