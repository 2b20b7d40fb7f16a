package com.galrotra.galrotra.featurequery.comments.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.galrotra.ui.customviews.ONXProgressCircle

/**
 * Loading indicator shown as a list item.
 */
@Composable
fun LazyItemScope.CommentsLoadingItem() {
    // The LazyItemScope receiver means this can only be called inside a lazy list item.
    ONXProgressCircle()
}
