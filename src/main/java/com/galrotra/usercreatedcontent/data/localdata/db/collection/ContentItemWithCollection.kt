package com.galrotra.usercreatedcontent.data.localdata.db.collection

import com.usercreatedcontent.domain.data.collections.ContentCollectionPermissions
import kotlinx.datetime.Instant

/**
 * A content item together with the permissions of the collection it belongs to.
 */
data class ContentItemWithCollection(
    val uuid: String,
    val name: String,
    val updatedAt: Instant?,
    val createdAt: Instant?,
    val isAheadOfServer: Boolean?,
    val isOnServer: Boolean?,
    val deleted: Boolean?,
    val createdBy: String,
    val isNameAheadOfServer: Boolean?,
    val type: String,
    val notes: String?,
    // A content Item can belong to a single ContentCollectionPermission
    val collectionPermissions: ContentCollectionPermissions?,
)
