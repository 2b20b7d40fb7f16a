package com.galrotra.data.sharing.shareabletypes

import com.galrotra.data.sharing.ShareRole
import com.galrotra.data.sharing.ShareableContent
import com.galrotra.data.sharing.ShareableType

/**
 * A folder (collection) to share. [isOnServer] is whether the collection has been synced;
 * [receiverRole] is the role the receivers get (null until chosen); [newEntities] are the items
 * of a collection made for this share, when there are any.
 */
data class ShareableCollection(
    val collectionId: String,
    override val isOnServer: Boolean,
    val receiverRole: ShareRole? = null,
    val newEntities: List<ShareableContent>? = null,
) : ShareableContent {
    override val type: ShareableType get() = ShareableType.COLLECTION
    override val identifier: String get() = collectionId
}
