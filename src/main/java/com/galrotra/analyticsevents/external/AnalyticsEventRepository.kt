package com.galrotra.analyticsevents.external

import kotlinx.coroutines.flow.Flow

/** Stream of the events sent, for the debug overlay; null means nothing sent yet. */
interface AnalyticsEventRepository {
    val eventFlow: Flow<AnalyticsEvent?>
}
