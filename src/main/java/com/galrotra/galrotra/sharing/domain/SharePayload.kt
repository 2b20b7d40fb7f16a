package com.galrotra.galrotra.sharing.domain

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.data.sharing.ShareInfo
import com.galrotra.data.sharing.ShareableContent

/**
 * Includes [content] that is to be shared with a friend, the [origin] of the share
 * and [collaborativeInfo] that indicates the collaborative info of the shared [content].
 */
data class SharePayload(
    val content: List<ShareableContent>,
    val origin: AnalyticsEvent.MarkupCrudOrigin? = null,
    val collaborativeInfo: ShareInfo? = null,
)
