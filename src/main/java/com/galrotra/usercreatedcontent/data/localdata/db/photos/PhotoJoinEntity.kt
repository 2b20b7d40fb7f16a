/*
 * Links photos to the content items they are attached to, one row per pair, so a photo can sit on
 * many items and an item can hold many photos. The composite primary key lets each photo and item
 * pair appear only once.
 */
package com.galrotra.usercreatedcontent.data.localdata.db.photos

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import com.galrotra.usercreatedcontent.data.localdata.db.contentitem.ContentItemEntity
import kotlinx.datetime.Instant

/**
 * Both foreign keys cascade, so deleting a photo or a content item also deletes every join row
 * that refers to it.
 */
@Entity(
    tableName = "content_item_photo_join",
    primaryKeys = ["photo_id", "content_item_id"],
    foreignKeys = [
        ForeignKey(
            entity = PhotoEntity::class,
            parentColumns = ["uuid"],
            childColumns = ["photo_id"],
            onDelete = ForeignKey.CASCADE
        ), ForeignKey(
            entity = ContentItemEntity::class,
            parentColumns = ["content_item_id"],
            childColumns = ["content_item_id"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = ["photo_id"]), Index(value = ["content_item_id"])]
)
/**
 * The timestamp is stored on the link itself, not on the photo.
 */
data class PhotoJoinEntity(
    @ColumnInfo(name = "photo_id") val photoId: String,
    /** where a photo is attached*/
    @ColumnInfo(name = "content_item_id", index = true) val contentItemId: String,
    val timestamp: Instant
)
