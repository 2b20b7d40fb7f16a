/*
 * Room row for one content event, keyed by event id and user id together, so one event id can be
 * stored once per user. The processing time and cursor start as null.
 */
package com.galrotra.usercreatedcontentevents.data.room.entities

import androidx.room.Entity

@Entity(primaryKeys = ["eventId", "userId"])
data class UserCreatedContentEventEntity(
    val eventId: String,
    val userId: String,
    val entityType: com.galrotra.usercreatedcontentevents.domain.model.UserCreatedContentEventEntity,
    val entityId: String,
    val action: String,
    val actionTimestamp: Long,
    val eventTimestamp: Long,
    val processedAtTimestamp: Long? = null,
    val payload: String?,
    val cursor: String? = null
)
