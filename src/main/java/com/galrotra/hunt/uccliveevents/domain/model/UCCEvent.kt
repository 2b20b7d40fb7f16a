package com.galrotra.hunt.uccliveevents.domain.model

import kotlin.time.Instant

/**
 * Represents a user-created content event.
 *
 * @property eventId Unique identifier for this event.
 * @property userId User who created the event.
 * @property entityType Type of entity affected by the event.
 * @property entityId Unique identifier of the affected entity.
 * @property action Type of action performed on the entity.
 * @property actionTimestamp When the action occurred.
 * @property eventTimestamp When the event was recorded.
 * @property payload Optional payload of the event.
 */
public data class UCCEvent(
    public val eventId: String,
    public val userId: String,
    public val entityType: UCCEventEntityType,
    public val entityId: String,
    public val action: UCCEventAction,
    public val actionTimestamp: Instant,
    public val eventTimestamp: Instant,
    public val payload: String?,
) {
    /**
     * Latency in milliseconds from [actionTimestamp] to [eventTimestamp].
     */
    val latencyMillis: Long
        get() = eventTimestamp.toEpochMilliseconds() - actionTimestamp.toEpochMilliseconds()
}
