/*
 * Parcelable mode for editing a line: a nullable origin plus the required uuid of that line.
 */
package com.galrotra.galrotra.markups.line

import com.galrotra.analyticsevents.external.AnalyticsEvent

import kotlinx.parcelize.Parcelize

@Parcelize
data class EditLineMode(override val origin: AnalyticsEvent.MarkupCrudOrigin?, val uuid: String) : CreateEditLineMode()
