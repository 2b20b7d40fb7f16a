/*
 * Renders the no-comments state as two stacked composables, a themed divider and then an
 * icon-and-message block, with both inset by the same horizontal spacing.
 */
package com.galrotra.galrotra.featurequery.comments.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.galrotra.core.ui.string.asStringWrapper
import com.galrotra.galrotra.R
import com.galrotra.ui.R as UiR
import com.galrotra.ui.compose.customcomposables.SimpleErrorDisplay
import com.galrotra.ui.utils.SimpleErrorDisplayData
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Empty-state message shown when there are no comments, below a divider.
 */
@Composable
fun LazyItemScope.CommentsEmptyStateItem() {
    // Shares the spacing200 horizontal inset with the message below, so their edges line up.
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200),
        color = YellowstoneTheme.colors.dividerBase,
    )

    // Top and bottom padding are each twice spacing700; if spacing700 were 24dp, each side would
    // get 48dp. The icon comes from the shared UI module's resources, the message from this
    // module's.
    SimpleErrorDisplay(
        modifier = Modifier.padding(
            horizontal = YellowstoneTheme.spacing.spacing200,
            vertical = YellowstoneTheme.spacing.spacing700 * 2,
        ),
        data = SimpleErrorDisplayData(
            iconRes = UiR.drawable.ic_comments,
            messageRes = R.string.comments_empty_state_message.asStringWrapper(),
        ),
    )
}
