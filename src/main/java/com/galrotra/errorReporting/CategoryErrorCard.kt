/*
 * Draws the error-report card where a user picks an error inside a category. It shows a header
 * with an optional category name, a prompt and its description, a land-specific list when the
 * category is land, and a full-width go-back button at the bottom. The card only renders. The
 * listener receives the go-back click, and the reporting state is passed through to the land list.
 */
package com.galrotra.errorreporting

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galrotra.errorReporting.R
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.Grey30
import com.galrotra.ui.compose.theme.LocalBrandTypography
import com.galrotra.ui.compose.theme.colors

@Composable
fun CategoryErrorCard(
    listener: ErrorReportingCardListener,
    title: String?,
    errorReportingState: ErrorReportingState,
) {
    Column(
        modifier = Modifier.fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        CategoryTitle(title)
        // Compares the title with the localized land label, so the land list appears only when the
        // caller passes exactly that string; a null or any other title shows no list.
        if (title != null && title == stringResource(R.string.report_error_type_land)) {
            LandErrorCategories(errorReportingState, listener)
        }
        // The weighted spacer takes all leftover height in the full-height column, which pushes
        // the go-back button to the bottom.
        Spacer(Modifier.weight(1f))
        GoBackButton(listener)
    }
}

/**
 * Uses 20 dp side padding, the same as the go-back button, so both line up.
 */
@Composable
fun CategoryTitle(title: String?) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A null title only leaves out the category line; the prompt and description still appear.
        title?.let {
            Text(
                text = title,
                style = LocalBrandTypography.current.subtitle3,
                color = BrandTheme.colors.onSurfaceAlt,
                textAlign = TextAlign.Left,
            )
        }

        Box(
            modifier = Modifier.padding(bottom = 8.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Text(
                text = stringResource(R.string.report_error_select_error),
                style = LocalBrandTypography.current.title3,
                textAlign = TextAlign.Left,
            )
        }

        Text(
            text = stringResource(R.string.report_error_select_error_description),
            style = LocalBrandTypography.current.body1,
            color = BrandTheme.colors.onSurfaceAlt,
            textAlign = TextAlign.Left,
        )
    }
}

@Composable
fun GoBackButton(listener: ErrorReportingCardListener) {
    Box(
        modifier = Modifier.padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 0.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // No elevation, a transparent background and a thin grey border give the button an
        // outlined look.
        Button(
            onClick = { listener.onTypesGoBackClicked() },
            modifier = Modifier.fillMaxWidth(),
            elevation = null,
            border = BorderStroke(1.dp, Grey30),
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent)
        ) {
            Text(
                text = stringResource(R.string.generic_go_back),
            )
        }
    }
}
