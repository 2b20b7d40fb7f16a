/*
 * Saves a trail report kept on the device as JSON and reads it back into a TrailReportInput. The
 * status and the two chip lists are not left to Gson's field mapping. The writer drops them from
 * the tree and adds each one under its own key as a kind plus a name. The reader removes those
 * keys, reads the rest with Gson, then rebuilds each value by its kind and copies it in. Both
 * sides share one Gson instance and the key names "status", "conditions" and "waterSources", so
 * they must change together.
 */
package com.galrotra.galrotra.trailreports.domain

import com.galrotra.galrotra.trailreports.BackcountryTrailCondition
import com.galrotra.galrotra.trailreports.BackcountryTrailStatus
import com.galrotra.galrotra.trailreports.OffroadTrailStatus
import com.galrotra.galrotra.trailreports.ReportChipItem
import com.galrotra.galrotra.trailreports.ReportChipItemType
import com.galrotra.galrotra.trailreports.TrafficLevel
import com.galrotra.galrotra.trailreports.TrailStatus
import com.galrotra.galrotra.trailreports.TrailStatusType
import com.galrotra.galrotra.trailreports.TrailheadParking
import com.galrotra.galrotra.trailreports.WaterSource
import com.galrotra.galrotra.trailreports.data.TrailReportInput
import com.galrotra.galrotra.trailreports.offline.ReportChipItemJson
import com.galrotra.galrotra.trailreports.offline.TrailStatusJson
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import timber.log.Timber

private val gson = Gson()
/**
 * The TypeToken keeps the element type ReportChipItemJson at runtime, so the chip arrays are read
 * as that class rather than as untyped maps.
 */
private val chipListType = object : TypeToken<List<ReportChipItemJson>>() {}.type

/**
 * A report kept on the device (an offline report) read back from its JSON ([toStoredJson]); null when it can't be
 * read. Its status and chips are kept with their kind ([TrailStatusJson], [ReportChipItemJson]).
 */
class TrailReportInputFromJsonUseCase @Inject constructor() {
    /**
     * Only a JsonParseException is caught and turned into null. Any other exception reaches the
     * caller.
     */
    operator fun invoke(json: String): TrailReportInput? = try {
        val stored = gson.fromJson(json, JsonObject::class.java)
        // Each tagged key is taken out of the tree before the rest is read, so Gson never maps
        // these tagged forms onto the report's own fields. A missing key leaves that value null.
        val status = stored.remove("status")?.let { gson.fromJson(it, TrailStatusJson::class.java) }
        val conditions = stored.remove("conditions")?.let { gson.fromJson<List<ReportChipItemJson>>(it, chipListType) }
        val waterSources = stored.remove("waterSources")?.let { gson.fromJson<List<ReportChipItemJson>>(it, chipListType) }
        // A chip whose stored name no longer converts is dropped by mapNotNull. The list is kept
        // even if this leaves it empty.
        gson.fromJson(stored, TrailReportInput::class.java).copy(
            status = status?.toTrailStatus(),
            conditions = conditions?.mapNotNull { it.toChip() },
            waterSources = waterSources?.mapNotNull { it.toChip() },
        )
    } catch (e: JsonParseException) {
        Timber.e(e, "Unable to read a stored trail report")
        null
    }

    /**
     * An offroad status needs an exact entry name. For example, "X" matches no entry and gives
     * null, so the report is read back without a status.
     */
    private fun TrailStatusJson.toTrailStatus(): TrailStatus? = when (statusType) {
        TrailStatusType.BACKCOUNTRY -> BackcountryTrailStatus.fromTrailStatusString(accessType)
        TrailStatusType.OFFROAD -> OffroadTrailStatus.entries.firstOrNull { it.name == accessType }
    }

    /**
     * A null from a type's safeValueFromString is dropped by the caller's mapNotNull.
     */
    private fun ReportChipItemJson.toChip(): ReportChipItem? = when (reportChipItemType) {
        ReportChipItemType.BACKCOUNTRY_TRAIL_CONDITION -> BackcountryTrailCondition.safeValueFromString(valueString)
        ReportChipItemType.TRAFFIC_LEVEL -> TrafficLevel.safeValueFromString(valueString)
        ReportChipItemType.TRAILHEAD_PARKING -> TrailheadParking.safeValueFromString(valueString)
        ReportChipItemType.WATER_SOURCE -> WaterSource.safeValueFromString(valueString)
    }
}

/** The report as kept on the device until it can be sent ([TrailReportInputFromJsonUseCase] reads it back). */
fun TrailReportInput.toStoredJson(): String {
    // The three fields are cleared before Gson writes the tree. Gson leaves out null fields by
    // default, so their plain forms never reach the JSON.
    val stored = gson.toJsonTree(copy(status = null, conditions = null, waterSources = null)).asJsonObject
    // A status that is neither backcountry nor offroad is not saved.
    val status = when (val s = status) {
        is BackcountryTrailStatus -> TrailStatusJson(TrailStatusType.BACKCOUNTRY, s.name)
        is OffroadTrailStatus -> TrailStatusJson(TrailStatusType.OFFROAD, s.name)
        else -> null
    }
    status?.let { stored.add("status", gson.toJsonTree(it)) }
    // A null list stays absent, while an empty list is written as []. Chips of other types are
    // dropped.
    conditions?.let { stored.add("conditions", gson.toJsonTree(it.mapNotNull { chip -> chip.toJson() })) }
    waterSources?.let { stored.add("waterSources", gson.toJsonTree(it.mapNotNull { chip -> chip.toJson() })) }
    return gson.toJson(stored)
}

/**
 * Only the chip's name is saved, with its kind. The reader matches on that name.
 */
private fun ReportChipItem.toJson(): ReportChipItemJson? = when (this) {
    is BackcountryTrailCondition -> ReportChipItemJson(ReportChipItemType.BACKCOUNTRY_TRAIL_CONDITION, name)
    is TrafficLevel -> ReportChipItemJson(ReportChipItemType.TRAFFIC_LEVEL, name)
    is TrailheadParking -> ReportChipItemJson(ReportChipItemType.TRAILHEAD_PARKING, name)
    is WaterSource -> ReportChipItemJson(ReportChipItemType.WATER_SOURCE, name)
    else -> null
}
