/*
 * Wire form of an offline map exchanged through OfflineMapApi, encoded with kotlinx.serialization.
 * Snake_case JSON keys map onto Kotlin property names through SerialName, and the UUID, detail
 * level and both timestamps use dedicated serializers.
 */
package com.galrotra.data.offline.impl.api

import com.galrotra.core.network.serialization.UUIDSerializer
import com.galrotra.data.offline.OfflineMap
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

/**
 * The timestamps travel as ISO 8601 strings, and version is sent under region_version; name, notes
 * and polyline use their property names as keys.
 */
@Serializable
data class OfflineMapApiModel(
    @SerialName("uuid")
    @Serializable(with = UUIDSerializer::class)
    val id: UUID,
    @SerialName("region_version")
    val version: Int,
    val name: String,
    val notes: String,
    val polyline: String,
    @SerialName("map_detail")
    @Serializable(with = OfflineMapDetailLevelSerializer::class)
    val detailLevel: OfflineMap.DetailLevel,
    @SerialName("created_at")
    @Serializable(with = InstantIso8601Serializer::class)
    val createdAt: Instant,
    @SerialName("updated_at")
    @Serializable(with = InstantIso8601Serializer::class)
    val updatedAt: Instant,
)
