/*
 * Serializable request body holding a collection's uuid, name, nullable notes and an update
 * instant written as an ISO-8601 string under updated_at.
 */
package com.galrotra.network.collections.models

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class APIContentCollectionUpdateMetadataRequest(
    val uuid: String,
    val name: String,
    @SerialName("updated_at") @Serializable(with = InstantIso8601Serializer::class)
    val updatedAt: Instant,
    val notes: String?
)
