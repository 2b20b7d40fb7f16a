/*
 * Parcelable mode for creating a line, with an optional analytics origin handed to
 * CreateEditLineMode and an optional customUUID, both null by default.
 */
package com.galrotra.galrotra.markups.line

import com.galrotra.analyticsevents.external.AnalyticsEvent

import kotlinx.parcelize.Parcelize

@Parcelize
data class CreateLineMode(
    override val origin: AnalyticsEvent.MarkupCrudOrigin? = null,
    val customUUID: String? = null
) : CreateEditLineMode(origin)
