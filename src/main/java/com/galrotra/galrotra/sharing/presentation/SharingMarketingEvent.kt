/*
 * Defines the analytics events sent from the sharing screens as one sealed hierarchy. Each
 * subclass fixes an event name and can add a marketing origin and a list of string key/value
 * properties, all held by the base class. Events with no inputs are singletons. The others take
 * their inputs as private constructor values, which are used only to work out the base-class
 * fields, so a consumer reads only eventName, origin and additionalProperties.
 */
package com.galrotra.galrotra.sharing.presentation

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.AnalyticsEvent.MarketingOrigin
import com.galrotra.analyticsevents.external.AnalyticsEvent.MarkupCrudOrigin

/**
 * When an event omits them, origin stays null and additionalProperties stays an empty list.
 */
internal sealed class SharingMarketingEvent(
    val eventName: String,
    val origin: MarketingOrigin? = null,
    val additionalProperties: List<Pair<String, String>> = emptyList()
) {
    /**
     * Takes no inputs, so it sends only its name, with a null origin and no properties.
     */
    data object ShareNearbyDiscoveryDenied : SharingMarketingEvent("share_nearby_discovery_denied")

    data object ShareNearbyEnabled : SharingMarketingEvent("share_nearby_enabled")

    data object ShareNearbyDeclined : SharingMarketingEvent("share_nearby_declined")

    /**
     * Its origin comes from sharingOrigin.marketingOrigin, so the caller's SharingOrigin decides
     * the reported origin.
     */
    data class ShareNearbyGetHelp(
        private val sharingOrigin: SharingOrigin,
    ) : SharingMarketingEvent(
        eventName = "share_nearby_get_help",
        origin = sharingOrigin.marketingOrigin
    )

    /**
     * The flag is sent as the string "true" or "false" under do_not_show_again.
     */
    data class ShareNearbyInstructionsDismissed(
        private val sharingOrigin: SharingOrigin,
        private val doNotShowAgain: Boolean
    ): SharingMarketingEvent(
        eventName = "share_nearby_instructions_dismissed",
        origin = sharingOrigin.marketingOrigin,
        additionalProperties = listOf("do_not_show_again" to doNotShowAgain.toString())
    )

    /**
     * No origin is passed, so origin stays null and the CRUD origin is sent only as one property
     * pair.
     */
    data class ShareInitiated(
        private val crudOrigin: MarkupCrudOrigin
    ) : SharingMarketingEvent(
        eventName = "share_initiated",
        additionalProperties = listOf(crudOrigin.toPropertyPair())
    )

    data class ShareDiscarded(
        private val crudOrigin: MarkupCrudOrigin
    ) : SharingMarketingEvent(
        eventName = "share_discarded",
        additionalProperties = listOf(crudOrigin.toPropertyPair())
    )

    /**
     * ShareNearbyDiscoveryInitiated, ShareNearbyAccepted, ShareNearbySelected and
     * ShareNearbyCompleted follow the same pattern: only a name and the origin from their
     * SharingOrigin.
     */
    data class ShareNearbyInitiated(
        private val sharingOrigin: SharingOrigin
    ) : SharingMarketingEvent(
        eventName = "share_nearby_initiated",
        origin = sharingOrigin.marketingOrigin
    )

    data class ShareNearbyDiscoveryInitiated(
        private val sharingOrigin: SharingOrigin
    ): SharingMarketingEvent(
        eventName = "share_nearby_discovery_initiated",
        origin = sharingOrigin.marketingOrigin
    )

    /**
     * Origin is always SHARE and user_permission is always the contributor value. A null
     * collection id is sent as an empty string, so the list always holds both keys.
     */
    data class CollaborativeFolderInitializedContributor(private val collectionId: String?) : SharingMarketingEvent(
        eventName = "contributor_permission_default_modified",
        origin = MarketingOrigin.SHARE,
        additionalProperties = listOf(
            "content_collection_id" to (collectionId ?: ""),
            "user_permission" to AnalyticsEvent.ContributorPermission.CONTRIBUTOR.permission
        )
    )

    data class ShareNearbyAccepted(
        private val sharingOrigin: SharingOrigin
    ) : SharingMarketingEvent(
        eventName = "share_nearby_accepted",
        origin = sharingOrigin.marketingOrigin
    )

    data class ShareNearbySelected(
        private val sharingOrigin: SharingOrigin
    ) : SharingMarketingEvent(
        eventName = "share_nearby_selected",
        origin = sharingOrigin.marketingOrigin
    )

    data class ShareNearbyCompleted(
        private val sharingOrigin: SharingOrigin
    ) : SharingMarketingEvent(
        eventName = "share_nearby_completed",
        origin = sharingOrigin.marketingOrigin
    )
}
