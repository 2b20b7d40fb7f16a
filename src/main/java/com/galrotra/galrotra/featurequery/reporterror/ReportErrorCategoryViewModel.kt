/*
 * Holds the category screen's report category and error types by passing every read and write to a
 * ReportErrorViewModelImpl built from the injected repository.
 */
package com.galrotra.galrotra.featurequery.reporterror

import androidx.lifecycle.ViewModel
import com.galrotra.galrotra.featurequery.FeatureQueryRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ReportErrorCategoryViewModel @Inject constructor(
    featureQueryRepository: FeatureQueryRepository
) : ViewModel() {

    /**
     * One delegate for each view-model instance, so its state lasts as long as this ViewModel
     * does.
     */
    private val delegate = ReportErrorViewModelImpl(featureQueryRepository)

    /**
     * Read from the delegate each time it is accessed.
     */
    val errorReportCategory get() = delegate.getErrorReportCategory()

    fun setErrorReportCategory(newCategory: ErrorReportCategory) {
        delegate.setErrorReportCategory(newCategory)
    }

    fun setErrorTypes(types: List<ErrorType>) {
        delegate.setErrorTypes(types)
    }
}
