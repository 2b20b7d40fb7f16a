/*
 * Formats a Bytes size as its megabyte count in text for analytics.
 */
package com.galrotra.backcountry.analytics.property

import com.galrotra.core.measurement.bytes.Bytes

fun Bytes.toAnalyticsString(): String = toMegaBytes().toString()
