package com.galrotra.errorreporting

/**
 * What the error reporting card shows: the [page], the category (or, on the input page, the error
 * type) chosen, and whether every land error type is offered (subscribers) or only the basic one.
 */
data class ErrorReportingState(
    val page: ErrorReportingPage,
    val errorCategory: String?,
    val displayAllLandErrorTypes: Boolean,
)
