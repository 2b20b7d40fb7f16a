package com.galrotra.errorreporting

/** The user's moves through the error reporting card. */
interface ErrorReportingCardListener {
    fun onClose()
    fun onErrorCategoryClicked(errorCategory: String)
    fun onTypesGoBackClicked()
    fun onErrorTypeClicked(errorType: String)
    fun onInputGoBackClicked(errorCategory: String)
}
