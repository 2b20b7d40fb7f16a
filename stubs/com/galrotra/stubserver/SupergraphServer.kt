// Stands in for the supergraph GraphQL server (R.string.supergraph_server_url), which cannot be
// reached from here. It runs on this machine (127.0.0.1, a free port unless one is given) on the
// JDK's com.sun.net.httpserver and answers four of the app's operations: the notificationPreferences
// query and the updateNotificationPreference mutation, the onboardingResponse query (from an onboarding
// data file: the field's answer, its pages; without one no pages) and the createOnboardingResult
// mutation (kept in memory). The caller is the member ([accountOf]) whose access token the request's
// Authorization header (a subscription's: its WebSocket upgrade's) bears, "anonymous" for none.
// Preferences are kept in a JSON data file of the server's own (an array of {id, method, name,
// description, availableMethods, enabled}); the mutation changes them there and the query reads
// them back. With a weather data file it also answers the weather fields (SupergraphWeather), with a places data file
// the backcountry place queries (SupergraphPlaces), with a Guide data file the sidekick fields (SupergraphSidekick); it
// answers the location-tracker fields (SupergraphLocationTracker), keeping their sessions beside the data file, and the
// location tracker's session subscription over WebSocket (SupergraphSubscriptions, on the same port), the backcountry
// trail reports (SupergraphTrailReports) and the members' favourites (SupergraphFavorites), kept beside the data file, and, with an
// offerings data file, the purchase screens' subscriptionOfferings (SupergraphOfferings), and, with a lakes data file, the
// lake finder's lakes (SupergraphLakes), with a trail cameras data file the members' trail cameras and their photos
// (SupergraphTrailCameras). The members' profiles (names, avatars) come from their accounts ([identityUsers], [imageServer]).
// Automatic persisted queries work as
// in Apollo Server: a hash the server has not seen gets PersistedQueryNotFound, a document sent
// with its hash is checked against it and remembered. Requests come as POST JSON or as GET params.
package com.galrotra.stubserver

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap

class SupergraphServer(
    private val dataFile: File, port: Int = 0, weatherFile: File? = null, placesFile: File? = null, sidekickFile: File? = null,
    offeringsFile: File? = null, lakesFile: File? = null, trailCamerasFile: File? = null, private val onboardingFile: File? = null,
    /** The member an access token was issued to (give it IdentityServer::accountOf), null for none. */
    private val accountOf: (accessToken: String) -> String? = { null },
) : AutoCloseable {

    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val gson = GsonBuilder().serializeNulls().create()
    private val persisted = ConcurrentHashMap<String, String>()
    private val weather = weatherFile?.let(::SupergraphWeather)
    private val places = placesFile?.let(::SupergraphPlaces)
    private val sidekick = sidekickFile?.let(::SupergraphSidekick)
    private val offerings = offeringsFile?.let(::SupergraphOfferings)
    private val lakes = lakesFile?.let(::SupergraphLakes)
    private val trailCameras = trailCamerasFile?.let(::SupergraphTrailCameras)

    /** The identity provider's users, whose names the members' profiles answer (trail reporters, location-sharing members), when set. */
    var identityUsers: IdentityUsers? = null

    /** The image service, whose photo uploaded under a member's account id (the profile photo) is the member's avatar, when set. */
    var imageServer: ImageServer? = null

    /** The location-tracker sessions, kept in `<dataFile>.tracker.json`. */
    val tracker = SupergraphLocationTracker(File(dataFile.path + ".tracker.json")) { identityUsers?.byId(it)?.name to imageServer?.urls?.get(it) }

    /** The backcountry trail reports, kept in `<dataFile>.trailreports.json`. */
    private val trailReports = SupergraphTrailReports(File(dataFile.path + ".trailreports.json")) { identityUsers?.byId(it)?.name }

    /** The members' favourites, kept in `<dataFile>.favorites.json`. */
    private val favorites = SupergraphFavorites(File(dataFile.path + ".favorites.json"))
    private val preferences: JsonArray =
        if (dataFile.exists()) JsonParser.parseString(dataFile.readText()).asJsonArray else JsonArray()

    private val subscriptions = SupergraphSubscriptions(http.address.port, ::subscribe)

    /** The GraphQL endpoint to give the app as its supergraph server URL (its subscriptions too). */
    val url: String get() = "http://127.0.0.1:${subscriptions.port}/graphql"

    init {
        http.createContext("/graphql") { ex -> ex.use { answer(ex) } }
    }

    fun start(): SupergraphServer = apply { http.start(); subscriptions.start() }

    override fun close() {
        subscriptions.close()
        http.stop(0)
    }

    private class GraphQLError(message: String) : Exception(message)

    private fun answer(ex: HttpExchange) {
        val (status, body) = try {
            val request = when (ex.requestMethod) {
                "POST" -> JsonParser.parseString(ex.requestBody.readBytes().toString(Charsets.UTF_8)).asJsonObject
                "GET" -> getRequest(ex.requestURI.rawQuery)
                else -> null
            }
            val caller = member(ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer "))
            if (request == null) 405 to error("method not allowed") else 200 to execute(request, caller)
        } catch (e: GraphQLError) {
            200 to error(e.message ?: "error")
        } catch (e: SupergraphLocationTracker.TrackerError) {
            200 to error(e.message ?: "error", e.code, e.sessions)
        } catch (e: RuntimeException) {
            400 to error("bad request: ${e.message}")
        }
        val bytes = body.toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private fun getRequest(raw: String?): JsonObject = JsonObject().apply {
        raw.orEmpty().split('&').filter { it.isNotEmpty() }.forEach { pair ->
            val key = URLDecoder.decode(pair.substringBefore('='), "UTF-8")
            val value = URLDecoder.decode(pair.substringAfter('=', ""), "UTF-8")
            if (key == "variables" || key == "extensions") add(key, JsonParser.parseString(value)) else addProperty(key, value)
        }
    }

    /** The member [token] was issued to, "anonymous" for none. */
    private fun member(token: String?): String = token?.let(accountOf) ?: "anonymous"

    /** A subscription's "start": its results are sent as "data" messages, an error ends it ("data" with errors, "complete"). */
    private fun subscribe(request: JsonObject, token: String?, send: (String, JsonElement?) -> Unit): AutoCloseable? {
        val caller = member(token)
        fun fail(body: String): AutoCloseable? { send("data", JsonParser.parseString(body)); send("complete", null); return null }
        return try {
            val document = document(request) ?: return fail(error("PersistedQueryNotFound", "PERSISTED_QUERY_NOT_FOUND"))
            val field = Regex("""^\s*subscription\b[^{]*\{\s*(\w+)""").find(document)?.groupValues?.get(1)
                ?: throw GraphQLError("Syntax Error: expected a subscription")
            tracker.subscribe(field, request.obj("variables") ?: JsonObject(), caller) { body, failure ->
                if (failure != null) fail(error(failure.message ?: "error", failure.code))
                else send("data", JsonObject().apply { add("data", JsonObject().apply { add(field, body) }) })
            } ?: throw GraphQLError("Cannot query field \"$field\" on type \"Subscription\".")
        } catch (e: GraphQLError) {
            fail(error(e.message ?: "error"))
        } catch (e: SupergraphLocationTracker.TrackerError) {
            fail(error(e.message ?: "error", e.code, e.sessions))
        }
    }

    /** The request's document: the one sent, or the one its persisted-query hash names; null for an unknown hash. */
    private fun document(request: JsonObject): String? {
        val hash = request.obj("extensions")?.obj("persistedQuery")?.str("sha256Hash")
        val sent = request.str("query")
        return when {
            hash == null -> sent ?: throw GraphQLError("Must provide query string.")
            sent == null -> persisted[hash]
            sha256(sent) != hash -> throw GraphQLError("provided sha does not match query")
            else -> sent.also { persisted[hash] = it }
        }
    }

    private fun execute(request: JsonObject, caller: String): String {
        val document = document(request) ?: return error("PersistedQueryNotFound", "PERSISTED_QUERY_NOT_FOUND")
        val variables = request.obj("variables") ?: JsonObject()
        val weatherData = try { weather?.answer(document, variables) } catch (e: IllegalArgumentException) { throw GraphQLError(e.message ?: "error") }
        if (weatherData != null) return gson.toJson(JsonObject().apply { add("data", weatherData) })
        val lakeData = try { lakes?.answer(document, variables) } catch (e: IllegalArgumentException) { throw GraphQLError(e.message ?: "error") }
        if (lakeData != null) return gson.toJson(JsonObject().apply { add("data", lakeData) })
        places?.answer(document, variables)?.let { return gson.toJson(JsonObject().apply { add("data", it) }) }
        val sidekickData = try { sidekick?.answer(document, variables) } catch (e: IllegalArgumentException) { throw GraphQLError(e.message ?: "error") }
        if (sidekickData != null) return gson.toJson(JsonObject().apply { add("data", sidekickData) })
        offerings?.answer(document, variables)?.let { return gson.toJson(JsonObject().apply { add("data", it) }) }
        trailCameras?.answer(document, variables, caller)?.let { return gson.toJson(JsonObject().apply { add("data", it) }) }
        val operation = Regex("""^\s*(query|mutation)\b[^{]*\{\s*(\w+)""").find(document)
            ?: throw GraphQLError("Syntax Error: expected an operation")
        val (type, field) = operation.destructured
        val data = JsonObject()
        when ("$type.$field") {
            "query.notificationPreferences" -> data.add(field, synchronized(preferences) { preferences.map(::typed).toJsonArray() })
            "mutation.updateNotificationPreference" -> data.add(field, update(variables))
            "query.onboardingResponse" -> data.add(field, onboardingResponse())
            "mutation.createOnboardingResult" -> data.add(field, onboardingResult(variables))
            else -> data.add(field, favorites(field, variables, caller) ?: trailReports(field, variables, caller) ?: tracker.answer(field, variables, caller) ?: throw GraphQLError("Cannot query field \"$field\" on type \"${type.replaceFirstChar(Char::uppercase)}\"."))
        }
        return gson.toJson(JsonObject().apply { add("data", data) })
    }

    private fun favorites(field: String, variables: JsonObject, caller: String) = try {
        favorites.answer(field, variables, caller)
    } catch (e: IllegalArgumentException) {
        throw GraphQLError(e.message ?: "error")
    }

    private fun trailReports(field: String, variables: JsonObject, caller: String) = try {
        trailReports.answer(field, variables, caller)
    } catch (e: SupergraphTrailReports.ReportError) {
        throw GraphQLError(e.message ?: "error")
    }

    private fun update(variables: JsonObject): JsonObject = synchronized(preferences) {
        val id = variables.str("notifID") ?: throw GraphQLError("Variable \"\$notifID\" of required type \"ID!\" was not provided.")
        val enabled = variables.get("enabled")?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isBoolean }?.asBoolean
            ?: throw GraphQLError("Variable \"\$enabled\" of required type \"Boolean!\" was not provided.")
        val preference = preferences.map { it.asJsonObject }.firstOrNull { it.str("id") == id }
            ?: throw GraphQLError("Notification preference $id not found")
        variables.str("method")?.let { method ->
            if (preference.getAsJsonArray("availableMethods")?.any { it.asString == method } != true) {
                throw GraphQLError("Method $method is not available for notification preference $id")
            }
            preference.addProperty("method", method)
        }
        preference.addProperty("enabled", enabled)
        dataFile.writeText(gson.toJson(preferences))
        typed(preference)
    }

    /** The onboarding data file's response (its onboardingPages as the field answers them), no pages without one. */
    private fun onboardingResponse(): JsonObject =
        (onboardingFile?.let { JsonParser.parseString(it.readText()).asJsonObject } ?: JsonObject()).apply {
            addProperty("__typename", "OnboardingResponse")
            if (!has("onboardingPages")) add("onboardingPages", JsonArray())
            if (!has("pages")) add("pages", JsonArray())
        }

    /** Keeps each device's onboarding result in memory and answers it back. */
    private fun onboardingResult(variables: JsonObject): JsonObject {
        val deviceId = variables.str("deviceId") ?: throw GraphQLError("Variable \"\$deviceId\" of required type \"String!\" was not provided.")
        val complete = variables.get("result")?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isBoolean }?.asBoolean
            ?: throw GraphQLError("Variable \"\$result\" of required type \"Boolean!\" was not provided.")
        val result = JsonObject().apply {
            addProperty("__typename", "OnboardingResult")
            addProperty("deviceID", deviceId)
            addProperty("onboardingComplete", complete)
        }
        onboardingResults[deviceId] = result
        return result
    }

    /** The onboarding results the app has sent, by device id. */
    val onboardingResults = ConcurrentHashMap<String, JsonObject>()

    private fun typed(preference: JsonElement) = preference.asJsonObject.deepCopy().apply { addProperty("__typename", "NotificationPreference") }

    private fun List<JsonElement>.toJsonArray() = JsonArray().also { array -> forEach(array::add) }

    private fun JsonObject.obj(name: String) = get(name)?.takeIf { it.isJsonObject }?.asJsonObject

    private fun JsonObject.str(name: String) = get(name)?.takeIf { it.isJsonPrimitive }?.asString

    private fun error(message: String, code: String? = null, sessions: List<String> = emptyList()) = gson.toJson(JsonObject().apply {
        add("errors", JsonArray().apply {
            add(JsonObject().apply {
                addProperty("message", message)
                if (code != null) add("extensions", JsonObject().apply {
                    addProperty("code", code)
                    if (sessions.isNotEmpty()) add("sessions", JsonArray().apply { sessions.forEach(::add) })
                })
            })
        })
    })

    private fun sha256(text: String) = MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    companion object {
        /** Runs the server until the process ends: `SupergraphServer [dataFile] [port]`. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = SupergraphServer(File(args.getOrElse(0) { "supergraph-data.json" }), args.getOrNull(1)?.toInt() ?: 0).start()
            println("supergraph stand-in at ${server.url}")
        }
    }
}
