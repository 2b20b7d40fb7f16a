/*
 * Exposes coordinates, the stored error types, the screenshot flag, the extra text and the sending
 * flag to its screen. Each call forwards to a ReportErrorViewModelImpl over the injected
 * repository, and that repository holds the state.
 */
package com.galrotra.galrotra.featurequery.reporterror

import androidx.lifecycle.ViewModel

import com.galrotra.galrotra.featurequery.FeatureQueryRepository

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ReportErrorViewModel @Inject constructor(
    featureQueryRepository: FeatureQueryRepository
) : ViewModel() {

    private val delegate = ReportErrorViewModelImpl(featureQueryRepository)

    /**
     * Returns an empty string when the repository has no coordinates.
     */
    fun getDecimalCoords() = delegate.getDecimalCoords()

    fun getErrorTypes() = delegate.getErrorTypes()

    fun setIncludeScreenshot(includeScreenshot: Boolean) {
        delegate.setIncludeScreenshot(includeScreenshot)
    }

    fun setOptionalAdditionalInfo(optionalAdditionalInfo: String) {
        delegate.setOptionalAdditionalInfo(optionalAdditionalInfo)
    }

    fun setErrorReportIsBeingSent(sending: Boolean) {
        delegate.setErrorReportIsBeingSent(sending)
    }

}
