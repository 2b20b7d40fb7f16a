/*
 * Maps domain events and errors to serializable UI state for the live events list. Events become
 * rows with enum names turned into display text and instants turned into epoch milliseconds.
 * Errors become rows stamped with the current wall-clock time, not a time taken from the error.
 * The transport field is always set to an empty string here.
 */
package com.galrotra.hunt.uccliveevents.presentation.features.events.state

import com.galrotra.hunt.uccliveevents.domain.model.UCCEvent
import com.galrotra.hunt.uccliveevents.domain.model.UCCEventError
import java.util.Locale
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

/**
 * Enum names are lowercased with Locale.ROOT and then get a capital first letter, so an action
 * named ITEM_ADDED becomes "Item added". Entity types keep their underscores, so CART_ITEM becomes
 * "Cart_item". The payload string is parsed into a JsonObject.
 */
fun UCCEvent.toUCCLiveEventItemState(): UCCLiveEventItemState {
    return UCCLiveEventItemState(
        eventId = eventId,
        entityId = entityId,
        entityType = entityType.name
            .lowercase(Locale.ROOT)
            .replaceFirstChar { it.uppercase(Locale.ROOT) },
        userId = userId,
        action = action.name
            .lowercase(Locale.ROOT)
            .replaceFirstChar { it.uppercase(Locale.ROOT) }
            .replace("_", " "),
        actionTimestamp = actionTimestamp.toEpochMilliseconds(),
        eventTimestamp = eventTimestamp.toEpochMilliseconds(),
        latencyMillis = latencyMillis,
        payload = Json.decodeFromString<JsonObject>(payload ?: ""),
        transport = "",
    )
}

/**
 * A null message falls back to "Unknown error", and the timestamp records when this mapping runs.
 */
fun UCCEventError.toUCCLiveEventErrorItemState(): UCCLiveEventErrorItemState {
    return UCCLiveEventErrorItemState(
        message = this.message ?: "Unknown error",
        timestamp = System.currentTimeMillis(),
    )
}

/** An event row of the live events list (the event's fields as display text, times in epoch millis). */
@Serializable
data class UCCLiveEventItemState(
    val eventId: String,
    val entityId: String,
    val entityType: String,
    val userId: String,
    val action: String,
    val actionTimestamp: Long,
    val eventTimestamp: Long,
    val latencyMillis: Long,
    val payload: JsonObject,
    val transport: String,
)
