/*
 * Renders the error reporting flow as one Compose screen and picks its content from the state's
 * page. The screen keeps no state of its own. It only reports taps to the listener, which is
 * expected to produce the next state. Every choice row hands the listener its localized title
 * rather than a resource id, so the strings the listener receives depend on the device language.
 * The input page takes the state's errorCategory as its error type and sends it back when the user
 * goes back.
 */
package com.galrotra.errorreporting

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.errorReporting.R
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.LocalBrandTypography
import com.galrotra.ui.compose.theme.colors

/** The error reporting card: the page of [state] (categories, a category's error types, or the details input). */
@Composable
fun ErrorReportingCard(errorReportingCardListener: ErrorReportingCardListener, state: State<ErrorReportingState>) {
    // Reading value during composition subscribes this composable to the State, so a new state
    // object recomposes the card onto its page.
    val errorReportingState = state.value
    BrandTheme {
        Surface(color = BrandTheme.colors.background, modifier = Modifier.fillMaxSize()) {
            // The when is exhaustive over ErrorReportingPage, so adding a page means adding a
            // branch here.
            when (errorReportingState.page) {
                ErrorReportingPage.CATEGORIES -> ErrorCategories(errorReportingCardListener)
                ErrorReportingPage.ERROR_TYPE ->
                    CategoryErrorCard(errorReportingCardListener, errorReportingState.errorCategory, errorReportingState)
                ErrorReportingPage.INPUT_CARD -> ErrorInputCard(errorReportingCardListener, errorReportingState.errorCategory)
            }
        }
    }
}

@Composable
private fun ErrorCategories(listener: ErrorReportingCardListener) {
    Column(modifier = Modifier.fillMaxSize()) {
        Text(
            text = stringResource(R.string.report_error_title),
            style = LocalBrandTypography.current.title3,
            modifier = Modifier.padding(20.dp),
        )
        Text(
            text = stringResource(R.string.report_error_categories_header),
            style = LocalBrandTypography.current.subtitle3,
            color = BrandTheme.colors.onSurfaceAlt,
            modifier = Modifier.padding(horizontal = 20.dp),
        )
        // All three categories report through the same callback, and the listener can tell them
        // apart only by the localized title text.
        ErrorChoice(R.string.report_error_type_land, R.string.report_error_land_description, listener::onErrorCategoryClicked)
        ErrorChoice(R.string.report_error_type_trails, R.string.report_error_trails_description, listener::onErrorCategoryClicked)
        ErrorChoice(R.string.report_error_type_points, R.string.report_error_points_description, listener::onErrorCategoryClicked)
        // Back on the first page closes the card, since there is no earlier page.
        TextButton(onClick = listener::onClose, modifier = Modifier.padding(horizontal = 12.dp)) {
            Text(stringResource(R.string.generic_go_back))
        }
    }
}

/**
 * The land error types: an incorrect boundary for everyone; owner information and removal
 * requests only when [ErrorReportingState.displayAllLandErrorTypes].
 */
@Composable
fun LandErrorCategories(errorReportingState: ErrorReportingState, listener: ErrorReportingCardListener) {
    Column {
        // The incorrect boundary type is shown whatever displayAllLandErrorTypes holds; it has no
        // description, so only its title line is drawn.
        ErrorChoice(R.string.report_error_land_incorrect_land, null, listener::onErrorTypeClicked)
        if (errorReportingState.displayAllLandErrorTypes) {
            ErrorChoice(R.string.report_error_land_owner_info, null, listener::onErrorTypeClicked)
            ErrorChoice(R.string.report_error_land_request_removal, null, listener::onErrorTypeClicked)
        }
    }
}

/** One choice, reported by its shown (localized) title. */
@Composable
private fun ErrorChoice(@StringRes title: Int, @StringRes description: Int?, onClick: (String) -> Unit) {
    // Resolved during composition so the click lambda captures the finished text; stringResource
    // is composable and cannot be called from the click handler itself.
    val text = stringResource(title)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(text) }
            .padding(horizontal = 20.dp, vertical = 12.dp),
    ) {
        Text(text = text, style = LocalBrandTypography.current.subtitle3)
        description?.let {
            Text(text = stringResource(it), style = LocalBrandTypography.current.body1, color = BrandTheme.colors.onSurfaceAlt)
        }
    }
    // Drawn after the row's Column, so each choice is followed by its own divider in the parent
    // layout.
    Divider()
}

@Composable
private fun ErrorInputCard(listener: ErrorReportingCardListener, errorType: String?) {
    Column(modifier = Modifier.fillMaxSize().padding(20.dp)) {
        errorType?.let { Text(text = it, style = LocalBrandTypography.current.title3) }
        Text(
            text = stringResource(R.string.report_error_contact_info),
            style = LocalBrandTypography.current.body1,
            color = BrandTheme.colors.onSurfaceAlt,
            modifier = Modifier.padding(vertical = 12.dp),
        )
        // orEmpty sends an empty string when no error type was given, because the callback takes a
        // non-null String.
        TextButton(onClick = { listener.onInputGoBackClicked(errorType.orEmpty()) }) {
            Text(stringResource(R.string.report_error_button_go_back))
        }
    }
}
