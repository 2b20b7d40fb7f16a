package com.galrotra.galrotra.collections.permissions

/** The permissions the viewer has on a folder. */
data class ContentCollectionPermissions(val permissions: List<ContentCollectionPermission> = emptyList())
