package com.galrotra.galrotra.featurequery.comments.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.galrotra.galrotra.R
import com.galrotra.ui.compose.customcomposables.comments.StaticBlurredUserComment
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Locked-state placeholder showing a blurred sample comment with the app name as the
 * author, padded horizontally.
 */
@Composable
fun BlurredUserCommentItem() {
    // The author name comes from the app name resource, so no real user's name is shown.
    StaticBlurredUserComment(
        userName = stringResource(id = R.string.app_name),
        modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200),
    )
}
