package com.galrotra.errorreporting

/** The pages of the error reporting card, in the order the user goes through them. */
enum class ErrorReportingPage { CATEGORIES, ERROR_TYPE, INPUT_CARD }
