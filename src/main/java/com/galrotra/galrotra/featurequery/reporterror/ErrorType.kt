package com.galrotra.galrotra.featurequery.reporterror

/**
 * What a map error report says is wrong; its [description] goes into the report's body, one line
 * per type. The entries are the ones the report screens preselect (ReportErrorCategoryFragment).
 */
enum class ErrorType(val description: String?) {
    PUBLIC_LANDS("Public land boundary or information is incorrect"),
    NON_PRIVATE_PARCEL_OTHER("Other map error"),
}
