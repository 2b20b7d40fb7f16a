/*
 * Room table of single track points, each with position, altitude and creation time.
 */
package com.galrotra.usercreatedcontent.data.localdata.db.trackpoint

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.datetime.Instant

/**
 * id has no autoGenerate, so callers must supply unique keys.
 */
@Entity(tableName = TABLE_TRACK_POINT_NAME)
data class TrackPointEntity(
    @PrimaryKey
    val id: Long,
    val latitude: Double,
    val longitude: Double,
    val altitude: Long,
    val createdAt: Instant,
)
