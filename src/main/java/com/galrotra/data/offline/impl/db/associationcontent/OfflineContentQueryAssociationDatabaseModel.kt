/*
 * Room entity linking a saved query id to one offline content association; several saved queries
 * may point at the same content id.
 */
package com.galrotra.data.offline.impl.db.associationcontent

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting a content association also deletes its query links through the cascade, and the
 * content_id index serves those lookups.
 */
@Entity(
    tableName = "offline_content_query_associations",
    foreignKeys = [
        ForeignKey(
            entity = OfflineContentAssociationDatabaseModel::class,
            parentColumns = ["content_id"],
            childColumns = ["content_id"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
    indices = [
        Index(value = ["content_id"], name = "index_offline_content_query_associations_content_id"),
    ],
)
data class OfflineContentQueryAssociationDatabaseModel(
    @PrimaryKey
    @ColumnInfo(name = "saved_query_id")
    val savedQueryId: String,

    @ColumnInfo(name = "content_id")
    val contentId: String,
) {
    companion object
}
