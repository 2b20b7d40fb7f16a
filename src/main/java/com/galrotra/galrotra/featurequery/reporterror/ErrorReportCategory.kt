package com.galrotra.galrotra.featurequery.reporterror

/** What a map error report is about; the report screens preselect the one the caller picks. */
enum class ErrorReportCategory {
    PRIVATE,
    PUBLIC,
    RECREATION_SITE,
    OTHER_MAP,
    OTHER,
}
