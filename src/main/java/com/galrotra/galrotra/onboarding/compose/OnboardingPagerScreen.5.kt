package com.galrotra.galrotra.onboarding.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.onboarding.data.StateSelectionBadgeState
import com.galrotra.ui.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

// Space kept free below scrollable page content so the footer does not cover it.
val ONBOARDING_FOOTER_MIN_HEIGHT = 120.dp

@Composable
fun NativePurchaseTextButton(onPrimaryClick: () -> Unit) {
    // Padding comes before clickable, so the outer spacing150 band is not part of the tap area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(YellowstoneTheme.spacing.spacing150)
            .clickable(onClick = onPrimaryClick),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = com.galrotra.feature.purchase.R.string.stripe_purchase_button),
            color = YellowstoneTheme.colors.textDim,
            textAlign = TextAlign.Center,
            style = YellowstoneTheme.typography.textBody2
        )
        // Padding on an empty Spacer makes it 2 × spacing50 wide, since both sides count.
        Spacer(modifier = Modifier.padding(YellowstoneTheme.spacing.spacing50))
        Icon(
            painter = painterResource(id = R.drawable.ic_onx_chevron_right),
            contentDescription = stringResource(id = com.galrotra.feature.purchase.R.string.chevron_icon_description),
            modifier = Modifier.size(14.dp),
            tint = YellowstoneTheme.colors.iconPrimary,
        )
    }
}

@Composable
fun OnboardingScrollablePageContent(
    showFooterSpace: Boolean,
    content: @Composable () -> Unit
) {
    // The scroll position is remembered here, so it survives recomposition but resets when this
    // leaves composition.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = {
            content()
            if (showFooterSpace) {
                // The spacer sits inside the scrolling column, so the last content can scroll
                // clear of the footer.
                Spacer(modifier = Modifier.height(ONBOARDING_FOOTER_MIN_HEIGHT))
            }
        }
    )
}

@Composable
fun StateSelectionBadge(state: StateSelectionBadgeState?) {
    // A null state renders nothing at all, not even the background.
    state?.let { badgeState ->
        Row(
            modifier = Modifier
                .background(
                    color = YellowstoneTheme.colors.surfaceSecondary,
                    shape = RoundedCornerShape(6.dp)
                )
                .padding(
                    horizontal = YellowstoneTheme.spacing.spacing100,
                    vertical = YellowstoneTheme.spacing.spacing50
                )
                .wrapContentSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(badgeState.prefixStringId),
                color = YellowstoneTheme.colors.textDim,
                style = YellowstoneTheme.typography.textMetadata1
            )

            // This gap follows the prefix even when no selected text is shown after it.
            Spacer(modifier = Modifier.width(YellowstoneTheme.spacing.spacing100))

            // Falls back to the suffix text when no states are selected.
            var selectedText = badgeState.selectedStates?.joinToString(", ")
            val suffixStringId = badgeState.suffixStringId
            // A non-null empty list joins to an empty string, which also takes the fallback.
            // Without a suffix id that empty string is kept, so a blank Text is still placed.
            if (selectedText.isNullOrEmpty() && suffixStringId != null) {
                selectedText = stringResource(suffixStringId)
            }
            // The Text is left out only when the selected states are null and no suffix id is
            // given.
            selectedText
                ?.let {

                    Text(
                        text = it,
                        color = YellowstoneTheme.colors.textDim,
                        style = YellowstoneTheme.typography.textMetadata1Bold
                    )
                }
        }
    }
}
