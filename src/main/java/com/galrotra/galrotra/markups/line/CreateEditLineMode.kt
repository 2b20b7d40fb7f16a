package com.galrotra.galrotra.markups.line

import android.os.Parcelable
import com.galrotra.analyticsevents.external.AnalyticsEvent

/**
 * How the line screen was opened: CreateLineMode for a new line, EditLineMode for an existing one.
 * Parcelable so a mode can travel in a Bundle.
 */
sealed class CreateEditLineMode(open val origin: AnalyticsEvent.MarkupCrudOrigin? = null) : Parcelable
