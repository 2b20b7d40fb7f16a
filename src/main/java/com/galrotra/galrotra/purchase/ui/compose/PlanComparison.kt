/*
 * Supplies composable slot content for plan-comparison rows: an empty slot, and a benefit row
 * whose subtitle slot lays out the two tier labels side by side.
 */
package com.galrotra.galrotra.purchase.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Renders nothing; it fits any composable slot that must be given but should stay blank.
 */
private val emptyPreviewLambda: @Composable () -> Unit = {}

/**
 * Runs in the row's RowScope: the Spacer has no size of its own, so horizontal padding on both
 * sides gives it a width of twice spacing200 before the premium and elite labels.
 */
private val benefitRowSubtitleLambda: @Composable RowScope.() -> Unit = {
    Spacer(modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200))
    Text(
        text = stringResource(id = R.string.premium),
        style = YellowstoneTheme.typography.textSubtitle4,
        color = YellowstoneTheme.colors.textPrimary,
    )
    Text(
        text = stringResource(id = R.string.elite),
        style = YellowstoneTheme.typography.textSubtitle4,
        color = YellowstoneTheme.colors.textPrimary,
    )
}

/**
 * Hands the subtitle lambda to BenefitRowItem as its subtitle slot.
 */
private val benefitRowLambda: @Composable () -> Unit = {
    BenefitRowItem(subtitle = benefitRowSubtitleLambda)
}
