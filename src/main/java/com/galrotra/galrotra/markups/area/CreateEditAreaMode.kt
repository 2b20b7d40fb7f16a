/*
 * Sealed Parcelable base type with a nullable analytics origin that subclasses may override.
 */
package com.galrotra.galrotra.markups.area

import android.os.Parcelable
import com.galrotra.analyticsevents.external.AnalyticsEvent

sealed class CreateEditAreaMode(open val origin: AnalyticsEvent.MarkupCrudOrigin?) : Parcelable
