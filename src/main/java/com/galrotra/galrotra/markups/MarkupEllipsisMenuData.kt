/*
 * Carries the markup a menu acts on plus its analytics origins and display flags; only markup and
 * origin must be given, the rest default to null or false.
 */
package com.galrotra.galrotra.markups

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.markups.data.entity.Markup

data class MarkupEllipsisMenuData(
    val markup: Markup,
    val origin: AnalyticsEvent.MarketingOrigin,
    val crudOrigin: AnalyticsEvent.MarkupCrudOrigin? = null,
    val showRemoveFromCollection: Boolean = false,
    val isOwnedByViewer: Boolean = false,
    val isInQueryCard: Boolean = false,
    val landAreaId: String? = null,
)
