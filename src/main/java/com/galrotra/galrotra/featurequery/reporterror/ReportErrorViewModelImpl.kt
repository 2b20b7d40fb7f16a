/*
 * Implements ReportErrorDelegate as a stateless pass-through to FeatureQueryRepository, so any
 * view model that builds one shares report data only through the repository it is given. Every
 * method forwards the call directly, except getDecimalCoords.
 */
package com.galrotra.galrotra.featurequery.reporterror

import com.galrotra.galrotra.featurequery.FeatureQueryRepository

class ReportErrorViewModelImpl(
    private val featureQueryRepository: FeatureQueryRepository,
) : ReportErrorDelegate {

    override fun getErrorReportCategory() = featureQueryRepository.errorReportCategory

    override fun setErrorReportCategory(newErrorReportCategory: ErrorReportCategory) {
        featureQueryRepository.setErrorReportCategory(newErrorReportCategory)
    }

    override fun getErrorTypes() = featureQueryRepository.errorTypes

    override fun setErrorTypes(errorTypes: List<ErrorType>) {
        featureQueryRepository.setErrorTypes(errorTypes)
    }

    /**
     * orEmpty turns a null from the repository into an empty string; a non-null value passes
     * through unchanged.
     */
    override fun getDecimalCoords(): String = featureQueryRepository.getDecimalCoords().orEmpty()

    override fun setOptionalAdditionalInfo(optionalAdditionalInfo: String) {
        featureQueryRepository.setOptionalAdditionalInfo(optionalAdditionalInfo)
    }

    override fun setIncludeScreenshot(includeScreenshot: Boolean) {
        featureQueryRepository.setIncludeScreenshot(includeScreenshot)
    }

    /**
     * Stays nullable, so callers must handle the case where there is no report.
     */
    override fun getLayerErrorReport(): LayerErrorReport? = featureQueryRepository.layerErrorReport

    override fun resetErrorReport() {
        featureQueryRepository.resetErrorReport()
    }

    override fun setErrorReportIsBeingSent(sending: Boolean) {
        featureQueryRepository.setErrorReportIsBeingSent(sending)
    }

    override fun getErrorReportIsBeingSent() = featureQueryRepository.getErrorReportIsBeingSent()

}
