/*
 * Keeps the error-reporting navigation state in a single StateFlow and builds a fresh state on
 * each page change. Every navigation method emits a state holding the target page, an optional
 * string and a flag read from the viewer's subscription at that moment. The flow starts on the
 * categories page with no category.
 */
package com.galrotra.galrotra.errorreporting

import androidx.lifecycle.ViewModel
import com.galrotra.errorreporting.ErrorReportingPage
import com.galrotra.errorreporting.ErrorReportingState
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * View model for the [ErrorReportingFragment]. Reads the viewer's subscription to determine
 * whether to display all land error types.
 *
 * When navigating through Error reporting, navigation events are based on the [ErrorReportingPage]
 * value emitted in the [ErrorReportingState].
 */
@HiltViewModel
class ErrorReportingViewModel @Inject constructor(
    private val viewerRepository: ViewerRepository,
) : ViewModel() {
    /**
     * The initial value is built at construction, so the flag reflects the subscription as it
     * stood then.
     */
    private val _errorReportingState =
        MutableStateFlow(buildErrorReportingState(ErrorReportingPage.CATEGORIES, null))

    val errorReportingState: StateFlow<ErrorReportingState> = _errorReportingState

    /**
     * The string passed in is stored as the state's category.
     */
    suspend fun navigateToErrorTypePage(errorType: String) {
        _errorReportingState.emit(
            buildErrorReportingState(
                ErrorReportingPage.ERROR_TYPE,
                errorType
            )
        )
    }

    suspend fun navigateBackToMainPage() {
        _errorReportingState.emit(buildErrorReportingState(ErrorReportingPage.CATEGORIES, null))
    }

    suspend fun navigateToInputPage(errorType: String) {
        _errorReportingState.emit(
            buildErrorReportingState(
                ErrorReportingPage.INPUT_CARD,
                errorType
            )
        )
    }

    /**
     * Calls displayAllLandErrorTypes on every build, so each emitted state rechecks the
     * subscription.
     */
    fun buildErrorReportingState(
        page: ErrorReportingPage,
        errorCategory: String?
    ): ErrorReportingState {
        return ErrorReportingState(
            page,
            errorCategory,
            displayAllLandErrorTypes()
        )
    }

    /**
     * With no subscription the result is false; otherwise the subscription's unrestricted-access
     * flag becomes the receiver of the lambdas below.
     */
    fun displayAllLandErrorTypes(): Boolean {
        val viewerSub = viewerRepository.subscription

        return if (viewerSub != null) {
            viewerSub.isUserAccessUnrestricted().run {
                // The first lambda also grants the flag for the premium, premium multi-state and
                // premium trial subscription types, while the other three return only the
                // unrestricted-access flag.
                handleVerticalSpecificBehavior({
                    this || viewerSub.isPremium() ||
                            viewerSub.isPremiumMultiState() || viewerSub.isPremiumTrial()
                }, { this }, { this }, { this },

                    )
            }
        } else false
    }
}
