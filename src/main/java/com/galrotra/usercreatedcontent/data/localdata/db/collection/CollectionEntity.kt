package com.galrotra.usercreatedcontent.data.localdata.db.collection

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.usercreatedcontent.domain.data.collections.ContentCollectionPermissions

/** The folder-specific columns of a folder; [uuid] is the content_item_id of its content_item row. */
@Entity(tableName = "collection")
data class CollectionEntity(
    @PrimaryKey @ColumnInfo("uuid") val uuid: String,
    @ColumnInfo("created_by") val createdBy: String,
    @ColumnInfo("is_name_ahead_of_server") val isNameAheadOfServer: Boolean,
    @ColumnInfo("type") val type: String,
    @ColumnInfo("notes") val notes: String?,
    @ColumnInfo("collection_permissions") val collectionPermissions: ContentCollectionPermissions?,
)
