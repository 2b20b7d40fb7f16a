package com.galrotra.galrotra.content.data.repository

import com.galrotra.galrotra.collections.permissions.ContentCollectionPermissions
import com.usercreatedcontent.domain.data.collections.ContentCollectionPermissions as UccContentCollectionPermissions

/** The folder permissions as the user-created-content model keeps them: the server's names. */
fun ContentCollectionPermissions.toNewContentCollectionPermissions(): UccContentCollectionPermissions =
    UccContentCollectionPermissions(permissions.map { it.value })
