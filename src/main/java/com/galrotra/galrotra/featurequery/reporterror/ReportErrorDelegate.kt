package com.galrotra.galrotra.featurequery.reporterror

import androidx.lifecycle.LiveData

/**
 * The report-error state calls that view models take on by delegation to [ReportErrorViewModelImpl]
 * (MapQueryViewModel), all reading and writing the shared feature query repository.
 */
interface ReportErrorDelegate {
    fun getErrorReportCategory(): ErrorReportCategory?
    fun setErrorReportCategory(newErrorReportCategory: ErrorReportCategory)
    fun getErrorTypes(): List<ErrorType>
    fun setErrorTypes(errorTypes: List<ErrorType>)
    fun getDecimalCoords(): String
    fun setOptionalAdditionalInfo(optionalAdditionalInfo: String)
    fun setIncludeScreenshot(includeScreenshot: Boolean)
    fun getLayerErrorReport(): LayerErrorReport?
    fun resetErrorReport()
    fun setErrorReportIsBeingSent(sending: Boolean)
    fun getErrorReportIsBeingSent(): LiveData<Boolean>
}
