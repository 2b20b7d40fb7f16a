// Stands in for the app's REST API server (getBaseUrl / R.string.server_url: /v1, /v2 and
// /v1/content-collections/), which cannot be reached from here. It runs on this machine (127.0.0.1,
// a free port unless one is given) on the JDK's com.sun.net.httpserver and keeps in memory, per
// signed-in account, what the app sends: markups (waypoints, lines, tracks, shapes: create, read,
// paged list with the onx-page-cursor header, update, delete, deleted list), content collections
// and the selected states. The account comes from the bearer token through [accountOf] (give it
// IdentityServer::accountOf); without one every call is 401 "Unauthorized". It sells nothing:
// subscriptions are always empty, no trial remains and starting one is refused.
package com.galrotra.stubserver

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class AccountServer(private val accountOf: (accessToken: String) -> String?, port: Int = 0) : AutoCloseable {

    private class Reply(val status: Int, val body: JsonElement? = null, val headers: Map<String, String> = emptyMap(), val text: String? = null)

    /** One account's data. Markups are keyed by kind then uuid, in creation order. */
    private class Store {
        val markups = LinkedHashMap<String, LinkedHashMap<String, JsonObject>>()
        val deleted = LinkedHashMap<String, Instant>()
        val collections = LinkedHashMap<String, JsonObject>()
        var states: JsonElement = JsonObject().apply { add("locations", JsonArray()) }
    }

    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val gson = GsonBuilder().serializeNulls().create()
    private val stores = ConcurrentHashMap<String, Store>()

    /** The server's root, ending in "/": v1 and v2 live under it, as getBaseUrl("v1") expects. */
    val baseUrl: String get() = "http://127.0.0.1:${http.address.port}/"

    init {
        http.createContext("/") { ex -> respond(ex) }
    }

    fun start(): AccountServer = apply { http.start() }

    override fun close() = http.stop(0)

    private fun respond(ex: HttpExchange) = ex.use {
        val reply = try {
            val account = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.let(accountOf)
            if (account == null) Reply(401, text = "Unauthorized") else {
                val store = stores.getOrPut(account, ::Store)
                synchronized(store) { route(ex, account, store) }
            }
        } catch (e: com.google.gson.JsonParseException) {
            Reply(400, message("malformed JSON"))
        } catch (e: RuntimeException) {
            Reply(400, message(e.message ?: "bad request"))
        }
        val bytes = (reply.text ?: reply.body?.let(gson::toJson))?.toByteArray() ?: ByteArray(0)
        ex.responseHeaders.add("Content-Type", "application/json")
        reply.headers.forEach { (k, v) -> ex.responseHeaders.add(k, v) }
        ex.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.write(bytes)
    }

    private fun route(ex: HttpExchange, account: String, store: Store): Reply {
        val path = ex.requestURI.path.trim('/').split('/')
        val query = params(ex.requestURI.rawQuery)
        val method = ex.requestMethod
        fun body() = JsonParser.parseString(ex.requestBody.readBytes().toString(Charsets.UTF_8))
        return when {
            path.getOrNull(1) == "content-collections" -> collections(method, path.drop(2), query, account, store, ::body)
            path == listOf("v1", "markups") && "deleted" in query -> Reply(200, store.deleted
                .filter { (_, at) -> query["after"]?.let { at > Instant.parse(it) } ?: true }.keys.toJsonArray())
            path.size in 3..4 && path[0] == "v1" && path[1] == "markups" && path[2] in MARKUP_KINDS ->
                markups(method, store.markups.getOrPut(path[2], ::LinkedHashMap), path.getOrNull(3), query, store, ::body)
            path == listOf("v1", "upgrade") && method == "GET" -> Reply(200, JsonObject().apply { addProperty("upgrade", "no") })
            path == listOf("v1", "trials") && method == "GET" -> Reply(200, JsonObject().apply { addProperty("remaining", 0) })
            path == listOf("v1", "trials") && method == "POST" -> Reply(403, message("No trial is available for this account"))
            path == listOf("v2", "subscriptions") && method == "GET" -> Reply(200, JsonObject())
            path == listOf("v2", "subscriptions", "active") && method == "GET" -> Reply(200, JsonObject().apply { add("subscriptions", JsonArray()) })
            path == listOf("v2", "account", "states") && method == "GET" -> Reply(200, store.states)
            path == listOf("v2", "account", "states") && method == "PUT" -> body().also { store.states = it }.let { Reply(200, it) }
            else -> Reply(404, message("Not found"))
        }
    }

    private fun markups(method: String, kind: LinkedHashMap<String, JsonObject>, uuid: String?, query: Map<String, String>,
                        store: Store, body: () -> JsonElement): Reply = when {
        uuid == null && method == "GET" -> {
            val after = query["after"]?.let(Instant::parse)
            val matching = kind.values.filter { after == null || Instant.parse(it.get("updated").asString) > after }
            val start = query["cursor"]?.toIntOrNull() ?: 0
            val limit = query["limit"]?.toIntOrNull() ?: 100
            val page = matching.drop(start).take(limit)
            val next = (start + page.size).takeIf { it < matching.size }
            Reply(200, page.toJsonArray(), next?.let { mapOf("onx-page-cursor" to it.toString()) }.orEmpty())
        }
        uuid == null && method == "POST" -> {
            val markup = body().asJsonObject
            val id = markup.str("uuid") ?: markup.str("content_item_id") ?: UUID.randomUUID().toString()
            if (id in kind) Reply(409, message("Markup $id already exists")) else {
                markup.addProperty("uuid", id)
                markup.addProperty("last_synced", Instant.now().toString())
                kind[id] = markup
                store.deleted.remove(id)
                Reply(201, markup)
            }
        }
        uuid == null -> Reply(405, message("Method not allowed"))
        !kind.containsKey(uuid) -> Reply(404, message("Markup $uuid not found"))
        method == "GET" -> Reply(200, kind.getValue(uuid))
        method == "PUT" || method == "PATCH" -> {
            val sent = body().asJsonObject
            val markup = if (method == "PUT") sent else kind.getValue(uuid).apply { sent.entrySet().forEach { (k, v) -> add(k, v) } }
            markup.addProperty("uuid", uuid)
            markup.addProperty("last_synced", Instant.now().toString())
            kind[uuid] = markup
            Reply(200, markup)
        }
        method == "DELETE" -> {
            kind.remove(uuid)
            store.deleted[uuid] = Instant.now()
            Reply(204)
        }
        else -> Reply(405, message("Method not allowed"))
    }

    private fun collections(method: String, path: List<String>, query: Map<String, String>, account: String, store: Store,
                            body: () -> JsonElement): Reply {
        val all = store.collections
        fun shown(c: JsonObject) = c.deepCopy().apply { if (query["includeEntities"] == "false") remove("entities") }
        fun named(o: JsonObject): JsonObject = all[o.str("uuid")] ?: error("Collection ${o.str("uuid")} not found")
        fun entities(c: JsonObject) = c.getAsJsonArray("entities")
        fun touch(c: JsonObject) = c.addProperty("updated_at", Instant.now().toString())
        return when {
            path.isEmpty() && method == "GET" -> Reply(200, all.values
                .filter { c -> query["type"]?.split(',')?.contains(c.str("type")) ?: true }.map(::shown).toJsonArray())
            path.size == 2 && path[0] == "collection" && method == "GET" ->
                all[path[1]]?.let { Reply(200, shown(it)) } ?: Reply(404, message("Collection ${path[1]} not found"))
            path.size != 1 || method != "POST" -> Reply(404, message("Not found"))
            else -> {
                val request = body().asJsonObject
                when (path[0]) {
                    "create_content_collection" -> {
                        val uuid = request.str("uuid") ?: error("uuid missing")
                        if (uuid in all) return Reply(409, message("Collection $uuid already exists"))
                        all[uuid] = request.deepCopy().apply {
                            addProperty("created_by", account)
                            add("permissions", JsonArray().apply { add("owner") })
                            add("entities", JsonArray())
                        }
                    }
                    "delete_content_collection" -> named(request).addProperty("deleted_at", Instant.now().toString())
                    "update_content_collection_metadata" -> named(request).apply {
                        addProperty("name", request.str("name"))
                        addProperty("notes", request.str("notes"))
                        addProperty("updated_at", request.str("updated_at"))
                    }
                    "add_entity", "add_entities" -> named(request).also { c ->
                        val added = request.getAsJsonArray("entities") ?: JsonArray().apply { add(request.get("entity")) }
                        added.forEach { e ->
                            entities(c).removeAll { it.asJsonObject.str("uuid") == e.asJsonObject.str("uuid") }
                            entities(c).add(e)
                        }
                        touch(c)
                    }
                    "remove_entity" -> named(request).also { c ->
                        val uuid = request.getAsJsonObject("entity")?.str("uuid")
                        entities(c).removeAll { it.asJsonObject.str("uuid") == uuid }
                        touch(c)
                    }
                    else -> return Reply(404, message("Not found"))
                }
                Reply(200)
            }
        }
    }

    private fun params(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }

    private fun message(text: String) = JsonObject().apply { addProperty("message", text) }

    private fun Collection<*>.toJsonArray() = JsonArray().also { array ->
        forEach { if (it is JsonElement) array.add(it) else array.add(it.toString()) }
    }

    private fun JsonObject.str(name: String) = get(name)?.takeIf { it.isJsonPrimitive }?.asString

    private companion object {
        val MARKUP_KINDS = setOf("waypoints", "lines", "tracks", "shapes")
    }
}
