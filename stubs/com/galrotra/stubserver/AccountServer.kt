// Stands in for the app's REST API server (getBaseUrl / R.string.server_url: /v1, /v2 and
// /v1/content-collections/), which cannot be reached from here. It runs on this machine (127.0.0.1,
// a free port unless one is given) on the JDK's com.sun.net.httpserver and keeps in memory, per
// signed-in account, what the app sends: markups (waypoints, lines, tracks, shapes: create, read,
// paged list with the onx-page-cursor header, update, delete, deleted list), routes (routing/routes), content collections
// and the selected states, and the account itself: its profile (names, email: read and changed; changed names reach the identity users, [identityUsers]),
// its password (changed only when the current one is given; the first one comes from
// [passwordOf]) and its deletion, after which its token is refused and its data gone. The account
// comes from the bearer token through [accountOf] (give it IdentityServer::accountOf); without one
// every call is 401 "Unauthorized". Shares (created, read, listed per entity, their link role changed, accepted,
// their grants listed, deleted and given another role) are
// kept across accounts; accepting another's share grants its link's role, and with it the shared
// folders and markups of their owner (a granted folder is listed beside the account's own, and its markups are read by
// id); markups are served with their owner (id and names); accounts' public profiles (names) are readable. It sells nothing:
// subscriptions are always empty, no trial remains and starting one is refused. Photos the app posts (v1/photos) are
// kept per account; uploads of them to the image service ([imageServer]) are signed on request (v1/cloudinary/signature);
// markups are served with the URLs of their attached photos once these are uploaded. It also stands in for the referral
// mapping service (POST referrals: the calling account is kept as the referee of the referrer and campaign sent, [referrals]).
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

class AccountServer(
    private val accountOf: (accessToken: String) -> String?,
    port: Int = 0,
    private val passwordOf: (account: String) -> String? = { null },
) : AutoCloseable {

    private class Reply(val status: Int, val body: JsonElement? = null, val headers: Map<String, String> = emptyMap(), val text: String? = null)

    /** One account's data. Markups are keyed by kind then uuid, in creation order. */
    private class Store {
        val markups = LinkedHashMap<String, LinkedHashMap<String, JsonObject>>()
        val deleted = LinkedHashMap<String, Instant>()
        val collections = LinkedHashMap<String, JsonObject>()
        var states: JsonElement = JsonObject().apply { add("locations", JsonArray()) }
        val profile = JsonObject()
        var password: String? = null
        val photos = LinkedHashMap<String, JsonObject>()
        val routes = LinkedHashMap<String, JsonObject>()
    }

    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val gson = GsonBuilder().serializeNulls().create()
    private val stores = ConcurrentHashMap<String, Store>()
    /** Shares by id and the grants on each shared entity ("TYPE/uuid" to grants by user id): kept across accounts. */
    private val shares = LinkedHashMap<String, JsonObject>()
    private val grants = LinkedHashMap<String, LinkedHashMap<String, JsonObject>>()
    private val deletedAccounts = ConcurrentHashMap.newKeySet<String>()

    /** Who referred each referee: referee's account to the referrer's account and the campaign (blank for a friend share). */
    val referrals = ConcurrentHashMap<String, Pair<String, String>>()

    /** The routes API's elevation service (POST v1/elevation/path), when set. */
    var elevationPaths: ElevationPaths? = null

    /** The offline maps service and tile store (offline/v2/..., tilestore/v1/...), when set. */
    var offlineMapsService: OfflineMapsService? = null

    /** The snow telemetry API (GET v3/snotel/stations/{id}), when set; it needs no sign-in. */
    var snowTelemetry: SnowTelemetryService? = null

    /** The layer management service (v1/layer-management/...), when set. */
    var layerManagement: LayerManagementService? = null

    /** The identity provider's users, whose names follow the profile's names as they are changed, when set. */
    var identityUsers: IdentityUsers? = null

    /** The image service whose uploads the server signs (POST v1/cloudinary/signature), when set. */
    var imageServer: ImageServer? = null

    /** The server's root, ending in "/": v1 and v2 live under it, as getBaseUrl("v1") expects. */
    val baseUrl: String get() = "http://127.0.0.1:${http.address.port}/"

    init {
        http.createContext("/") { ex -> respond(ex) }
    }

    fun start(): AccountServer = apply { http.start() }

    override fun close() = http.stop(0)

    private fun respond(ex: HttpExchange) = ex.use {
        val reply = try {
            val path = ex.requestURI.path.trim('/').split('/')
            val account = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.let(accountOf)
            if (path.size == 4 && path.take(3) == listOf("v3", "snotel", "stations") && ex.requestMethod == "GET") {
                snowTelemetry?.station(path[3])?.let { Reply(200, it) } ?: Reply(404, message("No such station"))
            } else if (account == null || account in deletedAccounts) Reply(401, text = "Unauthorized") else {
                val store = stores.getOrPut(account) { Store().apply { password = passwordOf(account) } }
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
            path.size == 4 && path[1] == "content-collections" && path[2] == "collection" && method == "GET" && path[3] !in store.collections ->
                sharedCollection(path[3], account)
            path.getOrNull(1) == "content-collections" -> collections(method, path.drop(2), query, account, store, ::body)
            path.size == 4 && path[0] == "v1" && path[1] == "users" && path[3] == "profile" && method == "GET" -> publicProfile(path[2])
            path.size >= 2 && path[0] == "v1" && path[1] == "shares" -> synchronized(shares) { shares(method, path.drop(2), query, account, ::body) }
            path == listOf("v1", "markups") && "deleted" in query -> Reply(200, store.deleted
                .filter { (_, at) -> query["after"]?.let { at > time(it) } ?: true }.keys.toJsonArray())
            path.size == 4 && path[0] == "v1" && path[1] == "markups" && path[2] in MARKUP_KINDS && method == "GET" &&
                store.markups[path[2]]?.containsKey(path[3]) != true -> sharedMarkup(path[2], path[3], account)
            path.size in 3..4 && path[0] == "v1" && path[1] == "markups" && path[2] in MARKUP_KINDS ->
                markups(method, store.markups.getOrPut(path[2], ::LinkedHashMap), path.getOrNull(3), query, account, store, ::body)
            path.size >= 3 && path[0] == "v1" && path[1] == "routing" && path[2] == "routes" -> routes(method, path.drop(3), query, account, store, ::body)
            path.size >= 2 && path[0] == "offline" && path[1] == "v2" -> offlineMapsService
                ?.offlineMaps(method, path.drop(2), account, ::body)?.let { (status, answer) -> Reply(status, answer) } ?: Reply(404, message("No offline maps service"))
            path.size == 3 && path[0] == "tilestore" && method == "POST" -> offlineMapsService
                ?.tilestore(path[2], body().asJsonObject)?.let { (status, answer) -> Reply(status, answer) } ?: Reply(404, message("No tile store"))
            path.size >= 2 && path[0] == "v1" && path[1] == "layer-management" -> layerManagement
                ?.answer(method, path.drop(2), account, ::body)?.let { (status, answer) -> Reply(status, answer) } ?: Reply(404, message("No layer management service"))
            path == listOf("v1", "elevation", "path") && method == "POST" ->
                elevationPaths?.let { Reply(200, it.answer(body())) } ?: Reply(404, message("No elevation service"))
            path == listOf("v1", "photos") && method == "POST" -> body().asJsonObject.let { photo ->
                val uuid = photo.str("uuid") ?: return Reply(400, message("uuid missing"))
                val now = Instant.now().toString()
                Reply(201, JsonObject().apply {
                    addProperty("uuid", uuid); addProperty("uploaded", false); addProperty("created_by", account)
                    addProperty("last_synced_at", now); addProperty("created_at", photo.str("created_at") ?: now)
                    addProperty("updated_at", photo.str("updated_at") ?: now)
                }.also { store.photos[uuid] = it })
            }
            // Signs an upload of the account's profile photo or of a photo it posted; anything else is refused.
            path == listOf("v1", "cloudinary", "signature") && method == "POST" -> {
                val params = body().asJsonObject.getAsJsonObject("params").entrySet().associate { (k, v) -> k to v.asString }
                val publicId = params["public_id"]
                when {
                    imageServer == null -> Reply(404, message("No image service"))
                    publicId != account && publicId?.substringAfter("$account/", "") !in store.photos -> Reply(403, message("Forbidden"))
                    else -> imageServer!!.sign(params).let { signed ->
                        Reply(200, JsonObject().apply {
                            addProperty("signature", signed.signature); addProperty("cloudinary_key", signed.apiKey); addProperty("timestamp", signed.timestamp)
                        })
                    }
                }
            }
            path == listOf("referrals") && method == "POST" -> body().asJsonObject.let { request ->
                val referrer = request.str("referrerId")?.takeIf { it.isNotBlank() } ?: return Reply(400, message("referrerId missing"))
                referrals[account] = referrer to request.str("campaignId").orEmpty()
                Reply(201, request.deepCopy().apply { addProperty("refereeId", account) })
            }
            path == listOf("v1", "upgrade") && method == "GET" -> Reply(200, JsonObject().apply { addProperty("upgrade", "no") })
            path == listOf("v1", "trials") && method == "GET" -> Reply(200, JsonObject().apply { addProperty("remaining", 0) })
            path == listOf("v1", "trials") && method == "POST" -> Reply(403, message("No trial is available for this account"))
            path == listOf("v2", "subscriptions") && method == "GET" -> Reply(200, JsonObject())
            path == listOf("v2", "subscriptions", "active") && method == "GET" -> Reply(200, JsonObject().apply { add("subscriptions", JsonArray()) })
            path == listOf("v2", "account", "states") && method == "GET" -> Reply(200, store.states)
            path == listOf("v2", "account", "states") && method == "PUT" -> body().also { store.states = it }.let { Reply(200, it) }
            path == listOf("v2", "account") -> account(method, account, store, ::body)
            path == listOf("v2", "account", "password") && method == "PUT" -> {
                val request = body().asJsonObject
                val new = request.str("password")
                when {
                    new.isNullOrEmpty() -> Reply(400, message("password missing"))
                    store.password == null || request.str("old_password") != store.password -> Reply(401, text = "Unauthorized")
                    else -> Reply(204).also { store.password = new }
                }
            }
            else -> Reply(404, message("Not found"))
        }
    }

    /** The account's profile: read, changed in the fields sent (names, email), or the account deleted with all it kept. */
    private fun account(method: String, account: String, store: Store, body: () -> JsonElement): Reply {
        store.profile.addProperty("account_id", account)
        return when (method) {
            "GET" -> Reply(200, store.profile)
            "PATCH" -> {
                val sent = body().asJsonObject
                sent.entrySet().filter { (k, _) -> k in PROFILE_FIELDS }.forEach { (k, v) -> store.profile.add(k, v) }
                store.profile.addProperty("updated_at", Instant.now().toString())
                if (sent.has("first_name") || sent.has("last_name")) {
                    identityUsers?.rename(account, listOfNotNull(store.profile.str("first_name"), store.profile.str("last_name")).joinToString(" "))
                }
                Reply(200, store.profile)
            }
            "DELETE" -> {
                deletedAccounts += account
                stores.remove(account)
                Reply(204)
            }
            else -> Reply(405, message("Method not allowed"))
        }
    }

    /**
     * Shares: create one (its id, entities and link role; the link URL is made here), read one,
     * accept one (anyone but its creator is granted the link's role on each entity it holds), read
     * the markups it holds (their owner's copies, for those granted them), list the shares holding an
     * entity (with whether the caller may share it on: its sharer or a contributor), change a share's
     * link role (its creator only), list, delete and change the role of the grants on a shared entity
     * (role changes by the content's sharer only).
     */
    private fun shares(method: String, path: List<String>, query: Map<String, String>, account: String, body: () -> JsonElement): Reply = when {
        path.isEmpty() && method == "GET" -> {
            val type = query["entity_type"] ?: error("entity_type missing")
            val uuid = query["entity_uuid"] ?: error("entity_uuid missing")
            val canShare = grants["$type/$uuid"]?.get(account)?.str("role") == "CONTRIBUTOR"
            Reply(200, shares.values.filter { share -> share.getAsJsonArray("entities").any { it.asJsonObject.let { e -> e.str("type") == type && e.str("uuid") == uuid } } }
                .map { share -> share.deepCopy().apply { addProperty("can_signed_in_user_share", canShare || share.str("created_by") == account) } }.toJsonArray())
        }
        path.size == 1 && method == "PATCH" -> shares[path[0]]?.let { share ->
            if (share.str("created_by") != account) return Reply(403, message("Only the share's creator may change it"))
            val sent = body().asJsonObject
            sent.getAsJsonObject("link")?.str("role")?.let { share.getAsJsonObject("link").addProperty("role", it) }
            sent.get("whitelisted_domains")?.let { share.add("whitelisted_domains", it) }
            Reply(200, share)
        } ?: Reply(404, message("Share ${path[0]} not found"))
        path.size == 5 && path[2] == "grants" && method == "PUT" -> {
            val owns = shares.values.any { share -> share.str("created_by") == account &&
                share.getAsJsonArray("entities").any { it.asJsonObject.let { e -> e.str("type") == path[0] && e.str("uuid") == path[1] } } }
            val grant = grants["${path[0]}/${path[1]}"]?.get(path[4])
            when {
                !owns -> Reply(403, message("Only the content's owner may change roles"))
                grant == null -> Reply(404, message("Grant not found"))
                else -> Reply(204).also {
                    grant.addProperty("role", body().asJsonObject.str("role") ?: error("role missing"))
                    grant.addProperty("updated_at", Instant.now().toString())
                }
            }
        }
        path.isEmpty() && method == "POST" -> {
            val request = body().asJsonObject
            val id = request.str("id") ?: error("id missing")
            val entities = request.getAsJsonArray("entities") ?: error("entities missing")
            val role = request.getAsJsonObject("link")?.str("role") ?: error("link role missing")
            if (id in shares) Reply(409, message("Share $id already exists")) else {
                shares[id] = JsonObject().apply {
                    addProperty("id", id)
                    addProperty("created_by", account)
                    add("entities", entities)
                    add("link", JsonObject().apply { addProperty("url", "${baseUrl}share/$id"); addProperty("role", role) })
                }
                Reply(201, shares.getValue(id))
            }
        }
        path.size == 1 && method == "GET" -> shares[path[0]]?.let { Reply(200, it) } ?: Reply(404, message("Share ${path[0]} not found"))
        path.size == 2 && path[1] == "grants" && method == "POST" -> shares[path[0]]?.let { share ->
            val from = share.str("created_by")
            if (from == account) return Reply(409, JsonObject().apply { addProperty("code", "self_share"); addProperty("message", "This is your own share") })
            val role = share.getAsJsonObject("link").str("role")
            val now = Instant.now().toString()
            Reply(200, share.getAsJsonArray("entities").map { it.asJsonObject }.map { entity ->
                grants.getOrPut("${entity.str("type")}/${entity.str("uuid")}", ::LinkedHashMap)[account] = JsonObject().apply {
                    add("to", JsonObject().apply { addProperty("type", "user"); addProperty("id", account) })
                    addProperty("role", role)
                    addProperty("updated_at", now)
                }
                JsonObject().apply { addProperty("from", from); add("entity", entity); addProperty("role", role) }
            }.toJsonArray())
        } ?: Reply(404, message("Share ${path[0]} not found"))
        path.size == 2 && path[1] == "markups" && method == "GET" -> shares[path[0]]?.let { share ->
            val from = share.str("created_by")
            val ids = share.getAsJsonArray("entities").map { it.asJsonObject }.filter { it.str("type") == "MARKUP" }
                .map { it.str("uuid") }.filter { from == account || grants["MARKUP/$it"]?.containsKey(account) == true }
            val owner = stores[from]
            Reply(200, ids.mapNotNull { id -> owner?.let { synchronized(it) { it.markups.values.firstNotNullOfOrNull { kind -> kind[id]?.let { m -> served(m, it, from!!) } } } } }.toJsonArray())
        } ?: Reply(404, message("Share ${path[0]} not found"))
        path.size == 3 && path[2] == "grants" && method == "GET" ->
            Reply(200, grants["${path[0]}/${path[1]}"]?.values.orEmpty().toJsonArray())
        path.size == 5 && path[2] == "grants" && method == "DELETE" ->
            if (grants["${path[0]}/${path[1]}"]?.remove(path[4]) != null) Reply(204) else Reply(404, message("Grant not found"))
        else -> Reply(404, message("Not found"))
    }

    /** Another account's public profile (its names), as shown beside what it shares. */
    private fun publicProfile(id: String): Reply {
        val profile = stores[id]?.let { synchronized(it) { it.profile.deepCopy() } } ?: return Reply(404, message("User $id not found"))
        return Reply(200, JsonObject().apply {
            listOf("first_name", "last_name").forEach { key -> profile.get(key)?.let { add(key, it) } }
            addProperty("name", listOfNotNull(profile.str("first_name"), profile.str("last_name")).joinToString(" "))
        })
    }

    /** The folders of other accounts granted to [account] through a share. */
    private fun sharedCollections(account: String): List<JsonObject> {
        val ids = synchronized(shares) { grants.filter { (entity, byUser) -> entity.startsWith("COLLECTION/") && account in byUser }.keys.map { it.substringAfter('/') } }
        return ids.mapNotNull { id -> stores.values.firstNotNullOfOrNull { it.collections[id] } }
    }

    /** Another account's markup [uuid] ([kind]), as its owner's copy, to an account granted it or a folder of theirs holding it. */
    private fun sharedMarkup(kind: String, uuid: String, account: String): Reply {
        val folders = sharedCollections(account)
        val granted = synchronized(shares) { grants["MARKUP/$uuid"]?.containsKey(account) == true } ||
            folders.any { folder -> folder.getAsJsonArray("entities").any { it.asJsonObject.str("uuid") == uuid } }
        if (granted) stores.forEach { (owner, store) ->
            synchronized(store) { store.markups[kind]?.get(uuid)?.let { return Reply(200, served(it, store, owner)) } }
        }
        return Reply(404, message("Markup $uuid not found"))
    }

    /** Another account's folder [uuid], to an account granted it through a share. */
    private fun sharedCollection(uuid: String, account: String): Reply {
        val granted = synchronized(shares) { grants["COLLECTION/$uuid"]?.containsKey(account) == true }
        val collection = if (granted) stores.values.firstNotNullOfOrNull { it.collections[uuid] } else null
        return collection?.let { Reply(200, synchronized(it) { it.deepCopy() }) } ?: Reply(404, message("Collection $uuid not found"))
    }

    private fun markups(method: String, kind: LinkedHashMap<String, JsonObject>, uuid: String?, query: Map<String, String>,
                        account: String, store: Store, body: () -> JsonElement): Reply = when {
        uuid == null && method == "GET" -> {
            val after = query["after"]?.let(::time)
            val matching = kind.values.filter { after == null || Instant.parse(it.get("updated").asString) > after }
            val start = query["cursor"]?.toIntOrNull() ?: 0
            val limit = query["limit"]?.toIntOrNull() ?: 100
            val page = matching.drop(start).take(limit)
            val next = (start + page.size).takeIf { it < matching.size }
            Reply(200, page.map { served(it, store, account) }.toJsonArray(), next?.let { mapOf("onx-page-cursor" to it.toString()) }.orEmpty())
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
        method == "GET" -> Reply(200, served(kind.getValue(uuid), store, account))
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

    /**
     * A markup of [owner] (whose data is [store]) as served: with its owner (id and names), and its attached photos posted
     * by the owner and uploaded to the image service carrying their URL.
     */
    private fun served(markup: JsonObject, store: Store, owner: String): JsonObject = markup.deepCopy().apply {
        add("owner", JsonObject().apply {
            addProperty("account_id", owner)
            listOf("first_name", "last_name").forEach { key -> store.profile.get(key)?.let { add(key, it) } }
        })
        ((get("attachments") as? JsonObject)?.get("photos") as? JsonArray)?.filterIsInstance<JsonObject>()?.forEach { photo ->
            val posted = photo.str("uuid")?.let { store.photos[it] } ?: return@forEach
            imageServer?.urls?.get("${posted.str("created_by")}/${posted.str("uuid")}")?.let { photo.addProperty("url", it); photo.addProperty("uploaded", true) }
        }
    }

    /**
     * The account's routes (routing/routes): created with the sent id or a new one, listed a page at a time (page[size],
     * page[after] an index; deleted ones only with includeDeleted), read, replaced and deleted (kept, flagged deleted).
     */
    private fun routes(method: String, path: List<String>, query: Map<String, String>, account: String, store: Store,
                       body: () -> JsonElement): Reply {
        fun saved(id: String, request: JsonObject, created: String?) = request.getAsJsonObject("data").deepCopy().apply {
            val now = Instant.now().toString()
            addProperty("id", id); addProperty("createdAt", created ?: now); addProperty("createdBy", account)
            addProperty("deleted", false); addProperty("lastModifiedAt", now)
        }.also { store.routes[id] = it }
        fun data(route: JsonObject) = JsonObject().apply { add("data", route) }
        val route = path.singleOrNull()?.let { store.routes[it] }
        return when {
            path.isEmpty() && method == "POST" -> body().asJsonObject.let { request ->
                val id = request.str("id") ?: UUID.randomUUID().toString()
                if (id in store.routes) Reply(409, message("Route $id already exists")) else Reply(201, data(saved(id, request, null)))
            }
            path.isEmpty() && method == "GET" -> {
                val all = store.routes.values.filter { query["includeDeleted"] == "true" || !it.get("deleted").asBoolean }
                val start = query["page[after]"]?.toIntOrNull() ?: 0
                val page = all.drop(start).take(query["page[size]"]?.toIntOrNull() ?: 100)
                val after = (start + page.size).takeIf { it < all.size }
                Reply(200, JsonObject().apply {
                    add("page", JsonObject().apply { addProperty("after", after?.toString()); addProperty("total", all.size) })
                    add("data", page.toJsonArray())
                })
            }
            path.size == 2 && path[0] == "shared" && method == "GET" -> synchronized(shares) {
                val share = shares[path[1]] ?: return Reply(404, message("Share ${path[1]} not found"))
                val ids = share.getAsJsonArray("entities").map { it.asJsonObject }.filter { it.str("type") == "ROUTE" }.map { it.str("uuid") }
                val owner = stores[share.str("created_by")]
                Reply(200, JsonObject().apply { add("data", ids.mapNotNull { id -> owner?.routes?.get(id) }.toJsonArray()) })
            }
            route == null -> Reply(404, message("Route ${path.firstOrNull()} not found"))
            method == "GET" -> Reply(200, data(route))
            method == "PUT" -> Reply(200, data(saved(path[0], body().asJsonObject, route.str("createdAt"))))
            method == "DELETE" -> Reply(204).also { route.addProperty("deleted", true); route.addProperty("lastModifiedAt", Instant.now().toString()) }
            else -> Reply(405, message("Method not allowed"))
        }
    }

    private fun collections(method: String, path: List<String>, query: Map<String, String>, account: String, store: Store,
                            body: () -> JsonElement): Reply {
        val all = store.collections
        fun shown(c: JsonObject) = c.deepCopy().apply { if (query["includeEntities"] == "false") remove("entities") }
        fun named(o: JsonObject): JsonObject = all[o.str("uuid")] ?: error("Collection ${o.str("uuid")} not found")
        fun entities(c: JsonObject) = c.getAsJsonArray("entities")
        fun touch(c: JsonObject) = c.addProperty("updated_at", Instant.now().toString())
        return when {
            path.isEmpty() && method == "GET" -> Reply(200, (all.values + sharedCollections(account))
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

    /** A time as the app sends it: ISO 8601 with "Z" or a numeric offset (+0000, +00:00). */
    private fun time(text: String): Instant = text.replace(' ', '+').let {
        runCatching { Instant.parse(it) }.getOrElse { _ -> java.time.OffsetDateTime.parse(it, OFFSET_TIME).toInstant() }
    }

    private fun message(text: String) = JsonObject().apply { addProperty("message", text) }

    private fun Collection<*>.toJsonArray() = JsonArray().also { array ->
        forEach { if (it is JsonElement) array.add(it) else array.add(it.toString()) }
    }

    private fun JsonObject.str(name: String) = get(name)?.takeIf { it.isJsonPrimitive }?.asString

    private companion object {
        val MARKUP_KINDS = setOf("waypoints", "lines", "tracks", "shapes")
        val PROFILE_FIELDS = setOf("first_name", "last_name", "email")
        val OFFSET_TIME: java.time.format.DateTimeFormatter = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[.SSS][XXX][XX]")
    }
}
