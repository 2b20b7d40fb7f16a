// Stands in for the supergraph's location-tracker fields (locationTrackerCreateSession, -EndSession, -LeaveSession,
// -CreateLocation, -GetSessions, -SharedSession and -RemoveAllSessions; the tracker service behind them cannot be
// reached from here), for SupergraphServer. Sessions are kept in a JSON file (each with its members, their reported
// locations and the end date). The caller is the member SupergraphServer finds from the request's Authorization
// header ("anonymous" without one); the caller who creates a session owns it and is its first member. A caller already in an open
// session may not create another (FORBIDDEN_EXISTING_SESSIONS, listing them); only the owner ends a session, only a
// member leaves it or reports locations to it (else FORBIDDEN); an ended session answers SESSION_ENDED. A shared
// session is looked up by the id its share names (the session id). Answers have the LocationTrackerBody shape, a
// member's locations most recent first, a member's profile (name, avatar) their account's, as [profileOf] gives it.
// The session subscription (locationTrackerSubscribeToSession) joins the caller to the session when it is not yet a
// member (accepting the invitation; refused when the session is full) and sends the session at once and after each
// change to it; when the session ends its subscribers get SESSION_ENDED, a member who leaves gets SESSION_LEFT.
package com.galrotra.stubserver

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.UUID

class SupergraphLocationTracker(
    private val file: File,
    private val profileOf: (account: String) -> Pair<String?, String?> = { null to null },
) {

    /** A GraphQL error with its extensions code (and, for existing sessions, their ids). */
    class TrackerError(message: String, val code: String, val sessions: List<String> = emptyList()) : Exception(message)

    private val gson = GsonBuilder().serializeNulls().create()
    private val sessions: JsonArray = if (file.exists()) JsonParser.parseString(file.readText()).asJsonArray else JsonArray()

    /** The sessions kept, as stored (for tests and inspection). */
    fun sessions(): List<JsonObject> = synchronized(sessions) { sessions.map { it.asJsonObject.deepCopy() } }

    private class Subscriber(val sessionId: String, val caller: String, val send: (JsonElement?, TrackerError?) -> Unit)

    private val subscribers = mutableListOf<Subscriber>()

    /**
     * Subscribes [caller] to a session ([field] locationTrackerSubscribeToSession), joining it first if need be; the
     * session goes to [send] now and after each change, or the error that ends the subscription. Null when [field] is
     * not the subscription.
     */
    fun subscribe(field: String, variables: JsonObject, caller: String, send: (JsonElement?, TrackerError?) -> Unit): AutoCloseable? = synchronized(sessions) {
        if (field != "locationTrackerSubscribeToSession") return null
        val input = variables.get("input")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        val session = session(input.str("sessionId")).also(::open)
        if (memberOf(session, caller) == null) {
            if (members(session).count { it.get("exitDate").isJsonNull } >= (session.int("maxActiveUsers") ?: 10)) {
                throw TrackerError("The session has reached its maximum number of members", "FORBIDDEN_MAX_USERS_REACHED")
            }
            session.getAsJsonArray("members").add(member(caller, input.str("deviceId") ?: "", now()))
            save()
        }
        val subscriber = Subscriber(session.str("id")!!, caller, send)
        subscribers.add(subscriber)
        publish()
        AutoCloseable { synchronized(sessions) { subscribers.remove(subscriber) } }
    }

    /** Sends each subscriber its session as it now stands; those of an ended session, or who left it, get the error and go. */
    private fun publish() {
        for (subscriber in subscribers.toList()) {
            val session = sessions.map { it.asJsonObject }.firstOrNull { it.str("id") == subscriber.sessionId } ?: continue
            val error = when {
                !session.get("endDate").isJsonNull -> TrackerError("The session has ended", "SESSION_ENDED")
                memberOf(session, subscriber.caller) == null -> TrackerError("You left the session", "SESSION_LEFT")
                else -> null
            }
            if (error != null) {
                subscribers.remove(subscriber)
                subscriber.send(null, error)
            } else {
                subscriber.send(body(session), null)
            }
        }
    }

    /** The answer of [field] (a location-tracker root field), or null when [field] is none of them. */
    fun answer(field: String, variables: JsonObject, caller: String): JsonElement? = synchronized(sessions) {
        val input = variables.get("input")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        when (field) {
            "locationTrackerCreateSession" -> body(create(input, caller))
            "locationTrackerEndSession" -> body(session(input.str("sessionId")).also { end(it, caller) })
            "locationTrackerLeaveSession" -> body(session(input.str("sessionId")).also { leave(it, caller) })
            "locationTrackerSharedSession" -> body(session(input.str("shareId")).also { open(it) })
            "locationTrackerCreateLocation" -> body(report(variables.get("input")?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray(), caller))
            "locationTrackerGetSessions" -> JsonArray().apply {
                openSessionsOf(caller, input.str("deviceId")).forEach { add(body(it)) }
            }
            "locationTrackerRemoveAllSessions" -> {
                openSessionsOf(caller, null).forEach { if (it.str("owner") == caller) end(it, caller) else leave(it, caller) }
                JsonObject().apply { addProperty("__typename", "LocationTrackerRemoveAllSessions"); addProperty("success", true) }
            }
            else -> return null
        }.also { save(); publish() }
    }

    private fun create(input: JsonObject, caller: String): JsonObject {
        val deviceId = input.str("deviceId") ?: throw TrackerError("deviceId is required", "BAD_USER_INPUT")
        val existing = openSessionsOf(caller, null).map { it.str("id")!! }
        if (existing.isNotEmpty()) throw TrackerError("The user is already in a location sharing session", "FORBIDDEN_EXISTING_SESSIONS", existing)
        val now = now()
        val session = JsonObject().apply {
            addProperty("id", UUID.randomUUID().toString())
            addProperty("owner", caller)
            addProperty("startDate", now)
            add("endDate", JsonNull.INSTANCE)
            addProperty("pollingFrequency", input.int("pollingFrequency") ?: 5_000)
            addProperty("uploadFrequency", input.int("uploadFrequency") ?: 5_000)
            addProperty("maxActiveUsers", input.int("maxActiveUsers") ?: 10)
            add("members", JsonArray().apply { add(member(caller, deviceId, now)) })
        }
        sessions.add(session)
        return session
    }

    private fun report(locations: JsonArray, caller: String): JsonObject? {
        var last: JsonObject? = null
        for (location in locations.map { it.asJsonObject }) {
            val session = session(location.obj("entity")?.str("id")).also(::open)
            val member = memberOf(session, caller) ?: throw TrackerError("Not a member of this session", "FORBIDDEN")
            val coordinates = location.obj("coordinates") ?: JsonObject()
            val observedAt = location.str("observedAt") ?: now()
            member.getAsJsonArray("location").add(JsonObject().apply {
                add("entity", JsonObject().apply { addProperty("type", location.obj("entity")?.str("type")); addProperty("id", session.str("id")) })
                add("coordinates", JsonObject().apply { listOf("lat", "long", "elevation", "accuracy").forEach { add(it, coordinates.get(it) ?: JsonNull.INSTANCE) } })
                add("observedAt", JsonParser.parseString("\"$observedAt\""))
            })
            member.addProperty("mostRecentUpdate", observedAt)
            location.str("deviceId")?.let { member.addProperty("deviceId", it) }
            last = session
        }
        return last
    }

    private fun end(session: JsonObject, caller: String) {
        open(session)
        if (session.str("owner") != caller) throw TrackerError("Only the owner can end this session", "FORBIDDEN")
        val now = now()
        session.addProperty("endDate", now)
        members(session).filter { it.get("exitDate").isJsonNull }.forEach { it.addProperty("exitDate", now); it.addProperty("isActive", false) }
    }

    private fun leave(session: JsonObject, caller: String) {
        open(session)
        val member = memberOf(session, caller) ?: throw TrackerError("Not a member of this session", "FORBIDDEN")
        member.addProperty("exitDate", now())
        member.addProperty("isActive", false)
    }

    private fun open(session: JsonObject) {
        if (!session.get("endDate").isJsonNull) throw TrackerError("The session has ended", "SESSION_ENDED")
    }

    private fun session(id: String?): JsonObject =
        sessions.map { it.asJsonObject }.firstOrNull { it.str("id") == id } ?: throw TrackerError("No such session", "FORBIDDEN")

    private fun openSessionsOf(caller: String, deviceId: String?) = sessions.map { it.asJsonObject }.filter { session ->
        session.get("endDate").isJsonNull && memberOf(session, caller)?.takeIf { deviceId == null || it.str("deviceId") == deviceId } != null
    }

    private fun members(session: JsonObject) = session.getAsJsonArray("members").map { it.asJsonObject }

    private fun memberOf(session: JsonObject, caller: String) =
        members(session).firstOrNull { it.str("accountId") == caller && it.get("exitDate").isJsonNull }

    private fun member(caller: String, deviceId: String, now: String) = JsonObject().apply {
        addProperty("accountId", caller)
        addProperty("deviceId", deviceId)
        addProperty("joinDate", now)
        add("exitDate", JsonNull.INSTANCE)
        add("mostRecentUpdate", JsonNull.INSTANCE)
        addProperty("isActive", true)
        add("location", JsonArray())
    }

    /** The LocationTrackerBody answering with [session] (stored fields only; the owner stays on the server). */
    private fun body(session: JsonObject?) = JsonObject().apply {
        addProperty("__typename", "LocationTrackerBody")
        addProperty("success", true)
        add("session", session?.let { stored ->
            JsonObject().apply {
                addProperty("__typename", "LocationTrackerSession")
                listOf("id", "startDate", "endDate", "pollingFrequency", "uploadFrequency", "maxActiveUsers").forEach { add(it, stored.get(it)) }
                add("members", JsonArray().apply {
                    members(stored).forEach { m ->
                        add(m.deepCopy().apply {
                            addProperty("__typename", "LocationTrackerSessionMember")
                            add("pollingFrequency", stored.get("pollingFrequency"))
                            add("uploadFrequency", stored.get("uploadFrequency"))
                            // Most recent first, as the app plots a member's first location
                            add("location", JsonArray().apply { m.getAsJsonArray("location").reversed().forEach { add(it.deepCopy()) } })
                            getAsJsonArray("location").forEach { l -> typed(l.asJsonObject) }
                            val (name, avatar) = profileOf(m.str("accountId")!!)
                            add("profile", JsonObject().apply {
                                addProperty("__typename", "LocationTrackerProfile"); addProperty("name", name); addProperty("avatar", avatar)
                            })
                        })
                    }
                })
                add("permissions", JsonArray())
            }
        } ?: JsonNull.INSTANCE)
        add("context", JsonObject().apply {
            addProperty("__typename", "LocationTrackerResponseContext"); addProperty("consistencyToken", sessions.size().toString())
        })
    }

    private fun typed(location: JsonObject) {
        location.addProperty("__typename", "LocationTrackerLocation")
        location.obj("entity")?.addProperty("__typename", "LocationTrackerEntity")
        location.obj("coordinates")?.addProperty("__typename", "LocationTrackerCoordinate")
        location.add("orientation", JsonNull.INSTANCE)
        location.add("velocity", JsonNull.INSTANCE)
    }

    private fun save() = file.writeText(gson.toJson(sessions))

    private fun now() = OffsetDateTime.now(ZoneOffset.UTC).toString()

    private fun JsonObject.obj(name: String) = get(name)?.takeIf { it.isJsonObject }?.asJsonObject

    private fun JsonObject.str(name: String) = get(name)?.takeIf { it.isJsonPrimitive }?.asString

    private fun JsonObject.int(name: String) = get(name)?.takeIf { it.isJsonPrimitive }?.asInt
}
