// Stands in for the supergraph's subscription endpoint (GraphQL over WebSocket, the "graphql-ws" protocol of
// subscriptions-transport-ws that Apollo's default WebSocket transport speaks), for SupergraphServer. The app's Apollo
// client opens its WebSocket at the same address as its HTTP requests, so this listens on the server's public port
// (127.0.0.1): a WebSocket upgrade is answered here (RFC 6455 frames: text, ping, close), any other connection is
// passed through to the server's HTTP endpoint. Each "start" is handed to [start] with its payload and the caller's
// token (the bearer of the upgrade's Authorization header, null without one), which sends the operation's results until
// the subscription is stopped or the socket closes.
package com.galrotra.stubserver

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.thread

class SupergraphSubscriptions(
    private val httpPort: Int,
    /** Starts the operation of a "start" payload for a caller's token; its results go to the sender; null when it sends nothing more. */
    private val start: (payload: JsonObject, token: String?, send: (type: String, payload: JsonElement?) -> Unit) -> AutoCloseable?,
) : AutoCloseable {
    private val server = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    private val gson = Gson()

    /** The port the app is given: WebSocket upgrades and the HTTP endpoint alike. */
    val port: Int get() = server.localPort

    fun start() = apply {
        thread(isDaemon = true, name = "supergraph-front") {
            while (!server.isClosed) {
                val socket = runCatching { server.accept() }.getOrNull() ?: break
                thread(isDaemon = true) { runCatching { serve(socket) }; runCatching { socket.close() } }
            }
        }
    }

    override fun close() = server.close()

    private fun serve(socket: Socket) {
        val input = socket.getInputStream()
        val head = readHead(input) ?: return
        val lines = head.toString(Charsets.ISO_8859_1).split("\r\n")
        val headers = lines.drop(1).filter { ':' in it }.associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
        if (headers["upgrade"]?.equals("websocket", ignoreCase = true) != true) return passThrough(socket, head)
        val accept = Base64.getEncoder().encodeToString(
            MessageDigest.getInstance("SHA-1").digest((headers["sec-websocket-key"] + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray()),
        )
        val protocol = headers["sec-websocket-protocol"]?.split(',')?.firstOrNull()?.trim()
        val out = socket.getOutputStream()
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: $accept\r\n" +
            (protocol?.let { "Sec-WebSocket-Protocol: $it\r\n" } ?: "") + "\r\n").toByteArray())
        out.flush()
        val token = headers["authorization"]?.removePrefix("Bearer ")
        val operations = ConcurrentHashMap<String, AutoCloseable>()
        try {
            while (true) {
                val message = readMessage(input, out) ?: break
                val json = runCatching { JsonParser.parseString(message).asJsonObject }.getOrNull() ?: continue
                val id = json.get("id")?.takeIf { it.isJsonPrimitive }?.asString
                when (json.get("type")?.asString) {
                    "connection_init" -> send(out, JsonObject().apply { addProperty("type", "connection_ack") })
                    "start" -> if (id != null) {
                        val send = { type: String, payload: JsonElement? ->
                            send(out, JsonObject().apply { addProperty("type", type); addProperty("id", id); payload?.let { add("payload", it) } })
                        }
                        start(json.getAsJsonObject("payload") ?: JsonObject(), token, send)?.let { operations[id] = it }
                    }
                    "stop" -> if (id != null) operations.remove(id)?.close()
                    "connection_terminate" -> break
                }
            }
        } finally {
            operations.values.forEach { runCatching { it.close() } }
        }
    }

    /** Hands the connection to the HTTP endpoint: the request head already read, then the bytes both ways. */
    private fun passThrough(socket: Socket, head: ByteArray) {
        Socket(InetAddress.getLoopbackAddress(), httpPort).use { backend ->
            backend.getOutputStream().apply { write(head); flush() }
            val up = thread(isDaemon = true) { runCatching { socket.getInputStream().copyTo(backend.getOutputStream()) }; runCatching { backend.shutdownOutput() } }
            runCatching { backend.getInputStream().copyTo(socket.getOutputStream()) }
            up.interrupt()
        }
    }

    private fun readHead(input: InputStream): ByteArray? {
        val head = ByteArrayOutputStream()
        var matched = 0
        while (matched < 4) {
            val b = input.read()
            if (b < 0) return null
            head.write(b)
            matched = if (b == "\r\n\r\n"[matched].code) matched + 1 else if (b == '\r'.code) 1 else 0
        }
        return head.toByteArray()
    }

    /** The next text message (fragments joined); pings are answered; null when the socket closes. */
    private fun readMessage(input: InputStream, out: OutputStream): String? {
        val message = ByteArrayOutputStream()
        while (true) {
            val b0 = input.read()
            val b1 = input.read()
            if (b0 < 0 || b1 < 0) return null
            var length = (b1 and 0x7F).toLong()
            if (length == 126L) length = ((input.read() shl 8) or input.read()).toLong()
            else if (length == 127L) length = (0 until 8).fold(0L) { acc, _ -> (acc shl 8) or input.read().toLong() }
            val mask = if (b1 and 0x80 != 0) input.readNBytes(4) else null
            val data = input.readNBytes(length.toInt())
            if (data.size < length) return null
            mask?.let { for (i in data.indices) data[i] = (data[i].toInt() xor it[i % 4].toInt()).toByte() }
            when (b0 and 0x0F) {
                0x8 -> return null
                0x9 -> synchronized(out) { frame(out, 0xA, data) }
                0x0, 0x1, 0x2 -> {
                    message.write(data)
                    if (b0 and 0x80 != 0) return message.toString(Charsets.UTF_8)
                }
            }
        }
    }

    private fun send(out: OutputStream, message: JsonObject) {
        synchronized(out) { runCatching { frame(out, 0x1, gson.toJson(message).toByteArray()) } }
    }

    private fun frame(out: OutputStream, opcode: Int, data: ByteArray) {
        out.write(0x80 or opcode)
        when {
            data.size < 126 -> out.write(data.size)
            data.size < 65536 -> { out.write(126); out.write(data.size shr 8); out.write(data.size and 0xFF) }
            else -> { out.write(127); for (i in 7 downTo 0) out.write(((data.size.toLong() shr (8 * i)) and 0xFF).toInt()) }
        }
        out.write(data)
        out.flush()
    }
}
