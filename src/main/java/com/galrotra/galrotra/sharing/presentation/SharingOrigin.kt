package com.galrotra.galrotra.sharing.presentation

import com.galrotra.analyticsevents.external.AnalyticsEvent.MarketingOrigin

/** Which side of a nearby share an event comes from, and the marketing origin it is reported under. */
enum class SharingOrigin(val marketingOrigin: MarketingOrigin) {
    /** The sender, from a share of their content. */
    SENDER(MarketingOrigin.SHARE),

    /** The receiver, from My Content's share nearby. */
    RECEIVER(MarketingOrigin.MY_CONTENT),
}
