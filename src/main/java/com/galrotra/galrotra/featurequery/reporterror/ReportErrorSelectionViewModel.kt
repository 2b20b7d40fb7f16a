/*
 * Gives the selection fragment read and write access to the error types only, forwarding both to a
 * ReportErrorViewModelImpl over the injected repository, which holds the selection.
 */
package com.galrotra.galrotra.featurequery.reporterror

import androidx.lifecycle.ViewModel

import com.galrotra.galrotra.featurequery.FeatureQueryRepository

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ReportErrorSelectionViewModel @Inject constructor(
    featureQueryRepository: FeatureQueryRepository
) : ViewModel() {

    private val delegate = ReportErrorViewModelImpl(featureQueryRepository)

    fun getErrorTypes() = delegate.getErrorTypes()

    fun setErrorTypes(errorTypes: List<ErrorType>) {
        delegate.setErrorTypes(errorTypes)
    }

}
