package com.galrotra.data.sharing

import com.galrotra.analyticsevents.external.AnalyticsEvent

/**
 * A sharing analytics event named [eventName]; its properties are the given values under the
 * snake_case of their names, the null ones left out.
 */
class SharingAnalyticsEvent(
    eventName: String,
    featureId: String? = null,
    sharedContentType: String? = null,
    openedFrom: String? = null,
    totalUsersWithAccessCount: String? = null,
    totalInvitees: String? = null,
    totalContributors: String? = null,
    sourceItemUuid: String? = null,
    sourceType: String? = null,
    selectedCount: String? = null,
    initialCount: String? = null,
    revocationType: String? = null,
) : AnalyticsEvent(
    eventName,
    *props(
        "feature_id" to featureId,
        "shared_content_type" to sharedContentType,
        "opened_from" to openedFrom,
        "total_users_with_access_count" to totalUsersWithAccessCount,
        "total_invitees" to totalInvitees,
        "total_contributors" to totalContributors,
        "source_item_uuid" to sourceItemUuid,
        "source_type" to sourceType,
        "selected_count" to selectedCount,
        "initial_count" to initialCount,
        "revocation_type" to revocationType,
    ),
)
