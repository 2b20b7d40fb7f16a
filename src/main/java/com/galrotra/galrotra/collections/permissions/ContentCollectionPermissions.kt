package com.galrotra.galrotra.collections.permissions

import com.galrotra.analyticsevents.external.AnalyticsEvent

/** The permissions the viewer has on a folder. */
data class ContentCollectionPermissions(val permissions: List<ContentCollectionPermission> = emptyList()) {
    /** True when the viewer may add content to the folder. */
    fun hasWritePermission(): Boolean = ContentCollectionPermission.COLLECTION_ADD_ENTITY in permissions

    /** The viewer's role as analytics reports it: the owner, else a contributor when they may add content, else a viewer. */
    fun toAnalyticsPermission(isOwner: Boolean): AnalyticsEvent.ContributorPermission = when {
        isOwner -> AnalyticsEvent.ContributorPermission.OWNER
        hasWritePermission() -> AnalyticsEvent.ContributorPermission.CONTRIBUTOR
        else -> AnalyticsEvent.ContributorPermission.VIEWER
    }
}
