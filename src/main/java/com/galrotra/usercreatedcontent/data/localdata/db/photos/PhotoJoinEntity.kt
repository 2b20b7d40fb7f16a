package com.galrotra.usercreatedcontent.data.localdata.db.photos

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import kotlinx.datetime.Instant

/**
 * The composite key lets a photo attach to a given content item only once. Deleting the photo or
 * the content item removes its join rows through the cascade.
 */
@Entity(
    tableName = "PhotoJoin",
    primaryKeys = ["photoId", "contentItemId"],
    foreignKeys = [
        ForeignKey(
            entity = PhotoEntity::class,
            parentColumns = ["photoId"],
            childColumns = ["photoId"],
            onDelete = ForeignKey.CASCADE
        ), ForeignKey(
            entity = ContentItemEntity::class,
            parentColumns = ["ulid"],
            childColumns = ["contentItemId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = ["photoId"]), Index(value = ["contentItemId"])]
)
data class PhotoJoinEntity(
    @ColumnInfo(name = "photoId") val photoId: String,
    /** where a photo is attached*/
    @ColumnInfo(index = true) val contentItemId: String,
    val timestamp: Instant
)
