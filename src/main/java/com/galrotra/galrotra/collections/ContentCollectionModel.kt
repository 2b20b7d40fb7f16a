package com.galrotra.galrotra.collections

import com.galrotra.galrotra.MainDatabase
import com.galrotra.galrotra.collections.permissions.ContentCollectionPermissions
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import java.util.Date

/**
 * A legacy folder row. [isCloudManaged] marks a folder that came from (or reached) the server;
 * a non-null [deletedAt] marks it deleted until the deletion is synced.
 */
@Table(database = MainDatabase::class)
data class ContentCollectionModel(
    @PrimaryKey var uuid: String = "",
    @Column var name: String = "",
    @Column(name = "is_edited") var isEdited: Boolean = false,
    @Column(name = "created_by") var createdBy: String = "",
    @Column(name = "created_at") var createdAt: Date = Date(),
    @Column(name = "updated_at") var updatedAt: Date = Date(),
    @Column(name = "deleted_at") var deletedAt: Date? = null,
    @Column var type: String = "",
    @Column(name = "is_cloud_managed") var isCloudManaged: Boolean = false,
    @Column(name = "is_visible") var isVisible: Boolean = false,
    @Column var notes: String? = null,
    @Column var permissions: ContentCollectionPermissions? = null,
) {
    val isOnServer: Boolean get() = isCloudManaged
}
