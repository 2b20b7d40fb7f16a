package com.galrotra.usercreatedcontentevents.domain.model

import kotlin.time.Instant

/**
 * The details of a UserCreatedContentEvent
 *
 * @property eventId The unique identifier for the event
 * @property userId The unique identifier for the user
 * @property entityType The type of entity that the event is for.
 * @property entityId The unique identifier for the entity from the UserCreatedContentEvent
 * @property action What action was performed
 * @property actionTimestamp The timestamp from when the action was performed
 * @property eventTimestamp The timestamp of the event
 * @property payload The serialized event payload
 */
data class UserCreatedContentEventDetails(
    val eventId: String,
    val userId: String,
    val entityType: UserCreatedContentEventEntity,
    val entityId: String,
    val action: UserCreatedContentEventAction,
    val actionTimestamp: Instant,
    val eventTimestamp: Instant,
    val payload: String,
)
