/*
 * Suspends while the pager animates to the given page index.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToPage(pagerState: PagerState, index: Int) {
    pagerState.animateScrollToPage(index)
}
