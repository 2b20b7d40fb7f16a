package com.galrotra.galrotra.content.presentation.editFolder

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.content.presentation.contentFilter.ContentFilterEventProperties
import com.galrotra.galrotra.content.presentation.contentcollection.findMainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/** Opens the content filter screen for the emitted markup type, if the fragment is attached to a MainActivity. */
internal class ContentFilterScreenCollector(
    private val scope: CoroutineScope,
    private val fragment: com.galrotra.galrotra.content.presentation.editFolder.EditCollectionFragment
) : FlowCollector<MarkupType> {
    /**
     * If the fragment has no context or findMainActivity yields null, the value is dropped without
     * error. The origin is always CONTENT_FILTER, whatever the markup type.
     */
    override suspend fun emit(value: MarkupType) {
        fragment.context?.findMainActivity()?.showContentFilterScreen(ContentFilterEventProperties(value, AnalyticsEvent.MarketingOrigin.CONTENT_FILTER, true))
    }
}
