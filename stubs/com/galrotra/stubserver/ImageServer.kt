// Stands in for Cloudinary's upload API and image delivery (where the app's photos go), which can't be reached from here.
// It runs on this machine (127.0.0.1, a free port unless one is given). An upload (POST v1_1/{cloud}/image/upload, its
// options as query fields, the file as the body) is taken only with this account's api_key and a valid signature, made
// as Cloudinary makes it: SHA-1 of the signed options (all but api_key and signature, sorted, "k=v" joined by "&")
// followed by the account's secret, and a timestamp at most an hour old. It keeps the bytes under their public_id and
// answers their URL, from which GET gives them back. [sign] signs options with the secret, as the app's server does.
package com.galrotra.stubserver

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class ImageServer(port: Int = 0) : AutoCloseable {
    class Signature(val timestamp: Long, val signature: String, val apiKey: String)

    val apiKey: String = UUID.randomUUID().toString()
    private val apiSecret = UUID.randomUUID().toString()
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** The uploaded images by public_id. */
    val images = ConcurrentHashMap<String, ByteArray>()
    /** The uploaded images' URLs by public_id. */
    val urls = ConcurrentHashMap<String, String>()

    /** The upload API's root (the SDK's "upload_prefix"). */
    val uploadPrefix: String get() = "http://127.0.0.1:${http.address.port}"

    init {
        http.createContext("/") { ex -> ex.use { respond(it) } }
    }

    fun start(): ImageServer = apply { http.start() }

    override fun close() = http.stop(0)

    fun sign(options: Map<String, String>): Signature {
        val timestamp = System.currentTimeMillis() / 1000
        return Signature(timestamp, digest(options + ("timestamp" to timestamp.toString())), apiKey)
    }

    private fun digest(options: Map<String, String>): String = options.filterKeys { it != "api_key" && it != "signature" }
        .toSortedMap().entries.joinToString("&") { (k, v) -> "$k=$v" }
        .let { MessageDigest.getInstance("SHA-1").digest((it + apiSecret).toByteArray()) }
        .joinToString("") { "%02x".format(it) }

    private fun respond(ex: HttpExchange) {
        val path = ex.requestURI.path.trim('/').split('/')
        val (status, body) = when {
            ex.requestMethod == "POST" && path.size == 4 && path[0] == "v1_1" && path.drop(2) == listOf("image", "upload") -> upload(ex, path[1])
            ex.requestMethod == "GET" && path.size > 3 && path.subList(1, 3) == listOf("image", "upload") ->
                images[path.drop(3).joinToString("/")]?.let { 200 to it } ?: (404 to "Not found".toByteArray())
            else -> 404 to "Not found".toByteArray()
        }
        ex.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) ex.responseBody.write(body)
    }

    private fun upload(ex: HttpExchange, cloud: String): Pair<Int, ByteArray> {
        val options = ex.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            it.substringBefore('=') to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
        val bytes = ex.requestBody.readBytes()
        val timestamp = options["timestamp"]?.toLongOrNull()
        fun error(message: String) = 401 to Gson().toJson(mapOf("error" to mapOf("message" to message))).toByteArray()
        return when {
            options["api_key"] != apiKey -> error("Unknown API key")
            timestamp == null || System.currentTimeMillis() / 1000 - timestamp > 3600 -> error("Stale request")
            options["signature"] != digest(options) -> error("Invalid Signature")
            else -> {
                val publicId = options["public_id"] ?: UUID.randomUUID().toString()
                images[publicId] = bytes
                val url = "$uploadPrefix/$cloud/image/upload/$publicId".also { urls[publicId] = it }
                200 to Gson().toJson(mapOf("public_id" to publicId, "bytes" to bytes.size, "url" to url, "secure_url" to url)).toByteArray()
            }
        }
    }
}
