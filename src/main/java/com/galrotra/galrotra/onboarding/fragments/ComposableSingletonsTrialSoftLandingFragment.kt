/*
 * Holds a top-level composable lambda for a RowScope slot that shows the continue-with-limited
 * string as text in the theme's button1 style and onBackground color.
 */
package com.galrotra.galrotra.onboarding.fragments

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.colors

/**
 * Because this is a top-level val, it is built once and every caller shares the same lambda.
 */
internal val continueWithLimitedLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.continue_with_limited),
            color = BrandTheme.colors.onBackground,
            style = BrandTheme.typography.button1
        )
    }
