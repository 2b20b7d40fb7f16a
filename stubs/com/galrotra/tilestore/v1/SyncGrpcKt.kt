// Stands in for the tile store's generated gRPC-Kotlin client (com.galrotra.tilestore.v1.SyncGrpcKt; neither the
// .proto nor grpc-kotlin are in this build): its coroutine stub sends the Sync service's two calls,
// CheckTilesetsForUpdates and UpdateTileset, as JSON over HTTP to the tile store at the channel's authority
// (POST tilestore/v1/check and tilestore/v1/update), signed by the stub's call credentials; the update's tiles come
// back as one stream of responses. An unreachable store fails with UNAVAILABLE, an error answer with its status.
package com.galrotra.tilestore.v1

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.protobuf.ByteString
import io.grpc.Attributes
import io.grpc.CallCredentials
import io.grpc.Channel
import io.grpc.Metadata
import io.grpc.MethodDescriptor
import io.grpc.SecurityLevel
import io.grpc.Status
import io.grpc.StatusException
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

object SyncGrpcKt {

    class SyncCoroutineStub(
        private val channel: Channel,
        private val credentials: CallCredentials? = null,
        private val deadlineMillis: Long? = null,
    ) {
        fun withCallCredentials(credentials: CallCredentials) = SyncCoroutineStub(channel, credentials, deadlineMillis)

        /**
         * Unlike gRPC, where the deadline is fixed when the stub is made and bounds the whole
         * call, here it only becomes connect and read timeouts on each HTTP request, each counted
         * on its own.
         */
        fun withDeadlineAfter(duration: Long, unit: TimeUnit) = SyncCoroutineStub(channel, credentials, unit.toMillis(duration))

        suspend fun checkTilesetsForUpdates(request: SyncOuterClass.CheckTilesetForUpdatesRequest): SyncOuterClass.CheckTilesetForUpdatesResponse {
            val body = JsonObject().apply {
                addProperty("region", request.region)
                add("tilesets", JsonArray().apply { request.tilesetInfoList.forEach { add(tilesetJson(it.tileset, it.zMin, it.zMax, it.fromVersion)) } })
            }
            val answer = withContext(Dispatchers.IO) { call("check", body) }.asJsonObject
            return SyncOuterClass.CheckTilesetForUpdatesResponse(
                answer.getAsJsonArray("tilesets").map { it.asJsonObject }.map {
                    SyncOuterClass.TilesetUpdateInfo(it["tileset"].asString, it["to_version"].asInt, it["size_in_bytes"].asLong, it["total"].asInt)
                },
            )
        }

        /**
         * A real server-streaming call hands on tiles as they arrive, but this stub reads the
         * whole answer first, so nothing is emitted until every tile is in.
         */
        fun updateTileset(request: SyncOuterClass.UpdateTilesetRequest): Flow<SyncOuterClass.UpdateTilesetResponse> = flow {
            val body = tilesetJson(request.tileset, request.zMin, request.zMax, request.fromVersion).apply {
                addProperty("region", request.region)
                addProperty("cursor", request.cursor)
            }
            val answer = withContext(Dispatchers.IO) { call("update", body) }.asJsonObject
            val total = answer["total"].asInt
            answer.getAsJsonArray("tiles").map { it.asJsonObject }.forEach { tile ->
                val data = Base64.getDecoder().decode(tile["data"].asString)
                // serializedSize is the tile's bytes plus a fixed 16, not the exact encoded size a
                // protobuf message reports.
                emit(
                    SyncOuterClass.UpdateTilesetResponse(
                        tile = SyncOuterClass.Tile(
                            SyncOuterClass.TileId(tile["z"].asInt, tile["x"].asInt, tile["y"].asInt),
                            tile["version"].asInt,
                            ByteString.copyFrom(data),
                        ),
                        cursor = tile["cursor"].asString,
                        total = total,
                        serializedSize = data.size + 16,
                    ),
                )
            }
        }

        private fun tilesetJson(tileset: String, zMin: Int, zMax: Int, fromVersion: Int) = JsonObject().apply {
            addProperty("tileset", tileset)
            addProperty("z_min", zMin)
            addProperty("z_max", zMax)
            addProperty("from_version", fromVersion)
        }

        private fun call(method: String, body: JsonObject): JsonElement {
            val connection = try {
                (URL("http://${channel.authority()}/tilestore/v1/$method").openConnection() as HttpURLConnection).apply {
                    requestMethod = "POST"
                    doOutput = true
                    deadlineMillis?.let { connectTimeout = it.toInt(); readTimeout = it.toInt() }
                    setRequestProperty("Content-Type", "application/json")
                    headers().forEach { (name, value) -> setRequestProperty(name, value) }
                    outputStream.use { it.write(body.toString().toByteArray()) }
                }
            } catch (e: IOException) {
                throw StatusException(Status.UNAVAILABLE.withCause(e))
            }
            try {
                val code = connection.responseCode
                if (code != 200) {
                    val status = when (code) {
                        401 -> Status.UNAUTHENTICATED
                        403 -> Status.PERMISSION_DENIED
                        404 -> Status.NOT_FOUND
                        400 -> Status.INVALID_ARGUMENT
                        else -> Status.INTERNAL
                    }
                    throw StatusException(status.withDescription("tile store answered $code"))
                }
                return connection.inputStream.use { JsonParser.parseString(it.readBytes().toString(Charsets.UTF_8)) }
            } catch (e: IOException) {
                throw StatusException(Status.UNAVAILABLE.withCause(e))
            } finally {
                connection.disconnect()
            }
        }

        /** The call credentials' metadata, as the call's headers. */
        private fun headers(): Map<String, String> {
            val credentials = credentials ?: return emptyMap()
            var metadata: Metadata? = null
            var failure: Status? = null
            val info = object : CallCredentials.RequestInfo() {
                override fun getMethodDescriptor(): MethodDescriptor<*, *> = throw UnsupportedOperationException("no method descriptor")
                override fun getSecurityLevel(): SecurityLevel = SecurityLevel.NONE
                override fun getAuthority(): String = channel.authority()
                override fun getTransportAttrs(): Attributes = Attributes.EMPTY
            }
            // gRPC waits for credentials that apply their metadata later on another thread; here
            // only what they apply before this call returns becomes headers, and none otherwise.
            credentials.applyRequestMetadata(info, { it.run() }, object : CallCredentials.MetadataApplier() {
                override fun apply(headers: Metadata) { metadata = headers }
                override fun fail(status: Status) { failure = status }
            })
            failure?.let { throw StatusException(it) }
            return metadata?.keys().orEmpty().associateWith { name ->
                metadata!!.get(Metadata.Key.of(name, Metadata.ASCII_STRING_MARSHALLER)).orEmpty()
            }
        }
    }
}
