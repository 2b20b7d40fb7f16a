package com.galrotra.galrotra.featurequery.comments.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.galrotra.ui.customviews.ONXProgressCircle

/**
 * Loading indicator shown as a list item.
 */
@Composable
fun LazyItemScope.CommentsLoadingIndicatorItem() {
    // Callable only inside a lazy list item; no modifier is passed.
    ONXProgressCircle()
}
