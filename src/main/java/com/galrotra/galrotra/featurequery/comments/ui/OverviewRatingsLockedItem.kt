/*
 * Reuses the overview screen's locked ratings content in the comments UI, adding no modifiers or
 * layout.
 */
package com.galrotra.galrotra.featurequery.comments.ui

import androidx.compose.runtime.Composable

import com.galrotra.galrotra.featurequery.overview.compose.OverviewRatingsLockedContent

/**
 * Locked ratings content.
 */
@Composable
fun OverviewRatingsLockedItem() {
    OverviewRatingsLockedContent()
}
