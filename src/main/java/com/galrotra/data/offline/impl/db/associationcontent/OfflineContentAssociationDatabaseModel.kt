/*
 * Room entity for one row of offline_content_associations: each content id appears once and links
 * to one offline map and one user, with an optional content type.
 */
package com.galrotra.data.offline.impl.db.associationcontent

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

@Entity(
    tableName = "offline_content_associations",
)
data class OfflineContentAssociationDatabaseModel(
    @PrimaryKey
    @ColumnInfo(name = "content_id")
    val contentId: String,

    @ColumnInfo(name = "offline_map_id")
    val offlineMapId: UUID,

    @ColumnInfo(name = "user_id")
    val userId: String,

    @ColumnInfo(name = "content_type")
    val contentType: String?,
) {
    companion object
}
