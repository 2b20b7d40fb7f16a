/*
 * Immutable ski tour details screen snapshot: content id and type, error, feedback, query-flow and
 * next-content flags, and optional error-report params.
 */
package com.galrotra.galrotra.ski.ui.state

import com.galrotra.backcountry.common.ui.model.SkiTourContentType
import com.galrotra.galrotra.featurequery.reporterror.model.ReportErrorParams

internal data class SkiTourDetailsState(
    val kgId: String,
    val type: SkiTourContentType,
    val hasError: Boolean,
    val isStartOfQueryFlow: Boolean,
    val isFeedbackInFlight: Boolean,
    val showNextContent: Boolean,
    val reportErrorParams: ReportErrorParams?,
)
