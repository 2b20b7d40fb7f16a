// Stands in for the supergraph's backcountry trail reports (the reports service behind it cannot be reached from here),
// for SupergraphServer: backcountryTrailReport (create), deleteBackcountryTrailReportByID and
// backcountryTrailReportsConnection(routeId, first, after). Reports are kept in a JSON file (an array of the reports as the
// supergraph answers them, each with its route and reporter); a route's reports come newest first (by the day observed,
// then by when they were posted), in pages of `first` (10 when not sent) after the `after` cursor (a report's id). A
// report's reporterProfile is its reporter's account's (the name [nameOf] gives), none for an unknown account.
package com.galrotra.stubserver

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.util.UUID

class SupergraphTrailReports(private val file: File, private val nameOf: (account: String) -> String? = { null }) {

    class ReportError(message: String) : Exception(message)

    private val gson = GsonBuilder().serializeNulls().create()
    private val reports: JsonArray = if (file.exists()) JsonParser.parseString(file.readText()).asJsonArray else JsonArray()

    /** The input fields a report keeps as its own (the rest say where it goes or how it is moderated). */
    private val kept = listOf(
        "observedOn", "expectedOpenDate", "activityType", "trafficLevel", "parkingAvailability", "trailObstructions", "trailStatus",
        "snowStatus", "primarySurfaceCondition", "snowConditions", "skinTrackCondition", "snowDepth", "snowLine", "snowGear",
        "checkInDayPeriod", "details", "waterSources",
    )

    /** The answer to [field] of a query or mutation, or null when it is not a trail-report field. */
    fun answer(field: String, variables: JsonObject, caller: String): JsonElement? = when (field) {
        "backcountryTrailReport" -> create(variables.entrySet().map { it.value }.firstOrNull { it.isJsonObject }?.asJsonObject
            ?: throw ReportError("Variable \"\$BackcountryTrailReportInput\" of required type \"BackcountryTrailReportInput!\" was not provided."), caller)
        "deleteBackcountryTrailReportByID" -> delete(variables.str("id") ?: throw ReportError("Variable \"\$id\" of required type \"ID!\" was not provided."), caller)
        "backcountryTrailReportsConnection" -> page(variables, caller)
        else -> null
    }

    private fun create(input: JsonObject, caller: String): JsonObject = synchronized(reports) {
        val routeId = input.str("entityId") ?: input.str("richPlaceId") ?: throw ReportError("A report needs the trail it is for (entityId).")
        val report = JsonObject().apply {
            addProperty("__typename", "BackcountryTrailReport")
            addProperty("id", UUID.randomUUID().toString())
            addProperty("routeId", routeId)
            addProperty("reporter", caller)
            addProperty("posted", reports.size())
            kept.forEach { name -> input.get(name)?.takeIf { !it.isJsonNull }?.let { add(name, it) } }
        }
        reports.add(report)
        save()
        typed(report, caller)
    }

    private fun delete(id: String, caller: String): JsonObject = synchronized(reports) {
        val report = reports.map { it.asJsonObject }.firstOrNull { it.str("id") == id } ?: throw ReportError("Trail report $id not found")
        if (report.str("reporter") != caller) throw ReportError("Only its reporter can delete trail report $id")
        reports.remove(report)
        save()
        typed(report, caller)
    }

    private fun page(variables: JsonObject, caller: String): JsonObject = synchronized(reports) {
        val routeId = variables.str("routeId") ?: throw ReportError("Variable \"\$routeId\" of required type \"ID!\" was not provided.")
        val first = variables.get("first")?.takeIf { it.isJsonPrimitive }?.asInt ?: 10
        val route = reports.map { it.asJsonObject }.filter { it.str("routeId") == routeId }
            .sortedWith(compareByDescending<JsonObject> { it.str("observedOn").orEmpty() }.thenByDescending { it.get("posted").asInt })
        val start = variables.str("after")?.let { after -> route.indexOfFirst { it.str("id") == after } + 1 } ?: 0
        val shown = route.drop(start).take(first)
        JsonObject().apply {
            addProperty("__typename", "BackcountryTrailReportsConnection")
            add("edges", JsonArray().apply {
                shown.forEach { report ->
                    add(JsonObject().apply {
                        addProperty("__typename", "BackcountryTrailReportEdge")
                        addProperty("cursor", report.str("id"))
                        add("node", typed(report, caller))
                    })
                }
            })
            add("pageInfo", JsonObject().apply {
                addProperty("__typename", "PageInfo")
                addProperty("hasPreviousPage", start > 0)
                addProperty("hasNextPage", start + shown.size < route.size)
                addProperty("startCursor", shown.firstOrNull()?.str("id"))
                addProperty("endCursor", shown.lastOrNull()?.str("id"))
            })
        }
    }

    /** The report as the supergraph answers it: who reported it is told as whether it was the caller, and by their profile. */
    private fun typed(report: JsonObject, caller: String) = report.deepCopy().apply {
        val reporter = remove("reporter")?.asString
        remove("routeId")
        remove("posted")
        add("reportedBy", JsonObject().apply {
            addProperty("__typename", "User")
            addProperty("isCurrentUser", reporter == caller)
        })
        add("reporterProfile", reporter?.let(nameOf)?.let { name ->
            JsonObject().apply { addProperty("__typename", "UserProfile"); addProperty("name", name) }
        } ?: JsonNull.INSTANCE)
    }

    private fun save() = file.writeText(gson.toJson(reports))

    private fun JsonObject.str(name: String) = get(name)?.takeIf { it.isJsonPrimitive }?.asString
}
