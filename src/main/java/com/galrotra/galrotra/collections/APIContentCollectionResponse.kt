/*
 * Mirrors a collection as the server returns it. Every parameter has a default, so the class also
 * has a no-argument constructor. It converts into the older ContentCollectionModel, into the
 * domain Collection with its items, or into the join rows for its entities.
 */
package com.galrotra.galrotra.collections

import com.google.gson.annotations.SerializedName
import com.galrotra.common.time.toKotlinInstant
import com.galrotra.galrotra.collections.permissions.ContentCollectionPermission
import com.galrotra.galrotra.collections.permissions.ContentCollectionPermissions
import com.galrotra.galrotra.content.data.repository.toNewContentCollectionPermissions
import com.usercreatedcontent.domain.data.collections.Collection

import java.util.Date

data class APIContentCollectionResponse(
    @SerializedName("uuid")
    val uuid: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("created_by")
    private val created_by: String = "",
    @SerializedName("created_at")
    private val created_at: Date = Date(),
    @SerializedName("updated_at")
    val updated_at: Date = Date(),
    @SerializedName("deleted_at")
    val deleted_at: Date? = null,
    @SerializedName("type")
    private val type: String = "",
    @SerializedName("permissions")
    val permissions: List<ContentCollectionPermission> = listOf(),
    @SerializedName("entities")
    val entities: List<APIContentCollectionEntity>? = null,
    @SerializedName("entity_count")
    private val entity_count: Int = 0,
    @SerializedName("notes")
    private val notes: String? = null
) {
    /**
     * The model is marked unedited, cloud managed and not visible, and the raw permission list is
     * wrapped in ContentCollectionPermissions. Entities and entity_count are not carried into it.
     */
    fun toContentCollectionModel(): ContentCollectionModel {
        return ContentCollectionModel(
            uuid = uuid,
            name = name,
            isEdited = false,
            createdBy = created_by,
            createdAt = created_at,
            updatedAt = updated_at,
            deletedAt = deleted_at,
            type = type,
            isCloudManaged = true,
            isVisible = false,
            notes = notes,
            permissions = ContentCollectionPermissions(permissions)
        )
    }

    /**
     * A null entity list gives no items, and each item takes this collection's uuid. The deleted
     * flag is true only when deleted_at is set, so a null deleted_at gives false. Permissions are
     * wrapped and then converted to the newer permission type.
     */
    fun toCollection(): Collection {
        return Collection(
            items = entities?.map { it.toCollectionItem(uuid) } ?: emptyList(),
            contentItemId = uuid,
            createdAt = created_at.toKotlinInstant(),
            deleted = deleted_at != null,
            isAheadOfServer = false,
            isOnServer = true,
            name = name,
            updatedAt = updated_at.toKotlinInstant(),
            userId = created_by,
            isNameAheadOfServer = false,
            notes = notes,
            type = type,
            permissions = ContentCollectionPermissions(permissions).toNewContentCollectionPermissions()
        )
    }

    /**
     * Each row is tied to this collection's uuid, and a null entity list gives an empty list.
     */
    fun toContentCollectionEntityModels(): List<ContentCollectionMarkupJoin> =
        entities?.map { it.toContentCollectionEntityModel(collectionUUID = uuid) } ?: emptyList()
}
