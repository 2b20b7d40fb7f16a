package com.galrotra.galrotra.featurequery.reporterror

import com.galrotra.galrotra.featurequery.FeatureQueryRepository

/**
 * Pass-through shared by both report view models, so neither keeps its own copy of the report
 * fields; every getter reads the repository directly.
 */
class ReportErrorViewModelImpl(
    private val featureQueryRepository: FeatureQueryRepository,
) {

    fun getErrorReportCategory() = featureQueryRepository.errorReportCategory

    fun setErrorReportCategory(newErrorReportCategory: ErrorReportCategory) {
        featureQueryRepository.setErrorReportCategory(newErrorReportCategory)
    }

    fun getErrorTypes() = featureQueryRepository.errorTypes

    fun setErrorTypes(errorTypes: List<ErrorType>) {
        featureQueryRepository.setErrorTypes(errorTypes)
    }

    fun getDecimalCoords(): String = featureQueryRepository.getDecimalCoords().orEmpty()

    fun setOptionalAdditionalInfo(optionalAdditionalInfo: String) {
        featureQueryRepository.setOptionalAdditionalInfo(optionalAdditionalInfo)
    }

    fun setIncludeScreenshot(includeScreenshot: Boolean) {
        featureQueryRepository.setIncludeScreenshot(includeScreenshot)
    }

    fun getLayerErrorReport(): LayerErrorReport? = featureQueryRepository.layerErrorReport

    fun resetErrorReport() {
        featureQueryRepository.resetErrorReport()
    }

    /**
     * Only records the flag in the repository; getErrorReportIsBeingSent reads it back from there.
     */
    fun setErrorReportIsBeingSent(sending: Boolean) {
        featureQueryRepository.setErrorReportIsBeingSent(sending)
    }

    fun getErrorReportIsBeingSent() = featureQueryRepository.getErrorReportIsBeingSent()

}
